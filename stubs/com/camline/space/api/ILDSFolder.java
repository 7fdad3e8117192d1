package com.camline.space.api;

import java.io.File;
import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ILDSFolder: a chart-type folder (VARI, ATTR, _TEMPLATES, ...); holds SPC channels ("channel-<id>").
public class ILDSFolder extends Node {
	ILDSFolder(File root, File dir) {
		super(root, dir);
	}

	public LDSFolderConfig getConfig() throws ServerException, CommunicationException {
		return new LDSFolderConfig(props());
	}

	public ISPCChannel[] getAllSPCChannels() throws ServerException, CommunicationException {
		return kids("channel", "*").stream().map(f -> new ISPCChannel(root, f)).toArray(ISPCChannel[]::new);
	}

	public SPCChannelConfig getSPCChannelDefaultConfig() throws ServerException, CommunicationException {
		props();
		return new SPCChannelConfig(new Properties(), new ILDS(root, up("lds")).getConfig().getExtractorKeyNames(), new Node(root, root).props());
	}

	/** a new channel with a copy of the config */
	public ISPCChannel createSPCChannel(SPCChannelConfig config)
			throws ServerException, CommunicationException, InvalidConfigException, NotPermittedException {
		Properties p = new Properties();
		p.putAll(config.p);
		return new ISPCChannel(root, create("channel", -1, p));
	}

	/** deletes the folder with all it holds */
	public void delete() throws ServerException, CommunicationException, NotPermittedException {
		remove();
	}
}
