/*
 * Runs from the command line to copy files named in properties into a backup folder for today's
 * date. It loads properties from args[0] or a default path, builds rootPath/dd.MM.yyyy, and only
 * when that folder is new creates it, opens the Helper connection, fetches each file named by a
 * backupFilePath property, then closes the connection.
 */
package com.qualario.util;

import com.qualario.aft.exception.AFTException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TakePropertiesBackup {

	private static Logger log = LoggerFactory.getLogger(TakePropertiesBackup.class);

	private TakePropertiesBackup() {
	}

	public static void main(String[] args) throws AFTException {

		Helper helper = new Helper();
		String fileName = "./resource/ExampleClient/etest.properties";

		if (args.length != 0) {
			fileName = args[0].trim();
		}
		helper.loadProperties(fileName);

		log.info("Backup property files started");
		SimpleDateFormat dateFormatter = new SimpleDateFormat("dd.MM.yyyy");
		String backUpfolderName = dateFormatter.format(new Date());
		String rootPath = ReadPropertyFiles.getInstance().getProperty("backupFilesRootPath");
		File dateFolder = new File(rootPath + "/" + backUpfolderName);
		log.info("Started files backup to: " + rootPath + "/" + backUpfolderName);
		// An existing folder for today skips everything, so a second run on the same day copies
		// nothing.
		if (!dateFolder.exists()) {
			dateFolder.mkdirs();

			Iterator iterator = ReadPropertyFiles.getInstance().getPropertiesWithName("backupFilePath").iterator();

			helper.openConnection();
			while (iterator.hasNext()) {
				// A failing file is logged and skipped, and the loop moves on to the rest.
				try {

				String tempBackupFile = ReadPropertyFiles.getInstance().getProperty(iterator.next().toString());
				log.info("Copy file: " + tempBackupFile);
				helper.getFile(rootPath + "/" + backUpfolderName, tempBackupFile);

			} catch (Exception e) {
				log.error("Exception while copying file: " + e.getMessage());
			}

			}
			helper.closeConnection();
		}
	}
}
