/*
 * Fetches one ZAR payment deal from the host, reads its reply field by field, gets the deal's BOP
 * detail list from the middle tier, and lays it all out as an interim or final audit report that
 * is sent to print. Building the object with the public constructor runs the whole flow:
 * getICMPaymentsAudit sets flags from the current status code, sends the request, calls
 * extractFields and then printAudits. The fields result and bopDetailList carry data between these
 * steps. When processResult gets a zero outcome for a deal in status VA, VC or C4, it sends the
 * next status to the host and passes it to the AuditController; for any other status it only
 * confirms a reprint.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_payments;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.control.GridControl;

import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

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
import za.co.quabero.icm_util.CommsUtil;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

/**
 * This Class prints ZAR Payment Audit
 */

public class ICMPaymentsZARAudit extends PrintPanelTemplate implements ResultInfo,ColumnOverrides {

	/**
	 * "FINAL" for status C4 or CF and "INTERIM" for any other status; it picks the report title,
	 * whether Transaction Reference is printed, and the disclaimer text.
	 */
	private String typeOfAudit;
	/**
	 * Filled from the middle-tier reply in extractFields and read by four separate loops in
	 * printAudits; while it is null, getICMPaymentsAudit returns without printing.
	 */
	private ArrayList bopDetailList;

	/**
	 * Both come from the constructor; extractFields later replaces strDealNumber with the deal
	 * number found in the host reply.
	 */
	String strDealNumber = new String();
	String strDealCurrentStatusCode = new String();

	/**
	 * Filled by extractFields in the order the host reply lists them, then printed by printAudits.
	 */
	private String strValueDate = new String();
	private String strStatementRef = new String();
	String strStatusCode = new String();
	private String strStatusDescription = new String();
	private String strBranchNumber = new String();
	private String strCustomerNumber = new String();
	private String strFinanceCurrency = new String();
	private String strRandAmount = new String();
	private String strTransactionReferenceNumber = new String();
	private String strCaptureDate = new String();
	private String strCaptureTime = new String();
	private String strBeneficiaryNumber = new String();
	private String strPaymentAmount = new String();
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
	private String strBeneficiaryBankersAddr1 = new String();
	private String strBeneficiaryBankersAddr2 = new String();
	private String strBeneficiaryAddr1 = new String();
	private String strBeneficiaryAddr2 = new String();
	private String strISNNumber = new String();
	private String strDestSwiftAddr = new String();
	private String strBenAccount = new String();
	private String strbeneficiaryBankersAccount = new String();
	private String strbeneficiaryBankersName = new String();
	private String strbeneficiaryBankersId = new String();
	private String strBOPLoanRef  = new String();
	private String strBOPLoanCurr  = new String();
	private String strBOPLoanAmt = new String();

	/**
	 * These have no initial value; extractFields sets them from the fields that follow the request
	 * type.
	 */
	private String strGender;
	private String strPassportNumber;
	private String strPassportCountry;
	private String strBeneficiaryProvinceOrState;
	private String beneficiaryCity;
	private String beneficiaryZIPorPostalCode;
	private String strTaxNumber;
	private String strVatNumber;
	private String strCompanyRegistrationNumber;
	private String strTaxClearanceReferenceNumber;

	/**
	 * "REPORT" for VA, VC and C4 and "REPRINT" for any other status; the final disclaimer reads it
	 * to decide whether to add the operator ID.
	 */
	private String typeOfPrint;
	SBParams sbp = new SBParams();
	/**
	 * The reply from the host, read in order through nextField; each call moves past one field, so
	 * extractFields must run only once per reply.
	 */
	SBData result;
	JFrame frame;
	AuditController auditController;
	/**
	 * Vertical offset given to the print layout through getYOffset; it starts at 90 and is changed
	 * only through setYOffset.
	 */
	private int yOffset=90;
	/**
	 * Builds the panel without fetching or printing anything.
	 */
	ICMPaymentsZARAudit(){}
	/**
	 * All network calls and the print happen inside this constructor, so creating the object
	 * starts the audit; getICMPaymentsAudit runs last because it needs the deal number and status
	 * set here.
	 */
	public ICMPaymentsZARAudit(JFrame frame,AuditController auditController,String strCustomerNumber,String strDealNumber,String strDealCurrentStatusCode){
		this.frame=frame;
		this.auditController=auditController;

		this.strCustomerNumber = strCustomerNumber;
		this.strDealNumber = strDealNumber;
		this.strDealCurrentStatusCode = strDealCurrentStatusCode;
		getICMPaymentsAudit();
	}

	/**
	 * Derives three flags from strDealCurrentStatusCode. Example: "C4" gives reprint "N", FINAL,
	 * REPORT; "CF" gives "Y", FINAL, REPRINT; "VA" gives "N", INTERIM, REPORT.
	 */
	void getICMPaymentsAudit(){


		// A first audit (VA, VC, C4) asks the host for "N"; every other status counts as a reprint
		// and sends "Y".
		String reprintFlag="Y";
		if(strDealCurrentStatusCode.equals("VA") || strDealCurrentStatusCode.equals("VC")||strDealCurrentStatusCode.equals("C4")){
			reprintFlag="N";
		}


		if(strDealCurrentStatusCode.equals("C4") || strDealCurrentStatusCode.equals("CF")){
			typeOfAudit="FINAL";
		}else{
			typeOfAudit="INTERIM";
		}

		// Uses the same status set as reprintFlag, so typeOfPrint is "REPORT" exactly when "N" is
		// sent.
		if(strDealCurrentStatusCode.equals("VA") || strDealCurrentStatusCode.equals("VC")||strDealCurrentStatusCode.equals("C4")){
			typeOfPrint="REPORT";
		}else{
			typeOfPrint="REPRINT";
		}
		
		// A new SBParams is built for each request so no parameters are left over from an earlier
		// message.
		sbp = new SBParams();
		sbp.setMessageId("O ICM ZAR AUDIT PAYMENT");
		// Each value passes through SBUtils.formatString with its own width: 5 for user and
		// operator, 6 for the deal number, 1 for the flag.
		sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		sbp.addParam("DEAL-NUMBER",SBUtils.formatString(strDealNumber,0,6));
		sbp.addParam("REPRINT",SBUtils.formatString(reprintFlag,0,1));
		result = IcmSession.getSBOrbClient().getData(sbp);
		// On a host error only the message is shown; no fields are read and nothing is printed.
		if (!result.hasError()) {
			extractFields();
			// A null list means the BOP lookup failed or returned an error, and extractFields has
			// already told the user.
			if (bopDetailList == null) return;
			// Any failure while printing is shown to the user and logged; it does not leave the
			// constructor.
			try {
				printAudits();
			} catch (Exception e) {
				SBException.showError(e.getMessage());
				e.printStackTrace();
			}
		} else {
			SBException.showError(result.getError());
		}
	}



	/**
	 * Returns "DATE:  " + date + "  " + time; a MainframeConnectionException keeps whichever part
	 * had not been read yet as "", and a NullPointerException also clears the date.
	 */
	public String getDateTime(){
		String date="";
		String time="";
		SBOrbClient sbOrbClient = IcmSession.getSBOrbClient();
		//Get current systems date and Time
		try {
			date=SBSystemDateTime.getSystemsDate(sbOrbClient);
			time=SBSystemDateTime.getFormattedTime(sbOrbClient);	
		} catch (MainframeConnectionException e) {
		} catch(NullPointerException npe){
			date="";
		}

		return new String("DATE:  "+date+"  "+time);
	}

	/**
	 * Reads the host reply strictly by position: each nextField call takes the next field, and the
	 * bare calls skip fields this report does not show. Adding or removing a single call shifts
	 * every field after it.
	 */
	void extractFields(){


		strValueDate=result.nextField();
		strDealNumber =result.nextField();
		strStatementRef=result.nextField();
		strStatusCode=result.nextField();
		// The status description from the reply is read only to move past that field; the printed
		// text comes from the lookup by status code.
		strStatusDescription=result.nextField();
		strStatusDescription=new SBConstantsAccess().getStatusDescription(strStatusCode);
		strBranchNumber=result.nextField();
		strCustomerNumber=result.nextField();
		strFinanceCurrency=result.nextField();
		result.nextField();
		result.nextField();
		result.nextField();
		strTransactionReferenceNumber=result.nextField();
		// The first 8 characters become the capture date, the character at index 8 is dropped, and
		// the rest becomes the time; a value shorter than 9 characters throws
		// StringIndexOutOfBoundsException.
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
		strbeneficiaryBankersName=result.nextField();
		strbeneficiaryBankersId=result.nextField();
		strBeneficiaryBankersAddr1=result.nextField();
		strBeneficiaryBankersAddr2=result.nextField(); 
		strBeneficiaryAddr1=result.nextField(); 
		strBeneficiaryAddr2=result.nextField();
		result.nextField();
		strRandAmount=result.nextField();
		result.nextField();
		result.nextField();
		result.nextField();
		result.nextField();
		strDestSwiftAddr=result.nextField(); 
		strbeneficiaryBankersAccount=result.nextField();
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

		// The request type is parsed as an int for the BOP request; a non-numeric field throws
		// NumberFormatException, which is not caught here or in getICMPaymentsAudit, so it leaves
		// the constructor.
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

		// The request carries the operator, the user and a BOPRequest for this deal;
		// callMiddleTier returns the wrapper that holds the reply.
		SBHTTPDataWrapper wrapper = null;
		try {
			// Built from the request type and the deal number read from the host reply.
			BOPRequest bopRequest = new BOPRequest(requestType, strDealNumber, false);
			wrapper = new SBHTTPDataWrapper();
			wrapper.setOper(SBUser.getOperID());
			wrapper.setUser(SBUser.getUser());
			wrapper.setProcessObject(bopRequest);
			wrapper = CommsUtil.callMiddleTier(wrapper, CommsUtil.getRetrieveBOPDetailMessageClass());

		} catch (Exception e) {
			e.printStackTrace();
			// On a failed call the user is told and the method returns, so bopDetailList stays
			// null.
			MessageBox.information(this, "Failed to retrieve BOP Details for Deal");
			return;
		}

		// This check runs only when the middle-tier call returned; a thrown failure has already
		// been shown to the user and ends the method above.
		if (wrapper.getErrorCode() == 1) {
			// Error code 1 means the middle tier turned the request down; a generic message is
			// shown when it sends no text.
			String errorString = wrapper.getErrorMessage();
			if (null != errorString) {
				SBException.showError(errorString);
			} else {
				SBException.showError("System error occurred could not complete operation");
			}
		} else {
			try{
				// bopDetailList stays null when the cast fails or the call returned an error code,
				// and the audit is then not printed.
				bopDetailList = (ArrayList)wrapper.getProcessObjectObject();
			}catch(Exception e){
				e.printStackTrace();
			}
		}

	}

	/**
	 * Builds the print parameters in three parts: a header group of labelled values, a second
	 * group with three grids and the third-party sections, then the disclaimer. The result goes to
	 * DcmPrint. It expects extractFields to have run and bopDetailList to be non-null.
	 */
	public void printAudits() throws Exception {
		// Used only to format the authorised dealer internal authorisation date in the first grid
		// as yyyyMMdd.
		SimpleDateFormat format = new SimpleDateFormat();
		format.applyPattern("yyyyMMdd");
		HtmlPrintParams gp=new HtmlPrintParams();
		gp.setOrientation(0);

		if(typeOfAudit.equalsIgnoreCase("INTERIM")){             
			gp.setTITLE("ZAR PAYMENTS INTERIM AUDIT REPORT");
		}else{
			gp.setTITLE("ZAR PAYMENTS FINAL AUDIT REPORT");
		}
		
		gp.setCaptionFontStyle(Font.BOLD);
		// Each addParam adds one labelled value and newLine starts a new row, so most rows hold
		// two values side by side.
		gp.startGroup();
		gp.addParam("User ID:", SBUser.getUser());
		gp.addParam("User Name:", SBUser.getUserName());
		gp.newLine();
		gp.addParam("Operator ID:",SBUser.getOperID());
		gp.newLine();
		gp.addParam("Date Last Changed:",strCaptureDate);
		gp.addParam("Time Last Changed:",strCaptureTime);
		gp.newLine();
		gp.addParam("Beneficiary Code:",strBeneficiaryNumber);
		gp.newLine();
		gp.addParam("Deal No:",strDealNumber);
		gp.addParam("Beneficiary Name:",strBeneficiaryName);
		gp.newLine();
		gp.addParam("Beneficiary Gender:", strGender);
		gp.addParam("Beneficiary Passport Number:", strPassportNumber);
		gp.newLine();
		gp.addParam("Beneficiary Country:", strPassportCountry);
		gp.newLine();
		gp.addParam("ISN No:",strISNNumber);
		gp.addParam("Beneficiary Account:",strBenAccount);
		gp.newLine();
		gp.addParam("Value Date:",strValueDate);
		gp.addParam("Beneficiary Address :", strBeneficiaryAddr1+", "+strBeneficiaryAddr2+", "+ beneficiaryCity+"\n"+ strBeneficiaryProvinceOrState+", "+ beneficiaryZIPorPostalCode);
		gp.newLine();
		gp.addParam("Status:",strStatusDescription);
		gp.newLine();
		// Only a final audit shows the transaction reference; it then shares a row with
		// Beneficiary Charges.
		if(typeOfAudit.equalsIgnoreCase("FINAL")){
			gp.addParam("Transaction Reference:",strTransactionReferenceNumber);    
		}
		gp.addParam("Beneficiary Charges:",strBeneficiaryCharges);
		gp.newLine();
		gp.addParam("Statement` Reference:",strStatementRef);
		gp.addParam("Destination Swift Address:", strDestSwiftAddr);
		gp.newLine();
		gp.addParam("Branch No:",strBranchNumber);
		gp.newLine();
		gp.addParam("Debit Account:",strCustomerNumber);      
		gp.newLine();
		gp.addParam("Finance Currency:",strFinanceCurrency);
		gp.addParam("Beneficiary Bankers Account:",strbeneficiaryBankersAccount);     
		gp.newLine();
		gp.addParam("Finance Amount:",strRandAmount);
		gp.addParam("Bankers Name:",strbeneficiaryBankersName);
		gp.newLine();
		gp.addParam("Payment Currency:",strPaymentCurrency);
		gp.newLine();
		gp.addParam("Payment Amount:",strPaymentAmount);
		gp.addParam("Bankers Branch:",strbeneficiaryBankersId);
		gp.newLine();
		// The four details-of-payment lines are printed one under another.
		gp.addParam("Details of Payment:",strDetailsOfPaymentLine1+"\n" +
				strDetailsOfPaymentLine2+"\n" +
				strDetailsOfPaymentLine3+"\n" +
				strDetailsOfPaymentLine4 
				);
		gp.addParam("Bankers Address:", strBeneficiaryBankersAddr1+"\n"+strBeneficiaryBankersAddr2);
		gp.newLine(); 

		gp.newLine(); 

		gp.addParam("Spot Cover No:",strSpotCoverNo);
		gp.addParam("Settlement Bank:",strDealingBank);
		gp.newLine(); 
		gp.addParam("FEC:",strFecNo);
		gp.newLine();
		gp.addParam("Exchange Rate Info:",strFecFreeFormatInfo);
		gp.newLine();
		gp.addParam("Conversion rate:",strInstrCurrToFinCurrRate);
		gp.newLine();
		// These labels are printed with empty values; only the BOP loan values next to them come
		// from the host reply.
		gp.addParam("Compliance Type:", "");
		gp.addParam("BOP Other Info:", "");
		gp.newLine(); 
		gp.addParam("Excon Reference Number:","");
		gp.addParam("BOP Loan Reference:",strBOPLoanRef);
		gp.newLine();
		gp.addParam("Excon Application Date:","");
		gp.addParam("BOP Loan Currency:",strBOPLoanCurr);
		gp.newLine(); 
		gp.addParam("Authorised Dealer Code:","");
		gp.addParam("BOP Loan Amount:",strBOPLoanAmt);
		gp.newLine();
		gp.addParam("Tax Number:",strTaxNumber);
		gp.addParam("VAT Number:",strVatNumber);
		gp.newLine(); 
		gp.addParam("Company Registration:", strCompanyRegistrationNumber);
		gp.addParam("Tax Clearance Ref Number:", strTaxClearanceReferenceNumber);
		gp.newLine(); 

		gp.endGroup();

		// This second group holds the three grids and the third-party blocks; it is closed after
		// the try block.
		gp.startGroup();


		try {


			// First grid: one row per BOP entry with its category, amount, authorisation data and
			// reason information, eleven columns in all.
			SBTableDataSet table =new SBTableDataSet();
			table.setColumns(new Column[]{
					new Column( "   ", "Record  No." , 16)
					, new Column("BOP Code", "BOP Code" , 16)
					, new Column("BOP Amount" , "BOP Amount", 16)
					, new Column("Subject" , "Subject", 16)
					, new Column("Description" , "Description", 16)
					, new Column("Location Country" , "Location Country", 16)
					, new Column("Ath Dealer Code" , "Ath Dealer Code", 16)
					, new Column("AD Int. Auth#/SARB Auth Appl #" , "AD Int. Auth#/SARB Auth Appl #", 16)
					, new Column("AD Int. Auth# Date" , "AD Int. Auth# Date", 16)
					, new Column("SARB Auth Ref#" , "SARB Auth Ref#", 16)
					, new Column("Reason Information" , "Reason Information", 16)
			});

			table.open();
			// i is the 1-based record number shown in the first column; k is the column index and
			// goes back to 0 after each row.
			int i=1;
			int k=0;
			for(Iterator it=bopDetailList.iterator();it.hasNext();){
				BopDetailDTO bopDetailDTO = (BopDetailDTO) it.next();
				// insertRow(false) adds an empty row, then setString fills it column by column
				// using k.
				table.insertRow(false);
				table.setString(k++, i+"");
				table.setString(k++, bopDetailDTO.getBopCatInfo().getBOPCategory());
				table.setString(k++, bopDetailDTO.getBopCatInfo().getAmount());
				table.setString(k++, bopDetailDTO.getBopCatInfo().getSubject());
				table.setString(k++, bopDetailDTO.getBopCatInfo().getDescription());
				table.setString(k++, bopDetailDTO.getBopCatInfo().getLocationCountryDescription());
				table.setString(k++, bopDetailDTO.getBopCatInfo().getAuthDealerCode());
				table.setString(k++, bopDetailDTO.getBopCatInfo().getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber());
				// A missing authorisation date leaves an empty cell; a present one is printed as
				// yyyyMMdd.
				if(null != bopDetailDTO.getBopCatInfo().getAuthDealerInternalAuthNumberDate()){
					table.setString(k++, format.format(bopDetailDTO.getBopCatInfo().getAuthDealerInternalAuthNumberDate()));
				}else{
					table.setString(k++, "");
				}
				table.setString(k++, bopDetailDTO.getBopCatInfo().getSarbAuthReferenceNumber());
				table.setString(k++, bopDetailDTO.getReasonInformation());
				k=0;
				i++;
			}

			GridControl gridControl =new GridControl();
			gridControl.setDataSet(table);
			GridInfo gI=new GridInfo(gridControl);
			// The indices listed here decide which columns are printed, so any new column must
			// also be added to this list.
			gI.printColumns(new Integer[]{
					new Integer(0)
					,new Integer(1)
					,new Integer(2)
					,new Integer(3)
					,new Integer(4)
					,new Integer(5)
					,new Integer(6)
					,new Integer(7)
					,new Integer(8)
					,new Integer(9)
					,new Integer(10)
			});

			gp.addGRID(gI);

			// Each section takes a new iterator over the same list, so each one sees every BOP
			// entry in the same order.
			Iterator it = bopDetailList.iterator();
			table =new SBTableDataSet();
			table.setColumns(new Column[]{
					new Column( "BOP Reference" , "BOP Reference" , 16)
					, new Column("Loan Currency", "Loan Currency" , 16)
					, new Column("Loan Reference" , "Loan Reference", 16)
					, new Column("Loan Tenor" , "Loan Tenor", 16)
					, new Column("Loan Interest Rate" , "Loan Interest Rate", 16)
			});
			table.open();
			i=1;
			k=0;

			while(it.hasNext()){
				BopDetailDTO bopDetailDTO = (BopDetailDTO) it.next();
				table.insertRow(false);
				// The first column receives the row number; the values below follow the order of
				// the columns declared above.
				table.setString(k++, i+"");
				table.setString(k++, bopDetailDTO.getLoanCurrency());
				table.setString(k++, bopDetailDTO.getLoanReference());
				table.setString(k++, bopDetailDTO.getLoanTenor());
				table.setString(k++, bopDetailDTO.getLoanInterestRate());
				k=0;
				i++;
			}

			gridControl =new GridControl();
			gridControl.setDataSet(table);
			gI=new GridInfo(gridControl);
			// All five loan columns are printed.
			gI.printColumns(new Integer[]{
					new Integer(0)
					,new Integer(1)
					,new Integer(2)
					,new Integer(3)
					,new Integer(4)
			});

			gp.addGRID(gI);


			// The caption is placed before the import-details grid.
			gp.setTEXT("Import Details", gp.getCaptionAlignment());
			// bopRef counts every BOP entry, including ones without imports, while i counts import
			// rows across all entries. Example: entries with 2, 0 and 1 imports give rows (1,1),
			// (1,2) and (3,3).
			int bopRef=0;
			it = bopDetailList.iterator();
			table =new SBTableDataSet();
			table.setColumns(new Column[]{
					new Column( "BOP Reference" , "BOP Reference" , 16)
					, new Column("Record No:", "Record No" , 16)
					, new Column("Sequence No:" , "Sequence No", 16)
					, new Column("Amount:" , "Amount", 16)
					, new Column("Transport Document No:" , "Transport Document No", 16)
					, new Column("MRN Status:" , "MRN Status", 16)

			});
			table.open();
			i=1;
			k=0;

			while(it.hasNext()){
				BopDetailDTO bopDetailDTO = (BopDetailDTO) it.next();

				bopRef++;
				List importDetailDTOList = bopDetailDTO.getBopCatInfo().getImportDetailDTOList();

				// An entry without an import list adds no rows but still raises bopRef.
				if(null != importDetailDTOList){
					for(Iterator i2=importDetailDTOList.iterator(); i2.hasNext();){
						ImportDetailDTO importDetailDTO = (ImportDetailDTO) i2.next();

						table.insertRow(false);
						// "BOP Reference" holds the position of the BOP entry and "Record No" the
						// running import row counter.
						table.setString(k++, bopRef+"");
						table.setString(k++, i+"");
						table.setString(k++, importDetailDTO.getSequenceNumber());
						table.setString(k++, importDetailDTO.getAmount());
						table.setString(k++, importDetailDTO.getTransportDocumentNumber());
						table.setString(k++, importDetailDTO.getMrnStatusDescription());
						k=0;
						i++;
					}
				}
			}

			gridControl =new GridControl();
			gridControl.setDataSet(table);
			gI=new GridInfo(gridControl);
			gI.printColumns(new Integer[]{
					new Integer(0)
					,new Integer(1)
					,new Integer(2)
					,new Integer(3)
					,new Integer(4)
					,new Integer(5)
			});

			gp.addGRID(gI);


			// The third-party details are printed as labelled values, not as a grid.
			it = bopDetailList.iterator();
			gp.setTEXT("Third Party", gp.getCaptionAlignment());
			// bopRef numbers every BOP entry, so "BOP Ref Number" is the position of the entry in
			// the list and matches the record numbers in the grids.
			i=1;
			bopRef=0;

			while(it.hasNext()){

				BopDetailDTO bopDetailDTO = (BopDetailDTO) it.next();
				bopRef++;
				ThirdPartyDTO thirdPartyDTO = bopDetailDTO.getBopCatInfo().getThirdPartyDTO();
				// An entry without a third party is skipped but still counted. Example: if only
				// the second entry has one, its block shows BOP Ref Number 2.
				if(null != thirdPartyDTO){
					gp.newLine(); 
					gp.addParam("BOP Ref Number:", bopRef+"");
					gp.newLine(); 
					gp.addParam("Third Party Type:",thirdPartyDTO.getThirdPartyType());
					gp.addParam("Name:",thirdPartyDTO.getIndividualName());
					gp.addParam("Surname:",thirdPartyDTO.getIndividualSurname());
					gp.newLine(); 
					gp.addParam("Gender:",thirdPartyDTO.getIndividualGender());
					gp.addParam("Date of birth:",thirdPartyDTO.getIndividualDateOfBirth());
					gp.addParam("Identity Number:",thirdPartyDTO.getIndividualDNumber());
					gp.newLine(); 
					gp.addParam("Temp Residency Permit No.", thirdPartyDTO.getIndividualTemporalResidencePermit());
					gp.addParam("Passport No:",thirdPartyDTO.getIndividualPassPortNumber());
					gp.addParam("Passport Country:",thirdPartyDTO.getIndividualPassPortCountry());
					gp.newLine(); 
					gp.addParam("Registration No:",thirdPartyDTO.getLegalEntityRegistrationNumber());
					gp.addParam("CCN Number:", thirdPartyDTO.getCustomsClientNumber());
					gp.addParam("Tax Number:",thirdPartyDTO.getTaxNumber());
					gp.newLine(); 
					gp.addParam("VAT Number:",thirdPartyDTO.getVatNumber());
					gp.newLine(); 
					gp.addParam("Contact Name:",thirdPartyDTO.getContactName());
					gp.addParam("Contact Surname:",thirdPartyDTO.getContactSurname());
					gp.addParam("Contact Email:",thirdPartyDTO.getEmailAddress());
					gp.newLine(); 
					gp.addParam("Contact Telephone:",thirdPartyDTO.getTelephoneNumber());
					gp.addParam("Contact Fax:",thirdPartyDTO.getFaxNumber());
					gp.newLine(); 
					// The six street-address parts are joined with ", "; the postal address below
					// follows the same pattern.
					gp.addParam("Physical Address:",thirdPartyDTO.getStreetAddressLine1()+", "+thirdPartyDTO.getStreetAddressLine2()+", "+thirdPartyDTO.getStreetAddressSuburb()
							+", "+thirdPartyDTO.getStreetAddressCity()+", "+thirdPartyDTO.getStreetAddressProvince()+", "+thirdPartyDTO.getStreetAddressPostalCode());
					gp.newLine(); 
					gp.addParam("Postal Address:",thirdPartyDTO.getPostalAddressLine1()+", "+thirdPartyDTO.getPostalAddressLine2()+", "+thirdPartyDTO.getPostalAddressSuburb()
							+", "+thirdPartyDTO.getPostalAddressCity()+", "+thirdPartyDTO.getPostalAddressProvince()+", "+thirdPartyDTO.getPostalAddressPostalCode());
					gp.newLine(); 
					i++;      
				}
			}
		} catch (Exception e) { 
			// The exception is logged and rethrown, so the group is not closed and nothing is sent
			// to DcmPrint.
			e.printStackTrace();
			throw e;       
		}

		gp.endGroup();
		// The interim disclaimer adds a line saying the report is not proof of payment; the final
		// one closes with its own end marker.
		if(typeOfAudit.equalsIgnoreCase("INTERIM")){
			gp.setTEXT("** DISCLAIMER **", 1);
			gp.addBlankLine(1);
			gp.setTEXT(" THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND IS NOT A PROOF OF PAYMENT", 1);
			gp.addBlankLine(1);
			gp.addBlankLine(1);
			gp.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  "
					+"Banks do not check that the specified account number and account name match.  "
					+"Accordingly, Acme Financial cannot be held responsible for payments going to, "
					+"or  collections being taken from, an incorrect account number should incorrect or "
					+"fraudulent account details be entered.  If you would like more information, speak "
					+"to your Acme Financial representative about our account verification services." , 1);
			gp.addBlankLine(1);
			gp.setTEXT("** END OF INTERIM AUDIT REPORT **", 1);}
		else{
			gp.setTEXT("** DISCLAIMER **", 1);
			gp.addBlankLine(1);
			gp.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  "
					+"Banks do not check that the specified account number and account name match.  "
					+"Accordingly, Acme Financial cannot be held responsible for payments going to, "
					+"or  collections being taken from, an incorrect account number should incorrect or "
					+"fraudulent account details be entered.  If you would like more information, speak "
					+"to your Acme Financial representative about our account verification services." , 1);
			gp.addBlankLine(1);
			gp.addBlankLine(1);
			gp.setTEXT("** END OF FINAL AUDIT REPORT **", 1);
			// In the flow from getICMPaymentsAudit this branch is reached only when typeOfAudit is
			// FINAL, so every final report ends with the operator ID.
			if (typeOfAudit.equals("FINAL") || typeOfPrint.equals("REPRINT")){
				gp.setTEXT(  "** Final Releasing Operator ID: **"+SBUser.getOperID(), 1);
			}	
		}
		// Passes this panel together with the finished print parameters to DcmPrint.
		new DcmPrint(this,gp);

	}

	/**
	 * Sends the new status for the deal (TRN width 6, account width 9, status width 2). Only after
	 * the host accepts it is the AuditController told; on error only the message is shown. The
	 * local result leaves the field result untouched.
	 */
	void updateHostAfterPrinting(String status){

		sbp = new SBParams();
		sbp.setMessageId("O ICM ZAR CHANGE STATUS");
		sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		sbp.addParam("TRN",SBUtils.formatString(strDealNumber,0,6));
		sbp.addParam("SBSA-ACCOUNT",SBUtils.formatString(strCustomerNumber,0,9));
		sbp.addParam("STATUS",SBUtils.formatString(status,0,2));

		SBData result = IcmSession.getSBOrbClient().getData(sbp);
		if (!result.hasError()) {
			MessageBox.information(frame, "Deal audited successfully");
			auditController.changeStatus(status);
		} else{
			SBException.showError(result.getError());
		}

	}

	/**
	 * Acts only when the caller's class name contains "printFrame"; value must be an Integer. A
	 * non-zero value means the print was cancelled. On zero, VA becomes AA, VC becomes AC and C4
	 * becomes CF; so a C4 deal moves to CF, and a later audit of it is a FINAL REPRINT sent with
	 * reprint flag "Y".
	 */
	public void processResult(Object result, Object value) {
		if(result.getClass().getName().indexOf("printFrame")>-1){
			Integer integerValue=(Integer)value;

			if(integerValue.intValue()!=0){
				MessageBox.information(frame, "Audit cancelled");
			}else{

				if(integerValue.intValue()==0){

					if(strDealCurrentStatusCode.equals("VA")){
						updateHostAfterPrinting("AA");
					}else if(strDealCurrentStatusCode.equals("VC")){
						updateHostAfterPrinting("AC");
					}else if(strDealCurrentStatusCode.equals("C4")){
						updateHostAfterPrinting("CF");
					}else{
						MessageBox.information(frame, "Audit report reprinted");
					}

				}

			}	
		}

	}
	/**
	 * These ColumnOverrides methods return fixed answers; the only state they expose is yOffset.
	 */
	public boolean getOverrideBoolean() {
		return false;
	}
	public Integer[] getColumnWidths() {
		
		return null;
	}
	public String[] getColumnHeadings() {
		
		return null;
	}
	public int getYOffset() {
		return yOffset;
	}
	public void setYOffset(int offset) {
		yOffset = offset;
	}
	
}
