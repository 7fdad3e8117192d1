/*
 * Runs a fixed sequence from main. Shell commands are sent through a Helper connection, then calls
 * on a Space instance delete channels, read one channel's samples, counts and attributes, and
 * finally change that channel's control limits. Return values are discarded, so the only failure
 * signal is an exception leaving main.
 */
package com.qualario.gf.mtqa.app;

import com.qualario.util.Helper;
import com.camline.space.api.ControlLimitsConfig;
import com.camline.space.api.ISPCChannel;
import com.camline.space.api.SPCChannelConfig;

import java.util.Date;

public class TestRuner {
	public static void main(String args[]) throws Exception {
		Helper helper = new Helper();
		helper.openConnection();
		// Both commands go to executeCommand as one semicolon-joined string.
		helper.executeCommand("pwd;cd ..;pwd");
		helper.executeCommand("sh //customapps/espace_dev/three.sh > //customapps/espace_dev/testlog.log");
		Space sp = new Space();
		sp.deleteChannelsByFolder("Fab8*", "45BK");
		ISPCChannel chn = sp.getChannel("Fab8*",
				"45NM/3150C/TB-WET-DTM1-OBANSK.33",
				"ATTR", "APRIORI_Loss");
		chn.getSamples(new Date("02/11/2012"), null,
				0, 0, true);
		sp.getSampleCount("Fab8*", "45NM/3150C/TB-WET-DTM1-OBANSK.33", "ATTR",
				"APRIORI_Loss", "02/11/2010", "EMPTY");
		sp.getSampleCount("Fab8*", "45NM/3150C/TB-WET-DTM1-OBANSK.01", "VARI",
				"APRIORI", "02/01/2012", "EMPTY");
		// These calls differ only in their last argument, and the first two are identical.
		sp.verifySampleAttributes("Fab8*", "45NM/3150C/TB-WET-DTM1-OBANSK.33",
				"ATTR", "APRIORI_Loss", "02/11/2010", "EMPTY", "1","lotid=EMPTY");
		sp.verifySampleAttributes("Fab8*", "45NM/3150C/TB-WET-DTM1-OBANSK.33",
				"ATTR", "APRIORI_Loss", "02/11/2010", "EMPTY", "1","lotid=EMPTY");
		sp.verifySampleAttributes("Fab8*", "45NM/3150C/TB-WET-DTM1-OBANSK.33",
				"ATTR", "APRIORI_Loss", "02/11/2010", "EMPTY", "1","waferid=EMPTY");
		sp.verifySampleAttributes("Fab8*", "45NM/3150C/TB-WET-DTM1-OBANSK.33",
				"ATTR", "APRIORI_Loss", "02/11/2010", "EMPTY", "1","productid=EMPTY");
		
		chn.getSamples(new Date("02/11/2012"), null,
				0, 0, true);
		SPCChannelConfig config = chn.getConfig();
		config.getAttachedCustomerFields();
		ControlLimitsConfig limitsConfig = config.getControlLimitsConfig();
		limitsConfig.setLimitValue(0, 66.0);
		limitsConfig.setLimitValue(1, 77.0);
		limitsConfig.setLimitValue(2, 88.0);
		limitsConfig.setGlobalLimitsEnabled(true);
		// The edited limits are put back into config before config is passed to setConfig with a
		// text label and true.
		config.setControlLimitsConfig(limitsConfig);
		chn.setConfig(config, "By Automated tests1", true);

	}
}
