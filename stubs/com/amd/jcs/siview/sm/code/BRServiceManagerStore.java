// Stand-in for the spec manager server behind BRServiceManager: an in-memory store of business
// objects (change notices, users, logical and equipment recipes, process, module and main process
// definitions), loaded once from stubs/smplus-objects.txt, so that what one call saves, copies,
// checks out or deletes, the next call finds. Logon stands in for the sign-in service: it opens a
// session for any user and password and fills the user's privilege groups from the store.
package com.amd.jcs.siview.sm.code;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.omg.CORBA.IntHolder;

final class BRServiceManagerStore implements BRServiceManager {
	static final String DATA_FILE = "./stubs/smplus-objects.txt";

	// class id -> class name (for object references), then the key fields that, joined by ".",
	// make the identifier; the id field is the recipe id for recipes, the first field otherwise
	private static final Map<String, String[]> CLASSES = Map.of(
			"CN", new String[] {"BRChangeNotice", "BR_FIELD_CHANGENOTICE_CHANGENOTICENUMBER"},
			"SC01", new String[] {"BRUser", "BR_FIELD_USER_USERID"},
			"EQ10", new String[] {"BRLogicalRecipe", "BR_FIELD_LOGICALRECIPE_LOGICALRECIPEID", "BR_FIELD_LOGICALRECIPE_VERSION"},
			"EQ11", new String[] {"BRRecipe", "BR_FIELD_RECIPE_RECIPENAMESPACE", "BR_FIELD_RECIPE_RECIPEID", "BR_FIELD_RECIPE_VERSION"},
			"PC01", new String[] {"BRProcessDefinition", "BR_FIELD_PROCESSDEFINITION_PROCESSDEFINITIONID", "BR_FIELD_PROCESSDEFINITION_VERSION"},
			"PC02", new String[] {"BRModuleProcessDefinition", "BR_FIELD_MODULEPROCESSDEFINITION_MODULEPROCESSDEFINITIONID", "BR_FIELD_MODULEPROCESSDEFINITION_VERSION"},
			"PC03", new String[] {"BRMainProcessDefinition", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", "BR_FIELD_MAINPROCESSDEFINITION_VERSION"});

	// row kind -> class of the object its first value names ("op" names a module in a main
	// process definition and a process definition in a module)
	private static final Map<String, String> ROW_TARGETS = Map.of("rework", "PC03", "branch", "PC03",
			"tech", "EQ10", "group", "EQ10", "product", "EQ10", "recipe", "EQ11");

	private static Logger log = Logger.getLogger(BRServiceManagerStore.class);

	/** One business object; rows hold its references, see the data file. */
	private static final class Obj {
		String classId, identifier, state;
		Map<String, String> fields = new LinkedHashMap<>();
		List<String[]> rows = new ArrayList<>();
		boolean changed;
		Obj released; // the content a rollback goes back to

		Obj copy() {
			Obj c = new Obj();
			c.classId = classId;
			c.identifier = identifier;
			c.state = state;
			c.fields.putAll(fields);
			c.rows.addAll(rows);
			c.released = released;
			return c;
		}
	}

	private final Map<String, Obj> live = new LinkedHashMap<>(); // by object reference
	private final List<Obj> archive = new ArrayList<>();
	/**
	 * Sessions match by identity, so a caller must pass back the very struct TxLogon returned.
	 * This works only because the store is in the caller's JVM; over an ORB, structs are passed by
	 * value.
	 */
	private final Set<brUserInfo_struct> sessions = Collections.newSetFromMap(new IdentityHashMap<>());

	BRServiceManagerStore(String dataFile) {
		try {
			for (String line : Files.readAllLines(Paths.get(dataFile))) {
				if (line.isBlank() || line.startsWith("#")) {
					continue;
				}
				String[] p = line.split("\\|");
				Obj o = create(p[0], p[1], p[2]);
				if (p.length > 3) {
					for (String row : p[3].split(";")) {
						o.rows.add(row.split(":"));
					}
				}
				if ("Archived".equals(o.state)) {
					archive.add(o);
				} else {
					o.released = "Released".equals(o.state) ? o.copy() : null;
					live.put(ref(o.classId, o.identifier), o);
				}
			}
			log.info("Spec manager store loaded " + live.size() + " objects from " + dataFile);
		} catch (Exception e) {
			throw new org.omg.CORBA.INITIALIZE("cannot load " + dataFile + ": " + e);
		}
	}

	private static Obj create(String classId, String identifier, String state) {
		Obj o = new Obj();
		o.classId = classId;
		o.state = state;
		name(o, identifier);
		return o;
	}

	/** Sets the identifier and the key fields it is made of. */
	private static void name(Obj o, String identifier) {
		String[] keys = CLASSES.get(o.classId);
		String[] parts = identifier.split("\\.", keys.length - 1);
		o.identifier = identifier;
		for (int i = 0; i < parts.length; i++) {
			o.fields.put(keys[i + 1], parts[i]);
		}
	}

	private static String idField(String classId) {
		String[] keys = CLASSES.get(classId);
		return keys[keys.length == 4 ? 2 : 1];
	}

	private static String ref(String classId, String identifier) {
		String[] keys = CLASSES.get(classId);
		return "SPIORLL:N:C2/#" + (keys == null ? classId : keys[0]) + "#F2#" + identifier;
	}

	private static objectIdentifier_struct id(String classId, String identifier) {
		return new objectIdentifier_struct(identifier, ref(classId, identifier));
	}

	private static brObjectInfo_struct info(Obj o) {
		return new brObjectInfo_struct(id(o.classId, o.identifier), new brPropertyInfo_struct(o.state));
	}

	private void check(brUserInfo_struct userInfo) throws SMException {
		if (!sessions.contains(userInfo)) {
			throw new SMException("user is not logged on");
		}
	}

	private Obj find(String classId, objectIdentifier_struct objectId) {
		Obj o = live.get(objectId.stringifiedObjectReference);
		if (o != null) {
			return o;
		}
		for (Obj l : live.values()) {
			if ((classId == null || l.classId.equals(classId)) && l.identifier.equalsIgnoreCase(objectId.identifier)) {
				return l;
			}
		}
		return null;
	}

	private List<Obj> get(String classId, objectIdentifier_struct[] objectIds) throws SMException {
		List<Obj> found = new ArrayList<>();
		for (objectIdentifier_struct objectId : objectIds) {
			Obj o = find(classId, objectId);
			if (o == null) {
				throw new SMException("object " + objectId.identifier + " not found");
			}
			found.add(o);
		}
		return found;
	}

	private static brObjectInfo_struct[] infos(List<Obj> objs) {
		return objs.stream().map(BRServiceManagerStore::info).toArray(brObjectInfo_struct[]::new);
	}

	private static String value(Obj o, String field) {
		if ("BR_FIELD_ENTITY_IDENTIFIER".equals(field)) {
			return o.identifier;
		} else if ("BR_FIELD_ENTITY_CURENTSETUPSTATE".equals(field)) {
			return o.state;
		} else if ("BR_FIELD_DOCUMENTENTITY_DOCUMENTSPECIFICATION".equals(field)) {
			return o.fields.get(idField(o.classId));
		}
		return o.fields.get(field);
	}

	/** A user's privilege groups are one field of many values: it matches when any of them does. */
	private static boolean matches(Obj o, brFieldSearchCriterias_struct f) {
		List<String> criterias = Arrays.asList(f.criterias);
		boolean found = "BR_FIELD_USER_PRIVILEGEGROUPS".equals(f.fieldName)
				? o.rows.stream().anyMatch(r -> "privilege".equals(r[0]) && criterias.contains(r[1]))
				: criterias.contains(value(o, f.fieldName));
		return found != f.notEqualFlag;
	}

	/** All objects of the class that match the criteria; then limited to one page when asked. */
	private static List<Obj> search(String classId, brSearchCriteria_struct c, Iterable<Obj> from, IntHolder pages, IntHolder numOfObjects) {
		List<Obj> found = new ArrayList<>();
		for (Obj o : from) {
			boolean match = !c.fieldORFlag;
			for (brFieldSearchCriterias_struct f : c.fields) {
				match = c.fieldORFlag ? match || matches(o, f) : match && matches(o, f);
			}
			for (brFieldSearchCriterias_struct f : c.mandatorySearchFields) {
				match = match && matches(o, f);
			}
			if (match && o.classId.equals(classId)) {
				found.add(o);
			}
		}
		int size = c.numOfObjects;
		if (pages != null) {
			numOfObjects.value = found.size();
			pages.value = size > 0 ? (found.size() + size - 1) / size : 1;
		}
		return c.allObjectsRetrieved || size <= 0 || found.size() <= size ? found : found.subList(0, size);
	}

	/** The class of the object a row names, or null for rows that name none. */
	private static String target(Obj o, String[] row) {
		if ("op".equals(row[0])) {
			return "PC03".equals(o.classId) ? "PC02" : "PC01";
		}
		return ROW_TARGETS.get(row[0]);
	}

	/** Whether the row of o names t (by identifier, or by id alone as logical recipe rows do). */
	private static boolean points(Obj o, String[] row, Obj t) {
		return t.classId.equals(target(o, row)) && (row[1].equalsIgnoreCase(t.identifier) || row[1].equalsIgnoreCase(t.fields.get(idField(t.classId))));
	}

	private void consistencyCheck(List<Obj> objs, brObjectConsistencyCheckResultSequenceHolder ccResult) {
		List<brObjectConsistencyCheckResult_struct> results = new ArrayList<>();
		for (Obj o : objs) {
			for (String[] row : o.rows) {
				if (target(o, row) != null && live.values().stream().noneMatch(t -> points(o, row, t))) {
					results.add(new brObjectConsistencyCheckResult_struct(id(o.classId, o.identifier), row[1] + " does not exist"));
				}
			}
		}
		ccResult.value = results.toArray(new brObjectConsistencyCheckResult_struct[0]);
	}

	private static brSubFlowData_struct[] flows(List<String[]> rows, String kind, String operationNumber) {
		return rows.stream().filter(r -> r[0].equals(kind) && r[2].equals(operationNumber))
				.map(r -> new brSubFlowData_struct(id("PC03", r[1]), r[3])).toArray(brSubFlowData_struct[]::new);
	}

	private static brSpecifiedObjectInfo specified(Obj o) {
		List<String> operationNumbers = new ArrayList<>();
		List<brLogicalRecipeDataByTechnology_struct> byTechnology = new ArrayList<>();
		List<brLogicalRecipeDataByProductGroup_struct> byProductGroup = new ArrayList<>();
		List<brLogicalRecipeData_struct> byProduct = new ArrayList<>();
		List<brDefaultRecipeSettingData_struct> recipes = new ArrayList<>();
		for (String[] r : o.rows) {
			if (r.length > 2 && ("op".equals(r[0]) || "rework".equals(r[0]) || "branch".equals(r[0])) && !operationNumbers.contains(r[2])) {
				operationNumbers.add(r[2]);
			} else if ("tech".equals(r[0])) {
				byTechnology.add(new brLogicalRecipeDataByTechnology_struct(r[1], id("BRTechnology", r[2])));
			} else if ("group".equals(r[0])) {
				byProductGroup.add(new brLogicalRecipeDataByProductGroup_struct(r[1], id("BRProductGroup", r[2])));
			} else if ("product".equals(r[0])) {
				byProduct.add(new brLogicalRecipeData_struct(r[1], id("BRProduct", r[2])));
			} else if ("recipe".equals(r[0])) {
				recipes.add(new brDefaultRecipeSettingData_struct(id("EQ11", r[1])));
			}
		}
		List<brPOSData__100> mainOperations = new ArrayList<>();
		List<brModuleProcessOperationData__100> moduleOperations = new ArrayList<>();
		for (String n : operationNumbers) {
			if ("PC03".equals(o.classId)) {
				mainOperations.add(new brPOSData__100(n, flows(o.rows, "rework", n), flows(o.rows, "branch", n)));
			} else {
				moduleOperations.add(new brModuleProcessOperationData__100(n, flows(o.rows, "rework", n), flows(o.rows, "branch", n)));
			}
		}
		return new brSpecifiedObjectInfo(new brDocumentEntityInfo_struct(o.fields.get(idField(o.classId))),
				new brMainProcessDefinitionClassInfo_struct(mainOperations.toArray(new brPOSData__100[0])),
				new brModuleProcessDefinitionClassInfo_struct(moduleOperations.toArray(new brModuleProcessOperationData__100[0])),
				new brProcessDefinitionClassInfo_struct(byTechnology.toArray(new brLogicalRecipeDataByTechnology_struct[0]),
						byProductGroup.toArray(new brLogicalRecipeDataByProductGroup_struct[0]), byProduct.toArray(new brLogicalRecipeData_struct[0])),
				new brLogicalRecipeClassInfo_struct(recipes.toArray(new brDefaultRecipeSettingData_struct[0])));
	}

	private static void state(List<Obj> objs, String state) {
		for (Obj o : objs) {
			o.state = state;
			log.info(o.classId + " " + o.identifier + " -> " + state);
		}
	}

	private static void requireInEdit(List<Obj> objs) throws SMException {
		for (Obj o : objs) {
			if (!"InEdit".equals(o.state)) {
				throw new SMException(o.identifier + " is not checked out for edit (" + o.state + ")");
			}
		}
	}

	public synchronized void TxTouchMe() {
	}

	public synchronized brUserInfo_struct TxLogon(String userId, String password, brPrivilegeGroupInfoSequenceHolder privilegeGroupInfo) {
		brUserInfo_struct userInfo = new brUserInfo_struct();
		sessions.add(userInfo);
		List<brPrivilegeGroupInfo_struct> groups = new ArrayList<>();
		Obj user = find("SC01", id("SC01", userId));
		for (String[] row : user == null ? new ArrayList<String[]>() : user.rows) {
			if ("privilege".equals(row[0])) {
				groups.add(new brPrivilegeGroupInfo_struct(row[1]));
			}
		}
		privilegeGroupInfo.value = groups.toArray(new brPrivilegeGroupInfo_struct[0]);
		log.info("Logon " + userId + ", privilege groups " + groups.size());
		return userInfo;
	}

	public synchronized void TxLogoff(brUserInfo_struct userInfo) throws SMException {
		check(userInfo);
		sessions.remove(userInfo);
	}

	public synchronized objectIdentifier_struct[] TxGetObjectIds(String classId, brSearchCriteria_struct searchCriteria, brUserInfo_struct userInfo) throws SMException {
		check(userInfo);
		return search(classId, searchCriteria, live.values(), null, null).stream().map(o -> id(o.classId, o.identifier)).toArray(objectIdentifier_struct[]::new);
	}

	public synchronized brObjectInfo_struct[] TxGetAllObjectInfo(String classId, brSearchCriteria_struct searchCriteria, brUserInfo_struct userInfo, IntHolder pages, IntHolder numOfObjects) throws SMException {
		check(userInfo);
		return infos(search(classId, searchCriteria, live.values(), pages, numOfObjects));
	}

	public synchronized arMainObjectInfo[] TxGetAllArchivedObjectInfoForMainObject(String classId, brSearchCriteria_struct searchCriteria, brUserInfo_struct userInfo, IntHolder pages, IntHolder numOfObjects) throws SMException {
		check(userInfo);
		return search(classId, searchCriteria, archive, pages, numOfObjects).stream().map(o -> new arMainObjectInfo(id(o.classId, o.identifier))).toArray(arMainObjectInfo[]::new);
	}

	public synchronized brObjectInfo_struct[] TxGetObjectInfo(String classId, objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException {
		check(userInfo);
		return infos(get(classId, objectIds));
	}

	public synchronized brSpecifiedObjectInfo[] TxGetObjectInfoForSpecifiedStruct(String classId, objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException {
		check(userInfo);
		return get(classId, objectIds).stream().map(BRServiceManagerStore::specified).toArray(brSpecifiedObjectInfo[]::new);
	}

	/** The objects that name the given one in their rows; the three levels are not told apart. */
	public synchronized brRelatedBuildObjectInfo_struct TxGetRelatedBuildObjectInfo(String classId, String identifier, boolean checkLevel1, boolean checkLevel2, boolean checkLevel3, brUserInfo_struct userInfo) throws SMException {
		check(userInfo);
		Obj t = get(classId, new objectIdentifier_struct[] {id(classId, identifier)}).get(0);
		List<brObjectRelationInfo_struct> related = new ArrayList<>();
		for (Obj o : live.values()) {
			if (o.rows.stream().anyMatch(row -> points(o, row, t))) {
				related.add(new brObjectRelationInfo_struct(o.classId, o.identifier));
			}
		}
		return new brRelatedBuildObjectInfo_struct(related.toArray(new brObjectRelationInfo_struct[0]));
	}

	/** Saves under the object reference: a known reference updates (and may rename) its object. */
	public synchronized brObjectInfo_struct[] TxSaveObject(String classId, brObjectInfo_struct[] objectInfos, brUserInfo_struct userInfo) throws SMException {
		check(userInfo);
		List<Obj> saved = new ArrayList<>();
		for (brObjectInfo_struct oi : objectInfos) {
			Obj o = live.get(oi.objectId.stringifiedObjectReference);
			if (o == null) {
				o = create(classId, oi.objectId.identifier, oi.propertyInfo.currentSetUpState);
				live.put(oi.objectId.stringifiedObjectReference, o);
			} else {
				name(o, oi.objectId.identifier);
			}
			o.changed = true;
			saved.add(o);
			log.info("Saved " + classId + " " + o.identifier);
		}
		return infos(saved);
	}

	/** Copies the source under the id the copy policy names, keeping the other key parts. */
	public synchronized brObjectInfo_struct[] TxCopyObject(String classId, objectIdentifier_struct sourceObjectId, String[] copyPolicy, brPropertyInfo_struct propertyInfo, brUserInfo_struct userInfo) throws SMException {
		check(userInfo);
		Obj c = get(classId, new objectIdentifier_struct[] {sourceObjectId}).get(0).copy();
		c.fields.put(idField(classId), copyPolicy[0]);
		String[] keys = CLASSES.get(classId);
		StringBuilder identifier = new StringBuilder();
		for (int i = 1; i < keys.length; i++) {
			identifier.append(i > 1 ? "." : "").append(c.fields.get(keys[i]));
		}
		c.identifier = identifier.toString();
		if (find(classId, id(classId, c.identifier)) != null) {
			throw new SMException(classId + " " + c.identifier + " already exists");
		}
		c.state = propertyInfo.currentSetUpState;
		c.released = null;
		c.changed = true;
		live.put(ref(classId, c.identifier), c);
		log.info("Copied " + classId + " " + sourceObjectId.identifier + " to " + c.identifier);
		return infos(List.of(c));
	}

	/** Moves the objects to the archive. */
	public synchronized void TxDeleteBuild(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException {
		check(userInfo);
		for (Obj o : get(null, objectIds)) {
			live.values().remove(o);
			o.state = "Archived";
			archive.add(o);
			log.info("Deleted " + o.classId + " " + o.identifier);
		}
	}

	public synchronized brObjectInfo_struct[] TxEditCheckOut(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException {
		check(userInfo);
		List<Obj> objs = get(null, objectIds);
		state(objs, "InEdit");
		return infos(objs);
	}

	/** Puts back the content of the last release (when there was one); the state stays. */
	public synchronized brObjectInfo_struct[] TxRollback(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException {
		check(userInfo);
		List<Obj> objs = get(null, objectIds);
		for (Obj o : objs) {
			if (o.released != null) {
				o.fields = new LinkedHashMap<>(o.released.fields);
				o.rows = new ArrayList<>(o.released.rows);
				o.identifier = o.released.identifier;
			}
			o.changed = false;
		}
		return infos(objs);
	}

	/** Unchanged objects go back to "Released", changed ones wait for release. */
	public synchronized brObjectInfo_struct[] TxCheckIn(objectIdentifier_struct[] objectIds, brUserInfo_struct userInfo) throws SMException {
		check(userInfo);
		List<Obj> objs = get(null, objectIds);
		for (Obj o : objs) {
			state(List.of(o), o.changed ? "WaitForRelease" : "Released");
		}
		return infos(objs);
	}

	public synchronized brObjectInfo_struct[] TxSaveAndEditCompleteAndCheckIn(String classId, brObjectInfo_struct[] objectInfos, brUserInfo_struct userInfo, brObjectConsistencyCheckResultSequenceHolder ccResult) throws SMException {
		check(userInfo);
		List<Obj> objs = new ArrayList<>();
		for (brObjectInfo_struct oi : objectInfos) {
			objs.add(get(classId, new objectIdentifier_struct[] {oi.objectId}).get(0));
		}
		requireInEdit(objs);
		TxSaveObject(classId, objectInfos, userInfo);
		consistencyCheck(objs, ccResult);
		state(objs, "WaitForRelease");
		return infos(objs);
	}

	public synchronized brObjectInfo_struct[] TxEditCheckOutForMainObject(objectIdentifier_struct[] objectIds, boolean withSubObjects, brUserInfo_struct userInfo) throws SMException {
		return TxEditCheckOut(objectIds, userInfo);
	}

	public synchronized brObjectInfo_struct[] TxEditCompleteAndCheckInForMainObject(objectIdentifier_struct[] objectIds, boolean withSubObjects, brUserInfo_struct userInfo, brObjectConsistencyCheckResultSequenceHolder ccResult) throws SMException {
		check(userInfo);
		List<Obj> objs = get(null, objectIds);
		requireInEdit(objs);
		consistencyCheck(objs, ccResult);
		for (Obj o : objs) {
			o.changed = true;
		}
		state(objs, "WaitForRelease");
		return infos(objs);
	}

	public synchronized brObjectInfo_struct[] TxRollbackAndEditCheckOutAndCheckInForMainObject(objectIdentifier_struct[] objectIds, boolean withSubObjects, brUserInfo_struct userInfo) throws SMException {
		TxRollback(objectIds, userInfo);
		TxEditCheckOut(objectIds, userInfo);
		return TxCheckIn(objectIds, userInfo);
	}
}
