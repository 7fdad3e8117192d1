/*
 * Writes a formula into a copy of a text template, then passes a file copy, a launch command, a
 * log backup and a file-count query to inherited Helper methods, with paths and commands read from
 * the shared properties instance. uploadTestFile() copies the file that updateFormula(String)
 * writes, so the formula has to be written before that copy is made.
 */
package com.qualario.gf.mtqa.app;

import com.qualario.aft.Reporting.ReportGenerator;
import com.qualario.aft.exception.AFTException;
import com.qualario.util.Helper;
import com.qualario.util.ReadPropertyFiles;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JCal extends Helper {

	private ReadPropertyFiles rp = ReadPropertyFiles.getInstance();
	private static Logger log = LoggerFactory.getLogger(JCal.class);

	public void updateFormula(String strFormula) throws AFTException {

		log.info("JCAL -updateFormula" + strFormula);
		updateFormula(rp.getProperty("JcalScourceTemplate"),
				rp.getProperty("JcalDefaultInputFile"), strFormula);
	}

	public void updateFormula(String formulaTemplate, String inputFile,
			String formula) throws AFTException {
		FileWriter writer = null;
		BufferedReader br = null;

		try {
			log.info(formulaTemplate);
			log.info(inputFile);
			br = new BufferedReader(new InputStreamReader(new FileInputStream(formulaTemplate)));
			String line = null;
			// The template is opened first, so a missing template fails before the output file is
			// opened and truncated.
			writer = new FileWriter(new File(inputFile));
			// Every <FORMULA> marker in each line is replaced by the trimmed formula, and each
			// line ends with a newline. For example, the line "x=<FORMULA>;" with the formula "
			// a+b " becomes "x=a+b;".
			while ((line = br.readLine()) != null) {
				// The formula is copied as literal text, so a "$" or "\" in it stays as written.
				writer.append(line.replace("<FORMULA>", formula.trim())
						+ "\n");
			}
		} catch (Exception ex) {
			log.error("Exception occred while updating the forumula: "
					+ ex.getMessage());
			throw new AFTException(ex);
		} finally {
			// Closing the writer first flushes its text to the file. An exception here is thrown
			// as AFTException, replacing any exception from the try block.
			try {
				// If the template or the output file cannot be opened, writer or br is still null
				// here and is not closed.
				if (writer != null)
					writer.close();
				if (br != null)
					br.close();
			} catch (Exception e) {
				log.error("Exception occred while updating the forumula: "
						+ e.getMessage());
				throw new AFTException(e);
			}
		}
	}

	public void runJCAL() throws AFTException {
		// With Jcalpath P and JcalRunCommand C, this builds the single string "cd P;C".
		runCommand(  "cd " +rp.getProperty("Jcalpath")+";"+rp.getProperty("JcalRunCommand"));
	}

	public void uploadTestFile() throws AFTException {
		copyFile(rp.getProperty("JcalDefaultInputFile"), rp.getProperty("JCalInputFilePath"));
	}

	public void uploadTestFile(String scourceTemplate, String destinationFile)
			throws AFTException {
		copyFile(scourceTemplate, destinationFile);
	}

	public void takeLogBackup(String scenario) throws AFTException {
		getFile(rp.getProperty("scenarioBackupFolder"),scenario+"_Backup_Log.txt", rp.getProperty("JCalLogPath"));
		// PASS is reported whenever getFile returns without throwing, naming
		// scenario_Backup_Log.txt under scenarioBackupFolder.
		ReportGenerator.getInstance().reportResult("Log Backup","JCAL log file backup","","App Log backup for Scenario-"+scenario+": "+rp.getProperty("scenarioBackupFolder")+"/"+scenario+"_Backup_Log.txt","PASS",rp.getProperty("scenarioBackupFolder")+"/"+scenario+"_Backup_Log.txt");
	}
	
	public String getFileCount(String file) throws AFTException
	{
		String cmd= "com.qualario.gf.mtqa.linux.util.JCal \"getFileCount\" \""+file+"\"";
		log.info("Command to get the file count from JCal properties: "+cmd);
		// The output is trimmed, and only the exact text "0" is rejected, so any other text is
		// returned as the count, numeric or not.
		String output=executeJavaProgram(cmd).trim();
		if(output.equals("0"))
		{
			throw new AFTException("File is not configured properly....!");
		}
		return output;
	}
}
