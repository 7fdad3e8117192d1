// Stand-in for the spec manager's CORBA-generated brLogicalRecipeData_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brLogicalRecipeData_struct {
	public String logicalRecipeId;
	public objectIdentifier_struct product;

	public brLogicalRecipeData_struct() {
	}

	public brLogicalRecipeData_struct(String logicalRecipeId, objectIdentifier_struct product) {
		this.logicalRecipeId = logicalRecipeId;
		this.product = product;
	}
}
