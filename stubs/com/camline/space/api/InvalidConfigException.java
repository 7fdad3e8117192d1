package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// InvalidConfigException: a config the store refuses (no name, LDS id in use).
public class InvalidConfigException extends Exception {
	public InvalidConfigException(String message) {
		super(message);
	}
}
