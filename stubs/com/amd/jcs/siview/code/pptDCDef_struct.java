// Stand-in for the MES's CORBA struct pptDCDef_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptDCDef_struct {
}
