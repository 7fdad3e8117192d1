// Stand-in for the spec manager's CORBA-generated brMainProcessDefinitionClassInfo_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brMainProcessDefinitionClassInfo_struct {
	public brPOSData__100[] mainProcessOperations;

	public brMainProcessDefinitionClassInfo_struct() {
	}

	public brMainProcessDefinitionClassInfo_struct(brPOSData__100[] mainProcessOperations) {
		this.mainProcessOperations = mainProcessOperations;
	}
}
