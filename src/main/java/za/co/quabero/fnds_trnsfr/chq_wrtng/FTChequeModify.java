/*
 * Provides the screen for editing a payment batch already on the server and its transactions. When
 * the panel is shown after setRefreshFlag, it reads the owner's selected batch header, asks the
 * server for the release level, loads the contra rows into the From grid and the transaction rows
 * into the To grid, each through an SBParams message sent via BebSession. Editing a payee name
 * records the transaction number in hSet, and editing the action date sets bHeaderChanged. OK
 * validates, then sends the header update and then each recorded transaction, and returns to the
 * owner's status screen. The grid's delete menu sends a delete message for each selected row
 * before removing the rows locally.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.objectspace.jgl.HashSet;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.event.DocumentEvent;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgFTPayRelease;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.lookups.SBDlgFTAccountLookup;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * Panel owned by an FTCheque screen. All working state lives in instance fields, and
 * this_componentShown resets it whenever the refresh flag has been set, so one instance is reused
 * for each batch the owner opens.
 */
public class FTChequeModify extends SBPanel {

  /**
   * Supplies the selected batch header and the parent frame, and receives showFTChequeStatus when
   * this panel hands control back.
   */
  private FTCheque owner;

  /**
   * sInternalRef is the batch reference taken from the header row and sent as INTERNAL-REF in
   * every message. sSubBatchNo is taken from the first From row after loading.
   */
  private String sInternalRef, sSubBatchNo;
  /**
   * Sub system code from the header row. It is compared with SUB_DATED and SUB_SDPS to choose the
   * message set, and it decides whether the action date is validated and sent.
   */
  private String sSubSystem;
  /**
   * Filled by getPOsAndOL from the second reply field. A value of "0" makes OK offer an immediate
   * release. It starts as "" so the equals check works before any load.
   */
  private String sReleaseLevel = "";

  /**
   * Message from the most recent failed validate call. OK shows it in a dialog; modifyTransactions
   * and colToPayeeName_changed write it into the row's Status column.
   */
  private String custMessage;
  /**
   * Server error text from the most recent failed maintainTransaction call. modifyTransactions
   * copies it into the Status column of the failing row.
   */
  private String transErrorMsg;
  /**
   * Filled from the first five fields of the sub batch list reply, then copied into the read-only
   * company fields in this_componentShown.
   */
  private String strCompanyCode, strCompanyName;
  private String strTaxCode, strClassOfEntry;
  private String strTestLiveInd;
  /**
   * sActionDate is the date as loaded and is the baseline for detecting header edits.
   * sDatedActionDate holds the execution date and time text the server returns when it asks for a
   * new action date; handleTransaction shows it to the user.
   */
  private String sActionDate, sDatedActionDate = new String();

  /**
   * Delete-row listener the To grid had before jbInit replaced it.
   */
  private ActionListener originalToActionListener;
  /**
   * Set by user edits and cleared after a successful send or a reload. When both are false, OK
   * makes no server call.
   */
  private boolean bHeaderChanged = false, bTransactionsChanged = false;
  /**
   * True while this class reads or writes To rows itself, so colToPayeeName_changed ignores
   * changes it did not come from the user.
   */
  private boolean bTransInit = false;
  /**
   * bMustRefresh is set after deletions so OK or Cancel asks the owner to reload. bSomeWorked
   * records that at least one transaction was accepted in the latest modifyTransactions run.
   */
  private boolean bMustRefresh = false, bSomeWorked = false;
  /**
   * bScreenRefresh is set by setRefreshFlag and consumed by the next componentShown. bDeleted lets
   * OK report success when deletions were the only change.
   */
  private boolean bScreenRefresh = false, bDeleted = false;

  /**
   * Values sent in the FUNCTION parameter: update and delete.
   */
  static final String MODIFY = "U";
  static final String DELETE = "D";

  /**
   * Result codes of the modify methods. CHANGE_ACTION_DATE (2) comes from maintainTransaction when
   * the reply carries an execution date or time, and makes handleTransaction resend.
   */
  static final int NO_DATA = 1, STATUS_ERROR = -1,
    SUCCESSFUL = 0, CHANGE_ACTION_DATE = 2;

  /**
   * The two sub system codes the header can carry, and the message ids for list and maintenance
   * requests under each.
   */
  private static final String SUB_DATED = "DATE",
    SUB_SDPS = "SDPS",
    MSG_TRANS_LIST_DATED = "N TRANSACTION LIST FOR A DATED BATCH",
    MSG_TRANS_LIST_SDPS = "N TRANSACTION LIST FOR A SDPS BATCH",
    MSG_BATCH_MODIFY_DATED = "N BATCH MAINTENANCE FOR DATED",
    MSG_BATCH_MODIFY_SDPS = "N BATCH MAINTENANCE FOR SDPS",
    MSG_TRANS_MODIFY_SDPS = "N TRANSACTION MAINTENANCE FOR SDPS",
    MSG_TRANS_MODIFY_DATED = "N TRANSACTION MAINTENANCE FOR DATED";

  /**
   * Transaction numbers, as grid text, of rows the user has edited. Because it is a set, a row
   * edited twice is sent once. Numbers are removed as their updates succeed, so failed ones stay
   * queued for the next OK.
   */
  HashSet hSet = new HashSet();
  /**
   * Row argument that makes grcFrom.getDataColumn read the row the cursor is on.
   */
  protected static final int CURRENT_ROW = -1;

  static final int isAlphaNumeric = 0,
    isNumeric = 1;

  SBXYLayout xylThis = new SBXYLayout();
  /**
   * Editable transaction grid with multi-select. Its popup delete is rerouted to
   * mitDeleteRow_actionPerformed.
   */
  SBModifyGrid grcTo = new SBModifyGrid();
  /**
   * Backs grcTo. Every lookup in this class uses the column names set in jbInit as string keys, so
   * renaming a column breaks those reads.
   */
  SBTableDataSet tdsPaymentTo = new SBTableDataSet();
  Column colToTxnNo = new Column(),
    colToAccountNo = new Column(),
    colToPayeeName = new Column(),
    colToAmount = new Column(),
    colToStatementRef = new Column(),
    colToStatus = new Column(),
    colToBranchNo = new Column(),
    colToBranchName = new Column(),
    colToEftSeq = new Column(),
    colToCDINo = new Column(),
    colToMethodOfPayment = new Column(),
    colToMaintenanceInd = new Column();

  /**
   * Read-only grid of the batch's contra rows. OK and release read the row the cursor is on.
   */
  SBDisplayGrid grcFrom = new SBDisplayGrid();
  SBTableDataSet tdsPaymentFrom = new SBTableDataSet();
  Column //GridControl columns
    colFromBranchNo = new Column(),
    colFromBranchName = new Column(),
    colFromAccountNo = new Column(),
    colFromAccountName = new Column(),
    colFromAmount = new Column(),
    colFromStatementRef = new Column(),
    colFromStatus = new Column(),
    colFromDescription = new Column(),
    colFromSubBatchNo = new Column(),
    colFromStatusCode = new Column(),
    colFromAccountType = new Column();
  SBLabel lblModify = new SBLabel();
  SBLabel lblTo = new SBLabel();
  SBLabel lblFrom = new SBLabel();
  SBGroupBox grbDetails = new SBGroupBox();
  SBXYLayout xyLayoutGrbDetails = new SBXYLayout();
  SBLabel lblActionDate = new SBLabel();
  SBLabel lblReference = new SBLabel();
  SBLabel lblDescription = new SBLabel();
  SBLabel lblTestLive = new SBLabel();

  SBFieldControl txfDescription = new SBFieldControl();
  SBFieldControl txfReference = new SBFieldControl();
  SBFieldControl txfTestLive = new SBFieldControl();
  SBGroupBox grbCompany = new SBGroupBox();
  SBXYLayout xylCompany = new SBXYLayout();
  SBLabel lblCompanyCode = new SBLabel();
  SBLabel lblCompanyName = new SBLabel();
  SBLabel lblTaxCode = new SBLabel();
  SBLabel lblClassEntry = new SBLabel();

  SBFieldControl txfCompanyCode = new SBFieldControl();
  SBFieldControl txfCompanyName = new SBFieldControl();
  SBFieldControl txfTaxCode = new SBFieldControl();
  SBFieldControl txfClassEntry = new SBFieldControl();
  SBButton btnCancel = new SBButton();
  SBButton btnOk = new SBButton();
  SBButton btnHelp = new SBButton();
  SBDlgFTAccountLookup dlgFTAccountLookup;
  SBButton btnSearch = new SBButton();
  /**
   * The only editable header field. Its document listener sets bHeaderChanged.
   */
  VerifyDateField txfActionDate = new VerifyDateField();
  /**
   * Hidden integer column of the To dataset, read by maintainTransaction under the name "Account
   * Type".
   */
  Column colAccountType = new Column();
  Column colFromMaintenance = new Column();

  /**
   * jbInit runs before owner is assigned. If it throws, the exception is only printed, and the
   * panel stays partly built with owner left null.
   */
  public FTChequeModify(FTCheque owner) {
    try {
      jbInit();
      this.owner = owner;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  public void jbInit() throws Exception {
    // Loading is driven by this listener: each time the panel becomes visible, this_componentShown
    // checks the refresh flag.
    addComponentListener(new FTChequeModify_this_componentAdapter(this));
    this.setEnabled(true);
    this.setForeground(new java.awt.Color(0, 0, 127));
    xylThis.setWidth(784);
    xylThis.setHeight(474);
    this.setLayout(xylThis);
    // With auto append and insert off, rows come only from the server loads, never from typing
    // past the last row.
    grcTo.setAutoAppend(false);
    grcTo.setAutoInsert(false);
    grcTo.setColumnHeaderHeight(20);
    grcTo.setFont(new java.awt.Font("Helvetica", 0, 12));
    grcTo.setShowPopup(true);
    grcTo.addSelectionListener(new FTChequeModify_grcTo_selectionAdapter(this));
    grcTo.setRowHeaderVisible(false);
    // Multi-select lets the delete handler work on several rows in one confirmation.
    grcTo.setMultiSelect(true);
    grcTo.removeAddRowMenuItem();
    // Deletion must reach the server before rows leave the grid, so the popup's delete action is
    // swapped for this panel's handler. The grid returns the listener it had before, which is kept
    // here.
    originalToActionListener = grcTo.replaceDeleteRowActionListener(new
      FTChequeModify_mitDeleteRow_actionAdapter(this));
    // Only transaction number, EFT sequence, payee name and amount are shown. The hidden columns
    // still travel in each row because the maintenance messages need them.
    colToTxnNo.setHidden(false);
    colToPayeeName.setHidden(false);
    colToAmount.setHidden(false);
    colToAccountNo.setHidden(true);
    colToStatementRef.setHidden(true);
    colToBranchNo.setHidden(true);
    colToBranchName.setHidden(true);
    colToEftSeq.setHidden(false);
    colToCDINo.setHidden(true);
    colToMethodOfPayment.setHidden(true);
    colToMaintenanceInd.setHidden(true);
    colAccountType.setHidden(true);
    colAccountType.setColumnName("Account Type");
    colAccountType.setDataType(Variant.INT);
    colAccountType.setWidth(1);
    // Kept as text and passed unchanged as SEQ-NO, so no number parsing is needed.
    colToEftSeq.setDataType(Variant.STRING);
    colToEftSeq.setColumnName("EFT Seq No");
    colToEftSeq.setCaption("EFT Seq No");
    colToEftSeq.setEditable(false);
    colToEftSeq.setWidth(10);
    colToAccountNo.setDataType(Variant.LONG);
    colToAccountNo.setColumnName("Account No");
    colToAccountNo.setCaption("Account No");
    colToAccountNo.setDisplayMask("0000000000000");
    colToAccountNo.setEditable(false);
    colToAccountNo.setWidth(15);
    // Payee Name is the only visible To column not made read-only, so its change listener is the
    // one path by which grid edits reach hSet.
    colToPayeeName.setDataType(Variant.STRING);
    colToPayeeName.setColumnName("Payee Name");
    colToPayeeName.setCaption("Payee Name");
    colToPayeeName.setWidth(30);
    colToPayeeName.addColumnChangeListener(new
      FTChequeModify_colToPayeeName_columnChangeAdapter(this));
    // Scale 2 keeps cents. The messages send the amount as text built from the mask
    // ############0.00 and then passed through SBUtils.removeDecimalPoint.
    colToAmount.setDataType(Variant.BIGDECIMAL);
    colToAmount.setColumnName("Amount");
    colToAmount.setCaption("Amount");
    colToAmount.setScale(2);
    colToAmount.setDisplayMask("#,###,###,###,##0.00");
    colToAmount.setEditable(false);
    colToAmount.setWidth(19);
    colToStatementRef.setDataType(Variant.STRING);
    colToStatementRef.setEditable(false);
    colToStatementRef.setColumnName("Statement Reference");
    colToStatementRef.setCaption("Statement Reference");
    colToStatementRef.setWidth(20);
    colToStatus.setDataType(Variant.STRING);
    colToStatus.setEditable(false);
    colToStatus.setColumnName("Status");
    colToStatus.setCaption("Status");
    colToStatus.setWidth(50);
    colToBranchNo.setDataType(Variant.INT);
    colToBranchNo.setColumnName("Branch No");
    colToBranchNo.setCaption("Branch No");
    colToBranchNo.setDisplayMask("000000");
    colToBranchNo.setEditable(false);
    colToBranchNo.setWidth(6);
    colToBranchName.setDataType(Variant.STRING);
    colToBranchName.setEditable(false);
    colToBranchName.setColumnName("Branch Name");
    colToBranchName.setCaption("Branch Name");
    colToBranchName.setWidth(20);
    colToTxnNo.setDataType(Variant.INT);
    colToTxnNo.setColumnName("Transaction No");
    colToTxnNo.setDisplayMask("00000");
    colToTxnNo.setCaption("Transaction No");
    colToTxnNo.setEditable(false);
    colToTxnNo.setWidth(5);
    colToCDINo.setColumnName("CDI No");
    colToCDINo.setCaption("CDI No");
    colToCDINo.setDataType(Variant.STRING);
    colToCDINo.setEditable(false);
    colToMaintenanceInd.setColumnName("Maintenance Indicator");
    colToMaintenanceInd.setDataType(Variant.STRING);
    colToMaintenanceInd.setEditable(false);
    colToMaintenanceInd.setWidth(1);
    colToMethodOfPayment.setDataType(Variant.STRING);
    colToMethodOfPayment.setEditable(false);
    colToMethodOfPayment.setColumnName("Method of Payment");
    colToMethodOfPayment.setCaption("Method of Payment");
    colToMethodOfPayment.setWidth(1);
    // From grid takes no edits at all: no auto edit, append or insert, and no in-place editing.
    grcFrom.setFont(new java.awt.Font("Helvetica", 0, 12));
    grcFrom.setAutoAppend(false);
    grcFrom.setAutoEdit(false);
    grcFrom.setAutoInsert(false);
    grcFrom.setColumnHeaderHeight(20);
    grcFrom.setEditInPlace(false);
    grcFrom.setSelectRow(true);
    // The 60-pixel From grid has no vertical scroll bar, which suits the small number of contra
    // rows expected.
    grcFrom.setShowVScroll(false);
    grcFrom.setShowPopup(false);
    colFromAccountType.setHidden(true);
    colFromStatusCode.setHidden(true);
    colFromMaintenance.setHidden(true);
    colFromSubBatchNo.setHidden(true);
    colFromBranchNo.setDataType(Variant.INT);
    colFromBranchNo.setColumnName("Branch No");
    colFromBranchNo.setCaption("Branch No");
    colFromBranchNo.setDisplayMask("000000");
    colFromBranchNo.setEditable(false);
    colFromBranchNo.setWidth(6);
    colFromBranchName.setDataType(Variant.STRING);
    colFromBranchName.setEditable(false);
    colFromBranchName.setColumnName("Branch Name");
    colFromBranchName.setCaption("Branch Name");
    colFromBranchName.setWidth(20);
    colFromAccountNo.setDataType(Variant.LONG);
    colFromAccountNo.setColumnName("Account No");
    colFromAccountNo.setCaption("Account No");
    colFromAccountNo.setDisplayMask("0000000000000");
    colFromAccountNo.setEditable(false);
    colFromAccountNo.setWidth(15);
    colFromAccountName.setDataType(Variant.STRING);
    colFromAccountName.setEditable(false);
    colFromAccountName.setColumnName("Account Name");
    colFromAccountName.setCaption("Account Name");
    colFromAccountName.setWidth(30);
    colFromStatus.setDataType(Variant.STRING);
    colFromStatus.setEditable(false);
    colFromStatus.setColumnName("Status");
    colFromStatus.setCaption("Status");
    colFromStatus.setWidth(30);
    colFromAmount.setDataType(Variant.BIGDECIMAL);
    colFromAmount.setColumnName("Amount");
    colFromAmount.setCaption("Amount");
    colFromAmount.setScale(2);
    colFromAmount.setDisplayMask("#,###,###,###,##0.00");
    colFromAmount.setEditable(false);
    colFromAmount.setWidth(20);
    colFromStatementRef.setDataType(Variant.STRING);
    colFromStatementRef.setColumnName("Statement Reference");
    colFromStatementRef.setCaption("Statement Reference");
    colFromStatementRef.setWidth(20);
    colFromDescription.setDataType(Variant.STRING);
    colFromDescription.setEditable(false);
    colFromDescription.setColumnName("Description");
    colFromDescription.setCaption("Description");
    colFromDescription.setWidth(20);
    colFromSubBatchNo.setDataType(Variant.INT);
    colFromSubBatchNo.setEditable(false);
    colFromSubBatchNo.setColumnName("Sub Batch No");
    colFromSubBatchNo.setCaption("Sub Batch No");
    colFromSubBatchNo.setWidth(3);
    colFromStatusCode.setDataType(Variant.STRING);
    colFromStatusCode.setEditable(false);
    colFromStatusCode.setColumnName("Status Code");
    colFromStatusCode.setCaption("Status Code");
    colFromStatusCode.setWidth(2);
    colFromAccountType.setColumnName("Account Type");
    colFromAccountType.setCaption("Account Type");
    colFromAccountType.setDataType(Variant.INT);
    colFromAccountType.setWidth(3);
    colFromAccountType.setDisplayMask("000");
    colFromAccountType.setEditable(false);
    this.add(grcFrom, new SBXYConstraints(9, 169, 767, 60));
    this.add(lblFrom, new SBXYConstraints(10, 147, 37, -1));
    lblModify.setFont(new java.awt.Font("Helvetica", 1, 14));
    lblModify.setText("Cheque Writing  - Modify");
    lblDescription.setText("Description");
    txfDescription.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfDescription.setBackground(Color.lightGray);
    txfDescription.setEditable(false);
    lblActionDate.setText("Action Date");
    // Mouse and focus listeners only put the date format hint in the status bar and clear it
    // again.
    txfActionDate.addMouseListener(new FTChequeModify_txfActionDate_mouseAdapter(this));
    txfActionDate.addFocusListener(new FTChequeModify_txfActionDate_focusAdapter(this));
    lblReference.setText("Reference");
    txfReference.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfReference.setBackground(Color.lightGray);
    txfReference.setEditable(false);
    lblTestLive.setText("Test/Live Indicator");
    txfTestLive.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfTestLive.setEditable(false);
    grbCompany.setLayout(xylCompany);
    grbCompany.setLabel("Company Code Details");
    lblCompanyCode.setText("Company Code");
    lblCompanyName.setText("Company Name");
    lblTaxCode.setText("Tax Code");
    lblClassEntry.setText("Class of Entry");
    txfCompanyCode.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfCompanyCode.setEditable(false);
    txfCompanyName.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfCompanyName.setEditable(false);
    txfTaxCode.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfTaxCode.setEditable(false);
    txfClassEntry.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfClassEntry.setEditable(false);
    grbDetails.setLayout(xyLayoutGrbDetails);
    grbDetails.setLabel("Payment Details");

    grbDetails.add(lblActionDate, new SBXYConstraints(10, 10, 65, 20));
    grbDetails.add(txfActionDate, new SBXYConstraints(80, 10, 70, 20));
    grbDetails.add(lblDescription, new SBXYConstraints(155, 10, 70, 20));
    grbDetails.add(txfDescription, new SBXYConstraints(225, 10, 210, 20));
    grbDetails.add(lblReference, new SBXYConstraints(443, 10, 60, 20));
    grbDetails.add(txfReference, new SBXYConstraints(505, 10, 88, 20));
    grbDetails.add(lblTestLive, new SBXYConstraints(598, 10, 105, 20));
    grbDetails.add(txfTestLive, new SBXYConstraints(708, 10, 44, 20));
    this.add(grbDetails, new SBXYConstraints(2, 24, 780, 62));
    this.add(grbCompany, new SBXYConstraints(2, 84, 780, 62));
    grbCompany.add(lblCompanyCode, new SBXYConstraints(10, 10, 90, 20));
    grbCompany.add(txfCompanyCode, new SBXYConstraints(110, 10, 50, 20));
    grbCompany.add(lblCompanyName, new SBXYConstraints(170, 10, 90, 20));
    grbCompany.add(txfCompanyName, new SBXYConstraints(265, 10, 180, 20));
    grbCompany.add(lblTaxCode, new SBXYConstraints(456, 10, 60, 20));
    grbCompany.add(txfTaxCode, new SBXYConstraints(536, 10, 70, 20));
    grbCompany.add(lblClassEntry, new SBXYConstraints(616, 10, 80, 20));
    grbCompany.add(txfClassEntry, new SBXYConstraints(706, 10, 40, 20));
    lblTo.setFont(new java.awt.Font("Dialog", 1, 12));
    lblTo.setText("To");
    lblFrom.setFont(new java.awt.Font("Dialog", 1, 12));
    lblFrom.setText("From");
    btnOk.setText("OK");
    btnCancel.setText("Cancel");
    btnHelp.setText("Help");
    btnSearch.setText("Search");
    txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
    colFromMaintenance.setColumnName("Maintenance Indicator");
    colFromMaintenance.setDataType(Variant.STRING);
    colFromMaintenance.setWidth(1);
    // A document listener, unlike an action listener, fires on every insert and removal, so each
    // keystroke re-checks the date against the loaded value.
    txfActionDate.getDocument().addDocumentListener(new
      FTChequeModify_txfActionDate_textAdapter(this));
    btnSearch.addActionListener(new FTChequeModify_btnSearch_actionAdapter(this));
    this.add(lblModify, new SBXYConstraints(300, 2, 189, 20));
    this.add(grcTo, new SBXYConstraints(9, 248, 767, 191));
    this.add(lblTo, new SBXYConstraints(10, 226, 20, -1));
    this.add(btnSearch, new SBXYConstraints(384, 444, 90, 20));
    this.add(btnOk, new SBXYConstraints(484, 444, 90, 20));
    this.add(btnCancel, new SBXYConstraints(584, 444, 90, 20));
    this.add(btnHelp, new SBXYConstraints(684, 444, 90, 20));
    btnOk.addActionListener(new FTChequeModify_btnOk_actionAdapter(this));
    btnCancel.addActionListener(new FTChequeModify_btnCancel_actionAdapter(this));
    btnHelp.addActionListener(new FTChequeModify_btnHelp_actionAdapter(this));
    // Defines the To schema. The names set earlier are the keys used by getString, setString,
    // locate and getDataColumn in this class.
    tdsPaymentTo.setColumns(new Column[] {colToTxnNo, colToEftSeq,
                            colToAccountNo, colToPayeeName,
                            colToStatus, colToAmount,
                            colToStatementRef, colToBranchNo,
                            colToBranchName, colToCDINo, colToMethodOfPayment,
                            colToMaintenanceInd, colAccountType});

    // From schema. Status Code, Sub Batch No and Account Type are hidden here but are read by
    // release and reload.
    tdsPaymentFrom.setColumns(new Column[] {colFromBranchNo,
                              colFromBranchName, colFromAccountNo,
                              colFromAccountName, colFromStatus,
                              colFromAmount, colFromStatementRef,
                              colFromDescription, colFromSubBatchNo,
                              colFromStatusCode, colFromAccountType,
                              colFromMaintenance});

    // Each dataset has error display turned off, so errors come to the user through the
    // SBException calls in this class.
    grcFrom.setDataSet(tdsPaymentFrom);
    tdsPaymentFrom.setDisplayErrors(false);
    grcTo.setDataSet(tdsPaymentTo);
    tdsPaymentTo.setDisplayErrors(false);
    // Ascending order on Transaction No keeps the grid in transaction order however the server
    // returns the rows.
    tdsPaymentTo.setSort(new SortDescriptor(new String[] {"Transaction No"}, false, false));
    grcTo.setShowHScroll(true);
  }

  /**
   * Asks for the operator limit on the given action date. Of the reply it keeps only the second
   * field, as sReleaseLevel. Both branches read the same positions, so the release level is taken
   * even when the reply is flagged as an error.
   */
  void getPOsAndOL(String actionDate) {

    try {

      SBParams params = new SBParams();

      String transDescription =
        SBUtils.formatString(txfDescription.getText(), 0, 30).toUpperCase();
      params.setMessageId("N AVAILABLE OPERATOR LIMIT FOR SPECIFIC DAY");
      params.addParam("USER-C",
        SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-C",
        SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("SUB-SYSTEM", SBUtils.formatString(sSubSystem, 0, 4));
      // The action date goes out as 8 characters, matching the YYYYMMDD format the field enforces.
      params.addParam("ACTION-DATE",
        SBUtils.formatString(actionDate, 1, 8));
      params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));

      SBData data = BebSession.getSBOrbClient(params).getData(params);

      if (!data.hasError()) {
        data.nextField();
        sReleaseLevel = data.nextField();
        data.nextField(); //ignore the OL field
      }
      else {
        data.nextField();
        sReleaseLevel = data.nextField();
        data.nextField(); //ignore the OL field
      }
    } catch (Throwable th) {
      throw th;
    }
  }

  /**
   * Commits pending edits, validates, then sends the header and afterwards the queued
   * transactions. It leaves the screen only after success, after a header-only change, or when
   * nothing changed. On a transaction failure it stays put with errors in the Status column.
   */
  void btnOk_actionPerformed(ActionEvent e) {

    int iHeaderResult = SUCCESSFUL;
    int iTransResult = SUCCESSFUL;
    boolean bChanged = false,
      bTransactionVerified = true;
    boolean bHeaderSuccess = false;
    try {
      // Ending the cell edit fires the payee-name change listener for a value still being typed,
      // so its row reaches hSet before the checks below.
      grcTo.endEdit();
    } catch (Exception ex) {
      SBException.showError(ex);
    }
    if (bHeaderChanged || bTransactionsChanged) {
      bChanged = true;
    }
    // A validation-only pass over hSet. Here it decides only whether the header success message
    // can be shown now; when it fails, focus moves to the first bad row.
    bTransactionVerified = checkTransactions();

    if (bChanged) {
      try {
        if (bHeaderChanged) {
          // validateBatchHeaderDetails returns true when it finds errors. That case is marked
          // STATUS_ERROR so the transaction step below is skipped.
          if (validateBatchHeaderDetails()) {
            iHeaderResult = STATUS_ERROR;
            MessageBox.error(this, custMessage);
            txfActionDate.requestFocus();
          } else {
            iHeaderResult = modifyBatchHeader();
            if (iHeaderResult == SUCCESSFUL) {
              bHeaderChanged = false;
              bHeaderSuccess = true;
              // The header success message appears only if every queued transaction passes
              // validation. Otherwise no header message is shown, and the transaction step decides
              // what the user sees.
              if (bTransactionVerified) {
                MessageBox.information(this,
                                       "Batch modified successfully");
                bDeleted = false;
              }
            } else {
              txfActionDate.requestFocus();
            }
          }
        }

        // Transactions are sent only when the header step succeeded or was not needed. A header
        // failure stops here and keeps both changed flags, so the user can correct it and press OK
        // again.
        if (iHeaderResult == SUCCESSFUL) {
          if (bTransactionsChanged) {
            iTransResult = modifyTransactions();
            if (iTransResult == SUCCESSFUL) {
              bTransactionsChanged = false;
              // Skipped when this same click already modified the header, so the user sees a
              // single success message.
              if (!bHeaderSuccess) {
                MessageBox.information(this,
                                       "Batch modified successfully");
                bDeleted = false;
              }
              // A release level of "0" comes from the operator limit reply in getPOsAndOL and
              // makes the screen offer an immediate release.
              if (sReleaseLevel.equals("0")) {
                if (MessageBox.confirm(owner.getParentFrame(),
                                       "Would you like to release the batch now?")) {
                  releaseBatch();
                }
              }
              try {
                // Both datasets are emptied after handing back, so stale rows cannot show if the
                // panel is displayed again before the next load.
                owner.showFTChequeStatus(true, sInternalRef);
                tdsPaymentFrom.deleteAllRows();
                tdsPaymentTo.deleteAllRows();
              } catch (DataSetException ex) {
                SBException.showError(ex);
              }
            } else {
              // Partial failure: rows that failed keep their numbers in hSet and show the error in
              // Status. The checkTransactions call then moves focus to the first row that still
              // fails validation.
              if (bSomeWorked) {
                MessageBox.information(this,
                                       "Modified successfully - Errors Detected");
                bDeleted = false;
              } else {
                MessageBox.information(this, "Errors Detected");
                bDeleted = false;
              }
              checkTransactions();
            }
          } else {
            // Header changed alone, or header succeeded with no transaction edits: return to the
            // status screen and ask it to refresh.
            owner.showFTChequeStatus(true, sInternalRef);
          }
        }
      } catch (Throwable th) {
        throw th;
      }
    } else {

      // Nothing pending, but rows may have been deleted. bMustRefresh, set by the delete handler,
      // decides whether the owner reloads.
      if (bDeleted) {
        MessageBox.information(this, "Batch modified successfully");
      }

      if (bMustRefresh) {
        owner.showFTChequeStatus(true, sInternalRef);
      } else {
        owner.showFTChequeStatus(false, sInternalRef);
      }
    }
  }

  /**
   * Takes the status code of the From row the cursor is on and opens the modal release dialog for
   * this batch and sub system.
   */
  void releaseBatch() {
    try {
      String strCurStatusCode = tdsPaymentFrom.getString("Status Code");
      JFrame jframe = owner.getParentFrame();
      DlgFTPayRelease dlgFTPayRelease = new DlgFTPayRelease(jframe,
        "Release - Payments", true);
      dlgFTPayRelease.firstCall(sSubSystem, sInternalRef, strCurStatusCode);
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }

  /**
   * Copies the From row the cursor is on and sends it as a dated batch update. Unless modifyBatch
   * reports an error, the result stays SUCCESSFUL.
   */
  int modifyBatchHeader() {
    int iResult = SUCCESSFUL;
    try {
      DataRow dr = new DataRow(tdsPaymentFrom);
      tdsPaymentFrom.getDataRow(dr);

      iResult = modifyBatch(MSG_BATCH_MODIFY_DATED, dr);
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
    return iResult;
  }

  /**
   * Sends FUNCTION U with the contra row's description and reference. The action date is taken
   * from the text field and added only for the DATE sub system. A reply without error counts as
   * success. In an info reply, the first field decides: non-zero means success and zero means
   * STATUS_ERROR; for example "1" gives SUCCESSFUL. Any other error reply is a failure and is
   * shown to the user.
   */
  int modifyBatch(String sMessageId, DataRow dr) {

    int iResult = 0;
    Session.showStatusMsg(" Processing batch request....");
    try {
      String sActionDate,
        sAccountNo, sAccountName, sAccountType,
        sBranchNo, sReference, sDescription,
        sSubBatchNo, sStatusCode;
      String sAmount = null, sAmountFormatted = null;
      String functionCode = "";
      functionCode = MODIFY;
      sActionDate = txfActionDate.getText();
      sAccountNo = Long.toString(dr.getLong("Account No"));
      sAccountName = dr.getString("Account Name");
      sAccountType = "";
      sBranchNo = Integer.toString(dr.getInt("Branch No"));
      sReference = dr.getString("Statement Reference");
      sDescription = dr.getString("Description");
      sSubBatchNo = Integer.toString(dr.getInt("Sub Batch No"));
      sStatusCode = dr.getString("Status Code");
      sAmount = dr.getBigDecimal("Amount").toString();
      sAmountFormatted = SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(new Double(sAmount), "############0.00"));

      SBParams params = new SBParams();
      params.setMessageId(sMessageId);

      params.addParam("USER-C",
        SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID",
        SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("INTERNAL-REF",
        SBUtils.formatString(sInternalRef, 1, 10));

      params.addParam("DESC-X", SBUtils.formatString(sDescription, 0, 30));
      params.addParam("REFERENCE-X",
        SBUtils.formatString(sReference, 0, 30));
      // SDPS batches send no action date, which matches validateBatchHeaderDetails checking the
      // date only for DATE.
      if (sSubSystem.equals(SUB_DATED)) {
        params.addParam("ACTION-DATE",
          SBUtils.formatString(sActionDate, 1, 8));
      }
      params.addParam("FUNCTION", SBUtils.formatString(functionCode, 0, 1));
      params.addParam("DO-MSG-RETURN",
        SBUtils.formatString("Y", 0, 1));
      SBData data = BebSession.getSBOrbClient(params).getData(params);

      if (data.hasError()) {
        if (data.isInfoData()) {
          // A number field that cannot be parsed throws NumberFormatException here.
          // DataSetException is the only exception caught below.
          iResult = Integer.parseInt(data.nextField()) != 0 ? SUCCESSFUL : STATUS_ERROR;
          if (iResult == STATUS_ERROR) {
            SBException.showError(data.getError());
          }
        }
        else {
          iResult = STATUS_ERROR;
          SBException.showError(data.getError());
        }
      }

      Session.showStatusMsg("");
    } catch (DataSetException ex) {
      SBException.showError(ex);
    } finally {
      Session.showStatusMsg("");
    }

    return iResult;
  }

  /**
   * Moves the To cursor to the row with the given transaction number and reports whether one was
   * found. Callers then read the current row, or the grid's selected index, as that transaction.
   */
  boolean performTransNoSearch(String sCurrTransNo) {
    boolean bFound = false;
    try {
      DataRow dr = new DataRow(tdsPaymentTo, "Transaction No");
      dr.setInt("Transaction No", Integer.parseInt(sCurrTransNo));
      bFound = tdsPaymentTo.locate(dr, 32);
    } catch (DataSetException e) {
      SBException.showError(e);
    }
    return bFound;
  }

  /**
   * For each queued number: a row that is no longer present is dropped from hSet. A row that fails
   * validation gets custMessage in Status. Otherwise the row is sent. Accepted rows are marked U
   * and dropped; rejected rows get the server error in Status and stay queued. The queue and the
   * changed flag are cleared only when every row succeeded.
   */
  int modifyTransactions() {

    int iResult = SUCCESSFUL;
    int iCheckResult = SUCCESSFUL;
    bSomeWorked = false;

    try {
      Enumeration enuTransactionNo = hSet.elements();
      String sTransactionNo;
      while (enuTransactionNo.hasMoreElements()) {
        iCheckResult = 0;
        sTransactionNo = (String) enuTransactionNo.nextElement();
        if (performTransNoSearch(sTransactionNo)) {
          DataRow dr = new DataRow(tdsPaymentTo);
          // bTransInit blocks the payee change listener while the row is copied.
          bTransInit = true;
          tdsPaymentTo.getDataRow(dr);
          bTransInit = false;
          // The grid's selected index is kept so goToRow can bring the cursor back to this row
          // before its Status cell is written.
          int iSelectedRow = grcTo.getSelectedRowIndex();
          iCheckResult = 0;
          if (validateTransactionDetails(dr)) {
            tdsPaymentTo.goToRow(iSelectedRow);
            tdsPaymentTo.setString("Status", custMessage);
            iResult = -1;
          } else {
            iCheckResult = handleTransaction(dr, iSelectedRow);
            // Case -1 is STATUS_ERROR and case 0 is SUCCESSFUL. Any other code, such as
            // CHANGE_ACTION_DATE coming back from the retry, leaves the row queued without a
            // status message.
            switch (iCheckResult) {
              case -1:
                tdsPaymentTo.goToRow(iSelectedRow);
                iResult = -1;
                tdsPaymentTo.setString("Status", transErrorMsg);
                break;

              case 0:
                tdsPaymentTo.setString("Maintenance Indicator", "U");
                hSet.remove(sTransactionNo);
                bSomeWorked = true;
                break;

              default:
                break;
            }
          }
        } else {
          hSet.remove(sTransactionNo);
        }
      }
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
    if (iResult == SUCCESSFUL) {
      hSet.clear();
      bTransactionsChanged = false;
    }
    return iResult;
  }

  /**
   * Runs validateTransactionDetails on each queued row without sending anything. It returns true
   * when all pass, including when hSet is empty. On the first failure it places grid focus on that
   * row's first column.
   */
  private boolean checkTransactions() {
    int iSelectedRow = 0;
    boolean bChecked = true;
    try {
      Enumeration enuTransactionNo = hSet.elements();
      String sTransactionNo;
      int iCheckResult = 0;
      while (enuTransactionNo.hasMoreElements()) {
        iCheckResult = 0;
        sTransactionNo = (String) enuTransactionNo.nextElement();
        if (performTransNoSearch(sTransactionNo)) {
          iSelectedRow = grcTo.getSelectedRowIndex();
          DataRow dr = new DataRow(tdsPaymentTo);
          bTransInit = true;
          tdsPaymentTo.getDataRow(iSelectedRow,dr);
          bTransInit = false;
          iCheckResult = 0;
          if (validateTransactionDetails(dr)) {
            bChecked = false;
            grcTo.setSubfocus(iSelectedRow, 0);
            break; //exit loop on first failing check
          }
        }
      }
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
    return bChecked;
  }

  /**
   * First sends with DO-MSG-RTN "Y". If the server answers CHANGE_ACTION_DATE, the returned date
   * and time text is shown and the same row is sent again with "N", and the code of that second
   * call is returned. Example: the first call gives 2, the dialog shows, and the second call gives
   * 0, so the caller sees success.
   */
  int handleTransaction(DataRow dr, int iSelectedRow) {
    int iCheckResult = SUCCESSFUL;
    iCheckResult = maintainTransaction(dr, iSelectedRow, "Y");
    if (iCheckResult == 2) {
      MessageBox.information(this, sDatedActionDate);
      iCheckResult = maintainTransaction(dr, iSelectedRow, "N");
    }
    return iCheckResult;
  }

  /**
   * Sends one To row as a dated transaction update, with the FUNCTION code taken from the row's
   * maintenance indicator. The reply is read in order: EFT sequence, status, operator, execution
   * date and execution time. When date and time are both blank, the outcome is decided by the
   * error flag. When either is present, the method returns CHANGE_ACTION_DATE and does not look at
   * the error flag.
   */
  int maintainTransaction(DataRow dr, int iRow, String sMsgReturn) {

    int iResult = 0;
    try {
      String sOperId,
        sTransNo, sMethodOfPayment, sPayeeName,
        sAccountNo, sAccountType, sEftSeqNo, sStatus,
        sBranchNo, sStatementRef, sExecutionDate,
        sExecutionTime;
      String sAmount = null, sAmountFormatted = null;
      String sMaintain = "";

      sTransNo = Integer.toString(dr.getInt("Transaction No"));
      sMethodOfPayment = dr.getString("Method of Payment");
      sAccountNo = Long.toString(dr.getLong("Account No"));
      sPayeeName = dr.getString("Payee Name");
      sBranchNo = Integer.toString(dr.getInt("Branch no"));
      sAccountType = Integer.toString(dr.getInt("Account Type"));
      sStatementRef = dr.getString("Statement Reference");
      sEftSeqNo = dr.getString("EFT Seq No");
      sAmount = dr.getBigDecimal("Amount").toString();
      sAmountFormatted = SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(new Double(sAmount), "############0.00"));
      sMaintain = dr.getString("Maintenance Indicator");
      // transactionColChange marks edited rows "M", which goes out as the update code U. Any other
      // indicator is sent unchanged.
      if (sMaintain.equals("M")) {
        sMaintain = MODIFY;
      }

      SBParams params = new SBParams();
      params.setMessageId(MSG_TRANS_MODIFY_DATED);
      params.addParam("USER-C",
        SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID",
        SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("INTERNAL-REF",
        SBUtils.formatString(sInternalRef, 1, 10));
      params.addParam("STATUS", SBUtils.formatString("", 0, 2));
      params.addParam("ACCOUNT-NO", SBUtils.formatString(sAccountNo, 1, 13));
      params.addParam("ACCOUNT-NAME",
        SBUtils.formatString(sPayeeName, 0, 30));
      params.addParam("ACCOUNT-TYPE", SBUtils.formatString(sAccountType, 1, 1));
      params.addParam("BRANCH-C", SBUtils.formatString(sBranchNo, 1, 6));
      params.addParam("COY-CODE", SBUtils.formatString("", 1, 4));
      params.addParam("PAYMT-METHOD-C",
        SBUtils.formatString(sMethodOfPayment, 0, 1));
      params.addParam("STATEMENT-REF-X",
        SBUtils.formatString(sStatementRef, 0, 30));
      params.addParam("TRANS-A",
        SBUtils.formatString(sAmountFormatted, 1, 15));
      params.addParam("SEQ-NO", SBUtils.formatString(sEftSeqNo, 1, 7));
      params.addParam("COMPRSD-IND", SBUtils.formatString("", 0, 1));
      params.addParam("BRANCH-NAME", SBUtils.formatString("", 0, 30));
      params.addParam("BANK-NAME", SBUtils.formatString("", 0, 30));
      params.addParam("TRANS-N", SBUtils.formatString(sTransNo, 1, 5));
      params.addParam("DO-MSG-RTN", SBUtils.formatString(sMsgReturn, 0, 1));
      params.addParam("FUNCTION", SBUtils.formatString(sMaintain, 0, 1));
      params.addParam("OVERIDE-RTN", SBUtils.formatString("N", 0, 1));

      SBData data = BebSession.getSBOrbClient(params).getData(params);

      // Reply fields are positional, so this order must match the server's reply layout.
      sEftSeqNo = data.nextField();
      sStatus = data.nextField();
      sOperId = data.nextField();
      sExecutionDate = data.nextField();
      sExecutionTime = data.nextField();
      if (sExecutionDate.trim().equals("") && sExecutionTime.trim().equals("")) {
        if (data.hasError()) {
          iResult = STATUS_ERROR;
          transErrorMsg = data.getError();
          SBException.showError(transErrorMsg);
        } else {
          // The cursor is moved back to the sent row before writing, because the server's status
          // and the U mark go into the grid's current row.
          tdsPaymentTo.goToRow(iRow);
          iResult = SUCCESSFUL;
          grcTo.setDataColumn("Status", sStatus);
          grcTo.setDataColumn("Maintenance Indicator", "U");
        }
      } else {
        // Date and time are concatenated with no separator. The resulting text is what
        // handleTransaction shows in its dialog.
        sDatedActionDate = sExecutionDate.trim() + sExecutionTime.trim();
        iResult = CHANGE_ACTION_DATE;
      }
    } catch (DataSetException ex) {
      SBException.showError(ex);
    } finally {
      Session.showStatusMsg("");
    }
    return iResult;
  }

  /**
   * Sends one To row for deletion: FUNCTION is always D, and the account type, company code and
   * payment method are sent blank. A reply with an error sets transErrorMsg and returns
   * STATUS_ERROR; otherwise 0.
   */
  int maintainTransaction(String sMsgId, DataRow dr, String functionCode) {

    int iResult = 0;
    Session.showStatusMsg(" Processing transaction request....");

    try {
      String sTransNo, sPayeeName,
        sAccountNo, sEftSeqNo,
        sBranchNo, sStatementRef;
      String sAmount = null, sAmountFormatted = null;

      sTransNo = Integer.toString(dr.getInt("Transaction No"));
      sAccountNo = Long.toString(dr.getLong("Account No"));
      sPayeeName = dr.getString("Payee Name");
      sBranchNo = Integer.toString(dr.getInt("Branch No"));
      sStatementRef = dr.getString("Statement Reference");
      sEftSeqNo = dr.getString("EFT Seq No");
      sAmount = dr.getBigDecimal("Amount").toString();
      sAmountFormatted = SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(new Double(sAmount), "############0.00"));

      SBParams params = new SBParams();
      params.setMessageId(sMsgId);
      params.addParam("USER-C",
        SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID",
        SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("INTERNAL-REF",
        SBUtils.formatString(sInternalRef, 1, 10));
      params.addParam("STATUS", SBUtils.formatString("", 0, 2));
      params.addParam("ACCOUNT-NO", SBUtils.formatString(sAccountNo, 1, 13));
      params.addParam("ACCOUNT-NAME",
        SBUtils.formatString(sPayeeName, 0, 30));
      params.addParam("ACCOUNT-TYPE", SBUtils.formatString("", 1, 1));
      params.addParam("BRANCH-C", SBUtils.formatString(sBranchNo, 1, 6));
      params.addParam("COY-CODE", SBUtils.formatString("", 0, 4));
      params.addParam("PAYMT-METHOD-C", SBUtils.formatString("", 0, 1));
      params.addParam("STATEMENT-REF-X",
        SBUtils.formatString(sStatementRef, 0, 30));
      params.addParam("TRANS-A",
        SBUtils.formatString(sAmountFormatted, 1, 15));
      params.addParam("SEQ-NO", SBUtils.formatString(sEftSeqNo, 0, 7));
      params.addParam("COMPRSD-IND", SBUtils.formatString("", 0, 1));
      params.addParam("BRANCH-NAME", SBUtils.formatString("", 0, 30));
      params.addParam("BANK-NAME", SBUtils.formatString("", 0, 30));
      params.addParam("TRANS-N", SBUtils.formatString(sTransNo, 1, 5));
      params.addParam("DO-MSG-RTN", SBUtils.formatString("Y", 0, 1));
      params.addParam("FUNCTION", SBUtils.formatString(DELETE, 0, 1));
      params.addParam("OVERIDE-RTN", SBUtils.formatString("N", 0, 1));
      SBData data = BebSession.getSBOrbClient(params).getData(params);

      if (data.hasError()) {
        transErrorMsg =data.getError();
        SBException.showError(transErrorMsg);
        iResult = STATUS_ERROR;
      }
    } catch (DataSetException ex) {
      SBException.showError(ex);
    } finally {
      Session.showStatusMsg("");
    }
    return iResult;
  }

  /**
   * Leaves without sending anything. The owner is asked to reload only if rows were deleted during
   * this visit.
   */
  void btnCancel_actionPerformed(ActionEvent e) {

    if (bMustRefresh)
      owner.showFTChequeStatus(true, sInternalRef);
    else
      owner.showFTChequeStatus(false, sInternalRef);
  }

  /**
   * Builds the help page path with the host's file separator, so it works on any client platform.
   */
  void btnHelp_actionPerformed(ActionEvent e) {

    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
                       "pay_all_pay_cheque_modify.html");
  }

  /**
   * Must be called before the panel is shown, or componentShown keeps the previous batch's data.
   */
  public void setRefreshFlag() {
    bScreenRefresh = true;
  }

  /**
   * On the first show after setRefreshFlag, loads everything for the owner's selected batch:
   * header fields, release level, contra rows, transactions and company details. It then clears
   * selections, flags and hSet, so no edit from an earlier visit survives. The whole load runs
   * with bTransInit set, so filling rows does not count as user edits.
   */
  void this_componentShown(ComponentEvent e) {

    if (bScreenRefresh) {
      int iSelectedRow;
      bScreenRefresh = false;
      bDeleted = false;
      try {
        bMustRefresh = false;
        bTransInit = true;
        // Inserts are enabled so the loads can add rows. The load methods disable them again once
        // the data is in.
        tdsPaymentFrom.setEnableInsert(true);
        tdsPaymentTo.setEnableInsert(true);
        iSelectedRow = 0;
        // The owner's header row supplies Action Date as an integer, plus Reference, Sub System
        // and Description.
        DataRow dr = owner.getBatchHeaderSelected();
        sActionDate = Integer.toString(dr.getInt("Action Date"));
        txfActionDate.setText(sActionDate);
        sInternalRef = dr.getString("Reference");
        sSubSystem = dr.getString("Sub System");
        txfReference.setText(sInternalRef);
        txfDescription.setText(dr.getString("Description"));

        getPOsAndOL(sActionDate);
        // getSubBatchList returns true on error. In that case the To grid and the company fields
        // are left unfilled.
        if (!getSubBatchList()) {
          tdsPaymentFrom.first();
          sSubBatchNo = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
          // A sub system other than DATE or SDPS loads no transactions.
          if (sSubSystem.equals(SUB_DATED)) {
            getTransactionDetails(MSG_TRANS_LIST_DATED);
          } else if (sSubSystem.equals(SUB_SDPS)) {
            getTransactionDetails(MSG_TRANS_LIST_SDPS);
          }
          txfCompanyCode.setText(strCompanyCode);
          txfCompanyName.setText(strCompanyName);
          txfTaxCode.setText(strTaxCode);
          txfClassEntry.setText(strClassOfEntry);
          txfTestLive.setText(strTestLiveInd);
        }

      } catch (DataSetException ex) {
        SBException.showError(ex);
      }

      // Resets after the load so that filling the date field and rows leaves no pending change.
      bTransactionsChanged = bHeaderChanged = false;
      selectNone(grcTo);
      selectNone(grcFrom);
      // Widens grid column index 3 to 260 pixels after the data is bound.
      grcTo.setColumnWidth(3, 260);
      hSet.clear();
      bTransInit = false;
    }
  }

  /**
   * Clears the grid's selection model and marks it for repainting, so no row from the last visit
   * stays selected.
   */
  void selectNone(GridControl grcControl) {
    grcControl.getSelection().removeAll();
    grcControl.invalidate();
  }

  /**
   * Returns true on error. Only the dated list request is made, whatever the sub system.
   */
  boolean getSubBatchList() {
    boolean bError = false;

    bError = getSubBatchListDated();

    return bError;
  }

  /**
   * Requests the batch's header list starting at sub batch 000. The first five reply fields fill
   * the company details, and the rest of the reply is loaded into the From dataset. A reply error
   * or a load failure returns true. The status bar shows "End of Data" in every case.
   */
  boolean getSubBatchListDated() {

    boolean bError = false;
    Session.showStatusMsg(" Processing sub batch request....");
    try {
      tdsPaymentFrom.setEnableInsert(true);

      SBParams params = new SBParams();
      params.setMessageId("N BATCH HEADER LIST OF DATED BATCHES");
      params.addParam("USER-C",
        SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID",
        SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));
      params.addParam("EOF", SBUtils.formatString("N", 0, 1));
      params.addParam("INTERNAL-REF",
        SBUtils.formatString(sInternalRef, 1, 10));
      params.addParam("SUB-BATCH-NO", SBUtils.formatString("000", 1, 3));
      SBData data = BebSession.getSBOrbClient(params).getData(params);

      if (!data.hasError()) {
        try {
          strTaxCode = data.nextField();
          strTestLiveInd = data.nextField();
          strClassOfEntry = data.nextField();
          strCompanyCode = data.nextField();
          strCompanyName = data.nextField();

          tdsPaymentFrom.open();
          tdsPaymentFrom.setSBData(data, true);

          grcFrom.setAutoEdit(false);
          grcFrom.setAutoAppend(false);
          grcFrom.setAutoInsert(false);
          grcFrom.setEditInPlace(false);
          // Inserts are switched off again, so the From dataset cannot gain rows outside a reload.
          tdsPaymentFrom.setEnableInsert(false);
        } catch (DataSetException ex) {
          SBException.showError(ex);
          bError = true;
        }
      } else {
        SBException.showError(data.getError());
        bError = true;
      }
    } finally {
      Session.showStatusMsg("End of Data");
    }

    return bError;
  }

  /**
   * Loads every transaction of the batch, starting from EFT sequence and transaction number zero.
   * Errors are shown to the user but not returned, so callers cannot tell an empty list from a
   * failed one.
   */
  void getTransactionDetails(String msgCode) {
    Session.showStatusMsg(" Processing transaction request....");
    try {
      tdsPaymentTo.setEnableInsert(true);

      SBParams params = new SBParams();
      params.setMessageId(msgCode);
      params.addParam("USER-C",
        SBUtils.formatString(SBUser.getUser(), 0, 5));
      params.addParam("OPER-ID",
        SBUtils.formatString(SBUser.getOperID(), 0, 5));
      params.addParam("INTERNAL-REF",
        SBUtils.formatString(sInternalRef, 1, 10));
      params.addParam("EFT-SEQ-NO", SBUtils.formatString("0", 1, 7));
      params.addParam("TRANSACTION", SBUtils.formatString("0", 1, 5));
      params.addParam("EOF", SBUtils.formatString("N", 0, 1));
      SBData data = BebSession.getSBOrbClient(params).getData(params);

      if (!data.hasError()) {
        try {
          tdsPaymentTo.open();
          tdsPaymentTo.setSBData(data, true);
          tdsPaymentTo.setEnableInsert(false);

        } catch (DataSetException ex) {
          SBException.showError(ex);
        }
      } else {
        SBException.showError(data.getError());
      }
    } finally {
      Session.showStatusMsg("End of Data");
    }
  }

  /**
   * Flags a header change only when the field is non-empty and differs from the loaded date. The
   * flag is never cleared here, so typing the original date back still leaves the header marked as
   * changed.
   */
  void txfActionDate_textValueChanged(DocumentEvent e) {
    if ((txfActionDate.getText().length() != 0) &&
      !sActionDate.equals(txfActionDate.getText())) {
      bHeaderChanged = true;
    }
  }

  /**
   * Opens a search dialog over the To grid. The dialog is handed the grid itself.
   */
  void btnSearch_actionPerformed(ActionEvent e) {
    JFrame jframe = owner.getParentFrame();
    SBSearchGrid searchGrid = new SBSearchGrid(jframe, grcTo);
    searchGrid.setVisible(true);
  }

  /**
   * After confirmation, sends a delete for each selected row when the batch is DATE. For other sub
   * systems no message is sent, and the result stays 0. The indexes of rows the server rejected
   * are dropped, the remaining rows are removed from the grid, the From list is reloaded, and the
   * owner is flagged to refresh.
   */
  void mitDeleteRow_actionPerformed(ActionEvent e) {
    int iDeletionResult = SUCCESSFUL;
    String functionCode = DELETE;
    if (MessageBox.confirm(owner.getParentFrame(),
                           "Are you sure you want to delete the selected transaction(s)?")) {
      Vector vecSelectedRowIndexes = grcTo.getSelectedRowIndexes();
      // Relies on the selected rows and the selected indexes being in the same order, since
      // position i in one is matched to position i in the other.
      Vector vecSelectedRows = grcTo.getSelectedRows();
      try {
        // rows whose deletion failed are dropped from the index list
        int iRemoved = 0;
        for (int i = 0; i < vecSelectedRows.size(); i++) {
          DataRow dr = (DataRow) vecSelectedRows.elementAt(i);
          iDeletionResult = 0;
          String str = dr.getString("Maintenance Indicator");
          if (sSubSystem.equals(SUB_DATED)) {
            grcTo.setReadOnly(false);
            iDeletionResult = maintainTransaction(MSG_TRANS_MODIFY_DATED, dr,
              functionCode);
          }

          if (iDeletionResult == STATUS_ERROR) {
            // Earlier removals shift later positions left. Example: selections at positions 0, 1
            // and 2, where 1 and 2 fail. At i=1 with iRemoved 0, position 1 is removed; at i=2
            // with iRemoved 1, position 1 is removed again, leaving only the index for position 0.
            vecSelectedRowIndexes.removeElementAt(i - iRemoved);
            iRemoved++;
          }

        }

        iDeletionResult = CURRENT_ROW;

        int iCount = vecSelectedRowIndexes.size();
        for (int i = 0; i < vecSelectedRowIndexes.size(); i++) {
          // Each removal moves later rows up by one, so i is subtracted. Example: indexes 2, 5 and
          // 7 remove rows 2, 4 and 5, which requires the indexes to be in ascending order.
          int iDeletionIndex = ( (Integer) vecSelectedRowIndexes.elementAt(i)).
            intValue() - i;
          grcTo.removeRow(iDeletionIndex);
        }

        if (iCount != 0) {
          MessageBox.information(this, "Transaction(s) successfully deleted");
          bDeleted = true;
        }

        // The contra list is fetched again from the server after rows are deleted.
        getSubBatchList();
        selectNone(grcFrom);
        bMustRefresh = true;
      } catch (DataSetException ex) {
        SBException.showError(ex);
      }
    }
  }

  /**
   * Returns true when the action date fails a check. Checks run in order: empty, not a valid
   * YYYYMMDD date, not after the system date, more than 60 days ahead, not a business day. The
   * first failure sets custMessage and focuses the field. A mainframe connection failure also
   * counts as an error and is shown to the user.
   */
  boolean validateActionDate() {

    int iReturn = 0;
    String actionDate = txfActionDate.getText();

    boolean bHasErrors = false;
    if (actionDate.length() == 0) {
      bHasErrors = true;
      custMessage = "Enter Action date.";
      txfActionDate.requestFocus();

    } else if ( (iReturn = Validation.isValidDate(actionDate)) != 0) {
      bHasErrors = true;
      custMessage = "Enter date in format YYYYMMDD";
      txfActionDate.requestFocus();
    }

    else {
      try {
        int cmpResult = SBUtils.compareDates(actionDate,
                                             SBSystemDateTime.getSystemsDate());
        // A result of zero or less means the action date is today or earlier.
        if (cmpResult <= 0) {
          custMessage = "Action date must be a future date.";
          bHasErrors = true;
          txfActionDate.requestFocus();
        }

        else {
          if (!SBUtils.checkDateWithinDays(actionDate, 60)) {
            bHasErrors = true;
            custMessage = "Action date cannot be more than 60 days in the future.";
            txfActionDate.requestFocus();
          }

          else {
            bHasErrors = !SBUtils.isBusinessDay(actionDate, 0);
            if (bHasErrors) {
              custMessage = "Action date must be a businessday.";
              bHasErrors = true;
              txfActionDate.requestFocus();
            }
          }
        }
      } catch (MainframeConnectionException ex) {
        bHasErrors = true;
        SBException.showError(ex);
      }
    }

    return bHasErrors;
  }

  /**
   * Returns true on error. The action date is validated only for DATE batches. The contra row the
   * cursor is on must then have a statement reference; it is treated as empty when
   * Validation.isEmpty returns 8.
   */
  boolean validateBatchHeaderDetails() {
    boolean bHasErrors = false;

    if (sSubSystem.equals(SUB_DATED)) {
      bHasErrors = validateActionDate();
    }
    if (!bHasErrors) {
      if (Validation.isEmpty(grcFrom.getDataColumn(
        "Statement Reference", CURRENT_ROW)) == 8) {
        bHasErrors = true;
        custMessage = "The statement reference for the contra account is required.";
      }
    }
    return bHasErrors;
  }

  /**
   * Returns true when the row has an empty payee name, using the same isEmpty result 8 as the
   * header check, or when its method of payment is "2". The first failing rule sets custMessage. A
   * read failure is shown and the row counts as valid.
   */
  boolean validateTransactionDetails(DataRow dr) {
    boolean bHasErrors = false;
    String payeeName, mop;

    try {
      payeeName = dr.getString("Payee Name");
      mop = dr.getString("Method of Payment");

      if (Validation.isEmpty(payeeName) == 8) {
        bHasErrors = true;
        custMessage = "The Payee name is required.";
      } else if (mop.equals("2")) {
        bHasErrors = true;
        custMessage = "Invalid method of payment";
      }
    } catch (DataSetException ex) {
      SBException.showError(ex);
    }

    return bHasErrors;
  }

  /**
   * Queues the selected row's transaction number in hSet and sets bTransactionsChanged. A row
   * already sent successfully, marked "U", is re-marked "M" so its next send uses the update code
   * again.
   */
  void transactionColChange() {
    try {
      int iSelectedRow = grcTo.getSelectedRowIndex();
      String sMaintenanceInd = grcTo.getDataColumn("Maintenance Indicator",
        iSelectedRow);
      Integer intSelectedRow = new Integer(iSelectedRow);
      String sTransactionNo = grcTo.getDataColumn("Transaction No",
        iSelectedRow);

      hSet.add(sTransactionNo);
      if (sMaintenanceInd.equals("U")) {
        tdsPaymentTo.setString("Maintenance Indicator", "M");
      }
      bTransactionsChanged = true;

    } catch (DataSetException ex) {
      SBException.showError(ex);
    }
  }

  /**
   * Payee name listener. User edits are queued whether or not they pass validation, and invalid
   * ones also get the reason in Status. bTransInit is set during the handler, so the setString
   * calls made here are not treated as user edits.
   */
  void colToPayeeName_changed(DataSet dataSet, Column column, Variant
                              variant) throws DataSetException {
    if (!bTransInit) {
      int iSelectedRow = grcTo.getSelectedRowIndex();
      DataRow dr = new DataRow(tdsPaymentTo);
      bTransInit = true;
      tdsPaymentTo.getDataRow(iSelectedRow, dr);
      if (!validateTransactionDetails(dr)) {
        transactionColChange();
      } else {
        transactionColChange();
        tdsPaymentTo.setString("Status", custMessage);
        int iColOrdinal = column.getOrdinal();
      }
      bTransInit = false;
    }
  }

  /**
   * This and the next three handlers only show the date format hint while the mouse is over the
   * field or while it has focus.
   */
  void txfActionDate_mouseEntered(MouseEvent e) {
    Session.showStatusMsg("Enter date in format YYYYMMDD");
  }

  void txfActionDate_mouseExited(MouseEvent e) {
    Session.showStatusMsg("");
  }

  void txfActionDate_focusGained(FocusEvent e) {
    Session.showStatusMsg("Enter date in format YYYYMMDD");
  }

  void txfActionDate_focusLost(FocusEvent e) {
    Session.showStatusMsg("");
  }

  void grcTo_selectionChanged(MatrixSelectionEvent e) {

  }

}

/**
 * Each adapter class below keeps a reference to the panel and forwards one listener callback to
 * the panel method of matching name.
 */
class FTChequeModify_btnCancel_actionAdapter implements java.awt.event.ActionListener {
  FTChequeModify adaptee;

  FTChequeModify_btnCancel_actionAdapter(FTChequeModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}

class FTChequeModify_btnHelp_actionAdapter implements java.awt.event.ActionListener {
  FTChequeModify adaptee;

  FTChequeModify_btnHelp_actionAdapter(FTChequeModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}

class FTChequeModify_btnOk_actionAdapter implements java.awt.event.ActionListener {
  FTChequeModify adaptee;

  FTChequeModify_btnOk_actionAdapter(FTChequeModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnOk_actionPerformed(e);
  }
}

class FTChequeModify_btnSearch_actionAdapter implements java.awt.event.ActionListener {
  FTChequeModify adaptee;

  FTChequeModify_btnSearch_actionAdapter(FTChequeModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}

/**
 * Attached only to the Payee Name column, so no other column's changes reach hSet.
 */
class FTChequeModify_colToPayeeName_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  FTChequeModify adaptee;

  FTChequeModify_colToPayeeName_columnChangeAdapter(FTChequeModify adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(com.borland.dx.dataset.DataSet s, com.borland.dx.dataset.Column c, com.borland.dx.dataset.Variant v) {
    adaptee.colToPayeeName_changed(s, c, v);
  }
}

class FTChequeModify_grcTo_selectionAdapter extends com.borland.jbcl.model.MatrixSelectionAdapter {
  FTChequeModify adaptee;

  FTChequeModify_grcTo_selectionAdapter(FTChequeModify adaptee) {
    this.adaptee = adaptee;
  }
  public void selectionChanged(com.borland.jbcl.model.MatrixSelectionEvent e) {
    adaptee.grcTo_selectionChanged(e);
  }
}

/**
 * Installed through replaceDeleteRowActionListener, so the grid's popup delete item runs the
 * panel's server-side delete.
 */
class FTChequeModify_mitDeleteRow_actionAdapter implements java.awt.event.ActionListener {
  FTChequeModify adaptee;

  FTChequeModify_mitDeleteRow_actionAdapter(FTChequeModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.mitDeleteRow_actionPerformed(e);
  }
}

/**
 * Only componentShown is forwarded. Hiding the panel leaves its data as it is.
 */
class FTChequeModify_this_componentAdapter extends java.awt.event.ComponentAdapter {
  FTChequeModify adaptee;

  FTChequeModify_this_componentAdapter(FTChequeModify adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(java.awt.event.ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}

class FTChequeModify_txfActionDate_focusAdapter extends java.awt.event.FocusAdapter {
  FTChequeModify adaptee;

  FTChequeModify_txfActionDate_focusAdapter(FTChequeModify adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(java.awt.event.FocusEvent e) {
    adaptee.txfActionDate_focusGained(e);
  }
  public void focusLost(java.awt.event.FocusEvent e) {
    adaptee.txfActionDate_focusLost(e);
  }
}

class FTChequeModify_txfActionDate_mouseAdapter extends java.awt.event.MouseAdapter {
  FTChequeModify adaptee;

  FTChequeModify_txfActionDate_mouseAdapter(FTChequeModify adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseEntered(java.awt.event.MouseEvent e) {
    adaptee.txfActionDate_mouseEntered(e);
  }
  public void mouseExited(java.awt.event.MouseEvent e) {
    adaptee.txfActionDate_mouseExited(e);
  }
}

/**
 * All three document callbacks call the same handler, so typing, deleting or replacing text each
 * re-checks the date.
 */
class FTChequeModify_txfActionDate_textAdapter implements javax.swing.event.DocumentListener {
  FTChequeModify adaptee;

  FTChequeModify_txfActionDate_textAdapter(FTChequeModify adaptee) {
    this.adaptee = adaptee;
  }
  public void insertUpdate(javax.swing.event.DocumentEvent e) {
    adaptee.txfActionDate_textValueChanged(e);
  }
  public void removeUpdate(javax.swing.event.DocumentEvent e) {
    adaptee.txfActionDate_textValueChanged(e);
  }
  public void changedUpdate(javax.swing.event.DocumentEvent e) {
    adaptee.txfActionDate_textValueChanged(e);
  }
}
