// Stand-in for the MES's CORBA struct pptOperationHisInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptOperationHisInfo_struct {
	public String operationCategory;
	public String reportTimeStamp;
	public String routeID;
	public String operationID;
	public String operationNumber;
	public String operationName;
	public String operationPass;
	public String userID;
	public String cassetteID;
}
