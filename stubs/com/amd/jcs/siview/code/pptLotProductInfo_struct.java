// Stand-in for the MES's CORBA struct pptLotProductInfo_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptLotProductInfo_struct {
	public objectIdentifier_struct productID;
	public objectIdentifier_struct productGroupID;
	public String manufacturingLayer;
	public String technologyCode;
	public String reticleSetID;
}
