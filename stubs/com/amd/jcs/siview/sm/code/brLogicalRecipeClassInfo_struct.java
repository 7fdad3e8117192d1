// Stand-in for the spec manager's CORBA-generated brLogicalRecipeClassInfo_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brLogicalRecipeClassInfo_struct {
	public brDefaultRecipeSettingData_struct[] defaultRecipeSettings;

	public brLogicalRecipeClassInfo_struct() {
	}

	public brLogicalRecipeClassInfo_struct(brDefaultRecipeSettingData_struct[] defaultRecipeSettings) {
		this.defaultRecipeSettings = defaultRecipeSettings;
	}
}
