package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// DataKey: a data key of an LDS (number, name, description).
public class DataKey {
	final String value;

	public DataKey(int number, String name, String description) {
		value = number + "|" + name + "|" + description;
	}
}
