package com.qualario.gf.mtqa.linux.util;

import com.qualario.util.Constants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs on the application server:
 * PropertiesUtil modifyProperties file "key=value\nkey=value" sets those keys (added at the end
 * when missing); PropertiesUtil removeProperties file "key\nkey" removes them. The file's other
 * lines and comments stay. Prints "true" when the file was written.
 */
public class PropertiesUtil {

	public static void main(String[] args) throws Exception {
		Path file = Paths.get(args[1]);
		Map<String, String> keys = new LinkedHashMap<String, String>();
		// Blank entries are skipped. For removal, a key=value entry counts by its key only. A
		// repeated key keeps its last value.
		for(String entry : args[2].split("\n")){
			if(entry.trim().isEmpty())
				continue;
			int i = entry.indexOf('=');
			if(args[0].equals(Constants.MODIFYPROPERTIES) && i<0)
				throw new IllegalArgumentException("Expected key=value: "+entry);
			keys.put((i<0 ? entry : entry.substring(0, i)).trim(), i<0 ? null : entry.substring(i+1).trim());
		}
		List<String> lines = new ArrayList<String>();
		HashSet<String> done = new HashSet<String>();
		for(String line : Files.readAllLines(file)){
			// Splits at the first '=' or ':', so both "a=b" and "a : b" give the key "a".
			String key = line.split("[=:]", 2)[0].trim();
			// Comment lines stay even when they name a key. Every matching line is rewritten or
			// dropped, not just the first.
			if(!line.trim().startsWith("#") && keys.containsKey(key)){
				if(args[0].equals(Constants.MODIFYPROPERTIES))
					lines.add(key+"="+keys.get(key));
				done.add(key);
			}else{
				lines.add(line);
			}
		}
		// Keys that matched no line are appended in the order given, since LinkedHashMap keeps
		// insertion order.
		if(args[0].equals(Constants.MODIFYPROPERTIES)){
			for(Map.Entry<String, String> entry : keys.entrySet())
				if(!done.contains(entry.getKey()))
					lines.add(entry.getKey()+"="+entry.getValue());
		}
		// Rewrites the whole file. A matched key's original separator and spacing become
		// key=value.
		Files.write(file, lines);
		System.out.println(true);
	}
}
