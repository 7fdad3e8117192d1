package com.camline.space.api;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ISpaceAPISession: a session on the data folder: sources ("source-<id>") and event folders
// ("events-<id>").
public class ISpaceAPISession extends Node {
	ISpaceAPISession(File root) {
		super(root, root);
	}

	public ISource[] getAllSources() throws ServerException, CommunicationException {
		return getAllSourcesNamed("*");
	}

	public ISource[] getAllSourcesNamed(String name) throws ServerException, CommunicationException {
		return kids("source", name).stream().map(f -> new ISource(root, f)).toArray(ISource[]::new);
	}

	public ILDS[] getAllLDSesNamed(String name) throws ServerException, CommunicationException {
		List<ILDS> out = new ArrayList<ILDS>();
		for (ISource source : getAllSources())
			out.addAll(Arrays.asList(source.getAllLDSNamed(name)));
		return out.toArray(new ILDS[0]);
	}

	public SourceConfig getSourceDefaultConfig() throws ServerException, CommunicationException {
		props();
		return new SourceConfig(new Properties());
	}

	public ISource createSource(SourceConfig config)
			throws ServerException, CommunicationException, InvalidConfigException, NotPermittedException {
		return new ISource(root, create("source", -1, config.p));
	}

	public IEventFolder[] getAllEventFolders() throws ServerException, CommunicationException {
		return getAllEventFoldersNamed("*");
	}

	public IEventFolder[] getAllEventFoldersNamed(String name) throws ServerException, CommunicationException {
		return kids("events", name).stream().map(f -> new IEventFolder(root, f)).toArray(IEventFolder[]::new);
	}

	public EventFolderConfig getEventFolderDefaultConfig() throws ServerException, CommunicationException {
		props();
		return new EventFolderConfig(new Properties());
	}

	public IEventFolder createEventFolder(EventFolderConfig config)
			throws ServerException, CommunicationException, InvalidConfigException, NotPermittedException {
		return new IEventFolder(root, create("events", -1, config.p));
	}

	public ICorrectiveAction[] getAllCorrectiveActions() throws ServerException, CommunicationException {
		List<ICorrectiveAction> out = new ArrayList<ICorrectiveAction>();
		for (IEventFolder folder : getAllEventFolders())
			out.addAll(Arrays.asList(folder.getAllCorrectiveActions()));
		return out.toArray(new ICorrectiveAction[0]);
	}
}
