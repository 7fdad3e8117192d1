/*
 * Wraps a CORBA BRServiceManager stub with helpers that search, read, copy, check out, check in
 * and verify build objects, which are picked by class codes such as "PC01", "PC02", "PC03",
 * "EQ10", "EQ11", "CN" and "SC01". The constructor runs smLogon, which stores the stub and the
 * session's user info in static fields, and every later service call passes that user info, so
 * logon must come first and userLogoff ends the session. Most helpers split a dotted ID such as
 * "name.version" (or "namespace.id.version" for equipment recipes) into search fields. They then
 * pass those fields to getObjectIDsWithOneField, getObjectIDsWithTwoField or
 * getObjectIDsWithThreeField, which AND the fields together. Each helper then reads or changes the
 * objects found and reports a boolean taken from the returned setup state or from the object
 * relations. main shows the call order: construct, call a helper, then log off in a finally block.
 */
package com.qualario.gf.mtqa.app;

import com.amd.jcs.siview.sm.code.BRServiceManager;
import com.amd.jcs.siview.sm.code.BRServiceManagerHelper;
import com.amd.jcs.siview.sm.code.SMException;
import com.amd.jcs.siview.sm.code.arMainObjectInfo;
import com.amd.jcs.siview.sm.code.brDefaultRecipeSettingData_struct;
import com.amd.jcs.siview.sm.code.brFieldSearchCriterias_struct;
import com.amd.jcs.siview.sm.code.brLogicalRecipeDataByProductGroup_struct;
import com.amd.jcs.siview.sm.code.brLogicalRecipeDataByTechnology_struct;
import com.amd.jcs.siview.sm.code.brLogicalRecipeData_struct;
import com.amd.jcs.siview.sm.code.brModuleProcessOperationData__100;
import com.amd.jcs.siview.sm.code.brObjectConsistencyCheckResultSequenceHolder;
import com.amd.jcs.siview.sm.code.brObjectInfo_struct;
import com.amd.jcs.siview.sm.code.brObjectRelationInfo_struct;
import com.amd.jcs.siview.sm.code.brPOSData__100;
import com.amd.jcs.siview.sm.code.brPrivilegeGroupInfoSequenceHolder;
import com.amd.jcs.siview.sm.code.brRelatedBuildObjectInfo_struct;
import com.amd.jcs.siview.sm.code.brSearchCriteria_struct;
import com.amd.jcs.siview.sm.code.brSpecifiedObjectInfo;
import com.amd.jcs.siview.sm.code.brSubFlowData_struct;
import com.amd.jcs.siview.sm.code.brUserInfo_struct;
import com.amd.jcs.siview.sm.code.objectIdentifier_struct;
import com.qualario.util.ReadPropertyFiles;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.log4j.Logger;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.ORB;

/**
 * All connection state is static, so every instance shares one stub and one session, and each new
 * instance logs on again and replaces that shared state.
 */
public class SMPlus {
	/**
	 * Remote stub set by smLogon; every Tx call in this class goes through it.
	 */
	static BRServiceManager smConn = null;
	/**
	 * Session token returned by TxLogon and passed to the service on nearly every call; it stays
	 * null until smLogon has run.
	 */
	static brUserInfo_struct userInfo = null;
	/**
	 * Holder that TxLogon fills with privilege groups as an out parameter; nothing in this class
	 * reads what it receives.
	 */
	static brPrivilegeGroupInfoSequenceHolder prvGroupInfo = new brPrivilegeGroupInfoSequenceHolder();
	/**
	 * The ORB and the resolved object reference are kept for as long as the class is loaded,
	 * because smConn was narrowed from them.
	 */
	static ORB orb = null;
	static org.omg.CORBA.Object corbaObj = null;
	
	static Logger log = Logger.getLogger(SMPlus.class);
	/**
	 * Connecting happens inside the constructor, so building an instance needs the SMIORFile
	 * property and a reachable server; a setup failure there exits the JVM, and TxTouchMe or
	 * TxLogon failures surface as SMException.
	 */
	public SMPlus() throws SMException {
		smLogon();
	}
	
	/**
	 * Returns the class-specific detail (documentEntityInfo and the per-class info blocks) that
	 * the verify methods walk, unlike getObjectInfo, which returns the generic property info.
	 */
	public brSpecifiedObjectInfo[] getObjectInfoForSpecifiedStruct(String classification, objectIdentifier_struct[] objectIdentifierStructs) throws SMException {
		return smConn.TxGetObjectInfoForSpecifiedStruct(classification, objectIdentifierStructs, userInfo);
	}
		
	/**
	 * Fetches the server's stringified object reference from the SMIORFile URL, turns it into a
	 * BRServiceManager stub, pings it and logs on; the stub must exist before TxTouchMe and
	 * TxLogon, so any setup failure ends the JVM with exit code 1 instead of throwing.
	 */
	public void smLogon() throws SMException {
		try {
			// The property holds a URL whose first line must be the server's stringified object
			// reference; any further lines are ignored.
			URL url = new URL(ReadPropertyFiles.getInstance().getProperty("SMIORFile"));
			BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
			String server = in.readLine();
			in.close();

			// Empty arguments and null properties give an ORB with default settings.
			orb = ORB.init(new String[0], null);
			corbaObj = orb.string_to_object(server);
			// narrow throws a CORBA BAD_PARAM when the reference is not a BRServiceManager, and
			// the catch below handles it like any other setup error.
			smConn = BRServiceManagerHelper.narrow(corbaObj);
		} catch (Exception e) {
			// Malformed URLs, I/O errors and narrowing errors all end here, so execution reaches
			// TxTouchMe only with a non-null smConn.
			e.printStackTrace();
			System.out.println("can't create BRServiceManager");
			System.exit(1);
		}

		// A round trip to the server before logon; any SMException goes to the caller of the
		// constructor.
		smConn.TxTouchMe();

		// The logon uses a fixed account, and its result replaces the shared userInfo that all
		// later calls use.
		userInfo = smConn.TxLogon("<sm-user>", "<sm-password>", prvGroupInfo);
	}
	
	/**
	 * Ends the server session but leaves the static fields in place, so further calls need a new
	 * smLogon.
	 */
	public void userLogoff() throws SMException {
		smConn.TxLogoff(userInfo);
	}

	public brObjectInfo_struct[] getObjectInfo(String classId, objectIdentifier_struct[] objectIdStructs) throws SMException {
		return smConn.TxGetObjectInfo(classId, objectIdStructs, userInfo);
	}
	
	/**
	 * Runs the same one-field search as getAllObjectInfo against archived main objects, prints the
	 * first identifier and discards the list, so callers get nothing back.
	 */
	public void getAllArchivedObjectInfoForMainObject(String classId, String searchField, String[] searchCrit) throws SMException{
		/* Creating search criteria */
		brSearchCriteria_struct searchCriteria = new brSearchCriteria_struct();
		// The same criteria block appears in every search helper: numOfObjects is 10, and
		// fieldORFlag false makes the server AND the entries of fields.
		searchCriteria.allObjectsRetrieved = false;
		searchCriteria.fieldORFlag = false; // return only objects which fill all fields of searchCriterias (true means OR)
		searchCriteria.numOfObjects = 10;
		// The mandatory and user-data field lists are given as empty arrays rather than left null,
		// since IDL struct members sent over CORBA must not be null.
		searchCriteria.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
		searchCriteria.userDataSetFields = new brFieldSearchCriterias_struct[0];
		// One field carries every string in searchCrit; for example, fieldName
		// "BR_FIELD_USER_USERID" with criterias {"u1", "u2"} puts both values on that single
		// field.
		brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[1];
		fields[0] = new brFieldSearchCriterias_struct();
		fields[0].fieldName = searchField;
		fields[0].criterias = searchCrit;
		searchCriteria.fields = fields;
		/* call TxGetAllArchivedObjectInfoForMainObject */
		IntHolder pages = new IntHolder(10);
		IntHolder numObjs = new IntHolder(10);
		arMainObjectInfo[] arMainObjInfoList = smConn.TxGetAllArchivedObjectInfoForMainObject(classId, searchCriteria, userInfo, pages, numObjs);
		// The first identifier is printed only when the search finds something.
		if (arMainObjInfoList.length > 0)
			System.out.println(arMainObjInfoList[0].objectId.identifier);
		
	}
	
	/**
	 * Same search as the archived variant but over current objects; the list is returned, and its
	 * first identifier is printed when the list is not empty.
	 */
	public brObjectInfo_struct[] getAllObjectInfo(String classId, String searchField, String[] searchCrit) throws SMException{
		/* Creating search criteria */
		brSearchCriteria_struct searchCriteria = new brSearchCriteria_struct();
		searchCriteria.allObjectsRetrieved = false;
		searchCriteria.fieldORFlag = false; // return only objects which fill all fields of searchCriterias (true means OR)
		searchCriteria.numOfObjects = 10;
		searchCriteria.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
		searchCriteria.userDataSetFields = new brFieldSearchCriterias_struct[0];
		brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[1];
		fields[0] = new brFieldSearchCriterias_struct();
		fields[0].fieldName = searchField;
		fields[0].criterias = searchCrit;
		searchCriteria.fields = fields;
		
		/* call TxGetAllObjectInfo */
		IntHolder pages = new IntHolder(10);
		IntHolder numObjs = new IntHolder(10);
		brObjectInfo_struct[] objectInfoList = smConn.TxGetAllObjectInfo(classId, searchCriteria, userInfo, pages, numObjs);
		if (objectInfoList.length > 0)
			System.out.println(objectInfoList[0].objectId.identifier);
		return objectInfoList;
	}
	
	/**
	 * Two fields with one criterion each; because fieldORFlag is false, an object must match both
	 * name and version, e.g. "MOD" and "01".
	 */
	public brObjectInfo_struct[] getAllObjectInfoWithTwoField(String classId, String searchField1, String searchCrit1, String searchField2, String searchCrit2) throws SMException{
		/* Creating search criteria */
		brSearchCriteria_struct searchCriteria = new brSearchCriteria_struct();
		searchCriteria.allObjectsRetrieved = false;
		searchCriteria.fieldORFlag = false; // return only objects which fill all fields of searchCriterias (true means OR)
		searchCriteria.numOfObjects = 10;
		searchCriteria.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
		searchCriteria.userDataSetFields = new brFieldSearchCriterias_struct[0];
		brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[2];
		fields[0] = new brFieldSearchCriterias_struct();
		fields[0].fieldName = searchField1;
		String[] crit1 = {searchCrit1};
		fields[0].criterias = crit1;
		fields[1] = new brFieldSearchCriterias_struct();
		fields[1].fieldName = searchField2;
		String[] crit2 = {searchCrit2};
		fields[1].criterias = crit2;
		searchCriteria.fields = fields;
		
		/* call TxGetAllObjectInfo */
		IntHolder pages = new IntHolder(10);
		IntHolder numObjs = new IntHolder(10);
		brObjectInfo_struct[] objectInfoList = smConn.TxGetAllObjectInfo(classId, searchCriteria, userInfo, pages, numObjs);
		if (objectInfoList.length > 0)
			System.out.println(objectInfoList[0].objectId.identifier);
		return objectInfoList;
	}
	
	/**
	 * Returns identifiers only, through TxGetObjectIds, which takes no paging holders; the verify,
	 * find and edit helpers build on this method.
	 */
	public objectIdentifier_struct[] getObjectIDsWithTwoField(String classId, String searchField1, String searchCrit1, String searchField2, String searchCrit2) throws SMException{
		/* Creating search criteria */
		brSearchCriteria_struct searchCriteria = new brSearchCriteria_struct();
		searchCriteria.allObjectsRetrieved = false;
		searchCriteria.fieldORFlag = false; // return only objects which fill all fields of searchCriterias (true means OR)
		searchCriteria.numOfObjects = 10;
		searchCriteria.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
		searchCriteria.userDataSetFields = new brFieldSearchCriterias_struct[0];
		brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[2];
		fields[0] = new brFieldSearchCriterias_struct();
		fields[0].fieldName = searchField1;
		String[] crit1 = {searchCrit1};
		fields[0].criterias = crit1;
		// notEqualFlag false asks for a field equal to the criterion rather than different from
		// it.
		fields[0].notEqualFlag = false; // default is false
		fields[1] = new brFieldSearchCriterias_struct();
		fields[1].fieldName = searchField2;
		String[] crit2 = {searchCrit2};
		fields[1].criterias = crit2;
		fields[1].notEqualFlag = false; // default is false
		searchCriteria.fields = fields;
		
		/* call TxGetObjectIDs */
		return smConn.TxGetObjectIds(classId, searchCriteria, userInfo);
	}
	
	/**
	 * Three ANDed fields; findEquipmentRecipe uses it for namespace, recipe ID and version.
	 */
	public objectIdentifier_struct[] getObjectIDsWithThreeField(String classId, String searchField1, String searchCrit1, String searchField2, String searchCrit2, String searchField3, String searchCrit3) throws SMException {
		/* Creating search criteria */
		brSearchCriteria_struct searchCriteria = new brSearchCriteria_struct();
		searchCriteria.allObjectsRetrieved = false;
		searchCriteria.fieldORFlag = false; // return only objects which fill all fields of searchCriterias (true means OR)
		searchCriteria.numOfObjects = 10;
		searchCriteria.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
		searchCriteria.userDataSetFields = new brFieldSearchCriterias_struct[0];
		brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[3];
		fields[0] = new brFieldSearchCriterias_struct();
		fields[0].fieldName = searchField1;
		String[] crit1 = {searchCrit1};
		fields[0].criterias = crit1;
		fields[0].notEqualFlag = false; // default is false
		fields[1] = new brFieldSearchCriterias_struct();
		fields[1].fieldName = searchField2;
		String[] crit2 = {searchCrit2};
		fields[1].criterias = crit2;
		fields[1].notEqualFlag = false; // default is false
		fields[2] = new brFieldSearchCriterias_struct();
		fields[2].fieldName = searchField3;
		String[] crit3 = {searchCrit3};
		fields[2].criterias = crit3;
		fields[2].notEqualFlag = false; // default is false
		searchCriteria.fields = fields;
		
		/* call TxGetObjectIDs */
		return smConn.TxGetObjectIds(classId, searchCriteria, userInfo);
	}
	
	/**
	 * One-field ID search, used for change notice numbers and user IDs.
	 */
	public objectIdentifier_struct[] getObjectIDsWithOneField(String classId, String searchField1, String searchCrit1) throws SMException {
		/* Creating search criteria */
		brSearchCriteria_struct searchCriteria = new brSearchCriteria_struct();
		searchCriteria.allObjectsRetrieved = false;
		searchCriteria.fieldORFlag = false; // return only objects which fill all fields of searchCriterias (true means OR)
		searchCriteria.numOfObjects = 10;
		searchCriteria.mandatorySearchFields = new brFieldSearchCriterias_struct[0];
		searchCriteria.userDataSetFields = new brFieldSearchCriterias_struct[0];
		brFieldSearchCriterias_struct[] fields = new brFieldSearchCriterias_struct[1];
		fields[0] = new brFieldSearchCriterias_struct();
		fields[0].fieldName = searchField1;
		String[] crit1 = {searchCrit1};
		fields[0].criterias = crit1;
		fields[0].notEqualFlag = false; // default is false
		searchCriteria.fields = fields;
		
		/* call TxGetObjectIDs */
		return smConn.TxGetObjectIds(classId, searchCriteria, userInfo);
	}
	
	/**
	 * Sends the given property blocks to the server unchanged and returns the saved objects as the
	 * server reports them.
	 */
	public brObjectInfo_struct[] saveObject(String classId, brObjectInfo_struct[] objectInfoStruct) throws SMException{
		return smConn.TxSaveObject( classId, objectInfoStruct, userInfo );
		
		
	}
	
	/**
	 * Reads the source's current property info first because TxCopyObject takes it as an argument;
	 * rObjectInfo[0] throws when the source ID matches nothing. The copy policy is fixed to
	 * "Test-MPD", and each new identifier is logged.
	 */
	public brObjectInfo_struct[] copyObject(String classification, objectIdentifier_struct sourceObjectId) throws SMException{
		String[] copyPolicy = {"Test-MPD"};
		objectIdentifier_struct[] srcObj = {sourceObjectId};
		brObjectInfo_struct[] rObjectInfo = getObjectInfo(classification, srcObj );
		brObjectInfo_struct[] newObj = smConn.TxCopyObject(classification, sourceObjectId, copyPolicy, rObjectInfo[0].propertyInfo, userInfo);
		for (int i = 0; i < newObj.length; i++) {
			log.info(newObj[i].objectId.identifier);
		}
		return newObj;		
	}

	
	/**
	 * Creates a change notice by copying the template numbered "DoNotDelete", with cnNo as the
	 * only copy policy entry. Exceptions inside the try, such as a failed copy or an empty
	 * template search, give false. An SMException from the template search itself is thrown before
	 * the try and reaches the caller.
	 */
	public boolean createChangeNotice(String cnNo) throws SMException{
		boolean copyCN = false;
		String[] copyPolicy = {cnNo};
		objectIdentifier_struct[] srcObj = findChangeNotice("DoNotDelete");
		try{
			smConn.TxCopyObject("CN", srcObj[0], copyPolicy, getObjectInfo("CN", srcObj)[0].propertyInfo, userInfo);
			copyCN = true;
		}catch(Exception ex){
			copyCN = false;
		}
		return copyCN;
	}
	
	/**
	 * moduleID must be "id.version"; without a dot, split(...)[1] throws
	 * ArrayIndexOutOfBoundsException. Each main process definition found whose document
	 * specification equals the id part is scanned for the operation numbered mainOperationNumber,
	 * and then for a rework route with the given joining operation and process definition
	 * identifier. All matches ignore case, and the first hit returns true.
	 */
	public Boolean verifyMainReworkAttachment(String moduleID, String mainOperationNumber, String reworkPDId, String joiningOperationNumber) throws SMException {
		Boolean verifyAttachment = false;
		objectIdentifier_struct[] mpdList = getObjectIDsWithTwoField("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", moduleID.split("\\.")[0], "BR_FIELD_MAINPROCESSDEFINITION_VERSION", moduleID.split("\\.")[1]);
		for(brSpecifiedObjectInfo mpdInfo : getObjectInfoForSpecifiedStruct("PC03", mpdList)){
			if(mpdInfo.documentEntityInfo.documentSpecification.equalsIgnoreCase(moduleID.split("\\.")[0])){
				for(brPOSData__100 mainOp : mpdInfo.mainProcessDefinitionClassInfo.mainProcessOperations){
					if(mainOp.operationNumber.equalsIgnoreCase(mainOperationNumber)){
						for(brSubFlowData_struct mainReworkDetails : mainOp.reworkProcessDefinitions){
							if(mainReworkDetails.joiningOperationNumber.equalsIgnoreCase(joiningOperationNumber) && mainReworkDetails.mainProcessDefinition.identifier.equalsIgnoreCase(reworkPDId)){
								verifyAttachment = true;
								return verifyAttachment;
							}
						}
					}
				}
			}
		}
		return verifyAttachment;
	}
	
	/**
	 * Same walk as verifyMainReworkAttachment but over subProcessDefinitions, the branch routes of
	 * the operation; reworkPDId is compared with the branch route's process definition identifier.
	 */
	public Boolean verifyMainBranchAttachment(String moduleID, String mainOperationNumber, String reworkPDId, String joiningOperationNumber) throws SMException {
		Boolean verifyAttachment = false;
		objectIdentifier_struct[] mpdList = getObjectIDsWithTwoField("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", moduleID.split("\\.")[0], "BR_FIELD_MAINPROCESSDEFINITION_VERSION", moduleID.split("\\.")[1]);
		for(brSpecifiedObjectInfo mpdInfo : getObjectInfoForSpecifiedStruct("PC03", mpdList)){
			if(mpdInfo.documentEntityInfo.documentSpecification.equalsIgnoreCase(moduleID.split("\\.")[0])){
				for(brPOSData__100 mainOp : mpdInfo.mainProcessDefinitionClassInfo.mainProcessOperations){
					if(mainOp.operationNumber.equalsIgnoreCase(mainOperationNumber)){
						for(brSubFlowData_struct mainReworkDetails : mainOp.subProcessDefinitions){
							if(mainReworkDetails.joiningOperationNumber.equalsIgnoreCase(joiningOperationNumber) && mainReworkDetails.mainProcessDefinition.identifier.equalsIgnoreCase(reworkPDId)){
								verifyAttachment = true;
								return verifyAttachment;
							}
						}
					}
				}
			}
		}
		return verifyAttachment;
	}
	
	/**
	 * Module-level counterpart: searches class "PC02" and walks moduleProcessOperations and their
	 * rework routes, with the same "id.version" split and first-match return.
	 */
	public Boolean verifyModuleReworkAttachment(String moduleID, String mainOperationNumber, String reworkPDId, String joiningOperationNumber) throws SMException {
		Boolean verifyAttachment = false;
		objectIdentifier_struct[] modPDList = getObjectIDsWithTwoField("PC02", "BR_FIELD_MODULEPROCESSDEFINITION_MODULEPROCESSDEFINITIONID", moduleID.split("\\.")[0], "BR_FIELD_MODULEPROCESSDEFINITION_VERSION", moduleID.split("\\.")[1]);
		for(brSpecifiedObjectInfo modPDInfo : getObjectInfoForSpecifiedStruct("PC02", modPDList)){
			if(modPDInfo.documentEntityInfo.documentSpecification.equalsIgnoreCase(moduleID.split("\\.")[0])){
				for(brModuleProcessOperationData__100 mainOp : modPDInfo.moduleProcessDefinitionClassInfo.moduleProcessOperations){
					if(mainOp.operationNumber.equalsIgnoreCase(mainOperationNumber)){
						for(brSubFlowData_struct mainReworkDetails : mainOp.reworkProcessDefinitions){
							if(mainReworkDetails.joiningOperationNumber.equalsIgnoreCase(joiningOperationNumber) && mainReworkDetails.mainProcessDefinition.identifier.equalsIgnoreCase(reworkPDId)){
								verifyAttachment = true;
								return verifyAttachment;
							}
						}
					}
				}
			}
		}
		return verifyAttachment;
	}
	
	/**
	 * Module-level branch check: same "PC02" walk as verifyModuleReworkAttachment, but over
	 * subProcessDefinitions.
	 */
	public Boolean verifyModuleBranchAttachment(String moduleID, String mainOperationNumber, String reworkPDId, String joiningOperationNumber) throws SMException {
		Boolean verifyAttachment = false;
		objectIdentifier_struct[] modPDList = getObjectIDsWithTwoField("PC02", "BR_FIELD_MODULEPROCESSDEFINITION_MODULEPROCESSDEFINITIONID", moduleID.split("\\.")[0], "BR_FIELD_MODULEPROCESSDEFINITION_VERSION", moduleID.split("\\.")[1]);
		for(brSpecifiedObjectInfo modPDInfo : getObjectInfoForSpecifiedStruct("PC02", modPDList)){
			if(modPDInfo.documentEntityInfo.documentSpecification.equalsIgnoreCase(moduleID.split("\\.")[0])){
				for(brModuleProcessOperationData__100 mainOp : modPDInfo.moduleProcessDefinitionClassInfo.moduleProcessOperations){
					if(mainOp.operationNumber.equalsIgnoreCase(mainOperationNumber)){
						for(brSubFlowData_struct mainReworkDetails : mainOp.subProcessDefinitions){
							if(mainReworkDetails.joiningOperationNumber.equalsIgnoreCase(joiningOperationNumber) && mainReworkDetails.mainProcessDefinition.identifier.equalsIgnoreCase(reworkPDId)){
								verifyAttachment = true;
								return verifyAttachment;
							}
						}
					}
				}
			}
		}
		return verifyAttachment;
	}	
	
	
	/**
	 * Case 1 of verifyPdLRAddAssociation: logical recipe assigned by technology.
	 */
	public boolean verifyPdLRAssByTechnology(String pdID, String technology, String lrID) throws SMException{
		return verifyPdLRAddAssociation(pdID, technology, lrID, 1);
	}
	
	/**
	 * Case 2: logical recipe assigned by product group.
	 */
	public boolean verifyPdLRAssByProductGroup(String pdID, String productGroup, String lrID) throws SMException{
		return verifyPdLRAddAssociation(pdID, productGroup, lrID, 2);
	}
	
	/**
	 * Case 3: logical recipe assigned per product.
	 */
	public boolean verifyPdLRAssByProduct(String pdID, String product, String lrID) throws SMException{
		return verifyPdLRAddAssociation(pdID, product, lrID, 3);
	}
	
	/**
	 * pdID is "id.version"; lrID is reduced to the part before its first dot, so the recipe
	 * version is not compared; e.g. "LR1.02" matches an entry "LR1". assignedId is matched,
	 * ignoring case, against the technology, product group or product identifier of the chosen
	 * list. A case number other than 1 to 3 returns false without reading anything.
	 */
	public boolean verifyPdLRAddAssociation(String pdID, String assignedId, String lrID, int pdLrAssCaseNo) throws SMException{
		boolean lrPDAddAssociated = false;
		objectIdentifier_struct[] pdObjId = getObjectIDsWithTwoField("PC01", "BR_FIELD_PROCESSDEFINITION_PROCESSDEFINITIONID", pdID.split("\\.")[0], "BR_FIELD_PROCESSDEFINITION_VERSION", pdID.split("\\.")[1]);
		// pdInfo[0] below throws when no process definition matched.
		brSpecifiedObjectInfo[] pdInfo = smConn.TxGetObjectInfoForSpecifiedStruct("PC01", pdObjId, userInfo);		
		if(pdLrAssCaseNo == 1){
			for(brLogicalRecipeDataByTechnology_struct lrByTechnology: pdInfo[0].processDefinitionClassInfo.logicalRecipesByTechnology) {
				if(lrByTechnology.logicalRecipeId.equalsIgnoreCase(lrID.split("\\.")[0]) && lrByTechnology.technology.identifier.equalsIgnoreCase(assignedId)) {
					lrPDAddAssociated = true;
					break;
				}
			}
		}else if(pdLrAssCaseNo == 2){
			for(brLogicalRecipeDataByProductGroup_struct lrByProductGroup : pdInfo[0].processDefinitionClassInfo.logicalRecipesByProductGroup) {
				if(lrByProductGroup.logicalRecipeId.equalsIgnoreCase(lrID.split("\\.")[0]) && lrByProductGroup.productGroup.identifier.equalsIgnoreCase(assignedId)) {
					lrPDAddAssociated = true;
					break;
				}
			}
		}else if(pdLrAssCaseNo == 3){
			for(brLogicalRecipeData_struct lrByProduct : pdInfo[0].processDefinitionClassInfo.logicalRecipes) {
				if(lrByProduct.logicalRecipeId.equalsIgnoreCase(lrID.split("\\.")[0]) && lrByProduct.product.identifier.equalsIgnoreCase(assignedId)) {
					lrPDAddAssociated = true;
					break;
				}
			}
		}
		
		return lrPDAddAssociated;		
	}
	
	/**
	 * Copies nothing; returns true only when both originalID and its renamed form exist as logical
	 * recipes. replaceAll treats id as a regular expression, e.g. originalID "LRA.01", id "A",
	 * copiedID "B" gives "LRB.01", while an id containing "." would match any character.
	 */
	public boolean copyLogicalRecipe(String originalID, String id, String copiedID) throws SMException{
		boolean copyLR = false;
		objectIdentifier_struct[] srcObj = findLogicalRecipe(originalID);
		objectIdentifier_struct[] dstObj = findLogicalRecipe(originalID.replaceAll(id, copiedID));
		if(dstObj.length > 0 && srcObj.length > 0){
			copyLR = true;
		}
		return copyLR;
	}
	
	/**
	 * Null checks fit findEquipmentRecipe, which returns null instead of an empty array; both IDs
	 * need three dotted parts.
	 */
	public boolean copyEquipmentRecipe(String originalID, String id, String copiedID) throws SMException{
		boolean copyEQ = false;
		objectIdentifier_struct[] srcObj = findEquipmentRecipe(originalID);
		objectIdentifier_struct[] dstObj = findEquipmentRecipe(originalID.replaceAll(id, copiedID));
		if(dstObj != null && srcObj != null){
			copyEQ = true;
		}
		return copyEQ;
	}
	
	/**
	 * Loads the original logical recipe (lrInfo[0] throws when it is not found) and looks up the
	 * renamed form of each default setting's equipment recipe. The flag is reassigned on every
	 * setting, so its value after the loop comes from the last setting, and with no settings it
	 * stays false. The result is then ANDed with the existence of the renamed logical recipe.
	 */
	public boolean copyLogcalRecipesAndEquipmentRecipes(String originalID, String id, String copiedID) throws SMException{
		boolean copyLREQ = false;
		brSpecifiedObjectInfo lrInfo[] = getObjectInfoForSpecifiedStruct("EQ10", getObjectIDsWithTwoField("EQ10", "BR_FIELD_LOGICALRECIPE_LOGICALRECIPEID", originalID.split("\\.")[0], "BR_FIELD_LOGICALRECIPE_VERSION", originalID.split("\\.")[1]));
		objectIdentifier_struct dstObj[] = findLogicalRecipe(originalID.replaceAll(id, copiedID));
		for(brDefaultRecipeSettingData_struct recipeSetting : lrInfo[0].logicalRecipeClassInfo.defaultRecipeSettings){
			if(findEquipmentRecipe(recipeSetting.recipe.identifier.replaceAll(id, copiedID)) != null){
				copyLREQ = true;
			}else{
				copyLREQ = false;
			}
		}
		// Combines the recipe check with dstObj, which findLogicalRecipe returns as a possibly
		// empty array, hence the length test.
		if(dstObj.length > 0 && copyLREQ){
			copyLREQ = true;
		}else{
			copyLREQ = false;
		}
		return copyLREQ;
	}
	
	/**
	 * Same per-setting lookup as copyLogcalRecipesAndEquipmentRecipes, with the same last-setting
	 * outcome, ANDed with the existence of equipmentRecipeID instead of a renamed logical recipe.
	 */
	public boolean copyEquipmentRecipesAndReplaceInLogicalRecipes(String originalID, String equipmentRecipeID, String id, String copiedID) throws SMException{
		boolean cpyEQRefLR = false;
		brSpecifiedObjectInfo lrInfo[] = getObjectInfoForSpecifiedStruct("EQ10", getObjectIDsWithTwoField("EQ10", "BR_FIELD_LOGICALRECIPE_LOGICALRECIPEID", originalID.split("\\.")[0], "BR_FIELD_LOGICALRECIPE_VERSION", originalID.split("\\.")[1]));
		for(brDefaultRecipeSettingData_struct recipeSetting : lrInfo[0].logicalRecipeClassInfo.defaultRecipeSettings){
			if(findEquipmentRecipe(recipeSetting.recipe.identifier.replaceAll(id, copiedID)) != null){
				cpyEQRefLR = true;
			}else{
				cpyEQRefLR = false;
			}
		}
		if(findEquipmentRecipe(equipmentRecipeID) != null && cpyEQRefLR){
			cpyEQRefLR = true;
		}else{
			cpyEQRefLR = false;
		}
		return cpyEQRefLR;		
	}
	
	/**
	 * Gets the build objects related to the first equipment recipe matching originalID at all
	 * three check levels, and treats each one as a logical recipe "id.version". It returns true
	 * when any default setting of any of them names the renamed recipe. eqRecipeIds is null when
	 * nothing matched, so eqRecipeIds[0] throws NullPointerException.
	 */
	public boolean copyEquipmentRecipesAndReplaceInRLogicalRecipes(String originalID, String id, String copiedID) throws SMException{
		boolean copiedRecipeReferenced = false;
		objectIdentifier_struct eqRecipeIds[] = findEquipmentRecipe(originalID);
		boolean checkLevel1 = true;
		boolean checkLevel2 = true;
		boolean checkLevel3 = true;
		brRelatedBuildObjectInfo_struct relatedObject = smConn.TxGetRelatedBuildObjectInfo("EQ11", eqRecipeIds[0].identifier, checkLevel1, checkLevel2, checkLevel3, userInfo);
		brObjectRelationInfo_struct[] relbuildTimeObject = relatedObject.pointedBuildTimeObjects;
		for(int i = 0; i < relbuildTimeObject.length; i++){
			// The ID search always uses class "EQ10", while the detail fetch below uses the
			// relation's own classId.
			objectIdentifier_struct cellRecipeList[] = getObjectIDsWithTwoField("EQ10", "BR_FIELD_LOGICALRECIPE_LOGICALRECIPEID", relbuildTimeObject[i].objectId.split("\\.")[0], "BR_FIELD_LOGICALRECIPE_VERSION", relbuildTimeObject[i].objectId.split("\\.")[1]);
			brSpecifiedObjectInfo cellRecipe[] = getObjectInfoForSpecifiedStruct(relbuildTimeObject[i].classId, cellRecipeList);
			// cellRecipe[0] throws when the related object's ID finds no logical recipe.
			for(brDefaultRecipeSettingData_struct recipeSetting : cellRecipe[0].logicalRecipeClassInfo.defaultRecipeSettings){
				if(originalID.replaceAll(id, copiedID).equalsIgnoreCase(recipeSetting.recipe.identifier.toString())){
					copiedRecipeReferenced = true;
				}
			}
		}
		return copiedRecipeReferenced;
	}
	
	/**
	 * Example: "NS.R1.01" is split into namespace "NS", recipe ID "R1" and version "01"; fewer
	 * than three parts throw ArrayIndexOutOfBoundsException.
	 */
	public objectIdentifier_struct[] findEquipmentRecipe(String equipmentRecipeID) throws SMException{
			objectIdentifier_struct[] recipeId = getObjectIDsWithThreeField("EQ11", "BR_FIELD_RECIPE_RECIPENAMESPACE", equipmentRecipeID.split("\\.")[0], "BR_FIELD_RECIPE_RECIPEID", equipmentRecipeID.split("\\.")[1], "BR_FIELD_RECIPE_VERSION", equipmentRecipeID.split("\\.")[2]);
		// An empty result gives null.
		if(recipeId.length > 0){
			return recipeId;
		}else{
			return null;
		}
	}
	
	public objectIdentifier_struct[] findProcessDefinition(String pdID) throws SMException{
		objectIdentifier_struct[] pdIds = getObjectIDsWithTwoField("PC01", "BR_FIELD_PROCESSDEFINITION_PROCESSDEFINITIONID", pdID.split("\\.")[0], "BR_FIELD_PROCESSDEFINITION_VERSION", pdID.split("\\.")[1]);
		// An empty result throws ArrayIndexOutOfBoundsException here instead of returning null.
		if(pdIds[0] != null){
			return pdIds;
		}else{
			return null;
		}
	}
	
	public objectIdentifier_struct[] findModuleProcessDefinition(String moduleID) throws SMException{
		objectIdentifier_struct[] moduleIds = getObjectIDsWithTwoField("PC02", "BR_FIELD_MODULEPROCESSDEFINITION_MODULEPROCESSDEFINITIONID", moduleID.split("\\.")[0], "BR_FIELD_MODULEPROCESSDEFINITION_VERSION", moduleID.split("\\.")[1]);
		// Same as findProcessDefinition: an empty result throws on moduleIds[0].
		if(moduleIds[0] != null){
			return moduleIds;
		}else{
			return null;
		}
	}
	
	public objectIdentifier_struct[] findLogicalRecipe(String logicalRecipeID) throws SMException{
		objectIdentifier_struct[] lrId = getObjectIDsWithTwoField("EQ10", "BR_FIELD_LOGICALRECIPE_LOGICALRECIPEID", logicalRecipeID.split("\\.")[0], "BR_FIELD_LOGICALRECIPE_VERSION", logicalRecipeID.split("\\.")[1]);
		// This branch returns the array even when it is empty, so callers test length rather than
		// null.
		if(lrId != null){
			return lrId;
		}else{
			return null;
		}
	}
	
	public objectIdentifier_struct[] findMainProcessDefinition(String mpdID) throws SMException{
		objectIdentifier_struct[] mpdId = getObjectIDsWithTwoField("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", mpdID.split("\\.")[0], "BR_FIELD_MAINPROCESSDEFINITION_VERSION", mpdID.split("\\.")[1]);
		// Returns the result as is, possibly empty; deleteMPD passes it straight to TxDeleteBuild.
		if(mpdId != null){
			return mpdId;
		}else{
			return null;
		}
	}
	
	public objectIdentifier_struct[] findChangeNotice(String changeNotice) throws SMException{
		// Change notices are found by number alone, with no version field.
		objectIdentifier_struct[] cnId = getObjectIDsWithOneField("CN", "BR_FIELD_CHANGENOTICE_CHANGENOTICENUMBER", changeNotice);
		if(cnId != null){
			return cnId;
		}else{
			return null;
		}
	}
	
	public objectIdentifier_struct[] findUser(String userName) throws SMException{
		System.out.println();
		objectIdentifier_struct[] userId = getObjectIDsWithOneField("SC01", "BR_FIELD_USER_USERID", userName);
		// An unknown user makes userId[0] throw, as in findProcessDefinition.
		if(userId[0] != null){
			return userId;
		}else{
			return null;
		}
	}
	
	public void releaseObjectToProduction(String logicalRecipeID) throws SMException{
		objectIdentifier_struct[] lrId = getObjectIDsWithTwoField("EQ10", "BR_FIELD_LOGICALRECIPE_LOGICALRECIPEID", logicalRecipeID.split("\\.")[0], "BR_FIELD_LOGICALRECIPE_VERSION", logicalRecipeID.split("\\.")[1]);
		System.out.println();
	}
	
	/**
	 * Case 1 of verifyObjAssociationAndReplacement: module process definitions, compared with
	 * related objects of any class.
	 */
	public boolean objectAssAndReplModule(String sourceID, String destinationID, String id) throws SMException{
		return verifyObjAssociationAndReplacement(sourceID, destinationID, id, 1);
	}
	
	/**
	 * Case 2: process definitions, compared only with related objects of class "PC02".
	 */
	public boolean objectAssAndReplPD(String sourceID, String destinationID, String id) throws SMException{
		return verifyObjAssociationAndReplacement(sourceID, destinationID, id, 2);
	}
	
	/**
	 * Case 3: logical recipes, compared only with related objects of class "PC01".
	 */
	public boolean objectAssAndReplLR(String sourceID, String destinationID, String id) throws SMException{
		return verifyObjAssociationAndReplacement(sourceID, destinationID, id, 3);
	}
	
	/**
	 * Checks that the object id was moved from source to destination. It returns false as soon as
	 * the source still points to id, and otherwise returns true when the destination points to it.
	 * Example for case 2: a destination relation with objectId "MOD.01" and classId "PC02", absent
	 * from the source, gives true. A case number outside 1 to 3 skips both blocks and returns
	 * false.
	 */
	public boolean verifyObjAssociationAndReplacement(String sourceID, String destinationID, String id, int sourceDestinationCaseNo) throws SMException{
		objectIdentifier_struct[] srcModID = null;
		objectIdentifier_struct[] dstModID = null;
		brRelatedBuildObjectInfo_struct srcBuild = null;
		brRelatedBuildObjectInfo_struct dstBuild = null;
		boolean checkReference =  false;
		if(sourceDestinationCaseNo == 1){
			srcModID = findModuleProcessDefinition(sourceID);
			dstModID = findModuleProcessDefinition(destinationID);
		}else if(sourceDestinationCaseNo == 2){
			srcModID = findProcessDefinition(sourceID);
			dstModID = findProcessDefinition(destinationID);
		}else if(sourceDestinationCaseNo == 3){
			srcModID = findLogicalRecipe(sourceID);
			dstModID = findLogicalRecipe(destinationID);
		}
		
		// All three relation levels are requested, so pointedBuildTimeObjects can include indirect
		// references as well as direct ones.
		boolean checkLevel1 = true;
		boolean checkLevel2 = true;
		boolean checkLevel3 = true;
		
		if (sourceDestinationCaseNo == 1){
			srcBuild = smConn.TxGetRelatedBuildObjectInfo("PC02", srcModID[0].identifier, checkLevel1, checkLevel2, checkLevel3, userInfo);
			dstBuild = smConn.TxGetRelatedBuildObjectInfo("PC02", dstModID[0].identifier, checkLevel1, checkLevel2, checkLevel3, userInfo);
			for(brObjectRelationInfo_struct relation : srcBuild.pointedBuildTimeObjects){
				if(relation.objectId.equalsIgnoreCase(id)){
					checkReference = false;
					return checkReference;
				}
			}
			
			// No early exit here, so any matching destination relation leaves the result true.
			for(brObjectRelationInfo_struct relation : dstBuild.pointedBuildTimeObjects){
				if(relation.objectId.equalsIgnoreCase(id)){
					checkReference = true;
				}
			}
						
		}else if(sourceDestinationCaseNo == 2){
			srcBuild = smConn.TxGetRelatedBuildObjectInfo("PC01", srcModID[0].identifier, checkLevel1, checkLevel2, checkLevel3, userInfo);
			dstBuild = smConn.TxGetRelatedBuildObjectInfo("PC01", dstModID[0].identifier, checkLevel1, checkLevel2, checkLevel3, userInfo);
			for(brObjectRelationInfo_struct relation : srcBuild.pointedBuildTimeObjects){
				if(relation.objectId.equalsIgnoreCase(id) && relation.classId.equalsIgnoreCase("PC02")){
					checkReference = false;
					return checkReference;
				}
			}
			for(brObjectRelationInfo_struct relation : dstBuild.pointedBuildTimeObjects){
				if(relation.objectId.equalsIgnoreCase(id) && relation.classId.equalsIgnoreCase("PC02")){
					checkReference = true;
				}
			}
		}else if(sourceDestinationCaseNo == 3){
			srcBuild = smConn.TxGetRelatedBuildObjectInfo("EQ10", srcModID[0].identifier, checkLevel1, checkLevel2, checkLevel3, userInfo);
			dstBuild = smConn.TxGetRelatedBuildObjectInfo("EQ10", dstModID[0].identifier, checkLevel1, checkLevel2, checkLevel3, userInfo);
			for(brObjectRelationInfo_struct relation : srcBuild.pointedBuildTimeObjects){
				if (relation.objectId.equalsIgnoreCase(id) && relation.classId.equalsIgnoreCase("PC01")){
					checkReference = false;
					return checkReference;
				}
			}
			for(brObjectRelationInfo_struct relation : dstBuild.pointedBuildTimeObjects){
				if (relation.objectId.equalsIgnoreCase(id) && relation.classId.equalsIgnoreCase("PC01")){
					checkReference = true;
				}
			}
		}
		
		return checkReference;
	}
	
	/**
	 * True when the user record (SC01) of the user holds the role among its privilege groups; an
	 * unknown user or a role the user lacks gives false.
	 */
	public boolean verifyUserRole(String userName, String userRole) throws SMException{
		return getObjectIDsWithTwoField("SC01", "BR_FIELD_USER_USERID", userName, "BR_FIELD_USER_PRIVILEGEGROUPS", userRole).length > 0;
	}
	
	/**
	 * eqobjId is null when the recipe is not found; success means only that TxRollback returned a
	 * non-null first element.
	 */
	public boolean objectRollbackEqRecipe(String equipmentRecipeIdentifier) throws SMException{
		objectIdentifier_struct[] eqobjId = findEquipmentRecipe(equipmentRecipeIdentifier);
		boolean rollBackStatus  = false;
		if (smConn.TxRollback( eqobjId, userInfo )[0] != null){
			rollBackStatus = true;
		}
		return rollBackStatus;
	}
	
	/**
	 * Checks out only a recipe that is currently "Released" and reports true when the returned
	 * state is "InEdit"; any other starting state returns false without a server change.
	 */
	public boolean objectEditCheckoutEqRecipe(String equipmentRecipeIdentifier) throws SMException{
		objectIdentifier_struct[] eqobjId = findEquipmentRecipe(equipmentRecipeIdentifier);
		boolean checkout = false;
		brObjectInfo_struct[] objInfo = getObjectInfo("EQ11", eqobjId);
		if(objInfo[0].propertyInfo.currentSetUpState.equalsIgnoreCase("Released")){
			brObjectInfo_struct[] checkoutObjID = smConn.TxEditCheckOut( eqobjId, userInfo );
			if("InEdit".equalsIgnoreCase(checkoutObjID[0].propertyInfo.currentSetUpState)){
				checkout = true;
			}
		}
		return checkout;
	}
	
	/**
	 * Logs on as another user and returns that session without touching the shared userInfo; its
	 * privilege groups go to a local holder that is then dropped.
	 */
	public brUserInfo_struct getUserInfoforSpecifiedUser(String userName, String password) throws SMException{
		brPrivilegeGroupInfoSequenceHolder privilegeGroupInfo = new brPrivilegeGroupInfoSequenceHolder();
		return smConn.TxLogon( userName, password, privilegeGroupInfo);
	}
	
	/**
	 * Deletes whatever the main process definition search returned, including an empty array.
	 */
	public void deleteMPD(String mpdID) throws SMException{
		objectIdentifier_struct[] mpdObjId = findMainProcessDefinition(mpdID);
		smConn.TxDeleteBuild( mpdObjId, userInfo );
		System.out.println();
	}
	
	/**
	 * Always asks for all three relation levels.
	 */
	public brRelatedBuildObjectInfo_struct getRelatedObjectInfo(String document, String id) throws SMException{
		return smConn.TxGetRelatedBuildObjectInfo(document, id, true, true, true, userInfo);
	}
	
	/**
	 * Unlike objectEditCheckoutEqRecipe, checks out without first testing the current state; true
	 * when the server reports "InEdit".
	 */
	public boolean editModulePD(String moduleProcessDefinitionID) throws SMException{
		objectIdentifier_struct[] modObjId = findModuleProcessDefinition(moduleProcessDefinitionID);
		boolean status = false;
			brObjectInfo_struct[] edPdId = smConn.TxEditCheckOut( modObjId, userInfo );
			if(edPdId[0].propertyInfo.currentSetUpState.equalsIgnoreCase("InEdit")){
				status = true;
			}
		return status;
	}
	
	/**
	 * Saves the object's current info unchanged in the same call that completes editing and checks
	 * it in; "WaitForRelease" means success. Consistency-check results arrive in objectCCResult
	 * and are not read.
	 */
	public boolean editCompleteModulePD(String moduleProcessDefinitionID) throws SMException{
		brObjectConsistencyCheckResultSequenceHolder objectCCResult = new brObjectConsistencyCheckResultSequenceHolder();
		objectIdentifier_struct[] modObjId = findModuleProcessDefinition(moduleProcessDefinitionID);
		brObjectInfo_struct[] objInfo = getObjectInfo("PC02", modObjId );
		boolean status = false;
			brObjectInfo_struct[] updateMod = smConn.TxSaveAndEditCompleteAndCheckIn("PC02", objInfo, userInfo, objectCCResult);
			if(updateMod[0].propertyInfo.currentSetUpState.equalsIgnoreCase("WaitForRelease") ){
				status = true;
			}
		return status;
	}
	
	public boolean ReleaseObjectsWithoutChangeNotice(String moduleProcessDefinitionID) throws SMException{
		boolean status = true;
		brObjectConsistencyCheckResultSequenceHolder objectCCResult = new brObjectConsistencyCheckResultSequenceHolder();
		objectIdentifier_struct[] modPDIds = getObjectIDsWithTwoField("PC02", "BR_FIELD_MODULEPROCESSDEFINITION_MODULEPROCESSDEFINITIONID", moduleProcessDefinitionID.split("\\.")[0], "BR_FIELD_MODULEPROCESSDEFINITION_VERSION", moduleProcessDefinitionID.split("\\.")[1]);
		brRelatedBuildObjectInfo_struct relatedObjects = getRelatedObjectInfo("PC02", modPDIds[0].identifier);
		return status;
	}
	
	/**
	 * The order is check out, roll back, then check in, which returns the object to its released
	 * content; only the check-in state is tested, and the results of the first two calls are
	 * ignored.
	 */
	public boolean recoverModulePD(String moduleProcessDefinitionID) throws SMException{
		objectIdentifier_struct[] modObjId = getObjectIDsWithTwoField("PC02", "BR_FIELD_MODULEPROCESSDEFINITION_MODULEPROCESSDEFINITIONID", moduleProcessDefinitionID.split("\\.")[0], "BR_FIELD_MODULEPROCESSDEFINITION_VERSION", moduleProcessDefinitionID.split("\\.")[1]);
		smConn.TxEditCheckOut( modObjId, userInfo );
		smConn.TxRollback(modObjId, userInfo);
		brObjectInfo_struct[] checkInModId = smConn.TxCheckIn( modObjId, userInfo );
		if(checkInModId[0].propertyInfo.currentSetUpState.equalsIgnoreCase("Released") ){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Main-object check-out with the flag argument set to false; true when the first returned
	 * object is "InEdit".
	 */
	public boolean editCheckOutForMainObject(String mpdID) throws SMException{
		boolean transferStatus = false;
		objectIdentifier_struct[] mpdObjId = getObjectIDsWithTwoField("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", mpdID.split("\\.")[0], "BR_FIELD_MAINPROCESSDEFINITION_VERSION", mpdID.split("\\.")[1]);
		brObjectInfo_struct[] editMPDId = smConn.TxEditCheckOutForMainObject( mpdObjId, false, userInfo );
		if(editMPDId[0].propertyInfo.currentSetUpState.equalsIgnoreCase("InEdit")){
			transferStatus = true;
		}
		return transferStatus;
	}
	
	/**
	 * Main-object edit-complete and check-in; success is "WaitForRelease", and the consistency
	 * results in ccResult are not read.
	 */
	public boolean editCompleteAndCheckInForMainObject(String mpdID) throws SMException{
		boolean transferStatus = false;
		brObjectConsistencyCheckResultSequenceHolder ccResult = new brObjectConsistencyCheckResultSequenceHolder();
		objectIdentifier_struct[] mpdObjId = getObjectIDsWithTwoField("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", mpdID.split("\\.")[0], "BR_FIELD_MAINPROCESSDEFINITION_VERSION", mpdID.split("\\.")[1]);
		brObjectInfo_struct[] checkInMPDId = smConn.TxEditCompleteAndCheckInForMainObject(mpdObjId, false, userInfo, ccResult);
		if(checkInMPDId[0].propertyInfo.currentSetUpState.equalsIgnoreCase("WaitForRelease")){
			transferStatus = true;
		}
		return transferStatus;
	}
	
	/**
	 * Single server call combining rollback, check-out and check-in for the main object; success
	 * is "Released".
	 */
	public boolean recoverMainPD(String mainProcessDefinitionID) throws SMException{
		boolean transferStatus = false;
		objectIdentifier_struct[] mpdObjId = getObjectIDsWithTwoField("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", mainProcessDefinitionID.split("\\.")[0], "BR_FIELD_MAINPROCESSDEFINITION_VERSION", mainProcessDefinitionID.split("\\.")[1]);
		brObjectInfo_struct[] mainObjMPD = smConn.TxRollbackAndEditCheckOutAndCheckInForMainObject(mpdObjId, false, userInfo);
		if(mainObjMPD[0].propertyInfo.currentSetUpState.equalsIgnoreCase("Released")){
			transferStatus = true;
		}
		return transferStatus;
	}
	
	/**
	 * Process-definition counterpart of editCompleteModulePD; findProcessDefinition throws when
	 * pdID is not found.
	 */
	public boolean editCompleteProcessDefinition(String pdID) throws SMException{
		boolean transferStatus = false;
		brObjectConsistencyCheckResultSequenceHolder ccResult = new brObjectConsistencyCheckResultSequenceHolder();
		objectIdentifier_struct[] pdObjId = findProcessDefinition(pdID);
		brObjectInfo_struct[] pdObjInfo = getObjectInfo("PC01", pdObjId);
		brObjectInfo_struct[] checkedIn = smConn.TxSaveAndEditCompleteAndCheckIn("PC01", pdObjInfo, userInfo, ccResult);
		if(checkedIn[0].propertyInfo.currentSetUpState.equalsIgnoreCase("WaitForRelease")){
			transferStatus = true;
		}
		return transferStatus;
	}

	/**
	 * Process-definition counterpart of editModulePD: no state test before check-out.
	 */
	public boolean editProcessDefinition(String pdID) throws SMException{
		boolean transferStatus = false;
		objectIdentifier_struct[] pdObjId = findProcessDefinition(pdID);
		brObjectInfo_struct[] checkedOut = smConn.TxEditCheckOut( pdObjId, userInfo );
		if(checkedOut[0].propertyInfo.currentSetUpState.equalsIgnoreCase("InEdit")){
			transferStatus = true;
		}
		return transferStatus;
	}
	
	/**
	 * Same check-out, rollback, check-in order as recoverModulePD, for class "PC01".
	 */
	public boolean recoverProcessDefinition(String pdID) throws SMException{
		boolean transferStatus = false;
		objectIdentifier_struct[] pdObjId = getObjectIDsWithTwoField("PC01", "BR_FIELD_PROCESSDEFINITION_PROCESSDEFINITIONID", pdID.split("\\.")[0], "BR_FIELD_PROCESSDEFINITION_VERSION", pdID.split("\\.")[1]);
		smConn.TxEditCheckOut( pdObjId, userInfo );
		smConn.TxRollback( pdObjId, userInfo );
		brObjectInfo_struct[] checkInPdObjId = smConn.TxCheckIn( pdObjId, userInfo );
		if(checkInPdObjId[0].propertyInfo.currentSetUpState.equalsIgnoreCase("Released")){
			transferStatus = true;
		}
		return transferStatus;
	}
	
	/**
	 * Takes change notice "MTQATEST1" as a template, sets its identifier to changeNotice and its
	 * reference string to a fixed prefix plus changeNotice, then saves it. It returns true
	 * whenever the save does not throw, and objInfo[0] throws when the template is missing.
	 */
	public boolean newChangeNotice(String changeNotice) throws SMException{
		objectIdentifier_struct[] objId = getObjectIDsWithOneField("CN", "BR_FIELD_CHANGENOTICE_CHANGENOTICENUMBER", "MTQATEST1");
		brObjectInfo_struct[] objInfo = getObjectInfo("CN", objId);
		objInfo[0].objectId.identifier = changeNotice;
		objInfo[0].objectId.stringifiedObjectReference = "SPIORLL:N:C2/#BRChangeNotice#F2#"+changeNotice;
		smConn.TxSaveObject( "CN", objInfo, userInfo );
		
		return true;
	}
	
	/**
	 * Checks rather than removes: returns false when any operation of the matching main process
	 * definition still has a branch route whose process definition identifier equals refResType,
	 * and true otherwise, including when nothing is found.
	 */
	public boolean removeBranchRouteAndScripts(String moduleID, String refResType) throws SMException{
		boolean status = true;
		objectIdentifier_struct[] mpdList = getObjectIDsWithTwoField("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", moduleID.split("\\.")[0], "BR_FIELD_MAINPROCESSDEFINITION_VERSION", moduleID.split("\\.")[1]);
		for(brSpecifiedObjectInfo mpdInfo : getObjectInfoForSpecifiedStruct("PC03", mpdList)){
			if(mpdInfo.documentEntityInfo.documentSpecification.equalsIgnoreCase(moduleID.split("\\.")[0])){
				for(brPOSData__100 mainOp : mpdInfo.mainProcessDefinitionClassInfo.mainProcessOperations){
					for(brSubFlowData_struct mainReworkDetails : mainOp.subProcessDefinitions){
						if(mainReworkDetails.mainProcessDefinition.identifier.equalsIgnoreCase(refResType)){
							status = false;
							return status;
						}
					}
				}
			}
		}
		return status;
	}
	
	/**
	 * Returns whether the file existed and deletes it when it did; the result of delete is not
	 * checked, so true does not prove the file is gone.
	 */
	public boolean isFileExist(String filePath){
		int i = 0;
        File file = new File(filePath);
        log.debug("File path=> " + file.getAbsolutePath());
        boolean isExist = file.exists();
        if(isExist)
        	file.delete();
        	
        return isExist;
	}
	
	/**
	 * Logs on, copies the template into change notice "MTQATEST2", then logs off, also when the
	 * copy fails.
	 */
	public static void main(String args[]) throws Exception {
		log.debug("SM Server connection start...");
 		SMPlus smPlus = new SMPlus();
		try {
			// createChangeNotice turns copy failures into false, so only an SMException from its
			// template search skips this log line before the finally block runs.
			log.debug("createChangeNotice:" +smPlus.createChangeNotice("MTQATEST2"));
		} finally {
			smPlus.userLogoff();
		}
 		log.debug("SM Server connection stop...");
        
	}
}
