package com.camline.space.api;

import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// NamedConfig: the settings every entity has; a view on the entity's node.properties.
public class NamedConfig {
	final Properties p;

	NamedConfig(Properties p) {
		this.p = p;
	}

	void set(String key, Object value) {
		if (value == null)
			p.remove(key);
		else
			p.setProperty(key, value.toString());
	}

	public String getName() {
		return p.getProperty("name");
	}

	public void setName(String name) {
		set("name", name);
	}

	public String getDescription() {
		return p.getProperty("description", "");
	}

	public void setDescription(String description) {
		set("description", description);
	}

	public void setOwner(String owner) {
		set("owner", owner);
	}

	public void setDivision(String division) {
		set("division", division);
	}
}
