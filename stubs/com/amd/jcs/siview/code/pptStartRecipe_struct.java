// Stand-in for the MES's CORBA struct pptStartRecipe_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptStartRecipe_struct {
	public objectIdentifier_struct logicalRecipeID;
	public pptStartReticle_struct[] strStartReticle;
	public pptStartFixture_struct[] strStartFixture;
	public pptDCDef_struct[] strDCDef;
}
