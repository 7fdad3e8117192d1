// Stand-in for the spec manager's CORBA-generated brObjectInfo_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brObjectInfo_struct {
	public objectIdentifier_struct objectId;
	public brPropertyInfo_struct propertyInfo;

	public brObjectInfo_struct() {
	}

	public brObjectInfo_struct(objectIdentifier_struct objectId, brPropertyInfo_struct propertyInfo) {
		this.objectId = objectId;
		this.propertyInfo = propertyInfo;
	}
}
