package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// Valuation: a valuation (rule) of the server's catalog as a channel attaches it, with the
// events it triggers.
public class Valuation {
	final String name;
	boolean commentRequired;
	ValuationEventIdentifier[] events = new ValuationEventIdentifier[0];

	Valuation(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setCommentRequired(boolean commentRequired) {
		this.commentRequired = commentRequired;
	}

	public ValuationEventIdentifier[] getAttachedValuationEvents() {
		return events;
	}

	public void setAttachedValuationEvents(ValuationEventIdentifier[] events) {
		this.events = events;
	}
}
