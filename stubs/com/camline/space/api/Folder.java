package com.camline.space.api;

import java.io.File;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// Folder: what an LDS and an organizational folder share: organizational folders ("org-<id>")
// and LDS folders ("folder-<id>") inside them.
class Folder extends Node {
	Folder(File root, File dir) {
		super(root, dir);
	}

	public IOrganizationalFolder[] getAllOrganizationalFoldersNamed(String name)
			throws ServerException, CommunicationException {
		return kids("org", name).stream().map(f -> new IOrganizationalFolder(root, f)).toArray(IOrganizationalFolder[]::new);
	}

	public ILDSFolder[] getAllLDSFolders() throws ServerException, CommunicationException {
		return getAllLDSFoldersNamed("*");
	}

	public ILDSFolder[] getAllLDSFoldersNamed(String name) throws ServerException, CommunicationException {
		return kids("folder", name).stream().map(f -> new ILDSFolder(root, f)).toArray(ILDSFolder[]::new);
	}
}
