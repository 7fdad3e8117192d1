// Stand-in for the spec manager's CORBA-generated brFieldSearchCriterias_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brFieldSearchCriterias_struct {
	public String fieldName;
	public String[] criterias;
	public boolean notEqualFlag;

	public brFieldSearchCriterias_struct() {
	}

	public brFieldSearchCriterias_struct(String fieldName, String[] criterias, boolean notEqualFlag) {
		this.fieldName = fieldName;
		this.criterias = criterias;
		this.notEqualFlag = notEqualFlag;
	}
}
