// Stand-in for the spec manager's CORBA-generated brProcessDefinitionClassInfo_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brProcessDefinitionClassInfo_struct {
	public brLogicalRecipeDataByTechnology_struct[] logicalRecipesByTechnology;
	public brLogicalRecipeDataByProductGroup_struct[] logicalRecipesByProductGroup;
	public brLogicalRecipeData_struct[] logicalRecipes;

	public brProcessDefinitionClassInfo_struct() {
	}

	public brProcessDefinitionClassInfo_struct(brLogicalRecipeDataByTechnology_struct[] logicalRecipesByTechnology, brLogicalRecipeDataByProductGroup_struct[] logicalRecipesByProductGroup, brLogicalRecipeData_struct[] logicalRecipes) {
		this.logicalRecipesByTechnology = logicalRecipesByTechnology;
		this.logicalRecipesByProductGroup = logicalRecipesByProductGroup;
		this.logicalRecipes = logicalRecipes;
	}
}
