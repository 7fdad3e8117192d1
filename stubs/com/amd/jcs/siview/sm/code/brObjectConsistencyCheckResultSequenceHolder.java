// Stand-in for the spec manager's CORBA-generated brObjectConsistencyCheckResultSequenceHolder (an out-parameter holder): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brObjectConsistencyCheckResultSequenceHolder {
	/**
	 * Starts as an empty array here, whereas a generated CORBA sequence holder starts it as null.
	 */
	public brObjectConsistencyCheckResult_struct[] value = new brObjectConsistencyCheckResult_struct[0];
}
