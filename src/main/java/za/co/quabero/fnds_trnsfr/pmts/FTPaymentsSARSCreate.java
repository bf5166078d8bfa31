/*
 * Builds the screen that creates one SARS payment batch: a header area with action date,
 * description, statement reference and operator limit, a single-row From grid for the contra
 * account, and a To grid of payment rows. The static setters must be called before
 * getHostInformation, which resets the per-batch flags, fills the header fields, loads existing
 * transactions and the operator limit. Pressing OK creates the batch header, then creates or
 * updates the sub-batch, then posts each To row as a transaction. headerCreated, subbatchCreated
 * and subbatchModified persist across presses, so a retry redoes only the steps still outstanding.
 * bSelectList is raised around code-driven dataset edits so the column-change handlers skip their
 * own side effects.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.MatrixSelectionListener;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SARSPayments.FTSARSPayments;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabelControl;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgFTPayRelease;
import za.co.quabero.beb.BebSession;
import za.co.quabero.dialogs.DlgAdHocDebCredCapture;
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
import za.co.quabero.validation.control.VerifyDecimalColumn;
import za.co.quabero.validation.control.VerifyTextColumn;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Every remote call in this class builds an SBParams with a message id and fixed-width fields,
 * sends it through BebSession, and reads reply fields in order with nextField, so field order in
 * each reply is part of the contract.
 */
public class FTPaymentsSARSCreate extends SBPanel
{
    /**
     * Hosting screen; supplies the parent frame for dialogs and is asked to show its status view
     * once the batch is finished or cancelled.
     */
    private FTSARSPayments owner;

    /**
     * Static, so the value is shared by every instance and survives until the next setReference
     * call; it is sent as INTERNAL-REF and also fills the statement reference field.
     */
    private static String sInternalRef = ""; // internal reference
    /**
     * Sent as SARS-REF on every status update and copied into the description field by
     * initializeNewBatch.
     */
    private static String sSARSRef   = ""; // SARS reference
    /**
     * Read as an integer in year-first eight-digit form and compared with the system date to
     * choose the starting action date.
     */
    private static String sSARSDate  = ""; // SARS date
    private String sSubBatchNo = "";
    /**
     * Sent, padded to two characters, with every transaction created by createPayment.
     */
    private static String sSARSPaymentTypeId = "";
    /**
     * Raised only while setSBData loads the transaction list into tdsPaymentTo.
     */
    private boolean bTransList           = false;
    /**
     * Both narrative flags are overwritten from the last two fields of the processing-options
     * reply: credits accept "B" or "C", same-day accepts only "C".
     */
    private boolean narr_date_cr         = true;
    private boolean narr_date_sdps       = true;
    /**
     * Each slot holds -1 when the reply field is empty, otherwise Character.getNumericValue of its
     * first character, so "3" becomes 3.
     */
    private int[] iReleaseLevels           = new int[ 3 ]; // 0 = dated, 1=SDSP, 2=SSVS
    /**
     * Each slot holds a blank when the matching reply field is empty, otherwise that field's first
     * character.
     */
    private char[] cUnlockPayInds = new char[3]; 
    
    /**
     * Copied from sInternalRef only after createBatchHeader succeeds; the sub-batch, transaction
     * and count requests send this field, so they depend on the header having been created first.
     */
    private String sHeaderInternalRef;
    /**
     * Taken from the first reply field of a successful sub-batch maintenance call and used to
     * count the transactions created.
     */
    private String sSubBatchNum;
    /**
     * Reset to zero by initializeNewBatch and replaced by refreshSubBatchSSVS; getTotal starts its
     * sum from this value.
     */
    private BigDecimal bdBatchTotal; // Batch total as per previous SSVS release screen
    private String sReleaseLevel         = "";
    private String sMultiSubBatch        = "";
    private int iDatedReleaseLevel;         // Operator level for release of dated payments
    private int iSDPSReleaseLevel;          // Operator level for release of Same Day Pmts
    private int iSSVSReleaseLevel;          // Operator level for release of SSVS Pmts
    /**
     * Read as the maximum statement reference length by the To grid validator and by
     * getStatementRef.
     */
    private int narr_length;               // Maximum length of Statement Refs (long and short)
    /**
     * initializeNewBatch removes the To grid's add-row menu item unless this equals "N".
     */
    private String sCROnProfile          = ""; // Is creditor-profile permitted
    private String sOperLimit            = ""; // Operator release level
    private String transErrorMsg         = "";

    /**
     * The sb fields are refreshed by getSubBatchValues from the current From row and are what
     * maintainSubBatch sends.
     */
    private String sbAccNum              = "";
    private String sbAccName             = "";
    private String sbAccType             = "";
    private String sbBranchNo            = "";
    private String sbReference           = "";
    private String sbDescr               = "";
    /**
     * Held as two-decimal text that has been passed through removeDecimalPoint.
     */
    private String sbTransAmount         = "";
    /**
     * Message from validateTransactionDetails that is written into a failing row's Status column.
     */
    private String custMessage           = "";
    private String CDINumber             = "";
    private String credCode              = "";
    String sCurrDate           = "";
    /**
     * headerCreated and subbatchCreated let a repeated OK skip the creation steps that already
     * succeeded.
     */
    private boolean headerCreated     = false;
    private boolean subbatchCreated     = false;
    /**
     * While true, the column-change handlers skip their work, so code-driven writes neither
     * re-enter a handler nor trigger account validation.
     */
    private boolean bSelectList          = false;
    /**
     * Set by the From grid handlers only once the sub-batch exists; OK then sends an update and
     * clears it on success.
     */
    private boolean subbatchModified    = false;   // Has subbatch been changed
    private boolean transactionModified = false; // Has transaction been changed
    /**
     * Set once transaction posting starts; Cancel then hides the panel before returning to the
     * status view.
     */
    private boolean bSomethingDone      = false;   // Has any action been performed.
    /**
     * While true, validateBatchHeaderDetails shows no dialogs and does not move focus, so leaving
     * the date field does not raise a message box.
     */
    private boolean bTxfActionDateFocusLost = false;
    /**
     * While true, the grcTo selection handlers do nothing; the add-row handler sets it while it
     * reopens the dataset itself.
     */
    private boolean bNoSelectionChanged = false;
    private int iTransSelectIndex    = -1;
    /**
     * changeStatus, createPayment and the OK flow compare results against SUCCESSFUL (0) and
     * STATUS_ERROR (-1).
     */
    static final int             NO_DATA          = 1;
    static final int             STATUS_ERROR     = -1;
    static final int             SUCCESSFUL       = 0;
    /**
     * Action codes sent to the host: "A" is used both for status resets and new sub-batches, "U"
     * for updates.
     */
    static final String          CREATE    = "A";
    static final String          MODIFY    = "U";
    static final int             OK        = 0;
    static final int             CANCEL    = -1;
    /**
     * Passing this to getDataColumn makes it read the dataset's current row instead of a fixed
     * index.
     */
    protected static final int   CURRENT_ROW      = -1;   // Indicator for current row in data set

    XYLayout          xylThis                      = new XYLayout();
    XYLayout          xyLayoutGrbDetails           = new XYLayout();
    XYLayout          xyLayoutGrbFromAccounts      = new XYLayout();
    SBGroupBox        grbDetails                   = new SBGroupBox();
    SBGroupBox        grbFromAccounts              = new SBGroupBox();
    SBModifyGrid        grcTo                      = new SBModifyGrid();
    SBTableDataSet      tdsPaymentTo               = new SBTableDataSet();
    Column            colToAccountName             = new Column();
    Column            colToAmount                  = new Column();
    Column            colToStatementRef            = new Column(); //Statement reference    
    Column            colToStatus                  = new Column(); //Statement status
    Column            colToCreateInd               = new Column();
    SBModifyGrid        grcFrom                    = new SBModifyGrid();
    SBTableDataSet      tdsPaymentFrom             = new SBTableDataSet();
    Column            colFromBranchNo              = new Column();
    Column            colFromBranchName            = new Column();
    Column            colFromAccountNo             = new Column();
    Column            colFromAccountName           = new Column();
    Column            colFromAccountType           = new Column();
    Column            colFromAmount                = new Column();
    Column            colFromStatementRef          = new Column();
    Column            colFromDescription           = new Column();
    Column            colFromStatusDescription     = new Column();
    Column            colFromStatusCode            = new Column();
    SBLabelControl    lblCreate                    = new SBLabelControl();
    SBLabelControl    lblTo                        = new SBLabelControl();
    SBLabelControl    lblFrom                      = new SBLabelControl();
    SBLabelControl    lblActionDate                = new SBLabelControl();
    SBLabelControl    lblStatementRef              = new SBLabelControl();
    SBLabelControl    lblFromAccount               = new SBLabelControl();
    SBLabelControl    lblDescription               = new SBLabelControl();
    SBLabelControl    lblOperatorLim               = new SBLabelControl();
    VerifyTextField   txfDescription               = new VerifyTextField();
    SBEasyDatePicker              txfActionDate                = new SBEasyDatePicker();
    /**
     * Dates travel as eight digits, year first, matching the format used when the system date is
     * parsed.
     */
    SimpleDateFormat  PATTERN_YEAR_FIRST           = new SimpleDateFormat("yyyyMMdd");
    VerifyTextField   txfStatementRef              = new VerifyTextField();
    SBFieldControl    txfOperatorLim               = new SBFieldControl();
    SBButton          btnAccountSelect             = new SBButton();
    SBButton          btnCancel                    = new SBButton();
    SBButton          btnOk                        = new SBButton();
    SBButton          btnHelp                      = new SBButton();
    SBLabelControl    lblForDate                   = new SBLabelControl();
    TextField         txfOperDate                  = new TextField();

    /**
     * The replace methods return the grid's previous listeners; they are kept so the replacement
     * handlers can still run the default delete and add-row behaviour.
     */
    MatrixSelectionListener previousSelectionListener;
    private ActionListener originalgrcToDeleteActionListener;
    private ActionListener originalgrcToAddRowActionListener;
    private ActionListener originalAddRowActionListener;

  /**
   * Any exception from jbInit is only printed, so the panel can be left partly built.
   */
  public FTPaymentsSARSCreate( FTSARSPayments aFTSARSPayments )
	   {
		    super();

		    try
		    {
		    	owner = aFTSARSPayments;
		        jbInit();
		    }
		    catch( Exception e )
		    {
		      e.printStackTrace();
		    }
	   }	
 
  /**
   * Defines both datasets and grids, the header controls and their listeners, and lays out header,
   * grids and buttons in a BorderLayout; the To columns start read-only and become editable only
   * through setModifiableForAddHoc.
   */
  public void jbInit() throws Exception
  {

    // DEFINE THIS PANEL
    this.setLayout( new java.awt.BorderLayout() );
    this.setForeground( new Color( 0, 0, 127 ) );
    
    txfActionDate.setEnabled(false);

    // DEFINE GRIDS

    grcTo.setAutoAppend( false );
    grcTo.setAutoInsert( false );
    grcTo.setColumnHeaderHeight( 20 );
    grcTo.setDataSet( tdsPaymentTo );
    grcTo.setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );
    grcTo.setShowPopup( true );
    grcTo.addSelectionListener( new FTPaymentsSARSCreate_grcTo_selectionAdapter( this ) );

    // Delete and add-row on the To grid are routed through this class's handlers, which delegate
    // to the stored originals.
    originalgrcToDeleteActionListener = grcTo.replaceDeleteRowActionListener( new FTPaymentsSARSCreate_grcTo_deleteRow_actionAdapter( this ) );
    originalgrcToAddRowActionListener = grcTo.replaceAddRowActionListener( new FTPaymentsSARSCreate_grcTo_addRow_actionAdapter( this ) );

    
    colToAccountName.setDataType( Variant.STRING );
    colToAccountName.setColumnName( "Account Name" );
    colToAccountName.setCaption( "Account Name" );
    colToAccountName.setWidth( 40 );
    colToAccountName.setEditable( false );
    new VerifyTextColumn( grcTo, colToAccountName, 0, 30, false ); 

    colToStatus.setDataType( Variant.STRING );
    colToStatus.setColumnName( "Status" );
    colToStatus.setCaption( "Status" );
    colToStatus.setWidth( 30 );
    colToStatus.setEditable( false );


    colToAmount.setDataType( Variant.BIGDECIMAL );
    colToAmount.setColumnName( "Amount" );
    colToAmount.setCaption( "Amount" );
    colToAmount.setScale( 2 );
    colToAmount.setDisplayMask( "#,###,###,###,##0.00#" );
    colToAmount.setWidth( 20 );
    colToAmount.setEditable( false );
    // Amount on the To grid is read-only here; grcTo_addRow makes it editable for hand-entered
    // rows.
    new VerifyDecimalColumn( grcTo, colToAmount, 1, 13, 0, 2 );

    colToStatementRef.setDataType( Variant.STRING );
    colToStatementRef.setColumnName( "Statement Reference" );
    colToStatementRef.setCaption( "Statement Reference" );
    colToStatementRef.setWidth( 20 );
    colToStatementRef.setEditable( false );
    // The statement reference column's change adapter uppercases whatever is typed.
    new VerifyTextColumn( grcTo, new FTPaymentsSARSCreate_colToStatementRef_columnChangeAdapter( this ), colToStatementRef, 0, narr_length, false );

    colToCreateInd.setColumnName( "Create Indicator" );
    colToCreateInd.setCaption( "M" );
    colToCreateInd.setDataType( Variant.STRING );
    colToCreateInd.setWidth( 1 );
    // Hidden marker column: "H" for rows typed in or captured ad hoc, "S" for stored-creditor
    // rows; validateTransactionDetails requires an account name only for "H" rows.
    colToCreateInd.setVisible( 0 );


    // Column names here are looked up by string throughout (DataRow access, getDataColumn,
    // setString), so renaming one breaks those lookups.
    tdsPaymentTo.setColumns( new Column[] { colToAccountName, 
                                            colToStatus, 
                                            colToAmount, 
                                            colToStatementRef,
                                            colToCreateInd } );

    // The From grid holds one contra account row; its add-row handler only inserts when the grid
    // is empty, and delete is removed from its popup.
    grcFrom.setAutoAppend( false );
    grcFrom.setAutoInsert( false );
    grcFrom.setDataSet( tdsPaymentFrom );
    grcFrom.setShowPopup( true );
    grcFrom.setSelectRow( true );
    grcFrom.removeDeleteRowMenuItem();
    originalAddRowActionListener = grcFrom.replaceAddRowActionListener( new FTPaymentsSARSCreate_grcFrom_mitAddRow_actionAdapter( this ) );
    // This line configures the To grid, allowing several payment rows to be selected at once.
    grcTo.setMultiSelect( true );

    colFromBranchNo.setDataType( Variant.INT );
    colFromBranchNo.setColumnName( "Branch No" );
    colFromBranchNo.setCaption( "Branch No" );
    colFromBranchNo.setDisplayMask( "000000" );
    colFromBranchNo.setWidth( 6 );
    colFromBranchNo.setEditable( false );

    colFromBranchName.setDataType( Variant.STRING );
    colFromBranchName.setColumnName( "Branch Name" );
    colFromBranchName.setCaption( "Branch Name" );
    colFromBranchName.setWidth( 20 );
    colFromBranchName.setEditable( false );

    // Account number is a LONG shown as 13 digits; typing a new one fires the change adapter,
    // which runs the account profile check.
    colFromAccountNo.setDataType( Variant.LONG );
    colFromAccountNo.setColumnName( "Account No" );
    colFromAccountNo.setCaption( "Account No" );
    colFromAccountNo.setDisplayMask( "0000000000000" );
    colFromAccountNo.setWidth( 15 );
    new VerifyTextColumn( grcFrom, new FTPaymentsSARSCreate_colFromAccountNo_columnChangeAdapter( this ), colFromAccountNo, 0, 13, true );

    colFromAccountName.setDataType( Variant.STRING );
    colFromAccountName.setColumnName( "Account Name" );
    colFromAccountName.setCaption( "Account Name" );
    colFromAccountName.setWidth( 30 );
    colFromAccountName.setEditable( false );
    
    colFromAccountType.setDataType( Variant.INT );
    colFromAccountType.setColumnName( "Account Type" );
    colFromAccountType.setCaption( "Account Type" );
    colFromAccountType.setDisplayMask( "000" );
    colFromAccountType.setWidth( 3 );
    // Hidden, but a change still marks an existing sub-batch as modified.
    colFromAccountType.addColumnChangeListener( new FTPaymentsSARSCreate_colFromAccountType_columnChangeAdapter( this ) );
    colFromAccountType.setVisible( 0 );
    
    colFromAmount.setDataType( Variant.BIGDECIMAL );
    colFromAmount.setColumnName( "Amount" );
    colFromAmount.setCaption( "Amount" );
    colFromAmount.setDisplayMask( "#,###,###,###,##0.00#" );
    colFromAmount.setWidth( 20 );
    colFromAmount.setScale( 2 );
    colFromAmount.setEditable( false );
    // Greyed and read-only; the add-row handler sets it to 0.
    colFromAmount.setBackground( new Color( 192, 192, 192 ) );

    colFromStatementRef.setDataType( Variant.STRING );
    colFromStatementRef.setColumnName( "Statement Reference" );
    colFromStatementRef.setCaption( "Statement Reference" );
    colFromStatementRef.setWidth( 20 );
    new VerifyTextColumn( grcFrom, new FTPaymentsSARSCreate_colFromStatementRef_columnChangeAdapter( this ), colFromStatementRef, 0, 30, false );
    
    colFromDescription.setDataType( Variant.STRING );
    colFromDescription.setColumnName( "Description" );
    colFromDescription.setCaption( "Description" );
    colFromDescription.setWidth( 20 );
    new VerifyTextColumn( grcFrom, new FTPaymentsSARSCreate_colFromDescription_columnChangeAdapter( this ), colFromDescription, 0, 30, false );
    
    // With insert disabled, rows enter the From dataset only through paths that switch insert on
    // for a moment.
    tdsPaymentFrom.setEnableInsert( false );
    tdsPaymentFrom.setColumns( new Column[] { colFromBranchNo, 
                                              colFromBranchName, 
                                              colFromAccountNo, 
                                              colFromAccountName,
                                              colFromAccountType,
                                              colFromAmount,
                                              colFromStatementRef,
                                              colFromDescription } );


    // DEFINE CONTROLS
    grbDetails.setLayout( xyLayoutGrbDetails );
    grbDetails.setLabel( "Payment Details" );
    grbDetails.add( lblActionDate,     new XYConstraints( 5, 5, 67, 20 ) );
    grbDetails.add( txfActionDate,     new XYConstraints( 72, 5, 75, 20 ) );
    grbDetails.add( lblDescription,    new XYConstraints( 5, 31, 68, 20 ) );
    grbDetails.add( txfDescription,    new XYConstraints( 72, 31, 155, 20 ) );

    grbFromAccounts.setLayout( xyLayoutGrbFromAccounts );
    grbFromAccounts.setLabel( "From " );
    grbFromAccounts.add( lblStatementRef,      new XYConstraints( -1, 29, 125, -1 ) );
    grbFromAccounts.add( txfStatementRef,      new XYConstraints( 133, 31, 121, 20 ) );
    grbFromAccounts.add( lblFromAccount,       new XYConstraints( 71, 4, 53, -1 ) );
    grbFromAccounts.add( btnAccountSelect,     new XYConstraints( 133, 5, 90, 20 ) );

    lblDescription.setText( "Description" );
    lblFromAccount.setText( "Account" );
    lblStatementRef.setText( "Statement Reference" );
    lblActionDate.setText( "Action Date" );
    
    txfActionDate.setFont( new Font("Helvetica", Font.PLAIN, 12) );
        txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    // The picker allows dates from the system date up to two calendar months after it.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    Date dt;
    try
    {
       // The system date text is parsed with the same year-first pattern as the picker.
       dt = sdf.parse(SBSystemDateTime.getSystemsDate().toString());
       txfActionDate.setMinDate(dt);
       // Action date may be at most two months after the system date
       Calendar calendar = Calendar.getInstance();
       calendar.setTime(dt);
       calendar.add(Calendar.MONTH, 2);
       txfActionDate.setMaxDate(calendar.getTime());
    }
    catch( Exception e )
    {
      // Returning here skips all remaining setup, including listeners, buttons and layout.
      SBException.showError("Invalid System Date");
      return;
    }
    // Mouse listeners show a date hint in the status bar; the focus listener validates the date
    // and refreshes the operator limit.
    txfActionDate.addMouseListener( new FTPaymentsSARSCreate_txfActionDate_mouseAdapter( this ) );
    txfActionDate.addFocusListener( new FTPaymentsSARSCreate_txfActionDate_focusAdapter( this ) );

    txfStatementRef.setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );
    txfStatementRef.addFocusListener( new FTPaymentsSARSCreate_txfStatementRef_focusAdapter( this ) );
    txfStatementRef.setMaxLength( 30 );
    txfOperatorLim.setAlignment( 4 );
    txfOperatorLim.setBackground( Color.lightGray );
    txfOperatorLim.setEnabled( false );
    txfOperatorLim.setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );
    txfDescription.setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );
    txfDescription.setMaxLength( 30 );
    txfDescription.addFocusListener( new FTPaymentsSARSCreate_txfDescription_focusAdapter( this ) );
    // Shows the date the operator limit applies to; it is filled only by code.
    txfOperDate.setEditable( false );
    txfOperDate.setBackground( Color.lightGray );
    txfOperDate.setFont( new Font( "Helvetica", Font.PLAIN, 12 ) );

    lblOperatorLim.setFont( new Font( "Dialog", Font.BOLD, 12 ) );
    lblOperatorLim.setForeground( new Color( 0, 0, 127 ) );
    lblOperatorLim.setText( "Operator limit" );
    lblCreate.setForeground( new Color( 0, 0, 127 ) );
    lblCreate.setFont( new Font( "Helvetica", Font.BOLD, 14 ) );
    lblCreate.setText( "SARS Payment - Create" );
    lblTo.setForeground( new Color( 0, 0, 127 ) );
    lblTo.setFont( new Font( "Helvetica", Font.BOLD, 12 ) );
    lblTo.setText( "TO" );
    lblFrom.setFont( new Font( "Helvetica", Font.BOLD, 12 ) );
    lblFrom.setForeground( new Color( 0, 0, 127 ) );
    lblFrom.setText( "FROM" );

    btnAccountSelect.setLabel( "Select" );
    btnOk.setLabel( "OK" );
    btnCancel.setLabel( "Cancel" );
    btnHelp.setLabel( "Help" );

    lblForDate.setText( "for date" );
    lblForDate.setFont( new Font( "Dialog", Font.BOLD, 12 ) );
    lblForDate.setForeground( new Color( 0, 0, 127 ) );


    // Each adapter forwards its event to the matching _actionPerformed method of this panel.
    btnAccountSelect.addActionListener( new FTPaymentsSARSCreate_btnAccountSelect_actionAdapter( this ) );
    btnOk.addActionListener( new FTPaymentsSARSCreate_btnOk_actionAdapter( this ) );
    btnCancel.addActionListener( new FTPaymentsSARSCreate_btnCancel_actionAdapter( this ));
    btnHelp.addActionListener( new FTPaymentsSARSCreate_btnHelp_actionAdapter( this ) );  
    
    //Panel starting here    
    JPanel pnlheader = new JPanel();                
    // The header stacks three rows vertically: title, the two group boxes, and the operator limit
    // line.
    pnlheader.setLayout(new BoxLayout(pnlheader, BoxLayout.Y_AXIS));
    
    //Row1 - Header and operator limit..
            
    //Header
    JPanel pnlheaderrow = new JPanel();
    pnlheaderrow.add(lblCreate);
    
    //grc1      
    JPanel pnlGrc = new JPanel();        
    pnlGrc.setLayout(new SBXYLayout());
    pnlGrc.add(grbDetails,new SBXYConstraints(4, 5, 251, 84));
    pnlGrc.add(grbFromAccounts,new SBXYConstraints(257, 5, 285, 84));
            
    //Operator Lim Row
    JPanel pnloprlim = new JPanel();
    pnloprlim.setLayout(new FlowLayout(FlowLayout.LEADING));
    pnloprlim.add(Box.createHorizontalStrut(80));
    pnloprlim.add(lblOperatorLim);
    txfOperatorLim.setPreferredSize(new Dimension(132,20));
    pnloprlim.add(txfOperatorLim);
    pnloprlim.add(lblForDate);
    txfOperDate.setPreferredSize(new Dimension(90,20));
    pnloprlim.add(txfOperDate);
    
    //Adding rows to header panel
    pnlheader.add(pnlheaderrow);
    pnlheader.add(pnlGrc);    
    pnlheader.add(pnloprlim);
    
    // ADD TO PANEL
    this.add(pnlheader, BorderLayout.NORTH);
    
    //Middle Panel            
    
    //Grc name panels
    JPanel pnlgrcnamefrom = new JPanel();    
    pnlgrcnamefrom.setLayout(new BoxLayout(pnlgrcnamefrom, BoxLayout.LINE_AXIS));
    pnlgrcnamefrom.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));          
    pnlgrcnamefrom.add(lblFrom);
    pnlgrcnamefrom.add(Box.createHorizontalGlue());
      
    JPanel pnlgrcnamelblfrom = new JPanel();
    pnlgrcnamelblfrom.setLayout(new BoxLayout(pnlgrcnamelblfrom, BoxLayout.Y_AXIS ));
    pnlgrcnamelblfrom.add(pnlgrcnamefrom);
    pnlgrcnamelblfrom.add(grcFrom);
              
    JPanel pnlgrcnameto = new JPanel();    
    pnlgrcnameto.setLayout(new BoxLayout(pnlgrcnameto, BoxLayout.LINE_AXIS));
    pnlgrcnameto.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));          
    pnlgrcnameto.add(lblTo);
    pnlgrcnameto.add(Box.createHorizontalGlue());
    
    
    JPanel pnlgrcnamelblto = new JPanel();
    pnlgrcnamelblto.setLayout(new BoxLayout(pnlgrcnamelblto, BoxLayout.Y_AXIS ));
    pnlgrcnamelblto.add(pnlgrcnameto);
    pnlgrcnamelblto.add(grcTo);
    
    //Setting Middle Panels
    JPanel pnlMiddleGrc = new JPanel();
    // Both grids share one column; the To grid gets the larger vertical weight (.9 against .2), so
    // it takes most of any extra height.
    pnlMiddleGrc.setLayout(new GridBagLayout());
    GridBagConstraints componentCol = new GridBagConstraints();
    
    componentCol.fill = GridBagConstraints.BOTH;
    componentCol.gridx = 0;
    componentCol.gridy = 0;
    componentCol.weightx = 1;
    componentCol.weighty = .2;
    componentCol.gridwidth = 1;
    componentCol.gridheight = 1;            
    pnlMiddleGrc.add(pnlgrcnamelblfrom,componentCol);
    
    componentCol.gridy = 1;
    componentCol.weighty = .9;
    pnlMiddleGrc.add(pnlgrcnamelblto,componentCol);
    
    // ADD TO PANEL
    this.add(pnlMiddleGrc, BorderLayout.CENTER);
    
    //South Panel     
    JPanel pnlcommandbtn = new JPanel();
    pnlcommandbtn.setLayout(new BoxLayout(pnlcommandbtn, BoxLayout.LINE_AXIS));
    pnlcommandbtn.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    pnlcommandbtn.add(Box.createHorizontalGlue());
    pnlcommandbtn.add(btnOk);
    pnlcommandbtn.add(Box.createRigidArea(new Dimension(10, 0)));    
    pnlcommandbtn.add(btnCancel);       
    pnlcommandbtn.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlcommandbtn.add(btnHelp);  
        
    // ADD TO PANEL
    this.add(pnlcommandbtn, BorderLayout.PAGE_END);
    
    // Must run after every child is added, because it walks the component tree as it exists at the
    // time of the call.
    this.setAllComponentsToWhiteBg(this);
         
     
   }
  
  /**
    * Recursively gives all panels, group boxes, radio buttons and check boxes a white background.
    */
  public void setAllComponentsToWhiteBg(Container parent) {
      // Recurses into each child before colouring it, so nested panels and group boxes at any
      // depth turn white.
      for (Component c : parent.getComponents()) {
    	  if (c instanceof Container) {
    		  setAllComponentsToWhiteBg((Container)c);
          }
    	  if (c instanceof JPanel || c instanceof SBGroupBox || c instanceof SBRadioButton 
    			  || c instanceof SBCheckBox) {
    		  c.setBackground(Color.WHITE);
    	  }
      }
  }
  
  /**
   * The four static setters store values for all instances; they must be called before
   * getHostInformation, which reads them.
   */
  public static void setReference(String Ref)
  {
	  sInternalRef = Ref;
  }
  
  public static void setSARSReference(String Ref)
  {
	  sSARSRef = Ref;
  }
  
  public static void setSARSDate(String Date)
  {
	  sSARSDate = Date;
  }  
  
  public static void setSARSPaymentTypeId(String aId)
  {
	  sSARSPaymentTypeId = aId;
  }
  

  /**
   * Fetches the operator release limit for the given action date with sub-system SSVS and payment
   * type P. The four fields are cleared first and then read in reply order: limit, release level,
   * creditor-on-profile flag, multi-sub-batch flag. On a host error the fields are still read and
   * a warning is always shown; on success the warning appears only when the limit is blank or "0".
   * The wait cursor is reset in finally even if the call throws.
   */
  void getPOsAndOL(String sActionDate){
	  SBWaitCursor waitCursor = new SBWaitCursor( btnOk ); // Start wait cursor
	    SBData sbDataOPOL;
	    sOperLimit          = "";
	    sReleaseLevel       = "";
	    sCROnProfile        = "";
	    sMultiSubBatch      = "";

	    try
	    {
	      SBParams sbParamsOPOL = new SBParams();
	      SBUtils.formatString( txfDescription.getText(), 0, 30 ).toUpperCase();
	      sbParamsOPOL.setMessageId("N AVAILABLE OPERATOR LIMIT FOR SPECIFIC DAY");
	      sbParamsOPOL.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
	      sbParamsOPOL.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	      sbParamsOPOL.addParam("SUB-SYSTEM", SBUtils.formatString("SSVS", 0, 4));
	      sbParamsOPOL.addParam("ACTION-DATE", SBUtils.formatString(sActionDate, 1, 8));
	      sbParamsOPOL.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));

	      String sUserType = SBUser.getUserType();
	      sbDataOPOL = BebSession.getSBOrbClient(sbParamsOPOL).getData(sbParamsOPOL);

	      if (!sbDataOPOL.hasError())
	      {
	          sOperLimit     = sbDataOPOL.nextField();
	          sReleaseLevel  = sbDataOPOL.nextField();
	          sCROnProfile   = sbDataOPOL.nextField();
	          sMultiSubBatch = sbDataOPOL.nextField();
	          if (sOperLimit.trim().equals("") || sOperLimit.trim().equals("0"))
	          {	        	 
	        	SBException.showError("Operator release limit not available at this stage, however, workflow can be continued.");
	          }
	      }
	      else
	      {
	          sOperLimit     = sbDataOPOL.nextField();
	          sReleaseLevel  = sbDataOPOL.nextField();
	          sCROnProfile   = sbDataOPOL.nextField();
	          sMultiSubBatch = sbDataOPOL.nextField();
	          SBException.showError("Operator release limit not available at this stage, however, workflow can be continued.");

	      } // End of error processing
	    } // End of try
	    finally
	    {
	      waitCursor.reset(); // Stop wait cursor
	    } // End of finally
	    
	  
  }
  
  /**
   * Reads eight reply fields in fixed order: release level and unlock indicator for dated, SDPS
   * and SSVS payments, then the credit and SDPS narrative indicators.
   */
  void getReleaseLevelsForAllSubSystems(){
	  
	    SBParams      sbParamsPO  = new SBParams();
	    sbParamsPO.setMessageId("N PROCESSING OPTIONS FOR ALL SUBSYSTEMS");
	    sbParamsPO.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
	    sbParamsPO.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));

	    String        sUserType  = SBUser.getUserType();
	    SBData        sbDataPO   = BebSession.getSBOrbClient( sbParamsPO ).getData( sbParamsPO );

	    String        res;      // Temp variable to store one field value temporarily

	    // On error the arrays keep their earlier contents (zeros and blank characters if never
	    // filled), and those values are still copied into the three level fields below.
	    if (sbDataPO.hasError())
	    {
	    	SBException.showError(sbDataPO.getError());
	    }

	    else
	    {
	      // process dated
	      // process Release level for dated payments
	      res = sbDataPO.nextField();
	      if (res.equals(""))
	      {
	        iReleaseLevels[ 0 ] = -1;
	      }
	      else
	      {
	        char charValue = res.charAt(0);
	        iReleaseLevels[ 0 ] = Character.getNumericValue(charValue);
	      }
	      // process unlock indicator for dated payments
	      res = sbDataPO.nextField();
	      if (res.equals(""))
	      {
	        cUnlockPayInds[ 0 ] = ' ';
	      }
	      else
	      {
	        cUnlockPayInds[ 0 ] = res.charAt(0);
	      }
	      // process SDPS
	      // process Release level for SDPS payments
	      res = sbDataPO.nextField();
	      if (res.equals(""))
	      {
	        iReleaseLevels[ 1 ] = -1;
	      }
	      else
	      {
	        char charValue = res.charAt(0);
	        iReleaseLevels[ 1 ] = Character.getNumericValue(charValue);
	      }
	      // process unlock indicator for SDPS payments
	      res = sbDataPO.nextField();
	      if (res.equals(""))
	      {
	        cUnlockPayInds[ 1 ] = ' ';
	      }
	      else
	      {
	        cUnlockPayInds[ 1 ] = res.charAt(0);
	      }
	      // process SSVS
	      // process Release level for SSVS payments
	      res = sbDataPO.nextField();
	      if (res.equals(""))
	      {
	        iReleaseLevels[ 2 ] = -1;
	      }
	      else
	      {
	        char charValue = res.charAt(0);
	        iReleaseLevels[ 2 ] = Character.getNumericValue(charValue);
	      }
	      // process unlock indicator for SSVS payments
	      res = sbDataPO.nextField();
	      if (res.equals(""))
	      {
	        cUnlockPayInds[ 2 ] = ' ';
	      }
	      else
	      {
	        cUnlockPayInds[ 2 ] = res.charAt(0);
	      }
	      // Get long/short narretive indicator for CREDITS
	      res = sbDataPO.nextField().toUpperCase();
	      // "B" or "C" makes narr_date_cr true; any other value, including empty, makes it false.
	      narr_date_cr = res.equals("B") || res.equals("C");
	
	      // Get long/short narretive indicator for SDPS
	      res = sbDataPO.nextField().toUpperCase();
	      narr_date_sdps = res.equals("C");
	    } // End of "no error" request
	    // Slot order is fixed: 0 dated, 1 SDPS, 2 SSVS.
	    iDatedReleaseLevel = iReleaseLevels[ 0 ];  // Dated
	    iSDPSReleaseLevel = iReleaseLevels[ 1 ];   // SDP Same Day Payment
	    iSSVSReleaseLevel = iReleaseLevels[ 2 ];   // SSVS
	  
  }
  
  /**
   * Runs the whole create sequence: validate header and contra account, create the header, create
   * or update the sub-batch, post the transactions, then reset the status. Each stage runs only
   * while result is SUCCESSFUL, and result starts at 0, so once the header exists a later press
   * goes straight to the sub-batch stage. An exception is shown and clears the status line; the
   * wait cursor is always reset.
   */
  void btnOk_actionPerformed( ActionEvent ae )
   {
     SBWaitCursor waitcursor       = new SBWaitCursor(ae);
     int result           = 0;
     int numberofTrans    = 0;
     String actionDate    = txfActionDate.getText();
     try
       {
         // Ending both edits commits any cell still being typed, so the datasets hold the visible
         // values before validation reads them.
         grcTo.endEdit();
         grcFrom.endEdit();
         if (!headerCreated)
         {
             // Cleared so any validation error below raises its dialog and moves focus.
             bTxfActionDateFocusLost = false;
             // Both validators return true on error, so these conditions read as "no errors".
             if (!validateBatchHeaderDetails() ) // Validate header details
             { // All details are ok
               if (!validateSubBatchDetails() ) // Validate subbatch details
               { // All details are OK
            	 Session.showStatusMsg("Creating batch header...");
	             result = createBatchHeader();    // create batch header
	             if ( result == SUCCESSFUL )
	             { // Header successfully created
	             headerCreated = true;
	             }
               }
               else
               {
                 result = CANCEL; // Subbatch contains errors
               }
               }
             else
             {
               result = CANCEL; // Header contains errors
             }
         } // End of create header
         if ( result == SUCCESSFUL )
           { // Header created successfully or already existed
           // A sub-batch that exists but is unchanged is skipped here, leaving result SUCCESSFUL
           // so posting still runs.
           if (!subbatchCreated)
           { // Subbatch has not been created yet
        	 Session.showStatusMsg("Creating subbatch...");
	         result = maintainSubBatch(CREATE, ""); // Create subbatch
	         if ( result == SUCCESSFUL )
	           { // Subbatch created successfully
	             subbatchCreated = true;
	           }
           }
	       else   if (subbatchModified)
           { // Subbatch already created, has been changed
        	 Session.showStatusMsg("Modifying subbatch...");
	         result = maintainSubBatch(MODIFY, sSubBatchNum); // Update subbatch
	         if ( result == SUCCESSFUL )
	         { // Subbatch successfully updated
	            subbatchModified = false;
	         }
           }
         // End of create subbatch
         if ( result == SUCCESSFUL )
         { // Subbatch created successfully or already existed
            bSomethingDone = true;
            Session.showStatusMsg("Creating transactions...");
	        // Returns -1 while any To row is left unposted, so the batch is only finished when
	        // every row succeeds.
	        result = createTransactionDetails(); // Create / update transactions
            if (result == SUCCESSFUL)
	        {
              numberofTrans = getNumberOfTransCreated();
              
              // Status is set back to CREATE after the transactions are posted, and when that
              // succeeds the panel returns to the status screen.
              result = changeStatus(CREATE);              
              if (result == SUCCESSFUL)
              {
                  		// Both grids are emptied before switching to the status view so stale rows
                  		// do not remain in this panel.
                  		tdsPaymentFrom.deleteAllRows();
                  		tdsPaymentTo.deleteAllRows();
                  		MessageBox.information(this, "Batch created successfully.");
                  		owner.showFTSARSPaymentsStatus();
              }
	        }
       }
        }
       }

       catch(Exception e)
       {
           SBException.showError(e);
    	   Session.showStatusMsg("");  
           return;
       }
       finally
       {
         waitcursor.reset(); // Stop timer
       }
     } // End of ok button

  
  /**
   * Returns true only when the first reply field, trimmed, is "Y"; on a host error the message is
   * shown and false is returned.
   */
  private boolean checkReleaseIndicator()
  {
    boolean bReleaseInd = false;
    int sub_sys_no;

    sub_sys_no = 0;
    SBParams sbParamsRI = new SBParams();
    sbParamsRI.setMessageId("N RELEASE BATCH IND");
    sbParamsRI.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbParamsRI.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbParamsRI.addParam( "INT-REF-N",SBUtils.formatString( sHeaderInternalRef, 1, 10 ) );
    sbParamsRI.addParam( "SUB-SYSTEM",SBUtils.formatString( "SSVS", 0, 4 ) );
    String sUserType = SBUser.getUserType();
    SBData sbDataRI = BebSession.getSBOrbClient( sbParamsRI ).getData( sbParamsRI );

    if (sbDataRI.hasError())
    {
    	SBException.showError( sbDataRI.getError() );
    }
    else
    {
      bReleaseInd = sbDataRI.nextField().trim().equals( "Y" );
    } // End of error processing

    return bReleaseInd;
  }

  /**
   * Opens the modal release dialog; the batch number is passed before the sub-batch number, the
   * reverse of this method's parameter order, and the third argument is empty.
   */
  void releaseBatch(String sSubBatchNumber, String sBatchNumber)
  {
    JFrame parent = owner.getParentFrame();
    
    DlgFTPayRelease dlgFTPayRelease = new DlgFTPayRelease(parent, "Release - Payments", true );
    dlgFTPayRelease.firstCall( sBatchNumber,
                               sSubBatchNumber,
                               "" );
  }

  int getNumberOfTransCreated(){
	   SBWaitCursor waitCursor = new SBWaitCursor(btnOk); // Start wait cursor
	   int numCreated = 0;

	   try{
       SBParams sbparams = new SBParams();
       sbparams.setMessageId("N CHECK PREVIOUS SUB BATCH FOR TRANSACTIONS");
       sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
       sbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
       sbparams.addParam("BATCH-NO", SBUtils.formatString(sHeaderInternalRef,1,10));
       sbparams.addParam("SUB-BATCH-NO", SBUtils.formatString(sSubBatchNum,1,3));

       String sUserType = SBUser.getUserType();
       SBData sbdata = BebSession.getSBOrbClient(sbparams).getData(sbparams);
       if (sbdata.hasError()){
   	    if(!sbdata.getError().startsWith("@MF GENNo transactions found"))
   	    	SBException.showError(sbdata.getError());
       }else{
         numCreated = Integer.parseInt(sbdata.nextField());
       }
	   }finally{
		  waitCursor.reset();
	   }
	   return numCreated;

  }
  
  /**
   * Loads the existing transactions for sInternalRef into the To grid. Insert is enabled for the
   * load because setSBData appends rows, and disabled again in finally whether the call succeeds
   * or not.
   */
  void getTransactionDetails(){
	  tdsPaymentTo.setEnableInsert(true);
	  Session.showStatusMsg( " Processing request...." );
	  
	  try{
   SBParams sbParamsTL = new SBParams();
   sbParamsTL.setMessageId("N SARS TRANSACTION LIST");
   sbParamsTL.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
   sbParamsTL.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
   sbParamsTL.addParam( "INTERNAL-REF",SBUtils.formatString( sInternalRef ,1, 10 ) );
   sbParamsTL.addParam( "SUB-BATCH",SBUtils.formatString( sSubBatchNo ,1, 3 ) );
   // An empty TRANSACTION with EOF "N" requests the list from its start.
   sbParamsTL.addParam( "TRANSACTION",SBUtils.formatString( "",1, 5 ) );
   sbParamsTL.addParam( "EOF",SBUtils.formatString( "N",0, 1 ) );
   String sUserType = SBUser.getUserType();
   SBData sbDataTL = BebSession.getSBOrbClient( sbParamsTL ).getData( sbParamsTL );

   if (!sbDataTL.hasError())
   {
        try{
            tdsPaymentTo.open();
            bTransList = true;
            tdsPaymentTo.setSBData(sbDataTL,true);
            bTransList = false;
       }
      catch(DataSetException de)
      {
        SBException.showError(de);
      }
   }
   else
   {
    	SBException.showError(sbDataTL.getError());
   }
	  
	  }finally{
	     Session.showStatusMsg("End of Data");  // Show that END of DATA has been reached
	     tdsPaymentTo.setEnableInsert(false);
	  }
  }

  /**
   * Returns true on error. Checks, in order, that the action date is present, well formed, not in
   * the past, within two months, and a business day; the first failure stops the chain. A
   * non-business day is still accepted when it equals the system date. When triggered by focus
   * loss, no dialog is shown and focus stays where it is.
   */
  boolean validateBatchHeaderDetails()
  {
    int limit = 2;
    boolean bError    = false;
    String actionDate = txfActionDate.getText();
    
    if (actionDate.isEmpty()){
    	bError = true;
        if (!bTxfActionDateFocusLost) SBException.showError("Enter all relevant information"); // Mandatory field
    	
    }else if (Validation.isValidDate(txfActionDate) != 0){ //Validate date format
        bError = true;
        if (!bTxfActionDateFocusLost) SBException.showError("Click to select date");
    }else{
    	 try{
      		 bError = !SBUtils.checkDateNotInPast(actionDate); // Check date in past
      		 if (bError) {
      		        if (!bTxfActionDateFocusLost) SBException.showError("Action date must be current or future date.");
      		 }else{
      		      // The limit is two calendar months, matching the picker's maximum date.
      		      bError = !SBUtils.checkDateWithinMonths(actionDate, limit);
      		      if (bError){
      		    	  if (!bTxfActionDateFocusLost) SBException.showError("Action date cannot be more than 60 days in the future.");
      		      }else{
	      		          bError = !SBUtils.isBusinessDay(actionDate, 0);  // If its a business day
	      		          if (bError){
	      		        	  // getSystemsDate returns text, so this compares the entered date
	      		        	  // string with the system date string.
	      		        	  if (actionDate.equals(SBSystemDateTime.getSystemsDate()))
	      		        		  bError = false;
	      		        	  else
	      		        		  if (!bTxfActionDateFocusLost) SBException.showError("Action date must be a business day.");
	        		      }
	           }
      		 }
    	   }catch(MainframeConnectionException mce){
    	     if (!bTxfActionDateFocusLost) SBException.showError(mce);
    		 bError = true;
      	   }catch(Exception e){
      		 if (!bTxfActionDateFocusLost) SBException.showError(e);
      	     bError = true;
        }
    }
    if (bError){
      if (!bTxfActionDateFocusLost) txfActionDate.requestFocus(); // If not already set
    }
    
    return bError;
      
     
  }

/**
 * Sends an action code for the batch with its SARS reference and returns SUCCESSFUL or
 * STATUS_ERROR after showing the host error. Callers use "A" before header creation, after
 * posting, and when a sub-batch already exists, and "E" after a sub-batch or transaction failure.
 */
int changeStatus(String action){
	int iReturn    = 0;
	SBParams sbParams = new SBParams();
	sbParams.setMessageId("N SARS BATCH STATUS UPDATE");
	sbParams.addParam("USER-C", SBUtils.formatString( SBUser.getUser(),0,5));
	sbParams.addParam("OPER-ID", SBUtils.formatString( SBUser.getOperID(),0,5));
	sbParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1,10));    
	sbParams.addParam("ACTION", SBUtils.formatString(action, 0,1));
	sbParams.addParam("SARS-REF", SBUtils.formatString(sSARSRef, 0,30));
	
	String sUserType  = SBUser.getUserType();
	SBData sbData = BebSession.getSBOrbClient( sbParams ).getData( sbParams );

	if (sbData.hasError())
	{
		SBException.showError( sbData.getError() );
		iReturn = STATUS_ERROR;
	}
	else
	{
		iReturn = SUCCESSFUL;
	}
	return iReturn; 
	
 }

/**
 * Only when the status reset succeeds is the header request sent, with FUNCTION "U", so the header
 * for sInternalRef is updated rather than added. On success sHeaderInternalRef is set, which every
 * later sub-batch and transaction call sends. Either failure returns STATUS_ERROR.
 */
int createBatchHeader(){
	int iReturn = STATUS_ERROR;
	//check the status..
	if(changeStatus(CREATE) == SUCCESSFUL){
		SBParams sbParams = new SBParams();
		String sActionDate    = txfActionDate.getText();

	   // Text over 30 characters is cut to 30 here; the fallback below is taken from the field as
	   // it stands.
	   String sBatchDescription = SBUtils.formatString(txfDescription.getText(), 0, 30 );
	   
	   // Fall back to the statement reference when the description is blank
	   if (sBatchDescription.equals("")) sBatchDescription = txfStatementRef.getText();
	   
	   // The description is sent in upper case and without further padding.
	   String upperBatchDescription = sBatchDescription.toUpperCase();
	   sbParams.setMessageId("N BATCH HEADER MAINTANCE FOR SSVS");
	   sbParams.addParam("USER-C", SBUtils.formatString( SBUser.getUser(),0,5));
	   sbParams.addParam("OPER-ID", SBUtils.formatString( SBUser.getOperID(),0,5));
	   sbParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1,10));
	   sbParams.addParam("BATCH-DESC", upperBatchDescription);    
	   sbParams.addParam("ACTION-DATE", SBUtils.formatString(sActionDate, 1,8));
	   sbParams.addParam("FUNCTION", SBUtils.formatString(MODIFY, 0,1));
	   
	   String sUserType = SBUser.getUserType();
	   SBData sbData = BebSession.getSBOrbClient( sbParams ).getData( sbParams );

	   if (sbData.hasError())
	   {
	    	SBException.showError( sbData.getError() );
	   }
	   else
	   {
		iReturn = SUCCESSFUL;
		sHeaderInternalRef       = sInternalRef;
	   }
	}
    
    return iReturn;
}

/**
 * Returns true on error: no From row, or an empty account number. As a side effect it refreshes
 * the sb fields from the current From row, which maintainSubBatch relies on before building its
 * request.
 */
boolean validateSubBatchDetails(){
	boolean bReturn = false;
	try
	{
		String accountNo = "";
		if (tdsPaymentFrom.getRowCount() == 0)
		{
		  bReturn = true;
		  SBException.showError( "You must enter contra account details" );
		}
		else
		{
		  getSubBatchValues();  
		  accountNo = sbAccNum;
		  // A result of 8 from isEmpty is treated here as a missing account number.
		  if (Validation.isEmpty(accountNo) == 8)
		   {
			 bReturn = true;
			 SBException.showError( "Enter Account no" );
		   }
		}
    
	} catch( DataSetException de )
   {
	SBException.showError( de );
	bReturn = true;
   }
	return bReturn;
	
}

/**
 * Reads each From column as Variant text from the current row. A blank amount becomes "0.00"; the
 * amount is then formatted to two decimals, so 12.5 becomes "12.50", and passed through
 * removeDecimalPoint.
 */
void getSubBatchValues()
{
  sbAccNum = getDataColumn( "Account No", CURRENT_ROW, tdsPaymentFrom );
  sbAccName = getDataColumn( "Account Name", CURRENT_ROW, tdsPaymentFrom );
  sbAccType = getDataColumn( "Account Type", CURRENT_ROW, tdsPaymentFrom );
  sbBranchNo = getDataColumn( "Branch No", CURRENT_ROW, tdsPaymentFrom );
  sbReference = getDataColumn( "Statement Reference", CURRENT_ROW, tdsPaymentFrom );
  sbDescr = getDataColumn( "Description", CURRENT_ROW, tdsPaymentFrom );
  sbTransAmount = getDataColumn( "Amount", CURRENT_ROW, tdsPaymentFrom );

  if (sbTransAmount.equals( "" )) sbTransAmount = "0.00";
  sbTransAmount = SBUtils.displayDecimalMask( new Double( sbTransAmount ),
                                              "############0.00" );
  sbTransAmount = SBUtils.removeDecimalPoint( sbTransAmount );

}

/**
 * Validates the contra account (refreshing the sb fields), then sends sub-batch "001" as a contra
 * entry with FUNCTION "A". The action and number arguments are not read; the host reply decides
 * between create and update. Returns STATUS_ERROR without any request when validation fails.
 */
int maintainSubBatch(String action, String subBatchNo)
{
  int  iReturn          = STATUS_ERROR;
  String     function        = "A";

  if ( !validateSubBatchDetails() )
  { // Subbatch details ok
	  SBParams sbParamsC = new SBParams();
	
    sbParamsC.setMessageId( "N SUB BATCH MAINTENANCE FOR SSVS" );
    sbParamsC.addParam( "USER-C",SBUtils.formatString( SBUser.getUser(),0, 5 ) );
    sbParamsC.addParam( "OPER-ID",SBUtils.formatString( SBUser.getOperID(),0, 5 ) );    
    sbParamsC.addParam( "INTERNAL-REF",SBUtils.formatString( sHeaderInternalRef,1, 10 ) );
    sbParamsC.addParam( "SUB-BATCH-NO",SBUtils.formatString( "001",1, 3 ) );
    sbParamsC.addParam( "DESC-X",SBUtils.formatString( sbDescr,0, 30 ) );
    sbParamsC.addParam( "TYPE-C",SBUtils.formatString( "C",0,1 ) ); // C= Contra Account
    sbParamsC.addParam( "CENTRE-N",SBUtils.formatString( sbBranchNo,1, 6 ) );
    sbParamsC.addParam( "ACCOUNT-NO",SBUtils.formatString( sbAccNum,1, 13 ) );
    sbParamsC.addParam( "ACCOUNT-TYPE",SBUtils.formatString( sbAccType,1, 3 ) );
    sbParamsC.addParam( "REFERENCE-X",SBUtils.formatString( sbReference,0, 30 ) );
    sbParamsC.addParam( "FUNCTION",SBUtils.formatString( function,0, 1 ) );

    String        sUserType     = SBUser.getUserType();
    SBData        sbDataC       = BebSession.getSBOrbClient( sbParamsC ).
                                  getData( sbParamsC );

    if (sbDataC.hasError())
    {
      // An "already exists" reply triggers a status reset and the same request again with FUNCTION
      // "U".
      if (sbDataC.getError().startsWith( "@MF GEN:1::2:already exists" ))
      {
	      // Subbatch already exists: reset the status and update it instead
		  changeStatus(CREATE);
		    SBParams sbParamsC2 = new SBParams();
		    
		    sbParamsC2.setMessageId( "N SUB BATCH MAINTENANCE FOR SSVS" );
		    sbParamsC2.addParam( "USER-C",SBUtils.formatString( SBUser.getUser(),0, 5 ) );
		    sbParamsC2.addParam( "OPER-ID",SBUtils.formatString( SBUser.getOperID(),0, 5 ) );    
		    sbParamsC2.addParam( "INTERNAL-REF",SBUtils.formatString( sHeaderInternalRef,1, 10 ) );
		    sbParamsC2.addParam( "SUB-BATCH-NO",SBUtils.formatString( "001",1, 3 ) );
		    sbParamsC2.addParam( "DESC-X",SBUtils.formatString( sbDescr,0, 30 ) );
		    sbParamsC2.addParam( "TYPE-C",SBUtils.formatString( "C",0,1 ) ); // C= Contra Account
		    sbParamsC2.addParam( "CENTRE-N",SBUtils.formatString( sbBranchNo,1, 6 ) );
		    sbParamsC2.addParam( "ACCOUNT-NO",SBUtils.formatString( sbAccNum,1, 13 ) );
		    sbParamsC2.addParam( "ACCOUNT-TYPE",SBUtils.formatString( sbAccType,1, 3 ) );
		    sbParamsC2.addParam( "REFERENCE-X",SBUtils.formatString( sbReference,0, 30 ) );
		    sbParamsC2.addParam( "FUNCTION",SBUtils.formatString( "U",0, 1 ) );

		    sUserType     = SBUser.getUserType();
		    sbDataC       = BebSession.getSBOrbClient( sbParamsC2 ).getData( sbParamsC2 );

		    if (sbDataC.hasError())
		    {
		      String sError = sbDataC.getError();
		      // A failed update sets status "E" and shows the error, replacing the text with a
		      // fixed message when, after any leading "@MF GEN", it starts with the FICA
		      // compliance text.
		      changeStatus("E");
		      // Both error branches drop a leading "@MF GEN" before checking the text.
		      if (sError.replaceFirst("^@MF GEN", "").startsWith("Account not FICA Compliant"))
			  {            		 
			      sError = "Account not FICA compliant. Please contact the FICA Call Centre on 0860000000.";
		      }
		      SBException.showError( sError );
		    }
		    else
		    {
		     iReturn = SUCCESSFUL;
		     // The first reply field is the sub-batch number, used later by the transaction count
		     // query.
		     sSubBatchNum = sbDataC.nextField();
		    }
      }
      else
      {   // another error
        String sError = sbDataC.getError();
	    // Any other error follows the same path as a failed update: status "E" and the message
	    // shown.
	    changeStatus("E");
        if (sError.replaceFirst("^@MF GEN", "").startsWith("Account not FICA Compliant"))
        {            		 
    	    sError = "Account not FICA compliant. Please contact the FICA Call Centre on 0860000000.";
        }
   	    SBException.showError( sError );
      }
    }
    else
    { // Subbatch created OK
      iReturn = SUCCESSFUL;
      sSubBatchNum = sbDataC.nextField();
    }
  }
    Session.showStatusMsg("");	  
  return iReturn;
}
  
  /**
   * Returns the cell as Variant text. CURRENT_ROW reads the dataset's current row; an unknown
   * column name is logged to standard error and the text of an unset Variant is returned.
   */
  protected String getDataColumn( String columnName, int row,
                                final SBTableDataSet aDataSet )
  {
    Variant v = new Variant();
    try
    {
      int colNum = aDataSet.indexOfColumn( columnName );
      if (colNum == -1 )
      {
        System.err.println( "Column " + columnName + " not found" );
      } // End of bad columnName
      else
      {
        if (row == CURRENT_ROW) aDataSet.getVariant( colNum, aDataSet.getRow(), v );
        else aDataSet.getVariant( colNum, row, v );
      } // End of good columnName
    } // End of try
    catch (DataSetException e)
    {
    	SBException.showError(e);
    } // End of catch
    return v.toString();
  } // End of getDataColumn
  
  
  /**
   * Parses the text according to the column's data type and writes it to the current row, with
   * dataset events switched off during the write. A parse failure for one type is shown and leaves
   * the cell unchanged. Only STRING values are trimmed, and null-typed columns are left alone. For
   * example "0" written to the BIGDECIMAL Amount column stores BigDecimal 0.
   */
  protected void setDataColumn( String columnName, String value,
                                final SBTableDataSet aDataSet )
  {
    try
    {
      aDataSet.enableDataSetEvents( false );
      // Get the index of the column in the dataset.
      int colNum = aDataSet.indexOfColumn( columnName );

      if (colNum == -1)
      {
        System.err.println( "Column " + columnName + " not found" );
      } // End of bad columnName
      else
      {

        switch (aDataSet.getColumn( colNum ).getDataType())
        {
          case Variant.UNASSIGNED_NULL:
          case Variant.ASSIGNED_NULL:
            break;

          case Variant.INT:
            try
            {
              aDataSet.setInt( colNum, Integer.parseInt( value ) );
            }
            catch(IllegalArgumentException e)
            {
            	SBException.showError(e);
            }
            break;

          case Variant.BIGDECIMAL:
            try
            {
              aDataSet.setBigDecimal( colNum, new BigDecimal( value ) );
            }
            catch(Exception e)
            {
            	SBException.showError(e);
            }
            break;

          case Variant.DOUBLE:
            try
            {
              aDataSet.setDouble( colNum, (new Double( value )).doubleValue() );
            }
            catch(IllegalArgumentException e)
            {
            	SBException.showError(e);
            }
            break;

          case Variant.BOOLEAN:
            try
            {
              aDataSet.setBoolean( colNum, Boolean.valueOf( value ).booleanValue() );
            }
            catch(Exception e)
            {
            	SBException.showError(e);
            }
            break;

          case Variant.BYTE:
            try
            {
              aDataSet.setByte( colNum, Byte.parseByte( value ) );
            }
            catch(IllegalArgumentException e)
            {
            	SBException.showError(e);
            }
            break;

          case Variant.DATE:
            try
            {
              aDataSet.setDate( colNum, java.sql.Date.valueOf( value ) );
            }
            catch(Exception e)
            {
            	SBException.showError(e);
            }
            break;

          case Variant.FLOAT:
            try
            {
              aDataSet.setFloat( colNum, (new Float( value )).floatValue() );
            }
            catch(IllegalArgumentException e)
            {
            	SBException.showError(e);
            }
            break;
          case Variant.LONG:
            try
            {
              aDataSet.setLong( colNum, Long.parseLong( value ) );
            }
            catch(IllegalArgumentException e)
            {
            	SBException.showError(e);
            }
            break;

          case Variant.STRING:
            try
            {
              aDataSet.setString( colNum, value.trim() );
            }
            catch(Exception e)
            {
            	SBException.showError(e);
            }
            break;

          case Variant.SHORT:
            try
            {
              aDataSet.setShort( colNum, Short.parseShort( value ) );
            }
            catch(IllegalArgumentException e)
            {
            	SBException.showError(e);
            }
            break;

          case Variant.TIME:
            try
            {
              aDataSet.setTime( colNum, Time.valueOf( value ) );
            }
            catch(Exception e)
            {
            	SBException.showError(e);
            }
            break;

          case Variant.TIMESTAMP:
            try
            {
              aDataSet.setTimestamp( colNum,
                                     Timestamp.valueOf( value ) );
            }
            catch(Exception e)
            {
            	SBException.showError(e);
            }
            break;

          default:
            // Any other data type raises a DataSetException, which the outer catch shows.
            throw new DataSetException( 16, "Column " + colNum );

        } // End of switch
      } // End of good columnName
      aDataSet.enableDataSetEvents( true );
    } // End of try
    catch (DataSetException e)
    {
    	SBException.showError(e);
    } // End of setDataColumn exception
  } // End of setDataColumn
  
/**
 * Returns true on error and leaves the reason in custMessage. The account name check applies only
 * to "H" rows; a DataSetException is shown and the row counts as valid.
 */
boolean validateTransactionDetails(DataRow dr){
	  boolean bError = false;
	  
	  try{
	     if(dr.getString("Create Indicator").equals("H")){
		    if (Validation.isEmpty(dr.getString("Account Name")) == 8){
			    bError = true;
			    custMessage = "THE ACCOUNT NAME IS REQUIRED.";
		    }
	     }
	     if(!bError){
            // compareTo ignores scale, so 0.00 counts as zero here. A missing amount is treated
            // the same way.
            if(dr.isNull("Amount") || dr.getBigDecimal("Amount").compareTo(new BigDecimal(0))==0){
              bError = true;
              custMessage = "THE AMOUNT MUST BE GREATER THAN 0.00.";
            }
	     }
	  }catch(DataSetException de){
		  SBException.showError(de);
	  }
	  
	  return bError;
	  
	  
  }

/**
 * Posts every To row in order. A successful row is deleted, a failed or invalid row keeps its
 * place with the reason in Status. For example, with three rows where only the middle one fails,
 * the first is deleted and count drops back, the failing row gets its Status, and the last is
 * deleted, leaving one row. Any row left makes the result -1; if the grid starts empty, nothing is
 * sent and 0 is returned.
 */
int createTransactionDetails(){
 int iReturn = 0; 
 int count = 0;    
 // Kept true for the whole loop so the Status writes and deletions do not run the column-change
 // handlers.
 bSelectList = true;
 try{
    int count2 = tdsPaymentTo.getRowCount();
    // The row count is re-read after each pass because successful rows are deleted inside the
    // loop.
    for ( count= 0; count < count2; count++, count2 = tdsPaymentTo.getRowCount() )
    {
      DataRow dr = new DataRow( tdsPaymentTo );
      tdsPaymentTo.getDataRow( count, dr );
      if (!validateTransactionDetails(dr))
      {
    	  iReturn = createPayment(dr,count); // Create only
	    	               	  
          switch (iReturn)
          {
            case STATUS_ERROR:           	
               tdsPaymentTo.goToRow( count );
               tdsPaymentTo.setString( "Status", transErrorMsg );

               break;
            case SUCCESSFUL:
            	tdsPaymentTo.goToRow( count );               	
            	tdsPaymentTo.deleteRow();
            	// The deleted row's successor now has this index, so step back
            	count--;
            break;
            default:
            break;
          }
        }else{
        	tdsPaymentTo.goToRow( count );
            tdsPaymentTo.setString( "Status", custMessage );
            iReturn = STATUS_ERROR;
        }
      }
  // Any row left means at least one failure, so the cursor returns to the first row and the result
  // is forced to -1.
  if(!tdsPaymentTo.isEmpty()){
    tdsPaymentTo.first();
    iReturn = -1;
  }
 }catch(DataSetException de){
   SBException.showError(de);
 }
 bSelectList = false;
 Session.showStatusMsg("");
 return iReturn;
}

int createPayment(DataRow dr,int row){
    int createIndicator     = 0;
    String name = "";
    String cdiNo = "";
    String value = "";
    try{
       name = dr.getString("Account Name");
       value = dr.getString("Statement Reference");
       value = value.trim();
       // An empty CDI value is passed, so getStatementRef returns the trimmed reference unchanged.
       value = getStatementRef(value, cdiNo);
       String amount             = dr.getBigDecimal("Amount").toString();
       amount                    = SBUtils.removeDecimalPoint(amount);
       String invoice            = "000000000";
       SBParams sbParamsC        = new SBParams();
       sbParamsC.setMessageId("N SARS TRANSACTION MAINTENANCE");
       sbParamsC.addParam("USER-C", SBUtils.formatString( SBUser.getUser(),0,5));
       sbParamsC.addParam("OPER-ID", SBUtils.formatString( SBUser.getOperID(),0,5));
       sbParamsC.addParam("INTERNAL-REF", SBUtils.formatString(sHeaderInternalRef, 1,10));    
       sbParamsC.addParam("SUB-BATCH-NO", SBUtils.formatString("001", 1,3));
       sbParamsC.addParam("STATUS-CODE", SBUtils.formatString("", 0,2));    
       sbParamsC.addParam("SUB-BATCH-TRANS-N-STATUS-C", SBUtils.formatString("", 0,7));
       sbParamsC.addParam("SUB-BATCH-TRANS-N", SBUtils.formatString("", 1,5)); 
       sbParamsC.addParam("ACCOUNT-NO", SBUtils.formatString("", 1,13));    
       sbParamsC.addParam("ACCOUNT-TYPE", SBUtils.formatString("", 1,3));    
       sbParamsC.addParam("ACCOUNT-NAME", SBUtils.formatString(name, 0,30));
       sbParamsC.addParam("CDI-N", SBUtils.formatString("", 1,13));
       sbParamsC.addParam("REFERENCE-X", SBUtils.formatString(value, 0,30));
       sbParamsC.addParam("TRANS-AMOUNT", SBUtils.formatString(amount, 1,15));
       sbParamsC.addParam("DEST-C", SBUtils.formatString("", 0,4));    
       sbParamsC.addParam("DR-CR-IND", SBUtils.formatString("C", 0,1));
       sbParamsC.addParam("NOMINATED-ACCOUNT-NO", SBUtils.formatString("", 1,13));
       sbParamsC.addParam("NOMINATED-CENTRE-N", SBUtils.formatString("", 1,6));
       sbParamsC.addParam("DR-CR-CODE", SBUtils.formatString("", 0,16));    
       sbParamsC.addParam("TRANS-REF-NO", SBUtils.formatString("", 1,10));
       sbParamsC.addParam("TRANSFR-CENTRE", SBUtils.formatString("", 1,6));
       sbParamsC.addParam("FUNCTION", SBUtils.formatString("A", 0,1));
       sbParamsC.addParam("INVOICE", SBUtils.formatString(invoice, 1,9));    	       
       sbParamsC.addParam("RTGS-IND", SBUtils.formatString("", 1,1));
       sbParamsC.addParam("PAYMENT-TYPE-ID", SBUtils.formatString(sSARSPaymentTypeId, 0,2));
      
       String sUserType          = SBUser.getUserType();
       SBData sbDataC            = BebSession.getSBOrbClient( sbParamsC ).getData( sbParamsC );

       if (sbDataC.hasError()){
	        transErrorMsg = sbDataC.getError();
	        String dummy =  transErrorMsg;
        	changeStatus("E");
            
       	    if(dummy.startsWith("@MF GEN")){
       	    	//we only need the value not the text
       	    	transErrorMsg =  dummy.substring("@MF GEN".length());
       	    }
            createIndicator = STATUS_ERROR;
        } else{
        	// One reply field is read and discarded on success.
        	sbDataC.nextField();
 	    	createIndicator = SUCCESSFUL;
 	    	transErrorMsg = "";
        }                
   }catch(DataSetException de){
  	SBException.showError(de);
   }
   return createIndicator;
}

   /**
    * Joins reference and CDI as "reference/CDI" within narr_length. The CDI is cut to 8 characters
    * and the reference to narr_length. If the total is still too long, the reference is shortened
    * to make room: with narr_length 20, an 18-character reference and CDI "12345" give 5+1+18=24,
    * so the first 14 reference characters are kept and the result is 20 characters. A null or
    * empty CDI returns the reference as given.
    */
   String getStatementRef( String sReference, String sCDI )
   {
     int iLenStatementReference = 0;
     int iLenCDINo = 0;
     String sStatementReference;
     if ( (sCDI == null) || (sCDI.equals("")) )
     {
       sStatementReference = sReference;
     }
   else
   {
     iLenStatementReference = sReference.length();
     iLenCDINo = sCDI.length();

    if( iLenCDINo > 8 )
      {
      sCDI = sCDI.substring( 0, 8 ).trim();
      iLenCDINo = sCDI.length();
     }
    if( iLenStatementReference > narr_length )
     {
      sReference = sReference.substring( 0, narr_length ).trim();
      iLenStatementReference = sReference.length();
     }
    if( (iLenCDINo+1+iLenStatementReference) > narr_length )
     {
      sStatementReference =
      sReference.substring( 0, (narr_length-iLenCDINo-1) ) + "/" + sCDI;
     }
    else
    {
      sStatementReference = sReference + "/" + sCDI;
     }
    // With an empty reference, the join gives "/CDI"; dropping the slash leaves just the CDI.
    if( sStatementReference.startsWith( "/" ) )
    { //startsWith( "/" )
     sStatementReference = sStatementReference.substring( 1 );
    }
   }

    return sStatementReference;
  } //getStatementReference

/**
 * Both branches clear both grids and return to the status view; the panel is hidden first only
 * once transaction posting has begun.
 */
void btnCancel_actionPerformed(ActionEvent e) {
	try{
	  if (bSomethingDone){	  	     
	     tdsPaymentFrom.deleteAllRows();	  	        
		 tdsPaymentTo.deleteAllRows();
		 this.setVisible(false);
		 owner.showFTSARSPaymentsStatus();
	  }else{
     	 tdsPaymentFrom.deleteAllRows();	  	        
		 tdsPaymentTo.deleteAllRows();
		 String batchNumber = "0000000000";
		 owner.showFTSARSPaymentsStatus();
	  }
	}catch (DataSetException se){
	   SBException.showError(se);
	}
  }

	/**
	 * The help page path is built with the host's file separator.
	 */
	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator()
				+ "sars_create.html");
	}
  
/**
 * Commits pending edits and opens the account lookup. If the From grid is empty, the chosen
 * account becomes its single row, with statement reference and description copied from the header
 * fields. Otherwise, after confirmation, only the account fields of the current row are replaced.
 * Insert is enabled only around this work. Marks an existing sub-batch as modified. Other
 * exceptions, such as number parse failures, only clear the status line.
 */
void btnAccountSelect_actionPerformed(ActionEvent e) {	
	try{
	grcTo.endEdit();
	grcFrom.endEdit();
	tdsPaymentFrom.setEnableInsert(true);
	
	owner.getParentFrame();
    
    try{ 	
    	SBDlgFTAccountLookup overlay = null;
    	overlay = SBDlgFTAccountLookup.invoke(owner.getParentFrame(),      
    				"Account Selection",
    				'D',
    				false,true);
        // The lookup's result must be 1 and carry data; any other outcome leaves the grid
        // unchanged.
        if( overlay != null &&
            overlay.isDataAvailable() &&
            overlay.getResult() == 1 )
          {
    		    // Raised so the column-change handlers skip their work, including the account
    		    // profile check, while the row is written.
    		    bSelectList = true;
    		    long longValue;
    		    int intValue;
    		    String strValue;
    		    if(tdsPaymentFrom.getRowCount() == 0){ //new
		    		longValue  = Long.parseLong( overlay.getDataColumn( "Account No" ));
		    		strValue = overlay.getDataColumn( "Account Name" );
		    		intValue   = Integer.parseInt( overlay.getDataColumn("Account Type"));
		    		int branchNo = Integer.parseInt(overlay.getDataColumn( "Branch No" ));
		    		String branchName = overlay.getDataColumn("Branch Name");
		    		DataRow dr = new DataRow(tdsPaymentFrom);
		    		dr.setInt("Branch No", branchNo);
		    		dr.setString("Branch Name", branchName);
		    		dr.setLong("Account No",longValue);
		    		dr.setString("Account Name",strValue);
		    		dr.setInt("Account Type", intValue);
		    		//get the statement ref for the first set of the grid and save it
		    		String statementRef = txfStatementRef.getText();
		    		if(!statementRef.equals("")){
		    		  dr.setString("Statement Reference", statementRef);
		    		  txfStatementRef.setText(statementRef);
		    		}
		    		//get the statement desc for the first set of the grid and save it
		    		String description = txfDescription.getText();
		    		if(!description.equals("")){
		    		  dr.setString("Description", description);
		    		}
		    		tdsPaymentFrom.addRow(dr);	    		
		    	}else{
		    		if(MessageBox.confirm(this,"The newly selected account will replace the previous. Would you like to procede?")){
		    				longValue  = Long.parseLong( overlay.getDataColumn( "Account No" ));
		    	    		strValue = overlay.getDataColumn( "Account Name" );
		    	    		intValue   = Integer.parseInt( overlay.getDataColumn("Account Type"));
		    	    		int branchNo = Integer.parseInt(overlay.getDataColumn( "Branch No" ));
		    	    		String branchName = overlay.getDataColumn("Branch Name");
		    	    		DataRow dr = new DataRow(tdsPaymentFrom);
		    	    		// The current row is copied first, so updateRow keeps its statement
		    	    		// reference, description and amount.
		    	    		tdsPaymentFrom.getDataRow(dr);
		    	    		dr.setInt("Branch No", branchNo);
		    	    		dr.setString("Branch Name", branchName);
		    	    		dr.setLong("Account No",longValue);
		    	    		dr.setString("Account Name",strValue);
		    	    		dr.setInt("Account Type", intValue);		    		
		    	    		tdsPaymentFrom.updateRow(dr);
		    		}	    			    		
		    	}
    		    bSelectList = false;
          }
    }catch(DataSetException de){
    	SBException.showError(de);
    }
    tdsPaymentFrom.setEnableInsert(false);
	if( subbatchCreated ) subbatchModified = true;
	}catch(Exception se){
		Session.showStatusMsg("");  
	}
  }
  
	/**
	 * Opens the creditor selection dialog and, when confirmed with result 1, adds one To row per
	 * selected entry. Each row gets the entry's account name and statement reference and is marked
	 * "S". A failure on one entry is shown and the rest are still added.
	 */
	void btnStored_actionPerformed(ActionEvent e)
	{
		try{
			{
				grcTo.endEdit();
				grcFrom.endEdit();
				JFrame parent = owner.getParentFrame();
				DlgCreditorSelectionMenu dlg = new DlgCreditorSelectionMenu(parent,
				                                                            "CDI / Creditor Selection",
				                                                            true);

				dlg.show();
				if (dlg != null && dlg.isDataAvailable())
				{
					if (dlg.getResult() == 1)
					{
						Vector vec = dlg.getSelectedRows();
						bSelectList = true;
						for (int i = 0; i < vec.size(); i++)
						{
							DataRow dr = (DataRow) vec.elementAt(i);
							try
							{
								MatrixLocation subfocus = grcTo.getSubfocus();
								grcTo.setSubfocus(subfocus);
								dr.getLong("Account Number");
								String acc_name = dr.getString("Account Name"); 
								dr.getInt("Branch Number");
								dr.getString("Bank/Branch Name");
								String creCDI = dr.getString("Statement Reference");
								DataRow newDataRow = new DataRow(tdsPaymentTo);
								newDataRow.setString("Account Name",acc_name);
								newDataRow.setString("Statement Reference",creCDI);          
								newDataRow.setString( "Create Indicator", "S");
								tdsPaymentTo.addRow(newDataRow);
								   
							}

							catch (DataSetException de)
							{
								SBException.showError(de);
							}
						} // End of "FOR" loop for each record selected
					}
					bSelectList = false;
				}
			}
		}
		catch(Exception ex)
		{
			Session.showStatusMsg(""); 
		}
}


  /**
   * Opens the ad hoc capture dialog; a return code of 0 means accepted. Each captured row is read
   * from the dialog grid by column index, its text fields uppercased, and written to a new To row
   * marked "H". A failure on one row is shown and the loop continues; other exceptions only clear
   * the status line.
   */
  void btnAdHoc_actionPerformed(ActionEvent e){
	  try{
		grcTo.endEdit();
		grcFrom.endEdit();
   
        DlgAdHocDebCredCapture dlg = DlgAdHocDebCredCapture.invoke(owner.getParentFrame(), 
          	     													"Creditor Details - Ad Hoc Capture");
        bSelectList = true;
        if (dlg.getReturnCode() == 0){
     	   GridControl grid = dlg.getGrid();
     	   SBTableDataSet tds    = dlg.getTDS();
     	   int rowCount   = grid.getRowCount();
     	   int acNum      = tds.indexOfColumn("Account Number");
     	   int acName     = tds.indexOfColumn("Account Name");
  	       int branchNum  = tds.indexOfColumn("Branch Number");
           int branchName = tds.indexOfColumn("Branch Name");
           int amount     = tds.indexOfColumn("Amount");
           int stateRef   = tds.indexOfColumn("Statement Reference");
           for (int i=0; i < rowCount;i++){
        	   long acc_no = ((ColumnVariant)grid.get(i,acNum)).getLong();
    		   String acc_name = grid.get(i,acName).toString().toUpperCase();
    		   int b_no = ((ColumnVariant)grid.get(i,branchNum)).getInt();
    		   String b_name = grid.get(i,branchName).toString().toUpperCase();
    		   BigDecimal bAmc = ((ColumnVariant)grid.get(i,amount)).getBigDecimal();
    		   String s_ref = grid.get(i,stateRef).toString().toUpperCase();
				try{
					DataRow dr = new DataRow(tdsPaymentTo);
					dr.setLong("Account No",acc_no);
					dr.setString("Account Name",acc_name);
					dr.setBigDecimal("Amount",bAmc);
					dr.setString("Statement Reference",s_ref);
					dr.setInt("Branch No",b_no);
					dr.setString("Branch Name",b_name);
					dr.setString( "Create Indicator", "H"); // H = ad hoc
					tdsPaymentTo.addRow(dr);
				}catch(DataSetException de){
					SBException.showError(de);
				}
           }
        } 
  		bSelectList = false;
	  }catch(Exception e2){
			Session.showStatusMsg(""); 
		}
  	  
  }
  

  /**
   * Uppercases the header statement reference and, when a From row exists, copies it into that
   * row, so field and grid agree.
   */
  void txfStatementRef_focusLost(FocusEvent e) {
	  try{
	     int count = tdsPaymentFrom.getRowCount();
	     tdsPaymentTo.getRowCount();
	     String value = txfStatementRef.getText().toUpperCase();
	     if (count != 0){
            setDataColumn("Statement Reference", value,tdsPaymentFrom);
	     }
         txfStatementRef.setText(value);
	  }catch(DataSetException de){
	       SBException.showError(de);
		}
  }  
  
  /**
   * Sums bdBatchTotal and the Amount of every To row, using the grid's row count as the bound; a
   * row whose amount cannot be read is reported and left out of the sum.
   */
  BigDecimal getTotal() {
   int rowCount = grcTo.getRowCount();
   String initialValue = bdBatchTotal.toString();
   BigDecimal total = new BigDecimal(initialValue);
   for (int i =0; i < rowCount;i++){
	   try{
	   	  Variant v = new Variant();
	   	  tdsPaymentTo.getVariant("Amount",i, v);
	   	  total = total.add(v.getBigDecimal());
	   }catch(DataSetException de){
	   	SBException.showError(de);
	   }catch(Exception e){
	   	SBException.showError(e);
		  }
   }
   return total;
 }


   /**
    * Reads twelve reply fields for the given sub-batch and keeps only the sixth, trimmed, as
    * bdBatchTotal. Returns true on a host error; a non-numeric total throws NumberFormatException
    * from the BigDecimal constructor.
    */
   boolean refreshSubBatchSSVS( String piSubBatch )
   {
     String sMessage  = "" ;
     boolean bError = false;
     String temp;
     Session.showStatusMsg( " Processing request...." );

     try{
          SBParams sbParamsRHL = new SBParams();
          sbParamsRHL.setMessageId( "N SUB BATCH LIST OF SSVS SUB BATCHES" );
          sbParamsRHL.addParam( "USER-C", SBUtils.
                                            formatString( SBUser.getUser(),
                                                          0,
                                                          5 ) );
          sbParamsRHL.addParam( "OPER-ID", SBUtils.
                                             formatString( SBUser.getOperID(),
                                                           0,
                                                           5 ) );
          sbParamsRHL.addParam("PAYMENT-TYPE",SBUtils.formatString("P", 0,1 ) );
          sbParamsRHL.addParam("EOF",SBUtils.formatString( "N", 0,1 ) );

          sbParamsRHL.addParam("USER-C2", SBUtils.formatString( SBUser.getUser(),0,5 ) );
          sbParamsRHL.addParam("INTERNAL-REF", SBUtils.formatString(sHeaderInternalRef, 1,10 ) );
          sbParamsRHL.addParam("SUB-BATCH-NO", SBUtils.formatString( piSubBatch, 1,3 ) );

          String sUserType = SBUser.getUserType();
          SBData sbDataRHL = BebSession.getSBOrbClient( sbParamsRHL )
                             .getData( sbParamsRHL );

          if (!sbDataRHL.hasError())
          { // No error
            temp =sbDataRHL.nextField();
			 temp =sbDataRHL.nextField();
			 temp =sbDataRHL.nextField();
			 temp =sbDataRHL.nextField();
			 temp =sbDataRHL.nextField();
			 temp =sbDataRHL.nextField(); // sixth field holds the batch total
			 String batchTotal = temp.trim();
			 temp =sbDataRHL.nextField();
			 temp =sbDataRHL.nextField();
			 temp =sbDataRHL.nextField();
			 temp =sbDataRHL.nextField();
			 temp =sbDataRHL.nextField();
			 temp =sbDataRHL.nextField();
			 bdBatchTotal = new BigDecimal(batchTotal);
          }
          else
          {   // Errors processing requested browse
        	sMessage  = sbDataRHL.getError();
        	SBException.showError( sMessage );
        	bError = true;
          }
    }
    finally
    {
    	Session.showStatusMsg(" ");
    }
    return bError;
 }

  /**
   * Uppercases the description and copies it into the From row if one exists.
   */
  void txfDescription_focusLost(FocusEvent e) {
	  txfDescription.setText(txfDescription.getText().toUpperCase());
	  try{
		  if(tdsPaymentFrom.getRowCount() != 0){
			setDataColumn("Description", txfDescription.getText(), tdsPaymentFrom);
		  }
	  }catch(DataSetException de){
		  SBException.showError(de);
	  }
  }
  

/**
 * Uppercases a typed From statement reference and mirrors it into the header field. bSelectList is
 * raised around the write because setString fires this handler again.
 */
void colFromStatementRef_changed(DataSet ds, Column col, Variant vnt)
 throws DataSetException{
	 if (!bSelectList){
	   if(subbatchCreated) subbatchModified = true;
	   bSelectList = true;
	   String value = tdsPaymentFrom.getString("Statement Reference").toUpperCase();
	   txfStatementRef.setText(value);
	   tdsPaymentFrom.setString("Statement Reference", value);
	   bSelectList = false;
	 }
}

/**
 * Skipped during code-driven edits, like the other column handlers.
 */
void colToCreditorCode_changed(DataSet ds, Column col, Variant vnt)
 throws DataSetException{
	 if (!bSelectList){
		validateCreditorCode();
	}
}

/**
 * Delete on the To grid keeps the grid's default behaviour.
 */
void grcTo_deleteRow_actionPerformed(ActionEvent e) {
	originalgrcToDeleteActionListener.actionPerformed(e);
}

/**
 * Before the default add-row runs, the To dataset is closed, its name, amount and reference
 * columns made editable, and then reopened with events off. Subfocus and selection are saved and
 * restored around the reopen, and bNoSelectionChanged stops the selection handlers from reopening
 * it again. The new row is marked "H" so it is validated as a hand-entered payment. The grid is
 * unsuspended in finally.
 */
void grcTo_addRow_actionPerformed(ActionEvent e) {
	grcTo.suspendGrid(true);
	try{
	 bNoSelectionChanged = true;
     MatrixLocation subfocus = grcTo.getSubfocus();
     MatrixLocation[] old_selection = grcTo.getSelection().getAll();
     tdsPaymentTo.enableDataSetEvents(false);
     tdsPaymentTo.close();
     setModifiableForAddHoc();
     tdsPaymentTo.open();
     tdsPaymentTo.enableDataSetEvents(true);

    WritableMatrixSelection sel = grcTo.
                                  getSelection();
    sel.removeAll();
    grcTo.suspendGrid(false);
    grcTo.setSubfocus(subfocus);
    sel.add(old_selection); // restore previous selection
	originalgrcToAddRowActionListener.actionPerformed(e);
	tdsPaymentTo.setString( "Create Indicator", "H" );
	bNoSelectionChanged = false;
	}catch(DataSetException de){
	   SBException.showError(de);
	   return;	
	}finally{
	  grcTo.suspendGrid(false);
	}
  }

	/**
	 * Entry point for a new batch, called after the static setters; clears bSomethingDone so
	 * Cancel does not hide the panel.
	 */
	public void getHostInformation(){
		bSomethingDone      = false;	
	    initializeNewBatch();
	}
	
  	/**
  	 * Resets the creation flags and batch total, then picks the action date as the later of system
  	 * date and SARS date, compared as year-first integers: a system date greater than or equal to
  	 * the SARS date keeps the system date. Fills description and statement reference from the
  	 * static values, loads the transactions, then fetches the operator limit for the system date
  	 * before showing it. A host connection failure is shown and the remaining setup is skipped.
  	 */
  	private void initializeNewBatch()
	{	
		headerCreated = false;
		subbatchCreated = false;
		subbatchModified = false;		
		bdBatchTotal = new BigDecimal(0);		
		try{
			  String systemDate = SBSystemDateTime.getSystemsDate();
			  sCurrDate = systemDate;
			  Integer date1 = new Integer(sCurrDate);
			  Integer date2 = new Integer(sSARSDate);			  
			  if (date1.intValue() >= date2.intValue()){
				txfOperDate.setText(sCurrDate);
				txfActionDate.setText(sCurrDate);
			  }else{
				txfOperDate.setText(sSARSDate);
				txfActionDate.setText(sSARSDate);
			  }
			  txfDescription.setText(sSARSRef);
			  txfStatementRef.setText(sInternalRef);
			  txfStatementRef.setEditable(false);

			  getTransactionDetails();
			  getPOsAndOL(systemDate);
			  txfOperatorLim.setText(sOperLimit.trim());
			  // Hand-adding To rows is allowed only when the creditor-on-profile flag is "N".
			  if(!sCROnProfile.equals("N")){
				 grcTo.removeAddRowMenuItem();
			  
			  }         
			  txfActionDate.setEnabled(true);
			  txfDescription.setEditable(false);
			  txfStatementRef.setEditable(true);
		}catch(MainframeConnectionException mce){
			 SBException.showError(mce);
	    }
	}

/**
 * Temporary focus loss is ignored. Validation runs silently, and only a valid date refreshes the
 * operator limit and the "for date" field.
 */
void txfActionDate_focusLost(FocusEvent e) {
	if(!e.isTemporary()){
		// Reset straight after validation so the OK path shows its dialogs again.
		bTxfActionDateFocusLost = true;
		boolean bError = validateBatchHeaderDetails();
		bTxfActionDateFocusLost = false;
		if(!bError){
			  String temp          = "";
		         temp             = txfActionDate.getText();
		         getPOsAndOL(temp);
		         txfOperDate.setText(temp);  
		         txfOperatorLim.setText(sOperLimit.trim());
		}
	}
  }

void txfActionDate_mouseEntered(MouseEvent e) {
	Session.showStatusMsg( "Click to select date" );
 }

void txfActionDate_mouseExited(MouseEvent e) {
	 Session.showStatusMsg( "" );
 }
  
  
/**
 * A typed From account number is checked against its profile, and an existing sub-batch is marked
 * modified.
 */
void colFromAccountNo_changed(DataSet ds, Column col, Variant vnt)
 throws DataSetException{
	 if (!bSelectList){
	   validateContraAccount();
	   if(subbatchCreated) subbatchModified = true;
	 }
}

/**
 * Checks the From account with serial "0" and transfer type P, returning true on error. On success
 * the reply fields are account name, branch number, branch name, in that order, and are written to
 * the row; on error those cells are cleared. bSelectList is held true so these writes do not run
 * the change handlers again.
 */
boolean validateContraAccount(){
 boolean bError = false;
 bSelectList = true;
 try {  
   String value = Long.toString(tdsPaymentFrom.getLong("Account No"));
   SBParams fromAcc = new SBParams();
   fromAcc.setMessageId("N SINGLE ACCOUNT PROFILE CHECK");
   fromAcc.addParam("USER-C",SBUtils.formatString(SBUser.getUser(), 0,5));
   fromAcc.addParam("OPER-C",SBUtils.formatString(SBUser.getOperID(),0,5));
   fromAcc.addParam("ACCOUNT-N",SBUtils.formatString( value,1,13));
   fromAcc.addParam("SERIAL-N",SBUtils.formatString( "0",1,3));
   fromAcc.addParam("TRANSFER-TYPE",SBUtils.formatString( "P",0,1));

   String sUserType = SBUser.getUserType();
   SBData fromAccData = BebSession.getSBOrbClient( fromAcc ).getData( fromAcc );

   if (fromAccData.hasError()){
      	bError = true;
      	SBException.showError( fromAccData.getError() );
      	tdsPaymentFrom.setString("Account Name", "");
      	tdsPaymentFrom.setString("Branch Name", "");
      	tdsPaymentFrom.setInt("Branch No", 0);
   }else{
      value = fromAccData.nextField();
      String value2 = fromAccData.nextField();
      String value3 = fromAccData.nextField();
      tdsPaymentFrom.setString("Account Name",value);
      tdsPaymentFrom.setString("Branch Name",value3);
      tdsPaymentFrom.setInt("Branch No",Integer.valueOf(value2).intValue());	      
   }    
 }catch(DataSetException de){
 	SBException.showError(de);
 }
 bSelectList = false;
 return bError;
}


boolean validateCreditorCode(){
 boolean bError = false;
 try{
	tdsPaymentTo.getString("CDI Statement Reference");
	 
 }catch(DataSetException de){
 	 SBException.showError(de);
 }
 return bError;
}

/**
 * Called by grcTo_addRow while the To dataset is closed, so the editability change takes effect
 * when it reopens.
 */
void setModifiableForAddHoc(){
 try{
	colToAccountName.setEditable(true);
	colToAmount.setEditable(true);
	colToStatementRef.setEditable(true);
 }catch(DataSetException de){
  	SBException.showError(de);
 }
}

/**
 * Sets the three To columns back to read-only.
 */
void setModifiableForCDI(){
 try{
 	colToAccountName.setEditable(false);
 	colToAmount.setEditable(false);
 	colToStatementRef.setEditable(false);
 }catch(DataSetException de){
 	SBException.showError(de);
 }
}

/**
 * Unlike setModifiableForCDI, leaves the Amount column's editability as it is.
 */
void setModifiableForStoredCreditor(){
 try{
 	colToAccountName.setEditable(false);
 	colToStatementRef.setEditable(false);
 }catch(DataSetException de){
 	SBException.showError(de);
 }
}

/**
 * The three selection handlers all pass the event's full selection to handleSelectionChanged
 * unless an add-row is in progress.
 */
void grcTo_selectionChanged(MatrixSelectionEvent e) {
	if (!bNoSelectionChanged){
		MatrixLocation[] all = e.getSelection().getAll();
		handleSelectionChanged(grcTo, tdsPaymentTo, all);
   }
}

  void grcTo_selectionItemChanged(MatrixSelectionEvent e) {
	  if (!bNoSelectionChanged){
		MatrixLocation[] all = e.getSelection().getAll();
		handleSelectionChanged(grcTo,tdsPaymentTo,all);
	  }
  }

  void grcTo_selectionRangeChanged(MatrixSelectionEvent e) {
  	if (!bNoSelectionChanged){
  		MatrixLocation[] all = e.getSelection().getAll();
		handleSelectionChanged(grcTo,tdsPaymentTo,all);
  	}
  }
  

/**
 * Reopens the dataset with events off, then restores subfocus and the given selection, which the
 * reopen would otherwise lose. The grid is suspended throughout and released in finally.
 */
void handleSelectionChanged(GridControl grid, TableDataSet tds ,MatrixLocation[] old_selection)
 {
   ((SBModifyGrid)grid).suspendGrid(true);
   try{
     MatrixLocation subfocus = grid.getSubfocus();

     tds.enableDataSetEvents(false);
     tds.close();
     tds.open();
     tds.enableDataSetEvents(true);

     WritableMatrixSelection sel = grid.getSelection();
      sel.removeAll();
      grid.setSubfocus(subfocus);
      sel.add(old_selection); // restore previous selection
   }catch(DataSetException e){
   	  SBException.showError(e);
      return;	
   }finally{
     ((SBModifyGrid)grid).suspendGrid(false);
   }
 }

/**
 * An empty From grid gets one row from the default add-row, filled with the header's statement
 * reference and description and an amount of 0. Otherwise, after confirmation, the account fields
 * of the existing row are cleared, with bSelectList raised so clearing the account number does not
 * start a profile check. An existing sub-batch is marked modified either way.
 */
void grcFrom_mitAddRow_actionPerformed(ActionEvent e) {
	try{
		if (tdsPaymentFrom.getRowCount() == 0){
			tdsPaymentFrom.setEnableInsert(true);
			originalAddRowActionListener.actionPerformed(e);
			

			String statementRef = txfStatementRef.getText();
			if(!statementRef.equals("")){
				tdsPaymentFrom.setString("Statement Reference", statementRef);
			}
			//get the statement desc for the first set of the grid and save it
			String description = txfDescription.getText();
			if(!description.equals("")){
				tdsPaymentFrom.setString("Description", description);
			}
			setDataColumn("Amount","0",tdsPaymentFrom);

			grcFrom.setAutoAppend(false);
			tdsPaymentFrom.setEnableInsert(false);
			
		}else{
			if(MessageBox.confirm(this, "Would you like to clear the details of the contra account?")){
				bSelectList = true;
				tdsPaymentFrom.setLong("Account No", 0);
				tdsPaymentFrom.setString("Account Name", "");
				tdsPaymentFrom.setString("Branch Name", "");
				tdsPaymentFrom.setInt("Branch No", 0);
				bSelectList = false;
			}
		}
		if(subbatchCreated) subbatchModified = true;  
	}catch(DataSetException de){
		SBException.showError(de);
	}
	grcFrom.setAutoAppend(false);

}

/**
 * Account type and description changes only mark an existing sub-batch as modified.
 */
void colFromAccountType_changed(DataSet ds, Column col, Variant vnt)
 throws DataSetException{
	 if (!bSelectList){
	  if(subbatchCreated) subbatchModified = true;
	 }
}

void colFromDescription_changed(DataSet ds, Column col, Variant vnt)
 throws DataSetException{
	 if (!bSelectList){
	  if(subbatchCreated) subbatchModified = true;
	 }
}

/**
 * Uppercases a typed To statement reference; bSelectList stops the setString from re-entering this
 * handler.
 */
void colToStatementRef_changed(DataSet ds, Column col, Variant vnt)
throws DataSetException{
	if(!bSelectList){
		bSelectList = true;
		String value = tdsPaymentTo.getString("Statement Reference").toUpperCase();
		tdsPaymentTo.setString("Statement Reference", value);
		bSelectList = false;
	}
}

/**
 * Applies the same uppercasing to the "Variable Reference" column.
 */
void colToStatementVarRef_changed(DataSet ds, Column col, Variant vnt)
 throws DataSetException{
	 if (!bSelectList){
		 bSelectList = true;
		 String value = tdsPaymentTo.getString("Variable Reference").toUpperCase();
		 tdsPaymentTo.setString("Variable Reference", value);
		 bSelectList = false;
	 }
}	

}
