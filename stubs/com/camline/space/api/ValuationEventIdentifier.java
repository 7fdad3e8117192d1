package com.camline.space.api;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ValuationEventIdentifier: names an alarm, corrective action or TSG that a valuation triggers
// ("<kind>-<id>", as the event's folder).
public class ValuationEventIdentifier {
	final String ref;

	ValuationEventIdentifier(String ref) {
		this.ref = ref;
	}

	private ValuationEventIdentifier(String kind, Node event) {
		this(kind + "-" + (event == null ? 0 : event.getId()));
	}

	public ValuationEventIdentifier(IAlarm alarm) {
		this("alarm", alarm);
	}

	public ValuationEventIdentifier(ICorrectiveAction correctiveAction) {
		this("ca", correctiveAction);
	}

	public ValuationEventIdentifier(ITSG tsg) {
		this("tsg", tsg);
	}

	public long getId() {
		return Long.parseLong(ref.substring(ref.indexOf('-') + 1));
	}
}
