/*
 * Reprints the interim audit report for an own-accounts transfer batch, and nothing is sent
 * afterwards. The constructor sets up an eight-column grid, and doFetchAndPrintInterim sends a
 * header request and a transaction request, each under its own message id. It keeps the header
 * fields in strings, loads the transaction rows into the data set, and calls printReport.
 * printReport hands the report to DcmPrint with this panel as the ResultInfo, and because
 * processResult ignores the outcome, no status update follows a reprint.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.awt.Font;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class FTOwnInterimAuditReprint extends PrintPanelTemplate implements ResultInfo,SBConstants{
	/**
	 * Header values filled in reply order by doFetchAndPrintInterim; they stay null until a header
	 * reply has been read.
	 */
	private String strInternalRef;
	private String strCustomerNo;
	private String strUserName;
	private String strCreditsProcessed;
	private String strDebitsProcessed;
	private String strCreditsRejected;
	private String strDebitsRejected;
	private String strTotalCredit;
	private String strTotalDebit;
	private String strTotalError;
	private String strTotalErrorFree;
	private String strTotal;
	private String strAuditText;
	private String strHeaderStatus;
	private String strHeaderStatusDesc;
	private String strBatchDesc;
	private String strContraAccount;
	private String strOperatorNo;
	private String strActionDate;
	private String strOperatorID;
	private String strLogTID;
	private String strLogTime;
	private String strLogActionDate;
	private String strContra;

	/**
	 * The grid is bound to tdsInterimAudit in init, and printReport reads the first row's
	 * Debit/Credit cell through it.
	 */
	private SBGridControl 	grcInterimAudit 		= new SBGridControl();
	private SBTableDataSet 	tdsInterimAudit 		= new SBTableDataSet();
	private Column 			colBatchTransNo 		= new Column();
	private Column 			colAccountNo 		= new Column();
	private Column 			colTransferCentre 	= new Column();
	private Column			colAccountName 	= new Column();
	private Column 			colTransferAmount 	= new Column();
	private Column 			colTransStatusDesc 	= new Column();
	private Column 			colTransDrCr 		= new Column();
	private Column 			colTransReference 	= new Column();



	/**
	 * instantiate and initialise the transaction audit details
	 * @param pstrInternalRef
	 */
	public FTOwnInterimAuditReprint(String pstrInternalRef)
	{
		try{
			// init must run before the fetch, because the fetch loads rows and prints from the
			// grid. An exception is only printed, which leaves a partly built panel.
			init();

			strInternalRef = pstrInternalRef;
			doFetchAndPrintInterim();

		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * initialise the data sets and grid views for displaying data
	 * @throws Exception
	 */
	private void init() throws Exception {

		grcInterimAudit.setDataSet(tdsInterimAudit);
		grcInterimAudit.setFont(new Font("Helvetica", 0, 12));
		grcInterimAudit.setColumnHeaderHeight(20);

		colBatchTransNo.setDataType(4);
		colBatchTransNo.setColumnName("Transaction No");
		colBatchTransNo.setWidth(5);
		// The zero mask shows transaction 7 as 00007.
		colBatchTransNo.setDisplayMask("00000");

		colAccountNo.setColumnName("Account No");
		colAccountNo.setDataType(5);
		colAccountNo.setWidth(10);
		colAccountNo.setDisplayMask("0000000000000");

		colTransferCentre.setDataType(4);
		colTransferCentre.setColumnName("Branch No");
		colTransferCentre.setWidth(4);
		colTransferCentre.setDisplayMask("000000");

		colAccountName.setDataType(16);
		colAccountName.setColumnName("Account Name");
		colAccountName.setWidth(30);

		colTransferAmount.setDataType(10);
		colTransferAmount.setColumnName("Amount");
		colTransferAmount.setWidth(20);
		// An amount of 2500 shows as 2,500.00.
		colTransferAmount.setDisplayMask("#,###,###,###,##0.00");

		colTransStatusDesc.setDataType(16);
		colTransStatusDesc.setColumnName("Status");
		colTransStatusDesc.setWidth(30);
		
		colTransDrCr.setDataType(16);
		colTransDrCr.setColumnName("Debit Credit");
		colTransDrCr.setWidth(6);

		colTransReference.setDataType(16);
		colTransReference.setColumnName("Reference");
		colTransReference.setWidth(5);


		// This order fixes the indexes used in printReport: index 6 is the Debit/Credit cell, and
		// indexes 0 to 7 are printed with widths added in this order.
		tdsInterimAudit.setColumns(new Column []{colBatchTransNo,
												colAccountNo,
												colTransferCentre,
												colAccountName,
												colTransferAmount,
												colTransStatusDesc,
												colTransDrCr,
												colTransReference
												});
	}

	/**
	 * Fetches and stores the batch header interim audit information
	 */
	void doFetchAndPrintInterim(){

		SBParams sbpParams = new SBParams();
		// The header request sends no TRANS-NO or EOF. Only the transaction request below adds EOF
		// N.
		sbpParams.setMessageId("N OWN INTERIM AUDIT REPRINT HEADER");
		sbpParams.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		sbpParams.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		sbpParams.addParam("INTERNAL-REF",SBUtils.formatString(strInternalRef,1,10));


		SBData data = BebSession.getSBOrbClient(sbpParams).getData(sbpParams);

		if(!data.hasError()){
			try {
				// This reply layout differs from the first print's layout. It carries processed
				// and rejected counts and a separate action date, and the order here must match it
				// field for field, or every later value shifts.
				strContra = data.nextField();
				strCustomerNo = data.nextField();
				strUserName = data.nextField();
				strCreditsProcessed = data.nextField();
				strDebitsProcessed = data.nextField();
				strCreditsRejected = data.nextField();
				strDebitsRejected = data.nextField();
				strTotalCredit = data.nextField();
				strTotalDebit = data.nextField();
				strTotalError = data.nextField();
				strTotalErrorFree = data.nextField();
				strTotal = data.nextField();
				strHeaderStatus = data.nextField();
				strHeaderStatusDesc = data.nextField();
				strBatchDesc = data.nextField();
				strContraAccount = data.nextField();
				strOperatorNo = data.nextField();
				strActionDate = data.nextField();
				strOperatorID = data.nextField();
				strLogTID = data.nextField();
				strLogTime = data.nextField();
				strLogActionDate = data.nextField();

				SBParams sbpReturn = new SBParams();
				// The transactions come from a separate message id rather than a second call on
				// the header message.
				sbpReturn.setMessageId("N OWN INTERIM AUDIT REPRINT TRANSACTIONS");
				sbpReturn.addParam("USER-C",SBUtils.formatString(SBUser.getUser(), 0,5));
				sbpReturn.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0,5));
				sbpReturn.addParam("INTERNAL-REF",SBUtils.formatString(strInternalRef, 1,10));

				sbpReturn.addParam("EOF",SBUtils.formatString("N",0,1));

				SBData data1 = BebSession.getSBOrbClient(sbpReturn).getData(sbpReturn);
				// If the transaction request fails, nothing is printed and the error is shown.
				if(!data1.hasError()){
					// The data set is opened before setSBData loads the rows. Printing happens
					// only after both replies succeed.
					tdsInterimAudit.open();
					tdsInterimAudit.setSBData(data1,true);
					printReport();
				}else{
					SBException.showError(data1.getError());
				}
			} catch (DataSetException e) {
				// A DataSetException while reading fields or loading rows shows the error, and
				// nothing is printed.
				SBException.showError(e);
			}
		}else{
			// If the header request fails, no transactions are fetched and no report is printed.
			SBException.showError(data.getError());
		}
	}
	/**
	 * Print the interim audit report
	 */
	public void printReport(){
		try {
			// The first row's Debit/Credit text, when there is one, picks the contra account label
			// below.
			String strDrCrValue = tdsInterimAudit.isEmpty() ? "" : grcInterimAudit.get(0,6).toString();
			Integer [] intArr = new Integer[grcInterimAudit.getModel().getColumnCount()];
			HtmlPrintParams hpp = new HtmlPrintParams();

			hpp.setOrientation(0);
			hpp.setTITLE("REPRINT CUSTOMER OWN TRANSFERS INTERIM AUDIT REPORT");
			hpp.setCaptionDelim(":");
			hpp.startGroup();
			hpp.addParam("Customer No", SBUtils.formatString(SBUser.getCustomerID(),0,8));
			hpp.addParam("User ID", SBUtils.formatString(SBUser.getUser(), 0,8));
			hpp.addParam("User Name", SBUtils.formatString(SBUser.getUserName(), 0, 8));
			hpp.addParam("Time",strLogTime);
			hpp.addParam("Submodule", "Own");
			hpp.newLine();
			hpp.addBlankLine(1);
			// This uses the action date from the header reply, not the log action date.
			hpp.addParam("Action Date", strActionDate);
			hpp.addParam("Batch Description", strBatchDesc);
			hpp.addParam("Batch No", strInternalRef);
			hpp.addParam("Capturing Operator ID", strOperatorID);

			//end of first group
			hpp.addBlankLine(1);
			hpp.endGroup();

			hpp.addBlankLine(1);

			{
			//Column Width is used to determine to control hor/vert printing betwen grid and colimn headers
			GridInfo gridNonFin = new GridInfo(grcInterimAudit);
				// There is one print width per column, in the column order from init.
				gridNonFin.addColWidth(5);
				gridNonFin.addColWidth(13);
				gridNonFin.addColWidth(6);
				gridNonFin.addColWidth(20);
				gridNonFin.addColWidth(15);
				gridNonFin.addColWidth(20);
				gridNonFin.addColWidth(10);
				gridNonFin.addColWidth(20);
				//print all grid columns
				gridNonFin.printColumns(new Integer[]{new Integer(0),new Integer(1),
					new Integer(2),new Integer(3),new Integer(4),new Integer(5), new Integer(6),new Integer(7)} );


			hpp.addGRID(gridNonFin);
			}

			hpp.addBlankLine(1);
			hpp.startGroup();
			// Totals are printed exactly as received, with no trimming.
			hpp.addParam("Batch Total" , strTotal);
			hpp.newLine();
			hpp.addParam("Total of error free detail records" , strTotalErrorFree);
			hpp.newLine();
			hpp.addParam("Total of error detail records" , strTotalError);
			hpp.newLine();
			hpp.endGroup();
			hpp.addBlankLine(1);
			// The comparison is case sensitive. A first row reading "CREDIT" gives "From Account
			// no", while "DEBIT", any other text, or an empty data set (which gives "") gives "To
			// Account no".
			if(strDrCrValue.equals("CREDIT")) {
				hpp.addParam("From Account no", SBUtils.displayStringMask(strContraAccount,"0000000000000"));
			}else {
				hpp.addParam("To Account no", SBUtils.displayStringMask(strContraAccount,"0000000000000"));
			}
			hpp.addBlankLine(1);
			hpp.setTEXT("** DISCLAIMER **", 1);
			hpp.addBlankLine(1);
			hpp.setTEXT(" THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND IS NOT A PROOF OF PAYMENT", 1);

			hpp.addBlankLine(1);
			hpp.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Acme Trust cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Acme Trust representative about our account verification services.", 1);

			hpp.addBlankLine(1);
			hpp.setTEXT("** END OF REPORT **", 1);

			// This panel goes to DcmPrint as the ResultInfo, and its processResult does nothing
			// with the outcome.
			new DcmPrint(this ,hpp);
		}catch (Exception mExcep) {
			// Any exception while the report is being built shows the error, and DcmPrint is not
			// reached.
			SBException.showError(mExcep);
		}

	}


	/**
	 * Process the result; nothing is done after a reprint
	 * @param source
	 * @param status
	 */
	public void processResult(Object source, Object status) {
	}

}
