package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// CustomerField: a customer field of the server's catalog with the value a channel gives it.
public class CustomerField {
	final String name;
	Object value = "";

	CustomerField(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
