// Stand-in for the MES's CORBA struct pptLotOperationInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptLotOperationInfo_struct {
	public objectIdentifier_struct routeID;
	public objectIdentifier_struct operationID;
	public String operationNumber;
	public String operationName;
}
