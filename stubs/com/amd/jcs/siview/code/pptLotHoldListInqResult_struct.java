// Stand-in for the MES's CORBA struct pptLotHoldListInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptLotHoldListInqResult_struct {
	public pptResult_struct strResult;
	public pptLotHoldListAttributes_struct[] strLotHoldListAttributes;
}
