// Stand-in for the MES's CORBA struct pptLotRecipeInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptLotRecipeInfo_struct {
	public objectIdentifier_struct logicalRecipeID;
}
