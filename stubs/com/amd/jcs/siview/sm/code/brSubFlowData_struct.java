// Stand-in for the spec manager's CORBA-generated brSubFlowData_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brSubFlowData_struct {
	public objectIdentifier_struct mainProcessDefinition;
	public String joiningOperationNumber;

	public brSubFlowData_struct() {
	}

	public brSubFlowData_struct(objectIdentifier_struct mainProcessDefinition, String joiningOperationNumber) {
		this.mainProcessDefinition = mainProcessDefinition;
		this.joiningOperationNumber = joiningOperationNumber;
	}
}
