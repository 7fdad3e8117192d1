// Stand-in for the MES's CORBA struct pptCandidateEqpStatusInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptCandidateEqpStatusInqResult_struct {
	public pptResult_struct strResult;
	public objectIdentifier_struct currentStatusCode;
}
