/*
 * Builds and prints the final audit report for a payments or collections batch, and once printing
 * is confirmed, records the audit against the batch. A constructor stores the batch details and
 * calls init, which defines the report columns and, for most creditor batches, opens a print
 * format dialog. getFinalAuditReport then sends header and transaction requests for the SSVS,
 * DATED, SDPS or BEFT sub-system and loads the replies into table data sets, while totals
 * callbacks fill the RTGS, RTC and SSVS amount fields. printReport, printReportSSVS or
 * printConsolidatedReportSSVS turns those fields and data sets into HtmlPrintParams for DcmPrint.
 * When processResult then receives choice 0, updateBatchLogAfterPrinting sends the status update
 * and the result is forwarded to the calling screen.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.math.BigDecimal;

import javax.swing.JFrame;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.dialogs.DlgPrintFormat;
import za.co.quabero.fnds_trnsfr.clctns.FTCollectionsHistory;
import za.co.quabero.fnds_trnsfr.clctns.FTCollectionsStatus;
import za.co.quabero.fnds_trnsfr.pmts.FTPaymentsHistory;
import za.co.quabero.fnds_trnsfr.pmts.FTPaymentsStatus;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class FinalAuditReport implements ResultInfo, SBConstants, RTGSTotals,SSVSTotals {

	/**
	 * Batch status code from the caller. In the SSVS print titles, "CF" switches to the REPRINT
	 * wording, and the code is sent as STATUS-C when an SSVS batch is marked audited.
	 */
	private String statusCode;
	private String internalRef;
	private String subSystem;
	/**
	 * Compared only with the literal characters 'D' and 'C'. 'D' selects collections captions, the
	 * short-name notice and the 'D' dispatch path; 'C' selects payments captions, the RTGS/RTC
	 * totals and the print format dialog.
	 */
	private char debOrCred;
	/**
	 * Header values filled by the getIAReport methods from the server reply, in the exact order
	 * each method calls nextField; the print methods read them back as plain strings.
	 */
	private String sCustomerNo, sUserName;
	private String sSubSystem;
	private String sBatchDescr;
	private String sActionDate;
	private String sOperNo, sOperNo2;
	private String sTotDebPrcssdAmnt;
	private String sTotSubProcsAmt;
	private String sTotSubRjctdAmt;
	private String sTotSubRTGSProcsAmt;
	private String sTotSubRTGSProcsQty;
	private String sTotSubRTGSRjctdAmt;
	private String sTotSubRTGSRjctdQty;
	private String sTotSubAmt;
	private String sTotBatProcsAmt;
	private String sTotBatRjctdAmt;
	private String sTotBatRTGSProcsAmt;
	private String sTotBatRTGSProcsQty;
	private String sTotBatRTGSRjctdAmt;
	private String sTotBatRTGSRjctdQty;
	private String sTotBatAmt;
	/**
	 * Starts as a single space because the BEFT header never sets it, so BEFT reports print this
	 * blank value as their hash total.
	 */
	private String sHashTotal = " ";
	/**
	 * "Y" removes the Pay Alert column from the SSVS transaction set and selects the narrower SSVS
	 * grid layout; it is dereferenced without a null check in those places.
	 */
	private String b2bInd;
	/**
	 * True when the report is only requested for the host. Each HOST parameter is then "Y", the
	 * headers are not read, and nothing is printed.
	 */
	private boolean host = false;
	private String sTotDebRecAmnt;
	private String sTotCredAmnt;
	private String sTotDebAmnt;
	private String sTotDebRejectAmnt;
	private String sTotCredProAmnt;
	private String sTotCredRejectAmnt;
	private String sTotCredRecAmnt;
	private String sStatusDescr;
	private String sStatusCode;
	private String sNoOfSub;
	private String sTransErrFreeTotal;
	private String sTransErrTotal;
	private String sTransTotal;
	private String sContraAccount;
	private int layout;
	private String sSubNo;
	/**
	 * History indicator read from the SSVS header and sent back as HISTORY-IND by fetchTranInfo,
	 * so fetchTranInfo depends on getIAReportSSVS having run first.
	 */
	private String sHistInd;
	private int sSubCnt;
	
	private PrintCanvas cVa[][];

	private SBTableDataSet tdsFinalAudit = new SBTableDataSet();
	/**
	 * Character 32 is a space; it is prefixed to the contra account captions the same way pad is
	 * prefixed to print captions.
	 */
	char delim = (char) 32;
	private SBGridControl grcFinalAuditSSVS = new SBGridControl();
	private SBGridControl grcFinalAuditSDPSDATED = new SBGridControl();
	private Column colSubBatchNo = new Column();
	private Column colTransNo = new Column();
	private Column colTransNo2 = new Column();
	private Column colAccountNo = new Column();
	private Column colBranchNo = new Column();
	private Column colAccountName = new Column();
	private Column colDebCredCode = new Column();
	private Column colTransAmount = new Column();
	private Column colSubBatchType = new Column();
	private Column colSubBatchTypeC = new Column();
	private Column colStatusDescr = new Column();
	private Column colContraAccountNo = new Column();
	private Column colContraAccountNoC = new Column();
	private Column colContraAccountName = new Column();
	private Column colEftSequence = new Column();
	private Column colStatementRef = new Column();
	private Column colRTGS = new Column();
	private Column colISN = new Column();
	private Column colSubNo = new Column();
	private Column colStatusCode = new Column();
	private Column colProcsAmt = new Column();
	private Column colRjctdAmt = new Column();
	private Column colRTGSProcsAmt = new Column();
	private Column colRTGSRjctdAmt = new Column();
	private Column colRTGSProcsQty = new Column();
	private Column colRTGSRjctdQty = new Column();
	private Column colPayAlert = new Column();

	/**
	 * tdsFinalAuditSSVS holds one SSVS sub-batch's transactions at a time, tdsFinalAuditSSSUB
	 * holds the SSVS sub-batch summary rows, and tdsFinalAuditSDPSDATED holds the transactions of
	 * DATED, SDPS and BEFT batches.
	 */
	private SBTableDataSet tdsFinalAuditSSVS = new SBTableDataSet();
	private SBTableDataSet tdsFinalAuditSSSUB = new SBTableDataSet();
	private SBTableDataSet tdsFinalAuditSDPSDATED = new SBTableDataSet();
	/**
	 * Written by the totals callbacks and read only by the print methods. They start at zero, so
	 * if no callback runs, the report shows zero counts and amounts.
	 */
	private BigDecimal RTGSAmountProc = new BigDecimal(0);
	private int RTGSTotalProc = 0;
	private BigDecimal RTGSAmountRej= new BigDecimal(0);
	private int RTGSTotalRej = 00;
	private BigDecimal SSVSAmountProcs = new BigDecimal(0);
	private BigDecimal SSVSAmountRjctd = new BigDecimal(0);
	private BigDecimal SSVSAmount = new BigDecimal(0);
	private BigDecimal RTCAmountProc = new BigDecimal(0);
	private int RTCTotalProc = 0;
	private BigDecimal RTCAmountRej= new BigDecimal(0);
	private int RTCTotalRej = 00;
	
	/**
	 * Sub-system codes. Dispatch compares them with case-sensitive equals, while the print methods
	 * partly use equalsIgnoreCase.
	 */
	private static final String SUB_SSVS = "SSVS";
	private static final String SUB_DATED = "DATE";
	private static final String SUB_SDPS = "SDPS";
	private static final String SUB_BEFT = "BEFT";
	
	/**
	 * perPage values. PRINT_ALL_TRAN turns off the per-page grid settings in the print methods;
	 * any other value is handed to GridInfo.setBlockPerPage (printConsolidatedReportSSVS uses it
	 * only to choose captions).
	 */
	static final int PRINT_ALL_TRAN = 0;
	static final int PRINT_1_TRAN_PER_PAGE = 1;
	static final int PRINT_2_TRAN_PER_PAGE = 2;
	static final int PRINT_3_TRAN_PER_PAGE = 3;
	
	static final int NO_DATA = 1;
	/**
	 * The getIAReport methods return SUCCESSFUL or STATUS_ERROR, and every caller here only checks
	 * for SUCCESSFUL.
	 */
	static final int STATUS_ERROR= -1;
	static final int SUCCESSFUL= 0;
	
	/**
	 * Replaced by the dialog's getPerPage value in getReportForPayments; -1 and -2 are special
	 * values handled there.
	 */
	int iBlockPerPage = PRINT_ALL_TRAN;

	private  FTPaymentsStatus ownerPayments;
	/**
	 * Screen that opened the report. Its runtime type picks the SSVS audit message id and decides
	 * which processResult the print result is forwarded to.
	 */
	private Object callingOwner;
	private FTCollectionsStatus ownerCollections;
	
	/**
	 * Created only by init, for a creditor batch that is neither BEFT nor a host request.
	 */
	DlgPrintFormat pf;
	/**
	 * Set only by the second constructor; "C" selects the consolidated SSVS layout for 'D'
	 * batches.
	 */
	String destinationSelection;

	/**
	 * Dispatch order: a host request only sends the audit request and shows a message. A 'D' batch
	 * fetches and prints straight away. A BEFT batch prints only if the fetch succeeded. Any other
	 * case goes through the print format dialog that init opened. Exceptions are printed and
	 * swallowed, so a caller cannot tell whether the constructor succeeded.
	 */
	public FinalAuditReport(String statusCode, String internalRef, String subSystem, char debOrCred, Object callingOwner, String b2bInd, boolean host){
		try {
			// Every argument is stored before init because init reads debOrCred, subSystem and
			// host to choose captions and whether to open the dialog.
			this.statusCode = statusCode;
			this.internalRef = internalRef;
			this.subSystem = subSystem;
			this.debOrCred = debOrCred;
			this.b2bInd = b2bInd;
			this.host = host;
			this.callingOwner = callingOwner;
			
			// Must run before any fetch. Its column definitions are used by the setColumns
			// methods, and getReportForPayments later reads the dialog it may open.
			init();
			if (host) {
				if (getFinalAuditReport(subSystem)==SUCCESSFUL) {
					MessageBox.information(new JFrame(), "       HTH Audit Request Sent     ");
				}
			} else if(debOrCred == 'D'){
				if (getFinalAuditReport(subSystem)==SUCCESSFUL){
					if (subSystem.equals(SUB_SSVS)) {
						printReportSSVS(PRINT_ALL_TRAN, false);
					} else {
						printReport(PRINT_ALL_TRAN, false);
					}
				}
				else{
					// The failing getIAReport method has already shown the server or data set
					// error; this adds a second message that names the sub-system.
					SBException.showError("Error Fetching Report for " + subSystem);
				}	
			} else if (subSystem.equals(SUB_BEFT)) {
				// A failed BEFT fetch has already shown its error, so nothing is printed.
				if (getFinalAuditReport(subSystem)==SUCCESSFUL) {
					printReport(PRINT_ALL_TRAN, false);
				}
			} else {
				// Reached only by a request that is not a host request, not 'D' and not BEFT; the
				// layout then comes from the print format dialog.
				getReportForPayments();
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Follows the same dispatch as the constructor above, with one addition. A 'D' SSVS batch with
	 * destinationSelection "C" prints all sub-batches as one consolidated report. For 'C' batches
	 * destinationSelection is stored but not consulted, because the dialog chooses the layout.
	 */
	public FinalAuditReport(String statusCode, String internalRef, String subSystem, char debOrCred, Object callingOwner, String b2bInd, boolean host, String destinationSelection){
		try {
			this.statusCode = statusCode;
			this.internalRef = internalRef;
			this.subSystem = subSystem;
			this.debOrCred = debOrCred;
			this.b2bInd = b2bInd;
			this.host = host;
			this.destinationSelection = destinationSelection;
			this.callingOwner = callingOwner;
			
			init();
			if (host) {
				if (getFinalAuditReport(subSystem)==SUCCESSFUL) {
					MessageBox.information(new JFrame(), "       HTH Audit Request Sent     ");
				}
			} else if(debOrCred == 'D'){
				if (getFinalAuditReport(subSystem)==SUCCESSFUL){
					// The literal comes first, so a null destinationSelection simply falls through
					// to the per-sub-batch SSVS report.
					if ("C".equals(destinationSelection) && subSystem.equals(SUB_SSVS)) {
						printConsolidatedReportSSVS(PRINT_ALL_TRAN, false);						
					} else if (subSystem.equals(SUB_SSVS)) {
						printReportSSVS(PRINT_ALL_TRAN, false);
					} else {
						printReport(PRINT_ALL_TRAN, false);
					}
				}
				else{
					SBException.showError("Error Fetching Report for " + subSystem);
				}	
			} else if (subSystem.equals(SUB_BEFT)) {
				if (getFinalAuditReport(subSystem)==SUCCESSFUL) {
					printReport(PRINT_ALL_TRAN, false);
				}
			} else {
				getReportForPayments();
			}
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Turns the print format dialog's choice into a fetch and print. Each path except cancel
	 * fetches first and prints only if the fetch returns SUCCESSFUL; otherwise it shows an error
	 * naming the sub-system.
	 */
	void getReportForPayments()
	{
		// When the dialog reports no data available, nothing is fetched or printed.
		if (pf.isDataAvailable()) {
			// The per-page value is kept in iBlockPerPage and passed straight on as perPage, so
			// the special values -1 and -2 never reach the grid as block counts except through the
			// -2 branch.
			iBlockPerPage = pf.getPerPage();
			switch (iBlockPerPage) {
				// cancelled
				case -1:
					break;
				// consolidated print
				case -2:
					// Only SSVS has a consolidated layout; every other sub-system goes to
					// printReport with perPage -2.
					if (getFinalAuditReport(subSystem)==SUCCESSFUL) {
						if (subSystem.equals(SUB_SSVS)) {
							printConsolidatedReportSSVS(iBlockPerPage, pf.sortAlphabetically());						
						} else {
							printReport(iBlockPerPage, pf.sortAlphabetically());						
						}
					} else {
						SBException.showError("Error Fetching Report for " + subSystem);
					}
					break;
				// Covers every other value, including PRINT_ALL_TRAN (0) and the one- to
				// three-per-page choices, which the print methods pass to
				// GridInfo.setBlockPerPage.
				default:
					if (getFinalAuditReport(subSystem)==SUCCESSFUL) {
						if (subSystem.equals(SUB_SSVS)) {
							printReportSSVS(iBlockPerPage, pf.sortAlphabetically());
						} else {
							printReport(iBlockPerPage, pf.sortAlphabetically());
						}
					} else {
						SBException.showError("Error Fetching Report for " + subSystem);
					}
					break;
			}
		}	
	}	
		
	
	/**
	 * Configures the shared Column objects once; the setColumns methods later assemble subsets of
	 * them into each data set. Column names matter because the print methods read rows and rename
	 * captions by these names.
	 */
	private void init() throws Exception{
		colTransNo.setDataType(4);
		colTransNo.setColumnName("Trans No");
		colTransNo.setDisplayMask("00000");
		colTransNo.setWidth(5);

		colSubNo.setDataType(16);
		colSubNo.setColumnName("Sub Batch No");
		colSubNo.setDisplayMask("000");
		colSubNo.setWidth(3);

		colAccountNo.setDataType(5);
		colAccountNo.setColumnName("Acc No / CDI");
		colAccountNo.setDisplayMask("0000000000000");
		colAccountNo.setWidth(15);

		colBranchNo.setDataType(4);
		colBranchNo.setColumnName("Branch No");
		colBranchNo.setDisplayMask("000000");
		colBranchNo.setWidth(6);

		colAccountName.setDataType(16);
		colAccountName.setColumnName("Account Name");
		colAccountName.setWidth(20);

		colDebCredCode.setDataType(16);
		colDebCredCode.setColumnName("Dr-Cr-Code");
		// The caption depends on debOrCred, which is why the constructors assign that field before
		// calling init.
		if (debOrCred == 'D'){
			colDebCredCode.setCaption("Debtor Code");
		}
		else{
			colDebCredCode.setCaption("Creditor Code");
		}
		colDebCredCode.setWidth(16);

		colTransAmount.setDataType(10);
		colTransAmount.setColumnName("Amount");
		colTransAmount.setScale(2);
		colTransAmount.setDisplayMask("#,###,###,###,##0.00");
		colTransAmount.setWidth(15);

		colSubBatchType.setDataType(16);
		colSubBatchType.setColumnName("Sub Batch Type");
		colSubBatchType.setWidth(1);

		colSubBatchTypeC.setDataType(16);
		colSubBatchTypeC.setColumnName("Sub Batch Type C");
		colSubBatchTypeC.setWidth(1);

		colStatusDescr.setDataType(16);
		colStatusDescr.setColumnName("Status Description");
		colStatusDescr.setCaption("Status Description");
		colStatusDescr.setWidth(30);

		colStatusCode.setDataType(16);
		colStatusCode.setColumnName("Status Code");
		colStatusCode.setWidth(2);

		colPayAlert.setDataType(16);
		colPayAlert.setColumnName("Pay Alert");
		colPayAlert.setWidth(2);

		colContraAccountNo.setDataType(16);
		colContraAccountNo.setColumnName("Contra Account No");
		if (debOrCred == 'D') {
			// The caption starts with the delim space; "To" is used for collections and "From" for
			// payments.
			colContraAccountNo.setCaption(delim + "  To Account No");
		} else {
			colContraAccountNo.setCaption(delim + "  From Account No");
		}
       		
		colContraAccountNo.setDisplayMask("0000000000000");
		colContraAccountNo.setAlignment(3);
		colContraAccountNo.setWidth(15);

		colContraAccountName.setDataType(16);
		colContraAccountName.setColumnName("Contra Account Name");
		colContraAccountName.setWidth(30);

		colContraAccountNoC.setDataType(16);
		colContraAccountNoC.setColumnName("Contra Account NoC");
		if (debOrCred == 'D') {
			colContraAccountNoC.setCaption(delim + "  To Account No");
		} else {
			colContraAccountNoC.setCaption(delim + "  From Account No");
		}
		colContraAccountNoC.setDisplayMask("0000000000000");
		colContraAccountNoC.setAlignment(3);
		colContraAccountNoC.setWidth(15);

	    colEftSequence.setDataType(16);
		colEftSequence.setColumnName("EFT Sequence No");
		colEftSequence.setWidth(7);

		colStatementRef.setDataType(16);
		colStatementRef.setColumnName("Statement Ref");
		colStatementRef.setWidth(30);

		colRTGS.setDataType(16);
		colRTGS.setColumnName("RTGS/RTC");
		colRTGS.setWidth(1);

		colISN.setDataType(16);
		colISN.setColumnName("ISN/Bus Ref");
		colISN.setDisplayMask("0000000000");
		colISN.setWidth(10);

		colProcsAmt.setDataType(10);
		colProcsAmt.setColumnName("Procs Amount");
		colProcsAmt.setScale(2);
		colProcsAmt.setDisplayMask("#,###,###,###,##0.00");
		colProcsAmt.setWidth(15);

		colRjctdAmt.setDataType(10);
		colRjctdAmt.setColumnName("Rjctd Amount");
		colRjctdAmt.setScale(2);
		colRjctdAmt.setDisplayMask("#,###,###,###,##0.00");
		colRjctdAmt.setWidth(15);

		colRTGSProcsAmt.setDataType(10);
		colRTGSProcsAmt.setColumnName("RTGS Procs Amount");
		colRTGSProcsAmt.setScale(2);
		colRTGSProcsAmt.setDisplayMask("#,###,###,###,##0.00");
		colRTGSProcsAmt.setWidth(15);

		colRTGSRjctdAmt.setDataType(10);
		colRTGSRjctdAmt.setColumnName("RTGS Rjctd Amount");
		colRTGSRjctdAmt.setScale(2);
		colRTGSRjctdAmt.setDisplayMask("#,###,###,###,##0.00");
		colRTGSRjctdAmt.setWidth(15);

		// The RTGS quantity columns are typed like the text columns, unlike the amount columns,
		// which get scale 2 and the money display mask.
		colRTGSProcsQty.setDataType(16);
		colRTGSProcsQty.setColumnName("RTGS Procs Qty");
		colRTGSProcsQty.setWidth(8);

		colRTGSRjctdQty.setDataType(16);
		colRTGSRjctdQty.setColumnName("RTGS Rjctd Qty");
		colRTGSRjctdQty.setWidth(8);

		// Creditor batches (other than BEFT) ask the user for a print format first
		if (debOrCred == 'C' && !(subSystem.equals(SUB_BEFT)) && !host) {
			// The main session frame owns the dialog. show() runs inside init, before any data is
			// fetched.
			JFrame mainFrame = Session.getMainFrame();
			pf = new DlgPrintFormat(mainFrame, "Print Format", true, 2, subSystem);
			pf.show();
		} 
	}
	
	/**
	 * Defines the columns for the target data set and then runs the matching fetch. Any sub-system
	 * not listed leaves result at SUCCESSFUL and fetches nothing, so callers would go on to print
	 * an empty grid.
	 */
	int getFinalAuditReport(String subSystem){

		int result = 0;			// Default integer for Successful processing

		if (subSystem.equals(SUB_SSVS)){

			// Sub-batch headers and transactions are kept in two different tables
			setColumnsSSSUB();
			result = getIAReportSSVS();
		} else {
			// DATED, SDPS and BEFT share the SDPSDATED data set and grid, so their column list is
			// set before any of the three fetches.
			setColumnsSDPSDATED();
			if (subSystem.equals(SUB_DATED)){

				result=	getIAReportDated();

			} else if (subSystem.equals(SUB_SDPS)){

				result = getIAReportSDPS();

			} else if (subSystem.equals(SUB_BEFT)){

				result = getIAReportBEFT();
				
			}
		}
		return result;
	}

	/**
	 * Sets up the per-sub-batch transaction data set used by printReportSSVS and
	 * printConsolidatedReportSSVS. The order of the array is the column index order: index 4 is
	 * Account Name, 10 is Status Code and 11 is Pay Alert when present.
	 */
	void setColumnsSSVS(){
		try{
			// The test ignores case here, so "y" also counts as a business-to-business batch and
			// drops Pay Alert, giving 11 columns instead of 12.
			if (!b2bInd.equalsIgnoreCase("Y")){	
				tdsFinalAuditSSVS.setColumns(new Column[]{colTransNo, colAccountNo, colBranchNo, colStatementRef, colAccountName, colDebCredCode, colTransAmount, colStatusDescr, colRTGS, colISN, colStatusCode, colPayAlert});
			} else {
				tdsFinalAuditSSVS.setColumns(new Column[]{colTransNo, colAccountNo, colBranchNo, colStatementRef, colAccountName, colDebCredCode, colTransAmount, colStatusDescr, colRTGS, colISN, colStatusCode});
			}
			grcFinalAuditSSVS.setDataSet(tdsFinalAuditSSVS);
		} catch (DataSetException e){
			SBException.showError(e);
		}
	}
	
	void setColumnsSSSUB(){
		
		try{
			
				// Each summary row carries a sub-batch number, type, contra account, processed and
				// rejected amounts and the RTGS amount and quantity columns; the SSVS print loops
				// read these by column name.
				tdsFinalAuditSSSUB.setColumns(new Column[]{colSubNo, colSubBatchType, colContraAccountNo,colContraAccountName,colProcsAmt,colRjctdAmt,colRTGSProcsAmt,colRTGSRjctdAmt,colRTGSProcsQty,colRTGSRjctdQty });
		} catch (DataSetException e){
			SBException.showError(e);
		}
	}


	void setColumnsSDPSDATED(){
		try{
			// Only SDPS creditor batches get the Pay Alert column as index 11. printReport prints
			// index 11 only for SSVS or SDPS creditor batches.
			if(subSystem.equalsIgnoreCase(SUB_SDPS) && debOrCred == 'C')	{
				tdsFinalAuditSDPSDATED.setColumns(new Column[]{colTransNo, colEftSequence, colAccountNo, colBranchNo, colStatementRef, colAccountName, colTransAmount, colStatusDescr, colRTGS, colISN, colStatusCode, colPayAlert});
			}
			else
				tdsFinalAuditSDPSDATED.setColumns(new Column[]{colTransNo, colEftSequence, colAccountNo, colBranchNo, colStatementRef, colAccountName, colTransAmount, colStatusDescr, colRTGS, colISN, colStatusCode });
			grcFinalAuditSDPSDATED.setDataSet(tdsFinalAuditSDPSDATED);
		} catch(DataSetException e){
			SBException.showError(e);
		}
	}

	/**
	 * Fetches a BEFT batch in two requests: a header message filling the shared header fields,
	 * then a transaction message loaded into tdsFinalAuditSDPSDATED. The second request is sent
	 * only when the first succeeded and host is false.
	 */
	int getIAReportBEFT(){
		
		int result = SUCCESSFUL;
		
//	Populate header information
		SBParams params = new SBParams();
		params.setMessageId("N BATCH HEADER FINAL AUDIT PRINT FOR BEFT");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// BEFT identifies the batch with BATCH-REFERENCE, where the other sub-systems use
		// INTERNAL-REF.
		params.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef, 1, 10));
		// Populate attributes
		if (host) {
			params.addParam("HOST", SBUtils.formatString("Y", 0, 1));
		} else {
			params.addParam("HOST", SBUtils.formatString("N", 0, 1));
		}
		params.addParam("EOF", SBUtils.formatString("N",0,1));
		SBData data = BebSession.getSBOrbClient(params).getData(params);
		if (!data.hasError()) {
			if (host) {
				// A host request stops after the header round trip. It returns SUCCESSFUL without
				// reading fields, so the constructor shows the request-sent message.
				return result;
			} else {
				// Twelve fields are read in this order. Unlike DATED and SDPS, BEFT reads no hash
				// total, so sHashTotal keeps its blank default.
				sCustomerNo = data.nextField();
				sUserName = data.nextField();
				sStatusCode = data.nextField();
				sStatusDescr = data.nextField();
				sTransErrTotal = data.nextField();
				sTransErrFreeTotal = data.nextField();
				sTransTotal = data.nextField();
				sBatchDescr = data.nextField();
				sActionDate = data.nextField();
				sOperNo = data.nextField();
				sOperNo2 = data.nextField();
				sContraAccount = data.nextField();
			}
		} else {
			// Returning STATUS_ERROR skips the transaction request below and stops the constructor
			// from printing.
			result = STATUS_ERROR;
			SBException.showError(data.getError());
		}
//	Body information
		if (result == SUCCESSFUL){
			SBParams params1 = new SBParams();
			params1.setMessageId("N BATCH TRANS FINAL AUDIT PRINT FOR BEFT");
			
			params1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params1.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef, 1, 10));
			// The transaction request carries no HOST parameter.
			params1.addParam("EOF", SBUtils.formatString("N",0,1));
			SBData data1 = BebSession.getSBOrbClient(params1).getData(params1);
			if (!data1.hasError()) {
// Create data set for populating grid control
				try{
					// The set is opened before setSBData loads the reply rows into it.
					tdsFinalAuditSDPSDATED.open();
					tdsFinalAuditSDPSDATED.setSBData(data1,true);
					// sumRTGSTotals gets the loaded transactions and two handlers. The first
					// copies the RTGS processed and rejected counts and amounts into this object's
					// fields, and the second the RTC ones; printReport prints both for creditor
					// batches.
					new sumRTGSTotals(tdsFinalAuditSDPSDATED ,
							new RTGSTotals() {
						public void totalCompleted(int TotalRTGSProc,
								BigDecimal AmountRTGSProc,
								int TotalRTGSRej, BigDecimal AmountRTGSRej) {
								RTGSTotalProc = TotalRTGSProc;
								RTGSAmountProc = AmountRTGSProc;
								RTGSTotalRej = TotalRTGSRej;
								RTGSAmountRej = AmountRTGSRej;
						}
					}, new RTCTotals() {
						public void totalCompleted(int TotalRTCProc,
								BigDecimal AmountRTCProc,
								int TotalRTCRej,
								BigDecimal AmountRTCRej) {
								RTCTotalProc = TotalRTCProc;
								RTCAmountProc = AmountRTCProc;
								RTCTotalRej = TotalRTCRej;
								RTCAmountRej = AmountRTCRej;
						}
					});
				} catch (DataSetException e) {
					SBException.showError(e);
				}
			} else {
				result = STATUS_ERROR;
				SBException.showError(data1.getError());
			}
		}
		return result;
	}
	
	/**
	 * Fetches an SSVS batch header and its sub-batch summary rows in a single request.
	 * Transactions are not loaded here; fetchTranInfo loads them later, one sub-batch at a time,
	 * while printing.
	 */
	int getIAReportSSVS(){
		
		int result = SUCCESSFUL;
	
// Populate header information
		SBParams params = new SBParams();
		params.setMessageId("N SSVS HEADER FINAL AUDIT REPORT");
                params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
                params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
		// Sub-batch "000" is sent with the header request.
		params.addParam("SUB-BATCH-NO", SBUtils.formatString("000", 0, 3));
		// Populate attributes
		if (host) {
			params.addParam("HOST", SBUtils.formatString("Y", 0, 1));
		} else {
			params.addParam("HOST", SBUtils.formatString("N", 0, 1));
		}
		params.addParam("EOF", SBUtils.formatString("S",0,1));

		SBData data = BebSession.getSBOrbClient(params).getData(params);
		if (!data.hasError()) {
			if (host) {
				return result;
			} else {
				// Ten header fields are read in this order; sHistInd must be read here because
				// fetchTranInfo sends it back.
				sCustomerNo = data.nextField();
				sUserName = data.nextField();
				sBatchDescr = data.nextField();
				sActionDate = data.nextField();
				sOperNo = data.nextField();
				sOperNo2 = data.nextField();
				sStatusCode = data.nextField();
				sStatusDescr = data.nextField();
				sHistInd = data.nextField();
				sHashTotal = data.nextField(); 
				

				try{
					// The transaction data set is given its columns here, before any sub-batch is
					// fetched into it by fetchTranInfo.
					setColumnsSSVS();
					tdsFinalAuditSSSUB.open();
					// The same reply, after its ten header fields have been consumed with
					// nextField, is loaded into the sub-batch summary set.
					tdsFinalAuditSSSUB.setSBData(data,true);
					// Two handlers are passed: this object, whose totalSSVS stores the SSVS
					// amounts into the RTGS fields, and the anonymous handler, which stores the
					// RTC fields and the SSVS sum. Example: processed 900.00 and rejected 100.00
					// give SSVSAmount 1000.00.
					new sumSSVSTotals(tdsFinalAuditSSSUB ,this,
							new SSVSRTCTotals() {
								public void totalRTCSSVS(BigDecimal AmountPross, BigDecimal AmountRjctd,BigDecimal AmountRTCProc,
										   BigDecimal AmountRTCRej, int rtcPrOSS, int rtcRjctd) {

									SSVSAmountProcs = AmountPross;
									SSVSAmountRjctd = AmountRjctd;
									RTCTotalProc = rtcPrOSS;
									RTCAmountProc = AmountRTCProc;
									RTCTotalRej = rtcRjctd;
									RTCAmountRej = AmountRTCRej; 
									SSVSAmount = SSVSAmountProcs.add(SSVSAmountRjctd);	
								}
							});	
					cVa = new PrintCanvas[tdsFinalAuditSSSUB.getRowCount()][];
				}catch(DataSetException e){
					SBException.showError(e);
				}
			}
		} else {
			// Only a header error sets STATUS_ERROR. A DataSetException above is shown but still
			// returns SUCCESSFUL.
			result = STATUS_ERROR;
			SBException.showError(data.getError());
		}
		return result;
	}
	/**
	 * RTGSTotals callback: stores the four totals in the RTGS fields that the print methods read.
	 */
	public void totalCompleted(int TotalRTGSProc, BigDecimal AmountRTGSProc, int TotalRTGSRej, BigDecimal AmountRTGSRej) {
		RTGSTotalProc = TotalRTGSProc;
		RTGSAmountProc = AmountRTGSProc;
		RTGSTotalRej = TotalRTGSRej;
		RTGSAmountRej = AmountRTGSRej;
	}

	/**
	 * SSVSTotals callback. It stores the processed and rejected amounts and puts the last four
	 * arguments into the RTGS count and amount fields as named. SSVSAmount becomes their sum; for
	 * example, 250.00 processed and 50.00 rejected give 300.00.
	 */
	public void totalSSVS(BigDecimal AmountPross, BigDecimal AmountRjctd,BigDecimal AmountRTCProc, BigDecimal AmountRTCRej, int rtcPross, int rtcReject) {
		SSVSAmountProcs = AmountPross;
		SSVSAmountRjctd = AmountRjctd;
		RTGSTotalProc = rtcPross;
		RTGSAmountProc = AmountRTCProc;
		RTGSTotalRej = rtcReject;
		RTGSAmountRej = AmountRTCRej; 
		SSVSAmount = SSVSAmountProcs.add(SSVSAmountRjctd);	
	}
	
	/**
	 * Fetches a DATED batch as a header request followed by a transaction request into
	 * tdsFinalAuditSDPSDATED. No totals callback runs, so the RTGS and RTC figures printed for a
	 * creditor batch stay at zero.
	 */
	int getIAReportDated() {
		
		int result = SUCCESSFUL;
		
// Populate header information
		SBParams params = new SBParams();
		params.setMessageId("N BATCH HEADER FINAL AUDIT REPORT FOR DATED");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
		params.addParam("EFT-SEQ-N", SBUtils.formatString("", 0, 7));
		// Populate attributes
		if (host) {
			params.addParam("HOST", SBUtils.formatString("Y", 0, 1));
		} else {
			params.addParam("HOST", SBUtils.formatString("N", 0, 1));
		}
		params.addParam("EOF", SBUtils.formatString("S",0,1));
		SBData data = BebSession.getSBOrbClient(params).getData(params);
		
		if (!data.hasError()) {
			if (host) {
				return result;
			} else {
				// Thirteen fields are read in this order, ending with the hash total.
				sCustomerNo = data.nextField();
				sUserName = data.nextField();
				sStatusCode = data.nextField();
				sStatusDescr = data.nextField();
				sTransErrTotal = data.nextField();
				sTransErrFreeTotal = data.nextField();
				sTransTotal = data.nextField();
				sBatchDescr = data.nextField();
				sActionDate = data.nextField();
				sOperNo = data.nextField();
				sOperNo2 = data.nextField();
				sContraAccount = data.nextField();
				sHashTotal = data.nextField(); 
			}
		} else {
			result = STATUS_ERROR;
			SBException.showError(data.getError());
		}
//	Body information
		if (result == SUCCESSFUL){
			SBParams params1 = new SBParams();
			// The transaction request reuses the header message id. It differs only in HOST forced
			// to "N" and EOF "N" instead of "S".
			params1.setMessageId("N BATCH HEADER FINAL AUDIT REPORT FOR DATED");
			
			params1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params1.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
			params1.addParam("EFT-SEQ-N", SBUtils.formatString("", 0, 7));
			params1.addParam("HOST", SBUtils.formatString("N", 0, 1));
			params1.addParam("EOF", SBUtils.formatString("N",0,1));
			SBData data1 = BebSession.getSBOrbClient(params1).getData(params1);
			if (!data1.hasError()) {
// Create data set for populating grid control
				try{
					tdsFinalAuditSDPSDATED.open();
					tdsFinalAuditSDPSDATED.setSBData(data1,true);
					
				} catch (DataSetException e) {
					// A load failure is shown but does not change result, so the report still
					// prints.
					SBException.showError(e);
					
				}
			} else {
				result = STATUS_ERROR;
				SBException.showError(data1.getError());
				
			}
		}
		return result;
	}


	/**
	 * Fetches an SDPS batch header and its transactions, then runs the RTGS and RTC totals over
	 * the loaded rows.
	 */
	int getIAReportSDPS() {
		int result = SUCCESSFUL;
		
// Populate header information
		SBParams params = new SBParams();
		params.setMessageId("N BATCH HEADER FINAL AUDIT REPORT FOR SDPS");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
		params.addParam("EFT-SEQ-N", SBUtils.formatString("", 0, 7));
		// The SDPS header request has no HOST parameter and no host early return, so its header
		// fields are read even for a host request.
		params.addParam("EOF", SBUtils.formatString("S",0,1));
		SBData data = BebSession.getSBOrbClient(params).getData(params);
		if (!data.hasError()) {
			// Same thirteen-field order as the DATED header.
			sCustomerNo = data.nextField();
			sUserName = data.nextField();
			sStatusCode = data.nextField();
			sStatusDescr = data.nextField();
			sTransErrTotal = data.nextField();
			sTransErrFreeTotal = data.nextField();
			sTransTotal = data.nextField();
			sBatchDescr = data.nextField();
			sActionDate = data.nextField();
			sOperNo = data.nextField();
			sOperNo2 = data.nextField();
			sContraAccount = data.nextField();
			sHashTotal = data.nextField(); 			
		} else {
			result = STATUS_ERROR;
			SBException.showError(data.getError());
		}
		
		if (result == SUCCESSFUL) {
			SBParams params1 = new SBParams();
			// The transactions come from a separate message id. Besides the usual identifiers it
			// carries SEQ-NO, TRANS-NO and TRANS-ISN parameters.
			params1.setMessageId("N SDPS FINAL AUDIT PRINT TRANSACTIONS");
			params1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params1.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
			params1.addParam("SEQ-NO", SBUtils.formatString("", 0, 7));
			params1.addParam("TRANS-NO", SBUtils.formatString("0",1,5));
			params1.addParam("EOF", SBUtils.formatString("N",0,1));
			params1.addParam("TRANS-ISN", SBUtils.formatString("0",1,10));
				
			SBData data1 = BebSession.getSBOrbClient(params1).getData(params1);
			if (!data1.hasError()) {
// Create data set for populating grid control
				try{
//					then populate the data set
					tdsFinalAuditSDPSDATED.open();
					tdsFinalAuditSDPSDATED.setSBData(data1, true);
					// Same handler pair as in the BEFT fetch: RTGS totals go to the RTGS fields
					// and RTC totals to the RTC fields.
					new sumRTGSTotals(tdsFinalAuditSDPSDATED ,
							new RTGSTotals() {
						public void totalCompleted(int TotalRTGSProc,
								BigDecimal AmountRTGSProc,
								int TotalRTGSRej, BigDecimal AmountRTGSRej) {
								RTGSTotalProc = TotalRTGSProc;
								RTGSAmountProc = AmountRTGSProc;
								RTGSTotalRej = TotalRTGSRej;
								RTGSAmountRej = AmountRTGSRej;
						}
					}, new RTCTotals() {
						public void totalCompleted(int TotalRTCProc,
								BigDecimal AmountRTCProc,
								int TotalRTCRej,
								BigDecimal AmountRTCRej) {
								RTCTotalProc = TotalRTCProc;
								RTCAmountProc = AmountRTCProc;
								RTCTotalRej = TotalRTCRej;
								RTCAmountRej = AmountRTCRej;
						}
					});
				} catch (DataSetException e) {
					SBException.showError(e);
				}
			} else {
				result = STATUS_ERROR;
				SBException.showError(data1.getError());
			}
		}
		return result;
	}


 	/**
 	 * Prints a DATED, SDPS or BEFT batch from the header fields and tdsFinalAuditSDPSDATED: a
 	 * header group, the transaction grid, the batch totals, and RTGS/RTC totals for creditor
 	 * batches. The result goes to DcmPrint as a single document. The constructors and
 	 * getReportForPayments send SSVS batches to the SSVS methods instead, so SSVS never reaches
 	 * this method.
 	 */
 	public void printReport(int perPage, boolean sort){
 	
		// Character 32 is a space, used to indent captions.
		char pad = 32;
		
		HtmlPrintParams params = new HtmlPrintParams();
		if(debOrCred == 'C'){
			params.setTITLE("CUSTOMER ALL PAYMENTS FINAL AUDIT REPORT");
		}
		else{
			params.setTITLE("CUSTOMER COLLECTIONS FINAL AUDIT REPORT");
		}
		params.setCaptionFontStyle(1);
		params.setCaptionDelim(":");
		
		params.startGroup();
        // A per-page layout repeats the header group after each row break and uses orientation 1;
        // printing all transactions uses orientation 0.
        if (perPage != PRINT_ALL_TRAN) {
			params.repeatAfterRowBreak();
			params.setOrientation(1);			
        } else {
			params.setOrientation(0);			
        }
        params.addParam(pad + "  Customer No", "  " + sCustomerNo);
		params.newLine();
		params.addParam(pad + "  User ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("  User Name", sUserName);
		params.newLine();
		params.addParam(pad + "  Sub Module", subSystem);
		params.addParam("  Reference", internalRef);
		params.newLine();
		params.addParam(pad + " Description", sBatchDescr);
		params.addParam(" Action date", sActionDate);
		params.newLine();
		params.addParam(pad + " Final releasing operators", sOperNo);
		params.addParam(" ", sOperNo2);
		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);
		params.endGroup();
		
		if (sort) {
			// Index 5 in the SDPS/DATED column list is Account Name, so sorting orders the
			// transactions by account name.
			grcFinalAuditSDPSDATED.sortOnColumn(5);
		}
		GridInfo info = new GridInfo(grcFinalAuditSDPSDATED);
					    	
		// Ten widths for Trans No, EFT Sequence, Account No, Branch, Statement Ref, Account Name,
		// Amount, Status Description, RTGS/RTC and ISN, matching the column list order.
		info.addColWidth(5);
		info.addColWidth(7);
		info.addColWidth(13);
		info.addColWidth(6);
		info.addColWidth(20);
		info.addColWidth(20);
		info.addColWidth(15);
		info.addColWidth(20);
		info.addColWidth(1);
		info.addColWidth(10);
		
		if(debOrCred == 'C'){
			if (perPage != PRINT_ALL_TRAN){
				
				// In the per-page layout every printed column's caption is indented with pad;
				// otherwise only Trans No is renamed.
				info.changeColCaption("Trans No", pad + "  Trans");
				info.changeColCaption("EFT Sequence No", pad + "  EFT Sequence");
				info.changeColCaption("Account No", pad + "  Account No");
				info.changeColCaption("Branch No", pad + "  Branch");
				info.changeColCaption("Statement Ref", pad + "  Statement Ref");
				info.changeColCaption("Account Name", pad + "  Account Name");
				info.changeColCaption("Amount", pad + "  Amount");
				info.changeColCaption("Status Description", pad + "  Status Description  ");
				info.changeColCaption("RTGS/RTC", pad + "  RTGS/RTC");
				info.changeColCaption("ISN/Bus Ref", pad + "  ISN/Bus Ref");
			} else {
				info.changeColCaption("Trans No", pad + "  Trans");
			}
			if (subSystem.equalsIgnoreCase(SUB_SSVS) || subSystem.equalsIgnoreCase(SUB_SDPS)) {
				// Prints indices 0 to 9 and 11, which skips Status Code (10) and shows Pay Alert
				// (11); only SDPS creditor batches have index 11 in their column list.
				info.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),
					new Integer(3),new Integer(4),new Integer(5),
					new Integer(6),new Integer(7),new Integer(8),new Integer(9),new Integer(11)});
			} else {
				info.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),
					new Integer(3),new Integer(4),new Integer(5),
					new Integer(6),new Integer(7),new Integer(8),new Integer(9)});				
			}
 		} else {
			if (perPage != PRINT_ALL_TRAN){	
				info.changeColCaption("Trans No", pad + "  Trans No");
				info.changeColCaption("EFT Sequence No", pad + "  EFT Sequence No");
				info.changeColCaption("Account No", pad + "  Account No");
				info.changeColCaption("Branch No", pad + "  Branch No");
				info.changeColCaption("Statement Ref", pad + "  Statement Ref");
				info.changeColCaption("Account Name", pad + "  Account Name");
				info.changeColCaption("Amount", pad + "  Amount");
				info.changeColCaption("Status Description", pad + "  Status Description  ");
				info.changeColCaption("RTGS/RTC", pad + "  RTGS/RTC");
				info.changeColCaption("ISN/Bus Ref", pad + "  ISN/Bus Ref");
			} else {
				info.changeColCaption("Trans No", pad + "  Trans No");
			}
			// Collections print only the first eight columns, Trans No through Status Description,
			// without RTGS/RTC and ISN.
			info.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),
					new Integer(3),new Integer(4),new Integer(5),
					new Integer(6),new Integer(7)});
		}

		if (perPage != PRINT_ALL_TRAN){		
			// These grid settings apply only when a per-page value was chosen.
			info.setBreakAfter(1);
			info.setBlockPerPage(perPage);
			info.setGridPrintMode(0);
			info.setRepeatAfterRowBreak(0);
		}
		
		params.addGRID(info);
		params.addBlankLine(1);
		params.startGroup();
		
			params.addParam(pad + "  Hash Total", sHashTotal);
			params.newLine();
			
			// These three totals are read by the DATED, SDPS and BEFT headers. The SSVS header
			// does not set them, and trim would fail on a null.
			params.addParam(pad + "  Total successful transactions", sTransErrFreeTotal.trim());
			params.newLine();
			params.addParam(pad + "  Total error transactions", sTransErrTotal.trim());
			params.newLine();
			params.addParam(pad + "  Batch Total", sTransTotal.trim());
			params.endGroup();
			params.addBlankLine(1);
		
		params.startGroup();
	      if (debOrCred == 'C') {
			// Each BigDecimal goes through its string form into a Double for displayDecimalMask;
			// for example, 1234.50 becomes 1234.5.
			Double a = Double.valueOf(RTGSAmountProc.toString());
			params.addParam(pad + "  Total RTGS Processed ", Integer.toString(RTGSTotalProc).trim());
			params.addParam(pad + "  Amount", SBUtils.displayDecimalMask(a, "#,###,###,###,##0.00"));
			params.newLine();
			Double b = Double.valueOf(RTCAmountProc.toString());
			params.addParam(pad + "  Total RTC Processed ", Integer.toString(RTCTotalProc).trim());
			params.addParam(pad + "  Amount", SBUtils.displayDecimalMask(b, "#,###,###,###,##0.00"));
			params.newLine();
			Double c = Double.valueOf(RTGSAmountRej.toString());
			params.addParam(pad + "  Total RTGS Rejected ", Integer.toString(RTGSTotalRej).trim());
			params.addParam(pad + "  Amount", SBUtils.displayDecimalMask(c, "#,###,###,###,##0.00"));
			params.newLine();
			Double d = Double.valueOf(RTCAmountRej.toString());
			params.addParam(pad + "  Total RTC Rejected ", Integer.toString(RTCTotalRej).trim());
			params.addParam(pad + "  Amount", SBUtils.displayDecimalMask(d, "#,###,###,###,##0.00"));
			params.newLine();
			params.addBlankLine(1);
	}
        params.endGroup();
		
		// In printReport this matches only DATED collection batches, because SSVS batches print
		// through printReportSSVS.
		if (debOrCred == 'D' && (subSystem.equalsIgnoreCase(SUB_SSVS)	|| subSystem.equalsIgnoreCase(SUB_DATED))) {
	
		params.addBlankLine(1);
		params.setTEXT("Important notice: All collection transactions require a company short name in the first 10 characters of the statement reference field. This short name will be validated by Business Online. Please contact the help desk for further details on how to implement the short name. As of 1 August 2013 if no short name is used your collection transactions will be rejected.", 1);
		params.addBlankLine(1);
		}

		params.setTEXT("***  DISCLAIMER   ***", 1);
		params.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Acme Financial cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Acme Financial representative about our account verification services.", 1);
		params.addBlankLine(1);
		params.setTEXT("** END OF REPORT **", 1);  		
		// DcmPrint receives this object, which implements ResultInfo; the print outcome comes back
		// through processResult below.
		DcmPrint dcm = new DcmPrint(this, params);
	}
		
	/**
	 * Prints an SSVS batch with one page per sub-batch. Each page has the batch header, sub-batch
	 * details, a transaction grid loaded by fetchTranInfo and sub-batch totals. The batch totals
	 * and closing text follow the last row. Everything is collected into one HtmlPrintParams and
	 * sent to DcmPrint after the loop.
	 */
	public void  printReportSSVS(int perPage, boolean sort){
		
		char pad = 32;
		
		try {
			// A single DataRow is reused for each getDataRow call.
			DataRow row = new DataRow(tdsFinalAuditSSSUB);
			// The batch totals below are added when i equals this index. Only odd i reach that
			// test, so they appear only when the row count is even; with 4 rows they follow row 3.
			int lastRow = tdsFinalAuditSSSUB.getRowCount()-1;
		    HtmlPrintParams params = new HtmlPrintParams();
//		     Set the title
          if(debOrCred == 'C'){
	        	    // The title depends on both the direction and the "CF" reprint status code.
	        	    if(statusCode.equals("CF")){
		    		params.setTITLE("REPRINT CUSTOMER ALL PAYMENTS FINAL AUDIT REPORT");
	        	    }
	        	    else{
	        	    	params.setTITLE("CUSTOMER ALL PAYMENTS FINAL AUDIT REPORT");
	        	    }
			}
          else{
        	    if(statusCode.equals("CF")){
		params.setTITLE("REPRINT CUSTOMER COLLECTIONS FINAL AUDIT REPORT");
        	    }
        	    else{
        			params.setTITLE("CUSTOMER COLLECTIONS FINAL AUDIT REPORT");
		}
      }
			params.setCaptionFontStyle(1);
			params.setCaptionDelim(":");
			
			for(int i=0;i<tdsFinalAuditSSSUB.getRowCount();i++){
				// Only odd-indexed summary rows are printed as sub-batches: with rows 0 to 3, rows
				// 1 and 3 each get a page and rows 0 and 2 are skipped.
				if (!((i % 2) == 0))
				{
					sSubCnt = i;
					 tdsFinalAuditSSSUB.getDataRow(i,row);
					 sSubNo = row.getString("Sub Batch No");
					 sContraAccount = row.getString("Contra Account No");			
					 String sContraAccountName = row.getString("Contra Account Name");
					 BigDecimal ProcsAmt = row.getBigDecimal("Procs Amount");
					 // The sub-batch amounts are kept both as BigDecimal and as strings; the
					 // strings are later parsed with Double.valueOf.
					 sTotSubProcsAmt = ((row.getBigDecimal("Procs Amount")).toString());
					 BigDecimal RjctdAmt = row.getBigDecimal("Rjctd Amount");
					 sTotSubRjctdAmt = ((row.getBigDecimal("Rjctd Amount")).toString());
					// Only odd i get here, so i is at least 1 and each sub-batch, the first
					// included, starts after a page break.
					if (i > 0){
						 params.addPageBreak();
					}
					params.startGroup();
					if (perPage != PRINT_ALL_TRAN){		
						params.repeatAfterRowBreak();
						params.setOrientation(1);
					} else {
						params.setOrientation(0);
					}
					params.addParam(pad + "  Customer No", sCustomerNo);
					params.newLine();
					params.addParam(pad + "  User ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
					params.addParam("  User Name", sUserName);
					params.newLine();
					params.addParam(pad + "  Sub Module", subSystem);
					params.addParam("  Reference", internalRef);
					params.newLine();
					params.addParam(pad + "Description", sBatchDescr);
					params.addParam(" Action date", sActionDate);
					params.newLine();
					params.addParam(pad + "  Final releasing operators", sOperNo);
					params.addParam("  ", sOperNo2);
					params.addBlankLine(1);
					params.drawLine();
					params.addBlankLine(1);		
					params.addParam(pad + "  Sub-batch ", sSubNo);
					if(debOrCred == 'D'){
						// The contra account is trimmed and shown through the 13-digit mask; the
						// caption says To for collections and From for payments.
						params.addParam("To Account no", SBUtils.displayStringMask(sContraAccount.trim(),"0000000000000"));
						params.addParam("To Account Name", sContraAccountName);
					} else {
						params.addParam("From Account no", SBUtils.displayStringMask(sContraAccount.trim(),"0000000000000"));
						params.addParam("From Account Name", sContraAccountName);
					}
					params.addBlankLine(1);
					params.endGroup();
					// Replaces the transaction data set with this sub-batch's rows before the grid
					// is built over it. It must follow the sSubNo assignment above, because the
					// request sends that number.
					fetchTranInfo();
			
					if (sort) {
						// Index 4 in the SSVS transaction column list is Account Name.
						grcFinalAuditSSVS.sortOnColumn(4);
					}
					GridInfo info = new GridInfo(grcFinalAuditSSVS);    			    	
					// Uses the same "Y" test as b2bInd elsewhere, but this one is case-sensitive.
					// It selects eight widths for the business-to-business layout and ten for the
					// other.
					if(b2bInd.equals("Y")){
						info.addColWidth(4);
						info.addColWidth(21);
						info.addColWidth(19);
						info.addColWidth(15);
						info.addColWidth(11);
						info.addColWidth(20);
						info.addColWidth(1);
						info.addColWidth(10);
					}
					else{
						info.addColWidth(4);
						info.addColWidth(13);
						info.addColWidth(3);
						info.addColWidth(21);
						info.addColWidth(19);
						info.addColWidth(15);
						info.addColWidth(11);
						info.addColWidth(20);
						info.addColWidth(1);
						info.addColWidth(10);
					}
					if(debOrCred == 'C'){
						if (perPage != PRINT_ALL_TRAN){		
							info.changeColCaption("Trans No", pad + "  Trans");
							info.changeColCaption("EFT Sequence No", pad + "  EFT Sequence");
							info.changeColCaption("Account No", pad + "  Account No");
							info.changeColCaption("Branch No", pad + "  Branch");
							info.changeColCaption("Statement Ref", pad + "  Statement Ref");
							info.changeColCaption("Account Name", pad + "  Account Name");
							info.changeColCaption("Creditor Code", pad + "  Creditor Code");
							info.changeColCaption("Amount", pad + "  Amount");
							info.changeColCaption("Status Description", pad + "  Status Description  ");
							info.changeColCaption("RTGS/RTC", pad + "  RTGS/RTC");
							info.changeColCaption("ISN/Bus Ref", pad + "  ISN/Bus Ref");																			
						} else {
							info.changeColCaption("Trans No", pad + "  Trans");
						}
						// The business-to-business layout skips indices 1 and 2 (Account No and
						// Branch No). This method only runs for SSVS, so the SDPS branch with
						// index 11 is not taken here.
						if(b2bInd.equals("Y")){
							if (subSystem.equalsIgnoreCase(SUB_SDPS)) {
								info.printColumns(new Integer[]{new Integer(0),new Integer(3),new Integer(4),
										new Integer(5),new Integer(6),new Integer(7),
										new Integer(8),new Integer(9),new Integer(11)}); 
							} else {
								info.printColumns(new Integer[]{new Integer(0),new Integer(3),new Integer(4),
										new Integer(5),new Integer(6),new Integer(7),
										new Integer(8),new Integer(9)});
							}
						} else {
							// Non-business-to-business SSVS payments print indices 0 to 9 plus Pay
							// Alert at 11, skipping Status Code at 10.
							if (subSystem.equalsIgnoreCase(SUB_SSVS) || subSystem.equalsIgnoreCase(SUB_SDPS)) {
								info.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),
									new Integer(3),new Integer(4),new Integer(5),
									new Integer(6),new Integer(7),new Integer(8),new Integer(9),new Integer(11)});
							} else {
								info.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),
									new Integer(3),new Integer(4),new Integer(5),
									new Integer(6),new Integer(7),new Integer(8),new Integer(9)});				
							}
						}
					} else {
						if (perPage != PRINT_ALL_TRAN){		
							info.changeColCaption("Trans No", pad + "  Trans No");
							info.changeColCaption("EFT Sequence No", pad + "  EFT Sequence No");
							info.changeColCaption("Account No", pad + "  Account No");
							info.changeColCaption("Branch No", pad + "  Branch No");
							info.changeColCaption("Statement Ref", pad + "  Statement Ref");
							info.changeColCaption("Account Name", pad + "  Account Name");
							info.changeColCaption("Amount", pad + "  Amount");
							info.changeColCaption("Status Description  ", pad + "  Status Description  ");
							info.changeColCaption("RTGS/RTC", pad + "  RTGS/RTC");
							info.changeColCaption("ISN/Bus Ref", pad + "  ISN/Bus Ref");
						} else {
							info.changeColCaption("Trans No", pad + "  Trans No");
						}
						info.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),
								new Integer(3),new Integer(4),new Integer(5),
								new Integer(6),new Integer(7)});
					}
					if (perPage != PRINT_ALL_TRAN){		
						// If GridInfo rejects a setting with IllegalArgumentException, the rest of
						// this block is skipped and the grid is still added.
						try {
							info.setBreakAfter(1);
							info.setBlockPerPage(perPage);
							info.setGridPrintMode(0);
							info.setRepeatAfterRowBreak(0);
						} catch (IllegalArgumentException e) {
						}
					}
					
					params.addGRID(info);
					params.startGroup();
					params.addParam(pad + "  Totals for Sub Batch", sSubNo);
					params.newLine();
					Double a = Double.valueOf(sTotSubProcsAmt);
					params.addParam(pad + "  Total amount processed", SBUtils.displayDecimalMask(a,"#,###,###,###,##0.00"));
					params.newLine();
					Double b = Double.valueOf(sTotSubRjctdAmt);
					params.addParam(pad + "  Total amount rejected", SBUtils.displayDecimalMask(b,"#,###,###,###,##0.00"));
					params.newLine();
					// The sub-batch total is processed plus rejected; for example, 1500.00 and
					// 250.00 give 1750.0.
					Double c = Double.valueOf(new BigDecimal(0).add(ProcsAmt).add(RjctdAmt).toString());
					params.addParam(pad + "  Total Sub Batch amount", SBUtils.displayDecimalMask(c,"#,###,###,###,##0.00"));
					params.newLine();
					
					// These RTGS and RTC fields hold batch-wide values from getIAReportSSVS, and
					// fetchTranInfo does not change them, so every sub-batch shows the same
					// figures.
					if(debOrCred == 'C' ){
						Double a1 = Double.valueOf(RTGSAmountProc.toString());
						params.addParam(pad + "  Total RTGS Processed ", Integer.toString(RTGSTotalProc).trim());
						params.addParam(pad + "  Amount", SBUtils.displayDecimalMask(a1, "#,###,###,###,##0.00"));
						params.newLine();
						Double b1 = Double.valueOf(RTCAmountProc.toString());
						params.addParam(pad + "  Total RTC Processed ", Integer.toString(RTCTotalProc).trim());
						params.addParam(pad + "  Amount", SBUtils.displayDecimalMask(b1, "#,###,###,###,##0.00"));
						params.newLine();
						Double c1= Double.valueOf(RTGSAmountRej.toString());
						params.addParam(pad + "  Total RTGS Rejected ", Integer.toString(RTGSTotalRej).trim());
						params.addParam(pad + "  Amount", SBUtils.displayDecimalMask(c1, "#,###,###,###,##0.00"));
						params.newLine();
						Double d1 = Double.valueOf(RTCAmountRej.toString());
						params.addParam(pad + "  Total RTC Rejected ", Integer.toString(RTCTotalRej).trim());
						params.addParam(pad + "  Amount", SBUtils.displayDecimalMask(d1, "#,###,###,###,##0.00"));
						params.addBlankLine(1);
				}else{
					 params.addBlankLine(1);
				}
				params.endGroup();
			if (i == lastRow){
				params.startGroup();
				params.addParam(pad + "  Hash Total", sHashTotal);
				params.newLine();
				Double a3 = Double.valueOf(SSVSAmountProcs.toString());
				params.addParam(pad + "  Total Batch amount processed", SBUtils.displayDecimalMask(a3, "#,###,###,###,##0.00"));
				params.newLine();
				Double b3 = Double.valueOf(SSVSAmountRjctd.toString());
				params.addParam(pad + "  Total Batch amount rejected", SBUtils.displayDecimalMask(b3, "#,###,###,###,##0.00"));
				params.newLine();
				// The batch amount is rebuilt from the two SSVS fields rather than read from
				// SSVSAmount; both hold processed plus rejected.
				Double c2 = Double.valueOf(new BigDecimal(0).add(SSVSAmountProcs).add(SSVSAmountRjctd).toString());
				params.addParam(pad + "  Total Batch amount", SBUtils.displayDecimalMask(c2, "#,###,###,###,##0.00"));
				params.newLine();
				params.endGroup();
				params.addBlankLine(1);
				params.startGroup();
				if(debOrCred == 'C' ){
					Double a2 = Double.valueOf(RTGSAmountProc.toString());
					params.addParam(pad + "  Total RTGS Processed ", Integer.toString(RTGSTotalProc).trim());
					params.addParam(pad + "  Amount:", SBUtils.displayDecimalMask(a2, "#,###,###,###,##0.00"));
					params.newLine();
					Double b2 = Double.valueOf(RTCAmountProc.toString());
					params.addParam(pad + "  Total RTC Processed ", Integer.toString(RTCTotalProc).trim());
					params.addParam(pad + "  Amount:", SBUtils.displayDecimalMask(b2, "#,###,###,###,##0.00"));
					params.newLine();
					Double c2a = Double.valueOf(RTGSAmountRej.toString());
					params.addParam(pad + "  Total RTGS Rejected ", Integer.toString(RTGSTotalRej).trim());
					params.addParam(pad + "  Amount:", SBUtils.displayDecimalMask(c2a, "#,###,###,###,##0.00"));
					params.newLine();
					Double d2 = Double.valueOf(RTCAmountRej.toString());
					params.addParam(pad + "  Total RTC Rejected ", Integer.toString(RTCTotalRej).trim());
					params.addParam(pad + "  Amount:", SBUtils.displayDecimalMask(d2, "#,###,###,###,##0.00"));
					params.newLine();
					params.addBlankLine(1);
				}
				params.endGroup();
																										
				// In this method subSystem is SSVS, so the short-name notice is printed for every
				// collections batch.
				if (debOrCred == 'D' && (subSystem.equalsIgnoreCase(SUB_SSVS)
														|| subSystem.equalsIgnoreCase(SUB_DATED))) {
																		
								
				params.addBlankLine(1);
				params.setTEXT("Important notice: All collection transactions require a company short name in the first 10 characters of the statement reference field. This short name will be validated by Business Online. Please contact the help desk for further details on how to implement the short name. As of 1 August 2013 if no short name is used your collection transactions will be rejected.", 1);
				params.addBlankLine(1);
				}																		
																		
				params.setTEXT("***  DISCLAIMER   ***", 1);
				params.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Acme Financial cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Acme Financial representative about our account verification services.", 1);
				params.setTEXT("** END OF REPORT **", 1);  
				}
			}

			}
			// Reached after all sub-batches; a DataSetException from any row stops the whole
			// method, and nothing is sent to print.
			DcmPrint dcm = new DcmPrint(this, params);
		}
		catch(DataSetException e){
			SBException.showError(e);
		}
	}
	
	 /**
	  * After printing, sends the message that marks the batch as audited; which message and
	  * parameter names depend on the sub-system. A reply whose error text contains "success" is
	  * still reported as a successful audit.
	  */
	 void updateBatchLogAfterPrinting() {
            SBParams params = new SBParams();

            if(subSystem.equals(SUB_SSVS)){

                String statusInd = "C";
                // Status screens use the current-batch message with indicator "C"; any other
                // owner, such as a history screen, uses the history message with "H".
                if (callingOwner instanceof FTPaymentsStatus || callingOwner instanceof FTCollectionsStatus)
                {
                    params.setMessageId("N BATCH HEADER FINAL AUDIT REPORT");
                    statusInd="C";
                }
                else
                {
                        params.setMessageId("N HISTORY BATCH HEADER FINAL AUDIT REPORT");
                        statusInd="H";
                }
                
                params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0,5));
                params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0,5));
                params.addParam("STATUS-C", SBUtils.formatString(statusCode, 0,2));
               
                params.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
                // The HOST parameter is sent only with the history message.
                if(statusInd.equalsIgnoreCase("H")){
			params.addParam("HOST", SBUtils.formatString("N",0,1));
		}
                // SSVS uses EOF "Z" in this message.
                params.addParam("EOF", SBUtils.formatString("Z",0,1));
            }
            else{
            	
				if (subSystem.equals(SUB_SDPS)){

					params.setMessageId("N UPDATE STATUS AFTER FINAL AUDIT FOR SDPS");

				}else if (subSystem.equals(SUB_DATED)){

					params.setMessageId("N UPDATE STATUS AFTER FINAL AUDIT FOR DATED");

				} else if (subSystem.equals(SUB_BEFT)) {

					params.setMessageId("N BEFT FINAL HEADER STATUS UPDATE");

				}

                	params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
                	params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

				// BEFT names the batch with BATCH-REFERENCE, as in its fetch requests; SDPS and
				// DATED use INTERNAL-REF.
				if (subSystem.equals(SUB_BEFT)) {
					params.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef, 1,10));
				} else {
					params.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
				}
            	
            }
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (!data.hasError()) {
                Session.showStatusMsg("Batch audited successfully");
                MessageBox.information(new JFrame(), "Batch audited successfully");
            } 
            else {
                String message = data.getError();
                // The test is case-sensitive. Error text without the lowercase word "success" is
                // shown as an error; text containing it is treated as a successful audit.
                if (message.indexOf("success") == -1) {
                        SBException.showError(message);
                } 
                else{
                	if(message.startsWith("@MF GEN")){
                		message = message.substring("@MF GEN".length());
                	}
                    MessageBox.information(new JFrame(), "Batch audited successfully");
                }
            }
        }

		/*
		 * processResult method if after Print Report DialogBox is clicked 
		 */
    public void processResult(Object result, Object choice) {
			// Does nothing when either argument is null. choice must be an Integer, because the
			// cast below throws ClassCastException otherwise.
			if (null != result && null != choice) {
				switch(((Integer)choice).intValue()){
				    case 0:
			        // Update to be set here to ensure that it is executed.
			        updateBatchLogAfterPrinting();
			        System.out.println("Print initiated");
			        // The checks are independent ifs, so the result is forwarded to each owner
			        // type that callingOwner matches, after the batch log update has run.
			        if(callingOwner instanceof FTPaymentsStatus){
			            ((FTPaymentsStatus)callingOwner).processResult(result, choice);		        	
			        } 
			        if(callingOwner instanceof FTCollectionsStatus){
			            ((FTCollectionsStatus)callingOwner).processResult(result, choice);
			        } 
			    if(callingOwner instanceof FTCollectionsHistory){
			            ((FTCollectionsHistory)callingOwner).processResult(result, choice);
			        } 
			    if(callingOwner instanceof FTPaymentsHistory){
			    		((FTPaymentsHistory)callingOwner).processResult(result, choice);
			    }
			        break;
				    case 1:
				        System.out.println("Cancelled");
				        break;
				    default:
				        System.out.println("Default");
				        break;
				}			
			}
		}
		
	/**
	 * Prints every SSVS sub-batch of a batch in one continuous report. The title and common header
	 * appear once at the top, then each sub-batch's details and transaction grid follow without
	 * page breaks, and the batch totals close the report. No per-page grid settings are applied;
	 * perPage only chooses the captions.
	 */
	public void printConsolidatedReportSSVS(int perPage, boolean sort) {
		
		char pad = 32;
		
		try {
			DataRow row = new DataRow(tdsFinalAuditSSSUB);
			int lastRow = tdsFinalAuditSSSUB.getRowCount()-1;
			HtmlPrintParams params = new HtmlPrintParams();
			//Set the title
			printConsolidatedHeadingSSVS(params);
			//Add common info
			printCommonInfo(pad, params);
			// The same odd-row rule as printReportSSVS applies, so the batch totals appear only
			// when the row count is even.
			for (int i=0;i<tdsFinalAuditSSSUB.getRowCount();i++){
				if (!((i % 2) == 0)) {
					
					sSubCnt = i;
					tdsFinalAuditSSSUB.getDataRow(i,row);
					sSubNo = row.getString("Sub Batch No");
					sContraAccount = row.getString("Contra Account No");
					String sContraAccountName = row.getString("Contra Account Name");
					BigDecimal ProcsAmt = row.getBigDecimal("Procs Amount");
					sTotSubProcsAmt = ((row.getBigDecimal("Procs Amount")).toString());
					BigDecimal RjctdAmt = row.getBigDecimal("Rjctd Amount");
					sTotSubRjctdAmt = ((row.getBigDecimal("Rjctd Amount")).toString());
				
					params.startGroup();
					// Orientation is set to 0 in each sub-batch group, whatever perPage was.
					params.setOrientation(0);
					params.addParam(pad + "  Sub-batch ", sSubNo);
					if(debOrCred == 'D'){
						params.addParam("To Account no", SBUtils.displayStringMask(sContraAccount.trim(),"0000000000000"));
						params.addParam("To Account Name", sContraAccountName);
					} else {
						params.addParam("From Account no", SBUtils.displayStringMask(sContraAccount.trim(),"0000000000000"));
						params.addParam("From Account Name", sContraAccountName);
					}
					params.addBlankLine(1);
					params.endGroup();
					
					// Reloads the transaction set for the sub-batch in sSubNo before the grid is
					// built, as in printReportSSVS.
					fetchTranInfo();

					if (sort) {
						// Index 4 in the SSVS transaction column list is Account Name.
						grcFinalAuditSSVS.sortOnColumn(4);
					}
					GridInfo info = new GridInfo(grcFinalAuditSSVS);
					if(b2bInd.equals("Y")){
						info.addColWidth(4);
						info.addColWidth(21);
						info.addColWidth(19);
						info.addColWidth(15);
						info.addColWidth(11);
						info.addColWidth(20);
						info.addColWidth(1);
						info.addColWidth(10);
					}
					else{
						info.addColWidth(4);
						info.addColWidth(13);
						info.addColWidth(3);
						info.addColWidth(21);
						info.addColWidth(19);
						info.addColWidth(15);
						info.addColWidth(11);
						info.addColWidth(20);
						info.addColWidth(1);
						info.addColWidth(10);
					}
					if (debOrCred == 'C') {
						if (perPage != PRINT_ALL_TRAN){		
							info.changeColCaption("Trans No", pad + "  Trans");
							info.changeColCaption("EFT Sequence No", pad + "  EFT Sequence");
							info.changeColCaption("Account No", pad + "  Account No");
							info.changeColCaption("Branch No", pad + "  Branch");
							info.changeColCaption("Statement Ref", pad + "  Statement Ref");
							info.changeColCaption("Account Name", pad + "  Account Name");
							info.changeColCaption("Creditor Code", pad + "  Creditor Code");
							info.changeColCaption("Amount", pad + "  Amount");
							info.changeColCaption("Status Description", pad + "  Status Description  ");
							info.changeColCaption("RTGS/RTC", pad + "  RTGS/RTC");
							info.changeColCaption("ISN/Bus Ref", pad + "  ISN/Bus Ref");
						} else {
							info.changeColCaption("Trans No", pad + "  Trans");
						}
						if(b2bInd.equals("Y")){
							if (subSystem.equalsIgnoreCase(SUB_SDPS)) {
								info.printColumns(new Integer[]{new Integer(0),new Integer(3),new Integer(4),
										new Integer(5),new Integer(6),new Integer(7),
										new Integer(8),new Integer(9),new Integer(11)});
							} else {
								info.printColumns(new Integer[]{new Integer(0),new Integer(3),new Integer(4),
										new Integer(5),new Integer(6),new Integer(7),
										new Integer(8),new Integer(9)});
							}
						} else {
							if (subSystem.equalsIgnoreCase(SUB_SSVS) || subSystem.equalsIgnoreCase(SUB_SDPS)) {
								info.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),
										new Integer(3),new Integer(4),new Integer(5),
										new Integer(6),new Integer(7),new Integer(8),new Integer(9),new Integer(11)});
							} else {
								info.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),
										new Integer(3),new Integer(4),new Integer(5),
										new Integer(6),new Integer(7),new Integer(8),new Integer(9)});				
							}
						}
					} else {
						if (perPage != PRINT_ALL_TRAN){		
							info.changeColCaption("Trans No", pad + "  Trans No");
							info.changeColCaption("EFT Sequence No", pad + "  EFT Sequence No");
							info.changeColCaption("Account No", pad + "  Account No");
							info.changeColCaption("Branch No", pad + "  Branch No");
							info.changeColCaption("Statement Ref", pad + "  Statement Ref");
							info.changeColCaption("Account Name", pad + "  Account Name");
							info.changeColCaption("Amount", pad + "  Amount");
							info.changeColCaption("Status Description  ", pad + "  Status Description  ");
							info.changeColCaption("RTGS/RTC", pad + "  RTGS/RTC");
							info.changeColCaption("ISN/Bus Ref", pad + "  ISN/Bus Ref");
						} else {
							info.changeColCaption("Trans No", pad + "  Trans No");
						}
						info.printColumns(new Integer[]{new Integer(0),new Integer(1),new Integer(2),
								new Integer(3),new Integer(4),new Integer(5),
								new Integer(6),new Integer(7)});
					}
					// Each sub-batch adds its own grid to the same params, one after the other.
					params.addGRID(info);
										
					// Sub-batch totals are computed but not printed in the consolidated report
					params.startGroup();					
					
					Double a = Double.valueOf(sTotSubProcsAmt);
					Double b = Double.valueOf(sTotSubRjctdAmt);
					Double c = Double.valueOf(new BigDecimal(0).add(ProcsAmt).add(RjctdAmt).toString());
					
					if(debOrCred == 'C'){
						Double a1 = Double.valueOf(RTGSAmountProc.toString());
						Double b1 = Double.valueOf(RTCAmountProc.toString());
						Double c1= Double.valueOf(RTGSAmountRej.toString());
						Double d1 = Double.valueOf(RTCAmountRej.toString());
					} else {
						params.addBlankLine(1);
					}
					params.endGroup();
					
					//Total of All Sub Batches, ie. super total.
					if (i == lastRow){
						//Hash Total
						params.startGroup();
						params.addParam(pad + "  Hash Total", sHashTotal);
						params.newLine();
					
						Double a3 = Double.valueOf(SSVSAmountProcs.toString());
						params.addParam(pad + "  Total Batch amount processed", SBUtils.displayDecimalMask(a3, "#,###,###,###,##0.00"));
						params.newLine();
						Double b3 = Double.valueOf(SSVSAmountRjctd.toString());
						params.addParam(pad + "  Total Batch amount rejected", SBUtils.displayDecimalMask(b3, "#,###,###,###,##0.00"));
						params.newLine();
						Double c2 = Double.valueOf(new BigDecimal(0).add(SSVSAmountProcs).add(SSVSAmountRjctd).toString());
						params.addParam(pad + "  Total Batch amount", SBUtils.displayDecimalMask(c2, "#,###,###,###,##0.00"));
						params.newLine();
						params.endGroup();
						params.addBlankLine(1);
					    
						params.startGroup();
						if(debOrCred == 'C' ){
							Double a2 = Double.valueOf(RTGSAmountProc.toString());
							params.addParam(pad + "  Total RTGS Processed ", Integer.toString(RTGSTotalProc).trim());
							params.addParam(pad + "  Amount:", SBUtils.displayDecimalMask(a2, "#,###,###,###,##0.00"));
							params.newLine();
							Double b2 = Double.valueOf(RTCAmountProc.toString());
							params.addParam(pad + "  Total RTC Processed ", Integer.toString(RTCTotalProc).trim());
							params.addParam(pad + "  Amount:", SBUtils.displayDecimalMask(b2, "#,###,###,###,##0.00"));
							params.newLine();
							Double c2a = Double.valueOf(RTGSAmountRej.toString());
							params.addParam(pad + "  Total RTGS Rejected ", Integer.toString(RTGSTotalRej).trim());
							params.addParam(pad + "  Amount:", SBUtils.displayDecimalMask(c2a, "#,###,###,###,##0.00"));
							params.newLine();
							Double d2 = Double.valueOf(RTCAmountRej.toString());
							params.addParam(pad + "  Total RTC Rejected ", Integer.toString(RTCTotalRej).trim());
							params.addParam(pad + "  Amount:", SBUtils.displayDecimalMask(d2, "#,###,###,###,##0.00"));
							params.newLine();
							params.addBlankLine(1);
						}
						params.endGroup();
						
						if (debOrCred == 'D' && (subSystem.equalsIgnoreCase(SUB_SSVS)	|| subSystem.equalsIgnoreCase(SUB_DATED))) {
							params.addBlankLine(1);
							params.setTEXT("Important notice: All collection transactions require a company short name in the first 10 characters of the statement reference field. This short name will be validated by Business Online. Please contact the help desk for further details on how to implement the short name. As of 1 August 2013 if no short name is used your collection transactions will be rejected.", 1);
							params.addBlankLine(1);
						}

						params.setTEXT("***  DISCLAIMER   ***", 1);
						params.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Acme Financial cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Acme Financial representative about our account verification services.", 1);
						params.setTEXT("** END OF REPORT **", 1);
						
					}
				}
					
			}
			// The whole consolidated document is sent to DcmPrint once, with this object receiving
			// the result through processResult.
			new DcmPrint(this, params);
		}
		catch(DataSetException ex){
			SBException.showError(ex);
		}
	}

	/**
	 * Fetches the transactions of the sub-batch in sSubNo. On success the data set is closed and
	 * reopened so it holds only these rows. On error the error is shown and the data set is
	 * emptied, so no rows are printed for this sub-batch.
	 */
	private void fetchTranInfo() {
		SBParams params = new SBParams();
		// The request identifies the sub-batch by internalRef, sSubNo and the sHistInd read from
		// the SSVS header, starting from transaction number 00000.
		params.setMessageId("N SSVS TRANS FINAL AUDIT REPORT");   
		    
	    params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	    params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	    params.addParam("INTERNAL-REF", SBUtils.formatString(internalRef, 1, 10));
	    params.addParam("SUB-BATCH", SBUtils.formatString(sSubNo, 0, 3));
	    params.addParam("HISTORY-IND", SBUtils.formatString(sHistInd, 0, 1));  		
	    params.addParam("EOF", SBUtils.formatString("N",0,1));
	    params.addParam("TRANS-NO", SBUtils.formatString("00000",0,5));
	    SBUser.getUserType();
	    SBData data = BebSession.getSBOrbClient(params).getData(params);
	    if (!data.hasError()) {
	    	try {
	    		// Closing and reopening first means that only this sub-batch's rows are in the
	    		// set, not those of the previous one.
	    		tdsFinalAuditSSVS.close();
	    		tdsFinalAuditSSVS.open();
				tdsFinalAuditSSVS.setSBData(data, true);
			} catch (DataSetException e) {
				SBException.showError(e);
			}	    	
	    } else {
	    	SBException.showError(data.getError());
	    	try {
	    		tdsFinalAuditSSVS.close();
	    		tdsFinalAuditSSVS.open();
	    		tdsFinalAuditSSVS.deleteAllRows();
	    	} catch (DataSetException e) {
	    		SBException.showError(e);
	    	}
	    }
	}

	/**
	 * Adds the batch header group that printConsolidatedReportSSVS prints once: customer, user,
	 * sub-module, reference, description, action date and releasing operators, followed by a rule.
	 */
	private void printCommonInfo(char pad, HtmlPrintParams params) {
		params.startGroup();
		params.addParam(pad + "  Customer No", sCustomerNo);
		params.newLine();
		params.addParam(pad + "  User ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("  User Name", sUserName);
		params.newLine();
		params.addParam(pad + "  Sub Module", subSystem);
		params.addParam("  Reference", internalRef);
		params.newLine();
		params.addParam(pad + "Description", sBatchDescr);
		params.addParam(" Action date", sActionDate);
		params.newLine();
		params.addParam(pad + "  Final releasing operators", sOperNo);
		params.addParam("  ", sOperNo2);
		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);		
		params.endGroup();
	}

	/**
	 * Sets the same four titles that printReportSSVS chooses inline, based on direction and the
	 * "CF" reprint status, plus bold captions with a colon delimiter.
	 */
	private void printConsolidatedHeadingSSVS(HtmlPrintParams params) {
		if(debOrCred == 'C'){
			if(statusCode.equals("CF")){
				params.setTITLE("REPRINT CUSTOMER ALL PAYMENTS FINAL AUDIT REPORT");
			}
			else{
				params.setTITLE("CUSTOMER ALL PAYMENTS FINAL AUDIT REPORT");
			}
		}
		else{
			if(statusCode.equals("CF")){
				params.setTITLE("REPRINT CUSTOMER COLLECTIONS FINAL AUDIT REPORT");
			}
			else{
				params.setTITLE("CUSTOMER COLLECTIONS FINAL AUDIT REPORT");
			}
		}
		params.setCaptionFontStyle(1);
		params.setCaptionDelim(":");

	}
}
