// Stand-in for the MES's CORBA struct pptResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptResult_struct {
	public String returnCode;
	public String messageText;
	public String reasonText;
}
