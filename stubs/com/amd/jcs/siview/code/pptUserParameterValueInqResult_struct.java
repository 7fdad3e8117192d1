// Stand-in for the MES's CORBA struct pptUserParameterValueInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptUserParameterValueInqResult_struct {
	public pptResult_struct strResult;
	public pptUserParameterValue_struct[] parameters;
}
