// Stand-in for the MES's CORBA struct pptEqpChamberInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptEqpChamberInfo_struct {
	public pptEqpChamberStatusInfo_struct[] strEqpChamberStatus;
}
