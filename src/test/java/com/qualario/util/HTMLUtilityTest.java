/*
 * Checks HTMLUtility's upload and terminate keywords. Each upload answers true for an existing CSV
 * file and false for a missing path, and terminateSpec answers true only when it removed records
 * of exactly that spec id.
 */
package com.qualario.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HTMLUtilityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final HTMLUtility html = new HTMLUtility();

	@Test
	public void everyUploadIsTrueForAFileAndFalseForAMissingOne() throws Exception {
		File file = tmp.newFile("upload.csv");
		Files.writeString(file.toPath(), "UPLOADTEST,autoTest\n");
		String missing = new File(tmp.getRoot(), "missing.csv").getPath();
		assertTrue(html.uploadSpecLimits(file.getPath()));
		assertFalse(html.uploadSpecLimits(missing));
		assertTrue(html.uploadResponsiblePD(file.getPath()));
		assertFalse(html.uploadResponsiblePD(missing));
		assertTrue(html.uploadGenericKeys(file.getPath()));
		assertFalse(html.uploadGenericKeys(missing));
		assertTrue(html.uploadChamberFilter(file.getPath()));
		assertFalse(html.uploadChamberFilter(missing));
		assertTrue(html.uploadAutoCharting(file.getPath()));
		assertFalse(html.uploadAutoCharting(missing));
		assertTrue(html.uploadFutureHold(file.getPath()));
		assertFalse(html.uploadFutureHold(missing));
		assertTrue(html.uploadMonitorSpec(file.getPath()));
		assertFalse(html.uploadMonitorSpec(missing));
	}

	@Test
	public void terminateSpecIsTrueOnlyWhenRecordsOfThatIdWereRemoved() throws Exception {
		// nanoTime makes the spec id unique per run, so records left by earlier runs cannot turn
		// the first terminate false or the second true.
		String specId = "SPEC." + System.nanoTime();
		File limits = tmp.newFile("limits.csv");
		Files.writeString(limits.toPath(), specId + ",THK,90,110\n" + specId + ",RES,1,2\nOTHER,THK,1,2\n");
		assertTrue(html.uploadSpecLimits(limits.getPath()));
		assertTrue(html.terminateSpec(specId));
		assertFalse(html.terminateSpec(specId));
		// SPEC is a prefix of the id yet removes nothing, so ids are compared whole.
		assertFalse(html.terminateSpec("SPEC"));
		// A hundred identical rows are uploaded and then removed by a single terminate call.
		Files.writeString(limits.toPath(), (specId + ",THK,90,110\n").repeat(100));
		assertTrue(html.uploadSpecLimits(limits.getPath()));
		assertTrue(html.terminateSpec(specId));
	}
}
