package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// SampleViolation: a chart value of a sample outside its control limits, with the comments given.
public class SampleViolation {
	final String text;
	final String comment;

	SampleViolation(String text, String comment) {
		this.text = text;
		this.comment = comment;
	}

	public String getText() {
		return text;
	}

	public String getComment() {
		return comment;
	}
}
