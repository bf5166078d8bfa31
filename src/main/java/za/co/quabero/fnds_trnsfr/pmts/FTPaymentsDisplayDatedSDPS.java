/*
 * Shows one dated or SDPS payment batch: batch fields at the top, the FROM account rows in one
 * grid and the TO transaction rows in another. The owner hands over the selected batch-header row,
 * and getHostInformation starts the load. populateScreen reads that row, then fetches the header
 * (company details plus FROM rows) and then the TO transactions through request/response calls
 * built with SBParams. The reference and sub system read from the row are kept in fields and
 * reused by every later request and by Back. Back clears the screen and returns control to the
 * owner; Search and Print work on whatever the grids currently hold.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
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
import za.co.quabero.SBComponents.SBTextArea;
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
 * Displays the FROM and TO details of a dated or SDPS payment batch.
 */

public class FTPaymentsDisplayDatedSDPS extends SBPanel
{
    private static final long serialVersionUID = -7983843283867359110L;
    /**
     * Parent screen that supplies the selected batch row, the frame for dialogs, and the status
     * view Back returns to. It is assigned only after jbInit returns, and jbInit does not use it.
     */
    private FTPayments owner = null;
    /**
     * Batch reference and sub system taken from the selected header row in populateScreen. They
     * must be set before any header or transaction request, because those requests send the
     * reference and branch on the sub system.
     */
    private String sInternalRef;
    private String sSubSystem;
    /**
     * Company and batch-header values filled by getBatchHeaderDated or getBatchHeaderSDPS.
     * populateScreen copies them into the text fields. If no header request ran, they keep their
     * earlier values.
     */
    private String strCompanyCode;
    private String strCompanyName;
    private String strTaxCode;
    private String strClassOfEntry;
    private String strTestLiveInd;
    private static final String SUB_DATED = "DATE";
    private static final String SUB_SDPS = "SDPS";
    /**
     * Message ids passed to getTransactionDetails to pick the transaction request for each sub
     * system.
     */
    private static final String MSG_TRANS_LIST_DATED = "N TRANSACTION LIST FOR A DATED BATCH";
    private static final String MSG_TRANS_LIST_SDPS = "N TRANSACTION LIST FOR A SDPS BATCH";
    /**
     * Format codes passed to SBUtils.formatString next to a field width when request parameters
     * are padded.
     */
    static final int isAlphaNumeric = 0;
    static final int isNumeric = 1;

    SBXYLayout xylThis = new SBXYLayout();
    /**
     * A single layout instance is set on both group boxes in jbInit.
     */
    SBXYLayout SBXYLayoutGrbDetails = new SBXYLayout();

    SBGroupBox grbPaymentDetails = new SBGroupBox();
    SBGroupBox grbCompanyDetails = new SBGroupBox();

    /**
     * TO grid and its dataset. The dataset's column set depends on isSDPS, and
     * getTransactionDetails fills it.
     */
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
    Column colToPayAlertType = new Column();
    Column colToPayAlertDest = new Column();


    /**
     * FROM grid and its dataset. Both header requests fill it from the rows that follow the five
     * header fields.
     */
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

    SBTextArea txfDescription = new SBTextArea();
    SBFieldControl txfActionDate = new SBFieldControl();
    SBFieldControl txfReference = new SBFieldControl();
    SBTextArea txfCompanyCode = new SBTextArea();
    SBTextArea txfCompanyName = new SBTextArea();
    SBFieldControl txfTaxCode = new SBFieldControl();
    SBFieldControl txfClassOfEntry = new SBFieldControl();
    SBTextArea txfTestLiveInd = new SBTextArea();

    SBButton btnBack = new SBButton();
    SBButton btnHelp = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnSearch = new SBButton();
    
    /**
     * Chooses the TO column set in jbInit. Only the two-argument constructor sets it; otherwise it
     * stays false.
     */
    private boolean isSDPS;
    /**
     * Kept as a field so getTransactionDetails can trigger the Back behaviour directly when the
     * filter dialog returns its go-back result.
     */
    FTPaymentsDisplayDatedSDPS_btnBack_actionAdapter backListerner;
    /**
     * Leaves isSDPS false, so the TO grid is built without the two pay alert columns. Any
     * exception from building the UI is printed, and the owner is still not set in that case.
     */
    public FTPaymentsDisplayDatedSDPS(FTPayments owner)
    {
        try
        {
        	
            jbInit();
            this.owner = owner;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    public FTPaymentsDisplayDatedSDPS(FTPayments owner, boolean isSDPS)
    {
        try
        {
            // Has to be assigned before jbInit, because jbInit reads it to choose the TO grid
            // columns.
            this.isSDPS = isSDPS;
        	jbInit();
            this.owner = owner;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the whole screen in a fixed order: TO grid columns, FROM grid columns, the two header
     * group boxes, label and field styling, button listeners, then the nested panels. It finishes
     * by whitening backgrounds, which needs every panel to be added already. All grids and text
     * fields are read-only.
     */
    public void jbInit() throws Exception
    {
        
        setLayout(new BorderLayout());
        setForeground(new Color(0, 0, 127));

        grcTo.setAutoEdit(false);
        grcTo.setAutoAppend(false);
        grcTo.setAutoInsert(false);
        grcTo.setColumnHeaderHeight(20);
        grcTo.setDataSet(tdsPaymentTo);
        grcTo.setFont(new java.awt.Font("Helvetica", 0, 12));
        grcTo.setShowPopup(false);
        grcTo.setRowHeaderVisible(false);
        grcTo.setSelectRow(true);
        grcTo.setEditInPlace(false);
        colToCreditorCode.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToCreditorCode.setColumnName("Creditor Code");
        // The grid header for this column reads "EFT Seq No", not the column name.
        colToCreditorCode.setCaption("EFT Seq No");
        colToCreditorCode.setWidth(10);
        colToAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
        colToAccountNo.setColumnName("Account No");
        colToAccountNo.setCaption("Account No");
        // A thirteen-zero mask pads account numbers with leading zeros, so 12345 shows as
        // 0000000012345.
        colToAccountNo.setDisplayMask("0000000000000");
        colToAccountNo.setWidth(15);
        colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToAccountName.setColumnName("Account Name");
        colToAccountName.setCaption("Account Name");
        colToAccountName.setWidth(30);
        colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colToAmount.setColumnName("Amount");
        colToAmount.setCaption("Amount");
        colToAmount.setScale(2);
        // Grouped thousands with at least two decimals, so 1234567.5 shows as 1,234,567.50. The
        // column scale is 2.
        colToAmount.setDisplayMask("#,###,###,###,##0.00#");
        colToAmount.setWidth(20);
        colToStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToStatementRef.setColumnName("Statement Reference");
        colToStatementRef.setCaption("Statement Reference");
        colToStatementRef.setWidth(20);
        colToStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToStatus.setColumnName("Status");
        colToStatus.setCaption("Status");
        colToStatus.setWidth(30);
        colToBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colToBranchNo.setColumnName("Branch No");
        colToBranchNo.setCaption("Branch No");
        // Branch numbers are padded to six digits, so 51001 shows as 051001.
        colToBranchNo.setDisplayMask("000000");
        colToBranchNo.setWidth(6);
        colToBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToBranchName.setColumnName("Branch Name");
        colToBranchName.setCaption("Branch Name");
        colToBranchName.setWidth(20);
        colToTransNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colToTransNo.setColumnName("Transaction No");
        colToTransNo.setCaption("Transaction No");
        colToTransNo.setDisplayMask("00000");
        colToTransNo.setWidth(5);
        colToCDINo.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToCDINo.setColumnName("CDI No");
        colToCDINo.setCaption("CDI No");
        colToCDINo.setWidth(15);
        // CDI No is both set not to show and marked hidden. It stays in the dataset for data but
        // not for display.
        colToCDINo.setVisible(0);
        colToCDINo.setHidden(true);
        colToMethodOfPayment.setColumnName("Method of Payment");
        colToMethodOfPayment.setCaption("Method of Payment");
        colToMethodOfPayment.setDataType(com.borland.dx.dataset.Variant.INT);
        colToMethodOfPayment.setWidth(30);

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

        colToRTGSInd.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToRTGSInd.setColumnName("RTGS/RTC");
        colToRTGSInd.setCaption("RTGS/RTC");
        colToRTGSInd.setWidth(1);
        
        colToMTFRNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colToMTFRNo.setColumnName("MTFR No");
        colToMTFRNo.setCaption("MTFR No");
        colToMTFRNo.setHidden(true);
        colToMTFRNo.setWidth(4);
        
        colToISN.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToISN.setColumnName("ISN/Bus Ref");
        colToISN.setCaption("ISN/Bus Ref");
        colToISN.setWidth(10);              
                    
        colToPayAlertType.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToPayAlertType.setColumnName("Pay Alert Type");
        colToPayAlertType.setCaption("Pay Alert Type");
        colToPayAlertType.setWidth(5);
        
        colToPayAlertDest.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToPayAlertDest.setColumnName("Pay Alert Destination");
        colToPayAlertDest.setCaption("Pay Alert Destination");
        colToPayAlertDest.setWidth(15);
        
        // The SDPS layout has 18 columns: the 16 of the dated layout in the same order, then the
        // pay alert type and destination at the end.
        if(isSDPS){
        	 tdsPaymentTo.setColumns(new com.borland.dx.dataset.Column[]{colToTransNo, colToCreditorCode, colToAccountNo, colToAccountName, colToStatus, colToAmount, colToStatementRef, colToRTGSInd,
                     colToMTFRNo, colToISN, colToBranchNo, colToBranchName, colToCDINo, colToMethodOfPayment, colToMaintenanceInd, colToAccountType, colToPayAlertType, colToPayAlertDest});
        }else{
        	 tdsPaymentTo.setColumns(new com.borland.dx.dataset.Column[]{colToTransNo, colToCreditorCode, colToAccountNo, colToAccountName, colToStatus, colToAmount, colToStatementRef, colToRTGSInd,
                     colToMTFRNo, colToISN, colToBranchNo, colToBranchName, colToCDINo, colToMethodOfPayment, colToMaintenanceInd, colToAccountType});
        }
       
        // Start populating the first grid
        grcFrom.setFont(new java.awt.Font("Helvetica", 0, 12));
        grcFrom.setSelectRow(true);
        grcFrom.setAutoEdit(false);
        grcFrom.setAutoAppend(false);
        grcFrom.setAutoInsert(false);
        grcFrom.setColumnHeaderHeight(20);
        grcFrom.setDataSet(tdsPaymentFrom);
        grcFrom.setShowPopup(false);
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
        colFromAccountNo.setWidth(15);

        colFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromAccountName.setColumnName("Account Name");
        colFromAccountName.setCaption("Account Name");
        colFromAccountName.setWidth(30);

        colFromStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromStatus.setColumnName("Status");
        colFromStatus.setCaption("Status");
        colFromStatus.setWidth(30);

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

        colFromDescription.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromDescription.setColumnName("Description");
        colFromDescription.setCaption("Description");
        colFromDescription.setWidth(20);

        colFromSubBatchNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colFromSubBatchNo.setVisible(0);
        colFromSubBatchNo.setColumnName("Sub Batch No");
        colFromSubBatchNo.setCaption("Sub Batch No");
        colFromSubBatchNo.setWidth(20);

        colFromStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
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


        // Twelve FROM columns. Only the first eight are meant for display; the sub batch number,
        // status code, account type and maintenance indicator are set not to show.
        tdsPaymentFrom.setColumns(new com.borland.dx.dataset.Column[]{colFromBranchNo, colFromBranchName, colFromAccountNo, colFromAccountName, colFromStatus, colFromAmount, colFromStatementRef, colFromDescription, colFromSubBatchNo, colFromStatusCode, colFromAccountType, colFromMaintenanceInd});


        // Both group boxes place their children with absolute x, y, width and height constraints
        // on one row at y 5.
        grbPaymentDetails.setLayout(SBXYLayoutGrbDetails);
        grbPaymentDetails.setLabel("Payment Details");
        grbPaymentDetails.add(lblActionDate, new SBXYConstraints(5, 5, 67, 20));
        grbPaymentDetails.add(txfActionDate, new SBXYConstraints(75, 5, 66, 20));
        grbPaymentDetails.add(lblReference, new SBXYConstraints(162, 5, 68, 20));
        grbPaymentDetails.add(txfReference, new SBXYConstraints(235, 5, 82, 20));
        grbPaymentDetails.add(lblDescription, new SBXYConstraints(336, 5, 68, 20));
        grbPaymentDetails.add(txfDescription, new SBXYConstraints(403, 5, 190, 20));
        grbPaymentDetails.add(lblTestLiveInd, new SBXYConstraints(605, 5, 105, 20));
        grbPaymentDetails.add(txfTestLiveInd, new SBXYConstraints(713, 5, 35, 20));


        // Uses the same layout object as the payment-details box.
        grbCompanyDetails.setLayout(SBXYLayoutGrbDetails);
        grbCompanyDetails.setLabel("Company Details");
        grbCompanyDetails.add(lblCompanyCode, new SBXYConstraints(5, 5, 88, 20));
        grbCompanyDetails.add(txfCompanyCode, new SBXYConstraints(101, 5, 40, 20));
        grbCompanyDetails.add(lblCompanyName, new SBXYConstraints(156, 5, 98, 20));
        grbCompanyDetails.add(txfCompanyName, new SBXYConstraints(258, 5, 230, 20));
        grbCompanyDetails.add(lblTaxCode, new SBXYConstraints(505, 5, 55, 20));
        grbCompanyDetails.add(txfTaxCode, new SBXYConstraints(562, 5, 30, 20));
        grbCompanyDetails.add(lblClassOfEntry, new SBXYConstraints(610, 5, 82, 20));
        grbCompanyDetails.add(txfClassOfEntry, new SBXYConstraints(697, 5, 33, 20));


        lblDescription.setText("Description");
        lblTestLiveInd.setText("Test/Live Indicator");
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");
        lblDisplay.setFont(new java.awt.Font("Helvetica", 1, 14));
        lblDisplay.setText("All Payments  - Display");
        lblTo.setForeground(new Color(0, 0, 127));
        lblTo.setText("TO");
        lblFrom.setForeground(new Color(0, 0, 127));
        lblFrom.setText("FROM");
        lblCompanyCode.setText("Company Code");
        lblCompanyName.setText("Company Name");
        lblTaxCode.setText("Tax Code");
        lblClassOfEntry.setText("Class of Entry");
        txfActionDate.setBackground(Color.lightGray);
        txfActionDate.setEditable(false);
        txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfReference.setBackground(Color.lightGray);
        txfReference.setEditable(false);
        txfReference.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfCompanyCode.setBackground(Color.lightGray);
        txfCompanyCode.setEditable(false);
        txfCompanyCode.setBorder(BorderFactory.createLoweredBevelBorder());
        txfCompanyCode.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfCompanyName.setBackground(Color.lightGray);
        txfCompanyName.setEditable(false);
        txfCompanyName.setBorder(BorderFactory.createLoweredBevelBorder());
        txfCompanyName.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfTaxCode.setBackground(Color.lightGray);
        txfTaxCode.setEditable(false);
        txfTaxCode.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfClassOfEntry.setBackground(Color.lightGray);
        txfClassOfEntry.setEditable(false);
        txfClassOfEntry.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfTestLiveInd.setBackground(Color.lightGray);
        txfTestLiveInd.setEditable(false);
        txfTestLiveInd.setBorder(BorderFactory.createLoweredBevelBorder());
        txfTestLiveInd.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfDescription.setBackground(Color.lightGray);
        txfDescription.setEditable(false);
        txfDescription.setBorder(BorderFactory.createLoweredBevelBorder());
        txfDescription.setFont(new java.awt.Font("Helvetica", 0, 12));
        btnBack.setText("Back");
        btnHelp.setText("Help");
        btnPrint.setText("Print");
        // Each button forwards to a method of this class through an adapter that receives this
        // panel.
        btnPrint.addActionListener(new FTPaymentsDisplayDatedSDPS_btnPrint_actionAdapter(this));
        btnSearch.setText("Search");
        btnSearch.addActionListener(new FTPaymentsDisplayDatedSDPS_btnSearch_actionAdapter(this));
        
        // Kept in backListerner so the same adapter can be fired directly from
        // getTransactionDetails.
        backListerner = new FTPaymentsDisplayDatedSDPS_btnBack_actionAdapter(this);
        
        btnBack.addActionListener(backListerner);
        btnHelp.addActionListener(new FTPaymentsDisplayDatedSDPS_btnHelp_actionAdapter(this));

        // Display Panel
        JPanel pnlTitleVerticalGroup = new JPanel();
        pnlTitleVerticalGroup.setLayout(new BoxLayout(pnlTitleVerticalGroup, BoxLayout.Y_AXIS));

        JPanel pnlDisplay = new JPanel();
        pnlDisplay.add(lblDisplay);
        pnlTitleVerticalGroup.add(pnlDisplay);

        pnlTitleVerticalGroup.add(grbPaymentDetails);
        pnlTitleVerticalGroup.add(grbCompanyDetails);
        // The title, payment details and company details stack vertically in the NORTH region. The
        // grids take CENTER and the buttons PAGE_END.
        add(pnlTitleVerticalGroup, java.awt.BorderLayout.NORTH);

        // Grids
        JPanel p_pnlFrom = new JPanel();
        p_pnlFrom.setLayout(new BoxLayout(p_pnlFrom, BoxLayout.LINE_AXIS));
        p_pnlFrom.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        p_pnlFrom.add(lblFrom);
        p_pnlFrom.add(Box.createHorizontalGlue());

        JPanel pnlFrom = new JPanel();
        pnlFrom.setLayout(new BoxLayout(pnlFrom, BoxLayout.Y_AXIS));
        pnlFrom.add(p_pnlFrom);
        pnlFrom.add(grcFrom);

        JPanel p_pnlTo = new JPanel();
        p_pnlTo.setLayout(new BoxLayout(p_pnlTo, BoxLayout.LINE_AXIS));
        p_pnlTo.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        p_pnlTo.add(lblTo);
        p_pnlTo.add(Box.createHorizontalGlue());

        JPanel pnlTo = new JPanel();
        pnlTo.setLayout(new BoxLayout(pnlTo, BoxLayout.Y_AXIS));
        pnlTo.add(p_pnlTo);
        pnlTo.add(grcTo);

        JPanel pnlFromTo = new JPanel();
        pnlFromTo.setLayout(new GridBagLayout());

        GridBagConstraints grid = new GridBagConstraints();
        grid.fill = GridBagConstraints.BOTH;
        grid.gridx = 0;
        grid.gridy = 0;
        grid.weightx = 1.0;
        // Weights share extra vertical space between the two grids. With 110 spare pixels, about
        // 20 go to FROM (0.2) and 90 to TO (0.9).
        grid.weighty = 0.2;
        grid.gridwidth = 1;
        grid.gridheight = 1;
        pnlFromTo.add(pnlFrom, grid);
        grid.gridy = 1;
        // Only gridy and weighty change for the TO panel; fill, gridx and weightx carry over from
        // the FROM settings on the same constraints object.
        grid.weighty = 0.9;
        pnlFromTo.add(pnlTo, grid);

        add(pnlFromTo, java.awt.BorderLayout.CENTER);

        // Buttons
        JPanel pnlButtons = new JPanel();
        pnlButtons.setLayout(new BoxLayout(pnlButtons, BoxLayout.LINE_AXIS));
        pnlButtons.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
        pnlButtons.add(Box.createHorizontalGlue());
        pnlButtons.add(btnSearch);
        pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        pnlButtons.add(btnPrint);
        pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        pnlButtons.add(btnBack);
        pnlButtons.add(Box.createRigidArea(new Dimension(10, 0)));
        pnlButtons.add(btnHelp);
        add(pnlButtons, java.awt.BorderLayout.PAGE_END);
        // Runs last so every nested panel and group box built above gets the white background.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks the component tree depth first and sets a white background on panels, group boxes,
     * radio buttons and check boxes. The container passed in is not recoloured itself, only what
     * it holds. Recursion happens before the type test, so matching components nested at any depth
     * inside other components are reached too.
     */
    public void setAllComponentsToWhiteBg(Container cont)
	{
		for (Component comp : cont.getComponents()) 
		{
			if (comp instanceof Container)
			{
				setAllComponentsToWhiteBg((Container) comp);
			}
			
			// Other component types, such as labels, text fields and grids, keep their own
			// background.
			if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox)
			{
				comp.setBackground(Color.WHITE);
			}
		}
	}
    
    /**
     * Clears both grids and all header fields, then hands the batch reference back to the owner's
     * status view.
     */
    void btnBack_actionPerformed(ActionEvent e)
    {
        try
        {
            // Edit-in-place is turned on only while the rows are deleted and turned off again
            // afterwards, which returns the grids to the read-only state jbInit set.
            grcFrom.setEditInPlace(true);
            grcTo.setEditInPlace(true);
            tdsPaymentFrom.deleteAllRows();
            tdsPaymentTo.deleteAllRows();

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
        catch(DataSetException DSDBE)
        {
            SBException.showError(DSDBE);
        }
        // Sits outside the try, so the owner is shown its status view even when clearing the
        // datasets fails. It receives the reference loaded by populateScreen.
        owner.showFTPaymentsStatus(false, sInternalRef);
    }

    /**
     * The help page path is joined with the host's file separator, giving the folder, the
     * separator, then the page name.
     */
    void btnHelp_actionPerformed(ActionEvent e)
    {
        // launch pay_all_pay_eft_display.html
        String strFilename = "Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_eft_display.html";
        SBHelp.openHelpURL(strFilename);
    }

    /**
     * Entry point for loading the screen. The owner must have a selected batch-header row
     * available before this is called.
     */
    public void getHostInformation()
    {
        populateScreen();
    }

    /**
     * Fills the top fields from the owner's selected row, loads the header and FROM rows, and only
     * then asks for the TO transactions. A DataSetException from reading the row is shown to the
     * user and stops the load.
     */
    private void populateScreen()
    {
        try
        {
            int intSub = 0;
            boolean blnError = false;

            DataRow row = null;
            // This row supplies the action date, reference, sub system and description. Later
            // requests rely on the reference and sub system read from it.
            row = owner.getBatchHeaderSelected();

    //Batch detils
            intSub = row.getInt("Action Date");
            // The action date is stored as an int and shown as plain digits with no separators.
            txfActionDate.setText(Integer.toString(intSub));

            // These two fields must be set before getBatchHeader, which branches on the sub system
            // and sends the reference.
            sInternalRef = row.getString("Reference");
            sSubSystem = row.getString("Sub System");

            txfReference.setText(sInternalRef);
            txfDescription.setText(row.getString("Description"));

            // getBatchHeader returns true on failure, not on success.
            blnError = getBatchHeader();

            // When the header fails, the company fields and the TO grid stay as they were, and no
            // filter dialog is shown.
            if(!blnError)
            {
                // Moves the FROM dataset to its first row after the header request has filled it.
                tdsPaymentFrom.first();

                txfCompanyCode.setText(strCompanyCode);
                txfCompanyName.setText(strCompanyName);
                txfTaxCode.setText(strTaxCode);
                txfClassOfEntry.setText(strClassOfEntry);
                txfTestLiveInd.setText(strTestLiveInd);

                // A sub system other than "SDPS" or "DATE" fetches no header and no transactions.
                // The company fields are still filled from whatever the string fields already held.
                if(sSubSystem.equals("SDPS"))
                {
                	getTransactionDetails(MSG_TRANS_LIST_SDPS);
                }
                    
                else if(sSubSystem.equals("DATE"))
                {
                    getTransactionDetails(MSG_TRANS_LIST_DATED);
                }

            }

        }

        catch(DataSetException le)
        {
            SBException.showError(le);
        }

    }

    /**
     * Sends the header request that matches the sub system. It returns true only if that request
     * failed. For any sub system other than DATE or SDPS, nothing is sent and it returns false.
     */
    boolean getBatchHeader()
    {
        boolean blnError = false;

        if(sSubSystem.equals("DATE"))
        {
            blnError = getBatchHeaderDated();
        }

        else if(sSubSystem.equals("SDPS"))
        {
            blnError = getBatchHeaderSDPS();
        }

        // Returns false for an unmatched sub system, so populateScreen carries on as if the header
        // had loaded.
        return blnError;
    }

    /**
     * Requests the dated batch header for sInternalRef. It stores the five header fields, then
     * loads the remaining response into the FROM dataset. It returns true when the server reports
     * an error or the dataset load throws.
     */
    boolean getBatchHeaderDated()
    {
        boolean blnError = false;

        // The status line shows "Processing" during the call, and the finally block always resets
        // it to "End of Data", even when a runtime exception leaves the method.
        Session.showStatusMsg(" Processing request....");

        try
        {

            SBParams params = new SBParams();
            SBData data = null;

            params.setMessageId("N BATCH HEADER LIST OF DATED BATCHES");

            // Each parameter is padded to a fixed width and type: user and operator ids to 5
            // alphanumeric, the reference to 10 numeric. The sub batch number is always sent as
            // "000".
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
            params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric, 3));
            data = BebSession.getSBOrbClient(params).getData(params);

            if(!data.hasError())
            {
                // nextField reads the response in sequence, so this order matters: tax code,
                // test/live indicator, class of entry, company code, company name. Only what is
                // left after those five reaches the FROM dataset.
                try {
                    strTaxCode = data.nextField();
                    strTestLiveInd = data.nextField();
                    strClassOfEntry = data.nextField();
                    strCompanyCode = data.nextField();
                    strCompanyName = data.nextField();
                    // The dataset is opened before setSBData loads it. Under this rule, a failure
                    // in either step is shown and reported as an error.
                    tdsPaymentFrom.open();
                    tdsPaymentFrom.setSBData(data, true);
                }
                catch(DataSetException dse) {
                    SBException.showError(dse);
                    blnError = true;
                } 

            }
            else 
            {
                // A server-side error is shown and returned as true, and the header fields keep
                // their previous values.
                SBException.showError(data.getError());
                blnError = true;
            }
        }
        finally
        {
            Session.showStatusMsg("End of Data");
        }

        return blnError;
    }

    // Run the Batch Header for SDPS
    boolean getBatchHeaderSDPS()
    {
        // Same request and response handling as getBatchHeaderDated, with the SDPS header message
        // id. It sets the same five fields and the FROM dataset, and returns true on failure.
        boolean blnError = false;

        Session.showStatusMsg(" Processing request....");

        try
        {
            SBParams params = new SBParams();
            SBData data = null;

            params.setMessageId("N BATCH HEADER LIST OF SDPS BATCHES");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric , 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric , 1));
            params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric , 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric , 3));
            data = BebSession.getSBOrbClient(params).getData(params);
            if(!data.hasError()){
                try {
                    // Same fixed field order as in the dated header: tax code, test/live
                    // indicator, class of entry, company code, company name.
                    strTaxCode = data.nextField();
                    strTestLiveInd = data.nextField();
                    strClassOfEntry = data.nextField();
                    strCompanyCode = data.nextField();
                    strCompanyName = data.nextField();
                    tdsPaymentFrom.open();
                    tdsPaymentFrom.setSBData(data, true);
                }
                catch(DataSetException dse)
                {
                    SBException.showError(dse);
                    blnError = true;
                }

            }
            else
            {
                SBException.showError(data.getError());
                blnError = true;
            }
        }
        finally
        {
            Session.showStatusMsg("End of Data");
        }

        return blnError;
    }

    // Get the transaction details
    void getTransactionDetails(String strMessageId)
    {

		// Asks the user for a transaction filter, then requests the batch's transactions with the
		// given message id and loads them into the TO dataset. Without an accepted filter, the
		// selection type defaults to "A" with empty field and range values. Errors are shown but
		// not returned, so the caller cannot tell whether the grid was filled.
		String strReturnType = "A";
        String strSelectField = "";
        String strRangeFrom = "";
        String strRangeTo = "";				    
		    
        // The dialog is modal, so show blocks until the user closes it. "SDPS" is passed for dated
        // batches as well.
        DlgFilterTrans dlg = new DlgFilterTrans(parentFrame,
                                                "Acme Finance - Client Portal",
                                                true,"SDPS");
        dlg.show();
        // 1: filter accepted
        if(dlg.getResult()==1)
        {
            // The filter values are taken only on result 1. Any result other than 1 or 4 still
            // sends the request, using the defaults "A" and empty strings.
            strReturnType = dlg.getReturnType();
            strSelectField = dlg.getSelectField();
            strRangeFrom = dlg.getRangeFrom();
            strRangeTo = dlg.getRangeTo();
        }
        // 4: user chose to go back
        if(dlg.getResult()==4)
        {
            // Fires the stored Back listener directly. That clears the screen and returns to the
            // owner, and then the method ends without sending a transaction request.
            backListerner.actionPerformed(new ActionEvent(btnBack, ActionEvent.ACTION_FIRST, "Back"));
            dlg.dispose();
            return;
        }
        
        // The dialog is disposed on both remaining paths, before the request is sent.
        dlg.dispose();               
        
        Session.showStatusMsg(" Processing request....");
        try
        {
            SBParams params = new SBParams();
            SBData data = null;

            params.setMessageId(strMessageId);
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            // The EFT sequence number is sent blank, padded to 7 characters.
            params.addParam("EFT-SEQ-NO",SBUtils.formatString("",isAlphaNumeric,7));
            // The only parameter that depends on sub system: the transaction number "0" is padded
            // to 8 numeric digits for dated batches and to 5 otherwise.
            if(sSubSystem.equals("DATE"))
            {
                params.addParam("TRANSACTION", SBUtils.formatString("0",isNumeric,8));
            }
            else
            {
                params.addParam("TRANSACTION", SBUtils.formatString("0", isNumeric, 5));
            }
            // The filter goes out as a one-character selection type, two 30-character range bounds
            // and an 8-character field selector, all padded as alphanumeric.
            params.addParam("TRANSACTION-SEL", SBUtils.formatString(strReturnType,isAlphaNumeric,1));
            params.addParam("RANGE-FROM", SBUtils.formatString(strRangeFrom,isAlphaNumeric,30));
            params.addParam("RANGE-TO", SBUtils.formatString(strRangeTo,isAlphaNumeric,30));
            params.addParam("FIELD-SELECT",SBUtils.formatString(strSelectField,isAlphaNumeric,8));
            params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            // The client is looked up from the same params object that is then sent.
            data = BebSession.getSBOrbClient(params).getData(params);
            if(!data.hasError())
            {
                try
                {
                    // Opens and fills the TO dataset. Its columns were fixed in jbInit by isSDPS,
                    // so an SDPS screen also has the two pay alert columns.
                    tdsPaymentTo.open();
                    tdsPaymentTo.setSBData(data, true);
                }
                catch(DataSetException dse)
                {
                    SBException.showError(dse);
                }
            }
            else
            {
                SBException.showError(data.getError());
            }
        }
        finally
        {
            Session.showStatusMsg("End of Data");
        }
    }

    void btnSearch_actionPerformed(ActionEvent e)
    {
        // Opens a search window over the TO grid only, using the owner's frame as parent.
        JFrame frame = owner.getParentFrame();
        new SBSearchGrid(frame, grcTo).setVisible(true);

    }

    /**
     * Builds an HTML print report: a heading group with user and batch fields, then selected FROM
     * columns, then selected TO columns, then an end-of-report line. Every value comes from what
     * is currently on screen, so it reflects the last load and any filter applied.
     */
    void btnPrint_actionPerformed(ActionEvent e)
    {
        try
        {
            Integer[] arrHideColIDs = new Integer[grcFrom.getModel().getColumnCount()];

            HtmlPrintParams pa = new HtmlPrintParams();

            // Orientation 0 is passed as given to the print parameters.
            pa.setOrientation(0);

            pa.setTITLE("CUSTOMER PAYMENTS PRINT REPORT");

            // Heading
            pa.startGroup();//--------
            // User details come from SBUser, and the batch details are read back from the
            // read-only text fields.
            pa.addParam("Customer no :", SBUser.getCustomerID());
            pa.addParam("User ID :", SBUser.getUser());
            pa.addParam("User Name :", SBUser.getUserName());
            pa.newLine();
            pa.addParam("Action Date :", txfActionDate.getText());
            pa.addParam("Description :", txfDescription.getText());
            pa.addParam("Reference :", txfReference.getText());
            pa.addParam("Test/Live Indicator :", txfTestLiveInd.getText());
            pa.newLine();
            pa.addParam("Company Code :", txfCompanyCode.getText());
            pa.addParam("Company Name :", txfCompanyName.getText());
            pa.addParam("Tax Code :", txfTaxCode.getText());
            pa.addParam("Class of Entry :", txfClassOfEntry.getText());
            pa.endGroup();//--------
            pa.newLine();
            pa.addBlankLine(1);
            pa.drawLine();
            // From Grid
            pa.startGroup();
            pa.addParam("From :", "");
            pa.endGroup();
            pa.addBlankLine(1);
            // One width is added per printed FROM column. Indices 0 to 7, in the column order set
            // in jbInit, are branch number through description, so the four columns set not to
            // show are left out.
            GridInfo grdFrom = new GridInfo(grcFrom);
            grdFrom.addColWidth(6);
            grdFrom.addColWidth(15);
            grdFrom.addColWidth(14);
            grdFrom.addColWidth(15);
            grdFrom.addColWidth(15);
            grdFrom.addColWidth(15);
            grdFrom.addColWidth(15);
            grdFrom.addColWidth(30);
            // Indices in the dataset column order from jbInit: 0 to 6 are transaction number
            // through statement reference, and 10 and 11 are branch number and branch name. RTGS,
            // MTFR and ISN at 7 to 9 are skipped.
            grdFrom.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3),
                                               new Integer(4), new Integer(5), new Integer(6), new Integer(7)});
            pa.addGRID(grdFrom);
            pa.addBlankLine(1);
            // To Grid
            String strColName = colToTransNo.getCaption();
            colToTransNo.setCaption("Trans No");
            String strColName1 = colToMethodOfPayment.getCaption();
            colToMethodOfPayment.setCaption("MOP");
            GridInfo grdTo = new GridInfo(grcTo);
            grdTo.addColWidth(5);
            grdTo.addColWidth(5);
            grdTo.addColWidth(14);
            grdTo.addColWidth(15);
            grdTo.addColWidth(18);
            grdTo.addColWidth(15);
            grdTo.addColWidth(15);
            grdTo.addColWidth(6);
            grdTo.addColWidth(15);
            grdTo.addColWidth(13);
            grdTo.addColWidth(1);
            grdTo.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3),
                                               new Integer(4), new Integer(5), new Integer(6), new Integer(10),
                                     new Integer(11)});
            pa.addGRID(grdTo);
            pa.addBlankLine(1);
            // End
            pa.setTEXT("** END OF REPORT **", 1);
            // Send to print
            DcmPrint pr = new DcmPrint(pa);
            // Restore columns name
            colToTransNo.setCaption(strColName);
            // Restores the captions only when no DataSetException was thrown earlier; an exception
            // jumps to the catch and leaves the short captions on the grid.
            colToMethodOfPayment.setCaption(strColName1);
        }
        catch(DataSetException dse){
            SBException.showError(dse);
        }
    }
}
