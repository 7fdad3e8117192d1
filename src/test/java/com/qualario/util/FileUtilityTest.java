/*
 * Checks FileUtility's property reading and template rendering against temporary files and the
 * config folder. Placeholders between delimiters are filled from a map or from runtime properties,
 * and the result is written under a new name, into a folder, or back over the source.
 */
package com.qualario.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final FileUtility fileUtility = new FileUtility();

	/**
	 * Writes the text as UTF-8 and returns the same file so that calls can be nested.
	 */
	private File write(File file, String text) throws Exception {
		FileUtils.writeStringToFile(file, text, "UTF-8");
		return file;
	}

	@Test
	public void getAllPropertiesTrimsKeysAndValues() throws Exception {
		Map<String, String> map = fileUtility.getAllProperties(write(tmp.newFile("t.properties"), "a = 1 \nb=two\n").getPath());
		assertEquals("1", map.get("a"));
		assertEquals("two", map.get("b"));
	}

	@Test
	public void updateTemplateFileWithMapNamesTheOutput() throws Exception {
		// Map keys match placeholders regardless of case, so lotId fills LOTID. Values with $ and
		// a backslash are copied literally. REPORTINGTIMESTAMP is filled with the current UTC time
		// in ISO form with milliseconds, not with the map's x.
		File src = write(tmp.newFile("lot_Template.txt"), "LOT=##LOTID##$##COST## AT ##REPORTINGTIMESTAMP##");
		Map<String, String> map = new HashMap<String, String>();
		map.put("lotId", "L1");
		map.put("cost", "$5\\");
		map.put("REPORTINGTIMESTAMP", "x");
		assertTrue(fileUtility.updateTemplateFile(map, src.getPath(), tmp.getRoot().getPath(), "lot.txt", "##"));
		String out = FileUtils.readFileToString(new File(tmp.getRoot(), "lot.txt"), "UTF-8");
		assertTrue(out, out.matches("LOT=L1\\$\\$5\\\\ AT \\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"));
		// EMPTY keeps the source name, so the template itself is rendered
		assertTrue(fileUtility.updateTemplateFile(map, src.getPath(), tmp.getRoot().getPath(), "EMPTY", "##"));
		assertTrue(FileUtils.readFileToString(src, "UTF-8").startsWith("LOT=L1"));
		// A missing source gives false rather than an exception.
		assertFalse(fileUtility.updateTemplateFile(map, "missing.txt", tmp.getRoot().getPath(), "x", "##"));
	}

	@Test
	public void updateTemplateFileFromRuntimeProperties() throws Exception {
		// template_runtime_properties_path names ./config/template.properties
		File inPlace = write(tmp.newFile("inplace.txt"), "@@LOTID@@");
		// The one-argument form renders in place, using @@ delimiters and the runtime template
		// properties.
		assertTrue(fileUtility.updateTemplateFile(inPlace.getPath()));
		assertEquals("MTQA001.000", FileUtils.readFileToString(inPlace, "UTF-8"));

		File template = write(tmp.newFile("t.txt"), "@@PRODUCTID@@");
		File folder = tmp.newFolder("out");
		// A folder target keeps the template's name; a file path target uses its own name.
		assertTrue(fileUtility.updateTemplateFile(template.getPath(), folder.getPath()));
		assertEquals("PROD-A.01", FileUtils.readFileToString(new File(folder, "t.txt"), "UTF-8"));
		assertTrue(fileUtility.updateTemplateFile(template.getPath(), folder.getPath() + "/named.txt"));
		assertEquals("PROD-A.01", FileUtils.readFileToString(new File(folder, "named.txt"), "UTF-8"));
	}

	@Test
	public void mainRendersTheShippedFolderTemplates() throws Exception {
		// lot.txt is deleted before and after, so the check sees only what main wrote; TIME=20 is
		// the start of a four-digit year.
		File out = new File("config/templates/etest/lot.txt");
		out.delete();
		FileUtility.main(new String[0]);
		String text = FileUtils.readFileToString(out, "UTF-8");
		assertTrue(text, text.startsWith("LOT=MTQA001.000\nPRODUCT=PROD-A.01\nTIME=20"));
		assertTrue(new File("config/templates/etest/lot_Template.txt").exists());
		out.delete();
	}
}
