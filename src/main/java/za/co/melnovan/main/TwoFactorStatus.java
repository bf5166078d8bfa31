/*
 * Lists every operator's password and token reset request in a read-only grid and moves each
 * request through its steps by sending action codes to the host. getTwoFactorDetails fills
 * tdsTwoFactor from the host. A grid selection copies the chosen row into the sel* fields, and
 * enableButtons then turns on only the actions that the row's request status allows. The button
 * handlers set selActionCode and call maintainTwoFactor, which posts the request and reads the
 * host's reply, and can chain straight into the next step once the user agrees. All handlers share
 * the sel* fields, so those fields hold whatever the last selection, dialog or host reply put
 * there.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;

/**
 * Title:        TwoFactorStatus
 * Description:  Lists the operators' password and token statuses and lets you request a password
 *               or token reset (Modify), then Audit, Verify, Release or Cancel the request, and
 *               view its history. Built like SequenceResetStatus.
 */
public class TwoFactorStatus extends SBPanel {

  /**
   * Each of the five access buttons gets an AccessToken in jbInit and starts disabled. History,
   * Search and Help are plain buttons that no code here ever disables.
   */
  SBAccessButton btnModify = new SBAccessButton();
  SBAccessButton btnAudit = new SBAccessButton();
  SBAccessButton btnVerify = new SBAccessButton();
  SBAccessButton btnRelease = new SBAccessButton();
  SBAccessButton btnCancel = new SBAccessButton();
  SBButton btnHistory = new SBButton();
  SBButton btnTwoFactorSearch = new SBButton();
  SBButton btnTwoFactorHelp = new SBButton();
  SBLabel lblHeader = new SBLabel();

  // Grid columns, in the order the host sends each row
  static final String[] COLUMNS = {"Operator ID", "Operator Name", "Password Status Code", "Password Status",
      "Token Status Code", "Token Status", "Reset Type", "Reset Type Desc", "Request Status",
      "Request Status Code", "Request Date", "Audit Oper", "Audit Oper Name"};
  // Columns shown on the grid; the codes and audit details stay hidden
  static final boolean[] VISIBLE = {true, true, false, true, false, true, false, true, true,
      false, false, false, false};

  /**
   * These start as a single space and are overwritten by getSelectedRow on each selection. Between
   * selections they describe the last row picked, except where a dialog or a host reply has since
   * replaced a value.
   */
  String selOperID = " ";
  String selOperName = " ";
  String selPasswdStatusCode = " ";
  String selPasswdStatus = " ";
  String selTokenStatusCode = " ";
  String selTokenStatus = " ";
  String selResetType = " ";
  String selResetTypeDesc = " ";
  /**
   * Filled only by the reason dialog in btnModify and never read from the grid. Every later action
   * therefore sends the last reason captured in this panel, or a single space if Modify has not
   * yet completed.
   */
  String selResetReason = " ";
  String selReqStatus = " ";
  String selReqDate = " ";
  /**
   * A single space means no audit operator is known yet (see AuditRequest()).
   */
  String selAuditOper = " ";
  String selAuditOperName = " ";
  String selActionCode = " ";  //action code sent to the host: CP, AD, VE, RE or DE
  /**
   * Kept across History clicks so the date dialog reopens with the range chosen last; both start
   * as a single space.
   */
  String selFromDate = " ";
  String selToDate = " ";

  String sCustMsg = " ";
  String sNextStep = " ";
  /**
   * maintainTwoFactor treats a null or "X" flag as an error, "Y" as a question that may chain to
   * the next step, and any other value as information only.
   */
  String sNextAccess = " ";     //host - X, Y or N

  /**
   * The only non-zero value maintainTwoFactor returns. It is set when the host's access flag is
   * missing or "X".
   */
  static final int STATUS_ERROR = -1;

  /**
   * Holds the rows the grid shows. Its columns are built from COLUMNS in jbInit, and its contents
   * are replaced on every getTwoFactorDetails call.
   */
  SBTableDataSet tdsTwoFactor = new SBTableDataSet();
  SBDisplayGrid grcTwoFactor = new SBDisplayGrid();

//===========================================================================================
  public TwoFactorStatus() {
    // If jbInit throws, the stack trace is printed and the panel keeps only what was added before
    // the failure.
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

//===========================================================================================
  public void jbInit() throws Exception {
    // Wires the buttons and builds the dataset columns. It then loads the first data and lays out
    // the header, grid and button bar. The access buttons are disabled after the first load and
    // come on only through a row selection.
    setLayout(new BorderLayout());

    btnTwoFactorHelp.setText("Help");
    btnTwoFactorHelp.addActionListener(new TwoFactorStatus_btnTwoFactorHelp_actionAdapter(this));
    btnTwoFactorSearch.setText("Search");
    btnTwoFactorSearch.addActionListener(new TwoFactorStatus_btnTwoFactorSearch_actionAdapter(this));
    btnModify.setText("Reset Password / Token");
    btnModify.addActionListener(new TwoFactorStatus_btnModify_actionAdapter(this));
    btnModify.setAccessToken(new AccessToken("ADMNSELF2FAMADD"));
    btnAudit.setText("Audit");
    btnAudit.addActionListener(new TwoFactorStatus_btnAudit_actionAdapter(this));
    btnAudit.setAccessToken(new AccessToken("ADMNSELF2FAMAUD"));
    btnVerify.setText("Verify");
    btnVerify.addActionListener(new TwoFactorStatus_btnVerify_actionAdapter(this));
    btnVerify.setAccessToken(new AccessToken("ADMNSELF2FAMVER"));
    btnRelease.setText("Release");
    btnRelease.addActionListener(new TwoFactorStatus_btnRelease_actionAdapter(this));
    btnRelease.setAccessToken(new AccessToken("ADMNSELF2FAMREL"));
    btnCancel.setText("Cancel Request");
    btnCancel.addActionListener(new TwoFactorStatus_btnCancel_actionAdapter(this));
    btnCancel.setAccessToken(new AccessToken("ADMNSELF2FAMDEL"));
    btnHistory.setText("History");
    btnHistory.addActionListener(new TwoFactorStatus_btnHistory_actionAdapter(this));

    // COLUMNS and VISIBLE are read with the same index, so both arrays must keep the same length
    // and order. For example, index 2, "Password Status Code", has VISIBLE[2] false, so that
    // column is built but hidden. Every column is a string of width 20.
    Column[] columns = new Column[COLUMNS.length];
    for (int i = 0; i < COLUMNS.length; i++) {
      columns[i] = new Column();
      columns[i].setDataType(com.borland.dx.dataset.Variant.STRING);
      columns[i].setColumnName(COLUMNS[i]);
      columns[i].setCaption(COLUMNS[i]);
      columns[i].setWidth(20);
      if (!VISIBLE[i]) {
        // The column is hidden from the grid but stays in the dataset, so getSelectedRow can still
        // read the codes and audit details by name.
        columns[i].setVisible(0);
      }
    }
    tdsTwoFactor.setColumns(columns);

    // The grid allows one whole row at a time and no editing. getSelectedRow relies on this when
    // it takes only the first selected location.
    grcTwoFactor.setDataSet(tdsTwoFactor);
    grcTwoFactor.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcTwoFactor.setMultiSelect(false);
    grcTwoFactor.setSelectRow(true);
    grcTwoFactor.setReadOnly(true);
    // Each selection change reaches grcTwoFactor_selectionChanged through the adapter, which keeps
    // the sel* fields and the button states in step with the highlighted row.
    grcTwoFactor.addSelectionListener(new TwoFactorStatus_grcTwoFactor_selectionAdapter(this));
    grcTwoFactor.setSortOnHeaderClick(true);

    lblHeader.setHorizontalAlignment(SwingConstants.LEFT);
    lblHeader.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblHeader.setText("Password / Token Reset Requests");

    // The first load runs while the panel is being built. If the host reports an error, it is
    // shown and the grid starts without rows.
    getTwoFactorDetails();
    disableButtons();

    JPanel pnlHeader = new JPanel();
    pnlHeader.add(lblHeader);
    add(pnlHeader, BorderLayout.NORTH);
    add(grcTwoFactor, BorderLayout.CENTER);

    JPanel pnlButton = new JPanel();
    pnlButton.setBackground(Color.WHITE);
    pnlButton.setLayout(new BoxLayout(pnlButton, BoxLayout.LINE_AXIS));
    pnlButton.setBorder(BorderFactory.createEmptyBorder(15, 10, 10, 2));
    pnlButton.add(Box.createHorizontalGlue());
    // The glue added first pushes the buttons to the right edge. Each button, the last one
    // included, is followed by a 10-pixel gap.
    SBButton[] buttons = {btnModify, btnAudit, btnVerify, btnRelease, btnCancel, btnHistory, btnTwoFactorSearch, btnTwoFactorHelp};
    for (int i = 0; i < buttons.length; i++) {
      pnlButton.add(buttons[i]);
      pnlButton.add(Box.createRigidArea(new java.awt.Dimension(10, 0)));
    }
    add(pnlButton, BorderLayout.PAGE_END);

    SbUiUtil.setAllComponentsToWhiteBg(this);
  }

//===========================================================================================
// Get the operators' password and token reset details from the Mainframe.
// Returns true if an error was reported.
//===========================================================================================
  boolean getTwoFactorDetails() {
    SBParams sbParams = new SBParams();
    // The status message is cleared only on the success path, so after a host error the
    // "Processing request..." text stays up.
    Session.showStatusMsg(" Processing request...");

    sbParams.setMessageId("N SELFSERV RETRIEVE 2FA RESET REQUESTS");
    sbParams.addParam("ADMIN-USER", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbParams.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    // The same signed-in user value goes into both ADMIN-USER and USER, and EOF is always sent as
    // "N".
    sbParams.addParam("USER",  SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbParams.addParam("EOF", SBUtils.formatString("N", 0, 1));

    SBData sbData = Session.getSBOrbClient(sbParams).getData(sbParams);

    // On a host error the dataset is not touched, so the grid keeps the rows from the previous
    // load.
    if (sbData.hasError()) {
      SBException.showError(sbData.getError());
      return true;
    }
    try {
      // The dataset is opened before setSBData loads the reply. A DataSetException here is shown,
      // but the method still returns false, because only a host error counts as failure.
      tdsTwoFactor.open();
      tdsTwoFactor.setSBData(sbData, true);
    } catch (DataSetException e) {
      SBException.showError(e);
    }
    Session.showStatusMsg("");
    return false;
  }

//===========================================================================================
  void btnTwoFactorHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("self_service_help/Pt_main.html");
  }

  void btnTwoFactorSearch_actionPerformed(ActionEvent e) {
    // The search dialog opens over the parent frame and works directly on grcTwoFactor.
    new SBSearchGrid(getParentFrame(), grcTwoFactor).setVisible(true);
  }

//===========================================================================================
// Modify: pick the reset type, then the reason, and capture the reset request
//===========================================================================================
  void btnModify_actionPerformed(ActionEvent e) {
    // Refreshes the sel* fields from the current selection first, because both dialogs below are
    // seeded with the operator and status values.
    getSelectedRow();
    DlgTwoFactorResetType dlgType = new DlgTwoFactorResetType(getParentFrame(), "Reset Type", true,
        selOperID, selOperName, selPasswdStatusCode, selTokenStatusCode, selPasswdStatus, selTokenStatus, "2FA");
    dlgType.setVisible(true);
    // Any result other than 1 ends the handler without contacting the host. selResetType then
    // keeps the value copied from the row.
    if (dlgType.getResult() != 1) {
      return;
    }
    // The chosen reset type replaces the value copied from the row. Its "Reset Description" column
    // becomes the description passed to the reason dialog.
    selResetType = dlgType.getData();
    selResetTypeDesc = dlgType.getDataColumn("Reset Description");
    DlgTwoFactorResetReason dlgReason = new DlgTwoFactorResetReason(getParentFrame(), "Reset Reason", true,
        selOperID, selOperName, selPasswdStatus, selTokenStatus, selResetType, selResetTypeDesc, "2FA");
    dlgReason.setVisible(true);
    if (dlgReason.getResult() != 1) {
      return;
    }
    selResetReason = dlgReason.getData();
    // "CP" asks the host to capture the request. In enableButtons, a row whose request status is
    // "CP" enables Audit, Cancel and Modify.
    selActionCode = "CP";
    maintainTwoFactor();
  }

//===========================================================================================
  void btnAudit_actionPerformed(ActionEvent e) {
    // Audit copies the row first, so AuditRequest works on the selected request. When the host
    // chains an audit, maintainTwoFactor calls AuditRequest directly with values from the reply
    // instead.
    getSelectedRow();
    AuditRequest();
  }

  void AuditRequest() {
    // Example: the default single space trims to "", length 0, so the current operator ID and
    // today's system date are filled in. An ID of two or more characters, from the row or from the
    // host, is kept as it is.
    if (selAuditOper.trim().length() < 2) {
      try {
        selReqDate = SBSystemDateTime.getSystemsDate();
      } catch (Exception e) {
        SBException.showError(e);
        // If the system date cannot be read, the error is shown and no audit report is created, so
        // no "AD" action is sent.
        return;
      }
      // Only selAuditOper is filled in here; selAuditOperName keeps whatever value it held before.
      selAuditOper = SBUser.getOperID();
    }
    // The audit report calls back processResult() once it has printed.
    new TwoFactorAudit(selOperID, selOperName, selPasswdStatus, selTokenStatus, selResetTypeDesc,
        selReqDate, selAuditOper, selAuditOperName, this);
  }

  void btnVerify_actionPerformed(ActionEvent e) {
    // Verify and Release do not call getSelectedRow, so they send the sel* values already held.
    // Those come from the last selection, or from a host reply when the handler is reached through
    // maintainTwoFactor's chaining.
    selActionCode = "VE";
    maintainTwoFactor();
  }

  void btnRelease_actionPerformed(ActionEvent e) {
    // Works like Verify, but sends action code "RE".
    selActionCode = "RE";
    maintainTwoFactor();
  }

  void btnCancel_actionPerformed(ActionEvent e) {
    getSelectedRow();
    selActionCode = "DE";
    // The action code is set before the question and stays "DE" if the user answers No, in which
    // case the host is not contacted.
    if (MessageBox.confirmYN(this, "Are you sure you want to cancel this reset request?")) {
      maintainTwoFactor();
    }
  }

  void btnHistory_actionPerformed(ActionEvent e) {
    // The dialog starts with the range chosen last time. If it returns no data, the stored range
    // and the selection are left unchanged.
    DlgSelfServiceDates dates = new DlgSelfServiceDates(getParentFrame(), "Password / Token Reset History Dates Selection",
        true, selFromDate, selToDate);
    dates.setVisible(true);
    if (dates.isDataAvailable()) {
      selFromDate = dates.getFromDate();
      selToDate = dates.getToDate();
      // The row is copied only after the dates are chosen. TwoFactorHistory then receives the
      // selected operator, the range and this panel.
      getSelectedRow();
      new TwoFactorHistory(selOperID, selOperName, selFromDate, selToDate, this);
    }
  }

//===========================================================================================
// Send the selected action for the reset request to the Mainframe; the host answers through the
// error frame with its message, the access flag and the next step, as for sequence resets.
//===========================================================================================
  int maintainTwoFactor() {
    // Stays 0 for success and for every reply except one whose access flag is missing or "X".
    int sbResult = 0;
    // Set only when the user accepts a "Y" question. The grid reload at the end is then skipped,
    // because Verify and Release call this method again, and an audit does so through
    // processResult.
    boolean bSendMsg = false;

    SBParams sbParams = new SBParams();
    sbParams.setMessageId("N SELFSERV 2FA RESET MAINTANCE");
    sbParams.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbParams.addParam("ADMIN-OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbParams.addParam("USER-C",  SBUtils.formatString(SBUser.getUser(), 0, 5));
    // selResetType and selResetReason are sent with every action, not only with "CP".
    sbParams.addParam("ACTION-CODE", SBUtils.formatString(selActionCode, 0, 2));
    sbParams.addParam("OPER-ID", SBUtils.formatString(selOperID, 1, 5));
    sbParams.addParam("RESET-TYPE", SBUtils.formatString(selResetType, 0, 1));
    sbParams.addParam("RESET-REASON", SBUtils.formatString(selResetReason, 0, 30));

    SBData sbData = Session.getSBOrbClient(sbParams).getData(sbParams);

    // hasError is also true for the host's questions and notices. A reply without an error frame
    // counts as plain success and only reloads the grid.
    if (sbData.hasError()) {
      sCustMsg = sbData.getError();
      // Example: "@MF GENRequest audited" becomes "Request audited". A message without the prefix
      // is shown unchanged.
      if (sCustMsg.startsWith("@MF GEN")) {
        sCustMsg = sCustMsg.substring("@MF GEN".length());
      }
      sNextAccess = sbData.nextField();
      // The null test runs first, so a reply that has run out of fields is treated as an error
      // instead of failing on equalsIgnoreCase.
      if (sNextAccess == null || sNextAccess.equalsIgnoreCase("X")) {
        SBException.showError(sCustMsg);
        sbResult = STATUS_ERROR;
      } else {
        // The next step is read before the flag is checked for "Y", so it is consumed for every
        // flag other than "X".
        sNextStep = sbData.nextField();
        if (sNextAccess.equalsIgnoreCase("Y")) {
          // The host's message is shown as a yes/no question. Answering No skips the next step,
          // and the grid reloads below.
          bSendMsg = MessageBox.confirmYN(this, sCustMsg);
          if (bSendMsg) {
            // For "AUD" the host next sends the audit operator, its name and the request date, in
            // that order. AuditRequest keeps that operator when it is at least two characters
            // long.
            if (sNextStep.equalsIgnoreCase("AUD")) {
              selAuditOper = sbData.nextField();
              selAuditOperName = sbData.nextField();
              selReqDate = sbData.nextField();
              AuditRequest();
            }
            if (sNextStep.equalsIgnoreCase("VER")) {
              // Passing null is enough because the Verify and Release handlers never read the
              // event.
              btnVerify_actionPerformed(null);
            }
            if (sNextStep.equalsIgnoreCase("REL")) {
              btnRelease_actionPerformed(null);
            }
          }
        } else {
          // A flag other than "X" or "Y" is only shown as information, and the grid then reloads.
          MessageBox.information(this, sCustMsg);
        }
      }
    }
    // The reload also runs after an "X" error and when the host returned no error frame at all.
    if (!bSendMsg) {
      getTwoFactorDetails();
    }
    return sbResult;
  }

//===========================================================================================
// Called back by TwoFactorAudit once the audit report has printed: sends the audit action.
//===========================================================================================
  public void processResult(Object source, Object btnPressed) {
    // The cast expects TwoFactorAudit to pass an Integer. Only 0 sends "AD"; any other value
    // leaves the request unchanged and does not reload the grid.
    if (((Integer) btnPressed).intValue() == 0) {
      selActionCode = "AD";
      maintainTwoFactor();
    }
  }

//===========================================================================================
  void grcTwoFactor_selectionChanged(MatrixSelectionEvent e) {
    // An event with no selected rows changes nothing, so the sel* fields and the buttons keep
    // describing the last row.
    if (!grcTwoFactor.getSelectedRows().isEmpty()) {
      getSelectedRow();
    }
  }

  private void getSelectedRow() {
    // Only the first selected location is used. With no selection, the sel* fields and the buttons
    // stay as they were.
    MatrixLocation[] mls = grcTwoFactor.getSelection().getAll();
    if (mls.length == 0) {
      return;
    }
    try {
      // A DataRow built from the dataset's columns receives a copy of the selected row, so values
      // can be read by column name, hidden ones included.
      DataRow row = new DataRow(tdsTwoFactor);
      tdsTwoFactor.getDataRow(mls[0].row, row);
      selOperID = row.getString("Operator ID");
      selOperName = row.getString("Operator Name");
      selPasswdStatusCode = row.getString("Password Status Code");
      selPasswdStatus = row.getString("Password Status");
      selTokenStatusCode = row.getString("Token Status Code");
      selTokenStatus = row.getString("Token Status");
      selResetType = row.getString("Reset Type");
      selResetTypeDesc = row.getString("Reset Type Desc");
      // selReqStatus takes the hidden status code, not the visible "Request Status" text, because
      // enableButtons compares it against codes such as "CP".
      selReqStatus = row.getString("Request Status Code");
      selReqDate = row.getString("Request Date");
      selAuditOper = row.getString("Audit Oper");
      selAuditOperName = row.getString("Audit Oper Name");
      // The buttons are re-evaluated only after every field is copied. A DataSetException on any
      // read shows the error and leaves the buttons as they were, with some fields possibly
      // already updated.
      enableButtons();
    } catch (DataSetException e) {
      SBException.showError(e);
    }
  }

  /**
   * Turns off only the five access buttons; History, Search and Help are not touched here.
   */
  private void disableButtons() {
    btnModify.setEnabled(false);
    btnAudit.setEnabled(false);
    btnVerify.setEnabled(false);
    btnRelease.setEnabled(false);
    btnCancel.setEnabled(false);
  }

  // Same rules as SequenceResetStatus.enableButtons()
  private void enableButtons() {
    // All buttons start off. Status "CP" then enables Audit, Cancel and Modify; "AD" enables
    // Verify and Cancel; "VE" enables Release and Cancel; "RE" enables none. Any other code, a
    // blank one included, enables only Modify.
    disableButtons();
    btnAudit.setEnabled(selReqStatus.equalsIgnoreCase("CP"));
    btnVerify.setEnabled(selReqStatus.equalsIgnoreCase("AD"));
    btnRelease.setEnabled(selReqStatus.equalsIgnoreCase("VE"));
    btnCancel.setEnabled(selReqStatus.equalsIgnoreCase("CP") || selReqStatus.equalsIgnoreCase("AD")
        || selReqStatus.equalsIgnoreCase("VE"));
    btnModify.setEnabled(!selReqStatus.equalsIgnoreCase("RE") && !selReqStatus.equalsIgnoreCase("AD")
        && !selReqStatus.equalsIgnoreCase("VE"));
  }
}
