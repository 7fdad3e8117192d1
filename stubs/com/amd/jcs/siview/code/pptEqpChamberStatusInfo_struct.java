// Stand-in for the MES's CORBA struct pptEqpChamberStatusInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptEqpChamberStatusInfo_struct {
	public objectIdentifier_struct chamberID;
	public objectIdentifier_struct actualE10Status;
	public objectIdentifier_struct chamberStatusCode;
	public String chamberStatusName;
	public String chamberStatusDescription;
	public boolean chamberAvailableFlag;
}
