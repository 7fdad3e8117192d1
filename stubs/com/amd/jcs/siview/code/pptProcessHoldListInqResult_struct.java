// Stand-in for the MES's CORBA struct pptProcessHoldListInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptProcessHoldListInqResult_struct {
	public pptResult_struct strResult;
	public pptProcHoldListAttributes_struct[] strProcHoldListAttributes;
}
