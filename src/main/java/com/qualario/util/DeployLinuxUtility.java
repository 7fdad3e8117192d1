/*
 * Command-line step that calls Helper to load a fixed properties file, open a connection, copy
 * ./library/<args[0]> to /customapps/mtqa_util, and close; args[0] is required.
 */
package com.qualario.util;

import com.qualario.aft.exception.AFTException;

public final class DeployLinuxUtility {

	private DeployLinuxUtility(){
		
	}
	
	public static void main(String[] args) throws AFTException {
		Helper helper = new Helper();
		helper.loadProperties("./resource/GlobalFoundries/etest.properties");
		helper.openConnection();
		helper.copyFile("./library/"+args[0], "/customapps/mtqa_util");
		System.out.println(args[0]+" copied into the /customapps/mtqa_util");
		helper.closeConnection();
	}

}
