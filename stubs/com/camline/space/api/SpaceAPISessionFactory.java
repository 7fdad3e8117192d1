package com.camline.space.api;

import java.io.File;
import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// SpaceAPISessionFactory: opens a session on the data folder that the navigator properties file
// names (key space.data.folder); the user and password must be one of the catalog's
// "user.<name>=<password>" entries.
public class SpaceAPISessionFactory {
	public static ISpaceAPISession createSpaceAPISession(String user, String password, String navigatorFile)
			throws CommunicationException, ServerException, NotPermittedException {
		if (!new File(navigatorFile).isFile())
			throw new CommunicationException("navigator properties file " + navigatorFile + " not found");
		String folder = Node.read(new File(navigatorFile)).getProperty("space.data.folder");
		if (folder == null)
			throw new CommunicationException(navigatorFile + " names no space.data.folder");
		ISpaceAPISession session = new ISpaceAPISession(new File(folder.trim()));
		Properties catalog = session.props();
		if (!String.valueOf(password).equals(catalog.getProperty("user." + user)))
			throw new NotPermittedException("user " + user + " is not permitted: wrong user name or password");
		Node.current = session.root;
		return session;
	}
}
