// Stand-in for the MES's CORBA struct pptStartFixture_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptStartFixture_struct {
}
