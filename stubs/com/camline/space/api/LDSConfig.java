package com.camline.space.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// LDSConfig: settings of an LDS: data keys and extractor keys ("dataKey.<i>", "extractorKey.<i>"),
// templates, automatic CKC creation, visual chart settings.
public class LDSConfig extends NamedConfig {
	LDSConfig(Properties p) {
		super(p);
	}

	private String[] names(String prefix) {
		return Node.list(p, prefix).stream().map(v -> Node.field(v, 1)).toArray(String[]::new);
	}

	public String[] getExtractorKeyNames() {
		return names("extractorKey");
	}

	public String[] getDataKeyNames() {
		return names("dataKey");
	}

	public void setDataKeys(DataKey[] keys) {
		List<String> v = new ArrayList<String>();
		for (DataKey k : keys)
			v.add(k.value);
		Node.setList(p, "dataKey", v);
	}

	public void setExtractorKeys(ExtractorKey[] keys) {
		List<String> v = new ArrayList<String>();
		for (ExtractorKey k : keys)
			v.add(k.value);
		Node.setList(p, "extractorKey", v);
	}

	private static MailTemplate template(String name) {
		return name == null ? null : new MailTemplate(name);
	}

	private void setTemplate(String key, MailTemplate t) {
		set(key, t == null ? null : t.name);
	}

	public LDSPrerunConfig getPrerunConfig() {
		LDSPrerunConfig c = new LDSPrerunConfig();
		c.template = template(p.getProperty("prerunTemplate"));
		return c;
	}

	public void setPrerunConfig(LDSPrerunConfig c) {
		setTemplate("prerunTemplate", c.template);
	}

	public LDSSettingsConfig getSettingsConfig() {
		LDSSettingsConfig c = new LDSSettingsConfig();
		c.violationTemplate = template(p.getProperty("violationTemplate"));
		c.calcParamTemplate = template(p.getProperty("calcParamTemplate"));
		c.autoCreateCkc = Boolean.parseBoolean(p.getProperty("autoCreateCkc"));
		return c;
	}

	public void setSettingsConfig(LDSSettingsConfig c) {
		setTemplate("violationTemplate", c.violationTemplate);
		setTemplate("calcParamTemplate", c.calcParamTemplate);
		set("autoCreateCkc", c.autoCreateCkc);
	}

	public void setStatisticalConfig(StatisticalConfig c) {
		set("statistics", "default");
	}

	public String getVisualChartConfig() {
		return p.getProperty("visualChart");
	}

	public void setVisualChartConfig(String visualChart) {
		set("visualChart", visualChart);
	}

	/** the catalog's prerun templates, at most max of them */
	public static MailTemplate[] getAllPrerunTemplates(int max) throws CommunicationException, ServerException {
		return templates("prerunTemplates", max);
	}

	public static MailTemplate[] getAllViolationTemplates(int max) throws CommunicationException, ServerException {
		return templates("violationTemplates", max);
	}

	private static MailTemplate[] templates(String key, int max) throws CommunicationException, ServerException {
		String v = Node.catalog().getProperty(key, "");
		return v.isEmpty() ? new MailTemplate[0]
				: java.util.Arrays.stream(v.split(",")).limit(max).map(n -> new MailTemplate(n.trim())).toArray(MailTemplate[]::new);
	}
}
