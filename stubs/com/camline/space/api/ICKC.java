package com.camline.space.api;

import java.util.Date;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ICKC: a channel key combination: the samples of a channel with the same values of its keys.
public class ICKC {
	final ISPCChannel channel;
	final String values;

	ICKC(ISPCChannel channel, String values) {
		this.channel = channel;
		this.values = values;
	}

	public ISample[] getSamples(Date from, Date to, int first, int max, boolean ascending)
			throws ServerException, CommunicationException {
		return channel.select(from, to, first, max, ascending, values);
	}
}
