package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// SPCChExtractorKey: a channel key: one of the LDS's extractor keys with the value the channel
// takes ("*": any).
public class SPCChExtractorKey {
	final String name;
	String fixedValue = "*";

	SPCChExtractorKey(String name) {
		this.name = name;
	}

	public void setFixedValue(String fixedValue) {
		this.fixedValue = fixedValue;
	}
}
