// Stand-in for the MES's CORBA struct pptLotBasicInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptLotBasicInfo_struct {
	public objectIdentifier_struct lotID;
	public String lotStatus;
	public String lotType;
	public String subLotType;
	public String priorityClass;
	public String internalPriority;
	public String externalPriority;
	public int totalWaferCount;
	public int productWaferCount;
	public int controlWaferCount;
	public objectIdentifier_struct bankID;
}
