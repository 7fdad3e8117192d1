// Stand-in for the MES's CORBA struct pptStartCassette_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptStartCassette_struct {
	public pptLotInCassette_struct[] strLotInCassette;
}
