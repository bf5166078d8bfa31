/*
 * Shows one dated cheque-writing batch and lets the user delete either the whole batch or chosen
 * transactions in it. When the panel is shown, populatePanel takes the batch header row from the
 * owning FTCheque. getSubBatchListDated then loads the FROM grid and the company header values,
 * and getAllTransDetails loads the TO grid of transactions, each through an SBParams request sent
 * via BebSession. Listeners keep the Delete All box and the selections in both grids in step, and
 * setOkButton enables OK only while something is selected. OK sends either one batch delete
 * request or one delete request per selected transaction, then reloads the grids or hands control
 * back to the owner through showFTChequeStatus.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * <p>Description: FTChequeDelete.java</p>
 * Description: Panel to delete a whole cheque writing batch or selected
 *              transactions of the batch.
 */


public class  FTChequeDelete extends SBPanel {


/**
 * Parent screen: supplies the selected batch header and the parent frame, and is told through
 * showFTChequeStatus when this panel closes. It is assigned only after jbInit returns.
 */
private FTCheque owner;

/**
 * Batch reference taken from the header row in populatePanel; it is sent as INTERNAL-REF on every
 * request and passed back to the owner.
 */
private String sInternalRef;
/**
 * Sub batch number of the current FROM row. It is refreshed in populatePanel and
 * getAllTransDetails, and replaced by the info reply of a batch delete.
 */
private String sSubBatchNo;
private String sStoreSubBatchNo;
private String sSubSystem;
/**
 * These header values are taken off the front of the sub batch list reply. populatePanel copies
 * them into the company and test/live fields only when that list loaded.
 */
private String strTestLive;
private String strCompanyCode;
private String strCompanyName;
private String strTaxCode;
private String strClassEntry;
private int    iRowCount = 0;
private boolean bRefreshStatus = false;
/**
 * Set once a transaction delete has been attempted, so Cancel asks the owner to refresh its status
 * view; cleared each time the panel is shown.
 */
private boolean bMustRefresh = false;
final static int NO_DATA = 1;

/**
 * Status codes returned by the delete methods; a failing delete call yields STATUS_ERROR (-1).
 */
final static int STATUS_ERROR = -1;
final static int SUCCESSFUL = 0;

private static final String SUB_SSVS  = "SSVS";
private static final String SUB_DATED = "DATE";
private static final String SUB_SDPS  = "SDPS";

/**
 * Message ids for back-end requests; the list, batch delete and transaction delete calls below use
 * the DATED ids.
 */
private static final String MSG_TRANS_LIST_SSVS = "N TRANSACTION LIST FOR A SUB-BATCH";
private static final String MSG_TRANS_LIST_DATED = "N TRANSACTION LIST FOR A DATED BATCH";
private static final String MSG_TRANS_LIST_SDPS = "N TRANSACTION LIST FOR A SDPS BATCH";
private static final String MSG_SUBBATCH_DELETE_SSVS = "N SUB BATCH MAINTENANCE FOR SSVS";
private static final String MSG_DELETE_DATED_BATCH = "N BATCH MAINTENANCE FOR DATED";
private static final String MSG_DELETE_SDPS_BATCH = "N BATCH MAINTENANCE FOR SDPS";
private static final String MSG_TRANS_DELETE_SDPS = "N TRANSACTION MAINTENANCE FOR SDPS";
private static final String MSG_TRANS_DELETE_DATED = "N TRANSACTION MAINTENANCE FOR DATED";

/**
 * These values match the second argument passed to SBUtils.formatString throughout: 0 for text
 * fields and 1 for numeric ones such as INTERNAL-REF and ACTION-DATE.
 */
final static int isAlphaNumeric = 0;
final static int isNumeric = 1;

  SBXYLayout xylThis = new SBXYLayout();
  SBXYLayout xyLayoutGrbDetails = new SBXYLayout();
  SBGroupBox grbDetails = new SBGroupBox();
  SBLabel lblActionDate = new SBLabel();
  SBLabel lblReference = new SBLabel();
  SBLabel lblDescription = new SBLabel();
  SBLabel lblTestLive = new SBLabel();
  SBFieldControl txfDescription = new SBFieldControl();
  SBFieldControl txfActionDate = new SBFieldControl();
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
  /**
   * TO grid: the batch's transactions. It is multi-select so several rows can be deleted in one
   * OK.
   */
  SBDisplayGrid grcTo = new SBDisplayGrid();
  /**
   * Rows behind the TO grid. Their column names are the keys deleteTransaction reads, so they must
   * stay in step with the columns set in jbInit.
   */
  SBTableDataSet tdsPaymentTo = new SBTableDataSet();
  Column colToTxnNo = new Column();
  Column colToAccountNo = new Column();
  Column colToAccountName = new Column();
  Column colToAmount = new Column();
  Column colToStatementRef = new Column();
  Column colToStatus = new Column();
  Column colToBranchNo = new Column();
  Column colToBranchName = new Column();
  Column colToEftSeq = new Column();
  Column colToCDINo = new Column();
  Column colToMethodOfPayment = new Column();
  Column colToMaintenanceInd = new Column();
  /**
   * FROM grid: sub batch rows of the batch. Selecting any of them turns OK into a whole batch
   * delete.
   */
  SBDisplayGrid grcFrom = new SBDisplayGrid();
  /**
   * Rows behind the FROM grid; row 0 supplies the description and statement reference sent by
   * deleteSubBatchDated.
   */
  SBTableDataSet tdsPaymentFrom = new SBTableDataSet();
  Column colFromBranchNo = new Column();
  Column colFromBranchName = new Column();
  Column colFromAccountNo = new Column();
  Column colFromAccountName = new Column();
  Column colFromStatus = new Column();
  Column colFromAmount = new Column();
  Column colFromStatementRef = new Column();
  Column colFromDescription = new Column();
  Column colFromSubBatchNo = new Column();
  Column colFromStatusCode = new Column();
  Column colFromAccountType = new Column();
  Column colFromMaintenanceInd = new Column();
  SBLabel lblDelete = new SBLabel();
  SBLabel lblTo = new SBLabel();
  SBLabel lblFrom = new SBLabel();
  SBButton btnCancel = new SBButton();
  SBButton btnOk = new SBButton();
  SBButton btnHelp = new SBButton();
  /**
   * Delete All box. Checking it selects every row in both grids and makes OK delete the whole
   * batch.
   */
  SBCheckBox chbDeleteAll = new SBCheckBox();
  SBButton btnSearch = new SBButton();
  Column colAccountType = new Column();

  /**
   * Builds the components, then stores owner. Because the assignment comes after jbInit, an
   * exception there is printed and owner is left unset.
   */
  public FTChequeDelete(FTCheque owner) {
    try {
      jbInit();
      this.owner = owner;
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Creates the layout, grid columns and listeners. No data is loaded here; loading happens on
   * each componentShown.
   */
  public void jbInit() throws Exception{
	// Makes the panel reload through this_componentShown each time it becomes visible.
	addComponentListener(new FTChequeDelete_this_componentAdapter(this));
    setLayout(xylThis);
    xylThis.setWidth(784);
    xylThis.setHeight(474);
    grcTo.setAutoEdit(false);
    grcTo.setAutoInsert(false);
    grcTo.setColumnHeaderHeight(20);
    grcTo.setDataSet(tdsPaymentTo);
    grcTo.setFont(new Font("Helvetica", 0, 12));
    grcTo.setShowPopup(false);
    grcTo.addSelectionListener(new FTChequeDelete_grcTo_selectionAdapter(this));
    grcTo.setRowHeaderVisible(false);
    grcTo.setEditInPlace(false);
    // Multi-select lets the user pick several transactions, which btnOk_actionPerformed reads with
    // getSelectedRows.
    grcTo.setMultiSelect(true);
    colToTxnNo.setHidden(false);
    colToAccountName.setHidden(false);
    colToAmount.setHidden(false);
    colToAccountNo.setHidden(true);
    colToStatementRef.setHidden(true);
    colToStatus.setHidden(false);
    colToBranchNo.setHidden(true);
    colToBranchName.setHidden(true);
    colToEftSeq.setHidden(false);
    colToCDINo.setHidden(true);
    colToMethodOfPayment.setHidden(true);
    colToMaintenanceInd.setHidden(true);
    colAccountType.setHidden(true);
    // The data type codes match the accessors used on the same columns later: 4 with getInt, 5
    // with getLong, 10 with getBigDecimal and 16 with getString.
    colToEftSeq.setDataType(16);
    colToEftSeq.setColumnName("EFT Seq No");
    colToEftSeq.setCaption("EFT Seq No");
    colToEftSeq.setWidth(10);
    colToAccountNo.setDataType(5);
    // Column names are the lookup keys in deleteTransaction and deleteSubBatchDated, so renaming
    // one breaks those reads.
    colToAccountNo.setColumnName("Account No");
    colToAccountNo.setCaption("Account No");
    colToAccountNo.setDisplayMask("0000000000000");
    colToAccountNo.setWidth(15);
    colToAccountName.setDataType(16);
    colToAccountName.setColumnName("Account Name");
    colToAccountName.setCaption("Payee Name");
    colToAccountName.setWidth(30);
    colToAmount.setDataType(10);
    colToAmount.setColumnName("Amount");
    colToAmount.setCaption("Amount");
    colToAmount.setScale(2);
    colToAmount.setDisplayMask("#,###,###,###,##0.00");
    colToAmount.setWidth(19);
    colToStatementRef.setDataType(16);
    colToStatementRef.setColumnName("Statement Reference");
    colToStatementRef.setCaption("Statement Reference");
    colToStatementRef.setWidth(20);
    colToStatus.setDataType(16);
    colToStatus.setColumnName("Status");
    colToStatus.setCaption("Status");
    colToStatus.setWidth(50);
    colToBranchNo.setDataType(4);
    colToBranchNo.setColumnName("Branch No");
    colToBranchNo.setCaption("Branch No");
    colToBranchNo.setDisplayMask("000000");
    colToBranchNo.setWidth(6);
    colToBranchName.setDataType(16);
    colToBranchName.setColumnName("Branch Name");
    colToBranchName.setCaption("Branch Name");
    colToBranchName.setWidth(20);
    colToTxnNo.setDataType(4);
    colToTxnNo.setColumnName("Transaction No");
    colToTxnNo.setDisplayMask("00000");
    colToTxnNo.setCaption("Transaction No");
    colToTxnNo.setWidth(5);
    colToCDINo.setDataType(16);
    colToCDINo.setColumnName("CDI No");
    colToCDINo.setCaption("CDI No");
    colToCDINo.setWidth(15);
    colToMethodOfPayment.setDataType(4);
    colToMethodOfPayment.setColumnName("Method of Payment");
    colToMethodOfPayment.setCaption("Method of Payment");
    colToMethodOfPayment.setWidth(1);
    colToMaintenanceInd.setColumnName("Maintenance Indicator");
    colToMaintenanceInd.setCaption("M");
    colToMaintenanceInd.setDataType(16);
    colToMaintenanceInd.setWidth(1);
    colToMaintenanceInd.setVisible(0);
    colAccountType.setColumnName("Account Type");
    colAccountType.setDataType(4);
    colAccountType.setWidth(1);
    grcFrom.setFont(new Font("Helvetica", 0, 12));
    grcFrom.setSelectRow(true);
    grcFrom.setShowVScroll(false);
    // Clicks on FROM go to grcFrom_mouseClicked, which widens any FROM selection to every row of
    // both grids.
    grcFrom.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent event) {
        grcFrom_mouseClicked(event);
      }
    });
    // Only selectionChanged is forwarded for FROM, because its adapter ignores item and range
    // changes.
    grcFrom.addSelectionListener(new FTChequeDelete_grcFrom_selectionAdapter(this));
    grcFrom.setAutoEdit(false);
    grcFrom.setAutoInsert(false);
    grcFrom.setColumnHeaderHeight(20);
    grcFrom.setDataSet(tdsPaymentFrom);
    grcFrom.setShowPopup(false);
    grcFrom.setEditInPlace(false);
    colFromAccountType.setHidden(true);
    colFromStatusCode.setHidden(true);
    colFromMaintenanceInd.setHidden(true);
    colFromSubBatchNo.setHidden(true);
    colFromBranchNo.setDataType(4);
    colFromBranchNo.setColumnName("Branch No");
    colFromBranchNo.setCaption("Branch No");
    colFromBranchNo.setDisplayMask("000000");
    colFromBranchNo.setWidth(6);
    colFromBranchName.setDataType(16);
    colFromBranchName.setColumnName("Branch Name");
    colFromBranchName.setCaption("Branch Name");
    colFromBranchName.setWidth(20);
    colFromAccountNo.setDataType(5);
    colFromAccountNo.setColumnName("Account No");
    colFromAccountNo.setCaption("Account No");
    colFromAccountNo.setDisplayMask("0000000000000");
    colFromAccountNo.setWidth(15);
    colFromAccountName.setDataType(16);
    colFromAccountName.setColumnName("Account Name");
    colFromAccountName.setCaption("Account Name");
    colFromAccountName.setWidth(30);
    colFromStatus.setDataType(16);
    colFromStatus.setColumnName("Status");
    colFromStatus.setCaption("Status");
    colFromStatus.setWidth(30);
    colFromAmount.setDataType(10);
    colFromAmount.setColumnName("Amount");
    colFromAmount.setCaption("Amount");
    colFromAmount.setScale(2);
    colFromAmount.setDisplayMask("#,###,###,###,##0.00");
    colFromAmount.setWidth(20);
    colFromStatementRef.setDataType(16);
    colFromStatementRef.setColumnName("Statement Reference");
    colFromStatementRef.setCaption("Statement Reference");
    colFromStatementRef.setWidth(20);
    colFromDescription.setDataType(16);
    colFromDescription.setColumnName("Description");
    colFromDescription.setCaption("Description");
    colFromDescription.setWidth(20);
    colFromSubBatchNo.setDataType(4);
    // Sub Batch No is hidden but still read by populatePanel, getAllTransDetails and
    // deleteSubBatchDated.
    colFromSubBatchNo.setColumnName("Sub Batch No");
    colFromSubBatchNo.setCaption("Sub Batch No");
    colFromSubBatchNo.setWidth(20);
    colFromStatusCode.setDataType(16);
    // Status Code is hidden; deleteSubBatchDated reads it from row 0.
    colFromStatusCode.setColumnName("Status Code");
    colFromStatusCode.setCaption("Status Code");
    colFromStatusCode.setWidth(2);
    colFromAccountType.setColumnName("Account Type");
    colFromAccountType.setCaption("Account Type");
    colFromAccountType.setDataType(4);
    colFromAccountType.setWidth(3);
    colFromAccountType.setDisplayMask("000");
    colFromMaintenanceInd.setColumnName("Maintenance Indicator");
    colFromMaintenanceInd.setCaption("M");
    colFromMaintenanceInd.setDataType(16);
    colFromMaintenanceInd.setWidth(1);
    colFromMaintenanceInd.setVisible(0);
    // Fixes the FROM column set that getSubBatchListDated fills through setSBData.
    tdsPaymentFrom.setColumns(new Column[] {colFromBranchNo, colFromBranchName, colFromAccountNo, colFromAccountName, colFromStatus, colFromAmount, colFromStatementRef, colFromDescription, colFromSubBatchNo, colFromStatusCode, colFromAccountType, colFromMaintenanceInd});
    add(grcFrom, new SBXYConstraints(9, 169, 767, 60));
    add(lblFrom, new SBXYConstraints(10, 147, 37, -1));
    btnOk.setText("OK");
    btnCancel.setText("Cancel");
    btnHelp.setText("Help");
    chbDeleteAll.setText("Delete All");
    // Box changes run chbDeleteAll_itemStateChanged, which selects or clears both grids and sets
    // OK.
    chbDeleteAll.addItemListener(new FTChequeDelete_chbDeleteAll_itemAdapter(this));
    btnSearch.setText("Search");
    lblDescription.setText("Description");
    lblReference.setText("Reference");
    lblActionDate.setText("Action Date");
    lblDelete.setForeground(new Color(0, 0, 127));
    lblDelete.setFont(new Font("Helvetica", 1, 14));
    lblDelete.setText("Cheque Writing  - Delete");
    lblTo.setForeground(new Color(0, 0, 127));
    lblTo.setFont(new Font("Helvetica", 1, 12));
    lblTo.setText("TO");
    lblFrom.setForeground(new Color(0, 0, 127));
    lblFrom.setFont(new Font("Helvetica", 1, 12));
    lblFrom.setText("FROM");
    txfDescription.setFont(new Font("Helvetica", 0, 12));
    txfDescription.setBackground(Color.lightGray);
    txfDescription.setEditable(false);
    txfActionDate.setBackground(Color.lightGray);
    txfActionDate.setFont(new Font("Helvetica", 0, 12));
    txfActionDate.setEditable(false);
    txfReference.setFont(new Font("Helvetica", 0, 12));
    txfReference.setBackground(Color.lightGray);
    txfReference.setEditable(false);
    lblTestLive.setText("Test/Live Indicator");
    txfTestLive.setBackground(Color.lightGray);
    txfTestLive.setFont(new Font("Helvetica", 0, 12));
    txfTestLive.setEditable(false);
    grbDetails.setLayout(xyLayoutGrbDetails);
    grbDetails.setLabel("Payment Details");
    add(grcTo, new SBXYConstraints(9, 248, 767, 191));
    grbCompany.setLayout(xylCompany);
    grbCompany.setLabel("Company Code Details");
    grbCompany.add(lblCompanyCode, new SBXYConstraints(10, 10, 90, 20));
    grbCompany.add(txfCompanyCode, new SBXYConstraints(110, 10, 50, 20));
    grbCompany.add(lblCompanyName, new SBXYConstraints(170, 10, 90, 20));
    grbCompany.add(txfCompanyName, new SBXYConstraints(269, 10, 220, 20));
    grbCompany.add(lblTaxCode, new SBXYConstraints(499, 10, 60, 20));
    grbCompany.add(txfTaxCode, new SBXYConstraints(569, 10, 20, 20));
    grbCompany.add(lblClassEntry, new SBXYConstraints(599, 10, 80, 20));
    grbCompany.add(txfClassEntry, new SBXYConstraints(689, 10, 40, 20));
    lblCompanyCode.setText("Company Code");
    lblCompanyName.setText("Company Name");
    lblTaxCode.setText("Tax Code");
    lblClassEntry.setText("Class of Entry");
    txfCompanyCode.setBackground(Color.lightGray);
    txfCompanyCode.setFont(new Font("Helvetica", 0, 12));
    txfCompanyCode.setEditable(false);
    txfCompanyName.setBackground(Color.lightGray);
    txfCompanyName.setFont(new Font("Helvetica", 0, 12));
    txfCompanyName.setEditable(false);
    txfTaxCode.setBackground(Color.lightGray);
    txfTaxCode.setFont(new Font("Helvetica", 0, 12));
    txfTaxCode.setEditable(false);
    txfClassEntry.setBackground(Color.lightGray);
    txfClassEntry.setFont(new Font("Helvetica", 0, 12));
    txfClassEntry.setEditable(false);
    add(grbCompany, new SBXYConstraints(2, 84, 780, 62));
    add(lblDelete, new SBXYConstraints(300, 2, 196, 20));
    add(grbDetails, new SBXYConstraints(2, 24, 780, 62));
    grbDetails.add(lblActionDate, new SBXYConstraints(10, 10, 70, 20));
    grbDetails.add(txfActionDate, new SBXYConstraints(85, 10, 70, 20));
    grbDetails.add(lblDescription, new SBXYConstraints(160, 10, 70, 20));
    grbDetails.add(txfDescription, new SBXYConstraints(230, 10, 211, 20));
    grbDetails.add(lblReference, new SBXYConstraints(448, 10, 60, 20));
    grbDetails.add(txfReference, new SBXYConstraints(513, 10, 84, 20));
    grbDetails.add(lblTestLive, new SBXYConstraints(600, 10, 105, 20));
    grbDetails.add(txfTestLive, new SBXYConstraints(706, 10, 44, 20));
    add(lblTo, new SBXYConstraints(10, 226, 20, -1));
    add(btnHelp, new SBXYConstraints(684, 444, 90, 20));
    add(btnOk, new SBXYConstraints(484, 444, 90, 20));
    add(btnCancel, new SBXYConstraints(584, 444, 90, 20));
    add(chbDeleteAll, new SBXYConstraints(10, 444, 90, 20));
    add(btnSearch, new SBXYConstraints(384, 444, 90, 20));
    // Clicks on TO clear the FROM selection and undo Delete All.
    grcTo.addMouseListener(new FTChequeDelete_grcTo_mouseAdapter(this));
    btnSearch.addActionListener(new FTChequeDelete_btnSearch_actionAdapter(this));
    btnOk.addActionListener(new FTChequeDelete_btnOk_actionAdapter(this));
    btnCancel.addActionListener(new FTChequeDelete_btnCancel_actionAdapter(this));
    btnHelp.addActionListener(new FTChequeDelete_btnHelp_actionAdapter(this));
    // Fixes the TO column set that getTransactionDetails fills through setSBData.
    tdsPaymentTo.setColumns(new Column[] {colToTxnNo, colToEftSeq, colToAccountNo, colToAccountName, colToStatus, colToAmount, colToStatementRef, colToBranchNo, colToBranchName, colToCDINo, colToMethodOfPayment, colToMaintenanceInd, colAccountType});
    // With display errors off, failures surface through the SBException calls in the load and
    // delete methods.
    tdsPaymentFrom.setDisplayErrors(false);
    tdsPaymentTo.setDisplayErrors(false);
    // Keeps the transactions ordered by Transaction No.
    tdsPaymentTo.setSort(new SortDescriptor(new String[] {"Transaction No"}, false, false));
  }
  /**
   * Deletes according to the current selection. If Delete All is checked or any FROM row is
   * selected, the whole batch is deleted after confirmation; otherwise the selected TO rows are
   * deleted one by one. Nothing happens if both grids are unselected or the user declines the
   * prompt.
   */
  void btnOk_actionPerformed(ActionEvent event) {
    int iResult = 0;

    if(chbDeleteAll.isSelected()) {
      if(MessageBox.confirm(owner.getParentFrame(),"Are you sure you want to delete the whole batch?")){
		// On success the owner takes over, with true so it refreshes. On failure
		// deleteSubBatchDated has already shown the error and the panel stays open.
		if(deleteBatch() == FTChequeDelete.SUCCESSFUL) {
          MessageBox.information(this, "Batch deleted successfully.");
          owner.showFTChequeStatus(true, sInternalRef);
        }
      }
	}
    else {
      Vector vTransactionsSelected;
      // FROM rows selected without the box checked still mean a whole batch request, which the
      // else branch below handles.
      if (grcFrom.getSelectedRows().isEmpty()) {
        // The vector holds DataRow objects, which deleteTransactions casts one by one.
        vTransactionsSelected = grcTo.getSelectedRows();
        if (!vTransactionsSelected.isEmpty()) {
          if(MessageBox.confirm(owner.getParentFrame(), "Are you sure you want to delete the selected transactions?")) {
            try {
              iRowCount = tdsPaymentTo.getRowCount();
              iResult = deleteTransactions(vTransactionsSelected);
              // Both grids are reloaded whatever the outcome, so deleted rows drop out and failed
              // ones remain. getAllTransDetails reads Sub Batch No from the FROM row that is
              // current before getSubBatchList reloads that set.
              getAllTransDetails();
              getSubBatchList();
              selectNone(grcFrom);
              selectNone(grcTo);
              // Makes Cancel ask the owner to refresh, even if some deletes failed.
              bMustRefresh = true;
              // The message appears only if every selected delete succeeded; each failure was
              // already shown on its own.
              if (iResult == FTChequeDelete.SUCCESSFUL)
                MessageBox.information(this, "Transaction(s) successfully deleted");
              // OK stays off until a new selection runs setOkButton.
              btnOk.setEnabled(false);
            }
            catch(DataSetException ds) {

            }
            selectNone(grcTo);
          }
        }
      }
      else
        if(MessageBox.confirm(owner.getParentFrame(),"Are you sure you want to delete the whole batch?")){
		  // Same whole batch path as the Delete All case above.
		  if(deleteBatch() == FTChequeDelete.SUCCESSFUL) {
            MessageBox.information(this, "Batch deleted successfully.");
            final boolean bBatchDeleted = true;
            owner.showFTChequeStatus(true, sInternalRef);
          }
        }
    }
  }
  /**
   * Description: deleteBatch
   * Description: Deletes the complete batch.
   *
   * Parameters: void
   * ---------------------
   *   none
   *
   * Returns: int
   * Returns: integer that represent the status of the delete batch operation.
   * ------            -1 : error has occured
   *                    0 : successful.
   */
  int deleteBatch() {
    int iStatus = 0;

    // Delegates to deleteBatchDated and returns its status unchanged.
    return deleteBatchDated();
  }
  /**
   * Description: deleteBatchDated
   * Description: Deletes the complete dated batch.
   *
   * Parameters: void
   * ---------------------
   *   none
   *
   * Returns: int
   * Returns:integer that represent the status of the delete batch operation.
   * -------             -1 : error has occured
   *                      0 : successful.
   */
  int deleteBatchDated() {
    // Starts at -1, so a row that cannot be read counts as failure.
    int iStatus = -1;

    try {
      // Copies row 0 of the FROM set; its fields fill the delete request whichever FROM row the
      // user selected.
      DataRow drRow = new DataRow(tdsPaymentFrom);
      tdsPaymentFrom.getDataRow(0, drRow);
      iStatus = deleteSubBatchDated(MSG_DELETE_DATED_BATCH, drRow);
    }
    catch(DataSetException ds) {
      SBException.showError(ds);
    }
    return iStatus;
  }
  /**
   * Clears both grids and the payment detail fields, then returns to the owner's status view.
   * bMustRefresh decides whether the owner is asked to refresh.
   */
  void btnCancel_actionPerformed(ActionEvent event) {
    grcTo.removeAllRows();
    grcFrom.removeAllRows();
    txfActionDate.setText("");
    txfReference.setText("");
    txfDescription.setText("");
    if(bMustRefresh)
      owner.showFTChequeStatus(true, sInternalRef);
    else
      owner.showFTChequeStatus(false, sInternalRef);
  }

  void btnHelp_actionPerformed(ActionEvent event) {
	  // Builds the help page path with the host's file separator rather than a fixed one.
	  SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_cheque_delete.html");
	}

  /**
   * Resets the panel state each time it becomes visible, then reloads from the batch header
   * currently selected in the owner. OK starts disabled until something is selected.
   */
  void this_componentShown(ComponentEvent event) {
    chbDeleteAll.setSelected(false);
    bRefreshStatus = false;
    bMustRefresh = false;
    btnOk.setEnabled(false);
    populatePanel();
    selectNone(grcTo);
    selectNone(grcFrom);
    // Unchecked again as the last step, after the reload and the grid deselection have run their
    // listeners.
    chbDeleteAll.setSelected(false);
  }

  /**
   * Description: populatePanel
   * Description: Populates the panel.
   *
   * Parameters: void
   * ---------------------
   *   none
   *
   * Returns: void
   * Returns:void
   * -------
   */
  private void populatePanel() {
    Session.showStatusMsg(" Processing request....");
    try {
      final int iZERO = 0;
      tdsPaymentFrom.setEnableInsert(true);
      tdsPaymentTo.setEnableInsert(true);

      // This is the header row chosen in the owner. Action Date is an int shown as its digits, and
      // deleteSubBatchDated later reads it back from this field.
      DataRow drRow = owner.getBatchHeaderSelected();
      txfActionDate.setText(Integer.toString(drRow.getInt("Action Date")));
      sInternalRef = drRow.getString("Reference");
      sSubSystem = drRow.getString("Sub System");
      txfReference.setText(sInternalRef);
      txfDescription.setText(drRow.getString("Description"));
      // getSubBatchList returns true on failure, so this block runs only when the sub batch list
      // loaded. Otherwise the TO grid and company fields keep what they held before.
      if(!getSubBatchList()) {
        // Moves to the first sub batch so its Sub Batch No is the one read.
        tdsPaymentFrom.first();
        sSubBatchNo =  Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
        getAllTransDetails();
        selectNone(grcTo);
        selectNone(grcFrom);
        // The company values are the header fields captured in getSubBatchListDated.
        txfCompanyCode.setText(strCompanyCode);
        txfCompanyName.setText(strCompanyName);
        txfTaxCode.setText(strTaxCode);
        txfClassEntry.setText(strClassEntry);
        txfTestLive.setText(strTestLive);
      }
    }
    catch(DataSetException ds) {
      SBException.showError(ds);
    }
    finally {
      // Placed in finally so the column width and the cleared status line apply even when loading
      // fails.
      grcTo.setColumnWidth(3,260);
      Session.showStatusMsg("");
    }
  }
  /**
   * Description: getSubBatchList
   * Description: Gets all the subbatches for the main batch.
   *
   * Parameters: void
   * ---------------------
   *   none
   *
   * Returns: boolean
   * Returns:boolean either true(data not retrieved) or false(data retrieved ok).
   * -------
   */
  boolean getSubBatchList() {
    boolean bResult = false;

    // Delegates to the dated variant; a true result means the list was not loaded.
    return getSubBatchListDated();
  }
  /**
   * Description: getSubBatchListDated
   * Description: Gets all the subbatches for the main batch where sub system
   *              is dated.
   *
   * Parameters: void
   * ---------------------
   *   none
   *
   * Returns: boolean
   * Returns:boolean either true(data not retrieved) or false(data retrieved ok).
   * -------
   */
  boolean getSubBatchListDated() {
    // Starts false and becomes true on either a reply error or a data set error, giving the
    // inverted meaning documented above.
    boolean bDataNotRetrieved = false;

    Session.showStatusMsg(" Processing sub batch request....");
    try {
      // Insert is on while setSBData fills the set and is turned off again after a successful
      // load.
      tdsPaymentFrom.setEnableInsert(true);

      SBParams sbParams = new SBParams();
      sbParams.setMessageId("N BATCH HEADER LIST OF DATED BATCHES");
      // USER-C and OPER-ID carry the signed-in user; the same pair heads every request in this
      // class.
      sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
      sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
      sbParams.addParam("PAYMENT-TYPE", SBUtils.formatString("P",0,1));
      sbParams.addParam("EOF", SBUtils.formatString("N",0,1));
      sbParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,1,10));
      // SUB-BATCH-NO is always sent as 000, and INTERNAL-REF selects the batch.
      sbParams.addParam("SUB-BATCH-NO", SBUtils.formatString("000",1,3));
      SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);
      if(!sbData.hasError()) {
        try {
          final boolean bCLEAR_DATASET = true;
          // These five nextField calls take header values off the front of the reply before the
          // rest goes to setSBData, so their order must match the reply layout.
          strTaxCode = sbData.nextField();
          strTestLive = sbData.nextField();
          strClassEntry = sbData.nextField();
          strCompanyCode = sbData.nextField();
          strCompanyName = sbData.nextField();
          tdsPaymentFrom.open();
          tdsPaymentFrom.setSBData(sbData, bCLEAR_DATASET);
          grcFrom.setAutoEdit(false);
          grcFrom.setAutoAppend(false);
          grcFrom.setAutoInsert(false);
          grcFrom.setEditInPlace(false);
          tdsPaymentFrom.setEnableInsert(false);
        }
        catch(DataSetException e) {
          SBException.showError(e);
          bDataNotRetrieved = true;
        }
      }
      else {
        SBException.showError(sbData.getError());
        bDataNotRetrieved = true;
      }
    }
    finally {
      // The status line reads End of Data whether or not the request succeeded.
      Session.showStatusMsg("End of Data");
    }
    return bDataNotRetrieved;
  }
  /**
   * Description: getAllTransDetails
   * Description: Stores the sub batch no of the current sub batch and loads
   *              the transactions of the dated batch.
   *
   * Parameters: void
   * ---------------------
   *   none
   *
   * Returns: void
   * Returns:void
   * -------
   */
  void getAllTransDetails() {
    // Reads Sub Batch No from the FROM row the cursor is on. If that read fails, the error is
    // shown and the transaction load is skipped.
    try {
      sSubBatchNo =  Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
      getTransactionDetails(MSG_TRANS_LIST_DATED);
    }
    catch(DataSetException ds) {
      SBException.showError(ds);
    }
  }

  /**
   * Description: getTransactionDetails
   * Description: Gets all the transactions that belong to the batch.
   *
   * Parameters: String: message id
   * -----------         contains the message id to use.
   *
   * Returns: void
   * Returns:void
   * -------
   */
  void getTransactionDetails(String sMessage) {
    // Loads the batch's transactions into the TO set in one request. Errors are shown but not
    // returned, so callers cannot tell whether the grid was refreshed.
    Session.showStatusMsg(" Processing transaction request....");
    try {
      tdsPaymentTo.setEnableInsert(true);

      SBParams sbParams = new SBParams();
      sbParams.setMessageId(sMessage);
      sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
      sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
      sbParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,1,10));
      // EFT-SEQ-NO, TRANSACTION and EOF are sent as 0, 0 and N on every call; only INTERNAL-REF
      // varies.
      sbParams.addParam("EFT-SEQ-NO", SBUtils.formatString("0",1,7));
      sbParams.addParam("TRANSACTION", SBUtils.formatString("0",1,5));
      sbParams.addParam("EOF", SBUtils.formatString("N",0,1));
      SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);
      if(!sbData.hasError()) {
        try {
          final boolean bCLEAR_DATASET = true;
          tdsPaymentTo.open();
          tdsPaymentTo.setSBData(sbData, bCLEAR_DATASET);
          tdsPaymentTo.setEnableInsert(false);
        }
        catch(DataSetException e) {
          SBException.showError(e);
        }
      }
      else
          SBException.showError(sbData.getError());
    }
    finally {
      Session.showStatusMsg("End of Data");
    }
  }
  /**
   * A click on the transactions grid switches to per-transaction mode. The FROM selection is
   * dropped, and if Delete All was on, the TO selection is cleared and the box unchecked, so the
   * user picks rows afresh.
   */
  void grcTo_mouseClicked(MouseEvent event) {
    selectNone(grcFrom);
    if (chbDeleteAll.isSelected()) {
      selectNone(grcTo);
      chbDeleteAll.setSelected(false);
    }
  }

  /**
   * Description: deleteSubBatchDated
   * Description: Deletes the complete dated batch.
   *
   * Parameters: String: message id
   * ---------------------
   *             DataRow: the sub batch row
   *
   * Returns: int
   * Returns:integer that represent the status of the delete batch operation.
   * -------             -1 : error has occured
   *                      0 : successful.
   */
  int deleteSubBatchDated(String sMessage, DataRow drRow) {
    // Stays 0 unless the reply carries an error that is not info data.
    int iStatus = 0;

    Session.showStatusMsg(" Processing delete whole batch request....");
    try {
      // The action date comes from the display field filled by populatePanel, not from the row.
      String sActionDate = txfActionDate.getText();
      String sAcctNo = Long.toString(drRow.getLong("Account No"));
      String sAccountName = drRow.getString("Account Name");
      String sCDNo = drRow.getString("Status Code");
      String sAccountType = "";
      String sRef = drRow.getString("Statement Reference");
      String sDescription = drRow.getString("Description");
      String sSequenceNo = Integer.toString(drRow.getInt("Sub Batch No"));
      String sAmount = drRow.getBigDecimal("Amount").toString();
      String sfAmount = SBUtils.displayDecimalMask(new Double(sAmount), "############0.00");
      sfAmount = SBUtils.removeDecimalPoint(sfAmount);

      SBParams sbParams = new SBParams();
      sbParams.setMessageId(sMessage);
      sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
      sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
      sbParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,1,10));
      sbParams.addParam("DESC-X", SBUtils.formatString(sDescription,0,30));
      sbParams.addParam("REFERENCE-X", SBUtils.formatString(sRef,0,30));
      sbParams.addParam("ACTION-DATE", SBUtils.formatString(sActionDate,1,8));
      // FUNCTION D asks for the delete. The batch is named by INTERNAL-REF, with the row's
      // description and statement reference and the action date.
      sbParams.addParam("FUNCTION", SBUtils.formatString("D",0,1));
      sbParams.addParam("DO-MSG-RETURN", SBUtils.formatString("N",0,1));
      SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);
      // The back end flags an info reply as an error, but here it counts as success and its first
      // field replaces sSubBatchNo. Any other error gives -1 and is shown.
      if(sbData.hasError()) {
        if(sbData.isInfoData()) {
          sSubBatchNo = sbData.nextField();
        }
        else {
          iStatus = -1;
          SBException.showError(sbData.getError());
        }
      }
      Session.showStatusMsg("");
    }
    catch(DataSetException e) {
      SBException.showError(e);
    }
    finally {
      Session.showStatusMsg("");
    }
    return iStatus;
  }
  /**
   * Description: deleteTransactions
   * Description: Deletes each transaction in the vector passed in.
   *
   * Parameters: Vector: the transaction rows to delete
   * ---------------------
   *
   * Returns: int
   * Returns:integer that represent the status of the delete transaction operations.
   * -------             -1 : error has occured
   *                      0 : successful.
   */

  int deleteTransactions(Vector vTransactions) {
    // Every row is tried even after a failure. For example, three rows with the second failing
    // still send three requests and return STATUS_ERROR. An empty vector sends nothing and returns
    // SUCCESSFUL.
    int iStatus = 0;
    for (int i = 0; i < vTransactions.size(); i++) {
      if (deleteTransaction(MSG_TRANS_DELETE_DATED,
                            (DataRow) vTransactions.elementAt(i)) != SUCCESSFUL)
        iStatus = STATUS_ERROR;
    }
    return iStatus;
  }
    /**
   * Description: deleteTransaction
   * Description: Deletes the transaction passed in.
   *
   * Parameters: String: message id
   * ---------------------
   *             DataRow: the transaction row
   *
   * Returns: int
   * Returns:integer that represent the status of the delete transaction operation.
   * -------             -1 : error has occured
   *                      0 : successful.
   */

  int deleteTransaction(String sMessage,DataRow drRow) {
    // Builds one delete request from the row's transaction number, account, branch, statement
    // reference, EFT sequence and amount. The remaining fields go blank, with FUNCTION D,
    // DO-MSG-RTN Y and OVERIDE-RTN N.
    int iStatus = 0;
    Session.showStatusMsg(" Processing delete transaction request....");
    try {
      String sBranchNameX = "";
      String sBankNameX = "";
      String sCompression = "";
      String sStatusC = "";
      String sFunction = "D";
      String sReturn = "Y";
      String sOverideReturn = "N";
      String sCompanyCode = "";
      String sPaymentMethod = "";
      // These lookups use the TO column names set in jbInit, so that grid must be the source of
      // the row.
      String sTransactionNo = Integer.toString(drRow.getInt("Transaction No"));
      String sAccountNo = Long.toString(drRow.getLong("Account No"));
      String sAccountName = drRow.getString("Account Name");
      String sBranchNo = Integer.toString(drRow.getInt("Branch No"));
      String sAccountType = "";
      String sRef = drRow.getString("Statement Reference");
      String sEftSeq = drRow.getString("EFT Seq No");
      String sAmount = drRow.getBigDecimal("Amount").toString();
      // The mask forces two decimals and the point is then removed, so an amount of 1234.5 becomes
      // 1234.50 and is sent as TRANS-A 123450.
      String sfAmount = SBUtils.displayDecimalMask(new Double(sAmount), "############0.00");
      sfAmount = SBUtils.removeDecimalPoint(sfAmount);

      SBParams sbParams = new SBParams();
      sbParams.setMessageId(sMessage);
      sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
      sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
      sbParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,1,10));
      sbParams.addParam("STATUS", SBUtils.formatString(sStatusC,0,2));
      sbParams.addParam("ACCOUNT-NO", SBUtils.formatString(sAccountNo,1,13));
      sbParams.addParam("ACCOUNT-NAME", SBUtils.formatString(sAccountName,0,30));
      sbParams.addParam("ACCOUNT-TYPE",SBUtils.formatString(sAccountType,1,1));
      sbParams.addParam("BRANCH-C", SBUtils.formatString(sBranchNo,1,6));
      sbParams.addParam("COY-CODE", SBUtils.formatString(sCompanyCode,0,4));
      sbParams.addParam("PAYMT-METHOD-C", SBUtils.formatString(sPaymentMethod,0,1));
      sbParams.addParam("STATEMENT-REF-X", SBUtils.formatString(sRef,0,30));
      sbParams.addParam("TRANS-A", SBUtils.formatString(sfAmount,1,15));
      sbParams.addParam("SEQ-NO", SBUtils.formatString(sEftSeq,0,7));
      sbParams.addParam("COMPRSD-IND", SBUtils.formatString(sCompression,0,1));
      sbParams.addParam("BRANCH-NAME", SBUtils.formatString(sBranchNameX,0,30));
      sbParams.addParam("BANK-NAME", SBUtils.formatString(sBankNameX,0,30));
      sbParams.addParam("TRANS-N", SBUtils.formatString(sTransactionNo,1,5));
      sbParams.addParam("DO-MSG-RTN", SBUtils.formatString(sReturn,0,1));
      sbParams.addParam("FUNCTION", SBUtils.formatString(sFunction,0,1));
      sbParams.addParam("OVERIDE-RTN", SBUtils.formatString(sOverideReturn,0,1));
      SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);
      // Any reply error fails this row; unlike the batch delete, an info reply is not treated as
      // success here.
      if(sbData.hasError()) {
        SBException.showError(sbData.getError());
        iStatus = -1;
      }
    }
    catch(DataSetException e) {
      SBException.showError(e);
    }
    finally {
      Session.showStatusMsg("");
    }
    return iStatus;
  }
  /**
   * Description: SelectNone
   * Description: Method sets no rows in the grid passed it to be selected.
   *
   * Parameters: SBDisplayGrid: grd componet
   *                            contains the grid whose rows must be deselected
   * ---------------------
   *
   * Returns: void
   * Returns:void
   * -------
   */
  void selectNone(SBDisplayGrid grd) {
    grd.deselectAll();
  }
  /**
   * Description: SelectAll
   * Description: Method sets all the rows in the grid passed it to be selected.
   *
   * Parameters: SBDisplayGrid: grd componet
   *                            contains the grid whose rows must be selected
   * ---------------------
   *
   * Returns: void
   * Returns:void
   * -------
   */
  void selectAll(SBDisplayGrid grd) {
    grd.selectAll();
  }


  void btnSearch_actionPerformed(ActionEvent event) {
    // Opens a search dialog over the TO grid, owned by the parent frame; FROM rows are not
    // searched.
    JFrame frFrame = owner.getParentFrame();
      SBSearchGrid frSearchGrid = new SBSearchGrid(frFrame, grcTo);
      frSearchGrid.setVisible(true);
  }

  /**
   * Checking selects every row in both grids and enables OK; unchecking clears both and disables
   * OK. TO is touched only when it has rows, while FROM is selected or cleared regardless.
   */
  void chbDeleteAll_itemStateChanged(ItemEvent event) {
    if (chbDeleteAll.isSelected()) {
      if (grcTo.getRowCount() > 0)
        selectAll(grcTo);
      selectAll(grcFrom);
      btnOk.setEnabled(true);
    }
    else {
      if (grcTo.getRowCount() > 0)
        selectNone(grcTo);
      selectNone(grcFrom);
      btnOk.setEnabled(false);
    }
  }


  /**
   * Keeps the Delete All box equal to whether any FROM row is selected, then updates OK.
   */
  void grcFrom_selectionChanged(MatrixSelectionEvent event) {
    if (!grcFrom.getSelectedRows().isEmpty())
      chbDeleteAll.setSelected(true);
    else
      chbDeleteAll.setSelected(false);
    setOkButton();
  }

  /**
   * OK is enabled while either grid has a selection. For example, no FROM rows with two TO rows
   * enables it, and both grids empty disable it.
   */
  private void setOkButton() {
    Vector vFrom = grcFrom.getSelectedRows();
    Vector vTo = grcTo.getSelectedRows();
    if (vFrom.isEmpty() && vTo.isEmpty()) {
      btnOk.setEnabled(false);
    }
    else {
      btnOk.setEnabled(true);
    }
  }

  /**
   * Single changes, ranges and item toggles in TO all end in the same OK check.
   */
  void grcTo_selectionChanged(MatrixSelectionEvent event) {
    setOkButton();
  }

  void grcTo_selectionRangeChanged(MatrixSelectionEvent event) {
    setOkButton();
  }

  void grcTo_selectionItemChanged(MatrixSelectionEvent event) {
    setOkButton();
  }

  /**
   * A click that leaves any FROM row selected widens the selection to every row of both grids and
   * checks Delete All, matching the whole batch delete that OK then performs. A click that leaves
   * FROM unselected clears the TO selection.
   */
  void grcFrom_mouseClicked(MouseEvent event) {
    if (grcFrom.getSelectedRows().size() > 0)
    {
        chbDeleteAll.setSelected(true);
        btnOk.setEnabled(true);
        if (grcTo.getRowCount() > 0)
          grcTo.selectAll();
        grcFrom.selectAll();
    }
    else
    { grcTo.deselectAll();
    }
  }
}



/**
 * Forwards only selectionChanged from the FROM grid; item and range changes are ignored.
 */
class FTChequeDelete_grcFrom_selectionAdapter implements com.borland.jbcl.model.MatrixSelectionListener {
  private FTChequeDelete adaptee;
  FTChequeDelete_grcFrom_selectionAdapter(FTChequeDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcFrom_selectionChanged(e);
  }
  public void selectionItemChanged(MatrixSelectionEvent e) {
  }
  public void selectionRangeChanged(MatrixSelectionEvent e) {
  }
}

/**
 * Forwards all three TO grid selection events, each of which ends in setOkButton.
 */
class FTChequeDelete_grcTo_selectionAdapter implements com.borland.jbcl.model.MatrixSelectionListener {
  private FTChequeDelete adaptee;
  FTChequeDelete_grcTo_selectionAdapter(FTChequeDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void selectionChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionChanged(e);
  }
  public void selectionItemChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionItemChanged(e);
  }
  public void selectionRangeChanged(MatrixSelectionEvent e) {
    adaptee.grcTo_selectionRangeChanged(e);
  }
}

/**
 * Forwards Search clicks to btnSearch_actionPerformed.
 */
class FTChequeDelete_btnSearch_actionAdapter implements java.awt.event.ActionListener {
  private FTChequeDelete adaptee;
  FTChequeDelete_btnSearch_actionAdapter(FTChequeDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}

/**
 * Forwards Delete All changes to chbDeleteAll_itemStateChanged.
 */
class FTChequeDelete_chbDeleteAll_itemAdapter implements java.awt.event.ItemListener {
  private FTChequeDelete adaptee;
  FTChequeDelete_chbDeleteAll_itemAdapter(FTChequeDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.chbDeleteAll_itemStateChanged(e);
  }
}
/**
 * Forwards Help clicks to btnHelp_actionPerformed.
 */
class FTChequeDelete_btnHelp_actionAdapter implements java.awt.event.ActionListener {
  private FTChequeDelete adaptee;
  FTChequeDelete_btnHelp_actionAdapter(FTChequeDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}

/**
 * Forwards Cancel clicks, which return control to the owner.
 */
class FTChequeDelete_btnCancel_actionAdapter implements java.awt.event.ActionListener {
  private FTChequeDelete adaptee;
  FTChequeDelete_btnCancel_actionAdapter(FTChequeDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}

/**
 * Forwards clicks on the transactions grid to grcTo_mouseClicked.
 */
class FTChequeDelete_grcTo_mouseAdapter extends java.awt.event.MouseAdapter {
  private FTChequeDelete adaptee;
  FTChequeDelete_grcTo_mouseAdapter(FTChequeDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.grcTo_mouseClicked(e);
  }
}

/**
 * Forwards OK clicks to btnOk_actionPerformed, where the delete is chosen.
 */
class FTChequeDelete_btnOk_actionAdapter implements java.awt.event.ActionListener {
  private FTChequeDelete adaptee;
  FTChequeDelete_btnOk_actionAdapter(FTChequeDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOk_actionPerformed(e);
  }
}

/**
 * Forwards componentShown so the panel resets and reloads its data every time it is displayed.
 */
class FTChequeDelete_this_componentAdapter extends java.awt.event.ComponentAdapter {
  private FTChequeDelete adaptee;
  FTChequeDelete_this_componentAdapter(FTChequeDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
