// Stand-in for the MES's CORBA struct pptFutureHoldSearchKey_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptFutureHoldSearchKey_struct {
	public objectIdentifier_struct lotID;
	public String holdType;
	public objectIdentifier_struct reasonCodeID;
	public objectIdentifier_struct userID;
	public objectIdentifier_struct routeID;
	public String operationNumber;
	public objectIdentifier_struct relatedLotID;
	public String fromTimeStamp;
	public String toTimeStamp;
	public Any siInfo;

	public pptFutureHoldSearchKey_struct() {
	}

	public pptFutureHoldSearchKey_struct(objectIdentifier_struct lotID, String holdType, objectIdentifier_struct reasonCodeID, objectIdentifier_struct userID, objectIdentifier_struct routeID, String operationNumber, objectIdentifier_struct relatedLotID, String fromTimeStamp, String toTimeStamp, Any siInfo) {
		this.lotID = lotID;
		this.holdType = holdType;
		this.reasonCodeID = reasonCodeID;
		this.userID = userID;
		this.routeID = routeID;
		this.operationNumber = operationNumber;
		this.relatedLotID = relatedLotID;
		this.fromTimeStamp = fromTimeStamp;
		this.toTimeStamp = toTimeStamp;
		this.siInfo = siInfo;
	}
}
