// Stand-in for the spec manager's CORBA-generated brObjectConsistencyCheckResult_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brObjectConsistencyCheckResult_struct {
	public objectIdentifier_struct objectId;
	public String message;

	public brObjectConsistencyCheckResult_struct() {
	}

	public brObjectConsistencyCheckResult_struct(objectIdentifier_struct objectId, String message) {
		this.objectId = objectId;
		this.message = message;
	}
}
