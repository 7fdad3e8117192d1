// Stand-in for the MES's CORBA struct pptBaseResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptBaseResult_struct {
	public pptResult_struct strResult;
}
