// Stand-in for the MES's CORBA struct pptFutureHoldListAttributes_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptFutureHoldListAttributes_struct {
	public String holdType;
	public objectIdentifier_struct reasonCodeID;
	public String reasonCodeDescription;
	public objectIdentifier_struct userID;
	public String userName;
	public String claimMemo;
	public objectIdentifier_struct lotID;
	public String reportTimeStamp;
	public boolean cancelableFlag;
	public objectIdentifier_struct routeID;
	public String operationNumber;
	public String operationName;
	public objectIdentifier_struct relatedLotID;
	public Any siInfo;
}
