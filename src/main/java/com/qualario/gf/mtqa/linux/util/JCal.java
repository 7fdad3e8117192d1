package com.qualario.gf.mtqa.linux.util;

import com.qualario.util.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;

/**
 * Runs on the application server:
 * JCal getFileCount file prints how many entries the JCAL properties file configures (0 when it
 * is missing or empty);
 * JCal fileCompare dirA dirB prints "true" when both folders hold the same file names with the
 * same content;
 * JCal compareFiles fileA fileB prints "true" when both files have the same content.
 */
public class JCal {

	public static void main(String[] args) throws Exception {
		// An unknown command prints nothing.
		if(args[0].equals(Constants.GET_JCAL_FILECOUNT)){
			Properties prop = new Properties();
			File file = new File(args[1]);
			// A missing path or a folder is not an error here: prop stays empty and 0 is printed.
			if(file.isFile()){
				try(FileInputStream in = new FileInputStream(file)){
					prop.load(in);
				}
			}
			System.out.println(prop.size());
		}else if(args[0].equals(Constants.JCAL_FOLDER_FILES_COMPARE)){
			// list() returns null when the path is not a readable folder, and either side being
			// null prints false.
			String[] namesA = new File(args[1]).list();
			String[] namesB = new File(args[2]).list();
			boolean equal = namesA!=null && namesB!=null;
			if(equal){
				// Sorting makes the result independent of listing order. Once the sorted names are
				// equal, namesA[i] exists in both folders.
				Arrays.sort(namesA);
				Arrays.sort(namesB);
				equal = Arrays.equals(namesA, namesB);
				for(int i=0; equal && i<namesA.length; i++){
					equal = sameContent(new File(args[1], namesA[i]), new File(args[2], namesA[i]));
				}
			}
			System.out.println(equal);
		}else if(args[0].equals(Constants.JCAL_COMPARE_FILES)){
			System.out.println(sameContent(new File(args[1]), new File(args[2])));
		}
	}

	private static boolean sameContent(File a, File b) throws Exception {
		// A subfolder is not a file, so a folder holding subfolders never compares equal.
		return a.isFile() && b.isFile() && Arrays.equals(Files.readAllBytes(a.toPath()), Files.readAllBytes(b.toPath()));
	}
}
