// Stand-in for the MES's CORBA struct pptLotInfoInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptLotInfoInqResult_struct {
	public pptResult_struct strResult;
	public pptLotInfo_struct[] strLotInfo;
	public pptWaferMapInCassetteInfo_struct[] strWaferMapInCassetteInfo;
	public Any siInfo;
}
