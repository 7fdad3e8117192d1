// Stand-in for the MES's CORBA struct pptLotOperationListFromHistoryInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptLotOperationListFromHistoryInqResult_struct {
	public pptResult_struct strResult;
	public pptOperationNameAttributes_struct[] strOperationNameAttributes;
}
