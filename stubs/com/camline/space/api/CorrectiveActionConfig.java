package com.camline.space.api;

import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// CorrectiveActionConfig: settings of a corrective action.
public class CorrectiveActionConfig extends NamedConfig {
	CorrectiveActionConfig(Properties p) {
		super(p);
	}

	public void setAuthor(String author) {
		set("author", author);
	}

	public void setDepartment(String department) {
		set("department", department);
	}

	public void setCostSection(String costSection) {
		set("costSection", costSection);
	}

	public void setText(String text) {
		set("text", text);
	}
}
