/*
 * Sends test files and spec terminations to web endpoints as multipart HTTP POSTs. The constructor
 * reads all eight endpoint URLs once from ReadPropertyFiles, so the properties must already hold
 * those keys when an instance is created. Each public upload method passes one of those URLs to
 * the shared uploadFile, and terminateSpec posts a spec id to its own URL. Success is judged from
 * the response text, and network errors become false instead of exceptions.
 */
package com.qualario.util;

import java.io.File;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HTMLUtility {
	private static Logger log = LoggerFactory.getLogger(HTMLUtility.class);
	
	private String pcpURL;
	private String pdURL;
	private String chamberFilter;
	private String futureHold;
	private String autoCharting;
	private String genericKey;
	private String monitoringSpec;
	private String terminateSpecURL;

	/**
	 * The URLs are captured here, so property changes made later through
	 * ReadPropertyFiles.setProperty do not reach an existing instance.
	 */
	public HTMLUtility() {
		pcpURL = ReadPropertyFiles.getInstance().getProperty(Constants.PCP_UPLOAD);
		pdURL = ReadPropertyFiles.getInstance().getProperty(Constants.PD_UPLOAD);
		chamberFilter = ReadPropertyFiles.getInstance().getProperty(Constants.CHAMBER_FILTER_UPLOAD);
		futureHold = ReadPropertyFiles.getInstance().getProperty(Constants.FUTURE_HOLD_UPLOAD);
		autoCharting = ReadPropertyFiles.getInstance().getProperty(Constants.AUTO_CHARTING_UPLOAD);
		genericKey = ReadPropertyFiles.getInstance().getProperty(Constants.GENERIC_KEY_UPLOAD);
		monitoringSpec = ReadPropertyFiles.getInstance().getProperty(Constants.MONITORING_SPEC_UPLOAD);
		terminateSpecURL = ReadPropertyFiles.getInstance().getProperty(Constants.TERMINATE_SPEC_ID);
	}

	public String getPCPURL() {
		return pcpURL;
	}

	public String getPDURL() {
		return pdURL;
	}

	public String getChamberFilter() {
		return chamberFilter;
	}

	public String getFutureHold() {
		return futureHold;
	}

	public String getAutoCharting() {
		return autoCharting;
	}

	public String getGenericKey() {
		return genericKey;
	}

	public String getMonitoringSpec() {
		return monitoringSpec;
	}

	public String getTerminateSpecID() {
		return terminateSpecURL;
	}

	/**
	 * Uses a new client for each call and shuts down its connection manager when done. The result
	 * is true only if the response body contains "Upload Success". Any exception leaves the
	 * response empty, so the method returns false.
	 */
	private boolean uploadFile(String url, String filePath) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost postRequest;
		String response = "";
		try {
			postRequest = new HttpPost(url);

			MultipartEntity reqEntity = new MultipartEntity();
			File file = new File(filePath);
			// The file goes in the form part "upload" with content type "text/text". The endpoint
			// receives a second part, "caption", with the fixed text "autoTest".
			ContentBody fileBody = new FileBody(file, "text/text");
			reqEntity.addPart("upload", fileBody);
			reqEntity.addPart("caption", new StringBody("autoTest"));

			postRequest.setEntity(reqEntity);

			HttpResponse postResponse = httpClient.execute(postRequest);
			HttpEntity entity = postResponse.getEntity();
			response = EntityUtils.toString(entity);
			log.info(response);
		} catch (Exception e) {
			log.error("Exception occured while uploading the file: "+e.getMessage());
		} finally {
			// Shutting down in finally releases the connection whether the POST succeeded or
			// threw.
			httpClient.getConnectionManager().shutdown();
		}
		if (response.contains("Upload Success"))
			return true;
		return false;
	}

	public boolean uploadSpecLimits(String filePath) {
		//PCP URL used
		return uploadFile(getPCPURL(), filePath);
	}

	public boolean uploadResponsiblePD(String filePath) {
		return uploadFile(getPDURL(), filePath);
	}

	public boolean uploadGenericKeys(String filePath) {
		return uploadFile(getGenericKey(), filePath);
	}

	public boolean uploadChamberFilter(String filePath) {
		return uploadFile(getChamberFilter(), filePath);
	}

	public boolean uploadAutoCharting(String filePath) {
		return uploadFile(getAutoCharting(), filePath);
	}

	public boolean uploadFutureHold(String filePath) {
		return uploadFile(getFutureHold(), filePath);
	}
	
	public boolean uploadMonitorSpec(String filePath){
		//PCP URL used
		return uploadFile(getPCPURL(), filePath);
	}

	/**
	 * Posts the id as the form part "specId", then reads the first <h2>...</h2> of the reply to
	 * decide the result.
	 */
	public boolean terminateSpec(String specId) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost postRequest;
		String response = "";
		try {
			postRequest = new HttpPost(this.terminateSpecURL);

			MultipartEntity reqEntity = new MultipartEntity();
			reqEntity.addPart("specId", new StringBody(specId));

			postRequest.setEntity(reqEntity);

			HttpResponse postResponse = httpClient.execute(postRequest);
			HttpEntity entity = postResponse.getEntity();
			response = EntityUtils.toString(entity);
			log.info(response);
		} catch (Exception e) {
			log.error("Exception occured while terminating the spec id: "+e.getMessage());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		int start = response.indexOf("<h2>");
		int end = response.indexOf("</h2>");
		// no result heading, e.g. when the request failed
		if (start < 0 || end < start + 4) {
			return false;
		}
		// The offset of 4 skips the length of "<h2>", so only the heading text is checked.
		String highlights = response.substring(start + 4, end);
		// The heading must match whole: for id "S-1", "3 records terminated for spec 'S-1'" gives
		// true, while a count of 0 or one with a leading zero gives false. Pattern.quote makes the
		// id match literally, even if it contains regex characters.
		String specPattern = "[1-9][0-9]* records terminated for spec '"
				+ Pattern.quote(specId) + "'";
		if (highlights.matches(specPattern)) {
			return true;
		}
		return false;
	}
}
