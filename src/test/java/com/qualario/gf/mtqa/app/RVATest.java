/*
 * Builds small xlsx workbooks with Apache POI in a temporary folder and checks RVA's comparison
 * and sheet queries against them. It also runs RVA's main method in a separate JVM. Every workbook
 * has one sheet, Summary, whose first row is the header Rule, Value, Severity, Description,
 * followed by one row per rule.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RVATest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final RVA rva = new RVA();

	/** Writes sheet "Summary": a header row holding "Severity", then one row per rule. */
	private File workbook(File file, String... rows) throws Exception {
		// mkdirs is needed for workbooks placed in nested folders, as in the main-method test.
		file.getParentFile().mkdirs();
		XSSFWorkbook book = new XSSFWorkbook();
		XSSFSheet sheet = book.createSheet("Summary");
		String[] all = new String[rows.length + 1];
		all[0] = "Rule,Value,Severity,Description";
		System.arraycopy(rows, 0, all, 1, rows.length);
		for (int i = 0; i < all.length; i++) {
			Row row = sheet.createRow(i);
			// Empty pieces between commas get no cell, so the row R2,,LOW,second has no cell at
			// index 1.
			String[] cells = all[i].split(",");
			for (int j = 0; j < cells.length; j++) {
				if (!cells[j].isEmpty()) {
					row.createCell(j).setCellValue(cells[j]);
				}
			}
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			book.write(out);
		}
		return file;
	}

	@Test
	public void compareTwoXLSXFilesFindsOneDifferingCell() throws Exception {
		String a = workbook(tmp.newFile("a.xlsx"), "R1,10,HIGH,first", "R2,20,LOW,second").getPath();
		String same = workbook(tmp.newFile("b.xlsx"), "R1,10,HIGH,first", "R2,20,LOW,second").getPath();
		String other = workbook(tmp.newFile("c.xlsx"), "R1,10,HIGH,first", "R2,21,LOW,second").getPath();
		assertTrue(rva.compareTwoXLSXFiles(a, same, "Severity"));
		// The two files differ only in the Value of R2, 20 against 21.
		assertFalse(rva.compareTwoXLSXFiles(a, other, "Severity"));
		// rows shorter than four cells
		String shortRows = workbook(tmp.newFile("d.xlsx"), "R1", "R2").getPath();
		// Rows holding just a rule name have no Severity cell at all, and identical files of such
		// rows must still compare as equal.
		assertTrue(rva.compareTwoXLSXFiles(shortRows, workbook(tmp.newFile("e.xlsx"), "R1", "R2").getPath(), "Severity"));
	}

	@Test
	public void sheetQueries() throws Exception {
		XSSFSheet sheet = rva.getSheet(workbook(tmp.newFile("Summary.xlsx"), "R1,10,HIGH,first", "R2,,LOW,second").getPath());
		// getColumnData includes the header cell, and the missing Value cell of R2 reads as EMPTY.
		assertEquals(Arrays.asList("Severity", "HIGH", "LOW"), rva.getColumnData(sheet, "Severity"));
		assertEquals(Arrays.asList("Value", "10", "EMPTY"), rva.getColumnData(sheet, "Value"));
		assertEquals(3, rva.getColumnNumber(sheet, "Description"));
		assertEquals(2, rva.getRowNumbers(sheet));
		assertEquals(3, rva.getColumnCount(sheet, "Value"));
		Map<String, Map<String, String>> data = rva.getSheetData(sheet, "Rule");
		// getSheetData keys rows and columns by their index as text; row 2 has three entries
		// because its empty Value cell was never created.
		assertEquals("R1", data.get("1").get("0"));
		assertEquals("first", data.get("1").get("3"));
		assertEquals(3, data.get("2").size());
	}

	@Test
	public void mainComparesTheWorkbooksItNames() throws Exception {
		// The path resolves under the temporary root, and the child JVM runs with that root as its
		// working directory, so main finds both workbooks at the path it names.
		File dir = new File(tmp.getRoot(), "C:/Documents and Settings/testuser/Desktop/test");
		workbook(new File(dir, "BeforeSignOff2013_08_14_172611_Old.xlsx"), "R1,10,HIGH,first");
		workbook(new File(dir, "BeforeSignOff2013_08_16_181040_New.xlsx"), "R1,11,HIGH,first");
		Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), RVA.class.getName())
				.directory(tmp.getRoot()).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor();
		// The two workbooks differ in the Value of R1, 10 against 11, so main prints false.
		assertEquals("false", out.trim());
	}
}
