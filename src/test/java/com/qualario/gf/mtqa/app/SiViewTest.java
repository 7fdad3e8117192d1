/*
 * Exercises the SiView keywords on lots, lot holds, future holds, script parameters, inhibits,
 * route holds and equipment state. One SiView, built before all the tests, is shared, and the MES
 * state lasts as long as the JVM. For that reason each test works on lots and equipment of its
 * own. Expected values come from the seeded fab contents.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The MES keywords against the in-memory MES (stubs/siview-fab.txt), reached through the IOR file
 * that gf.properties names. The MES lives as long as the JVM, so each test works on lots and
 * equipment of its own.
 */
public class SiViewTest {
	/**
	 * Static so that the BeforeClass hook builds one connection for every test.
	 */
	private static SiView siView;

	@BeforeClass
	public static void connect() throws Exception {
		siView = new SiView();
	}

	@Test
	public void mainMovesItsLotToTheNamedStep() throws Exception {
		// main takes no arguments and moves lot UXYK36013.000 to the WET Dispo step.
		SiView.main(new String[0]);
		assertEquals("WET Dispo", siView.getOperationName("UXYK36013.000"));
	}

	@Test
	public void lotDetailsHoldAndMoves() throws Exception {
		String lot = "UXYK36014.000";
		// A known lot has reason code 0; the unknown-lot test expects 1001.
		assertEquals("0", siView.getReasonCode(lot));
		assertEquals("24", siView.getLotDetails(lot, "Product Wafer"));
		// A detail the lot does not have reads as EMPTY, not as null or an exception.
		assertEquals("EMPTY", siView.getLotDetails(lot, "Colour"));
		assertEquals("PG-A", siView.getLotProductInfo(lot, "Product Group"));
		assertEquals("LITHO Expose", siView.getOperationName(lot));

		// While the lot is on hold its status is ONHOLD and it cannot move. Releasing ALL holds
		// and syncing with the limit 3000 brings the status back to waiting.
		assertTrue(siView.lotHold(lot, "QA-HOLD"));
		assertEquals("ONHOLD", siView.getLotStatus(lot));
		assertEquals("QA-HOLD", siView.getLotHoldAttributes(lot, "Reason Code ID"));
		assertEquals("1000.0200", siView.getLotHoldAttributes(lot, "Responsible Operation Number"));
		assertFalse(siView.moveLotToNextStep(lot));
		assertTrue(siView.releaseLotHold(lot, "ALL"));
		assertTrue(siView.syncLotStatus(lot, "waiting", 3000));

		// The route runs LITHO Coat, LITHO Expose, WET Dispo. Two steps back from WET Dispo is
		// LITHO Coat, the first step, so a third move back fails.
		assertTrue(siView.moveLotToNextStep(lot));
		assertEquals("WET Dispo", siView.getOperationName(lot));
		assertTrue(siView.moveLotToPreviousStep(lot));
		assertTrue(siView.moveLotToPreviousStep(lot));
		assertEquals("LITHO Coat", siView.getOperationName(lot));
		assertFalse(siView.moveLotToPreviousStep(lot));

		// a held lot is released before it is moved; at the last step it goes no further
		assertTrue(siView.lotHold(lot, "QA-HOLD"));
		// METRO CD is the last step of the route, and moving to a name that is not on the route
		// returns false.
		assertTrue(siView.moveLotToOperationStep(lot, "METRO CD"));
		assertEquals("METRO CD", siView.getOperationName(lot));
		assertFalse(siView.moveLotToNextStep(lot));
		assertFalse(siView.moveLotToOperationStep(lot, "NO SUCH STEP"));
	}

	@Test
	public void futureHoldIsListedAndReleased() {
		String lot = "UXYK36015.000";
		// getFutureLotStatus is true while a future hold is registered for the lot, and false
		// after releaseFutureLotHold with ALL.
		assertTrue(siView.getFutureLotStatus(lot));
		assertEquals("FH-QA", siView.getFutureLotHoldAttributes(lot, "Reason Code"));
		assertEquals("ETCH Main", siView.getFutureLotHoldAttributes(lot, "Operation Name"));
		assertTrue(siView.releaseFutureLotHold(lot, "ALL"));
		assertFalse(siView.getFutureLotStatus(lot));
	}

	@Test
	public void scriptParametersRequeueAndReservation() throws Exception {
		String lot = "UXYK36016.000";
		// QTIME_LIMIT is seeded as 240. A parameter added with addLotScriptParam reads back by
		// name, and an unknown name gives EMPTY.
		assertEquals("240", siView.getScriptParameter("Lot", lot, "QTIME_LIMIT"));
		assertTrue(siView.addLotScriptParam(lot, "MTQA_FLAG", "String", "yes"));
		assertEquals("yes", siView.getScriptParameter("Lot", lot, "MTQA_FLAG"));
		assertEquals("EMPTY", siView.getScriptParameter("Lot", lot, "NO_SUCH"));

		// The requeue check holds only when both the time and the user match the record.
		assertTrue(siView.verifyLotRequeueStatus(lot, "2026-11-30-08.00.00", "qauser01"));
		assertFalse(siView.verifyLotRequeueStatus(lot, "2026-11-30-09.00.00", "qauser01"));
		assertFalse(siView.verifyLotRequeueStatus(lot, "2026-11-30-08.00.00", "qauser02"));

		// The lot is reserved on UTC001 by control job UTC001-CJ1.
		assertTrue(siView.verifyLotReserved(lot, "UTC001"));
		assertFalse(siView.verifyLotReserved(lot, "NO-EQP"));
		assertEquals("UTC001-CJ1", siView.getEquipmentGeneralDetails("UTC001", "Reserved Control Job"));
	}

	@Test
	public void inhibitsOfEquipmentChamberReticleRecipeAndRoute() {
		assertFalse(siView.getEquipmentInhibitStatus("UTC001"));
		// The equipment inhibit reads back its owner, its reason and the Inhibit detail Yes. A
		// second cancel returns false because no inhibit is left.
		assertTrue(siView.inhibitEntity("Equipment", "UTC001", "ENG-EQ"));
		assertTrue(siView.getEquipmentInhibitStatus("UTC001"));
		assertEquals("qauser01", siView.getEquipmentInhibitParam("UTC001", "Owner ID"));
		assertEquals("ENG-EQ", siView.getEquipmentInhibitAttributes("UTC001", "Reason Code"));
		assertEquals("Yes", siView.getEquipmentGeneralDetails("UTC001", "Inhibit"));
		assertTrue(siView.cancelEquipmentInhibit("UTC001"));
		assertFalse(siView.getEquipmentInhibitStatus("UTC001"));
		assertFalse(siView.cancelEquipmentInhibit("UTC001"));
		// DEP01's own inhibit is listed after one that names a recipe first
		assertEquals("Yes", siView.getEquipmentGeneralDetails("DEP01", "Inhibit"));

		// LITH01 is seeded with an inhibit on chamber PM2 only; its memo and reason description
		// are read before it is cancelled.
		assertTrue(siView.getChamberInhibitStatus("LITH01", "PM2"));
		assertFalse(siView.getChamberInhibitStatus("LITH01", "PM1"));
		assertEquals("PM overdue", siView.getChamberInhibitParam("LITH01", "PM2", "Memo"));
		assertEquals("Engineering hold", siView.getChamberInhibitParam("LITH01", "PM2", "Reason Desc"));
		assertTrue(siView.cancelChamberInhibit("LITH01", "PM2"));
		assertFalse(siView.getChamberInhibitStatus("LITH01", "PM2"));

		// Reticle inhibits use the same inhibitEntity call with the type Reticle, and an unknown
		// reticle gives false.
		assertTrue(siView.inhibitEntity("Reticle", "RET-A.01", "RET-DMG"));
		assertTrue(siView.getReticleInhibitStatus("RET-A.01"));
		assertEquals("RET-A.01", siView.getReticleInhibitAttributes("RET-A.01", "Reticle"));
		assertTrue(siView.cancelReticleInhibit("RET-A.01"));
		assertFalse(siView.getReticleInhibitStatus("RET-A.01"));
		assertFalse(siView.inhibitEntity("Reticle", "NO-RET", "RET-DMG"));

		// Setting a recipe inhibit takes the equipment and the recipe, while the attribute lookup
		// and the cancel take the type Recipe first.
		assertTrue(siView.inhibitRecipe("ETCH01", "ETCH-MAIN.RCP.01", "RCP-QUAL"));
		assertTrue(siView.getRecipeInhibitStatus("ETCH-MAIN.RCP.01"));
		assertEquals("RCP-QUAL", siView.getRecipeInhibitAttributes("Recipe", "ETCH-MAIN.RCP.01", "Reason Code"));
		assertTrue(siView.cancelRecipeInhibit("Recipe", "ETCH-MAIN.RCP.01"));
		assertFalse(siView.getRecipeInhibitStatus("ETCH-MAIN.RCP.01"));

		// A route inhibit records an owner, which is read back before the cancel.
		assertTrue(siView.inhibitRoute("ROUTE-B.01", "RT-QUAL"));
		assertTrue(siView.getRouteInhibitStatus("ROUTE-B.01"));
		assertEquals("qauser01", siView.getRouteInhibitAttributes("ROUTE-B.01", "Owner"));
		assertTrue(siView.cancelRouteInhibit("ROUTE-B.01"));
		assertFalse(siView.getRouteInhibitStatus("ROUTE-B.01"));
	}

	@Test
	public void routeHoldIsSetFoundAndReleased() {
		// Operation 9999.0000 is not on ROUTE-A.01, so the hold is refused, while 1000.0400 is
		// accepted.
		assertFalse(siView.setRouteHold("ROUTE-A.01", "PROD-A.01", "9999.0000"));
		assertTrue(siView.setRouteHold("ROUTE-A.01", "PROD-A.01", "1000.0400"));
		assertTrue(siView.verifyProcessHoldStatus("ROUTE-A.01", ""));
		// getRouteHoldDetails filters by time: the hold is found from a time in the past, and a
		// time in the future returns an empty string.
		assertEquals("1000.0400", siView.getRouteHoldDetails("ROUTE-A.01", "2020-01-01-00.00.00", "Oper No"));
		assertEquals("", siView.getRouteHoldDetails("ROUTE-A.01", "2099-01-01-00.00.00", "Oper No"));
		// The empty second argument is accepted, and after the release no hold remains on the
		// route.
		assertTrue(siView.getRouteHoldRelease("ROUTE-A.01", ""));
		assertFalse(siView.verifyProcessHoldStatus("ROUTE-A.01", ""));
	}

	@Test
	public void equipmentDetailsChambersPortsModeAndStatus() throws Exception {
		// Status joins three fields with spaces; setting 5DLY later changes it to UDT 5DLY No.
		assertEquals("SBY 4SBY Available", siView.getEquipmentGeneralDetails("ETCH01", "Status"));
		assertEquals("Q-Time", siView.getEquipmentGeneralDetails("ETCH01", "Special Control"));
		// Ports come back as a comma-joined list, and the Status of an unknown chamber reads None.
		assertEquals("P1,P2", siView.getEquipmentPorts("ETCH01"));
		assertEquals("yes", siView.getEquipmentChamberAttributes("ETCH01", "PM2", "Inhibit"));
		assertEquals("None", siView.getEquipmentChamberAttributes("ETCH01", "PM9", "Status"));
		// Chamber status code 2WPR reads back as PRD, and an unknown code returns false.
		assertTrue(siView.changeChamberStatus("ETCH01", "PM2", "2WPR"));
		assertEquals("PRD", siView.getEquipmentChamberAttributes("ETCH01", "PM2", "Status"));
		assertFalse(siView.changeChamberStatus("ETCH01", "PM2", "NOPE"));

		assertTrue(siView.changeEquipmentMode("ETCH01", "Off-Line-1"));
		assertFalse(siView.changeEquipmentMode("ETCH01", "Warp-9"));

		// ETCH01 is listed for chamber PM1 while available, and no longer after its status is set
		// to 5DLY.
		assertTrue(siView.verifyChamber("PM1").contains("ETCH01"));
		assertTrue(siView.setEqupStatus("ETCH01", "5DLY"));
		assertEquals("UDT 5DLY No", siView.getEquipmentGeneralDetails("ETCH01", "Status"));
		assertFalse(siView.verifyChamber("PM1").contains("ETCH01"));
		assertFalse(siView.setEqupStatus("ETCH01", "NOPE"));
	}

	@Test
	public void unknownLotAndEquipmentReportFailure() throws Exception {
		// For an unknown lot, getReasonCode returns 1001 without throwing, getLotStatus throws
		// ArrayIndexOutOfBoundsException, and the action keywords return false.
		String lot = "NOLOT.000";
		assertEquals("1001", siView.getReasonCode(lot));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> siView.getLotStatus(lot));
		assertFalse(siView.releaseLotHold(lot, "ALL"));
		assertFalse(siView.moveLotToNextStep(lot));
		assertFalse(siView.addLotScriptParam(lot, "MTQA_FLAG", "String", "yes"));

		// For an unknown equipment every action returns false, the port list is empty and a
		// chamber status reads None.
		String eqp = "NOEQP";
		assertFalse(siView.inhibitEntity("Equipment", eqp, "ENG-EQ"));
		assertEquals("", siView.getEquipmentPorts(eqp));
		assertEquals("None", siView.getEquipmentChamberAttributes(eqp, "PM1", "Status"));
		assertFalse(siView.changeChamberStatus(eqp, "PM1", "2WPR"));
		assertFalse(siView.changeEquipmentMode(eqp, "Auto-1"));
		assertFalse(siView.setEqupStatus(eqp, "2WPR"));
	}
}
