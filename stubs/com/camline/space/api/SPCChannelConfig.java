package com.camline.space.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// SPCChannelConfig: settings of an SPC channel: parameter name and unit, channel keys
// ("key.<i>=name|value"), customer fields ("customerField.<i>=name|value"), valuations
// ("valuation.<i>=name|commentRequired|events"), control limits, state, routing.
public class SPCChannelConfig extends NamedConfig {
	final String[] ldsKeys;
	final Properties catalog;

	SPCChannelConfig(Properties p, String[] ldsKeys, Properties catalog) {
		super(p);
		this.ldsKeys = ldsKeys;
		this.catalog = catalog;
	}

	private static String[] names(Properties catalog, String key) {
		String v = catalog.getProperty(key, "");
		return v.isEmpty() ? new String[0] : v.split("\\s*,\\s*");
	}

	public void setParameterName(String name) {
		set("parameterName", name);
	}

	public void setParameterUnit(String unit) {
		set("parameterUnit", unit);
	}

	/** one key for each extractor key of the LDS, with the value the channel gives it */
	public SPCChExtractorKey[] getAllSPCChannelKeys() {
		SPCChExtractorKey[] keys = new SPCChExtractorKey[ldsKeys.length];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = new SPCChExtractorKey(ldsKeys[i]);
			for (String k : Node.list(p, "key"))
				if (Node.field(k, 0).equals(ldsKeys[i]))
					keys[i].fixedValue = Node.field(k, 1);
		}
		return keys;
	}

	public void setSPCChannelKeys(SPCChExtractorKey[] keys) {
		List<String> v = new ArrayList<String>();
		for (SPCChExtractorKey k : keys)
			v.add(k.name + "|" + k.fixedValue);
		Node.setList(p, "key", v);
	}

	public static CustomerField[] getAllCustomerFields() throws CommunicationException, ServerException {
		String[] n = names(Node.catalog(), "customerFields");
		CustomerField[] fields = new CustomerField[n.length];
		for (int i = 0; i < n.length; i++)
			fields[i] = new CustomerField(n[i]);
		return fields;
	}

	public CustomerField[] getAttachedCustomerFields() {
		List<String> v = Node.list(p, "customerField");
		CustomerField[] fields = new CustomerField[v.size()];
		for (int i = 0; i < fields.length; i++) {
			fields[i] = new CustomerField(Node.field(v.get(i), 0));
			fields[i].value = Node.field(v.get(i), 1);
		}
		return fields;
	}

	public void setAttachedCustomerFields(CustomerField[] fields) {
		List<String> v = new ArrayList<String>();
		for (CustomerField f : fields)
			v.add(f.name + "|" + f.value);
		Node.setList(p, "customerField", v);
	}

	public static Valuation[] getAllDefinedValuations() throws CommunicationException, ServerException {
		String[] n = names(Node.catalog(), "valuations");
		Valuation[] valuations = new Valuation[n.length];
		for (int i = 0; i < n.length; i++)
			valuations[i] = new Valuation(n[i]);
		return valuations;
	}

	public Valuation[] getAttachedValuations() {
		List<String> v = Node.list(p, "valuation");
		Valuation[] valuations = new Valuation[v.size()];
		for (int i = 0; i < valuations.length; i++) {
			valuations[i] = new Valuation(Node.field(v.get(i), 0));
			valuations[i].commentRequired = Boolean.parseBoolean(Node.field(v.get(i), 1));
			List<ValuationEventIdentifier> events = new ArrayList<ValuationEventIdentifier>();
			for (String e : Node.field(v.get(i), 2).split(","))
				if (!e.isEmpty())
					events.add(new ValuationEventIdentifier(e));
			valuations[i].events = events.toArray(new ValuationEventIdentifier[0]);
		}
		return valuations;
	}

	public void setAttachedValuations(Valuation[] valuations) {
		List<String> v = new ArrayList<String>();
		for (Valuation val : valuations) {
			List<String> events = new ArrayList<String>();
			for (ValuationEventIdentifier e : val.events)
				events.add(e.ref);
			v.add(val.name + "|" + val.commentRequired + "|" + String.join(",", events));
		}
		Node.setList(p, "valuation", v);
	}

	public ControlLimitsConfig getControlLimitsConfig() {
		return new ControlLimitsConfig(p, "limit");
	}

	public void setControlLimitsConfig(ControlLimitsConfig limits) {
		limits.store(p, "limit");
	}

	public SPCChannelState[] getAvailableSPCChannelStates() {
		String[] n = names(catalog, "states");
		SPCChannelState[] states = new SPCChannelState[n.length];
		for (int i = 0; i < n.length; i++)
			states[i] = new SPCChannelState(n[i]);
		return states;
	}

	public void setCurrentSPCChannelState(SPCChannelState state) {
		set("state", state == null ? null : state.state);
	}

	public void setRoutingListInherited(boolean inherited) {
		set("routingListInherited", inherited);
	}
}
