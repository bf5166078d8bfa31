/*
 * Turns one audit record, read from an SBData result, into a printed own-transfer audit report.
 * The constructor reads every field in a fixed sequence and then calls initPrintForm.
 * initPrintForm picks the report wording from the status code, lays out two groups of labelled
 * values plus disclaimer text in HtmlPrintParams, and hands the form and the parameters to
 * DcmPrint. processResult turns an Integer outcome into a Boolean (zero becomes true, anything
 * else false) and passes it to the ResultInfo supplied at construction.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;

/**
 *	Form class which creates print panel for own transfers
 */

public class XFundDealAudit extends PrintPanelTemplate implements ResultInfo, ColumnOverrides {

    private static final long serialVersionUID = -3170818846678151064L;
    
    /**
     * Each text field starts as an empty string and is then replaced by the constructor's reads.
     */
    private String userId = new String();
    private String operId = new String();
    private String valueDate = new String();
    private String statementRef = new String();

    private String zarTranRef = new String();
    private String fromAccount = new String();
    private String fromCurrency = new String();
    private String fromAmt = new String();
    private String fromBranch = new String();

    private String toAccount = new String();
    private String toCurrency = new String();
    private String toAmount = new String();
    private String toBranch = new String();

    private String coverNo = new String();
    private String fecFreeFormat = new String();
    private String cfcDealNo = new String();
    private String zarDealnNo = new String();
    private String cfcTrn = new String();
    private String convRate = new String();
    
    private String dateLastChanged = new String();
    private String timeLastChanged = new String();
    private String statusCode = new String();
    private String statusDescription = new String();
    private String relOperID = new String();
    private String bopCat1 = new String();
    private String bopAmt1 = new String();
    private String bopOtherInfo1 = new String();
    private String bopADC1 = new String();
    private String bopExcon1 = new String();

    private String bopCat2 = new String();
    private String bopAmt2 = new String();
    private String bopOtherInfo2 = new String();
    private String bopADC2 = new String();
    private String bopExcon2 = new String();

    private String bopCat3 = new String();
    private String bopAmt3 = new String();
    private String bopOtherInfo3 = new String();
    private String bopADC3 = new String();
    private String bopExcon3 = new String();

    private String  bopLoanRef = new String();
    private String  bopLoanCurr = new String();
    private String  bopLoanAmt = new String();
    private String  bopApplRes = new String();
    private String  bopApplCountryCode = new String();
    private String  bopBenRes = new String();
    private String  bopBenCountryCode = new String();
    
    /**
     * typeOfAudit and typeOfPrint feed the report title and the interim disclaimer; setReportType
     * sets them together with typeOfOper and reprint.
     */
    private String  typeOfAudit = new String();
    private String  typeOfPrint = new String();
    private String  typeOfOper  = new String();
    private boolean reprint     = false;

    SBData result;
    protected ResultInfo resultInfo;
    
    /**
     * The reads must follow the record layout exactly: each nextField call takes the next value in
     * sequence, so adding, removing or reordering a read shifts every field after it.
     */
    public XFundDealAudit(SBData result, ResultInfo resultInfo){

        this.userId = result.nextField();
        this.operId = result.nextField();

        valueDate = result.nextField();

        statementRef = result.nextField();
        zarTranRef = result.nextField();
        fromAccount = result.nextField();
        fromCurrency = result.nextField();
        fromAmt = result.nextField();

        fromBranch = result.nextField();
        toAccount = result.nextField();
        toCurrency = result.nextField();
        toAmount = result.nextField();
        toBranch = result.nextField();

        coverNo = result.nextField();
        fecFreeFormat = result.nextField();
        cfcDealNo = result.nextField();
        zarDealnNo = result.nextField();
        cfcTrn = result.nextField();
        convRate = result.nextField();

        // combined date (first 8 chars) and time (next 8 chars) of the last change
        String temp = result.nextField();

        // The combined value must hold at least 16 characters, otherwise substring throws
        // StringIndexOutOfBoundsException; characters 0 to 7 become the date and 8 to 15 the time,
        // so in a 20-character value the last four characters are ignored.
        this.dateLastChanged = temp.substring(0,8);
        this.timeLastChanged = temp.substring(8,16);

        // One field between the timestamp and the status code is read and discarded so that the
        // reads after it stay aligned.
        result.nextField();

        statusCode = result.nextField();
        statusDescription = result.nextField();
        relOperID = result.nextField();

        // The BOP data arrives as three slots of five values each (category, amount, other info,
        // ADC, Excon) in the same order, followed by seven loan and residency values.
        bopCat1 = (String)result.nextField();
        bopAmt1 = (String)result.nextField();
        bopOtherInfo1 = (String)result.nextField();
        bopADC1 = (String)result.nextField();
        bopExcon1 = (String)result.nextField();
        
        bopCat2 = (String)result.nextField();
        bopAmt2 = (String)result.nextField();
        bopOtherInfo2 = (String)result.nextField();
        bopADC2 = (String)result.nextField();
        bopExcon2 = (String)result.nextField();
        
        bopCat3 = (String)result.nextField();
        bopAmt3 = (String)result.nextField();
        bopOtherInfo3 = (String)result.nextField();
        bopADC3 = (String)result.nextField();
        bopExcon3 = (String)result.nextField();
        
        bopLoanRef = (String)result.nextField();
        bopLoanCurr = (String)result.nextField();
        bopLoanAmt = (String)result.nextField();
        bopApplRes = (String)result.nextField();
        bopApplCountryCode = (String)result.nextField();
        bopBenRes = (String)result.nextField();
        bopBenCountryCode = (String)result.nextField();

        // resultInfo is set before initPrintForm runs, so it is already in place when the form is
        // handed to DcmPrint.
        this.resultInfo = resultInfo;
        initPrintForm();
 
    }

    /**
     * Two independent checks on the status code: C4 gives FINAL REPORT, CF gives FINAL REPRINT, VA
     * or VC gives INTERIM REPORT, and any other code, including an empty one, gives INTERIM
     * REPRINT.
     */
    private void setReportType() {

        if (( this.statusCode.equals("C4")) || (this.statusCode.equals("CF"))) {
            this.typeOfAudit = "FINAL";
            this.typeOfOper = "Final Releasing Operator ID:";
        }
        else {
            this.typeOfAudit = "INTERIM";
            this.typeOfOper = "Operator ID:";
        }
        // C4 appears in both checks, so it is the only code that gives a final report that is not
        // a reprint.
        if ((this.statusCode.equals("VA")) ||
            		(this.statusCode.equals("VC")) ||
            			     (this.statusCode.equals("C4"))) {
            this.typeOfPrint = "REPORT";
            this.reprint = false;
        }
        else {
            this.typeOfPrint = "REPRINT";
            this.reprint = true;
        }


    }
    
    private void initPrintForm() {
        
        HtmlPrintParams params = new HtmlPrintParams();
        // A null layout manager means Swing applies no automatic positioning to this panel.
        setLayout(null);
        // This must run before the title and the disclaimer are built, because both read
        // typeOfAudit and typeOfPrint.
        setReportType();

        // For status C4 this produces the title "CFC/ZAR OWN TRANSFERS FINAL AUDIT REPORT".
        params.setTITLE("CFC/ZAR OWN TRANSFERS "+this.typeOfAudit+" AUDIT "+this.typeOfPrint);
        params.setOrientation(1);
        params.setCaptionFontStyle(1);

        // transaction details
        params.startGroup();
        params.addParam("User ID :",this.userId);
        // The user name comes from SBUser rather than from the record, while the user ID beside it
        // comes from the record.
        params.addParam("User Name :",SBUser.getUserName());
        params.newLine();
        params.addBlankLine(1);
        
        params.addParam("Operator ID :" ,this.operId);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Date last changed :" ,this.dateLastChanged);
        params.addParam("Time last changed :" ,this.timeLastChanged);
        params.newLine();
        params.addBlankLine(1);

        // The deal number and the transaction reference printed in this group are the CFC values.
        params.addParam("Deal number :", this.cfcDealNo);
        params.newLine();
        params.addBlankLine(1);
        params.addBlankLine(1);

        params.addParam("Value date :" ,this.valueDate);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Deal status :" ,this.statusDescription);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Transaction reference :" ,this.cfcTrn);
        params.newLine();
        params.addBlankLine(1);
                            
        params.addParam("Statement reference :" ,this.statementRef);
        params.newLine();
        params.addBlankLine(1);
        params.newLine();

        params.addParam("Debit branch :" ,this.fromBranch);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Debit account :" ,this.fromAccount);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Finance currency :" ,this.fromCurrency);
        params.newLine();
        params.addBlankLine(1);

        // This first "Amount :" is the debit amount in the finance currency; the second, under the
        // credit lines, is the credit amount in the payment currency. Only their position tells
        // them apart.
        params.addParam("Amount :" ,this.fromAmt);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Credit branch :" ,this.toBranch);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Credit account :" ,this.toAccount);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Payment currency :" ,this.toCurrency);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Amount :" ,this.toAmount);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Cover number :" ,this.coverNo);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Exchange rate info :" ,this.fecFreeFormat);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Conversion rate :" ,this.convRate);
        params.newLine();
        params.addBlankLine(1);
        params.endGroup();

        // BOP details
        params.startGroup();
        params.addParam("BOP Category 1",this.bopCat1);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("BOP amount 1",this.bopAmt1);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("BOP Category 2",this.bopCat2);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("BOP amount 2",this.bopAmt2);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("BOP Category 3",this.bopCat3);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("BOP amount 3",this.bopAmt3);
        params.newLine();
        params.addBlankLine(1);
         
        params.addParam("BOP Other Info :",this.bopOtherInfo1);
        params.newLine();
        params.addBlankLine(1);
        
        params.addParam("BOP Loan Reference :",this.bopLoanRef);
        params.newLine();
        params.addBlankLine(1);
        
        params.addParam("BOP Loan Currency :",this.bopLoanCurr);
        params.newLine();
        params.addBlankLine(1);
        
        params.addParam("BOP Auth Dealer :",this.bopADC1);
        params.newLine();
        params.newLine();
        params.newLine();

        params.addParam("BOP Excon number :",this.bopExcon1);
        params.newLine();
        params.endGroup();

         params.addBlankLine(1);
         params.setTEXT("** DISCLAIMER **", 1);
         params.addBlankLine(1);
         // The interim notice is printed only when typeOfAudit is INTERIM, that is, when the
         // status is neither C4 nor CF.
         if (this.typeOfAudit.indexOf("INTERIM") >= 0) {
             params.setTEXT(" THIS IS AN INTERIM AUDIT REPORT" +
                                  " INTENDED FOR RECORD KEEPING PURPOSES ONLY AND IS NOT" +
                                  " A PROOF OF PAYMENT", 1);
         }
         params.addBlankLine(1);
         params.setTEXT("Make sure that you have entered the correct account number " +
                 "as we will pay to, or collect from, the account number you entered.  Banks do not " +
                 "check that the specified account number and account name match.  Accordingly, Lakeside " +
                 "Finance cannot be held responsible for payments going to, or  collections being taken " +
                 "from, an incorrect account number should incorrect or fraudulent account details be " +
                 "entered.  If you would like more information, speak to your Lakeside Finance representative " +
                 "about our account verification services.", 1);
         params.newLine();
         params.addBlankLine(1);
         params.setTEXT("** END OF AUDIT REPORT **", 1);

        // The DcmPrint instance is not stored; everything it needs is passed to its constructor.
        new DcmPrint(this,params);

    }

    /**
     * The outcome must be an Integer, otherwise the cast throws ClassCastException. 0 is forwarded
     * as TRUE and any other value, for example 3, as FALSE, to the control that requested the
     * audit.
     */
    @Override
    public void processResult(Object key, Object o)
    {
        boolean notFatal;
        if (((Integer)o).intValue() == 0)
                notFatal = true;
        else
                notFatal = false;

        Boolean result = new Boolean(notFatal);
        resultInfo.processResult(key, result);
    }
    /**
     * These three methods supply no column overrides: null headings, null widths and a false
     * override flag.
     */
    public String[] getColumnHeadings() {
        return null;
    }

    public Integer[] getColumnWidths() {
        return null;
    }

    public boolean getOverrideBoolean() {
        return false;
    }

}
