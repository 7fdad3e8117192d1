// Stand-in for the spec manager's CORBA-generated brPrivilegeGroupInfoSequenceHolder (an out-parameter holder): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brPrivilegeGroupInfoSequenceHolder {
	/**
	 * Starts as an empty array here, unlike holders from the standard IDL-to-Java mapping, whose
	 * value starts null.
	 */
	public brPrivilegeGroupInfo_struct[] value = new brPrivilegeGroupInfo_struct[0];
}
