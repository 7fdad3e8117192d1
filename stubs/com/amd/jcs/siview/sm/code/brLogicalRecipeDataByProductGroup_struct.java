// Stand-in for the spec manager's CORBA-generated brLogicalRecipeDataByProductGroup_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brLogicalRecipeDataByProductGroup_struct {
	public String logicalRecipeId;
	public objectIdentifier_struct productGroup;

	public brLogicalRecipeDataByProductGroup_struct() {
	}

	public brLogicalRecipeDataByProductGroup_struct(String logicalRecipeId, objectIdentifier_struct productGroup) {
		this.logicalRecipeId = logicalRecipeId;
		this.productGroup = productGroup;
	}
}
