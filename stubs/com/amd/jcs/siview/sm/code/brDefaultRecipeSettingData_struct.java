// Stand-in for the spec manager's CORBA-generated brDefaultRecipeSettingData_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brDefaultRecipeSettingData_struct {
	public objectIdentifier_struct recipe;

	public brDefaultRecipeSettingData_struct() {
	}

	public brDefaultRecipeSettingData_struct(objectIdentifier_struct recipe) {
		this.recipe = recipe;
	}
}
