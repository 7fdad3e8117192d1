package com.qualario.gf.mtqa.app;

import com.qualario.aft.exception.AFTException;
import com.qualario.util.Helper;
import com.qualario.util.ReadPropertyFiles;
import com.amd.jcs.siview.SiViewHelper;
import com.amd.jcs.siview.code.CS_PPTServiceManager;
import com.amd.jcs.siview.code.CS_PPTServiceManagerHelper;
import com.amd.jcs.siview.code.objectIdentifier_struct;
import com.amd.jcs.siview.code.pptAllAvailableEqpInqResult_struct;
import com.amd.jcs.siview.code.pptBaseResult_struct;
import com.amd.jcs.siview.code.pptDCDef_struct;
import com.amd.jcs.siview.code.pptEntityIdentifier_struct;
import com.amd.jcs.siview.code.pptEntityInhibitAttributes_struct;
import com.amd.jcs.siview.code.pptEntityInhibitInfo_struct;
import com.amd.jcs.siview.code.pptEntityInhibitListInqResult_struct;
import com.amd.jcs.siview.code.pptEntityInhibitReqResult_struct;
import com.amd.jcs.siview.code.pptEqpBrInfo_struct;
import com.amd.jcs.siview.code.pptEqpChamberStatusInfo_struct;
import com.amd.jcs.siview.code.pptEqpChamberStatus_struct;
import com.amd.jcs.siview.code.pptEqpInfoInqResult_struct;
import com.amd.jcs.siview.code.pptEqpPortStatus_struct;
import com.amd.jcs.siview.code.pptEqpStatusInfo_struct;
import com.amd.jcs.siview.code.pptFutureHoldListAttributes_struct;
import com.amd.jcs.siview.code.pptFutureHoldSearchKey_struct;
import com.amd.jcs.siview.code.pptHoldReq_struct;
import com.amd.jcs.siview.code.pptLotHoldListInqResult_struct;
import com.amd.jcs.siview.code.pptLotInCassette_struct;
import com.amd.jcs.siview.code.pptLotInfoInqResult_struct;
import com.amd.jcs.siview.code.pptLotOperationListFromHistoryInqResult_struct;
import com.amd.jcs.siview.code.pptLotWafer_struct;
import com.amd.jcs.siview.code.pptOperationHisInfo_struct;
import com.amd.jcs.siview.code.pptOperationMode_struct;
import com.amd.jcs.siview.code.pptPortOperationMode_struct;
import com.amd.jcs.siview.code.pptProcHoldListAttributes_struct;
import com.amd.jcs.siview.code.pptProcessHoldSearchKey_struct;
import com.amd.jcs.siview.code.pptRouteOperationListInqResult_struct;
import com.amd.jcs.siview.code.pptStartCassette_struct;
import com.amd.jcs.siview.code.pptStartFixture_struct;
import com.amd.jcs.siview.code.pptStartOperationInfo_struct;
import com.amd.jcs.siview.code.pptStartRecipe_struct;
import com.amd.jcs.siview.code.pptStartReticle_struct;
import com.amd.jcs.siview.code.pptUserParameterValueInqResult_struct;
import com.amd.jcs.siview.code.pptUserParameterValue_struct;
import com.amd.jcs.siview.code.pptUser_struct;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SiView {
    protected static Logger log = LoggerFactory.getLogger(SiView.class);
    /**
     * URL string read from the IORFile property; siViewConn opens it to fetch the service
     * reference, so getPropertyValues must have set it before the first connection attempt.
     */
    private static String IORFILE = "";
    /**
     * Login user shared by every instance and passed as the first argument of each transaction. It
     * is built once from the credentials, so later credential changes do not reach it while it is
     * non-null.
     */
    private static pptUser_struct user = null;
    /**
     * Shared, lazily resolved service reference. It stays null after a failed resolution, so the
     * next siViewConn call tries again.
     */
    private static CS_PPTServiceManager siViewConn = null;
    private static final String LOGGER_NAME = "MTQA Automation";
    /**
     * Used both as the hold type that lotHold sends and as one of the two lot status values that
     * moveLotToOperationStep treats as held.
     */
    private static final String LOT_HOLD = "LotHold";
    /**
     * Second held status value accepted by moveLotToOperationStep, compared ignoring case.
     */
    private static final String LOT_ON_HOLD = "ONHOLD";
    /**
     * Credentials read from siUserName and siPassword; only the first siViewUser call turns them
     * into the shared user.
     */
    private static String siViewUser = "";
    private static String siViewPassword = "";


    /**
     * Static and overwritten by getEntityInhibitList, inhibitEntity and
     * getEquipmentEntityInhibitStruct; the first two read it only right after setting it.
     */
    private static Any siInfo = null;

    /**
     * Order matters: properties must be loaded before the connection reads IORFILE, and the
     * credentials before the user is built. Any failure to resolve the service escapes as the
     * constructor's exception.
     */
    public SiView() throws Exception {
        this.getPropertyValues();
        this.siViewConn();
        this.siViewUser();
    }

    /**
     * Issues a privilege inquiry for the shared user with an empty object id and empty strings,
     * only to take the siInfo value from its result. Each call is a remote round trip and needs
     * siViewConn already resolved.
     */
    private Any getSiInfo() {
        return siViewConn.CS_TxUserPrivilegesInq(user, id(""), "", "").siInfo;
    }

    /**
     * Copies the three connection settings from the ReadPropertyFiles singleton into the static
     * fields; the return value is always true.
     */
    public boolean getPropertyValues() {
        IORFILE = ReadPropertyFiles.getInstance().getProperty("IORFile");
        siViewUser = ReadPropertyFiles.getInstance().getProperty("siUserName");
        siViewPassword = ReadPropertyFiles.getInstance().getProperty("siPassword");
        return true;
    }

    /**
     * Returns the shared service reference, resolving it on first use: read the IOR string, turn
     * it into a CORBA object with a fresh ORB, and narrow it to CS_PPTServiceManager.
     */
    public CS_PPTServiceManager siViewConn() throws Exception {
        if (siViewConn == null) {
            try {
                // IORFILE must parse as a URL the JVM can open, and only the first line of the
                // resource is used as the stringified reference.
                URL url = new URL(IORFILE);
                BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream()));
                String ior = in.readLine();
                in.close();

                // An ORB with no arguments and no properties is enough to parse the reference; the
                // generated narrow throws if the object does not support the expected interface.
                ORB orb = ORB.init(new String[]{}, null);
                org.omg.CORBA.Object corbaObject = orb.string_to_object(ior);
                siViewConn = CS_PPTServiceManagerHelper.narrow(corbaObject);

            } catch (Exception e) {
                log.warn("cannot create CS_PPTServiceManager, customized methods are not available");
                throw e;
            }
        }
        return siViewConn;
    }

    /**
     * Builds the shared user with SiViewHelper.buildUser on the first call only; later calls
     * return the same object, even when another instance loaded different credentials.
     */
    public pptUser_struct siViewUser() {
        if (user == null) {
            user = SiViewHelper.buildUser(siViewUser, siViewPassword);
        }
        return user;
    }

    /**
     * Checks the equipment's own inhibitions, meaning entity class Equipment with an empty
     * attribute, as matched by getEquipmentEntityInhibitStatus.
     */
    public boolean getEquipmentInhibitStatus(String equipment) {
        log.debug("Getting equipment inhibit status");
        return getEquipmentEntityInhibitStatus(equipment, "Equipment", "");
    }

    /**
     * Asks the entity inhibit list for a Reticle entity; any returned inhibition counts as
     * inhibited.
     */
    public boolean getReticleInhibitStatus(String reticle) {
        log.debug("Getting Reticle Inhibit Status");
        return getEntityInhibitStatus("Reticle", reticle);
    }

    /**
     * Same list-query check as the reticle one, with entity type RECIPE.
     */
    public boolean getRecipeInhibitStatus(String recipe) {
        log.debug("Getting Recipe Inhibit Status");
        return getEntityInhibitStatus("RECIPE", recipe);
    }

    /**
     * Chamber inhibitions are read from the equipment information, matching class Chamber and an
     * attribute equal to the chamber name.
     */
    public boolean getChamberInhibitStatus(String equipment, String chamber) {
        log.debug("Getting Chamber Inhibit Status");
        return getEquipmentEntityInhibitStatus(equipment, "Chamber", chamber);
    }

    /**
     * Returns one attribute of the equipment-level inhibition (class Equipment, empty attribute)
     * through getEquipmentInhibitEntityParams, or "" when none matches.
     */
    public String getEquipmentInhibitParam(String equipment, String attribute) {
        log.debug("Getting Equipment Inhibit Param");
        return getEquipmentInhibitEntityParams(equipment, "Equipment", "", attribute);
    }

    /**
     * Same lookup as the equipment variant, for the inhibition whose first entity is the named
     * chamber.
     */
    public String getChamberInhibitParam(String equipment, String chamber, String attribute) {
        log.debug("Getting Chamber Inhibit Param");
        return getEquipmentInhibitEntityParams(equipment, "Chamber", chamber, attribute);
    }

    /**
     * Returns the attributes of the first inhibition that the list query reports for the reticle.
     * An empty list throws ArrayIndexOutOfBoundsException, which getReticleInhibitAttributes
     * catches.
     */
    public pptEntityInhibitAttributes_struct getInhibitReticle(String reticle) {
        log.debug("Getting Inhibit Reticle");
        String entityType = "Reticle";
        String entityName = reticle;
        pptEntityInhibitListInqResult_struct entityInhibits = getEntityInhibitList(entityType, entityName);
        return entityInhibits.strEntityInhibitions[0].entityInhibitAttributes;
    }

    /**
     * Scans the inhibitions in the full equipment information and returns true at the first one
     * whose first entity has the given class name and attribute, both compared ignoring case;
     * otherwise false.
     */
    public boolean getEquipmentEntityInhibitStatus(String equipment, String entityType, String entityName) {
        pptEqpInfoInqResult_struct eqpInfoInqResult;
        // Every boolean flag of the inquiry is true, although only entityInhibitions is read here.
        eqpInfoInqResult = siViewConn.TxEqpInfoInq(user, id(equipment), true, true, true, true, true, true, true, true);
        pptEntityInhibitAttributes_struct entityInhibitions[] = eqpInfoInqResult.entityInhibitions;
        if (entityInhibitions.length > 0) {
            for (pptEntityInhibitAttributes_struct entityInhibit : entityInhibitions) {
                pptEntityIdentifier_struct[] entities = entityInhibit.entities;
                // Only the first entity of each inhibition is inspected, and an inhibition with an
                // empty entity array throws here. Example: asking for chamber PM1 matches
                // className "chamber" with attrib "pm1". For whole-equipment checks the attribute
                // must be the empty string.
                if (entities[0].className.equalsIgnoreCase(entityType) && entities[0].attrib.equalsIgnoreCase(entityName)) {
                    log.debug(equipment + " is in inhibit state");
                    return true;
                }

            }
            log.debug(equipment + " is not in inhibit state");
            return false;
        } else {
            log.debug(equipment + " is not in inhibit state");
            return false;
        }
    }

    public pptEntityInhibitListInqResult_struct getEntityInhibitList_old(String entityType, String entityName) {
        siInfo = siViewConn.CS_TxUserPrivilegesInq(user, id(""), "", "").siInfo;
        pptEntityIdentifier_struct[] entities = new pptEntityIdentifier_struct[]{
                new pptEntityIdentifier_struct("Equipment", id("UTC001"), "", siInfo),
                new pptEntityIdentifier_struct("Machine Recipe", id("EI-TEST.PSX100-1.01"), "", siInfo)
        };
        String subLotTypes[] = new String[]{};
        String startTimeStamp = "";
        String endTimeStamp = "";
        String reasonCode = "";
        String reasonDesc = "";
        String memo = "";
        objectIdentifier_struct ownerID = id("");
        String claimedTimeStamp = "";
        pptEntityInhibitAttributes_struct entityInhibitAttributes = new pptEntityInhibitAttributes_struct(entities, subLotTypes, startTimeStamp, endTimeStamp, reasonCode,
                reasonDesc, memo, ownerID, claimedTimeStamp, siInfo);
        log.debug("Getting Entity Inhibit List for " + entityName);
        return siViewConn.TxEntityInhibitListInq(user, entityInhibitAttributes);
    }

    /**
     * Queries inhibitions for one or more entities given as parallel '+'-separated lists. Each
     * part is trimmed, so types "Equipment+Machine Recipe" with names "EQ1 + RCP1" become the two
     * identifiers (Equipment, EQ1) and (Machine Recipe, RCP1).
     */
    public pptEntityInhibitListInqResult_struct getEntityInhibitList(String entityTypeList, String entityNameList) {
        // A fresh siInfo from a privilege inquiry is attached to every identifier and to the
        // attribute struct.
        siInfo = siViewConn.CS_TxUserPrivilegesInq(user, id(""), "", "").siInfo;
        String[] entityTypes = entityTypeList.split("\\+");
        String[] entityNames = entityNameList.split("\\+");
        // The type list sets the count. A name list with fewer parts throws
        // ArrayIndexOutOfBoundsException in the loop, and extra names are ignored.
        pptEntityIdentifier_struct[] entities = new pptEntityIdentifier_struct[entityTypes.length];
        for (int i = 0; i < entityTypes.length; i++) {
            entities[i] = new pptEntityIdentifier_struct(entityTypes[i].trim(), id(entityNames[i].trim()), "", siInfo);
        }
        // Every other field of the search attributes is empty, including the owner id, so only the
        // entity list carries criteria from the caller.
        String subLotTypes[] = new String[]{};
        String startTimeStamp = "";
        String endTimeStamp = "";
        String reasonCode = "";
        String reasonDesc = "";
        String memo = "";
        objectIdentifier_struct ownerID = id("");
        String claimedTimeStamp = "";
        pptEntityInhibitAttributes_struct entityInhibitAttributes = new pptEntityInhibitAttributes_struct(entities, subLotTypes, startTimeStamp, endTimeStamp, reasonCode,
                reasonDesc, memo, ownerID, claimedTimeStamp, siInfo);
        log.debug("Getting Entity Inhibit List for " + entityNameList);
        return siViewConn.TxEntityInhibitListInq(user, entityInhibitAttributes);
    }

    /**
     * True when the list query returns at least one inhibition for the given type and name lists;
     * the content of the inhibitions is not examined.
     */
    public boolean getEntityInhibitStatus(String entityType, String entityName) {
        log.info("Paramaters are: " + entityType + " & " + entityName);
        pptEntityInhibitListInqResult_struct entityInhibits = getEntityInhibitList(entityType, entityName);
        int numInhibits = entityInhibits.strEntityInhibitions.length;

        if (numInhibits > 0) {
            log.debug(entityName + " is in inhibit state");
            return true;
        } else {
            log.debug(entityName + " is not in inhibit state");
            return false;
        }
    }

    /**
     * Creates a Route inhibition with the reason as reason code, through inhibitEntity.
     */
    public boolean inhibitRoute(String routeId, String reason) {
        log.debug(" Inhibit Route" + routeId);
        return inhibitEntity("Route", routeId, reason);
    }

    /**
     * Creates a RECIPE inhibition for recipeId, with the reason as reason code, through
     * inhibitEntity.
     */
    public boolean inhibitRecipe(String rEquipment, String recipeId, String reason) {
        log.debug(" Inhibit Recipe" + recipeId);
        return inhibitEntity("RECIPE", recipeId, reason);
    }

    public boolean getRouteInhibitStatus(String routeId) {
        log.debug("Get the route inhibit status " + routeId);
        return getEntityInhibitStatus("Route", routeId);
    }

    /**
     * Passes the caller's entity type unchanged, unlike the one-argument overload, which always
     * uses RECIPE.
     */
    public boolean getRecipeInhibitStatus(String entityType, String entityName) {
        log.debug("Getting Recipe Inhibit Status " + entityName);
        return getEntityInhibitStatus(entityType, entityName);
    }

    /**
     * The Connection argument is sent as the object id of the cancel request; the one-argument
     * overload sends "ALL" in that slot.
     */
    public boolean cancelRouteInhibit(String routeId, String Connection) {
        log.debug("Cancelling Route Inhibit " + routeId);
        return cancelEntityInhibit("Route", routeId, Connection);

    }

    public boolean cancelRouteInhibit(String routeId) {
        log.debug("Cancelling Route Inhibit " + routeId);
        return cancelEntityInhibit("Route", routeId, "ALL");
    }

    /**
     * equipmentId is passed as the cancel request's id argument, not as an entity to match.
     */
    public boolean cancelRecipeInhibit(String entityType, String entityName, String equipmentId) {
        log.debug("Cancelling Recipe Inhibit " + entityName);
        return cancelEntityInhibit(entityType, entityName, equipmentId);
    }

    public boolean cancelRecipeInhibit(String entityType, String entityName) {
        log.debug("Cancelling Recipe Inhibit " + entityName);
        return cancelEntityInhibit(entityType, entityName, "ALL");
    }

    /**
     * Maps an attribute name such as "Start Time" or "Reason Code" to a field of the route's first
     * inhibition, via getInhibitAttributes.
     */
    public String getRouteInhibitAttributes(String routeId, String attributeName) {

        log.debug("Getting Route Inhibit Attributes " + routeId);
        return getInhibitAttributes("Route", routeId, attributeName);
    }

    public String getRecipeInhibitAttributes(String entityType, String entityName, String attributeName) {
        log.debug("Getting Route Inhibit Attributes " + attributeName);
        return getInhibitAttributes(entityType, entityName, attributeName);
    }

    /**
     * Reads one field from the first inhibition that the list query returns for the entity. The
     * attribute name is normalized before the enum lookup by removing spaces, upper-casing and
     * trimming, so "reason code" becomes REASONCODE.
     */
    private String getInhibitAttributes(String entityType, String entityName, String attributeName) {
        String attributeValue = "";
        pptEntityInhibitListInqResult_struct entityInhibits = getEntityInhibitList(entityType, entityName);
        // This indexing sits outside the try, so an entity with no inhibitions makes the method
        // throw ArrayIndexOutOfBoundsException to its caller.
        pptEntityInhibitAttributes_struct entityInhibitAttributes = entityInhibits.strEntityInhibitions[0].entityInhibitAttributes;
        try {
            SIVIEW s;
            try {
                // valueOf throws IllegalArgumentException for unknown names, and a null name
                // throws NullPointerException; both land in the catch and select DEFAULT.
                s = SIVIEW.valueOf(attributeName.replaceAll(" ", "").toUpperCase().trim());
            } catch (Exception e) {
                log.warn("Getting Inhibit Attribute " + SIVIEW.DEFAULT.toString());
                s = SIVIEW.DEFAULT;
            }
            switch (s) {
                // ROUTE and RECIPE both read the identifier of the first entity, whatever its
                // type.
                case ROUTE:
                    attributeValue = entityInhibitAttributes.entities[0].objectID.identifier;
                    break;
                case RECIPE:
                    attributeValue = entityInhibitAttributes.entities[0].objectID.identifier;
                    break;
                // An empty subLotTypes array throws here, and the outer catch then turns the
                // result into "*".
                case SUBLOTTYPE:
                    attributeValue = entityInhibitAttributes.subLotTypes[0].toString();
                    break;
                case STARTTIME:
                    attributeValue = entityInhibitAttributes.startTimeStamp;
                    break;
                case ENDTIME:
                    attributeValue = entityInhibitAttributes.endTimeStamp;
                    break;
                case OWNER:
                    attributeValue = entityInhibitAttributes.ownerID.identifier;
                    break;
                case REGISTRATIONTIME:
                    attributeValue = entityInhibitAttributes.claimedTimeStamp;
                    break;
                case REASONCODE:
                    attributeValue = entityInhibitAttributes.reasonCode;
                    break;
                case COMMENT:
                    attributeValue = entityInhibitAttributes.reasonDesc;
                    break;
                // Unknown names give null, which the outer catch never replaces because nothing
                // after this assignment can throw.
                default:
                    attributeValue = null;
                    break;
            }
        } catch (Exception e) {
            // attributeValue is null only after the default branch, which cannot throw, so every
            // exception reaching here yields "*".
            if (attributeValue != null) {
                log.warn("Getting Inhibit Attribute null");
                attributeValue = "*";
            }
        }
        log.debug("Attribute value is:" + attributeValue);
        return attributeValue;
    }


    /**
     * Cancels every inhibition that the list query returns for the entity, in one request. The
     * connection string becomes the request's object id and the memo is fixed. An empty query
     * result still sends a cancel request with an empty array.
     */
    public boolean cancelEntityInhibit(String entityType, String entityName, String connection) {
        pptEntityInhibitListInqResult_struct entityInhibits = getEntityInhibitList(entityType, entityName);
        pptEntityInhibitInfo_struct strEntityInhibitions[] = entityInhibits.strEntityInhibitions;

        pptBaseResult_struct result = siViewConn.TxEntityInhibitCancelReq(user, strEntityInhibitions, id(connection), "MTQA Auto cancel");
        // Success means the result message text is blank after trimming or exactly equals the
        // normal-end text; any other text returns false.
        if ((result.strResult.messageText.trim().isEmpty()) ||
                result.strResult.messageText.trim().equals("0000000I:Normal end.")) {
            log.error("Successfully cancelled Entity Inhibit: Entity type-" + entityType + " Entity Name-" + entityName + " failure reason-" + entityInhibits.strResult.messageText);
            return true;
        } else {
            log.error("Cancel Entity Inhibits: Entity type-" + entityType + " Entity Name-" + entityName + " failure reason-" + entityInhibits.strResult.messageText);
            return false;
        }
    }

    /**
     * Shortcut that sends "ALL" as the cancel request's id.
     */
    public boolean cancelEntityInhibit(String entityType, String entityName) {
        log.debug("Cancel Entity inhibit list " + entityName);
        return cancelEntityInhibit(entityType, entityName, "ALL");
    }


    /**
     * Registers one inhibition for a single entity, with the reason as reason code, a fixed owner
     * id and every other field empty. Success is judged by the same message-text test as
     * cancelEntityInhibit.
     */
    public boolean inhibitEntity(String entityType, String entityName, String reason) {
        // The privilege inquiry supplies siInfo for both the entity identifier and the attribute
        // struct.
        siInfo = siViewConn.CS_TxUserPrivilegesInq(user, id(""), "", "").siInfo;
        pptEntityIdentifier_struct[] entities = new pptEntityIdentifier_struct[]{
                new pptEntityIdentifier_struct(entityType, id(entityName), "", siInfo)
        };
        String subLotTypes[] = new String[]{};
        String startTimeStamp = "";
        String endTimeStamp = "";
        String reasonCode = reason;
        String reasonDesc = "";
        String memo = "";
        objectIdentifier_struct ownerID = id("qauser01");
        String claimedTimeStamp = "";
        pptEntityInhibitAttributes_struct entityInhibitAttributes = new pptEntityInhibitAttributes_struct(entities, subLotTypes, startTimeStamp, endTimeStamp, reasonCode,
                reasonDesc, memo, ownerID, claimedTimeStamp, siInfo);
        String claimMemo = "";
        pptEntityInhibitReqResult_struct result = siViewConn.TxEntityInhibitReq(user, entityInhibitAttributes, claimMemo);
        if ((result.strResult.messageText.trim().isEmpty()) ||
                result.strResult.messageText.trim().equals("0000000I:Normal end.")) {
            log.error("Successfully cancelled Equipment Entity Inhibit: Entity type-" + entityType + " Entity Name-" + entityName + " failure reason-" + result.strResult.messageText);

            return true;
        } else {
            log.error("Cancel Equipment Entity Inhibits: Entity type-" + entityType + " Entity Name-" + entityName + " failure reason-" + result.strResult.messageText);
            return false;
        }
    }

    /**
     * Cancels equipment-level inhibitions (empty entity name), using connectionId as the cancel
     * id.
     */
    public boolean cancelEquipmentInhibit(String equipmentId, String connectionId) {
        log.debug("Cancel Equipment Inhibit " + equipmentId);
        return cancelEquipmentEntityInhibits(equipmentId, "Equipment", "", connectionId);
    }

    /**
     * Reticle inhibits go through the list query rather than through the equipment information.
     */
    public boolean cancelReticleInhibit(String reticle, String connectionId) {
        log.debug("Cancel Reticle Inhibit " + reticle);
        return cancelEntityInhibit("Reticle", reticle, connectionId);
    }

    public boolean cancelReticleInhibit(String reticle) {
        log.debug("Cancel Reticle Inhibit with reason code ALL");
        return cancelEntityInhibit("Reticle", reticle, "ALL");
    }

    public boolean cancelEquipmentInhibit(String equipmentId) {
        log.debug("Cancel Equipment Inhibit using the reason code ALL");
        return cancelEquipmentEntityInhibits(equipmentId, "Equipment", "", "ALL");
    }

    /**
     * reasonCode is sent as the cancel request's id argument, the same slot the other overloads
     * fill with "ALL".
     */
    public boolean cancelChamberInhibit(String equipment, String chamber, String reasonCode) {
        log.debug("Cancel Chamber Inhibit " + chamber);
        return cancelEquipmentEntityInhibits(equipment, "Chamber", chamber, reasonCode);
    }

    public boolean cancelChamberInhibit(String equipment, String chamber) {
        log.debug("Cancel Chamber Inhibit using the reason code ALL " + chamber);
        return cancelEquipmentEntityInhibits(equipment, "Chamber", chamber, "ALL");
    }

    /**
     * Cancels every inhibition of the equipment whose first entity attribute equals entityName.
     * Any exception returns false and logs that nothing is inhibited. That covers both the
     * NullPointerException raised when no matching inhibition exists and any failure of the remote
     * calls.
     */
    public boolean cancelEquipmentEntityInhibits(String equipmentId, String entityType, String entityName, String connectionId) {

        try {
            // The matching inhibition with its reasonCode and reasonDesc cleared serves as the
            // search key, which widens the search to any reason.
            pptEntityInhibitAttributes_struct searchKey = getEquipmentEntityInhibitStruct(equipmentId, entityType, entityName);
            searchKey.reasonCode = "";
            searchKey.reasonDesc = "";
            pptEntityInhibitInfo_struct strEntityInhibitions[] = siViewConn.TxEntityInhibitListInq(user, searchKey).strEntityInhibitions;
            List<pptEntityInhibitInfo_struct> list = new ArrayList<pptEntityInhibitInfo_struct>();
            // The filter checks only the first entity's attribute, ignoring case, not its class
            // name. For equipment-level calls entityName is "", so only inhibitions with empty
            // attributes pass.
            for (pptEntityInhibitInfo_struct strEntityInhibition : strEntityInhibitions) {
                if (strEntityInhibition.entityInhibitAttributes.entities[0].attrib.equalsIgnoreCase(entityName)) {
                    list.add(strEntityInhibition);
                }
            }

            // An empty filtered list still produces a cancel request with a zero-length array.
            pptEntityInhibitInfo_struct strInhibitionArray[] = new pptEntityInhibitInfo_struct[list.size()];
            strInhibitionArray = list.toArray(strInhibitionArray);
            pptBaseResult_struct result = siViewConn.TxEntityInhibitCancelReq(user, strInhibitionArray, id(connectionId), "MTQA Auto close");
            // Same success test as cancelEntityInhibit: blank message text or the exact normal-end
            // text.
            if ((result.strResult.messageText.trim().isEmpty()) || result.strResult.messageText.trim().equals("0000000I:Normal end.")) {
                log.info("Successfully cancelled Equipment Entity Inhibit: Entity type-" + entityType + " Entity Name-" + entityName + " failure reason-" + result.strResult.messageText);
                return true;
            } else {
                log.error("Cancel Equipment Entity Inhibits: Entity type-" + entityType + " Entity Name-" + entityName + " failure reason-" + result.strResult.messageText);
                return false;
            }
        } catch (Exception e) {
            log.warn(equipmentId + ": is not inhibit state.");
            return false;
        }
    }


    /**
     * The equipment's first matching inhibition supplies the attribute. Unknown names fall through
     * to the "not found" path and return "".
     */
    public String getEquipmentInhibitEntityParams(String equipmentId, String entityType, String entityName, String attribute) {
        // Finds the first matching inhibition in the equipment information; null means none and is
        // handled by the else branch.
        pptEntityInhibitAttributes_struct entityAttribute = getEquipmentEntityInhibitStruct(equipmentId, entityType, entityName);
        if (entityAttribute != null) {
            SIVIEW s;
            try {
                // Normalized as in the other lookups. An unknown or null attribute becomes
                // DEFAULT, which no case handles, so control reaches the final "not found" return.
                s = SIVIEW.valueOf(attribute.replaceAll(" ", "").toUpperCase().trim());
            } catch (Exception e) {
                s = SIVIEW.DEFAULT;
            }
            switch (s) {
                case REASONCODE:
                    return entityAttribute.reasonCode;
                case REASONDESC:
                    return entityAttribute.reasonDesc;
                // REASONDESC and REASONDESCRIPTION are aliases for the same field.
                case REASONDESCRIPTION:
                    return entityAttribute.reasonDesc;
                case MEMO:
                    return entityAttribute.memo;
                case OWNERID:
                    return entityAttribute.ownerID.toString();
                // This case returns "*" only when the first sub-lot type is null; otherwise it falls
                // out of the switch. An empty array throws.
                case CHAMBER: {
                    if (null == entityAttribute.subLotTypes[0]) {
                        return "*";
                    }
                }
            }
        } else {
            log.error("Inhibit entity not found: Entity-" + equipmentId);
            return "";
        }
        log.error("Inhibit entity param not found: Param-" + attribute);
        return "";
    }

    /**
     * Fetches the full equipment information, stores its siInfo in the shared field, and returns
     * the first inhibition whose first entity matches the class name and attribute ignoring case.
     * It returns null when the equipment has no inhibitions or none matches.
     */
    public pptEntityInhibitAttributes_struct getEquipmentEntityInhibitStruct(String equipmentId, String entityType, String entityName) {
        pptEqpInfoInqResult_struct eqpInfoInqResult = siViewConn.TxEqpInfoInq(user, id(equipmentId), true, true, true, true, true, true, true, true);
        siInfo = eqpInfoInqResult.siInfo;
        pptEntityInhibitAttributes_struct entityInhibitions[] = eqpInfoInqResult.entityInhibitions;
        if (entityInhibitions.length > 0) {
            for (pptEntityInhibitAttributes_struct entityInhibition : entityInhibitions) {
                pptEntityIdentifier_struct[] entities = entityInhibition.entities;
                if ((entities[0].className.equalsIgnoreCase(entityType) && entities[0].attrib.equalsIgnoreCase(entityName))) {
                    log.debug("Getting Equipment Entity" + entityInhibition);
                    return entityInhibition;
                }
            }
        } else {
            log.warn("Not able to get entity " + entityName);
            return null;
        }
        log.warn("Not able to get entity " + entityName);
        return null;
    }

    public String verifyChamber(String chamberName) {
        List<String> list = new ArrayList<String>();
        pptAllAvailableEqpInqResult_struct result = siViewConn.TxAllAvailableEqpInq(user);
        siViewConn.TxEqpInfoInq(user, id("UTC001"), true, true, true, true, true, true, true, true);
        for (objectIdentifier_struct objId : result.equipmentIDs) {
            list.add(objId.identifier);
            pptEntityIdentifier_struct ent = new pptEntityIdentifier_struct();
            pptEntityIdentifier_struct[] entities = {ent};
            entities[0].objectID = objId;
            pptEntityInhibitAttributes_struct inhibitAttr = new pptEntityInhibitAttributes_struct();
            inhibitAttr.entities = entities;
            pptEntityInhibitListInqResult_struct inhibitListResult = siViewConn.TxEntityInhibitListInq(user, inhibitAttr);
            log.debug(inhibitListResult.toString());
            siViewConn.AMD_TxAllEquipmentStatesInq(user);
            result = siViewConn.TxAllAvailableEqpInq(user);
            log.debug(result.toString());

        }

        return list.toString();
    }


    /**
     * Builds an object identifier from the given string with an empty second field. Nearly every
     * remote call wraps its ids through here, and each call is logged at debug level.
     */
    private objectIdentifier_struct id(String identifier) {
        log.debug("Getting object identifier structure " + identifier);
        return new objectIdentifier_struct(identifier, "");
    }


    /**
     * Runs the lot information inquiry for one lot with a fixed set of inclusion flags and returns
     * the result whatever its return code. Callers index strLotInfo[0] without checking that code.
     */
    public pptLotInfoInqResult_struct getLotInfo(String lotId) {

        objectIdentifier_struct[] objectIdentifier_array = {id(lotId)};
        pptLotInfoInqResult_struct result = siViewConn.TxLotInfoInq(user, objectIdentifier_array, true, false, false, false, true, false, false, false, false, false, false, true, false,
                false, false);
        // Return code "0" is treated as success; any other code is only logged.
        if (result.strResult.returnCode.equalsIgnoreCase("0")) {
            log.debug("successfully retrieved lot information for LOT: " + lotId);
        } else {
            log.error("unable to retrieve lot information for LOT: " + lotId + " Reason code: " + result.strResult.returnCode);
        }
        return result;
    }

    /**
     * Returns one basic-info field of the lot as text, chosen by a normalized name; "Total Wafer"
     * maps to TOTALWAFER, and a count of 25 comes back as "25". Unknown names return "EMPTY"
     * before the debug log runs.
     */
    public String getLotDetails(String lotId, String lotDetail) {
        String value = "";
        // A null lotDetail throws NullPointerException here, before the enum lookup can fall back
        // to DEFAULT.
        log.info("getLotDetails() parameter is: " + lotId + " Detail " + lotDetail.toString());
        objectIdentifier_struct[] objectIdentifier_array = {id(lotId)};
        // Same inclusion flags as getLotInfo, but the inquiry is issued directly and its return
        // code is not checked.
        pptLotInfoInqResult_struct result = siViewConn.TxLotInfoInq(user, objectIdentifier_array, true, false, false, false, true, false, false, false, false, false, false, true, false,
                false, false);
        SIVIEW s;
        try {
            s = SIVIEW.valueOf(lotDetail.replaceAll(" ", "").toUpperCase().trim());
        } catch (Exception e) {
            log.warn("Not a valid SIVIEW constant " + SIVIEW.DEFAULT.toString());
            s = SIVIEW.DEFAULT;
        }
        switch (s) {
            case SUBLOTTYPE:
                value = result.strLotInfo[0].strLotBasicInfo.subLotType;
                break;
            case PRIORITYCLASS:
                value = result.strLotInfo[0].strLotBasicInfo.priorityClass;
                break;
            case LOTTYPE:
                value = result.strLotInfo[0].strLotBasicInfo.lotType;
                break;
            case INTERNALPRIORITY:
                value = result.strLotInfo[0].strLotBasicInfo.internalPriority;
                break;
            case EXTERNALPRIORITY:
                value = result.strLotInfo[0].strLotBasicInfo.externalPriority;
                break;
            case TOTALWAFER:
                value = Integer.toString(result.strLotInfo[0].strLotBasicInfo.totalWaferCount);
                break;
            case PRODUCTWAFER:
                value = Integer.toString(result.strLotInfo[0].strLotBasicInfo.productWaferCount);
                break;
            case CONTROLWAFER:
                value = Integer.toString(result.strLotInfo[0].strLotBasicInfo.controlWaferCount);
                break;
            case BANKID:
                value = result.strLotInfo[0].strLotBasicInfo.bankID.identifier;
                break;
            default:
                return "EMPTY";
        }
        log.debug(lotId + "Lot Details " + lotDetail + " : " + value);
        return value;
    }

    /**
     * Returns a product-info field of the lot, chosen the same way as in getLotDetails. The
     * inquiry sets one more inclusion flag than getLotDetails does, and unknown names return
     * "EMPTY".
     */
    public String getLotProductInfo(String lotId, String lotDetail) {
        String value = "";
        log.info("getLotDetails() parameter is: " + lotId + " Detail: " + lotDetail.toString());
        objectIdentifier_struct[] objectIdentifier_array = {id(lotId)};
        pptLotInfoInqResult_struct result = siViewConn.TxLotInfoInq(user, objectIdentifier_array, true, false, false, false, true, false, false, true, false, false, false, true, false,
                false, false);

        SIVIEW s;
        try {
            s = SIVIEW.valueOf(lotDetail.replaceAll(" ", "").toUpperCase().trim());
        } catch (Exception e) {
            log.warn("Not a valid SIVIEW constant " + SIVIEW.DEFAULT.toString());
            s = SIVIEW.DEFAULT;
        }
        switch (s) {
            case PRODUCTID:
                value = result.strLotInfo[0].strLotProductInfo.productID.identifier;
                break;
            case PRODUCTGROUP:
                value = result.strLotInfo[0].strLotProductInfo.productGroupID.identifier;
                break;
            case MFGLAYER:
                value = result.strLotInfo[0].strLotProductInfo.manufacturingLayer;
                break;
            case TECHCODE:
                value = result.strLotInfo[0].strLotProductInfo.technologyCode;
                break;
            case RETICLESET:
                value = result.strLotInfo[0].strLotProductInfo.reticleSetID;
                break;
            default:
                return "EMPTY";
        }
        log.debug(lotId + "Lot Product " + lotDetail + " : " + value);
        return value;
    }

    /**
     * Each of these three getters runs its own lot inquiry through getLotInfo and reads the first
     * lot entry.
     */
    public String getLotStatus(String lotId) {
        String currentStatus = getLotInfo(lotId).strLotInfo[0].strLotBasicInfo.lotStatus;
        log.info("Get lot status for LOT-" + lotId + ":" + currentStatus);
        return currentStatus;
    }

    public String getOperationName(String lotId) {
        String operationName = getLotInfo(lotId).strLotInfo[0].strLotOperationInfo.operationName;
        log.info("Get lot operation name for LOT-" + lotId + ":" + operationName);
        return operationName;
    }

    /**
     * Returns the inquiry's own return code, "0" on success, not a hold reason of the lot.
     */
    public String getReasonCode(String lotId) {
        String returnCode = getLotInfo(lotId).strResult.returnCode;
        log.info("Get lot reason code for LOT-" + lotId + ":" + returnCode);
        return returnCode;
    }

    /**
     * Reads one field of the lot's last listed hold, at index size - 1; with three holds that is
     * index 2. A lot without holds makes the index -1, and the lookup throws
     * ArrayIndexOutOfBoundsException to the caller. Unknown names give null.
     */
    public String getLotHoldAttributes(String lotId, String attribute) {
        pptLotHoldListInqResult_struct lotHoldList = lotHoldList(lotId);
        String attributeValue = "";
        int size = lotHoldList.strLotHoldListAttributes.length;
        SIVIEW s;
        try {
            s = SIVIEW.valueOf(attribute.replaceAll(" ", "").toUpperCase().trim());
        } catch (Exception e) {
            log.warn("Not a valid SIVIEW constant " + SIVIEW.DEFAULT.toString());
            s = SIVIEW.DEFAULT;
        }
        switch (s) {
            case HOLDTYPE:
                attributeValue = lotHoldList.strLotHoldListAttributes[size - 1].holdType;
                break;
            case REASONCODEID:
                // Identifier structs here are rendered with toString rather than through their
                // identifier field, unlike the future-hold lookup.
                attributeValue = lotHoldList.strLotHoldListAttributes[size - 1].reasonCodeID.toString();
                break;
            case USERID:
                attributeValue = lotHoldList.strLotHoldListAttributes[size - 1].userID.toString();
                break;
            case USERNAME:
                attributeValue = lotHoldList.strLotHoldListAttributes[size - 1].userName;
                break;
            case RESPONSIBLEOPERATIONMARK:
                attributeValue = lotHoldList.strLotHoldListAttributes[size - 1].responsibleOperationMark;
                break;
            case RESPONSIBLEROUTEID:
                attributeValue = lotHoldList.strLotHoldListAttributes[size - 1].responsibleRouteID.toString();
                break;
            case RESPONSIBLEOPERATIONNUMBER:
                attributeValue = lotHoldList.strLotHoldListAttributes[size - 1].responsibleOperationNumber;
                break;
            case RELATEDLOTID:
                attributeValue = lotHoldList.strLotHoldListAttributes[size - 1].relatedLotID.toString();
                break;
            case CLAIMMEMO:
                attributeValue = lotHoldList.strLotHoldListAttributes[size - 1].claimMemo;
                break;
            case SIINFO:
                attributeValue = lotHoldList.strLotHoldListAttributes[size - 1].siInfo.toString();
                break;
            default:
                attributeValue = null;
                break;
        }
        log.debug(lotId + " lot Hold Attributes " + attributeValue);
        return attributeValue;

    }

    /**
     * Reads one field of the first future hold returned for the lot; with no future holds the [0]
     * index throws. CANCELABLE renders the boolean flag as "true" or "false".
     */
    public String getFutureLotHoldAttributes(String lotId, String attribute) {
        pptFutureHoldListAttributes_struct lotFutureHoldListAttribute = getFutureLotHoldList(lotId)[0];
        String attributeValue = "";
        SIVIEW s;
        try {
            s = SIVIEW.valueOf(attribute.replaceAll(" ", "").toUpperCase().trim());
        } catch (Exception e) {
            log.warn("Not a valid SIVIEW constant " + SIVIEW.DEFAULT.toString());
            s = SIVIEW.DEFAULT;
        }
        switch (s) {
            case REASONCODE:
                attributeValue = lotFutureHoldListAttribute.reasonCodeID.identifier;
                break;
            case REASONDESCRIPTION:
                attributeValue = lotFutureHoldListAttribute.reasonCodeDescription;
                break;
            case HOLDTYPE:
                attributeValue = lotFutureHoldListAttribute.holdType;
                break;
            case USERID:
                attributeValue = lotFutureHoldListAttribute.userID.identifier;
                break;
            case USERNAME:
                attributeValue = lotFutureHoldListAttribute.userName;
                break;
            case CLAIMMEMO:
                attributeValue = lotFutureHoldListAttribute.claimMemo;
                break;
            case LOTID:
                attributeValue = lotFutureHoldListAttribute.lotID.identifier;
                break;
            case REPORTTIMESTAMP:
                attributeValue = lotFutureHoldListAttribute.reportTimeStamp;
                break;
            case CANCELABLE:
                attributeValue = lotFutureHoldListAttribute.cancelableFlag + "";
                break;
            case ROUTEID:
                attributeValue = lotFutureHoldListAttribute.routeID.identifier;
                break;
            case OPERATIONNUMBER:
                attributeValue = lotFutureHoldListAttribute.operationNumber;
                break;
            case OPERATIONNAME:
                attributeValue = lotFutureHoldListAttribute.operationName;
                break;
            case RELATEDLOT:
                attributeValue = lotFutureHoldListAttribute.relatedLotID.identifier;
                break;
            default:
                attributeValue = null;
                break;
        }
        log.debug(" Future Lot Hold Attributes " + attributeValue);

        return attributeValue;
    }

    /**
     * Reads a field of the equipment's first inhibition, whatever entity it names. When the
     * equipment has no inhibitions, getInhibitEquipment throws before this method's try, so the
     * caller gets the exception. An inhibition with no entities returns null.
     */
    public String getEquipmentInhibitAttributes(String equipment, String attribute) {
        pptEntityInhibitAttributes_struct inhibitEquipment = getInhibitEquipment(equipment);
        if (inhibitEquipment.entities.length == 0) {
            log.error(equipment + ": is not in inhibit state");
            return null;
        }
        String attributeValue = "";
        try {
            SIVIEW s;
            try {
                s = SIVIEW.valueOf(attribute.replaceAll(" ", "").toUpperCase().trim());
            } catch (Exception e) {
                log.warn("Not a valid SIVIEW constant " + SIVIEW.DEFAULT.toString());
                s = SIVIEW.DEFAULT;
            }
            // COMMENT maps to reasonDesc here, while the reticle variant maps it to memo.
            switch (s) {
                case SUBLOTTYPE:
                    attributeValue = inhibitEquipment.subLotTypes[0].toString();
                    break;
                case STARTTIME:
                    attributeValue = inhibitEquipment.startTimeStamp;
                    break;
                case ENDTIME:
                    attributeValue = inhibitEquipment.endTimeStamp;
                    break;
                case OWNER:
                    attributeValue = inhibitEquipment.ownerID.identifier;
                    break;
                case REGISTRATIONTIME:
                    attributeValue = inhibitEquipment.claimedTimeStamp;
                    break;
                case REASONCODE:
                    attributeValue = inhibitEquipment.reasonCode;
                    break;
                case COMMENT:
                    attributeValue = inhibitEquipment.reasonDesc;
                    break;
                case ENTITY:
                    attributeValue = inhibitEquipment.entities[0].objectID.identifier;
                    break;
                default:
                    attributeValue = null;
                    break;
            }
        } catch (Exception e) {
            // Any exception inside the switch, such as one from an empty subLotTypes array, yields
            // "*".
            if (attributeValue != null) {
                attributeValue = "*";
            }
        }
        log.debug(" Equipment Inhibit Attributes " + attributeValue);
        return attributeValue;
    }

    /**
     * Reads a field of the reticle's first inhibition. A reticle without inhibitions throws inside
     * getInhibitReticle; the outer catch logs it, and the method returns the initial "". Unknown
     * names also leave "".
     */
    public String getReticleInhibitAttributes(String reticle, String attribute) {
        String attributeValue = "";
        try {
            pptEntityInhibitAttributes_struct inhibitReticle = getInhibitReticle(reticle);
            if (inhibitReticle.entities.length == 0) {
                log.error(reticle + ": is not in inhibit state");
                return null;
            }
            try {
                SIVIEW s;
                try {
                    s = SIVIEW.valueOf(attribute.replaceAll(" ", "").toUpperCase().trim());
                } catch (Exception e) {
                    log.warn("Not a valid SIVIEW constant " + SIVIEW.DEFAULT.toString());
                    s = SIVIEW.DEFAULT;
                }
                switch (s) {
                    case SUBLOTTYPE:
                        attributeValue = inhibitReticle.subLotTypes[0];
                        break;
                    case STARTTIME:
                        attributeValue = inhibitReticle.startTimeStamp;
                        break;
                    case ENDTIME:
                        attributeValue = inhibitReticle.endTimeStamp;
                        break;
                    case OWNER:
                        attributeValue = inhibitReticle.ownerID.identifier;
                        break;
                    case REGISTRATIONTIME:
                        attributeValue = inhibitReticle.claimedTimeStamp;
                        break;
                    case REASONCODE:
                        attributeValue = inhibitReticle.reasonCode;
                        break;
                    case COMMENT:
                        attributeValue = inhibitReticle.memo;
                        break;
                    case RETICLE:
                        attributeValue = inhibitReticle.entities[0].objectID.identifier;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Only exceptions from reading fields reach here, such as one from an empty
                // subLotTypes array, and they turn the result into "*".
                if (attributeValue != null) {
                    attributeValue = "*";
                }
            }
        } catch (Exception e) {
            log.error(reticle + ": is not in inhibit state. Error message is:" + e.getMessage());
        }
        log.debug(" Reticle Inhibit Attributes " + attributeValue);
        return attributeValue;
    }

    /**
     * Polls the lot status every 3 seconds until it equals newStatus ignoring case or timeout
     * milliseconds have passed. Example: a timeout of 10000 checks at about 0, 3, 6 and 9 seconds
     * plus query time, then returns false. A timeout of 0 or less returns false without any check.
     * InterruptedException from the sleep propagates.
     */
    public boolean syncLotStatus(String lotId, String newStatus, int timeout) throws Exception {
        Date startTime = new Date();
        while (((new Date()).getTime() - startTime.getTime()) < timeout) {
            if (newStatus.equalsIgnoreCase(getLotStatus(lotId))) {
                return true;
            }
            Thread.sleep(3000);
        }
        log.warn("timeout occurred waiting for lot status change.  Lot: " + lotId + " Expected Status: " + newStatus + " Timeout in Milli Sec: " + timeout);
        return false;
    }

    /**
     * Raw hold list inquiry for the lot; getLotHoldAttributes and releaseLotHold both read its
     * strLotHoldListAttributes array.
     */
    public pptLotHoldListInqResult_struct lotHoldList(String lotId) {
        return siViewConn.TxLotHoldListInq(user, id(lotId));
    }

    /**
     * Builds a future-hold search key with only the lot id set and siInfo taken from a fresh lot
     * inquiry. It then returns the inquiry's list, passing 100 as the count argument, as
     * releaseFutureLotHold does.
     */
    private pptFutureHoldListAttributes_struct[] getFutureLotHoldList(String lotId) {
        pptFutureHoldSearchKey_struct futureHoldSearchKey;
        pptLotInfoInqResult_struct lotInfoInqResult = getLotInfo(lotId);
        futureHoldSearchKey = new pptFutureHoldSearchKey_struct(id(lotId), "", id(""), id(""), id(""), "", id(""), "", "", lotInfoInqResult.siInfo);
        return siViewConn.TxFutureHoldListByKeyInq(user, futureHoldSearchKey, 100).strFutureHoldListAttributes;
    }

    /**
     * Returns the first inhibition in the equipment information; with none, the index in the debug
     * line already throws ArrayIndexOutOfBoundsException.
     */
    private pptEntityInhibitAttributes_struct getInhibitEquipment(String equipment) {
        pptEqpInfoInqResult_struct eqpInfoInqResult = siViewConn.TxEqpInfoInq(user, id(equipment), true, true, true, true, true, true, true, true);
        pptEntityInhibitAttributes_struct entityInhibitions[] = eqpInfoInqResult.entityInhibitions;
        log.debug("Getting inhibit equipement " + entityInhibitions[0]);
        return entityInhibitions[0];
    }

    /**
     * Finds the chamber status entry whose chamber id equals chamberid ignoring case; returns null
     * when the equipment lists no such chamber.
     */
    private pptEqpChamberStatusInfo_struct getEquipmentChamberDetails(String equipment, String chamberid) {
        pptEqpInfoInqResult_struct equipmentInfo = siViewConn.TxEqpInfoInq(user, id(equipment),
                true, true, true, true, true, true, true, true);
        pptEqpChamberStatusInfo_struct strEqpChamberStatus[] = equipmentInfo.equipmentChamberInfo.strEqpChamberStatus;
        for (pptEqpChamberStatusInfo_struct cInfo : strEqpChamberStatus) {
            if (cInfo.chamberID.identifier.equalsIgnoreCase(chamberid)) {
                log.debug("Chamber status is:" + cInfo);
                return cInfo;
            }
        }
        log.warn("Chamber status is:null");
        return null;
    }


    /**
     * Returns "None" when the chamber is not found, null for an unknown attribute name, and
     * otherwise the selected field. INHIBIT is the inverse of chamberAvailableFlag, so an
     * available chamber reads "no".
     */
    public String getEquipmentChamberAttributes(String equipment, String chamber, String attribute) throws AFTException {
        pptEqpChamberStatusInfo_struct equipmentChamberInfo = getEquipmentChamberDetails(equipment, chamber);
        String attributeValue = "None";
        if (equipmentChamberInfo != null) {
            SIVIEW s;
            try {
                s = SIVIEW.valueOf(attribute.replaceAll(" ", "").toUpperCase().trim());
            } catch (Exception e) {
                log.warn("Not a valid SIVIEW constant " + SIVIEW.DEFAULT.toString());
                s = SIVIEW.DEFAULT;
            }
            switch (s) {
                case CHAMBERID:
                    attributeValue = equipmentChamberInfo.chamberID.identifier;
                    break;
                case STATUS:
                    attributeValue = equipmentChamberInfo.actualE10Status.identifier;
                    break;
                case SUBSTATUS:
                    attributeValue = equipmentChamberInfo.chamberStatusCode.identifier;
                    break;
                case STATUSDESCRIPTION:
                    attributeValue = equipmentChamberInfo.chamberStatusDescription;
                    break;
                case INHIBIT:
                    if (equipmentChamberInfo.chamberAvailableFlag) {
                        attributeValue = "no";
                    } else {
                        attributeValue = "yes";
                    }
                    break;
                case STATUSNAME:
                    attributeValue = equipmentChamberInfo.chamberStatusName;
                    break;
                default:
                    attributeValue = null;
                    break;
            }

        } else {
            log.error("The required " + equipment + "/" + chamber + " is not available");
        }
        return attributeValue;
    }

    /**
     * Full equipment inquiry with every flag true, shared by the general-details, mode-change and
     * port methods.
     */
    private pptEqpInfoInqResult_struct getEquipmentInfo(String equipmentId) {
        log.debug("Getting equipment infomation " + equipmentId);
        return siViewConn.TxEqpInfoInq(user, id(equipmentId), true, true, true, true, true, true, true, true);
    }

    /**
     * Returns one equipment field chosen by a normalized name: "None" when param is null, null
     * when the name is unknown. Boolean flags render as "Yes" or "No".
     */
    public String getEquipmentGeneralDetails(
            String equipmentId, String param) {
        String result = "None";
        pptEqpInfoInqResult_struct equipmentInfo = getEquipmentInfo(equipmentId);
        pptEntityInhibitAttributes_struct entityInhibitions[] = equipmentInfo.entityInhibitions;
        pptEqpStatusInfo_struct equipmentStatusInfo = equipmentInfo.equipmentStatusInfo;
        pptEqpBrInfo_struct equipmentBRInfo = equipmentInfo.equipmentBRInfo;
        if (param != null) {
            SIVIEW s;
            try {
                s = SIVIEW.valueOf(param.replaceAll(" ", "").toUpperCase().trim());
            } catch (Exception e) {
                log.warn("Not a valid SIVIEW constant " + SIVIEW.DEFAULT.toString());
                s = SIVIEW.DEFAULT;
            }
            switch (s) {
                case STATUS:
                    // Joins E10Status, the status code identifier, and "Available" or "No" from
                    // the availability flag, separated by single spaces.
                    result = equipmentStatusInfo.E10Status + " " + equipmentStatusInfo.equipmentStatusCode.identifier + " " + (equipmentStatusInfo.equipmentAvailableFlag ? "Available" : "No");
                    break;
                case INHIBIT:
                    // Reports an inhibit when any inhibition's first entity id equals the equipment
                    // id, ignoring case.
                    result = "No";
                    for (pptEntityInhibitAttributes_struct entityInhibition : entityInhibitions)
                        if (entityInhibition.entities[0].objectID.identifier.equalsIgnoreCase(equipmentId))
                            result = "Yes";
                    break;
                case DESCRIPTION:
                    result = equipmentStatusInfo.equipmentStatusDescription;
                    break;
                case LASTRECIPE:
                    result = equipmentStatusInfo.lastRecipeID.identifier;
                    break;
                case LASTCHANGETIME:
                    result = equipmentStatusInfo.changeTimeStamp;
                    break;
                case RESERVEDFLOWBATCH:
                    result = equipmentStatusInfo.reservedFlowBatchID.identifier;
                    break;
                case RESERVEDCONTROLJOB:
                    // RESERVEDCONTROLJOB, like SPECIALCONTROL below, reads only the first array
                    // element; an empty array throws to the caller.
                    result = equipmentStatusInfo.reservedControlJobID[0].identifier;
                    break;
                case WORKAREA:
                    result = equipmentBRInfo.workArea.identifier;
                    break;
                case EQPOWNER:
                    result = equipmentBRInfo.equipmentOwner;
                    break;
                case TCSRESOURCE:
                    result = equipmentBRInfo.TCSResourceName;
                    break;
                case EQPCATEGORY:
                    result = equipmentBRInfo.equipmentCategory;
                    break;
                case MONITORBANK:
                    result = equipmentBRInfo.monitorBank.identifier;
                    break;
                case DUMMYBANK:
                    result = equipmentBRInfo.dummyBank.identifier;
                    break;
                case SPECIALCONTROL:
                    result = equipmentBRInfo.specialControl[0];
                    break;
                case RETICLEUSE:
                    result = equipmentBRInfo.reticleUseFlag ? "Yes" : "No";
                    break;
                case EQPTOEQP:
                    result = equipmentBRInfo.eqpToEqpTransferFlag ? "Yes" : "No";
                    break;
                case CARRIERCHANGE:
                    result = equipmentBRInfo.cassetteChangeFlag ? "Yes" : "No";
                    break;
                case MONITORCREATION:
                    result = equipmentBRInfo.monitorCreationFlag ? "Yes" : "No";
                    break;
                case TAKEINOUT:
                    result = equipmentBRInfo.takeInOutTransferFlag ? "Yes" : "No";
                    break;
                default:
                    result = null;
                    break;
            }
        } else {
            log.error("The required " + param + " is not available in the equipment: " + equipmentId);
        }
        return result;
    }

    /**
     * Places one hold of type LotHold on the lot at its current operation, using reason as the
     * hold reason id and the lot's own id as related lot. Success is judged by an empty reasonText
     * in the result.
     */
    public boolean lotHold(String lotId, String reason) {

        log.info("Put LOT-" + lotId + " on hold with reason code: " + reason);

        // Trimmed after the log line, so the log shows the id as passed while every remote call
        // gets the trimmed value.
        lotId = lotId.trim();
        //invoke lot information inquiry to get lot specific information
        pptLotInfoInqResult_struct lotInfoInqResult = getLotInfo(lotId);

        //prepare the lotHoldReq object (call the constructor with required param)
        pptHoldReq_struct req = new pptHoldReq_struct(LOT_HOLD, id(reason), new objectIdentifier_struct("X-SIL", ""),
                lotInfoInqResult.strLotInfo[0].strLotOperationInfo.operationName,
                lotInfoInqResult.strLotInfo[0].strLotOperationInfo.routeID,
                lotInfoInqResult.strLotInfo[0].strLotOperationInfo.operationNumber,
                id(lotId), "MTQA Automation", lotInfoInqResult.siInfo);

        pptHoldReq_struct[] holdReqs = {req};

        //Invoke Holdlot Request
        pptBaseResult_struct holdResult = siViewConn.TxHoldLotReq(user, id(lotId), holdReqs);

        // Either test succeeds for an empty reasonText; a null reasonText throws
        // NullPointerException at the length call.
        if ((holdResult.strResult.reasonText == "") || (holdResult.strResult.reasonText.length() == 0)) {
            log.info("LOT-" + lotId + " is put on hold with reason code: " + reason);
            return true;
        } else {
            log.warn("LOT-" + lotId + "; unable to put this lot on hold. Reason code: " + holdResult.strResult.reasonText);
            return false;
        }
    }

    /**
     * Releases every current hold, rebuilding each request from the listed hold attributes.
     * releaseReasonCode is sent as the release reason id. An empty hold list sends an empty request.
     */
    public boolean releaseLotHold(String lotId, String releaseReasonCode) {

        pptLotHoldListInqResult_struct lotHoldListInqResult = lotHoldList(lotId);

        int cnt;
        int len = lotHoldListInqResult.strLotHoldListAttributes.length;

        pptHoldReq_struct[] holdReqs = new pptHoldReq_struct[len];

        // Each listed hold is copied field by field into a request; responsibleRouteID and
        // responsibleOperationNumber fill the request's routeID and operationNumber.
        for (cnt = 0; cnt < len; cnt++) {
            holdReqs[cnt] = new pptHoldReq_struct();
            holdReqs[cnt].holdType = lotHoldListInqResult.strLotHoldListAttributes[cnt].holdType;
            holdReqs[cnt].holdReasonCodeID = lotHoldListInqResult.strLotHoldListAttributes[cnt].reasonCodeID;
            holdReqs[cnt].holdUserID = lotHoldListInqResult.strLotHoldListAttributes[cnt].userID;
            holdReqs[cnt].responsibleOperationMark = lotHoldListInqResult.strLotHoldListAttributes[cnt].responsibleOperationMark;
            holdReqs[cnt].routeID = lotHoldListInqResult.strLotHoldListAttributes[cnt].responsibleRouteID;
            holdReqs[cnt].operationNumber = lotHoldListInqResult.strLotHoldListAttributes[cnt].responsibleOperationNumber;
            holdReqs[cnt].relatedLotID = lotHoldListInqResult.strLotHoldListAttributes[cnt].relatedLotID;
            holdReqs[cnt].claimMemo = lotHoldListInqResult.strLotHoldListAttributes[cnt].claimMemo;
            holdReqs[cnt].siInfo = lotHoldListInqResult.strLotHoldListAttributes[cnt].siInfo;
        }
        pptBaseResult_struct res = siViewConn.TxHoldLotReleaseReq(user, id(lotId), id(releaseReasonCode), holdReqs);

        // Success is return code "0"; reasonText is only logged on failure.
        if (res.strResult.returnCode.equalsIgnoreCase("0")) {
            log.info(" Successfully released LOT HOLD for LOT-" + lotId + " ;" + releaseReasonCode);
            return true;
        } else {
            log.warn("LOT-" + lotId + "; unable to release lot hold. Reason code: " + res.strResult.reasonText);
            return false;
        }
    }

    /**
     * Cancels every future hold the inquiry lists for the lot in one request, with the fixed id
     * "All" and memo "cancel". Success is an exactly empty reasonText.
     */
    public boolean releaseFutureLotHold(String lotId, String reason) {

        pptFutureHoldListAttributes_struct[] futureHoldList_array;
        pptFutureHoldSearchKey_struct futureHoldSearchKeyReceive;

        //prepare futureHoldlotListReceive object
        pptLotInfoInqResult_struct lotInfoInqResult = getLotInfo(lotId);

        //call the constructor of the futureHoldSearchKeyReceive
        futureHoldSearchKeyReceive = new pptFutureHoldSearchKey_struct(id(lotId), "", id(""), id(""), id(""), "", id(""), "", "", lotInfoInqResult.siInfo);

        int maxHoldCount = 100;

        //Invoke Future Hold List Inquiry to get list of executed Lot Hold List from corresponding connection
        futureHoldList_array = siViewConn.TxFutureHoldListByKeyInq(user, futureHoldSearchKeyReceive, maxHoldCount).strFutureHoldListAttributes;

        // Each future hold becomes a hold request carrying its own type, reason, user, operation
        // name, route, operation number, related lot, memo and siInfo, in the constructor's
        // argument order.
        pptHoldReq_struct[] holdReqs = new pptHoldReq_struct[futureHoldList_array.length];

        for (int fhold = 0; fhold < futureHoldList_array.length; fhold++) {
            //call the constructor with required param
            holdReqs[fhold] = new pptHoldReq_struct(futureHoldList_array[fhold].holdType,
                    futureHoldList_array[fhold].reasonCodeID,
                    futureHoldList_array[fhold].userID,
                    futureHoldList_array[fhold].operationName,
                    futureHoldList_array[fhold].routeID,
                    futureHoldList_array[fhold].operationNumber,
                    futureHoldList_array[fhold].relatedLotID,
                    futureHoldList_array[fhold].claimMemo,
                    futureHoldList_array[fhold].siInfo);

        }

        //Cancel futureHoldlotRequest
        pptBaseResult_struct res = siViewConn.TxFutureHoldCancelReq(user, id(lotId), id("All"), "cancel", holdReqs);

        if ("".equals(res.strResult.reasonText)) {
            log.info("LOT-" + lotId + " is put on future hold with reason code: " + reason);
            return true;
        } else {
            log.warn("LOT-" + lotId + "; unable to put this lot on future hold. Reason code: " + res.strResult.reasonText);
            return false;
        }
    }

    /**
     * True when the future-hold inquiry returns at least one entry, using the same search key and
     * count argument as releaseFutureLotHold.
     */
    public boolean getFutureLotStatus(String lotId) {

        pptFutureHoldListAttributes_struct[] futureHoldList_array;
        pptFutureHoldSearchKey_struct futureHoldSearchKeyReceive;

        //prepare futureHoldlotListReceive object
        pptLotInfoInqResult_struct lotInfoInqResult = getLotInfo(lotId);

        //call the constructor of the futureHoldSearchKeyReceive
        futureHoldSearchKeyReceive = new pptFutureHoldSearchKey_struct(id(lotId), "", id(""), id(""), id(""), "", id(""), "", "", lotInfoInqResult.siInfo);

        int maxHoldCount = 100;

        //Invoke Future Hold List Inquiry to get list of executed Lot Hold List from corresponding connection
        futureHoldList_array = siViewConn.TxFutureHoldListByKeyInq(user, futureHoldSearchKeyReceive, maxHoldCount).strFutureHoldListAttributes;

        if (futureHoldList_array.length != 0) {
            return true;
        }
        return false;
    }

    /**
     * Moves the lot one step forward on its route. It finds the lot's current operation name in
     * the route operation list, then sends a locate request to the following entry.
     */
    public boolean moveLotToNextStep(String lotId) {

        int currentOperation, nextOperation;
        log.info("Move LOT-" + lotId + " to next step");

        lotId = lotId.trim();
        //invoke lot information inquiry to get lot specific information
        pptLotInfoInqResult_struct lotInfoInqResult = getLotInfo(lotId);

        //Get operation name list of given lot for given routeID
        pptRouteOperationListInqResult_struct opListInqResultReceive;

        opListInqResultReceive = siViewConn.TxRouteOperationListForLotInq(user, id(lotId));

        // The name match ignores case and stops at the first hit, so a name that appears twice
        // resolves to its earlier position.
        for (currentOperation = 0; currentOperation < opListInqResultReceive.strOperationNameAttributes.length; currentOperation++) {
            if (lotInfoInqResult.strLotInfo[0].strLotOperationInfo.operationName.equalsIgnoreCase(opListInqResultReceive.strOperationNameAttributes[currentOperation].operationName)) {
                break;
            }
        }

        // The loop finishing without a match leaves the index equal to the length.
        if (currentOperation == opListInqResultReceive.strOperationNameAttributes.length - 1) {
            log.warn("Lot is at last operation step. Cannot move this to next step");
            return false;
        } else if (currentOperation >= opListInqResultReceive.strOperationNameAttributes.length) {
            log.warn("current operation step could not be found. Cannot move this to next step");
            return false;
        } else {
            // The pre-increment also changes currentOperation, but only nextOperation is read
            // afterwards.
            nextOperation = ++currentOperation;
        }

        // Locates from the lot's current route and operation number to the chosen entry's route,
        // operation and process reference, with skip count 0 and a fixed comment. Success is an
        // exactly empty reasonText.
        pptBaseResult_struct res = siViewConn.TxOpeLocateReq(
                user, true, id(lotId),
                // routeID
                lotInfoInqResult.strLotInfo[0].strLotOperationInfo.routeID,
                // operationNumber
                lotInfoInqResult.strLotInfo[0].strLotOperationInfo.operationNumber,
                // destinationRouteID
                opListInqResultReceive.strOperationNameAttributes[nextOperation].routeID,
                // destinationOperationID
                opListInqResultReceive.strOperationNameAttributes[nextOperation].operationID,
                // destinationOperationNumber
                opListInqResultReceive.strOperationNameAttributes[nextOperation].operationNumber,
                // startRef
                opListInqResultReceive.strOperationNameAttributes[nextOperation].processRef,
                // skipCount
                0,
                // operationComment
                "Test");

        if ("".equals(res.strResult.reasonText)) {
            log.info("LOT-" + lotId + " is moved to next operation step");
            return true;
        } else {
            log.warn("LOT-" + lotId + "; unable to move lot to next operation step. Reason code: " + res.strResult.reasonText);
            return false;
        }

    }

    /**
     * Mirror of moveLotToNextStep that targets the preceding entry of the route operation list.
     */
    public boolean moveLotToPreviousStep(String lotId) {

        int currentOperation, previousOperation;
        log.info("Move LOT-" + lotId + " to previous step");

        lotId = lotId.trim();
        //invoke lot information inquiry to get lot specific information
        pptLotInfoInqResult_struct lotInfoInqResult = getLotInfo(lotId);

        //Get operation name list of given lot for given routeID
        pptRouteOperationListInqResult_struct opListInqResultReceive;

        opListInqResultReceive = siViewConn.TxRouteOperationListForLotInq(user, id(lotId));

        for (currentOperation = 0; currentOperation < opListInqResultReceive.strOperationNameAttributes.length; currentOperation++) {
            if (lotInfoInqResult.strLotInfo[0].strLotOperationInfo.operationName.equalsIgnoreCase(opListInqResultReceive.strOperationNameAttributes[currentOperation].operationName)) {
                break;
            }
        }

        // A current operation that is not found leaves the index equal to the length.
        if (currentOperation == 0) {
            log.warn("Lot is at first operation step. Cannot move this to previous step");
            return false;
        } else if (currentOperation >= opListInqResultReceive.strOperationNameAttributes.length) {
            log.warn("current operation step could not be found. Cannot move this to previous step");
            return false;
        } else {
            previousOperation = --currentOperation;
        }

        pptBaseResult_struct res = siViewConn.TxOpeLocateReq(
                user, true, id(lotId),
                // routeID
                lotInfoInqResult.strLotInfo[0].strLotOperationInfo.routeID,
                // operationNumber
                lotInfoInqResult.strLotInfo[0].strLotOperationInfo.operationNumber,
                // destinationRouteID
                opListInqResultReceive.strOperationNameAttributes[previousOperation].routeID,
                // destinationOperationID
                opListInqResultReceive.strOperationNameAttributes[previousOperation].operationID,
                // destinationOperationNumber
                opListInqResultReceive.strOperationNameAttributes[previousOperation].operationNumber,
                // startRef
                opListInqResultReceive.strOperationNameAttributes[previousOperation].processRef,
                // skipCount
                0,
                // operationComment
                "Test");

        if ("".equals(res.strResult.reasonText)) {
            log.info("LOT-" + lotId + " is moved to previous operation step");
            return true;
        } else {
            log.warn("LOT-" + lotId + "; unable to move lot to previous operation step. Reason code: " + res.strResult.reasonText);
            return false;
        }

    }

    /**
     * Moves the lot to the first route operation named operationName, ignoring case. If the lot is
     * held, its holds and future holds are released first and the release results are ignored.
     * After a successful locate, a LotHold status triggers one more release.
     */
    public boolean moveLotToOperationStep(String lotId, String operationName) {

        int currentOperation;

        String lotStatus = getLotStatus(lotId);
        // Uses lotId as passed; trimming happens only afterwards.
        if (lotStatus.equalsIgnoreCase(LOT_HOLD) || lotStatus.equalsIgnoreCase(LOT_ON_HOLD)) {
            releaseLotHold(lotId, "ALL");
            releaseFutureLotHold(lotId, "ALL");
        }

        log.info("Move LOT-" + lotId + " to operation step: " + operationName);

        lotId = lotId.trim();
        //invoke lot information inquiry to get lot specific information
        pptLotInfoInqResult_struct lotInfoInqResult = getLotInfo(lotId);

        //Get operation name list of given lot for given routeID
        pptRouteOperationListInqResult_struct opListInqResultReceive;

        opListInqResultReceive = siViewConn.TxRouteOperationListForLotInq(user, id(lotId));

        // If no operation has the given name, the index ends at the length.
        for (currentOperation = 0; currentOperation < opListInqResultReceive.strOperationNameAttributes.length; currentOperation++) {
            if (operationName.equalsIgnoreCase(opListInqResultReceive.strOperationNameAttributes[currentOperation].operationName)) {
                break;
            }
        }
        // The lot's current position plays no part here, so any named operation, including the
        // current one, is a valid target.
        if (currentOperation == opListInqResultReceive.strOperationNameAttributes.length) {
            log.warn("operation step " + operationName + " could not be found. Cannot move this lot");
            return false;
        }

        pptBaseResult_struct res = siViewConn.TxOpeLocateReq(
                user, true, id(lotId),
                // routeID
                lotInfoInqResult.strLotInfo[0].strLotOperationInfo.routeID,
                // operationNumber
                lotInfoInqResult.strLotInfo[0].strLotOperationInfo.operationNumber,
                // destinationRouteID
                opListInqResultReceive.strOperationNameAttributes[currentOperation].routeID,
                // destinationOperationID
                opListInqResultReceive.strOperationNameAttributes[currentOperation].operationID,
                // destinationOperationNumber
                opListInqResultReceive.strOperationNameAttributes[currentOperation].operationNumber,
                // startRef
                opListInqResultReceive.strOperationNameAttributes[currentOperation].processRef,
                // skipCount
                0,
                // operationComment
                "Test");

        if ("".equals(res.strResult.reasonText)) {
            log.info("LOT-" + lotId + " is moved to operation step: " + operationName);
            // Only the LotHold status is rechecked here, not ONHOLD.
            if (getLotStatus(lotId).equalsIgnoreCase(LOT_HOLD)) {
                releaseLotHold(lotId, "ALL");
            }
            return true;
        } else {
            log.warn("LOT-" + lotId + "; unable to move lot to next operation step. Reason code: " + res.strResult.reasonText);
            return false;
        }
    }

    /**
     * Returns the value of the first user parameter named parameterName, ignoring case, for the
     * trimmed object type and id. An empty value and a missing parameter both return "EMPTY", so
     * callers cannot tell them apart.
     */
    public String getScriptParameter(String objectType, String objectId, String parameterName) {

        pptUserParameterValueInqResult_struct res = siViewConn.TxUserParameterValueInq(user, objectType.trim(), objectId.trim());

        if (res.parameters.length > 0) {
            for (pptUserParameterValue_struct it : res.parameters) {
                if (it.parameterName.equalsIgnoreCase(parameterName.trim())) {
                    if (it.value.isEmpty()) {
                        return "EMPTY";
                    } else {
                        return it.value;
                    }
                }
            }
        }
        log.warn("No script parameters are available....");
        return "EMPTY";
    }

    /**
     * Sends one chamber status entry with trimmed chamber and status ids and siInfo from a
     * privilege inquiry; true when the return code is "0".
     */
    public boolean changeChamberStatus(String equipment, String chamber, String chamberStatus) {
        pptEqpChamberStatus_struct list[] = {new pptEqpChamberStatus_struct(id(chamber.trim()), id(chamberStatus.trim()), getSiInfo())};
        pptBaseResult_struct res = siViewConn.TxChamberStatusChangeReq(user, id(equipment.trim()), list, "");
        return res.strResult.returnCode.equalsIgnoreCase("0");
    }


    /**
     * Applies one operation mode to every port the equipment reports, copying each port's group,
     * id, usage and siInfo. The mode is built from modeId with the fixed text "automation" and the
     * equipment's siInfo, and all port entries share that one mode object.
     */
    public boolean changeEquipmentMode(String equipment, String modeId) {
        log.debug("Change Equipment mode for " + equipment);
        pptEqpInfoInqResult_struct equipmentInfo = getEquipmentInfo(equipment);
        // An equipment that reports no ports produces an empty mode array, which is still sent.
        pptEqpPortStatus_struct[] eqpPortStatus = equipmentInfo.equipmentPortInfo.strEqpPortStatus;
        pptOperationMode_struct newMode = new pptOperationMode_struct(id(modeId), "", "", "", "", "", "automation", equipmentInfo.siInfo);
        pptPortOperationMode_struct[] modes = new pptPortOperationMode_struct[eqpPortStatus.length];
        int cnt = 0;
        for (pptEqpPortStatus_struct status : eqpPortStatus) {
            pptPortOperationMode_struct mode = new pptPortOperationMode_struct();
            mode.portGroup = status.portGroup;
            mode.portID = status.portID;
            mode.portUsage = status.portUsage;
            mode.strOperationMode = newMode;
            modes[cnt++] = mode;
            mode.siInfo = status.siInfo;
        }
        // Success is any message text containing "Normal end.", a looser test than the exact match
        // the inhibit methods use.
        boolean result = siViewConn.TxEqpModeChangeReq(user, id(equipment), modes, false, false, "").strResult.messageText.contains("Normal end.");
        if (result) {
            log.debug("Mode Successfully changed");
            return true;
        } else {
            log.debug("Mode not changed");
            return false;
        }

    }

    /**
     * Joins the port identifiers with commas. The loop prefixes each with a comma and replaceFirst
     * drops the leading one, so ports P1 and P2 give ",P1,P2" and then "P1,P2". No ports give "".
     */
    public String getEquipmentPorts(String equipment) {
        String value = "";
        pptEqpInfoInqResult_struct eqpInfo = getEquipmentInfo(equipment);
        pptEqpPortStatus_struct[] eqpPortStatus = eqpInfo.equipmentPortInfo.strEqpPortStatus;
        for (pptEqpPortStatus_struct port : eqpPortStatus) {
            value += "," + port.portID.identifier;
        }
        log.debug("Getting equipment ports" + equipment);
        return value.replaceFirst(",", "");

    }

    /**
     * Looks up the history of the lot's first listed history operation and returns true for a
     * requeue entry that meets two tests. Its timestamp must pass Helper.verifyDateTime against
     * timeStamp with pattern yyyy-MM-dd-HH.mm.ss, and its user id must equal user ignoring case.
     * Any exception, including one from an empty operation list, returns false.
     */
    public boolean verifyLotRequeueStatus(String lotId, String timeStamp, String user) {

        Helper hp = Helper.getHelperInstance();

        try {
            // this.user names the shared login user, because the parameter user shadows the field
            // and only holds the id to match; 300 is passed as the second argument.
            pptLotOperationListFromHistoryInqResult_struct result = siViewConn.TxLotOperationListFromHistoryInq(this.user, 300, id(lotId));
            // The operation number of the first listed entry is sent in two argument slots, one on
            // each side of its operation pass value.
            pptOperationHisInfo_struct[] his = siViewConn.TxOperationHistoryInq(this.user, id(lotId),
                    result.strOperationNameAttributes[0].routeID,
                    result.strOperationNameAttributes[0].operationID,
                    result.strOperationNameAttributes[0].operationNumber.toString(),
                    result.strOperationNameAttributes[0].operationPass.toString(),
                    result.strOperationNameAttributes[0].operationNumber.toString(),
                    true).strOperationHisInfo;

            for (pptOperationHisInfo_struct hs : his) {
                if (hs.operationCategory.equalsIgnoreCase("requeue") && hp.verifyDateTime(timeStamp, hs.reportTimeStamp, "yyyy-MM-dd-HH.mm.ss") && (hs.userID.compareToIgnoreCase(user) == 0)) {
                    log.info(hs.operationCategory + " :" + hs.reportTimeStamp + " :" + hs.routeID + " :" + hs.operationID + " :" + hs.operationNumber + " :" + hs.operationName + " :" +
                            hs.userID + " :" + hs.cassetteID);
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            log.error("Exception occured while executing verifyLotRequeueStatus: " + e.getMessage());
            return false;
        }

    }

    /**
     * Sends one user parameter change for object type Lot: changeType 1, the given name, data type
     * and value, an empty key and description, valueFlag false and fresh siInfo. Returns true when
     * the return code is "0".
     */
    public boolean addLotScriptParam(String lotId, String parameterName, String dataType, String value) throws Exception {

        pptUserParameterValue_struct[] parameters;
        pptUserParameterValue_struct param = new pptUserParameterValue_struct();
        parameters = new pptUserParameterValue_struct[1];

        param.changeType = 1;
        param.parameterName = parameterName;
        param.dataType = dataType;
        param.keyValue = "";
        param.value = value;
        param.valueFlag = false;
        param.description = "";
        param.siInfo = getSiInfo();
        parameters[0] = param;
        pptBaseResult_struct result = siViewConn.TxUserParameterValueChangeReq(user, "Lot", lotId, parameters);

        if (result.strResult.returnCode.equalsIgnoreCase("0")) {
            log.debug("Adding Lot Script Param done");
            return true;
        } else {
            log.debug("Not able to add script param");
            return false;
        }
    }

    /**
     * Lists process holds on the route, with the other search fields empty and 10 passed as the
     * count argument. Returns true for the first hold of type ProcessHold that has the execution
     * hold flag set and a reason id exactly equal to reason, compared case-sensitively.
     */
    public boolean verifyProcessHoldStatus(String routeId, String reason) {


        pptProcessHoldSearchKey_struct search = new pptProcessHoldSearchKey_struct();
        search.routeID = id(routeId);
        search.userID = id("");
        search.operationNumber = "";
        search.holdType = "";
        search.productID = id("");
        search.siInfo = getSiInfo();

        pptProcHoldListAttributes_struct[] holdAttributes = siViewConn.TxProcessHoldListInq(user, search, 10).strProcHoldListAttributes;

        for (pptProcHoldListAttributes_struct attribute : holdAttributes) {
            if (attribute.holdType.equalsIgnoreCase("ProcessHold") && attribute.withExecHoldFlag && attribute.reasonCodeID.identifier.equals(reason)) {
                log.debug("Process is in hold state");
                return true;
            }
        }
        log.debug("Process not found");
        return false;
    }

    /**
     * Requests a ProcessHold on the route at operationNumber for productId, with an empty id in
     * the slot before the product and a fixed memo; true when the return code is "0".
     */
    public boolean setRouteHold(String routeId, String productId, String operationNumber) {

        pptBaseResult_struct result = siViewConn.TxProcessHoldReq(user, "ProcessHold", id(routeId), operationNumber, id(""), id(productId), true, "Hold Process");
        if (result.strResult.returnCode.equalsIgnoreCase("0")) {
            log.debug(routeId + " is hold");
            return true;
        } else {
            log.debug(routeId + " is not hold");
            return false;
        }
    }

    /**
     * Cancels only the first matching process hold, using release reason "X-FG". True means the
     * cancel request succeeded.
     */
    public boolean getRouteHoldRelease(String routeId, String reason) {


        // Same search as verifyProcessHoldStatus: route only, 10 as the count argument.
        pptProcessHoldSearchKey_struct search = new pptProcessHoldSearchKey_struct();
        search.routeID = id(routeId);
        search.userID = id("");
        search.operationNumber = "";
        search.holdType = "";
        search.productID = id("");
        search.siInfo = getSiInfo();

        pptProcHoldListAttributes_struct[] holdAttributes = siViewConn.TxProcessHoldListInq(user, search, 10).strProcHoldListAttributes;

        for (pptProcHoldListAttributes_struct attribute : holdAttributes) {
            if (attribute.holdType.equalsIgnoreCase("ProcessHold") && attribute.withExecHoldFlag && attribute.reasonCodeID.identifier.equals(reason)) {
                // The cancel request echoes the matched hold's type, route, operation number,
                // product and reason id, so it targets exactly that hold.
                pptBaseResult_struct result = siViewConn.TxProcessHoldCancelReq(user, attribute.holdType, attribute.routeID, attribute.operationNumber, attribute.productID, attribute.reasonCodeID, id("X-FG"), false, "Releasing Process");
                log.debug(routeId + " hold release return code: " + result.strResult.returnCode);
                return result.strResult.returnCode.equalsIgnoreCase("0");
            }
        }
        log.debug(routeId + " is not found");
        return false;
    }

    /**
     * Returns a field of the route's process holds that are of type ProcessHold, have the
     * execution hold flag set and pass Helper.verifyDateTime against timeStamp. Each match
     * overwrites the value, so the last match in list order wins. No match returns "", and an
     * unknown parameter name returns "EMPTY".
     */
    public String getRouteHoldDetails(String routeId, String timeStamp, String parameter) {

        String value = "";
        Helper hp = Helper.getHelperInstance();
        pptProcessHoldSearchKey_struct search = new pptProcessHoldSearchKey_struct();
        search.routeID = id(routeId);
        search.userID = id("");
        search.operationNumber = "";
        search.holdType = "";
        search.productID = id("");
        search.siInfo = getSiInfo();

        pptProcHoldListAttributes_struct[] holdAttributes = siViewConn.TxProcessHoldListInq(user, search, 10).strProcHoldListAttributes;

        for (pptProcHoldListAttributes_struct attribute : holdAttributes) {
            if (!(attribute.holdType.equalsIgnoreCase("ProcessHold") && attribute.withExecHoldFlag && hp.verifyDateTime(timeStamp, attribute.reportTimeStamp, "yyyy-MM-dd-HH.mm.ss"))) {
                continue;
            }
            SIVIEW s;
            try {
                // The name is normalized again for each matching hold inside the loop; a null
                // parameter falls back to DEFAULT through the catch.
                s = SIVIEW.valueOf(parameter.replaceAll(" ", "").toUpperCase().trim());
            } catch (Exception e) {
                s = SIVIEW.DEFAULT;
            }
            switch (s) {
                case PRODUCTID:
                    value = attribute.productID.identifier;
                    break;
                case USERID:
                    value = attribute.userID.identifier;
                    break;
                case ROUTEID:
                    value = attribute.routeID.identifier;
                    break;
                case OPERNO:
                    value = attribute.operationNumber;
                    break;
                case TIMESTAMP:
                    value = attribute.reportTimeStamp;
                    break;
                case REASONCD:
                    value = attribute.reasonCodeID.identifier;
                    break;
                case HOLDTP:
                    value = attribute.holdType;
                    break;
                case EXECHOLD:
                    value = attribute.withExecHoldFlag ? "Hold" : "Not Hold";
                    break;
                default:
                    value = "EMPTY";
                    break;
            }
        }

        log.debug(routeId + parameter + " is :" + value);
        return value;
    }

    /**
     * Reports the new status, then confirms it with a candidate status inquiry whose current
     * status code must equal status ignoring case. The && skips the confirming inquiry when the
     * change already failed.
     */
    public boolean setEqupStatus(String equipmentId, String status) {
        pptBaseResult_struct res = siViewConn.TxEqpStatusChangeRpt(user, id(equipmentId), id(status), "Status Changed");
        boolean returnVal = res.strResult.returnCode.equalsIgnoreCase("0") && siViewConn.TxCandidateEqpStatusInq(user, id(equipmentId), true).currentStatusCode.identifier.equalsIgnoreCase(status);
        if (returnVal) {
            log.debug(equipmentId + " status changed successfully " + status);
            return true;
        } else {
            log.debug(equipmentId + " status not changed to " + status);
            return false;
        }
    }

    /**
     * Builds a start-cassette request for the lot and sends an arrival notification. Returns
     * whether the request succeeded.
     */
    public boolean verifyLotReserved(String lotId, String equipmentId) {

        // Lot inquiry with every flag true except the last.
        objectIdentifier_struct[] lotData = {id(lotId)};

        pptLotInfoInqResult_struct lotInfoInqResult = siViewConn.TxLotInfoInq(user, lotData, true, true, true, true, true, true, true, true, true, true, true, true, true, true, false);


        if (lotInfoInqResult.strResult.returnCode == "") {
            log.debug("successfully retrieved lot information for LOT: " + lotId);
        } else {
            log.error("unable to retrieve lot information for LOT: " + lotId + " Reason code: " + lotInfoInqResult.strResult.returnCode);
        }

        // Builds a start-cassette request holding exactly one lot: its id, lot and sub-lot types,
        // logical recipe, product, and current route, operation id and operation number.
        pptStartCassette_struct staCaInfo[] = new pptStartCassette_struct[1];
        staCaInfo[0] = new pptStartCassette_struct();

        staCaInfo[0].strLotInCassette = new pptLotInCassette_struct[1];
        staCaInfo[0].strLotInCassette[0] = new pptLotInCassette_struct();

        staCaInfo[0].strLotInCassette[0].lotID = lotInfoInqResult.strLotInfo[0].strLotBasicInfo.lotID;
        staCaInfo[0].strLotInCassette[0].lotType = lotInfoInqResult.strLotInfo[0].strLotBasicInfo.lotType;
        staCaInfo[0].strLotInCassette[0].subLotType = lotInfoInqResult.strLotInfo[0].strLotBasicInfo.subLotType;

        staCaInfo[0].strLotInCassette[0].strStartRecipe = new pptStartRecipe_struct();

        staCaInfo[0].strLotInCassette[0].strStartRecipe.logicalRecipeID = lotInfoInqResult.strLotInfo[0].strLotRecipeInfo.logicalRecipeID;

        staCaInfo[0].strLotInCassette[0].strStartRecipe.strStartReticle = new pptStartReticle_struct[1];

        staCaInfo[0].strLotInCassette[0].strStartRecipe.strStartFixture = new pptStartFixture_struct[1];

        staCaInfo[0].strLotInCassette[0].strStartRecipe.strDCDef = new pptDCDef_struct[1];

        // One wafer entry, with wafer id and slot number, is created per entry of the cassette
        // wafer map; an empty map gives an empty wafer array.
        int numberOfWafers = lotInfoInqResult.strWaferMapInCassetteInfo.length;
        staCaInfo[0].strLotInCassette[0].strLotWafer = new pptLotWafer_struct[numberOfWafers];

        for (int cnt = 0; cnt < numberOfWafers; cnt++) {
            staCaInfo[0].strLotInCassette[0].strLotWafer[cnt] = new pptLotWafer_struct();
            staCaInfo[0].strLotInCassette[0].strLotWafer[cnt].waferID = lotInfoInqResult.strWaferMapInCassetteInfo[cnt].waferID;
            staCaInfo[0].strLotInCassette[0].strLotWafer[cnt].slotNumber = lotInfoInqResult.strWaferMapInCassetteInfo[cnt].slotNumber;
        }

        staCaInfo[0].strLotInCassette[0].productID = lotInfoInqResult.strLotInfo[0].strLotProductInfo.productID;

        staCaInfo[0].strLotInCassette[0].strStartOperationInfo = new pptStartOperationInfo_struct();
        staCaInfo[0].strLotInCassette[0].strStartOperationInfo.routeID = lotInfoInqResult.strLotInfo[0].strLotOperationInfo.routeID;
        staCaInfo[0].strLotInCassette[0].strStartOperationInfo.operationID = lotInfoInqResult.strLotInfo[0].strLotOperationInfo.operationID;
        staCaInfo[0].strLotInCassette[0].strStartOperationInfo.operationNumber = lotInfoInqResult.strLotInfo[0].strLotOperationInfo.operationNumber;


        //Invoke Arrival Carrier Notification
        pptBaseResult_struct result = siViewConn.TxArrivalCarrierNotificationForInternalBufferReq(user, id(equipmentId), "", null, staCaInfo, "");

        // True only for return code "0" from the arrival notification; the lot inquiry's own
        // outcome is only logged.
        return result.strResult.returnCode.equalsIgnoreCase("0");
    }

    public static void main(String args[]) throws ParseException {
        try {
            String lotId = "UXYK36013.000";
            String operation = "WET Dispo";
            SiView siView = new SiView();
            siView.moveLotToOperationStep(lotId, operation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Attribute names accepted by the lookup methods after spaces are removed and the text is
     * upper-cased. DEFAULT is the fallback for names that valueOf rejects. Each method handles
     * only its own subset, so a valid constant outside that subset takes the method's default
     * branch.
     */
    private enum SIVIEW {
        CANCELABLE, CARRIERCHANGE, CHAMBER, CHAMBERID, CLAIMMEMO, COMMENT, CONTROLWAFER, DEFAULT, DESCRIPTION, DUMMYBANK, ENDTIME, ENTITY, EQPCATEGORY, EQPOWNER, EQPTOEQP, EXTERNALPRIORITY, HOLDTIMING, HOLDTRIGGER, HOLDTYPE, INHIBIT, INTERNALPRIORITY, LASTCHANGETIME, LASTRECIPE, LOTID, LOTSTATUS, LOTTYPE, MAXCOUNTOFFLOWBATCH, MEMO, MONITORBANK, MONITORCREATION, OPERATIONNAME, OPERATIONNUMBER, OWNER, OWNERID, PRIORITY, PRIORITYCLASS, PRODUCTWAFER, REASONCODE, REASONCODEID, REASONDESC, REASONDESCRIPTION, RECIPE, REGISTRATIONTIME, RELATEDLOT, RELATEDLOTID, REPORTTIMESTAMP, RESERVEDCONTROLJOB, RESERVEDFLOWBATCH, RESPONSIBLEOPERATIONMARK, RESPONSIBLEOPERATIONNUMBER, RESPONSIBLEROUTEID, RETICLE, RETICLEUSE, ROUTE, ROUTEID, SIINFO, SLMCAPABILITY, SLMSWITCH, SPECIALCONTROL, STARTTIME, STATUS, STATUSDESCRIPTION, STATUSNAME, SUBLOTTYPE, BANKID, SUBSTATUS, TAKEINOUT, TCSRESOURCE, TOTALWAFER, USERNAME, WORKAREA, PRODUCTID, PRODUCTGROUP, MFGLAYER, TECHCODE, RETICLESET, OPERNO, TIMESTAMP, REASONCD, USERID, HOLDTP, EXECHOLD
    }

}
