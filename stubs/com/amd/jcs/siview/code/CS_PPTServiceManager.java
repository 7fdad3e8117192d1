// Stand-in for the MES behind the CORBA interface CS_PPTServiceManager, served in memory: a small fab
// (lots on routes, equipment with chambers and ports, reticles, recipes, holds, inhibits, user
// parameters, lot history) loaded once from stubs/siview-fab.txt (format at its top). Requests change
// it, so that the next inquiry shows the change. An unknown lot or entity gets return code 1001 and
// "... not found", a request the lot's state forbids 1002; success is return code 0, message
// "0000000I:Normal end." and an empty reason text. Results are copies, as a remote call hands back.
package com.amd.jcs.siview.code;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;

public final class CS_PPTServiceManager {
	static final String DATA_FILE = "./stubs/siview-fab.txt";
	private static final String NOT_FOUND = "1001";
	private static final String REFUSED = "1002";
	private static final String ON_HOLD = "ONHOLD";
	private static final String WAITING = "Waiting";

	private final Any siInfo = ORB.init().create_any();
	private final Map<String, String[]> statuses = new HashMap<>(); // status code -> its data line
	private final Set<String> operationModes = new HashSet<>();
	private final Set<String> entities = new HashSet<>(); // key(class, id) of every known object
	private final Map<String, List<pptOperationNameAttributes_struct>> routes = new LinkedHashMap<>();
	private final Map<String, pptLotInfo_struct> lots = new LinkedHashMap<>();
	private final Map<String, pptEqpInfoInqResult_struct> eqps = new LinkedHashMap<>();
	private final List<pptEntityInhibitInfo_struct> inhibits = new ArrayList<>();
	private final Map<String, List<pptLotHoldListAttributes_struct>> holds = new HashMap<>();
	private final List<pptFutureHoldListAttributes_struct> futureHolds = new ArrayList<>();
	private final List<pptProcHoldListAttributes_struct> processHolds = new ArrayList<>();
	private final Map<String, List<pptUserParameterValue_struct>> params = new HashMap<>();
	private final Map<String, List<pptOperationHisInfo_struct>> history = new HashMap<>();

	CS_PPTServiceManager(String file) {
		List<String> lines;
		try {
			lines = Files.readAllLines(Paths.get(file));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		for (String line : lines) {
			if (line.isBlank() || line.startsWith("#")) {
				continue;
			}
			String[] f = line.split("\\|", -1);
			switch (f[0]) {
				case "status":
					statuses.put(f[1], f);
					break;
				case "mode":
					operationModes.add(f[1]);
					break;
				case "entity":
					entities.add(key(f[1], f[2]));
					break;
				case "route":
					loadOperation(f);
					break;
				case "lot":
					loadLot(f);
					break;
				case "eqp":
					loadEquipment(f);
					break;
				case "chamber":
					loadChamber(f);
					break;
				case "port":
					loadPort(f);
					break;
				case "inhibit":
					String[] classes = f[1].split("\\+"), ids = f[2].split("\\+");
					pptEntityIdentifier_struct[] entity = new pptEntityIdentifier_struct[classes.length];
					for (int i = 0; i < classes.length; i++)
						entity[i] = new pptEntityIdentifier_struct(classes[i], id(ids[i]), f[3], siInfo);
					inhibit(new pptEntityInhibitAttributes_struct(entity, new String[0], "", "", f[4], f[6], f[7], id(f[5]), "", siInfo));
					break;
				case "futurehold":
					loadFutureHold(f);
					break;
				case "param":
					pptUserParameterValue_struct p = blank(pptUserParameterValue_struct.class);
					p.parameterName = f[3];
					p.dataType = f[4];
					p.value = f[5];
					p.valueFlag = true;
					params(f[1], f[2]).add(p);
					break;
				case "history":
					loadHistory(f);
					break;
				default:
					throw new IllegalArgumentException("unknown line in " + file + ": " + line);
			}
		}
	}

	// ---- loading (line formats: see the data file)

	private void loadOperation(String[] f) {
		pptOperationNameAttributes_struct o = blank(pptOperationNameAttributes_struct.class);
		o.routeID = id(f[1]);
		o.operationNumber = f[2];
		o.operationID = id(f[3]);
		o.operationName = f[4];
		routes.computeIfAbsent(f[1], r -> new ArrayList<>()).add(o);
		entities.add(key("Route", f[1]));
	}

	private void loadLot(String[] f) {
		pptLotInfo_struct l = blank(pptLotInfo_struct.class);
		pptLotBasicInfo_struct b = l.strLotBasicInfo;
		b.lotID = id(f[1]);
		b.lotStatus = f[2];
		b.lotType = f[3];
		b.subLotType = f[4];
		b.priorityClass = f[5];
		b.internalPriority = f[6];
		b.externalPriority = f[7];
		b.totalWaferCount = Integer.parseInt(f[8]);
		b.productWaferCount = Integer.parseInt(f[9]);
		b.controlWaferCount = Integer.parseInt(f[10]);
		b.bankID = id(f[11]);
		pptLotProductInfo_struct p = l.strLotProductInfo;
		p.productID = id(f[12]);
		p.productGroupID = id(f[13]);
		p.manufacturingLayer = f[14];
		p.technologyCode = f[15];
		p.reticleSetID = f[16];
		l.strLotRecipeInfo.logicalRecipeID = id(f[17]);
		locate(l, operation(f[18], f[19]));
		lots.put(f[1], l);
		entities.add(key("Lot", f[1]));
	}

	private void loadEquipment(String[] f) {
		pptEqpInfoInqResult_struct e = blank(pptEqpInfoInqResult_struct.class);
		setStatus(e.equipmentStatusInfo, statuses.get(f[2]));
		e.equipmentStatusInfo.lastRecipeID = id(f[3]);
		e.equipmentStatusInfo.reservedFlowBatchID = id(f[4]);
		pptEqpBrInfo_struct br = e.equipmentBRInfo;
		br.workArea = id(f[5]);
		br.equipmentOwner = f[6];
		br.TCSResourceName = f[7];
		br.equipmentCategory = f[8];
		br.monitorBank = id(f[9]);
		br.dummyBank = id(f[10]);
		br.specialControl = f[11].split(",");
		br.reticleUseFlag = "Y".equals(f[12]);
		br.eqpToEqpTransferFlag = "Y".equals(f[13]);
		br.cassetteChangeFlag = "Y".equals(f[14]);
		br.monitorCreationFlag = "Y".equals(f[15]);
		br.takeInOutTransferFlag = "Y".equals(f[16]);
		eqps.put(f[1], e);
		entities.add(key("Equipment", f[1]));
		entities.add(key("Chamber", f[1]));
	}

	private void loadChamber(String[] f) {
		pptEqpChamberInfo_struct chambers = eqps.get(f[1]).equipmentChamberInfo;
		pptEqpChamberStatusInfo_struct c = blank(pptEqpChamberStatusInfo_struct.class);
		c.chamberID = id(f[2]);
		setStatus(c, statuses.get(f[3]));
		chambers.strEqpChamberStatus = append(chambers.strEqpChamberStatus, c);
	}

	private void loadPort(String[] f) {
		pptEqpPortInfo_struct ports = eqps.get(f[1]).equipmentPortInfo;
		pptEqpPortStatus_struct p = blank(pptEqpPortStatus_struct.class);
		p.portID = id(f[2]);
		p.portGroup = f[3];
		p.portUsage = f[4];
		p.operationMode = id(f[5]);
		ports.strEqpPortStatus = append(ports.strEqpPortStatus, p);
	}

	private void loadFutureHold(String[] f) {
		pptFutureHoldListAttributes_struct h = blank(pptFutureHoldListAttributes_struct.class);
		h.lotID = id(f[1]);
		h.holdType = f[2];
		h.reasonCodeID = id(f[3]);
		h.reasonCodeDescription = f[4];
		h.routeID = id(f[5]);
		h.operationNumber = f[6];
		h.operationName = operation(f[5], f[6]).operationName;
		h.userID = id(f[7]);
		h.userName = f[8];
		h.claimMemo = f[9];
		h.reportTimeStamp = now();
		h.cancelableFlag = true;
		futureHolds.add(h);
	}

	private void loadHistory(String[] f) {
		pptOperationNameAttributes_struct o = operation(f[2], f[3]);
		pptOperationHisInfo_struct h = blank(pptOperationHisInfo_struct.class);
		h.routeID = f[2];
		h.operationNumber = f[3];
		h.operationID = o.operationID.identifier;
		h.operationName = o.operationName;
		h.operationPass = f[4];
		h.operationCategory = f[5];
		h.reportTimeStamp = f[6];
		h.userID = f[7];
		h.cassetteID = f[8];
		history.computeIfAbsent(f[1], l -> new ArrayList<>()).add(h);
	}

	// ---- users

	/** Every user holds every privilege here; the answer carries the siInfo requests pass on. */
	public pptUserPrivilegesInqResult_struct CS_TxUserPrivilegesInq(pptUser_struct user, objectIdentifier_struct objectID, String objectType, String action) {
		return blank(pptUserPrivilegesInqResult_struct.class);
	}

	// ---- lots

	/** The flags choose sections of the answer; here every section is filled. */
	public pptLotInfoInqResult_struct TxLotInfoInq(pptUser_struct user, objectIdentifier_struct[] lotIDs, boolean... sections) {
		pptLotInfoInqResult_struct r = blank(pptLotInfoInqResult_struct.class);
		r.strResult = ok();
		List<pptLotInfo_struct> found = new ArrayList<>();
		List<pptWaferMapInCassetteInfo_struct> wafers = new ArrayList<>();
		for (objectIdentifier_struct lotID : lotIDs) {
			pptLotInfo_struct l = lots.get(lotID.identifier);
			if (l == null) {
				r.strResult = notFound("Lot " + lotID);
				continue;
			}
			found.add(copy(l));
			for (int slot = 1; slot <= l.strLotBasicInfo.totalWaferCount; slot++) {
				pptWaferMapInCassetteInfo_struct w = blank(pptWaferMapInCassetteInfo_struct.class);
				w.waferID = id(lotID.identifier.split("\\.")[0] + String.format(".%02d", slot));
				w.slotNumber = slot;
				wafers.add(w);
			}
		}
		r.strLotInfo = found.toArray(new pptLotInfo_struct[0]);
		r.strWaferMapInCassetteInfo = wafers.toArray(new pptWaferMapInCassetteInfo_struct[0]);
		return r;
	}

	public pptRouteOperationListInqResult_struct TxRouteOperationListForLotInq(pptUser_struct user, objectIdentifier_struct lotID) {
		pptRouteOperationListInqResult_struct r = blank(pptRouteOperationListInqResult_struct.class);
		pptLotInfo_struct l = lots.get(lotID.identifier);
		r.strResult = l == null ? notFound("Lot " + lotID) : ok();
		if (l != null) {
			r.strOperationNameAttributes = copy(routes.get(l.strLotOperationInfo.routeID.identifier).toArray(new pptOperationNameAttributes_struct[0]));
		}
		return r;
	}

	/** Moves a lot that is not on hold from where the request says it is to the destination. */
	public pptBaseResult_struct TxOpeLocateReq(pptUser_struct user, boolean locateDirection, objectIdentifier_struct lotID, objectIdentifier_struct routeID,
			String operationNumber, objectIdentifier_struct destinationRouteID, objectIdentifier_struct destinationOperationID, String destinationOperationNumber,
			String processRef, int skipCount, String operationComment) {
		pptLotInfo_struct l = lots.get(lotID.identifier);
		if (l == null) {
			return result(notFound("Lot " + lotID));
		}
		pptLotOperationInfo_struct at = l.strLotOperationInfo;
		if (ON_HOLD.equals(l.strLotBasicInfo.lotStatus)) {
			return result(fail(REFUSED, "Lot " + lotID + " is on hold"));
		}
		if (!at.routeID.identifier.equals(routeID.identifier) || !at.operationNumber.equals(operationNumber)) {
			return result(fail(REFUSED, "Lot " + lotID + " is not at " + routeID + " " + operationNumber));
		}
		pptOperationNameAttributes_struct to = operation(destinationRouteID.identifier, destinationOperationNumber);
		if (to == null) {
			return result(notFound("Operation " + destinationRouteID + " " + destinationOperationNumber));
		}
		locate(l, to);
		return result(ok());
	}

	/** The operations the lot's history passes, newest first, at most count. */
	public pptLotOperationListFromHistoryInqResult_struct TxLotOperationListFromHistoryInq(pptUser_struct user, int count, objectIdentifier_struct lotID) {
		pptLotOperationListFromHistoryInqResult_struct r = blank(pptLotOperationListFromHistoryInqResult_struct.class);
		r.strResult = lots.containsKey(lotID.identifier) ? ok() : notFound("Lot " + lotID);
		List<pptOperationHisInfo_struct> events = history.getOrDefault(lotID.identifier, List.of());
		Map<String, pptOperationNameAttributes_struct> ops = new LinkedHashMap<>();
		for (int i = events.size() - 1; i >= 0 && ops.size() < count; i--) {
			pptOperationHisInfo_struct h = events.get(i);
			pptOperationNameAttributes_struct o = copy(operation(h.routeID, h.operationNumber));
			o.operationPass = h.operationPass;
			ops.putIfAbsent(h.routeID + " " + h.operationNumber + " " + h.operationPass, o);
		}
		r.strOperationNameAttributes = ops.values().toArray(new pptOperationNameAttributes_struct[0]);
		return r;
	}

	public pptOperationHistoryInqResult_struct TxOperationHistoryInq(pptUser_struct user, objectIdentifier_struct lotID, objectIdentifier_struct routeID,
			objectIdentifier_struct operationID, String operationNumber, String operationPass, String operationNumberTo, boolean withDetails) {
		pptOperationHistoryInqResult_struct r = blank(pptOperationHistoryInqResult_struct.class);
		r.strResult = lots.containsKey(lotID.identifier) ? ok() : notFound("Lot " + lotID);
		r.strOperationHisInfo = copy(history.getOrDefault(lotID.identifier, List.of()).stream()
				.filter(h -> h.routeID.equals(routeID.identifier) && h.operationNumber.equals(operationNumber) && h.operationPass.equals(operationPass))
				.toArray(pptOperationHisInfo_struct[]::new));
		return r;
	}

	// ---- lot holds and future holds

	public pptLotHoldListInqResult_struct TxLotHoldListInq(pptUser_struct user, objectIdentifier_struct lotID) {
		pptLotHoldListInqResult_struct r = blank(pptLotHoldListInqResult_struct.class);
		r.strResult = lots.containsKey(lotID.identifier) ? ok() : notFound("Lot " + lotID);
		r.strLotHoldListAttributes = copy(holds(lotID).toArray(new pptLotHoldListAttributes_struct[0]));
		return r;
	}

	/** Puts each hold on the lot; a lot with holds has the status ONHOLD. */
	public pptBaseResult_struct TxHoldLotReq(pptUser_struct user, objectIdentifier_struct lotID, pptHoldReq_struct[] holdReqs) {
		pptLotInfo_struct l = lots.get(lotID.identifier);
		if (l == null) {
			return result(notFound("Lot " + lotID));
		}
		for (pptHoldReq_struct q : holdReqs) {
			pptLotHoldListAttributes_struct h = new pptLotHoldListAttributes_struct();
			h.holdType = q.holdType;
			h.reasonCodeID = q.holdReasonCodeID;
			h.userID = q.holdUserID;
			h.userName = user.userID.identifier;
			h.responsibleOperationMark = q.responsibleOperationMark;
			h.responsibleRouteID = q.routeID;
			h.responsibleOperationNumber = q.operationNumber;
			h.relatedLotID = q.relatedLotID;
			h.claimMemo = q.claimMemo;
			holds(lotID).add(copy(h));
			l.strLotBasicInfo.lotStatus = ON_HOLD;
		}
		return result(ok());
	}

	/** Takes off the holds named by type and reason code; with none left, the lot is Waiting again. */
	public pptBaseResult_struct TxHoldLotReleaseReq(pptUser_struct user, objectIdentifier_struct lotID, objectIdentifier_struct releaseReasonCodeID, pptHoldReq_struct[] holdReqs) {
		pptLotInfo_struct l = lots.get(lotID.identifier);
		if (l == null) {
			return result(notFound("Lot " + lotID));
		}
		for (pptHoldReq_struct q : holdReqs) {
			if (!holds(lotID).removeIf(h -> h.holdType.equals(q.holdType) && h.reasonCodeID.identifier.equals(q.holdReasonCodeID.identifier))) {
				return result(notFound(q.holdType + " " + q.holdReasonCodeID + " on lot " + lotID));
			}
		}
		if (holds(lotID).isEmpty() && ON_HOLD.equals(l.strLotBasicInfo.lotStatus)) {
			l.strLotBasicInfo.lotStatus = WAITING;
		}
		return result(ok());
	}

	/** Empty key fields match any future hold; at most count are listed. */
	public pptFutureHoldListByKeyInqResult_struct TxFutureHoldListByKeyInq(pptUser_struct user, pptFutureHoldSearchKey_struct key, int count) {
		pptFutureHoldListByKeyInqResult_struct r = blank(pptFutureHoldListByKeyInqResult_struct.class);
		r.strResult = ok();
		r.strFutureHoldListAttributes = copy(futureHolds.stream()
				.filter(h -> like(key.lotID.identifier, h.lotID.identifier) && like(key.holdType, h.holdType) && like(key.reasonCodeID.identifier, h.reasonCodeID.identifier)
						&& like(key.routeID.identifier, h.routeID.identifier) && like(key.operationNumber, h.operationNumber))
				.limit(count).toArray(pptFutureHoldListAttributes_struct[]::new));
		return r;
	}

	public pptBaseResult_struct TxFutureHoldCancelReq(pptUser_struct user, objectIdentifier_struct lotID, objectIdentifier_struct releaseReasonCodeID, String claimMemo,
			pptHoldReq_struct[] holdReqs) {
		if (!lots.containsKey(lotID.identifier)) {
			return result(notFound("Lot " + lotID));
		}
		for (pptHoldReq_struct q : holdReqs) {
			if (!futureHolds.removeIf(h -> h.lotID.identifier.equals(lotID.identifier) && h.holdType.equals(q.holdType)
					&& h.reasonCodeID.identifier.equals(q.holdReasonCodeID.identifier) && h.routeID.identifier.equals(q.routeID.identifier)
					&& h.operationNumber.equals(q.operationNumber))) {
				return result(notFound(q.holdType + " " + q.holdReasonCodeID + " at " + q.routeID + " " + q.operationNumber + " for lot " + lotID));
			}
		}
		return result(ok());
	}

	// ---- process holds

	public pptBaseResult_struct TxProcessHoldReq(pptUser_struct user, String holdType, objectIdentifier_struct routeID, String operationNumber,
			objectIdentifier_struct reasonCodeID, objectIdentifier_struct productID, boolean withExecHold, String claimMemo) {
		if (operation(routeID.identifier, operationNumber) == null) {
			return result(notFound("Operation " + routeID + " " + operationNumber));
		}
		pptProcHoldListAttributes_struct h = new pptProcHoldListAttributes_struct();
		h.holdType = holdType;
		h.withExecHoldFlag = withExecHold;
		h.reasonCodeID = reasonCodeID;
		h.routeID = routeID;
		h.operationNumber = operationNumber;
		h.productID = productID;
		h.userID = user.userID;
		h.reportTimeStamp = now();
		processHolds.add(copy(h));
		return result(ok());
	}

	/** Empty key fields match any process hold; at most count are listed. */
	public pptProcessHoldListInqResult_struct TxProcessHoldListInq(pptUser_struct user, pptProcessHoldSearchKey_struct key, int count) {
		pptProcessHoldListInqResult_struct r = blank(pptProcessHoldListInqResult_struct.class);
		r.strResult = ok();
		r.strProcHoldListAttributes = copy(processHolds.stream()
				.filter(h -> like(key.routeID.identifier, h.routeID.identifier) && like(key.operationNumber, h.operationNumber) && like(key.holdType, h.holdType)
						&& like(key.productID.identifier, h.productID.identifier) && like(key.userID.identifier, h.userID.identifier))
				.limit(count).toArray(pptProcHoldListAttributes_struct[]::new));
		return r;
	}

	public pptBaseResult_struct TxProcessHoldCancelReq(pptUser_struct user, String holdType, objectIdentifier_struct routeID, String operationNumber,
			objectIdentifier_struct productID, objectIdentifier_struct reasonCodeID, objectIdentifier_struct releaseReasonCodeID, boolean withExecHold, String claimMemo) {
		if (!processHolds.removeIf(h -> h.holdType.equals(holdType) && h.routeID.identifier.equals(routeID.identifier) && h.operationNumber.equals(operationNumber)
				&& h.productID.identifier.equals(productID.identifier) && h.reasonCodeID.identifier.equals(reasonCodeID.identifier))) {
			return result(notFound(holdType + " at " + routeID + " " + operationNumber));
		}
		return result(ok());
	}

	// ---- entity inhibits

	/** Registers the inhibition, stamped now; every entity it names must exist. */
	public pptEntityInhibitReqResult_struct TxEntityInhibitReq(pptUser_struct user, pptEntityInhibitAttributes_struct attributes, String claimMemo) {
		pptEntityInhibitReqResult_struct r = blank(pptEntityInhibitReqResult_struct.class);
		r.strResult = ok();
		for (pptEntityIdentifier_struct e : attributes.entities) {
			if (!entities.contains(key(e.className, e.objectID.identifier))) {
				r.strResult = notFound(e.className + " " + e.objectID);
				return r;
			}
		}
		inhibit(copy(attributes));
		return r;
	}

	/** Lists the inhibitions that hold every entity of the key; empty key values match anything. */
	public pptEntityInhibitListInqResult_struct TxEntityInhibitListInq(pptUser_struct user, pptEntityInhibitAttributes_struct key) {
		pptEntityInhibitListInqResult_struct r = blank(pptEntityInhibitListInqResult_struct.class);
		r.strResult = ok();
		r.strEntityInhibitions = copy(inhibits.stream().filter(i -> matches(i.entityInhibitAttributes, key)).toArray(pptEntityInhibitInfo_struct[]::new));
		return r;
	}

	/** Cancels the given registered inhibitions; an empty request has nothing to cancel. */
	public pptBaseResult_struct TxEntityInhibitCancelReq(pptUser_struct user, pptEntityInhibitInfo_struct[] inhibitions, objectIdentifier_struct reasonCodeID, String claimMemo) {
		if (inhibitions.length == 0) {
			return result(fail(REFUSED, "No inhibition to cancel"));
		}
		for (pptEntityInhibitInfo_struct i : inhibitions) {
			String k = inhibitKey(i.entityInhibitAttributes);
			if (!inhibits.removeIf(x -> inhibitKey(x.entityInhibitAttributes).equals(k))) {
				return result(notFound("Inhibition " + k));
			}
		}
		return result(ok());
	}

	// ---- equipment

	/** The flags choose sections of the answer; here every section is filled. */
	public pptEqpInfoInqResult_struct TxEqpInfoInq(pptUser_struct user, objectIdentifier_struct equipmentID, boolean... sections) {
		pptEqpInfoInqResult_struct e = eqps.get(equipmentID.identifier);
		pptEqpInfoInqResult_struct r = e == null ? blank(pptEqpInfoInqResult_struct.class) : copy(e);
		r.strResult = e == null ? notFound("Equipment " + equipmentID) : ok();
		r.entityInhibitions = inhibits.stream().map(i -> copy(i.entityInhibitAttributes))
				.filter(a -> Arrays.stream(a.entities).anyMatch(x -> x.objectID.identifier.equals(equipmentID.identifier))).toArray(pptEntityInhibitAttributes_struct[]::new);
		return r;
	}

	public pptAllAvailableEqpInqResult_struct TxAllAvailableEqpInq(pptUser_struct user) {
		pptAllAvailableEqpInqResult_struct r = new pptAllAvailableEqpInqResult_struct();
		r.equipmentIDs = eqps.keySet().stream().filter(k -> eqps.get(k).equipmentStatusInfo.equipmentAvailableFlag).map(k -> id(k)).toArray(objectIdentifier_struct[]::new);
		return r;
	}

	public pptEqpStatusInfo_struct[] AMD_TxAllEquipmentStatesInq(pptUser_struct user) {
		return eqps.values().stream().map(e -> copy(e.equipmentStatusInfo)).toArray(pptEqpStatusInfo_struct[]::new);
	}

	public pptBaseResult_struct TxChamberStatusChangeReq(pptUser_struct user, objectIdentifier_struct equipmentID, pptEqpChamberStatus_struct[] chambers, String claimMemo) {
		pptEqpInfoInqResult_struct e = eqps.get(equipmentID.identifier);
		if (e == null) {
			return result(notFound("Equipment " + equipmentID));
		}
		for (pptEqpChamberStatus_struct c : chambers) {
			pptEqpChamberStatusInfo_struct chamber = Arrays.stream(e.equipmentChamberInfo.strEqpChamberStatus)
					.filter(x -> x.chamberID.identifier.equals(c.chamberID.identifier)).findFirst().orElse(null);
			if (chamber == null || !statuses.containsKey(c.chamberStatusCode.identifier)) {
				return result(notFound(chamber == null ? "Chamber " + equipmentID + "/" + c.chamberID : "Status " + c.chamberStatusCode));
			}
			setStatus(chamber, statuses.get(c.chamberStatusCode.identifier));
		}
		return result(ok());
	}

	public pptBaseResult_struct TxEqpModeChangeReq(pptUser_struct user, objectIdentifier_struct equipmentID, pptPortOperationMode_struct[] modes, boolean notifyToTool,
			boolean notifyToHost, String claimMemo) {
		pptEqpInfoInqResult_struct e = eqps.get(equipmentID.identifier);
		if (e == null) {
			return result(notFound("Equipment " + equipmentID));
		}
		for (pptPortOperationMode_struct m : modes) {
			pptEqpPortStatus_struct port = Arrays.stream(e.equipmentPortInfo.strEqpPortStatus)
					.filter(x -> x.portID.identifier.equals(m.portID.identifier)).findFirst().orElse(null);
			if (port == null || !operationModes.contains(m.strOperationMode.operationMode.identifier)) {
				return result(notFound(port == null ? "Port " + equipmentID + "/" + m.portID : "Operation mode " + m.strOperationMode.operationMode));
			}
			port.operationMode = copy(m.strOperationMode.operationMode);
		}
		return result(ok());
	}

	public pptBaseResult_struct TxEqpStatusChangeRpt(pptUser_struct user, objectIdentifier_struct equipmentID, objectIdentifier_struct statusCode, String claimMemo) {
		pptEqpInfoInqResult_struct e = eqps.get(equipmentID.identifier);
		if (e == null || !statuses.containsKey(statusCode.identifier)) {
			return result(notFound(e == null ? "Equipment " + equipmentID : "Status " + statusCode));
		}
		setStatus(e.equipmentStatusInfo, statuses.get(statusCode.identifier));
		return result(ok());
	}

	public pptCandidateEqpStatusInqResult_struct TxCandidateEqpStatusInq(pptUser_struct user, objectIdentifier_struct equipmentID, boolean allStatuses) {
		pptCandidateEqpStatusInqResult_struct r = blank(pptCandidateEqpStatusInqResult_struct.class);
		pptEqpInfoInqResult_struct e = eqps.get(equipmentID.identifier);
		r.strResult = e == null ? notFound("Equipment " + equipmentID) : ok();
		if (e != null) {
			r.currentStatusCode = copy(e.equipmentStatusInfo.equipmentStatusCode);
		}
		return r;
	}

	/** The lots of the cassettes arrive for the equipment: it reserves a control job for them. */
	public pptBaseResult_struct TxArrivalCarrierNotificationForInternalBufferReq(pptUser_struct user, objectIdentifier_struct equipmentID, String portGroupID,
			objectIdentifier_struct controlJobID, pptStartCassette_struct[] cassettes, String claimMemo) {
		pptEqpInfoInqResult_struct e = eqps.get(equipmentID.identifier);
		if (e == null) {
			return result(notFound("Equipment " + equipmentID));
		}
		for (pptStartCassette_struct c : cassettes) {
			for (pptLotInCassette_struct l : c.strLotInCassette) {
				if (!lots.containsKey(l.lotID.identifier)) {
					return result(notFound("Lot " + l.lotID));
				}
			}
		}
		pptEqpStatusInfo_struct s = e.equipmentStatusInfo;
		boolean given = controlJobID != null && !controlJobID.identifier.isEmpty();
		s.reservedControlJobID = append(s.reservedControlJobID, given ? copy(controlJobID) : id(equipmentID.identifier + "-CJ" + (s.reservedControlJobID.length + 1)));
		return result(ok());
	}

	// ---- user parameters

	public pptUserParameterValueInqResult_struct TxUserParameterValueInq(pptUser_struct user, String objectType, String objectID) {
		pptUserParameterValueInqResult_struct r = blank(pptUserParameterValueInqResult_struct.class);
		r.strResult = entities.contains(key(objectType, objectID)) ? ok() : notFound(objectType + " " + objectID);
		r.parameters = copy(params(objectType, objectID).toArray(new pptUserParameterValue_struct[0]));
		return r;
	}

	/** Sets each parameter's value, replacing one of the same name. */
	public pptBaseResult_struct TxUserParameterValueChangeReq(pptUser_struct user, String objectType, String objectID, pptUserParameterValue_struct[] parameters) {
		if (!entities.contains(key(objectType, objectID))) {
			return result(notFound(objectType + " " + objectID));
		}
		List<pptUserParameterValue_struct> list = params(objectType, objectID);
		for (pptUserParameterValue_struct p : parameters) {
			list.removeIf(x -> x.parameterName.equalsIgnoreCase(p.parameterName));
			list.add(copy(p));
		}
		return result(ok());
	}

	// ---- helpers

	private static String key(String className, String id) {
		return className.toLowerCase() + ":" + id;
	}

	private static objectIdentifier_struct id(String identifier) {
		return new objectIdentifier_struct(identifier, "");
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd-HH.mm.ss").format(new Date());
	}

	private static <T> T[] append(T[] a, T x) {
		T[] b = Arrays.copyOf(a, a.length + 1);
		b[a.length] = x;
		return b;
	}

	/** An empty (or unset) key value matches anything; others match ignoring case. */
	private static boolean like(String key, String value) {
		return key == null || key.isEmpty() || key.equalsIgnoreCase(value);
	}

	private static pptResult_struct ok() {
		pptResult_struct r = new pptResult_struct();
		r.returnCode = "0";
		r.messageText = "0000000I:Normal end.";
		r.reasonText = "";
		return r;
	}

	private static pptResult_struct fail(String code, String reason) {
		pptResult_struct r = new pptResult_struct();
		r.returnCode = code;
		r.messageText = "000" + code + "E:" + reason;
		r.reasonText = reason;
		return r;
	}

	private static pptResult_struct notFound(String what) {
		return fail(NOT_FOUND, what + " not found");
	}

	private static pptBaseResult_struct result(pptResult_struct strResult) {
		pptBaseResult_struct r = new pptBaseResult_struct();
		r.strResult = strResult;
		return r;
	}

	private pptOperationNameAttributes_struct operation(String routeID, String operationNumber) {
		return routes.getOrDefault(routeID, List.of()).stream().filter(o -> o.operationNumber.equals(operationNumber)).findFirst().orElse(null);
	}

	private void locate(pptLotInfo_struct l, pptOperationNameAttributes_struct o) {
		l.strLotOperationInfo.routeID = copy(o.routeID);
		l.strLotOperationInfo.operationID = copy(o.operationID);
		l.strLotOperationInfo.operationNumber = o.operationNumber;
		l.strLotOperationInfo.operationName = o.operationName;
	}

	private List<pptLotHoldListAttributes_struct> holds(objectIdentifier_struct lotID) {
		return holds.computeIfAbsent(lotID.identifier, l -> new ArrayList<>());
	}

	private List<pptUserParameterValue_struct> params(String objectType, String objectID) {
		return params.computeIfAbsent(key(objectType, objectID), k -> new ArrayList<>());
	}

	/** Status line: status|code|E10 state|name|description|available (Y/N). */
	private void setStatus(pptEqpStatusInfo_struct s, String[] status) {
		s.equipmentStatusCode = id(status[1]);
		s.E10Status = status[2];
		s.equipmentStatusDescription = status[4];
		s.equipmentAvailableFlag = "Y".equals(status[5]);
		s.changeTimeStamp = now();
	}

	private void setStatus(pptEqpChamberStatusInfo_struct c, String[] status) {
		c.chamberStatusCode = id(status[1]);
		c.actualE10Status = id(status[2]);
		c.chamberStatusName = status[3];
		c.chamberStatusDescription = status[4];
		c.chamberAvailableFlag = "Y".equals(status[5]);
	}

	private void inhibit(pptEntityInhibitAttributes_struct a) {
		a.claimedTimeStamp = now();
		if (a.startTimeStamp.isEmpty()) {
			a.startTimeStamp = a.claimedTimeStamp;
		}
		pptEntityInhibitInfo_struct i = new pptEntityInhibitInfo_struct();
		i.entityInhibitAttributes = a;
		inhibits.add(i);
	}

	private static boolean matches(pptEntityInhibitAttributes_struct a, pptEntityInhibitAttributes_struct key) {
		for (pptEntityIdentifier_struct k : key.entities) {
			if (Arrays.stream(a.entities).noneMatch(e -> like(k.className, e.className) && like(k.objectID.identifier, e.objectID.identifier) && like(k.attrib, e.attrib))) {
				return false;
			}
		}
		return like(key.reasonCode, a.reasonCode);
	}

	/** A registered inhibition is known by its entities, reason code and registration time. */
	private static String inhibitKey(pptEntityInhibitAttributes_struct a) {
		StringBuilder k = new StringBuilder(a.reasonCode + " " + a.claimedTimeStamp);
		for (pptEntityIdentifier_struct e : a.entities) {
			k.append(" ").append(key(e.className, e.objectID.identifier)).append("/").append(e.attrib);
		}
		return k.toString();
	}

	@SuppressWarnings("unchecked")
	private <T> T blank(Class<T> type) {
		return (T) copy(null, type);
	}

	@SuppressWarnings("unchecked")
	private <T> T copy(T o) {
		return (T) copy(o, o.getClass());
	}

	/** A deep copy; what is missing becomes empty ("", 0, false, no elements), as IDL structs hold no nulls. */
	private Object copy(Object o, Class<?> type) {
		if (type == String.class || type == Any.class) {
			return o != null ? o : type == String.class ? "" : siInfo;
		}
		if (type.isPrimitive()) {
			return o != null ? o : type == boolean.class ? (Object) false : (Object) 0;
		}
		if (type.isArray()) {
			int n = o == null ? 0 : Array.getLength(o);
			Object a = Array.newInstance(type.getComponentType(), n);
			for (int i = 0; i < n; i++) {
				Array.set(a, i, copy(Array.get(o, i), type.getComponentType()));
			}
			return a;
		}
		try {
			Object c = type.getConstructor().newInstance();
			for (Field f : type.getFields()) {
				f.set(c, copy(o == null ? null : f.get(o), f.getType()));
			}
			return c;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
