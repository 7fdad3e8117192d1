// Stand-in for the MES's CORBA struct pptUserPrivilegesInqResult_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptUserPrivilegesInqResult_struct {
	public Any siInfo;
}
