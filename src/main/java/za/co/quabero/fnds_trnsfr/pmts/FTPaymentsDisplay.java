/*
 * Shows one payment batch read-only. The upper FROM grid lists the batch's sub-batches and the
 * lower TO grid lists the transactions of the selected sub-batch, each fetched from the host
 * through BebSession request/reply calls. The owner calls getHostInformation, which copies the
 * selected batch header into three fields, keeps its reference in sInternalRef, loads the
 * sub-batch list and then the first sub-batch's transactions through a filter dialog. Choosing
 * another FROM row reloads the TO grid, Back clears everything and returns control to the owner,
 * and Print refetches every sub-batch unfiltered into hidden print datasets to build one HTML
 * report.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixSelectionEvent;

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
 * Relies on its FTPayments owner for the selected batch header, the parent frame used by Search,
 * and the switch back to the status view. The owner is stored only after jbInit returns.
 */
public class FTPaymentsDisplay extends SBPanel {
    private FTPayments owner;
    /**
     * Filled by populateScreen from the header's Reference column. It is sent as INTERNAL-REF
     * (width 10) in every host request here and is handed back to the owner by the Back handler,
     * so it must be set before getSubBatchList runs.
     */
    private String sInternalRef; // main batch reference
    /**
     * Sub-batch whose transactions the next getTransactionDetails call requests, sent as SUB-BATCH
     * with width 3. It is set from the current tdsPaymentFrom row by populateScreen and by the
     * selection handler.
     */
    private String sSubBatchNum;
    /**
     * Last sub-batch number for which the selection handler requested a load, used to skip
     * reloading when the selection moves within the same sub-batch. populateScreen resets it to
     * empty, so after a new batch the first selection event always differs from it.
     */
    private String sStoreSubBatchNo = "";

    /**
     * Host message id shared by the filtered on-screen load and the unfiltered print load of a
     * sub-batch's transactions.
     */
    private static final String MSG_TRANS_LIST_SSVS = "N TRANSACTION LIST FOR A SUB-BATCH";
    /**
     * Type flag passed to SBUtils.formatString for text fields such as USER-C, OPER-ID and the
     * range values.
     */
    static final int isAlphaNumeric = 0;

    /**
     * Type flag passed to SBUtils.formatString for the numeric request fields INTERNAL-REF,
     * SUB-BATCH, SUB-BATCH-NO and TRANSACTION.
     */
    static final int isNumeric = 1;

    SBXYLayout xylThis = new SBXYLayout();
    SBXYLayout SBXYLayoutGrbDetails = new SBXYLayout();
    /**
     * Holds the Action Date, Reference and Description fields at fixed SBXYConstraints positions
     * inside the "Payment Details" box.
     */
    SBGroupBox grbDetails = new SBGroupBox();
    /**
     * Visible TO grid bound to tdsPaymentTo. Search works on this grid, and the Back handler
     * clears it through its dataset.
     */
    SBDisplayGrid grcTo = new SBDisplayGrid();
    /**
     * tdsPaymentTo backs the on-screen TO grid. tdsPaymentToPrint is filled from the same host
     * reply, and again for each sub-batch printed, so printing can rewrite Account No without
     * changing what the user sees.
     */
    SBTableDataSet tdsPaymentTo = new SBTableDataSet();
    /**
     * jbInit never adds this grid to a panel. It only gives GridInfo and the Account No rewrite in
     * SSVSSubPrint a view of tdsPaymentToPrint.
     */
    SBDisplayGrid grcToPrint = new SBDisplayGrid();
    SBTableDataSet tdsPaymentToPrint = new SBTableDataSet();


    // To Grid Display Columns
    Column colToCreditorCode = new Column();
    /**
     * Column names double as lookup keys: getDataColumn, setDataColumn and getInt all find columns
     * by these strings, so renaming one breaks those calls.
     */
    Column colToAccountNo = new Column();
    Column colToAccountName = new Column();
    /**
     * Scale 2 with the mask "#,###,###,###,##0.00#" shows grouped thousands and at least two
     * decimals, so 1234.5 displays as 1,234.50.
     */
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
    Column colToInvoiceNo = new Column();
    Column colToPayAlertType = new Column();
    Column colToPayAlertDest = new Column();

    // To Grid Print Columns
    Column colToCreditorCodePrint = new Column();
    Column colToAccountNoPrint = new Column();
    Column colToAccountNamePrint = new Column();
    Column colToAmountPrint = new Column();
    Column colToStatementRefPrint = new Column();
    Column colToStatusPrint = new Column();
    Column colToBranchNoPrint = new Column();
    Column colToBranchNamePrint = new Column();
    Column colToTransNoPrint = new Column();
    Column colToCDINoPrint = new Column();
    Column colToMethodOfPaymentPrint = new Column();
    Column colToMaintenanceIndPrint = new Column();
    Column colToAccountTypePrint = new Column();
    Column colToRTGSIndPrint = new Column();
    Column colToMTFRNoPrint = new Column();
    Column colToISNPrint = new Column();
    Column colToInvoiceNoPrint = new Column();
    Column colToPayAlertTypePrint = new Column();
    Column colToPayAlertDestPrint = new Column();

    /**
     * Upper grid listing one row per sub-batch. Its selection listener drives the reload of the TO
     * grid.
     */
    SBDisplayGrid grcFrom = new SBDisplayGrid();
    /**
     * Filled by getSubBatchList. Its "Sub Batch No" column is read by populateScreen, by the
     * selection handler and once per row by the print loop.
     */
    SBTableDataSet tdsPaymentFrom = new SBTableDataSet();

    // From Grid Columns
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

    // Temp From Grid Columns
    SBDisplayGrid grcTempFrom = new SBDisplayGrid();
    SBTableDataSet tdsTempFrom = new SBTableDataSet();

    Column colTempFromBranchNo = new Column();
    Column colTempFromBranchName = new Column();
    Column colTempFromAccountNo = new Column();
    Column colTempFromAccountName = new Column();
    Column colTempFromStatus = new Column();
    Column colTempFromAmount = new Column();
    Column colTempFromStatementRef = new Column();
    Column colTempFromDescription = new Column();
    Column colTempFromSubBatchNo = new Column();
    Column colTempFromStatusCode = new Column();
    Column colTempFromAccountType = new Column();
    Column colTempFromMaintenanceInd = new Column();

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

    /**
     * Kept as a field so getTransactionDetails can run the same Back handler when the filter
     * dialog returns result 4.
     */
    FTPaymentsDisplay_btnBack_actionAdapter backListerner;

    /**
     * jbInit runs before owner is assigned. Any exception from building the UI is only printed,
     * and the panel is still constructed.
     */
    public FTPaymentsDisplay(FTPayments owner) {
        try {
            jbInit();
            this.owner = owner;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Defines the columns of all four datasets, binds them to their grids, and builds a
     * BorderLayout with the header box at the top, the two grids in the centre and the buttons at
     * the bottom. It finishes by whitening the backgrounds.
     */
    public void jbInit()
            throws Exception {

        // Add layout manager
        this.setLayout(new BorderLayout());

        // With auto-edit, append, insert and in-place editing all off, the user can only select
        // and view rows. setSelectRow highlights whole rows.
        grcTo.setAutoEdit(false);
        grcTo.setAutoAppend(false);
        grcTo.setAutoInsert(false);
        grcTo.setColumnHeaderHeight(20);
        grcTo.setDataSet(tdsPaymentTo);
        grcTo.setShowPopup(false);
        grcTo.setRowHeaderVisible(false);
        grcTo.setSelectRow(true);
        grcTo.setEditInPlace(false);

        // Configured like grcTo so that the print grid and the screen grid present the same data
        // the same way.
        grcToPrint.setAutoEdit(false);
        grcToPrint.setAutoAppend(false);
        grcToPrint.setAutoInsert(false);
        grcToPrint.setColumnHeaderHeight(20);
        grcToPrint.setDataSet(tdsPaymentToPrint);
        grcToPrint.setShowPopup(false);
        grcToPrint.setRowHeaderVisible(false);
        grcToPrint.setSelectRow(true);
        grcToPrint.setEditInPlace(false);

        colToCreditorCode.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToCreditorCode.setColumnName("Creditor Code");
        colToCreditorCode.setCaption("Creditor");
        colToCreditorCode.setWidth(10);

        colToAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
        colToAccountNo.setColumnName("Account No");
        colToAccountNo.setCaption("Account No");
        // The 13-zero mask pads shorter numbers with leading zeros, so account 12345 displays as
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

        colToRTGSInd.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToRTGSInd.setColumnName("RTGS/RTC");
        colToRTGSInd.setCaption("RTGS/RTC");
        colToRTGSInd.setWidth(1);

        colToMTFRNo.setDataType(Variant.INT);
        colToMTFRNo.setColumnName("MTFR No");
        colToMTFRNo.setCaption("MTFR No");
        colToMTFRNo.setWidth(7);

        colToISN.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToISN.setColumnName("ISN/Bus Ref");
        colToISN.setCaption("ISN/Bus Ref");
        colToISN.setWidth(10);

        colToBranchNo.setDataType(Variant.INT);
        colToBranchNo.setColumnName("Branch No");
        colToBranchNo.setCaption("Branch No");
        // Six-digit zero pad: branch 51001 displays as 051001.
        colToBranchNo.setDisplayMask("000000");
        colToBranchNo.setWidth(6);

        colToBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToBranchName.setColumnName("Branch Name");
        colToBranchName.setCaption("Branch Name");
        colToBranchName.setWidth(20);

        colToTransNo.setDataType(Variant.INT);
        colToTransNo.setColumnName("Transaction No");
        colToTransNo.setCaption("Transaction No");
        // Five-digit zero pad: transaction 42 displays as 00042.
        colToTransNo.setDisplayMask("00000");
        colToTransNo.setWidth(5);

        colToCDINo.setDataType(Variant.LONG);
        colToCDINo.setColumnName("CDI No");
        colToCDINo.setCaption("CDI No");
        colToCDINo.setDisplayMask("0000000000000");
        colToCDINo.setWidth(15);

        colToMethodOfPayment.setDataType(Variant.INT);
        colToMethodOfPayment.setColumnName("Method of Payment");
        colToMethodOfPayment.setCaption("Method of Payment");
        colToMethodOfPayment.setWidth(1);
        colToMethodOfPayment.setVisible(0);

        colToMaintenanceInd.setColumnName("Maintenance Indicator");
        colToMaintenanceInd.setCaption("M");
        colToMaintenanceInd.setDataType(Variant.STRING);
        colToMaintenanceInd.setWidth(1);
        colToMaintenanceInd.setVisible(0);

        colToAccountType.setColumnName("Account Type");
        colToAccountType.setCaption("Account Type");
        colToAccountType.setDataType(Variant.INT);
        colToAccountType.setWidth(1);
        colToAccountType.setDisplayMask("000");
        colToAccountType.setVisible(0);

        colToInvoiceNo.setDataType(Variant.LONG);
        colToInvoiceNo.setColumnName("Invoice Nr");
        colToInvoiceNo.setCaption("Invoice Nr");
        colToInvoiceNo.setWidth(9);
        colToInvoiceNo.setVisible(0);

        colToPayAlertType.setDataType(Variant.STRING);
        colToPayAlertType.setColumnName("Pay Alert Type");
        colToPayAlertType.setCaption("Pay Alert Type");
        colToPayAlertType.setWidth(5);

        colToPayAlertDest.setDataType(Variant.STRING);
        colToPayAlertDest.setColumnName("Pay Alert Destination");
        colToPayAlertDest.setCaption("Pay Alert Destination");
        colToPayAlertDest.setWidth(15);

        //To Grid Print Columns
        colToCreditorCodePrint.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToCreditorCodePrint.setColumnName("Creditor Code");
        colToCreditorCodePrint.setCaption("Creditor");
        colToCreditorCodePrint.setWidth(10);

        colToAccountNoPrint.setDataType(com.borland.dx.dataset.Variant.LONG);
        colToAccountNoPrint.setColumnName("Account No");
        // This caption differs from the screen column's because SSVSSubPrint copies the CDI No
        // into this column for rows that have no account number.
        colToAccountNoPrint.setCaption("Acc No / CDI");
        colToAccountNoPrint.setDisplayMask("0000000000000");
        colToAccountNoPrint.setWidth(15);

        colToAccountNamePrint.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToAccountNamePrint.setColumnName("Account Name");
        colToAccountNamePrint.setCaption("Account Name");
        colToAccountNamePrint.setWidth(30);

        colToAmountPrint.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colToAmountPrint.setColumnName("Amount");
        colToAmountPrint.setCaption("Amount");
        colToAmountPrint.setScale(2);
        colToAmountPrint.setDisplayMask("#,###,###,###,##0.00#");
        colToAmountPrint.setWidth(20);

        colToStatementRefPrint.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToStatementRefPrint.setColumnName("Statement Reference");
        colToStatementRefPrint.setCaption("Statement Reference");
        colToStatementRefPrint.setWidth(20);

        colToStatusPrint.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToStatusPrint.setColumnName("Status");
        colToStatusPrint.setCaption("Status");
        colToStatusPrint.setWidth(30);

        colToRTGSIndPrint.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToRTGSIndPrint.setColumnName("RTGS/RTC");
        colToRTGSIndPrint.setCaption("RTGS/RTC");
        colToRTGSIndPrint.setWidth(1);

        colToMTFRNoPrint.setDataType(Variant.INT);
        colToMTFRNoPrint.setColumnName("MTFR No");
        colToMTFRNoPrint.setCaption("MTFR No");
        colToMTFRNoPrint.setWidth(7);

        colToISNPrint.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToISNPrint.setColumnName("ISN/Bus Ref");
        colToISNPrint.setCaption("ISN/Bus Ref");
        colToISNPrint.setWidth(10);

        colToBranchNoPrint.setDataType(Variant.INT);
        colToBranchNoPrint.setColumnName("Branch No");
        colToBranchNoPrint.setCaption("Branch No");
        colToBranchNoPrint.setDisplayMask("000000");
        colToBranchNoPrint.setWidth(6);

        colToBranchNamePrint.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToBranchNamePrint.setColumnName("Branch Name");
        colToBranchNamePrint.setCaption("Branch Name");
        colToBranchNamePrint.setWidth(20);

        colToTransNoPrint.setDataType(Variant.INT);
        colToTransNoPrint.setColumnName("Transaction No");
        colToTransNoPrint.setCaption("Trans No");
        colToTransNoPrint.setDisplayMask("00000");
        colToTransNoPrint.setWidth(5);

        colToCDINoPrint.setDataType(Variant.LONG);
        colToCDINoPrint.setColumnName("CDI No");
        colToCDINoPrint.setCaption("CDI No");
        colToCDINoPrint.setDisplayMask("0000000000000");
        colToCDINoPrint.setWidth(15);

        colToMethodOfPaymentPrint.setDataType(Variant.INT);
        colToMethodOfPaymentPrint.setColumnName("Method of Payment");
        colToMethodOfPaymentPrint.setCaption("Method of Payment");
        colToMethodOfPaymentPrint.setWidth(1);
        colToMethodOfPaymentPrint.setVisible(0);

        colToMaintenanceIndPrint.setColumnName("Maintenance Indicator");
        colToMaintenanceIndPrint.setCaption("M");
        colToMaintenanceIndPrint.setDataType(Variant.STRING);
        colToMaintenanceIndPrint.setWidth(1);
        colToMaintenanceIndPrint.setVisible(0);

        colToAccountTypePrint.setColumnName("Account Type");
        colToAccountTypePrint.setCaption("Account Type");
        colToAccountTypePrint.setDataType(Variant.INT);
        colToAccountTypePrint.setWidth(1);
        colToAccountTypePrint.setDisplayMask("000");
        colToAccountTypePrint.setVisible(0);

        colToInvoiceNoPrint.setDataType(Variant.LONG);
        colToInvoiceNoPrint.setColumnName("Invoice Nr");
        colToInvoiceNoPrint.setCaption("Invoice Nr");
        colToInvoiceNoPrint.setWidth(9);
        colToInvoiceNoPrint.setVisible(0);

        colToPayAlertTypePrint.setDataType(Variant.STRING);
        colToPayAlertTypePrint.setColumnName("Pay Alert Type");
        colToPayAlertTypePrint.setCaption("Pay Alert Type");
        colToPayAlertTypePrint.setWidth(5);

        colToPayAlertDestPrint.setDataType(Variant.STRING);
        colToPayAlertDestPrint.setColumnName("Pay Alert Destination");
        colToPayAlertDestPrint.setCaption("Pay Alert Destination");
        colToPayAlertDestPrint.setWidth(15);

        // The order set here fixes column positions: positions 0 to 8 run from Transaction No to
        // MTFR No. SSVSSubPrint selects those positions for printing.
        tdsPaymentTo.setColumns(new Column[]
                {colToTransNo, colToCreditorCode, colToAccountNo, colToAccountName,
                 colToStatus, colToAmount, colToStatementRef, colToRTGSInd, colToMTFRNo,
                 colToISN, colToBranchNo, colToBranchName, colToCDINo, colToMethodOfPayment,
                 colToMaintenanceInd, colToAccountType, colToInvoiceNo,
                 colToPayAlertType, colToPayAlertDest});

        // Uses the same names, types and order as tdsPaymentTo, because both datasets are loaded
        // from one host reply in getTransactionDetails.
        tdsPaymentToPrint.setColumns(new Column[]
                {colToTransNoPrint, colToCreditorCodePrint, colToAccountNoPrint,
                 colToAccountNamePrint, colToStatusPrint, colToAmountPrint,
                 colToStatementRefPrint, colToRTGSIndPrint, colToMTFRNoPrint,
                 colToISNPrint, colToBranchNoPrint, colToBranchNamePrint,
                 colToCDINoPrint, colToMethodOfPaymentPrint, colToMaintenanceIndPrint,
                 colToAccountTypePrint, colToInvoiceNoPrint, colToPayAlertTypePrint,
                 colToPayAlertDestPrint});

        grcFrom.setAutoEdit(false);
        grcFrom.setAutoAppend(false);
        grcFrom.setAutoInsert(false);
        grcFrom.setDataSet(tdsPaymentFrom);
        grcFrom.setShowPopup(false);
        // Each selection change calls grcFrom_selectionChanged, which may open the filter dialog
        // and query the host.
        grcFrom.addSelectionListener(new FTPaymentsDisplay_grcFrom_selectionAdapter(this));
        grcFrom.setSelectRow(true);
        grcFrom.setEditInPlace(false);

        colFromBranchNo.setDataType(Variant.INT);
        colFromBranchNo.setColumnName("Branch No");
        colFromBranchNo.setCaption("Branch No");
        colFromBranchNo.setDisplayMask("000000");
        colFromBranchNo.setWidth(6);

        colFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromBranchName.setColumnName("Branch Name");
        colFromBranchName.setCaption("Branch Name");
        colFromBranchName.setWidth(20);

        colFromAccountNo.setDataType(Variant.LONG);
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

        colFromSubBatchNo.setDataType(Variant.INT);
        colFromSubBatchNo.setColumnName("Sub Batch No");
        colFromSubBatchNo.setCaption("Sub Batch No");
        colFromSubBatchNo.setDisplayMask("000");
        // Three-digit zero pad, so sub-batch 7 displays as 007.
        colFromSubBatchNo.setWidth(20);

        colFromStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromStatusCode.setColumnName("Status Code");
        colFromStatusCode.setCaption("Status Code");
        colFromStatusCode.setWidth(2);
        colFromStatusCode.setVisible(0);

        colFromAccountType.setColumnName("Account Type");
        colFromAccountType.setCaption("Account Type");
        colFromAccountType.setDataType(Variant.INT);
        colFromAccountType.setWidth(3);
        colFromAccountType.setDisplayMask("000");
        colFromAccountType.setVisible(0);

        colFromMaintenanceInd.setColumnName("Maintenance Indicator");
        colFromMaintenanceInd.setCaption("M");
        colFromMaintenanceInd.setDataType(Variant.STRING);
        colFromMaintenanceInd.setWidth(1);
        colFromMaintenanceInd.setVisible(0);

        // Positions 0 to 8 run from Branch No to Sub Batch No. The print path relies on
        // tdsTempFrom repeating this order.
        tdsPaymentFrom.setColumns(new Column[]
                {colFromBranchNo, colFromBranchName, colFromAccountNo,
                 colFromAccountName, colFromStatus, colFromAmount, colFromStatementRef,
                 colFromDescription, colFromSubBatchNo, colFromStatusCode, colFromAccountType, colFromMaintenanceInd});

        // Only the dataset binding and in-place editing are set, because this grid is read by
        // GridInfo and is never shown on screen.
        grcTempFrom.setDataSet(tdsTempFrom);
        grcTempFrom.setEditInPlace(false);

//      Temp Dataset

        colTempFromBranchNo.setDataType(Variant.INT);
        colTempFromBranchNo.setColumnName("Branch No");
        colTempFromBranchNo.setCaption("Branch No");
        colTempFromBranchNo.setDisplayMask("000000");
        colTempFromBranchNo.setWidth(6);

        colTempFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTempFromBranchName.setColumnName("Branch Name");
        colTempFromBranchName.setCaption("Branch Name");
        colTempFromBranchName.setWidth(20);

        colTempFromAccountNo.setDataType(Variant.LONG);
        colTempFromAccountNo.setColumnName("Account No");
        colTempFromAccountNo.setCaption("Account No");
        colTempFromAccountNo.setDisplayMask("0000000000000");
        colTempFromAccountNo.setWidth(15);

        colTempFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTempFromAccountName.setColumnName("Account Name");
        colTempFromAccountName.setCaption("Account Name");
        colTempFromAccountName.setWidth(30);

        colTempFromStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTempFromStatus.setColumnName("Status");
        colTempFromStatus.setCaption("Status");
        colTempFromStatus.setWidth(30);

        colTempFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colTempFromAmount.setColumnName("Amount");
        colTempFromAmount.setCaption("Amount");
        colTempFromAmount.setScale(2);
        // This mask has no optional third decimal, so a value always prints with exactly two
        // decimals: 1234.5 prints as 1,234.50.
        colTempFromAmount.setDisplayMask("#,###,###,###,##0.00");
        colTempFromAmount.setWidth(20);

        colTempFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTempFromStatementRef.setColumnName("Statement Reference");
        colTempFromStatementRef.setCaption("Statement Reference");
        colTempFromStatementRef.setWidth(20);

        colTempFromDescription.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTempFromDescription.setColumnName("Description");
        colTempFromDescription.setCaption("Description");
        colTempFromDescription.setWidth(20);

        colTempFromSubBatchNo.setDataType(Variant.INT);
        colTempFromSubBatchNo.setColumnName("Sub Batch No");
        colTempFromSubBatchNo.setCaption("Sub Batch No");
        colTempFromSubBatchNo.setDisplayMask("000");
        colTempFromSubBatchNo.setWidth(20);

        colTempFromStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
        colTempFromStatusCode.setColumnName("Status Code");
        colTempFromStatusCode.setCaption("Status Code");
        colTempFromStatusCode.setWidth(2);

        colTempFromAccountType.setColumnName("Account Type");
        colTempFromAccountType.setCaption("Account Type");
        colTempFromAccountType.setDataType(Variant.INT);
        colTempFromAccountType.setWidth(3);
        colTempFromAccountType.setDisplayMask("000");
        colTempFromAccountType.setVisible(0);

        colTempFromMaintenanceInd.setColumnName("Maintenance Indicator");
        colTempFromMaintenanceInd.setCaption("M");
        colTempFromMaintenanceInd.setDataType(Variant.STRING);
        colTempFromMaintenanceInd.setWidth(1);
        colTempFromMaintenanceInd.setVisible(0);

        // Mirrors tdsPaymentFrom's column names, types and order. Keep the two lists matching
        // whenever either changes, since btnPrint_actionPerformed copies each FROM row straight
        // into this dataset.
        tdsTempFrom.setColumns(new Column[]
                {colTempFromBranchNo, colTempFromBranchName,
                 colTempFromAccountNo, colTempFromAccountName,
                 colTempFromStatus, colTempFromAmount,
                 colTempFromStatementRef, colTempFromDescription,
                 colTempFromSubBatchNo, colTempFromStatusCode,
                 colTempFromAccountType, colTempFromMaintenanceInd});

        grbDetails.setLayout(SBXYLayoutGrbDetails);
        this.setForeground(new Color(0, 0, 127));
        grbDetails.setLabel("Payment Details");
        // Each constraint is x, y, width and height in pixels inside the group box. The three
        // label and field pairs sit on one row at y 8, running left to right.
        grbDetails.add(lblActionDate, new SBXYConstraints(2, 8, 67, 20));
        grbDetails.add(txfActionDate, new SBXYConstraints(73, 8, 75, 20));
        grbDetails.add(lblReference, new SBXYConstraints(174, 8, 63, 20));
        grbDetails.add(txfReference, new SBXYConstraints(240, 8, 90, 20));
        grbDetails.add(lblDescription, new SBXYConstraints(355, 8, 68, 20));
        grbDetails.add(txfDescription, new SBXYConstraints(430, 8, 300, 20));
        lblDescription.setText("Description");
        // All three header fields are grey and not editable. Only populateScreen and the Back
        // handler write to them.
        txfDescription.setBackground(Color.lightGray);
        txfDescription.setEditable(false);
        txfDescription.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");
        txfActionDate.setBackground(Color.lightGray);
        txfActionDate.setEditable(false);
        txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfReference.setBackground(Color.lightGray);
        txfReference.setEditable(false);
        txfReference.setFont(new java.awt.Font("Helvetica", 0, 12));
        lblDisplay.setForeground(new Color(0, 0, 127));
        lblDisplay.setFont(new java.awt.Font("Helvetica", 1, 14));
        lblDisplay.setText("All Payments  - Display");
        lblTo.setForeground(new Color(0, 0, 127));
        lblTo.setText("TO");
        lblFrom.setForeground(new Color(0, 0, 127));
        lblFrom.setText("FROM");
        btnBack.setText("Back");
        btnHelp.setText("Help");
        btnPrint.setText("Print");
        // Each button forwards to its handler method here through a small adapter class that takes
        // this panel.
        btnPrint.addActionListener(new FTPaymentsDisplay_btnPrint_actionAdapter(this));
        btnSearch.setText("Search");
        btnSearch.addActionListener(new FTPaymentsDisplay_btnSearch_actionAdapter(this));

        // The Back listener is built once and kept, unlike the other adapters, so that it can be
        // invoked from code as well as by the button.
        backListerner = new FTPaymentsDisplay_btnBack_actionAdapter(this);
        btnBack.addActionListener(backListerner);

        btnHelp.addActionListener(new FTPaymentsDisplay_btnHelp_actionAdapter(this));

        JPanel gridDetailsPanel = new JPanel();
        // Stacks the title panel above the details box vertically, and the whole stack goes to the
        // NORTH region.
        gridDetailsPanel.setLayout(new BoxLayout(gridDetailsPanel, BoxLayout.Y_AXIS));


        JPanel topPanel = new JPanel();
        topPanel.add(lblDisplay);
        gridDetailsPanel.add(topPanel);

        gridDetailsPanel.add(grbDetails);

        add(gridDetailsPanel, BorderLayout.NORTH);

        // gridPanels
        JPanel topLabelBox = new JPanel();
        // The horizontal glue after the label pushes "FROM" to the left edge. The empty border
        // adds 10 pixels above and 5 to the left.
        topLabelBox.setLayout(new BoxLayout(topLabelBox, BoxLayout.LINE_AXIS));
        topLabelBox.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));

        topLabelBox.add(lblFrom);
        topLabelBox.add(Box.createHorizontalGlue());

        JPanel topGridBox = new JPanel();
        topGridBox.setLayout(new BoxLayout(topGridBox, BoxLayout.Y_AXIS));
        topGridBox.add(topLabelBox);
        topGridBox.add(grcFrom);


        JPanel bottomLabelBox = new JPanel();
        bottomLabelBox.setLayout(new BoxLayout(bottomLabelBox, BoxLayout.LINE_AXIS));
        bottomLabelBox.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));

        bottomLabelBox.add(lblTo);
        bottomLabelBox.add(Box.createHorizontalGlue());

        JPanel bottomGridBox = new JPanel();
        bottomGridBox.setLayout(new BoxLayout(bottomGridBox, BoxLayout.Y_AXIS));
        bottomGridBox.add(bottomLabelBox);
        bottomGridBox.add(grcTo);

        JPanel gridPanel = new JPanel();
        // GridBagLayout stacks the FROM and TO boxes in one column, with both filling their cells
        // and sharing the full width.
        gridPanel.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();

        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1;
        // Extra vertical space is split by weight: with 0.20 here and 0.90 for the TO box, the
        // FROM box gets about 0.20/1.10, or 18 percent, and the TO box about 82 percent.
        c.weighty = 0.20;
        c.gridwidth = 1;
        c.gridheight = 1;

        gridPanel.add(topGridBox, c);

        c.gridy = 1;
        c.weighty = 0.90;

        gridPanel.add(bottomGridBox, c);

        add(gridPanel, BorderLayout.CENTER);


        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));

        // Leading glue right-aligns the four buttons, and the 10-pixel rigid areas space them
        // apart.
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(btnSearch);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(btnPrint);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(btnBack);
        buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        buttonPanel.add(btnHelp);
        add(buttonPanel, BorderLayout.PAGE_END);

        // Runs last so that every nested panel and group box already added above is reached.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks the component tree depth-first. Every Swing component is a Container, so the recursion
     * visits all descendants, but only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances
     * get a white background.
     */
    public void setAllComponentsToWhiteBg(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                // Recurses into children before colouring the component itself, so nested panels
                // are handled even when their parent is not one of the four listed types.
                setAllComponentsToWhiteBg((Container) component);
            }

            if (component instanceof JPanel ||
                    component instanceof SBGroupBox ||
                    component instanceof SBRadioButton ||
                    component instanceof SBCheckBox) {

                component.setBackground(Color.WHITE);
            }
        }
    }


    /**
     * Empties the FROM, TO and print TO datasets, blanks the header fields and then hands the
     * batch reference back to the owner's status view.
     */
    void btnBack_actionPerformed(ActionEvent e) {

        try {
            // In-place editing is switched on around the row deletions and switched off again
            // afterwards, leaving the grids read-only as jbInit set them.
            grcFrom.setEditInPlace(true);
            grcTo.setEditInPlace(true);

            // tdsTempFrom is not cleared here, because btnPrint_actionPerformed opens it and
            // closes it within one print run.
            tdsPaymentFrom.deleteAllRows();
            tdsPaymentTo.deleteAllRows();
            tdsPaymentToPrint.deleteAllRows();

            txfActionDate.setText("");
            txfDescription.setText("");
            txfReference.setText("");

            grcFrom.setEditInPlace(false);
            grcTo.setEditInPlace(false);
            grcToPrint.setEditInPlace(false);
        } catch (com.borland.dx.dataset.DataSetException b) {
            SBException.showError(b);
        }
        // This call sits outside the try, so the owner switches views even when clearing a dataset
        // raised an error.
        owner.showFTPaymentsStatus(false, sInternalRef);
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        // Builds the help page path with the host's file separator between the folder and the page
        // name.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_display.html");
    }

    /**
     * Entry point for the owner once a batch header is selected. It simply runs populateScreen.
     */
    public void getHostInformation() {
        this.populateScreen();
    }

    /**
     * Reads the Action Date (an int, shown as text), Reference and Description of the owner's
     * selected header into the fields. It then loads the sub-batch list and, on success, the first
     * sub-batch's transactions.
     */
    private void populateScreen() {
        try {
            int iTotalCount = 0;
            // Clearing the stored sub-batch makes the next selection event on the FROM grid load
            // transactions even if it picks the same sub-batch number as the previous batch.
            sStoreSubBatchNo = "";
            DataRow refMainBatch = owner.getBatchHeaderSelected();
            txfActionDate.setText(Integer.toString(refMainBatch.getInt("Action Date")));
            // Must be set before getSubBatchList, which sends this value as INTERNAL-REF.
            sInternalRef = refMainBatch.getString("Reference"); // save INTERNAL-REF
            String sSubSystem = refMainBatch.getString("Sub System");
            txfReference.setText(sInternalRef);
            txfDescription.setText(refMainBatch.getString("Description"));

            // do SSVS :
            if (!getSubBatchList()) {
                // getSubBatchList returns false when no error was shown, so this runs only after a
                // successful list load. It positions on the first sub-batch and takes its number.
                tdsPaymentFrom.first();
                sSubBatchNum = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
                // Even the initial load goes through getTransactionDetails, so the filter dialog
                // appears as soon as the screen is populated.
                getTransactionDetails(MSG_TRANS_LIST_SSVS);
            }
        } catch (DataSetException b) {
            SBException.showError(b);
        }
    }


    /**
     * Returns true when an error was reported and false on success. The host reply replaces the
     * FROM rows through setSBData.
     */
    boolean getSubBatchList() {
        boolean bReturnVariable = false; // set to NO error

        // The status message is blanked in the finally block, so it is cleared even when the
        // request throws.
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams sbParams = new SBParams();
            sbParams.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");

            // USER-C and USER-C2 both carry the current user, while PAYMENT-TYPE and EOF are fixed
            // one-character values. Each value goes through SBUtils.formatString with a type flag
            // and a field width.
            sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            sbParams.addParam("PAYMENT-TYPE", SBUtils.formatString("P", isAlphaNumeric, 1));
            sbParams.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            sbParams.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            sbParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            sbParams.addParam("SUB-BATCH-NO", SBUtils.formatString("000", isNumeric, 3));

            // BebSession picks the client for these params, and getData sends the request and
            // returns the reply. Errors come back as sbData.hasError() and getError() rather than
            // as exceptions.
            SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

            if (!sbData.hasError()) {
                try {
                    tdsPaymentFrom.open();
                    // A failure while loading the reply into the dataset is reported and also
                    // counts as an error in the return value.
                    tdsPaymentFrom.setSBData(sbData, true);
                } catch (DataSetException b) {
                    SBException.showError(b);
                    bReturnVariable = true;
                }
            } else {
                SBException.showError(sbData.getError());
                bReturnVariable = true;
            }
        } finally {
            Session.showStatusMsg(" ");
        }

        return bReturnVariable;
    }

    /**
     * Reloads the TO grid only when the selected row's sub-batch differs from the stored one. For
     * example, with "3" stored, a move to another row of sub-batch 3 does nothing, while a move to
     * sub-batch 5 loads it and stores "5".
     */
    void grcFrom_selectionChanged(MatrixSelectionEvent e) {
        try {
            sSubBatchNum = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
            // The comparison trims both values and ignores case, so surrounding spaces cannot
            // force a reload.
            if (!(sStoreSubBatchNo.trim()).equalsIgnoreCase(sSubBatchNum.trim())) {
                getTransactionDetails(MSG_TRANS_LIST_SSVS);
                // The stored number is updated after the call whatever the dialog or host
                // returned, so reselecting the same sub-batch does not reopen the dialog.
                sStoreSubBatchNo = sSubBatchNum;
            }
        } catch (DataSetException b) {
            SBException.showError(b);
        }
    }

    /**
     * Asks the user for a transaction filter, then requests that sub-batch's transactions and
     * loads the reply into both the screen TO dataset and the print TO dataset. It uses
     * sInternalRef and sSubBatchNum, so callers must set both first.
     */
    void getTransactionDetails(String MSG_TRANSACTION_LIST) {

        // Defaults used when the dialog returns anything other than 1 or 4: selection type "A"
        // with empty field and range values.
        String sReturnType = "A";
        String sReturnSelect = "";
        String sReturnRangeFrom = "";
        String sReturnRangeTo = "";

        DlgFilterTrans dlg = new DlgFilterTrans(parentFrame, "Acme Finance Portal", true, "SSVS");
        dlg.show();
        // Only result 1 copies the user's selection type, field and range bounds. getResult is
        // read right after show returns.
        if (dlg.getResult() == 1) {
            sReturnType = dlg.getReturnType();
            sReturnSelect = dlg.getSelectField();
            sReturnRangeFrom = dlg.getRangeFrom();
            sReturnRangeTo = dlg.getRangeTo();
        }

        // Result 4 runs the Back handler, which clears the screen and returns to the owner. The
        // request below is then skipped.
        if (dlg.getResult() == 4) {
            backListerner.actionPerformed(new ActionEvent(btnBack, ActionEvent.ACTION_PERFORMED, "Back"));
            dlg.dispose();
            return;
        }
        dlg.dispose();

        // Insertion is enabled on both TO datasets before setSBData fills them from the reply.
        tdsPaymentTo.setEnableInsert(true);
        tdsPaymentToPrint.setEnableInsert(true);
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams sbParams = new SBParams();
            sbParams.setMessageId(MSG_TRANS_LIST_SSVS);

            sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            sbParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            // Sub-batch 7 is sent as the text "7", passed through formatString as numeric with
            // width 3.
            sbParams.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNum, isNumeric, 3));
            sbParams.addParam("TRANSACTION", SBUtils.formatString("", isNumeric, 5));
            sbParams.addParam("TRANSACTION-SEL", SBUtils.formatString(sReturnType, isAlphaNumeric, 1));
            sbParams.addParam("RANGE-FROM", SBUtils.formatString(sReturnRangeFrom, isAlphaNumeric, 30));
            sbParams.addParam("RANGE-TO", SBUtils.formatString(sReturnRangeTo, isAlphaNumeric, 30));
            sbParams.addParam("FIELD-SELECT", SBUtils.formatString(sReturnSelect, isAlphaNumeric, 8));
            sbParams.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

            // The same reply feeds both datasets, so the print copy starts identical to the screen
            // rows until SSVSSubPrint rewrites its Account No values.
            if (!sbData.hasError()) {
                try {
                    tdsPaymentTo.open();
                    tdsPaymentTo.setSBData(sbData, true);

                    tdsPaymentToPrint.open();
                    tdsPaymentToPrint.setSBData(sbData, true);
                } catch (DataSetException b) {
                    SBException.showError(b);
                }
            } else {
                SBException.showError(sbData.getError());
            }
        } finally {
            // Leaves "End of Data" in the status bar, whereas the other requests here blank it.
            Session.showStatusMsg("End of Data");
        }
    }

    /**
     * Opens SBSearchGrid over the TO grid, using the owner's frame as the dialog parent.
     */
    void btnSearch_actionPerformed(ActionEvent e) {
        JFrame parentFrame = owner.getParentFrame();
        new SBSearchGrid(parentFrame, grcTo).setVisible(true);
    }

    /**
     * Builds one report with a section per FROM row. Each section copies that row into
     * tdsTempFrom, refetches all of its transactions into tdsPaymentToPrint and appends them
     * through SSVSSubPrint. The report is then handed to DcmPrint.
     */
    void btnPrint_actionPerformed(ActionEvent e) {
        try {
            // Row count is taken from the FROM grid once, before the loop, and each index is then
            // used on tdsPaymentFrom.
            int nRows = grcFrom.getRowCount();
            tdsTempFrom.open();

            HtmlPrintParams htmlPrintParams = new HtmlPrintParams();
            htmlPrintParams.setOrientation(0);

            htmlPrintParams.setTITLE("CUSTOMER PAYMENTS PRINT REPORT");

            for (int i = 0; i < nRows; i++) { //loop through each row
                // Emptying the temp dataset each pass keeps it at exactly one row. With three
                // sub-batches, the second pass holds only row 1's copy.
                tdsTempFrom.deleteAllRows();
                DataRow dtrTmp = new DataRow(tdsTempFrom);
                // goToRow moves tdsPaymentFrom's current row, so both copyTo and the following
                // getInt read row i.
                tdsPaymentFrom.goToRow(i);
                tdsPaymentFrom.copyTo(dtrTmp);
                tdsTempFrom.addRow(dtrTmp);
                // Fetches every transaction of this sub-batch with no filter dialog, replacing the
                // print rows left by the screen load or by the previous pass.
                getPrintTransactionDetails(Integer.toString(tdsPaymentFrom.getInt("Sub Batch No")));

                // A break goes before every section except the first, so three sub-batches give
                // two page breaks and no leading blank page.
                if (i > 0) {
                    htmlPrintParams.addPageBreak();
                }

                SSVSSubPrint(htmlPrintParams);
            }

            // The closing text and the DcmPrint call come after the loop, so all sections end up
            // in one document.
            htmlPrintParams.setTEXT("** END OF REPORT **", 1);
            new DcmPrint(htmlPrintParams);
            tdsTempFrom.close();
        } catch (DataSetException e2) {
            SBException.showError(e2);
        }
    }

    /**
     * Loads the print TO dataset with all the transactions of the sub-batch, without the filter
     * dialog.
     */
    void getPrintTransactionDetails(String sSubBatch) {
        // Sends the same fields as getTransactionDetails but with selection type "A" and empty
        // range and field values. Only tdsPaymentToPrint is reloaded, so the TO grid on screen
        // keeps its filtered rows.
        tdsPaymentToPrint.setEnableInsert(true);
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams sbParams = new SBParams();
            sbParams.setMessageId(MSG_TRANS_LIST_SSVS);

            sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            sbParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
            sbParams.addParam("SUB-BATCH", SBUtils.formatString(sSubBatch, isNumeric, 3));
            sbParams.addParam("TRANSACTION", SBUtils.formatString("", isNumeric, 5));
            sbParams.addParam("TRANSACTION-SEL", SBUtils.formatString("A", isAlphaNumeric, 1));
            sbParams.addParam("RANGE-FROM", SBUtils.formatString("", isAlphaNumeric, 30));
            sbParams.addParam("RANGE-TO", SBUtils.formatString("", isAlphaNumeric, 30));
            sbParams.addParam("FIELD-SELECT", SBUtils.formatString("", isAlphaNumeric, 8));
            sbParams.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
            SBData sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

            if (!sbData.hasError()) {
                try {
                    tdsPaymentToPrint.open();
                    // A load failure is shown and leaves whatever rows the print dataset then
                    // holds. btnPrint_actionPerformed continues with the next sub-batch
                    // regardless.
                    tdsPaymentToPrint.setSBData(sbData, true);
                } catch (DataSetException b) {
                    SBException.showError(b);
                }
            } else {
                SBException.showError(sbData.getError());
            }
        } finally {
            Session.showStatusMsg(" ");
        }
    }

    /**
     * Appends one sub-batch section to the report: a header group with the user and batch details,
     * the single FROM row from grcTempFrom and the TO rows from grcToPrint.
     */
    void SSVSSubPrint(HtmlPrintParams htmlPrintParams) {
        try {
            htmlPrintParams.startGroup();
            // User details come from SBUser, and the batch fields are read from the header text
            // fields that populateScreen filled.
            htmlPrintParams.addParam("Customer no :", SBUser.getCustomerID());
            htmlPrintParams.addParam("User ID :", SBUser.getUser());
            htmlPrintParams.addParam("User Name :", SBUser.getUserName());
            htmlPrintParams.newLine();

            htmlPrintParams.addParam("Action Date :", txfActionDate.getText());
            htmlPrintParams.addParam("Batch Description :", txfDescription.getText());
            htmlPrintParams.addParam("Batch No :", txfReference.getText());

            htmlPrintParams.endGroup();
            htmlPrintParams.newLine();

            htmlPrintParams.addBlankLine(1);

            htmlPrintParams.drawLine();
            htmlPrintParams.startGroup();
            htmlPrintParams.addParam("From :", "");
            htmlPrintParams.endGroup();

            htmlPrintParams.addBlankLine(1);
            // Nine column widths are added for the nine column positions printed below.
            GridInfo gridFrom = new GridInfo(grcTempFrom);
            gridFrom.addColWidth(6);
            gridFrom.addColWidth(15);
            gridFrom.addColWidth(14);
            gridFrom.addColWidth(15);
            gridFrom.addColWidth(15);
            gridFrom.addColWidth(15);
            gridFrom.addColWidth(15);
            gridFrom.addColWidth(15);
            gridFrom.addColWidth(3);
            // Positions 0 to 8 of tdsTempFrom's column order run from Branch No to Sub Batch No,
            // leaving out Status Code, Account Type and the maintenance indicator.
            gridFrom.printColumns(new Integer[]
                    {
                    new Integer(0), new Integer(1), new Integer(2), new Integer(3),
                    new Integer(4), new Integer(5), new Integer(6), new Integer(7),
                    new Integer(8)});

            htmlPrintParams.addGRID(gridFrom);

            htmlPrintParams.addBlankLine(1);

            GridInfo gridTo = new GridInfo(grcToPrint);

            int iTotRows = 0;
            String strAccNr = " ";
            String strCDINr = " ";
            // Row count and cursor reset refer to the print grid, which getPrintTransactionDetails
            // has just reloaded for this sub-batch.
            iTotRows = grcToPrint.getRowCount();
            grcToPrint.getDataSet().goToRow(0);
            // Show the CDI No in the Account No column when no account number is set
            for (int i = 0; i < iTotRows; i++) {
                // Both values are read as text through the grid, so a missing number compares as
                // the string "0".
                strAccNr = (grcToPrint.getDataColumn("Account No", i));
                strCDINr = (grcToPrint.getDataColumn("CDI No", i));

                // A row with Account No 0 and CDI No 1234 gets 1234 copied into Account No, which
                // prints under the "Acc No / CDI" caption. Rows with a real account number, or
                // with both values 0, are left unchanged.
                if ("0".equals(strAccNr) && !("0".equals(strCDINr))) {
                    // setDataColumn is given no row index, so the cursor is moved to row i before
                    // the write.
                    grcToPrint.getDataSet().goToRow(i);
                    // The change lands only in tdsPaymentToPrint, which the next pass refetches.
                    // The screen's tdsPaymentTo is unaffected.
                    grcToPrint.setDataColumn("Account No", strCDINr);
                }
            }

            // Ten widths are added here, while the call below prints positions 0 to 8.
            gridTo.addColWidth(5);
            gridTo.addColWidth(11);
            gridTo.addColWidth(14);
            gridTo.addColWidth(15);
            gridTo.addColWidth(15);
            gridTo.addColWidth(15);
            gridTo.addColWidth(15);
            gridTo.addColWidth(6);
            gridTo.addColWidth(15);
            gridTo.addColWidth(13);

            // Positions 0 to 8 of the print TO column order run from Transaction No through
            // Account No, Status and Amount to MTFR No.
            gridTo.printColumns(new Integer[]
                    {
                    new Integer(0), new Integer(1), new Integer(2), new Integer(3),
                    new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(8)
            });

            htmlPrintParams.addGRID(gridTo);
            htmlPrintParams.addBlankLine(1);
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    /**
     * Returns a cell of the given dataset as text, looked up by column name. A row of -1 means the
     * dataset's current row.
     */
    protected String getDataColumn(String columnName, int row, SBTableDataSet dataSetSource) {
        Variant slValue = new Variant();
        try {

            int iCol = dataSetSource.indexOfColumn(columnName);
            // For an unknown column name, an error is shown and the method returns whatever the
            // unassigned Variant renders as, rather than throwing.
            if (iCol == -1) {
                SBException.showError("Column " + columnName + " not found");
            } else {
                if (row == -1)
                    dataSetSource.getVariant(iCol, dataSetSource.getRow(), slValue);
                else
                    dataSetSource.getVariant(iCol, row, slValue);
            }
        } catch (DataSetException b) {
            SBException.showError(b);
        }
        // Dataset errors are shown and likewise fall through to this return with the Variant's
        // current content.
        return slValue.toString();
    }


}
