// Stand-in for the MES's CORBA struct pptProcessHoldSearchKey_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptProcessHoldSearchKey_struct {
	public objectIdentifier_struct routeID;
	public objectIdentifier_struct userID;
	public String operationNumber;
	public String holdType;
	public objectIdentifier_struct productID;
	public Any siInfo;
}
