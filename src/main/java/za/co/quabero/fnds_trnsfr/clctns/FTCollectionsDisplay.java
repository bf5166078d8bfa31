/*
 * Shows one collection batch as two linked grids: a TO grid listing its sub batches and a FROM
 * grid listing the transactions of one sub batch. Each grid is loaded by its own backend request.
 * initializeScreen must run once the owner has a selected batch header. It fills the read-only
 * header fields, keeps the batch reference for later requests, loads the TO list, then loads
 * transactions for the selected TO row. Every transaction load first asks for a filter in a modal
 * dialog, then writes the summed FROM amounts into that TO row. Clicking another sub batch reloads
 * the FROM grid. Print walks all TO rows into one HTML report. Back clears both grids and returns
 * control to the owner.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgFilterTrans;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * The panel owns both datasets. sInternalRef is set by initializeScreen and sSubBatchNum by
 * getSSVSTransactionDetails, and the requests and print sections read them afterwards.
 */
public class FTCollectionsDisplay extends SBPanel {
  private FTCollections owner;
  /**
   * Batch reference taken from the owner's selected header row; both backend requests send it as
   * INTERNAL-REF.
   */
  private String sInternalRef;
  /**
   * Sub batch number of the TO row whose transactions were last requested; sent as SUB-BATCH and
   * printed in each report section.
   */
  private String sSubBatchNum;
  /**
   * Sub batch number of the TO row under the latest mouse click, built from the dataset's int
   * value.
   */
  private String sSubBatchNo = "";
  /**
   * Copy of the last requested sub batch number, compared against clicks so that clicking the same
   * sub batch again does not reopen the filter dialog.
   */
  private String sStoreSubBatchNo = "";
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBGroupBox grbDetails = new SBGroupBox();
  SBGridControl grcFrom = new SBGridControl();
  Column colFromTxnNo = new Column();
  Column colFromDebtorCode = new Column();
  Column colFromAccountNo = new Column();
  Column colFromAccountName = new Column();
  Column colFromStatus = new Column();
  Column colFromAmount = new Column();
  Column colFromStatementRef = new Column();
  Column colFromBranchNo = new Column();
  Column colFromBranchName = new Column();
  Column colFromCDINo = new Column();
  Column colFromMethOfPay = new Column();
  Column colFromMaintenanceInd = new Column();
  Column colFromAccountType = new Column();
  Column colFromRTGSInd = new Column();
  Column colFromMTFRNo = new Column();
  Column colFromISN = new Column();
  SBTableDataSet tdsCollectionFrom = new SBTableDataSet();
  SBGridControl grcTo = new SBGridControl();
  Column colToBranchNo = new Column();
  Column colToBranchName = new Column();
  Column colToAccountNo = new Column();
  Column colToAccountName = new Column();
  Column colToStatDesc = new Column();
  Column colToAmount = new Column();
  Column colToStatementRef = new Column();
  Column colToDescription = new Column();
  Column colToSubNo = new Column();
  Column colToStatCode = new Column();
  Column colToAcntType = new Column();
  Column colToMaintenanceInd = new Column();
  Column colToInvoiceNo = new Column();
  Column colToPayAlertType = new Column();
  Column colToPayAlertDest = new Column();
  SBTableDataSet tdsCollectionTo = new SBTableDataSet();
  SBLabel lblTo = new SBLabel();
  SBLabel lblFrom = new SBLabel();
  SBLabel lblDescription = new SBLabel();
  SBLabel lblActionDate = new SBLabel();
  SBLabel lblReference = new SBLabel();
  SBLabel lblDisplay = new SBLabel();
  SBFieldControl txfActionDate = new SBFieldControl();
  SBFieldControl txfReference = new SBFieldControl();
  SBFieldControl txfDescription = new SBFieldControl();
  SBButton btnBack = new SBButton();
  SBButton btnHelp = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnSearch = new SBButton();
  /**
   * Kept as a field so getSSVSTransactionDetails can run the Back handler directly when the filter
   * dialog returns 4.
   */
  private FTCollectionsDisplay_btnBack_actionAdapter cancelListerner;

  /**
   * Any exception from jbInit is only printed, so the panel can be left partly built while owner
   * is still unset.
   */
  public FTCollectionsDisplay(FTCollections owner) {
    try {
      jbInit();
      // Assigned after jbInit; jbInit does not touch owner.
      this.owner = owner;
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization
  public void jbInit() throws Exception {
    this.setLayout(new BorderLayout());
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new Font("Helvetica", Font.BOLD, 12));
    grcTo.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcTo.setSelectRow(true);
    grcTo.setShowPopup(false);
    // Clicks on the TO grid go to grcTo_mouseClicked through this adapter.
    grcTo.addMouseListener(new za.co.quabero.fnds_trnsfr.clctns.FTCollectionsDisplay_grcTo_mouseAdapter(this));
    grcTo.setColumnHeaderHeight(20);
    // The TO grid shows tdsCollectionTo, so the column names set below are the names getDataColumn
    // and setDataColumn look up on that dataset.
    grcTo.setDataSet(tdsCollectionTo);
    grcTo.setMultiSelect(true);
    grcTo.setEditInPlace(false);
    colToBranchNo.setDataType(Variant.INT);
    colToBranchNo.setColumnName("Branch No");
    colToBranchNo.setCaption("Branch No");
    colToBranchNo.setDisplayMask("000000");
    colToBranchNo.setWidth(6);
    colToBranchName.setDataType(Variant.STRING);
    colToBranchName.setColumnName("Branch Name");
    colToBranchName.setCaption("Branch Name");
    colToBranchName.setWidth(20);
    colToAccountNo.setDataType(Variant.LONG);
    colToAccountNo.setColumnName("Account No");
    colToAccountNo.setCaption("Account No");
    colToAccountNo.setDisplayMask("0000000000000");
    colToAccountNo.setWidth(20);
    colToAccountName.setDataType(Variant.STRING);
    colToAccountName.setColumnName("Account Name");
    colToAccountName.setCaption("Account Name");
    colToAccountName.setWidth(30);
    colToStatDesc.setDataType(Variant.STRING);
    colToStatDesc.setCaption("Status");
    colToStatDesc.setColumnName("Status Description");
    colToStatDesc.setWidth(30);
    colToAmount.setDataType(Variant.BIGDECIMAL);
    colToAmount.setColumnName("Amount");
    colToAmount.setCaption("Amount");
    colToAmount.setDisplayMask("#,###,###,###,##0.00#");
    colToAmount.setWidth(20);
    colToStatementRef.setDataType(Variant.STRING);
    colToStatementRef.setColumnName("Statement Reference");
    colToStatementRef.setCaption("Statement Reference");
    colToStatementRef.setWidth(20);
    colToDescription.setDataType(Variant.STRING);
    colToDescription.setColumnName("Sub Batch Description");
    colToDescription.setCaption("Sub Batch Description");
    colToDescription.setWidth(20);
    colToSubNo.setCaption("Sub Batch No");
    colToSubNo.setColumnName("Sub Batch No");
    colToSubNo.setDataType(Variant.INT);
    colToSubNo.setWidth(12);
    colToSubNo.setDisplayMask("000");
    colToStatCode.setDataType(Variant.STRING);
    colToStatCode.setColumnName("Status Code");
    colToStatCode.setCaption("Status Code");
    colToStatCode.setWidth(20);
    // Status Code is loaded but hidden; the grid shows the Status Description column instead.
    colToStatCode.setHidden(true);
    colToAcntType.setCaption("Account Type");
    colToAcntType.setColumnName("Account Type");
    colToAcntType.setDataType(com.borland.dx.dataset.Variant.INT);
    colToAcntType.setWidth(12);
    colToAcntType.setHidden(true);
    colToMaintenanceInd.setColumnName("Maintenance Indicator");
    colToMaintenanceInd.setCaption("M");
    colToMaintenanceInd.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToMaintenanceInd.setWidth(1);
    colToMaintenanceInd.setVisible(0);
    colToInvoiceNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colToInvoiceNo.setColumnName("Invoice Nr");
    colToInvoiceNo.setCaption("Invoice Nr");
    colToInvoiceNo.setWidth(9);
    colToInvoiceNo.setVisible(0);
    colToPayAlertType.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToPayAlertType.setColumnName("Pay Alert Type");
    colToPayAlertType.setCaption("Pay Alert Type");
    colToPayAlertType.setWidth(5);
    colToPayAlertType.setVisible(0);
    colToPayAlertDest.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToPayAlertDest.setColumnName("Pay Alert Destination");
    colToPayAlertDest.setCaption("Pay Alert Destination");
    colToPayAlertDest.setWidth(15);
    colToPayAlertDest.setVisible(0);
    // This order fixes the TO column indices: 0 Branch No through 7 Sub Batch Description.
    // SSVSSubPrint prints by index, so reordering this array changes the printed columns.
    tdsCollectionTo.setColumns(new Column[] {colToBranchNo, colToBranchName, colToAccountNo, colToAccountName, colToStatDesc, colToAmount, colToStatementRef, colToDescription, colToSubNo, colToStatCode, colToAcntType, colToMaintenanceInd, });
    grcFrom.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grcFrom.setAutoAppend(false);
    grcFrom.setColumnHeaderHeight(20);
    grcFrom.setDataSet(tdsCollectionFrom);
    grcFrom.setSelectRow(true);
    grcFrom.setShowPopup(false);
    grcFrom.setMultiSelect(true);
    grcFrom.setRowHeaderVisible(false);
    grcFrom.setEditInPlace(false);
    colFromTxnNo.setDataType(Variant.INT);
    colFromTxnNo.setColumnName("Transaction No");
    colFromTxnNo.setCaption("Transaction No");
    colFromTxnNo.setDisplayMask("00000");
    colFromTxnNo.setWidth(6);
    colFromTxnNo.setAlignment(3);
    colFromDebtorCode.setDataType(Variant.STRING);
    colFromDebtorCode.setColumnName("Debtor Code");
    colFromDebtorCode.setCaption("Debtor Code");
    colFromDebtorCode.setWidth(20);
    colFromAccountNo.setDataType(Variant.LONG);
    colFromAccountNo.setColumnName("Account No");
    colFromAccountNo.setCaption("Account No");
    colFromAccountNo.setDisplayMask("0000000000000");
    colFromAccountNo.setWidth(20);
    colFromAccountName.setDataType(Variant.STRING);
    colFromAccountName.setColumnName("Account Name");
    colFromAccountName.setCaption("Account Name");
    colFromAccountName.setWidth(30);
    colFromStatus.setDataType(Variant.STRING);
    colFromStatus.setColumnName("Status");
    colFromStatus.setCaption("Status");
    colFromStatus.setWidth(20);
    colFromAmount.setDataType(Variant.BIGDECIMAL);
    colFromAmount.setColumnName("Amount");
    colFromAmount.setCaption("Amount");
    colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
    colFromAmount.setWidth(20);
    colFromStatementRef.setDataType(Variant.STRING);
    colFromStatementRef.setColumnName("Statement Reference");
    colFromStatementRef.setCaption("Statement Reference");
    colFromStatementRef.setWidth(20);
    colFromRTGSInd.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromRTGSInd.setColumnName("RTGS/RTC");
    colFromRTGSInd.setCaption("RTGS/RTC");
    colFromRTGSInd.setHidden(true);
    colFromRTGSInd.setWidth(1);
    colFromMTFRNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colFromMTFRNo.setColumnName("MTFR No");
    colFromMTFRNo.setCaption("MTFR No");
    colFromMTFRNo.setHidden(true);
    colFromMTFRNo.setWidth(4);
    colFromISN.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromISN.setColumnName("ISN/Bus Ref");
    colFromISN.setCaption("ISN/Bus Ref");
    colFromISN.setHidden(true);
    colFromISN.setWidth(10);
    colFromBranchNo.setDataType(Variant.INT);
    colFromBranchNo.setColumnName("Branch No");
    colFromBranchNo.setCaption("Branch No");
    colFromBranchNo.setDisplayMask("000000");
    colFromBranchNo.setWidth(6);
    colFromBranchName.setDataType(Variant.STRING);
    colFromBranchName.setColumnName("Branch Name");
    colFromBranchName.setCaption("Branch Name");
    colFromBranchName.setWidth(20);
    colFromCDINo.setDataType(Variant.STRING);
    colFromCDINo.setColumnName("CDI No");
    colFromCDINo.setCaption("CDI No");
    colFromCDINo.setHidden(true);
    colFromCDINo.setWidth(13);
    colFromMethOfPay.setDataType(Variant.STRING);
    colFromMethOfPay.setColumnName("Method of Payment");
    colFromMethOfPay.setCaption("Method of Payment");
    colFromMethOfPay.setHidden(true);
    colFromMethOfPay.setWidth(15);
    colFromMaintenanceInd.setColumnName("Maintenance Indicator");
    colFromMaintenanceInd.setCaption("M");
    colFromMaintenanceInd.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromMaintenanceInd.setWidth(1);
    colFromMaintenanceInd.setVisible(0);
    colFromAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
    colFromAccountType.setColumnName("Account Type");
    colFromAccountType.setCaption("Account Type");
    colFromAccountType.setWidth(1);
    colFromAccountType.setHidden(true);
    // This order fixes the FROM indices. SSVSSubPrint prints 0 to 6 plus 10 and 11 (Branch No,
    // Branch Name), which leaves out the hidden RTGS/RTC, MTFR No and ISN/Bus Ref columns at 7 to
    // 9.
    tdsCollectionFrom.setColumns(new Column[] {colFromTxnNo, colFromDebtorCode, colFromAccountNo, colFromAccountName, colFromStatus, colFromAmount, colFromStatementRef, colFromRTGSInd, colFromMTFRNo, colFromISN, colFromBranchNo, colFromBranchName, colFromCDINo, colFromMethOfPay, colFromMaintenanceInd, colFromAccountType, colToInvoiceNo, colToPayAlertType, colToPayAlertDest, });
    grbDetails.setLayout(xYLayout1);
    grbDetails.setLabel("Collection Details");
    grbDetails.add(lblActionDate, new SBXYConstraints(5, 5, 67, 20));
    grbDetails.add(txfActionDate, new SBXYConstraints(75, 5, 75, 20));
    grbDetails.add(lblReference, new SBXYConstraints(168, 5, 68, 20));
    grbDetails.add(txfReference, new SBXYConstraints(237, 5, 103, 20));
    grbDetails.add(lblDescription, new SBXYConstraints(358, 5, 68, 20));
    grbDetails.add(txfDescription, new SBXYConstraints(433, 5, 224, 20));
    lblDisplay.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblDisplay.setText("Collections - Display");
    txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfActionDate.setEditable(false);
    txfReference.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfReference.setEditable(false);
    txfDescription.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfDescription.setEditable(false);
    lblDescription.setText("Description");
    lblActionDate.setText("Action Date");
    lblReference.setText("Reference");
    lblTo.setText("TO");
    lblFrom.setText("FROM");
    btnBack.setText("Back");
    // The listener instance is stored before it is attached, so the filter-dialog path can call
    // the same handler the button uses.
    cancelListerner = new za.co.quabero.fnds_trnsfr.clctns.FTCollectionsDisplay_btnBack_actionAdapter(this);
    btnBack.addActionListener(cancelListerner);
    btnHelp.setText("Help");
    btnPrint.setText("Print");
    btnSearch.setText("Search");
    btnSearch.addActionListener(new za.co.quabero.fnds_trnsfr.clctns.FTCollectionsDisplay_btnSearch_actionAdapter(this));
    btnPrint.addActionListener(new za.co.quabero.fnds_trnsfr.clctns.FTCollectionsDisplay_btnPrint_actionAdapter(this));
    btnHelp.addActionListener(new za.co.quabero.fnds_trnsfr.clctns.FTCollectionsDisplay_btnHelp_actionAdapter(this));
    // The TO selection is reset to the whole of row 0, so one full row is selected before any data
    // is loaded.
    WritableMatrixSelection selection = grcTo.getSelection();
    selection.removeRange(0,0, grcTo.getRowCount()-1, grcTo.getColumnCount()-1);            ///remove range
    selection.addRange(0,0, 0, grcTo.getColumnCount()-1);                                   ///add range again
    JPanel panNorth = new JPanel(new BorderLayout());
    JPanel panTemp = new JPanel();
    panTemp.add(lblDisplay);
    panNorth.add(panTemp, BorderLayout.NORTH);
    panNorth.add(grbDetails, BorderLayout.CENTER);
    //Create "FROM" header label
    JPanel panFrom = new JPanel();
    panFrom.setLayout(new BoxLayout(panFrom, BoxLayout.LINE_AXIS));
    panFrom.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
    panFrom.add(lblFrom);
    panFrom.add(javax.swing.Box.createHorizontalGlue());
    //Create  "FROM" panel...to hold the header label aand the grid
    JPanel panFrom2 = new JPanel();
    panFrom2.setLayout(new BoxLayout(panFrom2, BoxLayout.Y_AXIS));
    panFrom2.add(panFrom);
    panFrom2.add(grcFrom);
    //create "TO" header panel
    JPanel panTo = new JPanel();
    panTo.setLayout(new BoxLayout(panTo, BoxLayout.LINE_AXIS));
    panTo.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
    panTo.add(lblTo);
    panTo.add(javax.swing.Box.createHorizontalGlue());
    //create "TO" panel...to hold to header and the grid
    JPanel panTo2 = new JPanel();
    panTo2.setLayout(new BoxLayout(panTo2, BoxLayout.Y_AXIS));
    panTo2.add(panTo);
    panTo2.add(grcTo);
    JPanel panForms = new JPanel();
    panForms.setLayout(new GridBagLayout());
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.weightx = 1.0;
    // GridBagLayout shares extra height in proportion to weighty. With 0.9 and 0.2, the FROM panel
    // gets 0.9 / 1.1, about 82 percent of the spare height, and the TO panel gets the rest.
    gridBagConstraints.weighty = 0.9;  //give the "FROM" grid most of the vertical space
    gridBagConstraints.gridwidth = 1;
    gridBagConstraints.gridheight = 1;
    panForms.add(panFrom2, gridBagConstraints);
    gridBagConstraints.gridy = 1;
    gridBagConstraints.weighty = 0.2;
    panForms.add(panTo2, gridBagConstraints);

    JPanel panSouth = new JPanel();
    panSouth.setLayout(new BoxLayout(panSouth, BoxLayout.LINE_AXIS));
    panSouth.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    panSouth.add(javax.swing.Box.createHorizontalGlue());
    panSouth.add(btnSearch);
    panSouth.add(Box.createRigidArea(new Dimension(10,0)));
    panSouth.add(btnPrint);
    panSouth.add(Box.createRigidArea(new Dimension(10,0)));
    panSouth.add(btnBack);
    panSouth.add(Box.createRigidArea(new Dimension(10,0)));
    panSouth.add(btnHelp);
    this.add(panForms, BorderLayout.CENTER);
    this.add(panNorth, BorderLayout.NORTH);
    this.add(panSouth, BorderLayout.PAGE_END);
    // Runs last, after every panel above has been added, so the recursive walk reaches all of
    // them.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * Walks the component tree depth first, recursing into every Container before colouring it. Only
   * panels, group boxes, radio buttons and check boxes turn white; every other component keeps its
   * own background.
   */
  private void setAllComponentsToWhiteBg(Container frame)  {


         for (Component p:frame.getComponents()){
             if(p instanceof Container) {
                 setAllComponentsToWhiteBg((Container) p);
             }

             if (p instanceof JPanel || p instanceof SBGroupBox || p instanceof SBRadioButton || p instanceof SBCheckBox) {

                 p.setBackground(Color.WHITE);
             }

         }

  }

  void btnBack_actionPerformed(ActionEvent e) {
    //return to collections main panel
    String ref = txfReference.getText().trim();
    try {

      // Edit-in-place is on only while rows are deleted, then switched back off to restore the
      // read-only state set in jbInit.
      grcTo.setEditInPlace(true);
      grcFrom.setEditInPlace(true);
      tdsCollectionFrom.deleteAllRows();
      tdsCollectionTo.deleteAllRows();
      txfActionDate.setText("");
      txfDescription.setText("");
      txfReference.setText("");
      grcFrom.setEditInPlace(false);
      grcTo.setEditInPlace(false);
    }
    catch(DataSetException de) {
      SBException.showError(de);
    }
    // This call sits outside the try block, so control returns to the status panel even if
    // clearing a dataset failed.
    owner.showFTCollectionsStatus(false,ref);
  }

  void btnHelp_actionPerformed(ActionEvent e) {
    // The help page path is built with the host's file separator between the folder and the page
    // name.
    SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+"coll_display.html");
  }

  public void initializeScreen() {
    try {
      int rowPos = 0;
      // Precondition: the owner must have a selected batch header row, since every field read here
      // comes from it.
      DataRow selectedHeaderRow = this.owner.getBatchHeaderSelected();
      // Action Date is stored as an int and is shown as its plain digits, with no date formatting.
      String date = Integer.toString(selectedHeaderRow.getInt("Action Date"));
      txfActionDate.setText(date);
      sInternalRef = selectedHeaderRow.getString("Reference");
      txfReference.setText(sInternalRef);
      txfDescription.setText(selectedHeaderRow.getString("Description"));
      String subSystem = selectedHeaderRow.getString("Sub System");
      // getSubBatchList returns true on failure, so transactions load only after the TO list has
      // loaded. They load for whichever TO row the grid reports as selected.
      if (!getSubBatchList())
        getSSVSTransactionDetails(grcTo.getSelectedRowIndex());
    }
    catch(com.borland.dx.dataset.DataSetException de) {
      SBException.showError(de);
    }
  }

  /**
   * Adds up the Amount cell of every FROM grid row. An empty grid gives a total of zero. For
   * amounts 100.00 and 250.50 the loop yields 0 + 100.00 + 250.50 = 350.50.
   */
  BigDecimal getTotal() {
    int rowCount = grcFrom.getRowCount();
    // The column index comes from the dataset by name and is then used as the grid column index in
    // grcFrom.get.
    int colNo = tdsCollectionFrom.indexOfColumn("Amount");
    BigDecimal totalAmount = new BigDecimal(0);
    for(int i = 0; i < rowCount; i++) {
      ColumnVariant amount = (ColumnVariant)grcFrom.get(i, colNo);
      totalAmount = totalAmount.add(amount.getBigDecimal());
    }
    return totalAmount;
  }

  /**
   * Parses the text value according to the named column's data type and writes it into the
   * dataset's current row. A parse failure is shown to the user and leaves the cell unchanged. A
   * missing column only raises an error message.
   */
  protected void setDataColumn(String fieldName, String value, SBTableDataSet dataSet) {
    try {
      // Dataset events are off during the write and always switched back on in the finally block,
      // even when the write fails.
      dataSet.enableDataSetEvents(false);
      try {
      int column = dataSet.indexOfColumn(fieldName);
      if (column == -1)
        SBException.showError("Column "+fieldName+" not found");
      else {
        switch (dataSet.getColumn(column).getDataType()) {
          // Columns of data types 0 and 1 are skipped without writing anything.
          case 0:
            break;
          case 1:
            break;
          case Variant.BYTE:
            try {
              // NumberFormatException is a subclass of IllegalArgumentException, so bad numeric
              // text for any numeric type ends up in the catch below.
              dataSet.setByte(column, Byte.parseByte(value));
            }
            catch(IllegalArgumentException ie) {
              SBException.showError(ie);
            }
            break;
          case Variant.SHORT:
            try {
              dataSet.setShort(column, Short.parseShort(value));
            }
            catch(IllegalArgumentException ie) {
              SBException.showError(ie);
            }
           break;
          case Variant.INT:
           try {
              dataSet.setInt(column, Integer.parseInt(value));
            }
            catch(IllegalArgumentException ie) {
              SBException.showError(ie);
            }
           break;
          case Variant.LONG:
            try {
              dataSet.setLong(column, Long.parseLong(value));
            }
            catch(IllegalArgumentException ie) {
              SBException.showError(ie);
            }
            break;
          case Variant.FLOAT:
            try {
              dataSet.setFloat(column, new Float(value).floatValue());
            }
            catch(IllegalArgumentException ie) {
              SBException.showError(ie);
            }
            break;
          case Variant.DOUBLE:
            try {
              dataSet.setDouble(column,new Double(value).doubleValue() );
            }
            catch(IllegalArgumentException ie) {
              SBException.showError(ie);
            }
           break;
          case Variant.BIGDECIMAL:
            try {
              dataSet.setBigDecimal(column, new BigDecimal(value));
            }
            catch(IllegalArgumentException ie) {
              SBException.showError(ie);
            }
            break;
          case Variant.BOOLEAN:
           try {
              dataSet.setBoolean(column, Boolean.valueOf(value).booleanValue());
            }
            catch(IllegalArgumentException ie) {
              SBException.showError(ie);
            }
            break;
          case Variant.DATE:
            try {
              // java.sql.Date.valueOf accepts only year-month-day text such as 2000-01-31 and
              // throws IllegalArgumentException on anything else; Time and Timestamp below follow
              // the same pattern with their own formats.
              dataSet.setDate(column, java.sql.Date.valueOf(value));
            }
            catch(IllegalArgumentException ie) {
              SBException.showError(ie);
            }
            break;
          case Variant.TIME:
            try {
              dataSet.setTime(column, java.sql.Time.valueOf(value));
            }
            catch(IllegalArgumentException ie) {
              SBException.showError(ie);
            }
            break;
          case Variant.TIMESTAMP:
            try {
              dataSet.setTimestamp(column,java.sql.Timestamp.valueOf(value));
            }
            catch(IllegalArgumentException ie) {
              SBException.showError(ie);
            }
            break;
          case Variant.STRING:
          try {
            // String values are trimmed before they are stored.
            dataSet.setString(column, value.trim());
          }
          catch(IllegalArgumentException ie) {
            SBException.showError(ie);
          }
          break;
          default:
            // Data types with no case above raise a DataSetException, which the outer catch shows
            // as an error.
            throw new DataSetException(Variant.STRING, "Column " + column);
        }
      }
      } finally {
        dataSet.enableDataSetEvents(true);
      }
    }
    catch(DataSetException de) {
      SBException.showError(de);
    }
  }

  /**
   * Returns one cell as text, read through a Variant. A rowNo of -1 reads the dataset's current
   * row. If the column is missing or the read fails, the error is shown and the text of the
   * unfilled Variant is returned.
   */
  protected String getDataColumn(String field, int rowNo, SBTableDataSet dataSet) {
    Variant value = new Variant();
    try {
      int column = dataSet.indexOfColumn(field);
      if (column == -1)
        SBException.showError("Column "+field+" not found");
      else {
        if (rowNo == -1)
          dataSet.getVariant(column, dataSet.getRow(), value);
        else
          dataSet.getVariant(column, rowNo, value);
      }
    }
    catch(DataSetException e) {
      SBException.showError(e);
    }
    return value.toString();
  }

  /**
   * Requests the batch's sub batch list and loads it into the TO dataset. Returns true when the
   * backend reports an error or loading fails, and false on success. The status message is cleared
   * in the finally block either way.
   */
  boolean getSubBatchList() {
    boolean error = false;
    Session.showStatusMsg(" Processing request....");
		try {
      SBParams params = new SBParams();
      // Each value is passed through SBUtils.formatString with a width, such as 5 for user fields,
      // 10 for the reference and 3 for the sub batch, before it is added to the request.
      params.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,5));
      params.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0,5));
      params.addParam("PAYMENT-TYPE", SBUtils.formatString("C", 0,1));
      params.addParam("EOF", SBUtils.formatString("N", 0,1));
      params.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(),0,5));
      params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,1, 10));
      params.addParam("SUB-BATCH-NO", SBUtils.formatString("000",1, 3));
      // The backend client is chosen from the params themselves, and the same params are then sent
      // as the request.
      SBData sbdata = BebSession.getSBOrbClient(params).getData(params);
      if (!sbdata.hasError()) {
        try {
          // The dataset is opened before its old rows are deleted and the reply rows are loaded.
          tdsCollectionTo.open();
          tdsCollectionTo.deleteAllRows();
          tdsCollectionTo.setSBData(sbdata, true);
        }
        catch (DataSetException de) {
          SBException.showError(de);
          error = true;
        }
      }
		 else {
              SBException.showError(sbdata.getError());
			  error = true;
	 }

    }

		finally {
			Session.showStatusMsg(" ");
		}
    return error;
  }

  /**
   * Loads the FROM grid for one TO row and writes the summed FROM amount back into that TO row
   * (the current row when rowNo is -1). The filter dialog is modal and opens on every call, including each row
   * printed from btnPrint_actionPerformed.
   */
  void getSSVSTransactionDetails(int rowNo) {  //Get the transaction details for the selected to account or sub batch
    // With rowNo -1 this reads the TO dataset's current row, and the Amount write further down
    // also lands on that current row.
    sSubBatchNum = getDataColumn("Sub Batch No", rowNo, tdsCollectionTo);
    // Recording the sub batch here lets grcTo_mouseClicked ignore later clicks on the same sub
    // batch.
    sStoreSubBatchNo = sSubBatchNum;
    // These defaults are sent unchanged whenever the dialog result is anything other than 1 or 4.
    String sReturnType = "A";
    String sFieldSelect = "";
    String sRangeFrom = "";
    String sRangeTo = "";
    DlgFilterTrans dlgFilter = new DlgFilterTrans(parentFrame, "Acme Trust - Business Online", true,"SSVS");
    dlgFilter.show();
    // Result 1 takes all four filter values from the dialog.
    if (dlgFilter.getResult() == 1) {
      sReturnType = dlgFilter.getReturnType();
      sFieldSelect = dlgFilter.getSelectField();
      sRangeFrom = dlgFilter.getRangeFrom();
      sRangeTo = dlgFilter.getRangeTo();
    }
    // Result 4 runs the Back handler, which clears both datasets and returns to the status panel.
    // No request is sent in that case.
    if (dlgFilter.getResult() == 4) {
         cancelListerner.actionPerformed(new ActionEvent(btnBack, ActionEvent.ACTION_PERFORMED, "Back"));  //simulate a back
         dlgFilter.dispose();
         return;
    }
    dlgFilter.dispose();

    Session.showStatusMsg(" Processing request....");
    SBData sbdata;
		try {
      SBParams params = new SBParams();
      params.setMessageId("N TRANSACTION LIST FOR A SUB-BATCH");
      params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,5));
      params.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(), 0,5));
      params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,1, 10));
      params.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNum,1, 3));
      params.addParam("TRANSACTION", SBUtils.formatString("",1,5));
      params.addParam("TRANSACTION-SEL", SBUtils.formatString(sReturnType, 0,1));
      params.addParam("RANGE-FROM",   SBUtils.formatString(sRangeFrom, 0,30));
      params.addParam("RANGE-TO", SBUtils.formatString(sRangeTo, 0,30));
      params.addParam("FIELD-SELECT",   SBUtils.formatString(sFieldSelect, 0,8));
      params.addParam("EOF", SBUtils.formatString("N", 0,1));
      // The transaction request carries the stored reference, the chosen sub batch and the filter
      // choices, each padded to its field width.
      sbdata = BebSession.getSBOrbClient(params).getData(params);
      try {
      // The FROM rows are deleted before the reply is checked, so a failed request leaves the FROM
      // grid empty instead of showing the previous sub batch.
      tdsCollectionFrom.deleteAllRows();
      }
      catch(DataSetException de) {
        SBException.showError(de);
      }
      if (!sbdata.hasError()) {
        try {
          tdsCollectionFrom.open();
          tdsCollectionFrom.deleteAllRows();
          tdsCollectionFrom.setSBData(sbdata, true);
          //Calculate total sub batch amount and post to the To Grid
          String sAmount = getTotal().toString();
          // Moving to rowNo makes it the current row, so setDataColumn writes the total into the
          // TO row that was asked for.
          if (rowNo != -1)
            tdsCollectionTo.goToRow(rowNo);
          // The total goes from BigDecimal to text to Double, is formatted with the mask, and is
          // then parsed back as a BigDecimal by setDataColumn. For example, 350.50 becomes the
          // Double 350.5 before masking.
          setDataColumn("Amount", SBUtils.displayDecimalMask(new Double(sAmount), "############0.00"), tdsCollectionTo);
        }
        catch(DataSetException de) {
          SBException.showError(de);
        }
      }
      else
        SBException.showError(sbdata.getError());
    }
		finally {
			Session.showStatusMsg(" ");
		}
  }

  /**
   * Reloads the FROM grid only when the clicked TO row holds a different sub batch from the one
   * last loaded, then highlights that row.
   */
  void grcTo_mouseClicked(MouseEvent e) {
    try {
      // The sub batch number is read from the TO dataset's current row, which the click has just
      // moved.
      sSubBatchNo = Integer.toString(tdsCollectionTo.getInt("Sub Batch No"));
      if (!sStoreSubBatchNo.equalsIgnoreCase(sSubBatchNo)){
        // The row index comes from the grid's subfocus and is used both for the highlight and for
        // the detail request.
        int row = grcTo.getSubfocus().row;
        WritableMatrixSelection selection = grcTo.getSelection();
        selection.enableSelectionEvents(true);
        // The whole clicked row, column 0 to the last column, is added to the selection.
        selection.addRange(row, 0, row, grcTo.getColumnCount() - 1);
        getSSVSTransactionDetails(row);
        // The panel is laid out again after the FROM grid's contents have changed.
        this.validate();
      }
    }
    catch(DataSetException de) {
        SBException.showError(de);
    }

  }

  /**
   * Builds one report section per TO row. Each row first has its transactions reloaded, which also
   * opens the filter dialog for that row. The finished parameters are then handed to DcmPrint.
   */
  void btnPrint_actionPerformed(ActionEvent e) {
    // The row count is read once, before the loop starts.
    int iRowCount = grcTo.getRowCount();
    HtmlPrintParams param = new HtmlPrintParams();
    param.setOrientation(0);
    param.setTITLE("CUSTOMER COLLECTIONS PRINT REPORT");
    for(int i = 0; i < iRowCount; i++) {
      String sAccountNo = getDataColumn("Account No", i, tdsCollectionTo);
      getSSVSTransactionDetails(i);
      // Every section after the first starts on a new page.
      if (i > 0)
        param.addPageBreak();
      SSVSSubPrint(param, i);
    }
    param.setTEXT("** END OF REPORT **", 1);
    DcmPrint dpPrint = new DcmPrint(param);
  }

  /**
   * Appends one report section for TO row rowNo. It relies on grcFrom already holding that row's
   * transactions and on sSubBatchNum holding its sub batch, both set by getSSVSTransactionDetails.
   */
  void SSVSSubPrint(HtmlPrintParams param, int rowNo) {
      param.startGroup();
      param.addParam("Customer no :", SBUser.getCustomerID());
      param.addParam("User ID :", SBUser.getUser());
      param.addParam("User Name :", SBUser.getUserName());
      param.addParam("", "");
      param.newLine();
      param.addParam("Action Date :", txfActionDate.getText());
      param.addParam("Description :", txfDescription.getText());
      param.addParam("Reference :", txfReference.getText());
      // The sub batch number is left-padded with zeros to three characters, so 7 prints as 007.
      param.addParam("Sub batch No :", SBUtils.LPAD(sSubBatchNum,3,'0'));
    param.endGroup();
    param.newLine();
    param.addBlankLine(1);
    param.drawLine();
    param.addBlankLine(1);
    // The nine widths below pair with the nine FROM columns chosen in printColumns.
    GridInfo grinfo = new GridInfo(grcFrom);
    grinfo.addColWidth(5);
    grinfo.addColWidth(11);
    grinfo.addColWidth(13);
    grinfo.addColWidth(15);
    grinfo.addColWidth(15);
    grinfo.addColWidth(15);
    grinfo.addColWidth(15);
    grinfo.addColWidth(6);
    grinfo.addColWidth(20);
    // By the FROM dataset order these are Transaction No through Statement Reference, then Branch
    // No and Branch Name.
    grinfo.printColumns(new Integer[] {new Integer(0), new Integer(1),
                                       new Integer(2), new Integer(3),
                                       new Integer(4), new Integer(5),
                                       new Integer(6), new Integer(10),
                                       new Integer(11)});
    // Only the printed caption changes; the dataset column keeps its name.
    grinfo.changeColCaption("Transaction No", "Trans No");
    param.addGRID(grinfo);
    param.startGroup();
    param.addBlankLine(1);
    param.addParam("To Account ", "");
    param.addBlankLine(2);
    param.endGroup();
    // A second GridInfo is built from the TO grid and limited to rows rowNo to rowNo + 1, starting
    // at the section's own row.
    grinfo=new GridInfo(grcTo);
    grinfo.setPrintFromRow(rowNo);
    grinfo.setPrintToRow(rowNo + 1);
    grinfo.addColWidth(6);
    grinfo.addColWidth(15);
    grinfo.addColWidth(13);
    grinfo.addColWidth(15);
    grinfo.addColWidth(18);
    grinfo.addColWidth(15);
    grinfo.addColWidth(18);
    grinfo.addColWidth(15);

    // By the TO dataset order these are Branch No through Sub Batch Description; the eight widths
    // above pair with them.
    grinfo.printColumns(new Integer[] {new Integer(0), new Integer(1),
                                       new Integer(2), new Integer(3),
                                       new Integer(4), new Integer(5),
                                       new Integer(6), new Integer(7)
                                       });
    param.addGRID(grinfo);
    param.addBlankLine(1);
  }

  /**
   * Opens a search over the FROM grid, parented to the owner's frame.
   */
  void btnSearch_actionPerformed(ActionEvent e) {
    JFrame frame = owner.getParentFrame();
    SBSearchGrid search = new SBSearchGrid(frame, grcFrom);
    search.setVisible(true);
  }
}
