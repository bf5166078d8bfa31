/*
 * Fetches a beneficiary's audit history from the host, prints it as a report, and after printing
 * tells a BeneficiaryAuditController which status the beneficiary now holds. The constructor runs
 * init, which binds a grid to a table data set with a fixed list of string columns. It then runs
 * getICMBeneficiaryAudit, which sends the audit request, reads the user name and current status
 * from the reply, loads the rest of the reply into the data set and calls printReport. printReport
 * reads each grid row by column position and hands the report to DcmPrint together with this
 * object. When the print frame answers, processResult either sends a status change through
 * changeStatusOnHost and passes any new status to the controller, or gives the controller the
 * current status back; it relies on getICMBeneficiaryAudit having succeeded, since until then
 * strBeneficiaryCurrentStatus is null and its equals calls would throw.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.awt.Font;

import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.ICMBOPCountryCodes;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBSwiftConversion;
import za.co.quabero.util.SBUtils;

/**
 * One instance serves one beneficiary key (code, currency, account); it acts as the print's
 * ResultInfo receiver and its ColumnOverrides source.
 */
public class ICMBeneficiaryAudit implements ResultInfo, ColumnOverrides {

	/**
	 * strBeneficiaryCurrentStatus comes from the audit reply and drives both the report title and
	 * the post-print decision; strBeneficiaryNewStatus is set only by a successful
	 * changeStatusOnHost reply and stays null otherwise.
	 */
	private String strBeneficiaryCode, strBeneficiaryCurrentStatus, strBeneficiaryNewStatus;
	private String strBeneficiaryCurrentStatusDesc, strBeneficiaryNewStatusDesc, strBeneficiaryAccountNumber, strBeneficiaryCurrency, strUserName;
	
	/**
	 * The grid is read by position in printReport, so its columns follow the order of the array
	 * given to setColumns in init.
	 */
	private SBGridControl grcBeneficiaryAudit = new SBGridControl();
	private SBTableDataSet tdsBeneficiaryAudit = new SBTableDataSet();
	private Column colLogOperator, colLogdate, colLogTime, colStatusDescription;
	private Column colBeneficiaryName, colBeneficiaryAddress1, colBeneficiaryAddress2, colBeneficiaryAddress3;
	private Column colSwiftAddress, colSwiftAddress2, colSortCode, colClientSwiftAddress, colResidencyStatus;
	private Column colCompanyIndicator, colBeneficiaryCountry, colBeneficiaryFaxNumber;
	private Column colBeneficiaryBankName, colBeneficiaryBankAccount,colBeneficiaryBankAddress1, colBeneficiaryBankAddress2;
	private Column colBeneficiaryBankAddress3 ,colCorrespondentBank, colVostroAccount, colChargeIndicator;
	private Column colBeneficiaryLimit, colBeneficiaryCurrency, colCountryCode, colSBSAInd ;
	private Column colBeneficiaryCity, colBeneficiaryGender, colBeneficiaryState, colBeneficiarySurname, colBeneficiaryType,
	colBeneficiaryZipCode, colPassportID, colPassportCountry  ;
	
	/**
	 * Looks up a description for the country code and the passport country code of each printed
	 * row.
	 */
	private ICMBOPCountryCodes countryCodes;
	
	/**
	 * Replaced by a fresh SBParams at the start of each host request, so no parameters carry over
	 * from one message to the next.
	 */
	SBParams sbp = new SBParams();
	JFrame frame;
	BeneficiaryAuditController auditController;
	/**
	 * Used only in printReport, to classify and unformat the sort code field.
	 */
	SBSwiftConversion Swift = new SBSwiftConversion();
	
	/**
	 * Any exception from the setup, the host request or the print is caught here and only its
	 * stack trace is printed, so the object is still built. A null beneficiaryCode fails at
	 * toUpperCase before init runs.
	 */
	public ICMBeneficiaryAudit(JFrame frame, BeneficiaryAuditController auditController, 
			String beneficiaryCode, String strBeneficiaryCurrency, String strBeneficiaryAccountNumber) {

		try {
			this.frame = frame;
			this.auditController = auditController;
			// The code is upper-cased once here, and both host messages send this stored form.
			this.strBeneficiaryCode =  beneficiaryCode.toUpperCase();
			this.countryCodes = new ICMBOPCountryCodes();
			this.strBeneficiaryAccountNumber = strBeneficiaryAccountNumber;
			this.strBeneficiaryCurrency = strBeneficiaryCurrency;
			init();
			getICMBeneficiaryAudit();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Every column is a string, including the limit, which printReport parses to a number later.
	 */
	private void init() throws Exception {

		// The grid shows the data set's rows, which is what lets printReport read field values
		// through grcBeneficiaryAudit.get(row, column).
		grcBeneficiaryAudit.setDataSet(tdsBeneficiaryAudit);
		grcBeneficiaryAudit.setFont(new Font("Helvetica", Font.PLAIN, 12));
		grcBeneficiaryAudit.setColumnHeaderHeight(20);
		
		colLogdate = new Column();
		colLogdate.setDataType(Variant.STRING);
		colLogdate.setColumnName("Date");
		colLogdate.setWidth(8);

		colLogTime = new Column();
		colLogTime.setColumnName("Time");
		colLogTime.setDataType(Variant.STRING);
		colLogTime.setWidth(8);

		colLogOperator = new Column();
		colLogOperator.setDataType(Variant.STRING);
		colLogOperator.setColumnName("Operator ID");
		colLogOperator.setWidth(5);

		colBeneficiaryName = new Column();
		colBeneficiaryName.setDataType(Variant.STRING);
		colBeneficiaryName.setColumnName("Beneficiary Name");
		colBeneficiaryName.setWidth(35);

		colBeneficiaryAddress1 = new Column();
		colBeneficiaryAddress1.setDataType(Variant.STRING);
		colBeneficiaryAddress1.setColumnName("Beneficiary Address 1");
		colBeneficiaryAddress1.setWidth(35);
		
		colBeneficiaryAddress2 = new Column();
		colBeneficiaryAddress2.setDataType(Variant.STRING);
		colBeneficiaryAddress2.setColumnName("Beneficiary Address 2");
		colBeneficiaryAddress2.setWidth(35);

		colBeneficiaryAddress3 = new Column();
		colBeneficiaryAddress3.setDataType(Variant.STRING);
		colBeneficiaryAddress3.setColumnName("Beneficiary Address 3");
		colBeneficiaryAddress3.setWidth(35);
		
		colSwiftAddress = new Column();
		colSwiftAddress.setDataType(Variant.STRING);
		colSwiftAddress.setColumnName("Swift Address");
		colSwiftAddress.setWidth(11);
								
		colSortCode = new Column();
		colSortCode.setDataType(Variant.STRING);
		colSortCode.setColumnName("Sort Code");
		colSortCode.setWidth(11);
										
		colClientSwiftAddress = new Column();
		colClientSwiftAddress.setDataType(Variant.STRING);
		colClientSwiftAddress.setColumnName("Client Swift Address");
		colClientSwiftAddress.setWidth(11);
				
		colResidencyStatus = new Column();
		colResidencyStatus.setDataType(Variant.STRING);
		colResidencyStatus.setColumnName("Residency Status");
		colResidencyStatus.setWidth(1);
		
		colCompanyIndicator = new Column();
		colCompanyIndicator.setDataType(Variant.STRING);
		colCompanyIndicator.setColumnName("Company Indicator");
		colCompanyIndicator.setWidth(1);
				
		colBeneficiaryCountry = new Column();
		colBeneficiaryCountry.setDataType(Variant.STRING);
		colBeneficiaryCountry.setColumnName("Beneficiary Country");
		colBeneficiaryCountry.setWidth(2);
		
		colBeneficiaryFaxNumber = new Column();
		colBeneficiaryFaxNumber.setDataType(Variant.STRING);
		colBeneficiaryFaxNumber.setColumnName("Beneficiary Fax Number");
		colBeneficiaryFaxNumber.setWidth(16);

		colBeneficiaryBankName = new Column();
		colBeneficiaryBankName.setDataType(Variant.STRING);
		colBeneficiaryBankName.setColumnName("Beneficiary Bank Name");
		colBeneficiaryBankName.setWidth(30);

		colBeneficiaryBankAccount = new Column();
		colBeneficiaryBankAccount.setDataType(Variant.STRING);
		colBeneficiaryBankAccount.setColumnName("Beneficiary Bank Account");
		colBeneficiaryBankAccount.setWidth(35);
		
		colBeneficiaryBankAddress1 = new Column();
		colBeneficiaryBankAddress1.setDataType(Variant.STRING);
		colBeneficiaryBankAddress1.setColumnName("Beneficiary Bank Address1");
		colBeneficiaryBankAddress1.setWidth(30);

		colBeneficiaryBankAddress2 = new Column();
		colBeneficiaryBankAddress2.setDataType(Variant.STRING);
		colBeneficiaryBankAddress2.setColumnName("Beneficiary Bank Address2");
		colBeneficiaryBankAddress2.setWidth(30);
		
		colBeneficiaryBankAddress3 = new Column();
		colBeneficiaryBankAddress3.setDataType(Variant.STRING);
		colBeneficiaryBankAddress3.setColumnName("Beneficiary Bank Address3");
		colBeneficiaryBankAddress3.setWidth(30);
		
		colCorrespondentBank = new Column();
		colCorrespondentBank.setDataType(Variant.STRING);
		colCorrespondentBank.setColumnName("Correspondent Bank");
		colCorrespondentBank.setWidth(10);
		
		colVostroAccount = new Column();
		colVostroAccount.setDataType(Variant.STRING);
		colVostroAccount.setColumnName("Vostro Account");
		colVostroAccount.setWidth(14);
		
		colStatusDescription = new Column();
		colStatusDescription.setDataType(Variant.STRING);
		colStatusDescription.setColumnName("Status");
		colStatusDescription.setWidth(30);
		
		colChargeIndicator = new Column();
		colChargeIndicator.setDataType(Variant.STRING);
		colChargeIndicator.setColumnName("Charge Indicator");
		colChargeIndicator.setWidth(3);
			
		colBeneficiaryLimit = new Column();
		colBeneficiaryLimit.setDataType(Variant.STRING);
		colBeneficiaryLimit.setColumnName("Beneficiary Limit");
		colBeneficiaryLimit.setWidth(15);

		colBeneficiaryCurrency = new Column();
		colBeneficiaryCurrency.setDataType(Variant.STRING);
		colBeneficiaryCurrency.setColumnName("Beneficiary Currency");
		colBeneficiaryCurrency.setWidth(3);

		colCountryCode = new Column();
		colCountryCode.setDataType(Variant.STRING);
		colCountryCode.setColumnName("Country Code");
		colCountryCode.setWidth(3);
		
		colSwiftAddress2 = new Column();
		colSwiftAddress2.setDataType(Variant.STRING);
		colSwiftAddress2.setColumnName("Correspondent Swift Address");
		colSwiftAddress2.setWidth(11);
		
		colSBSAInd = new Column();
		colSBSAInd.setDataType(Variant.STRING);
		colSBSAInd.setColumnName("SBSA Indicator");
		colSBSAInd.setWidth(1);
		
		colBeneficiaryCity = new Column();
		colBeneficiaryCity.setDataType(Variant.STRING);
		colBeneficiaryCity.setColumnName("Beneficiary City");
		colBeneficiaryCity.setWidth(35);


		colBeneficiaryGender = new Column();
		colBeneficiaryGender.setDataType(Variant.STRING);
		colBeneficiaryGender.setColumnName("Beneficiary Gender");
		colBeneficiaryGender.setWidth(1);


		colBeneficiaryState = new Column();
		colBeneficiaryState.setDataType(Variant.STRING);
		colBeneficiaryState.setColumnName("Beneficiary State");
		colBeneficiaryState.setWidth(35);

		colBeneficiarySurname = new Column();
		colBeneficiarySurname.setDataType(Variant.STRING);
		colBeneficiarySurname.setColumnName("Beneficiary Surname");
		colBeneficiarySurname.setWidth(35);

		colBeneficiaryType = new Column();
		colBeneficiaryType.setDataType(Variant.STRING);
		colBeneficiaryType.setColumnName("Beneficiary Type");
		colBeneficiaryType.setWidth(1);
		
		colBeneficiaryZipCode = new Column();
		colBeneficiaryZipCode.setDataType(Variant.STRING);
		colBeneficiaryZipCode.setColumnName("Beneficiary Zip Code");
		colBeneficiaryZipCode.setWidth(10);
		
		colPassportID = new Column();
		colPassportID.setDataType(Variant.STRING);
		colPassportID.setColumnName("Passport ID");
		colPassportID.setWidth(20);
		
		colPassportCountry  = new Column();
		colPassportCountry.setDataType(Variant.STRING);
		colPassportCountry.setColumnName("Passport Country");
		colPassportCountry.setWidth(20);
		
		// The position of each column in this array is its index in printReport: 0 date, 1 time, 2
		// operator, 3 name, 4 to 6 address, 20 status, 22 limit, 24 country code, 31 type, 34
		// passport country. Inserting or moving a column here shifts every index that printReport
		// reads.
		tdsBeneficiaryAudit.setColumns(new Column[] {colLogdate, colLogTime, colLogOperator ,
				colBeneficiaryName ,colBeneficiaryAddress1, colBeneficiaryAddress2, colBeneficiaryAddress3,
				colSwiftAddress, colSortCode,  colClientSwiftAddress, colResidencyStatus, colCompanyIndicator,
				colBeneficiaryFaxNumber, colBeneficiaryBankName, colBeneficiaryBankAccount, colBeneficiaryBankAddress1,
				colBeneficiaryBankAddress2, colBeneficiaryBankAddress3, colCorrespondentBank,
				colVostroAccount, colStatusDescription, colChargeIndicator, colBeneficiaryLimit, 
				colBeneficiaryCurrency, colCountryCode, colSwiftAddress2, colSBSAInd, colBeneficiaryCity,
				colBeneficiaryGender, colBeneficiaryState, colBeneficiarySurname,
				colBeneficiaryType, colBeneficiaryZipCode, colPassportID, colPassportCountry
		});
	}
	
	//
	// Reprint Audit
	//
	
	void getICMBeneficiaryAudit() {
	
		try {

			// Only the first beneficiary code 16, currency 3 and account 35 widths are passed to
			// SBUtils.formatString; user and operator use 5.
			sbp = new SBParams();
			sbp.setMessageId("N ICM AUDIT BENEFICIARY");
			sbp.addParam("USER-C",					SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbp.addParam("OPER-ID", 				SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbp.addParam("BENEFICIARY-CODE", 		SBUtils.formatString(strBeneficiaryCode, 0, 16));
			sbp.addParam("BENEFICIARY-CURRENCY", 	SBUtils.formatString(strBeneficiaryCurrency, 0, 3));
			// An account without a slash gets one prefixed, e.g. "12345" becomes "/12345". The
			// change is kept in the field, so changeStatusOnHost later sends the prefixed value
			// too, though without the trim applied here.
			if (strBeneficiaryAccountNumber.indexOf('/') < 0)
				strBeneficiaryAccountNumber = "/" + strBeneficiaryAccountNumber;
			sbp.addParam("BENEFICIARY-ACCOUNT", 	SBUtils.formatString(strBeneficiaryAccountNumber.trim(), 0, 35));
			sbp.addParam("EOF", 					SBUtils.formatString("N", 0, 1));

			// The request is made synchronously on the calling thread; on a host error the message
			// is shown and no report is printed.
			SBData data = IcmSession.getSBOrbClient().getData(sbp);

			if (!data.hasError()) {
				// The first reply field is skipped and the next three are read as header values.
				// These reads must come before setSBData, because each nextField call moves on
				// through the reply.
				data.nextField();
				strUserName = data.nextField();
				strBeneficiaryCurrentStatus = data.nextField();
				strBeneficiaryCurrentStatusDesc = data.nextField();
				// The data set is opened before the reply is loaded into it.
				tdsBeneficiaryAudit.open();
				tdsBeneficiaryAudit.setSBData(data, true);
				// The report is printed only after the rows are loaded, since it reads them back
				// from the grid.
				printReport();
			} else {
				SBException.showError(data.getError());
			}

		} catch (DataSetException de) {
			SBException.showError(de);
		}
	}

	/**
	 * The title depends on the current status: VA, VC, YA, YC and YL give "REPORT", and any other
	 * code gives "REPRINT". processResult tests the same five codes to decide whether to change
	 * status, so the two lists have to stay in step.
	 */
	void printReport() {
		ICMBeneficiaryStatus status = new ICMBeneficiaryStatus();
		HtmlPrintParams PrintParams = new HtmlPrintParams();
		PrintParams.setOrientation(1);

		if (strBeneficiaryCurrentStatus.equals("VA") 
				|| strBeneficiaryCurrentStatus.equals("VC") 
				|| strBeneficiaryCurrentStatus.equals("YA") 
				|| strBeneficiaryCurrentStatus.equals("YC")
				|| strBeneficiaryCurrentStatus.equals("YL"))
			
			PrintParams.setTITLE("BENEFICIARY AUDIT REPORT");
		
		else
			PrintParams.setTITLE("BENEFICIARY AUDIT REPRINT");
	
		PrintParams.alignCaption(SwingConstants.LEFT);
		PrintParams.startGroup();
		// The header group holds the signed-on user, the user name from the reply and the
		// beneficiary code.
		PrintParams.addParam("UserID: " + SBUser.getUser(), "UserName: " + strUserName);
		PrintParams.addParam("Beneficiary:",  strBeneficiaryCode);
		PrintParams.addBlankLine(1);
		PrintParams.endGroup();
		
		// Output all Audit-records
		for (int i = 0; i < grcBeneficiaryAudit.getRowCount(); i++) {
			PrintParams.startGroup();
			PrintParams.newLine();
			PrintParams.addParam("  Operator Details.","");
			PrintParams.newLine();
			PrintParams.addParam(" Operator ID:", grcBeneficiaryAudit.get(i, 2).toString());
			PrintParams.addParam("Date Changed:", grcBeneficiaryAudit.get(i, 0).toString());
			PrintParams.newLine();
			PrintParams.addParam("Status:", grcBeneficiaryAudit.get(i, 20).toString());
			PrintParams.addParam("Time Changed:", grcBeneficiaryAudit.get(i, 1).toString());
			PrintParams.newLine();
			PrintParams.addBlankLine(1);
			PrintParams.addParam("  Beneficiary Details.","");
			PrintParams.newLine();
			// Column 31 is the beneficiary type code, which is shown through ICMBeneficiaryStatus
			// as a description.
			PrintParams.addParam("Beneficiary Type:",status.getTypeDescr(grcBeneficiaryAudit.get(i, 31).toString()));
			PrintParams.addParam("SBSA:",grcBeneficiaryAudit.get(i, 26).toString());
			PrintParams.newLine();
			PrintParams.addParam("Name:", grcBeneficiaryAudit.get(i, 3).toString());
			
			// Surname and gender are printed only when the type is "I", in either case; other
			// types print the name line alone.
			if (grcBeneficiaryAudit.get(i, 31).toString().equalsIgnoreCase("I")){
				PrintParams.addParam("Surname:",grcBeneficiaryAudit.get(i, 30).toString());
				PrintParams.addParam("Gender:", status.getGenderDescr(grcBeneficiaryAudit.get(i, 28).toString()));
			}
			PrintParams.newLine();
			PrintParams.addParam("Address:", grcBeneficiaryAudit.get(i, 4).toString());
			PrintParams.addParam("Bank Name:", grcBeneficiaryAudit.get(i, 13).toString());
			PrintParams.newLine();
			PrintParams.addParam("", grcBeneficiaryAudit.get(i, 5).toString());
			PrintParams.newLine();
			PrintParams.addParam("", grcBeneficiaryAudit.get(i, 6).toString());
			PrintParams.addParam("City:", grcBeneficiaryAudit.get(i, 27).toString());
			PrintParams.addParam("Zip Code:", grcBeneficiaryAudit.get(i, 32).toString());
			PrintParams.newLine();
			PrintParams.addParam("State:", grcBeneficiaryAudit.get(i, 29).toString());

			// Both the code and its description are printed, for the beneficiary country here and
			// for the passport country below.
			String countryCode = grcBeneficiaryAudit.get(i, 24).toString();
			String countryDesc = countryCodes.getCountryDesc(countryCode);

			PrintParams.addParam("Country:",countryCode);
			PrintParams.addParam(" ", countryDesc);
			PrintParams.newLine();
			PrintParams.addParam("Passport Number:", grcBeneficiaryAudit.get(i, 33).toString());
			String passportCountryCode = grcBeneficiaryAudit.get(i, 34).toString();
			String passportCountryDesc = countryCodes.getCountryDesc(passportCountryCode);
			PrintParams.addParam("Passport Country:", passportCountryCode);
			PrintParams.addParam(" ",passportCountryDesc);
			PrintParams.newLine();
			PrintParams.addParam("Swift Address:",grcBeneficiaryAudit.get(i, 7).toString());
			PrintParams.addParam("Correspondent Swift Address:",grcBeneficiaryAudit.get(i, 25).toString());
			PrintParams.addParam("Account No:", grcBeneficiaryAudit.get(i, 14).toString());
			PrintParams.newLine();
			PrintParams.addParam("  Client Swift Address:",grcBeneficiaryAudit.get(i, 9).toString());
			PrintParams.addParam("Bank Branch:", grcBeneficiaryAudit.get(i, 15).toString());
			PrintParams.newLine();

			// Leading spaces are stripped first so that the field-type test and the unformatting
			// see the same value. If getFieldType returns 1, the label is "Bankers Account"; any
			// other type labels it "Sort Code".
			String formattedField= grcBeneficiaryAudit.get(i, 8).toString();
			formattedField = SBUtils.LTRIM(formattedField,' ');
			String unformattedField = Swift.unFormatField(formattedField, Swift.getFieldType(formattedField));
			if (Swift.getFieldType(formattedField) == 1) {
				PrintParams.addParam("Bankers Account:", unformattedField);
			} else {
				PrintParams.addParam("Sort Code:" ,unformattedField);
			}

			PrintParams.addParam("Bank Address:", grcBeneficiaryAudit.get(i, 16).toString());
			PrintParams.newLine();
			PrintParams.addParam("","");
			PrintParams.addParam("", grcBeneficiaryAudit.get(i, 17).toString());
			PrintParams.newLine();
			String statusCode = grcBeneficiaryAudit.get(i, 10).toString();
			
			// Column 10 holds a residency code, printed as the name that getStatusName returns for
			// it.
			PrintParams.addParam("Residency Status:", status.getStatusName(statusCode));

			PrintParams.addParam("Correspondent Bank:", grcBeneficiaryAudit.get(i, 18).toString());
			PrintParams.newLine();
			// The vostro account is shown through a mask of thirteen zeros.
			PrintParams.addParam("Vostro Account No:", SBUtils.displayStringMask(grcBeneficiaryAudit.get(i, 19).toString(), "0000000000000"));
			PrintParams.addParam("Charge Indicator:",grcBeneficiaryAudit.get(i, 21).toString());
			PrintParams.newLine();
			PrintParams.addParam("Fax No:", grcBeneficiaryAudit.get(i, 12).toString());
			PrintParams.addParam("Company Indicator:", grcBeneficiaryAudit.get(i, 11).toString());
			PrintParams.newLine();
			PrintParams.addParam("Currency:",grcBeneficiaryAudit.get(i, 23).toString());
			// The limit string is parsed with new Double, so an empty or non-numeric value throws
			// NumberFormatException. Neither printReport nor getICMBeneficiaryAudit's
			// DataSetException handler catches it; only the constructor's catch does.
			PrintParams.addParam("Limit:", SBUtils.displayDecimalMask(new Double(grcBeneficiaryAudit.get(i, 22).toString()), "#,###,###,###,##0.00"));
			PrintParams.endGroup();
			PrintParams.newLine();
			PrintParams.addBlankLine(1);
			// Between records a line is drawn, except after every third one. After the third,
			// sixth, ninth and later records nothing is drawn; from the sixth on six blank lines
			// are added instead, since (i+1)/3 is 1 at the third record and 2 at the sixth.
			if ((i+1) % 3 != 0)
				PrintParams.drawLine();
			else if ((i+1) / 3 > 1)
				PrintParams.addBlankLine(6);
		}
		PrintParams.endGroup();

		// The sign-off block and the fixed disclaimer text follow the records even when the reply
		// held no rows.
		PrintParams.addBlankLine(6);
		PrintParams.addParam("Audit Report checked:               ", " ");
		PrintParams.newLine();
		PrintParams.addBlankLine(1);
		PrintParams.addParam("_________________________", "_________________________");
		PrintParams.newLine();
		PrintParams.addBlankLine(1);
		PrintParams.addParam("Signature                     ", "                     Date");
		PrintParams.addBlankLine(1);
		PrintParams.newLine();
		PrintParams.setTEXT("** DISCLAIMER **", 1);
		PrintParams.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Standard Bank cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Standard Bank representative about our account verification services.",1);
		PrintParams.addBlankLine(1);
		PrintParams.setTEXT(" ** END OF REPORT **", 1);
		
		// This object is passed as both the ResultInfo and the ColumnOverrides the print receives.
		new DcmPrint(this, PrintParams);
		
	}
	
	//
	// Changing status of Audit-records
	//
		
	void changeStatusOnHost() {

		// Sends the same key as the audit request, minus the EOF parameter, under a different
		// message id.
		sbp = new SBParams();
		sbp.setMessageId("N ICM AUDIT BENEFICIARY STATUS CHANGE");
		sbp.addParam("USER-C",					 SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("OPER-ID",					 SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("BENEFICIARY-CODE", 		 SBUtils.formatString(strBeneficiaryCode, 0, 16));
		sbp.addParam("BENEFICIARY-CURRENCY", 	 SBUtils.formatString(strBeneficiaryCurrency, 0, 3));
		sbp.addParam("BENEFICIARY-ACCOUNT", 	 SBUtils.formatString(strBeneficiaryAccountNumber, 0, 35));

		SBData data = IcmSession.getSBOrbClient().getData(sbp);

		// On success the first field is skipped and the new status and its description are read.
		// On error the error is shown and strBeneficiaryNewStatus keeps its earlier value, which
		// is null in a fresh instance.
		if (!data.hasError())  {
			data.nextField();
			strBeneficiaryNewStatus = data.nextField();
			strBeneficiaryNewStatusDesc = data.nextField();
			
			MessageBox.information(frame, "Beneficiary audited successfully");
		} 
		else
			SBException.showError(data.getError());
	}
	
	/**
	 * Reports no column overrides: false here, and null for both widths and headings.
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
	

	@Override
	public void processResult(Object sender, Object result) {
		// Only a sender whose class name contains "printFrame" is handled, and its result must be
		// an Integer. Zero means printing went ahead; any other value is treated as a cancel.
		if (sender.getClass().getName().indexOf("printFrame") > -1) {
			Integer intResult = (Integer) result;

			if (intResult.intValue() != 0) {
				MessageBox.information(frame, "Audit cancelled");
				// After a cancel the controller is told false along with the unchanged current
				// status and description.
				auditController.changeBeneficiaryStatus(false, strBeneficiaryCurrentStatus,
						strBeneficiaryCurrentStatusDesc);
			}
			else {
				if (intResult.intValue() == 0) {
					if (strBeneficiaryCurrentStatus.equals("VA") 
							|| strBeneficiaryCurrentStatus.equals("VC") 
							|| strBeneficiaryCurrentStatus.equals("YA") 
							|| strBeneficiaryCurrentStatus.equals("YC")
							|| strBeneficiaryCurrentStatus.equals("YL"))  {
						// A status change is sent only for the five codes that also select the
						// "REPORT" title. If the host returns a new status, the controller gets
						// true and that status; otherwise it gets false and the current one.
						changeStatusOnHost();
						if (strBeneficiaryNewStatus != null)
							auditController.changeBeneficiaryStatus(true, strBeneficiaryNewStatus,
									strBeneficiaryNewStatusDesc);
						else
							auditController.changeBeneficiaryStatus(false, strBeneficiaryCurrentStatus,
									strBeneficiaryCurrentStatusDesc);
					}
					else {
						// For other codes the print was a reprint, so nothing is sent to the host
						// and the controller keeps the current status.
						MessageBox.information(frame, "Beneficiary audit reprinted");
						auditController.changeBeneficiaryStatus(false, strBeneficiaryCurrentStatus,
								strBeneficiaryCurrentStatusDesc);
					}
				}
			}
		}
	}
	
}
