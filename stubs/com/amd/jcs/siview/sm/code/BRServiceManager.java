// Stand-in for the spec manager's remote interface BRServiceManager: the Tx operations the
// spec-manager keywords (app/SMPlus) call, with the signatures they call them with.
package com.amd.jcs.siview.sm.code;

import org.omg.CORBA.IntHolder;

/**
 * Unlike the Java interface the standard IDL-to-Java mapping generates for a CORBA interface, this
 * one does not extend org.omg.CORBA.Object, so an implementation of it is a plain Java object
 * rather than an object reference that can be narrowed or handed to an ORB.
 */
public interface BRServiceManager {

	void TxTouchMe() throws SMException;

	brUserInfo_struct TxLogon(String userId, String password, brPrivilegeGroupInfoSequenceHolder privilegeGroupInfo) throws SMException;

	void TxLogoff(brUserInfo_struct userInfo) throws SMException;

	objectIdentifier_struct[] TxGetObjectIds(String classId, brSearchCriteria_struct searchCriteria, brUserInfo_struct userInfo) throws SMException;

	brObjectInfo_struct[] TxGetAllObjectInfo(String classId, brSearchCriteria_struct searchCriteria, brUserInfo_struct userInfo, IntHolder pages, IntHolder numOfObjects) throws SMException;

	arMainObjectInfo[] TxGetAllArchivedObjectInfoForMainObject(String classId, brSearchCriteria_struct searchCriteria, brUserInfo_struct userInfo, IntHolder pages, IntHolder numOfObjects) throws SMException;

	brObjectInfo_struct[] TxGetObjectInfo(String classId, objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException;

	brSpecifiedObjectInfo[] TxGetObjectInfoForSpecifiedStruct(String classId, objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException;

	brRelatedBuildObjectInfo_struct TxGetRelatedBuildObjectInfo(String classId, String identifier, boolean checkLevel1, boolean checkLevel2, boolean checkLevel3, brUserInfo_struct userInfo) throws SMException;

	brObjectInfo_struct[] TxSaveObject(String classId, brObjectInfo_struct[] objectInfos, brUserInfo_struct userInfo) throws SMException;

	brObjectInfo_struct[] TxCopyObject(String classId, objectIdentifier_struct sourceObjectId, String[] copyPolicy, brPropertyInfo_struct propertyInfo, brUserInfo_struct userInfo) throws SMException;

	void TxDeleteBuild(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException;

	brObjectInfo_struct[] TxEditCheckOut(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException;

	brObjectInfo_struct[] TxRollback(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException;

	brObjectInfo_struct[] TxCheckIn(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException;

	brObjectInfo_struct[] TxSaveAndEditCompleteAndCheckIn(String classId, brObjectInfo_struct[] objectInfos, brUserInfo_struct userInfo, brObjectConsistencyCheckResultSequenceHolder ccResult) throws SMException;

	brObjectInfo_struct[] TxEditCheckOutForMainObject(objectIdentifier_struct[] objectIds, boolean withSubObjects, brUserInfo_struct userInfo) throws SMException;

	brObjectInfo_struct[] TxEditCompleteAndCheckInForMainObject(objectIdentifier_struct[] objectIds, boolean withSubObjects, brUserInfo_struct userInfo, brObjectConsistencyCheckResultSequenceHolder ccResult) throws SMException;

	brObjectInfo_struct[] TxRollbackAndEditCheckOutAndCheckInForMainObject(objectIdentifier_struct[] objectIds, boolean withSubObjects, brUserInfo_struct userInfo) throws SMException;
}
