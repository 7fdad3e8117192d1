// Stand-in for the spec manager's CORBA-generated brSearchCriteria_struct (an IDL struct): plain class, only the members
// the spec-manager keywords (app/SMPlus) and the in-memory store (BRServiceManagerStore) use.
package com.amd.jcs.siview.sm.code;

public final class brSearchCriteria_struct {
	public boolean allObjectsRetrieved;
	public boolean fieldORFlag;
	public int numOfObjects;
	public brFieldSearchCriterias_struct[] mandatorySearchFields;
	public brFieldSearchCriterias_struct[] userDataSetFields;
	public brFieldSearchCriterias_struct[] fields;

	public brSearchCriteria_struct() {
	}

	public brSearchCriteria_struct(boolean allObjectsRetrieved, boolean fieldORFlag, int numOfObjects, brFieldSearchCriterias_struct[] mandatorySearchFields, brFieldSearchCriterias_struct[] userDataSetFields, brFieldSearchCriterias_struct[] fields) {
		this.allObjectsRetrieved = allObjectsRetrieved;
		this.fieldORFlag = fieldORFlag;
		this.numOfObjects = numOfObjects;
		this.mandatorySearchFields = mandatorySearchFields;
		this.userDataSetFields = userDataSetFields;
		this.fields = fields;
	}
}
