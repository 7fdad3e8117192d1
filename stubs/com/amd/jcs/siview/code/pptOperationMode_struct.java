// Stand-in for the MES's CORBA struct pptOperationMode_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptOperationMode_struct {
	public objectIdentifier_struct operationMode;
	public String onlineMode;
	public String dispatchMode;
	public String reserveMode;
	public String startMode;
	public String completionMode;
	public String description;
	public Any siInfo;

	public pptOperationMode_struct() {
	}

	public pptOperationMode_struct(objectIdentifier_struct operationMode, String onlineMode, String dispatchMode, String reserveMode, String startMode, String completionMode, String description, Any siInfo) {
		this.operationMode = operationMode;
		this.onlineMode = onlineMode;
		this.dispatchMode = dispatchMode;
		this.reserveMode = reserveMode;
		this.startMode = startMode;
		this.completionMode = completionMode;
		this.description = description;
		this.siInfo = siInfo;
	}
}
