/*
 * Fetches a batch's own-account transfer audit data from the back end, prints it as the final
 * audit report, and records the audit once printing succeeds. The constructor builds the grid
 * columns and calls getFTOwnFinalAudit. That method makes a header call and a detail call, fills
 * the fields and the table dataset, and calls printReport. printReport lays out the header, grid,
 * totals and disclaimer and hands them to DcmPrint together with this panel. processResult handles
 * the print outcome: on code 0 it sends a status update and passes the outcome on to the owning
 * FTOwnStatus screen.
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
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * As a ResultInfo it exposes processResult, and printReport passes the panel itself to DcmPrint.
 */
public class FTOwnFinalAudit extends PrintPanelTemplate implements ResultInfo, SBConstants {

  //
  // variables to store data returned from header query
  //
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
   * Transfer direction flag from the caller. Only "C" is tested, and it selects the "From Account
   * no" caption in printReport; any other value gives "To Account no".
   */
  private String CrDr;

  // variables of grid
  private SBGridControl grcFinalAudit = new SBGridControl();
  private SBTableDataSet tdsFinalAudit = new SBTableDataSet();
  private Column colBatchTransNo = new Column();
  private Column colAccountNo = new Column();
  private Column colTransferCentre = new Column();
  private Column colAccountName = new Column();
  private Column colTransferAmount = new Column();
  private Column colTransStatusDesc = new Column();

  // Structure for messages
  SBParams sbp = new SBParams();
  /**
   * Receives the print outcome after a successful status update; it must be non-null by then,
   * because processResult calls it directly.
   */
  private FTOwnStatus owner;

  /**
   * CrDr and the grid are set up before the fetch because the fetch prints at once and printReport
   * reads both. strInternalRef must be assigned before the fetch sends it as INTERNAL-REF. Any
   * exception is only printed to the stack trace, and one thrown by init skips the fetch entirely.
   */
  public FTOwnFinalAudit(String strInternalRef, FTOwnStatus owner, String crDr) {

    try {
      CrDr = crDr;
      init();
      this.strInternalRef = strInternalRef;
      this.owner = owner;
      getFTOwnFinalAudit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Defines six columns, which printReport refers to by index 0 to 5. The masks pad numbers with
   * leading zeros, so branch 42 shows as 000042, and the amount mask shows 1234.5 as 1,234.50.
   */
  private void init() throws Exception {

    grcFinalAudit.setDataSet(tdsFinalAudit);
    grcFinalAudit.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcFinalAudit.setColumnHeaderHeight(20);

    colBatchTransNo.setDataType(4);
    colBatchTransNo.setColumnName("Transaction No");
    colBatchTransNo.setWidth(5);
    colBatchTransNo.setDisplayMask("00000");

    colAccountNo.setDataType(16);
    colAccountNo.setColumnName("Account No");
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
    colTransferAmount.setDisplayMask("#,###,###,###,##0.00");

    colTransStatusDesc.setDataType(16);
    colTransStatusDesc.setColumnName("Status");
    colTransStatusDesc.setWidth(30);

    tdsFinalAudit.setColumns(new Column[]{
                             colBatchTransNo, colAccountNo,
                             colTransferCentre, colAccountName,
                             colTransferAmount,
                             colTransStatusDesc});

  }

  /**
   * Both calls use the same message id and differ only in EOF: 'H' fetches the header fields and
   * 'N' the transaction rows. The detail call is made only after the header call succeeds, and the
   * report prints only when both succeed. Each failure is shown with SBException.showError and
   * ends the flow.
   */
  void getFTOwnFinalAudit() {
    sbp = new SBParams(); // Set up params for the header query
    sbp.setMessageId("N BATCH HEADER FINAL AUDIT PRINT FOR OWN ACCOUNTS");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("INTERNAL-REF", SBUtils.formatString(strInternalRef, 1, 10));
    sbp.addParam("TRANS-NO", SBUtils.formatString("00000", 1, 5));
    sbp.addParam("EOF", SBUtils.formatString("H", 0, 1));

    // Get the data for header part of the report
    SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
    if (!data.hasError()) {
      try {
        // Twenty-two fields are consumed by position in this fixed order, so adding or removing
        // one shifts every later value.
        strContra = data.nextField();
        strCustomerNo = data.nextField();
        strUserName   = data.nextField();

        strCreditsProcessed = data.nextField();
        strDebitsProcessed = data.nextField();

        strCreditsRejected = data.nextField();
        strDebitsRejected = data.nextField();

        strTotalCredit = data.nextField();
        strTotalDebit = data.nextField();

        strTotalError = data.nextField();
        strTotalErrorFree = data.nextField();
        strTotal = data.nextField();

        strAuditText = data.nextField();
        strHeaderStatus = data.nextField();
        strHeaderStatusDesc = data.nextField();
        strBatchDesc = data.nextField();
        strContraAccount = data.nextField();
        strOperatorID = data.nextField();
        strActionDate = data.nextField();
        strLogTID = data.nextField();
        strLogTime     = data.nextField();
        strLogActionDate = data.nextField();

        // Grid data call
        sbp = new SBParams(); // Set up params for the details query
        sbp.setMessageId("N BATCH HEADER FINAL AUDIT PRINT FOR OWN ACCOUNTS");
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbp.addParam("INTERNAL-REF", SBUtils.formatString(strInternalRef, 1, 10));
        sbp.addParam("TRANS-NO", SBUtils.formatString("00000", 1, 5));
        sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));

        // Get the dataset information
        SBData data1 = BebSession.getSBOrbClient(sbp).getData(sbp);
        // When the detail call fails, nothing is printed and the error is shown.
        if (!data1.hasError()) {
          // The dataset is opened before setSBData loads the rows, and the rows must be in place
          // before printReport, which prints from the grid bound to this dataset.
          tdsFinalAudit.open();
          tdsFinalAudit.setSBData(data1, true);
          printReport();
        } else {
          SBException.showError(data1.getError());
        }
      } catch (DataSetException e) {
        SBException.showError(e);
      }
    } else {
      SBException.showError(data.getError());
    }
  }

  /**
   * Customer number, user ID and user name come from SBUser rather than the header reply; release
   * time, action date, batch description and operator come from the reply. The six widths are
   * given in column order, and printColumns selects all six indexes. Any exception, including a
   * null CrDr, is shown with SBException.showError rather than thrown.
   */
  public void printReport() {
    try {
      Integer[] integers = new Integer[grcFinalAudit.getModel().getColumnCount()];
      HtmlPrintParams params = new HtmlPrintParams();
      params.setOrientation(0);
      params.setTITLE("CUSTOMER OWN TRANSFERS FINAL AUDIT REPORT");
      params.setCaptionDelim(":");
      params.startGroup();
      params.addParam("Customer No", SBUtils.formatString(SBUser.getCustomerID(), 0, 8));
      params.addParam("User ID", SBUtils.formatString(SBUser.getUser(), 0, 8));
      params.addParam("User Name", SBUtils.formatString(SBUser.getUserName(), 0, 8));
      params.addParam("Release Time", strLogTime);

      params.newLine();
      params.addParam("Action Date", strActionDate);
      params.addParam("Batch Description", strBatchDesc);
      params.addParam("Batch No", strInternalRef);
      params.addParam("Final Releasing Operator", strOperatorID);
      params.endGroup();
      params.addBlankLine(2);
      GridInfo info = new GridInfo(grcFinalAudit);
      info.addColWidth(5);
      info.addColWidth(13);
      info.addColWidth(6);
      info.addColWidth(20);
      info.addColWidth(15);
      info.addColWidth(20);

      info.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), new Integer(4), new Integer(5)});
      params.addGRID(info);

      params.addBlankLine(1);
      params.startGroup();
      params.addParam("Total debit records processed", strDebitsProcessed);
      params.addParam("Total credit records processed", strCreditsProcessed);
      params.newLine();
      params.addParam("Total debit records rejected", strDebitsRejected);
      params.addParam("Total credit records rejected", strCreditsRejected);
      params.newLine();
      params.addParam("Total debit amount", strTotalDebit);
      params.addParam("Total credit amount", strTotalCredit);
      params.newLine();
      params.endGroup();
      params.addBlankLine(1);
      // The same contra account is shown under either caption, with the thirteen-digit mask.
      if (CrDr.equals("C")) {
        params.addParam("From Account no", SBUtils.displayStringMask(strContraAccount, "0000000000000"));
      } else {
        params.addParam("To Account no", SBUtils.displayStringMask(strContraAccount, "0000000000000"));
      }

      params.addBlankLine(1);
      params.startGroup();
      params.setTEXT("** DISCLAIMER **", 1);
      params.addBlankLine(1);
      params.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Contoso Financial cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Contoso Financial representative about our account verification services.", 1);
      params.addBlankLine(1);
      params.setTEXT("** END OF REPORT **", 1);
      params.endGroup();
      new DcmPrint(this, params);
    } catch (Exception e) {
      SBException.showError(e);
    }

  }

  /**
   * Only prepares the status-update request in the shared sbp field and sends nothing.
   * processResult sends it, so this must run first there.
   */
  void updateBatchLogAfterPrinting() {
    // Set up params for the final audit status update
    sbp = new SBParams();
    sbp.setMessageId("N BATCH HEADER FINAL AUDIT STATUS UPDATE FOR OWN");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("INTERNAL-REF", SBUtils.formatString(strInternalRef, 1, 10));
  }

  /**
   * Does nothing when source or resultCode is null; resultCode must be an Integer or the cast
   * throws ClassCastException. Code 1 reports a cancelled print, and any other code except 0
   * clears the status line.
   */
  public void processResult(Object source, Object resultCode) {
    if ((null != source) && (null != resultCode)) {
      switch (((Integer) resultCode).intValue()) {
        case 0: {
          updateBatchLogAfterPrinting();
          // updateBatchLogAfterPrinting has just replaced sbp; without it, the detail query left
          // over from getFTOwnFinalAudit would be sent again.
          SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
          if (!data.hasError()) {
            Session.showStatusMsg("Final audit successful");

            // Call the processResult in the batchstatus screen
            owner.processResult(source, resultCode);
          } else {
            SBException.showError(data.getError());
          }
          break;
        }
        case 1:
          Session.showStatusMsg("Print Cancelled");
          break;
        default:
          Session.showStatusMsg(" ");
      }
    }
  }

}
