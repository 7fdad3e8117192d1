/*
 * Shared string constants for the utility classes: folder names, file extensions, a file
 * permission string, a shell command prefix with fully qualified class names to run after it,
 * operation names and many lookup keys. HTMLUtility passes the upload keys to
 * ReadPropertyFiles.getProperty to get its endpoint URLs, so for those keys the value is the
 * property name, not the setting itself. Nothing here is computed or mutable; every member is a
 * public static final String.
 */
package com.qualario.util;

public final class Constants {

	/**
	 * Private so the class cannot be instantiated; with the class final, the constants are reached
	 * only through static access.
	 */
	private Constants(){
		
	}
	
	
	//common constants 
	
	//Project Details
	public static final String PROJECT_NAME = "projectName";
	
	//Folder names
	public static final String DATA_FOLDER_NAME = "data";
	/**
	 * Bare folder names with no path separators; callers must join them to a base path themselves.
	 */
	public static final String LIMIT_FOLDER_NAME = "limit";
	public static final String ECP_FOLDER_NAME = "ECP";
	public static final String NC_FOLDER_NAME = "nc";
	public static final String OUT_FOLDER_NAME = "out";
	
	//Date formats
	public static final String DIS_DATE_FORMAT = "dis_date_format";
	/**
	 * These values are lookup names, not format patterns; a letter such as 'i' would be rejected
	 * as a SimpleDateFormat pattern.
	 */
	public static final String IGATE_DATE_FORMAT = "igate_date_format";
	public static final String SIL_DATE_FORMAT = "sil_date_format";
	public static final String DATE_TIME_FORMAT = "datetime";
	public static final String DEFAULT_TIME_FORMAT = "default_date_format";
	
	//DisFilter
	public static final String DISFILTER_SHELL_PATH = "disfilter_shell_path";
	public static final String DISFILTER_SHELL_FILE_NAME = "disfilter_shell_file_name";
	
	//ETParser
	public static final String ETPARSER_FILE_PATH = "etparser_file_path";
	public static final String ETPARSER_START_FILE_NAME = "etparser_start_file_name";
	public static final String ETPARSER_STOP_FILE_NAME = "etparser_stop_file_name";
	
	//Linux Utility
	public static final String LINUX_UTILITY_JAR_PATH = "jarFilePath";
	public static final String WAIT_TIME = "waitTime";
	public static final String LOOP_WAIT_TIME = "loopWaitTime";
	/**
	 * Extensions are kept without a leading dot, and NC_FILE_EXTENSTION has the same text as
	 * NC_FOLDER_NAME but is a separate constant, so changing one leaves the other as it is.
	 */
	public static final String NC_FILE_EXTENSTION = "nc";
	public static final String MNC_FILE_EXTENSTION = "mnc";
	public static final String FILE_PERMISSION = "0770";
	
	//Java Compile classes
	public static final String EXECUTE_JAVA_FILE_COMMAND = "$JAVA_HOME/bin/java -cp $CLASSPATH";
	/**
	 * Class names to be appended to EXECUTE_JAVA_FILE_COMMAND; that prefix contains $JAVA_HOME and
	 * $CLASSPATH, which only a shell expands, so the command must be run through a shell.
	 */
	public static final String VALIDATELOGS_JAVA = "com.qualario.gf.mtqa.linux.util.ValidateLogs";
	public static final String PROPERTIESUTIL_JAVA = "com.qualario.gf.mtqa.linux.util.PropertiesUtil";
	public static final String XML_UTILS_JAVA = "com.qualario.gf.mtqa.linux.util.XMLUtils";
	public static final String SCENARIO_BACKUP_LOG_JAVA = "com.qualario.gf.mtqa.linux.util.ScenarioLogBackup";
	public static final String JCAL_JAVA = "com.qualario.gf.mtqa.linux.util.JCal";
	
	//Modify or Replace Types
	public static final String MODIFYPROPERTIES = "modifyProperties";
	public static final String REMOVEPROPERTIES = "removeProperties";
	public static final String MODIFYXMLPROPERTIES = "modifyXML";
	public static final String REMOVEXMLPROPERTIES = "removeXMLNode";
	
	//JCAL types
	public static final String GET_JCAL_FILECOUNT = "getFileCount";
	public static final String JCAL_FOLDER_FILES_COMPARE = "fileCompare";
	public static final String JCAL_COMPARE_FILES = "compareFiles";
	
	//Runtime properties for linux utility
	public static final String JAVA_HOME = "javaHome";
	/**
	 * Property keys named javaHome and classpath, separate from the $JAVA_HOME and $CLASSPATH
	 * shell variables used in EXECUTE_JAVA_FILE_COMMAND.
	 */
	public static final String CLASSPATH = "classpath";
	public static final String SCENARIO_LOG_BACKUP_FOLDER_PATH = "scenarioBackupFolder";
	
	public static final String ENVIRONMENT = "environment";
	
	/**
	 * HTMLUtility's constructor reads each *DoUpload key once to get the URL it posts that kind of
	 * file to.
	 */
	public static final String PCP_UPLOAD = "pcpDoUpload";
	public static final String PD_UPLOAD = "pdDoUpload";
	public static final String CHAMBER_FILTER_UPLOAD = "chamberFilterDoUpload";
	public static final String FUTURE_HOLD_UPLOAD = "futureHoldDoUpload";
	public static final String AUTO_CHARTING_UPLOAD = "autoChartDoUpload";
	public static final String GENERIC_KEY_UPLOAD = "genericKeyDoUpload";
	public static final String MONITORING_SPEC_UPLOAD = "monitoringSpecDoUpload";
	/**
	 * The property named by this key holds the URL that HTMLUtility.terminateSpec posts to, not a
	 * spec id.
	 */
	public static final String TERMINATE_SPEC_ID = "doTerminateSpecId";
	
	public static final String DIS_FILTER_LOG_FILE_PATH = "disfilterLogFilePath";
	public static final String IGATE_LOG_FILE_PATH = "igateLogFilePath";
	public static final String SIL_LOG_FILE_PATH = "silLogFilePath";
}
