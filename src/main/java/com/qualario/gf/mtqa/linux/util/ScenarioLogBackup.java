package com.qualario.gf.mtqa.linux.util;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Runs on the application server: ScenarioLogBackup start end log dateFormat.
 * Prints the log's lines stamped from start to end (both in dateFormat).
 */
public class ScenarioLogBackup {

	public static void main(String[] args) throws Exception {
		// The log path is the third argument here, unlike in ValidateLogs. An empty dateFormat
		// prints every line.
		for(String line : ValidateLogs.linesBetween(Files.readAllLines(Paths.get(args[2])), args[0], args[1], args[3])){
			System.out.println(line);
		}
	}
}
