// Stand-in for the spec manager's CORBA-generated brModuleProcessDefinitionClassInfo_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brModuleProcessDefinitionClassInfo_struct {
	public brModuleProcessOperationData__100[] moduleProcessOperations;

	public brModuleProcessDefinitionClassInfo_struct() {
	}

	public brModuleProcessDefinitionClassInfo_struct(brModuleProcessOperationData__100[] moduleProcessOperations) {
		this.moduleProcessOperations = moduleProcessOperations;
	}
}
