// Stand-in for the MES's CORBA struct pptLotInCassette_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptLotInCassette_struct {
	public objectIdentifier_struct lotID;
	public String lotType;
	public String subLotType;
	public objectIdentifier_struct productID;
	public pptStartOperationInfo_struct strStartOperationInfo;
	public pptStartRecipe_struct strStartRecipe;
	public pptLotWafer_struct[] strLotWafer;
}
