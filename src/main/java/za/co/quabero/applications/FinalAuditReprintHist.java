/*
 * Builds a reprint of a historical final audit report for one payments or collections batch in the
 * SSVS, SDPS or BEFT subsystem, and prints it. A constructor records the type, subsystem and host
 * flag, and runs init to define the columns and, for most payments, to show a print format dialog.
 * It then either sends a host request or fetches and prints. getFinalAuditReprintHist binds the
 * column set for the subsystem and calls its fetch method, which sends a header message into
 * string fields and a transactions message into a table data set; RTGS/RTC totals arrive through
 * callbacks. printReport must run after a successful fetch, because it reads those fields and
 * grids to build HtmlPrintParams for DcmPrint.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.math.BigDecimal;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.dialogs.DlgPrintFormat;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * This class creates the data sets for the SSVS and SDPS final audit report forms and prints it out.
 *
 */
public class FinalAuditReprintHist implements SBConstants, RTGSTotals {
	/**
	 * Stored by the first constructor and set to empty by the second; nothing in this class reads
	 * it after construction.
	 */
	private String statusCode;
	private String internalRef;
	private String subSystem;
	private String sCustomerNo;
	private String sUserName;
	private String sSubSystem;
	private String sActionDate;
	private String sLogUser;
	private String sOperID;
	private String sOperID2;
	private String sLogTime;
	private String sDrCrInd;
	private String sStatus;
	private String sStatusDesc;
	private String sContraText;
	private String sBatchDesc;
	private String sContraAccnt;
	private String sTransErrFreeTotal;
	private String sTransTotal;
	private String sTransTotalDr;
	private String sTransTotalCr;
	private String sTransErrTotal;
	private String sAmountTotalDr;
	private String sAmountTotalCr;
	private String sAmountTotalDrProcessed;
	private String sAmountTotalDrRejected;
	private String sAmountTotalCrProcessed;
	private String sAmountTotalCrRejected;
	/**
	 * Records the orientation that printReport chose: 0 for landscape when perPage is 0, and 1 for
	 * portrait otherwise.
	 */
	private int layout;
	/**
	 * Starts as a single space so that sHashTotal.trim() in printReport gives an empty string when
	 * the header never sets it, as with BEFT, whose header does not return a hash total.
	 */
	private String sHashTotal = " ";
	/**
	 * Compared with "Y" in printReport to choose the narrower SSVS payment layout that leaves out
	 * account and branch number. A null value there would throw.
	 */
	private String b2bInd;
	/**
	 * Always a space. The payment contra caption becomes ' ' + "  From Account No", which is "
	 * From Account No" with three leading spaces.
	 */
	char delim = ' ';

	/**
	 * When true, each fetch sends HOST "Y" and the constructors only confirm that the request was
	 * sent, instead of printing; SSVS and BEFT also stop after the header message.
	 */
	private boolean host = false;
	
    /**
     * printReport wraps these grids in GridInfo to print the rows; setColumnsSSVS and
     * setColumnsSDPS bind them to their data sets.
     */
    private SBGridControl grcFinalAuditSSVS= new SBGridControl();
    private SBGridControl grcFinalAuditSDPS= new SBGridControl();
	/**
	 * Both data sets are built from these same Column instances, so a caption, mask or width set
	 * in init applies to SSVS and SDPS alike.
	 */
	private Column colSubBatchNo = new Column();
	private Column colTransferNo = new Column();
	private Column colAccountNo = new Column();
	private Column colBranchNo = new Column();
	private Column colAccountName = new Column ();
	private Column colTransferAmount = new Column();
	private Column colStatusDescr = new Column();
	private Column colStatusCode = new Column();
	private Column colDebitCredit = new Column();
	private Column colDebitCode = new Column();
	private Column colContraAccountNo = new Column();
	private Column colEftSequence = new Column();
	private Column colStatementRef = new Column();
	private Column colRTGS = new Column();
	private Column colISN = new Column();


	/**
	 * BEFT has no data set of its own; it loads its transactions into tdsFinalAuditSDPS and uses
	 * the SDPS column order.
	 */
	private SBTableDataSet tdsFinalAuditSSVS = new SBTableDataSet();
	private SBTableDataSet tdsFinalAuditSDPS = new SBTableDataSet();
	/**
	 * 'P' selects the payments title and the RTGS/RTC block. 'C' selects the "To Account no"
	 * caption and the collections notice. Any value other than 'P' gets the collections title.
	 */
	private char type;

	
	/**
	 * Start at zero. The totalCompleted callbacks overwrite them, and printReport prints them for
	 * payments only; if no callback has run, it shows zeros.
	 */
	private BigDecimal RTGSAmountProc = new BigDecimal(0);
	private int RTGSTotalProc = 0;
	private BigDecimal RTGSAmountRej = new BigDecimal(0);
	private int RTGSTotalRej = 0;
	
	/**
	 * Filled by the RTCTotals callbacks in the same way as the RTGS totals above.
	 */
	private BigDecimal RTCAmountProc = new BigDecimal(0);
	private int RTCTotalProc = 0;
	private BigDecimal RTCAmountRej = new BigDecimal(0);
	private int RTCTotalRej = 0;
	
	
	/**
	 * Subsystem codes compared against the subSystem argument. An exact equals match picks the
	 * fetch method and the grid layout.
	 */
	private static final String SUB_SSVS = "SSVS";
	private static final String SUB_SDPS = "SDPS";
	private static final String SUB_BEFT = "BEFT";
	
	/**
	 * Checked only in printReport, case-insensitively, to add the collections notice.
	 * getFinalAuditReprintHist has no fetch for it and returns STATUS_ERROR.
	 */
	private static final String SUB_DATED = "DATE";
	

	/**
	 * Results from the fetch methods. Only SUCCESSFUL leads to printing or to the host
	 * confirmation. NO_DATA is returned when the host reply's error text is exactly "No data".
	 */
	static final int NO_DATA = 1;
	static final int STATUS_ERROR = -1;
	static final int SUCCESSFUL = 0;
	
	/**
	 * These match the perPage values passed to printReport: 0 gives landscape with all rows in one
	 * grid, and 1 to 3 give portrait with that many blocks per page.
	 */
	static final int PRINT_ALL_TRAN = 0;
	static final int PRINT_1_TRAN_PER_PAGE = 1;
	static final int PRINT_2_TRAN_PER_PAGE = 2;
	static final int PRINT_3_TRAN_PER_PAGE = 3;
	
	
	/**
	 * Null unless init built it, which happens only for payments that are neither host nor BEFT;
	 * getReportForPaymentsCollections tests it for null.
	 */
	DlgPrintFormat pf;

   /**
    * Constructor for payments: type is fixed to 'P' before init. It must be set first, because
    * init reads type, subSystem and host to decide whether to show the format dialog.
    */
   public FinalAuditReprintHist(String statusCode, String internalRef, String subSystem, String b2bInd,boolean host){ 
		
		try{
			 this.type = 'P'; //default type to payments
			 this.subSystem = subSystem;
			 this.host =  host;
			
			//Call the init method to initialize SBDataSet and SBColumn objects
			init();
			// These are assigned after init because init does not read them. The fetch methods
			// read internalRef and printReport reads b2bInd.
			this.statusCode = statusCode;
			this.internalRef = internalRef;
			this.b2bInd =b2bInd;
			
			if (host)
			{
				// Host mode makes a single request. SSVS returns SUCCESSFUL straight after its
				// header reply, and getIAReportSDPS has no host branch, so it reads both replies
				// as usual. The fetch has already shown any error, so only success is reported
				// here.
				if(getFinalAuditReprintHist(this.subSystem) == SUCCESSFUL)
				{
					MessageBox.information(new JFrame(),"       HTH Audit Request Sent     ");
				}

			} //host
			else	
			{
				getReportForPaymentsCollections();
			} //!host
		}
		catch(Exception e){
			// Any failure while building or printing is logged and shown to the user here, so the
			// caller never sees an exception.
			e.printStackTrace();
			SBException.showError("Error Fetching Report for " + subSystem + ": " + e.toString());
		}
	}

     /**
      * Constructor for a caller-chosen type. It handles BEFT without the format dialog, because
      * init skips the dialog for BEFT.
      */
     public FinalAuditReprintHist(char type,String internalRef, String subSystem, String b2bInd, boolean host){
		try{
			this.type = type;
			this.subSystem = subSystem;
			this.host = host;
			//Call the init method to initialize SBDataSet and SBColumn objects
			init();
			// Cleared rather than left null, because this constructor has no status argument.
			this.statusCode = "";//Status descr is not used for Payments/Collections
			this.internalRef = internalRef;
			this.b2bInd =b2bInd;
			
			// The host branch is the same as in the first constructor: a successful request shows
			// a confirmation, and no report is printed.
			if (host)
			{
				if(getFinalAuditReprintHist(this.subSystem) == SUCCESSFUL)
				{
					MessageBox.information(new JFrame(),"       HTH Audit Request Sent     ");
				}

			} //host
			else
			{
				// BEFT prints only when the fetch succeeded. The fetch has already shown any
				// error.
				if (subSystem.equals(SUB_BEFT))
				{
					int perPage = 0;
					if (getFinalAuditReprintHist(this.subSystem) == SUCCESSFUL)
						printReport(perPage,false);
				}
				else
				{
					getReportForPaymentsCollections();
				}
			} //!host
		}
		catch(Exception e){
			e.printStackTrace();
			SBException.showError("Error Fetching Report for " + subSystem + ": " + e.toString());
		}
	}

	/**
	* This method is called to get the Report and print it out
	*/

	 void getReportForPaymentsCollections ()
	{
		// Both tests are needed: a collections report never has pf, and a BEFT payment reaching
		// here has pf null because init skipped the dialog.
		if (type == 'P' && pf != null)
		{
			// pf was built by init for payments that are not host and not BEFT. BEFT payments
			// take the landscape branch below.
			if (pf.isDataAvailable())
			{
				// The value comes from the dialog's state after the user closed it; 0 means
				// landscape and 1 to 3 mean transactions per page.
				int perPage = pf.getPerPage();
				
				switch(perPage)
				{
					// perPage -1 skips both fetch and print, so nothing is sent to the host and no
					// error is shown.
					case(-1):
						break;
					default:
					// The fetch runs only after the user has chosen a format, so the choice is
					// made before any host request.
					if (getFinalAuditReprintHist(subSystem) == SUCCESSFUL)
					{
						printReport(perPage,pf.sortAlphabetically());

					} //Success
					else
					{
						SBException.showError("Error Fetching Report for " + subSystem);
					} //Error
						
				} //switch

			}//data

		}
		else {
			
			// Collections and BEFT payments skip the format dialog and always use landscape
			// (perPage 0) with no alphabetical sort.
			int perPage = 0; //Landscape
			
			if(getFinalAuditReprintHist(subSystem) == SUCCESSFUL){
				
					printReport(perPage,false);
					
				}
				
			else {
				
					SBException.showError("Error Fetching Report for " + subSystem);
					
				}

	    } //!Payments
	        	 
	}

	  /**
		* This method create columns and DataSets for the SSVS and SDPS audit reports
		*/

	private void init() throws Exception
	{
		//Create columns for the SSVS Data Set
		this.colSubBatchNo.setDataType(Variant.INT);
		// printReport's changeColCaption and the contra lookup in getIAReportSSVS find columns by
		// these names, so renaming one breaks those lookups.
		this.colSubBatchNo.setColumnName("Sub Batch No");
		// The mask pads to three digits; a sub batch number of 7 displays as "007".
		this.colSubBatchNo.setDisplayMask("000");
		this.colSubBatchNo.setWidth(3);
		
		this.colTransferNo.setDataType(Variant.INT);
		this.colTransferNo.setColumnName("Trans No");
		this.colTransferNo.setCaption("Trans No");
		this.colTransferNo.setDisplayMask("00000000");
		this.colTransferNo.setWidth(8);

					 
		this.colAccountNo.setDataType(Variant.LONG);
		// This name is not the "Account No" that printReport passes to changeColCaption, so that
		// caption call does not find it by name.
		this.colAccountNo.setColumnName("Acc No / CDI");
		this.colAccountNo.setDisplayMask("0000000000000");
		this.colAccountNo.setWidth(13);
		
		this.colStatementRef.setDataType(Variant.STRING);
		this.colStatementRef.setColumnName("Statement Ref");
		this.colStatementRef.setWidth(25);
		
		this.colBranchNo.setDataType(Variant.STRING);
		this.colBranchNo.setColumnName("Branch No");
		this.colBranchNo.setDisplayMask("000000");
		this.colBranchNo.setWidth(6);
		
		this.colAccountName.setDataType(Variant.STRING);
		this.colAccountName.setColumnName("Account Name");
		this.colAccountName.setWidth(15);

		this.colDebitCode.setDataType(Variant.STRING);
		this.colDebitCode.setColumnName("Debit Code");
		this.colDebitCode.setCaption("Debtor Code");
		this.colDebitCode.setWidth(16);

		// The mask groups thousands and keeps two decimals; 1234567.5 displays as "1,234,567.50".
		this.colTransferAmount.setDataType(Variant.BIGDECIMAL);
		this.colTransferAmount.setColumnName("Amount");
		this.colTransferAmount.setCaption("Amount");
		this.colTransferAmount.setDisplayMask("#,###,###,###,##0.00");
		this.colTransferAmount.setWidth(15);

		this.colDebitCredit.setDataType(Variant.STRING);
		this.colDebitCredit.setColumnName("Debit Credit");
		this.colDebitCredit.setWidth(6);

		this.colStatusDescr.setDataType(Variant.STRING);
		this.colStatusDescr.setColumnName("Status Description");
		this.colStatusDescr.setCaption("Status Description");
		this.colStatusDescr.setWidth(30);

		this.colStatusCode.setDataType(Variant.STRING);
		this.colStatusCode.setColumnName("Status Code");
		this.colStatusCode.setWidth(2);

		this.colContraAccountNo.setDataType(Variant.STRING);
		this.colContraAccountNo.setColumnName("Contra Account No");
		this.colContraAccountNo.setCaption("To Account No");
		this.colContraAccountNo.setDisplayMask("0000000000000");
		this.colContraAccountNo.setWidth(15);

		this.colEftSequence.setDataType(Variant.STRING);
		this.colEftSequence.setColumnName("EFT Sequence No");
		this.colEftSequence.setWidth(7);
		this.colRTGS.setDataType(Variant.STRING);
		this.colRTGS.setColumnName("RTGS/RTC");
		this.colRTGS.setWidth(1);
		this.colISN.setDataType(Variant.STRING);
		this.colISN.setColumnName("ISN/Bus Ref");
		this.colISN.setDisplayMask("0000000000");
		this.colISN.setWidth(10);

		// The format dialog appears only for interactive, non-BEFT payments. The payment captions
		// are also swapped here, because for payments the contra account is the source of the
		// funds and the code is a creditor code.
		if (type == 'P' && !subSystem.equals("BEFT") && !host)
		{
			// The delim char concatenated with the string gives three leading spaces, which lines
			// up with the (char)32 prefixes used in printReport.
			this.colContraAccountNo.setCaption(delim+"  From Account No");
			this.colDebitCode.setCaption("Creditor Code");
			JFrame mainFrame = Session.getMainFrame();
			// Shown during construction, before getReportForPaymentsCollections reads
			// isDataAvailable, getPerPage and sortAlphabetically from it.
			pf  = new DlgPrintFormat(mainFrame,"Print Format",true,2);
			pf.show();
		}

	}

	 /**
		* This method determines which subsystem data set is populated.
		* @return Integer The error status of the OrbClient method called
		*/

	int getFinalAuditReprintHist(String subSystem)
	{
		// The result stays STATUS_ERROR when subSystem is none of SSVS, SDPS or BEFT; "DATE" is
		// one example. No host call is made in that case.
		int result = STATUS_ERROR;
		// The columns are bound to the data set before the fetch, because the fetch opens that
		// data set and fills it by column position.
		if (subSystem.equals(SUB_SSVS)){
			setColumnsSSVS();
			result = getIAReportSSVS();
		}
		else
		{
			// BEFT shares the SDPS column set and data set, so the SDPS columns are bound for
			// both.
			setColumnsSDPS();
			if(subSystem.equals(SUB_SDPS))			
					result = getIAReportSDPS();
			else if (subSystem.equals(SUB_BEFT))
					result = getIAReportBEFT();
			
		}
		
		return result;
	}
	/**
	* Sets up the columns for the SSVS Column data set
	*
	*/
	void setColumnsSSVS()
	{
		try
		{
			// Index order used by sortOnColumn and printColumns: 0 Trans No, 1 Acc No, 2 Branch
			// No, 3 Statement Ref, 4 Account Name, 5 Debit Code, 6 Amount, 7 Status Description, 8
			// Contra Account No, 9 RTGS/RTC, 10 ISN, 11 Status Code.
			this.tdsFinalAuditSSVS.setColumns(new Column[]{
																			colTransferNo,//Trans No
																			colAccountNo,//Acc No
																			colBranchNo,//Branch No
																			colStatementRef,//Statement Ref
																			colAccountName,//Account Name
																			colDebitCode,//Debit Code
																			colTransferAmount,							//Amount
																			colStatusDescr,					//Status Description
																			colContraAccountNo,								//Contra Acc No
																			colRTGS,
																			colISN,
																			colStatusCode});	
			// The grid is bound to the data set so that GridInfo in printReport prints the rows
			// the fetch loads.
			this.grcFinalAuditSSVS.setDataSet(tdsFinalAuditSSVS);
		}
		catch(DataSetException e)
		{
			SBException.showError(e);
		}
	}
	/**
	* Sets up the columns for the SDPS Column data set
	*
	*/
	void setColumnsSDPS()
	{
	 try
	 {
			// Index order: 0 Trans No, 1 EFT Sequence, 2 Acc No, 3 Branch No, 4 Statement Ref, 5
			// Account Name, 6 Amount, 7 Status Description, 8 RTGS/RTC, 9 ISN, 10 Status Code. It
			// has no contra account column, because that value comes from the header.
			this.tdsFinalAuditSDPS.setColumns(new Column[]{
																colTransferNo, 		//Trans No
																colEftSequence, 		//EFT Sequence No
																colAccountNo, 		//Acc No
																colBranchNo, 		//Branch No
																colStatementRef, 								//Statement Ref
																colAccountName, 	//Beneficiary Name
																colTransferAmount,  		//Amount
																colStatusDescr, 				//Status Description
																colRTGS,
																colISN,
																colStatusCode});		
			// A DataSetException here is shown to the user and not rethrown. The caller goes on to
			// fetch regardless.
			this.grcFinalAuditSDPS.setDataSet(tdsFinalAuditSDPS);
		}
			catch(DataSetException e)
			{
				SBException.showError(e);
			}
	}

	/**
	 * Fetches a BEFT batch with two ORB messages keyed by batch reference: first the header into
	 * string fields, then the transactions into the SDPS data set. Unlike SSVS and SDPS, any
	 * header error gives STATUS_ERROR and never NO_DATA.
	 */
	int getIAReportBEFT()
	{
		int result = SUCCESSFUL;
		//Create the parameters needed to make a send to the ORB
		//This is a call to get the Final Audit for BEFT
      SBParams params = new SBParams();
			 // The host recognises the request by this exact message id; the parameter names below
			 // must match what it expects.
			 params.setMessageId("N BATCH HEADER HIST FINAL AUDIT PRINT FOR BEFT");
		 	 params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
	 		 params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
	 		 // The reference is formatted to ten characters, as in the SSVS and SDPS requests,
	 		 // which use the INTERNAL-REF key instead of BATCH-REFERENCE.
	 		 params.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef,1,10));
			// This flag tells the host whether to produce the audit itself ("Y") or return the
			// data for local printing ("N").
			if (host)
			{
				params.addParam("HOST", SBUtils.formatString("Y",0,1));
			}
			else
			{
				params.addParam("HOST", SBUtils.formatString("N",0,1));
			}
	 		 // EOF "N" is sent on both BEFT messages. The SSVS and SDPS messages do not carry it.
	 		 params.addParam("EOF", SBUtils.formatString("N",0,1));

		// The header reply is read field by field with nextField, so the assignments below must
		// follow the host's field order exactly.
		SBData data = BebSession.getSBOrbClient(params).getData(params);

		if (!data.hasError()) {
			// In host mode the reply carries nothing to read. Returning here also skips the
			// transaction request.
			if (host){return result;}
				// The header fields are read in reply order: customer and user, then status, the
				// three transaction totals, description, date, two operators and the contra
				// account.
				this.sCustomerNo = data.nextField();
				this.sUserName = data.nextField();

				this.sStatus = data.nextField();
				this.sStatusDesc = data.nextField();

				this.sTransErrTotal = data.nextField();
				this.sTransErrFreeTotal = data.nextField();
				this.sTransTotal = data.nextField();

				this.sBatchDesc = data.nextField();
				this.sActionDate = data.nextField();
				this.sOperID = data.nextField();
				this.sOperID2 = data.nextField();
				this.sContraAccnt = data.nextField();

		}
		else { //Data error
				// Every header error is shown and stops the transaction fetch, because that
				// request runs only while result is SUCCESSFUL.
				result = STATUS_ERROR;
				SBException.showError(data.getError());
			}

			if (result == SUCCESSFUL){
				//	Batch header values retrieved, now get the transaction details for the batch
				//	Create parameters for the host 2E command
				SBParams params1 = new SBParams();
						 params1.setMessageId("N BATCH TRANS HIST FINAL AUDIT PRINT FOR BEFT");
						 params1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
						 params1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
						 params1.addParam("BATCH-REFERENCE", SBUtils.formatString(internalRef,1,10));
						 params1.addParam("EOF", SBUtils.formatString("N",0,1));

						SBData data1 = BebSession.getSBOrbClient(params1).getData(params1);

						if (!data1.hasError()) { //Yes OK
							try
							{
								// The data set is opened before it is loaded, because setSBData
								// needs an open data set to fill.
								this.tdsFinalAuditSDPS.open();
								this.tdsFinalAuditSDPS.setSBData(data1,true);
							 // The totals reach this object only through the two totalCompleted
							 // callbacks. Each copies its four values into the fields that
							 // printReport reads.
							 new sumRTGSTotals(this.tdsFinalAuditSDPS, new RTGSTotals()
							 																		{
							 																			public void totalCompleted(int RTGSTotalProc,
	                                                                                             BigDecimal RTGSAmountProc,
	                                                                                             int RTGSTotalRej,
	                                                                                             BigDecimal RTGSAmountRej)
								                                                                {
																										// The qualified FinalAuditReprintHist.this is needed
																										// because the callback parameters shadow the outer
																										// fields of the same names.
																										FinalAuditReprintHist.this.RTGSTotalProc = RTGSTotalProc;
																										FinalAuditReprintHist.this.RTGSAmountProc = RTGSAmountProc;
																										FinalAuditReprintHist.this.RTGSTotalRej = RTGSTotalRej;
																										FinalAuditReprintHist.this.RTGSAmountRej = RTGSAmountRej;
																									} //tC
																							}, new RTCTotals()
							 																		{
							 																			public void totalCompleted(int RTCTotalProc,
	                                                                                             BigDecimal RTCAmountProc,
	                                                                                             int RTCTotalRej,
	                                                                                             BigDecimal RTCAmountRej)
								                                                                {
																										FinalAuditReprintHist.this.RTCTotalProc = RTCTotalProc;
																										FinalAuditReprintHist.this.RTCAmountProc = RTCAmountProc;
																										FinalAuditReprintHist.this.RTCTotalRej = RTCTotalRej;
																										FinalAuditReprintHist.this.RTCAmountRej = RTCAmountRej;
									                                                                }//tC
							 																		});

								} //Set To DataSet
							catch(DataSetException e){
								SBException.showError(e);
							}
					}
						else { //Data Error
							result = STATUS_ERROR;
							SBException.showError(data1.getError());
						}

				} //succesful
			return result;

	}

	/**
	* Calls the host to get values for the SSVS audit report header and transaction details
	* @return Integer Error status of the host call.
	*/
	int getIAReportSSVS()
	{
		// Fetches an SSVS batch: the header gives the batch and amount totals, and the
		// transactions fill tdsFinalAuditSSVS. An error reply whose text is exactly "No data"
		// returns NO_DATA; any other error returns STATUS_ERROR. In both cases the error is shown.
		int result = SUCCESSFUL;
//		Header section
		//Create the parameters needed to make a send to the ORB
      SBParams params = new SBParams();
			 params.setMessageId("N HISTORY SSVS FINAL AUDIT REPRINT HEADER");
			 params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
			 params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
			 params.addParam("INTERNAL-REF", SBUtils.formatString(internalRef,1,10));
			if (host)
			{
				params.addParam("HOST", SBUtils.formatString("Y",0,1));
			}
			else
			{
				params.addParam("HOST", SBUtils.formatString("N",0,1));
			}

		// The fields are read positionally from the reply; the existing comment below lists the
		// order the host sends.
		SBData data = BebSession.getSBOrbClient(params).getData(params);


		if (!data.hasError()) {
				// In host mode the header call alone makes the host produce the audit, so nothing
				// is read and no transactions are requested.
				if (host){
					return result;
					}
			//CUSTOMER-NUMBER, USER-IN, SUB-APP-SYS, BATCH-DESCRIPTION,
			//DATE-CAPTURED, CAPTURING, AUTHORIZER, ERROR-CODE, STATUS-DESCR,
			//TOTAL-HASH-TOTAL ,AMOUNT-TOTAL-DR ,AMOUNT-TOTAL-CR, TOTAL_TRANS_REC_DR
			this.sCustomerNo = data.nextField();
			this.sUserName = data.nextField();
			this.sSubSystem = data.nextField();
			this.sBatchDesc = data.nextField();
			this.sActionDate = data.nextField();
			this.sOperID = data.nextField();
			this.sOperID2 = data.nextField();
			this.sStatus = data.nextField();
			this.sStatusDesc = data.nextField();
			this.sHashTotal = data.nextField();

			// The debit and credit amount and count fields are read here. printReport prints the
			// credit set for payments and the debit set for collections.
			this.sAmountTotalDr = data.nextField();
			this.sAmountTotalCr = data.nextField();

			this.sAmountTotalDrProcessed = data.nextField();
			this.sAmountTotalDrRejected = data.nextField();
			this.sTransTotalDr = data.nextField();

			this.sAmountTotalCrProcessed = data.nextField();
			this.sAmountTotalCrRejected = data.nextField();
			this.sTransTotalCr = data.nextField();

		}
		else //Data error
		{
				// "No data" is told apart from other failures by exact text. Both are shown, and
				// both block the transaction request.
				if ("No data".equals(data.getError())){ //No data
					result = NO_DATA;
				} //data
				else {
					result = STATUS_ERROR;
				}
				SBException.showError(data.getError());
			}

			// The transaction request runs only after a usable header. It sends no HOST flag,
			// because host mode never reaches this point.
			if (result == SUCCESSFUL){ //Data Retrieved Successfully
			//	Transaction Details
				//	Create parameters for the host 2E command
				SBParams params1 = new SBParams();
						 // The message id differs from the header's only in its last word. Both
						 // use the same ten-character internal reference.
						 params1.setMessageId("N HISTORY SSVS FINAL AUDIT REPRINT TRANSACTIONS");
						 params1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
						 params1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
						 params1.addParam("INTERNAL-REF", SBUtils.formatString(internalRef,1,10));

						SBData data1 = BebSession.getSBOrbClient(params1).getData(params1);

						if (!data1.hasError())
						{ //Yes OK

							try{
								// Executes the method using an inner class referance and implemenation.
								this.tdsFinalAuditSSVS.open();
								// The second argument passed to setSBData is the same true used by
								// the SDPS and BEFT loads.
								this.tdsFinalAuditSSVS.setSBData(data1,true);
							 // These callbacks are built the same way as in getIAReportBEFT: they
							 // copy the RTGS and RTC totals into this object's fields for
							 // printReport.
							 new sumRTGSTotals(this.tdsFinalAuditSSVS, new RTGSTotals()
							 																		{
							 																			public void totalCompleted(
							 																				int RTGSTotalProc,
                       BigDecimal RTGSAmountProc,
                       int RTGSTotalRej,
                       BigDecimal RTGSAmountRej)
						                                 {
								                                FinalAuditReprintHist.this.RTGSTotalProc = RTGSTotalProc;
								                                FinalAuditReprintHist.this.RTGSAmountProc = RTGSAmountProc;
								                                FinalAuditReprintHist.this.RTGSTotalRej = RTGSTotalRej;
								                                FinalAuditReprintHist.this.RTGSAmountRej = RTGSAmountRej;
						                                 } //tC
							 																		}, new RTCTotals()
							 																		{
							 																			public void totalCompleted(
							 																					int RTCTotalProc,
                                       BigDecimal RTCAmountProc,
                                       int RTCTotalRej,
                                       BigDecimal RTCAmountRej)
					                                             {
													                        FinalAuditReprintHist.this.RTCTotalProc = RTCTotalProc;
													                        FinalAuditReprintHist.this.RTCAmountProc = RTCAmountProc;
													                        FinalAuditReprintHist.this.RTCTotalRej = RTCTotalRej;
													                        FinalAuditReprintHist.this.RTCAmountRej = RTCAmountRej;
										                                }//tC
							 																		});

								//Take the contra account no from the first transaction row
							try{

								// The SSVS header has no contra account field, so the value is
								// read from the first loaded row's "Contra Account No" column.
								// printReport prints it in the header.
								tdsFinalAuditSSVS.first();
								DataRow row = new DataRow(tdsFinalAuditSSVS );
								tdsFinalAuditSSVS .getDataRow(row);

								// getString finds the column by the name set in init, so it
								// depends on colContraAccountNo keeping that name.
								this.sContraAccnt = row.getString("Contra Account No");
								}
							catch (DataSetException e){
								SBException.showError(e);
							}

						} //Closes the if loaded to dataset.
					catch(DataSetException e){
								SBException.showError(e);
									   			}
						} //Data OK
					else { //Data Error
						// This applies the same "No data" rule as the header, for the case where
						// the header exists but the transaction reply fails.
						if ("No data".equals(data1.getError())){ //No data
							result = NO_DATA;
						} //data
						else {
							result = STATUS_ERROR;
						}
						SBException.showError(data1.getError());
					}

				} //Successful
			return result;

	}

	/**
	* Calls the host to get values for the SDPS audit report header and transaction details
	* @return Integer Error status of the host call.
	*/
	int getIAReportSDPS()
	{
		// Fetches an SDPS batch in two steps, like SSVS. It sends no HOST flag and has no host
		// early return, so in host mode it still reads both replies and fills the fields and data
		// set.
		int result = SUCCESSFUL;
//		Header section
		//Create the parameters needed to make a send to the ORB
      SBParams params = new SBParams();
			 params.setMessageId("N HISTORY SDPS FINAL AUDIT REPRINT HEADER");
		 	 params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
			 params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
			 params.addParam("INTERNAL-REF", SBUtils.formatString(internalRef,1,10));

		// The contra account and hash total come from this header, so nothing needs to be read
		// back from the rows afterwards.
		SBData data = BebSession.getSBOrbClient(params).getData(params);

		// Fields are read in reply order; the totals here are transaction counts, not amounts as
		// in SSVS.
		if (!data.hasError()){
			this.sCustomerNo = data.nextField();
			this.sUserName = data.nextField();
			this.sStatus = data.nextField();
			this.sStatusDesc = data.nextField();
			this.sTransErrTotal = data.nextField();
			this.sTransErrFreeTotal = data.nextField();
			this.sTransTotal = data.nextField();
			this.sBatchDesc = data.nextField();
			this.sActionDate = data.nextField();
			this.sOperID = data.nextField();
			this.sOperID2 = data.nextField();
			this.sContraAccnt = data.nextField();
			// The hash total is the last field, so a shorter reply changes only this field's
			// value.
			this.sHashTotal = data.nextField();
		}
		else //Data error
		{
				// This uses the same exact-text "No data" test as the SSVS fetch.
				if ("No data".equals(data.getError())){ //No data
					result = NO_DATA;
				} //data
				else {
					result = STATUS_ERROR;
				}
				SBException.showError(data.getError());
			}

			// Transactions are requested only when the header succeeded. Otherwise result already
			// carries NO_DATA or STATUS_ERROR.
			if (result == SUCCESSFUL){
			//	Transaction Details
				//	Create parameters for the host 2E command
				SBParams params1 = new SBParams();
						 params1.setMessageId("N HISTORY SDPS FINAL AUDIT REPRINT TRANSACTIONS");
						 params1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
					 	 params1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
						 params1.addParam("INTERNAL-REF", SBUtils.formatString(internalRef,1,10));

						// The reply is loaded positionally into tdsFinalAuditSDPS, using the
						// column order bound in setColumnsSDPS.
						SBData data1 = BebSession.getSBOrbClient(params1).getData(params1);

						if (!data1.hasError())
						{ 							//Yes OK

							try{
									// Executes the method using an inner class reference and Implementation.
								this.tdsFinalAuditSDPS.open();
								this.tdsFinalAuditSDPS.setSBData(data1,true);
							 // The totals callbacks work as in the other fetches and write the
							 // RTGS and RTC fields of this object.
							 new sumRTGSTotals(this.tdsFinalAuditSDPS, new RTGSTotals()
							 																		{
							 																			public void totalCompleted(
							 																				int RTGSTotalProc,
                      			 																		 BigDecimal RTGSAmountProc,
                       																					 int RTGSTotalRej,
                       																					 BigDecimal RTGSAmountRej)
						                                 {
								                                FinalAuditReprintHist.this.RTGSTotalProc = RTGSTotalProc;
								                                FinalAuditReprintHist.this.RTGSAmountProc = RTGSAmountProc;
								                                FinalAuditReprintHist.this.RTGSTotalRej = RTGSTotalRej;
								                                FinalAuditReprintHist.this.RTGSAmountRej = RTGSAmountRej;
						                                 } //tC
							 																		}, new RTCTotals()
							 																		{
							 																				public void totalCompleted(
							 																					int RTCTotalProc,
                                       			 												BigDecimal RTCAmountProc,
                                      																					 int RTCTotalRej,
                                       																					BigDecimal RTCAmountRej)
					                                             {
													                        FinalAuditReprintHist.this.RTCTotalProc = RTCTotalProc;
													                        FinalAuditReprintHist.this.RTCAmountProc = RTCAmountProc;
													                        FinalAuditReprintHist.this.RTCTotalRej = RTCTotalRej;
													                        FinalAuditReprintHist.this.RTCAmountRej = RTCAmountRej;
										                                }//tC
							 																		});
								}
							catch(DataSetException e){
								SBException.showError(e);
							}
						} //Closes the if loaded to dataset. Data OK
					else { //Data Error
							if ("No data".equals(data1.getError())){ //No data
								result = NO_DATA;
							} //data
							else {
								result = STATUS_ERROR;
							}
							SBException.showError(data1.getError());
						}
				} //Successful
			return result;
	}
	
	/**
	 * This stores the RTGS totals in the same way as the anonymous callbacks, which lets this
	 * object itself act as an RTGSTotals receiver.
	 */
	public void totalCompleted(int RTGSTotalProc, BigDecimal RTGSAmountProc, int RTGSTotalRej, BigDecimal RTGSAmountRej)
	{
			this.RTGSTotalProc = RTGSTotalProc;
			this.RTGSAmountProc = RTGSAmountProc;
			this.RTGSTotalRej = RTGSTotalRej;
			this.RTGSAmountRej = RTGSAmountRej;
	}
		

	/**
	* The Method use the GridInfo class printer grids and data and formats the GridInfo object for printing.
	*/
	   public void printReport(int perPage, boolean sortAlpha)
	   
  		{

  		    	// The report is assembled in order: a header group, the grid, a totals group, the
  		    	// RTGS/RTC block for payments, notices, then orientation and hand-off to DcmPrint.
  		    	HtmlPrintParams params = new HtmlPrintParams();

					   // The title depends only on whether type is 'P'; every other type prints as
					   // collections.
					   if (type == 'P'){
						   params.setTITLE("REPRINT CUSTOMER ALL PAYMENTS FINAL AUDIT REPORT");
						}
						else{
						   params.setTITLE("REPRINT CUSTOMER COLLECTIONS FINAL AUDIT REPORT");
						}
						// The ":" separates each caption from its value in the addParam pairs that
						// follow.
						params.setCaptionDelim(":");

					/*
					* Setup and print the Header section of the Report.
					*/
						
						
					params.startGroup();
					// In portrait mode (perPage 1 to 3) the header group repeats after each row
					// break, so every page keeps the batch details.
					if (perPage != 0) params.repeatAfterRowBreak();
					// 32 is the space character; (char)space + "  Customer No" yields "   Customer
					// No", which indents the captions.
					int space = 32;						
					// The two spaces are prepended before formatString pads or cuts the customer
					// number to nine characters.
					params.addParam((char)space + "  Customer No", SBUtils.formatString("  "+sCustomerNo,1,9));
					params.newLine();
					params.addParam((char)space + "  User ID", SBUtils.formatString(SBUser.getUser(),0,8));
					params.addParam("  User Name", sUserName);
					params.newLine();
					params.addParam((char)space + "  Sub Module", subSystem);
					params.addParam("  Reference", internalRef);
					params.newLine();
					params.addParam((char)space + "Description", sBatchDesc);
					params.addParam("Action date", sActionDate);
					params.newLine();
					params.addParam((char)space + "  Final releasing operators", sOperID);
					params.addParam("  ", sOperID2);
					params.drawLine();
					// The contra caption matches the init swap: collections go "To" the account
					// and payments come "From" it. A null sContraAccnt would fail on trim.
					if (type == 'C')
					{	  params.addParam((char)space + "   To Account no", SBUtils.displayStringMask(sContraAccnt.trim(),"0000000000000"));
					}
					else {
						   params.addParam((char)space + "   From Account no", SBUtils.displayStringMask(sContraAccnt.trim(),"0000000000000"));
					}
					params.endGroup();
					
					 // Only SSVS uses its own grid and amount totals; SDPS and BEFT both take the
					 // else branch, with the SDPS grid and transaction counts.
					 if(subSystem.equals(SUB_SSVS))
					 {

					 	if (sortAlpha)
				   	{
							// Index 4 is Account Name in the SSVS column order, so the
							// alphabetical option sorts rows by account holder.
							grcFinalAuditSSVS.sortOnColumn(4);
				   	}


						GridInfo info = new GridInfo(grcFinalAuditSSVS);
						// In portrait mode every matching caption gets the space prefix; in
						// landscape mode only Trans No does. Captions not present in this grid are
						// looked up by name and left alone.
						if (perPage != 0)
						{   info.changeColCaption("Trans No"			,(char)space + "  Trans No");
						    info.changeColCaption("EFT Sequence No"			,(char)space + "  EFT Sequence No");
							info.changeColCaption("Account No"			,(char)space + "  Account No");
							info.changeColCaption("Branch No"		,(char)space + "  Branch No");	
							info.changeColCaption("Statement Ref"		,(char)space + "  Statement Ref");
							info.changeColCaption("Account Name"	,(char)space + "  Account Name");
							info.changeColCaption("Amount"	,(char)space + "  Amount");
							info.changeColCaption("Status Description  "		,(char)space + "  Status Description  ");
							info.changeColCaption("RTGS/RTC",(char)space + "  RTGS/RTC");
							info.changeColCaption("ISN/Bus Ref",(char)space + "  ISN/Bus Ref");
						}
						else{
													info.changeColCaption("Trans No"			,(char)space + "  Trans No");
												}
						// With b2bInd "Y" the widths are set for the shorter column list printed
						// below, which has no account or branch number.
						if (b2bInd.equals("Y"))
						{
							info.addColWidth(2);
							info.addColWidth(4);
							info.addColWidth(21);
							info.addColWidth(19);
							info.addColWidth(15);
							info.addColWidth(11);
							info.addColWidth(20);
							info.addColWidth(1);
							info.addColWidth(10);
						}
						else
						{
							info.addColWidth(2);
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
						// Payments add RTGS/RTC (9) and ISN (10). Contra account (8) and status
						// code (11) are never printed, because the contra value already appears in
						// the header.
						if(type == 'P')
						{
							if (b2bInd.equals("Y")) {
								// These indices skip 1 and 2 (account and branch), leaving trans
								// no, statement ref, name, debit code, amount, status, RTGS/RTC
								// and ISN.
								info.printColumns(new Integer[]{
		                        new Integer(0),
			                     new Integer(3),
			                     new Integer(4),
			                     new Integer(5),
			                     new Integer(6),
			                     new Integer(7),
			                     new Integer(9), //RTGS/RTC
			                     new Integer(10)}); //ISN/Bus Ref
							}
							else {
									// This is the full payment list: indices 0 to 7, then 9 and
									// 10.
									info.printColumns(new Integer[]{
		                            new Integer(0),
		                            new Integer(1),
		                            new Integer(2),
		                            new Integer(3),
		                            new Integer(4),
		                            new Integer(5),
		                            new Integer(6),
		                            new Integer(7),
		                            new Integer(9), //RTGS/RTC
		                            new Integer(10)}); //ISN/Bus Ref
								}
		                }
						else
						{
							// Collections print indices 0 to 7 and leave out the RTGS/RTC and ISN
							// columns.
							info.printColumns(new Integer[]{
		                        new Integer(0),
		                        new Integer(1),
		                        new Integer(2),
			                     new Integer(3),
			                     new Integer(4),
			                     new Integer(5),
			                     new Integer(6),
			                     new Integer(7)});
					    }

						// These settings apply only in portrait, where the grid breaks after each
						// row and places perPage blocks on a page; landscape keeps the grid's
						// defaults.
						if (perPage != 0){
							info.setBreakAfter(1);
							info.setBlockPerPage(perPage);
							info.setGridPrintMode(0);
							info.setRepeatAfterRowBreak(0);
						}

						params.addGRID(info);
						params.addBlankLine(1);

									 		params.startGroup();
									    // For SSVS, the hash total shares a group with the amount
									    // totals.
									    params.addParam((char)space + "  Hash Total", sHashTotal.trim());
											params.newLine();

									 	// Payments report the credit side and collections the
									 	// debit side, using fields read from the SSVS header.
									 	if (type == 'P')
									 	{
											//Print total records (together with hash total).
									    params.addParam((char)space + "  Total credit records processed", sAmountTotalCrProcessed.trim());
											params.newLine();
									    params.addParam((char)space + "  Total credit records rejected", sAmountTotalCrRejected.trim());
											params.newLine();
									    params.addParam((char)space + "  Total credit amount", sAmountTotalCr.trim());
											params.newLine();
									}
									else {
											//Print total records (together with hash total).
									    params.addParam((char)space + "  Total debit records processed", sAmountTotalDrProcessed.trim());
											params.newLine();
									    params.addParam((char)space + "  Total debit records rejected", sAmountTotalDrRejected.trim());
											params.newLine();
									    params.addParam((char)space + "  Total debit amount", sAmountTotalDr.trim());
											params.newLine();
										}
											params.endGroup();

						} else
						 {
							if (sortAlpha)
				   		{
								// Index 5 is Account Name in the SDPS column order, which has EFT
								// Sequence at 1 and so shifts it one place from SSVS.
								grcFinalAuditSDPS.sortOnColumn(5);
				   		}
				   		
								GridInfo info = new GridInfo(grcFinalAuditSDPS);
							if (perPage != 0)
							{
								info.changeColCaption("Trans No"			,(char)space + "  Trans No");
								info.changeColCaption("EFT Sequence No"			,(char)space + "  EFT Sequence No");
								info.changeColCaption("Account No"			,(char)space + "  Account No");
								info.changeColCaption("Branch No"		,(char)space + "  Branch No");
								info.changeColCaption("Statement Ref"		,(char)space + "  Statement Ref");
								info.changeColCaption("Account Name"	,(char)space + "  Account Name");
								info.changeColCaption("Amount"	,(char)space + "  Amount");
								info.changeColCaption("Status Description  "		,(char)space + "  Status Description  ");
								info.changeColCaption("RTGS/RTC",(char)space + "  RTGS/RTC");
								info.changeColCaption("ISN/Bus Ref",(char)space + "  ISN/Bus Ref");
							}
							else{
										info.changeColCaption("Trans No"			,(char)space + "  Trans No");
									}
						    // The trailing inline comments name each width's column in grid order.
						    info.addColWidth(4);	    //Trans No
							info.addColWidth(7);	    //EFT Sequence No
						    info.addColWidth(13);	    //Account No
							info.addColWidth(6);	    //Branch No
							info.addColWidth(20);	    //Statement Ref
							info.addColWidth(20);	    //Account Name
							info.addColWidth(15);    	//Amount
							info.addColWidth(20);    	//Status Description
							info.addColWidth(1);
							info.addColWidth(10);

								// Payments print indices 0 to 9, which include RTGS/RTC (8) and
								// ISN (9) and leave out only the status code (10).
								if(type == 'P')
								{

								   info.printColumns(new Integer[]{
											   new Integer(0),
											   new Integer(1),
											   new Integer(2),
											   new Integer(3),
											   new Integer(4),
											   new Integer(5),
											   new Integer(6),
											   new Integer(7),
											   new Integer(8),
											   new Integer(9)});

								}  //Type P
								else

								{
								   // Collections stop at index 7, Status Description, and leave
								   // out the RTGS/RTC and ISN columns.
								   info.printColumns(new Integer[]{
											   new Integer(0),
											   new Integer(1),
											   new Integer(2),
											   new Integer(3),
											   new Integer(4),
											   new Integer(5),
											   new Integer(6),
											   new Integer(7)});
								 }  //Type !P


								// This applies the same portrait paging rule as the SSVS branch.
								if (perPage != 0){
								info.setBreakAfter(1);
								info.setBlockPerPage(perPage);
								info.setGridPrintMode(0);
								info.setRepeatAfterRowBreak(0);
								}
								params.addGRID(info);

								params.addBlankLine(1);
								// For SDPS and BEFT the hash total sits outside the totals group;
								// BEFT prints it empty because sHashTotal keeps its single-space
								// default.
								params.addParam((char)space + "  Hash Total", sHashTotal.trim());
								params.newLine();
								params.startGroup();

								// These counts come from the SDPS or BEFT header fields. The SSVS
								// fields are not read in this branch.
								params.addParam((char)space + "  Total of successful transactions", sTransErrFreeTotal.trim());
								params.newLine();
								params.addParam((char)space + "  Total of error transactions", sTransErrTotal.trim());
								params.newLine();
								params.addParam((char)space + "  Batch Total", sTransTotal.trim());
								params.endGroup();


						 }
							 // The group is opened for every type, but the RTGS/RTC lines inside
							 // it are added only for payments, so collections get an empty group.
							 params.addBlankLine(1);
							 params.startGroup();
							
							 	// RTGS and RTC totals are printed only for payments.
							 	if(type == 'P')
								{												
							 	// Each BigDecimal amount goes through its string form to a Double
							 	// for the display mask; 2500 displays as "2,500.00".
							 	Double wkAmt = Double.valueOf(RTGSAmountProc.toString());
							 	params.addParam((char)space + "  Total RTGS Processed ", Integer.toString(RTGSTotalProc).trim());
							 	params.addParam((char)space + "  Amount", SBUtils.displayDecimalMask(wkAmt,"#,###,###,###,##0.00"));
							 	params.newLine();
               	wkAmt = Double.valueOf(RTCAmountProc.toString());
               	params.addParam((char)space + "  Total RTC Processed ", Integer.toString(RTCTotalProc).trim());
               	params.addParam((char)space + "  Amount", SBUtils.displayDecimalMask(wkAmt,"#,###,###,###,##0.00"));
                params.newLine();
								wkAmt = Double.valueOf(RTGSAmountRej.toString());
								params.addParam((char)space + "  Total RTGS Rejected ", Integer.toString(RTGSTotalRej).trim());
								params.addParam((char)space + "  Amount", SBUtils.displayDecimalMask(wkAmt,	"#,###,###,###,##0.00"));
								params.newLine();
								wkAmt = Double.valueOf(RTCAmountRej.toString());
								params.addParam((char)space + "  Total RTC Rejected ", Integer.toString(RTCTotalRej).trim());
								params.addParam((char)space + "  Amount", SBUtils.displayDecimalMask(wkAmt,	"#,###,###,###,##0.00"));
								params.newLine();
							  	params.addBlankLine(1);
							}
							// This closes the group opened above for every type, so the start and
							// end calls stay paired.
							params.endGroup();	
							
							 // The notice is added only for collections in SSVS or DATE, matched
							 // case-insensitively.
							 if (type == 'C' && (subSystem.equalsIgnoreCase(SUB_SSVS) || subSystem.equalsIgnoreCase(SUB_DATED))) 
							 {
							 	params.addBlankLine(1);
							 	params.setTEXT("Important notice: All collection transactions require a company short name in the first 10 characters of the statement reference field. This short name will be validated by Business Online. Please contact the help desk for further details on how to implement the short name. As of 1 August 2013 if no short name is used your collection transactions will be rejected.",1);
							 	params.addBlankLine(1);
							 }

							
							 // The disclaimer and end marker are added to every report, after any
							 // notice.
							 params.setTEXT("***  DISCLAIMER   ***",1);
							 params.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Example Bank cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Example Bank representative about our account verification services.", 1);
							 params.addBlankLine(1);
							 params.setTEXT("** END OF REPORT **",1);

								// perPage 0 gives landscape and any other value gives portrait;
								// layout keeps the same 0/1 value as the orientation.
								if (perPage == 0){
									System.out.println("Landscape");
									params.setOrientation(0);
									layout = 0;
								}
							   else {
								   System.out.println("Portrait");
							   		params.setOrientation(1);
									layout = 1;
								}


								// The report is handed to DcmPrint by construction alone, with
								// this object and the finished params; nothing else in the method
								// uses the instance.
								DcmPrint dcm = new DcmPrint(this,params);

				 }
		}
