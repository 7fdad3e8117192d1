/*
 * Checks TraceEFP's viewImage keyword. For an existing file it appends a tab-separated row to the
 * shared report file, with the file name upper-cased, PASS and the full path; for a missing file
 * it throws AFTException.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.qualario.aft.Reporting.ReportGenerator;
import com.qualario.aft.exception.AFTException;

public class TraceEFPTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void viewImageWritesAReportRow() throws Exception {
		File image = tmp.newFile("wafer.png");
		TraceEFP.getHelperInstance().viewImage(image.getPath());
		String report = FileUtils.readFileToString(new File(ReportGenerator.REPORT_FILE), "UTF-8");
		assertTrue(report.contains("\tImage path\tWAFER.PNG\t\tClick the icon to view the image\tPASS\t" + image.getPath() + "\n"));
	}

	@Test(expected = AFTException.class)
	public void viewImageOfAMissingFileThrows() throws Exception {
		TraceEFP.getHelperInstance().viewImage(tmp.getRoot() + "/none.png");
	}
}
