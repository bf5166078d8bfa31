/*
 * Shows one dated cheque-writing batch that was selected on the owner FTCheque screen, as
 * read-only header fields and two grids. Each time the panel becomes visible, this_componentShown
 * reads the selected batch header row from the owner. It then sends a dated batch header request
 * that fills the company fields and the From grid, followed by a transaction list request that
 * fills the To grid. Both requests are keyed by the batch reference taken from the header row, so
 * that reference must be stored before either request is sent. Print builds a report from the
 * fields and both grids, and Search opens a search dialog over the To grid. Back clears the screen
 * and returns control to the owner with the same reference.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.SortDescriptor;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;

import javax.swing.JFrame;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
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
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * A panel whose whole layout is built in jbInit. Its fields hold the selected batch's reference
 * and sub system, the first sub batch number and five company values read from the host, plus the
 * two grid and data set pairs that the host replies fill. The owner supplies the selected header
 * row and the parent frame, and takes control back when Back is pressed.
 */
public class FTChequeDisplay extends SBPanel
{

	/**
	 * The screen that created this panel, set only in the constructor. this_componentShown reads
	 * the selected header row from it, btnSearch reads the parent frame from it, and btnBack calls
	 * it to switch screens.
	 */
	private FTCheque owner;

    /**
     * The batch reference from the header row's "Reference" column. this_componentShown sets it,
     * both host requests send it as INTERNAL-REF, and Back passes it back to the owner.
     */
    private String  sInternalRef;
    /**
     * The sub batch number of the first From row, stored as text; for example, a getInt result of
     * 7 is stored as "7".
     */
    private String  sSubBatchNum;
    /**
     * Copied from the header row's "Sub System" column each time the panel is shown.
     */
    private String  sSubSystem;

    /**
     * Company header values taken from the first five fields of the dated batch header reply in
     * getSubBatchListDated. this_componentShown copies them to the Company Details fields and the
     * Test/Live field only when that request reports no error.
     */
    private String	strCompanyCode;
    private String	strCompanyName;
    private String	strTaxCode;
    private String	strClassOfEntry;
    private String	strTestLiveInd;

    //--------------------------- Constants
    private static final String SUB_SSVS = "SSVS";
    private static final String SUB_DATED = "DATE";
    private static final String SUB_SDPS = "SDPS";

    /**
     * Message ids for transaction list requests. getTransactionDetails sends whichever id it is
     * given, and this_componentShown passes MSG_TRANS_LIST_DATED.
     */
    private static final String MSG_TRANS_LIST_SSVS = "N TRANSACTION LIST FOR A SUB-BATCH";
    private static final String MSG_TRANS_LIST_DATED = "N TRANSACTION LIST FOR A DATED BATCH";
    private static final String MSG_TRANS_LIST_SDPS = "N TRANSACTION LIST FOR A SDPS BATCH";

    /**
     * Hold the values 0 and 1. The literal second argument given to SBUtils.formatString in the
     * request methods takes these same two values: 0 for user, operator and flag fields, and 1 for
     * reference and number fields.
     */
    final static int isAlphaNumeric = 0;
    final static int isNumeric	    = 1;

    //---------------------------
    SBXYLayout xylThis = new SBXYLayout();
    /**
     * One layout object is set on both grbPaymentDetails and grbCompanyDetails, so the two group
     * boxes share it.
     */
    SBXYLayout xyLayoutGrbDetails = new SBXYLayout();
    SBGroupBox grbPaymentDetails = new SBGroupBox();
    SBGroupBox grbCompanyDetails = new SBGroupBox();
    /**
     * The read-only grid for the transaction ("To") rows. The Search dialog and the To section of
     * the printout both work from this grid.
     */
    SBDisplayGrid grcTo = new SBDisplayGrid();
    /**
     * Filled by getTransactionDetails from the host reply. Inserts are enabled before each load
     * and disabled again after it.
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
    Column colAccountType = new Column();
    /**
     * The grid for the sub batch ("From") rows returned by the dated batch header request. It is
     * placed 60 pixels high with its vertical scroll bar turned off.
     */
    SBDisplayGrid grcFrom = new SBDisplayGrid();
    /**
     * Filled by getSubBatchListDated. this_componentShown reads the sub batch number from its
     * first row through the "Sub Batch No" column name.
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

    public FTChequeDisplay(FTCheque owner)
    {
        // If jbInit throws, the exception is only printed and the owner assignment below is
        // skipped, so owner stays null.
        try
        {
            jbInit();
            // Passing a cheque object so that we can change screen displayed to 
            // chequeStatus if back button is pressed.
            this.owner = owner;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the whole screen: column definitions, the two data sets bound to their grids, two
     * group boxes of read-only fields and four buttons, all placed at fixed pixel positions inside
     * a 784 by 474 layout. It must run before the panel is shown, because this_componentShown
     * loads host data into the data sets configured here.
     */
    public void jbInit() throws Exception
    {
        //Colour used for disabled text.
        java.awt.Color disabledColour = new java.awt.Color(0, 0, 127);

	// This listener makes this_componentShown run each time the panel becomes visible, so the host
	// data is fetched again on every showing, not just once.
	this.addComponentListener(new FTChequeDisplay_this_componentAdapter(this));
        this.setLayout( xylThis );
        // The size fits the lowest components: the buttons start at y 444 with height 20 and end
        // at 464, inside the height of 474.
        xylThis.setWidth(784);
        xylThis.setHeight(474);

        //------------------------------ grcTo : START
        grcTo.setAutoEdit(false);
        grcTo.setAutoInsert(false);
        grcTo.setEditInPlace(false);
        grcTo.setColumnHeaderHeight(20);
        // There are thirteen captions, in the same order as the thirteen columns later given to
        // tdsPaymentTo.
        grcTo.setColumnCaptions(new String[] {"Transaction No", "EFT Seq No", "Account No", "Payee Name", "Status", "Transaction Amount", "Statement Reference", "Branch No", "Branch Name", "CDI No", "Method of Payment", "M", "Account Type"});
        grcTo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        grcTo.setShowPopup(false);
        grcTo.setSelectRow(true);
        grcTo.setRowHeaderVisible(false);

        //Hiding columns with no valuable information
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

        //------------------ Table Data Set : START
        //Ensuring the correct layout of the data
        colToEftSeq.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToEftSeq.setColumnName("EFT No");
        colToEftSeq.setCaption("EFT Seq No");
        colToEftSeq.setWidth(10);
        colToAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
        colToAccountNo.setColumnName("Account No");
        colToAccountNo.setCaption("Account No");
        // The mask pads to thirteen digits; for example, 12345 displays as 0000000012345.
        colToAccountNo.setDisplayMask("0000000000000");
        colToAccountNo.setWidth(15);
        colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToAccountName.setColumnName("Payee Name");
        colToAccountName.setCaption("Payee Name");
        colToAccountName.setWidth(30);
        colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colToAmount.setColumnName("Amount");
        colToAmount.setAlignment(3);
        colToAmount.setCaption("Amount");
        colToAmount.setScale(2);
        // Groups thousands and keeps two decimals to match scale 2; for example, 1234567.5
        // displays as 1,234,567.50.
        colToAmount.setDisplayMask("#,###,###,###,##0.00");
        colToAmount.setWidth(19);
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
        // Pads to six digits; for example, 51001 displays as 051001.
        colToBranchNo.setDisplayMask("000000");
        colToBranchNo.setWidth(6);
        colToBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToBranchName.setColumnName("Branch Name");
        colToBranchName.setCaption("Branch Name");
        colToBranchName.setWidth(20);
        colToTxnNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colToTxnNo.setColumnName("Transaction No");
        // Pads to five digits; for example, 7 displays as 00007.
        colToTxnNo.setDisplayMask("00000");
        colToTxnNo.setCaption("Transaction No");
        colToTxnNo.setWidth(5);
        colToCDINo.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToCDINo.setColumnName("CDI No");
        colToCDINo.setCaption("CDI No");
        colToCDINo.setWidth(15);
        colToMethodOfPayment.setColumnName("Method of Payment");
        colToMethodOfPayment.setCaption("Method of Payment");
        colToMethodOfPayment.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToMethodOfPayment.setWidth(1);
        colToMaintenanceInd.setColumnName("Maintenance Indicator");
        colToMaintenanceInd.setCaption("M");
        colToMaintenanceInd.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToMaintenanceInd.setWidth(1);
        colAccountType.setColumnName("Account Type");
        colAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
        colAccountType.setWidth(1);

        //Connecting the grid contents with the table data set
        tdsPaymentTo.setColumns(new Column[] { colToTxnNo, colToEftSeq, colToAccountNo, colToAccountName, colToStatus, colToAmount, colToStatementRef, colToBranchNo, colToBranchName, colToCDINo, colToMethodOfPayment, colToMaintenanceInd, colAccountType });
        grcTo.setDataSet(tdsPaymentTo);
        tdsPaymentTo.setDisplayErrors(false);
        // The sort key names the column by its column name "Transaction No", not by its caption.
        // Renaming colToTxnNo's column name requires changing this key to match.
        tdsPaymentTo.setSort(new SortDescriptor(new String[] {"Transaction No"}, false, false));
        //------------------ Table Data Set : END

        //------------------------------ grcTo : END

        //------------------------------ grcFrom : START
        grcFrom.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        grcFrom.setAutoEdit(false);
        grcFrom.setAutoInsert(false);
        grcFrom.setColumnHeaderHeight(20);
        grcFrom.setDoubleBuffer(true);
        grcFrom.setShowPopup(false);
        // The adapter forwards selection changes to grcFrom_selectionChanged. Because selectNone
        // turns selection events on before clearing the selection, clearing can also reach that
        // handler.
        grcFrom.addSelectionListener(new FTChequeDisplay_grcFrom_selectionAdapter(this));
        grcFrom.setSelectRow(true);
        grcFrom.setShowVScroll(false);
        grcFrom.setMultiSelect(false);
        grcFrom.setEditInPlace(false);

        //Hiding columns with no valuable information
        colFromAccountType.setHidden(true);
        colFromStatusCode.setHidden(true);
        colFromMaintenanceInd.setHidden(true);
        colFromSubBatchNo.setHidden(true);

        //------------------ Table Data Set : START
        //Ensuring the correct layout of the data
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
        colFromAmount.setDisplayMask("#,###,###,###,##0.00");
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
        colFromSubBatchNo.setColumnName("Sub Batch No");
        colFromSubBatchNo.setCaption("Sub Batch No");
        colFromSubBatchNo.setWidth(20);
        colFromStatusCode.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromStatusCode.setColumnName("Status Code");
        colFromStatusCode.setCaption("Status Code");
        colFromStatusCode.setWidth(2);
        colFromAccountType.setColumnName("Account Type");
        colFromAccountType.setCaption("Account Type");
        colFromAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
        colFromAccountType.setWidth(3);
        // Pads to three digits; for example, 5 displays as 005.
        colFromAccountType.setDisplayMask("000");
        colFromMaintenanceInd.setColumnName("Maintenance Indicator");
        colFromMaintenanceInd.setCaption("M");
        colFromMaintenanceInd.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromMaintenanceInd.setWidth(1);
        colFromMaintenanceInd.setVisible(0);

        //Connecting the grid contents with the table data set
        tdsPaymentFrom.setColumns(new Column[] { colFromBranchNo, colFromBranchName, colFromAccountNo, colFromAccountName, colFromStatus, colFromAmount, colFromStatementRef, colFromDescription, colFromSubBatchNo, colFromStatusCode, colFromAccountType, colFromMaintenanceInd });
        grcFrom.setDataSet(tdsPaymentFrom);
        tdsPaymentFrom.setDisplayErrors(false);
        //------------------ Table Data Set : END
        //------------------------------ grcFrom : END

        grbPaymentDetails.setLayout( xyLayoutGrbDetails );
        grbPaymentDetails.setLabel("Payment Details");
        grbPaymentDetails.add( lblActionDate, new SBXYConstraints( 10, 10, 70, 20 ) );
        grbPaymentDetails.add( txfActionDate, new SBXYConstraints( 85, 10, 70, 20 ) );
        grbPaymentDetails.add( lblDescription, new SBXYConstraints( 160, 10, 70, 20 ) );
        grbPaymentDetails.add( txfDescription, new SBXYConstraints( 235, 10, 200, 20 ) );
        grbPaymentDetails.add( lblReference, new SBXYConstraints( 440, 10, 60, 20 ) );
        grbPaymentDetails.add( txfReference, new SBXYConstraints( 505, 10, 80, 20 ) );
        grbPaymentDetails.add( lblTestLiveInd, new SBXYConstraints( 590, 10, 105, 20 ) );
        grbPaymentDetails.add( txfTestLiveInd, new SBXYConstraints( 700, 10, 40, 20 ) );
        lblDescription.setText("Description");
        lblTestLiveInd.setText("Test/Live Indicator");
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");

        // Setting the grey background when disabled
        txfActionDate.setBackground(java.awt.Color.lightGray);
        txfActionDate.setEnabled(false);
        txfActionDate.setDisabledTextColor(disabledColour);
        txfActionDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        txfReference.setBackground(java.awt.Color.lightGray);
        txfReference.setEnabled(false);
        txfReference.setDisabledTextColor(disabledColour);
        txfReference.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        txfTestLiveInd.setBackground(java.awt.Color.lightGray);
        txfTestLiveInd.setEnabled(false);
        txfTestLiveInd.setDisabledTextColor(disabledColour);
        txfTestLiveInd.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        txfDescription.setBackground(java.awt.Color.lightGray);
        txfDescription.setEnabled(false);
        txfDescription.setDisabledTextColor(disabledColour);
        txfDescription.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        grbCompanyDetails.setLayout( xyLayoutGrbDetails );
        grbCompanyDetails.setLabel("Company Details");
        grbCompanyDetails.add( lblCompanyCode, new SBXYConstraints( 10, 10, 85, 20 ) );
        grbCompanyDetails.add( txfCompanyCode, new SBXYConstraints( 105, 10, 40, 20 ) );
        grbCompanyDetails.add( lblCompanyName, new SBXYConstraints( 155, 10, 90, 20 ) );
        grbCompanyDetails.add( txfCompanyName, new SBXYConstraints( 255, 10, 240, 20 ) );
        grbCompanyDetails.add( lblTaxCode, new SBXYConstraints( 505, 10, 55, 20 ) );
        grbCompanyDetails.add( txfTaxCode, new SBXYConstraints( 570, 10, 30, 20 ) );
        grbCompanyDetails.add( lblClassOfEntry, new SBXYConstraints( 610, 10, 80, 20 ) );
        grbCompanyDetails.add( txfClassOfEntry, new SBXYConstraints( 700, 10, 30, 20 ) );
        lblCompanyCode.setText("Company Code");
        lblCompanyName.setText("Company Name");
        lblTaxCode.setText("Tax Code");
        lblClassOfEntry.setText("Class of Entry");

        txfCompanyCode.setBackground(java.awt.Color.lightGray);
        txfCompanyCode.setEnabled(false);
        txfCompanyCode.setDisabledTextColor(disabledColour);
        txfCompanyCode.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        txfCompanyName.setBackground(java.awt.Color.lightGray);
        txfCompanyName.setEnabled(false);
        txfCompanyName.setDisabledTextColor(disabledColour);
        txfCompanyName.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        txfTaxCode.setBackground(java.awt.Color.lightGray);
        txfTaxCode.setEnabled(false);
        txfTaxCode.setDisabledTextColor(disabledColour);
        txfTaxCode.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        txfClassOfEntry.setBackground(java.awt.Color.lightGray);
        txfClassOfEntry.setEnabled(false);
        txfClassOfEntry.setDisabledTextColor(disabledColour);
        txfClassOfEntry.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));

        // The title and the From and To labels use the same RGB value as the disabled field text.
        lblDisplay.setForeground(new java.awt.Color(0, 0, 127));
        lblDisplay.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
        lblDisplay.setText("Cheque Writing - Display");

        lblTo.setForeground(new java.awt.Color(0, 0, 127));
        lblTo.setText("To");

        lblFrom.setForeground(new java.awt.Color(0, 0, 127));
        lblFrom.setText("From");

        btnBack.setText("Back");
        btnBack.addActionListener(new FTChequeDisplay_btnBack_actionAdapter(this));

        btnHelp.setText("Help");
        btnHelp.addActionListener(new FTChequeDisplay_btnHelp_actionAdapter(this));

        btnPrint.setText("Print");
        btnPrint.addActionListener(new FTChequeDisplay_btnPrint_actionAdapter(this));

        btnSearch.setText("Search");
        btnSearch.addActionListener(new FTChequeDisplay_btnSearch_actionAdapter(this));

        // The components stack from top to bottom: title at y 2, payment box at 24, company box at
        // 84, From label and grid at 147 and 169, To label and grid at 226 and 248. The four
        // buttons share one row at 444, reading right to left as Help, Back, Print, Search.
        this.add( lblDisplay, new SBXYConstraints( 300, 2, 181, 20 ) );
        this.add( grbPaymentDetails, new SBXYConstraints( 4, 24, 780, 62 ) );
        this.add( grbCompanyDetails, new SBXYConstraints( 4, 84, 780, 62 ) );
        this.add( lblFrom, new SBXYConstraints( 10, 147, 37, -1 ) );
        this.add( grcFrom, new SBXYConstraints( 9, 169, 767, 60 ) );
        this.add( lblTo, new SBXYConstraints( 10, 226, 20, -1 ) );
        this.add( grcTo, new SBXYConstraints( 9, 248, 767, 191 ) );
        this.add( btnHelp, new SBXYConstraints( 684, 444, 90, 20 ) );
        this.add( btnBack, new SBXYConstraints( 584, 444, 90, 20 ) );
        this.add( btnPrint, new SBXYConstraints( 484, 444, 90, 20 ) );
        this.add( btnSearch, new SBXYConstraints( 384, 444, 90, 20 ) );
    }

    void btnBack_actionPerformed(ActionEvent ae)
    {
        // When back button is pressed the grids and fields are cleared and the screen returns
        // to the cheque status screen for the current batch. The grids are put in edit-in-place
        // mode while their rows are removed.
        try
        {
            grcFrom.setEditInPlace(true);
            grcTo.setEditInPlace(true);
            tdsPaymentFrom.deleteAllRows();
            grcTo.removeAllRows();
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
        catch (DataSetException de)
        {
            SBException.showError(de);
        }
        // This call sits after the try block, so the screen switches even when clearing throws a
        // DataSetException. sInternalRef still holds the reference of the batch that was just
        // displayed.
        owner.showFTChequeStatus(false, sInternalRef);
    }

    void btnHelp_actionPerformed(ActionEvent ae)
    {
        //-----------------------------------------------------------------------------------------
        // This method will display the help screen for Cheque Writing - Display function within the
        // Funds Transfer module
        //-----------------------------------------------------------------------------------------
        SBHelp.openHelpURL( "Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_cheque_display.html" );
    }

    void this_componentShown(ComponentEvent ce)
    {
        try
        {
            //------------------------------------------------------------------------------------------
            // Associated with component show listener FTChequeDisplay_this_componentAdapter.
            // This method should discover the batchheader for the selected batch and display all 
            // details. Subsequently it should then call the subbatchlist for the dated account.
            //------------------------------------------------------------------------------------------

            int iSubBatch = 0;

            //Enabling inserts on the data sets while they are loaded
            tdsPaymentFrom.setEnableInsert(true);
            // Both load methods turn inserts off once their rows are in, so inserts are turned
            // back on here on every showing, before any request is sent.
            tdsPaymentTo.setEnableInsert(true);

            //Getting batchheader details OF THE SELECTED ROW
            DataRow drBatchHeaderRow = owner.getBatchHeaderSelected();

            // The header row's Action Date is read as an int and shown as plain decimal text, with
            // no padding.
            txfActionDate.setText(Integer.toString(drBatchHeaderRow.getInt("Action Date")));
            // The reference must be stored before getSubBatchList runs, because both host requests
            // send it as INTERNAL-REF.
            this.sInternalRef = drBatchHeaderRow.getString("Reference");
            this.sSubSystem = drBatchHeaderRow.getString("Sub System");
            txfReference.setText(sInternalRef);
            txfDescription.setText(drBatchHeaderRow.getString("Description"));

            //Getting the sub batch information so that the sub batch No can be retrieved to enable 
            //the transactionlist to be retrieved.
            boolean bHostError = getSubBatchList();

            //Setting screen paramaters. If there is a host error then do not perform any of the below
            //statements
            if (!bHostError)
            {
                // Moving to the first row makes getInt read that row. Only the first row's sub
                // batch number is kept, however many From rows arrive.
                tdsPaymentFrom.first();
                this.sSubBatchNum = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));

                //Retrieving the transaction list for the dated batch.
                getTransactionDetails(MSG_TRANS_LIST_DATED);
                // The company values are copied even if the transaction request failed, because
                // getTransactionDetails shows its own errors and returns nothing for the caller to
                // test.
                txfCompanyCode.setText(strCompanyCode);
                txfCompanyName.setText(strCompanyName);
                txfTaxCode.setText(strTaxCode);
                txfClassOfEntry.setText(strClassOfEntry);
                txfTestLiveInd.setText(strTestLiveInd);

                //Unselecting default row selected
                selectNone(grcTo);
                selectNone(grcFrom);
            }
        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
        finally
        {
            // The finally block also runs after an error, so the column width is still set here.
            // The status line is then blanked, replacing the "End of Data" message left by the
            // request methods.
            grcTo.setColumnWidth(3, 260);
            //Clearing the status message.
            Session.showStatusMsg(" ");
        }
    }

    boolean getSubBatchList()
    {
        //-----------------------------------------------------------------------------------------
        // This method will generate the subbatch list for the selected batch using the dated batch
        // request. It returns TRUE if a host or data error occurred.
        //-----------------------------------------------------------------------------------------

        int iSubBatch = 0;

        // Only the dated request is made, and its error flag is returned unchanged to
        // this_componentShown.
        return getSubBatchListDated();
    }

    /**
     * Sends "N BATCH HEADER LIST OF DATED BATCHES" for the current reference and loads the reply
     * into the From data set. Returns true when the host reply carries an error or a
     * DataSetException is thrown while loading, and false otherwise. Any other exception
     * propagates after the finally block sets the status line.
     */
    boolean getSubBatchListDated()
    {
        boolean bHostError = false;

        Session.showStatusMsg(" Processing sub batch request....");
        try
        {
            SBParams par = new SBParams();
            par.setMessageId("N BATCH HEADER LIST OF DATED BATCHES");
            // The user and operator id come from SBUser, and payment type and EOF go as the fixed
            // one-character values "P" and "N".
            par.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            par.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            par.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));
            par.addParam("EOF", SBUtils.formatString("N", 0, 1));
            par.addParam("INTERNAL-REF", SBUtils.formatString(this.sInternalRef, 1, 10));
            // The sub batch number is sent as the fixed text "000" with the numeric-style argument
            // 1, not as a value taken from the screen.
            par.addParam("SUB-BATCH-NO", SBUtils.formatString("000", 1, 3));

            //----------- Send Server Request : START
            SBData data = BebSession.getSBOrbClient(par).getData(par);
            // The client is looked up from the parameter set, and the same parameters are then
            // sent. When the reply reports an error, getError is shown and none of its fields are
            // read.
            if (!data.hasError())
            {
                //------------- Process Data : START
                //The leading fields of the reply hold the header information, in order of
                //occurrence.

                try
                {
                    // Five fields are taken in this order: tax code, test/live indicator, class of
                    // entry, company code, company name. They are read before the data set is
                    // filled from the same reply, so this order must match the reply's leading
                    // fields.
                    strTaxCode = data.nextField();
                    strTestLiveInd = data.nextField();
                    strClassOfEntry = data.nextField();
                    strCompanyCode = data.nextField();
                    strCompanyName = data.nextField();

                    //Parlaying the data read from the host onto the tablematrix.
                    tdsPaymentFrom.open();
                    // The data set is opened before it is filled, and it is filled from the same
                    // reply whose five header fields were just read.
                    tdsPaymentFrom.setSBData(data, true);

                    //Turning off editing features now that all the data has been received
                    grcFrom.setAutoEdit(false);
                    // Editing stays off on the filled grid, and inserts are disabled on the data
                    // set until the next showing turns them on again.
                    grcFrom.setAutoAppend(false);
                    grcFrom.setAutoInsert(false);
                    grcFrom.setEditInPlace(false);
                    //Disables inserts on the underlying data set
                    tdsPaymentFrom.setEnableInsert(false);

                }
                catch (DataSetException e)
                {
                    SBException.showError(e);
                    // Flags the error so that this_componentShown skips the sub batch read, the
                    // transaction request and the company fields.
                    bHostError = true;
                }
                //------------- Process Data : END
            }
            else
            {
                SBException.showError(data.getError());
                bHostError = true;
            }
            //----------- Send Server Request : END
        }
        finally
        {
            // Set on success and on failure alike; this_componentShown blanks it afterwards in its
            // own finally block.
            Session.showStatusMsg("End of Data");
        }
        return bHostError;
    }

    void grcFrom_selectionChanged(MatrixSelectionEvent mse)
    {
        // Selection changes on the From grid need no handling.
    }

    void getTransactionDetails(String strMsgType)
    {
        //-----------------------------------------------------------------------------------------
        // This method will retrieve the transaction list for the selected batch using the given
        // message type and load it into the To grid.
        //-----------------------------------------------------------------------------------------

        Session.showStatusMsg(" Processing transaction request....");
        try
        {
            SBParams par = new SBParams();
            // The message id is the caller's argument, so this one method serves any of the
            // transaction list message types declared above.
            par.setMessageId(strMsgType);
            par.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            par.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            par.addParam("INTERNAL-REF", SBUtils.formatString(this.sInternalRef, 1, 10));
            // EFT-SEQ-NO and TRANSACTION are sent as fixed zero values, formatted with the same
            // second argument 1 as the reference.
            par.addParam("EFT-SEQ-NO", SBUtils.formatString("0", 1, 7));
            par.addParam("TRANSACTION", SBUtils.formatString("0", 1, 5));
            par.addParam("EOF", SBUtils.formatString("N", 0, 1));

            //----------- Send Server Request : START
            SBData data = BebSession.getSBOrbClient(par).getData(par);
            // Unlike getSubBatchListDated, this method keeps no error flag. A host error or a
            // DataSetException is shown to the user, and the method then returns normally.
            if (!data.hasError())
            {
                //------------- Process Data : START
                try
                {
                    //Parlaying the data read from the host onto the tablematrixs.
                    tdsPaymentTo.open();
                    // Opened before filling, in the same order used for the From data set.
                    tdsPaymentTo.setSBData(data, true);

                    //Turning off editing features now that all the data has been received
                    grcTo.setAutoEdit(false);
                    grcTo.setAutoAppend(false);
                    grcTo.setAutoInsert(false);
                    grcTo.setEditInPlace(false);
                    //Disables inserts on the underlying data set.
                    tdsPaymentTo.setEnableInsert(false);

                }
                catch (DataSetException e)
                {
                    SBException.showError(e);
                }
                //------------- Process Data : END
            }
            else
            {
                SBException.showError(data.getError());
            }
            //----------- Send Server Request : END

        }
        finally
        {
            Session.showStatusMsg("End of Data");
        }
    }

    void selectNone(GridControl control)
    {
        //-----------------------------------------------------------------------------------------
        // Resets any records that have been shown as selected upon after the appropriate method is
        // called.
        //-----------------------------------------------------------------------------------------
        WritableMatrixSelection select = control.getSelection();
        // Selection events are enabled before removeAll, so listeners on the selection are told
        // that the rows were cleared. invalidate then marks the grid as needing layout again.
        select.enableSelectionEvents(true);
        select.removeAll();
        control.invalidate();
    }

    void btnSearch_actionPerformed(ActionEvent e)
    {
        //-----------------------------------------------------------------------------------------
        // Method to call up the SBSearch screen
        //-----------------------------------------------------------------------------------------
        JFrame parentFrame = owner.getParentFrame();
        // The dialog is given grcTo, so only the transaction rows are searched. Its parent is the
        // owner's frame, which means owner must be set.
        SBSearchGrid ograSearch = new SBSearchGrid(parentFrame, grcTo);
        ograSearch.setVisible(true);
    }

    void btnPrint_actionPerformed(ActionEvent e)
    {
        //-----------------------------------------------------------------------------------------
        // Method to call up the SBPrint screen to enable the printing of current entered/referenced
        // details of cheque writing details.
        //-----------------------------------------------------------------------------------------

        //Setting up the parameters required for the printout.
        Integer[] iColWidth = new Integer[grcFrom.getModel().getColumnCount()];

        //-----------------  Build DATA : START
        SBPrintParams params = new SBPrintParams();
        params.setOrientation(0);
        params.setCaptionFontStyle(Font.BOLD);
        params.setTITLE("CHEQUE WRITING DETAILS REPORT");
        params.setCaptionDelim(":");

        // Initially add the GENERAL details entered on the initial screen to the params screen.
        params.startGroup();
        // The header group takes its values from the text fields as they currently stand, so the
        // report shows whatever the screen holds when Print is pressed.
        params.addParam("User Id", SBUser.getUser());
        params.addParam("User Name", SBUser.getUserName());
        params.newLine();
        params.addParam("Action Date", txfActionDate.getText());
        params.addParam("Description", txfDescription.getText());
        params.addParam("Reference", txfReference.getText());
        params.addParam("Test/Live Indicator", txfTestLiveInd.getText());
        params.newLine();
        params.addParam("Company Code", txfCompanyCode.getText());
        params.addParam("Company Name", txfCompanyName.getText());
        params.addParam("Tax Code", txfTaxCode.getText());
        params.addParam("Class of Entry", txfClassOfEntry.getText());
        params.endGroup();
        params.newLine();
	params.addBlankLine(1);
        params.drawLine();
        params.addBlankLine(1);
 
        // The 'from' side of the screen.
        params.addParam("From Details","");
        params.addBlankLine(1);
        // Six widths are added, one for each of the six indices passed to printColumns. In the
        // tdsPaymentFrom column array, those indices are Branch No, Branch Name, Account Name,
        // Status, Amount and Description.
        GridInfo giFrom = new GridInfo(grcFrom);
        //Column widths for the printed grid
        giFrom.addColWidth(6);
        giFrom.addColWidth(20);
        giFrom.addColWidth(20);
        giFrom.addColWidth(20);
        giFrom.addColWidth(10);
        giFrom.addColWidth(25);
        // Choose the columns to be shown WRT the information shown on the screen.
        giFrom.printColumns(new Integer[] {new Integer(0), new Integer(1), new Integer(3), new Integer(4), new Integer(5), new Integer(7)});
        params.addGRID(giFrom);
        params.addBlankLine(1);

        // The 'To' side of the screen.
        params.addParam("To Details","");
        params.addBlankLine(1);
        // Five widths match the five indices passed to printColumns. In the tdsPaymentTo column
        // array, those indices are Transaction No, EFT Seq No, Payee Name, Amount and Status, with
        // 5 listed before 4.
        GridInfo giTo = new GridInfo(grcTo);
        //Column widths for the printed grid
        giTo.addColWidth(10);
        giTo.addColWidth(10);
        giTo.addColWidth(32);
        giTo.addColWidth(20);
        giTo.addColWidth(30);
        // Choose the columns to be shown WRT the information shown on the screen.
        giTo.printColumns(new Integer[] {new Integer(0), new Integer(1), new Integer(3), new Integer(5), new Integer(4)});
        params.addGRID(giTo);

        params.addBlankLine(1);
        params.setTEXT("** END OF REPORT **", 1);

        //-----------------  Build DATA : END

        //SBPrintParams should now be prepared properly. pFrame the current information
        printFrame pFrm = new printFrame(params, false);
        // printFrame lays out the prepared params, and its canvases are cast to a PrintCanvas
        // array so they can be handed to pFrame.
        PrintCanvas canvases[] = (PrintCanvas[]) pFrm.getCanvas();

        // pFrame takes its pages as a two-dimensional array, and this report's canvases form its
        // single row.
        PrintCanvas arrPages[][] = new PrintCanvas[1][];
        arrPages[0] = canvases;

        // The preview window is built with this panel as its parent and with the orientation
        // reported by printFrame, then made visible.
        pFrame pgFrame = new pFrame(this, arrPages, pFrm.getOrientation(), false);
        pgFrame.setVisible(true);
    }

}
