// Stand-in for the MES's CORBA struct pptEntityIdentifier_struct (plain public fields, those its callers use).
package com.amd.jcs.siview.code;

import org.omg.CORBA.Any;

public final class pptEntityIdentifier_struct {
	public String className;
	public objectIdentifier_struct objectID;
	public String attrib;
	public Any siInfo;

	public pptEntityIdentifier_struct() {
	}

	public pptEntityIdentifier_struct(String className, objectIdentifier_struct objectID, String attrib, Any siInfo) {
		this.className = className;
		this.objectID = objectID;
		this.attrib = attrib;
		this.siInfo = siInfo;
	}
}
