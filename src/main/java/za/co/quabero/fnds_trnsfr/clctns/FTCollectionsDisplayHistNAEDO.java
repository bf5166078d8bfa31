/*
 * Shows the history of one collection batch selected in the owning FTCollections tab: a header
 * with the batch's action date, description and reference, a "To" grid with the batch line and a
 * "From" grid with its transactions. initializeScreen drives the flow. It copies the header out of
 * the owner's selected row, asks the backend for the batch list, and only if that succeeds opens a
 * filter dialog and asks for the matching transactions. The transaction reply also carries the
 * service type and NAEDO code, and the sum of the From amounts is written back into the To row.
 * Print and export read both grids as they stand, Back returns to the owner's history list, and
 * the small adapter classes at the end forward button events to this panel.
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
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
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
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class FTCollectionsDisplayHistNAEDO extends SBPanel {

  //the tab this panel is installed in
  private FTCollections owner;
  /**
   * Internal reference of the batch, taken from the selected header's "Reference" column; both
   * backend requests send it as a 10-wide numeric INTERNAL-REF, so it must be set before either
   * runs.
   */
  private String sInternalRef;
  private String sBatchNum;
  /**
   * Service type read as the first field of the transaction-history reply; stays null until such a
   * reply has been read without error.
   */
  private String strServType;
  /**
   * NAEDO code read as the second field of the transaction-history reply, right after the service
   * type.
   */
  private String strNaedoCode;

  // Field format flags for SBUtils.formatString
  static final int isAlphaNumeric = 0;
  static final int isNumeric = 1;

  /**
   * Absolute-position layouts for the two header group panels; each SBXYConstraints gives x, y,
   * width and height.
   */
  SBXYLayout xylThis = new SBXYLayout();
  SBXYLayout xyLayoutGrbDetails = new SBXYLayout();
  SBXYLayout xyLayoutGrbFromAccounts = new SBXYLayout();
  SBPanel grbDetails = new SBPanel();
  SBPanel grbToAccount = new SBPanel();
  SBDisplayGrid grcFrom = new SBDisplayGrid();
  Column colFromTxnNo = new Column();
  Column colFromSeqNo = new Column();
  Column colFromAccountNo = new Column();
  Column colFromAccountName = new Column();
  Column colFromStatus = new Column();
  Column colFromUnpaidDate = new Column();
  Column colFromAmount = new Column();
  Column colFromTrackigCode = new Column();
  Column colFromStatementRef = new Column();
  Column colFromBranchNo = new Column();
  Column colFromBranchName = new Column();
  /**
   * Backing data set of the From grid, refilled on every transaction request and read by getTotal,
   * print, export and search.
   */
  SBTableDataSet tdsCollectionFrom = new SBTableDataSet();
  SBDisplayGrid grcTo = new SBDisplayGrid();
  Column colToBranchNo = new Column();
  Column colToBranchName = new Column();
  Column colToAccountNo = new Column();
  Column colToAccountName = new Column();
  Column colToStatDesc = new Column();
  Column colToAmount = new Column();
  Column colToStatementRef = new Column();
  /**
   * Backing data set of the To grid, filled by getBatchHistoryList; its current row also receives
   * the computed Amount total.
   */
  SBTableDataSet tdsCollectionTo = new SBTableDataSet();
  SBLabel lblDisplay = new SBLabel();
  SBLabel lblTo = new SBLabel();
  SBLabel lblFrom = new SBLabel();
  SBLabel lblActionDate = new SBLabel();
  SBLabel lblReference = new SBLabel();
  SBLabel lblDescription = new SBLabel();
  SBLabel lblNaedoCode = new SBLabel();
  SBLabel lblServType = new SBLabel();
  SBFieldControl txfDescription = new SBFieldControl();
  SBFieldControl txfActionDate = new SBFieldControl();
  SBFieldControl txfReference = new SBFieldControl();
  SBFieldControl txfNaedoCode = new SBFieldControl();
  SBFieldControl txfServType = new SBFieldControl();
  SBButton btnBack = new SBButton();
  SBButton btnHelp = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnSearch = new SBButton();
  SBButton btnExport = new SBButton();

  /**
   *  Proxies
   */
  FTCollectionsDisplayHistNAEDO_btnBack_actionAdapter cancelListerner;

  /**
   * Builds the whole component tree first; the owner is stored only when jbInit returns without an
   * exception, which is then printed instead of thrown.
   */
  public FTCollectionsDisplayHistNAEDO(FTCollections owner) {

    try {
      jbInit();
      this.owner = owner;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  public void jbInit() throws Exception {
    // Builds both grids and their column definitions, the read-only header fields, the buttons and
    // listeners, and then nests everything into north, centre and bottom panels.
    this.setLayout(new java.awt.BorderLayout());

    grcTo.setColumnCaptions(new String[] { "Branch No",
                            "Branch Name", "Account No",
                            "Account Name", "Status Description", "Amount",
                            "Statement Reference",
                            "Batch Description",
                            "Batch No", "Status Code" });
    grcTo.setFont(new java.awt.Font("Helvetica", 0, 12));
    grcTo.setSelectRow(true);
    grcTo.setShowPopup(false);
    grcTo.addMouseListener(new FTCollectionsDisplayHistNAEDO_grcTo_mouseAdapter(this));
    grcTo.setColumnHeaderHeight(20);
    grcTo.setDataSet(tdsCollectionTo);
    grcTo.setFont(new java.awt.Font("Helvetica", 0, 12));
    grcTo.setSelectRow(true);
    grcTo.setMultiSelect(false);
    grcTo.setEditInPlace(false);
    colToBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colToBranchNo.setColumnName("Branch No");
    colToBranchNo.setCaption("Branch No");
    // Pads the branch number to six digits, so 51 shows as 000051.
    colToBranchNo.setDisplayMask("000000");
    colToBranchNo.setWidth(6);
    colToBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToBranchName.setColumnName("Branch Name");
    colToBranchName.setCaption("Branch Name");
    colToBranchName.setWidth(20);
    colToAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colToAccountNo.setColumnName("Account No");
    colToAccountNo.setCaption("Account No");
    // Pads account numbers to thirteen digits, so 12345 shows as 0000000012345.
    colToAccountNo.setDisplayMask("0000000000000");
    colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToAccountName.setColumnName("Account Name");
    colToAccountName.setCaption("Account Name");
    colToAccountName.setWidth(30);
    colToStatDesc.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToStatDesc.setCaption("Status Description");
    colToStatDesc.setColumnName("Status Description");
    colToStatDesc.setWidth(30);
    colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colToAmount.setColumnName("Amount");
    colToAmount.setCaption("Amount");
    // Groups thousands and keeps at least two decimals, so 1234567.5 shows as 1,234,567.50.
    colToAmount.setDisplayMask("#,###,###,###,##0.00#");
    colToAmount.setScale(2);
    colToAmount.setWidth(20);
    colToStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToStatementRef.setColumnName("Statement Reference");
    colToStatementRef.setCaption("Statement Reference");
    colToStatementRef.setWidth(20);
    // The order of this array is the column index order; print and export later refer to these
    // columns as indexes 0 to 6.
    tdsCollectionTo.setColumns(new Column[] { colToBranchNo,
                               colToBranchName,
                               colToAccountNo, colToAccountName,
                               colToStatDesc, colToAmount,
                               colToStatementRef });
    grcFrom.setColumnCaptions(new String[] { "Transaction No", "Seq No",
                              "Account No", "Account Name", "Status",
                              "Paid/Unpaid Date", "Amount",
                              "Tracking Code", "Statement Reference",
                              "Branch No", "Branch Name" });
    grcFrom.setFont(new java.awt.Font("Helvetica", 0, 12));
    grcFrom.setColumnHeaderHeight(20);
    grcFrom.setDataSet(tdsCollectionFrom);
    grcFrom.setSelectRow(true);
    grcFrom.setShowPopup(false);
    grcFrom.setMultiSelect(false);
    grcFrom.setRowHeaderVisible(false);
    grcFrom.setEditInPlace(false);
    colFromTxnNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colFromTxnNo.setColumnName("Transaction No");
    colFromTxnNo.setCaption("Transaction No");
    colFromTxnNo.setDisplayMask("00000");
    colFromTxnNo.setWidth(6);
    colFromTxnNo.setAlignment(3);
    colFromSeqNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromSeqNo.setColumnName("Seq No");
    colFromSeqNo.setCaption("Seq No");
    colFromSeqNo.setWidth(16);
    colFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colFromAccountNo.setColumnName("Account No");;
    colFromAccountNo.setCaption("Account No");

    colFromAccountNo.setWidth(15);
    colFromAccountNo.setDisplayMask("0000000000000");
    colFromAccountNo.setAlignment(3);
    colFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromAccountName.setColumnName("Account Name");
    colFromAccountName.setCaption("Account Name");
    colFromAccountName.setWidth(20);
    colFromStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromStatus.setColumnName("Status");
    colFromStatus.setCaption("Status");
    colFromStatus.setWidth(20);
    colFromUnpaidDate.setColumnName("Status Date");
    colFromUnpaidDate.setDataType(Variant.STRING);
    colFromUnpaidDate.setRequired(true);
    colFromUnpaidDate.setWidth(15);
    colFromUnpaidDate.setCaption("Status Date");
    colFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colFromAmount.setColumnName("Amount");
    colFromAmount.setCaption("Amount");
    colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
    colFromAmount.setWidth(20);
    colFromAmount.setAlignment(3);
    colFromTrackigCode.setColumnName("Tracking Code");
    colFromTrackigCode.setCaption("Tracking Code");
    colFromTrackigCode.setDataType(com.borland.dx.dataset.Variant.INT);
    colFromTrackigCode.setWidth(2);
    colFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromStatementRef.setColumnName("Statement Reference");
    colFromStatementRef.setCaption("Statement Reference");
    colFromStatementRef.setWidth(20);
    colFromBranchNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromBranchNo.setColumnName("Branch No");
    colFromBranchNo.setCaption("Branch No");
    colFromBranchNo.setWidth(6);
    colFromBranchNo.setAlignment(3);
    colFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromBranchName.setColumnName("Branch Name");
    colFromBranchName.setCaption("Branch Name");
    colFromBranchName.setWidth(20);
    // Column indexes follow this array: 0 transaction no, 1 seq no, 2 account no, 3 account name,
    // 4 status, 5 status date, 6 amount, 7 tracking code. Print and export select these first
    // eight.
    tdsCollectionFrom.setColumns(new Column[] {
                                 colFromTxnNo, colFromSeqNo,
                                 colFromAccountNo,
                                 colFromAccountName,
                                 colFromStatus,
                                 colFromUnpaidDate, colFromAmount,
                                 colFromTrackigCode,
                                 colFromStatementRef,
                                 colFromBranchNo,
                                 colFromBranchName });
    // The header fields only display the selected batch; they are disabled or made non-editable,
    // and the dark blue disabled text colour keeps the disabled ones readable on the grey
    // background.
    txfDescription.setBackground(Color.lightGray);
    txfDescription.setEnabled(false);
    txfDescription.setDisabledTextColor(new java.awt.Color(0, 0, 127));
    txfDescription.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfActionDate.setBackground(Color.lightGray);
    txfActionDate.setEnabled(false);
    txfActionDate.setDisabledTextColor(new java.awt.Color(0, 0, 127));
    txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfReference.setBackground(Color.lightGray);

    txfServType.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfServType.setBackground(Color.lightGray);
    txfServType.setEditable(false);

    txfNaedoCode.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfNaedoCode.setBackground(Color.lightGray);
    txfNaedoCode.setEditable(false);

    txfReference.setEnabled(false);
    txfReference.setDisabledTextColor(new java.awt.Color(0, 0, 127));
    txfReference.setFont(new java.awt.Font("Helvetica", 0, 12));
    lblDisplay.setForeground(new java.awt.Color(0, 0, 127));
    lblDisplay.setFont(new java.awt.Font("Helvetica", 1, 14));
    lblDisplay.setText("Collections  - NAEDO History Display");
    lblTo.setForeground(new java.awt.Color(0, 0, 127));
    lblTo.setFont(new java.awt.Font("Helvetica", 1, 12));
    lblTo.setText("TO");
    lblFrom.setForeground(new java.awt.Color(0, 0, 127));
    lblFrom.setFont(new java.awt.Font("Helvetica", 1, 12));
    lblFrom.setText("FROM");
    lblDescription.setText("Description");
    lblReference.setText("Reference");
    lblActionDate.setText("Action Date");
    lblNaedoCode.setText("NAEDO Code");
    lblServType.setText("Service Type");
    btnBack.setText("Back");
    btnHelp.setText("Help");
    btnPrint.setText("Print");
    btnSearch.setText("Search");
    btnSearch.addActionListener(new FTCollectionsDisplayHistNAEDO_btnSearch_actionAdapter(this));
    btnPrint.addActionListener(new FTCollectionsDisplayHistNAEDO_btnPrint_actionAdapter(this));

    btnExport.setLabel("Export");
    btnExport.addActionListener(new FTCollectionsDisplayHistNAEDO_btnExport_actionAdapter(this));
    grbDetails.setLayout(xyLayoutGrbDetails);
    grbDetails.add(lblActionDate, new SBXYConstraints(5, 5, 65, 20));
    grbDetails.add(txfActionDate, new SBXYConstraints(75, 5, 75, 20));
    grbDetails.add(lblDescription, new SBXYConstraints(5, 31, 65, 20));
    grbDetails.add(txfDescription, new SBXYConstraints(75, 31, 224, 20));
    grbDetails.add(txfReference, new SBXYConstraints(75, 57, 93, 20));
    grbDetails.add(lblReference, new SBXYConstraints(5, 57, -1, -1));
    grbToAccount.setLayout(xyLayoutGrbFromAccounts);
    grbToAccount.add(lblServType, new SBXYConstraints(-1, 5, 122, -1));
    grbToAccount.add(txfServType, new SBXYConstraints(90, 5, 130, 20));
    grbToAccount.add(txfNaedoCode, new SBXYConstraints(90, 31, 130, 20));
    grbToAccount.add(lblNaedoCode, new SBXYConstraints(-1, 31, 122, -1));
    cancelListerner = new FTCollectionsDisplayHistNAEDO_btnBack_actionAdapter(this);
    btnBack.addActionListener(cancelListerner);
    btnHelp.addActionListener(new FTCollectionsDisplayHistNAEDO_btnHelp_actionAdapter(this));
    // Clears the selection across every row and column, then selects all columns of row 0, so the
    // first To row is the default selection.
    WritableMatrixSelection sel = grcTo.getSelection();
    sel.removeRange(0, 0, grcTo.getRowCount() - 1, grcTo.getColumnCount() - 1);
    sel.addRange(0, 0, 0, grcTo.getColumnCount() - 1);

    JPanel north = new JPanel(new BorderLayout());
    JPanel mn = new JPanel();
    mn.add(lblDisplay);
    north.add(mn, BorderLayout.NORTH);

    JPanel top = new JPanel();
    top.setLayout(new SBXYLayout());
    // The details box sits at the left and the service type and NAEDO code box at x 400, both 25
    // pixels below the title.
    top.add(grbDetails, new SBXYConstraints(5, 25, 350, 90));
    top.add(grbToAccount, new SBXYConstraints(400, 25, 290, 84));

    north.add(top);

    JPanel jpMyPanel = new JPanel();
    jpMyPanel.setLayout(new BoxLayout(jpMyPanel, BoxLayout.LINE_AXIS));

    jpMyPanel.setBorder(BorderFactory.createEmptyBorder(10,5,2,0));

    jpMyPanel.add(lblFrom);
    jpMyPanel.add(Box.createHorizontalGlue());
    JPanel grcFrom_Panel = new JPanel();
    grcFrom_Panel.setLayout(new BoxLayout(grcFrom_Panel, BoxLayout.Y_AXIS));
    grcFrom_Panel.add(jpMyPanel);
    grcFrom_Panel.add(grcFrom);

    JPanel jpMyPanel_To = new JPanel();
    jpMyPanel_To.setLayout(new BoxLayout(jpMyPanel_To, BoxLayout.LINE_AXIS));
    jpMyPanel_To.setBorder(BorderFactory.createEmptyBorder(10,5,2,0));
    jpMyPanel_To.add(lblTo);
    jpMyPanel_To.add(Box.createHorizontalGlue());
    JPanel grcTo_Panel = new JPanel();
    grcTo_Panel.setLayout(new BoxLayout(grcTo_Panel, BoxLayout.Y_AXIS));
    grcTo_Panel.add(jpMyPanel_To);
    grcTo_Panel.add(grcTo);

    JPanel gridPanel = new JPanel();
    gridPanel.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.BOTH;
    c.gridx = 0;
    c.gridy = 0;
    c.weightx = 1.0;
    // Extra height is shared out by weight 0.9 against 0.2: with 110 spare pixels the From grid
    // gets 90 and the To grid 20.
    c.weighty = 0.9;
    c.gridwidth = 1;
    c.gridheight = 1;
    gridPanel.add(grcFrom_Panel,c);
    c.gridy = 1;
    c.weighty = 0.2;
    gridPanel.add(grcTo_Panel,c);

    JPanel bp = new JPanel();
    bp.setLayout(new BoxLayout(bp, BoxLayout.LINE_AXIS));
    bp.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    // The glue pushes the buttons to the right edge, and each rigid area keeps a 10-pixel gap
    // between two of them.
    bp.add(Box.createHorizontalGlue());
    bp.add(btnExport);
    bp.add(Box.createRigidArea(new Dimension(10, 0)));
    bp.add(btnSearch);
    bp.add(Box.createRigidArea(new Dimension(10, 0)));
    bp.add(btnPrint);
    bp.add(Box.createRigidArea(new Dimension(10, 0)));
    bp.add(btnBack);
    bp.add(Box.createRigidArea(new Dimension(10, 0)));
    bp.add(btnHelp);
    add(gridPanel, BorderLayout.CENTER);
    add(north, BorderLayout.NORTH);
    add(bp, BorderLayout.PAGE_END);

    // Runs last so that every panel created above is already in the tree when the backgrounds are
    // set.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * Walks the tree depth first and turns the background of each JPanel, SBGroupBox, SBRadioButton
   * and SBCheckBox found below the given container white; the container passed in is left as it
   * is.
   */
  private void setAllComponentsToWhiteBg(Container container) {
		Component[] components = container.getComponents();
		for (Component component : components) {
			if (component instanceof Container) {
				// Recurses before testing the type, so descendants of a matching component are
				// reached as well.
				setAllComponentsToWhiteBg((Container) component);
			}

			if (component instanceof javax.swing.JPanel
					|| component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {
				component.setBackground(java.awt.Color.WHITE);
			}
		}
	}

  void btnBack_actionPerformed(ActionEvent e) {
    // Hands control back to the owner, which shows the collections history list again.
    owner.showFTCollectionsHistory();
  }

  /**
   * Display the Online help for this module
   *
   * @param e the action event
   */
  void btnHelp_actionPerformed(ActionEvent e) {
    // The path is built with the host's separator; with "/" it becomes
    // Funds_Transfer/coll_his_display.html.
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
                       "coll_his_display.html");
  }

  /**
   *  Shows the selected batch header and loads its history
   *  from the backend.
   */
  public void initializeScreen() {

    try {
      int iCnt = 0;
      DataRow row = owner.getBatchHeaderSelected();
      // The action date is held as an int and shown as its plain decimal digits, with no date
      // formatting.
      String sActionDate = String.valueOf(row.getInt("Action Date"));
      txfActionDate.setText(sActionDate);
      sInternalRef = row.getString("Reference");
      txfReference.setText(sInternalRef);
      txfDescription.setText(row.getString("Description"));
      // The transaction request, with its filter dialog, runs only when the batch list loaded; a
      // true result from getBatchHistoryList means that request failed.
      if (!(getBatchHistoryList())) {
        getTransactionHistoryDetails();
        // strServType is null if the transaction request failed or the filter dialog took the Back
        // path. The field is then left empty.
        txfServType.setText(strServType == null ? "" : strServType.trim());
        // Shown as it came from the reply, with no trimming, unlike the service type.
        txfNaedoCode.setText(strNaedoCode);
      }
      // Clears the selection in both grids after loading, so the screen opens with no row
      // selected.
      grcFrom.deselectAll();
      grcTo.deselectAll();

    }
    catch (DataSetException dse) {
      SBException.showError(dse);
    }
  } //initializeScreen()

  /**
   * Returns the total of the amounts in the list.
   * @return BigDecimal total that the all the amounts in the list add up to
   */
  BigDecimal getTotal() {
    int iTotalRows = grcFrom.getRowCount();
    int colIdx = tdsCollectionFrom.indexOfColumn("Amount");
    BigDecimal total = new BigDecimal(0);

    for (int i = 0; i < iTotalRows; i++) {
      // Each cell is read as a ColumnVariant and converted to BigDecimal, so the sum keeps exact
      // decimal scale with no floating-point rounding.
      total = total.add( ( (ColumnVariant) grcFrom.get(i, colIdx)).getBigDecimal());
    }
    return total;
  }

  /**
   * Parses sData according to the column's data type and stores it
   * in the current row of the data set.
   */
  protected void setDataColumn(String column, String sData,
                               SBTableDataSet sbSet) {
    try {
      // Data set events are switched off while the value is written and switched back on before
      // the method returns normally.
      sbSet.enableDataSetEvents(false);
      int colIdx = sbSet.indexOfColumn(column);
      // An unknown column name is only reported on standard error; no row is changed and no
      // exception reaches the caller.
      if (colIdx == -1) {
        System.err.println("Column " + column + " not found");
      }
      else {
        // Picks the parser by the column's declared data type; each parse or set failure is caught
        // and printed, so bad text leaves the column unchanged.
        switch (sbSet.getColumn(colIdx).getDataType()) {
          case Variant.BIGDECIMAL:
            try {
              // new BigDecimal accepts plain digits with an optional sign and point, such as
              // "1234.50"; text with grouping commas such as "1,234.50" throws and is only
              // printed.
              sbSet.setBigDecimal(colIdx, new BigDecimal(sData));
            }
            catch (Exception ex) {
              System.err.println(ex);
            }
            break;
          // Boolean.parseBoolean parses sData; only "true", ignoring case, gives true.
          case Variant.BOOLEAN:
            try {
              sbSet.setBoolean(colIdx, Boolean.parseBoolean(sData));
            }
            catch (Exception ex) {
              System.err.println(ex);
            }
            break;
          case Variant.BYTE:
            try {
              // Byte, Integer, Long and Short parsing throw NumberFormatException, a subclass of
              // IllegalArgumentException, for text such as "12a" or values out of range such as
              // "300" for a byte.
              sbSet.setByte(colIdx, Byte.parseByte(sData));
            }
            catch (IllegalArgumentException ex) {
              System.err.println(ex);
            }
            break;
          case Variant.DATE:
            try {
              // java.sql.Date.valueOf needs the form yyyy-mm-dd; any other form throws
              // IllegalArgumentException, which is caught here.
              sbSet.setDate(colIdx, java.sql.Date.valueOf(sData));
            }
            catch (Exception ex) {
              System.err.println(ex);
            }
            break;
          case Variant.DOUBLE:
            try {
              sbSet.setDouble(colIdx, new Double(sData).doubleValue());
            }
            catch (IllegalArgumentException ex) {
              System.err.println(ex);
            }
            break;
          case Variant.FLOAT:
            try {
              sbSet.setFloat(colIdx, new Float(sData).floatValue());
            }
            catch (IllegalArgumentException ex) {
              System.err.println(ex);
            }
            break;
          case Variant.INT:
            try {
              sbSet.setInt(colIdx, Integer.parseInt(sData));
            }
            catch (IllegalArgumentException ex) {
              System.err.println(ex);
            }
            break;
          case Variant.LONG:
            try {
              sbSet.setLong(colIdx, Long.parseLong(sData));
            }
            catch (IllegalArgumentException ex) {
              System.err.println(ex);
            }
            break;
          case Variant.SHORT:
            try {
              sbSet.setShort(colIdx, Short.parseShort(sData));
            }
            catch (IllegalArgumentException ex) {
              System.err.println(ex);
            }
            break;
          case Variant.STRING:
            try {
              // The text is trimmed before storing; a null sData throws NullPointerException,
              // which the broad catch absorbs.
              sbSet.setString(colIdx, sData.trim());
            }
            catch (Exception ex) {
              System.err.println(ex);
            }
            break;
          case Variant.TIME:
            try {
              // java.sql.Time.valueOf needs hh:mm:ss, and Timestamp.valueOf below needs yyyy-mm-dd
              // hh:mm:ss with optional fractional seconds.
              sbSet.setTime(colIdx, java.sql.Time.valueOf(sData));
            }
            catch (Exception ex) {
              System.err.println(ex);
            }
            break;
          case Variant.TIMESTAMP:
            try {
              sbSet.setTimestamp(colIdx, java.sql.Timestamp.valueOf(sData));
            }
            catch (Exception ex) {
              System.err.println(ex);
            }
            break;
          // Data types 0 and 1 are accepted and store nothing.
          case 0:
          case 1:
            break;
          default:
            // Any other data type raises a DataSetException, which the outer catch prints.
            throw new DataSetException(16,
                                       "Column " + colIdx);
        }
      }
      sbSet.enableDataSetEvents(true);
    }
    catch (DataSetException ex) {
      System.err.println(ex);
    }
  }

  /**
   * Returns the value of a column as a string; a row of -1 means
   * the current row.
   */
  protected String getDataColumn(String column, int row, SBTableDataSet sbSet) {
    Variant rowVar = new Variant();

    try {
      int colIdx = sbSet.indexOfColumn(column);
      if (colIdx == -1) {
        System.err.println("Column " + column + " not found");
      }
      else {
        // Row -1 is resolved to the data set's current row before the read.
        if (row == -1) {
          sbSet.getVariant(colIdx, sbSet.getRow(), rowVar);
        }
        else {
          sbSet.getVariant(colIdx, row, rowVar);
        }
      }
    }
    catch (DataSetException ex) {
      System.err.println(ex);
    }
    return rowVar.toString();
  }

  /**
   * Loads the batch into the "To" grid.
   * @return true if the request failed
   */
  boolean getBatchHistoryList() {
    boolean bnoBatches = false;
    Session.showStatusMsg(" Processing request....");
    try {
      // Setup our parameters
      SBParams params = new SBParams();
      params.setMessageId("N BATCH HISTORY LIST OF NAEDO BATCHES");
      // Each parameter is padded by SBUtils.formatString to a fixed width and kind, alphanumeric
      // or numeric, as given by the field format flags.
      params.addParam("USER-C",
                      SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
      params.addParam("OPER-ID",
                      SBUtils.formatString(SBUser.getOperID(),
                                           isAlphaNumeric, 5));
      // Fixed values: payment type "C" and end-of-file flag "N".
      params.addParam("PAYMENT-TYPE",
                              SBUtils.formatString("C", isAlphaNumeric, 1));
      params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
      params.addParam("INTERNAL-REF",
                    SBUtils.formatString(sInternalRef, isNumeric, 10));
      SBData data = BebSession.getSBOrbClient(params).getData(params);

      if (!data.hasError()) {
        try {
          // The data set is opened before setSBData copies the reply rows into it.
          tdsCollectionTo.open();
          tdsCollectionTo.setSBData(data, true);
        }
        catch (DataSetException ex) {
          SBException.showError(ex);
          bnoBatches = true;
        }
      }
      else {
        System.out.println("The backend return err" + data.getError().toString());
        SBException.showError(data.getError());
        bnoBatches = true;
      }
    }
    finally {
      // Clears the status message in a finally block, so it is reset even when a runtime exception
      // leaves the method.
      Session.showStatusMsg(" ");
    }
    return bnoBatches;
  }

  /**
   * Asks the user for a transaction filter, sends the transaction-history request for the batch
   * and fills the From grid. It then stores the reply's service type and NAEDO code and writes the
   * From total into the To row.
   */
  void getTransactionHistoryDetails() {

    int selectedRow = grcTo.getSelectedRowIndex();
    String selectType = "A";
    String selectField = "";
    String rangeFrom = "";
    String rangeTo = "";

    // The "NAED" argument and the modal flag go to DlgFilterTrans; the filter values are read only
    // after show returns.
    DlgFilterTrans dlgFilter = new DlgFilterTrans(parentFrame,
        "Acme Finance - Client Portal", true, "NAED");
    dlgFilter.show();

    // Result 1 takes the user's filter; any other result except 4 keeps the default type "A" with
    // empty ranges, which sends all-zero selection fields.
    if (dlgFilter.getResult() == 1) {
      selectType = dlgFilter.getReturnType();
      selectField = dlgFilter.getSelectField();
      rangeFrom = dlgFilter.getRangeFrom();
      rangeTo = dlgFilter.getRangeTo();
    }
    // "Back" was selected
    if (dlgFilter.getResult() == 4) {
      cancelListerner.actionPerformed(new ActionEvent(this.btnBack,
          ActionEvent.ACTION_PERFORMED, "Back"));
      dlgFilter.dispose();
      return;
    }
    dlgFilter.dispose();

    Session.showStatusMsg(" Processing request....");
    try {

      // Setup our parameters
      SBParams params = new SBParams();
      params.setMessageId("N TRANSACTION HISTORY LIST FOR A BATCH NAEDO");
      params.addParam("USER-C",
                      SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
      params.addParam("INTERNAL-REF",
        			  SBUtils.formatString(sInternalRef, isNumeric, 10));
      // Type "R" sends a range with TRANSACTION-SEL 0; type "S" sends the single transaction
      // number from rangeFrom with zero ranges. The check ignores case, so "r" and "s" behave the
      // same.
      if (selectType.equalsIgnoreCase("R")) {
        params.addParam("TRANSACTION-SEL",
                        SBUtils.formatString("0", isNumeric, 7));
        params.addParam("RANGE-FROM",
                        SBUtils.formatString(rangeFrom, isNumeric, 7));
        params.addParam("RANGE-TO",
                        SBUtils.formatString(rangeTo, isNumeric, 7));
      }
      else if (selectType.equalsIgnoreCase("S")) {
        params.addParam("TRANSACTION-SEL",
                        SBUtils.formatString(rangeFrom, isNumeric, 7));
        params.addParam("RANGE-FROM",
                        SBUtils.formatString("0", isNumeric, 7));
        params.addParam("RANGE-TO",
                        SBUtils.formatString("0", isNumeric, 7));
      }
      else {
        params.addParam("TRANSACTION-SEL",
                        SBUtils.formatString("0", isNumeric, 7));
        params.addParam("RANGE-FROM",
                        SBUtils.formatString("0", isNumeric, 7));
        params.addParam("RANGE-TO",
                        SBUtils.formatString("0", isNumeric, 7));
      }
      // A blank 34-wide STORE-TRANSACTION and EOF "N" complete the request.
      params.addParam("STORE-TRANSACTION",
                      SBUtils.formatString("", isAlphaNumeric, 34));
      params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
      SBData data = BebSession.getSBOrbClient(params).getData(params);

      if (!data.hasError()) {
        try {
          // Earlier rows are removed so results from a previous request don't build up; if removal
          // fails, the error is shown and loading still goes on.
          tdsCollectionFrom.deleteAllRows();
        }
        catch (DataSetException ex) {
          SBException.showError(ex);
        }
        try {
          // The first two fields of the reply are read off before setSBData loads what remains
          // into the From data set.
          strServType = data.nextField();
          strNaedoCode = data.nextField();
          tdsCollectionFrom.open();
          tdsCollectionFrom.setSBData(data, true);
          grcFrom.deselectAll();
          // The From total is turned to text, masked with no grouping commas and written into the
          // current To row's Amount column. The mask keeps it parseable by the BigDecimal branch
          // of setDataColumn; a total of 1234.5 becomes "1234.50".
          String sTotalAmount = this.getTotal().toString();
          this.setDataColumn("Amount",
              SBUtils.displayDecimalMask(new Double(sTotalAmount),
              								"############0.00"),
              								tdsCollectionTo);
        }
        catch (DataSetException ex) {
          SBException.showError(ex);
        }
      }
      else {
        // display error message
        SBException.showError(data.getError());
      }
    }
    finally {
      Session.showStatusMsg(" ");
    }
  }//getTransactionHstDetails()

  /**
   * Handle the Items clicked on the Accounts Grid
   *
   * @param e the mouse event
   */
  void grcTo_mouseClicked(MouseEvent e) {

    grcTo.getSelection().enableSelectionEvents(true);
    getTransactionHistoryDetails();
    this.validate();
  }

  /**
   * Prints a report
   * @param e the action event
   */
  void btnPrint_actionPerformed(ActionEvent e) {
    int iTotalRows = grcTo.getRowCount();
    HtmlPrintParams HTI = new HtmlPrintParams();
    HTI.setOrientation(0);
    HTI.setTITLE("CUSTOMER COLLECTIONS HISTORY PRINT REPORT");
    BatchPrint(HTI);
    HTI.setTEXT("** END OF REPORT **", 1);
    DcmPrint dcm = new DcmPrint(HTI);
  }

  /**
   * Adds the batch header fields and both grids to the print parameters.
   * @param HTI the print parameters to fill
   */
  void BatchPrint(HtmlPrintParams HTI) {
    HTI.startGroup();
    HTI.addParam("Customer no :", SBUser.getCustomerID());
    HTI.addParam("User ID :", SBUser.getUser());
    HTI.addParam("User Name :", SBUser.getUserName());
    HTI.newLine();
    HTI.addParam("Action Date :", this.txfActionDate.getText());
    HTI.addParam("Description :", this.txfDescription.getText());
    HTI.addParam("Reference :", this.txfReference.getText());
    HTI.newLine();
    HTI.addParam("Naedo Code :", this.txfNaedoCode.getText());
    HTI.endGroup();
    HTI.newLine();
    HTI.addBlankLine(1);
    HTI.drawLine();
    HTI.addBlankLine(1);

    // The eight widths apply in order to columns 0 to 7 of the From grid, from transaction no
    // through tracking code; statement reference, branch no and branch name are left out.
    GridInfo tmpI = new GridInfo(grcFrom);
    tmpI.addColWidth(6); //Transaction Number
    tmpI.addColWidth(16);
    tmpI.addColWidth(13);
    tmpI.addColWidth(15);
    tmpI.addColWidth(15);
    tmpI.addColWidth(18);
    tmpI.addColWidth(6);
    tmpI.addColWidth(20);
    tmpI.printColumns(new Integer[] {
                      new Integer(0), new Integer(1),
                      new Integer(2), new Integer(3),
                      new Integer(4), new Integer(5),
                      new Integer(6), new Integer(7)});
    HTI.addGRID(tmpI);
    HTI.addBlankLine(1);
    HTI.startGroup();
    HTI.addBlankLine(1);
    HTI.addParam("To Account", "");
    HTI.addBlankLine(2);
    HTI.endGroup();
    GridInfo tmpII = new GridInfo(grcTo);
    // Only rows 0 to 1 of the To grid are printed, across all seven of its columns.
    tmpII.setPrintFromRow(0);
    tmpII.setPrintToRow(1);
    tmpII.addColWidth(6); //Branch Number
    tmpII.addColWidth(16);
    tmpII.addColWidth(13);
    tmpII.addColWidth(15);
    tmpII.addColWidth(15);
    tmpII.addColWidth(18);
    tmpII.addColWidth(15);
    tmpII.printColumns(new Integer[] {
                       new Integer(0), new Integer(1),
                       new Integer(2), new Integer(3),
                       new Integer(4), new Integer(5),
                       new Integer(6)});
    HTI.addGRID(tmpII);
    HTI.addBlankLine(1);
  }

  /**
   * Export procedure called when export btn clicked
   *
   * @param e the action event
   */
  void btnExport_actionPerformed(ActionEvent e) {
    // The export runs only when the From data set has at least one row; with no rows, the click
    // does nothing.
    if (tdsCollectionFrom.getRowCount() > 0) {
      doExport();
    }
  }

  /**
   * Perform the Export.
   */
  void doExport() {
    JFrame parent = getParentFrame();
    ExpRecType expRecTyp = new ExpRecType();

    GridInfo tmpI = new GridInfo(grcFrom);
    tmpI.addColWidth(6); //Transaction Number
    tmpI.addColWidth(16);
    tmpI.addColWidth(13);
    tmpI.addColWidth(15);
    tmpI.addColWidth(15);
    tmpI.addColWidth(18);
    tmpI.addColWidth(6);
    tmpI.addColWidth(20);

    ExpRecType expGrid = new ExpRecType(tmpI);

    // The From grid export is built first; the variable is reused for the To grid export below.
    SBExport bfExport = new SBExport(parent, expGrid, "NAED");

    GridInfo tmpII = new GridInfo(grcTo);
    tmpII.setPrintFromRow(0);
    tmpII.setPrintToRow(1);
    tmpII.addColWidth(6); //Branch Number
    tmpII.addColWidth(16);
    tmpII.addColWidth(13);
    tmpII.addColWidth(15);
    tmpII.addColWidth(15);
    tmpII.addColWidth(18);
    tmpII.addColWidth(15);
    ExpRecType expGrid2 = new ExpRecType(tmpII);

    bfExport = new SBExport(parent, expGrid2, "NAED");

  }

  /**
   * Search over the whole grid
   *
   * @param e the action event
   */
  void btnSearch_actionPerformed(ActionEvent e) {
	  // The search dialog is opened over the owner's parent frame and searches the From grid.
	  JFrame frParent = owner.getParentFrame();
	  SBSearchGrid searchGrd = new SBSearchGrid(frParent,grcFrom);
		  searchGrd.setVisible(true);
  }

}

/**
 * Forwards Back button clicks to btnBack_actionPerformed; the panel also keeps this instance and
 * calls it directly when the filter dialog returns 4.
 */
class FTCollectionsDisplayHistNAEDO_btnBack_actionAdapter implements java.awt.event.ActionListener {
  FTCollectionsDisplayHistNAEDO adaptee;

  FTCollectionsDisplayHistNAEDO_btnBack_actionAdapter(FTCollectionsDisplayHistNAEDO adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnBack_actionPerformed(e);
  }
}

/**
 * Forwards Export button clicks to btnExport_actionPerformed, which exports only when the From
 * data set has rows.
 */
class FTCollectionsDisplayHistNAEDO_btnExport_actionAdapter implements java.awt.event.ActionListener {
  FTCollectionsDisplayHistNAEDO adaptee;

  FTCollectionsDisplayHistNAEDO_btnExport_actionAdapter(FTCollectionsDisplayHistNAEDO adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnExport_actionPerformed(e);
  }
}

/**
 * Forwards Help button clicks to btnHelp_actionPerformed, which opens the module's online help
 * page.
 */
class FTCollectionsDisplayHistNAEDO_btnHelp_actionAdapter implements java.awt.event.ActionListener {
  FTCollectionsDisplayHistNAEDO adaptee;

  FTCollectionsDisplayHistNAEDO_btnHelp_actionAdapter(FTCollectionsDisplayHistNAEDO adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
