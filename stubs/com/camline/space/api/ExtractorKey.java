package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ExtractorKey: an extractor (channel) key of an LDS (number, name, description, flag Y/N).
public class ExtractorKey {
	final String value;

	public ExtractorKey(int number, String name, String description, String flag) {
		value = number + "|" + name + "|" + description + "|" + flag;
	}
}
