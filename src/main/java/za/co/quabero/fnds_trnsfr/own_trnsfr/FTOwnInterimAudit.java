/*
 * Builds and prints the interim audit report for one own-accounts transfer batch, then sends a
 * status-update request once printing succeeds. The constructor sets up an eight-column grid, and
 * getFTOwnInterimAudit sends two requests under the same message id: the first reply is read as
 * header fields into strings, and the second is loaded as rows into the data set before
 * printReport runs. printReport passes the finished report to DcmPrint with this object as the
 * ResultInfo. On status 0, processResult sends the request that updateBatchLogAfterPrinting leaves
 * in the shared sbp field and then notifies the owning FTOwnStatus.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.awt.Font;

import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class FTOwnInterimAudit implements ResultInfo,SBConstants{
	/**
	 * Header values filled in reply order by getFTOwnInterimAudit; they stay null until a header
	 * reply has been read.
	 */
	private String strInternalRef;
	private String strCustomerNo;
	private String strUserName;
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
	private String strOperatorID;
	private String strLogTID;
	private String strLogTime;
	private String strLogActionDate;
	private String strContraType;
	private String strContra;

	/**
	 * The grid is bound to tdsInterimAudit in init, and printReport reads cells and print layout
	 * through it.
	 */
	private SBGridControl 	grcInterimAudit 		= new SBGridControl();
	private SBTableDataSet 	tdsInterimAudit 		= new SBTableDataSet();
	private Column 			colBatchTransNo 		= new Column();
	private Column 			colAccountNo 			= new Column();
	private Column 			colTransferCentre 		= new Column();
	private Column			colAccountName 			= new Column();
	private Column 			colTransferAmount 		= new Column();
	private Column 			colTransStatusDesc 		= new Column();
	private Column 			colTransDrCr 			= new Column();
	private Column 			colTransReference 		= new Column();
	/**
	 * Request holder shared by every request path: getFTOwnInterimAudit overwrites it twice, and
	 * updateBatchLogAfterPrinting refills it for processResult to send, so the fill must come
	 * right before the send.
	 */
	SBParams sbp = new SBParams();
	/**
	 * Told of the print result only after the status update has succeeded.
	 */
	private FTOwnStatus owner;


	/**
	 * instantiate and initialise the transaction audit details
	 * @param pstrInternalRef
	 * @param parent
	 */
	public FTOwnInterimAudit(String pstrInternalRef,
								FTOwnStatus parent) {
		try{
			// init must run before the fetch, because the fetch loads rows into the data set and
			// prints from the grid, and both need the columns. An exception is only printed, which
			// leaves a partly built object.
			init();

			strInternalRef = pstrInternalRef;
			// The owner is set before the fetch because printing starts inside the fetch, and
			// processResult forwards to the owner.
			owner = parent;
			getFTOwnInterimAudit();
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
		// The zero mask shows transaction 42 as 00042.
		colBatchTransNo.setDisplayMask("00000");

		colAccountNo.setColumnName("Account No");
		colAccountNo.setDataType(5);
		colAccountNo.setWidth(10);
		// The thirteen-digit mask shows account 12345 as 0000000012345.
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
		// An amount of 1234567.5 shows as 1,234,567.50.
		colTransferAmount.setDisplayMask("#,###,###,###,##0.00");

		colTransStatusDesc.setDataType(16);
		colTransStatusDesc.setColumnName("Status");
		colTransStatusDesc.setWidth(30);
		
		colTransDrCr.setDataType(16);
		colTransDrCr.setColumnName("Debit/Credit");
		colTransDrCr.setWidth(6);

		colTransReference.setDataType(16);
		colTransReference.setColumnName("Statement Reference");
		colTransReference.setWidth(5);


		// This order fixes the column indexes used later. printReport reads index 6 for the
		// Debit/Credit cell, and it prints indexes 0 to 7 with print widths added in this same
		// order.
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
	void getFTOwnInterimAudit(){

		// The first request sends EOF H and its reply is read as header fields. The second request
		// differs only in sending EOF N, and its reply is loaded as rows.
		sbp = new SBParams();
		sbp.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR OWN ACCOUNTS");
		sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		sbp.addParam("INTERNAL-REF",SBUtils.formatString(strInternalRef,1,10));
		// TRANS-NO is always sent as zeros in both requests.
		sbp.addParam("TRANS-NO",SBUtils.formatString("00000",1,5));
		sbp.addParam("EOF",SBUtils.formatString("H",0,1));

		SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);

		if(!data.hasError()){
			try {
				// nextField hands back fields in reply order, so this sequence must match the
				// reply layout exactly. A missing or extra field would shift every later value
				// into the wrong variable.
				strContra = data.nextField();
				strCustomerNo = data.nextField();
				strUserName = data.nextField();
				strTotalCredit = data.nextField();
				strTotalDebit = data.nextField();
				strTotalError = data.nextField();
				strTotalErrorFree = data.nextField();
				strTotal = data.nextField();
				strAuditText= data.nextField();
				strHeaderStatus = data.nextField();
				strHeaderStatusDesc = data.nextField();
				strBatchDesc = data.nextField();
				strContraAccount = data.nextField();
				strOperatorNo = data.nextField();
				strOperatorID = data.nextField();
				strLogTID = data.nextField();
				strLogTime = data.nextField();
				strLogActionDate = data.nextField();
				strContraType = data.nextField();
				
				// sbp is replaced here, so the header request is not kept after this point.
				sbp = new SBParams();
				sbp.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR OWN ACCOUNTS");
				sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
				sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
				sbp.addParam("INTERNAL-REF",SBUtils.formatString(strInternalRef,1,10));
				sbp.addParam("TRANS-NO",SBUtils.formatString("00000",1,5));
				sbp.addParam("EOF",SBUtils.formatString("N",0,1));

				SBData data1 = BebSession.getSBOrbClient(sbp).getData(sbp);
				if(!data1.hasError()){
					// The data set is opened before setSBData loads the rows. printReport is
					// called only after both replies have succeeded.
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
			// If the header request fails, no rows are fetched and no report is printed.
			SBException.showError(data.getError());
		}
	}
	/**
	 * Print the interim audit report
	 */
	public void printReport(){
		try {
			// Reads the Debit/Credit cell of the first row, when there is one.
			if (!tdsInterimAudit.isEmpty()) {
				grcInterimAudit.get(0,6).toString();
			}
			Integer [] intArr = new Integer[grcInterimAudit.getModel().getColumnCount()];
			HtmlPrintParams hpp = new HtmlPrintParams();

			// Sections appear in the order they are added: the header group, the grid, the totals,
			// the contra account, and then the disclaimer text.
			hpp.setOrientation(0);
			hpp.setTITLE("CUSTOMER OWN TRANSFERS INTERIM AUDIT REPORT");
			hpp.setCaptionDelim(":");
			hpp.startGroup();
			hpp.addParam("Customer No", SBUtils.formatString(SBUser.getCustomerID(),0,8));
			hpp.addParam("User ID", SBUtils.formatString(SBUser.getUser(), 0,8));
			hpp.addParam("User Name", SBUtils.formatString(SBUser.getUserName(), 0, 8));
			hpp.addParam("Time",strLogTime);
			hpp.addParam("Submodule", "Own");
			hpp.newLine();
			hpp.addBlankLine(1);
			hpp.addParam("Action Date", strLogActionDate);
			hpp.addParam("Description", strBatchDesc);
			hpp.addParam("Reference", strInternalRef);
			hpp.addParam("Capturing Operator ID", strOperatorID);

			//end of first group
			hpp.addBlankLine(1);
			hpp.endGroup();

			hpp.addBlankLine(1);

			// With no detail rows the grid is left out, so the report holds only the header, the
			// totals and the text.
			if (!tdsInterimAudit.isEmpty()) {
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
			// Totals are trimmed before printing, so a padded reply value such as "  150.00"
			// prints as "150.00".
			hpp.addParam("Batch Total" , strTotal.trim());
			hpp.newLine();
			hpp.addParam("Total of error free detail records" , strTotalErrorFree.trim());
			hpp.newLine();
			hpp.addParam("Total of error detail records" , strTotalError.trim());
			hpp.newLine();
			hpp.endGroup();
			hpp.addBlankLine(1);
			
			// A contra type of exactly "C" labels the account "From Account no". Any other value,
			// including an empty one, labels it "To Account no".
			if(strContraType.equals("C")) {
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

			// this object goes to DcmPrint as the ResultInfo, and processResult acts on the
			// outcome.
			new DcmPrint(this ,hpp);
		}catch (Exception mExcep) {
			// Any exception while the report is being built shows the error, and DcmPrint is not
			// reached.
			SBException.showError(mExcep);
		}

	}
	/**
	 * Prepare the request that updates the batch audit log status
	 */
	void updateBatchLogAfterPrinting(){
		// This method only builds the request into sbp. processResult sends it.
		sbp = new SBParams();
		sbp.setMessageId("N BATCH HEADER INTERIM AUDIT STATUS UPDATE FOR OWN");
		sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		sbp.addParam("INTERNAL-REF",SBUtils.formatString(strInternalRef,1,10));
	}

	/**
	 * Process the result
	 * @param source
	 * @param status
	 * <p>Status 0 = printed, 1 = print cancelled
	 */
	public void processResult(Object source, Object status) {
        // If either argument is null, nothing happens. status must be an Integer for the cast in
        // the switch.
        if( source != null && status != null) {

			// Check whether printing was successful
            switch((Integer)status)	{
                case 0:
					// This must run immediately before getData, because it replaces the request
					// held in sbp.
					updateBatchLogAfterPrinting();
					SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
					if(!data.hasError()){
						Session.showStatusMsg("Interim audit successful");
						// The owner receives the same source and status, and only when the update
						// succeeds. A failed update shows the error and the owner is not told.
						owner.processResult(source,status);
					}else{
						SBException.showError(data.getError());
					}
                    break;
                case 1:
                    Session.showStatusMsg("Print Cancelled");
                    break;
                // Any other status clears the status message.
                default:
                	Session.showStatusMsg(" ");
			}
		}
	}

}
