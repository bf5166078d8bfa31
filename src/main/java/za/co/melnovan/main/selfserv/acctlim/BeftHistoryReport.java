/*
 * Builds a printable HTML history report of limit and account changes for one BEFT or NAEDO user
 * code over a date range. printReport first fetches the audit result sets from the middle tier:
 * release limits, debit limits, credit limits (only for SUBBEFT) and account changes. Every
 * request carries the same admin, user, request-number, sub-system and date parameters. It then
 * lays out a header and one section per result set in an HtmlPrintParams and hands that to
 * DcmPrint. The subSystem value picks titles, labels, the SUB-SYSTEM parameter and whether a
 * credit section appears, and processResult passes successful results on to the owning listener.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.Font;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import za.co.melnovan.main.selfserv.acctlim.data.AccountStat;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * BEFT / NAEDO history report.
 */
public class BeftHistoryReport implements ResultInfo
{
	/**
	 * Status codes compared with the status handed to processResult; only SUCCESSFUL leads to any
	 * action.
	 */
	static final int NO_DATA = 1;
	static final int STATUS_ERROR = -1;
	static final int SUCCESSFUL = 0;
    
    /**
     * Non-breaking spaces put in front of detail captions so they sit indented under their section
     * heading in the HTML output.
     */
    static final String indentStr = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"; 
	/**
	 * Character placed before every caption this report adds through addParam.
	 */
	static char delim = 8192;
    static final int RETURN_YEAR = 1;
    static final int RETURN_MONTH = 2;
    static final int RETURN_DAY = 3;
    
    AccountStat account;
    
    /**
     * adminOper and logDate are filled in by printReport just before the header is built.
     */
    String adminOper = "";
    String logDate = "";
    String acntNr = "";
    String branch = "";
    String acntName = "";
    String acntType = "";
    String subscribe = "";
	/**
	 * Result sets filled by printReport; each stays null when its fetch fails, and the credit
	 * result also stays null unless the sub-system is SUBBEFT.
	 */
	private SBData releaseLimitAuditDetailResult;
	private SBData beftDebitLimitAuditResult;
	private SBData beftCreditLimitAuditResult;
	private SBData beftAccountAuditResult;
	/**
	 * Owner that receives forwarded results in processResult; it is only used when it is a
	 * BeftMaintCode.MainActionsListener.
	 */
	private Object callingOwner;

	private String subSystem;
	private String beftUserCode;
	private String changeRequestNumber;
	/**
	 * Used as given in the report header, and padded to eight characters with '0' for every
	 * middle-tier request.
	 */
	String  fromDate, toDate;

	/**
	 * Stores the arguments and runs init; any exception is printed and not rethrown, so the object
	 * is still built. subSystem must not be null, because printReport calls equals on it.
	 */
	public BeftHistoryReport(Object owner, String subSystem, String beftUserCode, String changeRequestNumber, String fromDate, String toDate){
    	super();
    	try
		{
			callingOwner = owner;
			this.setSubSystem(subSystem);
			this.setBeftUserCode(beftUserCode);
			this.setChangeRequestNumber(changeRequestNumber);
			this.fromDate = fromDate;
			this.toDate = toDate;
			
			init();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void init() throws Exception
	{
	}

	/**
	 * All fetches run before any layout, so every section is printed from results already held in
	 * fields. The account fetch runs last, and it is the only one that clears the status message.
	 */
	public void printReport()
	{ 
		this.releaseLimitAuditDetailResult = getReleaseLimitAuditDetail();
		this.beftDebitLimitAuditResult = getBeftDebitAndCreditLimitAuditDetail("D");
		// NAEDO has no credit fetch, which matches the credit section printed only for SUBBEFT
		// below.
		if(getSubSystem().equals("SUBBEFT")){
			this.beftCreditLimitAuditResult   = getBeftDebitAndCreditLimitAuditDetail("C");
		}
		this.beftAccountAuditResult   = getBeftAccountAuditDetail();
	
		adminOper = SBUser.getOperID();
		// Log date as a two-digit day, the full month name and a four-digit year.
		logDate = new SimpleDateFormat("dd MMMMM yyyy").format(new Date());
		HtmlPrintParams params = new HtmlPrintParams();

		// A sub-system other than SUBBEFT or SUBNAED gets no title and no sub-system-specific
		// captions.
		if(this.getSubSystem().equals("SUBBEFT")){
			params.setTITLE("Maintain User Account & Limit - BEFT History Report");
		}
		else if(this.getSubSystem().equals("SUBNAED")){
			params.setTITLE("Maintain User Account & Limit - NAEDO History Report");
		}
		params.setCaptionFontStyle(Font.BOLD);
		params.setCaptionDelim(":");
		params.startGroup();

		params.setOrientation(1);
		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);

		params.addParam(delim + "User ID      :", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.newLine();

		if(this.getSubSystem().equals("SUBBEFT")){
			params.addParam(delim + "BEFT User Code:", beftUserCode);
		}
		else if(this.getSubSystem().equals("SUBNAED")){
			params.addParam(delim + "NAEDO User Code:", beftUserCode);
		}
		params.newLine();
	
		params.addParam(delim + "Report extract from:", fromDate);
		params.newLine();
		params.addParam(delim + "To:", toDate);
		params.newLine();

		params.addBlankLine(1);
		params.addParam(delim + "Administrator Operator ID:", adminOper);
		params.newLine();
		params.addParam(delim + "Log Date:", logDate);
		params.newLine();
		// Status caption is printed with an empty value.
		params.addParam(delim + "Status:", "");
		params.newLine();
		params.addBlankLine(1);
		params.drawLine();

		if(this.getSubSystem().equals("SUBBEFT")){
			params.addParam(delim + "BEFT Release Maintenance", "");
		}
		else if(this.getSubSystem().equals("SUBNAED")){
			params.addParam(delim + "NAEDO Release Maintenance", "");
		}
		// The release result is passed as fetched, whether or not it is null, to the shared
		// BeftAuditReport printer.
		BeftAuditReport.printReleaseLimitAuditDetail(params, releaseLimitAuditDetailResult);

		params.newLine();
		params.addBlankLine(1);
		params.drawLine();

		if(this.getSubSystem().equals("SUBBEFT")){
			params.addParam(delim + "BEFT Debit Limit Maintenance", "");
		}
		else if(this.getSubSystem().equals("SUBNAED")){
			params.addParam(delim + "NAEDO Debit Limit Maintenance", "");
		}
	
		params.newLine();
		printBeftDebitLimitDetail(params);
		
		if(this.getSubSystem().equals("SUBBEFT")){
			params.addBlankLine(1);
			params.drawLine();

			params.addParam(delim + "BEFT Credit Limit Maintenance", "");

			params.newLine();
			printBeftCreditLimitDetail(params);
		}

		params.addBlankLine(1);
		params.drawLine();

		params.addParam(delim + "Account Maintenance", "");
		params.newLine();
		printBeftAccountAuditDetail(params);

		params.addBlankLine(1);
		params.drawLine();
		params.addBlankLine(1);	
	
		params.setTEXT("** END OF REPORT **", Font.BOLD);

		// Hands the finished layout to DcmPrint together with this object, which implements
		// ResultInfo.
		new DcmPrint(this, params);
	}

	private void printBeftDebitLimitDetail(HtmlPrintParams params)
	{
		printLimitData(beftDebitLimitAuditResult, "Debit", params);
	}

	private void printBeftCreditLimitDetail(HtmlPrintParams params)
	{
		printLimitData(beftCreditLimitAuditResult, "Credit", params);
	}
	
	/**
	 * Reads the flat token stream record by record, where each record starts with a one-character
	 * type token. A "G" record uses eleven more tokens and is printed at once. Every other type
	 * uses five more tokens, and M and D rows are collected and printed as tables after the loop,
	 * so G lines come before the tables. If the stream ends inside a record, nextElement throws
	 * NoSuchElementException.
	 */
	private void printLimitData(SBData currentData, String limitType, HtmlPrintParams params) {
		// Prints nothing when the middle-tier call failed and returned null, because the getters
		// return null after showing the error.
		if (currentData == null)
			return;
		Enumeration currentDataEnum = currentData.elements();
		Vector monthLimitVector = new Vector();
		Vector dayLimitVector = new Vector();

		String recordType;
		String from, to, value;

		while (currentDataEnum.hasMoreElements()) {

			// A token that is empty after trimming has length 0 and is handled like a non-G
			// record, so five more tokens are consumed.
			recordType = currentDataEnum.nextElement().toString().trim();

			// Anything longer than a single-character record type ends the data
			if (recordType.trim().length() > 1) 
				break;

			if (recordType.equals("G")) {

				String effectiveDateStr = "";
				String monthlyLimitStr = "";
				String dailyLimitStr = "";
				String itemLimitStr = "";

				// G layout after the type: skip positions 1 to 4, then monthly limit (5),
				// effective date (6), item limit (7), skip 8, daily limit (9), and skip 10 and 11.
				currentDataEnum.nextElement();
				currentDataEnum.nextElement();
				currentDataEnum.nextElement();
				currentDataEnum.nextElement();

				monthlyLimitStr = currentDataEnum.nextElement().toString().trim();
				effectiveDateStr = currentDataEnum.nextElement().toString().trim();
				itemLimitStr = currentDataEnum.nextElement().toString().trim();

				currentDataEnum.nextElement();
				
				dailyLimitStr = currentDataEnum.nextElement().toString().trim();
				currentDataEnum.nextElement();
				currentDataEnum.nextElement();
				
				params.addParam(delim + indentStr+ "Monthly Limit:", monthlyLimitStr);
				params.newLine();
				params.addParam(delim + indentStr+ "Daily Limit: ", dailyLimitStr);
				params.newLine();
				params.addParam(delim + indentStr+ "Item Limit: ", itemLimitStr);
				params.newLine();
				params.addParam(delim + indentStr+ "Effective Date:", effectiveDateStr);
				params.newLine();
				
			} else {
				// Layout after the type: skip two, then from, to and value. For example, M, x, y,
				// "1", "15", "2000" adds the month row [1, 15, 2000]. A type other than M or D is
				// consumed and dropped.
				currentDataEnum.nextElement();
				currentDataEnum.nextElement();
				from = currentDataEnum.nextElement().toString().trim();
				to = currentDataEnum.nextElement().toString().trim();
				value = currentDataEnum.nextElement().toString().trim();

				if (recordType.equals("M")) {
					Vector monthLimitDetailVector = new Vector();
					monthLimitDetailVector.add(from);
					monthLimitDetailVector.add(to);
					monthLimitDetailVector.add(value);
					monthLimitVector.add(monthLimitDetailVector);
				} else if (recordType.equals("D")) {
					Vector dayLimitDetailVector = new Vector();
					dayLimitDetailVector.add(from);
					dayLimitDetailVector.add(to);
					dayLimitDetailVector.add(value);
					dayLimitVector.add(dayLimitDetailVector);
				}
			}
		}

		// Also runs when a longer token ends the stream early, so the collected month and day rows
		// are still printed.
		String label = (getSubSystem().equals("SUBNAED") ? "NAEDO " : "BEFT ") + limitType;
		BeftAuditReport.printMonthLimitData(monthLimitVector, label, params);
		BeftAuditReport.printDayLimitData(dayLimitVector, label, params);
	}

	/**
	 * Prints eight captioned lines per audit row inside one group. With no rows, only an empty
	 * group is started and ended.
	 */
	private void printBeftAccountAuditDetail(HtmlPrintParams params)
	{
		String currentAccountStatus;
		String currentShortName, currentAccountNumber, currentAccountType;
		String currentAccountName, currentUnpaidAccountNumber, currentUnpaidAccountType;
		String currentUnpaidAccountName;
		
		if (beftAccountAuditResult == null)
			return;
		// Rows are vectors of twelve values; indexes 0, 1, 5 and 9 are not printed. Each used
		// value is cast to String, and a non-String value throws ClassCastException.
		Vector auditVector = beftAccountAuditResult.getVectorOfValues(12);
		params.startGroup();

		for (int i = 0; i < auditVector.size(); i++) {
			Vector currentAuditVector = (Vector) auditVector.get(i);
			currentAccountStatus = (String) currentAuditVector.get(2);
			currentShortName = (String) currentAuditVector.get(3);
			currentAccountNumber = (String) currentAuditVector.get(4);
			currentAccountType = (String) currentAuditVector.get(6);
			currentAccountName = (String) currentAuditVector.get(7);			
			currentUnpaidAccountNumber = (String) currentAuditVector.get(8);
			currentUnpaidAccountType = (String) currentAuditVector.get(10);
			currentUnpaidAccountName = (String) currentAuditVector.get(11);

			params.addParam(delim + indentStr+ "Account Status:", currentAccountStatus);
			params.newLine();
			params.addParam(delim + indentStr+ "Short Name:", currentShortName);
			params.newLine();
			params.addParam(delim + indentStr+ "Account Number:", currentAccountNumber);
			params.newLine();
			// Account name is printed before account type, unlike the order of the row's fields.
			params.addParam(delim + indentStr+ "Account Name:", currentAccountName);
			params.newLine();
			params.addParam(delim + indentStr+ "Account Type:", currentAccountType);
			params.newLine();
			params.addParam(delim + indentStr+ "Unpaid Account Number:", currentUnpaidAccountNumber);
			params.newLine();
			params.addParam(delim + indentStr+ "Unpaid Account Name:", currentUnpaidAccountName);
			params.newLine();
			params.addParam(delim + indentStr+ "Unpaid Account Type:", currentUnpaidAccountType);
			params.newLine();
		}

		params.endGroup();
	}


	
	/**
	 * drCrIndicator is "D" or "C" and is sent as DR-CR-IND. The status message set here is not
	 * cleared by this method.
	 */
	private SBData getBeftDebitAndCreditLimitAuditDetail(String drCrIndicator)
	{
		SBParams params = new SBParams();		
		SBData audit = null;

		Session.showStatusMsg("Retrieving Beft " + drCrIndicator + " Limit Details...");
		params.setMessageId("N SELFSERV AUDIT ACCTLIM BEFT LIMIT");		
		
		//Add common user information
		addCommonUserParams(params);
				
		// Login user right-padded with spaces to five characters for the USER-C field.
		String userId = SBUtils.RPAD(SBUser.getUser(), 5, ' ');
		params.addParam("USER-C", userId);
		
		//Add other common information
		addCommonOtherParams(params);
		
		params.addParam("DR-CR-IND", drCrIndicator);

		params.addParam("DATE-FROM", SBUtils.LPAD(fromDate, 8, '0'));
		params.addParam("DATE-TO", SBUtils.LPAD(toDate, 8, '0'));			
		try{
			audit = callMiddleTier(params);
		}
		catch(Exception e){
			SBException.showError(e);
		}
		
		return audit;
	}

    
	private SBData getBeftAccountAuditDetail()
	{
		SBParams params = new SBParams();
		SBData audit = null;

		Session.showStatusMsg("Retrieving Beft Account Changes...");
		
		params.setMessageId("N SELFSERV AUDIT ACCTLIM BEFT ACCOUNTS");

		//Add common user information
		addCommonUserParams(params);
				
		String userId = SBUtils.RPAD(SBUser.getUser(), 5, ' ');
		params.addParam("USER-C", userId);

		//Add other common information
		addCommonOtherParams(params);
		
		params.addParam("DATE-FROM", SBUtils.LPAD(fromDate, 8, '0'));
		params.addParam("DATE-TO", SBUtils.LPAD(toDate, 8, '0'));

		try{
			audit = callMiddleTier(params);
		}
		catch(Exception e){
			SBException.showError(e);
		}
		Session.showStatusMsg("");
		return audit;
	}


 /**
  * Opens a new HTTP client to the SIGNONP endpoint for each call and casts the reply to SBData.
  * Any failure reaches the caller, which shows it and returns null.
  */
 private SBData callMiddleTier(SBParams params) throws Exception, IOException, ClassNotFoundException
{
	SBOrbClient orb = new SBHTTPClient("SIGNONP");
	SBData data = (SBData)orb.getData(params);
	
	return data;
}
  
	private SBData getReleaseLimitAuditDetail()
	{
		SBParams params = new SBParams();
		SBData audit = null;

		Session.showStatusMsg("Retrieving Release Limit Details...");
		params.setMessageId("N SELFSERV AUDIT ACCTLIM SSVSOWN RELEASE LIMIT");
		
		//Add common user information
		addCommonUserParams(params);
				
		String userId = SBUtils.RPAD(SBUser.getUser(), 5, ' ');
		params.addParam("USER-C", userId);

		//Add other common information
		addCommonOtherParams(params);
		
		params.addParam("DATE-FROM", SBUtils.LPAD(fromDate, 8, '0'));
		params.addParam("DATE-TO", SBUtils.LPAD(toDate, 8, '0'));

		try{
			audit = callMiddleTier(params);
		}
		catch(Exception e){
			SBException.showError(e);
		}
		
		return audit;
	}


	private void addCommonUserParams(SBParams params){
		String admin = SBUser.getUser();
		// Admin user and operator IDs are each formatted to at most five characters and then
		// right-padded to exactly five.
		String adminUserC = SBUtils.RPAD(SBUtils.formatString(admin, 0, 5), 5, ' ');
		String adminOperC = SBUtils.RPAD(SBUtils.formatString(SBUser.getOperID(), 0, 5), 5, ' ');
		
		params.addParam("ADMIN-USER-C", adminUserC);
		params.addParam("ADMIN-C", adminOperC);
	}


	private void addCommonOtherParams(SBParams params){
		// Change request number right-padded with spaces to eleven characters.
		params.addParam("REQ-NR", SBUtils.RPAD(changeRequestNumber, 11, ' '));

		// SUB-SYSTEM is added only for the two known sub-systems, and a request for any other
		// value goes out without it.
		if(this.getSubSystem().equals("SUBBEFT")){
			params.addParam("SUB-SYSTEM", "BEFT");
		}
		else if(this.getSubSystem().equals("SUBNAED")){
			params.addParam("SUB-SYSTEM", "NAED");
		}

		// Every request built here asks for action "H".
		params.addParam("ACTION", "H");
	}

	  
	public String getChangeRequestNumber() {
		return changeRequestNumber;
	}

	
	public void setChangeRequestNumber(String changeRequestNumber) {
		this.changeRequestNumber = changeRequestNumber;
	}


	/**
	 * @return the subSystem
	 */
	public String getSubSystem() {
		return subSystem;
	}


	/**
	 * @param subSystem the subSystem to set
	 */
	public void setSubSystem(String subSystem) {
		this.subSystem = subSystem;
	}

	/**
	 * @return the beftUserCode
	 */
	public String getBeftUserCode() {
		return beftUserCode;
	}


	/**
	 * @param beftUserCode the beftUserCode to set
	 */
	public void setBeftUserCode(String beftUserCode) {
		this.beftUserCode = beftUserCode;
	}


	/**
	 * Acts only when both arguments are non-null. The status must be an Integer, or the cast
	 * throws ClassCastException. Only SUCCESSFUL is forwarded, and only to a MainActionsListener
	 * owner; other statuses are ignored.
	 */
	public void processResult(Object results, Object status)
	{
		if((null != results) && (null != status)){
			switch ((Integer) status) {
				
			case BeftHistoryReport.SUCCESSFUL:
				if(callingOwner instanceof BeftMaintCode.MainActionsListener){
					((BeftMaintCode.MainActionsListener)callingOwner).processResult(results, status);
				}
			    break;
			}
			
		}
	}

}
