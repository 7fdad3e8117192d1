package com.camline.space.api;

import java.io.File;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ICorrectiveAction: a corrective action of an event folder.
public class ICorrectiveAction extends Node {
	ICorrectiveAction(File root, File dir) {
		super(root, dir);
	}

	public CorrectiveActionConfig getConfig() throws ServerException, CommunicationException {
		return new CorrectiveActionConfig(props());
	}

	public void delete() throws ServerException, CommunicationException, NotPermittedException {
		remove();
	}
}
