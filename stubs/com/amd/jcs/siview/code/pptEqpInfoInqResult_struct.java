// Stand-in for the MES's CORBA struct pptEqpInfoInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptEqpInfoInqResult_struct {
	public pptResult_struct strResult;
	public pptEntityInhibitAttributes_struct[] entityInhibitions;
	public pptEqpStatusInfo_struct equipmentStatusInfo;
	public pptEqpBrInfo_struct equipmentBRInfo;
	public pptEqpChamberInfo_struct equipmentChamberInfo;
	public pptEqpPortInfo_struct equipmentPortInfo;
	public Any siInfo;
}
