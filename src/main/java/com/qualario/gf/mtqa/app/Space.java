/*
 * Drives a SPACE API server for automated tests: it downloads the client properties file, opens
 * one session, and then looks up, edits, verifies and deletes LDSes, organizational folders, SPC
 * channels, customer fields, valuations, corrective actions and samples through that session.
 * Lookups flow downward. getLDSByName resolves an LDS from a plain name or a "parent/LDS" pair.
 * getParentFolder and getRecursiveFolder walk a slash-separated folder path. getChannel then finds
 * the single LDS folder of the given name and the channel whose name buildChannelName assembles
 * from property templates. Edit methods read a channel config, change one part and store it back
 * with setConfig, while sample readers turn string date bounds into Dates and let
 * getChartAttributeValue map an attribute name to a formatted value. The constructor must finish
 * first, since the lookups rely on the session it stores.
 */
package com.qualario.gf.mtqa.app;

import com.qualario.aft.Reporting.ReportGenerator;
import com.qualario.aft.exception.AFTException;
import com.qualario.util.Helper;
import com.qualario.util.ReadPropertyFiles;
import com.camline.space.api.CommunicationException;
import com.camline.space.api.ControlLimitsConfig;
import com.camline.space.api.CustomerField;
import com.camline.space.api.DataKey;
import com.camline.space.api.ExtractorKey;
import com.camline.space.api.IAlarm;
import com.camline.space.api.ICKC;
import com.camline.space.api.IChart;
import com.camline.space.api.ICorrectiveAction;
import com.camline.space.api.IEventFolder;
import com.camline.space.api.ILDS;
import com.camline.space.api.ILDSFolder;
import com.camline.space.api.IOrganizationalFolder;
import com.camline.space.api.ISPCChannel;
import com.camline.space.api.ISample;
import com.camline.space.api.ISource;
import com.camline.space.api.ISpaceAPISession;
import com.camline.space.api.ISpecChannel;
import com.camline.space.api.ITSG;
import com.camline.space.api.LDSConfig;
import com.camline.space.api.LDSFolderConfig;
import com.camline.space.api.LDSPrerunConfig;
import com.camline.space.api.LDSSettingsConfig;
import com.camline.space.api.MailTemplate;
import com.camline.space.api.SPCChannelConfig;
import com.camline.space.api.SampleViolation;
import com.camline.space.api.ServerException;
import com.camline.space.api.SourceConfig;
import com.camline.space.api.SpaceAPISessionFactory;
import com.camline.space.api.StatisticalConfig;
import com.camline.space.api.Valuation;
import com.camline.space.api.ValuationEventIdentifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Space {
	/**
	 * Session used by the server calls below; it stays null until spaceConn() succeeds, and each
	 * later call to spaceConn() replaces it with a new session.
	 */
	private ISpaceAPISession spaceConn = null;
	private static Logger log = LoggerFactory.getLogger(Space.class);
	/**
	 * These three are filled by getPropertyValues and handed to the session factory in
	 * spaceConn(), so they must be set before a session is opened.
	 */
	private String spUserName = "";
	private String spPassword = "";
	private String spacenavProperties = "";
	/**
	 * Used both to copy the properties file over the helper's connection and, in getLDSByName, to
	 * compare names through verifyContent.
	 */
	private Helper helper = new Helper();

	/**
	 * Parses free-text type and attribute names: callers remove spaces, upper-case the text and
	 * call valueOf, falling back to DEFAULT when no constant matches. DOUBLE and INT choose a
	 * customer field value type; the other constants pick branches in getChartAttributeValue.
	 * Example: "Mean Value" becomes MEANVALUE, while "LotID" becomes DEFAULT and is then looked up
	 * as an extractor or data key.
	 */
	private enum SPACE {

		DOUBLE, EXTERNALCOMMENT, INT, INTERNALCOMMENT, MAX, MEAN, MIN, MEDIAN, MAXVALUE, MEANVALUE, MINVALUE, MEDIANVALUE, CKCMEANUCL, CKCMEANCENTER, CKCMEANLCL, CKCRAWUCL, CKCRAWCENTER, CKCRAWLCL, SIGMAVALUE, SAMPLESIZE, UPPERSPEC, SPECTARGET, LOWERSPEC, RAWVALUE, CKCVIOLATIONTEXTS, VIOLATIONTEXT, CKCVIOLATIONCOMMENT, VIOLATIONCOMMENT, DEFAULT

	}

	/**
	 * The steps run in this order because the session factory needs both the local properties file
	 * that getServerSpaceProperties downloads and the credentials that getPropertyValues reads; a
	 * failure in the download or the session step surfaces as AFTException and no object is
	 * created.
	 */
	public Space() throws AFTException {
		getServerSpaceProperties();
		getPropertyValues();
		spaceConn();
	}

	/**
	 * The session file path joins spacePropLocalPath and spacenavPropFileName with "/", the same
	 * local directory the download writes into. Returns true on every completed call.
	 */
	public boolean getPropertyValues() {
		spUserName = ReadPropertyFiles.getInstance().getProperty("spUserName");
		spPassword = ReadPropertyFiles.getInstance().getProperty("spPassword");
		spacenavProperties = ReadPropertyFiles.getInstance().getProperty("spacePropLocalPath") + "/"
				+ ReadPropertyFiles.getInstance().getProperty("spacenavPropFileName");

		return true;
	}

	public void getServerSpaceProperties() throws AFTException {
		log.info("Loading server space properties....");
		helper.openConnection();
		// closeConnection sits in finally so the connection is closed even when the copy throws;
		// the exception still propagates to the constructor.
		try {
			// Copies spacePropRemoteFilePath/spacenavPropFileName into the spacePropLocalPath
			// directory, the file that getPropertyValues later points the session at.
			helper.getFile(ReadPropertyFiles.getInstance().getProperty("spacePropLocalPath"),
					ReadPropertyFiles.getInstance().getProperty("spacePropRemoteFilePath") + "/"
							+ ReadPropertyFiles.getInstance().getProperty("spacenavPropFileName"));
		} finally {
			helper.closeConnection();
		}
		log.info("Loaded server space properties....");
	}

	/**
	 * Getting the current SPACE connection
	 *
	 * @return Returns current SPACE connection
	 * @throws AFTException
	 */
	public ISpaceAPISession spaceConn() throws AFTException {

		log.info("Get current SPACE session");
		try {
			// A new session is built on every call and stored in spaceConn; any failure is logged
			// and rethrown as AFTException, leaving the previous session in the field.
			spaceConn = SpaceAPISessionFactory.createSpaceAPISession(spUserName, spPassword, spacenavProperties);
		} catch (Exception e) {
			log.error("Exception occured while getting the space connection: " + e.getMessage());
			throw new AFTException(e);
		}

		return spaceConn;
	}

	/**
	 * When no LDS matches, it returns the one-element placeholder { "No LDS" } instead of null, so
	 * getExtractorKeyIndex still loops and yields -1 for any ordinary key name.
	 */
	public String[] getExtractorKeysNames(String ldsName) throws AFTException {

		log.info("Getting extractor key names for LDS: " + ldsName);
		String[] extractorKeyNames = null;

		try {
			ILDS lds = getLDSByName(ldsName);
			if (null != lds)
				extractorKeyNames = lds.getConfig().getExtractorKeyNames();
			else {
				log.error("Unable to find the LDS: " + ldsName);
				extractorKeyNames = new String[] { "No LDS" };
			}
		} catch (Exception e) {
			log.error("Exception occured while getting the extractor keys names: " + e.getMessage());
			throw new AFTException(e);
		}

		return extractorKeyNames;
	}

	/**
	 * Same lookup as getExtractorKeysNames but for data key names, with the same { "No LDS" }
	 * placeholder when the LDS is absent.
	 */
	public String[] getDataKeysNames(String ldsName) throws AFTException {

		log.info("Getting data key names for LDS: " + ldsName);
		String[] dataKeyNames = null;

		try {
			ILDS lds = getLDSByName(ldsName);
			if (null != lds)
				dataKeyNames = lds.getConfig().getDataKeyNames();
			else {
				log.error("Unable to find the LDS: " + ldsName);
				dataKeyNames = new String[] { "No LDS" };
			}
		} catch (Exception e) {
			log.error("Exception occured while getting the extractor keys names: " + e.getMessage());
			throw new AFTException(e);
		}

		return dataKeyNames;
	}

	/**
	 * Case-insensitive linear search that returns the position of the first matching name, or -1.
	 * Example: names {"LotID", "WaferID"} and key "waferid" give 1. Each call fetches the LDS list
	 * from the server again through getExtractorKeysNames.
	 */
	private int getExtractorKeyIndex(String ldsName, String extractorKey) throws AFTException {

		log.info("Getting the " + extractorKey + " index for LDS: " + ldsName);
		String[] extractorNames = null;
		int keyIndex = -1;

		try {
			extractorNames = getExtractorKeysNames(ldsName);
			for (int i = 0; i < extractorNames.length; i++) {
				if (extractorNames[i].equalsIgnoreCase(extractorKey)) {
					keyIndex = i;
					log.info("The key index of " + extractorKey + " is :" + keyIndex);
					break;
				}
			}
		} catch (Exception e) {
			log.error("Exception occured while getting the extractor key index: " + e.getMessage());
			throw new AFTException(e);
		}

		return keyIndex;
	}

	/**
	 * Same search as getExtractorKeyIndex over the data key names; -1 means no data key has that
	 * name, and getChartAttributeValue then leaves the value null.
	 */
	private int getDataKeyIndex(String ldsName, String dataKey) throws AFTException {

		log.info("Getting the " + dataKey + " index for LDS: " + ldsName);
		String[] dataKeyNames = null;
		int keyIndex = -1;

		try {
			dataKeyNames = getDataKeysNames(ldsName);
			for (int i = 0; i < dataKeyNames.length; i++) {
				if (dataKeyNames[i].equalsIgnoreCase(dataKey)) {
					keyIndex = i;
					log.info("The key index of " + dataKey + " is :" + keyIndex);
					break;
				}
			}
		} catch (Exception e) {
			log.error("Exception occured while getting the extractor key index: " + e.getMessage());
			throw new AFTException(e);
		}

		return keyIndex;
	}

	/**
	 * Scans every LDS returned for the "*" pattern and keeps the first one helper.verifyContent
	 * accepts. A name without "/" is compared with the LDS name only. A name like
	 * "Automation/Auto01" compares "Automation" with the LDS parent name and "Auto01" with the LDS
	 * name, and segments past the second are ignored. Returns null when nothing matches.
	 */
	private ILDS getLDSByName(String spLdsName) throws AFTException {

		log.info("Getting the LDS for " + spLdsName);
		ILDS lds = null;

		try {
			ILDS[] allLdses = spaceConn.getAllLDSesNamed("*");
			for (ILDS candidate : allLdses) {
				if (!spLdsName.contains("/")) {
					if (helper.verifyContent(candidate.getConfig().getName(), spLdsName.split("/")[0])) {
						lds = candidate;
						break;
					}
				} else {
					if (helper.verifyContent(candidate.getParent().getName(), spLdsName.split("/")[0])
							&& helper.verifyContent(candidate.getConfig().getName(), spLdsName.split("/")[1])) {
						lds = candidate;
						break;
					}
				}
			}
		} catch (Exception e) {
			log.error("Exception occured while getting the LDS names by using regular expressions: " + e.getMessage());
			throw new AFTException(e);
		}

		return lds;
	}

	/**
	 * Resolves a slash-separated organizational folder path inside an LDS, and a blank path
	 * returns null before any server call. The first segment is searched directly under the LDS. A
	 * one-segment path returns the first folder of that name, while a longer one passes the rest
	 * to getRecursiveFolder for each first-level match until one resolves. Example: "TEST/ENG/A"
	 * searches "TEST" under the LDS, then "ENG/A" below it. An unknown LDS makes the folder call
	 * fail, and that is rethrown as AFTException.
	 */
	public IOrganizationalFolder getParentFolder(String ldsName, String path) throws AFTException {

		IOrganizationalFolder[] sfolders = null;
		IOrganizationalFolder parentFolder = null;
		String folderName;
		String restPath;

		log.info("Getting the parent folder of LDS: " + ldsName + " and path: " + path);
		if (path.trim().isEmpty())
			return parentFolder;

		try {
			ILDS lds = getLDSByName(ldsName);
			if (path.indexOf("/") == -1) {
				folderName = path.trim();
			} else
				folderName = path.substring(0, path.indexOf("/")).trim();

			sfolders = lds.getAllOrganizationalFoldersNamed(folderName);
			if (sfolders.length == 0) {
				// no folder with this name under the LDS
			} else if (path.indexOf("/") == -1) {
				parentFolder = sfolders[0];
				return parentFolder;
			} else {
				// sfolders is non-null at this point, so restPath is the text after the first
				// slash, for example "ENG/A" for "TEST/ENG/A".
				restPath = sfolders != null ? path.substring(path.indexOf("/") + 1) : path;
				for (IOrganizationalFolder sfolder : sfolders) {
					parentFolder = getRecursiveFolder(sfolder, restPath);
					if (parentFolder != null)
						break;
				}
			}
			if (parentFolder == null)
				log.warn("Unable to find following folder " + path);
		} catch (Exception e) {
			log.error("Exception occured while getting the parent folder: " + e.getMessage());
			throw new AFTException(e);
		}

		if (parentFolder != null)
			log.info("parent folder of LDS: " + ldsName + " and path: " + path + " id is: " + parentFolder.getId());

		return parentFolder;
	}

	/**
	 * Resolves the path with the same steps as getParentFolder and returns the resolved folder or
	 * null; unlike getParentFolder there is no blank-path shortcut, so a blank path searches for a
	 * folder with an empty name.
	 */
	public IOrganizationalFolder deleteFolders(String ldsName, String path) throws AFTException {

		IOrganizationalFolder[] sfolders = null;
		IOrganizationalFolder parentFolder = null;
		String folderName;
		String restPath;

		log.info("Delete folders of LDS: " + ldsName + " folder path is: " + path);

		try {
			ILDS lds = getLDSByName(ldsName);
			if (path.indexOf("/") == -1) {
				folderName = path.trim();
			} else
				folderName = path.substring(0, path.indexOf("/")).trim();

			sfolders = lds.getAllOrganizationalFoldersNamed(folderName);
			if (sfolders.length == 0) {
				// no folder with this name under the LDS
			} else if (path.indexOf("/") == -1) {
				parentFolder = sfolders[0];
				return parentFolder;
			} else {
				restPath = sfolders != null ? path.substring(path.indexOf("/") + 1) : path;
				for (IOrganizationalFolder sfolder : sfolders) {
					parentFolder = getRecursiveFolder(sfolder, restPath);
					if (parentFolder != null)
						break;
				}
			}
			if (parentFolder == null)
				log.warn("Unable to find following folder " + path);
		} catch (Exception e) {
			log.error("Exception occured while deleting the folders: " + e.getMessage());
			throw new AFTException(e);
		}

		return parentFolder;
	}

	/**
	 * Returns every spec channel with the trimmed name under the LDS, possibly an empty array. An
	 * unknown LDS raises AFTException inside the try, which the catch wraps once more; the log
	 * line queries the server separately from the assignment.
	 */
	public ISpecChannel[] getChannel(String ldsName, String name) throws AFTException {

		ISpecChannel[] channels = null;

		log.info("Getting the channel for LDS: " + ldsName + " channel Name is: " + name);

		try {
			log.info("Get channels list by Name'" + name + "' under LDS-" + ldsName);
			ILDS ldsObj = getLDSByName(ldsName);
			if (null == ldsObj) {
				log.error("Unable to find any LDS's by name: " + ldsName);
				throw new AFTException("Unable to find any LDS's by name: " + ldsName);
			}
			log.info("channel length: " + ldsObj.getAllSpecChannelsNamed(name.trim()));
			channels = ldsObj.getAllSpecChannelsNamed(name.trim());
		} catch (Exception e) {
			log.error("Exception occured while getting the channel: " + e.getMessage());
			throw new AFTException(e);
		}

		return channels;
	}

	public String getChannelUnit(String ldsName, String path, String folderName, String name) throws AFTException {

		ISPCChannel channel = null;
		String channelUnit = null;

		log.info("Getting the channel units of LDS: " + ldsName + " folder path: " + path + " channel folder name: "
				+ folderName + " channel name: " + name);
		// The channel comes from the four-part getChannel; there is no null check before
		// getParameterUnit, so an unresolved channel ends in a NullPointerException rather than
		// AFTException.
		channel = getChannel(ldsName, path, folderName, name);
		channelUnit = channel.getParameterUnit();
		ReportGenerator.getInstance().reportResult("getChannelUnit", name, "",
				ldsName + "->" + path + "->" + folderName + "->" + name + " units: " + channelUnit, "PASS", "");

		log.info("The channel units of LDS: " + ldsName + " folder path: " + path + " channel folder name: " + folderName
				+ " channel name: " + name + " is: " + channelUnit);

		return channelUnit;
	}

	public void enableControlLimits(String ldsName, String path, String folderName, String name) throws AFTException {
		enableOrDisableControlLimits(ldsName, path, folderName, name, true);
	}

	public void disableControlLimits(String ldsName, String path, String folderName, String name) throws AFTException {
		enableOrDisableControlLimits(ldsName, path, folderName, name, false);
	}

	/**
	 * Read-modify-write of the channel config: only the global-limits switch changes, and
	 * setConfig then stores the whole config with a fixed comment. A missing channel only logs a
	 * warning; server errors become AFTException.
	 */
	public void enableOrDisableControlLimits(String ldsName, String path, String folderName, String name, boolean enable)
			throws AFTException {
		try {
			ISPCChannel channel = getChannel(ldsName, path, folderName, name);
			if (channel != null) {
				SPCChannelConfig config = channel.getConfig();
				ControlLimitsConfig controlLimits = config.getControlLimitsConfig();
				controlLimits.setGlobalLimitsEnabled(enable);
				config.setControlLimitsConfig(controlLimits);
				channel.setConfig(config, "By Automated tests", true);
			} else
				log.warn(name + " Channel not found! ");
		} catch (Exception e) {
			log.error("Exception occured while enable or disable control limits: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	/**
	 * Returns the channel description
	 *
	 * @param ldsName
	 * @param path
	 * @param folderName
	 * @param name
	 *            channel name
	 * @return Returns channel description
	 * @throws AFTException
	 */
	public String getChannelDesc(String ldsName, String path, String folderName, String name) throws AFTException {

		// getChannel runs outside the try, so its AFTException propagates unchanged and without a
		// report line; only failures while reading the description are reported and wrapped.
		ISPCChannel channel = getChannel(ldsName, path, folderName, name);
		String channelDesc = null;

		try {
			channelDesc = channel.getConfig().getDescription();
			ReportGenerator.getInstance().reportResult("getChannelDesc", name, "",
					ldsName + "->" + path + "->" + folderName + "->" + name + " channel description: " + channelDesc,
					"PASS", "");
		} catch (Exception e) {
			log.error("Exception occured while getting the channel description: " + e.getMessage());
			ReportGenerator.getInstance().reportResult("getChannelDesc", name, "",
					ldsName + "->" + path + "->" + folderName + "->" + name + " channel description does not exist",
					"PASS", "");
			throw new AFTException(e);
		}
		return channelDesc;
	}

	public String getChannelTemplate(String ldsName, String path, String folderName, String name) throws AFTException {

		String channelDesc = getChannelDesc(ldsName, path, folderName, name);

		// Takes the trimmed text after the last colon of the description. Example: "Limits from:
		// T7 " gives "T7"; with no colon lastIndexOf is -1, so the whole trimmed description is
		// returned. A null channel description fails here with NullPointerException.
		return channelDesc.substring(channelDesc.lastIndexOf(":") + 1, channelDesc.length()).trim();
	}

	/**
	 * Update the control limits for the channel
	 * 
	 * @param ldsName
	 *            LDS name
	 * @param path
	 *            path of the SPC folder
	 * @param folderName
	 *            SPC folder name
	 * @param name
	 *            channel name
	 * @param contents
	 *            required update contents
	 * @throws AFTException
	 */
	public void editControlLimits(String ldsName, String path, String folderName, String name, String contents)
			throws AFTException {
		try {
			ISPCChannel channel = getChannel(ldsName, path, folderName, name);
			if (channel != null) {
				SPCChannelConfig config = channel.getConfig();
				ControlLimitsConfig controlLimits = config.getControlLimitsConfig();
				// Global limits are switched on by every edit, whatever their previous state,
				// before the individual limit values are written.
				controlLimits.setGlobalLimitsEnabled(true);
				// Each line sets three limit slots: "mean=a,b,c" writes slots 0 to 2, "sigma" 3 to
				// 5, "range" 6 to 8 and "raw" 24 to 26, and a line without "=" is treated as mean.
				// Example: "raw=9.5,5,0.5" stores 9.5, 5 and 0.5 in slots 24, 25 and 26, which
				// getChartAttributeValue reads back as CKCRAWUCL, CKCRAWCENTER and CKCRAWLCL.
				// Unknown keys are skipped.
				for (String line : contents.split("\n")) {
					if (line.contains("=")) {
						// Fewer than three values or a non-numeric value throws and is wrapped as
						// AFTException; because setConfig runs only after the loop, nothing is
						// stored then. split drops trailing empty lines, but a blank line in the
						// middle fails to parse.
						String[] keyAndValues = line.split("=");
						String[] values = keyAndValues[1].split(",");
						if (keyAndValues[0].trim().equalsIgnoreCase("mean")) {
							controlLimits.setLimitValue(0, Float.parseFloat(values[0].trim()));
							controlLimits.setLimitValue(1, Float.parseFloat(values[1].trim()));
							controlLimits.setLimitValue(2, Float.parseFloat(values[2].trim()));
						} else if (keyAndValues[0].trim().equalsIgnoreCase("sigma")) {
							controlLimits.setLimitValue(3, Float.parseFloat(values[0].trim()));
							controlLimits.setLimitValue(4, Float.parseFloat(values[1].trim()));
							controlLimits.setLimitValue(5, Float.parseFloat(values[2].trim()));
						} else if (keyAndValues[0].trim().equalsIgnoreCase("range")) {
							controlLimits.setLimitValue(6, Float.parseFloat(values[0].trim()));
							controlLimits.setLimitValue(7, Float.parseFloat(values[1].trim()));
							controlLimits.setLimitValue(8, Float.parseFloat(values[2].trim()));
						} else if (keyAndValues[0].trim().equalsIgnoreCase("raw")) {
							controlLimits.setLimitValue(24, Float.parseFloat(values[0].trim()));
							controlLimits.setLimitValue(25, Float.parseFloat(values[1].trim()));
							controlLimits.setLimitValue(26, Float.parseFloat(values[2].trim()));
						}
					} else {
						String[] values = line.split(",");
						controlLimits.setLimitValue(0, Float.parseFloat(values[0].trim()));
						controlLimits.setLimitValue(1, Float.parseFloat(values[1].trim()));
						controlLimits.setLimitValue(2, Float.parseFloat(values[2].trim()));
					}
				}
				config.setControlLimitsConfig(controlLimits);
				channel.setConfig(config, "By Automated tests", true);
			} else
				log.warn(name + "Channel not found! ");
		} catch (Exception e) {
			log.error("Exception occured while editing the control limits: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	/**
	 * Changes only a field already attached to the channel, matched case-insensitively by name.
	 * dataType "double" or "Int" (any case, spaces ignored) parses the value as a number; any
	 * other type stores the raw string. When no attached field matches, the unchanged array is
	 * still written back with setConfig.
	 */
	public void editCustomerFields(String ldsName, String path, String folderName, String name, String customerField,
			String dataType, String value) throws AFTException {
		try {
			ISPCChannel channel = getChannel(ldsName, path, folderName, name);
			if (channel != null) {
				SPCChannelConfig config = channel.getConfig();
				CustomerField[] fields = config.getAttachedCustomerFields();
				for (int i = 0; i < fields.length; i++) {
					if (!fields[i].getName().equalsIgnoreCase(customerField))
						continue;
					SPACE sp = null;
					try {
						sp = SPACE.valueOf(dataType.replaceAll(" ", "").toUpperCase().trim());
					} catch (Exception e) {
						sp = SPACE.DEFAULT;
					}
					switch (sp) {
					case DOUBLE:
						fields[i].setValue(Double.parseDouble(value));
						break;
					case INT:
						fields[i].setValue(Integer.parseInt(value));
						break;
					default:
						fields[i].setValue(value);
						break;
					}
					// Leaves the loop after the first matching field, so a later field with the
					// same name keeps its value.
					break;
				}
				config.setAttachedCustomerFields(fields);
				channel.setConfig(config, "By Automated tests", true);
			} else
				log.warn(name + "Channel not found! ");
		} catch (Exception e) {
			log.error("Exception occured while editing the customer fields: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	/**
	 * Upserts a customer field. An attached field of that name just gets the new value. Otherwise
	 * the field is taken from the global catalogue returned by getAllCustomerFields and appended
	 * with the value. A name in neither list only logs a warning and writes nothing.
	 */
	public void addCustomerFields(String ldsName, String path, String folderName, String name, String customerField,
			String dataType, String value) throws AFTException {
		try {
			ISPCChannel channel = getChannel(ldsName, path, folderName, name);
			if (channel != null) {
				SPCChannelConfig config = channel.getConfig();
				CustomerField[] fields = config.getAttachedCustomerFields();
				int c = 0;
				for (c = 0; c < fields.length; c++) {
					if (fields[c].getName().equalsIgnoreCase(customerField))
						break;
				}
				if (c == fields.length) {
					CustomerField[] all = SPCChannelConfig.getAllCustomerFields();
					int index = 0;
					for (index = 0; index < all.length; index++) {
						if (all[index].getName().equalsIgnoreCase(customerField))
							break;
					}
					if (index < all.length) {
						// The array grows by one; after the copy loop c equals the old length, so
						// tmp[c] is the new last slot. Example: two attached fields give tmp of
						// length 3 with the added field at index 2.
						CustomerField[] tmp = new CustomerField[fields.length + 1];
						for (c = 0; c < fields.length; c++) {
							tmp[c] = fields[c];
						}
						tmp[c] = all[index];
						SPACE sp = null;
						try {
							sp = SPACE.valueOf(dataType.replaceAll(" ", "").toUpperCase().trim());
						} catch (Exception e) {
							sp = SPACE.DEFAULT;
						}
						// Same type conversion as in editCustomerFields; a value that does not
						// parse as the chosen number type throws before setConfig, so the field is
						// not added.
						switch (sp) {
						case DOUBLE:
							tmp[c].setValue(Double.parseDouble(value));
							break;
						case INT:
							tmp[c].setValue(Integer.parseInt(value));
							break;
						default:
							tmp[c].setValue(value);
							break;
						}
						config.setAttachedCustomerFields(tmp);
						channel.setConfig(config, "By Automated tests", true);
					} else
						log.warn("unknown customer field! ");
				} else {
					SPACE sp = null;
					try {
						sp = SPACE.valueOf(dataType.replaceAll(" ", "").toUpperCase().trim());
					} catch (Exception e) {
						sp = SPACE.DEFAULT;
					}
					switch (sp) {
					case DOUBLE:
						fields[c].setValue(Double.parseDouble(value));
						break;
					case INT:
						fields[c].setValue(Integer.parseInt(value));
						break;
					default:
						fields[c].setValue(value);
						break;
					}
					config.setAttachedCustomerFields(fields);
					channel.setConfig(config, "By Automated tests", true);
				}
			} else
				log.warn(name + "Channel not found! ");
		} catch (Exception e) {
			log.error("Exception occured while adding the customer fields: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	public boolean verifyCustomerFields(String ldsName, String path, String folderName, String name,
			String customerField, String expectedVal) throws AFTException {
		try {
			// This first try only logs the helper's server time; a failure there is printed and
			// the check continues.
			log.info("verify customer fields start date is::::" + Helper.getHelperInstance().getServerTime());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			ISPCChannel channel = getChannel(ldsName, path, folderName, name);
			if (channel != null) {
				
				SPCChannelConfig config = channel.getConfig();
				CustomerField[] fields = config.getAttachedCustomerFields();
				int c = 0;
				for (c = 0; c < fields.length; c++) {
					log.info("Passed customer field value: " + expectedVal
							+ " and the actual customer field value: " + fields[c].getValue());
					// The name match ignores case, but the value check is an exact, case-sensitive
					// equals on the value's toString. The method returns at the first matching
					// name; false means the field or the channel was not found, or the value
					// differs.
					if (fields[c].getName().equalsIgnoreCase(customerField)) {
						return fields[c].getValue().toString().equals(expectedVal);
					}
				}
				if (c == fields.length)
					log.warn(customerField + " Customer field not found! ");
				return false;

			} else
				log.warn(name + " Channel not found! ");
			return false;
		} catch (Exception e) {
			log.error("Exception occured while verifying the customer fields: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	/**
	 * Copies every field except the first name match into an array one shorter. Example: [A, B, C]
	 * with "b" finds index 1, so tmp[0] = A and tmp[1] = fields[2] = C. When the name is not
	 * attached, index equals the length and nothing is written.
	 */
	public void removeCustomerFields(String ldsName, String path, String folderName, String name, String customerField)
			throws AFTException {
		try {
			ISPCChannel channel = getChannel(ldsName, path, folderName, name);
			if (channel != null) {
				SPCChannelConfig config = channel.getConfig();
				CustomerField[] fields = config.getAttachedCustomerFields();
				int index = 0;
				for (index = 0; index < fields.length; index++) {
					if (fields[index].getName().equalsIgnoreCase(customerField))
						break;
				}
				if (index != fields.length) {
					CustomerField[] tmp = new CustomerField[fields.length - 1];
					for (int c = 0; c < tmp.length; c++) {
						if (c < index)
							tmp[c] = fields[c];
						else
							tmp[c] = fields[c + 1];
					}
					config.setAttachedCustomerFields(tmp);
					channel.setConfig(config, "By Automated tests", true);
				}
			} else
				log.warn(name + "Channel not found! ");
		} catch (Exception e) {
			log.error("Exception occured while removing the customer fields: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	/**
	 * Clears all attached customer fields in one setConfig call by storing an empty array; a
	 * missing channel only logs a warning.
	 */
	public void removeAllCustomerFields(String ldsName, String path, String folderName, String name)
			throws AFTException {
		try {
			ISPCChannel channel = getChannel(ldsName, path, folderName, name);
			if (channel != null) {
				SPCChannelConfig config = channel.getConfig();
				config.setAttachedCustomerFields(new CustomerField[0]);
				channel.setConfig(config, "By Automated tests", true);
				log.info("Removed all customer fields for the channel:  " + name);
			} else
				log.warn(name + "Channel not found! ");
		} catch (Exception e) {
			log.error("Exception occured while removing the customer fields: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	/**
	 * Getting the valuation event
	 *
	 * @param eventFolderObj
	 *            The event folder
	 * @param name
	 *            event name (alarm, corrective action or TSG)
	 * @return Returns the valuation event
	 * @throws AFTException
	 */
	public ValuationEventIdentifier getValuationEvent(IEventFolder eventFolderObj, String name) throws AFTException {

		// Searches alarms, then corrective actions, then TSGs, comparing names case-insensitively,
		// and wraps the first match; an alarm therefore wins over a corrective action or TSG with
		// the same name. Returns null after logging when nothing matches.
		try {
			IAlarm[] alarmsObj = eventFolderObj.getAllAlarms();
			for (IAlarm alm : alarmsObj) {
				if (alm.getConfig().getName().equalsIgnoreCase(name)) {
					return new ValuationEventIdentifier(alm);
				}
			}

			ICorrectiveAction[] correctiveActions = eventFolderObj.getAllCorrectiveActions();
			for (ICorrectiveAction correctiveAction : correctiveActions) {
				if (correctiveAction.getConfig().getName().equalsIgnoreCase(name)) {
					return new ValuationEventIdentifier(correctiveAction);
				}
			}

			ITSG[] tsgs = eventFolderObj.getAllTSGs();
			for (ITSG itsg : tsgs) {
				if (itsg.getConfig().getName().equalsIgnoreCase(name)) {
					return new ValuationEventIdentifier(itsg);
				}
			}
			log.info(name + " is not exist in the mentioned configuration folder: "
					+ eventFolderObj.getConfig().getName());
		} catch (Exception e) {
			log.error("Exception occured while getting the valuation event: " + e.getMessage());
			throw new AFTException(e);
		}

		return null;
	}

	/**
	 * Delegates with isCommentRequired "false", so valuations attached through this overload do
	 * not require a comment.
	 */
	public void updateValuationsAndEvents(String ldsName, String path, String folderName, String channelName,
			String valContents) throws AFTException {
		updateValuationsAndEvents(ldsName, path, folderName, channelName, valContents, "false");
	}

	/**
	 * Each line of valContents is "valuation" or "valuation=event". The event folder named by the
	 * CorrectiveActionsEventFolder property must exist, or the call fails before any change. The
	 * config is read and stored again for every line, so earlier lines remain stored if a later
	 * one fails.
	 */
	public void updateValuationsAndEvents(String ldsName, String path, String folderName, String channelName,
			String valContents, String isCommentRequired) throws AFTException {

		ISPCChannel channel = null;
		IEventFolder eventFolderObj = null;
		String eventFolderName = null;

		try {
			channel = getChannel(ldsName, path, folderName, channelName);
			eventFolderName = ReadPropertyFiles.getInstance().getProperty("CorrectiveActionsEventFolder");
			IEventFolder[] evtFolders = spaceConn.getAllEventFolders();
			for (IEventFolder evtFolder : evtFolders) {
				// Both names are trimmed and compared case-insensitively, and the first matching
				// event folder is used.
				if (evtFolder.getConfig().getName().trim().equalsIgnoreCase(eventFolderName.trim())) {
					eventFolderObj = evtFolder;
					break;
				}
			}
			if (eventFolderObj == null)
				throw new AFTException(
						eventFolderName + " the event folder not exist. Pass the correct event folder name");
			if (channel != null) {
				for (String contents : valContents.split("\n")) {
					boolean isAttached = false;
					ValuationEventIdentifier valuationEvent = null;
					SPCChannelConfig config = channel.getConfig();
					Valuation[] allDefinedValuations = SPCChannelConfig.getAllDefinedValuations();
					int v = 0;
					String eventName = null;
					String valuationName = contents.split("=")[0].trim();
					if (contents.split("=").length > 1)
						eventName = contents.split("=")[1].trim();
					// v stops at the first defined valuation with the name; an unknown name leaves
					// v equal to the array length, the later allDefinedValuations[v] access
					// throws, and the call ends as AFTException.
					for (v = 0; v < allDefinedValuations.length; v++) {
						if (allDefinedValuations[v].getName().equalsIgnoreCase(valuationName))
							break;
					}
					Valuation[] attachedValuations = config.getAttachedValuations();
					int c = 0;
					for (c = 0; c < attachedValuations.length; c++) {
						if (attachedValuations[c].getName().equalsIgnoreCase(valuationName)) {
							log.info(valuationName + " already exists to the " + channelName);
							isAttached = true;
							break;
						}
					}
					// A valuation not yet attached is appended at index c, the old length.
					// Boolean.parseBoolean treats only "true" (any case) as requiring a comment,
					// and that flag is set only here, never on a valuation that is already
					// attached.
					if (!isAttached) {
						Valuation[] tmpAttached = new Valuation[attachedValuations.length + 1];
						for (c = 0; c < attachedValuations.length; c++) {
							tmpAttached[c] = attachedValuations[c];
						}
						allDefinedValuations[v].setCommentRequired(Boolean.parseBoolean(isCommentRequired));
						tmpAttached[c] = allDefinedValuations[v];
						// An event name that getValuationEvent cannot find returns null, and that
						// null becomes the single attached event.
						if (null != eventName) {
							valuationEvent = getValuationEvent(eventFolderObj, eventName);

							tmpAttached[c].setAttachedValuationEvents(new ValuationEventIdentifier[] { valuationEvent });
						}
						config.setAttachedValuations(tmpAttached);
					} else {
						// nothing to change on an attached valuation without event
						if (null == eventName)
							continue;
						ValuationEventIdentifier[] attachedValuationEvents = attachedValuations[c]
								.getAttachedValuationEvents();
						ValuationEventIdentifier[] eventTmp = attachedValuationEvents;
						int a = 0;
						int count = 0;
						// a advances until an attached event has the same id as the named event,
						// or reaches the length when none does. Each pass calls getValuationEvent
						// again, which re-reads the event folder from the server.
						while (a < attachedValuationEvents.length) {
							if (attachedValuationEvents[a].getId() == getValuationEvent(eventFolderObj, eventName)
									.getId())
								break;
							else
								a++;
						}
						// When the event is already attached, the attached events stay as they are.
						if (a == attachedValuationEvents.length) {
							// Appends the event: two attached events give an array of three with
							// the named event at index 2. When the event was already found,
							// eventTmp is still the original array, so the store below keeps the
							// events as they were.
							eventTmp = new ValuationEventIdentifier[attachedValuationEvents.length + 1];
							for (count = 0; count < attachedValuationEvents.length; count++) {
								eventTmp[count] = attachedValuationEvents[count];
							}
							eventTmp[count] = getValuationEvent(eventFolderObj, eventName);
						}
						attachedValuations[c].setAttachedValuationEvents(eventTmp);
						config.setAttachedValuations(attachedValuations);
					}
					channel.setConfig(config, "By Automated tests", true);
				}
			} else
				log.warn(channelName + "Channel not found! ");
		} catch (Exception e) {
			log.error("Exception occured while updating the valuations and events: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	/**
	 * Detaches every valuation by storing an empty array; a missing channel only logs a warning.
	 */
	public void removeAllValuations(String ldsName, String path, String folderName, String channelName)
			throws AFTException {
		try {
			ISPCChannel channel = getChannel(ldsName, path, folderName, channelName);
			if (channel != null) {
				SPCChannelConfig config = channel.getConfig();
				config.setAttachedValuations(new Valuation[0]);
				channel.setConfig(config, "By Automated tests", true);
				log.info("Removed all valuations for the channel: " + channelName);
			} else
				log.warn(channelName + "Channel not found! ");
		} catch (Exception e) {
			log.error("Exception occured while updating the valuations and events: " + e.getMessage());
			throw new AFTException(e);
		}
	}

	/**
	 * Assigns the named corrective action to every chart of every sample in the date range and
	 * reports the outcome as a string rather than an exception: "NormalEnd" on success, otherwise
	 * the exception message with newlines turned into spaces. Assignments made before a failure
	 * are kept.
	 */
	public String assignCorrectiveAction(String ldsName, String path, String folderName, String name,
			String domTimeFrom, String domTimeTo, String methodName) {
		try {
			ISample[] samples = getSamples(ldsName, path, folderName, name, domTimeFrom, domTimeTo);
			log.info("sample started");
			for (ISample sample : samples) {
				for (IChart chart : sample.getCharts()) {
					// The action is looked up again for each chart, one full scan of the session's
					// corrective actions per chart.
					ICorrectiveAction correctiveAction = getRequiredCorrectiveAction(methodName);
					if (correctiveAction == null) {
						throw new Exception(
								"assignCorrectiveAction: Specified corrective action " + methodName + " is not available/enabled");
					}
					sample.assignCorrectiveAction(chart, correctiveAction, "Automation Script");
				}
			}
		} catch (Exception e) {
			log.error("The problem occured while assigning the corrective actions: " + e.getMessage());
			return e.getMessage().replaceAll("\n", " ");
		}
		return "NormalEnd";
	}

	/**
	 * Works on one sample from the channel's first CKC, read from startTime onward with null
	 * passed as the end bound. The result strings follow the other overload: "NormalEnd" or the
	 * flattened error message.
	 */
	public String assignCorrectiveAction(String ldsName, String path, String folderName, String name,
			String domTimeFrom, String domTimeTo, String sampleIndex, String methodName, String comContents) {
		int c = 0;
		try {
			ISPCChannel channel = getChannel(ldsName, path, folderName, name);
			ICKC cKC = channel.getAllCKCs()[0];

			ISample[] samples;
			Date startTime = null, endTime = null;
			int sampleIndTmp = 0;

			if (!domTimeFrom.trim().equalsIgnoreCase("EMPTY"))
				startTime = new Date(domTimeFrom.trim());
			if (!domTimeTo.trim().equalsIgnoreCase("EMPTY"))
				endTime = new Date(domTimeTo.trim());

			samples = cKC.getSamples(startTime, null, 0, 0, true);
			// sampleIndex is 1-based from the oldest sample, and blank picks the newest: with 5
			// samples, "2" selects index 1 and "" selects index 4. An index outside the range
			// throws and is returned as its message.
			sampleIndTmp = sampleIndex.trim().equals("") ? samples.length - 1 : Integer.parseInt(sampleIndex) - 1;
			log.info("sample started ");
			for (IChart chart : samples[sampleIndTmp].getCharts()) {
				ICorrectiveAction correctiveAction = getRequiredCorrectiveAction(methodName);
				if (correctiveAction == null) {
					throw new Exception(
							"assignCorrectiveAction: Specified corrective action " + methodName + " is not available/enabled");
				}
				// c is 0 on every pass, so comContents other than "EMPTY" (any case) is appended
				// to each chart's violation comment; "EMPTY" appends the fixed "Automation Script"
				// text instead.
				if (!comContents.equalsIgnoreCase("EMPTY")) {
					if (c == 0) {
						samples[sampleIndTmp].appendViolationComment(chart, comContents);
					}
				} else {
					samples[sampleIndTmp].appendViolationComment(chart, "Automation Script");
				}
				samples[sampleIndTmp].assignCorrectiveAction(chart, correctiveAction, "Automation Script");
			}
			log.info("assignCorrectiveAction executed successfully");
		} catch (Exception e) {
			log.error("The problem occured while assigning the corrective actions: " + e.getMessage());
			return e.getMessage().replaceAll("\n", " ");

		}
		return "NormalEnd";
	}

	/**
	 * Scans all corrective actions of the session and returns the first whose name matches
	 * case-insensitively, or null; callers turn null into their "not available/enabled" error.
	 */
	private ICorrectiveAction getRequiredCorrectiveAction(String methodName) throws AFTException {

		try {
			for (ICorrectiveAction correctiveAction : spaceConn.getAllCorrectiveActions()) {
				if (correctiveAction.getConfig().getName().equalsIgnoreCase(methodName))
					return correctiveAction;
			}
		} catch (Exception e) {
			log.error("Exception occured while getting the required corrective action: " + e.getMessage());
			throw new AFTException(e);
		}

		return null;
	}

	/**
	 * Reads channel samples between two bounds given as text. "EMPTY" (any case, trimmed) passes
	 * null for that bound. Other text goes to the deprecated Date(String) constructor, which
	 * throws IllegalArgumentException on text it cannot parse. Failures, including an unresolved
	 * channel, are rethrown as AFTException.
	 */
	public ISample[] getSamples(String ldsName, String path, String folderName, String name, String domTimeFrom,
			String domTimeTo) throws AFTException {

		ISPCChannel channel = null;
		ISample[] samples = null;

		try {
			channel = getChannel(ldsName, path, folderName, name);
			Date startTime = null, endTime = null;
			if (!domTimeFrom.trim().equalsIgnoreCase("EMPTY"))
				startTime = new Date(domTimeFrom.trim());
			if (!domTimeTo.trim().equalsIgnoreCase("EMPTY"))
				endTime = new Date(domTimeTo.trim());
			samples = channel.getSamples(startTime, endTime, 0, 0, true);

		} catch (Exception e) {
			log.error("Exception occured while getting the samples: " + e.getMessage());
			throw new AFTException(e);
		}
		log.info("The number of samples for LDS: " + ldsName + " folder path: " + path + " channel folder name: "
				+ folderName + " channel name: " + name + " samples count: " + samples.length);

		return samples;
	}

	/**
	 * Same bound handling as getSamples, but reads from the channel's first CKC; a channel without
	 * CKCs fails on the [0] index and is rethrown as AFTException, which verifySampleAttributes
	 * tolerates.
	 */
	public ISample[] getCKCSamples(String ldsName, String path, String folderName, String name, String domTimeFrom,
			String domTimeTo) throws AFTException {

		ISPCChannel channel = null;
		ICKC cKC = null;
		ISample[] samples = null;

		try {
			channel = getChannel(ldsName, path, folderName, name);
			cKC = channel.getAllCKCs()[0];
			Date startTime = null, endTime = null;
			if (!domTimeFrom.trim().equalsIgnoreCase("EMPTY"))
				startTime = new Date(domTimeFrom.trim());
			if (!domTimeTo.trim().equalsIgnoreCase("EMPTY"))
				endTime = new Date(domTimeTo.trim());

			samples = cKC.getSamples(startTime, endTime, 0, 0, true);
		} catch (Exception e) {
			log.error("Exception occured while getting the samples: " + e.getMessage());
			throw new AFTException(e);
		}
		log.info("The number of CKC samples for LDS: " + ldsName + " folder path: " + path + " channel folder name: "
				+ folderName + " channel name: " + name + " samples count: " + samples.length);

		return samples;
	}

	/**
	 * Counts the samples getSamples returns for the range; lookup and date errors propagate as
	 * AFTException.
	 */
	public int getSampleCount(String ldsName, String path, String folderName, String name, String domTimeFrom,
			String domTimeTo) throws AFTException {
		int sampleCount = 0;

		ISample[] samples = getSamples(ldsName, path, folderName, name, domTimeFrom, domTimeTo);

		sampleCount = samples.length;

		log.info(samples.length + " samples found for the channel " + name);

		return sampleCount;
	}

	public String getSampleAttributes(String ldsName, String path, String folderName, String name, String domTimeFrom,
			String domTimeTo, String sampleIndices, String requiredValues) throws AFTException {
		int index = 0;
		ISample[] samples = null;

		samples = getSamples(ldsName, path, folderName, name, domTimeFrom, domTimeTo);

		// Here sampleIndices is 1-based from the oldest sample, unlike verifySampleAttributes,
		// which counts from the newest; blank picks the newest in both. requiredValues is passed
		// whole as one attribute name, and since no CKC samples are given, violation attributes
		// come back as "EMPTY".
		index = sampleIndices.trim().equals("") ? samples.length - 1 : Integer.parseInt(sampleIndices) - 1;
		log.info(samples.length + " samples found for the channel " + name);

		return getChartAttributeValue(ldsName, samples, null, index, requiredValues);
	}

	/**
	 * Example: "TEST/ENG/VARI " gives "vari".
	 */
	public String getChannelType(String path) {
		// The type is the last path segment; a path without "/" is taken whole.
		return path.substring(path.lastIndexOf("/") + 1).trim().toLowerCase();
	}

	/**
	 * Fills a channel name template from properties. channelName is a comma list of arguments, and
	 * the template is read from "<folder>ChannelNameFormat" with the lower-cased folder as prefix.
	 * When looking up the folder's ChannelNameCombination property throws, the "default" prefix is
	 * used instead. Each "<argN>" is replaced by argument N, counted from 1. Example: format
	 * "<arg1>_<arg2>" with "P1,LOT" gives "P1_LOT".
	 */
	public String buildChannelName(String channelName, String chartFolderName) {
		String[] arrArgs = channelName.split(",");
		String channelNameComboDefName = null;
		String channelNameFormat = "";
		HashSet<String> hSet = new HashSet<String>();
		chartFolderName = chartFolderName.trim().toLowerCase();
		try {
			ReadPropertyFiles.getInstance().getProperty(chartFolderName + "ChannelNameCombination");
		} catch (Exception ex) {
			chartFolderName = "default";
		}
		channelNameComboDefName = ReadPropertyFiles.getInstance().getProperty(chartFolderName + "ChannelNameCombination");
		channelNameComboDefName.split(",");
		channelNameFormat = ReadPropertyFiles.getInstance().getProperty(chartFolderName + "ChannelNameFormat");
		// Splitting on "<arg" leaves pieces like "1>_" and "2>"; the text before ">" is collected
		// in a set so each placeholder number is replaced once. A number above the argument count
		// throws ArrayIndexOutOfBoundsException, and replaceAll treats "$" or "\" in an argument
		// as replacement syntax.
		for (String str : channelNameFormat.split("<arg")) {
			if (str.trim().length() != 0)
				hSet.add(str.substring(0, str.indexOf(">")));
		}
		for (String num : hSet) {
			channelNameFormat = channelNameFormat.replaceAll("<arg" + num + ">", arrArgs[Integer.parseInt(num) - 1]);
		}
		log.debug("Channel name format is " + channelNameFormat);
		return channelNameFormat;
	}

	/**
	 * Returns true when no two samples share the same combination of the listed attributes. Per
	 * sample the trimmed, upper-cased values are concatenated into one key, and the set size
	 * equals the sample count only if all keys differ. Example: keys "A1", "A2", "A1" give a set
	 * of two for three samples, so false; an empty range gives 0 == 0, so true.
	 */
	public boolean verifyMultiCharts(String ldsName, String path, String folderName, String name, String domTimeFrom,
			String domTimeTo, String attributes) throws AFTException {
		String[] arr = attributes.split(",");
		ISample[] samples = getSamples(ldsName, path, folderName, name, domTimeFrom, domTimeTo);
		int sampleCount = samples.length;
		String checkString = "";
		log.info(name + "has " + sampleCount + " charts");
		Set<String> hSet = new HashSet<String>();

		for (int c = 0; c < sampleCount; c++) {
			checkString = "";
			for (int i = 0; i < arr.length; i++)
				checkString = checkString + getChartAttributeValue(ldsName, samples, null, c, arr[i]).trim().toUpperCase();
			hSet.add(checkString);
		}

		if (hSet.size() == sampleCount)
			return true;
		else
			return false;
	}

	/**
	 * Get the sample attribute value
	 * 
	 * @param ldsName
	 *            The LDS name
	 * @param samples
	 *            The samples
	 * @param cKCSamples
	 *            The CKC samples, used for the violation attributes
	 * @param index
	 *            The sample index position
	 * @param attribute
	 *            The attribute name
	 * @return Returns the sample attribute value
	 * @throws AFTException
	 */
	private String getChartAttributeValue(String ldsName, ISample[] samples, ISample[] cKCSamples, int index,
			String attribute) throws AFTException {
		String actualValue = null;
		int keyIndex = 0;
		// Example for the CKC alignment below: 10 samples, 12 CKC samples and index 9 give
		// cKCIndex 12 - 10 + 9 = 11, the last CKC sample; without CKC samples the plain index is
		// used.
		String valuesString = "";
		// The index counts back from the newest sample, so the CKC sample is the one as far back
		// from the newest CKC sample.
		int cKCIndex = null == cKCSamples ? index : cKCSamples.length - samples.length + index;

		SPACE sp = null;
		try {
			// Attribute names are normalised the way the SPACE enum expects, so "ckc mean ucl"
			// selects CKCMEANUCL. Names matching no constant fall to the key lookup in the default
			// branch, and so do DOUBLE and INT, which have no case here.
			sp = SPACE.valueOf(attribute.replaceAll(" ", "").toUpperCase().trim());
		} catch (Exception ex) {
			sp = SPACE.DEFAULT;
		}

		switch (sp) {
		case MEAN:
		case MEANVALUE:
			valuesString = Double.toString(samples[index].getStatistics().getMean());
			log.info("The value of " + attribute + "=" + valuesString);
			// Double.toString puts a "." in every finite value, so those are reformatted with
			// "%.6g" to six significant digits: 5.0 becomes "5.00000", 1234.5678 becomes "1234.57"
			// and 0.000012345 becomes "1.23450e-05". "NaN" and "Infinity" have no dot and pass
			// unchanged. String.format uses the default locale, so the decimal mark follows it.
			// Later branches repeat this pattern.
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case MAX:
		case MAXVALUE:
			valuesString = Double.toString(samples[index].getStatistics().getMax());
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case MIN:
		case MINVALUE:
			valuesString = Double.toString(samples[index].getStatistics().getMin());
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case MEDIAN:
		case MEDIANVALUE:
			valuesString = Double.toString(samples[index].getStatistics().getMedian());
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case CKCMEANUCL:
			// The CKC limit cases read the first chart's limits; slots 0 to 2 and 24 to 26 are the
			// ones editControlLimits writes for the mean and raw lines.
			valuesString = Double.toString(samples[index].getLimits(samples[index].getCharts()[0]).getLimitValue(0));
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case CKCMEANCENTER:
			valuesString = Double.toString(samples[index].getLimits(samples[index].getCharts()[0]).getLimitValue(1));
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case CKCMEANLCL:
			valuesString = Double.toString(samples[index].getLimits(samples[index].getCharts()[0]).getLimitValue(2));
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case CKCRAWUCL:
			valuesString = Double.toString(samples[index].getLimits(samples[index].getCharts()[0]).getLimitValue(24));
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case CKCRAWCENTER:
			valuesString = Double.toString(samples[index].getLimits(samples[index].getCharts()[0]).getLimitValue(25));
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case CKCRAWLCL:
			valuesString = Double.toString(samples[index].getLimits(samples[index].getCharts()[0]).getLimitValue(26));
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case CKCVIOLATIONTEXTS:
		case VIOLATIONTEXT:
			// Joins the violation texts of the aligned CKC sample's first chart with commas and
			// drops the leading comma: "R1" and "R2" give ",R1,R2" and then "R1,R2", and no
			// violations give an empty string. Without CKC samples the result is "EMPTY".
			if (null != cKCSamples) {
				for (SampleViolation violation : cKCSamples[cKCIndex]
						.getViolations(cKCSamples[cKCIndex].getCharts()[0])) {
					valuesString = valuesString + "," + violation.getText();
				}
				actualValue = valuesString.replaceFirst(",", "");
			} else
				actualValue = "EMPTY";
			break;
		case CKCVIOLATIONCOMMENT:
		case VIOLATIONCOMMENT:
			// Same joining as the violation texts, applied to the violation comments of the
			// aligned CKC sample's first chart.
			if (null != cKCSamples) {
				for (SampleViolation violation : cKCSamples[cKCIndex]
						.getViolations(cKCSamples[cKCIndex].getCharts()[0])) {
					valuesString = valuesString + "," + violation.getComment();
				}
				actualValue = valuesString.replaceFirst(",", "");
			} else
				actualValue = "EMPTY";
			break;
		case SIGMAVALUE:
			valuesString = Double.toString(samples[index].getStatistics().getSigma());
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case RAWVALUE:
			// Only the first raw value of the sample is read; a sample without raw values fails on
			// the [0] index.
			valuesString = Double.toString(samples[index].getRaws()[0].getValue());
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString.contains(".")
					? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			break;
		case UPPERSPEC:
			// Spec slot 0 is read as the upper spec and slot 2 as the lower spec, and SPECTARGET
			// reads slot 1 when either of them is enabled. A disabled limit yields "Undefined"
			// instead of a number.
			if (samples[index].getSpecifications().isLimitEnabled(0)) {
				valuesString = Double.toString(samples[index].getSpecifications().getLimitValue(0));
				log.info("The value of " + attribute + "=" + valuesString);
				actualValue = valuesString.contains(".")
						? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			} else
				actualValue = "Undefined";
			break;
		case SPECTARGET:
			if (samples[index].getSpecifications().isLimitEnabled(0)
					|| samples[index].getSpecifications().isLimitEnabled(2)) {
				valuesString = Double.toString(samples[index].getSpecifications().getLimitValue(1));
				log.info("The value of " + attribute + "=" + valuesString);
				actualValue = valuesString.contains(".")
						? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			} else
				actualValue = "Undefined";
			break;
		case LOWERSPEC:
			if (samples[index].getSpecifications().isLimitEnabled(2)) {
				valuesString = Double.toString(samples[index].getSpecifications().getLimitValue(2));
				log.info("The value of " + attribute + "=" + valuesString);
				actualValue = valuesString.contains(".")
						? String.format("%.6g", Double.parseDouble(valuesString)) : valuesString;
			} else
				actualValue = "Undefined";
			break;
		case SAMPLESIZE:
			// Sample size is an integer, so it skips the six-digit formatting and is returned as
			// plain digits.
			valuesString = Integer.toString(samples[index].getStatistics().getSampleSize());
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString;
			break;
		case EXTERNALCOMMENT:
			valuesString = samples[index].getExternalComment();
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString;
			break;
		case INTERNALCOMMENT:
			valuesString = samples[index].getInternalComment();
			log.info("The value of " + attribute + "=" + valuesString);
			actualValue = valuesString;
			break;
		default:
			// Falls back to key lookup: the extractor key position is tried first, then the data
			// key position. A name found in neither leaves actualValue null, which
			// verifySampleAttributes treats as a missing value. Each lookup reads the LDS list
			// from the server again.
			keyIndex = getExtractorKeyIndex(ldsName, attribute);
			if (keyIndex != -1) {
				actualValue = samples[index].getExtractorKeys()[keyIndex];
				log.info("The value of " + attribute + "=" + actualValue);
			} else {
				if ((keyIndex = getDataKeyIndex(ldsName, attribute)) != -1) {
					actualValue = samples[index].getDataKeys()[keyIndex];
					log.info("The value of " + attribute + "=" + actualValue);
				}
			}
			break;
		}

		log.info("Requred attribute is: " + attribute + " and its value is: " + actualValue);

		return actualValue;
	}

	/**
	 * Verify the sample attributes
	 * 
	 * @param ldsName
	 *            The LDS name
	 * @param path
	 *            The folder path
	 * @param folderName
	 *            The channel folder name
	 * @param name
	 *            The channel name name
	 * @param domTimeFrom
	 *            The starting date from domain
	 * @param domTimeTo
	 *            The ending date from domain
	 * @param sampleIndices
	 *            The sample indices
	 * @param requiredValues
	 *            The required values
	 * @return Returns true if attributes exists otherwise false
	 * @throws AFTException
	 */
	public boolean verifySampleAttributes(String ldsName, String path, String folderName, String name, String domTimeFrom,
			String domTimeTo, String sampleIndices, String requiredValues) throws AFTException {

		int index = 0;
		ISample[] samples = null, cKCSamples = null;
		String actualValue;

		samples = getSamples(ldsName, path, folderName, name, domTimeFrom, domTimeTo);

		try {
			// Missing CKC samples are not fatal. cKCSamples stays null, and violation
			// attributes then return "EMPTY".
			cKCSamples = getCKCSamples(ldsName, path, folderName, name, domTimeFrom, domTimeTo);
		} catch (Exception ex) {
			log.warn("CKC Samples not available for channel: " + name + " error message: " + ex.getMessage());
		}

		// sampleIndices counts back from the newest sample: with 8 samples, "1" gives index 7 and
		// "3" gives index 5; blank also gives the newest.
		index = sampleIndices.trim().equals("") ? samples.length - 1 : samples.length - Integer.parseInt(sampleIndices);
		// Each line is "attribute=expected", and the check is a substring match, so expected
		// "12.3" passes an actual "12.3000". Expected "EMPTY" turns the check off for that line.
		// The first mismatch or missing value returns false without evaluating later lines, and a
		// line without "=" throws ArrayIndexOutOfBoundsException.
		for (String requiredValue : requiredValues.split("\n")) {
			actualValue = getChartAttributeValue(ldsName, samples, cKCSamples, index, requiredValue.split("=")[0].trim());
			if (null != actualValue) {

				if (!requiredValue.split("=")[1].trim().equals("EMPTY")) {
					if (!actualValue.contains(requiredValue.split("=")[1].trim())) {
						ReportGenerator.getInstance().reportResult("verifySampleAttributes",
								requiredValue.split("=")[0].trim().toUpperCase() + "=" + requiredValue.split("=")[1].trim(), "",
								"Actual: " + requiredValue.split("=")[0].trim().toUpperCase() + "=" + actualValue + " Expected: "
										+ requiredValue.split("=")[0].trim().toUpperCase() + "=" + requiredValue.split("=")[1].trim()
										+ " not matched",
								"PASS", "");
						log.warn("Attribute value mismatched. Expected:" + requiredValue.split("=")[1].trim() + " Actual:"
								+ actualValue);
						return false;
					} else {
						ReportGenerator.getInstance().reportResult("verifySampleAttributes",
								requiredValue.split("=")[0].trim().toUpperCase() + "=" + requiredValue.split("=")[1].trim(), "",
								"Actual: " + requiredValue.split("=")[0].trim().toUpperCase() + "=" + actualValue + " Expected: "
										+ requiredValue.split("=")[0].trim().toUpperCase() + "=" + requiredValue.split("=")[1].trim()
										+ " matched",
								"PASS", "");
						log.info(requiredValue + " exists in the charts.");
					}
				} else {
					log.warn("Attribute value: " + actualValue);
				}

			} else if (!requiredValue.split("=")[1].trim().equals("EMPTY")) {
				ReportGenerator.getInstance().reportResult("verifySampleAttributes",
						requiredValue.split("=")[0].trim().toUpperCase() + "=" + requiredValue.split("=")[1].trim(), "",
						requiredValue.split("=")[0].trim().toUpperCase() + "=" + requiredValue.split("=")[1].trim()
								+ " not exist in the chart",
						"PASS", "");
				log.warn("Attribute value: " + actualValue);
				return false;
			}
		}
		return true;
	}

	/**
	 * Get the ISPC channel
	 *
	 * @param ldsName
	 * @param path
	 * @param folderName
	 * @param name
	 * @return Returns the ISPC channel
	 * @throws AFTException
	 */
	public ISPCChannel getChannel(String ldsName, String path, String folderName, String name) throws AFTException {

		// Trims the LDS, path and folder names, but not the channel name, which buildChannelName
		// reshapes. A path of "EMPTY" searches LDS folders directly under the LDS. Any other path
		// goes through getParentFolder, and a path that resolves to null fails on the next call
		// and is rethrown as AFTException.
		folderName = folderName.trim();
		ldsName = ldsName.trim();
		path = path.trim();

		try {
			log.info("Get channels list by Name'" + name + "' under LDS-" + ldsName);
			ISPCChannel[] folderChannels = null;
			ILDSFolder[] allIldsFolders = null;

			if (!path.trim().equalsIgnoreCase("EMPTY"))
				allIldsFolders = getParentFolder(ldsName, path).getAllLDSFoldersNamed(folderName);
			else
				allIldsFolders = getLDSByName(ldsName).getAllLDSFoldersNamed(folderName);
			// Exactly one LDS folder with the name must exist; none or several both return null,
			// the same result as an unknown channel.
			if (allIldsFolders.length == 0) {
				log.info(" VARI/ATTR folder not found for " + path);
				return null;
			} else if (allIldsFolders.length > 1) {
				log.warn(" more than one VARI/ATTR folder found at " + path);
				return null;
			} else
				folderChannels = allIldsFolders[0].getAllSPCChannels();

			// The caller's name is a comma list of template arguments, so candidates are compared
			// with the name buildChannelName produces, ignoring case; the first match is returned.
			name = buildChannelName(name, folderName);
			for (ISPCChannel candidate : folderChannels) {
				if (candidate.getConfig().getName().equalsIgnoreCase(name)) {
					return candidate;
				}
			}
			log.info("Couldn't find channel with name " + name + " under " + path + "/" + folderName);
		} catch (Exception e) {
			log.error("Exception occured while getting the ISPC channel: " + e.getMessage());
			throw new AFTException(e);
		}

		return null;

	}

	/**
	 * Reports existence either way and returns false only when getChannel returns null; lookup
	 * errors propagate as AFTException without a report line.
	 */
	public boolean verifyChannel(String ldsName, String path, String folderName, String name) throws AFTException {
		if (getChannel(ldsName, path, folderName, name) == null) {
			ReportGenerator.getInstance().reportResult("verifyChannel", name, "",
					ldsName + "->" + path + "->" + folderName + "->" + name + " not exists", "PASS", "");
			return false;
		} else {
			ReportGenerator.getInstance().reportResult("verifyChannel", name, "",
					ldsName + "->" + path + "->" + folderName + "->" + name + " exists", "PASS", "");
		}

		return true;
	}

	/**
	 * Delete the channel
	 * 
	 * @param ldsName
	 *            The LDS name
	 * @param name
	 *            The channel name
	 */
	public void deleteChannels(String ldsName, String name) {
		
		// Deletes every spec channel with the name under the LDS. Errors, including an unknown
		// LDS, are logged and printed rather than thrown, and channels deleted before a failure
		// stay deleted.
		log.info("Deleting channels by Name '" + name + "' under LDS-" + ldsName);
		try {
			ISpecChannel[] channels = getChannel(ldsName, name);
			for (ISpecChannel channel : channels) {
				channel.delete();
			}
		} catch (Exception e) {
			log.error("Error while deleting channels");
			e.printStackTrace();
		}
	}



	/**
	 * Get the recursive folder configuration
	 * 
	 * @param sourceFolder
	 *            The folder to search in
	 * @param path
	 *            The folder path
	 * @return Returns the folder configuration
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	public IOrganizationalFolder getRecursiveFolder(IOrganizationalFolder sourceFolder, String path)
			throws CommunicationException, ServerException {

		// Consumes one path segment per level. The loop returns on its first pass, so only the
		// first folder with the segment name is followed; null comes back only when a level has no
		// folder of that name. Example: "ENG/A" finds "ENG" below sourceFolder, then calls itself
		// with "A".
		String folderName;
		if (path.indexOf("/") == -1) {
			folderName = path.trim();
		} else
			folderName = path.substring(0, path.indexOf("/")).trim();

		IOrganizationalFolder[] sFolders = sourceFolder.getAllOrganizationalFoldersNamed(folderName);

		for (IOrganizationalFolder sFolder : sFolders) {
			if (path.indexOf("/") == -1)
				return sFolder;
			else
				return getRecursiveFolder(sFolder, path.substring(path.indexOf("/") + 1));
		}
		return null;
	}

	/**
	 * Removes the LDS folders directly under the resolved organizational folder, deleting each SPC
	 * channel with delete(true, true) before its folder. A lookup error is downgraded to a warning
	 * and handled like a missing folder, but errors during deletion propagate to the caller.
	 */
	public void deleteChannelsByFolder(String ldsName, String path)
			throws CommunicationException, ServerException, Exception {

		log.info("Deleting channels by Folder hierarchy '" + path + "' under LDS-" + ldsName);
		IOrganizationalFolder parentFolder = null;
		try {
			parentFolder = getParentFolder(ldsName, path);
		} catch (Exception e) {
			log.warn("Exception occured while deleting channels by Folder hierarchy '" + path + "' under LDS-" + ldsName
					+ " Exception is: " + e.getMessage());
		}
		if (parentFolder == null) {
			log.warn("Unable to find following folder " + path);
			return;
		}
		ILDSFolder[] ldsFolders = parentFolder.getAllLDSFolders();
		for (ILDSFolder ldsFolder : ldsFolders) {
			ISPCChannel[] channels = ldsFolder.getAllSPCChannels();
			for (ISPCChannel chnl : channels) {
				chnl.delete(true, true);
			}
			ldsFolder.delete();
		}

	}

	public ISPCChannel[] getChannelsByFolder(String ldsName, String path, String folderName) throws AFTException {

		// Returns null for a folder name other than VARI or ATTR, or when no such folder exists; a
		// path that does not resolve fails on the null folder and is rethrown as AFTException.
		folderName = folderName.trim();
		ILDSFolder[] allIldsFolders = null;
		ISPCChannel[] channels = null;
		try {
			log.info("Deleting channels by Folder hierarchy '" + path + "' under LDS-" + ldsName);
			IOrganizationalFolder parentFolder = getParentFolder(ldsName, path);
			// Only VARI and ATTR are accepted. When several folders match, the channels of all of
			// them are returned.
			if (folderName.equalsIgnoreCase("VARI") || folderName.equalsIgnoreCase("ATTR")) {
				allIldsFolders = parentFolder.getAllLDSFoldersNamed(folderName);
				if (allIldsFolders.length == 0)
					log.info("no channels found for " + folderName + " in  " + path);
				else if (allIldsFolders.length > 1) {
					// The channels of all matching folders are gathered into one list in folder
					// order before being turned back into an array.
					List<ISPCChannel> all = new ArrayList<ISPCChannel>();
					for (ILDSFolder folder : allIldsFolders)
						all.addAll(Arrays.asList(folder.getAllSPCChannels()));
					channels = all.toArray(new ISPCChannel[0]);
				} else
					channels = allIldsFolders[0].getAllSPCChannels();
			} else
				log.error("unknown chart type " + folderName);
		} catch (Exception ex) {
			log.error("Exception occured while getting the channels by folder: " + ex.getMessage());
			throw new AFTException(ex);
		}
		return channels;
	}

	/**
	 * Get the number of channels
	 * 
	 * @param ldsName
	 *            The LDS name
	 * @param channelName
	 *            The channel name
	 * @return Returns the number of channels
	 */
	public int channelsCount(String ldsName, String channelName) {
		
		// -1 marks a failed lookup, distinct from 0 for an LDS that has no channel with that name.
		log.info("get channels count by channel name-'" + channelName + "' under LDS-" + ldsName);
		try {
			return (getChannel(ldsName, channelName).length);
		} catch (Exception e) {
			log.error("Unable to get channels count for channel name-'" + channelName + "' under LDS-" + ldsName);
			e.printStackTrace();
		}
		return -1;
	}

	
	/**
	 * Builds an LDS config from the source's default with a fixed description, twenty data keys,
	 * twenty extractor keys, the first prerun and violation mail templates, CKC auto-creation off
	 * and a new StatisticalConfig. Server and communication errors become IllegalStateException,
	 * so callers have no checked exceptions to handle.
	 */
	private LDSConfig getSpcConfig(ISource source, String name) {
		LDSConfig config = null;

		try {
			config = source.getLDSDefaultConfig();
		} catch (ServerException ex) {
			throw new IllegalStateException("Received error from SPACE server: " + ex.getMessage());
		} catch (CommunicationException ex) {
			throw new IllegalStateException("Couldn't establish communication to SPACE. Error: " + ex.getMessage());
		}

		config.setName(name);
		config.setDescription("Automated tests");
		// Array size and ids go together: slot i holds the key with id i + 1, and an unfilled slot
		// would stay null in the array passed to setDataKeys.
		DataKey[] dataKeys = new DataKey[20];
		dataKeys[0] = new DataKey(1, "WaferOrientation", "WaferOrientation");
		dataKeys[1] = new DataKey(2, "Operator", "Operator ID");
		dataKeys[2] = new DataKey(3, "Tester", "Equipment");
		dataKeys[3] = new DataKey(4, "TestCell", "Test Cell");
		dataKeys[4] = new DataKey(5, "Probecard", "probe card used for contactin");
		dataKeys[5] = new DataKey(6, "x", "Column position of tested die");
		dataKeys[6] = new DataKey(7, "y", "Row position of tested die");
		dataKeys[7] = new DataKey(8, "Eliminated", "Number of eliminated site values");
		dataKeys[8] = new DataKey(9, "DataFileName", "Original data file name");
		dataKeys[9] = new DataKey(10, "LimitFileName", "Original limit file name");
		dataKeys[10] = new DataKey(11, "LimitRevision", "Limit file name revision");
		dataKeys[11] = new DataKey(12, "TestDispPct", "Wafer level disposition criteria");
		dataKeys[12] = new DataKey(13, "DataReserve1", "VendorScribe");
		dataKeys[13] = new DataKey(14, "DataReserve2", "LotSTTI");
		dataKeys[14] = new DataKey(15, "DataReserve3", "SiViewJobID");
		dataKeys[15] = new DataKey(16, "DataReserve4", "For future use");
		dataKeys[16] = new DataKey(17, "DataReserve5", "For future use");
		dataKeys[17] = new DataKey(18, "DataReserve6", "For future use");
		dataKeys[18] = new DataKey(19, "DataReserve7", "For future use");
		dataKeys[19] = new DataKey(20, "DataReserve8", "For future use");

		config.setDataKeys(dataKeys);

		// Extractor keys follow the same layout as the data keys, slot i with id i + 1, each with
		// a description and a "Y" or "N" flag.
		ExtractorKey[] extractorKeys = new ExtractorKey[20];
		extractorKeys[0] = new ExtractorKey(1, "LotID", "Child lot number as in DIS file", "Y");
		extractorKeys[1] = new ExtractorKey(2, "WaferID", "Inhouse scribe", "Y");
		extractorKeys[2] = new ExtractorKey(3, "mLotId", "Mother lot ID to correlate with inline data", "Y");
		extractorKeys[3] = new ExtractorKey(4, "Parameter2", "Char 36-115 of parameter name", "N");
		extractorKeys[4] = new ExtractorKey(5, "Parameter3", "Char 116-195 of parameter name", "N");
		extractorKeys[5] = new ExtractorKey(6, "Parameter4", "Char 196-255 of parameter name", "N");
		extractorKeys[6] = new ExtractorKey(7, "SpecName", "Limit file name without trailing revision number", "N");
		extractorKeys[7] = new ExtractorKey(8, "ProductID", "Specific product, CKC key", "N");
		extractorKeys[8] = new ExtractorKey(9, "TechCode", "Technology", "N");
		extractorKeys[9] = new ExtractorKey(10, "ProductGroup", "Product Group", "N");
		extractorKeys[10] = new ExtractorKey(11, "StepName", "Test Step", "N");
		extractorKeys[11] = new ExtractorKey(12, "InsersionName", "Classifies purpose of measurement", "N");
		extractorKeys[12] = new ExtractorKey(13, "WetStep", "derived from mfg_step_name", "N");
		extractorKeys[13] = new ExtractorKey(14, "SubLotTypeCat", "derived from sub lot type", "N");
		extractorKeys[14] = new ExtractorKey(15, "SubLotType", "lot type, production, test, engineering", "N");
		extractorKeys[15] = new ExtractorKey(16, "TestNumber",
				"Test number value for the parameter, taken from the limit.dis file", "N");
		extractorKeys[16] = new ExtractorKey(17, "Reserve2", "For Future use", "N");
		extractorKeys[17] = new ExtractorKey(18, "Reserve3", "For Future use", "N");
		extractorKeys[18] = new ExtractorKey(19, "Reserve4", "For Future use", "N");
		extractorKeys[19] = new ExtractorKey(20, "Reserve5", "For Future use", "N");
		config.setExtractorKeys(extractorKeys);

		LDSPrerunConfig prerunConfig = config.getPrerunConfig();
		LDSSettingsConfig settingsConfig = config.getSettingsConfig();
		MailTemplate prerunTemplate = null;
		MailTemplate violationTemplate = null;
		try {
			// The first template of each returned list is used; an empty list throws
			// ArrayIndexOutOfBoundsException, which these catch blocks do not convert.
			prerunTemplate = LDSConfig.getAllPrerunTemplates(99)[0];
			violationTemplate = LDSConfig.getAllViolationTemplates(99)[0];
		} catch (CommunicationException ex) {
			throw new IllegalStateException("Couldn't establish communication to SPACE. Error: " + ex.getMessage());
		} catch (ServerException ex) {
			throw new IllegalStateException("Received error from SPACE server: " + ex.getMessage());
		}
		prerunConfig.setTemplate(prerunTemplate);
		config.setPrerunConfig(prerunConfig);

		settingsConfig.setViolationTemplate(violationTemplate);
		settingsConfig.setAutoCreateCkc(false);
		config.setSettingsConfig(settingsConfig);

		config.setStatisticalConfig(new StatisticalConfig());
		return config;
	}

	/**
	 * Creates a new source, an LDS in it built by getSpcConfig, and a "_TEMPLATE_LDSFOLDER"
	 * folder. It then copies every SPC channel config from the folder of that name in a fixed LDS
	 * of the first source. Nothing is undone on failure, so a later error leaves the source and
	 * LDS in place; the error is rethrown as AFTException.
	 */
	public void createETestLDS(String ldsName) throws AFTException {
		try {

			// A local Helper loads the two property files; the helper field is left as it was.
			Helper helper = new Helper();
			helper.loadProperties("./resource/GlobalFoundries/gf.properties");
			helper.loadProperties("./resource/GlobalFoundries/etest.properties");
			
			SourceConfig sourceConfig = spaceConn.getSourceDefaultConfig();
			spaceConn.getAllSources() ;
			sourceConfig.setName("Automation");
			sourceConfig.setDescription("Data Source for MTQA automated regression tests.");
			spaceConn.createSource(sourceConfig);
			// The new source is taken to be the last one returned. The template channels are copied
			// from an LDS under source 0.
			ISource[] sources = spaceConn.getAllSources();
			sources[sources.length - 1].createLDS(1111,getSpcConfig(sources[sources.length - 1], ldsName));
			ILDS[] ldsObj = sources[sources.length - 1].getAllLDSNamed(ldsName);
			LDSFolderConfig folderConfig = ldsObj[0].getLDSFolderDefaultConfig();
			folderConfig.setName("_TEMPLATE_LDSFOLDER");
			ldsObj[0].createLDSFolder(folderConfig);
			ILDSFolder[] ldsFolderObj = ldsObj[0].getAllLDSFoldersNamed("_TEMPLATE_LDSFOLDER");
			ISPCChannel[] templateChannels = spaceConn.getAllSources()[0].getAllLDSNamed("Fab8_ETest")[0]
					.getAllLDSFoldersNamed("_TEMPLATE_LDSFOLDER")[0].getAllSPCChannels();
			for (ISPCChannel templateChannel : templateChannels) {
				ldsFolderObj[0].createSPCChannel(templateChannel.getConfig());
			}
		} catch (Exception e) {
			log.error("Exception occured while creating the ETEST LDS: " + e.getMessage());
			throw new AFTException(e);
		}

	}

	/**
	 * Repeats the createETestLDS sequence twice on one new source. It creates LDSes "Inline" and
	 * "Setup" from getSpcConfigSIL copies of the first source's first LDS config, each with a
	 * "_TEMPLATES" folder filled from the same-named LDS and folder in the first source. Each
	 * getAllSources call queries the server again, and a failure leaves earlier steps in place.
	 */
	public void createSILLDS() throws AFTException {
		try {

			Helper helper = new Helper();
			helper.loadProperties("./resource/GlobalFoundries/gf.properties");
			helper.loadProperties("./resource/GlobalFoundries/sil.properties");
			
			SourceConfig sourceConfig = spaceConn.getSourceDefaultConfig();
			spaceConn.getAllSources() ;
			sourceConfig.setName("SIL_MTQA_Automation");
			sourceConfig.setDescription("Data Source for MTQA automated regression tests.");
			spaceConn.createSource(sourceConfig);
		
			spaceConn.getAllSources()[spaceConn.getAllSources().length - 1].createLDS(1200,getSpcConfigSIL(spaceConn.getAllSources()[0], "Inline"));
			ILDS[] ldsObj = spaceConn.getAllSources()[spaceConn.getAllSources().length - 1].getAllLDSNamed("Inline");
			LDSFolderConfig folderConfig = ldsObj[0].getLDSFolderDefaultConfig();
			folderConfig.setName("_TEMPLATES");
			ldsObj[0].createLDSFolder(folderConfig);
			ILDSFolder[] ldsFolderObj = ldsObj[0].getAllLDSFoldersNamed("_TEMPLATES");
			ISPCChannel[] templateChannels = spaceConn.getAllSources()[0].getAllLDSNamed("Inline")[0].getAllLDSFoldersNamed("_TEMPLATES")[0].getAllSPCChannels();
			for (ISPCChannel templateChannel : templateChannels) 
			{
				ldsFolderObj[0].createSPCChannel(templateChannel.getConfig());
			}
			spaceConn.getAllSources()[spaceConn.getAllSources().length - 1].createLDS(1201,getSpcConfigSIL(spaceConn.getAllSources()[0], "Setup"));
			ILDS[] setupLds = spaceConn.getAllSources()[spaceConn.getAllSources().length - 1].getAllLDSNamed("Setup");
			LDSFolderConfig setupFolderConfig = setupLds[0].getLDSFolderDefaultConfig();
			setupFolderConfig.setName("_TEMPLATES");
			setupLds[0].createLDSFolder(setupFolderConfig);
			ILDSFolder[] setupLdsFolders = setupLds[0].getAllLDSFoldersNamed("_TEMPLATES");
			ISPCChannel[] setupTemplateChannels = spaceConn.getAllSources()[0].getAllLDSNamed("Setup")[0].getAllLDSFoldersNamed("_TEMPLATES")[0].getAllSPCChannels();
			for (ISPCChannel setupTemplateChannel : setupTemplateChannels) 
			{
				setupLdsFolders[0].createSPCChannel(setupTemplateChannel.getConfig());
			}

		} catch (Exception e) {
			log.error("Exception occured while creating the ETEST LDS: " + e.getMessage());
			throw new AFTException(e);
		}

	}

	/**
	 * Starts from the config of the source's first LDS rather than the default and renames it. It
	 * takes the visual chart config from the source default and reuses the violation template as
	 * the calculation parameter template. Only errors from the first read become
	 * IllegalStateException; those from getLDSDefaultConfig propagate as declared.
	 */
	private LDSConfig getSpcConfigSIL(ISource source, String name) throws ServerException, CommunicationException {
		LDSConfig config = null;
		try {
			config = source.getAllLDSes()[0].getConfig();
		} catch (ServerException ex) {
			throw new IllegalStateException("Received error from SPACE server: " + ex.getMessage());
		} catch (CommunicationException ex) {
			throw new IllegalStateException("Couldn't establish communication to SPACE. Error: " + ex.getMessage());
		}

		config.setName(name);
		config.setDescription("Automated tests");
		config.setVisualChartConfig(source.getLDSDefaultConfig().getVisualChartConfig());
		LDSSettingsConfig ldsSettings = config.getSettingsConfig();
		ldsSettings.setCalcParamTemplate(ldsSettings.getViolationTemplate());
		config.setSettingsConfig(ldsSettings);
		return config;
	}

	/**
	 * Manual check that loads a properties file, builds a Space (downloading properties and
	 * opening a session) and prints verifyCustomerFields for fixed sample arguments, using the
	 * "parent/LDS" form and a three-level folder path.
	 */
	public static void main(String[] args) {
		try {
			Helper helper = new Helper();
			helper.loadProperties("./resource/GlobalFoundries/etest.properties");
			
			Space sp = new Space();
			System.out.println(sp.verifyCustomerFields("Automation/Auto01", "TEST/TST-ENG-WET/AM2-WETDISPO-TSTUSER.01", "ATTR", "WAC_HALCQV1_Isat_IO_P_1_p15_uA/um_LT_Q_Loss", "Criticality", "Monitoring"));
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
