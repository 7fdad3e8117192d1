/*
 * Fills in templates by replacing delimited tokens with values from property files.
 * getAllProperties turns a properties file into a trimmed map. Each updateTemplateFile variant
 * builds the tokens as annotation + UPPERCASE KEY + annotation, refreshes REPORTINGTIMESTAMP from
 * genRptTS when that key exists, and writes the result to a target file. updateFolderTemplateFiles
 * drives the map-taking variant over a folder tree. The other two variants read their values file
 * through ReadPropertyFiles, so its singleton must be able to supply
 * template_runtime_properties_path.
 */
package com.qualario.util;

import com.qualario.aft.exception.AFTException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileUtility {
	
	private static Logger log = LoggerFactory.getLogger(FileUtility.class);
	
	/**
	 * Returns a new map from each key of the file to its value, both trimmed. If two keys trim to
	 * the same text, one overwrites the other, and which one survives depends on the enumeration
	 * order. Any read failure is logged and rethrown wrapped in AFTException.
	 */
	public Map<String, String> getAllProperties(String filePath) throws AFTException {
			FileInputStream inputPropertiesFile = null;
			String tmpKey = "";
			String tmpValue = "";
			Map<String, String> propertyMap = new HashMap<String, String>();
			try {
				Properties prop = new Properties();
				inputPropertiesFile = new FileInputStream(
						new File(filePath));
				log.info("Loading properties from "+filePath+"...");
				prop.load(inputPropertiesFile);
				log.info("Properties are loaded successfully");
				Enumeration<Object> keys = prop.keys();
				while (keys.hasMoreElements()) {
					tmpKey = (String) keys.nextElement();
					tmpValue = (String) prop.get(tmpKey);
					propertyMap.put(tmpKey.trim(), tmpValue.trim());
				}
			} catch (Exception e) {
				log.error("Exception occured while loading the property file: "+e.getMessage());
				throw new AFTException(e);
			} finally {
				try {
					// If the file could not be opened the stream is null and is not closed.
					if (inputPropertiesFile != null)
						inputPropertiesFile.close();
				} catch (Exception e) {
					log.error("Exception occured while loading the property file: "+e.getMessage());
					throw new AFTException(e);
				}
			}
			return propertyMap;
	}
	
	/**
	 * Builds a UTC stamp like 2024-03-07T09:05:02.045Z.
	 */
	public String genRptTS() {
		// The UTC calendar makes the fields below, and so the trailing Z, refer to UTC, whatever
		// the JVM's default zone is.
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(new Date());
        String month, date, hour, minute, second, ms;
        //month
        month = (cal.get(Calendar.MONTH)+1)+"";
        // Calendar.MONTH counts from 0, so March gives 2 and then "3", which is padded to "03".
        if (month.length() == 1)
            month = "0" + month;

        //day of month
        date = (cal.get(Calendar.DATE)+"").length() == 1 ? 
        			"0"+cal.get(Calendar.DATE) : cal.get(Calendar.DATE)+"";

        //hour
        hour = (cal.get(Calendar.HOUR_OF_DAY)+"").length() == 1 ? 
    			"0"+cal.get(Calendar.HOUR_OF_DAY) : cal.get(Calendar.HOUR_OF_DAY)+"";

        //minute
        minute = (cal.get(Calendar.MINUTE)+"").length() == 1 ? 
    			"0"+cal.get(Calendar.MINUTE) : cal.get(Calendar.MINUTE)+"";

        //second
        second = (cal.get(Calendar.SECOND)+"").length() == 1 ? 
    			"0"+cal.get(Calendar.SECOND) : cal.get(Calendar.SECOND)+"";

        //ms
        ms = cal.get(Calendar.MILLISECOND)+"";
        // Milliseconds are padded to three digits: 45 becomes "045" and 5 becomes "005"; 123 is
        // kept as it is.
        ms = ms.length() == 3 ? ms : (ms.length() == 2 ? "0" + ms : "00" + ms);

        return cal.get(Calendar.YEAR) + "-" + month + "-" + date + "T" + 
                hour + ":" + minute + ":" + second + "." + ms + "Z";
    }
	
	/**
	 * Reads sourcePath, templatePropertiesFilePath and removableFileString from the given config,
	 * then loads the token values and the delimiter from the template properties file. sourcePath
	 * must be an existing directory.
	 */
	public void updateFolderTemplateFiles(String filePath) throws AFTException{
		Map<String, String> propFile = getAllProperties(filePath);
		String sourcePath = propFile.get("sourcePath");
		String templatePropertiesFilePath = propFile.get("templatePropertiesFilePath");
		String removableFileString = propFile.get("removableFileString");
		
		Map<String, String> propMap = getAllProperties(templatePropertiesFilePath);
		String replaceAnnontation = propMap.get("templateReplaceAnnotation");
		propMap.remove(replaceAnnontation);
		
		File folderPath = new File(sourcePath);
		System.out.println("Verifying for the files in: "+folderPath.getAbsolutePath());
		File[] folderList = folderPath.listFiles();
		
		// Only one level is scanned: files lying directly in sourcePath and anything nested deeper
		// than its immediate subfolders are not processed.
		for(File subFolder : folderList){
			if(subFolder.isDirectory()){
				File[] templates = subFolder.listFiles();
				for(File template : templates){
					// Only files whose name contains the marker are rendered. Each output goes
					// beside its template, with every occurrence of the marker removed from the
					// name; for example, with marker "_tpl", "job_tpl.xml" produces "job.xml".
					if(template.getName().contains(removableFileString)){
						try{
							// The same propMap is passed for every file, and updateTemplateFile
							// may change it. A failure on one file is logged, and the loop goes on
							// to the next one.
							if(updateTemplateFile(propMap, template.getPath(), template.getParent(), template.getName().replace(removableFileString, ""), replaceAnnontation)){
								log.info("updateFolderTemplateFiles: "+template.getParent()+"/"+template.getName().replace(removableFileString, "")+" updated successfully");
							} else{
								log.error("updateFolderTemplateFiles: "+template.getParent()+"/"+template.getName().replace(removableFileString, "")+" not updated");
							}
						} catch (Exception e) {
							log.error("updateFolderTemplateFiles: "+sourcePath+"/"+template.getName()+" not updated. Exception is: "+e.getMessage());
						}
					}
				}
			}
		}
	}
	
	/**
	 * The output is written to targetPath/fileName and overwrites any existing file. Any exception
	 * is printed, and the method then returns false instead of throwing.
	 */
	public boolean updateTemplateFile(Map<String, String> propMap, String srcFile, String targetPath, String fileName, String replaceAnnontation){
		try{
			// This mutates the caller's map, so each rendered file gets a new timestamp and the
			// caller sees the last one.
			if(propMap.containsKey("REPORTINGTIMESTAMP")){
				propMap.put("REPORTINGTIMESTAMP", genRptTS());
			}
			// An empty name or "EMPTY" falls back to the source file's own name. With targetPath
			// set to the source's folder, this writes over the template itself.
			if(fileName.isEmpty() || fileName.trim().equalsIgnoreCase("EMPTY")){
				fileName = new File(srcFile).getName();
			}
			
			Set<String> keys = propMap.keySet();
			String token = "";
			// The file is read whole into memory as UTF-8. Each key then replaces its token once,
			// so a value that contains another key's token may itself be replaced, depending on
			// the key order.
			String fileContent = FileUtils.readFileToString(new File(srcFile), "UTF-8");
			for(String key : keys){
				// The key is upper-cased for the token, so template tokens must be upper case.
				// The token is used as a regular expression, so characters such as $, \ or . in it
				// are interpreted; the value is copied literally.
				token = replaceAnnontation+key.trim().toUpperCase()+ replaceAnnontation;
				fileContent = fileContent.replaceAll(token, Matcher.quoteReplacement(propMap.get(key)));
			}
			BufferedWriter writer = new BufferedWriter(new FileWriter(targetPath+"/"+fileName));
            writer.write(fileContent );
            writer.close();
            return true;
		} catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Renders the file in place, replacing its contents with the substituted text. The values come
	 * from the file named by template_runtime_properties_path, which is reloaded on every call.
	 */
	public boolean updateTemplateFile(String filePath){
		try{
			Map<String, String> propMap = getAllProperties(ReadPropertyFiles.getInstance().getProperty("template_runtime_properties_path"));
			String replaceAnnontation = propMap.get("templateReplaceAnnotation");
			if(propMap.containsKey("REPORTINGTIMESTAMP")){
				propMap.put("REPORTINGTIMESTAMP", genRptTS());
			}
			Set<String> keys = propMap.keySet();
			String token = "";
			String fileContent = FileUtils.readFileToString(new File(filePath), "UTF-8");
			for(String key : keys){
				token = replaceAnnontation+key.trim().toUpperCase()+ replaceAnnontation;
				fileContent = fileContent.replaceAll(token, Matcher.quoteReplacement(propMap.get(key)));
			}
			BufferedWriter writer = new BufferedWriter(new FileWriter(filePath));
            writer.write(fileContent );
            writer.close();
            return true;
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Loads the same runtime values as the single-argument variant but leaves the template
	 * unchanged. If destinationFolderPath is an existing directory, the output goes inside it
	 * under the template's name; otherwise the path is taken as the output file itself.
	 */
	public boolean updateTemplateFile(String templateFilePath, String destinationFolderPath){
		try{
			
			
			File templateF = new File(templateFilePath);
			
			File destinationF = new File(destinationFolderPath);
			// For example, "/tmp/t/a.txt" into the existing folder "/tmp/out" writes
			// "/tmp/out/a.txt", while "/tmp/out/b.txt" is written as given.
			if(destinationF.isDirectory()){
				destinationFolderPath = destinationFolderPath+"/"+templateF.getName();
			}
			
			Map<String, String> propMap = getAllProperties(ReadPropertyFiles.getInstance().getProperty("template_runtime_properties_path"));
			String replaceAnnontation = propMap.get("templateReplaceAnnotation");
			if(propMap.containsKey("REPORTINGTIMESTAMP")){
				propMap.put("REPORTINGTIMESTAMP", genRptTS());
			}
			Set<String> keys = propMap.keySet();
			String token = "";
			String fileContent = FileUtils.readFileToString(templateF, "UTF-8");
			for(String key : keys){
				token = replaceAnnontation+key.trim().toUpperCase()+ replaceAnnontation;
				fileContent = fileContent.replaceAll(token, Matcher.quoteReplacement(propMap.get(key)));
			}
			BufferedWriter writer = new BufferedWriter(new FileWriter(destinationFolderPath));
            writer.write(fileContent );
            writer.close();
            return true;
		}catch (Exception e){
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Entry point that renders the folder tree described by ./config/Template.config and prints
	 * any failure.
	 */
	public static void main(String[] args) throws Exception {
		try {
			new FileUtility().updateFolderTemplateFiles("./config/Template.config");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
