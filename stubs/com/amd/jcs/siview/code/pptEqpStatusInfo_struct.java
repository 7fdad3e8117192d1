// Stand-in for the MES's CORBA struct pptEqpStatusInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptEqpStatusInfo_struct {
	public String E10Status;
	public objectIdentifier_struct equipmentStatusCode;
	public boolean equipmentAvailableFlag;
	public String equipmentStatusDescription;
	public objectIdentifier_struct lastRecipeID;
	public String changeTimeStamp;
	public objectIdentifier_struct reservedFlowBatchID;
	public objectIdentifier_struct[] reservedControlJobID;
}
