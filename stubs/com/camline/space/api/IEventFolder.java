package com.camline.space.api;

import java.io.File;
import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// IEventFolder: an event folder; holds alarms ("alarm-<id>"), corrective actions ("ca-<id>") and
// TSGs ("tsg-<id>").
public class IEventFolder extends Node {
	IEventFolder(File root, File dir) {
		super(root, dir);
	}

	public EventFolderConfig getConfig() throws ServerException, CommunicationException {
		return new EventFolderConfig(props());
	}

	public IAlarm[] getAllAlarms() throws ServerException, CommunicationException {
		return kids("alarm", "*").stream().map(f -> new IAlarm(root, f)).toArray(IAlarm[]::new);
	}

	public ICorrectiveAction[] getAllCorrectiveActions() throws ServerException, CommunicationException {
		return kids("ca", "*").stream().map(f -> new ICorrectiveAction(root, f)).toArray(ICorrectiveAction[]::new);
	}

	public ITSG[] getAllTSGs() throws ServerException, CommunicationException {
		return kids("tsg", "*").stream().map(f -> new ITSG(root, f)).toArray(ITSG[]::new);
	}

	public CorrectiveActionConfig getCorrectiveActionDefaultConfig() throws ServerException, CommunicationException {
		props();
		return new CorrectiveActionConfig(new Properties());
	}

	public ICorrectiveAction createCorrectiveAction(CorrectiveActionConfig config)
			throws ServerException, CommunicationException, InvalidConfigException, NotPermittedException {
		return new ICorrectiveAction(root, create("ca", -1, config.p));
	}

	/** deletes the folder with its events */
	public void delete() throws ServerException, CommunicationException, NotPermittedException {
		remove();
	}
}
