/*
 * Fetches audit data for one user and change request from a middle tier over HTTP and lays it out
 * as an HTML print report. printReport runs the request builders in turn: release limits, debit
 * limits, credit limits (only for subsystem "SUBBEFT"), then accounts. It keeps each result in a
 * field, then writes a header and one section per result into an HtmlPrintParams and passes it to
 * DcmPrint. Every request gets the same user, operator, request-number and subsystem parameters
 * from two shared helpers. The section printers read the returned data by fixed field positions
 * and show cent amounts as rands. Print outcomes come back through processResult, which passes
 * them on to the owner.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.Font;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import za.co.melnovan.main.selfserv.acctlim.data.AccountStat;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Builds and prints the BEFT or NAEDO limit and account audit report for the current user and
 * change request.
 */
public class BeftAuditReport implements ResultInfo{
    final static int NO_DATA = 1;
    final static int STATUS_ERROR = -1;
    final static int SUCCESSFUL = 0;
    /**
     * Prefixed to captions under a section heading, so indented rows stand out from the heading
     * line in the HTML output.
     */
    final static String indentStr = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
    /**
     * The delimiter prefixes every caption passed to HtmlPrintParams.
     */
    static char delim = (char)8192;
    /**
     * Selectors for parseLimitDate; any other value makes it return an empty string.
     */
    final static int RETURN_YEAR = 1, RETURN_MONTH = 2, RETURN_DAY = 3;

    AccountStat account;
    String adminOper = "";
    String logDate = "";
    String acntNr = "";
    String branch = "";
    String acntName = "";
    String acntType = "";
    String subscribe = "";

    /**
     * The four result fields are filled only by printReport and hold null when their middle-tier
     * call failed; every printer checks for null and then prints nothing for its section.
     */
    private SBData releaseLimitAuditDetailResult;
    private SBData beftDebitLimitAuditResult;
    private SBData beftCreditLimitAuditResult;
    private SBData beftAccountAuditResult;
    /**
     * Kept only so processResult can pass print results back to it.
     */
    private Object callingOwner;
    /**
     * Read at print time and compared with "SUBBEFT" and "SUBNAED" to pick titles, labels, the
     * credit section and the SUB-SYSTEM request parameter.
     */
    private String subSystem; //BEFT - NAEDO
    private String beftUserCode;
    private String changeRequestNumber;


    /**
     * Only stores the arguments; no data is fetched until printReport is called. Any exception
     * during setup is printed and swallowed, so the object is always created.
     */
    public BeftAuditReport(Object owner, String subSystem, String beftUserCode, String changeRequestNumber){
        super();
        try {
            this.callingOwner = owner;
            this.setSubSystem(subSystem);
            this.setBeftUserCode(beftUserCode);
            this.setChangeRequestNumber(changeRequestNumber);
            this.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() throws Exception {
    }

    /**
     * Fetches all four audit results before building the page, so the status bar shows each
     * middle-tier call in turn.
     */
    public void printReport()
    {
        // The account fetch runs last because it is the only fetch that clears the status bar
        // afterwards; the others leave their own message for the next one to replace.
        releaseLimitAuditDetailResult=getReleaseLimitAuditDetail();
        beftDebitLimitAuditResult = getBeftDebitAndCreditLimitAuditDetail("D");
        // Credit limits are fetched only for SUBBEFT; for any other subsystem
        // beftCreditLimitAuditResult stays null and is never printed.
        if (getSubSystem().equals("SUBBEFT")) { //If subsytem is NAEDO no credit limit
            beftCreditLimitAuditResult = getBeftDebitAndCreditLimitAuditDetail("C");
        }
        beftAccountAuditResult = getBeftAccountAuditDetail();

        adminOper = SBUser.getOperID();
        // The full month pattern gives a log date such as "05 March 2024".
        logDate = new SimpleDateFormat("dd MMMMM yyyy").format(new Date());

        HtmlPrintParams p = new HtmlPrintParams();
        // For a subsystem other than these two, no title is set here, and the subsystem-specific
        // header and section labels are also left out.
        if (getSubSystem().equals("SUBBEFT")) {
            p.setTITLE("Maintain User Account & Limit - BEFT Audit Report");
        }else if (getSubSystem().equals("SUBNAED")) {
            p.setTITLE("Maintain User Account & Limit - NAEDO Audit Report");
        }
        p.setCaptionFontStyle(Font.BOLD);
        p.setCaptionDelim(":");
        p.startGroup();
        p.setOrientation(1);

		//	Add header parameters
		p.addBlankLine(1);
		p.drawLine();
		p.addBlankLine(1);
        // The printed user ID is limited to its first five characters, matching the ADMIN-USER-C
        // value sent to the middle tier.
        p.addParam(delim + "User ID      :", SBUtils.formatString(SBUser.getUser(), 0, 5));
        p.newLine();
        if (getSubSystem().equals("SUBBEFT")) {
            p.addParam(delim + "BEFT User Code:", beftUserCode);
        }else if (getSubSystem().equals("SUBNAED")) {
            p.addParam(delim + "NAEDO User Code:", beftUserCode);
        }
        p.newLine();
        p.addBlankLine(1);
        p.addParam(delim + "Administrator Operator ID:", adminOper);
        p.newLine();
        p.addParam(delim + "Log Date:", logDate);
        p.newLine();
        p.addBlankLine(1);
		p.drawLine();

        //BEFT Release Limit Maintenance
        if (getSubSystem().equals("SUBBEFT")) {
            p.addParam(delim + "BEFT Release Maintenance", "");
        }else if (getSubSystem().equals("SUBNAED")) {
            p.addParam(delim + "NAEDO Release Maintenance", "");
        }
		// When the release fetch failed, this prints nothing, so the heading stands with an empty
		// section under it.
		printReleaseLimitAuditDetail(p, releaseLimitAuditDetailResult);
		// BEFT account and Debit and Credit limit audit detail
        p.newLine();
        p.addBlankLine(1);
		p.drawLine();

		//BEFT Debit Limit maintenance
        if (getSubSystem().equals("SUBBEFT")) {
            p.addParam(delim + "BEFT Debit Limit Maintenance", "");
        }else if (getSubSystem().equals("SUBNAED")) {
            p.addParam(delim + "NAEDO Debit Limit Maintenance", "");
        }
        p.newLine();
		printBeftDebitLimitDetail(p);

        // Must match the check at fetch time: this section reads beftCreditLimitAuditResult, which
        // is filled only for SUBBEFT.
        if (getSubSystem().equals("SUBBEFT")) { //If subsytem is NAEDO no credit limit
            p.addBlankLine(1);
            p.drawLine();
            p.addParam(delim + "BEFT Credit Limit Maintenance", "");
            p.newLine();
            printBeftCreditLimitDetail(p);
        }

        p.addBlankLine(1);
        p.drawLine();
        p.addParam(delim + "Account Maintenance", "");
        p.newLine();
		printBeftAccountAuditDetail(p);

		p.addBlankLine(1);
		p.drawLine();

		p.addBlankLine(1);
		p.setTEXT("** END OF REPORT **", 1);

		// DcmPrint gets this object as its ResultInfo, so it reports its outcome through
		// processResult.
		new DcmPrint(this, p);
    }

	/**
	 * Kept separate from the credit variant only to pass the matching stored result and the
	 * "Debit" label.
	 */
	private void printBeftDebitLimitDetail(HtmlPrintParams p){
		printLimitData(beftDebitLimitAuditResult, "Debit", p);
	}

	private void printBeftCreditLimitDetail(HtmlPrintParams p){
		printLimitData(beftCreditLimitAuditResult, "Credit", p);
	}

    /**
     * Reads a flat record stream: each record starts with a one-character flag. "G" records are 12
     * fields long and printed at once; other records are 6 fields, and "M" and "D" ones are
     * collected for the month and day tables.
     */
    private void printLimitData(SBData result, String type, HtmlPrintParams p){
        String MnthLim = null;
        String MnthEffDate = null;
        String GblLim = null;
        String dFlag = null;
        String dLimit = null;
        if (result == null) return;
        // Every record's fields are read one after another from this single enumeration, so a
        // record must have exactly the length its flag implies or every later record is
        // misaligned.
        Enumeration e = result.elements();
        Vector monthlyLimits=new Vector();
        Vector dailyLimits=new Vector();

        while(e.hasMoreElements()){
            dFlag = e.nextElement().toString().trim();
            //Debit records check
            if(dFlag.trim().length() > 1) return;
            if(dFlag.equals("G")) {
                // After the flag, a G record's fields 5, 6, 7 and 9 are kept as the monthly limit,
                // effective date, item limit and daily limit; the rest are skipped. The daily
                // value comes from field 9, not from field 7.
                e.nextElement();
                e.nextElement();
                e.nextElement();
                e.nextElement();
                MnthLim = e.nextElement().toString().trim();
                MnthEffDate = e.nextElement().toString().trim();
                dLimit = e.nextElement().toString().trim();
                e.nextElement();
                GblLim = e.nextElement().toString().trim();
                e.nextElement();
                e.nextElement();
                p.addParam(delim + indentStr + "Monthly Limit:", divideAndFormaLimitAmount(MnthLim));
                p.newLine();
                p.addParam(delim + indentStr + "Daily Limit: ", divideAndFormaLimitAmount(GblLim));
                p.newLine();
                p.addParam(delim + indentStr + "Item Limit: ", divideAndFormaLimitAmount(dLimit));
                p.newLine();
                p.addParam(delim + indentStr + "Effective Date:", MnthEffDate);
                p.newLine();
            }else{
                // Non-G records hold fields 3, 4 and 5. Records flagged other than M or D are read
                // to keep alignment and then dropped.
                e.nextElement();
                e.nextElement();
                MnthLim = e.nextElement().toString().trim();
                MnthEffDate = e.nextElement().toString().trim();
                dLimit = e.nextElement().toString().trim();

				if(dFlag.equals("M")){
					// Each row is stored as [field 3, effective date, field 5]; the table printers
					// read only index 1 as the date and index 2 as the amount.
					Vector MnthList=new Vector();
					MnthList.add(MnthLim);
					MnthList.add(MnthEffDate);
					MnthList.add(dLimit);
					monthlyLimits.add(MnthList);
				}else{
					if(dFlag.equals("D")){
						Vector DayList=new Vector();
						DayList.add(MnthLim);
						DayList.add(MnthEffDate);
						DayList.add(dLimit);
						dailyLimits.add(DayList);
					}
				}
			}
        }
		// Months print before days regardless of their order in the data.
		String label = (getSubSystem().equals("SUBNAED") ? "NAEDO " : "BEFT ") + type;
		printMonthLimitData(monthlyLimits, label, p);
		printDayLimitData(dailyLimits, label, p);
    }

	/**
	 * Prints nothing for an empty list; otherwise a caption line, a header row, then one row per
	 * entry with month name, year and amount.
	 */
	protected static void printMonthLimitData(Vector monthlyLimits, String label, HtmlPrintParams p){
		if(monthlyLimits.size() > 0){
			p.addParam(" ", " ");
			p.newLine();
			p.addParam(delim + indentStr + label+" Specific Month Limit:", "");
			p.startGroup();
			// Each addParam call here adds a caption-and-value pair, and two pairs make the three
			// column headings of the table.
			p.addParam(delim + indentStr + "Month ", "Year");
			p.addParam("Limit", "");
			p.newLine();
			for(int i=0; i<monthlyLimits.size(); i++){
				Vector monthLimit=(Vector)monthlyLimits.get(i);
				String monthEff=monthLimit.get(1).toString();
				// Dates are yyyyMMdd; for example "20240315" gives year "2024", month "03", day
				// "15".
				String year=parseLimitDate(monthEff, RETURN_YEAR);
				String month=getMonthName(parseLimitDate(monthEff, RETURN_MONTH));
				String monthLimitValue=monthLimit.get(2).toString();

				p.addParam(delim + indentStr + month, year);
				p.addParam(divideAndFormaLimitAmount(monthLimitValue), "");
				p.newLine();
			}
			p.endGroup();
		}
	}

	/**
	 * Same layout as the month table but with four columns: day, month name, year and amount.
	 */
	protected static void printDayLimitData(Vector dayLimits, String label, HtmlPrintParams p){
		if(dayLimits.size() > 0){
			p.addParam(" ", " ");
			p.newLine();
			p.addParam(delim + indentStr + label+" Specific Day Limit:", "");
			p.newLine();
			p.startGroup();
			p.addParam(delim + indentStr + "Day ", "Month");
			p.addParam("Year", "Limit");
			p.newLine();
			for(int i=0; i<dayLimits.size(); i++){
				Vector dayLimit=(Vector)dayLimits.get(i);
				String dayEff=dayLimit.get(1).toString();
				// For a date of "0", year and day come back as padding and month as "0", which
				// getMonthName turns into padding, so the row keeps its columns with only the
				// amount shown.
				String year=parseLimitDate(dayEff, RETURN_YEAR);
				String month=parseLimitDate(dayEff, RETURN_MONTH);
				String day=parseLimitDate(dayEff, RETURN_DAY);

				String monthName=getMonthName(month);
				String dayLimitValue=dayLimit.get(2).toString();

				p.addParam(delim + indentStr + day,monthName);
				p.addParam(year,divideAndFormaLimitAmount(dayLimitValue));
				p.newLine();
			}
			p.endGroup();
		}
	}

	/**
	 * Month "0" means no month and yields padding; otherwise it must be 1 to 12, or the array
	 * lookup fails.
	 */
	private static String getMonthName(String monthNr){
		String monthName=null;

		if (monthNr.equals("0")) {
            monthName =  "&nbsp;&nbsp;"; //(no month)
        }else{
			// For example "03" parses to 3 and picks index 2, the third month name of the default
			// locale, such as "March".
			int monthNumber = Integer.parseInt(monthNr);
        	monthName = new DateFormatSymbols().getMonths()[monthNumber-1];
		}
		return monthName;
	}

	/**
	 * A date of "0" yields padding for year and day but "0" for month, so getMonthName can map it
	 * to padding too. Day is returned only for an 8-character date, otherwise empty.
	 */
	protected static String parseLimitDate(String date, int returnVal)
	{
        // Apart from "0", a date must have at least 4 characters for the year and 6 for the month.
        // A 6-character date such as "202403" gives year "2024", month "03" and an empty day.
        if (date.equals("0") && returnVal != RETURN_MONTH) {
            return "&nbsp;&nbsp;";
        }
        if(returnVal == RETURN_YEAR)//Return year
	        return date.substring(0, 4);
	    else if(returnVal == RETURN_MONTH){//Return month
            if (date.equals("0")) {
                return "0";
            }
	        return date.substring(4, 6);
        }else if((returnVal == RETURN_DAY) && date.trim().length()==8)//Return day
	        return date.substring(6);
	    else
	        return "";
	}

    /**
     * Prints one block of ten labelled lines per account row, all inside a single group.
     */
    private void printBeftAccountAuditDetail(HtmlPrintParams p)
	{
		String acntStat = null;
        String sName = null;
        String unpaidAcntNr = null;
        String unpaidBranch = null;
        String unpaidAcntType = null;
        String unpaidAcntName = null;
        String acntNr = null;
        String acntType = null;
        String acntName = null;
        String branch = null;
		// Each account row holds 12 values; fields 2 to 11 are printed, and 0 and 1 are skipped.
		if (beftAccountAuditResult == null) return;
		Vector beftAccountAuditVect = beftAccountAuditResult.getVectorOfValues(12);
		p.startGroup();
		for(int i=0; i<beftAccountAuditVect.size(); i++){
			Vector accountList= (Vector)beftAccountAuditVect.get(i);
			// Values are cast straight to String, so each of these row fields must hold a String
			// or null.
			acntStat =  (String)accountList.get(2);
            sName =  (String)accountList.get(3);
            acntNr =  (String)accountList.get(4);
            branch =  (String)accountList.get(5);
            acntType =  (String)accountList.get(6);
            acntName =  (String)accountList.get(7);
            unpaidAcntNr =  (String)accountList.get(8);
            unpaidBranch =  (String)accountList.get(9);
            unpaidAcntType =  (String)accountList.get(10);
            unpaidAcntName =  (String)accountList.get(11);

            // The print order differs from the read order: name comes before type for both the
            // account and the unpaid account.
            p.addParam(delim + indentStr + "Account Status:", acntStat);
            p.newLine();
            p.addParam(delim + indentStr + "Short Name:", sName);
            p.newLine();
            p.addParam(delim + indentStr + "Account Number:", acntNr);
            p.newLine();
            p.addParam(delim + indentStr + "Branch:", branch);
            p.newLine();
            p.addParam(delim + indentStr + "Account Name:", acntName);
            p.newLine();
            p.addParam(delim + indentStr + "Account Type:", acntType);
            p.newLine();
            p.addParam(delim + indentStr + "Unpaid Account Number:", unpaidAcntNr);
            p.newLine();
            p.addParam(delim + indentStr + "Unpaid Branch:", unpaidBranch);
            p.newLine();
            p.addParam(delim + indentStr + "Unpaid Account Name:", unpaidAcntName);
            p.newLine();
            p.addParam(delim + indentStr + "Unpaid Account Type:", unpaidAcntType);
            p.newLine();

		}
		p.endGroup();
	}

	/**
	 * @param drCrInd (C=Credit, D=Debit)
	 * @return the limit audit data, or null if the call failed
	 */
	private SBData getBeftDebitAndCreditLimitAuditDetail(String drCrInd){
		// Builds the limit request with the shared user parameters, a padded USER-C, the shared
		// request parameters, then the debit or credit indicator and the date range.
		SBParams p = new SBParams();
        SBData res = null;
        Session.showStatusMsg("Retrieving Beft "+drCrInd+" Limit Details...");
        p.setMessageId("N SELFSERV AUDIT ACCTLIM BEFT LIMIT");
        addCommonUserParams(p);
        // Unlike ADMIN-USER-C, this value is only right-padded and not cut to five characters
        // first.
        p.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
        addCommonOtherParams(p);
        p.addParam("DR-CR-IND", drCrInd);
        p.addParam("DATE-FROM", "00000000");
        p.addParam("DATE-TO", "00000000");

		try{
            // On failure the error is shown to the user and null is returned, so printReport goes
            // on and that section prints empty.
            res = this.callMiddleTier(p);
        }catch(Exception ex){
            SBException.showError(ex);
        }

		return res;
	}

    private SBData getBeftAccountAuditDetail(){
		SBParams p = new SBParams();
	    SBData res = null;
	    Session.showStatusMsg("Retrieving Beft Account Changes...");
	    p.setMessageId("N SELFSERV AUDIT ACCTLIM BEFT ACCOUNTS");
        addCommonUserParams(p);
        p.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
        addCommonOtherParams(p);
        p.addParam("DATE-FROM", "00000000");
        p.addParam("DATE-TO", "00000000");

		try{
			res = this.callMiddleTier(p);
		}catch(Exception ex){
			SBException.showError(ex);
		}
		// Clears the status bar that all four fetches used, since this fetch runs last in
		// printReport.
		Session.showStatusMsg("");
		return res;
	}

	/**
	 * A new client is made for each request; the reply must be an SBData, or the cast throws and
	 * the caller shows the error.
	 */
	private SBData callMiddleTier(SBParams dp) throws Exception, IOException,
			ClassNotFoundException {
		// Every request goes to the "SIGNONP" endpoint.
		SBHTTPClient httpClient = new SBHTTPClient("SIGNONP");
		SBData sbData = (SBData) httpClient.getData(dp);

		return sbData;
	}

    /**
     * Sends the same shared parameters and date range as the other fetches, differing only in its
     * message ID.
     */
    private SBData getReleaseLimitAuditDetail(){
		SBParams p = new SBParams();
	    SBData res = null;
	    Session.showStatusMsg("Retrieving Release Limit Details...");
	    p.setMessageId("N SELFSERV AUDIT ACCTLIM SSVSOWN RELEASE LIMIT");
        addCommonUserParams(p);
        p.addParam("USER-C", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
        addCommonOtherParams(p);
        p.addParam("DATE-FROM", "00000000");
        p.addParam("DATE-TO", "00000000");

		try{
			res = this.callMiddleTier(p);
		}catch(Exception ex){
			SBException.showError(ex);
		}
		return res;
	}

	/**
	 * ADMIN-USER-C carries the signed-on user ID and ADMIN-C the operator ID, each forced to
	 * exactly five characters.
	 */
	private void addCommonUserParams(SBParams p){
        // User and operator IDs are cut to 5 characters, then right-padded with spaces to exactly
        // 5.
        String userCode = SBUtils.RPAD(SBUtils.formatString(SBUser.getUser(), 0, 5), 5, ' ');
        String adminCode = SBUtils.RPAD(SBUtils.formatString(SBUser.getOperID(), 0, 5), 5, ' ');
        p.addParam("ADMIN-USER-C", userCode);
        p.addParam("ADMIN-C", adminCode);
	}
    private void addCommonOtherParams(SBParams p){
        // The request number is right-padded to 11 characters.
        p.addParam("REQ-NR", SBUtils.RPAD(this.changeRequestNumber, 11, ' '));
        // Any subsystem other than SUBBEFT or SUBNAED sends no SUB-SYSTEM parameter.
        if(this.getSubSystem().equals("SUBBEFT")){
        	p.addParam("SUB-SYSTEM", "BEFT");
        }else if(this.getSubSystem().equals("SUBNAED")){
        	p.addParam("SUB-SYSTEM", "NAED");
        }
        p.addParam("ACTION", "A");
    }


    /**
     * When result is null it returns before startGroup, so no empty group is opened.
     */
    protected static void printReleaseLimitAuditDetail(HtmlPrintParams p, SBData result)
	{
		String RelLim = null;
		String RelLvl = null;
		String YN = null;
		// Each release-limit row holds 8 values; only fields 2 to 4 are printed.
		if (result == null) return;
		Vector releaseLimitAuditVect = result.getVectorOfValues(8);
		p.startGroup();
		for(int i=0; i<releaseLimitAuditVect.size(); i++){
			Vector releaseLimitList= (Vector)releaseLimitAuditVect.get(i);
			// Fields 2, 3 and 4 are the release level, the mandatory flag and the release limit
			// amount, and only the amount is reformatted.
			RelLvl =  (String)releaseLimitList.get(2);
			YN=  (String)releaseLimitList.get(3);
			RelLim =  (String)releaseLimitList.get(4);
			p.addParam(delim + indentStr+ "Release Level:", RelLvl);
			p.newLine();
			p.addParam(delim + indentStr + "Mandatory:", YN);
			p.newLine();
			p.addParam(delim + indentStr + "Release Limit:", divideAndFormaLimitAmount(RelLim));
			p.newLine();
		}
		p.endGroup();
	}

    /**
     * Amounts arrive in cents and are shown in rands, truncated to 2 decimals: "123456" gives
     * "1234.56". Null, zero or negative input gives "0.00".
     */
    private static String divideAndFormaLimitAmount(String limitAmount){
        // A value that is not a number throws NumberFormatException, which is not caught here and
        // ends the report build. For example "5" parses to 5.0 and is shown as "0.05".
        double limitAmt = limitAmount != null ? Double.parseDouble(limitAmount) : 0.00;
        // The amount is shifted two decimal places exactly before ROUND_DOWN is applied.
        BigDecimal bdDivLimitAmount = limitAmt > 0.00 ? BigDecimal.valueOf( limitAmt ).movePointLeft(2).setScale(2, BigDecimal.ROUND_DOWN ) : new BigDecimal("0.00").setScale(2);
        return bdDivLimitAmount.toString();
    }


    public String getChangeRequestNumber() {
        return changeRequestNumber;
    }

    public void setChangeRequestNumber(String changeRequestNumber) {
        this.changeRequestNumber = changeRequestNumber;
    }

    public String getSubSystem() {
        return subSystem;
    }

    /**
     * Only read when printReport runs, so a change before that call alters both the requests and
     * the labels.
     */
    public void setSubSystem(String subSystem) {
        this.subSystem = subSystem;
    }

    public String getBeftUserCode() {
        return beftUserCode;
    }

    public void setBeftUserCode(String beftUserCode) {
        this.beftUserCode = beftUserCode;
    }

    /**
     * Ignores null result or info. The info must be an Integer, or the cast throws. Only 0 is
     * passed on, and only when the owner is a BeftMaintCode.MainActionsListener; any other value
     * is dropped.
     */
    @Override
    public void processResult(Object result, Object info) {
        if(null == result || null == info){
                return;
        }
        switch(((Integer)info)){
            case 0:
                if(this.callingOwner instanceof BeftMaintCode.MainActionsListener) {
                        ((BeftMaintCode.MainActionsListener)this.callingOwner).processResult(result, info);
            }
            break;
        }
    }

}
