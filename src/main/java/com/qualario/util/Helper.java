package com.qualario.util;

import ch.ethz.ssh2.Connection;
import ch.ethz.ssh2.SCPClient;
import ch.ethz.ssh2.Session;
import ch.ethz.ssh2.StreamGobbler;

import com.qualario.aft.Reporting.ReportGenerator;
import com.qualario.aft.exception.AFTException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;
import org.apache.commons.io.FileUtils;
import org.codehaus.plexus.util.cli.CommandLineException;
import org.codehaus.plexus.util.cli.CommandLineUtils;
import org.codehaus.plexus.util.cli.Commandline;
import org.codehaus.plexus.util.cli.StreamConsumer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Helper {

	private static Logger log = LoggerFactory.getLogger(Helper.class);
	private static Helper helper = null;
	public static Connection conn = null;
	private SCPClient scpClient = null;
	private String startDateTime = null;
	private String scenarioStartTime = null;
	private Session sshSession = null;
	
	/**
	 * This is a lazy singleton without synchronization. The connection itself is a static field
	 * shared by every instance.
	 */
	public static Helper getHelperInstance(){
		if(helper==null){
			helper = new Helper();
		}
		return helper;
	}
	
	/**
	 * This method is used to get the current date time from the system. 
	 * @param timeZoneID
	 * @param format
	 * @return
	 */
	public String getCurrentTime(String timeZoneID, String format) {
		// This sets the JVM-wide default time zone, which stays in effect after this call for
		// every later Calendar and SimpleDateFormat.
		TimeZone.setDefault(TimeZone.getDefault());
		TimeZone.setDefault(TimeZone.getTimeZone(timeZoneID));
		Calendar cal = Calendar.getInstance();
		return new SimpleDateFormat(format).format(cal.getTime());
	}
	
	/**
	 * This method is used to compare current date time and given date time by providing time difference param in seconds.
	 * @param actDate
	 * @param actFormat
	 * @param expDate
	 * @param expFormat
	 * @param timeInSec
	 * @return
	 */
	public boolean compareDate(String actDate, String actFormat, String expDate, String expFormat, String timeInSec){
		boolean result = false;
		long diff = 0;
		try{
			Date date1 = new SimpleDateFormat(actFormat).parse(actDate);
			Date date2 = new SimpleDateFormat(expFormat).parse(expDate);
			
			// The difference is in whole seconds. The dates match when it is within plus or minus
			// timeInSec. For example, 10:00:05 against 10:00:00 with "5" is true.
			diff = (date1.getTime() - date2.getTime())/1000;
			long time = Integer.parseInt(timeInSec);
			if(diff >= -time && diff<=time)
				result = true;	
			
		}catch(ParseException e){
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Setting the key value pair explicitly into the properties file
	 * @param key
	 * @param value
	 */
	public void setRuntimeProperty(String key, String value){
		ReadPropertyFiles.getInstance().setProperty(key, value);
	}

	/**
	 * This method is used to encode the string value.
	 * @param str
	 * @return
	 */
	public String encode(String str){
		// Uses the platform default charset for the bytes. decode reads the result back as
		// US-ASCII, so the round trip holds only for ASCII text.
		String encode = new String(Base64.encodeBase64(str.getBytes()));
		log.info("The encoding string of " +str+ " value is: "+encode);
		return encode;
	}

	/**
	 * This method is used to decode the encoded string value.
	 * @param str
	 * @return
	 */
	public String decode(String str){
		String decode = StringUtils.newStringUsAscii(Base64.decodeBase64(str.getBytes()));
		log.info("The decoding string of " +str+ " value is: "+decode);
		return decode;
	}
	
	/**
	 * This method used open the connection to server with certain timeout.
	 * @return
	 * @throws AFTException
	 */
	public boolean openConnection() throws AFTException{
		boolean isAuthenticated = false;
		int waitTime = Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("waitTime"));
		long startTime = System.currentTimeMillis();
		
		// The elapsed time is counted in whole seconds. Each failed connection or authentication
		// sleeps for loopWaitTime milliseconds before the next pass.
		while(((System.currentTimeMillis() - startTime) / 1000) < waitTime){
			if(conn==null) {
				try {
					log.info("Connecting to the server with hostname: "+ReadPropertyFiles.getInstance().getProperty("hostName"));
					conn = new Connection(ReadPropertyFiles.getInstance().getProperty("hostName"));
					conn.connect();
					log.info("Established the connection successfully");
					log.info("Establishing the authentication with user name: "+ReadPropertyFiles.getInstance().getProperty("userName"));
				    isAuthenticated = conn.authenticateWithPassword(ReadPropertyFiles.getInstance().getProperty("userName"), ReadPropertyFiles.getInstance().getProperty("password"));
				  } catch (Exception e) {
					log.error("Failing while establishing the connection: "+e.getMessage());
				}
				// A failed pass drops its connection, so the next pass connects again.
				if(!isAuthenticated){
					closeConnection();
					wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("loopWaitTime")));
				}
				
			}else{
				break;
			}
		}
			if(!isAuthenticated && conn==null){
				log.error("Pass the correct credentials to connect");
				throw new AFTException("Pass the correct credentials to connect");
			}
			
			// On success, the server's own clock, read with the "datetime" command, becomes the
			// start time of both the connection and the scenario. Later log searches use this
			// time.
			startDateTime = executeCommand(ReadPropertyFiles.getInstance().getProperty("datetime")).replace("\n","");
			log.info("Connection established time: "+startDateTime);
			scenarioStartTime = startDateTime;
			return isAuthenticated;
	}
	
	/**
	 * Load the properties into the properties object
	 * @param fileName
	 * @throws AFTException 
	 */
	public void loadProperties(String fileName) throws AFTException{
		ReadPropertyFiles.getInstance().loadPropertyFile(fileName);
	}
	
       /**
	 * This method is used to verify the string in the log file with the given timeout.
	 * @param logName
	 * @param str
	 * @param flag
	 * @param timeOut
	 * @return
	 */
	public boolean searchString(String logName, String str, String flag, String timeOut){
				boolean result = false;
				if(ReadPropertyFiles.getInstance().getProperty("environment").equalsIgnoreCase("linux")){
					result = validateLinuxLogs(logName, str, flag, timeOut);
				}else
				{
					result = validateWindowsLogs(logName, str, timeOut);
				}
				return result;
	}
	
	public boolean searchString(String logName, String str, String flag){
		boolean result = false;
		int timeOut = Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("waitTime"));
		if(ReadPropertyFiles.getInstance().getProperty("environment").equalsIgnoreCase("linux")){
			log.info("Environment set the Linux");
			result = validateLinuxLogs(logName, str, flag, timeOut+"");
		}else
		{
			log.info("Environment set the Windows");
			result = validateWindowsLogs(logName, str, timeOut+"");
		}
		return result;
}
	
	public boolean searchString(String logName, String str){
		return searchString(logName, str, "false");
	}
	
	/**
	 * This method is used to modify the proerty files in the server.
	 * @param fileName
	 * @param propertyString
	 * @return
	 */
	public boolean modifyProperties(String fileName, String propertyString){
		if(ReadPropertyFiles.getInstance().getProperty("environment").equalsIgnoreCase("linux")){
			log.info("Execution environment is Linux");
			return modifyLinuxProperties(fileName, propertyString);
		}else{
			log.info("Execution environment is Windows");
			return modifyWindowsProperties(fileName, propertyString);
		}
	}
	
	/**
	 * This method is used to modify the properties in the linux machine
	 * @param fileName
	 * @param propertyString
	 * @return
	 */
	private boolean modifyLinuxProperties(String fileName, String propertyString){
		// The file name and property text are placed inside double quotes in a shell command line,
		// so embedded quotes or newlines change how the arguments split.
		String arg = "com.qualario.gf.mtqa.linux.util.PropertiesUtil \"modifyProperties\" \""+fileName +"\" \""+ propertyString +"\"";
		log.info("To modify the properties file in linux machine command is: "+arg);
		try {
			String result = executeJavaProgram(arg).trim();
			// Only an exact "true" from the remote program counts as success. Any other output, or
			// an exception, gives false.
			if(result.equalsIgnoreCase("true"))
			return true;
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		return false;
	}
	
	/**
	 * This method is used to modify the properties in the window machine.
	 * @param fileName
	 * @param propertyString
	 * @return
	 */
	private boolean modifyWindowsProperties(String fileName, String propertyString){
		boolean result = true;
		
		FileInputStream fis = null;
		FileOutputStream fos = null;
		
		Properties prop = new Properties();
		try {	
			log.info("Loading the properties from file: "+fileName);
			fis = new FileInputStream(fileName);
			prop.load(fis);
			fis.close();
			// Each line must be key=value. A line without "=" throws here, which leaves the file
			// unchanged and returns false. Text after a second "=" is dropped.
			String[] lines = propertyString.split("\n");
			for(String line : lines){
			String[] propKeyValue = line.split("=");
			prop.setProperty(propKeyValue[0],propKeyValue[1]);
			}
			// Rewriting through Properties drops the file's original comments and ordering and
			// adds a "Store Properties" header.
			fos = new FileOutputStream(fileName);
			prop.store(fos, "Store Properties");
			fos.close();

		} catch (Exception e) {
			log.error(e.getMessage());
			result = false;
		} 
		return result;
	}
	
	/**
	 * This method is used to delete the proerty file content in the server.
	 * @param fileName
	 * @param propertyString
	 * @return
	 */
	public boolean removeProperties(String fileName, String propertyString){
		String arg = "com.qualario.gf.mtqa.linux.util.PropertiesUtil \"removeProperties\" \""+fileName +"\" \""+ propertyString +"\"";
		log.info("To remove the properties from the file: "+fileName+" in linux machine command is: "+arg);
		try {
			String result = executeJavaProgram(arg).trim();
			if(result.equalsIgnoreCase("true"))
			return true;
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		return false;
	}
	
	/**
	 * This method is used to modify the xml node attribute in the server.
	 * @param fileName
	 * @param node
	 * @param name
	 * @param value
	 * @return
	 */
	public boolean modifyXMLProperties(String fileName, String node, String name, String value){
		String arg = "com.qualario.gf.mtqa.linux.util.XMLUtils \"modifyXML\" \""+fileName +"\" \""+ node +"\" \"" +name+ "\" \"" +value+ "\"";
		log.info("To modify the xml properties file in linux machine command is: "+arg);
		try {
			String result = executeJavaProgram(arg).trim();
			if(result.equalsIgnoreCase("true"))
			return true;
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		return false;
	}
	
	/**
	 * This method is used to modify the xml node attribute in the server.
	 * @param fileName
	 * @param node
	 * @param text
	 * @return
	 */
	public boolean modifyXMLProperties(String fileName, String node, String text){
		String arg = "com.qualario.gf.mtqa.linux.util.XMLUtils \"modifyXML\" \""+fileName +"\" \""+ node +"\" \"" +text +"\"";
		log.info("To modify the xml properties file in linux machine command is: "+arg);
		try {
			String result = executeJavaProgram(arg).trim();
			if(result.equalsIgnoreCase("true"))
			return true;
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		return false;
	}
	
	/**
	 * This method is used to delete xml content in the server.
	 * @param fileName
	 * @param text
	 * @return
	 */
	public boolean removeXMLProperties(String fileName, String text){
		String result = "";
		// Each line is removed by a separate remote call. Processing stops at the first line that
		// does not return "true", so earlier removals stay applied.
		for(String line: text.split("\n")){
		String arg = "com.qualario.gf.mtqa.linux.util.XMLUtils \"removeXMLNode\" \""+fileName +"\" \""+ line.trim()+"\"";
		log.info("To modify the xml properties file in linux machine command is: "+arg);
		try {
			result = executeJavaProgram(arg).trim();
			if(!result.equalsIgnoreCase("true"))
				return false;
		} catch (Exception e) {
			log.error(e.getMessage());
			return false;
		}
		}
		return true;
	}
	
	
	/**
	 * This method is used to close the SSH connection after test completion.
	 */
	public void closeConnection(){
		// The SCP client is cleared together with the connection, because it is bound to the old
		// connection object.
		if(conn!=null){
			conn.close();
			conn = null;
			scpClient = null;
			log.info("Close the Connection Successfully");
		}
	}
	
	/**
	 * This method is used return the start date time string
	 * @return
	 */
	public String getDateTime(){
		return startDateTime;
	}
	/**
	 * This method is used to get the date time of the server
	 * @return
	 * @throws AFTException
	 */
	public String getServerTime() throws AFTException{
		return executeCommand(ReadPropertyFiles.getInstance().getProperty("datetime")).replace("\n","");
	}
	
	
	/**
	 * This method is used to set the Scenario time
	 * @return
	 * @throws AFTException 
	 */
	public String getScenarioStartTime() throws AFTException{
		scenarioStartTime = executeCommand(ReadPropertyFiles.getInstance().getProperty("datetime")).replace("\n","");
		startDateTime = scenarioStartTime;
		return scenarioStartTime;
	}
	
	/**
	 * Returns the date and time in specified format.
	 * @param actDate
	 * @param actFormat
	 * @return
	 * @throws Exception
	 */
	public String getConvertedDate(String actDate, String actFormat) throws Exception{
		// The input is parsed with actFormat and always rendered as "dd.MM.yyyy HH:mm:ss", for
		// example "2020-01-02 03:04" to "02.01.2020 03:04:00".
		SimpleDateFormat outputFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		SimpleDateFormat inputFormat = new SimpleDateFormat(actFormat);
		Date date = inputFormat.parse(actDate);

		return outputFormat.format(date);
	}
	
	public Calendar getCalendar(String date) throws Exception{
		Calendar cal = Calendar.getInstance();
		// This overload expects the fixed form "yyyy-MM-dd-HH.mm.ss".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss");
		cal.setTime(sdf.parse(date));
		return cal;
	}
	
	public Calendar getCalendar(String actualDate, String actualFormat) throws Exception{
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
		cal.setTime(sdf.parse(getConvertedDate(actualDate, actualFormat)));
		return cal;
	}
	
	public boolean verifyDateTime(String calDate, String expDate, String actualFormat){
		boolean result = false;
		try{
			Calendar cal = getCalendar(calDate);
			Calendar exp = getCalendar(expDate, actualFormat);
			// True when the first date is not after the second. Any parse failure gives false.
			if(cal.before(exp) || cal.equals(exp))
				result = true;
			else
				result = false;
		}catch(Exception e){
			result = false;
		}
		return result;
	}
	
	/**
	 * This method is get a new session of executing a command.
	 * @return
	 * @throws AFTException
	 */
	public Session getSession() throws AFTException{
		if(conn!=null){
			try{
				sshSession = conn.openSession();
			}catch(Exception e){
				log.error("The exception occured while getting the connection: "+e.getMessage());
				throw new AFTException(e);
			}
		}
		return sshSession;
	}
	
	/**
	 * This method is used to close the session with out closing the connection.
	 */
	public void closesshSession(){
		sshSession.close();
	}
	
	public void runCommand(String arg) throws AFTException{
		if(ReadPropertyFiles.getInstance().getProperty("environment").equalsIgnoreCase("linux")){
			runLinuxCommand(arg);
		}else{
			runWindowsCommand(arg);
		}
	}
	/**
	 * This method is used to run the command in the server.
	 * @param arg
	 * @throws AFTException
	 */
	private void runLinuxCommand(String arg) throws AFTException{
		log.info(arg);;
		try {
			getSession().execCommand(arg);
		} catch (Exception e) {
			log.error("The exception occured while executing the command: "+arg+"and error is:"+e.getMessage());
			throw new AFTException(e);
		} 
		wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("loopWaitTime")));
	}
	
	/**
	 * Treats arg as a path to a batch file. It runs the file by name through "cmd.exe /c" in the
	 * file's own folder, so a bare name without a parent folder cannot be used.
	 */
	public void runWindowsCommand(String arg) throws AFTException{
		// Starts non-zero so that a CommandLineException, which leaves status unchanged, still
		// ends in the failure branch.
		int status = 10;
		File file = new File(arg);
		Commandline cmd = new Commandline();

		cmd.setExecutable("cmd.exe");
		cmd.createArg().setValue("/c");
		cmd.setWorkingDirectory(new File(file.getParent()));
		cmd.createArg().setValue(file.getName());
		
		StreamConsumer out = new StreamConsumer(){
			@Override
			public void consumeLine(String line) {
				log.info(line);
			}
		};
		
		StreamConsumer error = new StreamConsumer() {
			@Override
			public void consumeLine(String line) {
				log.error(line);
			}
		};
		
		try {
			status = CommandLineUtils.executeCommandLine(cmd, out, error);
		} catch (CommandLineException e) {
			log.error(e.getMessage());
		}
		if (status != 0) {
			throw new AFTException(file.getName() + " is not executed properly!!!");
		} else {
			log.info(file.getName() + " executed successfully....");
		}
	}
	/**
	 * This method is used to get the output after executing the command.
	 * @return
	 */
	public String getOutput() {
		StreamGobbler reader = null;
		BufferedReader bufReader = null;
		StringBuilder output = new StringBuilder();
		try {
			// Reads stdout to the end. Each line gets a trailing "\n", which callers strip or
			// trim.
			reader = new StreamGobbler(sshSession.getStdout());
			bufReader = new BufferedReader(new InputStreamReader(reader));
			String line = bufReader.readLine();
			while (line != null) {
				output.append(line + "\n");
				line = bufReader.readLine();
			}
		} catch (Exception e) {
			log.error("Exception occured while getting the output: "+e.getMessage());
		}
		return output+"";
	}
	
	/**
	 * This method is used to get error after executing the command.
	 * @return
	 */
	public String getError(){
		StreamGobbler reader = null;
		BufferedReader bufReader = null;
		String error = "";
		try {
			reader = new StreamGobbler(sshSession.getStderr());
			bufReader = new BufferedReader(new InputStreamReader(reader));
			StringBuilder temp = new StringBuilder();
			String line = bufReader.readLine();
			while (line != null) {
				temp.append(line + "\n");
				line = bufReader.readLine();
			}
			error = temp.toString();
		} catch (Exception e) {
			log.error("Exception occured while getting the error message from the console: "+e.getMessage());
		}
		return error;
	}
	
	/**
	 * This method is used to execute the command and return output or message.
	 * @param arg
	 * @return
	 * @throws AFTException
	 */
	public String executeCommand(String arg) throws AFTException{
		// Each call opens a fresh session, runs the command, waits 3 seconds, then reads stdout
		// and closes the session. It returns the trimmed-later stdout, or "" when there is no
		// output.
		String result = "";
		log.info("Executing the command: "+arg);
		runCommand(arg);
		// Output is read after a fixed 3 second pause. Commands that take longer may still be
		// running while it is read.
		wait(3000);
		String  output =  getOutput();
		String error = getError();
		if(!output.isEmpty())
			result = output;
		else if(!error.isEmpty())
			result = error;
		else
			log.info("command executed.");
		
		// The session is closed while the connection stays open, so later commands reuse the same
		// SSH connection.
		closesshSession();
		return result;
	}
	
	public void wait(int time){
		try{
			Thread.sleep(time);
		}catch(Exception e){
			log.error("Exception occured while waiting for an element: "+e.getMessage());
		}
	}

	public SCPClient getSCPClient(){
		if(scpClient==null){
			scpClient = new SCPClient(conn);
		}
		return scpClient;
	}

	/**
	 * This method is used to copy all the files from localpath to server path 
	 * @param sourceDir
	 * @param targetDir
	 * @return
	 * @throws AFTException 
	 */
	public boolean copyDISFiles(String sourceDir, String targetDir) throws AFTException{
		// Copying resets the search start time, so later log searches look only at entries after
		// this copy.
		startDateTime = executeCommand(ReadPropertyFiles.getInstance().getProperty("datetime")).replace("\n","");
		log.info("Execution start time: "+startDateTime);
		boolean result = false;
			File sourceFolder = null;
			try{
				//For copying the files inside the data folder
				sourceFolder = new File(sourceDir+"/"+"data");
				if(sourceFolder.exists()){
				copyFiles(sourceDir+"/"+"data", targetDir+"/"+"data");
				}
				//For copying the files inside the limit folder
				sourceFolder = new File(sourceDir+"/"+"limit");
				if(sourceFolder.exists()){
				copyFiles(sourceDir+"/"+"limit", targetDir+"/"+"limit");
				}
				//For copying files inside the ECP folder
				sourceFolder = new File(sourceDir+"/"+"ECP");
				if(sourceFolder.exists()){
				copyFiles(sourceDir+"/"+"ECP", targetDir+"/"+"ECP");
				}
				//For copying the files in the source folder itself
				for(File file: new File(sourceDir).listFiles()){
					if(file.isFile() && !file.getName().contains("Template")){
						copyFile(file.getAbsolutePath(), targetDir);
					}
				}
				result = true;
			}catch(Exception e){
				log.error("Exception occured while copying the dis files: "+e.getMessage());
				}
		return result;
	}
	
	/**
	 * This method is used to verify the file presence in the server with given time.
	 * @param sourcePath
	 * @param targetPath
	 * @return
	 * @throws AFTException
	 */
	public boolean verifyFolderFiles(String sourcePath, String targetPath) throws AFTException{
		String result = "";
		int waitTime = Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("waitTime"));
		long startTime;
		boolean isAvailable = false;
		try{
			startTime = System.currentTimeMillis();
			// The timeout clock starts once for all files, so later files get only what is left of
			// waitTime.
			for(File file : new File(sourcePath).listFiles()){
				// Each file is polled until it is found or the time is up.
				isAvailable = false;
				while(!isAvailable){
					if(((System.currentTimeMillis() - startTime) / 1000) < waitTime){
						// Tests for a regular file through the remote shell and relies on it
						// printing exactly "true" or "false".
						result = executeCommand("cd "+targetPath+";[ -f "+file.getName()+" ] && echo true || echo false").trim();
						if(result.equalsIgnoreCase("true")){
							isAvailable = true;
							log.info(file.getName()+" is available in "+targetPath);
						}
					}else{
						break;
					}
					if(!isAvailable){
					wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("loopWaitTime")));
					}
				}
				if(!isAvailable){
					log.info(file.getName()+" is not available in "+targetPath);
					return isAvailable;
				}
			}	
		}catch(Exception e){
			log.error("Pass the correct folder paths in verifyFolderFiles()");
			throw new AFTException(e);
		}
		return isAvailable;
		
	}
	
	/**
	 * This method is used to call the verifyFile() method which validates the presence of the files in the server with in given time.
	 * @param sourcePath
	 * @param targetPath
	 * @return
	 * @throws AFTException
	 */
	public boolean verifyDISFiles(String sourcePath, String targetPath) throws AFTException{
		boolean isFileAvailable = false;
		boolean isdataFolderAvailable = false;
		boolean islimitFolderAvailable = false;
		String result = "";
		wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("loopWaitTime")));
		
		//For searching the files in data folder
		isdataFolderAvailable = verifyFolderFiles(sourcePath+"/"+"data", targetPath+"/"+"data");
			//For searching the files in the limit folder
			islimitFolderAvailable = verifyFolderFiles(sourcePath+"/"+"limit", targetPath+"/"+"limit");
			for(File file : new File(sourcePath).listFiles()){
			    // Only the first top-level file whose name contains "nc" is checked, because the
			    // break follows it. It is looked for in nc/ if that folder exists, otherwise in
			    // the target root, and then in out/.
			    if(file.isFile() && (file.getName().contains("nc") || file.getName().contains("mnc"))){
			    	result = executeCommand("cd "+targetPath+";[ -d \""+"nc"+"\" ] && echo true || echo false").trim();
					//Checking file is in nc folder or not.
					if(result.equalsIgnoreCase("true")){
						isFileAvailable = verifyFile(file.getName(), targetPath+"/"+"nc");
					}else{
						isFileAvailable = verifyFile(file.getName(), targetPath);
					}
					//Checking file is in out folder or not
					if(!isFileAvailable){
						result = executeCommand("cd "+targetPath+";[ -d \""+"out"+"\" ] && echo true || echo false").trim();
						if(result.equalsIgnoreCase("true")){
						isFileAvailable = verifyFile(file.getName(), targetPath+"/"+"out");
						}
					}
					
					break;
			    }
			}
		// All three checks must pass. If no file in the folder matches "nc", the result is false.
		return isdataFolderAvailable && islimitFolderAvailable && isFileAvailable;
	}
	
	/**
	 * This method is used to search the files in the given input path which verifies the file presence and returns/wait until available.
	 * @param fileName
	 * @param targetPath
	 * @return
	 * @throws AFTException
	 */
	public boolean verifyFile(String fileName, String targetPath) throws AFTException{
		boolean isAvailable = false;
		int waitTime = Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("waitTime"));
		long startTime;
		String result;
		wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("loopWaitTime")));
		startTime = System.currentTimeMillis();
		// Polls until the file exists or waitTime seconds pass. An initial loopWaitTime sleep
		// comes before the first check.
		while(!isAvailable && ((System.currentTimeMillis() - startTime) / 1000) < waitTime){
			result = executeCommand("cd "+targetPath+";[ -f "+fileName+" ] && echo true || echo false").trim();
			if(result.equalsIgnoreCase("true")){
				isAvailable = true;
				log.info(fileName+" is available in "+targetPath);
			}else{
				log.error(fileName+" is not available in "+targetPath);
			}
			
			if(!isAvailable){
			wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("loopWaitTime")));
			}
		}
		return isAvailable;
	}
	
	/**
	 * This method is used to copy tha given list of the file to the server using SCP client.
	 * @param sourceDir
	 * @param targetDir
	 * @throws AFTException
	 */
	public void copyFiles(String sourceDir,String targetDir) throws AFTException{
		File[] srcFiles = new File(sourceDir).listFiles();
		List<String> list = new ArrayList<String>();
			for (int i = 0; i < srcFiles.length; i++) {
				if (srcFiles[i].isFile() && !srcFiles[i].getName().contains("Template")) {
					list.add(srcFiles[i].getAbsolutePath());
				}
			}
		String[] files = list.toArray(new String[0]);
		try {
			// Every file is uploaded in one SCP call with mode 0770. An empty list still makes the
			// call.
			getSCPClient().put(files, targetDir, "0770");
		} catch (Exception e) {
			log.error("The exception occured while placing the files in the server: "+e.getMessage());
			throw new AFTException(e);
		}
		log.info(files.length+" files are successfully copied into the "+targetDir);
	}

	/**
	 * This method is used to copy the single file from the local machine to the server.
	 * @param sourcePath
	 * @param targetPath
	 * @throws AFTException
	 */
	public void copyFile(String sourcePath, String targetPath) throws AFTException{
		if(ReadPropertyFiles.getInstance().getProperty("environment").equalsIgnoreCase("linux")){
			log.info("Environment set to Linux");
			copyFileToLinux(sourcePath, targetPath);
		}else{
			log.info("Environment set to Windows");
			copyFileToWindows(sourcePath, targetPath);
		}
	}

	public void copyFileToLinux(String sourcePath, String targetPath) throws AFTException {
		try {
			getSCPClient().put(sourcePath, targetPath, "0770");
		} catch (Exception e) {
			log.error("Exception occured while copying the file into the linux machine. "+e.getMessage());
			throw new AFTException(e);
		}
		log.info(sourcePath+ " is successfully copied into the "+ targetPath);
	}

	public void copyFileToWindows(String sourcePath, String targetPath)
			throws AFTException {
		try {
			FileUtils.copyFileToDirectory(new File(sourcePath),
					new File(targetPath));
		} catch (Exception e) {
			log.error("Exception occured while copying the file into the server. "+e.getMessage());
			throw new AFTException(e);
		}
		log.info(sourcePath+ " is successfully copied into the "+ targetPath);
	}


	/**
	 * This method is used to get the files from the server to the given local path
	 * @param targetPath
	 * @param list
	 * @throws AFTException
	 */
	public void getFiles(String targetPath, String... list) throws AFTException{
		for(String file : list){
			getFile(targetPath, file);
		}
		log.info(list.length+" files are successfully copied into the "+targetPath);
	}

	/**
	 * This method is used to get the file from the server to the given local path
	 * @param targetPath
	 * @param file
	 * @throws AFTException
	 */
	public void getFile(String targetPath, String file) throws AFTException{
		try{
			getSCPClient().get(file, targetPath);
		}catch(Exception e){
			log.error("Exception occured while getting the file from the server. "+e.getMessage());
			throw new AFTException(e);
		}	
		log.info(file+" is successfully copied into the "+targetPath);
	}
	
	/**
	 * This method is used to get the file from server to the given path by renaming the file.
	 * @param localPath
	 * @param fileName
	 * @param remoteFilePath
	 * @throws AFTException
	 */
	public void getFile(String localPath, String fileName, String remoteFilePath) throws AFTException{
		// Downloads the remote file under its own name and then renames it to fileName. An
		// existing local fileName is deleted first so the rename can take its place.
		String newPath = "";
		try{
			//If the file with same name present means delete the file
			File file = new File(localPath+"/"+fileName);
			if(file.exists()){
				file.delete();
			}
			getSCPClient().get(remoteFilePath, localPath);
			// The local name is the remote path after its last '/'. For "/a/b/c.log" that gives
			// "c.log".
			File oldFile = new File(localPath+"/"+remoteFilePath.substring(remoteFilePath.lastIndexOf('/')+1, remoteFilePath.trim().length()));
			newPath = oldFile.getParent()+"/"+fileName;
			oldFile.renameTo(new File(newPath));
			log.info(remoteFilePath+" is successfully copied into the "+localPath);
		}catch(Exception e){
			log.error("Exception occured while gettting the file from server to local: "+e.getMessage());
			throw new AFTException(e);
		}	
	}
	
	/**
	 * This method is used to compare the two file contents.
	 * @param localPath
	 * @param remoteFilePath
	 * @return
	 * @throws AFTException 
	 */
	@SuppressWarnings("unchecked")
	public boolean compareFileContent(String localPath, String remoteFilePath) throws AFTException{
		boolean isIdentical = false;
		if(localPath!=null && remoteFilePath!=null){
			File local = new File(localPath);
			File remote = new File(remoteFilePath);
			try{
			    // The boolean result comes only from the byte comparison. The line sets below are
			    // used just to log differing lines.
			    if(FileUtils.contentEquals(local, remote)){
			    	isIdentical = true;
			     }else{
			    	 isIdentical = false;
			     }
			    
				List<String> localContent = FileUtils.readLines(local);
				List<String> remoteContent = FileUtils.readLines(remote);
				
			      // similar becomes the lines found in both files, and different becomes the lines
			      // found in only one. Order and duplicate lines are ignored in this log.
			      Collection<String> similar = new HashSet<String>(localContent);
			      Collection<String> different = new HashSet<String>();
			      different.addAll(localContent);
			      different.addAll(remoteContent);

			      similar.retainAll(remoteContent);
			      different.removeAll(similar);
			      if(different.size() >0){
			    	  log.error("Difference between two files is: "+different);
			      }
			}catch(Exception e){
				log.error("Exception occured while comparing the content of two files: "+e.getMessage());
				throw new AFTException(e);
			}
		}else{
			throw new AFTException("Pass the correct file names");
		}
		return isIdentical;
	}
	
	/**
	 * This method is used to run the disfilter
	 * @throws AFTException
	 */
	public void runDisFilter() throws AFTException{
		String disfilterPath = ReadPropertyFiles.getInstance().getProperty("disfilter_shell_path");
		String disfilterFileName = ReadPropertyFiles.getInstance().getProperty("disfilter_shell_file_name");
		String jarFilePath = ReadPropertyFiles.getInstance().getProperty("jarFilePath");
		// Uses the backtick output of ps as the kill list. If no DISMain process is found, kill
		// receives no pid and fails harmlessly.
		String command = "cd "+jarFilePath+";kill -9 `ps -u appuser -f|grep -i DISMain |awk '{print $2}'`";
		log.info("Command to kill the DISMain:  "+command);
		executeCommand(command);
		// A short pause lets the killed process exit before disfilter is started again.
		wait(1000);
		// Runs under nohup and in the background so the script keeps running after this session
		// closes.
		command = "pkill disfilter.sh;cd "+disfilterPath+";nohup sh "+disfilterFileName+" > "+jarFilePath+"/disfilterRunLog.txt &";
		log.info("Command to start disfilter:  "+command);
		executeCommand(command);
	}

	/**
	 * This method is used to stop the disfilter process
	 * @throws AFTException
	 */
	public void stopDisFilter() throws AFTException{
		String jarFilePath = ReadPropertyFiles.getInstance().getProperty("jarFilePath");
		String command = "cd "+jarFilePath+";kill -9 `ps -u appuser -f|grep -i DISMain |awk '{print $2}'`";
		log.info("Command to kill the DISMain:  "+command);
		executeCommand(command);
		wait(1000);
		command = "cd "+jarFilePath+";pkill disfilter.sh";
		log.info("Command to stop disfilter:  "+command);
		executeCommand(command);
	}

	/**
	 * This method is used to run the igate
	 * @throws Exception
	 */
	public void runIgate() throws Exception{
		String jarFileLocation = ReadPropertyFiles.getInstance().getProperty("jarFilePath");
		String igateFilePath = ReadPropertyFiles.getInstance().getProperty("etparser_file_path");
		String igateStartFile = ReadPropertyFiles.getInstance().getProperty("etparser_start_file_name");
		String igateStopFile = ReadPropertyFiles.getInstance().getProperty("etparser_stop_file_name");
		String javaHome = ReadPropertyFiles.getInstance().getProperty("javaHome");
		String exportJavaHome = "export JAVA_HOME="+javaHome;
		// Stop and start both log to one file. Stop truncates it with ">" and start appends to it
		// with ">>".
		String command = exportJavaHome + ";cd "+igateFilePath+";sh "+igateStopFile+" > "+jarFileLocation+"/igateRunLog.txt &";
		log.info("Command to igate.stop file: "+command);
		executeCommand(command);
		// A fixed 20 second pause gives the stop script time to finish before start runs.
		wait(20000);
		command = exportJavaHome + ";cd "+igateFilePath+";sh "+igateStartFile+" >> "+jarFileLocation+"/igateRunLog.txt &";
		log.info("Command to igate.start file: "+command);
		executeCommand(command);
		wait(3000);
	}

	/**
	 * This method is used to search the string in the given input string using regex and returns the boolean value
	 * @param inputStr
	 * @param regEx
	 * @return
	 */
	public boolean verifyContent(String inputStr, String regEx){
		boolean result = false;
		// The pattern is case-insensitive and matches anywhere in the input, not only the whole
		// string.
		Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
		Matcher m  = p.matcher(inputStr);
		if(m.find()){
			result = true;
		}else{
			result = false;
		}
		return result;
	}
	/**
	 * This method is used to convert the time into given format
	 * @param actualDate
	 * @param actualFormat
	 * @param expectedFormat
	 * @return
	 * @throws AFTException
	 */
	public String getConvertedDate(String actualDate, String actualFormat, String expectedFormat) throws AFTException{
		Date date = new Date();
		SimpleDateFormat outputFormat = new SimpleDateFormat(expectedFormat);
			SimpleDateFormat inputFormat = new SimpleDateFormat(actualFormat);
			try {
				date = inputFormat.parse(actualDate.trim());
			} catch (Exception e) {
				log.error("Exception occured while converting the date: "+e.getMessage());
				throw new AFTException(e);
			}
		return outputFormat.format(date);
	}
	
	/**
	 * This method is execute the java code in the server
	 * @param cmd
	 * @return
	 * @throws AFTException 
	 */
	public String executeJavaProgram(String cmd) throws AFTException {
		String javaHome = ReadPropertyFiles.getInstance().getProperty("javaHome");
		String classpath = ReadPropertyFiles.getInstance().getProperty("classpath");
		// Every remote Java call sets PATH, JAVA_HOME and CLASSPATH in the same shell line,
		// because each SSH session starts without the earlier session's exports.
		String command = "export PATH=$PATH:$PWD"
				+";JAVA_HOME="+javaHome
				+";export JAVA_HOME"
				+";export CLASSPATH="+classpath+";"
				+"$JAVA_HOME/bin/java -cp $CLASSPATH"+" "+cmd;
		log.info("Executing java program.... Linux command is: "+command);
		return executeCommand(command);
	}
	
	/**
	 * This method is used delete the particular files from the server side
	 * Only through this method I am going to delete the files from the server
	 * @param command
	 * @throws AFTException
	 */
	public boolean deleteFile(String command) throws AFTException{
		// Removal runs only when the argument contains one of these fixed names or patterns.
		// Anything else is refused with a warning, and nothing is run.
		if(command.contains("AQLMaverick.properties") || command.contains("parserPath.xml") || command.contains("*.dis") || command.contains("*.nc") || command.contains("*.mnc") || command.contains("retest")){
			// The argument is passed to rm through the shell unquoted, so wildcards like *.dis are
			// expanded remotely.
			executeCommand("rm "+command);
			log.info(command+" is deleted");
			return true;
		}
		log.warn("Sorry! Can't delete "+command);
		return false;
	}
	
	/**
	 * This method is used to write to a file
	 * @param fileName
	 * @param contentToAppend
	 * @throws IOException
	 */
	public void appendContent(String fileName, String contentToAppend) throws IOException {
		// The writer opens with append set to false, so the file is overwritten, not appended to.
		PrintWriter pWriter = new PrintWriter(new BufferedWriter(new FileWriter(fileName,false)));
		pWriter.println(contentToAppend);
		pWriter.close();
	}
	
	/**
	 * This method is used to get the log of the scenario from a particular time to another particular time
	 * @param targetPath
	 * @throws AFTException
	 */
	public void getScenarioLogs(String targetPath) throws AFTException{
		
		String endDateTime = getServerTime();
		String startTime = this.scenarioStartTime;
		
		Calendar cal = Calendar.getInstance();
		// A compact stamp used only to keep backup file names apart. The fields are concatenated
		// without padding, and the month is shifted by -1 from the zero-based Calendar value.
		String currentTime = (cal.get(Calendar.MONTH)-1)+""+cal.get(Calendar.DAY_OF_MONTH)+""+cal.get(Calendar.HOUR)+""+
			cal.get(Calendar.MINUTE)+""+cal.get(Calendar.SECOND)+""+cal.get(Calendar.MILLISECOND);
		
		// Only the projects "etest" (three logs) and "sil" (one log) collect anything. Any other
		// project name does nothing.
		if(ReadPropertyFiles.getInstance().getProperty("projectName").trim().equalsIgnoreCase("etest")){
			String disLogFileName = ReadPropertyFiles.getInstance().getProperty("disfilterLogFilePath");
			getScenarioLog(startTime, endDateTime, targetPath,currentTime, disLogFileName, "disfilter");
			String igateLogFileName = ReadPropertyFiles.getInstance().getProperty("igateLogFilePath");
			getScenarioLog(startTime, endDateTime, targetPath,currentTime, igateLogFileName, "espace");
			String silLogFileName = ReadPropertyFiles.getInstance().getProperty("silLogFilePath");
			getScenarioLog(startTime, endDateTime, targetPath,currentTime, silLogFileName, "sil");
		}else if(ReadPropertyFiles.getInstance().getProperty("projectName").trim().equalsIgnoreCase("sil")){
			String silLogFileName = ReadPropertyFiles.getInstance().getProperty("silLogFilePath");
			getScenarioLog(startTime, endDateTime, targetPath,currentTime, silLogFileName, "sil");
		}
	}

	/**
	 * The scenarioName parameter receives the caller's targetPath and becomes part of the local
	 * backup file name.
	 */
	public void getScenarioLog(String startTime, String endDateTime, String scenarioName, String currentTime, String logFileName, String logFile) throws AFTException{
		
		String command = "";
		String logDateFormat = "";
		
		String defaultDateFormat = ReadPropertyFiles.getInstance().getProperty("default_date_format");
		String disLogDateFormat = ReadPropertyFiles.getInstance().getProperty("dis_date_format");
		String igateLogDateFormat = ReadPropertyFiles.getInstance().getProperty("igate_date_format");
		String silLogDateFormat = ReadPropertyFiles.getInstance().getProperty("sil_date_format");
		
		if(logFileName.contains("disfilter")){
			logDateFormat = disLogDateFormat;
		}else if(logFileName.contains("igate")){
			logDateFormat = igateLogDateFormat;
		}else if(logFileName.contains("sil")){
			logDateFormat = silLogDateFormat;
		}
		
		try{
			// Server times come in default_date_format and are converted to the log's own format
			// so the remote program can compare them with the log timestamps.
			startTime = getConvertedDate(startTime, defaultDateFormat, logDateFormat);
			endDateTime = getConvertedDate(endDateTime, defaultDateFormat, logDateFormat);
		}catch(Exception e){
			log.error("Incorrect date format: "+e.getMessage());
			throw new AFTException(e);
		}
		
		command = "com.qualario.gf.mtqa.linux.util.ScenarioLogBackup "+"\""+startTime+"\" "+"\""+endDateTime+"\" "+"\""+logFileName+"\" "
				+"\""+logDateFormat+"\"";
		log.info("Command to get the scenario log backup is: "+command);
		// The backup folder property is joined directly to the name, so it needs its own trailing
		// separator.
		String localFile = ReadPropertyFiles.getInstance().getProperty("scenarioBackupFolder")+scenarioName+"_"+currentTime+"_"+logFile;
		try{
			appendContent(localFile, executeJavaProgram(command));
		}catch(Exception e){
			log.error("Invalid local file path:"+localFile+" : "+e.getMessage());
			throw new AFTException(e);
		}
		try{
			// A report failure is only logged, so a log backup that was already written is not
			// undone.
			ReportGenerator.getInstance().reportResult("Log Backup", logFile.toUpperCase(), "", "App Log backup for Scenario-"+scenarioName+": "+logFile.toUpperCase(), "PASS", localFile);		
		}catch(Exception e){
			log.error("Exception occured while generating the report... "+e.getMessage());
		}
	}

	public void compareFolderFiles(String local, String remote) throws AFTException{
			if(ReadPropertyFiles.getInstance().getProperty("environment").equalsIgnoreCase("linux")){
				compareLinuxFolderFiles(local, remote);
			}else{
				compareWindowsFolderFiles(local, remote);
			}
	}
	
	public void compareLinuxFolderFiles(String local, String remote) throws AFTException {
		String command = "com.qualario.gf.mtqa.linux.util.JCal "+"\"fileCompare\" \""+local+"\" "+"\""+remote+"\"";
		log.info("Command to compare the list of files exist in two different folders: "+command);
		String output = executeJavaProgram(command).trim();
		log.info("compareFolderFiles output is: "+output);
		// Passes only when the last "true" in the output starts at index 0. Output of "true"
		// passes, while "false" or "x true" throws.
		if(output.lastIndexOf("true")!=0){
			throw new AFTException("Verify file content failed!");
		}
	}
	
	public File[] getFolderList(File parent) {
	    File[] files = parent.listFiles();
	    List<File> folders = new ArrayList<File>();
	    for (File file : files) {
	        if (file.isDirectory()) {
	            folders.add(file);
	        }
	    }
	    return folders.toArray(new File[folders.size()]);
	}
	
	public File getLatestFolder(String path){
	    File dir = new File(path);
	    File[] lstFiles = getFolderList(dir);

	    // The comparator passes f2 before f1, which gives descending order by modification time.
	    Arrays.sort( lstFiles, new Comparator<File>(){
	        public int compare(File f1, File f2){
	            return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
	        }
	    });

	    // Folders are sorted newest first by last-modified time. A path with no subfolders leaves
	    // the array empty and this index throws.
	    return lstFiles[0];
}
	
	public String getContent(File file) throws AFTException{
		String line ="";
		BufferedReader reader = null;
		StringBuilder content = null;
		try{
			FileInputStream fis = new FileInputStream(file);
			reader  = new BufferedReader(new InputStreamReader(fis));
				// Lines are joined without separators, so files that differ only in line breaks
				// compare equal.
				content = new StringBuilder();;
				while((line=reader.readLine())!=null){
					content.append(line);
				}
				reader.close();
		} catch (Exception e) {
			log.error("Exception occured while getting the file content: "+e.getMessage());
			throw new AFTException(e);
		} 
		return content+"";
	}
	
	/**
	 * This method is used to compare the content of the two files.
	 * @param file1
	 * @param file2
	 * @return
	 * @throws AFTException
	 */
	public boolean compareFiles(File file1, File file2) throws AFTException{
		String file1Content = getContent(file1);
		String file2Content = getContent(file2);
		if(file1Content.equals(file2Content))
			return true;
		else
			return false;
	}
	
	/**
	 * This method is used to compare the contents of the given two files and the path of one of the file is provided as LatestFolder in path
	 * @param localFile
	 * @param remoteFile
	 * @return
	 * @throws AFTException
	 */
	public boolean compareFiles(String localFile, String remoteFile) throws AFTException{
		if(ReadPropertyFiles.getInstance().getProperty("environment").equalsIgnoreCase("linux")){
			return compareLinuxFiles(localFile, remoteFile);
		}else{
			return compareWindowsFiles(localFile, remoteFile);
		}
	}

	private boolean compareWindowsFiles(String sourcePath, String targetPath) throws AFTException{
		boolean isTrue = false;
		if(targetPath.contains("LatestFolder")){
			// Everything before "LatestFolder" is taken as the parent directory. The last name of
			// the given path is then resolved inside that parent's newest subfolder. For example,
			// "/r/LatestFolder/a.txt" becomes "<newest folder under /r/>/a.txt".
			File latestFolder = getLatestFolder(targetPath.substring(0, targetPath.indexOf("LatestFolder")));
			targetPath = latestFolder.getAbsolutePath()+"/"+new File(targetPath).getName();
		}
		    log.info("The file paths are: "+sourcePath+"&"+targetPath);
		String file1Content = getContent(new File(sourcePath));
		String file2Content = getContent(new File(targetPath));
		if(file1Content.equals(file2Content)){
			isTrue = true;
		}
		return isTrue;
	}
	
	private boolean compareLinuxFiles(String localFile, String remoteFile) throws AFTException{
		String command = "com.qualario.gf.mtqa.linux.util.JCal "+"\"compareFiles\" \""+localFile+"\" "+"\""+remoteFile+"\"";
		log.info("Command to compare the list of files exist in two different folders: "+command);
		String output = executeJavaProgram(command).trim();
		log.info("compareFolderFiles output is: "+output);
		// Uses the same rule as the folder comparison: the trimmed output must end its last "true"
		// at the start, as in "true".
		if(output.lastIndexOf("true")!=0){
			return false;
		}
		return true;
	}
	
	public List<String> getFileNames(File[] files){
		List<String> names = new ArrayList<String>();
		for(File file: files){
			names.add(file.getName());
		}
		return names;
	}

	/**
	 * The comparison is done against the newest subfolder of compareDir, not compareDir itself. A
	 * count mismatch, a missing file or a content difference throws. Extra files are only logged.
	 */
	public void compareWindowsFolderFiles(String baseDir, String compareDir)throws AFTException  {
		boolean isEqual = true;
		File baseFolder = new File(baseDir);
		File latestFolder = null;
		String pathname = "";
		List<File> equalFiles = new ArrayList<File>();
		List<File> unequalFiles = new ArrayList<File>();
		List<File> missingFiles = new ArrayList<File>();

		latestFolder = getLatestFolder(compareDir);
		File[] baseFiles = baseFolder.listFiles();
		File[] latestFiles = latestFolder.listFiles();
		List<String> inputFileNames = getFileNames(baseFiles);
		List<String> compareFileNames = getFileNames(latestFiles);

		log.info("Base directory path is: " + baseDir + " and contains "
				+ baseFiles.length + " files\n");
		log.info("Compare directory path is: " + latestFolder.getPath() + " and contains "
				+ latestFiles.length + " files\n");

		// A count mismatch alone fails the check even when every base file matches.
		if (baseFiles.length != latestFiles.length) {
			log.error("Found mismatch in file count compare to: " + baseDir + " and "
					+ latestFolder.getPath() + "\n");
			isEqual = false;
		}

		for (int i = 0; i < baseFiles.length; i++) {
			try{
			String filename = baseFiles[i].getName();
			if (compareFileNames.contains(filename)) {
				pathname = latestFolder + "/" + filename;
				boolean isEqualFile = compareFiles(baseFiles[i],new File(pathname));
				if(isEqualFile){
					equalFiles.add(baseFiles[i]);
				}else{
					unequalFiles.add(baseFiles[i]);
				}
			} else {
				missingFiles.add(baseFiles[i]);
			}
			}catch(Exception e){
				log.error("Exception occured while comparing the windows folder files: "+e.getMessage());
				unequalFiles.add(baseFiles[i]);
			}
		}
		if (unequalFiles.size() > 0) {
			isEqual = false;
			log.error("Content difference observed in these files: " + unequalFiles.size()
					+ "\n");
		}

		if (equalFiles.size() > 0) {
			log.info("Content matched in these files: " + equalFiles.size() + "\n");
		}

		if (missingFiles.size() > 0) {
			isEqual = false;
			log.error("The missing files in" + latestFolder.getPath() + " compare to " + baseDir
					+ ": " + missingFiles.size() + "\n");
		}

		Set<String> inputSet = new HashSet<String>(inputFileNames);
		// The name list loses every base name here. What remains are the names present only in the
		// newest folder.
		if (compareFileNames.removeAll(inputSet)) {
			if (compareFileNames.size() > 0) {
				log.error("The extra files in" + latestFolder.getPath() + ": " + compareFileNames.size()
						+ "\n");
			}
		}
		if(isEqual==false){
			throw new AFTException("Verify file content failed!");
		}
	}
	
	/**
	 * Runs the remote ValidateLogs program until it prints "true" or until timeOut seconds pass.
	 * Between attempts it sleeps for loopWaitTime milliseconds.
	 */
	public boolean validateLinuxLogs(String logFilePath, String stringToBeSearched, String flag, String timeOut){
		boolean result = false;
		String inputDateFormat = "";
		String strtDateTime = startDateTime;
		String disLogDateFormat = ReadPropertyFiles.getInstance().getProperty("dis_date_format");
		String igateLogDateFormat = ReadPropertyFiles.getInstance().getProperty("igate_date_format");
		String silLogDateFormat = ReadPropertyFiles.getInstance().getProperty("sil_date_format");
		String output = "";
		// The date format is chosen by a substring of the log path, checked in this order:
		// disfilter, then igate, then sil. A path that matches none of them passes an empty
		// format.
		if(logFilePath.contains("disfilter")){
			inputDateFormat = disLogDateFormat;
		}else if(logFilePath.contains("igate")){
			inputDateFormat = igateLogDateFormat;
		}else if(logFilePath.contains("sil")){
			inputDateFormat = silLogDateFormat;
			try {
				// The converted time is only used in the log message below. The command argument
				// keeps startDateTime.
				strtDateTime = getConvertedDate(startDateTime, disLogDateFormat, silLogDateFormat);
			} catch (Exception e) {
				log.error("Incorrect date format");
			}
		}
		
		String arg = "com.qualario.gf.mtqa.linux.util.ValidateLogs \""+logFilePath+"\" "+"\""+startDateTime+"\" "+"\""+stringToBeSearched+"\" "
				+"\""+inputDateFormat+"\" \""+flag+"\"";
		log.info("To search the required string in linux machine command is: "+arg);
		long searchingTime = System.currentTimeMillis();
		log.info("Searching time in the log is: "+strtDateTime+"  String to be searched is: "+stringToBeSearched);
		// The timeout is counted in whole seconds from the first attempt, so one slow remote call
		// can run past it.
		while(!result && ((System.currentTimeMillis() - searchingTime) / 1000) < Integer.parseInt(timeOut)){
			try {
				output = executeJavaProgram(arg).trim();
				if(output.equalsIgnoreCase("true"))
				{
					result = true;
				}
				log.info("Search string is:"+stringToBeSearched+" result :"+result);
				
			} catch (Exception e) {
				log.error(e.getMessage());
			}
			if(!result){
				wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("loopWaitTime")));
			}
		}
		return result;
	}
	
	/**
	 * Polls a local log file until every line of the newline-separated search text appears on
	 * consecutive lines, or until timeOut seconds pass. The file is reread from the start on each
	 * attempt.
	 */
	public boolean validateWindowsLogs(String logName, String stringToBeSearched, String timeOut){
		boolean result = false;
		long startTime = System.currentTimeMillis();
		while(!result && ((System.currentTimeMillis() - startTime) / 1000) < Integer.parseInt(timeOut)){
			String[] strings = stringToBeSearched.split("\n");
			try {
				if (logName != null && !logName.equals("")) {
					FileInputStream fis = new FileInputStream(logName);
					BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
					
					// A sliding window holding as many file lines as there are search lines.
					// Search line j is matched against window slot j.
					String[] buffer = new String[strings.length];
					
					for(int i=0; i<strings.length; i++)
						buffer[i] = reader.readLine();
					
					// Reading File
					while(true){
						for(int j=0; j<strings.length; j++){
							if(buffer[j]!=null){
								// This is a substring match per line. For a search text of "A\nB",
								// a window of ["x A y", "B z"] matches.
								if(buffer[j].contains(strings[j])){
					 				//if all the lines of the input string are there in the buffer, returning true
									if(j==(strings.length-1)){
							    		reader.close();
										return true;
									}
								}else{
									break;
								}
							}else{
								reader.close();
								return false;
							}
						}
						
						// Shifts the window up by one line and reads the next line into the last
						// slot. For a window size of 1, only the refill happens.
						for(int j=0; j<strings.length; j++)
				    		if((j+1)<strings.length)
				    			buffer[j] = buffer[j+1];
				    		buffer[strings.length-1] = reader.readLine();
						
					}
					
				}else{
					// An empty or null log name is caught below and retried until the timeout, so
					// the result is false.
					throw new AFTException("Pass the correct file name");
				}
			} catch (Exception e) {
				log.error("Exception occured while validating the windows logs: "+e.getMessage());
			}
			if(!result){
				wait(Integer.parseInt(ReadPropertyFiles.getInstance().getProperty("loopWaitTime")));
			}
		}
		return result;
	}
	
	public static void main(String[] args){
		Helper helper = new Helper();
		try {
			helper.loadProperties("./resource/ClientSite/etest.properties");
			helper.openConnection();
			helper.runIgate();
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			helper.closeConnection();
		}
	}
}
