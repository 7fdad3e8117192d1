package com.camline.space.api;

import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// LDSFolderConfig: settings of an LDS folder (chart-type folder holding channels).
public class LDSFolderConfig extends NamedConfig {
	LDSFolderConfig(Properties p) {
		super(p);
	}
}
