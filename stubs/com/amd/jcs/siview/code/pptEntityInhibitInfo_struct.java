// Stand-in for the MES's CORBA struct pptEntityInhibitInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptEntityInhibitInfo_struct {
	public pptEntityInhibitAttributes_struct entityInhibitAttributes;
}
