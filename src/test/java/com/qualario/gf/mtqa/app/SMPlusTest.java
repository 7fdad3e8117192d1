/*
 * Drives the SMPlus spec-manager keywords through search, read, change, edit-cycle,
 * attachment-check, file and logoff cases. All tests share one object store that lives as long as
 * the JVM, so each test creates, copies or edits objects no other test touches. Expected values
 * come from the store's seeded contents. Several failure cases assert the exception the keyword
 * lets through, not a false result.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.Assert.*;

import com.amd.jcs.siview.sm.code.SMException;
import com.amd.jcs.siview.sm.code.brObjectInfo_struct;
import com.amd.jcs.siview.sm.code.objectIdentifier_struct;

import java.io.File;

import org.junit.Test;

/**
 * Spec-manager keywords against the stand-in store (stubs/smplus-objects.txt), reached through the
 * SMIORFile reference and the real ORB. The store lives as long as the JVM, so each test works on
 * objects of its own.
 */
public class SMPlusTest {

	@Test
	public void mainCreatesChangeNotice() throws Exception {
		// main takes no arguments and must leave exactly one change notice named MTQATEST2.
		SMPlus.main(new String[0]);
		assertEquals(1, new SMPlus().findChangeNotice("MTQATEST2").length);
	}

	@Test
	public void searchAndRead() throws Exception {
		SMPlus sm = new SMPlus();
		objectIdentifier_struct[] mpd = sm.findMainProcessDefinition("MPD-A.01");
		assertEquals("MPD-A.01", mpd[0].identifier);
		// The tests pass PC03 for main process definitions, EQ11 for recipes and CN for change
		// notices, together with the identifiers a find call returned.
		assertEquals("Released", sm.getObjectInfo("PC03", mpd)[0].propertyInfo.currentSetUpState);
		assertEquals("1000.100", sm.getObjectInfoForSpecifiedStruct("PC03", mpd)[0].mainProcessDefinitionClassInfo.mainProcessOperations[0].operationNumber);
		// A search by main process definition id returns two infos for MPD-A and MPD-B together,
		// and an empty array, not an exception, for an id that matches nothing.
		assertEquals(2, sm.getAllObjectInfo("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", new String[] {"MPD-A", "MPD-B"}).length);
		assertEquals(0, sm.getAllObjectInfo("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", new String[] {"MPD-X"}).length);
		// Setup state WaitForRelease and version 01 together select MPD-C.01.
		assertEquals("MPD-C.01", sm.getAllObjectInfoWithTwoField("PC03", "BR_FIELD_ENTITY_CURENTSETUPSTATE", "WaitForRelease", "BR_FIELD_MAINPROCESSDEFINITION_VERSION", "01")[0].objectId.identifier);
		// MPD-A exists, but not at version 02, so a hit needs both fields to match.
		assertEquals(0, sm.getObjectIDsWithTwoField("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", "MPD-A", "BR_FIELD_MAINPROCESSDEFINITION_VERSION", "02").length);
		assertEquals("NS.RCP-A.01", sm.getObjectIDsWithThreeField("EQ11", "BR_FIELD_RECIPE_RECIPENAMESPACE", "NS", "BR_FIELD_RECIPE_RECIPEID", "RCP-A", "BR_FIELD_RECIPE_VERSION", "01")[0].identifier);
		assertEquals("mtqa", sm.findUser("mtqa")[0].identifier);
		assertEquals("LR-A.01", sm.findLogicalRecipe("LR-A.01")[0].identifier);
		assertEquals("NS.RCP-A.01", sm.findEquipmentRecipe("NS.RCP-A.01")[0].identifier);
		assertEquals("PD-A.01", sm.findProcessDefinition("PD-A.01")[0].identifier);
		assertEquals("MOD-A.01", sm.findModuleProcessDefinition("MOD-A.01")[0].identifier);
		assertEquals("LR-A.01", sm.getRelatedObjectInfo("EQ11", "NS.RCP-A.01").pointedBuildTimeObjects[0].objectId);
		// The archived search is only called, to show it does not throw; its result is not
		// asserted.
		sm.getAllArchivedObjectInfoForMainObject("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", new String[] {"MPD-OLD"});
		assertNotNull(sm.getUserInfoforSpecifiedUser("mtqa", "mtqa"));
		assertTrue(sm.verifyUserRole("mtqa", "SM-ADMIN"));
		assertFalse(sm.verifyUserRole("mtqa", "SM-OPERATOR") || sm.verifyUserRole("nobody", "SM-ADMIN"));
		// a search that finds nothing fails where the keyword reads the first element
		try {
			sm.findProcessDefinition("PD-X.01");
			fail();
		} catch (ArrayIndexOutOfBoundsException e) {
		}
		// getRelatedObjectInfo, unlike the find keywords, lets SMException through for an unknown
		// recipe.
		try {
			sm.getRelatedObjectInfo("EQ11", "NS.RCP-X.01");
			fail();
		} catch (SMException e) {
		}
	}

	@Test
	public void change() throws Exception {
		SMPlus sm = new SMPlus();
		// Creating the same notice a second time gives false, so each create needs a name new to
		// the store.
		assertTrue(sm.createChangeNotice("MTQATEST3"));
		assertFalse(sm.createChangeNotice("MTQATEST3"));
		assertTrue(sm.newChangeNotice("MTQATEST4"));
		assertEquals(1, sm.findChangeNotice("MTQATEST4").length);
		// MTQATEST1 must already exist in the seeded store.
		assertEquals(1, sm.findChangeNotice("MTQATEST1").length);
		// saving under the same object reference renames the object
		brObjectInfo_struct[] cn = sm.getObjectInfo("CN", sm.findChangeNotice("MTQATEST5"));
		// Changing the identifier in the fetched struct and saving it renames the object:
		// afterwards the old name finds nothing and the new name finds one.
		cn[0].objectId.identifier = "MTQATEST6";
		assertEquals("MTQATEST6", sm.saveObject("CN", cn)[0].objectId.identifier);
		assertEquals(0, sm.findChangeNotice("MTQATEST5").length);
		assertEquals(1, sm.findChangeNotice("MTQATEST6").length);

		// Copying MPD-C.01 yields Test-MPD.01; the copy is deleted next and its archived entries
		// searched, so no live copy is left behind.
		assertEquals("Test-MPD.01", sm.copyObject("PC03", sm.findMainProcessDefinition("MPD-C.01")[0])[0].objectId.identifier);
		sm.deleteMPD("Test-MPD.01");
		assertEquals(0, sm.findMainProcessDefinition("Test-MPD.01").length);
		sm.getAllArchivedObjectInfoForMainObject("PC03", "BR_FIELD_MAINPROCESSDEFINITION_MAINPROCESSDEFINITIONID", new String[] {"Test-MPD"});

		// The copied equipment recipe keeps the NS namespace and takes the Test-MPD name.
		assertEquals("NS.Test-MPD.01", sm.copyObject("EQ11", sm.findEquipmentRecipe("NS.RCP-A.01")[0])[0].objectId.identifier);
		assertTrue(sm.copyEquipmentRecipe("NS.RCP-A.01", "RCP-A", "Test-MPD"));
		assertTrue(sm.copyLogicalRecipe("LR-A.01", "-A", "-B"));
		assertFalse(sm.copyLogicalRecipe("LR-A.01", "-A", "-Z"));
		assertTrue(sm.copyLogcalRecipesAndEquipmentRecipes("LR-A.01", "-A", "-B"));
		// "LR-A" is in no equipment recipe id, so only the logical recipe copy LR-Q.01 is missing
		assertFalse(sm.copyLogcalRecipesAndEquipmentRecipes("LR-A.01", "LR-A", "LR-Q"));
		assertTrue(sm.copyEquipmentRecipesAndReplaceInLogicalRecipes("LR-A.01", "NS.RCP-B.01", "-A", "-B"));
		assertTrue(sm.copyEquipmentRecipesAndReplaceInRLogicalRecipes("NS.RCP-C.01", "-C", "-D"));
		assertFalse(sm.copyEquipmentRecipesAndReplaceInRLogicalRecipes("NS.RCP-A.01", "-A", "-B"));

		// Only checks that the release completes without an exception; nothing is returned to
		// assert.
		sm.releaseObjectToProduction("LR-A.01");
		assertTrue(sm.ReleaseObjectsWithoutChangeNotice("MOD-A.01"));
		// The result differs between BRN-M.01, which the checks test finds attached to MPD-A.01 as
		// a branch, and BRN-X.01.
		assertFalse(sm.removeBranchRouteAndScripts("MPD-A.01", "BRN-M.01"));
		assertTrue(sm.removeBranchRouteAndScripts("MPD-A.01", "BRN-X.01"));
	}

	@Test
	public void editCycle() throws Exception {
		SMPlus sm = new SMPlus();
		// Completing an edit with no earlier checkout throws SMException, so edit must come before
		// edit-complete.
		try {
			sm.editCompleteModulePD("MOD-E.01");
			fail("completes an edit that was never checked out");
		} catch (SMException e) {
		}
		// Each object type goes through edit, then complete, then recover, and each step must
		// return true.
		assertTrue(sm.editModulePD("MOD-E.01"));
		assertTrue(sm.editCompleteModulePD("MOD-E.01"));
		assertTrue(sm.recoverModulePD("MOD-E.01"));
		assertTrue(sm.editProcessDefinition("PD-E.01"));
		assertTrue(sm.editCompleteProcessDefinition("PD-E.01"));
		assertTrue(sm.recoverProcessDefinition("PD-E.01"));
		assertTrue(sm.editCheckOutForMainObject("MPD-E.01"));
		assertTrue(sm.editCompleteAndCheckInForMainObject("MPD-E.01"));
		assertTrue(sm.recoverMainPD("MPD-E.01"));
		// A second checkout of a recipe already checked out returns false; the rollback after it
		// must still succeed.
		assertTrue(sm.objectEditCheckoutEqRecipe("NS.RCP-E.01"));
		assertFalse(sm.objectEditCheckoutEqRecipe("NS.RCP-E.01"));
		assertTrue(sm.objectRollbackEqRecipe("NS.RCP-E.01"));
	}

	@Test
	public void checks() throws Exception {
		SMPlus sm = new SMPlus();
		// A rework attachment holds only when both operation numbers match the stored attachment:
		// 1000.100 to 1000.100, not 1000.100 to 1000.200.
		assertTrue(sm.verifyMainReworkAttachment("MPD-A.01", "1000.100", "RWK-M.01", "1000.100"));
		assertFalse(sm.verifyMainReworkAttachment("MPD-A.01", "1000.100", "RWK-M.01", "1000.200"));
		// The branch check is separate from the rework check: BRN-M.01 returning at 1000.200
		// counts as a branch, and RWK-M.01 does not.
		assertTrue(sm.verifyMainBranchAttachment("MPD-A.01", "1000.100", "BRN-M.01", "1000.200"));
		assertFalse(sm.verifyMainBranchAttachment("MPD-A.01", "1000.100", "RWK-M.01", "1000.100"));
		assertTrue(sm.verifyModuleReworkAttachment("MOD-A.01", "100", "RWK-A.01", "100"));
		assertFalse(sm.verifyModuleReworkAttachment("MOD-A.01", "200", "RWK-A.01", "100"));
		assertTrue(sm.verifyModuleBranchAttachment("MOD-A.01", "100", "BRN-A.01", "200"));
		assertFalse(sm.verifyModuleBranchAttachment("MOD-B.01", "100", "BRN-A.01", "200"));
		// Logical recipe assignment is checked by technology, product group and product; a wrong
		// key, a different recipe or a different process definition gives false.
		assertTrue(sm.verifyPdLRAssByTechnology("PD-A.01", "TECH1", "LR-A.01"));
		assertFalse(sm.verifyPdLRAssByTechnology("PD-A.01", "TECH2", "LR-A.01"));
		assertTrue(sm.verifyPdLRAssByProductGroup("PD-A.01", "PG1", "LR-A.01"));
		assertFalse(sm.verifyPdLRAssByProductGroup("PD-A.01", "PG1", "LR-B.01"));
		assertTrue(sm.verifyPdLRAssByProduct("PD-A.01", "PROD1", "LR-A.01"));
		assertFalse(sm.verifyPdLRAssByProduct("PD-B.01", "PROD1", "LR-A.01"));
		assertTrue(sm.objectAssAndReplModule("MOD-A.01", "MOD-B.01", "MPD-B.01"));
		assertFalse(sm.objectAssAndReplModule("MOD-A.01", "MOD-B.01", "MPD-A.01"));
		assertTrue(sm.objectAssAndReplPD("PD-A.01", "PD-B.01", "MOD-B.01"));
		assertFalse(sm.objectAssAndReplPD("PD-A.01", "PD-B.01", "MOD-A.01"));
		assertTrue(sm.objectAssAndReplLR("LR-A.01", "LR-B.01", "PD-B.01"));
		assertFalse(sm.objectAssAndReplLR("LR-A.01", "LR-B.01", "PD-A.01"));
	}

	@Test
	public void fileAndLogoff() throws Exception {
		File file = new File("target/smplus-isFileExist.txt");
		file.createNewFile();
		SMPlus sm = new SMPlus();
		// The second call returns false on the same path, so the first call is expected to consume
		// the file it finds.
		assertTrue(sm.isFileExist(file.getPath()));
		assertFalse(sm.isFileExist(file.getPath()));
		// After userLogoff, any later call on this SMPlus must throw SMException.
		sm.userLogoff();
		try {
			sm.findUser("mtqa");
			fail("a logged-off session still answers");
		} catch (SMException e) {
		}
	}
}
