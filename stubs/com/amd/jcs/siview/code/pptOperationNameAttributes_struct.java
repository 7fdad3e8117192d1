// Stand-in for the MES's CORBA struct pptOperationNameAttributes_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptOperationNameAttributes_struct {
	public objectIdentifier_struct routeID;
	public objectIdentifier_struct operationID;
	public String operationNumber;
	public String operationName;
	public String operationPass;
	public String processRef;
}
