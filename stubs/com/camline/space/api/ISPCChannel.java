package com.camline.space.api;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ISPCChannel: an SPC channel. Its samples are plain data in samples.properties in the channel's
// folder: "<n>.time=yyyy-MM-dd HH:mm:ss", "<n>.raws=v1,v2,...", "<n>.key.<extractor key>=value",
// "<n>.data.<data key>=value", "<n>.spec.0|1|2=upper|target|lower", "<n>.externalComment",
// "<n>.internalComment"; comments and corrective actions given later are added there.
public class ISPCChannel extends Node {
	ISPCChannel(File root, File dir) {
		super(root, dir);
	}

	public SPCChannelConfig getConfig() throws ServerException, CommunicationException {
		return new SPCChannelConfig(props(), new ILDS(root, up("lds")).getConfig().getExtractorKeyNames(),
				new Node(root, root).props());
	}

	public void setConfig(SPCChannelConfig config, String comment, boolean notify)
			throws ServerException, CommunicationException, InvalidConfigException, NotPermittedException {
		Properties p = new Properties();
		p.putAll(config.p);
		p.setProperty("changeComment", comment);
		save(p);
	}

	public String getParameterUnit() {
		try {
			return props().getProperty("parameterUnit");
		} catch (Exception e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public void delete(boolean samples, boolean force) throws ServerException, CommunicationException, NotPermittedException {
		remove();
	}

	File samplesFile() {
		return new File(dir, "samples.properties");
	}

	/** all samples by time; each knows its CKC (the values of the channel's keys) */
	List<ISample> samples() throws ServerException, CommunicationException {
		Properties config = props();
		LDSConfig lds = new ILDS(root, up("lds")).getConfig();
		Properties all = samplesFile().isFile() ? read(samplesFile()) : new Properties();
		List<ISample> out = new ArrayList<ISample>();
		for (Object k : all.keySet()) {
			if (!k.toString().endsWith(".time"))
				continue;
			String n = k.toString().substring(0, k.toString().length() - 5);
			ISample s = new ISample(this, n, all, new ControlLimitsConfig(config, "limit"), lds.getExtractorKeyNames(),
					lds.getDataKeyNames());
			try {
				s.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(all.getProperty(k.toString()));
			} catch (ParseException e) {
				throw new ServerException("sample " + n + " of " + dir + ": " + e.getMessage());
			}
			s.ckc = "";
			for (String key : list(config, "key"))
				s.ckc += "|" + all.getProperty(n + ".key." + field(key, 0), "");
			out.add(s);
		}
		out.sort(Comparator.comparing(s -> s.time));
		return out;
	}

	/** samples from..to (null: open), of one CKC (null: all), first one and at most max (0: all) */
	ISample[] select(Date from, Date to, int first, int max, boolean ascending, String ckc)
			throws ServerException, CommunicationException {
		List<ISample> out = new ArrayList<ISample>();
		for (ISample s : samples())
			if ((from == null || !s.time.before(from)) && (to == null || !s.time.after(to)) && (ckc == null || ckc.equals(s.ckc)))
				out.add(s);
		if (!ascending)
			Collections.reverse(out);
		int end = max > 0 ? Math.min(out.size(), first + max) : out.size();
		return out.subList(Math.min(first, end), end).toArray(new ISample[0]);
	}

	public ISample[] getSamples(Date from, Date to, int first, int max, boolean ascending)
			throws ServerException, CommunicationException {
		return select(from, to, first, max, ascending, null);
	}

	public ICKC[] getAllCKCs() throws ServerException, CommunicationException {
		Map<String, ICKC> ckcs = new LinkedHashMap<String, ICKC>();
		for (ISample s : samples())
			ckcs.putIfAbsent(s.ckc, new ICKC(this, s.ckc));
		return ckcs.values().toArray(new ICKC[0]);
	}
}
