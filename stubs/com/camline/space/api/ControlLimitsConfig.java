package com.camline.space.api;

import java.util.Arrays;
import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ControlLimitsConfig: limit slots of a channel (0-2 mean UCL/center/LCL, 3-5 sigma, 6-8 range,
// 24-26 raw), each with a value or off ("limit.<slot>"), and the global switch ("limits"). Samples
// give their specification limits in the same form (slots 0-2: upper, target, lower).
public class ControlLimitsConfig {
	final double[] values = new double[27];
	boolean global;

	ControlLimitsConfig(Properties p, String prefix) {
		Arrays.fill(values, Double.NaN);
		global = Boolean.parseBoolean(p.getProperty(prefix + "s"));
		for (int i = 0; i < values.length; i++) {
			String v = p.getProperty(prefix + "." + i, "");
			if (!v.isEmpty())
				values[i] = Double.parseDouble(v);
		}
	}

	void store(Properties p, String prefix) {
		p.setProperty(prefix + "s", Boolean.toString(global));
		for (int i = 0; i < values.length; i++)
			if (Double.isNaN(values[i]))
				p.remove(prefix + "." + i);
			else
				p.setProperty(prefix + "." + i, Double.toString(values[i]));
	}

	public void setGlobalLimitsEnabled(boolean enabled) {
		global = enabled;
	}

	public void setLimitValue(int slot, double value) {
		values[slot] = value;
	}

	public void setLimitEnabled(int slot, boolean enabled) {
		if (!enabled)
			values[slot] = Double.NaN;
	}

	public boolean isLimitEnabled(int slot) {
		return !Double.isNaN(values[slot]);
	}

	public double getLimitValue(int slot) {
		return values[slot];
	}
}
