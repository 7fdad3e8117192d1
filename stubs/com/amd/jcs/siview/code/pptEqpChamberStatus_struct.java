// Stand-in for the MES's CORBA struct pptEqpChamberStatus_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptEqpChamberStatus_struct {
	public objectIdentifier_struct chamberID;
	public objectIdentifier_struct chamberStatusCode;
	public Any siInfo;

	public pptEqpChamberStatus_struct() {
	}

	public pptEqpChamberStatus_struct(objectIdentifier_struct chamberID, objectIdentifier_struct chamberStatusCode, Any siInfo) {
		this.chamberID = chamberID;
		this.chamberStatusCode = chamberStatusCode;
		this.siInfo = siInfo;
	}
}
