// Stand-in for the MES's CORBA struct objectIdentifier_struct: an identifier and its (here unused)
// object reference part. toString gives the identifier, which SiView reports for ids.
package com.amd.jcs.siview.code;

public final class objectIdentifier_struct {
	public String identifier;
	public String reference;

	public objectIdentifier_struct() {
	}

	public objectIdentifier_struct(String identifier, String reference) {
		this.identifier = identifier;
		this.reference = reference;
	}

	public String toString() {
		return identifier;
	}
}
