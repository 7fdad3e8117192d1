package com.camline.space.api;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ILDS: a logical data source of a source; holds organizational folders and LDS folders.
public class ILDS extends Folder {
	ILDS(File root, File dir) {
		super(root, dir);
	}

	public LDSConfig getConfig() throws ServerException, CommunicationException {
		return new LDSConfig(props());
	}

	public ISource getParent() {
		return new ISource(root, dir.getParentFile());
	}

	public IOrganizationalFolder[] getAllOrganizationalFolders() throws ServerException, CommunicationException {
		return getAllOrganizationalFoldersNamed("*");
	}

	public LDSFolderConfig getLDSFolderDefaultConfig() throws ServerException, CommunicationException {
		props();
		return new LDSFolderConfig(new Properties());
	}

	public ILDSFolder createLDSFolder(LDSFolderConfig config)
			throws ServerException, CommunicationException, InvalidConfigException, NotPermittedException {
		return new ILDSFolder(root, create("folder", -1, config.p));
	}

	/** the parameters of the LDS's SPC channels whose name matches; each holds its channels */
	public ISpecChannel[] getAllSpecChannelsNamed(String name) throws ServerException, CommunicationException {
		props();
		Map<String, List<Node>> parameters = new LinkedHashMap<String, List<Node>>();
		for (File f : all("channel")) {
			Properties p = new Node(root, f).props();
			String parameter = p.getProperty("parameterName", p.getProperty("name"));
			if (matches(parameter, name))
				parameters.computeIfAbsent(parameter, k -> new ArrayList<Node>()).add(new Node(root, f));
		}
		return parameters.values().stream().map(ISpecChannel::new).toArray(ISpecChannel[]::new);
	}
}
