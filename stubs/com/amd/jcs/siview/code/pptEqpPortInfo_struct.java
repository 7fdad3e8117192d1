// Stand-in for the MES's CORBA struct pptEqpPortInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptEqpPortInfo_struct {
	public pptEqpPortStatus_struct[] strEqpPortStatus;
}
