/*
 * Lazily creates one shared instance. For an image path, it fails with a logged AFTException when
 * no file exists there, and otherwise reports a PASS entry.
 */
package com.qualario.gf.mtqa.app;

import com.qualario.aft.Reporting.ReportGenerator;
import com.qualario.aft.exception.AFTException;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TraceEFP {
	
	private static Logger log = LoggerFactory.getLogger(TraceEFP.class);
	private static TraceEFP traceEFP=null;
	
	public static TraceEFP getHelperInstance(){
		if(traceEFP==null){
			traceEFP = new TraceEFP();
		}
		return traceEFP;
	}
	
	public void viewImage(String imgpath) throws AFTException{
		File file = new File(imgpath);
		if(!file.exists()){
	     log.error(imgpath+" is not available!");
	     throw new AFTException(imgpath+" is not available!");
	    }else{
	// The entry shows the upper-cased file name and carries the full path as its last argument.
	ReportGenerator.getInstance().reportResult("Image path",file.getName().toUpperCase(), "", "Click the icon to view the image", "PASS", imgpath);
	    }
	}

}
