/*
 * Runs the JCal keywords end to end over one connection that all tests share. The class setup
 * saves loopWaitTime, sets it to 100 for the run and restores it afterwards; it also deploys
 * mtqa.jar through DeployLinuxUtility. One test writes formulas, uploads two input files, runs the
 * calculation and checks the output folder, the log and the scenario log backup. Another test
 * checks the configured-entry count.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualario.aft.exception.AFTException;
import com.qualario.util.DeployLinuxUtility;
import com.qualario.util.ReadPropertyFiles;

import java.io.File;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** JCAL keywords against the local SSH server and the stand-in JCAL run command (stubs/server/jcal). */
public class JCalTest {

	private static final ReadPropertyFiles props = ReadPropertyFiles.getInstance();
	/**
	 * Static so the BeforeClass and AfterClass hooks can open and close one connection for every
	 * test.
	 */
	private static final JCal jcal = new JCal();
	private static String loopWaitTime;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void connect() throws Exception {
		loopWaitTime = props.getProperty("loopWaitTime");
		props.setProperty("loopWaitTime", "100");
		DeployLinuxUtility.main(new String[] { "mtqa.jar" });
		jcal.openConnection();
	}

	@AfterClass
	public static void close() {
		jcal.closeConnection();
		props.setProperty("loopWaitTime", loopWaitTime);
	}

	@Test
	public void formulaUploadRunAndLogBackup() throws Exception {
		// The millisecond suffix makes the formula unique to each run, so the log checks cannot
		// match lines left by earlier runs.
		String formula = "A+" + System.currentTimeMillis();
		jcal.updateFormula(" " + formula + " ");
		// The formula is passed with spaces around it, and the default input file must hold it
		// trimmed and followed by one newline.
		assertEquals(formula + "\n", FileUtils.readFileToString(new File(props.getProperty("JcalDefaultInputFile")), "UTF-8"));
		File second = tmp.newFile("second.txt");
		jcal.updateFormula(props.getProperty("JcalScourceTemplate"), second.getPath(), formula + "*2");
		jcal.uploadTestFile();
		jcal.uploadTestFile(second.getPath(), props.getProperty("JCalInputFilePath"));
		jcal.runJCAL();
		assertTrue(jcal.verifyFile(second.getName(), props.getProperty("Jcalpath") + "/done"));
		assertTrue(jcal.searchString(props.getProperty("JCalLogPath"), "second.txt: " + formula + "*2"));
		jcal.takeLogBackup("jcalScenario");
		// takeLogBackup must write report/<scenario>_Backup_Log.txt holding the log lines of both
		// uploaded files, and add a row to report/report.txt.
		String log = FileUtils.readFileToString(new File("report/jcalScenario_Backup_Log.txt"), "UTF-8");
		assertTrue(log, log.contains("jcalInput.txt: " + formula + "\n") && log.contains("second.txt: " + formula + "*2\n"));
		assertTrue(FileUtils.readFileToString(new File("report/report.txt"), "UTF-8").contains("App Log backup for Scenario-jcalScenario"));
	}

	@Test
	public void getFileCount() throws Exception {
		File configured = tmp.newFile("jcalcount.properties");
		// The file holds a comment line and two key=value lines, so the expected count of 2 shows
		// that comments are not counted.
		FileUtils.writeStringToFile(configured, "# files\nlot=1\nwafer=2\n", "UTF-8");
		jcal.copyFile(configured.getPath(), "/tmp");
		assertEquals("2", jcal.getFileCount("/tmp/jcalcount.properties"));
		// A path with no file must make getFileCount throw AFTException rather than return a
		// count.
		try {
			jcal.getFileCount("/tmp/jcal-not-configured.properties");
			fail("a file that is not configured gave a count");
		} catch (AFTException e) {
		}
	}
}
