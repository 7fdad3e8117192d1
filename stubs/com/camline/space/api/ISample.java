package com.camline.space.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;

// Stand-in for the SPC system's client API (package com.camline.space.api), written from its callers
// app/Space, app/SpaceUtils and app/TestRuner (see README, "Stand-ins").
// ISample: one sample of a channel as read from its samples.properties (see ISPCChannel); the
// statistics and violations are computed from the raw values and the channel's control limits.
public class ISample {
	final ISPCChannel channel;
	final String n;
	final Properties data;
	final ControlLimitsConfig limits;
	final String[] extractorKeys;
	final String[] dataKeys;
	Date time;
	String ckc;

	ISample(ISPCChannel channel, String n, Properties data, ControlLimitsConfig limits, String[] extractorKeys,
			String[] dataKeys) {
		this.channel = channel;
		this.n = n;
		this.data = data;
		this.limits = limits;
		this.extractorKeys = extractorKeys;
		this.dataKeys = dataKeys;
	}

	double[] raws() {
		return Arrays.stream(data.getProperty(n + ".raws", "").split(",")).map(String::trim).filter(v -> !v.isEmpty())
				.mapToDouble(Double::parseDouble).toArray();
	}

	public IChart[] getCharts() {
		return new IChart[] { new IChart("Mean", 0), new IChart("Sigma", 3), new IChart("Range", 6), new IChart("Raw", 24) };
	}

	public Raw[] getRaws() {
		return Arrays.stream(raws()).mapToObj(Raw::new).toArray(Raw[]::new);
	}

	public Statistics getStatistics() {
		return new Statistics(raws());
	}

	public ControlLimitsConfig getLimits(IChart chart) {
		return limits;
	}

	public ControlLimitsConfig getSpecifications() {
		return new ControlLimitsConfig(data, n + ".spec");
	}

	/** the chart's values above its upper or below its lower limit, when the limits are on */
	public SampleViolation[] getViolations(IChart chart) {
		List<SampleViolation> out = new ArrayList<SampleViolation>();
		Statistics s = getStatistics();
		double[] values = chart.slot == 0 ? new double[] { s.mean } : chart.slot == 3 ? new double[] { s.sigma }
				: chart.slot == 6 ? new double[] { s.max - s.min } : raws();
		String comment = data.getProperty(n + ".comment." + chart.name, "");
		for (double v : values) {
			if (limits.global && limits.isLimitEnabled(chart.slot) && v > limits.getLimitValue(chart.slot))
				out.add(new SampleViolation(chart.name + " " + v + " above upper limit " + limits.getLimitValue(chart.slot), comment));
			if (limits.global && limits.isLimitEnabled(chart.slot + 2) && v < limits.getLimitValue(chart.slot + 2))
				out.add(new SampleViolation(chart.name + " " + v + " below lower limit " + limits.getLimitValue(chart.slot + 2), comment));
		}
		return out.toArray(new SampleViolation[0]);
	}

	public String getExternalComment() {
		return data.getProperty(n + ".externalComment", "");
	}

	public String getInternalComment() {
		return data.getProperty(n + ".internalComment", "");
	}

	public String[] getExtractorKeys() {
		return Arrays.stream(extractorKeys).map(k -> data.getProperty(n + ".key." + k, "")).toArray(String[]::new);
	}

	public String[] getDataKeys() {
		return Arrays.stream(dataKeys).map(k -> data.getProperty(n + ".data." + k, "")).toArray(String[]::new);
	}

	public void appendViolationComment(IChart chart, String comment) throws ServerException, CommunicationException {
		append(n + ".comment." + chart.name, comment);
	}

	public void assignCorrectiveAction(IChart chart, ICorrectiveAction action, String comment)
			throws ServerException, CommunicationException {
		append(n + ".correctiveAction." + chart.name, action.getConfig().getName() + " (" + comment + ")");
	}

	/** adds a text to a sample's entry in the channel's samples file */
	private void append(String key, String text) throws ServerException, CommunicationException {
		channel.props();
		Properties all = Node.read(channel.samplesFile());
		String old = all.getProperty(key, "");
		all.setProperty(key, old.isEmpty() ? text : old + "; " + text);
		Node.write(channel.samplesFile(), all);
		data.setProperty(key, all.getProperty(key));
	}

	/** statistics of a sample's raw values */
	public static class Statistics {
		final double mean, min, max, median, sigma;
		final int size;

		Statistics(double[] raws) {
			double[] v = raws.clone();
			Arrays.sort(v);
			size = v.length;
			mean = Arrays.stream(v).average().orElse(Double.NaN);
			min = size == 0 ? Double.NaN : v[0];
			max = size == 0 ? Double.NaN : v[size - 1];
			median = size == 0 ? Double.NaN : size % 2 == 1 ? v[size / 2] : (v[size / 2 - 1] + v[size / 2]) / 2;
			sigma = size < 2 ? 0 : Math.sqrt(Arrays.stream(v).map(x -> (x - mean) * (x - mean)).sum() / (size - 1));
		}

		public double getMean() {
			return mean;
		}

		public double getMin() {
			return min;
		}

		public double getMax() {
			return max;
		}

		public double getMedian() {
			return median;
		}

		public double getSigma() {
			return sigma;
		}

		public int getSampleSize() {
			return size;
		}
	}

	/** one raw value of a sample */
	public static class Raw {
		final double value;

		Raw(double value) {
			this.value = value;
		}

		public double getValue() {
			return value;
		}
	}
}
