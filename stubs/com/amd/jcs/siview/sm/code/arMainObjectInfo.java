// Stand-in for the spec manager's CORBA-generated arMainObjectInfo (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class arMainObjectInfo {
	public objectIdentifier_struct objectId;

	public arMainObjectInfo() {
	}

	public arMainObjectInfo(objectIdentifier_struct objectId) {
		this.objectId = objectId;
	}
}
