/*
 * Fetches one transfer deal's audit data from the host, prints it as a report, and may then move
 * the deal to its next status. Construction starts the whole chain: getICMPaymentsAudit sends the
 * audit request, extractFields reads the reply field by field into the instance fields, and
 * printReport builds the print parameters and hands them to DcmPrint with this object as the
 * result listener. When printing finishes, processResult receives the outcome. For deals in status
 * VA, VC or C4 it sends a change-status request and reports the new status to the AuditController;
 * for other statuses the print counts as a reprint and nothing is sent.
 */
package za.co.quabero.icm_fnds_trnsfr.interAccountTfrs;

import javax.swing.JFrame;

import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMInterAccountTfrsAudit implements ResultInfo, ColumnOverrides {  
  private String strDealCurrentStatusCode;
  private String strDealNumber;
  private String strValueDate;
  private String strCustomerRef;
  private String strStatusCode;
  private String strStatusDescription;
  private String strFromBranchNumber;
  private String strFromAccountNumber;
  private String strFinanceCurrency;
  private String strFinanceAmount;  
  private String strAccumulatedReleaseLevel;
  private String strUserCode;
  private String strTransactionReferenceNumber;
  private String strCaptureDate;
  private String strCaptureTime;
  private String strDealInstructionId;
  private String strToAccountNumber;
  private String strToBranchNumber;
  private String strPaymentAmount;
  private String strSpotCoverNo;
  private String strFecNo;
  private String strPaymentCurrency;
  private String strConversionRate;
  private String strFecFreeFormatInfo;
  private String strTypeOfPrint;
  private String strOperid;
  /**
   * Replaced with a fresh parameter set before each host request.
   */
  SBParams sbp = new SBParams();
  /**
   * The audit reply, consumed field by field in extractFields.
   */
  SBData result;
  JFrame frame;
  AuditController auditController;
  
  public ICMInterAccountTfrsAudit( JFrame frame, AuditController auditController,
                                   String strFromAccountNumber, String strDealNumber,
                                   String strDealCurrentStatusCode) {
    this.frame = frame;    
    this.auditController = auditController;
    this.strFromAccountNumber = strFromAccountNumber;
    this.strDealNumber = strDealNumber;
    this.strDealCurrentStatusCode = strDealCurrentStatusCode;    
    // Running the request from the constructor means printing begins as soon as the object is
    // created.
    getICMPaymentsAudit();
    
  }

  
  /**
   * Statuses VA, VC and C4 mark a first audit, so they ask for REPRINT N and print the title
   * REPORT. Every other status asks for a reprint. The current status code must not be null, or
   * the equals calls throw.
   */
  void getICMPaymentsAudit(){
      String reprint = "Y";
      strTypeOfPrint = "REPRINT";
      if (strDealCurrentStatusCode.equals("VA") || strDealCurrentStatusCode.equals("VC") || strDealCurrentStatusCode.equals("C4")){
          reprint = "N";
          strTypeOfPrint = "REPORT";
      }
      sbp = new SBParams();
      sbp.setMessageId("O ICM TRANSFER INTERIM AUDIT");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      // The deal number is formatted to six characters, matching the format used again in the
      // status-change request.
      sbp.addParam("DEAL-NUMBER", SBUtils.formatString(strDealNumber, 0, 6));
      sbp.addParam("REPRINT", SBUtils.formatString(reprint, 0, 1));    
      result = IcmSession.getSBOrbClient().getData(sbp);

      // Nothing is printed on error, so processResult is never reached and the deal status stays
      // unchanged.
      if (!result.hasError()){
        extractFields();
        printReport();
      } else
        SBException.showError(result.getError());
  }

  /**
   * This method prints the payments audit 
   */
  void printReport() {
      HtmlPrintParams params = new HtmlPrintParams();
      params.setOrientation(1);
      String interimOrFinal;
      // Only C4 and CF count as final. For example, VA gives "CFC TRANSFERS INTERIM AUDIT REPORT",
      // C4 gives "CFC TRANSFERS FINAL AUDIT REPORT", and CF gives "CFC TRANSFERS FINAL AUDIT
      // REPRINT".
      if (strDealCurrentStatusCode.equals("C4") || strDealCurrentStatusCode.equals("CF"))
         interimOrFinal = "FINAL";
      else
         interimOrFinal = "INTERIM";

      params.setTITLE("CFC TRANSFERS " + interimOrFinal + " AUDIT " + strTypeOfPrint);

      params.startGroup();
        params.alignCaption(2);
        params.addParam("User ID:", SBUser.getUser());
        params.addParam("User name:", SBUser.getUserName());
        params.newLine();

        // Final reports and reprints show the operator id from the host reply; an interim first
        // print shows the current user's operator id.
        if (interimOrFinal.equals("FINAL") || strTypeOfPrint.equals("REPRINT"))
            params.addParam("Final Releasing Operator ID:", strOperid);
        else
            params.addParam("Operator ID:", SBUser.getOperID());
        params.newLine();

        params.addParam("Date last changed :", strCaptureDate);
        params.addParam("Time last changed :", strCaptureTime);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Deal number :", strDealNumber);
        params.newLine();
        params.addParam("Value date :", strValueDate);
        params.newLine();
        params.addParam("Deal status :", strStatusDescription);
        params.newLine();
        params.addParam("Transaction reference :", strTransactionReferenceNumber);
        params.newLine();
        params.addParam("Statement Reference :", strCustomerRef);
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Debit branch :", strFromBranchNumber);
        params.newLine();
        params.addParam("Debit account :", strFromAccountNumber);
        params.newLine();
        params.addParam("Finance currency :", strFinanceCurrency);
        params.newLine();
        // The amount text is parsed as a Double, so a non-numeric field from the host throws
        // NumberFormatException here and stops the print.
        params.addParam(" amount :", SBUtils.displayDecimalMask(new Double(strFinanceAmount), "#,###,###,###,##0.00"));
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Credit branch :", strToBranchNumber);
        params.newLine();
        params.addParam("Credit account :", strToAccountNumber);
        params.newLine();
        params.addParam("Payment currency :", strPaymentCurrency);
        params.newLine();
        params.addParam("amount :", SBUtils.displayDecimalMask(new Double(strPaymentAmount), "#,###,###,###,##0.00"));
        params.newLine();
        params.addBlankLine(1);

        params.addParam("Spot cover :", strSpotCoverNo);
        params.newLine();
        params.addParam("FEC :", strFecNo);
        params.newLine();
        params.addParam("Exchange rate info :", strFecFreeFormatInfo);
        params.newLine();

        params.addParam("Conversion rate :", strConversionRate);
        params.newLine();
      params.endGroup();

      params.newLine();
      params.addBlankLine(3);

      // The signature block appears only on first-time audits, the same three statuses that
      // trigger a status change after printing.
      if (strDealCurrentStatusCode.equals("VA") || strDealCurrentStatusCode.equals("VC") || strDealCurrentStatusCode.equals("C4")){
          params.addParam("Audit Report checked: ", "_________________________    _____________");
          params.newLine();
          params.addParam(" ", "                   Signature                           Date");
          params.newLine();
          params.addBlankLine(3);
      }

      params.setTEXT("** DISCLAIMER **", 1);
      params.addBlankLine(1);
      // The interim disclaimer is left out when the report is final.
      if (interimOrFinal.indexOf("INTERIM") >= 0)
          params.setTEXT(" THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND IS NOT A PROOF OF PAYMENT", 1);
      params.addBlankLine(1);

      params.setTEXT(
      "Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Acme Finance cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Acme Finance representative about our account verification services.",
      1);
      params.newLine();
      params.addBlankLine(1);

      params.setTEXT("** END OF AUDIT REPORT **", 1);


      // This object is passed as the listener, so the outcome of the print comes back through
      // processResult.
      new DcmPrint(this, params);
  }

  /**
   * This method extracts the fields of the payments audit
   */
  void extractFields(){  //Extract the fields
      strValueDate = result.nextField();
      strDealNumber = result.nextField();
      strCustomerRef = result.nextField();
      strStatusCode = result.nextField();
      strStatusDescription = result.nextField();
      // The description field is read only to move past it; the text shown comes from a local
      // lookup by status code.
      strStatusDescription = ICMInterAccountTfrsSelection.sbConstantsAccess.getStatusDescription(strStatusCode);
      strFromBranchNumber = result.nextField();
      strFromAccountNumber = result.nextField();
      strFinanceCurrency = result.nextField();
      strFinanceAmount = result.nextField();
      strAccumulatedReleaseLevel = result.nextField();
      strUserCode = result.nextField();
      strTransactionReferenceNumber = result.nextField();
      String captureDateTime = result.nextField();
      // The combined value is split as eight date characters, one skipped separator character,
      // then the time. A value shorter than nine characters throws
      // StringIndexOutOfBoundsException.
      strCaptureDate = captureDateTime.substring(0, 8);
      strCaptureTime = captureDateTime.substring(9);
      strDealInstructionId = result.nextField();
      strToBranchNumber = result.nextField();
      strToAccountNumber = result.nextField();
      strPaymentAmount = result.nextField();
      strSpotCoverNo = result.nextField();
      strFecNo = result.nextField();
      strPaymentCurrency = result.nextField();
      strConversionRate = result.nextField();
      strFecFreeFormatInfo = result.nextField();
      result.nextField();// skip an unused field
      strOperid = result.nextField();
  }

  /**
   * Sends the new two-character status with the deal and the nine-character account. The
   * controller is told about the change only when the host reports no error.
   */
  void updateHostAfterPrinting(String status){
      Session.showStatusMsg("Processing request...");
      sbp = new SBParams();
      sbp.setMessageId("O ICM TRANSFER CHANGE STATUS");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("DEAL", SBUtils.formatString(strDealNumber, 0, 6));
      sbp.addParam("SBSA-ACCOUNT", SBUtils.formatString(strFromAccountNumber, 0, 9));
      sbp.addParam("STATUS", SBUtils.formatString(status, 0, 2));
      SBData data = IcmSession.getSBOrbClient().getData(sbp);
      Session.showStatusMsg("");
      if(!data.hasError()) {
        MessageBox.information(frame, "Deal audited successfully");
        auditController.changeStatus(status);
      } else
        SBException.showError(data.getError());
  }

  /**
   * Only results from a source whose class name contains printFrame are handled. A non-zero print
   * result cancels without a host update. A zero result maps VA to AA, VC to AC and C4 to CF; any
   * other status sends nothing and is reported as a reprint.
   */
  public void processResult(Object source, Object returns) {
      if(source.getClass().getName().indexOf("printFrame") > -1) {
        Integer printResult = (Integer)returns;
        if(printResult.intValue() != 0)
           MessageBox.information(frame, "Audit cancelled");
        else
        if(printResult.intValue() == 0) {
          if (strDealCurrentStatusCode.equals("VA"))
            updateHostAfterPrinting("AA");
          else if (strDealCurrentStatusCode.equals("VC"))
            updateHostAfterPrinting("AC");
          else if (strDealCurrentStatusCode.equals("C4"))
            updateHostAfterPrinting("CF");
          else
            MessageBox.information(frame, "Audit report reprinted");
        }
      }
  }

  /**
   * The report supplies no column overrides: the flag is false and the width and heading arrays
   * are null.
   */
  public boolean getOverrideBoolean(){
    return false;
  }
  public Integer[] getColumnWidths(){
    return null;
  }
  public String[]  getColumnHeadings(){
    return null;
  }


}
