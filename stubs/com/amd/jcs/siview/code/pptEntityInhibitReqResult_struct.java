// Stand-in for the MES's CORBA struct pptEntityInhibitReqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptEntityInhibitReqResult_struct {
	public pptResult_struct strResult;
}
