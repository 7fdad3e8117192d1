// Stand-in for the spec manager's CORBA-generated brLogicalRecipeDataByTechnology_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brLogicalRecipeDataByTechnology_struct {
	public String logicalRecipeId;
	public objectIdentifier_struct technology;

	public brLogicalRecipeDataByTechnology_struct() {
	}

	public brLogicalRecipeDataByTechnology_struct(String logicalRecipeId, objectIdentifier_struct technology) {
		this.logicalRecipeId = logicalRecipeId;
		this.technology = technology;
	}
}
