// Stand-in for the MES's CORBA struct pptLotInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptLotInfo_struct {
	public pptLotBasicInfo_struct strLotBasicInfo;
	public pptLotOperationInfo_struct strLotOperationInfo;
	public pptLotProductInfo_struct strLotProductInfo;
	public pptLotRecipeInfo_struct strLotRecipeInfo;
}
