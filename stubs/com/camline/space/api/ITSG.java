package com.camline.space.api;

import java.io.File;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ITSG: a TSG (trouble shooting guide) of an event folder.
public class ITSG extends Node {
	ITSG(File root, File dir) {
		super(root, dir);
	}

	public NamedConfig getConfig() throws ServerException, CommunicationException {
		return new NamedConfig(props());
	}
}
