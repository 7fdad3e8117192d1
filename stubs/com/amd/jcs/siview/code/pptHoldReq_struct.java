// Stand-in for the MES's CORBA struct pptHoldReq_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptHoldReq_struct {
	public String holdType;
	public objectIdentifier_struct holdReasonCodeID;
	public objectIdentifier_struct holdUserID;
	public String responsibleOperationMark;
	public objectIdentifier_struct routeID;
	public String operationNumber;
	public objectIdentifier_struct relatedLotID;
	public String claimMemo;
	public Any siInfo;

	public pptHoldReq_struct() {
	}

	public pptHoldReq_struct(String holdType, objectIdentifier_struct holdReasonCodeID, objectIdentifier_struct holdUserID, String responsibleOperationMark, objectIdentifier_struct routeID, String operationNumber, objectIdentifier_struct relatedLotID, String claimMemo, Any siInfo) {
		this.holdType = holdType;
		this.holdReasonCodeID = holdReasonCodeID;
		this.holdUserID = holdUserID;
		this.responsibleOperationMark = responsibleOperationMark;
		this.routeID = routeID;
		this.operationNumber = operationNumber;
		this.relatedLotID = relatedLotID;
		this.claimMemo = claimMemo;
		this.siInfo = siInfo;
	}
}
