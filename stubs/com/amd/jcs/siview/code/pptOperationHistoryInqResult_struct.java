// Stand-in for the MES's CORBA struct pptOperationHistoryInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptOperationHistoryInqResult_struct {
	public pptResult_struct strResult;
	public pptOperationHisInfo_struct[] strOperationHisInfo;
}
