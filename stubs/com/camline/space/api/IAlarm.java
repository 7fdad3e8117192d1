package com.camline.space.api;

import java.io.File;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// IAlarm: an alarm of an event folder.
public class IAlarm extends Node {
	IAlarm(File root, File dir) {
		super(root, dir);
	}

	public NamedConfig getConfig() throws ServerException, CommunicationException {
		return new NamedConfig(props());
	}
}
