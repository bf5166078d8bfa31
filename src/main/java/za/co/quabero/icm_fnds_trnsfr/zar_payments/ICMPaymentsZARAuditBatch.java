/*
 * Builds printed interim or final audit reports for the deals of ZAR payment batches and sends
 * each set of pages to DcmPrint. The constructor walks the reply records: for each SBData result
 * it repeatedly calls extractHeaderFields and extractFields, which read fields in a fixed order
 * from the shared result cursor into instance fields, then printAudits, which lays those fields
 * out as one deal's report on that result's HtmlPrintParams. extractFields also fetches the deal's
 * BOP details from the middle tier into bopDetailList, which printAudits turns into BOP, loan and
 * import grids and third-party blocks. The fields hold only the deal being printed, so both
 * extract calls must come before each printAudits call.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.control.GridControl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.melnovan.icm_fnds_trnsfr.business.dto.BOPRequest;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.BopDetailDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.ImportDetailDTO;
import za.co.melnovan.icm_fnds_trnsfr.business.dto.ThirdPartyDTO;
import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.batchFlow.ICMPaymentsAuditBatchInterface;
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBSystemDateTime;

/**
 * All the work happens in the public constructor; after it returns, the instance still holds the
 * fields of the last deal it read.
 */
public class ICMPaymentsZARAuditBatch extends PrintPanelTemplate implements ColumnOverrides, ICMPaymentsAuditBatchInterface {

    String strTypeOfPayment;

    /**
     * INTERIM or FINAL, chosen from the print type in the constructor; printAudits uses it to pick
     * the closing text of every deal's report.
     */
    private String typeOfAudit;
    /**
     * BOP details of the deal being printed. extractFields sets it to null first and fills it only
     * when the middle-tier reply does not carry error code 1.
     */
    private ArrayList bopDetailList;

    String typeOfPrint;
    /**
     * These fields describe the deal currently being printed; extractFields overwrites them for
     * every record in the reply.
     */
    private String strDealNumber = new String();
    private String strValueDate = new String();
    private String strStatementRef = new String();
    private String strStatusCode = new String();
    private String strStatusDescription = new String();
    private String strBranchNumber = new String();
    private String strCustomerNumber = new String();
    private String strFinanceCurrency = new String();
    private String strFinanceAmount = new String();
    private String strTransactionReferenceNumber = new String();
    private String strCaptureDate = new String();
    private String strCaptureTime = new String();
    private String strBeneficiaryNumber = new String();
    private String strPaymentAmount = new String();
    private String strDetailsOfPayment = new String();
    private String strDetailsOfPaymentLine1 = new String();
    private String strDetailsOfPaymentLine2 = new String();
    private String strDetailsOfPaymentLine3 = new String();
    private String strDetailsOfPaymentLine4 = new String();

    private String strSpotCoverNo = new String();
    private String strFecNo = new String();
    private String strPaymentCurrency = new String();
    private String strInstrCurrToFinCurrRate = new String();
    private String strFecFreeFormatInfo = new String();
    private String strDealingBank = new String();
    private String strBeneficiaryName = new String();
    private String strBeneficiaryCharges = new String();
    private String strDestinationSwiftAddress = new String();
    private String strBeneficiaryBankersAcc = new String();
    private String strBeneficiaryBankersName = new String();
    private String strBeneficiaryBankersBranch = new String();
    private String strBeneficiaryBankersAddr1 = new String();
    private String strBeneficiaryBankersAddr2 = new String();
    private String strBeneficiaryAddr1 = new String();
    private String  strBeneficiaryAddr2 = new String();
    private String strISNNumber = new String();
    private String strBenAccount = new String();
    private String strBOPLoanRef = new String();
    private String strBOPLoanCurr= new String();
    private String strBOPLoanAmt= new String();

    private String strGender = new String();
    private String strPassportNumber = new String();
    private String strPassportCountry = new String();
    private String strBeneficiaryProvinceOrState = new String();
    private String beneficiaryCity = new String();
    private String beneficiaryZIPorPostalCode = new String();

    private String strTaxNumber = new String();
    private String strVatNumber = new String();
    private String strCompanyRegistrationNumber = new String();
    private String strTaxClearanceReferenceNumber = new String(); 
	
    // storage for deal numbers list
    private ArrayList dealNumbers = new ArrayList();
    /**
     * Batch header values, read again by extractHeaderFields before every deal and printed at the
     * top of each deal's report.
     */
    private String v_batch_number;
    private String v_batch_description;
    private String v_value_date;
    private String v_batch_status;
    private String v_status_date;
    /**
     * Pages for the current result. The constructor makes a new one for each result, and
     * printAudits receives it as a parameter.
     */
    HtmlPrintParams printParams;
    SBParams sbp = new SBParams();
    /**
     * Reply record being read. extractHeaderFields and extractFields both advance its field
     * cursor, so the order of their nextField calls must match the reply layout.
     */
    SBData result;
    JFrame frame;
    /**
     * Y position where printing starts, returned by getYOffset; it stays 90 until setYOffset
     * changes it.
     */
    private int yOffset = 90;

    /**
     * Package-private constructor that builds and prints nothing; frame, result and the other
     * references stay null.
     */
    ICMPaymentsZARAuditBatch() {
    }

    /**
     * Builds and prints one report for each element of resultList, and each element is cast to
     * SBData. Printing happens here, so a caller only has to construct the object.
     */
    public ICMPaymentsZARAuditBatch(JFrame _frame, String printType, Vector resultList,
            String typeOfPayment, ResultInfo printInfo) {
        frame = _frame;

        Iterator iterator = resultList.iterator();

        // The word may appear anywhere in printType, including at its start.
        if (printType.indexOf("INTERIM") >= 0) {
            typeOfAudit = "INTERIM";
        } else {
            typeOfAudit = "FINAL";
        }

        // Each result gets its own HtmlPrintParams, so each DcmPrint call below receives only
        // the pages built for that result.
        while (iterator.hasNext()) {
            result = (SBData) iterator.next();
            printParams = new HtmlPrintParams();
            strTypeOfPayment = "RAND";
            try {

                // The loop has no exit of its own and ends when an exception leaves it; an
                // IndexOutOfBoundsException counts as the end of the records. A deal number is
                // added only after that deal's report has been built.
                while (true) {
                    extractHeaderFields();
                    extractFields();
                    this.printAudits(printType, printParams);
                    dealNumbers.add(strDealNumber);
                }

            } catch (IndexOutOfBoundsException e) {
            } catch (Exception e) {
                // Any other exception, such as one rethrown by printAudits or a
                // NumberFormatException on the request type, is printed and ends this result's
                // loop. The pages built up to that point are still printed below.
                e.printStackTrace();
            }
            // Prints this result's pages, even when no deal was read from it.
            new DcmPrint(printInfo, printParams);
        }
    }
    /**
     * Reads the batch header that starts each deal's record, since the constructor calls it once
     * per deal. The two bare nextField calls skip fields that are not printed and keep the later
     * positions aligned.
     */
    public void extractHeaderFields(){
        v_batch_number                   = result.nextField();
        v_batch_description              = result.nextField();
        v_value_date                     = result.nextField();
                                           result.nextField();
        v_batch_status                   = result.nextField();
                                           result.nextField();
        v_status_date                    = result.nextField();
    }

    /**
     * Asks the mainframe for the system date and time and returns "DATE:  ", the date, two spaces
     * and the time. After a MainframeConnectionException, whatever was read before the failure
     * stays, so a failed time read gives the date followed by an empty time. A
     * NullPointerException clears the date.
     */
    public String getDateTime() {
        String date = "";
        String time = "";
        SBOrbClient sbc = IcmSession.getSBOrbClient();
        try {
            date = SBSystemDateTime.getSystemsDate(sbc);
            time = SBSystemDateTime.getFormattedTime(sbc);
        } catch (MainframeConnectionException t) {
        } catch (NullPointerException e) {
            date = "";
        }
        return new String("DATE:  " + date + "  " + time);
    }

    /**
     * Reads one deal's fields in the fixed reply order, then fetches its BOP details from the
     * middle tier. Each bare nextField call skips a field that is not printed; removing one would
     * shift every later field into the wrong variable.
     */
    void extractFields(){


        strValueDate=result.nextField();
        strDealNumber =result.nextField();
        strStatementRef=result.nextField();
        strStatusCode=result.nextField();
        strStatusDescription=result.nextField();
        // The description read from the reply is replaced by the one looked up from the status
        // code; the read above is still needed to move past that field.
        strStatusDescription=new SBConstantsAccess().getStatusDescription(strStatusCode);
        strBranchNumber=result.nextField();
        strCustomerNumber=result.nextField();
        strFinanceCurrency=result.nextField();
        result.nextField();
        result.nextField();
        result.nextField();
        strTransactionReferenceNumber=result.nextField();
        // The capture field holds an eight-character date, one separator character and then the
        // time. A value shorter than nine characters throws StringIndexOutOfBoundsException, a
        // subclass of IndexOutOfBoundsException, so the constructor's loop treats it as the end of
        // the records.
        String captureDateTime=result.nextField();
        strCaptureDate=captureDateTime.substring(0,8);
        strCaptureTime=captureDateTime.substring(9);
        result.nextField();
        strBeneficiaryNumber=result.nextField();
        strPaymentAmount=result.nextField(); 
        strSpotCoverNo=result.nextField();
        strFecNo=result.nextField();
        strPaymentCurrency=result.nextField();
        strInstrCurrToFinCurrRate=result.nextField();
        strFecFreeFormatInfo=result.nextField();
        strDealingBank=result.nextField();
        result.nextField();
        strISNNumber=result.nextField();
        strDetailsOfPaymentLine1=result.nextField(); 
        strDetailsOfPaymentLine2=result.nextField(); 
        strDetailsOfPaymentLine3=result.nextField(); 
        strDetailsOfPaymentLine4=result.nextField();  
        result.nextField();
        strBeneficiaryCharges=result.nextField(); 
        strBeneficiaryBankersName=result.nextField();
        strBeneficiaryBankersBranch=result.nextField();
        strBeneficiaryBankersAddr1=result.nextField();
        strBeneficiaryBankersAddr2=result.nextField(); 
        strBeneficiaryAddr1=result.nextField(); 
        strBeneficiaryAddr2=result.nextField();
        result.nextField();
        strFinanceAmount=result.nextField();
        result.nextField();
        result.nextField();
        result.nextField();
        result.nextField();
        strDestinationSwiftAddress=result.nextField(); 
        strBeneficiaryBankersAcc=result.nextField();
        strBenAccount=result.nextField();
        strBeneficiaryName=result.nextField();
        strBOPLoanRef=result.nextField();
        strBOPLoanCurr=result.nextField(); 
        strBOPLoanAmt=result.nextField();
        result.nextField();
        result.nextField();
        result.nextField();
        result.nextField();
        result.nextField();
        result.nextField();
        result.nextField();
        result.nextField();

        // The request type goes to BOPRequest together with the deal number. A non-numeric value
        // throws NumberFormatException, which the constructor prints before it ends this result.
        int requestType=Integer.parseInt(result.nextField());
        strGender=result.nextField();
        strPassportNumber=result.nextField();
        strPassportCountry=result.nextField();    
        strBeneficiaryProvinceOrState=result.nextField();
        beneficiaryCity=result.nextField();
        beneficiaryZIPorPostalCode=result.nextField();    
        strTaxNumber=result.nextField();
        strVatNumber=result.nextField();
        strCompanyRegistrationNumber=result.nextField();
        strTaxClearanceReferenceNumber=result.nextField();

        // Cleared first, so a failed fetch does not leave the previous deal's BOP details in
        // place.
        bopDetailList = null;
        SBHTTPDataWrapper wrapper = null;
        try {
            BOPRequest bopRequest = new BOPRequest(requestType, strDealNumber, false);
            wrapper = new SBHTTPDataWrapper();
            wrapper.setOper(SBUser.getOperID());
            wrapper.setUser(SBUser.getUser());
            wrapper.setProcessObject(bopRequest);
            wrapper = CommsUtil.callMiddleTier(wrapper, CommsUtil.getRetrieveBOPDetailMessageClass());

        } catch (Exception e) {
            e.printStackTrace();
            MessageBox.information(this, "Failed to retrieve BOP Details for Deal");
        }

        // Error code 1 shows the middle tier's message, or a general message when that is null,
        // and leaves bopDetailList null. Any other code takes the process object as the list of
        // BopDetailDTO.
        if (wrapper.getErrorCode() == 1) {
            String errorString = wrapper.getErrorMessage();
            if (null != errorString) {
                SBException.showError(errorString);
            } else {
                SBException.showError("System error occurred could not complete operation");
            }
        } else {
            try{
                bopDetailList = (ArrayList)wrapper.getProcessObjectObject();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

    }

    /*
     *
      * Tells us whether or not we are using overridden column widths
      */
    public boolean getOverrideBoolean() {
        return false;
    }

    /*
     * Returns the widths of the columns.
     * This is used in the printing for the printout of a GridControl if the columns
     * on the printout do not line up
     */
    public Integer[] getColumnWidths() {
        return null;
    }

    /*
     * Returns the text headings that you need different from the database fields
     */
    public String[] getColumnHeadings() {
        return null;

    }

    /*
     * Returns the y co-ordinate where we want to start printing
     */
    public int getYOffset() {
        return this.yOffset;

    }

    public void setYOffset(int newYOffset) {
        this.yOffset = newYOffset;

    }
    /***
     * verifies that the field is null or empty string
     */

    protected boolean isEmpty(String fieldToTest) {
        // True for null and for strings made only of whitespace, such as "  "; a string like "0"
        // is not empty.
        return (fieldToTest == null || fieldToTest.trim().length() == 0);

    }

    // audit print routine
    public void printAudits(String printTitle, HtmlPrintParams printParams) throws Exception {

        // The mask is used only for the AD internal authorisation date in the BOP grid.
        SimpleDateFormat processmask = new SimpleDateFormat();
        processmask.applyPattern("yyyyMMdd");
        // Title and orientation are set again for every deal, because all deals of one result
        // share the same printParams.
        printParams.setTITLE(printTitle);
        printParams.setOrientation(0);
        // The first group lays out the batch header, user and deal fields as label and value
        // pairs; newLine starts a new row, so pairs between two newLine calls print side by side.
        printParams.startGroup();
        printParams.addParam("Batch Number:", v_batch_number );
        printParams.addParam("BatchDescription:", v_batch_description);
        printParams.newLine();
        printParams.addParam("Batch Status:", v_batch_status);
        printParams.addParam("Status Date:", v_status_date );
        printParams.newLine();
        printParams.addParam("Value Date:", v_value_date);
        printParams.newLine();
        // User, name and operator come from the signed-on user, not from the reply, so they show
        // who printed the report.
        printParams.addParam("User ID:",SBUser.getUser());
        printParams.addParam("User Name:",SBUser.getUserName());
        printParams.newLine();
        printParams.addParam("Operator ID:",SBUser.getOperID());
        printParams.newLine();
        printParams.addParam("Date Last Changed:", strCaptureDate);
        printParams.addParam("Time Last Changed:", strCaptureTime);
        printParams.newLine();
        printParams.addParam("Beneficiary Code:", strBeneficiaryNumber);
        printParams.newLine();
        printParams.addParam("Deal No:", strDealNumber);
        printParams.addParam("Beneficiary Name:", strBeneficiaryName);
        printParams.newLine();
        printParams.addParam("Beneficiary Gender:",strGender);
        printParams.addParam("Beneficiary Passport Number:",strPassportNumber);
		printParams.newLine();
        printParams.addParam("Beneficiary Country:",strPassportCountry);
        printParams.newLine();
        printParams.addParam("ISN No:", strISNNumber);
        printParams.addParam("Beneficiary Account:", strBenAccount);
        printParams.newLine();
        printParams.addParam("Value Date:", strValueDate);
        printParams.addParam("Beneficiary Address :", strBeneficiaryAddr1 +", "+ strBeneficiaryAddr2 +", "+ beneficiaryCity +"\n" 
        		+ strBeneficiaryProvinceOrState +", "+ beneficiaryZIPorPostalCode);
        printParams.newLine();
        printParams.addParam("Status:", strStatusDescription);
        printParams.newLine();
        printParams.addParam("Transaction Reference:", strTransactionReferenceNumber);
        printParams.addParam("Beneficiary Charges:", strBeneficiaryCharges);
        printParams.newLine();
        printParams.addParam("Statement` Reference:", strStatementRef);
        printParams.addParam("Destination Swift Address:", strDestinationSwiftAddress);
        printParams.newLine();
        printParams.addParam("Branch No:", strBranchNumber);
        printParams.newLine();
        printParams.addParam("Debit Account:", strCustomerNumber);
        printParams.newLine();
        printParams.addParam("Finance Currency:", this.strFinanceCurrency);
        printParams.addParam("Beneficiary Bankers Account:", this.strBeneficiaryBankersAcc);
        printParams.newLine();
        printParams.addParam("Finance Amount:", this.strFinanceAmount);
        printParams.addParam("Bankers Name:",this.strBeneficiaryBankersName);
        printParams.newLine();
        printParams.addParam("Payment Currency:", this.strPaymentCurrency);
        printParams.newLine();
        printParams.addParam("Payment Amount:", this.strPaymentAmount);
        printParams.addParam("Bankers Branch:", this.strBeneficiaryBankersBranch);
        printParams.newLine();
        // The four payment detail lines print one per line inside a single value.
        printParams.addParam("Details of Payment:", strDetailsOfPaymentLine1 +"\n"+ strDetailsOfPaymentLine2 +"\n"+ 
        		strDetailsOfPaymentLine3 +"\n"+ strDetailsOfPaymentLine4);
        printParams.addParam("Bankers Address:", strBeneficiaryBankersAddr1 + "\n" + strBeneficiaryBankersAddr2);
        printParams.newLine();
        printParams.newLine();
        printParams.addParam("Spot Cover No:", this.strSpotCoverNo);
        printParams.addParam("Settlement Bank:", this.strDealingBank);
        printParams.newLine();
        printParams.addParam("FEC:", this.strFecNo);
        printParams.newLine();
        printParams.addParam("Exchange Rate Info:", this.strFecFreeFormatInfo);
        printParams.newLine();
        printParams.addParam("Conversion rate:", this.strInstrCurrToFinCurrRate);
        printParams.newLine();
 		// These labels print with empty values; only the BOP loan values beside them come from the
 		// reply.
 		printParams.addParam("Compliance Type:", "");
        printParams.addParam("BOP Other Info:", ""); 
        printParams.newLine();
        printParams.addParam("Excon Reference Number:", "");
        printParams.addParam("BOP Loan Reference:", this.strBOPLoanRef);
        printParams.newLine();
        printParams.addParam("Excon Application Date:","");
        printParams.addParam("BOP Loan Currency:",this.strBOPLoanCurr );
        printParams.newLine();
        printParams.addParam("Authorised Dealer Code:", "");
        printParams.addParam("BOP Loan Amount:", this.strBOPLoanAmt);
        printParams.newLine();
        printParams.addParam("Tax Number:", this.strTaxNumber);
        printParams.addParam("VAT Number:", this.strVatNumber);
        printParams.newLine();
        printParams.addParam("Company Registration:", this.strCompanyRegistrationNumber);
        printParams.addParam("Tax Clearance Ref Number:", this.strTaxClearanceReferenceNumber);
        printParams.newLine();        

       printParams.endGroup();
       // The second group holds the BOP grid, the loan and import grids and the third-party
       // blocks.
       printParams.startGroup();
		try
		{                               
			SBTableDataSet bopDataSet = new SBTableDataSet();
			// The first column holds the running record number rather than reply data.
			Column col0 = new Column("   ","Record  No.",16);
			Column col1 = new Column("BOP Code", "BOP Code", 16);
			Column col2 = new Column("BOP Amount", "BOP Amount", 16);
			Column col3 = new Column("Subject", "Subject", 16);
			Column col4 = new Column("Description", "Description", 16);
			Column col5 = new Column("Location Country", "Location Country", 16);
			Column col6 = new Column("Ath Dealer Code", "Ath Dealer Code", 16);
			Column col7 = new Column("AD Int. Auth#/SARB Auth Appl #", "AD Int. Auth#/SARB Auth Appl #", 16);
			Column col8 = new Column("AD Int. Auth# Date", "AD Int. Auth# Date", 16);
			Column col9 = new Column("SARB Auth Ref#", "SARB Auth Ref#", 16);
			Column col10 = new Column("Reason Information", "Reason Information", 16);
			bopDataSet.setColumns(new Column[]{col0,col1, col2, col3, col4, col5, col6, col7, col8, col9, col10});
			bopDataSet.open();

			int rowCounter = 1;
			int colCounter = 0;

			// The cast expects the middle tier to return BopDetailDTO items, and the list order
			// sets the record numbers, starting at 1.
			for (BopDetailDTO bopDetail : (ArrayList<BopDetailDTO>) this.bopDetailList) {
				bopDataSet.insertRow(false); 

                bopDataSet.setString(colCounter++, rowCounter+"");
              	bopDataSet.setString(colCounter++, bopDetail.getBopCatInfo().getBOPCategory());
              	bopDataSet.setString(colCounter++, bopDetail.getBopCatInfo().getAmount());
                bopDataSet.setString(colCounter++, bopDetail.getBopCatInfo().getSubject());
                bopDataSet.setString(colCounter++, bopDetail.getBopCatInfo().getDescription());
              	bopDataSet.setString(colCounter++, bopDetail.getBopCatInfo().getLocationCountryDescription());
   				bopDataSet.setString(colCounter++, bopDetail.getBopCatInfo().getAuthDealerCode());
               	bopDataSet.setString(colCounter++, bopDetail.getBopCatInfo().getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber());
           		// The date goes through processmask, so it prints as yyyyMMdd; a BOP line without one prints a blank cell.
           		bopDataSet.setString(colCounter++, null == bopDetail.getBopCatInfo().getAuthDealerInternalAuthNumberDate() ? "" : processmask.format(bopDetail.getBopCatInfo().getAuthDealerInternalAuthNumberDate()));
              	bopDataSet.setString(colCounter++, bopDetail.getReasonInformation());

       			// colCounter goes back to 0, so the next row fills from the first column again.
       			colCounter =0;
       			rowCounter++;
			}  
			
			GridControl bopDetailsGrid = new GridControl();
			bopDetailsGrid.setDataSet(bopDataSet);
			GridInfo bopgridinfo = new GridInfo(bopDetailsGrid);
			bopgridinfo.printColumns(new Integer[]{new Integer(0),new Integer(1), new Integer(2),
							new Integer(3),new Integer(4),new Integer(5),new Integer(6),new Integer(7),new Integer(8),
							new Integer(9), new Integer(10)});
												
			printParams.addGRID(bopgridinfo);
			
			
			
			 // The loan grid walks the same BOP list again, one row for each BOP detail, with the
			 // running row number in the BOP Reference column.
			 Iterator loanitr = this.bopDetailList.iterator();
			
				
				// The loan data set gets five columns, and each pass of the loop below fills five
				// cells from a counter that resets after every row.
				SBTableDataSet loanDataSet = new SBTableDataSet();
				loanDataSet.open();

				rowCounter = 1;
				colCounter = 0;
					Column loanColumn1 = new Column("BOP Reference", "BOP Reference", 16);
					Column loanColumn2 = new Column("Loan Currency", "Loan Currency", 16);
					Column loanColumn3 = new Column("Loan Reference", "Loan Reference", 16);
					Column loanColumn4 = new Column("Loan Tenor", "Loan Tenor", 16);
					Column loanColumn5 = new Column("Loan Interest Rate", "Loan Interest Rate", 16);
					loanDataSet.setColumns(new Column[]{loanColumn1, loanColumn2, loanColumn3, loanColumn4, loanColumn5});

				while (loanitr.hasNext())
				{
					 BopDetailDTO loanRec = (BopDetailDTO) loanitr.next();
							loanDataSet.insertRow(false);

							loanDataSet.setString(colCounter++, rowCounter+"");
							loanDataSet.setString(colCounter++, loanRec.getLoanCurrency());
							loanDataSet.setString(colCounter++, loanRec.getLoanReference());
							loanDataSet.setString(colCounter++, loanRec.getLoanTenor());
							loanDataSet.setString(colCounter++, loanRec.getLoanInterestRate());
						    colCounter =0;
							rowCounter++;
				}
				GridControl loanDetailsGrid = new GridControl();
				loanDetailsGrid.setDataSet(loanDataSet);
				GridInfo loangridinfo = new GridInfo(loanDetailsGrid);
				loangridinfo.printColumns(new Integer[]{new Integer(0),new Integer(1), new Integer(2),
								new Integer(3),new Integer(4)});

				printParams.addGRID(loangridinfo);

				// The Import Details heading is printed after the loan grid and before the import
				// grid.
				printParams.setTEXT("Import Details", printParams.getCaptionAlignment());

			 Iterator importitr = this.bopDetailList.iterator();
			
				
				SBTableDataSet importDataSet = new SBTableDataSet();				
				importDataSet.open();

				rowCounter = 1;
				colCounter = 0;
				// bopRef counts BOP details from 1, while rowCounter counts import rows across all
				// of them. For two BOP details with two and one import records, the rows are
				// (1,1), (1,2) and (2,3).
				int bopRef = 0;
					Column importColumn1 = new Column("BOP Reference", "BOP Reference", 16);
					Column importColumn2 = new Column("Record No:", "Record No", 16);
					Column importColumn3 = new Column("Sequence No:", "Sequence No", 16);
					Column importColumn4 = new Column("Amount:", "Amount", 16);
					Column importColumn5 = new Column("Transport Document No:", "Transport Document No", 16);
					Column importColumn6 = new Column("MRN Status:", "MRN Status", 16);
					importDataSet.setColumns(new Column[]{importColumn1, importColumn2, importColumn3, importColumn4, importColumn5, importColumn6});
				
				while (importitr.hasNext())
				{
					 BopDetailDTO importRec = (BopDetailDTO) importitr.next();
					 bopRef++;
					 // A BOP detail with an empty import list adds no rows but still advances
					 // bopRef, so later rows keep their BOP line numbers.
					 Iterator importDetailitr = importRec.getBopCatInfo().getImportDetailDTOList().iterator() ;
					 while (importDetailitr.hasNext())
					 {
						  ImportDetailDTO importDetailRec = (ImportDetailDTO) importDetailitr.next();
							importDataSet.insertRow(false); 
							
							// The reference column shows the number of the BOP line, the
							// record-number column the running row number.
							importDataSet.setString(colCounter++, bopRef+"");
							importDataSet.setString(colCounter++, rowCounter+"");
							importDataSet.setString(colCounter++, importDetailRec.getSequenceNumber());
							importDataSet.setString(colCounter++, importDetailRec.getAmount());
							importDataSet.setString(colCounter++, importDetailRec.getTransportDocumentNumber());
							importDataSet.setString(colCounter++, importDetailRec.getMrnStatusDescription());
						    colCounter =0;
							rowCounter++;
						} 
					
				  }				  
				GridControl importDetailsGrid = new GridControl();
				importDetailsGrid.setDataSet(importDataSet);
				GridInfo importgridinfo = new GridInfo(importDetailsGrid);
				importgridinfo.printColumns(new Integer[]{new Integer(0),new Integer(1), new Integer(2),
								new Integer(3),new Integer(4),new Integer(5)});
													
				printParams.addGRID(importgridinfo);
																		
				
		
			 // Third-party details are printed as labelled parameters, not as a grid, with one
			 // block per BOP detail that has a third party, numbered as its BOP line.
			 Iterator thirdPartyitr = this.bopDetailList.iterator();
			
				// The Third Party heading prints even when no BOP detail has a third party;
				// rowCounter starts again at 1 to number the blocks by BOP line.
				printParams.setTEXT("Third Party", printParams.getCaptionAlignment());
				rowCounter = 1;
			
				while (thirdPartyitr.hasNext())
				{
					 BopDetailDTO thirdPartyRec = (BopDetailDTO) thirdPartyitr.next();
					 ThirdPartyDTO thirdParty = thirdPartyRec.getBopCatInfo().getThirdPartyDTO();
					 if (null == thirdParty) { rowCounter++; continue; }   // a BOP line without a third party prints no block
						printParams.newLine();
                        printParams.addParam("BOP Ref Number:", rowCounter+"");
						printParams.newLine();
                        printParams.addParam("Third Party Type:", thirdParty.getThirdPartyType());
                        printParams.addParam("Name:", thirdParty.getIndividualName());            
                        printParams.addParam("Surname:", thirdParty.getIndividualSurname());
						printParams.newLine();
                        printParams.addParam("Gender:", thirdParty.getIndividualGender());
                        printParams.addParam("Date of birth:", thirdParty.getIndividualDateOfBirth());
                        printParams.addParam("Identity Number:", thirdParty.getIndividualDNumber());
						printParams.newLine();
                        printParams.addParam("Temp Residency Permit No.", thirdParty.getIndividualTemporalResidencePermit());
                        printParams.addParam("Passport No:", thirdParty.getIndividualPassPortNumber());
                        printParams.addParam("Passport Country:", thirdParty.getIndividualPassPortCountry());
						printParams.newLine();
                        printParams.addParam("Registration No:", thirdParty.getLegalEntityRegistrationNumber());
                        printParams.addParam("CCN Number:", thirdParty.getCustomsClientNumber());
                        printParams.addParam("Tax Number:", thirdParty.getTaxNumber());
						printParams.newLine();
                        printParams.addParam("VAT Number:", thirdParty.getVatNumber());
                        printParams.newLine();
						printParams.addParam("Contact Name:", thirdParty.getContactName());
						printParams.addParam("Contact Surname:", thirdParty.getContactSurname());
                        printParams.addParam("Contact Email:", thirdParty.getEmailAddress());
						printParams.newLine();
						printParams.addParam("Contact Telephone:", thirdParty.getTelephoneNumber());
                        printParams.addParam("Contact Fax:", thirdParty.getFaxNumber());
						printParams.newLine();
                        printParams.addParam("Physical Address:", thirdParty.getStreetAddressLine1() + ", " +
																  thirdParty.getStreetAddressLine2() + ", " + 
																  thirdParty.getStreetAddressSuburb() + ", " + 
																  thirdParty.getStreetAddressCity() + ", " + 
																  thirdParty.getStreetAddressProvince() + ", " + 
																  thirdParty.getStreetAddressPostalCode());
						printParams.newLine();
                        printParams.addParam("Postal Address:", thirdParty.getPostalAddressLine1() + ", " +
																	thirdParty.getPostalAddressLine2() + ", " + 
																	thirdParty.getPostalAddressSuburb() + ", " + 
																	thirdParty.getPostalAddressCity() + ", " + 
																	thirdParty.getPostalAddressProvince() + ", " + 
																	thirdParty.getPostalAddressPostalCode());
                        printParams.newLine();

					
						rowCounter++;
				}

			
			
		}
		catch (Exception e)
		{
			// Rethrown unchanged, so this deal's remaining sections, endGroup and closing text are
			// skipped, and the constructor's catch handles the exception.
			throw e;
		}
		// Reached only when every section of the second group was built without an exception.
		printParams.endGroup();
		

		// Interim reports add a signature and date line and the interim disclaimer before the
		// account disclaimer; final reports carry only the account disclaimer and the final end
		// marker.
		if (this.typeOfAudit.equalsIgnoreCase("INTERIM")) {
			 printParams.newLine();

			printParams.setTEXT(" Audit Report checked: ____________________________________    _____________",0);
			
            printParams.newLine();
            printParams.setTEXT("                Signature                                       Date       ",0);
           printParams.addBlankLine(1);
            
		  printParams.setTEXT("** DISCLAIMER **", 1);
           printParams.addBlankLine(1);
            
            printParams.setTEXT(" THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND IS NOT A PROOF OF PAYMENT", 1);
           printParams.addBlankLine(1);
           printParams.addBlankLine(1);
            
            printParams.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Acme Finance cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Acme Finance representative about our account verification services.", 1);
           printParams.addBlankLine(1);
            
            printParams.setTEXT("** END OF INTERIM AUDIT REPORT **", 1);
            
		} else {
            printParams.setTEXT("** DISCLAIMER **", 1);
           printParams.addBlankLine(1);
            
            printParams.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Acme Finance cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Acme Finance representative about our account verification services.", 1);
           printParams.addBlankLine(1);
           printParams.addBlankLine(1);
            
            printParams.setTEXT("** END OF FINAL AUDIT REPORT **", 1);
		}

		// Every deal ends with a page break, so the next deal on the same printParams starts on a
		// new page.
		printParams.addPageBreak(); 
                   
               
               
    }  
    /**
     * always returns null
     */
    public String getDealNumber() {
        return null;

    }

    public void setPageNo(int thisPageNo, int noOfPages){

    }

    /*
     replaces a trailing space on a full 25 character line with an asterisk
     */
    private String replaceLastSpaceWithAsterix(String s){
                // Only a string of exactly 25 characters whose last character is a space changes:
                // it comes back as its first 24 characters plus "*". A string of 24 or 26
                // characters, or one ending in any other character, comes back unchanged.
                if(s.length() == 25){
                if(s.charAt(24) == ' '){
                    s = s.substring(0,24) + "*";
                    return s;
                }
                else
                    return s;
                }
                else
                    return s;
    }
}
