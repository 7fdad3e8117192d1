// Stand-in for the spec manager's CORBA-generated brDocumentEntityInfo_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brDocumentEntityInfo_struct {
	public String documentSpecification;

	public brDocumentEntityInfo_struct() {
	}

	public brDocumentEntityInfo_struct(String documentSpecification) {
		this.documentSpecification = documentSpecification;
	}
}
