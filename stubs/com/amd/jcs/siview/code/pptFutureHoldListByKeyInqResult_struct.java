// Stand-in for the MES's CORBA struct pptFutureHoldListByKeyInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptFutureHoldListByKeyInqResult_struct {
	public pptResult_struct strResult;
	public pptFutureHoldListAttributes_struct[] strFutureHoldListAttributes;
}
