/*
 * Supplies fixed access codes and status lists for other code to compare against, grouped by code
 * prefix: IACC/IFUN/FFUN/FBEN, DTFM, the FITS sets, CLIN/CLIF/CMNT, VACC, SWEE, TPFA, ADMN and
 * CPSA. The String codes are built from four-letter blocks, and a nested code typically repeats
 * the blocks of the entry above it, as IACCSTATTRAN extends IACCSTAT, which extends IACC. Short
 * codes are padded with spaces to 16 characters. The String[] fields hold two-character status
 * values grouped per action. The FITS_ arrays hold eight-character patterns whose meaning comes
 * from their position. The interface declares no methods, so nothing here needs to be called in
 * any order.
 */
package za.co.quabero.constants;

/**
 * Every field in an interface is implicitly public, static and final, so the modifiers written
 * here add nothing, and an implementing class can use the names unqualified. The String fields are
 * compile-time constants that Java copies into each class that uses them, so after changing a
 * value every dependent class must be recompiled. The String[] fields are not copied this way.
 */
public interface SBAccessConstants {
    /**
     * Top-level codes are one four-letter block followed by twelve spaces, for a fixed width of
     * 16. An exact equals() comparison therefore needs the padded form, not the bare four letters.
     */
    public static final String ICMAccMgmnt = "IACC            ";
    public static final String ICMFundsTransfer = "IFUN            ";
    public static final String FPSFundsTransfer = "FFUN            ";
    public static final String FPSBeneficiaries = "FBEN            ";
    /**
     * The second block is appended to the first and the rest stays padded. Here IACC becomes
     * IACCSTAT plus eight spaces, still 16 characters wide.
     */
    public static final String ICMAccMgmntStatements = "IACCSTAT        ";
    public static final String ICMAccMgmntBalance = "IACCBALE        ";
    public static final String ICMAccMgmntExposure = "IACCEXPE        ";
    /**
     * This value is identical to the one in the next two fields. A check made against any one of
     * the three therefore matches a code intended for either of the others.
     */
    public static final String ICMFundsTransferBeneficiaries = "IFUNBENE        ";
    public static final String ICMFundsTransferThirdPartyDetails = "IFUNBENE        ";
    public static final String ICMFundsTransferAdHocBeneficiaries = "IFUNBENE        ";
    public static final String ICMFundsTransferPayments = "IFUNIPAY        ";
    public static final String ICMFundsTransferExports = "IFUNEXPO        ";
    public static final String FPSFundsTransferPayments = "FFUNIPAY        ";
    public static final String FPSBeneficiariesBen = "FBENBENE        ";
    /**
     * Third-level codes add a third block under IFUNIPAY. The payment groups below build their
     * action codes by appending one more block to these twelve characters.
     */
    public static final String ICMFundsTransferRandPayments = "IFUNIPAYRAND    ";
    public static final String ICMFundsTransferInterAccountTfrs = "IFUNIPAYIATR    ";
    public static final String ICMFundsTransferForeignCurrPmts = "IFUNIPAYFCPA    ";		//ICMPaymentsCFC
    public static final String ICMFundsTransferOffshorePmts = "IFUNIPAYOFFS    ";
    public static final String ICMFundsTransferXFundPmts = "IFUNIPAYXFND    ";
    public static final String ICMAccMgmntStatementsTrn = "IACCSTATTRAN    ";
    public static final String ICMAccMgmntStatementsInterest = "IACCSTATINTS    ";
    /**
     * This value is identical to ICMAccMgmntStatementsInterimTrn two lines below, so the two names
     * cannot be told apart by value.
     */
    public static final String ICMAccMgmntStatementsOffshore =	"IACCSTATOITR    ";
    public static final String ICMAccMgmntStatementsCMS = "IACCSTATCASH    ";
    public static final String ICMAccMgmntStatementsInterimTrn = "IACCSTATOITR    ";
    public static final String FPSFundsTransferRandPayments = "FFUNIPAYRAND    ";

    //ICMInterAccountTfrs
    public static final String ICMInterAccountTfrsCreate = "IFUNIPAYIATRADD";
    /**
     * Action codes append a final block to the twelve-character parent with no padding.
     * Four-letter suffixes such as DISP or MODF give 16 characters. Three-letter suffixes such as
     * ADD, DEL, VER and REL give only 15, so these values must be matched exactly as written.
     */
    public static final String ICMInterAccountTfrsDisplay = "IFUNIPAYIATRDISP";
    public static final String ICMInterAccountTfrsModify = "IFUNIPAYIATRMODF";
    public static final String ICMInterAccountTfrsDelete = "IFUNIPAYIATRDEL";
    public static final String ICMInterAccountTfrsVerify = "IFUNIPAYIATRVER";
    public static final String ICMInterAccountTfrsAuthorise = "IFUNIPAYIATRAUTC";
    public static final String ICMInterAccountTfrsAudit = "IFUNIPAYIATRAUDR";
    public static final String ICMInterAccountTfrsRelease = "IFUNIPAYIATRREL";

    //ICMPaymentsCFC
    public static final String ICMPaymentsCFCVerify = "IFUNIPAYFCPAVER";
    /**
     * The audit code here ends in AUDR and the authorise code in AUTC, the same suffixes the
     * inter-account group uses. The beneficiary groups use AUDT for audit instead.
     */
    public static final String ICMPaymentsCFCAudit = "IFUNIPAYFCPAAUDR";
    public static final String ICMPaymentsCFCAuthorise = "IFUNIPAYFCPAAUTC";
    public static final String ICMPaymentsCFCCreate = "IFUNIPAYFCPAADD";
    /**
     * The import code sits under the block FCPI, not FCPA, so it does not start with
     * ICMFundsTransferForeignCurrPmts. A prefix match on that parent code would not include it.
     */
    public static final String ICMPaymentsCFCImport = "IFUNIPAYFCPIIMPT";
    public static final String ICMPaymentsCFCModify = "IFUNIPAYFCPAMODF";
    public static final String ICMPaymentsCFCDelete = "IFUNIPAYFCPADEL";
    public static final String ICMPaymentsCFCRelease = "IFUNIPAYFCPAREL";
    public static final String ICMPaymentsCFCDisplay = "IFUNIPAYFCPADISP";

    //ICMPaymentsOFF
    public static final String ICMPaymentsOFFVerify = "IFUNIPAYOFFSVER";
    /**
     * Same suffix set as the CFC group: VER, AUDR, AUTC, ADD, MODF, DEL, REL and DISP, all
     * appended to IFUNIPAYOFFS.
     */
    public static final String ICMPaymentsOFFAudit = "IFUNIPAYOFFSAUDR";
    public static final String ICMPaymentsOFFAuthorise = "IFUNIPAYOFFSAUTC";
    public static final String ICMPaymentsOFFCreate = "IFUNIPAYOFFSADD";
    public static final String ICMPaymentsOFFModify = "IFUNIPAYOFFSMODF";
    public static final String ICMPaymentsOFFDelete = "IFUNIPAYOFFSDEL";
    public static final String ICMPaymentsOFFRelease = "IFUNIPAYOFFSREL";
    public static final String ICMPaymentsOFFDisplay = "IFUNIPAYOFFSDISP";
    /**
     * CANR appears as a suffix only in this payment group. It pairs with the ICMPaymentCancelReq
     * status list further down by name only; nothing here links them.
     */
    public static final String ICMPaymentsOFFCancelReq = "IFUNIPAYOFFSCANR";

    //ICMPaymentsRAND
    public static final String ICMPaymentsRANDVerify = "IFUNIPAYRANDVER";
    /**
     * RAND codes extend ICMFundsTransferRandPayments (IFUNIPAYRAND). FORM is an extra suffix not
     * found in the other ICM payment groups.
     */
    public static final String ICMPaymentsRANDAudit = "IFUNIPAYRANDAUDR";
    public static final String ICMPaymentsRANDAuthorise = "IFUNIPAYRANDAUTC";
    public static final String ICMPaymentsRANDCreate = "IFUNIPAYRANDADD";
    public static final String ICMPaymentsRANDModify = "IFUNIPAYRANDMODF";
    public static final String ICMPaymentsRANDDelete = "IFUNIPAYRANDDEL";
    public static final String ICMPaymentsRANDRelease = "IFUNIPAYRANDREL";
    public static final String ICMPaymentsRANDDisplay = "IFUNIPAYRANDDISP";
    public static final String ICMPaymentsRANDFormA = "IFUNIPAYRANDFORM";
    /**
     * Import sits under RNDI instead of RAND, so it is not a child of the IFUNIPAYRAND prefix, in
     * the same way as the CFC import.
     */
    public static final String ICMPaymentsRANDImport = "IFUNIPAYRNDIIMPT";
    /**
     * Holds the same value as ICMPaymentsRANDDisplay, so permission to view a batch and to display
     * are one code.
     */
    public static final String ICMPaymentsRANDViewBatch = "IFUNIPAYRANDDISP";

    //FPSPaymentsRAND
    public static final String FPSPaymentsRANDVerify = "FFUNIPAYRANDVER";
    /**
     * The FPS set repeats the ICM RAND set block for block, with FFUN in place of IFUN. Each code
     * here starts with FPSFundsTransferRandPayments.
     */
    public static final String FPSPaymentsRANDAudit = "FFUNIPAYRANDAUDR";
    public static final String FPSPaymentsRANDAuthorise = "FFUNIPAYRANDAUTC";
    public static final String FPSPaymentsRANDCreate = "FFUNIPAYRANDADD";
    public static final String FPSPaymentsRANDModify = "FFUNIPAYRANDMODF";
    public static final String FPSPaymentsRANDDelete = "FFUNIPAYRANDDEL";
    public static final String FPSPaymentsRANDRelease = "FFUNIPAYRANDREL";
    public static final String FPSPaymentsRANDDisplay = "FFUNIPAYRANDDISP";
    public static final String FPSPaymentsRANDFormA = "FFUNIPAYRANDFORM";
    /**
     * Like its ICM counterpart, the import code uses RNDI as its third block.
     */
    public static final String FPSPaymentsRANDImport = "FFUNIPAYRNDIIMPT";
    /**
     * Equal to FPSPaymentsRANDDisplay, mirroring the ICM pairing.
     */
    public static final String FPSPaymentsRANDViewBatch = "FFUNIPAYRANDDISP";

    //ICMPaymentsXFND
    public static final String ICMPaymentsXFNDVerify = "IFUNIPAYXFNDVER";
    /**
     * XFND action codes extend ICMFundsTransferXFundPmts with the same eight suffixes as the OFF
     * group, apart from the cancel request.
     */
    public static final String ICMPaymentsXFNDAudit = "IFUNIPAYXFNDAUDR";
    public static final String ICMPaymentsXFNDAuthorise = "IFUNIPAYXFNDAUTC";
    public static final String ICMPaymentsXFNDCreate = "IFUNIPAYXFNDADD";
    public static final String ICMPaymentsXFNDModify = "IFUNIPAYXFNDMODF";
    public static final String ICMPaymentsXFNDDelete = "IFUNIPAYXFNDDEL";
    public static final String ICMPaymentsXFNDRelease = "IFUNIPAYXFNDREL";
    public static final String ICMPaymentsXFNDDisplay = "IFUNIPAYXFNDDISP";

    //ICMBeneficiaryBENC
    public static final String ICMBeneficiaryVerify = "IFUNBENEBENCVER";
    /**
     * Beneficiary codes sit under IFUNBENEBENC, extending ICMFundsTransferBeneficiaries. Audit
     * here ends in AUDT, not the AUDR used by the payment groups.
     */
    public static final String ICMBeneficiaryAudit = "IFUNBENEBENCAUDT";
    public static final String ICMBeneficiaryAuthoriseChange = "IFUNBENEBENCAUTC";
    public static final String ICMBeneficiaryCreate = "IFUNBENEBENCADD";
    public static final String ICMBeneficiaryModify = "IFUNBENEBENCMODF";
    public static final String ICMBeneficiaryDelete = "IFUNBENEBENCDEL";
    public static final String ICMBeneficiaryDisplay = "IFUNBENEBENCDISP";
    /**
     * Import uses the block BENA, so unlike its siblings it does not start with IFUNBENEBENC.
     */
    public static final String ICMBeneficiaryImport = "IFUNBENEBENAIMPT";
    public static final String ICMBeneficiaryExport = "IFUNBENEBENCEXPO";
    public static final String ICMBeneficiaryPrint = "IFUNBENEBENCPRNT";

    //ICMBeneficiaryBENC for Ad Hoc only
    public static final String ICMAdHocBeneficiaryCreate = "IFUNBENEBENCADD";
    /**
     * All four ad hoc codes equal the ICMBeneficiary create, modify, delete and display codes. The
     * ICMThirdPartyDetail codes below equal them too, so one granted code covers all three names.
     */
    public static final String ICMAdHocBeneficiaryModify = "IFUNBENEBENCMODF";
    public static final String ICMAdHocBeneficiaryDelete = "IFUNBENEBENCDEL";
    public static final String ICMAdHocBeneficiaryDisplay = "IFUNBENEBENCDISP";

    //FPSBeneficiaryBENC
    public static final String FPSBeneficiaryVerify = "FBENBENEBENCVER";
    /**
     * FPS beneficiary codes start with FBENBENE, the value of FPSBeneficiariesBen. Each one
     * mirrors an ICMBeneficiary code with FBEN in place of IFUN.
     */
    public static final String FPSBeneficiaryAudit = "FBENBENEBENCAUDT";
    public static final String FPSBeneficiaryAuthoriseChange = "FBENBENEBENCAUTC";
    public static final String FPSBeneficiaryCreate = "FBENBENEBENCADD";
    public static final String FPSBeneficiaryModify = "FBENBENEBENCMODF";
    public static final String FPSBeneficiaryDelete = "FBENBENEBENCDEL";
    public static final String FPSBeneficiaryDisplay = "FBENBENEBENCDISP";
    public static final String FPSBeneficiaryImport = "FBENBENEBENAIMPT";
    public static final String FPSBeneficiaryExport = "FBENBENEBENCEXPO";
    public static final String FPSBeneficiaryPrint = "FBENBENEBENCPRNT";

    //ICMThirdPartyDetailBENC
    public static final String ICMThirdPartyDetailCreate = "IFUNBENEBENCADD";
    /**
     * Same values as the ICMBeneficiary and ICMAdHocBeneficiary codes for the same actions.
     */
    public static final String ICMThirdPartyDetailModify = "IFUNBENEBENCMODF";
    public static final String ICMThirdPartyDetailDelete = "IFUNBENEBENCDEL";
    public static final String ICMThirdPartyDetailDisplay = "IFUNBENEBENCDISP";

    //FPSThirdPartyDetailBENC
    public static final String FPSThirdPartyDetailCreate = "FBENBENEBENCADD";
    /**
     * Same values as the FPSBeneficiary codes for the same actions.
     */
    public static final String FPSThirdPartyDetailModify = "FBENBENEBENCMODF";
    public static final String FPSThirdPartyDetailDelete = "FBENBENEBENCDEL";
    public static final String FPSThirdPartyDetailDisplay = "FBENBENEBENCDISP";


    /**
     * Export codes extend ICMFundsTransferExports. This value is shared with
     * ICMFundsTransferExportsThirdParties.
     */
    public static final String ICMFundsTransferExportsBen = "IFUNEXPOBENE    ";
    public static final String ICMFundsTransferExportsAcc = "IFUNEXPOFCAC    ";
    public static final String ICMFundsTransferExportsAccZAR = "IFUNEXPOZACC    ";
    /**
     * This code and the next three hold the identical value IFUNEXPOEXPO, so none of the four can
     * be checked apart from the others.
     */
    public static final String ICMFundsTransferExportsCurr = "IFUNEXPOEXPO    ";
    public static final String ICMFundsTransferExportsBOP = "IFUNEXPOEXPO    ";
    public static final String ICMFundsTransferExportsADC = "IFUNEXPOEXPO    ";
    public static final String ICMFundsTransferExportsCountries = "IFUNEXPOEXPO    ";
    public static final String ICMFundsTransferExportsThirdParties = "IFUNEXPOBENE    ";  //Exports Third Party Details

    /**
     * The DTFM top-level code is padded to 16 like the others. The deposit and withdrawal codes
     * below extend DTFMDEPO and DTFMWITH.
     */
    public static final String DTFMTreasury = "DTFM            ";
    public static final String DTFMBalance = "DTFMBALE        ";
    public static final String DTFMStatements = "DTFMSTAT        ";
    public static final String DTFMAssets = "DTFMASSE        ";
    public static final String DTFMDeposits = "DTFMDEPO        ";
    public static final String DTFMWithdrawals = "DTFMWITH        ";

    // DTFMDepositManagement
    public static final String DTFMDepoMngtCrte = "DTFMDEPOMNGTCRTE"; //(Create)
    /**
     * Every DTFM management action suffix has four letters, so these codes all fill 16 characters.
     * The ICM groups instead mix three- and four-letter suffixes.
     */
    public static final String DTFMDepoMngtModf = "DTFMDEPOMNGTMODF"; //(Modify)
    public static final String DTFMDepoMngtDele = "DTFMDEPOMNGTDELE"; //(Delete)
    public static final String DTFMDepoMngtAudi = "DTFMDEPOMNGTAUDI"; //(Audit)
    public static final String DTFMDepoMngtVeri = "DTFMDEPOMNGTVERI"; //(Verify)
    public static final String DTFMDepoMngtRele = "DTFMDEPOMNGTRELE"; //(Release)
    public static final String DTFMDepoMngtAuth = "DTFMDEPOMNGTAUTH"; //(Authorize)

    // DTFMwithManagement
    public static final String DTFMWithMngtCrte = "DTFMWITHMNGTCRTE"; //(Create)
    /**
     * Same seven suffixes as the deposit group, under DTFMWITHMNGT.
     */
    public static final String DTFMWithMngtModf = "DTFMWITHMNGTMODF"; //(Modify)
    public static final String DTFMWithMngtDele = "DTFMWITHMNGTDELE"; //(Delete)
    public static final String DTFMWithMngtAudi = "DTFMWITHMNGTAUDI"; //(Audit)
    public static final String DTFMWithMngtVeri = "DTFMWITHMNGTVERI"; //(Verify)
    public static final String DTFMWithMngtRele = "DTFMWITHMNGTRELE"; //(Release)
    public static final String DTFMWithMngtAuth = "DTFMWITHMNGTAUTH"; //(Authorize)


    /**
     * Status lists hold two-character codes, and a status belongs to an action when it appears in
     * that action's array. Final fixes only the array reference, so a write to an element changes
     * the list for every user of the field.
     */
    public static final String[] DTFMStatusAuditAudPOY = { "VA", "VC", "AA", "AC", "LO", "PR", "C4", "CF" };      //For Audit(Audit POY)
    /**
     * Both entries also appear in DTFMStatusAuditAudPOY, so this list is a subset of that one.
     */
    public static final String[] DTFMStatusAuditAudPON = { "C4", "CF" };                          //For Audit(Audit PON)

    //DTFMStatusModifyLists
    public static final String[] DTFMStatusModifyAudPONUnlPON = { "VA", "VC", "LO", "UM", "UA", "RE", "PR", "RL" } ; //For Modify(Audit PON Unlog PON)
    public static final String[] DTFMStatusModifyUnlPOY = { "VA", "VC", "UM", "UA" }; //For Modify(Audit Ignored, Unlog POY)
    public static final String[] DTFMStatusModifyAudPOYUnlPON = { "VA", "VC", "AA", "UM", "UA",  "AC", "LO", "PR", "RL" }; //For Modify(Audit POY Unlog PON)

    /**
     * Its two entries are both contained in DTFMStatusVerifyAudPON on the next line, which adds VA
     * and VC.
     */
    public static final String[] DTFMStatusVerifyAudPOY = { "AA", "AC" };                         //For Verify(Audit POY)
    public static final String[] DTFMStatusVerifyAudPON = { "VA", "VC", "AA", "AC" };             //For Verify(Audit PON)
    /**
     * The same two statuses form ICMPaymentRelease and both InterAccount release lists, but each
     * field is a separate array object.
     */
    public static final String[] DTFMStatusRelease = { "LO", "PR" };                               //For Release(Audit Ignored)

    //DTFMStatusAuthoriseList
    public static final String[] DTFMStatusAuthoriseUnlPOY = { "AA", "AC", "LO", "PR", "RL" };

    /**
     * The brackets after the name declare the same String[] type. The array has length zero, so a
     * membership check against it finds nothing and a loop over it does no work.
     */
    public static final String DTFMStatusAuthoriseUnlPON[] = {};



    //ICMPaymentLists
    public static final String[] ICMPaymentAuditAudPOY = { "VA", "VC", "AA", "AC", "LO", "PR", "C4", "CF", "CR", "CN", "CX" };			//For Audit(Audit POY)
    /**
     * The audit list for POY above has eleven entries: the eight of DTFMStatusAuditAudPOY plus CR,
     * CN and CX. This PON list equals ICMPaymentCancelReq but is a separate array.
     */
    public static final String[] ICMPaymentAuditAudPON = { "C4", "CF" };																														//For Audit(Audit PON)

    //ICMPaymentModifyLists
    public static final String[] ICMPaymentModifyAudPONUnlPON = { "ER", "VA", "VC", "LO", "RE", "PR", "RL", "CT", "CL", "RP" };		//For Modify(Audit PON Unlog PON)
    /**
     * CT is listed twice. A membership test gives the same answer either way, but iterating the
     * array visits CT twice and its length is nine, not eight distinct values.
     */
    public static final String[] ICMPaymentModifyUnlPOY = { "ER", "EF", "CT", "CL", "VA", "VC", "RE", "CT", "RP" };									//For Modify(Audit Ignored, Unlog POY)
    /**
     * Of the three modify lists only this one contains AA and AC, and only ICMPaymentModifyUnlPOY
     * contains EF.
     */
    public static final String[] ICMPaymentModifyAudPOYUnlPON = { "ER", "CT", "CL", "VA", "VC", "AA", "AC", "LO", "PR", "RL", "RE", "RP" }; //For Modify(Audit POY Unlog PON)

    /**
     * Unlike DTFMStatusVerifyAudPON, the ICM PON verify list on the next line does not repeat AA
     * and AC, so the two verify lists here share no entry.
     */
    public static final String[] ICMPaymentVerifyAudPOY = { "AA", "AC" };                        //For Verify(Audit POY)
    public static final String[] ICMPaymentVerifyAudPON = { "VA", "VC" };                        //For Verify(Audit PON)
    /**
     * Same contents as DTFMStatusRelease.
     */
    public static final String[] ICMPaymentRelease = { "LO", "PR" };                             //For Release (Audit Ignored)

    //ICMPaymentAuthoriseList
    public static final String[] ICMPaymentAuthoriseUnlPOY = { "AA", "AC", "LO", "PR", "RL" };

    /**
     * Empty, like DTFMStatusAuthoriseUnlPON, so no status passes a membership check against it.
     */
    public static final String ICMPaymentAuthoriseUnlPON[] = {};

    //ICMPaymentCancelReq
    public static final String[] ICMPaymentCancelReq = { "C4", "CF" };



    //ICMStatusBeneficiaryLists
    public static final String[] ICMStatusBeneficiaryDelete = {
        "YA", "YC",                // Authorised Changed
        "TC", "TD", "TF", "TI",    // Not Authorised Offshore
        "TX", "T#", "T=", "T@",    // Not Authorised FCPA
        "UR", "TA", "TB", "TG",  "T1"    // Other
    };

    //ICMStatusBeneficiaryCreate
    public static final String[] ICMStatusBeneficiaryCreate = { "" };                 //For Create

    //ICMStatusBeneficiaryModify
    public static final String[] ICMStatusBeneficiaryModify = {
        "YA", "YC",                // Authorised Changed
        "TC", "TD", "TF", "TI",    // Not Authorised Offshore
        "TX", "T#", "T=", "T@",    // Not Authorised FCPA
        "UR", "TA", "TB", "TG",  "T1"    // Other
    };

    //ICMStatusBeneficiaryVerify
    public static final String[] ICMStatusBeneficiaryVerify = { "ZC", "ZA", "ZL" };        //For Verify

    //ICMStatusBeneficiaryAuthorised Change
    public static final String[] ICMStatusBeneficiaryAuthorisedChanged = { "ZA", "ZC", "ZZ", "LO" };

    //ICMStatusBeneficiaryAudit
    public static final String[] ICMStatusBeneficiaryAudit = { "YA", "YC", "YL" };         //For Audit

    //ICMStatusBeneficiaryLimitChange
    public static final String[] ICMStatusBeneficiaryLimitChange = { "LO", "YL" };

    //ICMStatusInterAccountRelease
    public static final String[] ICMStatusInterAccountRelease = { "LO", "PR" };			//For Release (Audit IGNORED)

    /**
     * The five-entry list contains both entries of ICMModifyPaymentUnlockY on the next line, plus
     * AA, AC and LO.
     */
    public static final String[] ICMModifyPaymentUnlockN = { "VA", "VC", "AA", "AC", "LO" };
    public static final String[] ICMModifyPaymentUnlockY = { "VA", "VC" };



    //ICMStatusThirdPartyDetailLists
    public static final String[] ICMStatusThirdPartyDetailDelete =
        {
            "YA", "YC",                // Authorised Changed
            "TC", "TD", "TF", "TI",    // Not Authorised Offshore
            "TX", "T#", "T=", "T@",    // Not Authorised FCPA
            "UR", "TA", "TB", "TG",  "T1"    // Other
        };                                              					  // For Delete

    /**
     * Holds one element, so its length is one rather than zero. A membership test matches only a
     * status equal to that single element.
     */
    public static final String[] ICMStatusThirdPartyDetailCreate = { "" };				//For Create
    /**
     * The 15 entries match ICMStatusThirdPartyDetailDelete above in the same order, and both match
     * the ICMStatusBeneficiary delete and modify lists.
     */
    public static final String[] ICMStatusThirdPartyDetailModify = { "YA", "YC",             // Authorised Changed
            "TC", "TD", "TF", "TI",         // Not Authorised Offshore
            "TX", "T#", "T=", "T@",         // Not Authorised FCPA
            "UR", "TA", "TB", "TG", "T1"         // Other
    };                                             // For Modify
    /**
     * Same three codes as ICMStatusBeneficiaryVerify, in the same order.
     */
    public static final String[] ICMStatusThirdPartyDetailVerify = { "ZC", "ZA", "ZL" }; // For Verify
    /**
     * LO also appears in the limit-change list below, so one status can satisfy both.
     */
    public static final String[] ICMStatusThirdPartyDetailAuthorisedChanged = { "ZA", "ZC", "ZZ", "LO" };
    public static final String[] ICMStatusThirdPartyDetailAudit = { "YA", "YC", "YL" }; // For Audit
    /**
     * YL is shared with the audit list on the line above, and LO with the authorised-changed list.
     */
    public static final String[] ICMStatusThirdPartyDetailLimitChange = { "LO", "YL" };
    public static final String[] ICMStatusInterAccountReleaseThirdPartyDetail = { "LO", "PR" };          // For Release (Audit IGNORED)



    /**
     * FITS top-level codes use blocks that share no first block with the codes above, so a prefix
     * check on IFUN or IACC never reaches them.
     */
    public static final String FITS_NEWDEAL  = "NEWD            ";
    public static final String FITS_MGMNT  = "MANG            ";
    public static final String FITS_ORDERS  = "ORDE            ";
    public static final String FITS_ENQRY  = "ENQS            ";

    /**
     * These codes repeat their second block as the third block, as in SPOTSPOT, giving 12 letters
     * and four spaces. The SUBM codes below append a fourth block to exactly these 12 letters.
     */
    public static final String FITS_NEWDEAL_SPOT  = "NEWDSPOTSPOT    ";
    public static final String FITS_NEWDEAL_FWD  = "NEWDFORWFORW    ";
    public static final String FITS_NEWDEAL_SWAP  = "NEWDSWAPSWAP    ";
    public static final String FITS_MGMNT_SURR  = "MANGSURRSURR    ";
    public static final String FITS_MGMNT_EXTN  = "MANGEXTNEXTN    ";
    public static final String FITS_MGMNT_EARD  = "MANGEARDEARD    ";
    public static final String FITS_MGMNT_NORD  = "MANGNORDNORD    ";
    /**
     * The deal enquiry code stops at two blocks. The TODA, UNSE, HISD, SDEA and MRKT codes beneath
     * it add a third block.
     */
    public static final String FITS_ENQRY_DEALS  = "ENQSQUED        ";
    public static final String FITS_ENQRY_DEALS_TOD  = "ENQSQUEDTODA    ";
    public static final String FITS_ENQRY_DEALS_UNSETTLED  = "ENQSQUEDUNSE    ";
    public static final String FITS_ENQRY_DEALS_HISTORIC  = "ENQSQUEDHISD    ";
    public static final String FITS_ENQRY_DEALS_SINGLE  = "ENQSQUEDSDEA    ";
    public static final String FITS_ENQRY_DEALS_MARKET = "ENQSQUEDMRKT    ";

    /**
     * SUBM fills the last four characters, so every submit code is 16 long with no padding.
     */
    public static final String FITS_NEWDEAL_SPOT_SUBMIT  = "NEWDSPOTSPOTSUBM";
    public static final String FITS_NEWDEAL_FWD_SUBMIT  = "NEWDFORWFORWSUBM";
    public static final String FITS_NEWDEAL_SWAP_SUBMIT  = "NEWDSWAPSWAPSUBM";
    public static final String FITS_MGMNT_SURR_SUBMIT = "MANGSURRSURRSUBM";
    public static final String FITS_MGMNT_EXTN_SUBMIT  = "MANGEXTNEXTNSUBM";
    public static final String FITS_MGMNT_EARD_SUBMIT  = "MANGEARDEARDSUBM";
    public static final String FITS_MGMNT_NORD_SUBMIT  = "MANGNORDNORDSUBM";

    /**
     * The SURR, EXTN, EARD and NORD blocks are appended to each enquiry period code, giving one
     * four-code group per period. MRKT has no such group.
     */
    public static final String FITS_ENQRY_DEALS_TOD_SURR  = "ENQSQUEDTODASURR";
    public static final String FITS_ENQRY_DEALS_TOD_EXTN  = "ENQSQUEDTODAEXTN";
    public static final String FITS_ENQRY_DEALS_TOD_EARD  = "ENQSQUEDTODAEARD";
    public static final String FITS_ENQRY_DEALS_TOD_NORD  = "ENQSQUEDTODANORD";

    public static final String FITS_ENQRY_DEALS_UNSETTLED_SURR  = "ENQSQUEDUNSESURR";
    public static final String FITS_ENQRY_DEALS_UNSETTLED_EXTN  = "ENQSQUEDUNSEEXTN";
    public static final String FITS_ENQRY_DEALS_UNSETTLED_EARD  = "ENQSQUEDUNSEEARD";
    public static final String FITS_ENQRY_DEALS_UNSETTLED_NORD  = "ENQSQUEDUNSENORD";

    public static final String FITS_ENQRY_DEALS_HISTORIC_SURR  = "ENQSQUEDHISDSURR";
    public static final String FITS_ENQRY_DEALS_HISTORIC_EXTN  = "ENQSQUEDHISDEXTN";
    public static final String FITS_ENQRY_DEALS_HISTORIC_EARD  = "ENQSQUEDHISDEARD";
    public static final String FITS_ENQRY_DEALS_HISTORIC_NORD  = "ENQSQUEDHISDNORD";

    public static final String FITS_ENQRY_DEALS_SINGLE_SURR  = "ENQSQUEDSDEASURR";
    public static final String FITS_ENQRY_DEALS_SINGLE_EXTN  = "ENQSQUEDSDEAEXTN";
    public static final String FITS_ENQRY_DEALS_SINGLE_EARD  = "ENQSQUEDSDEAEARD";
    public static final String FITS_ENQRY_DEALS_SINGLE_NORD  = "ENQSQUEDSDEANORD";

    /**
     * Each entry is eight characters read as four pairs. Each pair is either a fixed letter pair
     * in its own position (SU, EX, ET, DE) or NN. The trailing comments label the eight positions,
     * so reordering entries changes which label each pattern sits under.
     */
    public static final String FITS_SURRENDER[] = {	"SUNNNNNN", 	//Create
            "SUEXNNNN",  	//Modify_Auth
            "SUEXETNN", 		//Modify_UnAuth
            "SUNNETNN",		//Delete_UnAuth
            "SUNNNNDE", 		//Display_All
            "SUEXNNDE",		//Display_Auth
            "SUEXETDE", 		//Display_Unauth
            "SUNNETDE"		//Display_Deleted
    };

    /**
     * Several entries repeat FITS_SURRENDER patterns, as the trailing comments note. The first
     * entry equals the third FITS_SURRENDER entry.
     */
    public static final String FITS_EXTENSION[] = {	"SUEXETNN", 	//Create - Surr
            "SUEXNNNN",  	//Modify_Auth - Surr
            "NNEXETNN", 		//Modify_UnAuth - Extn
            "NNEXNNNN",		//Delete_UnAuth - Extn
            "SUEXETDE", 		//Display_All - Surr
            "SUEXNNDE",		//Display_Auth - Surr
            "NNEXETDE", 		//Display_Unauth - Extn
            "NNEXNNDE"		//Display_Deleted - Extn
    };

    /**
     * Follows the same eight-position order as FITS_SURRENDER. Its first and fifth entries match
     * those of FITS_EXTENSION.
     */
    public static final String FITS_EARLYDELIVERY[] = {	"SUEXETNN", 	//Create - Surr
            "SUNNETNN",  	//Modify_Auth - Surr
            "NNNNETNN",		//Modify_UnAuth - Early
            "NNEXETNN",		//Delete_UnAuth - Extn
            "SUEXETDE", 		//Display_All - Surr
            "SUNNETDE",		//Display_Auth - Surr
            "NNNNETDE", 		//Display_Unauth - Early
            "NNEXETDE"		//Display_Deleted - Extn
    };


    /**
     * Four of the eight entries end in NNDE rather than ETDE or ETNN. The last four entries are
     * identical to those of FITS_EARLYDELIVERY.
     */
    public static final String FITS_DELIVERY[] = {	"SUEXNNDE", 	//Create - Surr
            "SUNNNNDE",  	//Modify_Auth - Surr
            "NNNNNNDE",		//Modify_UnAuth - Early
            "NNEXNNDE",		//Delete - Extn
            "SUEXETDE", 		//Display_All - Surr
            "SUNNETDE",		//Display_Auth - Surr
            "NNNNETDE", 		//Display_Unauth - Early
            "NNEXETDE"		//Display_Deleted - Extn
    };
    
    /**
     * Order codes extend ORDENEWO with a third block. Each has a SUBM counterpart below that adds
     * a fourth.
     */
    public static final String FITS_NEWORDER  = "ORDENEWO        ";
    public static final String FITS_NEWORDER_CALL  = "ORDENEWOCALL    ";
    public static final String FITS_NEWORDER_LINK  = "ORDENEWOLINK    ";
    public static final String FITS_NEWORDER_LINP  = "ORDENEWOLINP    ";
    public static final String FITS_NEWORDER_LINS  = "ORDENEWOLINS    ";
    public static final String FITS_NEWORDER_PROF  = "ORDENEWOPROF    ";
    public static final String FITS_NEWORDER_STOP  = "ORDENEWOSTOP    ";
    /**
     * Delivery and order enquiry codes sit under ENQS like the deal enquiries, with QUDE and QUEO
     * as their second block.
     */
    public static final String FITS_ENQRY_DELIVERIES  = "ENQSQUDE        ";
    public static final String FITS_ENQRY_DELIVERIES_ALLL = "ENQSQUDEALLL    ";
    public static final String FITS_ENQRY_DELIVERIES_DELN = "ENQSQUDEDELN    ";
    public static final String FITS_ENQRY_DELIVERIES_ORIT = "ENQSQUDEORIT    ";
    public static final String FITS_ENQRY_ORDERS  = "ENQSQUEO        ";
    public static final String FITS_ENQRY_ORDERS_CURO = "ENQSQUEOCURO    ";
    public static final String FITS_ENQRY_ORDERS_SINO = "ENQSQUEOSINO    ";
    public static final String FITS_ENQRY_ORDERS_TERO = "ENQSQUEOTERO    ";
    public static final String FITS_ENQRY_ORDERS_TODO = "ENQSQUEOTODO    ";
    /**
     * The delete-orders code sits under ORDE, not ENQS, and repeats its block as DELODELO. Its
     * SUBM form appears with the order submits.
     */
    public static final String FITS_DELETE_ORDERS  = "ORDEDELODELO    ";
    public static final String FITS_ENQRY_LIVE_RATES  = "ENQSLIVE        ";
    public static final String FITS_ENQRY_LIVE_DOME = "ENQSLIVEDOME    ";
    public static final String FITS_ENQRY_LIVE_INTE = "ENQSLIVEINTE    ";
    /**
     * Indication rates and the euro calculator repeat the block in the same way as the new-deal
     * codes, so each is 12 letters plus padding.
     */
    public static final String FITS_ENQRY_INDICATION_RATES  = "ENQSINDIINDI    ";
    public static final String FITS_ENQRY_EURO_CALCULATOR = "ENQSEUROEURO    ";

    public static final String FITS_NEWORDER_CALL_SUBMIT  = "ORDENEWOCALLSUBM";
    public static final String FITS_NEWORDER_LINK_SUBMIT  = "ORDENEWOLINKSUBM";
    public static final String FITS_NEWORDER_LINP_SUBMIT  = "ORDENEWOLINPSUBM";
    public static final String FITS_NEWORDER_LINS_SUBMIT  = "ORDENEWOLINSSUBM";
    public static final String FITS_NEWORDER_PROF_SUBMIT  = "ORDENEWOPROFSUBM";
    public static final String FITS_NEWORDER_STOP_SUBMIT  = "ORDENEWOSTOPSUBM";
    public static final String FITS_DELETE_ORDERS_SUBMIT  = "ORDEDELODELOSUBM";


    /**
     * CCOM codes use three separate first blocks (CLIN, CLIF and CMNT) with no shared prefix, so
     * each must be checked on its own.
     */
    public static final String CCOM_CLIENT_INSTR  = "CLIN            ";
    public static final String CCOM_CLIENT_INFO  = "CLIF            ";
    public static final String CCOM_MAINTENANCE  = "CMNT            ";

    /**
     * Instruction codes are eight letters under CLIN. The two ADRS codes add a third block under
     * CLINCCAD.
     */
    public static final String CCOM_CLIENT_INSTR_EQUITIES  = "CLINEQBO        ";
    public static final String CCOM_CLIENT_INSTR_MONEY_MARKET  = "CLINMOMA        ";
    public static final String CCOM_CLIENT_INSTR_CORP_ACTIONS  = "CLINCOAE        ";
    public static final String CCOM_CLIENT_INSTR_ADRS  = "CLINCCAD        ";
    public static final String CCOM_CLIENT_INSTR_ADRS_SHARE  = "CLINCCADCSCT    ";
    public static final String CCOM_CLIENT_INSTR_ADRS_CURR  = "CLINCCADCCRT    ";

    /**
     * Maintenance codes extend CMNT. Only CMNTCACC has action codes below.
     */
    public static final String CCOM_MAINTENANCE_ACC  = "CMNTCACC        ";
    public static final String CCOM_MAINTENANCE_ADRS  = "CMNTCADR        ";

    /**
     * Client-info codes stop at two blocks. No action codes extend them.
     */
    public static final String CCOM_CLIENT_INFO_CHARGES = "CLIFCCHA        ";
    public static final String CCOM_CLIENT_INFO_CORP_ACTIONS  = "CLIFCCAC        ";
    public static final String CCOM_CLIENT_INFO_SETTLED_STATUS  = "CLIFCSET        ";
    public static final String CCOM_CLIENT_INFO_CUSTODY_HOLDS  = "CLIFCHLD        ";
    public static final String CCOM_CLIENT_INFO_INSTR_CODE  = "CLIFCINC        ";
    public static final String CCOM_CLIENT_INFO_COUNTER_ID  = "CLIFCCID        ";
    public static final String CCOM_CLIENT_INFO_IA_REPORTS  = "CLIFIARP        ";

    /**
     * Action codes repeat the second block, as in EQBOEQBO, then add the action. VER, REL and CAN
     * give 15 characters and MODF gives 16. The constant name ends in CANC but the value ends in
     * CAN.
     */
    public static final String CCOM_CLIENT_INSTR_EQUITIES_VER  = "CLINEQBOEQBOVER";
    public static final String CCOM_CLIENT_INSTR_EQUITIES_REL  = "CLINEQBOEQBOREL";
    public static final String CCOM_CLIENT_INSTR_EQUITIES_CANC  = "CLINEQBOEQBOCAN";
    public static final String CCOM_CLIENT_INSTR_EQUITIES_MODF  = "CLINEQBOEQBOMODF";

    /**
     * Same pattern and suffixes as the equities group, under CLINMOMAMOMA.
     */
    public static final String CCOM_CLIENT_INSTR_MONEY_MARKET_VER  = "CLINMOMAMOMAVER";
    public static final String CCOM_CLIENT_INSTR_MONEY_MARKET_REL  = "CLINMOMAMOMAREL";
    public static final String CCOM_CLIENT_INSTR_MONEY_MARKET_CANC  = "CLINMOMAMOMACAN";
    public static final String CCOM_CLIENT_INSTR_MONEY_MARKET_MODF  = "CLINMOMAMOMAMODF";

    /**
     * Same pattern and suffixes, under CLINCOAECOAE.
     */
    public static final String CCOM_CLIENT_INSTR_CORP_ACTIONS_VER  = "CLINCOAECOAEVER";
    public static final String CCOM_CLIENT_INSTR_CORP_ACTIONS_REL  = "CLINCOAECOAEREL";
    public static final String CCOM_CLIENT_INSTR_CORP_ACTIONS_CANC  = "CLINCOAECOAECAN";
    public static final String CCOM_CLIENT_INSTR_CORP_ACTIONS_MODF  = "CLINCOAECOAEMODF";

    /**
     * These extend CCOM_CLIENT_INSTR_ADRS_CURR (CLINCCADCCRT) directly, without repeating a block.
     */
    public static final String CCOM_CLIENT_INSTR_ADRS_CURR_VER  = "CLINCCADCCRTVER";
    public static final String CCOM_CLIENT_INSTR_ADRS_CURR_REL  = "CLINCCADCCRTREL";
    public static final String CCOM_CLIENT_INSTR_ADRS_CURR_CANC  = "CLINCCADCCRTCAN";
    public static final String CCOM_CLIENT_INSTR_ADRS_CURR_MODF  = "CLINCCADCCRTMODF";

    /**
     * Same pattern as the currency group, under CLINCCADCSCT.
     */
    public static final String CCOM_CLIENT_INSTR_ADRS_SHARE_VER  = "CLINCCADCSCTVER";
    public static final String CCOM_CLIENT_INSTR_ADRS_SHARE_REL  = "CLINCCADCSCTREL";
    public static final String CCOM_CLIENT_INSTR_ADRS_SHARE_CANC  = "CLINCCADCSCTCAN";
    public static final String CCOM_CLIENT_INSTR_ADRS_SHARE_MODF  = "CLINCCADCSCTMODF";

    /**
     * ADD, REL, VER and CAN give 15-character codes here. CCST, MODF, AUDI, PROC, CAPT and APPR
     * give 16.
     */
    public static final String CCOM_MAINTENANCE_ACC_ADD  = "CMNTCACCCACCADD";
    public static final String CCOM_MAINTENANCE_ACC_STAT  = "CMNTCACCCACCCCST";
    public static final String CCOM_MAINTENANCE_ACC_MODF  = "CMNTCACCCACCMODF";
    public static final String CCOM_MAINTENANCE_ACC_REL  = "CMNTCACCCACCREL";
    public static final String CCOM_MAINTENANCE_ACC_VER  = "CMNTCACCCACCVER";
    public static final String CCOM_MAINTENANCE_ACC_CANC  = "CMNTCACCCACCCAN";
    public static final String CCOM_MAINTENANCE_ACC_AUD  = "CMNTCACCCACCAUDI";
    public static final String CCOM_MAINTENANCE_ACC_PROC  = "CMNTCACCCACCPROC";
    public static final String CCOM_MAINTENANCE_ACC_CAPT  = "CMNTCACCCACCCAPT";
    public static final String CCOM_MAINTENANCE_ACC_APP  = "CMNTCACCCACCAPPR";


    /**
     * VOSTRO codes repeat the IACC statement and balance blocks with VACC as the first block.
     */
    public static final String VOSTROAccMgmnt = "VACC            ";
    public static final String VOSTROAccMgmntStatements = "VACCSTAT        ";
    public static final String VOSTROAccMgmntBalance = "VACCBALE        ";
    public static final String VOSTROAccMgmntStatementsTrn = "VACCSTATTRAN    ";
    public static final String VOSTROAccMgmntStatementsInterest = "VACCSTATINTS    ";

    // Sweeps
    public static final String SWEE_ADMIN_ACCESS = "SWEESWADSMPRSTOG";
    /**
     * SWEE_ADMIN_ACCESS above is not a two-block code: it extends the sweep-profile code
     * SWEESWADSMPR with STOG.
     */
    public static final String SWEE_ADMIN = "SWEESWAD        ";
    public static final String SWEE_ADMIN_MAINT_SWEEP = "SWEESWADSMPR    ";
    /**
     * ADD yields 15 characters. VERI, DELE, AUDI, MODF and SSPD yield 16.
     */
    public static final String SWEE_ADMIN_MAINT_SWEEP_PROF_ADD= "SWEESWADSMPRADD";
    public static final String SWEE_ADMIN_MAINT_SWEEP_PROF_VERI= "SWEESWADSMPRVERI";
    public static final String SWEE_ADMIN_MAINT_SWEEP_PROF_DELE= "SWEESWADSMPRDELE";
    public static final String SWEE_ADMIN_MAINT_SWEEP_PROF_AUDI= "SWEESWADSMPRAUDI";
    public static final String SWEE_ADMIN_MAINT_SWEEP_PROF_MODF= "SWEESWADSMPRMODF";
    public static final String SWEE_ADMIN_MAINT_SWEEP_PROF_SUSPEND= "SWEESWADSMPRSSPD";

    /**
     * User and operator access codes each have only ADD and DELE actions, under SWUA and SWOA.
     */
    public static final String SWEE_ADMIN_MAINT_USER_ACCESS = "SWEESWADSWUA    ";
    public static final String SWEE_ADMIN_MAINT_USER_ACCESS_ADD= "SWEESWADSWUAADD";
    public static final String SWEE_ADMIN_MAINT_USER_ACCESS_DELETE= "SWEESWADSWUADELE";

    public static final String SWEE_ADMIN_MAINT_OPER_ACCESS = "SWEESWADSWOA    ";
    public static final String SWEE_ADMIN_MAINT_OPER_ACCESS_ADD= "SWEESWADSWOAADD";
    public static final String SWEE_ADMIN_MAINT_OPER_ACCESS_DELETE= "SWEESWADSWOADELE";

    /**
     * Facility codes sit under SWEESWSF. The account pool, account profile and sweeping
     * instruction groups add SACP, SAPR and SINS.
     */
    public static final String SWEE_FACILITY = "SWEESWSF        ";
    public static final String SWEE_FACILITY_ACCOUNT_POOL = "SWEESWSFSACP    ";
    public static final String SWEE_FACILITY_ACCOUNT_POOL_ADD = "SWEESWSFSACPADD";
    public static final String SWEE_FACILITY_ACCOUNT_POOL_AUDI = "SWEESWSFSACPAUDI";
    public static final String SWEE_FACILITY_ACCOUNT_POOL_VERI = "SWEESWSFSACPVERI";
    public static final String SWEE_FACILITY_ACCOUNT_POOL_DELE = "SWEESWSFSACPDELE";
    /**
     * Reinstate uses SREI here and in the profile and instruction groups.
     */
    public static final String SWEE_FACILITY_ACCOUNT_POOL_REINSTATE= "SWEESWSFSACPSREI";

    public static final String SWEE_FACILITY_ACCOUNT_PROFILE = "SWEESWSFSAPR    ";
    public static final String SWEE_FACILITY_ACCOUNT_PROFILE_ADD = "SWEESWSFSAPRADD";
    public static final String SWEE_FACILITY_ACCOUNT_PROFILE_VERI = "SWEESWSFSAPRVERI";
    public static final String SWEE_FACILITY_ACCOUNT_PROFILE_AUDI = "SWEESWSFSAPRAUDI";
    public static final String SWEE_FACILITY_ACCOUNT_PROFILE_DELE = "SWEESWSFSAPRDELE";
    public static final String SWEE_FACILITY_ACCOUNT_PROFILE_REINSTATE = "SWEESWSFSAPRSREI";
    /**
     * The profile group adds balance, suspend, modify and SMSR actions that the pool group lacks.
     */
    public static final String SWEE_FACILITY_ACCOUNT_PROFILE_GET_BALANCE = "SWEESWSFSAPRSGBA";
    public static final String SWEE_FACILITY_ACCOUNT_PROFILE_SUSPEND = "SWEESWSFSAPRSSPD";
    public static final String SWEE_FACILITY_ACCOUNT_PROFILE_MODIFY = "SWEESWSFSAPRMODF";
    public static final String SWEE_FACILITY_ACCOUNT_PROFILE_REPLACE_NOM = "SWEESWSFSAPRSMSR";


    /**
     * Instruction codes reuse the profile group's SREI, SGBA and SSPD suffixes and add SDEM.
     */
    public static final String SWEE_FACILITY_SWEEEPING_INSTRUCTION  = "SWEESWSFSINS    ";
    public static final String SWEE_FACILITY_SWEEEPING_INSTRUCTION_ADD= "SWEESWSFSINSADD";
    public static final String SWEE_FACILITY_SWEEEPING_INSTRUCTION_MODIFY  = "SWEESWSFSINSMODF";
    public static final String SWEE_FACILITY_SWEEEPING_INSTRUCTION_VERI = "SWEESWSFSINSVERI";
    public static final String SWEE_FACILITY_SWEEEPING_INSTRUCTION_AUDI= "SWEESWSFSINSAUDI";
    public static final String SWEE_FACILITY_SWEEEPING_INSTRUCTION_DELE = "SWEESWSFSINSDELE";
    public static final String SWEE_FACILITY_SWEEEPING_INSTRUCTION_REINSTATE = "SWEESWSFSINSSREI";
    public static final String SWEE_FACILITY_SWEEEPING_INSTRUCTION_GET_BALANCE = "SWEESWSFSINSSGBA";
    public static final String SWEE_FACILITY_SWEEEPING_INSTRUCTION_SUSPEND = "SWEESWSFSINSSSPD";
    public static final String SWEE_FACILITY_SWEEEPING_INSTRUCTION_ON_DEMAND = "SWEESWSFSINSSDEM";
    /**
     * Both TPFA access codes end in TTOG and fill 16 characters with four blocks.
     */
    public static final String TPFA_ADMIN_ACCESS = "TPFATADMTADMTTOG";
    public static final String TPFA_ACCESS = "TPFACLNTCLNTTTOG";

    /**
     * Most TPFA maintenance codes are four blocks under TPFATACM. VER, REL, DEL, ADD and DEF give
     * 15-character variants.
     */
    public static final String TPFA_ACCOUNT_MAINTENANCE_OPEN_ACCOUNT_VIEW = "TPFATACMTAMOVIEW";
    public static final String TPFA_ACCOUNT_MAINTENANCE_OPEN_EXEC_ACCOUNT_VIEW = "TPFATACMTAMEVIEW";
    public static final String TPFA_ACCOUNT_MAINTENANCE_OPEN_ACCOUNT_ADD = "TPFATACMTAMOADD";
    public static final String TPFA_ACCOUNT_MAINTENANCE_OPEN_ACCOUNT_HELP = "TPFATACMTAMOHELP";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSE_ACCOUNT_VIEW = "TPFATACMTAMCVIEW";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSE_ACCOUNT_ADD = "TPFATACMTAMCADD";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSE_ACCOUNT_EXPORT = "TPFATACMTAMCEXPO";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSE_ACCOUNT_PRINT = "TPFATACMTAMCPRNT";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSE_ACCOUNT_HELP = "TPFATACMTAMCHELP";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSURE_LIST_VIEW = "TPFATACMTAMLVIEW";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSURE_LIST_AUDIT = "TPFATACMTAMLAUDI";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSURE_LIST_VERIFY = "TPFATACMTAMLVER";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSURE_LIST_RELEASE = "TPFATACMTAMLREL";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSURE_LIST_DELETE = "TPFATACMTAMLDEL";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSURE_LIST_EXPORT = "TPFATACMTAMLEXPO";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSURE_LIST_PRINT = "TPFATACMTAMLPRNT";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSURE_LIST_HELP = "TPFATACMTAMLHELP";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSED_ACOUNTS_VIEW = "TPFATACMTCACVIEW";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSED_ACOUNTS_EXPORT = "TPFATACMTCACEXPO";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSED_ACOUNTS_PRINT = "TPFATACMTCACPRNT";
    public static final String TPFA_ACCOUNT_MAINTENANCE_CLOSED_ACOUNTS_HELP = "TPFATACMTCACHELP";
    /**
     * Report codes sit under TPFATRPT, one third block per report, then an action block.
     */
    public static final String TPFA_REPORTS_ACCOUNT_CLOSURE_REPORT_VIEW = "TPFATRPTTFCRVIEW";
    public static final String TPFA_REPORTS_ACCOUNT_CLOSURE_REPORT_REFRESH = "TPFATRPTTFCRREFR";
    public static final String TPFA_REPORTS_ACCOUNT_CLOSURE_REPORT_EXPORT = "TPFATRPTTFCREXPO";
    public static final String TPFA_REPORTS_ACCOUNT_CLOSURE_REPORT_PRINT = "TPFATRPTTFCRPRNT";
    public static final String TPFA_REPORTS_ACCOUNT_CLOSURE_REPORT_HELP = "TPFATRPTTFCRHELP";
    public static final String TPFA_REPORTS_ADMIN_FEE_REPORT_VIEW = "TPFATRPTTAFRVIEW";
    public static final String TPFA_REPORTS_ADMIN_FEE_REPORT_REFRESH = "TPFATRPTTAFRREFR";
    public static final String TPFA_REPORTS_ADMIN_FEE_REPORT_EXPORT = "TPFATRPTTAFREXPO";
    public static final String TPFA_REPORTS_ADMIN_FEE_REPORT_PRINT = "TPFATRPTTAFRPRNT";
    public static final String TPFA_REPORTS_ADMIN_FEE_REPORT_HELP = "TPFATRPTTAFRHELP";
    public static final String TPFA_REPORTS_LOG_USAGE_REPORT_VIEW = "TPFATRPTTLURVIEW";
    public static final String TPFA_REPORTS_LOG_USAGE_REPORT_DISPLAY = "TPFATRPTTLURDISP";
    public static final String TPFA_REPORTS_LOG_USAGE_REPORT_EXPORT = "TPFATRPTTLUREXPO";
    public static final String TPFA_REPORTS_LOG_USAGE_REPORT_PRINT = "TPFATRPTTLURPRNT";
    public static final String TPFA_REPORTS_LOG_USAGE_REPORT_HELP = "TPFATRPTTLURHELP";
    public static final String TPFA_REPORTS_TAX_INVOICE_VIEW = "TPFATRPTTTXIVIEW";
    public static final String TPFA_REPORTS_TAX_INVOICE_VIEW_PRINT = "TPFATRPTTTXIPRNT";
    public static final String TPFA_REPORTS_TAX_INVOICE_VIEW_HELP = "TPFATRPTTTXIHELP";
    /**
     * Admin fee codes sit under TPFATADF with TAFD, TAFA and TAFL as the third block.
     */
    public static final String TPFA_ADMIN_FEE_DEFAULT_VIEW = "TPFATADFTAFDVIEW";
    public static final String TPFA_ADMIN_FEE_DEFAULT_AMEND = "TPFATADFTAFDAMND";
    public static final String TPFA_ADMIN_FEE_DEFAULT_HELP = "TPFATADFTAFDHELP";
    public static final String TPFA_ADMIN_FEE_AMEND_VIEW = "TPFATADFTAFAVIEW";
    public static final String TPFA_ADMIN_FEE_AMEND_DEFAULTS = "TPFATADFTAFADEF";
    public static final String TPFA_ADMIN_FEE_AMEND_AMEND = "TPFATADFTAFAAMND";
    public static final String TPFA_ADMIN_FEE_AMEND_HELP = "TPFATADFTAFAHELP";
    public static final String TPFA_ADMIN_FEE_LIST_VIEW = "TPFATADFTAFLVIEW";
    public static final String TPFA_ADMIN_FEE_LIST_AMEND = "TPFATADFTAFLAMND";
    public static final String TPFA_ADMIN_FEE_LIST_AUDIT = "TPFATADFTAFLAUDI";
    public static final String TPFA_ADMIN_FEE_LIST_VERIFY = "TPFATADFTAFLVER";
    public static final String TPFA_ADMIN_FEE_LIST_DELETE = "TPFATADFTAFLDEL";
    public static final String TPFA_ADMIN_FEE_LIST_EXPORT = "TPFATADFTAFLEXPO";
    public static final String TPFA_ADMIN_FEE_LIST_PRINT = "TPFATADFTAFLPRNT";
    public static final String TPFA_ADMIN_FEE_LIST_HELP = "TPFATADFTAFLHELP";
    /**
     * The account list code is padded to 16. Its export, print, display, modify and help codes
     * fill the padding with a fourth block.
     */
    public static final String TPFA_ACCOUNT_LIST = "TPFATACMACCT    ";
    public static final String TPFA_ACCOUNT_LIST_EXPORT = "TPFATACMACCTEXPO";
    public static final String TPFA_ACCOUNT_LIST_PRINT = "TPFATACMACCTPRNT";
    public static final String TPFA_ACCOUNT_DETAILS_DISPLAY = "TPFATACMACCTDISP";
    public static final String TPFA_ACCOUNT_DETAILS_MODIFY = "TPFATACMACCTMODF";
    public static final String TPFA_ACCOUNT_DETAILS_HELP = "TPFATACMACCTHELP";
    /**
     * Guarantee codes start TPFAGTEE, not TPFAT, so a TPFAT prefix check does not cover them.
     */
    public static final String TPFA_GTEES = "TPFAGTEELIST    ";
    public static final String TPFA_GTEES_LIST_DRAFT = "TPFAGTEELISTADD";
    public static final String TPFA_GTEES_LIST_REQUEST = "TPFAGTEELISTREQG";
    public static final String TPFA_GTEES_LIST_PAY = "TPFAGTEELISTPAYG";
    public static final String TPFA_GTEES_LIST_CANCEL = "TPFAGTEELISTCANG";
    public static final String TPFA_GTEES_LIST_MAINTAIN = "TPFAGTEELISTMODF";
    public static final String TPFA_GTEES_LIST_PRINT = "TPFAGTEELISTPRNT";
    // TPFA_GTEES_LIST_REQUEST Actions
    public static final String TPFA_GTEES_REQUEST = "TPFAGTEEREQGREL"; //REL
    /**
     * Each request, cancel and pay group pairs a 15-character REL code with a 16-character APPR
     * code under the block of its list code.
     */
    public static final String TPFA_GTEES_APPROVE = "TPFAGTEEREQGAPPR"; //APPROVE
    // TPFA_GTEES_LIST_CANCEL Actions
    public static final String TPFA_GTEES_REQUEST_CANCEL = "TPFAGTEECANGREL"; //REL
    /**
     * Same pattern as the request pair, under CANG.
     */
    public static final String TPFA_GTEES_APPROVE_CANCEL = "TPFAGTEECANGAPPR"; //APPROVE
    // TPFA_GTEES_LIST_PAY Actions
    public static final String TPFA_GTEES_REQUEST_PAY = "TPFAGTEEPAYGREL"; //REL
    /**
     * Same pattern under PAYG.
     */
    public static final String TPFA_GTEES_APPROVE_PAY = "TPFAGTEEPAYGAPPR"; //APPROVE
    // TPFA_GTEES_LIST_MAINTAIN Actions
    public static final String TPFA_GTEES_MAINTAIN_DRAFT = "TPFAGTEEMODFMODF"; //MODIFY
    /**
     * Modify repeats MODF as both third and fourth block, while delete adds DEL for 15 characters.
     */
    public static final String TPFA_GTEES_MAINTAIN_DELETE = "TPFAGTEEMODFDEL"; //DELETE
    /**
     * Guarantee report codes sit under TPFATRPT with ERPT and IRPT, next to the other TPFA
     * reports.
     */
    public static final String TPFA_GTEES_REPORTS_SUMMARY = "TPFATRPTERPT    ";
    public static final String TPFA_GTEES_REPORTS_SUMMARY_DISPLAY = "TPFATRPTERPTDISP";
    public static final String TPFA_GTEES_REPORTS_SUMMARY_PRINT_GTEE = "TPFATRPTERPTPRNG";
    public static final String TPFA_GTEES_REPORTS_SUMMARY_EXPORT = "TPFATRPTERPTEXPO";
    public static final String TPFA_GTEES_REPORTS_SUMMARY_PRINT_GRID = "TPFATRPTERPTPRNT";
    public static final String TPFA_GTEES_REPORTS_INTERNAL_SUMMARY = "TPFATRPTIRPT    ";
    public static final String TPFA_GTEES_REPORTS_INTERNAL_SUMMARY_DISPLAY = "TPFATRPTIRPTDISP";
    public static final String TPFA_GTEES_REPORTS_INTERNAL_SUMMARY_PRINT_GTEE = "TPFATRPTIRPTPRNG";
    public static final String TPFA_GTEES_REPORTS_INTERNAL_SUMMARY_PRINT_GRID = "TPFATRPTIRPTPRNT";
    public static final String TPFA_GTEES_REPORTS_INTERNAL_SUMMARY_EXPORT = "TPFATRPTIRPTEXPO";
    
    /**
     * Padded to 16 like the other two- and three-block codes.
     */
    public static final String ACCUMULATED_DISCOUNTS_ACCESS = "ADMNACDSACDR    ";

    // Self Service 
    public static final String SELF_SERVICE_OPERATOR_MAINT_MENU = "ADMNSELFOPER    ";
    /**
     * Self-service codes share the ADMNSELF prefix. The operator menu code is padded and its
     * actions fill the last block.
     */
    public static final String SELF_SERVICE_OPERATOR_MAINTENANCE = "ADMNSELFOPERMANT";
    /**
     * The three-letter suffixes ADD, VER, REL and DEL carry one trailing space, keeping these
     * codes at 16. The ICM and TPFA three-letter codes have no such padding.
     */
    public static final String SELF_SERVICE_OPERATOR_MAINT_ADD = "ADMNSELFOPERADD ";
    public static final String SELF_SERVICE_OPERATOR_MAINT_AUDIT = "ADMNSELFOPERAUDT";
    public static final String SELF_SERVICE_OPERATOR_MAINT_VERIFY = "ADMNSELFOPERVER ";
    public static final String SELF_SERVICE_OPERATOR_MAINT_RELEASE = "ADMNSELFOPERREL ";
    public static final String SELF_SERVICE_OPERATOR_MAINT_DELETE = "ADMNSELFOPERDEL ";
    public static final String SELF_SERVICE_OPERATOR_MAINT_COPY = "ADMNSELFOPERCOPY";
    public static final String SELF_SERVICE_OPERATOR_2FA_MAINTENANCE = "ADMNSELF2FAM    ";
    /**
     * This code fills 16 characters with HSEXMENU. The other self-service codes either end in
     * padding or add one action block.
     */
    public static final String SELF_SERVICE_BUSCON_MAINTENANCE = "ADMNSELFHSEXMENU";
    public static final String SELF_SERVICE_HTH_SEQUENCE_RESET = "ADMNSELFHSEQ    ";
    public static final String SELF_SERVICE_HTH_RESEND = "ADMNSELFHSEN    ";
    public static final String SELF_SERVICE_SUBSCRIPTION = "ADMNSELFSUBS    ";    
    
    /**
     * Starts ADMNOPER, not ADMNSELF, so it falls outside a prefix check on the self-service group.
     */
    public static final String SELF_SERVICE_ROLES_MAINTENANCE = "ADMNOPERROLE    ";
    
    /**
     * CPS codes nest three levels: CPSA, CPSACORD and CPSACORDCORD, each padded to 16.
     */
    public static final String CPS_ADMIN = "CPSA            ";
    public static final String CPS_ORDER_MANAGEMENT = "CPSACORD        ";
    public static final String CPS_ORDERS = "CPSACORDCORD    ";
    
    // SA_MSG
    
    public static final String[] SAMSG_REGISTER	= { " " }; //Register
    /**
     * SAMSG_REGISTER above holds a single space, so its length is one and it matches only a
     * one-space status, not an empty one.
     */
    public static final String[] SAMSG_AUDIT = { "CP", "DA" }; //Audit POY
    public static final String[] SAMSG_VERIFY = { "AD", "DU" }; //Verify
    public static final String[] SAMSG_RELEASE = { "VE", "DV" }; //Release
    /**
     * SAMSG_DEREGISTER on the next line holds the same single value.
     */
    public static final String[] SAMSG_VIEW_ALERTS = { "AV" }; //View Alerts
    public static final String[] SAMSG_DEREGISTER = { "AV" }; //DeRegister
    /**
     * This list and the next three contain the same five values in the same order, each as its own
     * array.
     */
    public static final String[] SAMSG_AMEND	= { " ", "CP", "AD", "VE", "AV"}; //Amend
    public static final String[] SAMSG_ADD_RCPNT = { " ", "CP", "AD", "VE", "AV"}; //ADD Rcpnt
    public static final String[] SAMSG_VL_ALRT_CREATE = { " ", "CP", "AD", "VE", "AV"}; //Create 
    public static final String[] SAMSG_VL_ALRT_DELETE = { " ", "CP", "AD", "VE", "AV"}; //DELETE 
    /**
     * The cancel list has three statuses from SAMSG_AUDIT, SAMSG_VERIFY and SAMSG_RELEASE (CP, AD,
     * VE) and three that appear only in those lists (DA, DU, DV).
     */
    public static final String[] SAMSG_CANCEL  =   { "CP", "AD", "VE", "DA", "DU", "DV" }; //Cancel
    
    /**
     * SA_MSG codes share ADMNSMSG. The accounts, recipients and alerts groups add SMAC, SMRC and
     * SMNT.
     */
    public static final String SA_MSG_OPERATOR_MAINT_MENU          = "ADMNSMSGMENU    ";
    public static final String SA_MSG_DO_ACCOUNTS                  = "ADMNSMSGSMAC    ";
    public static final String SA_MSG_DO_ACCOUNTS_REGISTER_ACC     = "ADMNSMSGSMACSMAR";
    public static final String SA_MSG_DO_ACCOUNTS_DEREGISTER_ACC   = "ADMNSMSGSMACSMAD";    
    
    /**
     * AUD, VER and REL give 15 characters here, while CANR gives 16.
     */
    public static final String SA_MSG_DO_ACCOUNTS_AUDIT            = "ADMNSMSGSMACAUD"; 
    public static final String SA_MSG_DO_ACCOUNTS_VERIFY           = "ADMNSMSGSMACVER";
    public static final String SA_MSG_DO_ACCOUNTS_RELEASE          = "ADMNSMSGSMACREL";
    public static final String SA_MSG_DO_ACCOUNTS_CANCEL           = "ADMNSMSGSMACCANR";
    
    /**
     * Recipient actions append four-letter SMR blocks (SMRA, SMRD, SMRB) to ADMNSMSGSMRC.
     */
    public static final String SA_MSG_DO_RECIPIETNS                = "ADMNSMSGSMRC    ";
    public static final String SA_MSG_DO_RECIPIETNS_AMEND          = "ADMNSMSGSMRCSMRA";
    public static final String SA_MSG_DO_RECIPIETNS_DEREGISTER     = "ADMNSMSGSMRCSMRD";
    public static final String SA_MSG_DO_RECIPIETNS_ADD            = "ADMNSMSGSMRCSMRB";
    
    public static final String SA_MSG_DO_RECIPIETNS_AUDIT          = "ADMNSMSGSMRCAUD";
    public static final String SA_MSG_DO_RECIPIETNS_VERIFY         = "ADMNSMSGSMRCVER";
    public static final String SA_MSG_DO_RECIPIETNS_RELEASE        = "ADMNSMSGSMRCREL";    
    public static final String SA_MSG_DO_RECIPIETNS_CANCEL         = "ADMNSMSGSMRCCANR";
    
    /**
     * Alert actions append SMNA, SMND and SMNC, and the audit group below follows the accounts
     * pattern.
     */
    public static final String SA_MSG_DO_ALERTS                    = "ADMNSMSGSMNT    ";
    public static final String SA_MSG_DO_ALERTS_AMEND              = "ADMNSMSGSMNTSMNA";
    public static final String SA_MSG_DO_ALERTS_DELETE             = "ADMNSMSGSMNTSMND";
    public static final String SA_MSG_DO_ALERTS_CREATE             = "ADMNSMSGSMNTSMNC";
    
    public static final String SA_MSG_DO_ALERTS_AUDIT              = "ADMNSMSGSMNTAUD";
    public static final String SA_MSG_DO_ALERTS_VERIFY             = "ADMNSMSGSMNTVER";
    public static final String SA_MSG_DO_ALERTS_RELEASE            = "ADMNSMSGSMNTREL";
    public static final String SA_MSG_DO_ALERTS_CANCEL             = "ADMNSMSGSMNTCANR";
    
    
    /**
     * Both CSV codes fill 16 characters and share no first block with any other code here.
     */
    public static final String CSV_STATEMENTS = "ACCMCURRSTATEXPC";
    public static final String CSV_PAYMENTS = "FUNTPMTSALLPIMPC";
    
}
