// Stand-in for the spec manager's CORBA-generated brSpecifiedObjectInfo (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brSpecifiedObjectInfo {
	public brDocumentEntityInfo_struct documentEntityInfo;
	public brMainProcessDefinitionClassInfo_struct mainProcessDefinitionClassInfo;
	public brModuleProcessDefinitionClassInfo_struct moduleProcessDefinitionClassInfo;
	public brProcessDefinitionClassInfo_struct processDefinitionClassInfo;
	public brLogicalRecipeClassInfo_struct logicalRecipeClassInfo;

	public brSpecifiedObjectInfo() {
	}

	public brSpecifiedObjectInfo(brDocumentEntityInfo_struct documentEntityInfo, brMainProcessDefinitionClassInfo_struct mainProcessDefinitionClassInfo, brModuleProcessDefinitionClassInfo_struct moduleProcessDefinitionClassInfo, brProcessDefinitionClassInfo_struct processDefinitionClassInfo, brLogicalRecipeClassInfo_struct logicalRecipeClassInfo) {
		this.documentEntityInfo = documentEntityInfo;
		this.mainProcessDefinitionClassInfo = mainProcessDefinitionClassInfo;
		this.moduleProcessDefinitionClassInfo = moduleProcessDefinitionClassInfo;
		this.processDefinitionClassInfo = processDefinitionClassInfo;
		this.logicalRecipeClassInfo = logicalRecipeClassInfo;
	}
}
