package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// StatisticalConfig: the statistical settings of an LDS; the callers only set the defaults.
public class StatisticalConfig {
	public StatisticalConfig() {
	}
}
