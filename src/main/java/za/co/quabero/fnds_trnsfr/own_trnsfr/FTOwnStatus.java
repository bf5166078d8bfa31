/*
 * Shows the operator's own-transfer batch headers in a read-only grid and drives every batch step
 * from the selected row. Batch data lives in the owner. initializeScreen reloads the grid when the
 * owner's refresh or first-time flag is set, then repositions on the owner's remembered batch.
 * loadBatchDetails copies the current row back into the owner's header fields, which the modify,
 * delete, display, copy and release paths then use. Each host request that is actually sent, and
 * each audit callback, ends by setting the refresh flag and calling initializeScreen, so the grid
 * and buttons reflect the host's new state.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Own transfers : batch status screen. Lists the operator's own-transfer batches and runs every
 * batch step from the chosen row: create, modify, delete, display, verify, authorise change, copy,
 * release and the interim and final audits (or their reprints). The chosen row's header details
 * are written to the owner, where the other own-transfer screens read them.
 */
public class FTOwnStatus extends SBPanel implements ResultInfo {

  /**
   * Holds the refresh and first-time flags, the row counters and the selected batch's header
   * strings, which this screen both reads and writes.
   */
  private FTOwn owner;

  SBLabel lblOwnStatus = new SBLabel();
  SBDisplayGrid grcStatus = new SBDisplayGrid();
  /**
   * Client-side table that receives the host's batch list; its column names are the keys that
   * initializeScreen and loadBatchDetails read by.
   */
  SBTableDataSet tdsStatus = new SBTableDataSet();
  Column colBatchRef = new Column();
  Column colActionDate = new Column();
  Column colDescription = new Column();
  Column colTransactions = new Column();
  Column colBatchType = new Column();
  Column colStatus = new Column();
  Column colStatusDesc = new Column();
  SBButton btnSearch = new SBButton();
  SBButton btnCreate = new SBButton();
  SBButton btnModify = new SBButton();
  SBButton btnDelete = new SBButton();
  SBButton btnDisplay = new SBButton();
  SBButton btnVerify = new SBButton();
  SBButton btnAuthorise = new SBButton();
  SBButton btnCopy = new SBButton();
  SBButton btnRelease = new SBButton();
  SBButton btnAudit = new SBButton();
  SBButton btnHelp = new SBButton();

  public FTOwnStatus(FTOwn owner) {
    try {
      this.owner = owner;
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  //
  //======== Assign properties ========
  //
  public void jbInit() throws Exception {
    setLayout(new BorderLayout());
    lblOwnStatus.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblOwnStatus.setText("Own - Batch Status");

    // The same text is used as column name and caption, and the name is the lookup key in
    // getString. Renaming "Batch No", "Status" and the others here therefore breaks the reads
    // below. All seven columns are strings, including the action date and the transaction count.
    setColumn(colBatchRef, "Batch No", Variant.STRING, 10);
    setColumn(colActionDate, "Action Date", Variant.STRING, 8);
    setColumn(colDescription, "Description", Variant.STRING, 30);
    setColumn(colTransactions, "Transactions", Variant.STRING, 8);
    setColumn(colBatchType, "Batch Type", Variant.STRING, 1);
    setColumn(colStatus, "Status", Variant.STRING, 2);
    setColumn(colStatusDesc, "Status Description", Variant.STRING, 30);
    tdsStatus.setColumns(new Column[] {colBatchRef, colActionDate, colDescription, colTransactions,
                         colBatchType, colStatus, colStatusDesc});
    // Opened empty here; rows only arrive later through setSBData in retrieveBatches.
    tdsStatus.open();
    grcStatus.setDataSet(tdsStatus);
    grcStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcStatus.setReadOnly(true);
    grcStatus.setSelectRow(true);
    grcStatus.setMultiSelect(false);
    grcStatus.setShowPopup(false);
    // Read-only, single-row selection. Each selection change reaches grcStatus_selectionChanged
    // through the adapter and reloads the owner's header fields from the highlighted row.
    grcStatus.addSelectionListener(new FTOwnStatus_grcStatus_selectionAdapter(this));

    btnSearch.setText("Refresh");
    btnSearch.addActionListener(new FTOwnStatus_btnSearch_actionAdapter(this));
    btnCreate.setText("Create");
    btnCreate.addActionListener(new FTOwnStatus_btnCreate_actionAdapter(this));
    btnModify.setText("Modify");
    btnModify.addActionListener(new FTOwnStatus_btnModify_actionAdapter(this));
    btnDelete.setText("Delete");
    btnDelete.addActionListener(new FTOwnStatus_btnDelete_actionAdapter(this));
    btnDisplay.setText("Display");
    btnDisplay.addActionListener(new FTOwnStatus_btnDisplay_actionAdapter(this));
    btnVerify.setText("Verify");
    btnVerify.addActionListener(new FTOwnStatus_btnVerify_actionAdapter(this));
    btnAuthorise.setText("Auth Change");
    btnAuthorise.addActionListener(new FTOwnStatus_btnAuthorise_actionAdapter(this));
    btnCopy.setText("Copy");
    btnCopy.addActionListener(new FTOwnStatus_btnCopy_actionAdapter(this));
    btnRelease.setText("Release");
    btnRelease.addActionListener(new FTOwnStatus_btnRelease_actionAdapter(this));
    btnAudit.setText("Audit");
    btnAudit.addActionListener(new FTOwnStatus_btnAudit_actionAdapter(this));
    btnHelp.setText("Help");
    btnHelp.addActionListener(new FTOwnStatus_btnHelp_actionAdapter(this));

    JPanel TopPanel = new JPanel();
    TopPanel.add(lblOwnStatus);
    this.add(TopPanel, "North");
    JPanel gridPanel = new JPanel(new BorderLayout());
    gridPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
    gridPanel.add(grcStatus, BorderLayout.CENTER);
    this.add(gridPanel, BorderLayout.CENTER);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
    buttonPanel.add(Box.createHorizontalGlue());
    SBButton[] buttons = {btnSearch, btnCreate, btnModify, btnDelete, btnDisplay, btnVerify,
                          btnAuthorise, btnCopy, btnRelease, btnAudit, btnHelp};
    // Every button, Help included, is followed by a 4-pixel gap; the glue added before them pushes
    // the row to the right edge.
    for (int i = 0; i < buttons.length; i++) {
      buttonPanel.add(buttons[i]);
      buttonPanel.add(Box.createRigidArea(new Dimension(4, 0)));
    }
    this.add(buttonPanel, BorderLayout.PAGE_END);
  }

  void setColumn(Column column, String name, int type, int width) {
    column.setColumnName(name);
    column.setCaption(name);
    column.setDataType(type);
    column.setWidth(width);
  }

  /**
   * Called by the owner on every showing: reloads the batches unless the screen shown before said
   * nothing changed, then puts the cursor back on the owner's current batch.
   */
  public void initializeScreen() {
    // The first showing always loads. retrieveBatches resets currentRow to 0, so after a reload
    // the cursor lands on row 0 unless the search below finds the remembered batch.
    if (owner.refreshBatches || owner.first) {
      retrieveBatches();
      owner.first = false;
    }
    owner.refreshBatches = true; // the next showing reloads unless a screen says nothing changed
    try {
      DataRow row = new DataRow(tdsStatus);
      // The loop has no break, so if the same batch number appeared twice the last match would
      // win. With no match, currentRow keeps its earlier value.
      for (int i = 0; i < tdsStatus.rowCount(); i++) {
        tdsStatus.getDataRow(i, row);
        if (row.getString("Batch No").trim().equals(owner.strTransferRef.trim())) {
          owner.currentRow = i;
        }
      }
      // Guards a remembered row past the end of a shorter list, e.g. row 5 with only 3 rows
      // loaded; the cursor is then left where it is. On an empty list, 0 < 0 fails and nothing
      // moves.
      if (owner.currentRow < tdsStatus.rowCount()) {
        tdsStatus.goToRow(owner.currentRow);
      }
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
    }
    loadBatchDetails();
  }

  /**
   * Lists the operator's own-transfer batch headers (FUNCTION "L" of the own account maintenance
   * message).
   */
  void retrieveBatches() {
    Session.showStatusMsg("Retrieving batches...");
    SBParams sbp = new SBParams();
    sbp.setMessageId("N OWN ACCOUNT MAINTENANCE");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    // The list request sends a reference of ten zeros instead of a batch number; the same message
    // with a real reference is used by batchFunction.
    sbp.addParam("REFRENCE-NO", SBUtils.formatString("0000000000", 1, 10));
    sbp.addParam("FUNCTION", SBUtils.formatString("L", 0, 15));
    SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
    try {
      // Old rows are removed before the error check, so a failed request leaves the grid empty
      // rather than showing the previous list.
      tdsStatus.deleteAllRows();
      if (data.hasError()) {
        SBException.showError(data.getError());
      }
      else {
        tdsStatus.setSBData(data, true);
      }
    }
    catch (DataSetException ex) {
      SBException.showError(ex);
    }
    // These are set even after an error: an empty grid gives statusRows 0 and existingBatches
    // false, and currentRow always restarts at 0.
    owner.statusRows = tdsStatus.rowCount();
    owner.existingBatches = owner.statusRows > 0;
    owner.currentRow = 0;
    Session.showStatusMsg(" ");
  }

  /**
   * Copies the current row's header into the owner and offers only the steps its status allows.
   */
  void loadBatchDetails() {
    // The enabled set depends only on whether any row exists; Refresh, Create and Help are never
    // touched here. With no rows, the owner's header fields keep whatever the last selected batch
    // left in them.
    boolean hasRows = tdsStatus.rowCount() > 0;
    if (hasRows) {
      // The cursor's row index is stored so a later initializeScreen without a reload or a
      // batch-number match returns to this row.
      owner.currentRow = tdsStatus.getRow();
      owner.strTransferRef = tdsStatus.getString("Batch No").trim();
      owner.strActionDate = tdsStatus.getString("Action Date").trim();
      owner.strTransferDesc = tdsStatus.getString("Description").trim();
      owner.strNoTransactions = tdsStatus.getString("Transactions").trim();
      owner.strBatchType = tdsStatus.getString("Batch Type").trim();
      owner.strBatchStatus = tdsStatus.getString("Status").trim();
    }
    SBButton[] needRow = {btnModify, btnDelete, btnDisplay, btnVerify, btnAuthorise, btnCopy,
                          btnRelease, btnAudit};
    for (int i = 0; i < needRow.length; i++) {
      needRow[i].setEnabled(hasRows);
    }
  }

  void grcStatus_selectionChanged(MatrixSelectionEvent e) {
    loadBatchDetails();
  }

  void btnSearch_actionPerformed(ActionEvent e) {
    owner.refreshBatches = true;
    initializeScreen();
  }

  void btnCreate_actionPerformed(ActionEvent e) {
    owner.setOptionSelected(FTOwn.OPTION_VIEW);
    // Counts one more row ahead of the create screen; the grid itself is not reloaded here.
    owner.statusRows++;
    owner.showFTOwnCreate();
  }

  void btnModify_actionPerformed(ActionEvent e) {
    // The current row is re-read first so the owner's header fields match the highlighted batch
    // when the next screen opens.
    loadBatchDetails();
    owner.showFTOwnModify();
  }

  void btnDelete_actionPerformed(ActionEvent e) {
    loadBatchDetails();
    owner.showFTOwnDelete();
  }

  void btnDisplay_actionPerformed(ActionEvent e) {
    loadBatchDetails();
    owner.showFTOwnDisplay();
  }

  void btnVerify_actionPerformed(ActionEvent e) {
    DlgFTOwnVerify dlg = new DlgFTOwnVerify(owner.getParentFrame(), "Verify", true,
                                            DlgFTOwnVerify.CHOICE_SELECTED);
    dlg.setVisible(true);
    // Only a dialog result of 1 sends the verify request; any other result leaves the batch
    // untouched.
    if (dlg.getResult() == 1) {
      batchFunction("V", "", "");
    }
  }

  void btnAuthorise_actionPerformed(ActionEvent e) {
    DlgFTOwnAuthChange dlg = new DlgFTOwnAuthChange(owner.getParentFrame(), "Authorise Change",
                                                    true, DlgFTOwnAuthChange.CHOICE_SELECTED);
    dlg.setVisible(true);
    if (dlg.getResult() == 1) {
      batchFunction("C", "", "");
    }
  }

  void btnCopy_actionPerformed(ActionEvent e) {
    DlgFTOwnBatchCopy dlg = new DlgFTOwnBatchCopy(owner.getParentFrame(), "Copy", true);
    dlg.setTransferRef(owner.strTransferRef);
    dlg.setTransferDescr(owner.strTransferDesc);
    dlg.setActionDate(owner.strActionDate);
    dlg.setVisible(true);
    // The copy goes ahead only on result 11. It sends the description and action date as left in
    // the dialog, which was pre-filled from the selected batch.
    if (dlg.getResult() == 11) {
      batchFunction("P", dlg.getTransferDescr(), dlg.getActionDate());
    }
  }

  /**
   * Sends one header function for the current batch: "V" verify, "C" authorise change or "P" copy
   * (with the copy's description and action date). The host answers through the error channel.
   */
  void batchFunction(String function, String description, String actionDate) {
    SBParams sbp = new SBParams();
    sbp.setMessageId("N OWN ACCOUNT MAINTENANCE");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    // Same message as the list request, but with the selected batch's reference. Only copy fills
    // the description and action date; verify and authorise change send them as empty strings.
    sbp.addParam("REFRENCE-NO", SBUtils.formatString(owner.strTransferRef, 1, 10));
    sbp.addParam("FUNCTION", SBUtils.formatString(function, 0, 15));
    sbp.addParam("DESCRIPTION", SBUtils.formatString(description, 0, 30));
    sbp.addParam("ACTION-DATE", SBUtils.formatString(actionDate, 0, 8));
    SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
    if (data.hasError()) {
      String msg = data.getError();
      // Text accepted by isAppMsg has its first 7 characters, the length of "@MF GEN", cut off
      // before display. For example, "@MF GEN Batch verified" shows " Batch verified". Any other
      // error text goes to the standard error display.
      if (SBException.isAppMsg(msg)) {
        MessageBox.information(this, msg.substring("@MF GEN".length()));
      }
      else {
        SBException.showError(msg);
      }
    }
    // Reloads whether or not the host reported an error, so the grid always shows the list as
    // fetched after the request.
    owner.refreshBatches = true;
    initializeScreen();
  }

  /**
   * Confirms through the release dialog and releases the current batch.
   */
  void btnRelease_actionPerformed(ActionEvent e) {
    DlgFTOwnRelease dlgRelease = new DlgFTOwnRelease(owner.getParentFrame(), "Release", true);
    dlgRelease.doInfo(owner.strTransferRef);
    // Stops without a host call when the dialog reports no data for the batch or was not confirmed
    // with result 1.
    if (!dlgRelease.isDataAvailable() || dlgRelease.getResult() != 1) {
      return;
    }
    SBParams params = new SBParams();
    params.setMessageId("N RELEASE BATCH FOR OWN ACCOUNTS");
    params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    params.addParam("INTERNAL-REF", SBUtils.formatString(owner.strTransferRef, 1, 10));
    // The selected ISN is sent as ten zeros and the status pair as "LOCK"/"LO"; of the request
    // values, only the internal reference comes from the selected row.
    params.addParam("SELECTED-ISN", SBUtils.formatString("0000000000", 1, 10));
    params.addParam("SUB-SYSTEM", SBUtils.formatString("OWN ", 0, 4));
    params.addParam("STATUS-DESC", SBUtils.formatString("LOCK", 0, 30));
    params.addParam("STATUS-C", SBUtils.formatString("LO", 0, 2));
    params.addParam("DO-MSG-RTN", SBUtils.formatString("N", 0, 1));
    params.addParam("LOG-ID", SBUtils.formatString("PCBANK", 1, 8));
    SBData status = BebSession.getSBOrbClient(params).getData(params);
    // Errors are shown the same way as in batchFunction, and the grid is reloaded either way.
    if (status.hasError()) {
      String strHost = status.getError();
      if (SBException.isAppMsg(strHost)) {
        MessageBox.information(this, strHost.substring("@MF GEN".length()));
      }
      else {
        SBException.showError(strHost);
      }
    }
    owner.refreshBatches = true;
    initializeScreen();
  }

  /**
   * A released batch ("RE") gets its final audit, a batch whose final ("FA") or interim ("IA")
   * audit is done gets the reprint, any other batch its interim audit.
   */
  void btnAudit_actionPerformed(ActionEvent e) {
    // The status is the owner's copy from the last loadBatchDetails. Matches are exact and
    // case-sensitive, and any status not listed, including an empty one, falls through to the
    // interim audit.
    String status = owner.strBatchStatus;
    if (status.equals("RE")) {
      // Only the final and interim audits are given this screen, whose processResult reloads the
      // grid; the reprints get no reference to it.
      new FTOwnFinalAudit(owner.strTransferRef, this, owner.strBatchType);
    }
    else if (status.equals("FA")) {
      new FTOwnFinalAuditReprint(owner.strTransferRef, owner.strBatchType);
    }
    else if (status.equals("IA")) {
      new FTOwnInterimAuditReprint(owner.strTransferRef);
    }
    else {
      new FTOwnInterimAudit(owner.strTransferRef, this);
    }
  }

  /**
   * Called back by the audit reports after a successful print and status update.
   */
  public void processResult(Object source, Object resultCode) {
    // Both arguments are ignored; any callback reloads the list and puts the cursor back on the
    // remembered batch.
    owner.refreshBatches = true;
    initializeScreen();
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "ot_selection.html");
  }
}
