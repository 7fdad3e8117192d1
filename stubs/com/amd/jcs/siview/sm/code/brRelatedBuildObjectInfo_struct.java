// Stand-in for the spec manager's CORBA-generated brRelatedBuildObjectInfo_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brRelatedBuildObjectInfo_struct {
	public brObjectRelationInfo_struct[] pointedBuildTimeObjects;

	public brRelatedBuildObjectInfo_struct() {
	}

	public brRelatedBuildObjectInfo_struct(brObjectRelationInfo_struct[] pointedBuildTimeObjects) {
		this.pointedBuildTimeObjects = pointedBuildTimeObjects;
	}
}
