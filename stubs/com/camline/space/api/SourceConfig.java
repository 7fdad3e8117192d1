package com.camline.space.api;

import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// SourceConfig: settings of a data source.
public class SourceConfig extends NamedConfig {
	SourceConfig(Properties p) {
		super(p);
	}
}
