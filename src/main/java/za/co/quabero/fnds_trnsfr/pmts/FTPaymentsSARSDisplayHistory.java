/*
 * Shows the history of one payment batch in two linked grids and can print it. populateScreen
 * takes the batch header row selected in the parent FTPayments screen and fills the read-only
 * detail fields. It keeps the reference in sInternalRef and sends a remote request whose reply
 * fills the From grid with the batch's sub-batches. Selecting a From row sends a second request,
 * keyed on sInternalRef and that row's Sub Batch No, which refills the To grid with that
 * sub-batch's transactions. Print walks every From row in turn: it copies the row into an
 * off-screen one-row dataset, reloads the To data for it and builds one report page set per row.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.printFrame;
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
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * Panel laid out with a title and detail box at the top, the From and To grids in the middle and a
 * button row at the bottom. The parent screen supplies the batch row, the frame for the search
 * dialog and the way back.
 */
public class FTPaymentsSARSDisplayHistory extends SBPanel {

  /**
   * Owning screen; it supplies the selected batch header, the frame that owns the search dialog
   * and the call that leaves this view. It is assigned only after jbInit returns without throwing.
   */
  private FTPayments oParent;

  /**
   * Reference of the displayed batch, taken from the header row's Reference column. Every remote
   * request this panel sends includes it, so populateScreen must run first.
   */
  private String sInternalRef;
  /**
   * Sub-batch number of the last From row queried, held as text. Both a grid selection and each
   * step of the print loop overwrite it.
   */
  private String sSubBatchNum;
  /**
   * Chooses which sub-batch history request getSubBatchHistoryList sends; populateScreen always
   * sets it to SUB_SSVS.
   */
  private String sSubSystem;

  private String storeAcc;
  private Canvas cVas[][];
  /**
   * Holds, for each printed From row, the vector of panels produced by printFrame. It is rebuilt
   * from empty on each Print click, with element i belonging to From row i.
   */
  private Vector vPanel;
  
  private static final String SUB_SSVS = "SSVS";
  private static final String SUB_DATED = "DATE";
  private static final String SUB_SDPS = "SDPS";

  /**
   * Field-kind codes passed to SBUtils.formatString when fitting request parameters to their fixed
   * widths.
   */
  static final int isAlphaNumeric = 0;
  static final int isNumeric = 1;
  SBXYLayout xylThis = new SBXYLayout();
  SBXYLayout SBXYLayoutGrbDetails = new SBXYLayout();
  SBGroupBox grbDetails = new SBGroupBox();
  SBDisplayGrid grcTo = new SBDisplayGrid();
  /**
   * Transactions of one sub-batch, shown in grcTo and replaced by each transaction history
   * request.
   */
  SBTableDataSet tdsPaymentTo = new SBTableDataSet();
  Column colToTxnNo = new Column();
  Column colToCreditorCode = new Column();
  Column colToAccountNo = new Column();
  Column colToAccountName = new Column();
  Column colToAmount = new Column();
  Column colToStatementRef = new Column();
  Column colToCDINo = new Column();
  Column colToBranchNo = new Column();
  Column colToBranchName = new Column();
  Column colToStatus = new Column();
  Column colToRTGSInd = new Column();
  Column colToMTFRNo = new Column();
  Column colToISN = new Column();

  SBDisplayGrid grcFrom = new SBDisplayGrid();
  /**
   * Sub-batches of the batch, shown in grcFrom; the print loop walks this dataset's rows by index.
   */
  SBTableDataSet tdsPaymentFrom = new SBTableDataSet();
  Column colFromBranchNo = new Column();
  Column colFromBranchName = new Column();
  Column colFromAccountNo = new Column();
  Column colFromAccountName = new Column();
  Column colFromAmount = new Column();
  Column colFromStatementRef = new Column();
  Column colFromSubDesc = new Column();
  Column colFromSubNo = new Column();
  Column colFromStatCode = new Column();
  
  /**
   * Off-screen grid over tdsTempFrom. It is never added to a panel and only gives the print a
   * one-row From table.
   */
  SBDisplayGrid grcTempFrom = new SBDisplayGrid();
  SBTableDataSet tdsTempFrom = new SBTableDataSet();
  Column colTempFromBranchNo = new Column();
  Column colTempFromBranchName = new Column();
  Column colTempFromAccountNo = new Column();
  Column colTempFromAccountName = new Column();
  Column colTempFromAmount = new Column();
  Column colTempFromStatementRef = new Column();
  Column colTempFromDescription = new Column();
  Column colTempFromSubBatchNo = new Column();
  Column colTempFromStatusCode = new Column();

  SBLabel lblDisplay = new SBLabel();
  SBLabel lblTo = new SBLabel();
  SBLabel lblFrom = new SBLabel();
  SBLabel lblActionDate = new SBLabel();
  SBLabel lblReference = new SBLabel();
  SBLabel lblDescription = new SBLabel();
  SBFieldControl txfDescription = new SBFieldControl();
  SBFieldControl txfActionDate = new SBFieldControl();
  SBFieldControl txfReference = new SBFieldControl();
  SBButton btnBack = new SBButton();
  SBButton btnHelp = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnSearch = new SBButton();

  // Constructor
  public FTPaymentsSARSDisplayHistory(FTPayments parent) {
    try {
      // Components are built before the parent is stored; if jbInit throws, the trace is printed
      // and oParent stays null.
      jbInit();

      // Store parent reference.
      oParent = parent;

    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  // Initialise components
  public void jbInit() throws Exception {
    this.setLayout(new BorderLayout());

    // The To grid is read-only: no editing, appending or inserting, and a click selects a whole
    // row.
    grcTo.setAutoEdit(false);
    grcTo.setAutoAppend(false);
    grcTo.setAutoInsert(false);
    grcTo.setDataSet(tdsPaymentTo);
    grcTo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    grcTo.setShowPopup(false);
    grcTo.setSelectRow(true);
    grcTo.setRowHeaderVisible(false);
    grcTo.setEditInPlace(false);
    colToTxnNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colToTxnNo.setColumnName("Transaction No");
    colToTxnNo.setCaption("Transaction No");
    colToTxnNo.setDisplayMask("00000");
    colToTxnNo.setWidth(6);
    colToCreditorCode.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToCreditorCode.setColumnName("Creditor Code");
    colToCreditorCode.setCaption("Creditor");
    // Hidden columns stay in the dataset and keep their index positions, which the print's column
    // numbers rely on.
    colToCreditorCode.setHidden(true);
    colToCreditorCode.setWidth(20);
    colToAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colToAccountNo.setColumnName("Account No");
    colToAccountNo.setCaption("Account No");
    colToAccountNo.setDisplayMask("0000000000000");
    colToAccountNo.setHidden(true);
    colToAccountNo.setWidth(20);
    colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToAccountName.setColumnName("Account Name");
    colToAccountName.setCaption("Account Name");
    colToAccountName.setWidth(30);
    colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colToAmount.setColumnName("Amount");
    colToAmount.setCaption("Amount");
    colToAmount.setScale(2);
    colToAmount.setDisplayMask("#,###,###,###,##0.00#");
    colToAmount.setWidth(20);
    colToStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToStatementRef.setColumnName("Statement Reference");
    colToStatementRef.setCaption("Statement Reference");
    colToStatementRef.setWidth(20);
    colToCDINo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colToCDINo.setColumnName("CDI No");
    colToCDINo.setCaption("CDI No");
    colToCDINo.setDisplayMask("0000000000000");
    colToCDINo.setHidden(true);
    colToCDINo.setWidth(15);
    colToBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colToBranchNo.setColumnName("Branch No");
    colToBranchNo.setCaption("Branch No");
    colToBranchNo.setDisplayMask("000000");
    colToBranchNo.setHidden(true);
    colToBranchNo.setWidth(6);
    colToBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToBranchName.setColumnName("Branch Name");
    colToBranchName.setCaption("Branch Name");
    colToBranchName.setHidden(true);
    colToBranchName.setWidth(20);
    colToStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToStatus.setColumnName("Status");
    colToStatus.setCaption("Status");
    colToStatus.setWidth(20);
    colToRTGSInd.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToRTGSInd.setColumnName("RTGS");
    colToRTGSInd.setCaption("RTGS");
    colToRTGSInd.setHidden(true);
    colToRTGSInd.setWidth(1);
    colToMTFRNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colToMTFRNo.setColumnName("MTFR No");
    colToMTFRNo.setCaption("MTFR No");
    colToMTFRNo.setHidden(true);
    colToMTFRNo.setWidth(4);
    colToISN.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToISN.setColumnName("ISN");
    colToISN.setCaption("ISN");
    colToISN.setHidden(true);
    colToISN.setWidth(10);
    // The order given here sets each column's index. SSVSSubPrint picks 0 Transaction No, 3
    // Account Name, 4 Amount, 5 Statement Reference and 12 Status for the To table.
    tdsPaymentTo.setColumns(new Column[] {colToTxnNo,
                            colToCreditorCode,
                            colToAccountNo,
                            colToAccountName,
                            colToAmount,
                            colToStatementRef,
                            colToRTGSInd,
                            colToMTFRNo,
                            colToISN,
                            colToCDINo,
                            colToBranchNo,
                            colToBranchName,
                            colToStatus
                            });
    grcFrom.setAutoEdit(false);
    grcFrom.setAutoAppend(false);
    grcFrom.setAutoInsert(false);
    grcFrom.setDataSet(tdsPaymentFrom);
    grcFrom.setShowPopup(false);
    // Selection changes in the From grid drive the reload of the To grid through
    // grcFrom_selectionChanged.
    grcFrom.addSelectionListener(new FTPaymentsSARSDisplayHistory_grcFrom_selectionAdapter(this));
    grcFrom.setSelectRow(true);
    grcFrom.setRowHeaderVisible(false);
    grcFrom.setEditInPlace(false);
    colFromBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colFromBranchNo.setColumnName("Branch No");
    colFromBranchNo.setCaption("Branch No");
    colFromBranchNo.setDisplayMask("000000");
    colFromBranchNo.setWidth(6);
    colFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromBranchName.setColumnName("Branch Name");
    colFromBranchName.setCaption("Branch Name");
    colFromBranchName.setWidth(20);
    colFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colFromAccountNo.setColumnName("Account No");
    colFromAccountNo.setCaption("Account No");
    colFromAccountNo.setDisplayMask("0000000000000");
    colFromAccountNo.setWidth(20);
    colFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromAccountName.setColumnName("Account Name");
    colFromAccountName.setCaption("Account Name");
    colFromAccountName.setWidth(30);
    colFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colFromAmount.setColumnName("Amount");
    colFromAmount.setCaption("Amount");
    colFromAmount.setScale(2);
    colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
    colFromAmount.setWidth(20);
    colFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromStatementRef.setColumnName("Statement Reference");
    colFromStatementRef.setCaption("Statement Reference");
    colFromStatementRef.setWidth(20);
    colFromSubDesc.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromSubDesc.setColumnName("Sub Batch Description");
    colFromSubDesc.setCaption("Sub Batch Description");
    colFromSubDesc.setWidth(20);
    colFromSubNo.setCaption("Sub Batch No");
    colFromSubNo.setColumnName("Sub Batch No");
    colFromSubNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colFromSubNo.setWidth(12);
    colFromSubNo.setDisplayMask("000");
    colFromStatCode.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromStatCode.setVisible(0);
    colFromStatCode.setColumnName("Status Code");
    colFromStatCode.setCaption("Status Code");
    colFromStatCode.setWidth(2);
    colFromStatCode.setHidden(true);
    // Both history requests read Sub Batch No by column name, so renaming this column breaks them.
    tdsPaymentFrom.setColumns(new Column[] {colFromBranchNo,
                              colFromBranchName,
                              colFromAccountNo,
                              colFromAccountName,
                              colFromAmount,
                              colFromStatementRef,
                              colFromSubDesc,
                              colFromSubNo,
                              colFromStatCode
                              });
    // Same nine column names, types and order as tdsPaymentFrom, so the print loop can copy a From
    // row straight into this dataset.
    grcTempFrom.setDataSet(tdsTempFrom);
    grcTempFrom.setEditInPlace(false);
    colTempFromBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colTempFromBranchNo.setColumnName("Branch No");
    colTempFromBranchNo.setCaption("Branch No");
    colTempFromBranchNo.setDisplayMask("000000");
    colTempFromBranchNo.setWidth(6);
    colTempFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colTempFromBranchName.setColumnName("Branch Name");
    colTempFromBranchName.setCaption("Branch Name");
    colTempFromBranchName.setWidth(20);
    colTempFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    colTempFromAccountNo.setColumnName("Account No");
    colTempFromAccountNo.setCaption("Account No");
    colTempFromAccountNo.setDisplayMask("0000000000000");
    colTempFromAccountNo.setWidth(20);
    colTempFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colTempFromAccountName.setColumnName("Account Name");
    colTempFromAccountName.setCaption("Account Name");
    colTempFromAccountName.setWidth(30);
    colTempFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colTempFromAmount.setColumnName("Amount");
    colTempFromAmount.setCaption("Amount");
    colTempFromAmount.setScale(2);
    colTempFromAmount.setDisplayMask("#,###,###,###,##0.00#");
    colTempFromAmount.setWidth(20);
    colTempFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colTempFromStatementRef.setColumnName("Statement Reference");
    colTempFromStatementRef.setCaption("Statement Reference");
    colTempFromStatementRef.setWidth(20);
    colTempFromDescription.setDataType(com.borland.dx.dataset.Variant.STRING);
    colTempFromDescription.setColumnName("Sub Batch Description");
    colTempFromDescription.setCaption("Sub Batch Description");
    colTempFromDescription.setWidth(20);
    colTempFromSubBatchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colTempFromSubBatchNo.setColumnName("Sub Batch No");
    colTempFromSubBatchNo.setCaption("Sub Batch No");
    colTempFromSubBatchNo.setDisplayMask("000");
    colTempFromSubBatchNo.setWidth(12);
    colTempFromStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
    colTempFromStatusCode.setVisible(0);
    colTempFromStatusCode.setColumnName("Status Code");
    colTempFromStatusCode.setCaption("Status Code");
    colTempFromStatusCode.setWidth(2);
    tdsTempFrom.setColumns(new Column[] {colTempFromBranchNo,
                            colTempFromBranchName,
                            colTempFromAccountNo,
                            colTempFromAccountName,
                            colTempFromAmount,
                            colTempFromStatementRef,
                            colTempFromDescription,
                            colTempFromSubBatchNo,
                            colTempFromStatusCode
                            });
              // The detail box holds three label and field pairs in one row at fixed XY positions.
              // The fields are grey and read-only because populateScreen fills them.
              grbDetails.setLayout(SBXYLayoutGrbDetails);
              grbDetails.setLabel("Payment Details");
              grbDetails.add(lblActionDate, new SBXYConstraints(2, 8, 67, 20));
              grbDetails.add(txfActionDate, new SBXYConstraints(83, 8, 75, 20));
              grbDetails.add(lblReference, new SBXYConstraints(174, 8, 63, 20));
              grbDetails.add(txfReference, new SBXYConstraints(250, 8, 90, 20));
              grbDetails.add(lblDescription, new SBXYConstraints(355, 8, 68, 20));
              grbDetails.add(txfDescription, new SBXYConstraints(440, 8, 208, 20));
              lblDescription.setText("Description");
              txfDescription.setBackground(Color.lightGray);
              txfDescription.setEditable(false);
              txfDescription.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
              lblReference.setText("Reference");
              lblActionDate.setText("Action Date");
              txfActionDate.setBackground(Color.lightGray);
              txfActionDate.setEditable(false);
              txfActionDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

    txfReference.setBackground(Color.lightGray);
    txfReference.setEditable(false);
    txfReference.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

    lblDisplay.setForeground(new Color(0, 0, 127));
    lblDisplay.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
    lblDisplay.setText("All Payments - History Display");
    lblTo.setForeground(new Color(0, 0, 127));
    lblTo.setText("TO");
    lblFrom.setForeground(new Color(0, 0, 127));
    lblFrom.setText("FROM");
    btnBack.setText("Back");
    btnHelp.setText("Help");
    btnPrint.setText("Print");
    btnPrint.addActionListener(new FTPaymentsSARSDisplayHistory_btnPrint_actionAdapter(this));
    btnSearch.setText("Search");
    btnSearch.addActionListener(new FTPaymentsSARSDisplayHistory_btnSearch_actionAdapter(this));
    btnBack.addActionListener(new FTPaymentsSARSDisplayHistory_btnBack_actionAdapter(this));
    btnHelp.addActionListener(new FTPaymentsSARSDisplayHistory_btnHelp_actionAdapter(this));

    // NORTH stacks the title and the detail box vertically.
    JPanel panNorth = new JPanel();
    panNorth.setLayout(new BoxLayout(panNorth, BoxLayout.Y_AXIS));
    this.add(panNorth, BorderLayout.NORTH);

    JPanel panTitle = new JPanel();
    panTitle.add(lblDisplay);
    panNorth.add(panTitle);

    panNorth.add(grbDetails);

    JPanel panFrom = new JPanel();
    panFrom.setLayout(new BoxLayout(panFrom, BoxLayout.LINE_AXIS));
    panFrom.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
    panFrom.add(lblFrom);
    panFrom.add(Box.createHorizontalGlue());

    // transaction grid layout including the From grid----------------
    JPanel panGridFrom = new JPanel();
    panGridFrom.setLayout(new BoxLayout(panGridFrom, BoxLayout.Y_AXIS));

    panGridFrom.add(panFrom);
    panGridFrom.add(grcFrom);
    JPanel panTo = new JPanel();
    panTo.setLayout(new BoxLayout(panTo, BoxLayout.LINE_AXIS));
    panTo.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
    panTo.add(lblTo);
    panTo.add(Box.createHorizontalGlue());

    // Transaction grid layout including the To grid---------------------
    JPanel panContents = new JPanel();
    panContents.setLayout(new BoxLayout(panContents, BoxLayout.Y_AXIS));
    panContents.add(panTo);
    panContents.add(grcTo);
    //transaction grid panel-------------------------------------------
    JPanel panGrids = new JPanel();
    // GridBag splits spare height by weighty, with 0.2 for From and 0.9 for To. Of 110 spare
    // pixels, about 20 go to the From grid and 90 to the To grid.
    panGrids.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();

    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    gbc.weighty = 0.2;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;

    panGrids.add(panGridFrom, gbc);
    gbc.gridy = 1;
    gbc.weighty = 0.9;

    panGrids.add(panContents, gbc);
    this.add(panGrids, BorderLayout.CENTER);

    // Leading glue pushes the four buttons to the right edge, with 10-pixel gaps between them.
    JPanel panButtons = new JPanel();
    panButtons.setLayout(new BoxLayout(panButtons, BoxLayout.LINE_AXIS));
    panButtons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    panButtons.add(Box.createHorizontalGlue());
    panButtons.add(btnSearch);
    panButtons.add(Box.createRigidArea(new Dimension(10, 0)));
    panButtons.add(btnPrint);
    panButtons.add(Box.createRigidArea(new Dimension(10, 0)));
    panButtons.add(btnBack);
    panButtons.add(Box.createRigidArea(new Dimension(10, 0)));
    panButtons.add(btnHelp);
    this.add(panButtons, BorderLayout.PAGE_END);

    // Set all components to have a white background.
    setAllComponentsToWhiteBg(this);
  }

  // Method to set background of all components to white.
  public void setAllComponentsToWhiteBg(Container joParent) {
      // Loop through components in container.
      for (Component c : joParent.getComponents()) {
        // Check if this component is another container.
        if (c instanceof Container) {
          // Call recursively to deal with all components in this container.
          setAllComponentsToWhiteBg((Container)c);
        }

        // Check components for instances of certain swing components.
        if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox) {
          // Children are recoloured before their container. Every Swing component is a Container,
          // so the walk reaches grids and buttons too, but only panels, group boxes, radio buttons
          // and check boxes turn white and the rest keep their colours.
          c.setBackground(Color.WHITE);
        }
      }
  }

  // btnBack Selected
  void btnBack_actionPerformed(ActionEvent e) {
    // Hands control back to the parent screen; nothing loaded here is cleared first.
    oParent.showFTPaymentsHistory(false);
  }

  // btnHelp selected
  void btnHelp_actionPerformed(ActionEvent e) {
    // The help page path is joined with the host's file separator, so the same relative path works
    // on any host.
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_hist_display.html");
  }

  /**
   * Public entry that loads the screen. It must run before Print or a From selection, since both
   * need sInternalRef and the detail fields it sets.
   */
  public void getHostInformation() {
    populateScreen();
  }

  // Populate the screen with selected transaction info.
  private void populateScreen() {
    // A DataSetException from reading the header row, such as a missing column, is shown to the
    // user and the remaining steps are skipped.
    try {
      int nCount = 0;
      // Get selected batch details.
      DataRow row = oParent.getBatchHeaderSelected();

      // Populate screen with batch info.
      txfActionDate.setText(Integer.toString(row.getInt("Action Date")));
      // Stored for every later remote request, not just shown.
      sInternalRef = row.getString("Reference");
      txfReference.setText(sInternalRef);

      // Determine type of sub/batch. Only "SSVS" is supported..
      sSubSystem = SUB_SSVS;
      // Description is the last header field shown. The history call that follows returns true on
      // error, so the To grid loads only when the From load succeeded, and only if a From row is
      // selected by then.
      txfDescription.setText(row.getString("Description"));

      // Call routine to retrieve sub-batch history for sub-system.
      if (!getSubBatchHistoryList()) {
        // Call routine to retrieve batch details.
        getTransactionHistoryDetails();
      }
    }
    catch (DataSetException e) {
      SBException.showError(e);
    }
  }

  /**
   * Returns true on error. For any sub-system other than SUB_SSVS no request is sent and false is
   * returned.
   */
  boolean getSubBatchHistoryList() {
    boolean bError = false;
    if (sSubSystem.equals(SUB_SSVS)) {
      bError = getSubBatchHistoryListSSVS();
    }
    return bError;
  }

  /**
   * Sends the sub-batch history request for the batch in sInternalRef and loads the reply into
   * tdsPaymentFrom. After showing the message, it returns true if the server reported an error or
   * the dataset rejected the data.
   */
  boolean getSubBatchHistoryListSSVS() {

    boolean bError = false;
    // The status message is cleared in the finally block even if the remote call throws, so the
    // bar never stays on Processing.
    Session.showStatusMsg(" Processing request....");
    try {
        // Compose request for a sub-batch history list of sub-system batches.
        SBParams sbp = new SBParams();
        sbp.setMessageId("N SUB BATCH HISTORY LIST OF SSVS SUB BATCHES");
        // SBUtils.formatString fits each value to a fixed width and kind. User and operator ids
        // get 5 alphanumeric characters and the flags 1 character. The reference gets 10 numeric
        // characters and the sub-batch 3.
        sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
        sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),isAlphaNumeric, 5));
        sbp.addParam("PAYMENT-TYPE", SBUtils.formatString("P",isAlphaNumeric, 1));
        sbp.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
        sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(),isAlphaNumeric, 5));


        sbp.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
        sbp.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric, 3));

        SBData sbd;

        // Get hold of the ORB object and invoke remote component method
        sbd = BebSession.getSBOrbClient(sbp).getData(sbp);

        // Check for an unrecoverable error - if there is no BEB error
        if (!sbd.hasError()) {
          // The dataset is opened before setSBData binds the reply to it; an exception here is
          // shown and counted as an error.
          try {
            // Open dataset, bind the smart grid to displayed dataset.
            tdsPaymentFrom.open();
            tdsPaymentFrom.setSBData(sbd, true);
          }
          catch (DataSetException exp) {
            SBException.showError(exp);
            bError = true;
          }
        }
        else {
          // A server-side error is shown from the reply itself and also flagged, so populateScreen
          // skips the To grid load.
          SBException.showError(sbd.getError());
          bError = true;
        }
      }
      finally {
    	Session.showStatusMsg(" ");
      }

      return bError;
  }

  /**
   * Each change of From selection reloads the To grid for the newly selected sub-batch.
   */
  void grcFrom_selectionChanged(MatrixSelectionEvent e) {
    getTransactionHistoryDetails();
  }

  //Gets the All TransactionHistory Details
  void getTransactionHistoryDetails() {
    // Only the first selected row is used. With no selection the method does nothing and the To
    // grid keeps its previous rows.
    Vector sv = grcFrom.getSelectedRows();

    if (!sv.isEmpty()) {
    try {
      // Get hold of first selected row.
      DataRow tdsRow = (DataRow)sv.elementAt(0);

      // Sub Batch No is read as an int and turned into text, then formatted as a 3-character
      // numeric parameter.
      sSubBatchNum = Integer.toString(tdsRow.getInt("Sub Batch No"));
      Session.showStatusMsg(" Processing request....");
      try {
      // Compose request for a transaction history list of a sub-batch.
      SBParams sbp = new SBParams();

      // Same request as getPrintTransHistoryDetails, with TRANSACTION 0 and EOF N sent as fixed
      // values.
      sbp.setMessageId("N TRANSACTION HISTORY LIST FOR A SUB-BATCH");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
      sbp.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
      sbp.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNum, isNumeric, 3));
      sbp.addParam("TRANSACTION",SBUtils.formatString("0", isNumeric, 5));
      sbp.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));

      SBData sbd;

      // Get hold of the ORB object and invoke remote component method.
      sbd = BebSession.getSBOrbClient(sbp).getData(sbp);

      // Check for an unrecoverable error - if there is no BEB error.
      if (!sbd.hasError()) {
      // Open dataset, bind the smart grid to displayed dataset.
      try {
        // Failures here are shown to the user but not reported back to the caller.
        tdsPaymentTo.open();

        // Set the dataset to the retrieved data.
        tdsPaymentTo.setSBData(sbd, true);
      }
      catch (DataSetException exp) {
        SBException.showError(exp);
      }
      }
      else {
      SBException.showError(sbd.getError());
      }
      }
      finally {
       Session.showStatusMsg(" ");
      }
      }
      catch (DataSetException e) {
         // Reading Sub Batch No from the selected row can fail; that error is shown and no request
         // is sent.
         SBException.showError(e);
      }
      }
  }

  // btnSearch selected
  void btnSearch_actionPerformed(ActionEvent e) {
    // Display a search screen for the To grid.
    JFrame parentFrame = oParent.getParentFrame();
    // The search dialog is built over grcTo, owned by the parent's frame, and shown at once.
    SBSearchGrid search = new SBSearchGrid(parentFrame, grcTo);

    // Display the search screen.
    search.setVisible(true);
  }

  void grcFrom_mouseClicked(MouseEvent e) {
    // Same reload as a selection change.
    getTransactionHistoryDetails();
  }

  // btnPrint selected
  void btnPrint_actionPerformed(ActionEvent e)  {
	// Builds one report page set per From row. For each index cnt, it empties the temp dataset,
	// copies row cnt of tdsPaymentFrom into it, reloads tdsPaymentTo for that row's sub-batch and
	// lets SSVSSubPrint render both.
	try{  
	  int fromRowSize = grcFrom.getRowCount();
	  // Index of the last From row, used to add the end-of-report line. With 3 rows it is 2, so
	  // only the third page set gets the line; with no rows the loop never runs.
	  int rowLimit = fromRowSize - 1;
	  int i = 1;
	    
	  tdsTempFrom.open();
	  // Reset on each click, so each stored page set's index equals its From row index.
	  vPanel = new Vector();
	  Vector vGroups = new Vector();
		  
	  // Print each From row on its own report page set.
	  for (int cnt = 0; cnt < fromRowSize; cnt++) {
		// Emptying the temp dataset each time keeps it at one row, so each report's From table
		// holds only the row being printed.
		tdsTempFrom.deleteAllRows();
		DataRow tDataRow = new DataRow(tdsTempFrom);
		// goToRow moves tdsPaymentFrom's cursor, and copyTo copies that current row into tDataRow.
		tdsPaymentFrom.goToRow(cnt);
		tdsPaymentFrom.copyTo(tDataRow);
	    tdsTempFrom.addRow(tDataRow);
		// This refills tdsPaymentTo, so after printing, the To grid shows the last From row's
		// transactions rather than those of the user's selection.
		getPrintTransHistoryDetails(cnt);
		SSVSSubPrint(cnt, rowLimit);			 
	  }  
	  // Closed after the loop; the next Print click reopens it.
	  tdsTempFrom.close();
	}
	catch (DataSetException dse){
		SBException.showError(dse);
	}
  }
  
  /**
   * Print-time twin of getTransactionHistoryDetails that takes the sub-batch from a row index
   * instead of the grid selection, so each From row can be fetched in turn.
   */
  void getPrintTransHistoryDetails(int row) {
	  
		// getDataColumn returns the INT value as text, which formatString then fits to 3 numeric
		// characters.
		sSubBatchNum = getDataColumn("Sub Batch No", row, tdsPaymentFrom);
		Session.showStatusMsg(" Processing request....");
		try {
		// Compose request for a transaction history list of a sub-batch.
		SBParams sbp = new SBParams();

		sbp.setMessageId("N TRANSACTION HISTORY LIST FOR A SUB-BATCH");
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		sbp.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
		sbp.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNum, isNumeric, 3));
		sbp.addParam("TRANSACTION",SBUtils.formatString("0", isNumeric, 5));
		sbp.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));

		SBData sbd;
	
		// Get hold of the ORB object and invoke remote component method.
		sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
	
		// Check for an unrecoverable error - if there is no BEB error.
		if (!sbd.hasError()) {
		// Open dataset, bind the smart grid to displayed dataset.
		try {
		  // If this request fails, the error is only shown, and the caller still builds the page
		  // from whatever tdsPaymentTo then holds.
		  tdsPaymentTo.open();
	
		  // Set the dataset to the retrieved data.
		  tdsPaymentTo.setSBData(sbd, true);
		}
		catch (DataSetException exp) {
		  SBException.showError(exp);
		}
		}
		else {
		SBException.showError(sbd.getError());
		}
		}
		finally {
		 Session.showStatusMsg(" ");
		}
  }
  
  /**
   * Builds the report for From row nGprow: a header group with user and batch details, a From
   * table from grcTempFrom and a To table from grcTo. printFrame renders it and the resulting
   * panels go into vPanel at index nGprow.
   */
  void SSVSSubPrint(int nGprow, int rowLimit) {
                
		  // 0=Landscape and 1=Portrait
	      SBPrintParams rep = new SBPrintParams();
	      rep.setOrientation(0);
	      rep.setTITLE("CUSTOMER PAYMENTS HISTORY PRINT REPORT");
	      rep.startGroup();
	      rep.addParam("Customer no :", SBUser.getCustomerID());
	      rep.addParam("User ID :", SBUser.getUser());
	      rep.addParam("User Name :", SBUser.getUserName());
	      rep.newLine();
	      // Batch details come from the text fields populateScreen filled, so they are the same in
	      // every page set.
	      rep.addParam("Action Date :", txfActionDate.getText());
	      rep.addParam("Description :", txfDescription.getText());
	      rep.addParam("Reference :", txfReference.getText());
	      rep.endGroup();
	      rep.newLine();
	      
	      //add line 
	      rep.addBlankLine(1);
	      rep.drawLine();
	      
	      rep.startGroup();
	      rep.addParam("From :","");
	      rep.endGroup();
	      rep.addBlankLine(1);
	      
	      // Eight widths for the eight printed From columns 0 to 7, which is every column except
	      // Status Code at index 8.
	      GridInfo gitFromTemp = new GridInfo(grcTempFrom);
	      gitFromTemp.addColWidth(6);
	      gitFromTemp.addColWidth(15);
	      gitFromTemp.addColWidth(14);
	      gitFromTemp.addColWidth(15);
	      gitFromTemp.addColWidth(15);
	      gitFromTemp.addColWidth(15);
	      gitFromTemp.addColWidth(15);
	      gitFromTemp.addColWidth(3);
	      gitFromTemp.printColumns(new Integer[] {
	                  new Integer(0),
	                  new Integer(1),
	                  new Integer(2),
	                  new Integer(3),
	                  new Integer(4),
	                  new Integer(5),
	                  new Integer(6),
	                  new Integer(7),
	          });
	      
	      rep.addGRID(gitFromTemp);
	      
	      rep.addBlankLine(1);
	      
	      // Five widths, matching in order the five To columns listed below.
	      GridInfo grcTransHistToP = new GridInfo(grcTo);

	      grcTransHistToP.addColWidth(5);
	      grcTransHistToP.addColWidth(15);
	      grcTransHistToP.addColWidth(15);
	      grcTransHistToP.addColWidth(15);
	      grcTransHistToP.addColWidth(15);
	      
	      // Indices follow tdsPaymentTo's setColumns order: 0 Transaction No, 3 Account Name, 4
	      // Amount, 5 Statement Reference and 12 Status. The columns between them are left out.
	      grcTransHistToP.printColumns(new Integer[] {
	                new Integer(0),
	                new Integer(3),
	                new Integer(4),
	                new Integer(5),
	                new Integer(12),
	            });
	        
	        rep.addGRID(grcTransHistToP);
	        
	        rep.addBlankLine(1);
	        
	        //Print and message for the end of the report
	        if (nGprow == rowLimit) {
	        	// Only the last From row's report gets the closing line, since nGprow equals
	        	// rowLimit only for the final index.
	        	rep.setTEXT("** END OF REPORT **", 1);
	        }

	        printFrame pf = new printFrame(this, rep, false);
	        // Inserting at nGprow works because rows are printed in ascending order, so the index
	        // always equals the vector's current size. Vector throws for an index past its size.
	        vPanel.add(nGprow, pf.getPanelsAsVector());
  }
  
  /**
   * Returns the value at column sColumn and row iRow of pSBTDS as a string; an iRow of -1 means
   * the dataset's current row.
   */
  protected String getDataColumn(String sColumn, int iRow, SBTableDataSet pSBTDS) {

	    Variant v = new Variant();
	    try {
	        int iCol = pSBTDS.indexOfColumn(sColumn);
	        // A missing column is reported to the user and the untouched Variant is converted as
	        // it is, so callers get no exception.
	        if (iCol == -1)
	            SBException.showError("Column " + sColumn + " not found");
	        else {
	          if (iRow == -1)
	            // Row not specified - use the current row
	            pSBTDS.getVariant(iCol, pSBTDS.getRow(), v);
	          else
	            // Row specified - use specified row
	            pSBTDS.getVariant(iCol, iRow, v);
	        }
	    }
	    catch (DataSetException dse){
	    		// Dataset errors are shown the same way and then fall through to the same string
	    		// conversion.
	    		SBException.showError(dse);
	    }
	    // Always return string
	    return v.toString();
  }
}
