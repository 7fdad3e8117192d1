/*
 * Checks Helper's Windows branches by setting the runtime property "environment" to "windows"
 * before each test and back to "linux" after it. Every file the tests touch lives in a JUnit
 * temporary folder. One test runs batch files, copies a file into a folder, searches a log for
 * lines in order and edits a properties file. The other compares a baseline file with files under
 * the newest subfolder of a runs folder, which a path names through the "LatestFolder" segment.
 */
package com.qualario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.qualario.aft.exception.AFTException;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Helper's Windows branches (environment not linux), run on local files; cmd.exe is stubs/bin/cmd.exe. */
public class HelperWindowsTest {

	/**
	 * Each test gets a fresh root folder, which is deleted afterwards, so files from one test
	 * never reach another.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Helper helper = new Helper();

	@Before
	public void windows() {
		// JUnit 4 creates a new test instance per test method, so this runs on a fresh Helper each
		// time.
		helper.setRuntimeProperty("environment", "windows");
	}

	@After
	public void linux() {
		// @After runs even when the test fails, so the property goes back to "linux" either way.
		helper.setRuntimeProperty("environment", "linux");
	}

	/**
	 * Creates or overwrites the file in the temporary root, writes it as UTF-8 and returns it.
	 */
	private File write(String name, String content) throws Exception {
		File file = new File(tmp.getRoot(), name);
		FileUtils.writeStringToFile(file, content, "UTF-8");
		return file;
	}

	@Test
	public void commandsCopiesLogsAndProperties() throws Exception {
		File bat = write("run.bat", "echo hi > out.txt\n");
		helper.runCommand(bat.getPath());
		// The file is read from the temporary root, so the batch is expected to run there; trim
		// drops the space and line end that echo leaves.
		assertEquals("hi", FileUtils.readFileToString(new File(tmp.getRoot(), "out.txt"), "UTF-8").trim());
		try {
			// A nonzero exit code, 3 here, is expected to surface as AFTException; the empty catch
			// is the passing path.
			helper.runCommand(write("fail.bat", "exit 3\n").getPath());
			fail("failing batch file passed");
		} catch (AFTException e) {
		}

		File target = tmp.newFolder("target");
		helper.copyFile(bat.getPath(), target.getPath());
		// Copying into a folder is expected to keep the source file's name.
		assertTrue(new File(target, "run.bat").isFile());

		File log = write("app.log", "a\nfirst x\nsecond\nz\n");
		// "first" matches the line "first x", so each line of the search text may match part of a
		// log line, but the lines must come in order; swapping them fails.
		assertTrue(helper.searchString(log.getPath(), "first\nsecond", "false", "1"));
		assertFalse(helper.searchString(log.getPath(), "second\nfirst", "false", "1"));

		File prop = write("p.properties", "a=1\n");
		assertTrue(helper.modifyProperties(prop.getPath(), "a=2\nb=3"));
		// A line with no '=' is expected to be refused, and the check below shows the file still
		// holds the earlier edit.
		assertFalse(helper.modifyProperties(prop.getPath(), "novalue"));
		Properties loaded = new Properties();
		try (FileInputStream in = new FileInputStream(prop)) {
			loaded.load(in);
		}
		// Loading with Properties checks that the edited file is still valid properties text: a
		// was replaced and b was added.
		assertEquals("2", loaded.getProperty("a"));
		assertEquals("3", loaded.getProperty("b"));
	}

	@Test
	public void compareAgainstTheLatestFolder() throws Exception {
		File base = tmp.newFolder("base");
		FileUtils.writeStringToFile(new File(base, "f.txt"), "same", "UTF-8");
		File old = tmp.newFolder("runs", "old");
		File latest = tmp.newFolder("runs", "latest");
		FileUtils.writeStringToFile(new File(old, "f.txt"), "other", "UTF-8");
		FileUtils.writeStringToFile(new File(latest, "f.txt"), "same", "UTF-8");
		// The old folder is 60 seconds older, so "latest" is the newest and holds the matching
		// "same" content.
		old.setLastModified(System.currentTimeMillis() - 60000);
		String runs = tmp.getRoot() + "/runs/";
		assertTrue(helper.compareFiles(base + "/f.txt", runs + "LatestFolder/f.txt"));
		helper.compareFolderFiles(base.getPath(), runs);

		// Now "latest" is 120 seconds old, so "old", with "other", becomes the newest folder and
		// both comparisons must fail.
		latest.setLastModified(System.currentTimeMillis() - 120000);
		assertFalse(helper.compareFiles(base + "/f.txt", runs + "LatestFolder/f.txt"));
		try {
			helper.compareFolderFiles(base.getPath(), runs);
			fail("different newest folder compared equal");
		} catch (AFTException e) {
		}
	}
}
