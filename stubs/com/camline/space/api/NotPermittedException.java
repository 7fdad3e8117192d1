package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// NotPermittedException: wrong user name or password.
public class NotPermittedException extends Exception {
	public NotPermittedException(String message) {
		super(message);
	}
}
