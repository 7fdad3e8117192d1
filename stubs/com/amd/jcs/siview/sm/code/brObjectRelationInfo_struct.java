// Stand-in for the spec manager's CORBA-generated brObjectRelationInfo_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brObjectRelationInfo_struct {
	public String classId;
	public String objectId;

	public brObjectRelationInfo_struct() {
	}

	public brObjectRelationInfo_struct(String classId, String objectId) {
		this.classId = classId;
		this.objectId = objectId;
	}
}
