// Stand-in for the MES's CORBA struct pptWaferMapInCassetteInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptWaferMapInCassetteInfo_struct {
	public objectIdentifier_struct waferID;
	public int slotNumber;
}
