package com.qualario.gf.mtqa.app;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RVA {

	protected static Logger log = LoggerFactory.getLogger(RVA.class);

	public XSSFSheet getSheet(String path) throws Exception {

		File file = new File(path);
		// The sheet name is taken from the file name, for example "Summary.xlsx" gives "Summary".
		// If no sheet has that name, the first sheet is used instead.
		String sheetName = file.getName().trim().replace(".xlsx", "").replace(
				".XLSX", "");
		FileInputStream fis = new FileInputStream(path);
		XSSFWorkbook book = new XSSFWorkbook(fis);
		XSSFSheet sheet = book.getSheet(sheetName);
		if (null == sheet) {
			// The fallback reads the file a second time, and neither stream is closed here.
			sheet = new XSSFWorkbook(new FileInputStream(path)).getSheetAt(0);
		}
		return sheet;
	}

	/**
	 * Rows are collected only after the first cell containing startCellValue is found. The rest of
	 * that row is skipped, so the header row itself is never included. Rows with no cells are
	 * dropped.
	 */
	public List<List<String>> getXLData(XSSFSheet sheet, String startCellValue) {
		Iterator<Row> rowIterator = sheet.iterator();
		boolean start = false;
		List<List<String>> excel = new ArrayList<List<String>>();
		while (rowIterator.hasNext()) {
			// For each row, iterate through all the columns
			Row row = rowIterator.next();
			Iterator<Cell> cellIterator = row.iterator();
			List<String> rowData = new ArrayList<String>();

			while (cellIterator.hasNext()) {
				Cell cell = cellIterator.next();
				if (start) {
					// adding each cell value to an array list
					rowData.add(getValue(cell));
				}
				if (!start) {
					if (getValue(cell).contains(startCellValue)) {
						start = true;
						break;
					}
				}
			}
			if (rowData.size() > 0) {
				excel.add(rowData);
			}
		}
		log.debug("Excel data is:" + excel);
		return excel;
	}

	/**
	 * Returns rows from the first one matching pass until the next row whose first cell is not
	 * "Empty". A pass with fewer than four cells matches on column 0 only. Otherwise columns 0, 2
	 * and 3 must all contain the corresponding values of pass.
	 */
	public List<String[]> getRequiredData(List<List<String>> excel,
			List<String> pass) {
		List<String[]> requiredData = new ArrayList<String[]>();
		boolean start = false;
		boolean keepGoing = true;
		for (int i = 0; i < excel.size() && keepGoing; i++) {
			List<String> row = excel.get(i);
			// This branch is the stop condition: after the block starts, any row not starting with
			// "Empty" ends it and is not added.
			if (start && !row.get(0).equalsIgnoreCase("Empty")) {
				start = true;
				keepGoing = false;
			} else {
				try {
					if (!start && pass.size() < 4) {
						if (!start && row.get(0).contains(
								pass.get(0))) {
							start = true;
						}
					} else if (!start && row.get(0).contains(
							pass.get(0))
							&& row.get(2).contains(pass.get(2))
							&& row.get(3).contains(pass.get(3))) {
						start = true;
					}
				} catch (Exception e) {
				}

				if (start) {
					requiredData.add(row.toArray(new String[row.size()]));
				}

			}
		}
		log.debug("Getting required data is:" + requiredData);
		return requiredData;
	}

	public boolean compareTwoXLSXFiles(String file1Path, String file2Path,
			String key) {
		StringBuffer finalResult = new StringBuffer();
		try {

			// Getting two excel sheets and data.
			XSSFSheet sheet1 = getSheet(file1Path);
			XSSFSheet sheet2 = getSheet(file2Path);
			List<List<String>> rvaSumary1 = getXLData(sheet1, key);
			List<List<String>> rvaSumary2 = getXLData(sheet2, key);

			// comparing two sheets
			if (rvaSumary1.size() == rvaSumary2.size()) {
				log
						.info("The files " + file1Path + " and " + file2Path
								+ " have same number of rows");
			} else {
				log
						.warn("The files " + file1Path + " and " + file2Path
								+ " does not have same number of rows");
			}

			// For each non-"Empty" row of the first file, the block starting there is extracted
			// from both files and compared. The break means only the first cell of the row drives
			// the inner loop.
			for (int i = 0; i < rvaSumary1.size(); i++) {
				List<String> row = rvaSumary1.get(i);
				for (int j = 0; j < row.size(); j++) {
					List<String[]> file1 = null;
					List<String[]> file2 = null;

					if (row.get(0).equalsIgnoreCase("Empty")) {
						continue;
					}
					try {
						file1 = getRequiredData(rvaSumary1, row);
						file2 = getRequiredData(rvaSumary2, row);
						finalResult.append(compareData(file1, file2));
						break;
					} catch (Exception e) {
						log.error("Exception is: " + e.getMessage());
						// file1 or file2 may still be null here if the extraction itself failed.
						if (!file1.isEmpty() || !file2.isEmpty()) {
							finalResult.append("Difference found: "
									+ e.getMessage());
						}
						break;
					}
				}
			}
		} catch (Exception e) {
			log.error("Exception is: " + e.getMessage());
			return false;
		}
		// The files count as equal only when no "Difference found" text was collected. Any
		// exception while reading returns false.
		if (!finalResult.toString().contains("Difference found")) {
			log.info("The result is: " + finalResult.toString());
			return true;
		} else {
			log.warn("The result is: " + finalResult.toString());
			return false;
		}
	}

	/**
	 * Expects at least one row in file1. Its fourth cell, or its last one in a shorter row, is the
	 * rule label. Rows of different widths are not compared cell by cell.
	 */
	public String compareData(List<String[]> file1, List<String[]> file2) {
		StringBuffer result = new StringBuffer();
		if (file1.size() == file2.size()) {
			log.info(file1.get(0)[Math.min(3, file1.get(0).length - 1)] + " for the rule the row size is same: ");
			log.info("Verifying the data....");
		} else {
			log.error(file1.get(0)[Math.min(3, file1.get(0).length - 1)]
					+ " for the rule the row size is not same: ");
			log.info("Verifying the data....");
		}
		int rows;
		if (file1.size() >= file2.size()) {
			rows = file1.size();
		} else {
			rows = file2.size();
		}
		// rows is the larger of the two sizes, so unequal sizes make get(i) throw.
		// compareTwoXLSXFiles turns that exception into a difference.
		for (int i = 0; i < rows; i++) {
			String[] f1Rows = file1.get(i);
			String[] f2Rows = file2.get(i);
			if (f1Rows.length == f2Rows.length) {
				for (int j = 0; j < f2Rows.length; j++) {
					if (!f1Rows[j].equalsIgnoreCase(f2Rows[j])) {
						result.append("Difference found: " + f1Rows[j] + " and "
								+ f2Rows[j]);
					}
				}
			}
		}

		log.debug("Compare data is:" + result);
		return result.toString();
	}

	/**
	 * Finds the first cell containing columnValue, then collects that column from the header row
	 * onward, including the header cell itself. Missing cells give "EMPTY".
	 */
	public List<String> getColumnData(XSSFSheet sheet, String columnValue) {
		Iterator<Row> rowIterator = sheet.iterator();
		boolean columnFound = false;
		int columnNumber = 0;
		List<String> colData = new ArrayList<String>();
		while (rowIterator.hasNext()) {

			// For each row, iterate through all the columns
			Row row = rowIterator.next();
			Iterator<Cell> cellIterator = row.iterator();

			// For each column, Checking the column header.
			if (!columnFound) {
				while (cellIterator.hasNext()) {

					// Get cell from the row
					Cell cell = cellIterator.next();

					// getting the column number.
					if (!columnFound) {
						if (getValue(cell).contains(columnValue)) {
							columnFound = true;
							columnNumber = cell.getColumnIndex();
						}
					}
				}
			}

			// every row getting column data
			if (columnFound) {
				Cell cell = row.getCell(columnNumber);
				colData.add(getValue(cell));
			}
		}
		log.debug("Getting column data is:" + colData);
		return colData;
	}

	/**
	 * Only string cells are matched. A return of 0 is the same whether nothing was found or the
	 * match is in column A.
	 */
	public int getColumnNumber(XSSFSheet sheet, String value) {

		Iterator<Row> rowIterator = sheet.iterator();
		while (rowIterator.hasNext()) {

			// For each row, iterate through all the columns
			Row row = rowIterator.next();
			Iterator<Cell> cellIterator = row.iterator();

			while (cellIterator.hasNext()) {

				// Get cell from the row
				Cell cell = cellIterator.next();

				// getting the column number.
				if (cell.getCellType() == Cell.CELL_TYPE_STRING
						&& getValue(cell).contains(value)) {
					log.debug("Getting column number is:" + cell.getColumnIndex());
					return cell.getColumnIndex();
				}
			}
		}
		log.debug("Getting column number is:0");
		return 0;
	}

	/**
	 * Null and blank cells, and any type not handled below, become "EMPTY". Numbers keep double
	 * form, so 5 becomes "5.0". Formula cells return the formula text, not the computed value.
	 */
	public String getValue(Cell cell) {

		if (cell == null) {
			return "EMPTY";
		} else if (cell.getCellType() == Cell.CELL_TYPE_STRING) {
			return cell.getStringCellValue();
		} else if (cell.getCellType() == Cell.CELL_TYPE_NUMERIC) {
			return cell.getNumericCellValue() + "";
		} else if (cell.getCellType() == Cell.CELL_TYPE_FORMULA) {
			return cell.getCellFormula().toString();
		} else if (cell.getCellType() == Cell.CELL_TYPE_ERROR) {
			return cell.getErrorCellValue() + "";
		}
		return "EMPTY";
	}

	/**
	 * Every row gets an entry keyed by its row number. Before startKey is seen, and for rows with
	 * no cells, the entry is empty.
	 */
	public Map<String, Map<String, String>> getSheetData(XSSFSheet sheet,
			String startKey) {
		Iterator<Row> rowIterator = sheet.iterator();
		boolean rowFound = false;
		Map<String, String> rowData = null;
		Map<String, Map<String, String>> sheetData = new HashMap<String, Map<String, String>>();
		while (rowIterator.hasNext()) {
			// For each row, iterate through all the columns
			Row row = rowIterator.next();
			Iterator<Cell> cellIterator = row.iterator();
			rowData = new HashMap<String, String>();
			while (cellIterator.hasNext()) {
				// Get cell from the row
				Cell cell = cellIterator.next();
				if (!rowFound
						&& cell.getCellType() == Cell.CELL_TYPE_STRING
						&& cell.getStringCellValue().contains(startKey)) {
					rowFound = true;
				}

				if (rowFound) {
					rowData.put(cell.getColumnIndex() + "", getValue(cell));
				}
			}
			sheetData.put(row.getRowNum() + "", rowData);
		}
		return sheetData;
	}

	public int getRowNumbers(XSSFSheet sheet) {
		// This is the zero-based index of the last row, not a count, so a sheet with rows 0 to 9
		// returns 9.
		return sheet.getLastRowNum();
	}

	/**
	 * Counts the matching cell plus the cells after it in the first row containing startCell.
	 * Empty cells are skipped by the iterator and are not counted.
	 */
	public int getColumnCount(XSSFSheet sheet, String startCell) {
		Iterator<Row> rowIterator = sheet.iterator();
		boolean rowFound = false;
		int count = 0;
		while (rowIterator.hasNext()) {
			// For each row, iterate through all the columns
			Row row = rowIterator.next();
			Iterator<Cell> cellIterator = row.iterator();
			while (cellIterator.hasNext()) {
				// Get cell from the row
				Cell cell = cellIterator.next();
				if (!rowFound && getValue(cell).contains(startCell)) {
					rowFound = true;
				}

				if (rowFound) {
					count++;
				}
			}
			if (rowFound) {
				log.debug("Getting column count is:" + count);
				return count;
			}
		}
		log.debug("Getting column count is:0");
		return 0;
	}

	public static void main(String[] args) {
		RVA rva = new RVA();
		try {
			System.out
					.println(rva
							.compareTwoXLSXFiles(
									"C:/Documents and Settings/testuser/Desktop/test/BeforeSignOff2013_08_14_172611_Old.xlsx",
									"C:/Documents and Settings/testuser/Desktop/test/BeforeSignOff2013_08_16_181040_New.xlsx",
									"Severity"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
