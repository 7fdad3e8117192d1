package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ServerException: an entity is missing or can't be stored.
public class ServerException extends Exception {
	public ServerException(String message) {
		super(message);
	}
}
