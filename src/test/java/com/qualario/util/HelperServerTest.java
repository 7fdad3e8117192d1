/*
 * Runs Helper's server keywords over SSH and checks the results both with further commands and by
 * reading the same files locally. deployAndConnect deploys the jar, connects, and builds a scratch
 * tree under R. It also adds a line stamped in 2000 to the sil and disfilter logs, which the
 * scenario-bound checks must not see. The helper and the ReadPropertyFiles settings are shared, so
 * tests that change waitTime, password or projectName restore them in finally blocks, and tests
 * that run a program's main reconnect afterwards.
 */
package com.qualario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualario.aft.exception.AFTException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Helper's server keywords, the linux.util programs they run and the server tools, against the
 * local SSH server that start-hosts.sh starts. The server is this machine, so results are also
 * read from its files directly.
 */
public class HelperServerTest {

	/**
	 * Scratch root on the server, removed and rebuilt when the class starts.
	 */
	private static final String R = "/tmp/mtqa-server-test";
	private static final ReadPropertyFiles props = ReadPropertyFiles.getInstance();
	private static Helper helper = new Helper();
	private static String loopWaitTime;

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void deployAndConnect() throws Exception {
		// loopWaitTime is saved and set to 100 for the run; close restores the saved value.
		loopWaitTime = props.getProperty("loopWaitTime");
		props.setProperty("loopWaitTime", "100");
		DeployLinuxUtility.main(new String[] { "mtqa.jar" });
		reconnect();
		// rm -rf first clears what an earlier run left. The printf files feed propertiesAndXml,
		// cmpA, cmpB and other.txt feed compareOnTheServer, and tee appends the same old line to
		// both logs.
		helper.executeCommand("rm -rf " + R + "; mkdir -p " + R + "/dis/data " + R + "/dis/limit " + R + "/dis/ECP " + R + "/cmpA " + R + "/cmpB; cd " + R
				+ "; printf 'a=1\\n# keep\\nb=2\\n' > p.properties; printf '<r><n id=\"1\">x</n><m/></r>' > x.xml"
				+ "; echo same > cmpA/f.txt; echo same > cmpB/f.txt; echo other > other.txt"
				+ "; echo '2000-01-01 00:00:00 before scenario' | tee -a /customapps/logs/sil.log >> /customapps/logs/disfilter.log");
	}

	@AfterClass
	public static void close() {
		helper.closeConnection();
		props.setProperty("loopWaitTime", loopWaitTime);
		// waitTime goes back to 30, the value the tests themselves restore.
		props.setProperty("waitTime", "30");
	}

	private static void reconnect() throws AFTException {
		// The programs close the shared connection; a new Helper gets an SCP client bound to the new one.
		helper = new Helper();
		helper.openConnection();
	}

	private static String read(String path) throws Exception {
		return FileUtils.readFileToString(new File(path), "UTF-8");
	}

	private static File write(File dir, String name, String content) throws Exception {
		File file = new File(dir, name);
		FileUtils.writeStringToFile(file, content, "UTF-8");
		return file;
	}

	@Test
	public void deployLinuxUtilityCopiesTheJar() throws Exception {
		// The jar copied by DeployLinuxUtility in setup must match the local library jar byte for
		// byte.
		assertTrue(FileUtils.contentEquals(new File("library/mtqa.jar"), new File("/customapps/mtqa_util/mtqa.jar")));
	}

	@Test
	public void session() throws Exception {
		// getScenarioStartTime records the start that getDateTime then returns, and the server
		// clock must be within 10 seconds of it.
		String start = helper.getScenarioStartTime();
		assertEquals(start, helper.getDateTime());
		assertTrue(helper.compareDate(helper.getServerTime(), "yyyy-MM-dd HH:mm:ss", start, "yyyy-MM-dd HH:mm:ss", "10"));
		helper.closeConnection();
		// The wrong password must fail with exactly this message; the finally block restores the
		// password and waitTime and closes again before reconnecting.
		props.setProperty("password", "wrong");
		props.setProperty("waitTime", "1");
		try {
			helper.openConnection();
			fail("wrong password accepted");
		} catch (AFTException e) {
			assertEquals("Pass the correct credentials to connect", e.getMessage());
		} finally {
			props.setProperty("password", "appuser");
			props.setProperty("waitTime", "30");
			helper.closeConnection();
		}
		reconnect();
	}

	@Test
	public void commands() throws Exception {
		// executeCommand returns the command's output with its line breaks; runCommand returns
		// nothing, so its effect is read back with cat.
		assertEquals("one\ntwo\n", helper.executeCommand("echo one; echo two"));
		helper.runCommand("echo ran > " + R + "/ran.txt");
		assertEquals("ran", helper.executeCommand("cat " + R + "/ran.txt").trim());
	}

	@Test
	public void copyVerifyFetchDelete() throws Exception {
		File dis = tmp.newFolder("dis");
		write(dis, "data/d1.dis", "d1");
		write(dis, "limit/l1.lim", "l1");
		write(dis, "ECP/e1.ecp", "e1");
		write(dis, "lot.nc", "nc");
		write(dis, "lot_Template.txt", "template");
		// The data, limit and ECP subfolders and lot.nc are copied, but lot_Template.txt is not,
		// which verifyFile confirms below.
		assertTrue(helper.copyDISFiles(dis.getPath(), R + "/dis"));
		assertTrue(helper.verifyDISFiles(dis.getPath(), R + "/dis"));
		assertEquals("e1", read(R + "/dis/ECP/e1.ecp"));

		// waitTime drops to 1 while the checks that must fail run.
		props.setProperty("waitTime", "1");
		try {
			assertFalse(helper.verifyFile("lot_Template.txt", R + "/dis"));
			File missing = tmp.newFolder("missing");
			// d1.dis is on the server, d2.dis is not
			write(missing, "data/d1.dis", "d1");
			write(missing, "data/d2.dis", "d2");
			write(missing, "limit/l1.lim", "l1");
			// d2.dis is missing on the server, so both the folder check and the DIS check fail.
			assertFalse(helper.verifyFolderFiles(missing.getPath() + "/data", R + "/dis/data"));
			assertFalse(helper.verifyDISFiles(missing.getPath(), R + "/dis"));
		} finally {
			props.setProperty("waitTime", "30");
		}

		File out = tmp.newFolder("out");
		// Any number of remote paths can be given; each file keeps its name in the local folder.
		helper.getFiles(out.getPath(), R + "/dis/data/d1.dis", R + "/dis/lot.nc");
		assertEquals("d1", read(out + "/d1.dis"));
		assertEquals("nc", read(out + "/lot.nc"));
		// getFile stores the file under the given name only, so no e1.ecp appears.
		helper.getFile(out.getPath(), "renamed.txt", R + "/dis/ECP/e1.ecp");
		assertEquals("e1", read(out + "/renamed.txt"));
		assertFalse(new File(out, "e1.ecp").exists());

		// The plain lot.nc path answers false and the file stays; the *.dis pattern answers true
		// and removes d1.dis.
		assertFalse(helper.deleteFile(R + "/dis/lot.nc"));
		assertTrue(helper.deleteFile(R + "/dis/data/*.dis"));
		assertFalse(new File(R + "/dis/data/d1.dis").exists());
		assertTrue(new File(R + "/dis/lot.nc").exists());
	}

	@Test
	public void disFilterAndSearchString() throws Exception {
		String log = props.getProperty("disfilterLogFilePath");
		// Recording the start first places the 2000-stamped setup line before the scenario, so it
		// is not found below.
		helper.getScenarioStartTime();
		helper.runDisFilter();
		assertTrue(helper.searchString(log, "DISFILTER STARTED in /customapps/disfilter", "true", "20"));
		helper.stopDisFilter();
		assertTrue(helper.searchString(log, "disfilter stopped"));
		props.setProperty("waitTime", "1");
		try {
			assertFalse(helper.searchString(log, "before scenario", "false"));
		} finally {
			props.setProperty("waitTime", "30");
		}
	}

	@Test
	public void helperMainRestartsIgate() throws Exception {
		File log = new File(props.getProperty("igateLogFilePath"));
		// Only text appended after the recorded length is checked; the pattern accepts ETParser
		// being stopped or not running beforehand, and then started.
		int before = (int) log.length();
		Helper.main(new String[0]);
		String added = read(log.getPath()).substring(before);
		assertTrue(added, added.matches("(?s).*ETParser (stopped|was not running).*ETParser started.*"));
		reconnect();
	}

	@Test
	public void takePropertiesBackup() throws Exception {
		// The backup folder is named by today's date in dd.MM.yyyy and is deleted first, so the
		// files found afterwards come from this run.
		File day = new File("report/backup/" + new SimpleDateFormat("dd.MM.yyyy").format(new Date()));
		FileUtils.deleteDirectory(day);
		TakePropertiesBackup.main(new String[0]);
		assertTrue(FileUtils.contentEquals(new File("/customapps/disfilter/disfilter.properties"), new File(day, "disfilter.properties")));
		assertTrue(new File(day, "igate.properties").isFile());
		reconnect();
	}

	@Test
	public void propertiesAndXml() throws Exception {
		// a is changed in place, c is appended, the comment is kept and b is dropped, which gives
		// a=9, # keep, c=3.
		assertTrue(helper.modifyProperties(R + "/p.properties", "a=9\nc=3"));
		assertTrue(helper.removeProperties(R + "/p.properties", "b"));
		assertEquals("a=9\n# keep\nc=3\n", read(R + "/p.properties"));
		// A bare element name sets its id attribute, the /r/n path with one value sets the
		// element's text, and removing m twice answers true and then false.
		assertTrue(helper.modifyXMLProperties(R + "/x.xml", "n", "id", "7"));
		assertTrue(helper.modifyXMLProperties(R + "/x.xml", "/r/n", "text"));
		assertTrue(helper.removeXMLProperties(R + "/x.xml", "m"));
		assertFalse(helper.removeXMLProperties(R + "/x.xml", "m"));
		assertTrue(read(R + "/x.xml").endsWith("<r><n id=\"7\">text</n></r>"));
	}

	@Test
	public void scenarioLogs() throws Exception {
		// A time-based id keeps this run's report files apart from earlier ones.
		String id = "scenario" + System.currentTimeMillis();
		helper.getScenarioStartTime();
		// This line is stamped with the current time, so it falls after the recorded start.
		helper.runCommand("echo \"$(date '+%Y-%m-%d %H:%M:%S') in scenario\" >> " + props.getProperty("silLogFilePath"));
		helper.getScenarioLogs(id + "etest");
		props.setProperty("projectName", "sil");
		try {
			helper.getScenarioLogs(id + "sil");
		} finally {
			props.setProperty("projectName", "etest");
		}
		File[] etest = new File("report").listFiles((d, n) -> n.startsWith(id + "etest_"));
		File[] sil = new File("report").listFiles((d, n) -> n.startsWith(id + "sil_"));
		// The etest project produces three report files and the sil project one, whose name ends
		// in _sil and which holds only the in-scenario line and a blank line, not the line from
		// 2000.
		assertEquals(3, etest.length);
		assertEquals(1, sil.length);
		String backup = read(sil[0].getPath());
		assertTrue(backup, sil[0].getName().endsWith("_sil") && backup.endsWith(" in scenario\n\n") && !backup.contains("before"));
	}

	@Test
	public void compareOnTheServer() throws Exception {
		assertTrue(helper.compareFiles(R + "/cmpA/f.txt", R + "/cmpB/f.txt"));
		assertFalse(helper.compareFiles(R + "/cmpA/f.txt", R + "/other.txt"));
		// compareFolderFiles returns nothing and throws AFTException on a difference, so comparing
		// cmpA with dis must throw.
		helper.compareFolderFiles(R + "/cmpA", R + "/cmpB");
		try {
			helper.compareFolderFiles(R + "/cmpA", R + "/dis");
			fail("different folders compared equal");
		} catch (AFTException e) {
		}
	}
}
