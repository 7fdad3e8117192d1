// Stand-in for the MES's CORBA struct pptStartOperationInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptStartOperationInfo_struct {
	public objectIdentifier_struct routeID;
	public objectIdentifier_struct operationID;
	public String operationNumber;
}
