/*
 * Appends timestamped, tab-separated result rows to a shared report file and echoes each row to
 * the log. reportResult is static and synchronized, so callers in one JVM write whole rows one at
 * a time. getInstance lazily creates a single shared object.
 */
package com.qualario.aft.Reporting;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes one tab-separated row per reported step into the run's report file,
 * ./report/report.txt, relative to the folder the run starts in.
 */
public class ReportGenerator {

	public static final String REPORT_FILE = "./report/report.txt";
	private static Logger log = LoggerFactory.getLogger(ReportGenerator.class);
	private static ReportGenerator reportGenerator = null;

	public static ReportGenerator getInstance() {
		if (reportGenerator == null) {
			reportGenerator = new ReportGenerator();
		}
		return reportGenerator;
	}

	/**
	 * The row columns are the time to the second, step, name, expected, message, status and link;
	 * a null argument is written as the text null.
	 */
	public static synchronized void reportResult(String step, String name, String expected, String message, String status, String link) {
		String row = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "\t" + step + "\t" + name + "\t" + expected + "\t"
				+ message + "\t" + status + "\t" + link;
		log.info("Report: " + row);
		File report = new File(REPORT_FILE);
		// mkdirs creates ./report on the first call, and append mode keeps earlier rows; a write
		// failure is only logged, so callers never see it.
		report.getParentFile().mkdirs();
		try (PrintWriter writer = new PrintWriter(new FileWriter(report, true))) {
			writer.println(row);
		} catch (IOException e) {
			log.error("Exception occured while writing the report: " + e.getMessage());
		}
	}
}
