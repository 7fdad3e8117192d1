// Stand-in for the MES's CORBA struct pptEntityInhibitListInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptEntityInhibitListInqResult_struct {
	public pptResult_struct strResult;
	public pptEntityInhibitInfo_struct[] strEntityInhibitions;
}
