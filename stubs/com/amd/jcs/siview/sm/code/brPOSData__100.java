// Stand-in for the spec manager's CORBA-generated brPOSData__100 (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brPOSData__100 {
	public String operationNumber;
	public brSubFlowData_struct[] reworkProcessDefinitions;
	public brSubFlowData_struct[] subProcessDefinitions;

	public brPOSData__100() {
	}

	public brPOSData__100(String operationNumber, brSubFlowData_struct[] reworkProcessDefinitions, brSubFlowData_struct[] subProcessDefinitions) {
		this.operationNumber = operationNumber;
		this.reworkProcessDefinitions = reworkProcessDefinitions;
		this.subProcessDefinitions = subProcessDefinitions;
	}
}
