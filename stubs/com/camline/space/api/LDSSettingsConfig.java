package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// LDSSettingsConfig: LDS settings (violation and calc-parameter templates, automatic CKC creation).
public class LDSSettingsConfig {
	MailTemplate violationTemplate;
	MailTemplate calcParamTemplate;
	boolean autoCreateCkc;

	public MailTemplate getViolationTemplate() {
		return violationTemplate;
	}

	public void setViolationTemplate(MailTemplate template) {
		violationTemplate = template;
	}

	public void setCalcParamTemplate(MailTemplate template) {
		calcParamTemplate = template;
	}

	public void setAutoCreateCkc(boolean autoCreateCkc) {
		this.autoCreateCkc = autoCreateCkc;
	}
}
