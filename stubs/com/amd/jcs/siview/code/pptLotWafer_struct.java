// Stand-in for the MES's CORBA struct pptLotWafer_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptLotWafer_struct {
	public objectIdentifier_struct waferID;
	public int slotNumber;
}
