// Stand-in for the MES's CORBA struct pptRouteOperationListInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptRouteOperationListInqResult_struct {
	public pptResult_struct strResult;
	public pptOperationNameAttributes_struct[] strOperationNameAttributes;
}
