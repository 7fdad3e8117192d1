// Stand-in for the spec manager's CORBA-generated brPrivilegeGroupInfo_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brPrivilegeGroupInfo_struct {
	public String privilegeGroupId;

	public brPrivilegeGroupInfo_struct() {
	}

	public brPrivilegeGroupInfo_struct(String privilegeGroupId) {
		this.privilegeGroupId = privilegeGroupId;
	}
}
