package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// IChart: one chart of a sample (Mean, Sigma, Range, Raw) with the first of its limit slots
// (upper limit; center and lower follow).
public class IChart {
	final String name;
	final int slot;

	IChart(String name, int slot) {
		this.name = name;
		this.slot = slot;
	}
}
