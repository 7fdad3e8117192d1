// Stand-in for the spec manager's CORBA-generated objectIdentifier_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class objectIdentifier_struct {
	public String identifier;
	public String stringifiedObjectReference;

	public objectIdentifier_struct() {
	}

	public objectIdentifier_struct(String identifier, String stringifiedObjectReference) {
		this.identifier = identifier;
		this.stringifiedObjectReference = stringifiedObjectReference;
	}
}
