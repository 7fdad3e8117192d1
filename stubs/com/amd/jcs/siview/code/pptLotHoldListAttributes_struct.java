// Stand-in for the MES's CORBA struct pptLotHoldListAttributes_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptLotHoldListAttributes_struct {
	public String holdType;
	public objectIdentifier_struct reasonCodeID;
	public objectIdentifier_struct userID;
	public String userName;
	public String responsibleOperationMark;
	public objectIdentifier_struct responsibleRouteID;
	public String responsibleOperationNumber;
	public objectIdentifier_struct relatedLotID;
	public String claimMemo;
	public Any siInfo;
}
