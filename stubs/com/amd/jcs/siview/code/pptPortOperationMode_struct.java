// Stand-in for the MES's CORBA struct pptPortOperationMode_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptPortOperationMode_struct {
	public String portGroup;
	public objectIdentifier_struct portID;
	public String portUsage;
	public pptOperationMode_struct strOperationMode;
	public Any siInfo;
}
