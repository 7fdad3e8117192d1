/*
 * Exercises the Space keywords end to end against a temporary data folder. openSession writes a
 * navigator properties file that names that folder, and before each test freshData replaces the
 * folder with a full copy of the seed data, so writes by one test never reach the next. All tests
 * share one Space instance and, through ReadPropertyFiles, one settings store; a test that changes
 * a setting such as spPassword puts it back before it ends. The assertions check counts, names and
 * sample statistics taken from the seed data.
 */
package com.qualario.gf.mtqa.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.camline.space.api.IEventFolder;
import com.camline.space.api.ISpaceAPISession;
import com.camline.space.api.NotPermittedException;
import com.camline.space.api.SPCChannelConfig;
import com.qualario.aft.exception.AFTException;
import com.qualario.util.ReadPropertyFiles;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SPC keywords against the SPC client API stand-in. Space fetches a navigator file of its own
 * from the application server (sshd, see start-hosts.sh); it names a data folder that gets a fresh
 * copy of the seed data (stubs/space/data) before each test.
 */
public class SpaceTest {
	/**
	 * LDS name, folder path and channel name of the seeded channel that most tests read and
	 * change, both directly and through config().
	 */
	private static final String LDS = "Fab8*";
	private static final String PATH = "45NM/3150C/TB-WET-DTM1-OBANSK.33";
	private static final String CH = "APRIORI_Loss";
	/**
	 * Temporary root holding the navigator file and the data folder; removeData deletes it after
	 * the last test.
	 */
	private static File dir;
	private static File data;
	/**
	 * One instance for the whole class, built only after the first seed is in place.
	 */
	private static Space sp;

	@BeforeClass
	public static void openSession() throws Exception {
		dir = Files.createTempDirectory("mtqa-space").toFile();
		File nav = new File(dir, "spacenav.properties");
		data = new File(dir, "data");
		Files.writeString(nav.toPath(), "space.data.folder=" + data + "\n");
		// Files.createTempDirectory makes the folder owner-only on POSIX systems; these two calls
		// let any user enter it and read the navigator file, which Space fetches through the SSH
		// server.
		dir.setExecutable(true, false);
		nav.setReadable(true, false);
		// Seeding before new Space() puts the setting and the data folder in place before the
		// instance is built.
		freshData();
		sp = new Space();
	}

	@AfterClass
	public static void removeData() throws Exception {
		FileUtils.deleteDirectory(dir);
	}

	/** createETestLDS and createSILLDS load gf.properties again: the setting is made anew */
	@Before
	public void seed() throws Exception {
		freshData();
	}

	/**
	 * Points spacePropRemoteFilePath at the temporary root, then replaces the data folder with
	 * stubs/space/data. Deleting first drops channels, samples or sources that a test added, which
	 * copyDirectory alone would leave in place.
	 */
	private static void freshData() throws Exception {
		ReadPropertyFiles.getInstance().setProperty("spacePropRemoteFilePath", dir.getPath());
		FileUtils.deleteDirectory(data);
		FileUtils.copyDirectory(new File("stubs/space/data"), data);
	}

	/**
	 * Channel configuration of the main seeded channel, looked up again on every call so that it
	 * reflects the latest changes.
	 */
	private SPCChannelConfig config() throws Exception {
		return sp.getChannel(LDS, PATH, "ATTR", CH).getConfig();
	}

	@Test
	public void createLDSMakesTemplatesAndResetsThemOnSecondRun() throws Exception {
		ISpaceAPISession session = sp.spaceConn();
		// The first run under id 999 makes the template channels, nine of them Orig_PD_Param
		// channels.
		SpaceUtils.createLDS(session, "Inline", 999);
		assertEquals(9, sp.channelsCount("Automation/Inline", "Orig_PD_Param_*"));
		// two channels for each comment parameter
		assertEquals(2, sp.channelsCount("Automation/Inline", "EXT_COMMENT_PARAM_*"));
		assertEquals("Automated Integration Test",
				sp.getChannelDesc("Automation/Inline", "EMPTY", "_TEMPLATES", "DEFAULT,QA_TEMPLATE"));
		// Deleting the Orig_PD_Param_01* channels removes three of the nine, which leaves six.
		sp.deleteChannels("Automation/Inline", "Orig_PD_Param_01*");
		assertEquals(6, sp.channelsCount("Automation/Inline", "Orig_PD_Param_*"));

		// A second run with a blank name and a null id reaches the same Inline LDS and brings the
		// count back to nine, without adding a source or an LDS.
		SpaceUtils.createLDS(session, " ", null);
		assertEquals(9, sp.channelsCount("Automation/Inline", "Orig_PD_Param_*"));
		assertEquals(1, session.getAllSourcesNamed("Automation").length);
		assertEquals(2, session.getAllSourcesNamed("Automation")[0].getAllLDSNamed("Inline")[0].getAllLDSFolders().length);
		// Reusing the name Inline with id 997 instead of 999 must fail with an
		// IllegalStateException whose message mentions the different id.
		try {
			SpaceUtils.createLDS(session, "Inline", 997);
			fail("an LDS of that name with another id");
		} catch (IllegalStateException e) {
			assertTrue(e.getMessage().contains("different id"));
		}
	}

	@Test
	public void createETestAndSILLDSCopyTheTemplates() throws Exception {
		// as before the ETest LDS was made: one source
		FileUtils.deleteDirectory(new File(data, "source-2"));
		// The SIL LDS receives its template channel under the _TEMPLATES folder.
		sp.createSILLDS();
		assertNotNull(sp.getChannel("SIL_MTQA_Automation/Setup", "EMPTY", "_TEMPLATES", "SETUP,CHAMBER_TEMPLATE"));
		// the ETest LDS goes under its own new source, not under the SIL one
		sp.createETestLDS("ETEST01");
		assertEquals(1, sp.spaceConn().getAllSourcesNamed("Automation")[0].getAllLDSNamed("ETEST01").length);
		assertNotNull(sp.getChannel("Automation/ETEST01", "EMPTY", "_TEMPLATE_LDSFOLDER", "ETEST_TEMPLATE,ATTR"));
		// The extractor keys of the new ETest LDS start with LotID.
		assertEquals("LotID", sp.getExtractorKeysNames("Automation/ETEST01")[0]);
		// A second ETest LDS is refused even under another name, with an AFTException that names
		// 1111, the id already used by ETEST01.
		try {
			sp.createETestLDS("Auto01");
			fail("LDS 1111 made twice");
		} catch (AFTException e) {
			assertTrue(e.getMessage().contains("1111"));
		}
	}

	@Test
	public void spaceMainAndTestRunerRunToTheirEnd() throws Exception {
		// System.out is swapped for a buffer so that the single line Space.main prints can be
		// compared; the finally block restores it even when main throws.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			Space.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("true", buf.toString().trim());

		// TestRuner.main changes the seeded data: afterwards folder 45BK has no ATTR channels, and
		// limit value 2 of the main channel is 88.
		TestRuner.main(new String[0]);
		assertNull(sp.getChannelsByFolder(LDS, "45BK", "ATTR"));
		assertEquals(88.0, config().getControlLimitsConfig().getLimitValue(2), 0);
	}

	@Test
	public void channelLookupsAndDeletes() throws Exception {
		assertEquals("%", sp.getChannelUnit(LDS, PATH, "ATTR", CH));
		assertEquals("ETEST_TEMPLATE_ATTR", sp.getChannelTemplate(LDS, PATH, "ATTR", CH));
		assertTrue(sp.verifyChannel(LDS, PATH, "ATTR", CH));
		assertFalse(sp.verifyChannel(LDS, PATH, "ATTR", "NO_SUCH"));
		// getChannelsByFolder answers null, not an empty array, for a folder with no channels of
		// that type.
		assertEquals(1, sp.getChannelsByFolder(LDS, "45NM/3150C/TB-WET-DTM1-OBANSK.01", "VARI").length);
		assertNull(sp.getChannelsByFolder(LDS, "45NM/3150C/TB-WET-DTM1-OBANSK.01", "OTHER"));
		// The last part of the path, VARI, comes back lower-cased.
		assertEquals("vari", sp.getChannelType("45NM/3150C/VARI"));
		// The comma-separated parts are joined with an underscore, so P,LOT gives P_LOT.
		assertEquals("P_LOT", sp.buildChannelName("P,LOT", "_TEMPLATES"));
		assertEquals("ProductID", sp.getExtractorKeysNames(LDS)[3]);
		assertEquals("Tester", sp.getDataKeysNames(LDS)[1]);
		// An unknown LDS gives the one-element array {"No LDS"} rather than null or an exception.
		assertArrayEquals(new String[] { "No LDS" }, sp.getDataKeysNames("NoSuchLDS"));
		assertEquals("TB-WET-DTM1-OBANSK.01",
				sp.getParentFolder(LDS, "45NM/3150C/TB-WET-DTM1-OBANSK.01").getConfig().getName());
		assertNull(sp.getParentFolder(LDS, "45NM/NoSuch"));
		// deleteFolders returns the folder it removed.
		assertEquals("45BK", sp.deleteFolders(LDS, "45BK").getConfig().getName());
		// parameters: APRIORI, BK_APRIORI and the templates' "-"
		assertEquals(3, sp.channelsCount(LDS, "*"));
		sp.deleteChannels(LDS, "BK_APRIORI");
		assertEquals(2, sp.channelsCount(LDS, "*"));
		// An unknown LDS gives -1, which keeps it apart from an LDS with zero channels.
		assertEquals(-1, sp.channelsCount("NoSuchLDS", "*"));
		// After the channels of folder OBANSK.01 are deleted, its VARI APRIORI channel is gone,
		// and the name-only getChannel finds the one APRIORI channel left elsewhere.
		sp.deleteChannelsByFolder(LDS, "45NM/3150C/TB-WET-DTM1-OBANSK.01");
		assertNull(sp.getChannel(LDS, "45NM/3150C/TB-WET-DTM1-OBANSK.01", "VARI", "APRIORI"));
		assertEquals(1, sp.getChannel(LDS, "APRIORI").length);
	}

	@Test
	public void controlLimitsCustomerFieldsValuationsAndCorrectiveActions() throws Exception {
		// Each line names a chart and gives three limits; mean=9,6,3 sets the mean UCL to 9, which
		// is read back below as CKCMEANUCL with five decimals.
		sp.editControlLimits(LDS, PATH, "ATTR", CH, "mean=9,6,3\nraw=20,10,1");
		// While the limits are disabled, sample 1 does not match violationtext=above.
		sp.disableControlLimits(LDS, PATH, "ATTR", CH);
		assertFalse(sp.verifySampleAttributes(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "1", "violationtext=above"));
		sp.enableControlLimits(LDS, PATH, "ATTR", CH);
		assertEquals("9.00000", sp.getSampleAttributes(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "3", "CKCMEANUCL"));
		assertEquals(1.0, config().getControlLimitsConfig().getLimitValue(26), 0);

		// Department is added as a String and then edited to an Int of 42. NoSuchField raises no
		// exception and is not attached: Department plus Criticality make two, and removing
		// Criticality leaves the one counted below.
		sp.addCustomerFields(LDS, PATH, "ATTR", CH, "Department", "String", "ETEST");
		sp.editCustomerFields(LDS, PATH, "ATTR", CH, "Department", "Int", "42");
		sp.addCustomerFields(LDS, PATH, "ATTR", CH, "Criticality", "Double", "1.5");
		sp.addCustomerFields(LDS, PATH, "ATTR", CH, "NoSuchField", "String", "x");
		assertTrue(sp.verifyCustomerFields(LDS, PATH, "ATTR", CH, "Department", "42"));
		assertTrue(sp.verifyCustomerFields(LDS, PATH, "ATTR", CH, "Criticality", "1.5"));
		sp.removeCustomerFields(LDS, PATH, "ATTR", CH, "Criticality");
		assertEquals(1, config().getAttachedCustomerFields().length);
		sp.removeAllCustomerFields(LDS, PATH, "ATTR", CH);
		assertFalse(sp.verifyCustomerFields(LDS, PATH, "ATTR", CH, "Department", "42"));

		// the seed attaches "Mean above UCL" with LotHold; a repeated line changes nothing
		sp.updateValuationsAndEvents(LDS, PATH, "ATTR", CH,
				"Mean above UCL=EquipmentInhibit\nRaw above UCL=MailToOwner\nMean above UCL=EquipmentInhibit", "true");
		// With the repeated line ignored, Mean above UCL, Raw above UCL and Trend 7 up make three
		// valuations. The first one keeps two events: LotHold from the seed and EquipmentInhibit.
		sp.updateValuationsAndEvents(LDS, PATH, "ATTR", CH, "Trend 7 up");
		assertEquals(3, config().getAttachedValuations().length);
		assertEquals(2, config().getAttachedValuations()[0].getAttachedValuationEvents().length);
		IEventFolder events = sp.spaceConn().getAllEventFoldersNamed("Corrective Actions")[0];
		assertNotNull(sp.getValuationEvent(events, "CheckProbeCard"));
		// getValuationEvent answers null for an event name that is not in the folder.
		assertNull(sp.getValuationEvent(events, "NoSuchEvent"));
		// An unknown valuation throws and leaves the three attached valuations as they were.
		try {
			sp.updateValuationsAndEvents(LDS, PATH, "ATTR", CH, "No such rule");
			fail("unknown valuation");
		} catch (AFTException e) {
			assertEquals(3, config().getAttachedValuations().length);
		}
		sp.removeAllValuations(LDS, PATH, "ATTR", CH);
		assertEquals(0, config().getAttachedValuations().length);

		// A successful assignment answers NormalEnd. The longer form also stores the comment
		// checked, which then shows as the ViolationComment of sample 1.
		assertEquals("NormalEnd", sp.assignCorrectiveAction(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "LotHold"));
		assertEquals("NormalEnd",
				sp.assignCorrectiveAction(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "", "ReleaseLot", "checked"));
		assertTrue(sp.verifySampleAttributes(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "1",
				"ViolationText=Mean 12.5 above upper limit 9.0\nViolationComment=checked"));
		// An unknown corrective action is reported in the returned text, not by an exception.
		assertTrue(sp.assignCorrectiveAction(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "NoSuchCA").contains("not available"));
	}

	@Test
	public void samplesAndTheirAttributes() throws Exception {
		// EMPTY leaves a date bound open, so with both bounds EMPTY all three samples are
		// returned.
		assertEquals(3, sp.getSamples(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY").length);
		// Dates are MM/dd/yyyy: from 02/13/2012 onward there are two samples, and capping the
		// range at 02/14/2012 leaves one.
		assertEquals(2, sp.getSampleCount(LDS, PATH, "ATTR", CH, "02/13/2012", "EMPTY"));
		assertEquals(1, sp.getSampleCount(LDS, PATH, "ATTR", CH, "02/13/2012", "02/14/2012"));
		assertEquals(3, sp.getCKCSamples(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY").length);
		assertEquals(2, sp.getCKCSamples(LDS, PATH, "ATTR", CH, "EMPTY", "02/14/2012").length);
		// sample 2 holds 1.5, 2.5, 3.5, 4.5
		assertEquals("1.29099", sp.getSampleAttributes(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "2", "Sigma Value"));
		// The median of four values is midway between 2.5 and 3.5, so 3.00000, and every listed
		// pair must match.
		assertTrue(sp.verifySampleAttributes(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "2",
				"mean=3.00000\nmedian=3.00000\nmax=4.50000\nmin=1.50000\nsamplesize=4\nrawvalue=1.50000\n"
						+ "waferid=LOT002.07\ntester=TESTER02\nupperspec=15\nspectarget=5\nlowerspec=0"));
		assertTrue(sp.verifySampleAttributes(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "3",
				"median=4.00000\nexternalcomment=first lot"));
		// A single wrong pair or an unknown key makes the whole check false.
		assertFalse(sp.verifySampleAttributes(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "1", "mean=12.5\nlotid=LOT009"));
		assertFalse(sp.verifySampleAttributes(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "1", "nosuchkey=1"));
		assertTrue(sp.verifyMultiCharts(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "lotid,mean"));
		assertFalse(sp.verifyMultiCharts(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "productid"));
		// a newer sample of another product: the CKC holds the three older samples only
		FileUtils.writeStringToFile(new File(data, "source-1/lds-13/org-140/org-141/org-142/folder-143/channel-144/samples.properties"),
				"4.key.ProductID=PROD-B\n4.raws=1\n4.time=2012-02-15 00:00:00\n", "UTF-8", true);
		assertTrue(sp.verifySampleAttributes(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY", "1",
				"mean=1.00000\nViolationText=Mean 12.5 above upper limit 10.0"));
	}

	@Test
	public void wrongPasswordAndMissingDataAreRefused() throws Exception {
		// spaceConn uses the password that getPropertyValues last read, so it is reloaded after
		// each change; the refusal arrives as an AFTException wrapping NotPermittedException.
		ReadPropertyFiles.getInstance().setProperty("spPassword", "wrong");
		try {
			sp.getPropertyValues();
			sp.spaceConn();
			fail("wrong password");
		} catch (AFTException e) {
			assertTrue(e.getCause() instanceof NotPermittedException);
		} finally {
			ReadPropertyFiles.getInstance().setProperty("spPassword", "mtqa");
			sp.getPropertyValues();
		}
		// With the data folder gone, the lookup fails with a CommunicationException inside the
		// AFTException; @Before restores the folder for the next test.
		FileUtils.deleteDirectory(data);
		try {
			sp.getSampleCount(LDS, PATH, "ATTR", CH, "EMPTY", "EMPTY");
			fail("no data folder");
		} catch (AFTException e) {
			assertTrue(e.toString().contains("CommunicationException"));
		}
	}
}
