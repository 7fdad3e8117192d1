/*
 * Lazily created singleton that holds one Properties set shared by all callers. The first
 * getInstance loads ./resource/GlobalFoundries/gf.properties. loadPropertyFile(String) merges
 * another file into the same set, and getProperty and setProperty read and change it in memory.
 * Other utilities read their URLs, MQ settings and template paths through this instance.
 */
package com.qualario.util;

import com.qualario.aft.exception.AFTException;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReadPropertyFiles {

	private Properties gfProperties;
	/**
	 * Created on the first getInstance call and kept for the life of the JVM.
	 */
	private static ReadPropertyFiles readPropFiles = null;
	
	private static Logger log = LoggerFactory.getLogger("TEST");
	
	/**
	 * A load failure is only logged. The instance is still created, with whatever properties were
	 * read before the failure, possibly none.
	 */
	private ReadPropertyFiles(){
		try {
			loadPropertyFile();
		} catch (Exception e) {
			log.error("Unable to load the file: " + e.getMessage());
		}
	}
	
	public static ReadPropertyFiles getInstance(){
		if(readPropFiles == null){
			readPropFiles = new ReadPropertyFiles();
		}
		return readPropFiles;
	}
	
	public void loadPropertyFile() throws AFTException{
		FileInputStream inputPropertiesFile = null;
		try {
			// Replacing the set here discards anything earlier loaded or set, so calling this
			// again resets the instance to the base file.
			gfProperties = new Properties();
			 String propFileName = "./resource/GlobalFoundries/gf.properties";
			inputPropertiesFile = new FileInputStream(propFileName);
			log.info("Loading properties from "+propFileName+"...");
			gfProperties.load(inputPropertiesFile);
			log.info("Properties are loaded successfully");
		} catch (Exception e) {
			log.error("Exception occured while loading the property file: "+e.getMessage());
			throw new AFTException(e);
		} finally {
			try {
				if (inputPropertiesFile != null)
					inputPropertiesFile.close();
			} catch (Exception e) {
				log.error("Exception occured while loading the property file: "+e.getMessage());
				throw new AFTException(e);
			}
		}
	}
	
	/**
	 * Adds to the current set instead of replacing it: keys in this file override earlier values,
	 * and all other keys stay.
	 */
	public void loadPropertyFile(String filePath) throws AFTException{
		FileInputStream inputPropertiesFile = null;
		try {
			inputPropertiesFile = new FileInputStream(filePath);
			log.info("Loading properties from "+filePath+"...");
			gfProperties.load(inputPropertiesFile);
			log.info("Properties are loaded successfully");
		} catch (Exception e) {
			log.error("Exception occured while loading the property file: "+e.getMessage());
			throw new AFTException(e);
		} finally {
			try {
				if (inputPropertiesFile != null)
					inputPropertiesFile.close();
			} catch (Exception e) {
				log.error("Exception occured while loading the property file: "+e.getMessage());
				throw new AFTException(e);
			}
		}
	}
	
	public String getProperty(String key) {
		log.info("Getting the property "+key+" from loaded property file");
		// The value is returned trimmed. The key must be present, because a missing key gives
		// null, and trimming it throws.
		return gfProperties.getProperty(key).trim();
	}
	
	public void setProperty(String key, String val){
		gfProperties.setProperty(key, val);
	}

	/**
	 * Returns the matching key names, not their values, in the Properties' enumeration order,
	 * which is not sorted. An empty prefix matches every key.
	 */
	public List<String> getPropertiesWithName(String matchVar) {
		Enumeration<Object> keys = gfProperties.keys();
		List<String> properties = new ArrayList<String>();
		String key = "";
		while (keys.hasMoreElements()) {
			key = keys.nextElement().toString();
			if (key.startsWith(matchVar)) {
				properties.add(key);
			}
		}
		return properties;
	}
}
