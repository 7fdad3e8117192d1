// Stand-in for the MES's CORBA struct pptUser_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

public final class pptUser_struct {
	public objectIdentifier_struct userID;
	public String password;
}
