package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// CommunicationException: the data folder (the server) can't be reached.
public class CommunicationException extends Exception {
	public CommunicationException(String message) {
		super(message);
	}
}
