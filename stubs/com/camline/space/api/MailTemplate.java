package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// MailTemplate: a mail template of the server's catalog (prerun and violation templates).
public class MailTemplate {
	final String name;

	MailTemplate(String name) {
		this.name = name;
	}
}
