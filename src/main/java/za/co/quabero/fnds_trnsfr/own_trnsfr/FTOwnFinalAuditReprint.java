/*
 * Reprints the final audit report for a batch of own-account transfers, using data fetched again
 * from the back end. The constructor sets up the grid columns and calls doFetchAndPrintFinal. That
 * method makes a header request and a transaction request under separate message ids, stores the
 * header fields, loads the rows into the table dataset and calls printReport. printReport builds
 * the same layout as the first print under a reprint title and passes it to DcmPrint.
 * processResult is empty, so no status update follows a reprint.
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

public class FTOwnFinalAuditReprint extends PrintPanelTemplate implements ResultInfo, SBConstants {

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
  private String strHeaderStatus;
  private String strHeaderStatusDesc;
  private String strBatchDesc;
  private String strContraAccount;
  private String strActionDate;
  private String strOperatorID;
  private String strLogTime;

  /**
   * Only "C" is tested: it labels the contra account "From Account no", and any other value gives
   * "To Account no".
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

  /**
   * Unlike FTOwnFinalAudit, there is no owner screen here. CrDr and the grid columns are set
   * before the fetch because it prints at once. Exceptions are only printed to the stack trace,
   * and one thrown by init skips the fetch.
   */
  public FTOwnFinalAuditReprint(String strInternalRef, String crDr) {

    try {
      CrDr = crDr;
      init();
      this.strInternalRef = strInternalRef;
      doFetchAndPrintFinal();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Six columns, which printReport refers to by index 0 to 5. The amount mask shows 1234.5 as
   * 1,234.50, and the branch mask pads 42 to 000042.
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
   * Both requests carry the same user, operator and batch reference parameters and no EOF flag.
   * The transaction request is sent only after the header request succeeds, and printing needs
   * both. A failed call or a DataSetException while loading is shown with SBException.showError,
   * and nothing is printed.
   */
  void doFetchAndPrintFinal() {
    SBParams params = new SBParams();
    params.setMessageId("N OWN FINAL AUDIT REPRINT HEADER");
    params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    params.addParam("INTERNAL-REF", SBUtils.formatString(strInternalRef, 1, 10));
    SBData data = BebSession.getSBOrbClient(params).getData(params);
    if (!data.hasError()) {
      try {
        // Fifteen header fields are read by position. Their order differs from the FTOwnFinalAudit
        // header: the contra account comes before the counts, and rejected debits come before
        // rejected credits.
        strCustomerNo = data.nextField();
        strUserName   = data.nextField();
        strBatchDesc  = data.nextField();
        strOperatorID = data.nextField();
        strActionDate = data.nextField();
        strHeaderStatus = data.nextField();
        strHeaderStatusDesc = data.nextField();
        strContraAccount = data.nextField();
        strCreditsProcessed = data.nextField();
        strDebitsProcessed = data.nextField();
        strDebitsRejected = data.nextField();
        strCreditsRejected = data.nextField();
        strTotalCredit = data.nextField();
        strTotalDebit = data.nextField();
        strLogTime = data.nextField();
        SBParams params1 = new SBParams();
        params1.setMessageId("N OWN FINAL AUDIT REPRINT TRANSACTIONS");
        params1.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params1.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params1.addParam("INTERNAL-REF", SBUtils.formatString(strInternalRef, 1, 10));
        SBData data1 = BebSession.getSBOrbClient(params1).getData(params1);
        // When the transaction call fails, nothing is printed and the error is shown.
        if (!data1.hasError()) {
          // The dataset is opened before the rows are loaded, and printReport prints from the grid
          // bound to it.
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
   * Unlike FTOwnFinalAudit.printReport, customer number and user name come from the header reply,
   * while user ID still comes from SBUser. The disclaimer lines here are not wrapped in startGroup
   * and endGroup. Any exception, including a null CrDr, is shown with SBException.showError.
   */
  public void printReport() {
    try {
      Integer[] integers = new Integer[grcFinalAudit.getModel().getColumnCount()];
      HtmlPrintParams params = new HtmlPrintParams();
      params.setOrientation(0);
      params.setTITLE("REPRINT CUSTOMER OWN TRANSFERS FINAL AUDIT REPORT");
      params.setCaptionDelim(":");
      params.startGroup();
      params.addParam("Customer No", strCustomerNo);
      params.addParam("User ID", SBUtils.formatString(SBUser.getUser(), 0, 8));
      params.addParam("User Name", strUserName);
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
      // The contra account is shown with the thirteen-digit mask under either caption.
      if (CrDr.equals("C")) {
        params.addParam("From Account no", SBUtils.displayStringMask(strContraAccount, "0000000000000"));
      } else {
        params.addParam("To Account no", SBUtils.displayStringMask(strContraAccount, "0000000000000"));
      }

      params.addBlankLine(1);
      params.setTEXT("** DISCLAIMER **", 1);
      params.addBlankLine(1);
      params.setTEXT("Make sure that you have entered the correct account number as we will pay to, or collect from, the account number you entered.  Banks do not check that the specified account number and account name match.  Accordingly, Contoso Financial cannot be held responsible for payments going to, or  collections being taken from, an incorrect account number should incorrect or fraudulent account details be entered.  If you would like more information, speak to your Contoso Financial representative about our account verification services.", 1);
      params.addBlankLine(1);
      params.setTEXT("** END OF REPORT **", 1);
      new DcmPrint(this, params);
    } catch (Exception e) {
      SBException.showError(e);
    }

  }

  /**
   * Empty, so a completed or cancelled reprint shows no status message and sends no status update.
   */
  public void processResult(Object source, Object resultCode) {
  }

}
