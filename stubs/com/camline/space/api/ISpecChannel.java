package com.camline.space.api;

import java.util.List;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ISpecChannel: a parameter of an LDS, with the SPC channels that chart it.
public class ISpecChannel {
	final List<Node> channels;

	ISpecChannel(List<Node> channels) {
		this.channels = channels;
	}

	/** deletes the parameter's channels */
	public void delete() throws ServerException, CommunicationException, NotPermittedException {
		for (Node channel : channels)
			channel.remove();
	}
}
