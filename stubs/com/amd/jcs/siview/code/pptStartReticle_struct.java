// Stand-in for the MES's CORBA struct pptStartReticle_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptStartReticle_struct {
}
