package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// SPCChannelState: a channel state of the server's catalog (Online, ...).
public class SPCChannelState {
	final String state;

	SPCChannelState(String state) {
		this.state = state;
	}

	public String getState() {
		return state;
	}
}
