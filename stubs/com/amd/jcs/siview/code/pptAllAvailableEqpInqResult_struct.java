// Stand-in for the MES's CORBA struct pptAllAvailableEqpInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptAllAvailableEqpInqResult_struct {
	public objectIdentifier_struct[] equipmentIDs;
}
