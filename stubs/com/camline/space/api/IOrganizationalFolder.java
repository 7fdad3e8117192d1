package com.camline.space.api;

import java.io.File;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// IOrganizationalFolder: an organizational folder of an LDS (a level of the folder path).
public class IOrganizationalFolder extends Folder {
	IOrganizationalFolder(File root, File dir) {
		super(root, dir);
	}

	public NamedConfig getConfig() throws ServerException, CommunicationException {
		return new NamedConfig(props());
	}

	/** deletes the folder with all it holds */
	public void delete() throws ServerException, CommunicationException, NotPermittedException {
		remove();
	}
}
