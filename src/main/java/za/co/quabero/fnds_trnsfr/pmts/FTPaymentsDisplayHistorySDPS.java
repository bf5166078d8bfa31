/*
 * A Swing panel that shows the history of one SDPS payment batch: header fields, company details,
 * a FROM grid and a TO grid. The owning FTPayments screen supplies the selected batch header row,
 * and getHostInformation starts the load. populateScreen reads the row into sInternalRef and
 * sSubSystem and sends a header request that fills the company strings and the FROM dataset. For
 * SDPS batches it then shows a filter dialog and requests the TO rows. Back clears everything and
 * hands control back to the owner, Print builds an HTML report from the fields and both grids, and
 * Search opens a search window over the TO grid.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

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

public class FTPaymentsDisplayHistorySDPS extends SBPanel {

    // Data Members

    private FTPayments owner = null;


    /**
     * Set by populateScreen from the selected header row before any host request is sent. Both
     * requests then pad sInternalRef into their INTERNAL-REF parameter, and sSubSystem decides
     * whether the TO list is requested at all.
     */
    private String sInternalRef;
  private String sSubSystem;

  // SDPS Company Details

    private String strCompanyCode;
    /**
     * The five company strings are filled, in response order, by getBatchHeaderSDPS.
     * populateScreen copies them into the read-only company fields only when that request reports
     * no error; otherwise they keep whatever the previous batch left in them.
     */
    private String strCompanyName;
    private String strTaxCode;
    private String strClassOfEntry;
    private String strTestLiveInd;

  // Constants

  private static final String SUB_SDPS = "SDPS";

  /**
   * Message id passed to getTransactionDetails when the batch sub system equals SUB_SDPS; the
   * reply fills tdsPaymentTo.
   */
  private static final String MSG_TRANS_LIST_SDPS = "N TRANSACTION HISTORY LIST FOR AN SDPS BATCH";

    /**
     * Format codes passed as the second argument of SBUtils.formatString to choose alphanumeric or
     * numeric padding for each fixed-width host parameter.
     */
    static final int isAlphaNumeric = 0;
    static final int isNumeric = 1;

    // Components

    XYLayout xylThis = new XYLayout();
    /**
     * One XYLayout object is set on both group boxes in jbInit, so it holds the absolute positions
     * of the payment-detail and company-detail children alike.
     */
    XYLayout xyLayoutGrbDetails = new XYLayout();
    SBGroupBox grbPaymentDetails = new SBGroupBox();
    SBGroupBox grbCompanyDetails = new SBGroupBox();
    SBDisplayGrid grcTo = new SBDisplayGrid();
    SBTableDataSet tdsPaymentTo = new SBTableDataSet();
    Column colToCreditorCode = new Column();
    Column colToAccountNo = new Column();
    Column colToAccountName = new Column();
    Column colToAmount = new Column();
    Column colToStatementRef = new Column();
    Column colToStatus = new Column();
    Column colToBranchNo = new Column();
    Column colToBranchName = new Column();
    Column colToTransNo = new Column();
    Column colToCDINo = new Column();
    Column colToMethodOfPayment = new Column();
    Column colToMaintenanceInd = new Column();
    Column colToAccountType = new Column();
    Column colToRTGSInd = new Column();
    Column colToMTFRNo = new Column();
    Column colToISN = new Column();
    SBDisplayGrid grcFrom = new SBDisplayGrid();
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
    SBLabel lblDisplay = new SBLabel();
    SBLabel lblTo = new SBLabel();
    SBLabel lblFrom = new SBLabel();
  SBLabel lblActionDate = new SBLabel();
  SBLabel lblReference = new SBLabel();
  SBLabel lblDescription = new SBLabel();
   SBLabel lblCompanyCode = new SBLabel();
   SBLabel lblCompanyName = new SBLabel();
   SBLabel lblTaxCode = new SBLabel();
   SBLabel lblClassOfEntry = new SBLabel();
   SBLabel lblTestLiveInd = new SBLabel();
  SBFieldControl txfDescription = new SBFieldControl();
  SBFieldControl txfActionDate = new SBFieldControl();
  SBFieldControl txfReference = new SBFieldControl();
  SBFieldControl txfCompanyCode = new SBFieldControl();
  SBFieldControl txfCompanyName = new SBFieldControl();
  SBFieldControl txfTaxCode = new SBFieldControl();
  SBFieldControl txfClassOfEntry = new SBFieldControl();
  SBFieldControl txfTestLiveInd = new SBFieldControl();
    SBButton btnBack = new SBButton();
    SBButton btnHelp = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnSearch = new SBButton();
    /**
     * Kept in a field, unlike the other button adapters, so getTransactionDetails can run the Back
     * handler directly when the filter dialog returns 4.
     */
    FTPaymentsDisplayHistorySDPS_btnBack_actionAdapter backListerner;


    // Constructor


    public FTPaymentsDisplayHistorySDPS(FTPayments owner) {
        // owner is stored only after jbInit returns. If building the screen throws, the exception
        // is printed and swallowed, leaving a partly built panel with a null owner, which Back,
        // Search and populateScreen all dereference.
        try {
            // Build the Screen
            jbInit();
            // Store reference to owner
            this.owner = owner;
        } catch (Exception e) {
            e.printStackTrace();  
        }
    }

    /**
     * Builds the whole screen. It configures both grids and their column sets, lays the detail
     * fields into the two group boxes, wires the four buttons, and arranges title and details at
     * the top, the grids in the centre and the buttons at the bottom. It ends by whitening
     * backgrounds, which reaches only components already added at that point.
     */
    public void jbInit() throws Exception {
        this.setLayout(new BorderLayout());

      this.setForeground(new Color(0, 0, 127));
        grcTo.setAutoEdit(false);
        grcTo.setAutoAppend(false);
        grcTo.setAutoInsert(false);
        grcTo.setColumnHeaderHeight(20);
        grcTo.setDataSet(tdsPaymentTo);
        grcTo.setFont(new Font("Helvetica", Font.PLAIN, 12));
        grcTo.setShowPopup(false);
        grcTo.setRowHeaderVisible(false);
        grcTo.setSelectRow(true);
        grcTo.setEditInPlace(false);
        colToCreditorCode.setDataType(16);
        colToCreditorCode.setColumnName("Creditor Code");
        // The column name and the grid caption differ here: the header shows "EFT Seq No" while
        // the column is named "Creditor Code".
        colToCreditorCode.setCaption("EFT Seq No");
        colToCreditorCode.setWidth(10);
        colToAccountNo.setDataType(5);
        colToAccountNo.setColumnName("Account No");
        colToAccountNo.setCaption("Account No");
        // A 13-digit zero-padded mask, so an account number of 12345 is displayed as
        // 0000000012345.
        colToAccountNo.setDisplayMask("0000000000000");
        colToAccountNo.setWidth(15);
        colToAccountName.setDataType(16);
        colToAccountName.setColumnName("Account Name");
        colToAccountName.setCaption("Account Name");
        colToAccountName.setWidth(30);
      colToAmount.setDataType(10);
      colToAmount.setColumnName("Amount");
      colToAmount.setCaption("Amount");
      colToAmount.setScale(2);
      // With scale 2 and this mask, an amount of 1234.5 is shown as 1,234.50 and 1234567.891 as
      // 1,234,567.891, since the trailing # allows an optional third decimal.
      colToAmount.setDisplayMask("#,###,###,###,##0.00#");
      colToAmount.setWidth(20);
      colToStatementRef.setDataType(16);
        colToStatementRef.setColumnName("Statement Reference");
        colToStatementRef.setCaption("Statement Reference");
        colToStatementRef.setWidth(20);
        colToStatus.setDataType(16);
        colToStatus.setColumnName("Status");
        colToStatus.setCaption("Status");
        colToStatus.setWidth(30);
        colToBranchNo.setDataType(4);
        colToBranchNo.setColumnName("Branch No");
        colToBranchNo.setCaption("Branch No");
        // Zero-pads branch numbers to six digits, so 51 is shown as 000051.
        colToBranchNo.setDisplayMask("000000");
        colToBranchNo.setWidth(6);
        colToBranchName.setDataType(16);
        colToBranchName.setColumnName("Branch Name");
        colToBranchName.setCaption("Branch Name");
        colToBranchName.setWidth(20);
        colToTransNo.setDataType(4);
        colToTransNo.setColumnName("Transaction No");
        colToTransNo.setCaption("Transaction No");
        colToTransNo.setDisplayMask("00000");
        colToTransNo.setWidth(5);
        colToCDINo.setDataType(16);
        colToCDINo.setColumnName("CDI No");
        colToCDINo.setCaption("CDI No");
        colToCDINo.setWidth(15);
        // CDI No, Maintenance Indicator and Account Type are flagged as not visible, and MTFR No
        // is marked hidden. They stay in the dataset but are kept off the grid display.
        colToCDINo.setHidden(true);
        colToCDINo.setVisible(0);
        colToMethodOfPayment.setColumnName("Method of Payment");
        colToMethodOfPayment.setCaption("Method of Payment");
        colToMethodOfPayment.setDataType(com.borland.dx.dataset.Variant.INT);
        colToMethodOfPayment.setWidth(1);
        colToMaintenanceInd.setColumnName("Maintenance Indicator");
        colToMaintenanceInd.setCaption("M");
        colToMaintenanceInd.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToMaintenanceInd.setWidth(1);
        colToMaintenanceInd.setVisible(0);
        colToAccountType.setColumnName("Account Type");
        colToAccountType.setCaption("Account Type");
        colToAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
        colToAccountType.setWidth(1);
        colToAccountType.setDisplayMask("000");
        colToAccountType.setVisible(0);
        colToRTGSInd.setDataType(16);
        colToRTGSInd.setColumnName("RTGS/RTC");
        colToRTGSInd.setCaption("RTGS/RTC");
        colToRTGSInd.setWidth(1);
        colToMTFRNo.setDataType(4);
        colToMTFRNo.setColumnName("MTFR No");
        colToMTFRNo.setCaption("MTFR No");
        colToMTFRNo.setHidden(true);
        colToMTFRNo.setWidth(4);
        colToISN.setDataType(16);
        colToISN.setColumnName("ISN/Bus Ref");
        colToISN.setCaption("ISN/Bus Ref");
        colToISN.setWidth(10);
        // This array fixes the TO dataset's column order: Transaction No first and ISN/Bus Ref
        // tenth. btnPrint_actionPerformed selects columns by position, so reordering it changes
        // what gets printed.
        tdsPaymentTo.setColumns(new Column[] {colToTransNo, colToCreditorCode,
            colToAccountNo, colToAccountName, colToStatus, colToAmount,
            colToStatementRef, colToRTGSInd, colToMTFRNo, colToISN,
            colToBranchNo, colToBranchName, colToCDINo, colToMethodOfPayment,
            colToMaintenanceInd, colToAccountType});
        grcFrom.setFont(new Font("Helvetica", Font.PLAIN, 12));
            grcFrom.setSelectRow(true);
            grcFrom.setAutoEdit(false);
            grcFrom.setAutoAppend(false);
            grcFrom.setAutoInsert(false);
            grcFrom.setColumnHeaderHeight(20);
            grcFrom.setDataSet(tdsPaymentFrom);
            grcFrom.setShowPopup(false);
            grcFrom.setEditInPlace(false);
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
        colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
        colFromAmount.setWidth(20);
        colFromStatementRef.setDataType(16);
            colFromStatementRef.setColumnName("Statement Reference");
            colFromStatementRef.setCaption("Statement Reference");
            colFromStatementRef.setWidth(20);
            colFromDescription.setDataType(16);
            colFromDescription.setColumnName("Description");
            colFromDescription.setCaption("Description");
            colFromDescription.setWidth(20);
            colFromSubBatchNo.setDataType(com.borland.dx.dataset.Variant.INT);
            colFromSubBatchNo.setVisible(0);
            colFromSubBatchNo.setColumnName("Sub Batch No");
            colFromSubBatchNo.setCaption("Sub Batch No");
            colFromSubBatchNo.setWidth(20);
            colFromStatusCode.setDataType(16);
            colFromStatusCode.setVisible(0);
            colFromStatusCode.setColumnName("Status Code");
            colFromStatusCode.setCaption("Status Code");
            colFromStatusCode.setWidth(2);
            colFromAccountType.setColumnName("Account Type");
            colFromAccountType.setCaption("Account Type");
            colFromAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
            colFromAccountType.setWidth(3);
            colFromAccountType.setDisplayMask("000");
            colFromAccountType.setVisible(0);
            colFromMaintenanceInd.setColumnName("Maintenance Indicator");
            colFromMaintenanceInd.setCaption("M");
            colFromMaintenanceInd.setDataType(com.borland.dx.dataset.Variant.STRING);
            colFromMaintenanceInd.setWidth(1);
            colFromMaintenanceInd.setVisible(0);
            // Column order of the FROM dataset; the first eight entries, Branch No through
            // Description, are the ones btnPrint_actionPerformed prints.
            tdsPaymentFrom.setColumns(new Column[] {colFromBranchNo,
                            colFromBranchName, colFromAccountNo,
                            colFromAccountName, colFromStatus, colFromAmount,
                            colFromStatementRef, colFromDescription,
                            colFromSubBatchNo, colFromStatusCode,
                            colFromAccountType, colFromMaintenanceInd});

            // Each group box is a single row of label/field pairs at y=5, placed with absolute x
            // positions and widths in pixels.
            grbPaymentDetails.setLayout(xyLayoutGrbDetails);
            grbPaymentDetails.setLabel("Payment Details");
            grbPaymentDetails.add(lblActionDate, new XYConstraints(5, 5, 67, 20));
            grbPaymentDetails.add(txfActionDate, new XYConstraints(75, 5, 66, 20));
            grbPaymentDetails.add(lblReference, new XYConstraints(162, 5, 68, 20));
            grbPaymentDetails.add(txfReference, new XYConstraints(235, 5, 82, 20));
            grbPaymentDetails.add(lblDescription, new XYConstraints(336, 5, 68, 20));
            grbPaymentDetails.add(txfDescription, new XYConstraints(403, 5, 190, 20));
            grbPaymentDetails.add(lblTestLiveInd, new XYConstraints(605, 5, 105, 20));
            grbPaymentDetails.add(txfTestLiveInd, new XYConstraints(713, 5, 35, 20));
            grbCompanyDetails.setLayout(xyLayoutGrbDetails);
            grbCompanyDetails.setLabel("Company Details");
            grbCompanyDetails.add(lblCompanyCode, new XYConstraints(5, 5, 85, 20));
            grbCompanyDetails.add(txfCompanyCode, new XYConstraints(101, 5, 40, 20));
            grbCompanyDetails.add(lblCompanyName, new XYConstraints(156, 5, 88, 20));
            grbCompanyDetails.add(txfCompanyName, new XYConstraints(258, 5, 240, 20));
            grbCompanyDetails.add(lblTaxCode, new XYConstraints(505, 5, 55, 20));
            grbCompanyDetails.add(txfTaxCode, new XYConstraints(562, 5, 30, 20));
            grbCompanyDetails.add(lblClassOfEntry, new XYConstraints(610, 5, 80, 20));
            grbCompanyDetails.add(txfClassOfEntry, new XYConstraints(695, 5, 33, 20));
        lblDescription.setText("Description");
        lblTestLiveInd.setText("Test/Live Indicator");
        lblReference.setText("Reference");
            lblActionDate.setText("Action Date");
            lblDisplay.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
            lblDisplay.setText("All Payments  - History Display");
        lblTo.setForeground(new Color(0, 0, 127));
        lblTo.setText("TO");
            lblFrom.setForeground(new Color(0, 0, 127));
      lblFrom.setText("FROM");
      lblCompanyCode.setText("Company Code");
      lblCompanyName.setText("Company Name");
      lblTaxCode.setText("Tax Code");
      lblClassOfEntry.setText("Class of Entry");
            txfActionDate.setBackground(Color.lightGray);
            txfActionDate.setEnabled(false);
            txfActionDate.setDisabledTextColor(new Color(0, 0, 127));
            txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfReference.setBackground(Color.lightGray);
        txfReference.setEnabled(false);
        txfReference.setDisabledTextColor(new Color(0, 0, 127));
        txfReference.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfCompanyCode.setBackground(Color.lightGray);
        txfCompanyCode.setEnabled(false);
        txfCompanyCode.setDisabledTextColor(new Color(0, 0, 127));
        txfCompanyCode.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfCompanyName.setBackground(Color.lightGray);
        txfCompanyName.setEnabled(false);
        txfCompanyName.setDisabledTextColor(new Color(0, 0, 127));
        txfCompanyName.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfTaxCode.setBackground(Color.lightGray);
        txfTaxCode.setEnabled(false);
        txfTaxCode.setDisabledTextColor(new Color(0, 0, 127));
        txfTaxCode.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfClassOfEntry.setBackground(Color.lightGray);
        txfClassOfEntry.setEnabled(false);
        txfClassOfEntry.setDisabledTextColor(new Color(0, 0, 127));
        txfClassOfEntry.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfTestLiveInd.setBackground(Color.lightGray);
        txfTestLiveInd.setEnabled(false);
        txfTestLiveInd.setDisabledTextColor(new Color(0, 0, 127));
        txfTestLiveInd.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfDescription.setBackground(Color.lightGray);
        txfDescription.setEnabled(false);
        txfDescription.setDisabledTextColor(new Color(0, 0, 127));
        txfDescription.setFont(new Font("Helvetica", Font.PLAIN, 12));
            btnBack.setText("Back");
        btnHelp.setText("Help");
        btnPrint.setText("Print");
        // Each button gets its own adapter object that forwards the click to the matching
        // *_actionPerformed method on this panel.
        btnPrint.addActionListener(new FTPaymentsDisplayHistorySDPS_btnPrint_actionAdapter(this));
        btnSearch.setText("Search");
        btnSearch.addActionListener(new FTPaymentsDisplayHistorySDPS_btnSearch_actionAdapter(this));

        backListerner = new FTPaymentsDisplayHistorySDPS_btnBack_actionAdapter(this);
        btnBack.addActionListener(backListerner);
        btnHelp.addActionListener(new FTPaymentsDisplayHistorySDPS_btnHelp_actionAdapter(this));

      // The vertical box stacks the title, the payment group and the company group; it is placed
      // in the NORTH region so it keeps its preferred height while the grids take the rest.
      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

      // 1. TITLE / PAYMENT DETAILS / COMPANY DETAILS

      add(mainPanel, BorderLayout.NORTH);


      JPanel titlePanel = new JPanel();
      titlePanel.add(lblDisplay);
      mainPanel.add(titlePanel);

      mainPanel.add(grbPaymentDetails);
      mainPanel.add(grbCompanyDetails);

      // 2 GRID

      JPanel topLabelPanel = new JPanel();
      // A horizontal box with trailing glue pushes the FROM label to the left edge above its grid.
      topLabelPanel.setLayout(new BoxLayout(topLabelPanel, BoxLayout.LINE_AXIS));
      topLabelPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
      topLabelPanel.add( lblFrom);
      topLabelPanel.add(Box.createHorizontalGlue());

      JPanel fromGridPanel = new JPanel();
      fromGridPanel.setLayout(new BoxLayout(fromGridPanel, BoxLayout.Y_AXIS));
      fromGridPanel.add(topLabelPanel);
      fromGridPanel.add(grcFrom);

      // The variable is reused, but this is a new panel; the earlier one is already inside
      // fromGridPanel.
      topLabelPanel = new JPanel();
      topLabelPanel.setLayout(new BoxLayout(topLabelPanel, BoxLayout.LINE_AXIS));
      topLabelPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
      topLabelPanel.add( lblTo);
      topLabelPanel.add(Box.createHorizontalGlue());


      JPanel toGridPanel = new JPanel();
      toGridPanel.setLayout(new BoxLayout(toGridPanel, BoxLayout.Y_AXIS));
      toGridPanel.add(topLabelPanel);
      toGridPanel.add(grcTo);

      JPanel centerPanel = new JPanel();
      centerPanel.setLayout(new GridBagLayout());
      GridBagConstraints c = new GridBagConstraints();
      c.fill = GridBagConstraints.BOTH;
      c.gridx = 0;
      c.gridy = 0;
      c.weightx = 1.0d;
      // With weights 0.2 and 0.9, spare vertical space is split 2:9 between the FROM and TO grids.
      // For example, 110 extra pixels give the FROM grid 20 and the TO grid 90.
      c.weighty = 0.2d;
      c.gridwidth = 1;
      c.gridheight = 1;
      centerPanel.add(fromGridPanel, c);
      c.gridy = 1;
      c.weighty = 0.9d;
      centerPanel.add(toGridPanel, c);
      add(centerPanel, BorderLayout.CENTER);

      // 3. Buttons

      JPanel bottomPanel = new JPanel();
      // Leading glue right-aligns the four buttons, with 10-pixel rigid gaps between them.
      bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
      bottomPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
      bottomPanel.add(Box.createHorizontalGlue());
      bottomPanel.add( btnSearch);
      bottomPanel.add( Box.createRigidArea(new Dimension(10, 0)));
      bottomPanel.add( btnPrint);
      bottomPanel.add( Box.createRigidArea(new Dimension(10, 0)));
      bottomPanel.add( btnBack);
      bottomPanel.add( Box.createRigidArea(new Dimension(10, 0)));
      bottomPanel.add( btnHelp);
      add(bottomPanel, BorderLayout.PAGE_END);

      // Change all panel color back to white
      setAllComponentsToWhiteBg(this);
    }

  /**
   * Sets the background of all panels, group boxes, radio buttons and
   * check boxes inside the container to white
   */
  public void setAllComponentsToWhiteBg(Container panel) {
    // Walks the component tree depth-first and handles each child's descendants before the child
    // itself. Every Swing component is a Container, so the recursion reaches all nested
    // components. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances have their
    // background changed.
    for (Component c : panel.getComponents()) {
      // If it's a container process all children
      if (c instanceof Container) {
        setAllComponentsToWhiteBg((Container) c);
      }
      // Change the bg color of specified components
      if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton || c instanceof SBCheckBox) {
        c.setBackground(Color.WHITE);
      }
    }
  }

    // Methods


    void btnBack_actionPerformed(ActionEvent e) {
      // Clears both datasets and every detail field so the panel is empty for the next batch. The
      // grids are switched to edit-in-place around the row deletion and switched back to read-only
      // afterwards.
      try {
        grcFrom.setEditInPlace(true);
            grcTo.setEditInPlace(true);
            tdsPaymentFrom.deleteAllRows();
            tdsPaymentTo.deleteAllRows();
            // Clear Information
            txfActionDate.setText("");
            txfDescription.setText("");
            txfReference.setText("");
            txfCompanyCode.setText("");
            txfCompanyName.setText("");
            txfTaxCode.setText("");
            txfClassOfEntry.setText("");
            txfTestLiveInd.setText("");
            grcFrom.setEditInPlace(false);
            grcTo.setEditInPlace(false);
        }
        catch (DataSetException dse) {
            // A dataset failure is reported, but the method still returns to the owner below
            // because that call sits outside the try block.
            SBException.showError(dse);
        }

      // Asks the owner to leave this history display; the same path runs when the filter dialog
      // returns 4.
      owner.showFTPaymentsHistory(false);
    }

    void btnHelp_actionPerformed(ActionEvent e) {
      // The help page path is built with the host's file separator between the folder and the page
      // name.
      SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_eft_display.html");
    }

    /**
     * Public entry point used to load the screen for the batch the owner currently has selected.
     */
    public void getHostInformation() {
        populateScreen();
    }

    /**
     * Reads the owner's selected header row, then sends the header request and, for SDPS batches,
     * the TO list request. sInternalRef must be set before getBatchHeader runs, because the
     * request pads it into INTERNAL-REF. If the header request reports an error, the company
     * fields and TO list are skipped, and only the action date, reference and description are
     * shown.
     */
    private void populateScreen() {

        try {

            // Selected batch header information

            int                        i = 0;
          // The selected row is read by column name, so it must carry "Action Date" as an int and
          // "Reference", "Sub System" and "Description" as strings.
          DataRow batchHeaderSelected = owner.getBatchHeaderSelected();

          // Display Batch Information

            txfActionDate.setText(Integer.toString(batchHeaderSelected.getInt("Action Date")));

          sInternalRef    = batchHeaderSelected.getString("Reference");
          sSubSystem      = batchHeaderSelected.getString("Sub System");

          txfReference.setText(sInternalRef);
            txfDescription.setText(batchHeaderSelected.getString("Description"));

          // getBatchHeader returns true when an error was reported, so this branch is the success
          // path.
          if (!getBatchHeader()) {

            // Positions the FROM grid on its first loaded row.
            tdsPaymentFrom.first();

            // The TO list is requested only for SDPS batches. The company fields below are set in
            // either case from the values read by getBatchHeaderSDPS, before the TO list request.
                txfCompanyCode.setText(strCompanyCode);
                txfCompanyName.setText(strCompanyName);
                txfTaxCode.setText(strTaxCode);
                txfClassOfEntry.setText(strClassOfEntry);
                txfTestLiveInd.setText(strTestLiveInd);

            // sSubSystem comes straight from the header row and must not be null here; other sub
            // systems get no TO rows and no filter dialog.
            if (sSubSystem.equals(SUB_SDPS)) {
              getTransactionDetails(MSG_TRANS_LIST_SDPS);
            }
            }
        }
        catch (DataSetException dse) {
            SBException.showError(dse);
        }
    }

    /**
     * Delegates to the SDPS header request and returns its error flag unchanged.
     */
    boolean getBatchHeader() {
        int hostReturn = 0;
        return getBatchHeaderSDPS();
    }


    /**
     * Sends the SDPS batch header request for sInternalRef with fixed payment type "P" and
     * sub-batch "000". On success it reads five company fields from the front of the reply and
     * loads the rest into tdsPaymentFrom. It returns true only when the host reports an error or
     * the dataset load throws; in both cases the error has already been shown.
     */
    boolean getBatchHeaderSDPS() {

      boolean found = false;

      /*
       * Clear Status Message for previous request
       */
      Session.showStatusMsg(" Processing request....");

      try {
          SBParams params = new SBParams();
          params.setMessageId("N BATCH HEADER HISTORY LIST OF SDPS BATCHES");

          // Each parameter is padded to a fixed width: user and operator 5, payment type and EOF
          // flag 1, internal reference 10, and sub-batch number 3.
          params.addParam("USER-C"         , SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
          params.addParam("OPER-ID"        , SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
          params.addParam("PAYMENT-TYPE"   , SBUtils.formatString("P", isAlphaNumeric, 1));
          params.addParam("EOF"            , SBUtils.formatString("N", isAlphaNumeric, 1));
          params.addParam("INTERNAL-REF"   , SBUtils.formatString(sInternalRef, isNumeric, 10));
          params.addParam("SUB-BATCH-NO"   , SBUtils.formatString("000", isNumeric, 3));

          // Exceptions from the request other than DataSetException pass straight out of this
          // method; the finally block below still resets the status message.
          SBData sbd = BebSession.getSBOrbClient(params).getData(params);

          if (!sbd.hasError()) {

            try {

              // SDPS Company Details

              strTaxCode       = sbd.nextField();
              strTestLiveInd   = sbd.nextField();
              strClassOfEntry  = sbd.nextField();
              strCompanyCode   = sbd.nextField();
              strCompanyName   = sbd.nextField();
              // Set to FromDataSet
              tdsPaymentFrom.open();
              // The dataset is opened before it is loaded from the reply.
              tdsPaymentFrom.setSBData(sbd, true);
            }
            catch (DataSetException dse) {
              SBException.showError(dse);
              // Despite its name, found is the error flag the caller tests.
              found = true;

            }
          } else {
            SBException.showError(sbd.getError());
            found = true;
          }

      } finally {
        // Runs on every exit, including errors, so the status bar never keeps showing the
        // processing message.
        Session.showStatusMsg("End of Data");
      }

      return (found);
    }

    /**
     * Shows the filter dialog, then requests the TO rows for the batch using the chosen filter. If
     * the dialog returns neither 1 nor 4, the request goes out with filter "A" and empty field and
     * range values.
     */
    void getTransactionDetails(String messageID) {

        // Defaults used when the dialog result is anything other than 1 or 4.
        String filter = "A";
      String fieldSelect = "";
      String rangeFrom = "";
      String rangeTo = "";

      //make the filter utility available
      DlgFilterTrans filterTrans = new DlgFilterTrans(parentFrame,"Standard Bank - Business Online", true, "SSVS");
      filterTrans.show();
      // Result 1 takes the selection type, field and range bounds chosen in the dialog.
      if(filterTrans.getResult() == 1){
        //get filter parameters
        filter = filterTrans.getReturnType();
        fieldSelect = filterTrans.getSelectField();
        rangeFrom  = filterTrans.getRangeFrom();
        rangeTo = filterTrans.getRangeTo();
      }
      // A result of 4 runs the same handler as the Back button, which clears the screen and
      // returns to the owner. No request is sent in that case.
      if(filterTrans.getResult() == 4){
         ActionEvent ae = new ActionEvent(btnBack, ActionEvent.ACTION_PERFORMED,"Back");
         backListerner.actionPerformed(ae);
         filterTrans.dispose();
         return;
      }
      // The dialog is disposed on both the request path and the result-4 path, so it is always
      // released before the method continues or returns.
      filterTrans.dispose();



        /*
         * Clear Status Message for previous request
         */
        Session.showStatusMsg(" Processing request....");

      // Builds the TO list request: the EFT sequence is blank, the transaction number is zero, and
      // the filter values are padded to widths of 1 for the selection type, 30 for each range
      // bound and 8 for the field name.
      try {
        SBParams params = new SBParams();
        params.setMessageId(messageID);

          params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
          params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
          params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
          params.addParam("EFT-SEQ-NO", SBUtils.formatString("", isAlphaNumeric, 7));
          params.addParam("TRANSACTION", SBUtils.formatString("0", isNumeric, 5));
          params.addParam("TRANSACTION-SEL", SBUtils.formatString(filter, isAlphaNumeric, 1));
          params.addParam("RANGE-FROM"   , SBUtils.formatString(rangeFrom, isAlphaNumeric, 30));
          params.addParam("RANGE-TO"     , SBUtils.formatString(rangeTo, isAlphaNumeric, 30));
          params.addParam("FIELD-SELECT" , SBUtils.formatString(fieldSelect, isAlphaNumeric, 8));
          params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));

          // As with the header request, an error reply or a DataSetException is shown to the user
          // and leaves tdsPaymentTo without new rows. Nothing is returned, so populateScreen
          // cannot tell whether the request succeeded.
          SBData sbd = BebSession.getSBOrbClient(params).getData(params);

          if (!sbd.hasError()) {

            try {

              // Set to ToDataSet
              tdsPaymentTo.open();
              tdsPaymentTo.setSBData(sbd, true);

            }
            catch (DataSetException dse) {
              SBException.showError(dse);

            }
          } else {
            SBException.showError(sbd.getError());
          }

        } finally {
          Session.showStatusMsg("End of Data");
        }
    }
    /**
     * Opens a search window over the TO grid, parented to the owner's frame.
     */
    void btnSearch_actionPerformed(ActionEvent e) {
        JFrame frame = owner.getParentFrame();
      new SBSearchGrid(frame, grcTo).setVisible(true);
    }
    /**
     * Builds and prints a report: a header group with the user and the displayed batch and company
     * fields, then the FROM grid, then the TO grid. The TO captions for Transaction No and Method
     * of Payment are shortened only while the report is built, and are restored after the DcmPrint
     * object is created.
     */
    void btnPrint_actionPerformed(ActionEvent e) {
        try {
          Integer[] widthArray = new Integer[grcFrom.getModel().getColumnCount()];

          HtmlPrintParams params = new HtmlPrintParams();
          // Orientation 0 is passed to the print parameters unchanged.
          params.setOrientation(0);
          params.setTITLE("CUSTOMER PAYMENTS PRINT REPORT");
          params.startGroup();
          params.addParam("Customer no :", SBUser.getCustomerID());
          params.addParam("User ID :", SBUser.getUser());
          params.addParam("User Name :", SBUser.getUserName());
          params.newLine();
          params.addParam("Action Date :", txfActionDate.getText());
          params.addParam("Description :", txfDescription.getText());
          params.addParam("Reference :", txfReference.getText());
          params.addParam("Test/Live Indicator :", txfTestLiveInd.getText());
          params.newLine();
          params.addParam("Company Code :", txfCompanyCode.getText());
          params.addParam("Company Name :", txfCompanyName.getText());
          params.addParam("Tax Code :", txfTaxCode.getText());
          params.addParam("Class of Entry :", txfClassOfEntry.getText());

          params.endGroup();
          params.newLine();
          params.addBlankLine(1);
          params.drawLine();
          params.startGroup();
          params.addParam("From :", "");
          params.endGroup();
          params.addBlankLine(1);
          // Eight widths go with the eight printed FROM columns, indices 0 to 7, which in the
          // dataset order are Branch No through Description.
          GridInfo gridInfo = new GridInfo(grcFrom);

          gridInfo.addColWidth(6);
          gridInfo.addColWidth(15);
          gridInfo.addColWidth(14);
          gridInfo.addColWidth(15);
          gridInfo.addColWidth(15);
          gridInfo.addColWidth(15);
          gridInfo.addColWidth(15);
          gridInfo.addColWidth(30);

          gridInfo.printColumns(new Integer[] { new Integer(0), new Integer(1),
                                new Integer(2), new Integer(3), new Integer(4),
                                new Integer(5), new Integer(6), new Integer(7)});
          params.addGRID(gridInfo);
          params.addBlankLine(1);

          // Shorter captions for the printed report
          String oldTransColCaption = colToTransNo.getCaption();
          // The original captions are saved first so the on-screen grid headers can be put back
          // after printing.
          colToTransNo.setCaption("Trans No");
          String oldMOPcolCaption = colToMethodOfPayment.getCaption();


          colToMethodOfPayment.setCaption("MOP");

          // Eleven widths are supplied for the TO grid, and the printed index list below selects
          // ten columns.
          GridInfo gridInfoTo = new GridInfo(grcTo);

          gridInfoTo.addColWidth(5);
          gridInfoTo.addColWidth(5);
          gridInfoTo.addColWidth(14);
          gridInfoTo.addColWidth(15);
          gridInfoTo.addColWidth(18);
          gridInfoTo.addColWidth(15);
          gridInfoTo.addColWidth(15);
          gridInfoTo.addColWidth(6);
          gridInfoTo.addColWidth(15);
          gridInfoTo.addColWidth(13);
          gridInfoTo.addColWidth(1);


          // The index list skips 9 and includes 10, so the tenth column in the TO dataset order is
          // left out of the printout.
          gridInfoTo.printColumns(new Integer[] {new Integer(0), new Integer(1),
                                  new Integer(2), new Integer(3),
                                  new Integer(4), new Integer(5), new Integer(6),
                                  new Integer(7), new Integer(8), new Integer(10)});
          params.addGRID(gridInfoTo);
          params.addBlankLine(1);

          params.setTEXT("** END OF REPORT **", 1);
          // The report is printed through DcmPrint, which is given the fully built parameters.
          DcmPrint dcmPrint = new DcmPrint(params);

          // Restore the original captions
          colToTransNo.setCaption(oldTransColCaption);
          // Restores the on-screen captions; this line is reached only if nothing above it threw.
          colToMethodOfPayment.setCaption(oldMOPcolCaption);

      }
      catch (DataSetException dse) {
        SBException.showError(dse);
      }

    }
}
