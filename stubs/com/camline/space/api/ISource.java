package com.camline.space.api;

import java.io.File;
import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ISource: a data source; holds LDSes ("lds-<id>", the id the caller gives).
public class ISource extends Node {
	ISource(File root, File dir) {
		super(root, dir);
	}

	public String getName() throws ServerException, CommunicationException {
		return name();
	}

	public ILDS[] getAllLDSes() throws ServerException, CommunicationException {
		return getAllLDSNamed("*");
	}

	public ILDS[] getAllLDSNamed(String name) throws ServerException, CommunicationException {
		return kids("lds", name).stream().map(f -> new ILDS(root, f)).toArray(ILDS[]::new);
	}

	public LDSConfig getLDSDefaultConfig() throws ServerException, CommunicationException {
		props();
		Properties p = new Properties();
		p.setProperty("visualChart", "standard");
		return new LDSConfig(p);
	}

	/** the id must not be used by another LDS */
	public ILDS createLDS(int id, LDSConfig config)
			throws ServerException, CommunicationException, InvalidConfigException, NotPermittedException {
		if (id < 0 || new Node(root, root).all("lds").stream().anyMatch(f -> f.getName().equals("lds-" + id)))
			throw new InvalidConfigException("LDS id " + id + " is already in use");
		return new ILDS(root, create("lds", id, config.p));
	}
}
