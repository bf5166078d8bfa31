/*
 * Runs the NAEDO collection modify screen. It loads the batch header chosen on the owner screen,
 * fetches the contra list into the TO grid and, after a filter dialog, the transaction list into
 * the FROM grid, and lets the user change the action date and the editable transaction columns.
 * Column-change handlers record the index of each edited FROM row in hSet. OK validates and
 * re-sends the header when needed, then sends one modify request per recorded row. The flags
 * bFireTrans and isFromGridBusy keep programmatic loads and row copies from being recorded as
 * edits. initializeScreen sets sInternalRef, which every host request sends, so it runs before the
 * host requests this screen makes.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.objectspace.jgl.HashSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgFilterTrans;
import za.co.quabero.beb.BebSession;
import za.co.quabero.exceptions.MainframeConnectionException;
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
import za.co.quabero.validation.control.VerifyDecimalColumn;
import za.co.quabero.validation.control.VerifyTextColumn;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Screen state lives in fields between initializeScreen and OK or Cancel; the owner supplies the
 * selected header row and the parent frame, and is asked to show its status view again after a
 * successful save or a cancel.
 */
public class FTCollectionsModifyNaedo extends SBPanel
{
	/**
	 * Assigned only after jbInit returns; it supplies the selected header row and the parent frame
	 * for Search, and btnOk and btnCancel hand control back to it.
	 */
	private FTCollections owner;
	
	/**
	 * Batch reference read from the header row in initializeScreen; sent with width 10 as
	 * INTERNAL-REF in the contra list, transaction list, header modify and transaction modify
	 * requests.
	 */
	private String sInternalRef;
	private String sSubSystem;
	/**
	 * Last validation or host error text, written by validateActionDate, validateTransaction and
	 * modifyTransaction; btnOk shows it in a dialog and modifyTransactions writes it into a
	 * failing row's Status column.
	 */
	private String custMessage;
	
	private String sbAccNum;
	private String sbAccName;
	private String sbAccType;
	private String sbBranchNo;
	private String sbReference;
	private String sbDescr;
	private String sbTransAmount;
	private String sbStatusCode;
	
	private String currentDate;
    
    /**
     * Text form of the header's integer Action Date, e.g. 20240110 becomes "20240110"; btnOk
     * compares the field text with it to decide whether the date changed.
     */
    private String initialActionDate;
    private String initialDesc;
   
    private String presentActionDate;
    private String presentDesc;
    
    /**
     * Static and never assigned in this class, so every instance shares the same value of zero.
     */
    private static int CURRENT_ROW = 0;
    
    // booleans
    private boolean bHasComponentShownRun = false;
    /**
     * True only while getTransactionDetails loads the FROM dataset; transactionColChange returns
     * at once while it is set.
     */
    private boolean isFromGridBusy = false;
    private boolean bHeaderChanged = false;
    /**
     * Decides whether btnOk validates the date and sends the header request; it is set by a
     * changed date or a contra Statement Reference edit, and cleared after a successful header
     * send and at the end of initializeScreen.
     */
    private boolean bHeaderContraChanged = false;
    private boolean bStatRefChanged = false;
    private boolean bTransactionsChanged = false;
    
    /**
     * When false, every FROM column handler skips transactionColChange; it is cleared around
     * programmatic loads and row copies and set back to true straight after.
     */
    private boolean bFireTrans = true;
    
    
    static final String MODIFY  = "U";
    
    // constants
    static final int NO_DATA = 1;
    /**
     * Return codes of the send and modify methods: SUCCESSFUL (0) on success, STATUS_ERROR (-1) on
     * failure; btnOk compares against SUCCESSFUL and modifyTransactions against both.
     */
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;
    
    static final int OK = 0;
    static final int CANCEL = -1;
    /**
     * Sub-system code handed to DlgFilterTrans when getTransactionDetails builds the filter
     * dialog.
     */
    private static final String SUB_NAEDO = "NAED";
    
    // Message Names
    private static final String MSG_TRANS_LIST_NAEDO = "N TRANSACTION LIST FOR A NAEDO BATCH";
    /**
     * Message id used both for the header-only request in sendModifyHeaderContra and for each row
     * in modifyTransaction; the two requests carry the same parameter names and differ only in
     * which are filled.
     */
    private static final String MSG_TRANS_MODIFY_NAEDO = "N TRANSACTION MAINTENANCE FOR NAEDO MODIFY";
    
    // fields
    static final int isAlphaNumeric = 0;
    /**
     * isAlphaNumeric and isNumeric are the type selectors passed to SBUtils.formatString with each
     * parameter's width; text values such as ACCOUNT-NAME use isAlphaNumeric and numeric ones such
     * as INTERNAL-REF use isNumeric.
     */
    static final int isNumeric = 1;
    
 
    // Variables for original ActionListener
    private ActionListener originalActionListener;
	/**
	 * Service type and NAEDO code read from the first two fields of the transaction-list reply and
	 * shown read-only in the TO group.
	 */
	private String strServType;
	private String strNaedoCode;
    
	SBXYLayout xylThis = new SBXYLayout();
	SBXYLayout xyLayoutGrbDetails = new SBXYLayout();
	SBXYLayout xyLayoutGrbToAccount = new SBXYLayout();
	SBPanel grbDetails = new SBPanel();
    SBPanel grbToAccount = new SBPanel();
    /**
     * Editable grid over tdsCollectionFrom; transactionColChange records this grid's selected row
     * index, not the dataset's row.
     */
    SBModifyGrid grcFrom = new SBModifyGrid();
    /**
     * Transaction rows from the host list; the column names set in jbInit are the names
     * validateTransaction, modifyTransaction and getTotal read by.
     */
    SBTableDataSet tdsCollectionFrom = new SBTableDataSet();
    Column colFromTxnNo = new Column();
    Column colFromSeqNo = new Column();
    Column colFromAccountNo = new Column();
    Column colFromAccountName = new Column();
    Column colFromStatus = new Column();
    Column colFromAmount = new Column();
    Column colFromTrackigCode = new Column();
    Column colFromStatementRef = new Column();
    Column colFromBranchNo = new Column();
    Column colFromBranchName = new Column();
    /**
     * Contra grid over tdsCollectionTo, loaded by getBatchContraList; every column but Status
     * Description and Statement Reference is set read-only.
     */
    SBModifyGrid grcTo = new SBModifyGrid();
    SBTableDataSet tdsCollectionTo = new SBTableDataSet();
    Column colToBranchNo = new Column();
    Column colToBranchName = new Column();
    Column colToAccountNo = new Column();
    Column colToAccountName = new Column();
    Column colToStatDesc = new Column();
    Column colToAmount = new Column();
    Column colToStatementRef = new Column();
    SBLabel lblModify = new SBLabel();
    SBLabel lblTo = new SBLabel();
    SBLabel lblFrom = new SBLabel();
    SBLabel lblActionDate = new SBLabel();
    SBLabel lblIntRef = new SBLabel();
    SBLabel lblDescription = new SBLabel();
    SBLabel lblNaedoCode = new SBLabel();
    SBLabel lblServType = new SBLabel();
    VerifyTextField txfDescription = new VerifyTextField();
    SBEasyDatePicker txfActionDate = new SBEasyDatePicker();
    /**
     * Display format of the date picker, so its text has the same eight-digit form as
     * initialActionDate and the ACTION-DATE parameter.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
    VerifyTextField txfNaedoCode = new VerifyTextField();
    VerifyTextField txfServType = new VerifyTextField();
    SBFieldControl txfInternalRef = new SBFieldControl();
    /**
     * Row indexes of FROM rows edited since the last load or save, stored as Integer; filled by
     * transactionColChange, drained by modifyTransactions as rows succeed, emptied by clearFields
     * and Cancel.
     */
    HashSet hSet = new HashSet();
    SBButton btnCancel = new SBButton();
    SBButton btnOk = new SBButton();
    SBButton btnHelp = new SBButton();
    SBButton btnSearch = new SBButton();
    /**
     * Help page name, opened under the Funds_Transfer folder with the host file separator.
     */
    String HELP_NAEDOS = "Col_Modify.html";
    /**
     * Also called directly by getTransactionDetails when the filter dialog is cancelled, with a
     * synthetic Cancel event.
     */
    private FTCollectionsModifyNaedo_btnCancel_actionAdapter cancelListerner;

    // constructor
    public FTCollectionsModifyNaedo(FTCollections owner)
    {
        // owner is kept only when jbInit completes; if jbInit throws, the stack trace is printed
        // and owner stays null.
        try
        {
            jbInit();
		    this.owner = owner;
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Builds both grids with their columns and validators, the detail and TO groups, the buttons
     * and listeners, then nests the panels with the title and groups at the top, the FROM and TO
     * grids in the centre and the buttons at the bottom.
     */
    public void jbInit() throws Exception
    {
        setLayout(new BorderLayout());
        setEnabled(true);
        setForeground(new Color(0, 0, 127));
        
        // With auto insert off and the Add Row item removed, the FROM grid has no way to add rows;
        // its rows come only from the host list.
        grcFrom.setAutoInsert(false);
        grcFrom.setColumnHeaderHeight(20);
        grcFrom.setDataSet(tdsCollectionFrom);
        grcFrom.setFont(new java.awt.Font("Helvetica", 0, 12));
        grcFrom.setShowPopup(true);
        grcFrom.setMultiSelect(true);
        grcFrom.setRowHeaderVisible(false);
        grcFrom.setSortOnHeaderClick(false);
        
        grcFrom.removeAddRowMenuItem();
        // Nothing here deletes a debtor on the host (the Delete screen does), so the grid's own
        // Delete Row, which only removes the rows from the grid, is not offered.
        grcFrom.removeDeleteRowMenuItem();
        
        // Read-only; modifyTransaction sends it as TRANS-N with width 7, and the 00000000 mask
        // shows e.g. 42 as 00000042.
        colFromTxnNo.setDataType(Variant.INT);
        colFromTxnNo.setEditable(false);
        colFromTxnNo.setColumnName("Transaction No");
        colFromTxnNo.setCaption("Transaction No");
        colFromTxnNo.setDisplayMask("00000000");
        colFromTxnNo.setWidth(8); 
        colFromTxnNo.setAlignment(3); 
        
        colFromSeqNo.setDataType(Variant.STRING);
        colFromSeqNo.setEditable(false);
        colFromSeqNo.setColumnName("Seq No");
        colFromSeqNo.setCaption("Seq No");
        colFromSeqNo.setWidth(10);
        
        // Stored as a long with a 13-digit mask, e.g. 1234567 shows as 0000001234567; the 13 given
        // to the verifier matches the 13-digit ACCOUNT-NO parameter.
        colFromAccountNo.setDataType(Variant.LONG);
    	colFromAccountNo.setColumnName("Account No");
    	colFromAccountNo.setCaption("Account No");
        colFromAccountNo.setDisplayMask("0000000000000");
    	colFromAccountNo.setWidth(15);
    	// Each verifier is given an adapter that forwards the column's changes to the matching
    	// *_changed method, which records the row in hSet.
    	new VerifyTextColumn(grcFrom, new FTCollectionsModifyNaedo_colFromAccountNo_columnChangeAdapter(this), colFromAccountNo, 0, 13,true);
        
    	colFromAccountName.setDataType(Variant.STRING);
    	colFromAccountName.setEditable(true);
        colFromAccountName.setColumnName("Account Name");
        colFromAccountName.setCaption("Account Name");
        colFromAccountName.setWidth(30);
        new VerifyTextColumn(grcFrom, new FTCollectionsModifyNaedo_colFromAccountName_columnChangeAdapter(this), colFromAccountName, 0, 30,false);

        colFromStatus.setDataType(Variant.STRING);
        colFromStatus.setColumnName("Status");
        colFromStatus.setCaption("Status");
        colFromStatus.setWidth(20); 
        colFromStatus.setEditable(false);
        
        // Amount keeps two decimals; validateTransaction requires it to be above 0.00 and
        // modifyTransaction sends it as whole cents, so 12.5 goes out as 1250.
        colFromAmount.setDataType(Variant.BIGDECIMAL);     
        colFromAmount.setColumnName("Amount");
        colFromAmount.setCaption("Amount");
        colFromAmount.setScale(2);
        colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
        colFromAmount.setWidth(20);
        colFromAmount.setEditable(true);
        new VerifyDecimalColumn(grcFrom, new FTCollectionsModifyNaedo_colFromAmount_columnChangeAdapter(this), colFromAmount, isNumeric,13,0,2);
        
        
        // Tracking Code is an integer of at most two digits; a value of 0 fails
        // validateTransaction, and it is sent as the two-digit TRACKING-CODE.
        colFromTrackigCode.setColumnName("Tracking Code");
        colFromTrackigCode.setCaption("Tracking Code");
        colFromTrackigCode.setDataType(Variant.INT);
        colFromTrackigCode.setWidth(2);
        colFromTrackigCode.setEditable(true);
        new VerifyTextColumn(grcFrom, new FTCollectionsModifyNaedo_colFromTrackigCode_columnChangeAdapter(this), colFromTrackigCode, 0, 2,true);
        
        
        // The verifier is given 30 while the display width is 20; the value is sent in the
        // 30-character STATEMENT-REF-X field, and an empty value fails validateTransaction.
        colFromStatementRef.setDataType(Variant.STRING);
        colFromStatementRef.setColumnName("Statement Reference");
        colFromStatementRef.setCaption("Statement Reference");
        colFromStatementRef.setWidth(20);
        new VerifyTextColumn(grcFrom, new FTCollectionsModifyNaedo_colFromStatementRef_columnChangeAdapter(this), colFromStatementRef, 0, 30,false);
        
        // The 000000 mask shows e.g. 51 as 000051; 0 fails validateTransaction and the value is
        // sent as the six-digit BRANCH-C.
        colFromBranchNo.setDataType(Variant.INT);
        colFromBranchNo.setColumnName("Branch No");
        colFromBranchNo.setCaption("Branch No");
        colFromBranchNo.setDisplayMask("000000");
        colFromBranchNo.setWidth(6);
        new VerifyTextColumn(grcFrom, new FTCollectionsModifyNaedo_colFromBranchNo_columnChangeAdapter(this), colFromBranchNo, 0, 6,true);
        
        // Read-only and given no verifier, so no change adapter is attached to this column.
        colFromBranchName.setDataType(Variant.STRING);
        colFromBranchName.setEditable(false);
        colFromBranchName.setColumnName("Branch Name");
        colFromBranchName.setCaption("Branch Name");
        colFromBranchName.setWidth(20);
        
        // The order of this array is the FROM dataset's column order and so the order the grid
        // shows.
        tdsCollectionFrom.setColumns(new Column[]{colFromTxnNo, colFromSeqNo, colFromAccountNo, colFromAccountName, colFromStatus, colFromAmount, colFromTrackigCode, colFromStatementRef, colFromBranchNo, colFromBranchName});

        // The TO grid is built like the FROM grid but keeps its default popup and sorting.
        grcTo.setFont(new java.awt.Font("Helvetica", 0, 12));
        grcTo.setAutoInsert(false);
        grcTo.setColumnHeaderHeight(20);
        grcTo.setDataSet(tdsCollectionTo);
        
        // The contra columns below mirror the FROM columns but are display-only, except Status
        // Description and Statement Reference.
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
        
        colToAccountNo.setDataType(Variant.LONG);
        colToAccountNo.setColumnName("Account No");
        colToAccountNo.setCaption("Account No");
        colToAccountNo.setDisplayMask("0000000000000");
        colToAccountNo.setEditable(false);
        colToAccountNo.setWidth(15);
        
        colToAccountName.setDataType(Variant.STRING);
        colToAccountName.setEditable(false);
        colToAccountName.setColumnName("Account Name");
        colToAccountName.setCaption("Account Name");
        colToAccountName.setWidth(30);
        
        colToStatDesc.setDataType(Variant.STRING);
        colToStatDesc.setCaption("Status Description");
        colToStatDesc.setColumnName("Status Description");
        colToStatDesc.setWidth(30);
        
        colToAmount.setDataType(Variant.BIGDECIMAL);     
        colToAmount.setColumnName("Amount");
        colToAmount.setCaption("Amount");
        colToAmount.setScale(2);
        colToAmount.setDisplayMask("#,###,###,###,##0.00#");
        colToAmount.setEditable(false);
        colToAmount.setWidth(20);
        
        colToStatementRef.setDataType(Variant.STRING);
        colToStatementRef.setColumnName("Statement Reference");
        colToStatementRef.setCaption("Statement Reference");
        colToStatementRef.setWidth(20);
        // Statement Reference is the only TO column with a listener; any change to it marks the
        // header for resending.
        colToStatementRef.addColumnChangeListener(new FTCollectionsModifyNaedo_colToStatementRef_columnChangeAdapter(this));
        tdsCollectionTo.setColumns(new Column[]{colToBranchNo, colToBranchName, colToAccountNo, colToAccountName, colToStatDesc, colToAmount, colToStatementRef});

        // The detail group holds the action date picker, the read-only description and the
        // read-only reference.
        grbDetails.setLayout(xyLayoutGrbDetails);
		grbDetails.add(lblActionDate, new SBXYConstraints(5,5,65,20));
		grbDetails.add(txfActionDate, new SBXYConstraints(75,5,75,20));
		grbDetails.add(lblDescription, new SBXYConstraints(5,31,65,20));
		grbDetails.add(txfDescription, new SBXYConstraints(75,31,224,20));
		grbDetails.add(txfInternalRef, new SBXYConstraints(75,57,93,20));
        grbDetails.add(lblIntRef, new SBXYConstraints(5,57,-1,-1));
        
        // The TO group shows the service type and NAEDO code taken from the transaction-list
        // reply.
        grbToAccount.setLayout(xyLayoutGrbToAccount);
 		grbToAccount.add(lblServType, new SBXYConstraints(-1,5,122,-1));
 		grbToAccount.add(txfServType, new SBXYConstraints(90,5,130,20));
 		grbToAccount.add(txfNaedoCode, new SBXYConstraints(90,31,130,20));
 		grbToAccount.add(lblNaedoCode, new SBXYConstraints(-1,31,122,-1));

 		lblDescription.setText("Description");
        lblActionDate.setText("Action Date");
        lblNaedoCode.setText("NAEDO Code");
        lblServType.setText("Service Type");
        
        // Both TO fields are grey and read-only; only getTransactionDetails' reply fills them,
        // through initializeScreen.
        txfServType.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    	txfServType.setBackground(Color.lightGray);
    	txfServType.setEditable(false);

    	txfNaedoCode.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
    	txfNaedoCode.setBackground(Color.lightGray);
    	txfNaedoCode.setEditable(false);
        
        lblModify.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
        lblModify.setText("Collections  - NAEDO Modify");
        lblTo.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        lblTo.setText("TO");
        lblFrom.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        lblFrom.setText("FROM");
        btnOk.setText("OK");
        btnCancel.setText("Cancel");
        btnHelp.setText("Help");
        btnSearch.setText("Search");
        // The reference field is read-only; btnOk and btnCancel read it back to tell the owner
        // which batch was handled.
        txfInternalRef.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfInternalRef.setEditable(false);

        lblIntRef.setText("Reference");
        // Each button forwards to its *_actionPerformed method through an adapter.
        btnSearch.addActionListener(new FTCollectionsModifyNaedo_btnSearch_actionAdapter(this));
        btnOk.addActionListener(new FTCollectionsModifyNaedo_btnOk_actionAdapter(this));

        // the cancel listener is kept in a field so it can also be called directly
      	cancelListerner = new FTCollectionsModifyNaedo_btnCancel_actionAdapter(this);
        btnCancel.addActionListener(cancelListerner);

        btnHelp.addActionListener(new FTCollectionsModifyNaedo_btnHelp_actionAdapter(this));
        
        // The description is shown only; txfDescription is read-only and its text is never sent.
        txfDescription.setMaxLength(30);
    	txfDescription.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
       	txfDescription.setEditable(false);
       	
	    // Only the action date is editable in the detail group, shown in yyyyMMdd form.
	    txfActionDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfActionDate.setEditable(true);
        txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);


	    // A separate formatter with the same pattern parses the system date for the picker range.
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    	Calendar calendar;

    	try
    	{
    		// The system date is expected as yyyyMMdd text; if it cannot be parsed, the picker
    		// range below is not set.
    		Date objDate = sdf.parse(SBSystemDateTime.getSystemsDate().toString());
    		calendar = Calendar.getInstance();
    		calendar.setTime(objDate);

    		// The picker range runs from three days after the system date up to two months ahead,
    		// e.g. a system date of 20240110 allows 20240113 to 20240310.
    		calendar.add(Calendar.DATE,3);
    		txfActionDate.setMinDate(calendar.getTime());
    		calendar.setTime(objDate);
    		calendar.add(Calendar.MONTH,2);
    		txfActionDate.setMaxDate(calendar.getTime());
    	}
    	catch(Exception e)
    	{
    		SBException.showError("Invalid System Date");
    	}	    

        // The mouse adapter only shows or clears a status hint; the document listener runs on
        // every insert, removal or change, including the setText calls in initializeScreen and
        // clearFields.
        txfActionDate.addMouseListener(new FTCollectionsModifyNaedo_txfActionDate_mouseAdapter(this));
        txfActionDate.getDocument().addDocumentListener(new FTCollectionsModifyNaedo_txfActionDate_textAdapter(this));

        // pnlMain stacks the title above the detail panel and is placed at the top of this screen.
        JPanel pnlMain = new JPanel(new BorderLayout());
        JPanel pnlTitle = new JPanel();
        pnlTitle.add(lblModify);
        pnlMain.add(pnlTitle,BorderLayout.NORTH);

        JPanel pnlNorth = new JPanel();
        pnlNorth.setLayout(new SBXYLayout());
        // A Swing component has one parent, so adding grcFrom to pnlCenter below moves it out of
        // pnlNorth and the grid ends up in the centre panel.
        pnlNorth.add (grbDetails, new SBXYConstraints(0,25,350,90));
        pnlNorth.add (grbToAccount, new SBXYConstraints(400, 25, 290, 84));
        pnlNorth.add (grcFrom,new SBXYConstraints(10,155,764,200));

        // pnlCenter stacks vertically the FROM label, the FROM grid, the TO label and the TO grid.
        JPanel pnlCenter = new JPanel();
        pnlCenter.setLayout(new BoxLayout(pnlCenter,BoxLayout.Y_AXIS));
        pnlMain.add(pnlNorth,BorderLayout.CENTER);

        JPanel pnlFromLabel = new JPanel();
        pnlFromLabel.setLayout(new BoxLayout(pnlFromLabel,BoxLayout.LINE_AXIS));
        pnlFromLabel.setBorder(BorderFactory.createEmptyBorder(10,0,0,10));
        pnlFromLabel.add(lblFrom);
        pnlFromLabel.add(Box.createHorizontalGlue());
        pnlCenter.add(pnlFromLabel);
        pnlCenter.add(grcFrom);
        grcFrom.setBackground(Color.white);

        JPanel pnlToLabel = new JPanel();
        pnlMain.setBackground(Color.white);
        pnlToLabel.setLayout(new BoxLayout(pnlToLabel,BoxLayout.LINE_AXIS));
        pnlToLabel.setBorder(BorderFactory.createEmptyBorder(10,0,0,10));
        pnlToLabel.add(lblTo);
        pnlToLabel.add(Box.createHorizontalGlue());
        pnlCenter.add(pnlToLabel);
        pnlCenter.add(grcTo);
        grcTo.setBackground(Color.white);

        // Leading glue pushes the four buttons to the right edge with 10-pixel gaps between them.
        JPanel pnlSouth = new JPanel();
        pnlSouth.setLayout(new BoxLayout(pnlSouth,BoxLayout.LINE_AXIS));
        pnlSouth.setBorder(BorderFactory.createEmptyBorder(5,10,10,2));
        pnlSouth.add(Box.createHorizontalGlue());
        pnlSouth.add(btnSearch);
        pnlSouth.add(Box.createRigidArea(new Dimension(10,0)));
        pnlSouth.add(btnOk);
        pnlSouth.add(Box.createRigidArea(new Dimension(10,0)));
        pnlSouth.add(btnCancel);
        pnlSouth.add(Box.createRigidArea(new Dimension(10,0)));
        pnlSouth.add(btnHelp);

        // The grids fill the centre, the title and detail groups sit at the top and the buttons at
        // the bottom.
        add(pnlCenter,BorderLayout.CENTER);
        add(pnlMain,BorderLayout.NORTH);
        add(pnlSouth,BorderLayout.PAGE_END);
        // This runs last so that every panel built above is already in the tree and gets
        // recoloured.
        setAllComponentsToWhiteBg(this);
    }

    
    /**
     * Walks the whole component tree depth first and paints panels, group boxes, radio buttons and
     * check boxes white; every other component keeps its colour.
     */
    private void setAllComponentsToWhiteBg(Container container) 
    {    
		for (Component component : container.getComponents()) {

		    // Recursion runs before the type check so nested panels are reached even when their
		    // container is not itself recoloured.
		    if (component instanceof Container) setAllComponentsToWhiteBg((Container) component);
		
		    if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) 
		    {
		    	component.setBackground(Color.WHITE);

		    }
		}
}
    
    /**
     * Runs in a fixed order: decide whether the header changed, commit pending grid edits,
     * validate and send the header when flagged, then send the recorded rows; a full success
     * clears the screen and hands back to the owner.
     */
    void btnOk_actionPerformed(ActionEvent e)
    {
    	// Starts as SUCCESSFUL so that, with no header change pending, control goes straight to
    	// the row sends.
    	int result = 0;
    	// Read before clearFields empties the field, so the owner still gets the reference on
    	// success.
    	String strInternal = txfInternalRef.getText().trim();
    	// Comparing the field text with the date loaded in initializeScreen decides whether the
    	// header must be sent at all.
    	if(txfActionDate.getText().equals(initialActionDate))
		{
			bHeaderChanged = false;
		}
		else
		{
			// An unchanged date leaves bHeaderContraChanged as it was, so a contra Statement
			// Reference edit still causes a header send.
			bHeaderChanged = true;
			bHeaderContraChanged = true;
		}
    	try
    	{
    		// Pending grid edits are committed first so their column-change events mark rows in
    		// hSet before modifyTransactions runs.
    		grcTo.endEdit();
    		grcFrom.endEdit();
    	}
    	catch(Exception exx)
    	{
    		// A failed commit is shown but does not stop the save.
    		SBException.showError(exx);
    	}
    	try
    	{
	    	// Both validators return true on error, so the negation here means the header date is
	    	// valid.
	    	if(bHeaderContraChanged)
	    	{
	    		if(!validateHeaderContra())//valid
	    		{
		    		// On a failed send bHeaderContraChanged stays set, so the next OK tries the
		    		// header again.
		    		result = modifyHeaderContra();
		    		if(result == SUCCESSFUL)
		    			bHeaderContraChanged = false;
	    		}
	    		else
	    		{
	    			// custMessage here comes from validateActionDate; result STATUS_ERROR skips
	    			// the row sends.
	    			result = STATUS_ERROR;
	    			MessageBox.error(this,custMessage);
	    		}
	    	}
	    	// Transactions are sent only when the header step succeeded or was not needed; a
	    	// failed header leaves every marked row unsent.
	    	if(result == SUCCESSFUL)
	    	{
				// With hSet empty this returns SUCCESSFUL without any request, so a date-only
				// change still reaches the success branch; any non-zero result shows no summary
				// because each failure was reported as it happened.
				if(modifyTransactions() == 0)
				{
					MessageBox.information(this,"Batch modified successfully");
					try
		    		{
		    			// The grids and fields are cleared only after a fully successful save; on
		    			// any failure the screen keeps its data so the user can correct and retry.
		    			tdsCollectionFrom.deleteAllRows();
		    			tdsCollectionTo.deleteAllRows();
						grcTo.reset();
						grcFrom.reset();
						clearFields();
						// true tells the owner the save succeeded; btnCancel passes false.
						owner.showFTCollectionsStatus(true,strInternal);
		    		}
		    		catch(DataSetException ex)
		    		{
		    			SBException.showError(ex);
		    		}
				}
	    	}
    	}
    	finally{}
    }
    
    /**
     * Resets the header fields and forgets all recorded rows; the grids are emptied by the caller.
     */
    void clearFields()
    {
    	// Each setText here fires the date field's document listener, which sets bHeaderChanged.
    	txfActionDate.setText("");
    	txfInternalRef.setText("");
    	txfNaedoCode.setText("");
    	txfServType.setText("");
		txfDescription.setText(""); 
    	bHasComponentShownRun = false;
    	hSet.clear();
    }
    
    /**
     * Returns SUCCESSFUL with no host call when the flag is clear, otherwise the result of
     * sendModifyHeaderContra.
     */
    int modifyHeaderContra()
    {
    	int result = SUCCESSFUL;
    	if(bHeaderContraChanged)
    	{
			result = sendModifyHeaderContra();
    	}
   		return result;
    }
    
    /**
     * Sends the modify request with only user, reference and action date filled and every per-row
     * field blank. Returns STATUS_ERROR on a reply error, which is shown, or when the reply's
     * first field is not empty, which shows no message; the status line is cleared either way.
     */
    int sendModifyHeaderContra()
    {
    	int result = SUCCESSFUL;
    	String strActionDate = txfActionDate.getText();
    	SBParams inParams = new SBParams();
    	SBData sbdata;
		inParams.setMessageId(MSG_TRANS_MODIFY_NAEDO);

  		// The signed-on user goes in every request as a five-character USER-C.
  		inParams.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),isAlphaNumeric,5));

  		inParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,isNumeric,10));
  		// Per-row fields go out empty but at their fixed widths, so this request has the same
  		// parameter set as a row request.
  		inParams.addParam("TRANS-N", SBUtils.formatString("",isNumeric,7));
  		inParams.addParam("ACTION-DATE", SBUtils.formatString(strActionDate,isNumeric,8));
  		inParams.addParam("ACCOUNT-NO", SBUtils.formatString("",isNumeric,13));
  		inParams.addParam("ACCOUNT-NAME", SBUtils.formatString("",isAlphaNumeric,30));
  		inParams.addParam("BRANCH-C", SBUtils.formatString("",isNumeric,6));
  		inParams.addParam("STATEMENT-REF-X", SBUtils.formatString("",isAlphaNumeric,30));
  		inParams.addParam("TRANS-A", SBUtils.formatString("",isNumeric,15));
  		inParams.addParam("TRACKING-CODE", SBUtils.formatString("",isNumeric,2));
  		// The reply carries either an error, shown below, or fields read in order with nextField.
  		sbdata = BebSession.getSBOrbClient(inParams).getData(inParams);
  		if (sbdata.hasError())
		{
			SBException.showError(sbdata.getError());
			result = STATUS_ERROR;
		}
  		else
  		{
  			String inref =  sbdata.nextField();
  			
  			// The first returned field is empty on success; any other text is taken as a host-side
  			// rejection of the header change.
  			if(inref.equals(""))
  			{
				result = SUCCESSFUL;
  			}
  			else
  			{
  				result = STATUS_ERROR;  			}
  		}
  		Session.showStatusMsg("");
    	return result;
	}
    
    /**
     * Sends every recorded FROM row, returning SUCCESSFUL only if each one passed
     * validateTransaction and the host accepted it, otherwise STATUS_ERROR. A DataSetException is
     * shown and ends the loop, with the result as it stood.
     */
    int modifyTransactions()
    {
    	int result = SUCCESSFUL;
    	int i = 0;
    	Object obj = null;
    	try
	    {
			// Each pass takes one recorded index, positions the dataset on it, copies the row,
			// validates the copy, and either writes the error into Status or sends the row.
			Enumeration e = hSet.elements();
		    while (e.hasMoreElements())
		    {
		    	obj = e.nextElement();
		    	// hSet holds grid row indexes as Integer; each is unboxed and made the current row
		    	// so the later per-column reads in modifyTransaction act on that same row.
		    	int j = ((Integer)obj).intValue();
		    	setSelectionOnTxnGrid(j);
		    	// The DataRow gets the FROM dataset's column layout; getDataRow fills it with the
		    	// values of row j.
		    	DataRow row = new DataRow(tdsCollectionFrom);
		    	// bFireTrans is cleared around the row copy so the column-change handlers do not
		    	// re-add this row to hSet while it is being read.
		    	bFireTrans = false;
		    	tdsCollectionFrom.getDataRow(j,row);
		    	bFireTrans = true;
		    	if(validateTransaction(row))
		    	{
		    		// A failing row does not stop the loop; every remaining marked row is still
		    		// validated and sent, and the overall result stays STATUS_ERROR.
		    		result = STATUS_ERROR;
		    		// The validation message is written into the Status column of the current row,
		    		// which setSelectionOnTxnGrid has just moved to.
		    		tdsCollectionFrom.setString("Status",custMessage);
		    	}
		    	else
		    	{
		    		row.getInt("Transaction No");
		    		// modifyTransaction reads the dataset's current row, which
		    		// setSelectionOnTxnGrid has just set to j.
		    		int txnRet = modifyTransaction(MSG_TRANS_MODIFY_NAEDO,row,MODIFY,"Y","N");
		    		if(txnRet == SUCCESSFUL)
		    		{
		    			// Only rows the host accepted leave hSet; failed or invalid rows stay
		    			// marked so a second OK resends them.
		    			hSet.remove(obj);
		    		}
		    		else if(txnRet == STATUS_ERROR)
		    		{
		    			result = STATUS_ERROR;
		    		}
		    	}
		    }
	    }
		catch(DataSetException x)
		{
		    SBException.showError(x);
		}
		// bTransactionsChanged is reset even when some rows failed; hSet, not this flag, records
		// what is still pending.
		bTransactionsChanged = false;
		return result;
    }
    
    /**
     * Moves the FROM dataset's current row to index i; a DataSetException is caught with no
     * message.
     */
    void setSelectionOnTxnGrid(int i)
    {
    	try
    	{
			tdsCollectionFrom.goToRow(i);
    	}
    	catch(DataSetException ex)
    	{}
    }
    
    /**
     * Returns true when the row fails a check; the first failure's text goes to custMessage and is
     * passed to grcFrom.setDataColumn for the Status column, and modifyTransactions writes it to
     * Status again.
     */
    boolean validateTransaction(DataRow row)
    {
    	boolean bError = false;
    	BigDecimal comp = new BigDecimal("0");
    	try
		{
    		// All values are read from the copied row, not from the dataset's current row.
    		long accNumX = row.getLong("Account No");
    		
    		String accName = row.getString("Account Name");
    		String stransA = row.getBigDecimal("Amount").toString();
    		
    		
    		String statRef = row.getString("Statement Reference");
    		int trackCode = row.getInt("Tracking Code");
    		
    		// compareTo gives 1 only when the amount is above zero: 0.00 gives 0 and -5.00 gives
    		// -1, both rejected.
    		int transA = row.getBigDecimal("Amount").compareTo(comp);
    		int branchC = row.getInt("Branch No");
    		
    		
    		// The fields are checked in a fixed order, and only the first missing or invalid field
    		// sets custMessage and the Status text.
    		if(accNumX == 0)
    		{
    			bError = true;
    			custMessage = "The account number is required";
    			grcFrom.setDataColumn("Status", custMessage);
    		}	
	    	else if(transA != 1 )
			{
				bError = true;
				custMessage = "The amount must be greater than 0.00";
				grcFrom.setDataColumn("Status", custMessage);
			}

			else if(branchC == 0)
			{
				bError = true;
				custMessage = "Branch number is required";
				grcFrom.setDataColumn("Status", custMessage);
    		}
    		else if("".equals(statRef))
    		{
				bError = true;
				custMessage = "Statement Reference is required";
				grcFrom.setDataColumn("Status", custMessage);
			}
    		else if(trackCode == 0)
    		{
				bError = true;
				custMessage = "Tracking Code is required";
				grcFrom.setDataColumn("Status", custMessage);
    		}
    		else if(Validation.isEmpty(accName) == 8)
    		{
    			bError = true;
    			custMessage = "Account name is required";
    			grcFrom.setDataColumn("Status", custMessage);
    		}
    	}
    	catch(DataSetException e)
    	{
    		// A read failure is shown and the method returns whatever bError held, which is false
    		// when it happened before any check.
    		SBException.showError(e);
    	}
    	return bError;
    }
    
    /**
     * Builds and sends one modify request from the FROM dataset's current row, with the
     * transaction number, account, branch, statement reference, amount and tracking code filled
     * and the action date empty. Returns STATUS_ERROR only when the reply has an error; that text
     * is kept in custMessage and shown.
     */
    int modifyTransaction(String criteria,DataRow row, String actioncode, String forcekey, String optional)
    {
    	// Result stays SUCCESSFUL when a DataSetException is caught, so a local read failure is
    	// reported only through the error dialog.
    	int result = 0;
    	try
    	{
    		// The values are read from the dataset's current row, not from the row argument, so
    		// the caller must position tdsCollectionFrom on the row first.
    		String accNumX = Long.toString(tdsCollectionFrom.getLong("Account No"));

    		// The account name is upper-cased before sending, e.g. "j smith" goes out as "J
    		// SMITH".
    		String accName = tdsCollectionFrom.getString("Account Name").toUpperCase();
    		String statRef = tdsCollectionFrom.getString("Statement Reference");
    		String trackCode = Integer.toString(tdsCollectionFrom.getInt("Tracking Code"));
    		String branchC = Integer.toString(tdsCollectionFrom.getInt("Branch No"));
    		// The Transaction No value goes out as TRANS-N.
    		String actDay = Integer.toString(tdsCollectionFrom.getInt("Transaction No"));
    		String stransA = tdsCollectionFrom.getBigDecimal("Amount").toString();
    		Double storeDoubl;
    		// The BigDecimal passes through a Double so SBUtils.displayDecimalMask can format it
    		// with the mask below.
    		storeDoubl = new Double(stransA);
    		
    		String formatss = "############0.00";
    		// The amount is formatted to two decimals and the point removed, so the host gets
    		// whole cents, e.g. 1234.5 becomes "1234.50" and then "123450", padded to 15 digits.
    		String x=SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(storeDoubl, formatss));
    		// Message id comes from criteria; modifyTransactions passes MSG_TRANS_MODIFY_NAEDO.
    		SBParams inParams = new SBParams();
		    SBData sbdata;
			inParams.setMessageId(criteria);
			inParams.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),isAlphaNumeric,5));
			inParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,isNumeric,10));
			inParams.addParam("TRANS-N", SBUtils.formatString(actDay,isNumeric,7));
			// An empty action date goes with a transaction-level change; sendModifyHeaderContra
			// does the opposite, filling only the date and leaving the transaction fields empty.
			inParams.addParam("ACTION-DATE", SBUtils.formatString("",isNumeric,8));
			inParams.addParam("ACCOUNT-NO",SBUtils.formatString(accNumX,isNumeric,13));
			inParams.addParam("ACCOUNT-NAME", SBUtils.formatString(accName,isAlphaNumeric,30));
			inParams.addParam("BRANCH-C", SBUtils.formatString(branchC,isNumeric,6));
			inParams.addParam("STATEMENT-REF-X", SBUtils.formatString(statRef,isAlphaNumeric,30));
			inParams.addParam("TRANS-A", SBUtils.formatString(x,isNumeric,15));
			inParams.addParam("TRACKING-CODE", SBUtils.formatString(trackCode,isNumeric,2));
				
			// One host round trip per row; rows are sent in hSet's enumeration order.
			sbdata = BebSession.getSBOrbClient(inParams).getData(inParams);
			if (sbdata.hasError())
			{
				custMessage = sbdata.getError();			
				// The "@MF GEN" prefix is stripped so custMessage holds only the host's error
				// text.
				if (custMessage.startsWith("@MF GEN"))
					custMessage = custMessage.substring("@MF GEN".length());
				SBException.showError(custMessage);
				result = STATUS_ERROR;
			}
    	}
    	catch(DataSetException e)
    	{
    		SBException.showError(e);
    	}
    	// SUCCESSFUL is also returned after a caught DataSetException, because only the reply
    	// error branch changes result.
    	return result;
    }

    /**
     * Drops the recorded rows and hands back to the owner with false; the fields and grids keep
     * their contents.
     */
    void btnCancel_actionPerformed(ActionEvent e)
    {
		String strInternal = txfInternalRef.getText().trim();
		hSet.clear();
    	owner.showFTCollectionsStatus(false,strInternal);
    }
    
    /**
     * Opens the help page for this screen under the Funds_Transfer folder.
     */
    void btnHelp_actionPerformed(ActionEvent e)
    {
    	SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + HELP_NAEDOS);
    }
    
    public void initializeScreen()
    {
    	// The header row from the owner supplies date, reference and description; the lists are
    	// fetched only after sInternalRef is set, because both requests send it.
    	bHasComponentShownRun = true;
    	try
    	{
    		int selRow = 0;
    		// The owner's selected header row must have Action Date, Reference, Sub System and
    		// Description columns; a missing one throws DataSetException, caught below.
    		DataRow row = owner.getBatchHeaderSelected();
    		// Action Date is an integer such as 20240110; its text form is both shown and kept for
    		// btnOk's comparison.
    		initialActionDate = Integer.toString(row.getInt("Action Date"));
    		txfActionDate.setText(initialActionDate);
    		
    		sInternalRef = row.getString("Reference");
    		sSubSystem = row.getString("Sub System");
    		txfInternalRef.setText(sInternalRef);
    		
    		initialDesc = row.getString("Description");
    		txfDescription.setText(initialDesc);
    		
    		// getBatchContraList returns true on error, so false here means the contra rows
    		// loaded.
    		boolean batcherror = getBatchContraList();
    		// The transaction list is requested only when the contra list loaded without error.
    		if(batcherror == false)
    		{
	    		// Moves to the first contra row, the row txfNaedoCode_focusLost later writes into.
	    		tdsCollectionTo.first();
	    		
	    		// If the filter dialog is cancelled this returns after the cancel handler has run,
	    		// and the two fields below are set from whatever strServType and strNaedoCode last
	    		// held.
	    		getTransactionDetails(MSG_TRANS_LIST_NAEDO);
	    		txfServType.setText(strServType);
	    		txfNaedoCode.setText(strNaedoCode);
    		}
    	}
    	catch(DataSetException e)
    	{
    		SBException.showError(e);
    	}
    	// Cleared last because setting the fields and loading the grids above can fire change
    	// handlers that set it.
    	bHeaderContraChanged = false;
    } 
    
    /**
     * Requests the NAEDO batch header list for sInternalRef and loads the reply into the TO
     * dataset. Returns true on a reply or dataset error, which has already been shown; the status
     * line ends with End of Data either way.
     */
    boolean getBatchContraList()
	{
		boolean bError = false;
		// The status line shows the request is running until the finally block replaces it.
		Session.showStatusMsg(" Processing request...."); 
		try
		{
		   	SBParams inParams = new SBParams();
		    SBData sbdata;

			// Besides user and reference, the request sends the operator id, PAYMENT-TYPE C and
			// EOF N.
			inParams.setMessageId("N BATCH HEADER LIST OF NAEDO BATCHES");
			
		  	inParams.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),isAlphaNumeric,5));
			inParams.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),isAlphaNumeric,5));
			inParams.addParam("PAYMENT-TYPE", SBUtils.formatString("C",isAlphaNumeric,1) );
	    	inParams.addParam("EOF",SBUtils.formatString("N",isAlphaNumeric,1)); 
	    	inParams.addParam("INTERNAL-REF",SBUtils.formatString(sInternalRef,isNumeric,10));
		    
	 		// perform the call
	    	sbdata = BebSession.getSBOrbClient(inParams).getData(inParams);
	    	
	    	if (!sbdata.hasError())
		    {
	    		try
			    {
	    			// The old contra rows are removed before the reply is loaded so that rows from
	    			// an earlier batch do not remain.
	    			tdsCollectionTo.open();
	    			// Both the dataset rows and the grid rows are removed before setSBData fills
	    			// the dataset from the reply.
	    			tdsCollectionTo.deleteAllRows();
	    			grcTo.removeAllRows();
					tdsCollectionTo.setSBData(sbdata,true);
			    }
				catch(DataSetException dse)
				{
					SBException.showError(dse);
					bError = true;
				}	
		    }
		    else
		    {
		    	SBException.showError(sbdata.getError());
		    	bError = true;
		    }
		}
		finally
		{
			// Runs on success and failure alike, so the status line never keeps the processing
			// message.
			Session.showStatusMsg("End of Data");
		}
		return bError;
	} 
		
	/**
	 * Asks for a filter, then requests the batch's transaction list with that filter and loads it
	 * into the FROM dataset after reading the service type and NAEDO code from the reply. A reply
	 * error is shown and the FROM dataset is not touched.
	 */
	void getTransactionDetails(String criteria)
	{
		// Defaults that apply when the dialog result is neither 1 nor 4; return type A then falls
		// to the no-filter branch below.
		String strReturnType = "A";
	    String strSelect = "";
	    String strFrom = "";
	    String strTo = "";
	    DlgFilterTrans dlgFilter = new DlgFilterTrans(parentFrame, "Acme Treasury - Client Portal", true,SUB_NAEDO);
	    dlgFilter.show();
	    // 1: filter confirmed
	    if(dlgFilter.getResult() == 1)
	    {
	        // Return type R uses From and To as a range and S uses From as a single transaction
	        // number, e.g. R with From 100 and To 200 asks for 100 through 200.
	        strReturnType = dlgFilter.getReturnType();
	        strSelect = dlgFilter.getSelectField();
	        strFrom = dlgFilter.getRangeFrom();
	        strTo = dlgFilter.getRangeTo();
	    }
	    // 4: filter dialog cancelled
	    if(dlgFilter.getResult() == 4)
	    {
	    	// Cancelling the filter returns to the status screen; the list request below is not
	    	// sent.
	    	cancelListerner.actionPerformed(new ActionEvent(btnCancel,ActionEvent.ACTION_PERFORMED, "Cancel"));
	    	dlgFilter.dispose();
	    	return;
	    }
	    // The dialog is disposed on both the confirmed path and the cancel path.
	    dlgFilter.dispose();
	    Session.showStatusMsg(" Processing request...."); 
	  	try
	  	{
		    SBParams inParams = new SBParams();
			SBData sbdata;
			inParams.setMessageId(criteria);

			inParams.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),isAlphaNumeric,5));
			// Every branch below sends the same four filter parameters with width 7, so the
			// request layout never changes.
			inParams.addParam("INTERNAL-REF",SBUtils.formatString(sInternalRef,isNumeric,10));
		
       		// "R" sends a from/to range, "S" sends a single transaction number in TRANSACTION-SEL,
       		// and anything else sends all zeros, meaning no filter.
       		if (strReturnType.equalsIgnoreCase("R"))
       		{
				// Range filter: TRANSACTION-SEL is zero and the range carries the bounds from the
				// dialog.
				inParams.addParam("TRANSACTION-SEL",SBUtils.formatString("0",isNumeric,7));
				inParams.addParam("RANGE-FROM",SBUtils.formatString(strFrom,isNumeric,7));
				inParams.addParam("RANGE-TO",SBUtils.formatString(strTo,isNumeric,7));
				inParams.addParam("STORE-TRANSACTION",SBUtils.formatString("0",isNumeric,7));
       		}
			else if (strReturnType.equalsIgnoreCase("S"))
			{
				// Single filter: the dialog's From value goes in TRANSACTION-SEL and both range
				// bounds are zero.
				inParams.addParam("TRANSACTION-SEL",SBUtils.formatString(strFrom,isNumeric,7));
				inParams.addParam("RANGE-FROM",SBUtils.formatString("0",isNumeric,7));
				inParams.addParam("RANGE-TO",SBUtils.formatString("0",isNumeric,7));
				inParams.addParam("STORE-TRANSACTION",SBUtils.formatString("0",isNumeric,7));
			}
			else
			{
				// No filter: all four filter parameters are zero.
				inParams.addParam("TRANSACTION-SEL",SBUtils.formatString("0",isNumeric,7));
				inParams.addParam("RANGE-FROM",SBUtils.formatString("0",isNumeric,7));
				inParams.addParam("RANGE-TO",SBUtils.formatString("0",isNumeric,7));
				inParams.addParam("STORE-TRANSACTION",SBUtils.formatString("0",isNumeric,7));
			}
	    	// EOF N goes with the filter, as in the contra list request.
	    	inParams.addParam("EOF",SBUtils.formatString("N",isAlphaNumeric,1));
		    
	 		// perform the call
	    	sbdata = BebSession.getSBOrbClient(inParams).getData(inParams);
	    	
			// On success the reply is read in order: two header fields, then the row data.
			if (!sbdata.hasError())
		    {
	    		
	    		try
			    {
	    			// The first two fields of the reply are the service type and NAEDO code; they
	    			// must be consumed before the rest of the buffer is loaded into the grid.
	    			strServType = sbdata.nextField();
		    		// The NAEDO code is the second field; these two reads advance the reply before
		    		// setSBData loads the rest.
		    		strNaedoCode = sbdata.nextField();
	    			tdsCollectionFrom.open();
	    			sbdata.getDataBuffer(); 
	    			
	    			// Both guards are raised while the grid loads so that filling rows is not
	    			// recorded as user edits in hSet.
	    			isFromGridBusy = true;
	    			bFireTrans = false;
	    			
					// setSBData replaces the FROM dataset's rows with the reply's rows while both
					// guards are down.
					tdsCollectionFrom.setSBData(sbdata,true);
					
					bFireTrans = true;
					isFromGridBusy = false;
			    }
				catch(DataSetException dse)
				{
					SBException.showError(dse);
				}
		    }
		    else
		    {
		    	// The error text is shown and the FROM dataset is left as it was.
		    	SBException.showError(sbdata.getError());
		    }
	  	}
		finally
		{
		   Session.showStatusMsg("End of Data");
		}
	} 
	
	/**
	 * Runs for every document change of the date field, typing and setText alike.
	 */
	void txfActionDate_textValueChanged(DocumentEvent e)
	{
		bHeaderChanged = true;
	}
		
	void txfNaedoCode_textValueChanged(DocumentEvent e)
	{
		bHeaderChanged = true;
		bStatRefChanged = true;
	}
	
	/**
	 * Copies the NAEDO code, upper-cased, into Statement Reference of the TO dataset's current row
	 * through setDataColumn, which switches events off, so colToStatementRef_changed is not fired
	 * by this write.
	 */
	void txfNaedoCode_focusLost(FocusEvent e)
	{
		try
		{
			int x = tdsCollectionFrom.getRowCount();
			if(tdsCollectionTo.getRowCount()!=0)
			{
				// The NAEDO code is copied in upper case into the contra Statement Reference, but
				// only when the contra grid has rows.
				setDataColumn("Statement Reference",txfNaedoCode.getText().toUpperCase(),tdsCollectionTo);
			}
		}
		catch(DataSetException ex)
		{
			SBException.showError(ex);
		}
	}
	
	/**
	 * Writes a text value into the named column of tds's current row, converting it by the
	 * column's data type. A parse failure inside a case is shown and the column is not written; a
	 * missing column is only printed to standard error.
	 */
	protected void setDataColumn(String columnName, String value, SBTableDataSet tds) 
	{
	    try 
	    {
	    	int type;
			// Dataset events are switched off so this programmatic write does not trigger the
			// column-change listeners; an exception other than DataSetException in the switch
			// would leave them off.
			tds.enableDataSetEvents(false);
	      	// indexOfColumn returns -1 when the name is not found, which the next check handles.
	      	int colNo = tds.indexOfColumn(columnName);
	      	if (colNo == -1) 
	      	{
	    		System.err.println("Column " + columnName + " not found");
	      	} 
	      	else 
	      	{
	    		// The conversion is chosen from the column's data type, so the same value text
	    		// becomes e.g. an int in an INT column and stays text in a STRING column.
	    		type = tds.getColumn(colNo).getDataType();
	    		switch (type) 
	    		{
	    		case Variant.TIMESTAMP:
	    			try 
   					{
	     				// Timestamp.valueOf needs the form yyyy-mm-dd hh:mm:ss with optional
	     				// fractions, e.g. "2024-01-10 08:30:00"; other text throws and is shown.
	     				tds.setTimestamp(colNo, java.sql.Timestamp.valueOf(value));
	    			} 
	    			catch (Exception ex) 
	    			{	    				SBException.showError(ex);
	    			}
		    		break;
	    			case Variant.TIME:
	   					try 
	    				{
	    				  // Time.valueOf needs hh:mm:ss, e.g. "08:30:00".
	    				  tds.setTime(colNo, java.sql.Time.valueOf(value));
	    				}
	    				catch (Exception ex) 
		    			{
		    			  SBException.showError(ex);
		    			}
		    		break;
	    			case Variant.DATE:
	    				try 
	    				{
	    				  // Date.valueOf needs yyyy-mm-dd, so an eight-digit "20240110" throws and
	    				  // is shown.
	    				  tds.setDate(colNo, java.sql.Date.valueOf(value));
	    				} 
	    				catch (Exception ex) 
	    				{
	    					SBException.showError(ex);
	    				}
	    			break;
	    			case Variant.STRING:
	    				try 
	    				{
	    				  // Only the STRING and BOOLEAN cases trim the value before storing it.
	    				  tds.setString(colNo, value.trim());
	    				} 
	    				catch (Exception ex) 
	    				{
	    					SBException.showError(ex);
	    				}
    				break;
    				case Variant.BYTE:
	    				try 
	    				{
	    		  			// "300" is out of byte range and throws NumberFormatException, a
	    		  			// subclass of IllegalArgumentException, so it is caught here; the same
	    		  			// holds for the other integer cases.
	    		  			tds.setByte(colNo, Byte.parseByte(value));
	    				} 
	    				catch (IllegalArgumentException ex) 
	    				{
	    					SBException.showError(ex);
	    				}
    				break;
    				case Variant.SHORT:
	    				try 
	    				{
	    					tds.setShort(colNo, Short.parseShort(value));
	    				} 
	    				catch (IllegalArgumentException ex) 
	    				{
	    					SBException.showError(ex);
	    				}
    				break;
	    			case Variant.INT:
	    				try 
	    				{
	    					// The integer parsers do not trim, so "42 " with a trailing space
	    					// fails and is shown.
	    					tds.setInt(colNo, Integer.parseInt(value));
	    				} 
	    				catch (IllegalArgumentException ex) 
	    				{
	    					SBException.showError(ex);
	    				}
    				break;
    				case Variant.LONG:
	    				try 
	    				{
	    					tds.setLong(colNo, Long.parseLong(value));
	    				} 
	    				catch (IllegalArgumentException ex)
	    				{
	    					SBException.showError(ex);
	    				}
    				break;
	    			case Variant.FLOAT:
	    				try 
	    				{
	    					// Float and Double parsing ignore leading and trailing spaces, unlike
	    					// the integer cases above.
	    					tds.setFloat(colNo, new Float(value).floatValue());
	    				} 
	    				catch (IllegalArgumentException ex) 
	    				{
	    					SBException.showError(ex);
	    				}
    				break;
    				case Variant.DOUBLE:
	    				try 
	    				{
	    					tds.setDouble(colNo, new Double(value).doubleValue());
	    				} 
	    				catch (IllegalArgumentException ex) 
	    				{
	    					SBException.showError(ex);
	    				}
    				break;
    				case Variant.BOOLEAN:
	    				// Boolean.valueOf gives true only for "true" in any case and false for any
	    				// other text; it does not throw.
	    				try 
	    				{
	    					// The value text is parsed as a boolean.
	    					tds.setBoolean(colNo, Boolean.valueOf(value.trim()).booleanValue());
	    				} 
	    				catch (Exception ex) 
	    				{
	    					SBException.showError(ex);
	    				}
    				break;
    				case Variant.BIGDECIMAL:
	    				try 
	    				{
	    					// new BigDecimal keeps the scale written, e.g. "12.50" stays 12.50,
	    					// while text with grouping commas such as "1,234.50" throws and is
	    					// shown.
	    					tds.setBigDecimal(colNo, new BigDecimal(value));
	    				}
	    				catch (Exception ex) 
	    				{
	    					SBException.showError(ex);
	    				}
    				break;
    				// null types: nothing to set
    				case 0:
    				// Types 0 and 1 write nothing, so the column keeps its value.
    				case 1:
    				break;
    				default:
    					// Unsupported column types raise a DataSetException, which the outer catch
    					// shows; events are not re-enabled on that path.
    					throw new DataSetException(16, "Column " + colNo);
	    		}
	      	}
	      	// Reached after every case, including a missing column, so events are back on except
	      	// when the default case throws.
	      	tds.enableDataSetEvents(true);
	    }
	    catch (DataSetException ex) 
	    {
	    	SBException.showError(ex);
	    }
	} 
	
	/**
	 * Opens the search dialog over the FROM grid, owned by the owner's parent frame.
	 */
	void btnSearch_actionPerformed(ActionEvent e)
	{
	    JFrame fraWindow = owner.getParentFrame();
	    SBSearchGrid modalDlg = new SBSearchGrid(fraWindow,grcFrom);
	    modalDlg.setVisible(true);
	}
	
	/**
	 * Every FROM column handler does the same: while bFireTrans is true it calls
	 * transactionColChange to record the selected row.
	 */
	void colFromAccountNo_changed(com.borland.dx.dataset.DataSet listener, com.borland.dx.dataset.Column col, com.borland.dx.dataset.Variant var) throws com.borland.dx.dataset.DataSetException
	{
		if(bFireTrans)
			transactionColChange();
	}
	
	void colFromAmount_changed(com.borland.dx.dataset.DataSet listener, com.borland.dx.dataset.Column col, com.borland.dx.dataset.Variant var) throws com.borland.dx.dataset.DataSetException
	{
		if(bFireTrans)
			transactionColChange();
	}
		
	void colFromTrackigCode_changed(com.borland.dx.dataset.DataSet listener, com.borland.dx.dataset.Column col, com.borland.dx.dataset.Variant var) throws com.borland.dx.dataset.DataSetException
	{
		if(bFireTrans)
			transactionColChange();
	}

	void colFromMethodOfPmt_changed(com.borland.dx.dataset.DataSet listener, com.borland.dx.dataset.Column col, com.borland.dx.dataset.Variant var) throws com.borland.dx.dataset.DataSetException
	{
		if(bFireTrans)
			transactionColChange();
	}
	
	/**
	 * Sums Amount over the FROM rows, e.g. 10.00 and 2.50 give 12.50; a row that fails to read is
	 * shown and left out of the sum.
	 */
	BigDecimal getTotal()
	{
		int count = grcFrom.getRowCount();
		Variant varAmount;
		BigDecimal bdcAmount = new BigDecimal(0);
		// Each row gets a fresh Variant that getVariant fills with that row's Amount.
		for(int i = 0; i < count; i++)
		{
			try
			{
				varAmount = new Variant();
				// Rows are read by index from the dataset but counted from the grid, so both must
				// hold the same rows.
				tdsCollectionFrom.getVariant("Amount",i,varAmount);
				bdcAmount = bdcAmount.add(varAmount.getBigDecimal());
			}
			catch(DataSetException ex)
			{
				SBException.showError(ex);
			}
		}
		return bdcAmount;
		
	}
	
	void colFromStatementRef_changed(com.borland.dx.dataset.DataSet listener, com.borland.dx.dataset.Column col, com.borland.dx.dataset.Variant var) throws com.borland.dx.dataset.DataSetException
	{
		if(bFireTrans)
			transactionColChange();
	}
	
	void colFromBranchNo_changed(com.borland.dx.dataset.DataSet listener, com.borland.dx.dataset.Column col, com.borland.dx.dataset.Variant var) throws com.borland.dx.dataset.DataSetException
	{
		if(bFireTrans)
			transactionColChange();
	}
	
	/**
	 * Returns true on error; the only header check is the action date.
	 */
	boolean validateHeaderContra()
	{
		boolean result = false;
		result = validateActionDate();
		return result;
	}
	
	/**
	 * Returns true, with custMessage set and focus on the field, when the date is empty, rejected
	 * by Validation.isValidDate, or after the system date and beyond the two-month or 45-day
	 * limits. A date on or before the system date passes these limits.
	 */
	boolean validateActionDate()
	{
		boolean bError = false;
		// The picker text is expected as yyyyMMdd, the form compareDates and the integer
		// comparison below work on.
		String strNewDate = txfActionDate.getText();
		
		// The checks run in order and each one is skipped once bError is set, so only the first
		// failing check's message is kept.
		if(strNewDate.isEmpty())
		{
			bError = true;
			custMessage = "Enter all relevant information.";
			txfActionDate.requestFocus();
		}
		else
		{
			// Codes 3, 4, 5 and 7 from Validation.isValidDate are all treated as an invalid date;
			// any other code passes.
			switch (Validation.isValidDate(txfActionDate)) 
			{
				// All four rejected codes give the same message; any other code leaves bError
				// false.
				case 3:
					bError = true;
					custMessage = "Enter a valid date.";
					txfActionDate.requestFocus();
					break;
				case 4:
					bError = true;
					custMessage = "Enter a valid date.";
					txfActionDate.requestFocus();
					break;
				case 5:
					bError = true;
					custMessage = "Enter a valid date.";
					txfActionDate.requestFocus();
					break;
				case 7:
					bError = true;
					custMessage = "Enter a valid date.";
					txfActionDate.requestFocus();
					break;
			}}
		try
		{
			if(!bError)
			{
				// Reading the system date can throw MainframeConnectionException, handled below.
				String systemsDate = SBSystemDateTime.getSystemsDate();
				// The two-month limit is checked only for dates after the system date;
				// compareDates works on the yyyyMMdd text.
				if(SBUtils.compareDates(strNewDate,systemsDate)>0)
				{
					bError = !SBUtils.checkDateWithinMonths(strNewDate,2);
					if(bError)
					{
						custMessage = "Action date cannot be more than 60 days in the future.";
						txfActionDate.requestFocus();
					}
					else
					{
						// The date is compared as a yyyyMMdd integer with the system date plus 45 days,
						// e.g. 20240225 > 20240224 for a system date of 20240110.
						int iDate = Integer.valueOf(strNewDate).intValue();
						// A date that passes the two-month check can still be rejected here, e.g.
						// 50 days ahead passes two months but fails 45 days.
						int cDate = Integer.valueOf(SBUtils.calcNewDate(systemsDate,45)).intValue();
						if(iDate > cDate)
						{
							custMessage = "Action date cannot be more than 45 days after current date";
							txfActionDate.requestFocus();
							bError = true;
						}
					}			
				}
			}
			else
			{
				// Reached only when an earlier check failed; focus goes back to the date field and
				// bError stays true.
				txfActionDate.requestFocus();
				bError = true;
			}
		}
		catch(MainframeConnectionException e)
		{
		  // A failure to read the system date is shown and counts as an invalid date.
		  SBException.showError(e);
		  bError = true;
		}
		return bError;
	}
	
	/**
	 * Runs for any change in the TO Statement Reference column except writes through
	 * setDataColumn, which switches events off; it makes the next OK send the header request.
	 */
	void colToStatementRef_changed(com.borland.dx.dataset.DataSet listener, com.borland.dx.dataset.Column col, com.borland.dx.dataset.Variant var) throws com.borland.dx.dataset.DataSetException
	{
		bHeaderContraChanged = true;
		bStatRefChanged = true;
	}
	
	void colFromAccountName_changed(com.borland.dx.dataset.DataSet listener, com.borland.dx.dataset.Column col, com.borland.dx.dataset.Variant var) throws com.borland.dx.dataset.DataSetException
	{
		if(bFireTrans)
			transactionColChange();
	}

	void colFromBranchName_changed(com.borland.dx.dataset.DataSet listener, com.borland.dx.dataset.Column col, com.borland.dx.dataset.Variant var) throws com.borland.dx.dataset.DataSetException
	{
		if(bFireTrans)
			transactionColChange();
	}
	
	/**
	 * Called by each FROM column handler while bFireTrans is true; it records the selected row in
	 * hSet for modifyTransactions.
	 */
	void transactionColChange()
	{
		// Changes made while a list is loading are ignored so that only user edits mark rows.
		if(isFromGridBusy)
			return;
		try
		{
			// The selected grid row index is recorded, so an edit counts for whatever row is
			// selected when the column changes; a duplicate index is stored once.
			int rowNumber = grcFrom.getSelectedRowIndex();
			// The index is boxed because hSet holds objects; modifyTransactions unboxes it.
			Integer intNew = new Integer(rowNumber);
			hSet.add(intNew);
			bTransactionsChanged = true;
		}
		catch(DataSetException ex)
		{
			SBException.showError(ex);
		}
		
	}

	/**
	 * Shows a hint on the status line while the pointer is over the date picker.
	 */
	void txfActionDate_mouseEntered(MouseEvent e) 
	{
		Session.showStatusMsg("Click to select date");
	}

	/**
	 * Clears the hint when the pointer leaves the picker.
	 */
	void txfActionDate_mouseExited(MouseEvent e) 
	{
		Session.showStatusMsg("");
	}
}

/**
 * Forwards FROM Statement Reference changes to colFromStatementRef_changed; it is handed to the
 * column's VerifyTextColumn in jbInit.
 */
class FTCollectionsModifyNaedo_colFromStatementRef_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  /**
   * Screen whose handler is called; set once in the constructor.
   */
  FTCollectionsModifyNaedo adaptee;

  FTCollectionsModifyNaedo_colFromStatementRef_columnChangeAdapter(FTCollectionsModifyNaedo adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(com.borland.dx.dataset.DataSet s, com.borland.dx.dataset.Column c, com.borland.dx.dataset.Variant v) {
    adaptee.colFromStatementRef_changed(s, c, v);
  }
}

/**
 * Forwards Tracking Code changes to colFromTrackigCode_changed through the column's
 * VerifyTextColumn.
 */
class FTCollectionsModifyNaedo_colFromTrackigCode_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  FTCollectionsModifyNaedo adaptee;

  FTCollectionsModifyNaedo_colFromTrackigCode_columnChangeAdapter(FTCollectionsModifyNaedo adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(com.borland.dx.dataset.DataSet s, com.borland.dx.dataset.Column c, com.borland.dx.dataset.Variant v) {
    adaptee.colFromTrackigCode_changed(s, c, v);
  }
}

/**
 * Forwards TO Statement Reference changes to colToStatementRef_changed; it is added to the column
 * directly.
 */
class FTCollectionsModifyNaedo_colToStatementRef_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter {
  FTCollectionsModifyNaedo adaptee;

  FTCollectionsModifyNaedo_colToStatementRef_columnChangeAdapter(FTCollectionsModifyNaedo adaptee) {
    this.adaptee = adaptee;
  }
  public void changed(com.borland.dx.dataset.DataSet s, com.borland.dx.dataset.Column c, com.borland.dx.dataset.Variant v) {
    adaptee.colToStatementRef_changed(s, c, v);
  }
}

/**
 * Forwards only pointer enter and exit to the screen; other mouse events are ignored by this
 * adapter.
 */
class FTCollectionsModifyNaedo_txfActionDate_mouseAdapter extends java.awt.event.MouseAdapter {
  FTCollectionsModifyNaedo adaptee;

  FTCollectionsModifyNaedo_txfActionDate_mouseAdapter(FTCollectionsModifyNaedo adaptee) {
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
 * Sends all three document callbacks to the same handler, so typing, deleting and setText each set
 * bHeaderChanged.
 */
class FTCollectionsModifyNaedo_txfActionDate_textAdapter implements javax.swing.event.DocumentListener {
  FTCollectionsModifyNaedo adaptee;

  FTCollectionsModifyNaedo_txfActionDate_textAdapter(FTCollectionsModifyNaedo adaptee) {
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
