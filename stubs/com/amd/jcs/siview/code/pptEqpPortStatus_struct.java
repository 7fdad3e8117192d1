// Stand-in for the MES's CORBA struct pptEqpPortStatus_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptEqpPortStatus_struct {
	public String portGroup;
	public objectIdentifier_struct portID;
	public String portUsage;
	public objectIdentifier_struct operationMode;
	public Any siInfo;
}
