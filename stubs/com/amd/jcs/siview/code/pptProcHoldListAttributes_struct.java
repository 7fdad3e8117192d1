// Stand-in for the MES's CORBA struct pptProcHoldListAttributes_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptProcHoldListAttributes_struct {
	public String holdType;
	public boolean withExecHoldFlag;
	public objectIdentifier_struct reasonCodeID;
	public objectIdentifier_struct routeID;
	public String operationNumber;
	public objectIdentifier_struct productID;
	public objectIdentifier_struct userID;
	public String reportTimeStamp;
}
