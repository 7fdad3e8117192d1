package com.camline.space.api;

import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// EventFolderConfig: settings of an event folder (alarms, corrective actions, TSGs).
public class EventFolderConfig extends NamedConfig {
	EventFolderConfig(Properties p) {
		super(p);
	}
}
