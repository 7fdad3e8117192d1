/*
 * Holds the string codes that identify broker classes, kept as interface constants so any class
 * can reference or implement SMConstants to use them. Most codes pair a two-letter group prefix
 * with a two-digit number, such as EQ07, and each mirror code is its base code with _M appended.
 * Every value is a compile-time constant string, so javac copies it into each class that uses it,
 * and a changed value reaches those classes only after they are recompiled as well.
 */
package com.qualario.util;

/**
 * Every field of an interface is implicitly public, static and final, so each constant below is
 * public even though its declaration names only static final, and none of them can be reassigned.
 */
public interface SMConstants {
	//BROKER CLASS IDs
	static final String  BR_CLASSID_ENTITY    = "EN" ;
	/**
	 * Like EN above, DE, CN and CL are bare two-letter codes with no number, unlike the grouped
	 * codes that follow.
	 */
	static final String  BR_CLASSID_DOCUMENTENTITY    = "DE" ;
	static final String  BR_CLASSID_CHANGENOTICE       =  "CN";
	static final String  BR_CLASSID_COMMON        = "CL" ;
	/**
	 * The SC codes are not consecutive: they run SC01, SC04, SC07, SC10, so the next code in a
	 * group cannot be derived by adding one to the last.
	 */
	static final String BR_CLASSID_USER     = "SC01" ;

	static final String BR_CLASSID_AREAGROUP         = "SC04" ;
	static final String BR_CLASSID_USERGROUP         = "SC07" ;
	static final String BR_CLASSID_PRIVILEGEGROUP   = "SC10" ;


	/**
	 * FA codes run without gaps from FA01 to FA08.
	 */
	static final String BR_CLASSID_LOCATION     = "FA01" ;
	static final String BR_CLASSID_WORKAREA         = "FA02" ;
	static final String BR_CLASSID_DEPARTMENT   = "FA03" ;
	static final String BR_CLASSID_BANK  = "FA04" ;
	static final String BR_CLASSID_MFGLAYER         = "FA05" ;
	static final String BR_CLASSID_STAGEGROUP         = "FA06" ;
	static final String BR_CLASSID_STAGE         = "FA07" ;
	static final String BR_CLASSID_CALENDAR         = "FA08" ;

	/**
	 * EQ is the largest group, 21 codes numbered without gaps from EQ01 to EQ21.
	 */
	static final String BR_CLASSID_EQUIPMENT         = "EQ01" ;
	static final String BR_CLASSID_EQUIPMENTCATEGORY         = "EQ02" ;
	static final String BR_CLASSID_WHATSNEXT         = "EQ03" ;
	static final String BR_CLASSID_WHERENEXT         = "EQ04" ;
	static final String BR_CLASSID_LOADPURPOSETYPE         = "EQ05" ;
	static final String BR_CLASSID_OPERATIONMODE         = "EQ06" ;
	static final String BR_CLASSID_EQUIPMENTTYPE         = "EQ07" ;
	static final String BR_CLASSID_STOCKER         = "EQ08" ;
	static final String BR_CLASSID_STOCKERCATEGORY         = "EQ09" ;
	static final String BR_CLASSID_LOGICALRECIPE         = "EQ10" ;
	static final String BR_CLASSID_RECIPE         = "EQ11" ;
	static final String BR_CLASSID_DCDEFINITION         = "EQ12" ;
	static final String BR_CLASSID_DCSPECIFICATION         = "EQ13" ;
	static final String BR_CLASSID_CALCULATIONTYPE         = "EQ14" ;
	static final String BR_CLASSID_ACTIONCODE         = "EQ15" ;
	static final String BR_CLASSID_BINSPECIFICATION         = "EQ16" ;
	static final String BR_CLASSID_BINDEFINITION         = "EQ17" ;
	static final String BR_CLASSID_TESTSPECIFICATION         = "EQ18" ;
	static final String BR_CLASSID_TESTTYPE         = "EQ19" ;
	static final String BR_CLASSID_SAMPLESPEC = "EQ20";
	static final String BR_CLASSID_SETUP = "EQ21";

	/**
	 * PR numbering has gaps: PR08, PR09 and PR12 are not assigned in this interface, so PR07 is
	 * followed by PR10.
	 */
	static final String BR_CLASSID_TECHNOLOGY         = "PR01" ;
	static final String BR_CLASSID_PRODUCTGROUP         = "PR02" ;
	static final String BR_CLASSID_PRODUCT         = "PR03" ;
	static final String BR_CLASSID_PRODUCTTYPE         = "PR04" ;
	static final String BR_CLASSID_PRODUCTCATEGORY         = "PR05" ;
	static final String BR_CLASSID_LOTTYPE         = "PR06" ;
	static final String BR_CLASSID_PRIORITYCLASSTYPE         = "PR07" ;
	static final String BR_CLASSID_CUSTOMER         = "PR10" ;
	static final String BR_CLASSID_CUSTOMERPRODUCT         = "PR11" ;

	/**
	 * BOM takes PR13 and stands apart from the other PR codes.
	 */
	static final String BR_CLASSID_BOM         = "PR13" ;

	/**
	 * PC codes run without gaps from PC01 to PC08.
	 */
	static final String BR_CLASSID_PROCESSDEFINITION         = "PC01" ;
	static final String BR_CLASSID_MODULEPROCESSDEFINITION         = "PC02" ;
	static final String BR_CLASSID_MAINPROCESSDEFINITION         = "PC03" ;
	static final String BR_CLASSID_MAINPROCESSDEFINITIONTYPE         = "PC04" ;
	static final String BR_CLASSID_INSPECTIONTYPE         = "PC05" ;
	static final String BR_CLASSID_DELTADCDEFINITION         = "PC06" ;
	static final String BR_CLASSID_DELTADCSPECIFICATION         = "PC07" ;
	static final String BR_CLASSID_PHOTOLAYER         = "PC08" ;


	/**
	 * DR codes run from DR01 to DR10, with DR10 declared apart a few lines below.
	 */
	static final String BR_CLASSID_FIXTURE         = "DR01" ;
	static final String BR_CLASSID_FIXTUREGROUP         = "DR02" ;
	static final String BR_CLASSID_FIXTURECATEGORY         = "DR03" ;
	static final String BR_CLASSID_RETICLE         = "DR04" ;
	static final String BR_CLASSID_RETICLEGROUP         = "DR05" ;
	static final String BR_CLASSID_CARRIER         = "DR06" ;
	static final String BR_CLASSID_CARRIERCATEGORY         = "DR07" ;
	static final String BR_CLASSID_RETICLEPOD         = "DR08" ;
	static final String BR_CLASSID_RETICLEPODCATEGORY         = "DR09" ;

	static final String BR_CLASSID_RETICLESET = "DR10";

	/**
	 * CS codes run without gaps from CS01 to CS13.
	 */
	static final String BR_CLASSID_REASONCATEGORY         = "CS01" ;
	static final String BR_CLASSID_REASONCODE         = "CS02" ;
	static final String BR_CLASSID_SYSTEMMESSAGECODE         = "CS03" ;
	static final String BR_CLASSID_MESSAGEDISTRIBUTION         = "CS04" ;
	static final String BR_CLASSID_MESSAGEMEDIA         = "CS05" ;
	static final String BR_CLASSID_MESSAGEDISTRIBUTIONTYPE         = "CS06" ;
	static final String BR_CLASSID_SCRIPT         = "CS07" ;
	static final String BR_CLASSID_SCRIPTPARAMETER         = "CS08" ;
	static final String BR_CLASSID_EQUIPMENTSTATE         = "CS09" ;
	static final String BR_CLASSID_RAWEQUIPMENTSTATESET         = "CS10" ;
	static final String BR_CLASSID_E10STATE         = "CS11" ;
	static final String BR_CLASSID_USERDEFINEDCATEGORY         = "CS12" ;
	static final String BR_CLASSID_USERDEFINEDCODE         = "CS13" ;

	/**
	 * The LG, OF, MG, RP and OP groups from here on have no counterparts in the mirror section.
	 */
	static final String BR_CLASSID_EVENTLOG         = "LG01" ;
	static final String BR_CLASSID_RELEASELOG         = "LG02" ;
	static final String BR_CLASSID_SETTING         = "LG03" ;
	static final String BR_CLASSID_LOGSETTING         = "LG04" ;

	/**
	 * OF codes run from OF01 to OF07.
	 */
	static final String BR_CLASSID_MANAGERFACTORY         = "OF01" ;
	static final String BR_CLASSID_LOGFACTORY         = "OF02" ;
	static final String BR_CLASSID_SERVICEMANAGERFACTORY         = "OF03" ;
	static final String BR_CLASSID_PRODUCTIONMANAGERFACTORY         = "OF04" ;
	static final String BR_CLASSID_OBJECTFACTORY         = "OF05" ;
	static final String BR_CLASSID_LOGMANAGEROBJECTFACTORY         = "OF06" ;
	static final String BR_CLASSID_QUERYMANAGERFACTORY         = "OF07" ;

	/**
	 * MG codes run from MG01 to MG05.
	 */
	static final String BR_CLASSID_MANAGER         = "MG01" ;
	static final String BR_CLASSID_LOGMANAGER         = "MG02" ;
	static final String BR_CLASSID_SERVICEMANAGER         = "MG03" ;
	static final String BR_CLASSID_PRODUCTIONMANAGER         = "MG04" ;
	static final String BR_CLASSID_QUERYMANAGER         = "MG05" ;

	/**
	 * RP and OP each hold just two codes.
	 */
	static final String BR_CLASSID_RELATEDOBJECT="RP01";
	static final String BR_CLASSID_PROCESSFLOW="RP02";

	static final String BR_CLASSID_SYSTEMFREEZE="OP01";
	static final String BR_CLASSID_PRODUCTIONRELEASE="OP02";

	//Mirror class IDs
	static final String BR_CLASSID_USERMIRROR   =  "SC01_M";
	/**
	 * Together with the line above, the mirror codes are the matching base code plus _M; for
	 * example BR_CLASSID_PRIVILEGEGROUP is SC10, so its mirror is SC10_M. Mirrors exist for every
	 * code in the SC, FA, EQ, PR, PC, DR and CS groups and for none of EN, DE, CN, CL or the LG,
	 * OF, MG, RP and OP groups. The order here differs from the base list: SC10_M comes before
	 * SC04_M.
	 */
	static final String BR_CLASSID_PRIVILEGEGROUPMIRROR       =  "SC10_M";
	static final String BR_CLASSID_AREAGROUPMIRROR       =  "SC04_M";
	static final String BR_CLASSID_USERGROUPMIRROR       =  "SC07_M";
	static final String BR_CLASSID_LOCATIONMIRROR       =  "FA01_M";
	static final String BR_CLASSID_WORKAREAMIRROR       =  "FA02_M";
	static final String BR_CLASSID_DEPARTMENTMIRROR       =  "FA03_M";
	static final String BR_CLASSID_BANKMIRROR       =  "FA04_M";
	static final String BR_CLASSID_MFGLAYERMIRROR       =  "FA05_M";
	static final String BR_CLASSID_STAGEGROUPMIRROR       =  "FA06_M";
	static final String BR_CLASSID_STAGEMIRROR       =  "FA07_M";
	static final String BR_CLASSID_CALENDARMIRROR       =  "FA08_M";
	static final String BR_CLASSID_EQUIPMENTMIRROR       =  "EQ01_M";
	static final String BR_CLASSID_EQUIPMENTCATEGORYMIRROR       =  "EQ02_M";
	static final String BR_CLASSID_WHATSNEXTMIRROR       =  "EQ03_M";
	static final String BR_CLASSID_WHERENEXTMIRROR       =  "EQ04_M";
	static final String BR_CLASSID_LOADPURPOSETYPEMIRROR       =  "EQ05_M";
	static final String BR_CLASSID_OPERATIONMODEMIRROR       =  "EQ06_M";
	static final String BR_CLASSID_EQUIPMENTTYPEMIRROR       =  "EQ07_M";
	static final String BR_CLASSID_STOCKERMIRROR       =  "EQ08_M";
	static final String BR_CLASSID_STOCKERCATEGORYMIRROR       =  "EQ09_M";
	static final String BR_CLASSID_LOGICALRECIPEMIRROR       =  "EQ10_M";
	static final String BR_CLASSID_RECIPEMIRROR       =  "EQ11_M";
	static final String BR_CLASSID_DCDEFINITIONMIRROR       =  "EQ12_M";
	static final String BR_CLASSID_DCSPECIFICATIONMIRROR       =  "EQ13_M";
	static final String BR_CLASSID_CALCULATIONTYPEMIRROR       =  "EQ14_M";
	static final String BR_CLASSID_ACTIONCODEMIRROR       =  "EQ15_M";
	static final String BR_CLASSID_BINSPECIFICATIONMIRROR       =  "EQ16_M";
	static final String BR_CLASSID_BINDEFINITIONMIRROR       =  "EQ17_M";
	static final String BR_CLASSID_TESTSPECIFICATIONMIRROR       =  "EQ18_M";
	static final String BR_CLASSID_TESTTYPEMIRROR       =  "EQ19_M";
	static final String BR_CLASSID_SAMPLESPECMIRROR     =  "EQ20_M";
	static final String BR_CLASSID_SETUPMIRROR     =  "EQ21_M";
	/**
	 * PR mirrors keep the same gaps as the base codes, skipping PR08, PR09 and PR12.
	 */
	static final String BR_CLASSID_TECHNOLOGYMIRROR       =  "PR01_M";
	static final String BR_CLASSID_PRODUCTGROUPMIRROR       =  "PR02_M";
	static final String BR_CLASSID_PRODUCTMIRROR       =  "PR03_M";
	static final String BR_CLASSID_PRODUCTTYPEMIRROR       =  "PR04_M";
	static final String BR_CLASSID_PRODUCTCATEGORYMIRROR       =  "PR05_M";
	static final String BR_CLASSID_LOTTYPEMIRROR       =  "PR06_M";
	static final String BR_CLASSID_PRIORITYCLASSTYPEMIRROR       =  "PR07_M";
	static final String BR_CLASSID_CUSTOMERMIRROR       =  "PR10_M";
	static final String BR_CLASSID_CUSTOMERPRODUCTMIRROR       =  "PR11_M";
	static final String BR_CLASSID_BOMMIRROR       =  "PR13_M";
	static final String BR_CLASSID_PROCESSDEFINITIONMIRROR       =  "PC01_M";
	static final String BR_CLASSID_MODULEPROCESSDEFINITIONMIRROR       =  "PC02_M";
	static final String BR_CLASSID_MAINPROCESSDEFINITIONMIRROR       =  "PC03_M";
	static final String BR_CLASSID_MAINPROCESSDEFINITIONTYPEMIRROR       =  "PC04_M";
	static final String BR_CLASSID_INSPECTIONTYPEMIRROR       =  "PC05_M";
	static final String BR_CLASSID_DELTADCDEFINITIONMIRROR       =  "PC06_M";
	static final String BR_CLASSID_DELTADCSPECIFICATIONMIRROR       =  "PC07_M";
	static final String BR_CLASSID_PHOTOLAYERMIRROR       =  "PC08_M";
	static final String BR_CLASSID_FIXTUREMIRROR       =  "DR01_M";
	static final String BR_CLASSID_FIXTUREGROUPMIRROR       =  "DR02_M";
	static final String BR_CLASSID_FIXTURECATEGORYMIRROR       =  "DR03_M";
	static final String BR_CLASSID_RETICLEMIRROR       =  "DR04_M";
	static final String BR_CLASSID_RETICLEGROUPMIRROR       =  "DR05_M";
	static final String BR_CLASSID_CARRIERMIRROR       =  "DR06_M";
	static final String BR_CLASSID_CARRIERCATEGORYMIRROR       =  "DR07_M";
	static final String BR_CLASSID_RETICLEPODMIRROR       =  "DR08_M";
	static final String BR_CLASSID_RETICLEPODCATEGORYMIRROR       =  "DR09_M";
	static final String BR_CLASSID_RETICLESETMIRROR       =  "DR10_M";
	static final String BR_CLASSID_REASONCATEGORYMIRROR       =  "CS01_M";
	static final String BR_CLASSID_REASONCODEMIRROR       =  "CS02_M";
	static final String BR_CLASSID_SYSTEMMESSAGECODEMIRROR       =  "CS03_M";
	static final String BR_CLASSID_MESSAGEDISTRIBUTIONMIRROR       =  "CS04_M";
	static final String BR_CLASSID_MESSAGEMEDIAMIRROR       =  "CS05_M";
	static final String BR_CLASSID_MESSAGEDISTRIBUTIONTYPEMIRROR       =  "CS06_M";
	static final String BR_CLASSID_SCRIPTMIRROR       =  "CS07_M";
	static final String BR_CLASSID_SCRIPTPARAMETERMIRROR       =  "CS08_M";
	static final String BR_CLASSID_EQUIPMENTSTATEMIRROR       =  "CS09_M";
	static final String BR_CLASSID_RAWEQUIPMENTSTATESETMIRROR       =  "CS10_M";
	static final String BR_CLASSID_E10STATEMIRROR       =  "CS11_M";
	static final String BR_CLASSID_USERDEFINEDCATEGORYMIRROR       =  "CS12_M";
	static final String BR_CLASSID_USERDEFINEDCODEMIRROR       =  "CS13_M";

	/**
	 * This code extends PC03, the main process definition code, with _SUBNOTE instead of _M, so it
	 * does not follow the mirror pattern, and a prefix match on PC03 matches three constants:
	 * PC03, PC03_M and this one.
	 */
	static final String BR_CLASSID_MAINPROCESSDEFINITION_SUBNOTE = "PC03_SUBNOTE";

	/**
	 * Unlike the class IDs, the value repeats the constant's own name, so it reads as a key rather
	 * than a short code and must be matched with exactly this spelling, ATRRIBUTE included.
	 */
	static final String BR_ATRRIBUTE_FIELD_COMMON_VERSION = "BR_ATRRIBUTE_FIELD_COMMON_VERSION";

}
