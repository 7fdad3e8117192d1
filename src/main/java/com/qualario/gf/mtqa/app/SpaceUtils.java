/*
 * Builds a SPACE SPC test environment through one shared API session. The public createLDS stores
 * the session, finds or creates the data source and the LDS, deletes everything inside that LDS,
 * and loads the corrective actions of a named event folder into a name-keyed map. It then creates
 * a template folder and a predefined-channel folder and fills them with channels. All helpers
 * share static state (session, data source, LDS, corrective action map, LDS name and id), so the
 * call order in createLDS matters: dataSource before the LDS lookup, lds before resetLDS, and
 * caLookup before any configure method that attaches corrective actions. Each channel config
 * starts from the folder default, gets its extractor keys and usually the "Critical" customer
 * field and valuations, then passes through applyCommonConfigurationSettings.
 */
package com.qualario.gf.mtqa.app;

import com.camline.space.api.CommunicationException;
import com.camline.space.api.ControlLimitsConfig;
import com.camline.space.api.CorrectiveActionConfig;
import com.camline.space.api.CustomerField;
import com.camline.space.api.DataKey;
import com.camline.space.api.EventFolderConfig;
import com.camline.space.api.ExtractorKey;
import com.camline.space.api.ICorrectiveAction;
import com.camline.space.api.IEventFolder;
import com.camline.space.api.ILDS;
import com.camline.space.api.ILDSFolder;
import com.camline.space.api.IOrganizationalFolder;
import com.camline.space.api.ISPCChannel;
import com.camline.space.api.ISource;
import com.camline.space.api.ISpaceAPISession;
import com.camline.space.api.InvalidConfigException;
import com.camline.space.api.LDSConfig;
import com.camline.space.api.LDSFolderConfig;
import com.camline.space.api.LDSPrerunConfig;
import com.camline.space.api.LDSSettingsConfig;
import com.camline.space.api.NotPermittedException;
import com.camline.space.api.SPCChExtractorKey;
import com.camline.space.api.SPCChannelConfig;
import com.camline.space.api.SPCChannelState;
import com.camline.space.api.ServerException;
import com.camline.space.api.SourceConfig;
import com.camline.space.api.SpaceAPISessionFactory;
import com.camline.space.api.StatisticalConfig;
import com.camline.space.api.Valuation;
import com.camline.space.api.ValuationEventIdentifier;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Automates creation and initialization of SPACE SPC artifacts used by the
 * integration tests.
 */
public class SpaceUtils {

	/**
	 * User with API permissions for this application to login to SPACE with.
	 */
	private final static String userName = "autochart";

	/**
	 * User password. Configure SPACE as needed.
	 */
	private final static String password = "PASSWORD_PLACEHOLDER";

	/**
	 * Division name as configured in SPACE.
	 */
	private final static String division = "DEFAULT_DIVISION";

	/**
	 * Name of the LDS folder that createLDS creates for the template channels. It is created fresh
	 * on every run, because resetLDS first deletes all LDS folders.
	 */
	private final static String TEMPLATE_FOLDER = "_TEMPLATES";

	/**
	 * Property resource file with SPACE connectivity settings.
	 */
	private final static String spacePropFilePath = "space.navigator.properties";

	/**
	 * SPACE DataSource name.
	 */
	private final static String SOURCE_NAME = "Automation";

	/**
	 * Event folder holding the corrective actions used by the tests.
	 */
	private final static String EVENTS_FOLDER_NAME = "DEV Integration Test Events";

	/**
	 * Template channel names. Each must match a branch in createChannelInLDSFolder; any other name
	 * makes that method log an error and throw IllegalStateException, which stops the whole setup.
	 */
	private final static String DEFAULT_TEMPLATE_TEST = "DEFAULT_TEMPLATE_TEST";

	/**
	 * Template with a different single corrective action on each of the six valuations, in the
	 * order lot hold, equipment, chamber, machine recipe, route, reticle.
	 */
	private final static String DEFAULT_INTEGRATION_TEST_TEMPLATE = "DEFAULT_INTEGRATION_TEST_TEMPLATE";

	/**
	 * Template whose six valuations are attached with empty corrective action arrays.
	 */
	private final static String DEFAULT_INTEGRATION_TEST_NO_CA_TEMPLATE = "DEFAULT_INTEGRATION_TEST_NO_CA_TEMPLATE";

	/**
	 * Template whose first valuation carries six corrective actions at once, while valuations 1 to
	 * 5 carry only AutoLotHold.
	 */
	private final static String DEFAULT_INT_TEST_AUTO_CA_TEMPLATE = "DEFAULT_INT_TEST_AUTO_CA_TEMPLATE";

	/**
	 * Template using extractor keys 0, 2 and 3 as "*", with AutoLotHold on all six valuations.
	 */
	private final static String DEFAULT_INT_TEST_CHAMBER_FILTER_TEMPLATE = "DEFAULT_INT_TEST_CHAMBER_FILTER_TEMPLATE";

	/**
	 * Template built from keys 0 to 2 only; its configure method sets no customer field and no
	 * valuations itself.
	 */
	private final static String DEFAULT_TST_TEMPLATE = "DEFAULT_TST_TEMPLATE";
	
	/**
	 * Template pairing AutoBatchLotHold with a second action on each valuation and setting
	 * explicit global control limits.
	 */
	private final static String DEFAULT_INT_TEST_AUTO_BATCH_LOT_TEMPLATE = "DEFAULT_INT_TEST_AUTO_BATCH_LOT_TEMPLATE";
	
	/**
	 * Template using keys 2 and 5 as "*", with AutoLotHold on all six valuations.
	 */
	private final static String DEFAULT_INT_TEST_MODL_LOOK_TEMPLATE = "DEFAULT_INT_TEST_MODL_LOOK_TEMPLATE";
	
	/**
	 * Template with the same one-action-per-valuation layout as DEFAULT_INTEGRATION_TEST_TEMPLATE,
	 * but parameter name "XXX".
	 */
	private final static String DEFAULT_QA_TEMPLATE = "DEFAULT_QA_TEMPLATE";

	
	// corrective action names.
	private final static String CA_AUTO_BATCH_LOT_HOLD = "AutoBatchLotHold";

	/**
	 * These names are the keys used with caLookup, which is filled from each action's configured
	 * name. A name that the event folder does not contain gives null from the map, and that null
	 * is passed on into a ValuationEventIdentifier.
	 */
	private final static String CA_AUTO_CHAMBER_INHIBIT = "AutoChamberInhibit";

	private final static String CA_AUTO_LOT_HOLD = "AutoLotHold";

	private final static String CA_AUTO_EQUIPMENT_INHIBIT = "AutoEquipmentInhibit";

	private final static String CA_AUTO_MACHINERECIPE_INHIBIT = "AutoMachineRecipeInhibit";

	private final static String CA_AUTO_RETICLE_INHIBIT = "AutoReticleInhibit";

	private final static String CA_AUTO_ROUTE_INHIBIT = "AutoRouteInhibit";

	// Defined Custom Fields
	// applied to all AutoChart generated Channels.
	private final static String CRITICAL = "Critical";

	/**
	 * LDS name different from Setup LDS name.
	 */
	private static String LDS_NAME = "Inline";

	private static final String SETUP_LDS_NAME = "Setup";

	private static final Integer SETUP_LDS_ID = 998;

	/**
	 * test data LDS id. AutoChart I/F settings must match this id.
	 */
	private static Integer LDS_ID = 999;

	/**
	 * Set only by the public createLDS. Every private helper that calls the server through the
	 * session reads this field, so it must be set before any of them runs.
	 */
	private static ISpaceAPISession spaceAPISession;

	/**
	 * SPACE data access.
	 */
	private static ISource dataSource;

	/**
	 * LDS for automated tests.
	 */
	private static ILDS lds;

	private static Logger log = Logger.getLogger(SpaceUtils.class);

	/**
	 * Filled by retrieveCorrectiveActions, then read by the configure methods when they build
	 * ValuationEventIdentifier arrays. It keeps its value from one createLDS call to the next
	 * until it is replaced.
	 */
	private static Map<String, ICorrectiveAction> caLookup;

	
	/**
	 * Creates integration test environment.
	 * @param apiSession open SPACE API session to work with
	 * @param ldsName optional String parameter to set LDS name other than default name "Inline"
	 * @param ldsId optional Integer parameter to set LDS id other than default id 999
	 * 
	 * @throws InvalidConfigException
	 * @throws CommunicationException
	 * @throws ServerException
	 * @throws NotPermittedException
	 */
	public static void createLDS(ISpaceAPISession apiSession,String ldsName,Integer ldsId) throws CommunicationException,
			ServerException, NotPermittedException,InvalidConfigException {

		// A null, blank or whitespace-only name keeps the current LDS_NAME. Both LDS_NAME and LDS_ID
		// are static, so a value set by one call is still in effect for the next call that passes
		// blank or null.
		if (ldsName != null && !ldsName.trim().isEmpty())
			LDS_NAME = ldsName;
		// A null id keeps the previous LDS_ID. The Integer is later auto-unboxed into the int
		// parameter of createLDS(String, int), so LDS_ID must never be null there.
		if (ldsId!=null)
			LDS_ID = ldsId;

		// Only CommunicationException, ServerException and NotPermittedException are turned into
		// IllegalStateException below. InvalidConfigException goes to the caller as declared, and
		// an IllegalStateException thrown by a helper propagates unchanged with its own message.
		try {
			log.info("BEGIN starting a space session...");
			// Stored before any helper runs, because all of them read spaceAPISession. This method
			// never closes the session; the caller owns it.
			spaceAPISession = apiSession;
			
			// Find DataSource with name like SOURCE_NAME. If DataSource does not
			// yet exist, create it.
			log.info("locating DataSource...");
			// Must come before the LDS lookup, because createLDS(String, int) and createLDSConfig
			// both read dataSource.
			dataSource = createOrFindSource(SOURCE_NAME);
			
			// Find LDS with name like LDS_NAME. If LDS does not yet exist,
			// create it.
			log.info("locating LDS...");
			// Reuses an LDS only when exactly one LDS has this name and its id equals LDS_ID. With
			// no match it creates one; in any other case it throws. Example: with the defaults, an
			// existing "Inline" LDS with id 998 makes this call throw.
			lds = createLDS(LDS_NAME, LDS_ID);

			// Clear all folder channels from test data LDS.
			log.info("resetting test data...");
			// Deletes every LDS folder with its channels and every organizational folder. The
			// folders and channels created below therefore start from an empty LDS on each run.
			resetLDS();

			// Nothing in this method creates the event folder or its corrective actions.
			// retrieveCorrectiveActions only reads them, so the folder named EVENTS_FOLDER_NAME
			// must already exist in SPACE with those actions.
			log.info("restoring Events...");
			log.info("retrieving Corrective Actions...");
			// Must run before the first channel is created, because every configure method that
			// attaches valuation events reads caLookup.
			caLookup = retrieveCorrectiveActions();

			// create channel templates in LDS folder: '_TEMPLATES'...
			log.info("BEGIN creating templates...");
			// The returned folder is the parent of all template channels; it is created fresh on
			// each run.
			ILDSFolder templateFolder = createFolderInLDS(TEMPLATE_FOLDER, lds);

			// Each call picks a configure method by exact name, creates the channel in the folder,
			// then applies the same config again through setConfig.
			createChannelInLDSFolder(DEFAULT_TEMPLATE_TEST, templateFolder);
			createChannelInLDSFolder(DEFAULT_INTEGRATION_TEST_TEMPLATE, templateFolder);

			// w/o corrective actions
			createChannelInLDSFolder(DEFAULT_INTEGRATION_TEST_NO_CA_TEMPLATE,
					templateFolder);
			// with all CAs attached to the first valuation.
			createChannelInLDSFolder(DEFAULT_INT_TEST_AUTO_CA_TEMPLATE,
					templateFolder);

			createChannelInLDSFolder(DEFAULT_INT_TEST_CHAMBER_FILTER_TEMPLATE,
					templateFolder);
			
			createChannelInLDSFolder(DEFAULT_TST_TEMPLATE,
					templateFolder);
			
			createChannelInLDSFolder(DEFAULT_INT_TEST_AUTO_BATCH_LOT_TEMPLATE, 
					templateFolder);
			
			createChannelInLDSFolder(DEFAULT_INT_TEST_MODL_LOOK_TEMPLATE,
					templateFolder);
			
			createChannelInLDSFolder(DEFAULT_QA_TEMPLATE,
					templateFolder);

			// create all the original PD_Parameter channels in LDS folder:
			// 'Predefined Channels'...
			ILDSFolder predefinedFolder = createFolderInLDS("Predefined Channels", lds);

			// Every name starting with "Orig_PD" goes to configureOrigPDChannel. The _01_3 and
			// _03_3 suffixes change the lot key's fixed value to "-".
			createChannelInLDSFolder("Orig_PD_Param_01_1_Int",  predefinedFolder);
			createChannelInLDSFolder("Orig_PD_Param_01_2_Int",  predefinedFolder);
			createChannelInLDSFolder("Orig_PD_Param_01_3_Int",  predefinedFolder);
			
			createChannelInLDSFolder("Orig_PD_Param_02_1_Int",  predefinedFolder);
			createChannelInLDSFolder("Orig_PD_Param_02_2_Int",  predefinedFolder);
			createChannelInLDSFolder("Orig_PD_Param_02_3_Int",  predefinedFolder);
			
			createChannelInLDSFolder("Orig_PD_Param_03_1_Int",  predefinedFolder);
			createChannelInLDSFolder("Orig_PD_Param_03_2_Int",  predefinedFolder);
			createChannelInLDSFolder("Orig_PD_Param_03_3_Int",  predefinedFolder);
			
			// create channels for comment extractor tests:
			createChannelInLDSFolderFromConfig(predefinedFolder,
					configureCopiedChannel("EXT_COMMENT_PARAM_1_Int", "EXT_COMMENT_PARAM_1_Int", predefinedFolder));
			// The copied channel reuses the parameter name "EXT_COMMENT_PARAM_1_Int". Because its
			// name contains "copied", configureCopiedChannel also adds key 4 as "*" to the channel
			// keys.
			createChannelInLDSFolderFromConfig(predefinedFolder,
					configureCopiedChannel("EXT_COMMENT_PARAM_1_copied_Int", "EXT_COMMENT_PARAM_1_Int", predefinedFolder));
			
			createChannelInLDSFolderFromConfig(predefinedFolder,
					configureCopiedChannel("EXT_COMMENT_PARAM_2_Int", "EXT_COMMENT_PARAM_2_Int", predefinedFolder));
			createChannelInLDSFolderFromConfig(predefinedFolder,
					configureCopiedChannel("EXT_COMMENT_PARAM_2_copied_Int", "EXT_COMMENT_PARAM_2_Int", predefinedFolder));
			
			// create channels for CA_ONCE roll up tests:
			createChannelInLDSFolderFromConfig(predefinedFolder,
					configureSameCAExecutedOnce("CA_ONCE_PARAM1_Int", predefinedFolder));
			// Both CA_ONCE channels attach AutoLotHold to all six valuations and use the same
			// explicit control limits.
			createChannelInLDSFolderFromConfig(predefinedFolder,
					configureSameCAExecutedOnce("CA_ONCE_PARAM2_Int", predefinedFolder));


		} catch (CommunicationException e1) {
			log.error("creating SpaceAPISession failed: couldn't communicate w/ SPACE server.");
			log.debug("error details: " + e1.getMessage());
			// The original exception text reaches only the debug log. The IllegalStateException
			// carries a generic message and no cause, so stack traces end at this line.
			throw new IllegalStateException("test execution error.");
		} catch (ServerException e2) {
			log.error("SPACE entity access error.");
			log.debug("error details: " + e2.getMessage());
			throw new IllegalStateException("test execution error.");
		} catch (NotPermittedException e3) {
			// This exception can come from any create or delete call in the try block that the
			// server refuses for userName.
			log.error("User[name=" + userName + "] not permitted to create API session.");
			log.debug("error details: " + e3.getMessage());
			throw new IllegalStateException("test execution error.");
		}

		// Reached only when nothing escaped the try block; every failure path above throws.
		log.info("END creating templates successful.");

		log.info("END space session terminated.");
	}

	/**
	 * Fills the session's default event folder config with a fixed description, division, name and
	 * owner, then creates the folder on the server.
	 */
	private static IEventFolder createEventFolder(String name)
			throws CommunicationException, InvalidConfigException,
			NotPermittedException, ServerException {

		EventFolderConfig eventConfig = spaceAPISession.getEventFolderDefaultConfig();

		eventConfig.setDescription("Events used by DEV integration test.");
		eventConfig.setDivision(division);
		eventConfig.setName(name);
		eventConfig.setOwner(userName);

		return spaceAPISession.createEventFolder(eventConfig);
	}

	/**
	 * Starts from the folder's default corrective action config and sets name, author, division,
	 * department, owner and cost section. Description and text are set only for the seven known
	 * names; any other name keeps the default description and text.
	 */
	private static void createCAInEventFolder(String name, IEventFolder eventFolder)
			throws ServerException, CommunicationException,
			InvalidConfigException, NotPermittedException {

		CorrectiveActionConfig caConfig = eventFolder.getCorrectiveActionDefaultConfig();

		caConfig.setName(name);
		caConfig.setAuthor(userName);
		caConfig.setDivision(division);
		caConfig.setDepartment("DEV integration test");
		caConfig.setOwner(userName);
		caConfig.setCostSection("-");

		if (CA_AUTO_BATCH_LOT_HOLD.equals(name)) {
			caConfig.setDescription("Hold all lots of a processing batch that were processed in the same SiViewControlJob as the Lot/Wafer triggering this Action.");
			caConfig.setText("AutoBatchLotHold");
		} else if (CA_AUTO_CHAMBER_INHIBIT.equals(name)) {
			caConfig.setDescription("Inhibit a chamber to prevent it from producing more potential scrap.");
			caConfig.setText("The equipment chamber will be inhibited.");
		} else if (CA_AUTO_EQUIPMENT_INHIBIT.equals(name)) {
			caConfig.setDescription("Inhibit an equipment to prevent it from producing more potential scrap.");
			caConfig.setText("The equipment will now be inhibited.");
		} else if (CA_AUTO_LOT_HOLD.equals(name)) {
			caConfig.setDescription("Place the lot on hold for engineering analysis.");
			caConfig.setText("The lot will now be placed on hold for engineering analysis.");
		} else if (CA_AUTO_MACHINERECIPE_INHIBIT.equals(name)) {
			caConfig.setDescription("Inhibit a recipe to prevent it from producing more potential scrap.");
			caConfig.setText("The equipment recipe will be inhibited.");
		} else if (CA_AUTO_RETICLE_INHIBIT.equals(name)) {
			caConfig.setDescription("Inhibit a reticle to prevent it from being used.");
			caConfig.setText("The reticle will be inhibited.");
		} else if (CA_AUTO_ROUTE_INHIBIT.equals(name)) {
			caConfig.setDescription("Inhibit a route from being used to prevent it from producing potential scrap.");
			caConfig.setText("The route will be inhibited.");
		}
		// The created action is not returned, so a caller must look it up again, for example
		// through retrieveCorrectiveActions.
		eventFolder.createCorrectiveAction(caConfig);
	}

	/**
	 * Used when the caller has already built the config, unlike createChannelInLDSFolder, which
	 * picks the config from the channel name.
	 */
	private static ISPCChannel createChannelInLDSFolderFromConfig(
			ILDSFolder folder, SPCChannelConfig channelConfig)
			throws CommunicationException, ServerException,InvalidConfigException, NotPermittedException {

		// After creation the config is applied once more with the comment "created by API". What
		// the boolean argument controls is defined by the SPACE API.
		ISPCChannel spcChannel = folder.createSPCChannel(channelConfig);
		// sets channel config.
		spcChannel.setConfig(channelConfig, "created by API", false);

		log.debug("  Created SPCChannel[name=" + spcChannel.getConfig().getName()
					+ "].");

		return spcChannel;
	}

	/**
	 * create an spcChannel under the specified ldsFolder based on channelName.
	 * 
	 * @param channelName
	 *            with specific spcChannel config.
	 * @param ldsFolder
	 *            parent folder. 
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 * @throws InvalidConfigException
	 * @throws NotPermittedException
	 */
	private static ISPCChannel createChannelInLDSFolder(String channelName,
			ILDSFolder ldsFolder) throws CommunicationException, ServerException, InvalidConfigException, NotPermittedException {

		SPCChannelConfig channelConfig;

		// Exact template names are checked first. The "Orig_PD" prefix test comes after them and
		// before DEFAULT_QA_TEMPLATE, so the order only matters for a name that would match both.
		if (DEFAULT_TEMPLATE_TEST.equals(channelName)) {
			// default template config test purposes only.
			channelConfig = configureDefaultTemplateTest(channelName,
					ldsFolder);
		} else if (DEFAULT_INTEGRATION_TEST_TEMPLATE.equals(channelName)) {
			// 'default' integration test template config.
			channelConfig = configureDefaultIntegrationTestTemplate(channelName,
					ldsFolder);
		} else if (DEFAULT_INTEGRATION_TEST_NO_CA_TEMPLATE.equals(channelName)) {
			// template w/o CAs tests.
			channelConfig = configureDefaultIntegrationTestNoCATemplate(
					channelName, ldsFolder);
		} else if (DEFAULT_INT_TEST_AUTO_CA_TEMPLATE.equals(channelName)) {
			// template AutoChart CA tests.
			channelConfig = configureDefaultIntTestAutoCATemplate(channelName,
					ldsFolder);
		}
		else if (DEFAULT_INT_TEST_CHAMBER_FILTER_TEMPLATE.equals(channelName)) {
			// template chamber filter tests.
			channelConfig = configureDefaultIntTestChamberFilterTemplate(channelName,
					ldsFolder);
		}
		else if (DEFAULT_TST_TEMPLATE.equals(channelName)) {
			// test template
			channelConfig = configureDefaultTstTemplate(channelName,
					ldsFolder);
		}
		else if (DEFAULT_INT_TEST_AUTO_BATCH_LOT_TEMPLATE.equals(channelName)) {
			// test template
			channelConfig = configureDefaultIntTestAutoBatchLotTemplate(channelName,
					ldsFolder);
		}
		else if (DEFAULT_INT_TEST_MODL_LOOK_TEMPLATE.equals(channelName)) {
			// test template
			channelConfig = configureDefaultIntTestModlLookTemplate(channelName,
					ldsFolder);
		}
		else if (channelName.startsWith("Orig_PD")) {
			// A prefix match, so any future name starting with "Orig_PD" is configured as a PD
			// parameter channel.
			channelConfig = configureOrigPDChannel(channelName, ldsFolder);
		}
		else if (DEFAULT_QA_TEMPLATE.equals(channelName)) {
			// QA test template
			channelConfig = configureDefaultQATemplate(channelName,
					ldsFolder);
		}
		else {
			// Logged and thrown as IllegalStateException. createLDS does not catch it, so the
			// setup stops with the channels created so far left in place.
			log.error("unknown template channel[name=" + channelName + "].");
			throw new IllegalStateException("test execution error.");
		}

		// Creation and the second setConfig call are the same steps as in
		// createChannelInLDSFolderFromConfig.
		ISPCChannel spcChannel = ldsFolder.createSPCChannel(channelConfig);
		// sets channel config.
		spcChannel.setConfig(channelConfig, "created by API", false);

		log.debug("  Created SPCChannel[name=" + spcChannel.getConfig().getName()
				+ "].");

		return spcChannel;
	}

	/**
	 * Configure one of the original PD_Param channels {_01_1_Int, _01_2_Int,
	 * _01_3_Int, _02_1_Int, _02_2_Int, _02_3_Int, _03_1_Int, _03_2_Int,
	 * _03_3_Int}. All valuations get AutoLotHold and AutoEquipmentInhibit
	 * attached.
	 * 
	 * @param channelName
	 *            Orig_PD_Param_01_1_Int...
	 * @param ldsFolder
	 *            test parent folder.
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static SPCChannelConfig configureOrigPDChannel(String channelName,
			ILDSFolder ldsFolder) throws CommunicationException, ServerException {

		// Each call takes a new default config from the folder, so changes made here do not reach
		// other channels.
		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);
		spcChannelConfig.setParameterName(channelName);
		spcChannelConfig.setParameterUnit("-");

		// Positions 1 to 4 are changed below. The array must hold at least five keys, or the
		// indexing throws ArrayIndexOutOfBoundsException.
		SPCChExtractorKey[] keys = spcChannelConfig.getAllSPCChannelKeys();

		// the _01_3 and _03_3 channels use "-" instead of the fixed lot value.
		if (channelName.endsWith("01_3_Int") || channelName.endsWith("03_3_Int"))
			keys[1].setFixedValue("-");
		else
			keys[1].setFixedValue("L-ALC-EJM14Y.01");
		// "*" is used for keys that should match any value.
		keys[2].setFixedValue("*");
		keys[3].setFixedValue("*");
		keys[4].setFixedValue("32SOI");

		// Only the four keys set above become channel keys; position 0 and any keys after position
		// 4 are left out.
		spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] { keys[1], keys[2], keys[3], keys[4] });

		// getAllCustomerFields is static. Only element 1 is attached, with the value "Critical".
		CustomerField[] cf = SPCChannelConfig.getAllCustomerFields();

		cf[1].setValue(CRITICAL);
		spcChannelConfig.setAttachedCustomerFields(new CustomerField[] { cf[1] });

		// getAllDefinedValuations is static. Positions 0 to 5 are used, so it must return at least
		// six valuations.
		Valuation[] valuations = SPCChannelConfig.getAllDefinedValuations();

		// All six valuations get the same pair, AutoLotHold then AutoEquipmentInhibit, each looked
		// up in caLookup by name.
		valuations[0].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_EQUIPMENT_INHIBIT)) });

		valuations[1].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_EQUIPMENT_INHIBIT)) });

		valuations[2].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_EQUIPMENT_INHIBIT)) });

		valuations[3].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_EQUIPMENT_INHIBIT)) });

		valuations[4].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_EQUIPMENT_INHIBIT)) });

		valuations[5].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_EQUIPMENT_INHIBIT)) });

		// Only the valuations listed here are attached to the channel; setting events on a
		// valuation alone does not attach it.
		spcChannelConfig.setAttachedValuations(new Valuation[] {
				valuations[0], valuations[1], valuations[2], valuations[3],
				valuations[4], valuations[5] });

		// Adds online state, inherited routing list, owner and division, and returns the same
		// config object.
		return applyCommonConfigurationSettings(spcChannelConfig);
	}
	
	/**
	 * create two chart channels for comment extractor 
	 * @param channelName
	 * @param parameterName
	 * @param ldsFolder
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static SPCChannelConfig configureCopiedChannel(String channelName, String parameterName, ILDSFolder ldsFolder) throws CommunicationException, ServerException {

		// parameterName is separate from channelName, so a copied channel and its source can share
		// one parameter name.
		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);
		spcChannelConfig.setDescription("Automated Integration Test: set external comment in copied channels.");
		spcChannelConfig.setParameterName(parameterName);
		spcChannelConfig.setParameterUnit("-");

		SPCChExtractorKey[] keys = spcChannelConfig.getAllSPCChannelKeys();

		// Don't care ("*")
		keys[2].setFixedValue("*");
		// Example: "EXT_COMMENT_PARAM_1_copied_Int" contains "copied", so keys 2 and 4 are both
		// set to "*" and both become channel keys. "EXT_COMMENT_PARAM_1_Int" uses only key 2.
		if (channelName.contains("copied"))
			keys[4].setFixedValue("*");

		if (channelName.contains("copied"))
			spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] { keys[2], keys[4] });
		else
			spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] { keys[2] });

		CustomerField[] cf = SPCChannelConfig.getAllCustomerFields();

		cf[1].setValue(CRITICAL);

		spcChannelConfig.setAttachedCustomerFields(new CustomerField[] { cf[1] });

		Valuation[] valuations = SPCChannelConfig.getAllDefinedValuations();

		// Each valuation gets exactly one action: positions 0, 2 and 3 get lot hold, 1 equipment
		// inhibit, 4 route inhibit and 5 reticle inhibit.
		valuations[0].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[1].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_EQUIPMENT_INHIBIT)) });
		valuations[2].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[3].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[4].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_ROUTE_INHIBIT)) });
		valuations[5].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_RETICLE_INHIBIT)) });

		spcChannelConfig.setAttachedValuations(new Valuation[] {
				valuations[0], valuations[1], valuations[2], valuations[3],
				valuations[4], valuations[5] });

		// Global limits are turned on, and positions 0, 1 and 2 get 7, 5 and 3, a band of 5 plus
		// or minus 2. The meaning of each position is set by the SPACE API.
		ControlLimitsConfig controlLimitsConfig = spcChannelConfig.getControlLimitsConfig();
		controlLimitsConfig.setGlobalLimitsEnabled(true);
		controlLimitsConfig.setLimitValue(0, 7);
		controlLimitsConfig.setLimitValue(1, 5);
		controlLimitsConfig.setLimitValue(2, 3);

		// The edited limits object is written back into the channel config before the common
		// settings are applied.
		spcChannelConfig.setControlLimitsConfig(controlLimitsConfig);

		return applyCommonConfigurationSettings(spcChannelConfig);
	}
	/**
	 * create a chart channel whose valuations all attach the same CA.
	 * @param channelName
	 * @param ldsFolder
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static SPCChannelConfig configureSameCAExecutedOnce(String channelName, ILDSFolder ldsFolder) throws CommunicationException, ServerException {

		// All six valuations attach the same action, AutoLotHold. This channel also uses the unit
		// "WAFER" instead of "-".
		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);
		spcChannelConfig.setDescription("Automated Integration Test: Same CA, executed just once.");
		spcChannelConfig.setParameterName(channelName);
		spcChannelConfig.setParameterUnit("WAFER");

		SPCChExtractorKey[] keys = spcChannelConfig.getAllSPCChannelKeys();

		// Don't care ("*")
		keys[2].setFixedValue("*");

		// Only key 2, set to "*", becomes a channel key.
		spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] { keys[2] });
		CustomerField[] cf = SPCChannelConfig.getAllCustomerFields();

		cf[1].setValue(CRITICAL);

		spcChannelConfig.setAttachedCustomerFields(new CustomerField[] { cf[1] });

		Valuation[] valuations = SPCChannelConfig.getAllDefinedValuations();

		valuations[0].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[1].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[2].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[3].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[4].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[5].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });

		spcChannelConfig.setAttachedValuations(new Valuation[] {
				valuations[0], valuations[1], valuations[2], valuations[3],
				valuations[4], valuations[5] });

		ControlLimitsConfig controlLimitsConfig = spcChannelConfig.getControlLimitsConfig();
		controlLimitsConfig.setGlobalLimitsEnabled(true);
		
		// Positions 0, 1 and 2 get 18.5, 11 and 7.25.
		controlLimitsConfig.setLimitValue(0, 18.5);
		controlLimitsConfig.setLimitValue(1, 11);
		controlLimitsConfig.setLimitValue(2, 7.25);
		
		// Positions 6 and 7 get 15 and 7.5 and position 8 is turned off. Positions 3 and 4 get 5
		// and 2.5 and position 5 is turned off.
		controlLimitsConfig.setLimitValue(6, 15);
		controlLimitsConfig.setLimitValue(7,7.5);
		controlLimitsConfig.setLimitEnabled(8,false);
		controlLimitsConfig.setLimitValue(3, 5);
		controlLimitsConfig.setLimitValue(4,2.5);
		controlLimitsConfig.setLimitEnabled(5,false);
		

		// set target to 0.0 value
		controlLimitsConfig.setLimitValue(24,0.0);
		// Positions 24 to 26 are all set to 0.0, together with the line above.
		controlLimitsConfig.setLimitValue(25, 0.0);
		controlLimitsConfig.setLimitValue(26,0.0);

		// Written back before applyCommonConfigurationSettings, the same as in the other
		// limit-setting methods.
		spcChannelConfig.setControlLimitsConfig(controlLimitsConfig);

		return applyCommonConfigurationSettings(spcChannelConfig);
	}
	/**
	 * defines a template channel for integration test: department or module
	 * lookup.
	 * 
	 * @param channelName
	 * @param ldsFolder
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static SPCChannelConfig configureDefaultIntTestModlLookTemplate(String channelName, ILDSFolder ldsFolder) throws CommunicationException, ServerException {
		// Department or module lookup template: keys 2 and 5 are set to "*", and the parameter
		// name and unit are both "-".
		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);
		spcChannelConfig.setDescription("Automated Integration test template for Department or Module lookup");

		spcChannelConfig.setParameterName("-");
		spcChannelConfig.setParameterUnit("-");

		SPCChExtractorKey[] keys = spcChannelConfig.getAllSPCChannelKeys();

		// Don't care ("*")
		keys[2].setFixedValue("*");
		keys[5].setFixedValue("*");
		
		// Only keys 2 and 5 become channel keys. getAllSPCChannelKeys must return at least six
		// keys, or the indexing throws.
		spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] { keys[2], keys[5] });

		CustomerField[] cf = SPCChannelConfig.getAllCustomerFields();
		cf[1].setValue(CRITICAL);

		spcChannelConfig.setAttachedCustomerFields(new CustomerField[] { cf[1] });

		Valuation[] valuations = SPCChannelConfig.getAllDefinedValuations();

		// same CA for all rules.
		valuations[0].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[1].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[2].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[3].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[4].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[5].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });

		spcChannelConfig.setAttachedValuations(new Valuation[] {
				valuations[0], valuations[1], valuations[2], valuations[3],
				valuations[4], valuations[5] });

		// Returns the same object after the common settings are applied.
		return applyCommonConfigurationSettings(spcChannelConfig);
	}

	/**
	 * defines a template channel for integration test: default one
	 * 
	 * @param channelName
	 * @param ldsFolder
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static SPCChannelConfig configureDefaultTemplateTest(String channelName, ILDSFolder ldsFolder)
			throws CommunicationException, ServerException {

		// Keys 1 to 4 are set to "FIXED", "*", "*", "FIXED", and all five valuations attached get
		// empty event arrays.
		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);

		spcChannelConfig.setParameterName("_TEMP_test");
		spcChannelConfig.setParameterUnit("test");

		SPCChExtractorKey[] keys = spcChannelConfig.getAllSPCChannelKeys();

		// Starts at 1 so the post-increments below write keys 1, 2, 3 and 4 in turn; index ends at
		// 5.
		int index = 1;

		keys[index++].setFixedValue("FIXED");
		keys[index++].setFixedValue("*");
		keys[index++].setFixedValue("*");
		keys[index++].setFixedValue("FIXED");

		spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] {
				keys[1], keys[2], keys[3], keys[4] });

		CustomerField[] cf = SPCChannelConfig.getAllCustomerFields();

		cf[1].setValue(CRITICAL);
		spcChannelConfig.setAttachedCustomerFields(new CustomerField[] { cf[1] });

		Valuation[] valuations = SPCChannelConfig.getAllDefinedValuations();

		// An empty array attaches the valuation with no corrective action.
		valuations[0]
				.setAttachedValuationEvents(new ValuationEventIdentifier[] {});
		valuations[1]
				.setAttachedValuationEvents(new ValuationEventIdentifier[] {});
		valuations[2]
				.setAttachedValuationEvents(new ValuationEventIdentifier[] {});
		valuations[3]
				.setAttachedValuationEvents(new ValuationEventIdentifier[] {});
		valuations[4]
				.setAttachedValuationEvents(new ValuationEventIdentifier[] {});

		// Only five valuations are attached. Position 5 is left off, unlike in the other
		// templates.
		spcChannelConfig.setAttachedValuations(new Valuation[] {
				valuations[0], valuations[1], valuations[2], valuations[3],
				valuations[4] });

		// note that valuations 5 is not attached.

		return applyCommonConfigurationSettings(spcChannelConfig);
	}

	/**
	 * defines a template channel for integration test: one corrective action
	 * per valuation.
	 * 
	 * @param channelName
	 * @param ldsFolder
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static SPCChannelConfig configureDefaultIntegrationTestTemplate(String channelName, ILDSFolder ldsFolder)
			throws CommunicationException, ServerException {

		// Each of the six valuations gets a different single corrective action looked up by name
		// in caLookup.
		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);

		spcChannelConfig.setDescription("Automated Integration Test");

		spcChannelConfig.setParameterName("-");
		spcChannelConfig.setParameterUnit("-");

		SPCChExtractorKey[] keys = spcChannelConfig.getAllSPCChannelKeys();

		// Don't care ("*")
		keys[2].setFixedValue("*");

		spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] {
				keys[2]});

		CustomerField[] cf = SPCChannelConfig.getAllCustomerFields();

		cf[1].setValue(CRITICAL);

		spcChannelConfig.setAttachedCustomerFields(new CustomerField[] { cf[1] });

		Valuation[] valuations = SPCChannelConfig.getAllDefinedValuations();

		// The order is lot hold, equipment, chamber, machine recipe, route, reticle.
		// DEFAULT_QA_TEMPLATE uses the same order.
		valuations[0].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[1].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_EQUIPMENT_INHIBIT)) });
		valuations[2].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_CHAMBER_INHIBIT)) });
		valuations[3].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_MACHINERECIPE_INHIBIT)) });
		valuations[4].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_ROUTE_INHIBIT)) });
		valuations[5].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_RETICLE_INHIBIT)) });

		spcChannelConfig.setAttachedValuations(new Valuation[] {
				valuations[0], valuations[1], valuations[2], valuations[3],
				valuations[4], valuations[5] });

		return applyCommonConfigurationSettings(spcChannelConfig);
	}

	/**
	 * AutoQA-specific integration test template.
	 * 
	 * @param channelName
	 * @param ldsFolder
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static SPCChannelConfig configureDefaultQATemplate(String channelName, ILDSFolder ldsFolder)
			throws CommunicationException, ServerException {

		// Same key, customer field and corrective action layout as
		// configureDefaultIntegrationTestTemplate, with parameter name "XXX".
		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);

		spcChannelConfig.setDescription("Automated Integration Test");

		spcChannelConfig.setParameterName("XXX");
		spcChannelConfig.setParameterUnit("-");

		SPCChExtractorKey[] keys = spcChannelConfig.getAllSPCChannelKeys();

		// The two increments move index to 2, so the next line sets keys[2] to "*" and leaves
		// index at 3, which is not used afterwards.
		int index = 0;
		index++;
		index++;
		keys[index++].setFixedValue("*");

		// Only keys[2] becomes a channel key, which is the key set just above.
		spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] {
				keys[2] });

		CustomerField[] cf = SPCChannelConfig.getAllCustomerFields();

		cf[1].setValue(CRITICAL);

		spcChannelConfig.setAttachedCustomerFields(new CustomerField[] { cf[1] });

		Valuation[] valuations = SPCChannelConfig.getAllDefinedValuations();

		valuations[0].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[1].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_EQUIPMENT_INHIBIT)) });
		valuations[2].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_CHAMBER_INHIBIT)) });
		valuations[3].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_MACHINERECIPE_INHIBIT)) });
		valuations[4].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_ROUTE_INHIBIT)) });
		valuations[5].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_RETICLE_INHIBIT)) });

		spcChannelConfig.setAttachedValuations(new Valuation[] {
				valuations[0], valuations[1], valuations[2], valuations[3],
				valuations[4], valuations[5] });

		return applyCommonConfigurationSettings(spcChannelConfig);
	}

	/**
	 * defines a template channel for integration test: default one but w/o
	 * any corrective actions.
	 * 
	 * @param channelName
	 * @param ldsFolder
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static SPCChannelConfig configureDefaultIntegrationTestNoCATemplate(String channelName, ILDSFolder ldsFolder)
			throws CommunicationException, ServerException {

		// All six valuations are attached with empty event arrays, so rule violations on this
		// channel trigger no corrective action.
		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);

		spcChannelConfig.setDescription("DEV AutoIntTest - default template w/o corrective actions.");

		spcChannelConfig.setParameterName("noCA");
		spcChannelConfig.setParameterUnit("-");

		SPCChExtractorKey[] keys = spcChannelConfig.getAllSPCChannelKeys();

		// Don't care ("*")
		keys[2].setFixedValue("*");

		// The channel uses only key 2, set to "*".
		spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] {
				keys[2] });

		CustomerField[] cf = SPCChannelConfig.getAllCustomerFields();
		cf[1].setValue(CRITICAL);

		spcChannelConfig.setAttachedCustomerFields(new CustomerField[] { cf[1] });

		Valuation[] valuations = SPCChannelConfig.getAllDefinedValuations();

		valuations[0]
				.setAttachedValuationEvents(new ValuationEventIdentifier[] {});
		valuations[1]
				.setAttachedValuationEvents(new ValuationEventIdentifier[] {});
		valuations[2]
				.setAttachedValuationEvents(new ValuationEventIdentifier[] {});
		valuations[3]
				.setAttachedValuationEvents(new ValuationEventIdentifier[] {});
		valuations[4]
				.setAttachedValuationEvents(new ValuationEventIdentifier[] {});
		valuations[5]
				.setAttachedValuationEvents(new ValuationEventIdentifier[] {});

		spcChannelConfig.setAttachedValuations(new Valuation[] {
				valuations[0], valuations[1], valuations[2], valuations[3],
				valuations[4], valuations[5] });

		return applyCommonConfigurationSettings(spcChannelConfig);
	}

	/**
	 * defines a template channel for integration test: only tested current automatic actions.
	 * 
	 * @param channelName
	 * @param ldsFolder
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static SPCChannelConfig configureDefaultIntTestAutoCATemplate(String channelName, ILDSFolder ldsFolder) throws CommunicationException, ServerException {

		// Valuation 0 carries six corrective actions and valuations 1 to 5 carry only AutoLotHold.
		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);

		spcChannelConfig.setDescription("Integration Test Autocorrective Action");

		spcChannelConfig.setParameterName("-");
		spcChannelConfig.setParameterUnit("-");

		SPCChExtractorKey[] keys = spcChannelConfig.getAllSPCChannelKeys();

		// Two increments skip keys 0 and 1. The next two lines set keys 2 and 3 to "*", leaving
		// index at 4.
		int index = 0;

		// Don't care ("*") for the keys below.
		index++;
		index++;
		keys[index++].setFixedValue("*");
		keys[index++].setFixedValue("*");

		// Only keys 2 and 3 become channel keys, which are the two set just above.
		spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] {
				keys[2], keys[3] });

		CustomerField[] cf = SPCChannelConfig.getAllCustomerFields();

		cf[1].setValue(CRITICAL);

		spcChannelConfig.setAttachedCustomerFields(new CustomerField[] { cf[1] });

		// TBC requirement: A valuation executing a CA #1 that has
		// AUTO action state and another CA #2 that has CONFIRM action state,
		// SPACE automatically executes #1 but not #2 (because it requires a CONFIRM).

		Valuation[] valuations = SPCChannelConfig.getAllDefinedValuations();

		// valuation[0] is currently tested/verified .
		valuations[0].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_EQUIPMENT_INHIBIT)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_CHAMBER_INHIBIT)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_MACHINERECIPE_INHIBIT)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_RETICLE_INHIBIT)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_ROUTE_INHIBIT)) });

		// the valuations below have 1 CA attached.
		valuations[1].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });

		// Valuations 1 to 5 each get a new one-element array holding AutoLotHold.
		valuations[2].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });

		valuations[3].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[4].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[5].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });

		// Six valuations are attached; valuation 0 is the only one with more than one action.
		spcChannelConfig.setAttachedValuations(new Valuation[] {
				valuations[0], valuations[1], valuations[2], valuations[3],
				valuations[4], valuations[5] });

		return applyCommonConfigurationSettings(spcChannelConfig);
	}

	/**
	 * defines a template channel for integration test: filter channel for
	 * chamber rule.
	 * 
	 * @param channelName
	 * @param ldsFolder
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static SPCChannelConfig configureDefaultIntTestChamberFilterTemplate(String channelName, ILDSFolder ldsFolder)
			throws CommunicationException, ServerException {

		// Chamber filter template: keys 0, 2 and 3 are set to "*", and AutoLotHold is attached to
		// all six valuations.
		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);

		spcChannelConfig.setDescription("Integration Test Chamber Filter");

		spcChannelConfig.setParameterName("-");
		spcChannelConfig.setParameterUnit("-");

		SPCChExtractorKey[] keys = spcChannelConfig.getAllSPCChannelKeys();

		// Post-increment sets key 0, a bare increment skips key 1, then keys 2 and 3 are set;
		// index ends at 4.
		int index = 0;

		// Don't care ("*") for the keys below:
		keys[index++].setFixedValue("*");
		index++;
		keys[index++].setFixedValue("*");
		keys[index++].setFixedValue("*");

		// Key 1 is left out of the channel keys, matching the skipped position above.
		spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] {
				keys[0], keys[2], keys[3] });

		CustomerField[] cf = SPCChannelConfig.getAllCustomerFields();
		cf[1].setValue(CRITICAL);

		spcChannelConfig.setAttachedCustomerFields(new CustomerField[] { cf[1] });

		Valuation[] valuations = SPCChannelConfig.getAllDefinedValuations();

		// for all valuation rules - lot hold

		valuations[0].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[1].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[2].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[3].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[4].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[5].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });

		// Same six-valuation attachment as the other lot hold templates.
		spcChannelConfig.setAttachedValuations(new Valuation[] {
				valuations[0], valuations[1], valuations[2], valuations[3],
				valuations[4], valuations[5] });

		return applyCommonConfigurationSettings(spcChannelConfig);
	}
	/**
	 * Sets the name, parameter, and keys 0 to 2 only. No customer field or valuation is set here,
	 * so those stay as the folder's default config returns them.
	 */
	private static SPCChannelConfig configureDefaultTstTemplate(String channelName, ILDSFolder ldsFolder)
			throws CommunicationException, ServerException {

		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);

		spcChannelConfig.setParameterName("tst_template");
		spcChannelConfig.setParameterUnit("-");

		SPCChExtractorKey[] keys = spcChannelConfig.getAllSPCChannelKeys();

		int index = 0;

		// Post-increments write keys 0, 1 and 2 in turn as "FIXED", "*", "*"; all three become
		// channel keys.
		keys[index++].setFixedValue("FIXED");
		keys[index++].setFixedValue("*");
		keys[index++].setFixedValue("*");

		spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] {
				keys[0], keys[1], keys[2] });

		return applyCommonConfigurationSettings(spcChannelConfig);
	}
	
	/**
	 * AutoChart AutoBatchLotHold integration test channel definition.
	 * 
	 * All valuations have AutoBatchLotHold attached; the first two also
	 * AutoReticleInhibit, the others also AutoLotHold. Global control limits
	 * are set explicitly.
	 *
	 * @param channelName
	 * @param ldsFolder
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static SPCChannelConfig configureDefaultIntTestAutoBatchLotTemplate(String channelName, ILDSFolder ldsFolder)
			throws CommunicationException, ServerException {

		// Every valuation gets two actions: positions 0 and 1 pair AutoBatchLotHold with
		// AutoReticleInhibit, and positions 2 to 5 pair it with AutoLotHold.
		SPCChannelConfig spcChannelConfig = ldsFolder.getSPCChannelDefaultConfig();

		spcChannelConfig.setName(channelName);
		spcChannelConfig.setDescription("AutoBatchLotHoldAction");

		spcChannelConfig.setParameterName("-");
		spcChannelConfig.setParameterUnit("-");

		SPCChExtractorKey[] chExtractorKeys = spcChannelConfig.getAllSPCChannelKeys();

		// Key 0 is set to "*", key 1 is skipped and key 2 is set to "*"; index ends at 3.
		int index = 0;

		// Don't care ("*") for the keys below:
		chExtractorKeys[index++].setFixedValue("*");
		index++;
		chExtractorKeys[index++].setFixedValue("*");

		// Only keys 0 and 2 become channel keys.
		spcChannelConfig.setSPCChannelKeys(new SPCChExtractorKey[] {
				chExtractorKeys[0], chExtractorKeys[2] });

		CustomerField[] cf = SPCChannelConfig.getAllCustomerFields();
		cf[1].setValue(CRITICAL);

		spcChannelConfig.setAttachedCustomerFields(new CustomerField[] { cf[1] });

		Valuation[] valuations = SPCChannelConfig.getAllDefinedValuations();

		// for all valuation rules - batch lot hold

		valuations[0].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_BATCH_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_RETICLE_INHIBIT)) });
		valuations[1].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_BATCH_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_RETICLE_INHIBIT)) });
		valuations[2].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_BATCH_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[3].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_BATCH_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[4].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_BATCH_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });
		valuations[5].setAttachedValuationEvents(new ValuationEventIdentifier[] {
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_BATCH_LOT_HOLD)),
				new ValuationEventIdentifier(caLookup.get(CA_AUTO_LOT_HOLD)) });

		spcChannelConfig.setAttachedValuations(new Valuation[] {
				valuations[0], valuations[1], valuations[2], valuations[3],
				valuations[4], valuations[5] });

		// Global limits are turned on before the individual positions are set.
		ControlLimitsConfig controlLimitsConfig = spcChannelConfig.getControlLimitsConfig();

		controlLimitsConfig.setGlobalLimitsEnabled(true);
		// Positions 0, 1 and 2 get 27.5, 20 and 12.5, a band of 20 plus or minus 7.5.
		controlLimitsConfig.setLimitValue(0, 27.50);
		controlLimitsConfig.setLimitValue(1, 20);
		controlLimitsConfig.setLimitValue(2, 12.5);

		// Positions 6 and 7 get 20 and 10 and position 8 is turned off.
		controlLimitsConfig.setLimitValue(6, 20);
		controlLimitsConfig.setLimitValue(7, 10);
		controlLimitsConfig.setLimitEnabled(8,false);
		// 6.66667 and 3.33333 are two thirds and one third of 10, rounded to five decimals;
		// position 5 is turned off on the following lines.
		controlLimitsConfig.setLimitValue(3, 6.66667);
		controlLimitsConfig.setLimitValue(4,3.33333);
		controlLimitsConfig.setLimitEnabled(5,false);

		// set target to 0.0 value
		controlLimitsConfig.setLimitValue(24,0.0);
		// Together with the line above and below, positions 24 to 26 are all set to 0.0.
		controlLimitsConfig.setLimitValue(25, 0.0);
		controlLimitsConfig.setLimitValue(26,0.0);

		spcChannelConfig.setControlLimitsConfig(controlLimitsConfig);

		return applyCommonConfigurationSettings(spcChannelConfig);
	}
	/**
	 * Load all corrective action instances used in automated integration tests.
	 * Used to create Valuations in SPC Channels below.
	 * 
	 * @return Map with installed{@linkplain ICorrectiveAction} instances for
	 *         {@linkplain #EVENTS_FOLDER_NAME }
	 * @throws CommunicationException
	 * @throws ServerException
	 */
	private static Map<String, ICorrectiveAction> retrieveCorrectiveActions()
			throws CommunicationException, ServerException {
		// Looks the folder up by its exact configured name through the session, which must already
		// be set.
		IEventFolder[] folders = spaceAPISession.getAllEventFoldersNamed(EVENTS_FOLDER_NAME);

		// Throws unless exactly one folder matches, so zero matching folders also stop the setup
		// here.
		if (folders.length != 1) {
			throw new IllegalStateException("More than one event folder name " +
							EVENTS_FOLDER_NAME
							+ " found. Need the right one to proceed.");
		}

		// Reads every corrective action of the single matching folder.
		ICorrectiveAction[] cas = folders[0].getAllCorrectiveActions();

		Map<String, ICorrectiveAction> map = new HashMap<String, ICorrectiveAction>();
		for (ICorrectiveAction ca : cas) {
			// The map is keyed by each action's configured name. If two actions share a name, the
			// later one in the array replaces the earlier one.
			map.put(ca.getConfig().getName(), ca);
		}

		return map;
	}

	/**
	 * Sets spc channel settings common for all.
	 * 
	 * @param config
	 *            spcChannel config.
	 * @return config with common settings applied.
	 */
	private static SPCChannelConfig applyCommonConfigurationSettings(SPCChannelConfig config) {

		// Stays null when no available state is named "Online"; that null is then passed to
		// setCurrentSPCChannelState.
		SPCChannelState state = null;

		// use channel state=online for all
		for (int i = 0; i < config.getAvailableSPCChannelStates().length; i++) {
			SPCChannelState s = config.getAvailableSPCChannelStates()[i];

			// Exact, case-sensitive comparison with "Online".
			if (s.getState().equals("Online")) {
				state = s;
				break;
			}
		}

		// Routing list inheritance, owner and division are set the same way for every channel
		// passed in.
		config.setRoutingListInherited(true);

		config.setCurrentSPCChannelState(state);

		config.setOwner(userName);
		config.setDivision(division);

		// The same object is returned, so callers can chain this call in their return statement.
		return config;
	}

	/**
	 * Create a start-up test folder with given name.
	 * @param name 
	 * @param parent
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 * @throws InvalidConfigException
	 * @throws NotPermittedException
	 */
	private static ILDSFolder createFolderInLDS(String name, ILDS parent) throws CommunicationException, ServerException, InvalidConfigException, NotPermittedException {

		// Starts from the LDS's default folder config. Both folders created in createLDS get the
		// same description text.
		LDSFolderConfig folderConfig = parent.getLDSFolderDefaultConfig();

		folderConfig.setName(name);

		folderConfig.setDescription("Default Folder for storing LDS channel templates.");

		folderConfig.setOwner(userName);
		folderConfig.setDivision(division);

		// Created directly under the LDS; resetLDS deletes it again on the next run.
		ILDSFolder folder = parent.createLDSFolder(folderConfig);

		log.debug("  Created LDSFolder name=[" + folder.getConfig().getName() + "].");

		return folder;
	}

	/**
	 * Open a space api session for the configured user, using the
	 * 'space.navigator.properties' resources file for connectivity settings.
	 * 
	 * @return an open SPACE session or an {@link IllegalStateException} if
	 *         session creation failed.
	 * @throws CommunicationException
	 * @throws ServerException
	 * @throws NotPermittedException
	 */
	private static ISpaceAPISession createSession() throws CommunicationException, ServerException, NotPermittedException {

		// Logs in with userName and password, reading connectivity settings from the resource path
		// spacePropFilePath.
		ISpaceAPISession session = SpaceAPISessionFactory.createSpaceAPISession(userName,
				password, spacePropFilePath);

		// A null session is turned into IllegalStateException, so callers never get null back.
		if (session == null) {
			throw new IllegalStateException("test execution error.");
		}
		return session;
	}

	/**
	 * Finds a data source with the given name. If multiple sources with the
	 * given name exist, throws {@link IllegalStateException}.
	 * 
	 * @param name
	 * @return
	 * @throws CommunicationException
	 * @throws ServerException
	 * @throws InvalidConfigException
	 * @throws NotPermittedException
	 */
	private static ISource createOrFindSource(String name)
			throws CommunicationException, ServerException,
			InvalidConfigException, NotPermittedException {

		ISource dataSourceObj;
		// Zero matches create the source, one match reuses it, and more than one throws
		// IllegalStateException.
		ISource[] dataSources = spaceAPISession.getAllSourcesNamed(name);

		if (dataSources.length == 0) {

			// Data Source does not yet exist. Create it.

			log.info("BEGIN Creating DataSource[name=" + name + "]...");

			SourceConfig sourceConfig = spaceAPISession.getSourceDefaultConfig();

			sourceConfig.setName(name);
			sourceConfig.setDescription("isolated Data Source restricted to DEV automated integration tests.");

			// Only name and description are set; every other source setting comes from the
			// session's default config.
			dataSourceObj = spaceAPISession.createSource(sourceConfig);

			log.info("END Creating DataSource[id=" + dataSourceObj.getId() + "].");
		} else if (dataSources.length == 1) {
			log.info("Existing DataSource[name=" + name + "] found.");
			dataSourceObj = dataSources[0];
		} else {
			throw new IllegalStateException("More than one DataSource[name=" + name + "] exists! Fix this in SPACE navigator.");
		}
		return dataSourceObj;
	}

	/**
	 * Finds a test data LDS. If multiple LDS with the given name existing,
	 * throws {@link IllegalStateException}. If an LDS with the same name, but
	 * different id than the present one exists, throws
	 * {@link IllegalStateException} as well.
	 * 
	 * @param name
	 * @return ILDS with the given name and id.
	 * @throws NotPermittedException
	 * @throws ServerException
	 * @throws CommunicationException
	 * @throws InvalidConfigException
	 */
	private static ILDS createLDS(String name, int id)
			throws CommunicationException, ServerException,
			InvalidConfigException, NotPermittedException {

		// The config is built before the lookup but used only when no LDS with this name exists.
		// createLDSConfig reads dataSource, so dataSource must be set first.
		LDSConfig ldsConfig = createLDSConfig(name);

		ILDS foundLds = null;
		// Searches only inside the current dataSource.
		ILDS[] ldss = dataSource.getAllLDSNamed(name);

		if (ldss.length == 0) {

			// LDS does not yet exist. Create it.

			log.info("BEGIN Creating LDS[name=" + name + ", id=" + id
					+ "]...");
			// The id is given explicitly to the server here, so a newly created LDS matches LDS_ID
			// on later runs.
			foundLds = dataSource.createLDS(id, ldsConfig);
			log.info("END Creating LDS[name=" + name + ", id=" + id + "].");
		} else if (ldss.length == 1) {
			// Reuse requires the same name and the same id; a name match with another id throws
			// and asks for manual removal.
			if (id == ldss[0].getId()) {
				foundLds = ldss[0];
				log.info("LDS[name=" + name + ", id=" + id
						+ "] already exists...");
			} else {
				throw new IllegalStateException("LDS[name= " + name
						+ "] exists, but has different id=" + id
						+ "Remove the LDS in SPACE and retry.");
			}
		} else {
			// More than one LDS with this name in the source also stops the setup.
			throw new IllegalStateException("More than one LDS[name=" + name
					+ "] exists! Fix this in SPACE navigator.");
		}
		return foundLds;
	}

	private static LDSConfig createLDSConfig(String name)
			throws ServerException, CommunicationException {
		// Starts from the data source's default LDS config, then replaces its name, description,
		// keys, prerun, settings and statistics.
		LDSConfig ldsConfig = dataSource.getLDSDefaultConfig();

		ldsConfig.setName(name);
		ldsConfig.setDescription("isolated LDS restricted to DEV automated integration tests.");

		// Define the Data Keys to be used by the LDS.

		DataKey[] dataKeys = new DataKey[20];

		// The array has exactly 20 slots and the lines below fill all 20. Adding a 21st key
		// without enlarging the array throws ArrayIndexOutOfBoundsException.
		int keyIndex = 0;

		// Each DataKey number is its array position plus one, from 1 to 20.
		dataKeys[keyIndex++] = new DataKey(1, "MTime", "MeasurementTime");
		dataKeys[keyIndex++] = new DataKey(2, "Mtool", "MetrologyToolID");
		dataKeys[keyIndex++] = new DataKey(3, "MOperationID",
				"OperationID_Metrology");

		dataKeys[keyIndex++] = new DataKey(4, "SiteID", "SiteID");
		dataKeys[keyIndex++] = new DataKey(5, "X", "Coordinates X");
		dataKeys[keyIndex++] = new DataKey(6, "Y", "Coordinates Y");
		dataKeys[keyIndex++] = new DataKey(7, "Foup", "FOUP");
		dataKeys[keyIndex++] = new DataKey(8, "Reticle", "ReticleID");
		dataKeys[keyIndex++] = new DataKey(9, "MSlot", "Foup Slot Number Metrology");
		dataKeys[keyIndex++] = new DataKey(10, "SubLotType", "subLotType");
		dataKeys[keyIndex++] = new DataKey(11, "PSequence","ProcessChamberSequence");
		dataKeys[keyIndex++] = new DataKey(12, "AutoflagLotType", "AutoflaggingLotType");

		// Keys 13 to 20 are placeholders described as for future use.
		dataKeys[keyIndex++] = new DataKey(13, "DatReserve1", "For future use");
		dataKeys[keyIndex++] = new DataKey(14, "DatReserve2", "For future use");
		dataKeys[keyIndex++] = new DataKey(15, "DatReserve3", "For future use");
		dataKeys[keyIndex++] = new DataKey(16, "DatReserve4", "For future use");
		dataKeys[keyIndex++] = new DataKey(17, "DatReserve5", "For future use");
		dataKeys[keyIndex++] = new DataKey(18, "DatReserve6", "For future use");
		dataKeys[keyIndex++] = new DataKey(19, "DatReserve7", "For future use");
		dataKeys[keyIndex++] = new DataKey(20, "DatReserve8", "For future use");

		// Replaces the default config's data keys with the 20 defined above.
		ldsConfig.setDataKeys(dataKeys);

		// Define the Channel Extractor Keys to be used by the LDS.

		ExtractorKey[] ekeys = new ExtractorKey[20];
		// Same 20-slot rule as the data keys: the lines below fill every slot, numbered 1 to 20.
		int ekeyIndex = 0;

		// Only the Lot key is given "Y" as its fourth argument; every other extractor key gets
		// "N".
		ekeys[ekeyIndex++] = new ExtractorKey(1, "Lot", "LotID", "Y");
		ekeys[ekeyIndex++] = new ExtractorKey(2, "Wafer", "WaferID", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(3, "PLogRecipe",
				"Process SiView Logical Recipe ID", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(4, "PTool", "ProcessToolID", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(5, "PChamber", "ProcessChamber", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(6, "Technology", "Technology", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(7, "Route", "RouteID", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(8, "ProductGroup",
				"ProductGroupID", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(9, "Product.EC", "ProductID.EC","N");
		ekeys[ekeyIndex++] = new ExtractorKey(10, "POperationID","OperationID_Process", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(11, "Event", "Event", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(12, "Photolayer", "photolayer", "N");

		ekeys[ekeyIndex++] = new ExtractorKey(13, "Reserve1",
				"For future use", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(14, "Reserve2",
				"For future use", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(15, "Reserve3",
				"For future use", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(16, "Reserve4",
				"For future use", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(17, "Reserve5",
				"For future use", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(18, "Reserve6",
				"For future use", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(19, "Reserve7",
				"For future use", "N");
		ekeys[ekeyIndex++] = new ExtractorKey(20, "Reserve8",
				"For future use", "N");

		// The channel configs read these keys back by position through getAllSPCChannelKeys.
		ldsConfig.setExtractorKeys(ekeys);

		// Also make sure that the LDS Pre Run Upload template is set.

		LDSPrerunConfig prerunConfig = ldsConfig.getPrerunConfig();
		// Takes the first template that getAllPrerunTemplates returns for the argument 99. An
		// empty result throws ArrayIndexOutOfBoundsException.
		prerunConfig.setTemplate(LDSConfig.getAllPrerunTemplates(99)[0]);
		ldsConfig.setPrerunConfig(prerunConfig);

		LDSSettingsConfig settings = ldsConfig.getSettingsConfig();

		// Also takes the first template for the argument 99; an empty array throws the same way.
		settings.setViolationTemplate(LDSConfig.getAllViolationTemplates(99)[0]);
		// The settings object is edited and then written back into the LDS config on the next
		// line.
		settings.setAutoCreateCkc(true);
		ldsConfig.setSettingsConfig(settings);

		// A new StatisticalConfig with its default values replaces the default statistical
		// settings.
		ldsConfig.setStatisticalConfig(new StatisticalConfig());

		return ldsConfig;
	}

	private static void resetLDS() throws CommunicationException,
			ServerException, NotPermittedException {

		// Needs lds to be set, so it can only run after the LDS lookup in createLDS.
		log.info("BEGIN deleting SPACE data in LDS[name="
				+ lds.getConfig().getName() + ", id=" + lds.getId() + "].");

		// Delete entire LDS content.

		// Delete all Folders and their content.
		ILDSFolder[] folders = lds.getAllLDSFolders();

		// For each LDS folder, all its channels are deleted first, then the folder itself.
		for (ILDSFolder f : folders) {
			log.debug("  BEGIN deleting ldsFolder[name="
					+ f.getConfig().getName() + "] and all its content.");

			ISPCChannel[] channels = f.getAllSPCChannels();

			for (ISPCChannel ch : channels) {
				log.debug("  deleting SPCChannel["
						+ "name=" + ch.getConfig().getName() + "]...");
				// The meaning of the two boolean flags is defined by the SPACE API's delete
				// method.
				ch.delete(true, true);
			}

			// Reached after every channel of this folder was deleted; any exception ends the whole
			// reset and leaves the remaining folders in place.
			f.delete();

			log.debug("  END deleting ldsFolder with success.");
		}

		// delete organizational folders.
		IOrganizationalFolder[] org = lds.getAllOrganizationalFolders();

		// Organizational folders are deleted only after all LDS folders and their channels have
		// been handled.
		for (IOrganizationalFolder f : org) {
			log.debug("deleting orgFolder[name=" + f.getConfig().getName()
					+ "].");
			f.delete();
		}

		log.info("END deleting SPACE data with success.");
	}

	/**
	 * Deletes specific {@linkplain #EVENTS_FOLDER_NAME} and its
	 * {@link ICorrectiveAction} instances from SPACE.
	 * 
	 * @throws CommunicationException
	 * @throws ServerException
	 * @throws NotPermittedException
	 */
	private static void resetEvents() throws CommunicationException,
			ServerException, NotPermittedException {

		// Looks up the event folder by its exact name through the shared session.
		IEventFolder[] folders = spaceAPISession.getAllEventFoldersNamed(EVENTS_FOLDER_NAME);

		// More than one match throws, no match does nothing, and exactly one match deletes all its
		// corrective actions first and then the folder.
		if (folders.length > 1) {
			throw new IllegalStateException("Can't delete eventFolder[name="
					+ EVENTS_FOLDER_NAME
					+ "]. More than one folder with that name exist. Can't decide which one to delete.");
		} else if (folders.length == 1) {

			// Every corrective action is deleted before the folder on the line after the loop.
			ICorrectiveAction[] cas = folders[0].getAllCorrectiveActions();

			for (ICorrectiveAction ca : cas) {
				ca.delete();
			}

			folders[0].delete();
		}
	}
}
