package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// LDSPrerunConfig: the prerun settings of an LDS (its upload template).
public class LDSPrerunConfig {
	MailTemplate template;

	public void setTemplate(MailTemplate template) {
		this.template = template;
	}
}
