// Stand-in for the MES's CORBA struct pptEqpBrInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptEqpBrInfo_struct {
	public objectIdentifier_struct workArea;
	public String equipmentOwner;
	public String TCSResourceName;
	public String equipmentCategory;
	public objectIdentifier_struct monitorBank;
	public objectIdentifier_struct dummyBank;
	public String[] specialControl;
	public boolean reticleUseFlag;
	public boolean eqpToEqpTransferFlag;
	public boolean cassetteChangeFlag;
	public boolean monitorCreationFlag;
	public boolean takeInOutTransferFlag;
}
