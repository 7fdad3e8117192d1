/*
 * Checks Helper keywords that work on local data only: date parsing and comparison, text encoding
 * and pattern checks, file writing and comparison, and loading into the shared ReadPropertyFiles
 * settings.
 */
package com.qualario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Calendar;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Helper's keywords that need no server. */
public class HelperLocalTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Helper helper = new Helper();

	@Test
	public void dates() throws Exception {
		assertTrue(helper.getCurrentTime("UTC", "yyyy-MM-dd HH:mm:ss").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		// The last argument is a tolerance in seconds: 10:00:05 is 5 s from 10:00:00 and passes,
		// 09:59:54 is 6 s off and fails, and unparsable text gives false rather than an exception.
		assertTrue(helper.compareDate("10:00:05", "HH:mm:ss", "10:00:00", "HH:mm:ss", "5"));
		assertFalse(helper.compareDate("09:59:54", "HH:mm:ss", "10:00:00", "HH:mm:ss", "5"));
		assertFalse(helper.compareDate("garbage", "HH:mm:ss", "10:00:00", "HH:mm:ss", "5"));
		// With no output pattern the result is dd.MM.yyyy HH:mm:ss, and the missing seconds become
		// 00.
		assertEquals("02.01.2020 03:04:00", helper.getConvertedDate("2020-01-02 03:04", "yyyy-MM-dd HH:mm"));
		assertEquals("2020/01/02", helper.getConvertedDate("02.01.2020", "dd.MM.yyyy", "yyyy/MM/dd"));
		// The one-argument getCalendar reads the yyyy-MM-dd-HH.mm.ss form.
		Calendar cal = helper.getCalendar("2020-01-02-03.04.05");
		assertEquals(2020, cal.get(Calendar.YEAR));
		assertEquals(5, cal.get(Calendar.SECOND));
		assertEquals(4, helper.getCalendar("2020-01-02 03:04", "yyyy-MM-dd HH:mm").get(Calendar.MINUTE));
		// The first value, in the dashed-and-dotted form, is compared with the second in the given
		// pattern; a one-second difference or unparsable text gives false.
		assertTrue(helper.verifyDateTime("2020-01-02-03.04.05", "2020-01-02 03:04:05", "yyyy-MM-dd HH:mm:ss"));
		assertFalse(helper.verifyDateTime("2020-01-02-03.04.06", "2020-01-02 03:04:05", "yyyy-MM-dd HH:mm:ss"));
		assertFalse(helper.verifyDateTime("bad", "2020-01-02 03:04:05", "yyyy-MM-dd HH:mm:ss"));
	}

	@Test(expected = com.qualario.aft.exception.AFTException.class)
	public void getConvertedDateRejectsTextOfAnotherFormat() throws Exception {
		// Unlike compareDate, text in the wrong format throws instead of returning false.
		helper.getConvertedDate("2020-01-02", "dd.MM.yyyy", "yyyy/MM/dd");
	}

	@Test
	public void text() {
		// encode and decode map this pair onto each other in both directions.
		assertEquals("bXRxYQ==", helper.encode("mtqa"));
		assertEquals("mtqa", helper.decode("bXRxYQ=="));
		// The second argument is a regular expression matched without regard to case, so on\s+hold
		// finds on HOLD.
		assertTrue(helper.verifyContent("Lot MTQA001 is on HOLD", "on\\s+hold"));
		assertFalse(helper.verifyContent("Lot MTQA001 is released", "hold"));
	}

	@Test
	public void files() throws Exception {
		File a = tmp.newFile("a.txt");
		// After writing one and then two, the file holds only two followed by the line separator.
		helper.appendContent(a.getPath(), "one");
		helper.appendContent(a.getPath(), "two");
		assertEquals("two" + System.lineSeparator(), FileUtils.readFileToString(a, "UTF-8"));
		File b = tmp.newFile("b.txt");
		FileUtils.writeStringToFile(b, "two" + System.lineSeparator(), "UTF-8");
		assertTrue(helper.compareFileContent(a.getPath(), b.getPath()));
		FileUtils.writeStringToFile(b, "three", "UTF-8");
		assertFalse(helper.compareFileContent(a.getPath(), b.getPath()));

		File old = tmp.newFolder("old");
		File newest = tmp.newFolder("new");
		// Dating old a minute back makes new the latest by modification time, whatever order the
		// two were created in.
		old.setLastModified(System.currentTimeMillis() - 60000);
		assertEquals(newest, helper.getLatestFolder(tmp.getRoot().getPath()));
	}

	@Test(expected = com.qualario.aft.exception.AFTException.class)
	public void compareFileContentOfAMissingFileThrows() throws Exception {
		// A missing second file throws rather than comparing unequal.
		helper.compareFileContent(tmp.newFile("x").getPath(), "no/such/file");
	}

	@Test
	public void properties() throws Exception {
		File extra = tmp.newFile("extra.properties");
		FileUtils.writeStringToFile(extra, "projectName=sil\nmtqaExtraKey= v1 \n", "UTF-8");
		// Values are trimmed, so mtqaExtraKey reads v1, and keys already loaded, such as
		// environment, stay in place.
		helper.loadProperties(extra.getPath());
		assertEquals("v1", ReadPropertyFiles.getInstance().getProperty("mtqaExtraKey"));
		assertEquals("linux", ReadPropertyFiles.getInstance().getProperty("environment"));
		helper.setRuntimeProperty("mtqaExtraKey", "v2");
		assertEquals("v2", ReadPropertyFiles.getInstance().getProperty("mtqaExtraKey"));
		// Loading etest.properties sets projectName back to etest after extra.properties set it to
		// sil, because the settings object is shared with other tests.
		helper.loadProperties("./resource/GlobalFoundries/etest.properties");
		assertEquals("etest", ReadPropertyFiles.getInstance().getProperty("projectName"));
	}
}
