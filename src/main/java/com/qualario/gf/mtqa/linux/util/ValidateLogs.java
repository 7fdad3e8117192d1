package com.qualario.gf.mtqa.linux.util;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Runs on the application server: ValidateLogs log startDateTime text dateFormat flag.
 * Prints "true" when a log line stamped at or after startDateTime contains the text, else
 * "false". A flag of "true" makes the search ignore case.
 */
public class ValidateLogs {

	public static void main(String[] args) throws Exception {
		// Any flag other than "true" (case and spaces ignored) keeps the search case-sensitive.
		boolean ignoreCase = args[4].trim().equalsIgnoreCase("true");
		String text = ignoreCase ? args[2].toLowerCase() : args[2];
		boolean found = false;
		// There is no end bound: every line from startDateTime to the end of the log is searched.
		for(String line : linesBetween(Files.readAllLines(Paths.get(args[0])), args[1], null, args[3])){
			if((ignoreCase ? line.toLowerCase() : line).contains(text)){
				found = true;
				break;
			}
		}
		System.out.println(found);
	}

	/**
	 * Lines whose leading timestamp (in dateFormat) lies between start and end (end may be null).
	 * A line without a timestamp belongs to the stamped line above it. With no dateFormat a line's
	 * time cannot be told, so every line counts.
	 */
	static List<String> linesBetween(List<String> lines, String start, String end, String dateFormat) throws Exception {
		if(dateFormat.trim().isEmpty()){
			return lines;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		// A start or end that does not parse throws ParseException and aborts the run.
		Date from = sdf.parse(start.trim());
		Date to = end==null ? null : sdf.parse(end.trim());
		List<String> result = new java.util.ArrayList<String>();
		Date stamp = null;
		for(String line : lines){
			// Parses only a prefix of the line. A line that does not start with dateFormat gives
			// null and keeps the previous stamp.
			Date date = sdf.parse(line, new ParsePosition(0));
			if(date!=null){
				stamp = date;
			}
			// Lines before the first stamped line have no stamp and are dropped. Both bounds are
			// inclusive.
			if(stamp!=null && !stamp.before(from) && (to==null || !stamp.after(to))){
				result.add(line);
			}
		}
		return result;
	}
}
