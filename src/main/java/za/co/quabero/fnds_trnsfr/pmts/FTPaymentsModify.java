package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeListener;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.MatrixSelectionListener;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBFiler;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgFTPayRelease;
import za.co.quabero.applications.DlgFilterTrans;
import za.co.quabero.beb.BebSession;
import za.co.quabero.dialogs.DlgAdHocDebCredCapture;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.fnds_trnsfr.FTDrCrProcessingOptions;
import za.co.quabero.fnds_trnsfr.cdi.DlgCDIListSelect;
import za.co.quabero.fnds_trnsfr.crdtr.DlgPayAlerts;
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

public class FTPaymentsModify extends SBPanel
{
    /**
     * Parent payments screen. It supplies the selected batch header row, the parent frame and
     * configuration switches such as getNarrDateCr and getRejOnHashErrs, and it takes control back
     * through showFTPaymentsStatus when this panel finishes or is cancelled.
     */
    private FTPayments owner;
    /**
     * Internal batch reference, taken from the header's "Reference" column. It is sent as
     * INTERNAL-REF on every host message and is replaced by the reference returned from a
     * successful batch header maintenance.
     */
    private String sInternalRef = "";
    /**
     * Number of the sub batch whose transactions are shown in the 'To' grid. Transaction
     * maintenance sends it as SUB-BATCH-NO, and a successful sub batch maintenance overwrites it
     * with the number the host returns, which is how a newly added sub batch gets its number.
     */
    private String sSubBatchNo = "";
    /**
     * When this holds "B", both creditor buttons are disabled, the 'To' add-row menu does nothing,
     * the 'To' account columns are locked and the stored creditor code check is skipped.
     */
    private String sB2BInd = "";
    /**
     * Set to the first sub batch number when the screen is populated.
     */
    private String sSubBatchPrevNo = "";
    /**
     * Sub system of the batch, taken from the header. It is sent with the operator limit request
     * and passed to the release dialog.
     */
    private String sSubSystem = "";
    /**
     * Action date and description as last loaded or saved. They are compared with the text fields
     * to decide whether the header has changed, and btnOk_actionPerformed updates them only after
     * a successful header save.
     */
    private String sActionDate = "";
    private String sDescription = "";
    private String sStatusCode = "";
    /**
     * The next four values are filled in order from the operator limit reply in getPOsAndOL:
     * limit, release level, creditors-on-profile flag ("Y" restricts 'To' rows to profile
     * creditors) and multiple-sub-batch flag ("Y" lets the user create further sub batches).
     */
    private String sOperLimit = "";
    private String sReleaseLevel = "";
    private String sCROnProfile = "";
    private String sMultiSubBatch = "";
    /**
     * Maximum length of the 'To' statement reference: 20 when the owner's getNarrDateCr is true,
     * otherwise 30.
     */
    private int narr_length ;
    /**
     * Message from the last sub batch maintenance failure. It is shown in the sub batch Status
     * column and in a message box.
     */
    private String sCustMsg = "";
    /**
     * True when creditors need not be on profile. In that case insert stays enabled on
     * tdsPaymentTo after a stored or ad hoc row is added, so more rows can be typed in.
     */
    boolean bAdHoc = false;
    
    /**
     * Row index in the 'From' dataset of the sub batch whose transactions are loaded, or -1 before
     * loading. grcFrom_selectionChanged compares the new selection with it to detect a real
     * switch, and error paths use it to move back.
     */
    private int storeIndex = -1;
    /**
     * Counter that makes each added 'To' row's indicator distinct ("A1", "A2", ...), so the row
     * can be located again by performSearch. It is reset whenever another sub batch's transactions
     * are loaded.
     */
    private int iNumAdds = 0;
    /**
     * Ordered queue of pending transaction keys, most recent first. A key is the maintenance
     * indicator plus the transaction number (for example "M12"), or the indicator alone (for
     * example "A3") for a row added in this session. It holds at most one entry per key.
     */
    ArrayList hSet = new ArrayList(10);
    
    /**
     * Unsaved-change flags for the header, the current sub batch and its transactions. bDeleted
     * and bSelectionChangeAddRow record that a delete or an intermediate save has already reached
     * the host, so that cancelling still reports changes to the owner.
     */
    private boolean bHeaderChanged = false;
    private boolean bSubBatchChanged = false;
    private boolean bTransactionsChanged = false;
    private boolean bDeleted = false;
    private boolean bSelectionChangeAddRow = false;
    
    /**
     * Results of the current save-before-switch sequence. They are reset before each attempt and
     * decide whether the move to a new sub batch or new row goes ahead.
     */
    private boolean bBatchHeaderErrors = false;
    private boolean bSubBatchErrors = false;
    private boolean bTransactionErrors = false;
    
    /**
     * While true, the 'From' column handlers ignore changes, so the code can write to
     * tdsPaymentFrom without marking the sub batch as changed or calling the host again.
     */
    private boolean bSubBatchList = false;
    /**
     * While true, the 'To' column handlers ignore changes. It is set around bulk loads, rows added
     * by the code, and writes made during creditor validation.
     */
    private boolean bTransList = false;
    private boolean bNoChange = false;
    
    /**
     * True only during txfActionDate_focusLost, so that validateActionDate checks the date without
     * showing an error dialog.
     */
    private boolean bTxfActionDateFocusLost = false;
    private int iTransSelectIndex = -1;
    /**
     * Set to 'Y' by a successful transaction delete. On a single sub batch, btnOk_actionPerformed
     * then reports changes to the owner and resets it to a blank.
     */
    private char deletedYN;
    
    // Return codes:
    static final int NO_DATA = 1;
    /**
     * OK and SUCCESSFUL share 0, and STATUS_ERROR and CANCEL share -1, so testing a return code
     * against either name of a pair gives the same result.
     */
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;
    static final int OK = 0;
    static final int CANCEL = -1;
    
    // Functions:
    static final String MODIFY_FUNC = "U";
    /**
     * Function codes sent in the FUNCTION parameter of the maintenance messages.
     */
    static final String DELETE_FUNC = "D";
    static final String ADD_FUNC = "A";
    
    // Maintenance indicators used in this dialog (Prefixes: E = Existing, M = Modified, A = Added, N = New):
    static final String MODIFIED = "M"; // For existing rows which have been modified.
    static final String EXISTING_CR_EMPTY = "E"; // For existing rows in the 'To' grid whose creditor code has been cleared.
    static final String NEW_CR_EMPTY = "N"; // For added rows in the 'To' grid whose creditor code has been cleared.
    
    // Sub systems
    private static final String SUB_SSVS = "SSVS";
    private static final String SUB_DATED = "DATE";
    private static final String SUB_SDPS = "SDPS";
    
    // Used to replace the default action listeners in the grids' menu items.
    // We don't need to listen to the delete row action listener in the grcFrom, therefore this is not declared.
    private ActionListener originalgrcToAddRowActionListener;
    /**
     * The 'To' add-row listener kept here is called from the replacement handler, so the grid
     * still inserts the row before the indicator is set.
     */
    private ActionListener originalDeleteActionListener;
    private ActionListener originalAddRowActionListener;
    
    SBXYLayout xylThis = new SBXYLayout();
    SBXYLayout xyLayoutGrbDetails = new SBXYLayout();
    SBXYLayout xyLayoutGrbToAccount = new SBXYLayout();
    SBXYLayout xyLayoutGrbFromAccounts = new SBXYLayout();
    SBGroupBox grbDetails = new SBGroupBox();
    SBGroupBox grbToAccount = new SBGroupBox();
    SBGroupBox grbFromAccounts = new SBGroupBox();
    /**
     * 'To' grid and its dataset: the transactions of the sub batch selected in the 'From' grid.
     */
    SBModifyGrid grcTo = new SBModifyGrid();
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
    Column colToInvoiceNo = new Column();
    Column colToRTGSInd = new Column();
    Column colToMTFRNo = new Column();
    Column colToISN = new Column();
    Column colToPayAlertType = new Column();
    Column colToPayAlertDest = new Column();

    /**
     * 'From' grid and its dataset: one row per sub batch, with the source account and the totals
     * refreshed from the host.
     */
    SBModifyGrid grcFrom = new SBModifyGrid();
    SBTableDataSet tdsPaymentFrom = new SBTableDataSet();
    Column colFromBranchNo = new Column();
    Column colFromBranchName = new Column();
    Column colFromAccountNo = new Column();
    Column colFromAccountName = new Column();
    Column colFromAmount = new Column();
    Column colFromStatementRef = new Column();
    Column colFromStatus = new Column();
    Column colFromDescription = new Column();
    Column colFromSubBatchNo = new Column();
    Column colFromStatusCode = new Column();
    Column colFromAccountType = new Column();
    Column colFromMaintenanceInd = new Column();
    SBLabel lblModify = new SBLabel();
    SBLabel lblAdHoc = new SBLabel();
    SBLabel lblTo = new SBLabel();
    SBLabel lblFrom = new SBLabel();
    SBLabel lblActionDate = new SBLabel();
    SBLabel lblStatementRef = new SBLabel();
    SBLabel lblReference = new SBLabel();
    SBLabel lblFromAccount = new SBLabel();
    SBLabel lblStored = new SBLabel();
    SBLabel lblDescription = new SBLabel();
    SBLabel lblOperatorLim = new SBLabel();
    VerifyTextField txfDescription = new VerifyTextField();
    SBEasyDatePicker txfActionDate = new SBEasyDatePicker();
    /**
     * Eight-digit year-month-day format. It is used for the date picker display and matches the
     * form in which action dates are compared and sent.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
    VerifyTextField txfStatementRef = new VerifyTextField();
    /**
     * Shows the internal batch reference. jbInit makes it read-only.
     */
    TextField txfReference = new TextField();
    /**
     * Operator release limit for the chosen action date. It is filled after each successful limit
     * lookup and cannot be edited.
     */
    SBFieldControl txfOperatorLim = new SBFieldControl();
    SBButton btnAccountSelect = new SBButton();
    SBButton btnStored = new SBButton();
    SBButton btnAdHoc = new SBButton();
    SBButton btnCancel = new SBButton();
    SBButton btnOk = new SBButton();
    SBButton btnHelp = new SBButton();
    SBDlgFTAccountLookup dlgFTAccountLookup;
    
    SBLabel lblForDate = new SBLabel();
    SBFieldControl txfOperDate = new SBFieldControl();
    
    SBButton btnSearch = new SBButton();
    
    /**
     * Set when a pay alert is edited or an ad hoc row with a pay alert type is added. On OK it
     * forces both the header save (which recomputes PAYALERT-IND) and the transaction save. A
     * successful header save or any transaction save clears it.
     */
    boolean payAlertChange;

    // Set while a transaction number search is in progress.
    boolean locationSearch;
    
    /**
     * Processing options created in the constructor. Only getPayAlertIndicator is used here, to
     * grey out the pay alert columns, to enable clicks on them and to configure the ad hoc capture
     * dialog.
     */
    private FTDrCrProcessingOptions procOpt;
    /**
     * Cancel handler kept so that getTransactionDetails can run the same path as pressing Cancel.
     */
    private FTPaymentsModify_btnCancel_actionAdapter cancelListerner;
        
    
    //*********************************************************
    // Constructor
    //*********************************************************
    public FTPaymentsModify(FTPayments owner)
    {
        // An exception from building the options or the layout is printed and swallowed, so the
        // panel may be left partly built.
        try
        {
            this.owner = owner;
            // Must be created before jbInit, because jbInit and the grid mouse handler read
            // getPayAlertIndicator from it.
            procOpt = new FTDrCrProcessingOptions("C");
            jbInit();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

    }
    
    //*********************************************************
    // jbInit
    //*********************************************************
    // Initialise this dialog and all the components owned by it.
    public void jbInit() throws Exception
    {
        // Builds both grid column sets, the header fields and buttons, and then nests the panels.
        // Listeners are attached here, so the datasets' column handlers are live from the first
        // load on.
        setLayout(new BorderLayout());
        setEnabled(true);
        setForeground(new Color(0, 0, 127));
        // Adjust available space for reference field according to the configuration parameter
        narr_length = (owner.getNarrDateCr() ? 20 : 30);
        // Auto insert is off, so 'To' rows are only created by the add-row menu, the Select or Add
        // buttons, or a host load.
        grcTo.setAutoInsert(false);
        grcTo.setDataSet(tdsPaymentTo);
        grcTo.setShowPopup(true);
        // Each selection change in the 'To' grid switches which columns are editable to suit that
        // row's kind (ad hoc, CDI or stored creditor).
        grcTo.addSelectionListener(new FTPaymentsModify_grcTo_selectionAdapter(this));
        // The click handler uses the grid's subfocus cell, not the mouse coordinates, so it acts
        // on whichever cell holds focus after the click.
        grcTo.addMouseListener(new MouseListener(){
			@Override
			public void mouseClicked(MouseEvent me) {
				int col = grcTo.getSubfocus().column;
				int row = grcTo.getSubfocus().row;
	            
	            // A click in grid column 10 opens the CDI list and writes the chosen number into
	            // that cell.
	            if(col == 10) {
	            	displayCDIDlg(row, col);
	            }
	            else if((col == 11 || col == 12) && procOpt.getPayAlertIndicator()) {
		            // The current values of columns 11 and 12 are passed in so the pay alert
		            // dialog opens with them and can tell whether the user changed anything.
		            // Clicks there are ignored when the pay alert option is off.
		            String payAlertType = grcTo.get(row, 11).toString();
		            String payAlertDescr = grcTo.get(row, 12).toString();
		            displayPayAlertsDlg(payAlertType, payAlertDescr, row, 11, 12);
       		    }								
			}

			@Override
			public void mouseEntered(MouseEvent me) {}
			@Override
			public void mouseExited(MouseEvent me) {}
			@Override
			public void mousePressed(MouseEvent me) {}
			@Override
			public void mouseReleased(MouseEvent me) {}
        });

        grcTo.setRowHeaderVisible(false);
        // Replace the default delete grid menu item's listener with our own to enable control over what we delete.
        originalDeleteActionListener = grcTo.replaceDeleteRowActionListener(new FTPaymentsModify_grcTo_mitDeleteRow_actionAdapter(this));
        // Replace the default add row grid menu item's listener with our own new one.
        // This allows us to capture each addition as a 'modified' transaction, enabling changes to be persisted.
        originalgrcToAddRowActionListener = grcTo.replaceAddRowActionListener(new FTPaymentsModify_grcTo_mitAddRow_actionAdapter(this));
        // Column type codes match how each column is read later: 16 with getString, 5 with
        // getLong, 4 with getInt and 10 with getBigDecimal.
        colToCreditorCode.setDataType(16);
        colToCreditorCode.setColumnName("Creditor Code");
        colToCreditorCode.setCaption("Creditor Code");
        colToCreditorCode.setWidth(10);
        // VerifyTextColumn attaches the column to the grid with its change adapter, so edits reach
        // colToCreditorCode_changed.
        new VerifyTextColumn(grcTo,new FTPaymentsModify_colToCreditorCode_columnChangeAdapter(this)
                            ,colToCreditorCode
                            ,0
                            ,16
                            ,false);
        colToAccountNo.setDataType(5);
        colToAccountNo.setColumnName("Account No");
        colToAccountNo.setCaption("Account No");
        colToAccountNo.setDisplayMask("0000000000000");
        colToAccountNo.setWidth(15);
        new VerifyTextColumn(grcTo, new FTPaymentsModify_colToAccountNo_columnChangeAdapter(this)
                            ,colToAccountNo
                            ,0
                            ,13
                            ,true);
        // Made read-only after being registered. handleSelectionChanged and setModifiableForAddHoc
        // later switch it on for ad hoc rows.
        colToAccountNo.setEditable(false);
        colToAccountName.setDataType(16);
        colToAccountName.setEditable(false);
        colToAccountName.setColumnName("Account Name");
        colToAccountName.setCaption("Account Name");
        colToAccountName.setWidth(30);
        // Registered without a change listener, so account name edits alone do not queue the
        // transaction.
        new VerifyTextColumn(grcTo, colToAccountName
                            ,0
                            ,30
                            ,false);
        colToAmount.setDataType(10);
        colToAmount.setColumnName("Amount");
        colToAmount.setCaption("Amount");
        colToAmount.setScale(2);
        colToAmount.setDisplayMask("#,###,###,###,##0.00#");
        colToAmount.setWidth(20);
        // Amount edits reach colToAmount_changed, which queues the transaction for saving.
        new VerifyDecimalColumn(grcTo, new FTPaymentsModify_colToAmount_columnChangeAdapter(this)
                                ,colToAmount
                                ,1
                                ,13
                                ,0
                                ,2
                               );
        colToStatementRef.setDataType(16);
        colToStatementRef.setColumnName("Statement Reference");
        colToStatementRef.setCaption("Statement Reference");
        colToStatementRef.setWidth(20);
        // The length passed here is narr_length, so the 'To' reference limit follows the owner's
        // configuration.
        new VerifyTextColumn(grcTo, new FTPaymentsModify_colToStatementRef_columnChangeAdapter(this)
                            ,colToStatementRef
                            ,0
                            ,narr_length
                            ,false);
        colToStatus.setDataType(16);
        colToStatus.setEditable(false);
        colToStatus.setColumnName("Status");
        colToStatus.setCaption("Status");
        colToStatus.setWidth(30);
        colToBranchNo.setDataType(4);
        colToBranchNo.setColumnName("Branch No");
        colToBranchNo.setCaption("Branch No");
        colToBranchNo.setDisplayMask("000000");
        colToBranchNo.setWidth(6);
        new VerifyTextColumn(grcTo, new FTPaymentsModify_colToBranchNo_columnChangeAdapter(this)
                            ,colToBranchNo
                            ,0
                            ,6
                            ,true);
        colToBranchName.setDataType(16);
        colToBranchName.setEditable(false);
        colToBranchName.setColumnName("Branch Name");
        colToBranchName.setCaption("Branch Name");
        colToBranchName.setWidth(20);
        colToTransNo.setDataType(4);
        colToTransNo.setEditable(false);
        colToTransNo.setColumnName("Transaction No");
        colToTransNo.setCaption("Transaction No");
        colToTransNo.setDisplayMask("00000");
        colToTransNo.setWidth(5);
        // Hidden column that carries each row's maintenance state ("U", "M", "A<n>", "E" or
        // "N..."). Saving and locating rows depend on it.
        colToMaintenanceInd.setColumnName("Maintenance Indicator");
        colToMaintenanceInd.setCaption("M");
        colToMaintenanceInd.setDataType(16);
        colToMaintenanceInd.setEditable(false);
        colToMaintenanceInd.setWidth(1);
        colToMaintenanceInd.setVisible(0);
        colToCDINo.setDataType(5);
        colToCDINo.setEditable(false);
        colToCDINo.setColumnName("CDI No");
        colToCDINo.setCaption("CDI No");
        colToCDINo.setDisplayMask("0000000000000");
        colToCDINo.setWidth(15);
        colToMethodOfPayment.setDataType(16);
        colToMethodOfPayment.setEditable(false);
        colToMethodOfPayment.setColumnName("Method of Payment");
        colToMethodOfPayment.setCaption("Method of Payment");
        colToMethodOfPayment.setWidth(5);
        colToMethodOfPayment.setVisible(0);
        colToAccountType.setDataType(4);
        colToAccountType.setColumnName("Account Type");
        colToAccountType.setCaption("Account Type");
        colToAccountType.setWidth(3);
        colToAccountType.setVisible(0);
        colToInvoiceNo.setDataType(5);
        colToInvoiceNo.setColumnName("Invoice Nr");
        colToInvoiceNo.setCaption("Invoice Nr");
        colToInvoiceNo.setWidth(9);
        colToInvoiceNo.setVisible(0);
        colToRTGSInd.setDataType(16);
        colToRTGSInd.setColumnName("RTGS/RTC");
        colToRTGSInd.setCaption("RTGS/RTC");
        colToRTGSInd.setWidth(1);
        // RTGS edits are queued like any other transaction change. The allowed letters are checked
        // later in validateTransactionDetails.
        new VerifyTextColumn(grcTo,new FTPaymentsModify_colToRTGSInd_columnChangeAdapter(this)
                            ,colToRTGSInd
                            ,0
                            ,1
                            ,false);
        colToMTFRNo.setDataType(4);
        colToMTFRNo.setEditable(false);
        colToMTFRNo.setColumnName("MTFR No");
        colToMTFRNo.setCaption("MTFR No");
        colToMTFRNo.setWidth(4);
        colToMTFRNo.setHidden(true);
        colToMTFRNo.setVisible(0);
        colToISN.setDataType(16);
        colToISN.setEditable(false);
        colToISN.setColumnName("ISN");
        colToISN.setCaption("ISN");
        colToISN.setWidth(10);
        colToISN.setVisible(0);

        colToPayAlertType.setDataType(16);
        colToPayAlertType.setEditable(false);
        colToPayAlertType.setColumnName("Pay Alert Type");
        colToPayAlertType.setCaption("Pay Alert Type");
        colToPayAlertType.setWidth(5);
        // With the pay alert option off, both pay alert columns are greyed and the mouse handler
        // does not open the dialog, so the values can only come from a stored creditor or a load.
        if (!procOpt.getPayAlertIndicator())
        {
             colToPayAlertType.setForeground(Color.LIGHT_GRAY);
        }

        colToPayAlertDest.setDataType(16);
        colToPayAlertDest.setEditable(false);
        colToPayAlertDest.setColumnName("Pay Alert Destination");
        colToPayAlertDest.setCaption("Pay Alert Destination");
        colToPayAlertDest.setWidth(15);
        if (!procOpt.getPayAlertIndicator())
        {
             colToPayAlertDest.setForeground(Color.LIGHT_GRAY);
        }

        // This array fixes the dataset's column order. The rest of the code reads columns by name,
        // except the mouse handler, which uses grid positions.
        tdsPaymentTo.setColumns(new Column[]{  colToTransNo,colToCreditorCode,colToAccountNo, colToAccountName,
                                               colToStatus, colToAmount, colToStatementRef,colToRTGSInd,colToMTFRNo,colToISN,
                                               colToBranchNo,colToBranchName,colToCDINo, colToMethodOfPayment,
                                               colToMaintenanceInd,colToAccountType,colToInvoiceNo,colToPayAlertType, colToPayAlertDest
                                              });
        // The 'From' grid selects whole rows, has no popup and no delete item, so sub batches
        // cannot be removed from this screen.
        grcFrom.setFont(new Font("Helvetica", 0, 12));
        grcFrom.setAutoInsert(false);
        grcFrom.setColumnHeaderHeight(20);
        grcFrom.setDataSet(tdsPaymentFrom);
        grcFrom.setSelectRow(true);
        grcFrom.setShowPopup(false);
        grcFrom.removeDeleteRowMenuItem();
        // Replace the default add row grid menu item's listener with our own new one.
        originalAddRowActionListener = grcFrom.replaceAddRowActionListener(new FTPaymentsModify_grcFrom_mitAddRow_actionAdapter(this));
        // Selecting another 'From' row runs grcFrom_selectionChanged, which saves or discards the
        // previous sub batch's changes and loads the transactions of the newly selected one.
        grcFrom.addSelectionListener(new FTPaymentsModify_grcFrom_selectionAdapter(this));
        colFromBranchNo.setDataType(4);
        colFromBranchNo.setColumnName("Branch No");
        colFromBranchNo.setCaption("Branch No");
        colFromBranchNo.setDisplayMask("000000");
        colFromBranchNo.setEditable(false);
        colFromBranchNo.setWidth(6);
        colFromBranchName.setDataType(16);
        colFromBranchName.setEditable(false);
        colFromBranchName.setColumnName("Branch Name");
        colFromBranchName.setCaption("Branch Name");
        colFromBranchName.setWidth(20);
        colFromAccountNo.setDataType(5);
        colFromAccountNo.setColumnName("Account No");
        colFromAccountNo.setCaption("Account No");
        colFromAccountNo.setDisplayMask("0000000000000");
        colFromAccountNo.setWidth(15);
        // Typing a 'From' account number runs validateContraAccount against the host through
        // colFromAccountNo_changed.
        new VerifyTextColumn(grcFrom, new FTPaymentsModify_colFromAccountNo_columnChangeAdapter(this)
                            ,colFromAccountNo
                            ,0
                            ,13
                            ,true);
        colFromAccountName.setDataType(16);
        colFromAccountName.setEditable(false);
        colFromAccountName.setColumnName("Account Name");
        colFromAccountName.setCaption("Account Name");
        colFromAccountName.setWidth(30);
        colFromStatus.setDataType(16);
        colFromStatus.setEditable(false);
        colFromStatus.setColumnName("Status");
        colFromStatus.setCaption("Status");
        colFromStatus.setWidth(30);
        colFromAmount.setDataType(10);
        colFromAmount.setColumnName("Amount");
        colFromAmount.setCaption("Amount");
        colFromAmount.setScale(2);
        colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
        // The 'From' amount is read-only and is refreshed from the host by refreshSubBatchSSVS.
        colFromAmount.setEditable(false);
        colFromAmount.setWidth(20);
        colFromStatementRef.setDataType(16);
        colFromStatementRef.setColumnName("Statement Reference");
        colFromStatementRef.setCaption("Statement Reference");
        colFromStatementRef.setWidth(20);
        // The 'From' statement reference and description have change listeners that mark the sub
        // batch as changed. These two and the account number are the only 'From' columns with
        // listeners.
        new VerifyTextColumn(grcFrom, new FTPaymentsModify_colFromStatementRef_columnChangeAdapter(this)
                            ,colFromStatementRef
                            ,0
                            ,30
                            ,false);
        colFromDescription.setDataType(16);
        colFromDescription.setColumnName("Description");
        colFromDescription.setCaption("Description");
        colFromDescription.setWidth(20);
        new VerifyTextColumn(grcFrom, new FTPaymentsModify_colFromDescription_columnChangeAdapter(this)
                            ,colFromDescription
                            ,0
                            ,30
                            ,false);
        colFromSubBatchNo.setDataType(4);
        colFromSubBatchNo.setColumnName("Sub Batch No");
        colFromSubBatchNo.setCaption("Sub Batch No");
        colFromSubBatchNo.setWidth(3);
        colFromSubBatchNo.setEditable(false);
        colFromStatusCode.setDataType(16);
        colFromStatusCode.setColumnName("Status Code");
        colFromStatusCode.setCaption("Status Code");
        colFromStatusCode.setWidth(2);
        // Hidden status code column. A code starting with "V" is what allows the release prompt
        // after OK.
        colFromStatusCode.setVisible(0);
        colFromAccountType.setColumnName("Account Type");
        colFromAccountType.setCaption("Account Type");
        colFromAccountType.setDataType(4);
        colFromAccountType.setWidth(3);
        colFromAccountType.setDisplayMask("000");
        colFromAccountType.setVisible(0);
        colFromMaintenanceInd.setColumnName("Maintenance Indicator");
        colFromMaintenanceInd.setCaption("M");
        colFromMaintenanceInd.setDataType(16);
        colFromMaintenanceInd.setWidth(1);
        colFromMaintenanceInd.setVisible(0);
        tdsPaymentFrom.setColumns(new Column[]{   colFromBranchNo,colFromBranchName,colFromAccountNo, colFromAccountName
                                                 ,colFromStatus, colFromAmount, colFromStatementRef,colFromDescription
                                                 ,colFromSubBatchNo,colFromStatusCode,colFromAccountType
                                                 ,colFromMaintenanceInd
                                              });

        grbDetails.setLayout(xyLayoutGrbDetails);
        grbDetails.setLabel("Payment Details");
        grbDetails.add(lblActionDate, new XYConstraints(-1, 5, 67, 20));
        grbDetails.add(txfActionDate, new XYConstraints(67, 5, 75, 20));
        grbDetails.add(lblDescription, new XYConstraints(-1, 31, 68, 20));
        grbDetails.add(txfDescription, new XYConstraints(67, 31, 155, 20));
        grbDetails.add(lblReference, new XYConstraints(-1, 57, 68, 20));
        grbDetails.add(txfReference, new XYConstraints(67, 57, 155, 20));
        grbToAccount.setLabel("To");
        grbToAccount.setLayout(xyLayoutGrbToAccount);
        grbToAccount.add(btnStored, new XYConstraints(116, 1, 90, 20));
        grbToAccount.add(lblStored, new XYConstraints(28, 0, 80, -1));
        grbToAccount.add(btnAdHoc, new XYConstraints(116, 32, 90, 20));
        grbToAccount.add(lblAdHoc, new XYConstraints(65, 31, 43, -1));
        grbFromAccounts.setLayout(xyLayoutGrbFromAccounts);
        grbFromAccounts.setLabel("From");
        grbFromAccounts.add(lblStatementRef, new XYConstraints(0, 29, 125, -1));
        grbFromAccounts.add(txfStatementRef, new XYConstraints(133, 31, 121, 20));
        grbFromAccounts.add(lblFromAccount, new XYConstraints(71, 4, 53, -1));
        grbFromAccounts.add(btnAccountSelect, new XYConstraints(133, 5, 90, 20));


        lblDescription.setText("Description");
        lblFromAccount.setText("Account");
        lblStored.setText("CDI / Creditor");
        lblStatementRef.setText("Statement Reference");
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");
        lblAdHoc.setText("Ad Hoc");

        lblOperatorLim.setFont(new Font("Dialog", 1, 12));
        lblOperatorLim.setText("Operator limit");

        lblModify.setFont(new Font("Helvetica", 1, 14));
        lblModify.setText("All Payments  - Modify");

        lblTo.setFont(new Font("Dialog", 1, 12));
        lblTo.setText("TO");

        lblFrom.setFont(new Font("Dialog", 1, 12));
        lblFrom.setText("FROM");

        lblForDate.setFont(new Font("Dialog", 1, 12));
        lblForDate.setText("for date");


        txfActionDate.setFont(new Font("Helvetica", 0, 12));
        txfActionDate.addFocusListener(new FTPaymentsModify_txfActionDate_focusAdapter(this));
        txfActionDate.addMouseListener(new FTPaymentsModify_txfActionDate_mouseAdapter(this));
        txfActionDate.setEnabled(true);
        // The picker shows and returns dates in the eight-digit year-month-day form, which is the
        // form compared with sActionDate.
        txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

        // The action date may range from the system date to two months ahead.
        SimpleDateFormat pYear = new SimpleDateFormat("yyyyMMdd");
        try {
            // The system date is expected as an eight-digit year-month-day string. If it cannot be
            // parsed, the error below is shown and jbInit returns before the fields, buttons and
            // panels further down are set up.
            Date tMinDate = pYear.parse(SBSystemDateTime.getSystemsDate().toString());
            txfActionDate.setMinDate(tMinDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(tMinDate);
            cal.add(Calendar.MONTH, 2);
            txfActionDate.setMaxDate(cal.getTime());
        } catch (Exception pe) {
            SBException.showError("Invalid System Date");
            return;
        }
        
        txfStatementRef.setFont(new Font("Helvetica", 0, 12));
        // Leaving this field copies its upper-cased text to the current sub batch row, which in
        // turn fires colFromStatementRef_changed.
        txfStatementRef.addFocusListener(new FTPaymentsModify_txfStatementRef_focusAdapter(this));
        txfStatementRef.setMaxLength(30);
        txfReference.setFont(new Font("Helvetica", 0, 12));
        // Read-only: the batch reference can only be replaced by the host.
        txfReference.setEditable(false);
        txfOperatorLim.setAlignment(4);
        txfOperatorLim.setBackground(Color.lightGray);
        txfOperatorLim.setEnabled(false);
        txfOperatorLim.setEditable(false);
        txfOperatorLim.setFont(new Font("Helvetica", 0, 12));
        txfDescription.setFont(new Font("Helvetica", 0, 12));
        // Leaving the description field upper-cases it and copies it to the current sub batch row,
        // which marks the sub batch as changed.
        txfDescription.addFocusListener(new FTPaymentsModify_txfDescription_focusAdapter(this));
        txfDescription.setMaxLength(30);

        txfOperDate.setBackground(Color.lightGray);
        txfOperDate.setEnabled(false);
        txfOperDate.setEditable(false);
        txfOperDate.setFont(new Font("Helvetica", 0, 12));

        btnOk.setLabel("OK");
        btnOk.addActionListener(new FTPaymentsModify_btnOk_actionAdapter(this));
        btnCancel.setLabel("Cancel");
        // The Cancel handler is kept in a field so that getTransactionDetails can call it when the
        // filter dialog asks for a cancel.
        FTPaymentsModify_btnCancel_actionAdapter aCancel = new FTPaymentsModify_btnCancel_actionAdapter(this);
        btnCancel.addActionListener(aCancel);
        cancelListerner = aCancel;
        btnHelp.setLabel("Help");
        btnHelp.addActionListener(new FTPaymentsModify_btnHelp_actionAdapter(this));
        btnSearch.setLabel("Search");
        btnSearch.addActionListener(new FTPaymentsModify_btnSearch_actionAdapter(this));
        btnStored.setLabel("Select");
        btnStored.addActionListener(new FTPaymentsModify_btnStored_actionAdapter(this));
        btnAdHoc.setLabel("Add");
        btnAdHoc.addActionListener(new FTPaymentsModify_btnAdHoc_actionAdapter(this));
        btnAccountSelect.setLabel("Select");
        btnAccountSelect.addActionListener(new FTPaymentsModify_btnAccountSelect_actionAdapter(this));
        
        // Main panel - contains the title, details and operator limit panels
        JPanel mainPanel = new JPanel(new BorderLayout());

        // Title panel
        JPanel titlePanel = new JPanel();
        titlePanel.add(lblModify);
        mainPanel.add(titlePanel, BorderLayout.NORTH);
        
        // Details panel - contains the details group box as well as the fromAccounts and toAccount panels
        JPanel detailsPanel = new JPanel();
        detailsPanel.setLayout(new SBXYLayout());
        detailsPanel.add(grbDetails, new XYConstraints(4, 5, 251, 112));
        detailsPanel.add(grbFromAccounts, new XYConstraints(257, 5, 285, 84));
        detailsPanel.add(grbToAccount, new XYConstraints(542, 5, 235, 84));
        
        // Bottom Panel - contains the operator limit details
        JPanel footerPanel = new JPanel();
        footerPanel.add(lblOperatorLim);
        footerPanel.add(txfOperatorLim);
        footerPanel.add(lblForDate);
        footerPanel.add(txfOperDate);
        
        mainPanel.add(detailsPanel, BorderLayout.CENTER);
        mainPanel.add(footerPanel, BorderLayout.SOUTH);

        // Panel for the from grid Panel
        JPanel fromHeaderPanel = new JPanel();
        fromHeaderPanel.setLayout(new BoxLayout(fromHeaderPanel, BoxLayout.LINE_AXIS));
        fromHeaderPanel.setBorder(BorderFactory.createEmptyBorder(10,5,2,0));
        fromHeaderPanel.add(lblFrom);
        fromHeaderPanel.add(Box.createHorizontalGlue());

        JPanel fromPanel = new JPanel();
        fromPanel.setLayout(new BoxLayout(fromPanel, BoxLayout.Y_AXIS));
        fromPanel.add(fromHeaderPanel);
        fromPanel.add(grcFrom);
        
        // Panel for the to grid Panel
        JPanel toHeaderPanel = new JPanel();
        toHeaderPanel.setLayout(new BoxLayout(toHeaderPanel, BoxLayout.LINE_AXIS));
        toHeaderPanel.setBorder(BorderFactory.createEmptyBorder(10,5,2,0));
        toHeaderPanel.add(lblTo);
        toHeaderPanel.add(Box.createHorizontalGlue());

        JPanel toPanel = new JPanel();
        toPanel.setLayout(new BoxLayout(toPanel, BoxLayout.Y_AXIS));
        toPanel.add(toHeaderPanel);
        toPanel.add(grcTo);
        
        mainPanel.add(detailsPanel, BorderLayout.CENTER);
        mainPanel.add(footerPanel, BorderLayout.SOUTH);
        
        // Panel for the two grid panels
        JPanel gridsPanel = new JPanel();
        // Both grids fill their cells. Extra height is shared in the proportion 0.2 to 0.9, so the
        // 'To' grid gets about four and a half times as much as the 'From' grid.
        gridsPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        gridsPanel.add(fromPanel, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 0.9;
        gridsPanel.add(toPanel, gridBagConstraints);
        
        // Button panel
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(5,10,10,2));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(btnSearch);
        buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
        buttonPanel.add(btnOk);
        buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
        buttonPanel.add(btnCancel);
        buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
        buttonPanel.add(btnHelp);
        
        add(gridsPanel, BorderLayout.CENTER);
        add(mainPanel, BorderLayout.NORTH);
        add(buttonPanel, BorderLayout.SOUTH);
        
        // Runs last, so that every nested panel and group box already exists when the backgrounds
        // are set.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Modify the background of all panels and group boxed so they are the same color.
     * We loop through all components in this container making recursive calls if there
     * are child containers in a container. We then update the background colour if
     * the instance of contained component is instance of any of the user interface
     * components that should be affected.
     * 
     * @param container the container in which we will be locating the target components
     *                  whose background colour will be modified
     */
    public void setAllComponentsToWhiteBg(Container container) {
        // Depth first: a JPanel is itself a Container, so nested panels are both recursed into and
        // recoloured. Components of any other type keep their background.
        for(Component component : container.getComponents()) {
            if(component instanceof Container) {
                setAllComponentsToWhiteBg((Container)component);
            }
            if(component instanceof JPanel ||
               component instanceof SBGroupBox ||
               component instanceof SBRadioButton ||
               component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }
    
    //*********************************************************
    // getPOsAndOL
    //*********************************************************
    // Retrieve the operator limit and processing options for the selected day.
    void getPOsAndOL(String tActionDate)
    {
        // The wait cursor is shown on the OK button and reset in finally, even if the host call
        // throws.
        SBWaitCursor wc = new SBWaitCursor(btnOk); // Show wait cursor, until this method is finished
        try
        {
            SBParams oParams = new SBParams();
            oParams.setMessageId("N AVAILABLE OPERATOR LIMIT FOR SPECIFIC DAY");
            oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("SUB-SYSTEM", SBUtils.formatString(sSubSystem, 0, 4));
            // The date passed in is either the loaded action date (from populateScreen) or the
            // date just entered (from the focus-lost handler), so the limit always matches the
            // date being worked on.
            oParams.addParam("ACTION-DATE", SBUtils.formatString(tActionDate, 1, 8));
            oParams.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));
            SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);

            // The reply is read positionally, and the order must match the host layout.
            // sCROnProfile and sMultiSubBatch read here decide later how 'To' rows may be added
            // and whether more sub batches may be created.
            if (!oData.hasError())
            {
                sOperLimit = oData.nextField();
                sReleaseLevel = oData.nextField();
                sCROnProfile = oData.nextField();
                sMultiSubBatch = oData.nextField();

                // A blank or "0" limit only warns the user, who can still continue.
                if (sOperLimit.trim().equals("") || sOperLimit.trim().equals("0"))
                {
                    SBException.showError("Operator release limit not available at this stage, however, workflow can be continued.");
                }
            }
            else
            {
                // On a host error the same four fields are read from the reply and the warning is
                // always shown. Work carries on with whatever values were read.
                sOperLimit = oData.nextField();
                sReleaseLevel = oData.nextField();
                sCROnProfile = oData.nextField();
                sMultiSubBatch = oData.nextField();

                SBException.showError("Operator release limit not available at this stage, however, workflow can be continued.");
            }
        }
        finally
        {
            wc.reset(); // Always reset the wait cursor
        }
    }

    //*********************************************************
    // btnOk_actionPerformed
    //*********************************************************
    void btnOk_actionPerformed(ActionEvent event)
    {
        // Kept to be passed to statusReturn when the panel closes.
        String tReference = txfReference.getText().trim();
        int returnCode = OK;
        btnOk.transferFocus();
        boolean bChangesMade = false;
        String tActionDate = txfActionDate.getText();
        // Upper-cased because the focus-lost handler upper-cases the field, and sDescription is
        // compared in that form.
        String tDescription = txfDescription.getText().toUpperCase();

        try
        {
            grcTo.endEdit(); // Stop editing on both grids to allow a commit to the table data set.
            grcFrom.endEdit();

            // Before processing any host calls, we need to check to see if any of the details have changed
            if (tDescription.equals(sDescription) && tActionDate.equals(sActionDate))
            {
                bHeaderChanged = false;
            }
            else
            {
                bHeaderChanged = true;
                bChangesMade = true;
            }

            // The batch header carries PAYALERT-IND, so any pay alert change forces the header to
            // be sent again.
            if (payAlertChange) {
                bHeaderChanged = true;
                bChangesMade = true;
            }

            if (bHeaderChanged)
            {
                // maintainBatch validates the action date first and returns STATUS_ERROR without
                // calling the host if the date is not valid.
                returnCode = maintainBatch();
                if (returnCode == OK)
                {
                    // The saved baseline moves only on success, so a failed header save still
                    // counts as a change on the next OK.
                    sActionDate = tActionDate;
                    sDescription = tDescription;
                    bChangesMade = true;
                }
            }

            // Each later step runs only while returnCode is still OK, so a header failure skips
            // both the sub batch save and the transaction save.
            if (returnCode == OK && bSubBatchChanged)
            {
                returnCode = maintainSubBatch();
                bChangesMade = true;
            }

            if (returnCode == OK && (bTransactionsChanged || payAlertChange))
            {
                returnCode = maintainTransactions();
                bChangesMade = true;
                // Cleared whatever maintainTransactions returned.
                payAlertChange = false;
            }
            // Refresh the sub batch amount and status from the host.
            try
            {
                // Runs even when a save failed. It reads the sub batch number from the current
                // 'From' row and rewrites that row's amount, status and status code.
                refreshSubBatchSSVS( String.valueOf( tdsPaymentFrom.getInt("Sub Batch No" ) ) );
            }
            catch ( DataSetException e )
            {
                SBException.showError( e );
            }

            if (returnCode == OK)
            {
                // The closing dialogue depends on how many sub batches there are. With more than
                // one sub batch and sMultiSubBatch not "Y", neither branch runs and the panel
                // stays open.
                int iRows = grcFrom.getRowCount();

                // used for multiple sub batches behaviour
                if (iRows > 1 && sMultiSubBatch.equals("Y"))
                {
                    // Answering Yes keeps the user on this screen to create another sub batch.
                    // Answering No may offer a release and then hands back to the owner.
                    if(!MessageBox.confirmYN(owner.getParentFrame(), "Sub-Batch modified successfully. Would you like to " +
                                                                     "create another sub-batch?"))
                    {
                        // A release is offered only when the operator's release level is "0", the
                        // host's release indicator is "Y" and the first sub batch's status code
                        // starts with "V".
                        if (sReleaseLevel.equals("0") && checkReleaseIndicator())
                        {
                            boolean bValStatusOk = false;
                            if (iRows > 0 && getDataColumn("Status Code", 0, tdsPaymentFrom).startsWith("V"))
                            {
                                bValStatusOk = true;
                            }
                            if (bValStatusOk && MessageBox.confirmYN(owner.getParentFrame(), "Would you like to release the batch now?"))
                            {
                                releaseBatch();
                                bChangesMade = true;
                            }
                        }
                        statusReturn(tReference, bChangesMade);
                        return;
                    }
                }
                // single sub batch behaviour
                else if (iRows == 1)
                {
                    // The status code of the only sub batch, as just refreshed from the host,
                    // decides whether a release may be offered.
                    String tStatusCode = getDataColumn("Status Code", 0, tdsPaymentFrom);
                    boolean bMultSub = false;
                    
                    // When multiple sub batches are allowed, answering Yes leaves the panel open.
                    // Otherwise the batch is treated as finished.
                    if(sMultiSubBatch.equals("Y"))
                    {
                         bMultSub = MessageBox.confirmYN(owner.getParentFrame(),"Sub-Batch modified successfully. Would you like to "+ 
                                                                  "create another sub-batch?");
                    }

                    if(!bMultSub)
                    {

                        MessageBox.information(this,"Batch modified successfully.");

                        if (sReleaseLevel.equals("0") && tStatusCode.startsWith("V"))
                        {
                            if(checkReleaseIndicator() && MessageBox.confirmYN(owner.getParentFrame(),
                                           "Would you like to release the batch now?"))
                            {
                                releaseBatch();
                                bChangesMade = true;
                            }
                        }
                        // A delete saved during the session counts as a change even when OK had
                        // nothing else to save.
                        if(deletedYN == 'Y')
                        {
                        	bChangesMade = true;
                            deletedYN =  ' ';
                        }
                        statusReturn(tReference, bChangesMade);

                    }

                }
            }
        }
        catch (Exception e)
        {
            // Any unexpected exception is shown and the status bar is cleared. The panel stays
            // open.
            SBException.showError(e);
            Session.showStatusMsg("");
        }
    }

    //*********************************************************
    // statusReturn
    //*********************************************************

    public void statusReturn(String tReference, boolean bChanged)
    {
        try
        {
            // The owner is notified first, while sInternalRef still holds the possibly
            // host-updated reference. After that both grids, the fields, the pending queue and
            // both datasets are cleared, so the next batch starts empty.
            owner.showFTPaymentsStatus(bChanged, sInternalRef);
            grcTo.reset();
            grcFrom.reset();
            clearFields();
            hSet.clear();

            tdsPaymentFrom.deleteAllRows();
            tdsPaymentTo.deleteAllRows();
        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
    }

    //*********************************************************
    // checkReleaseIndicator
    //*********************************************************

    private boolean checkReleaseIndicator()
    {
        // Asks the host whether this batch may be released now. The answer is true only when the
        // first reply field, trimmed, is "Y". A host error is shown and gives false.
        boolean bOk = false;

        SBParams oParams = new SBParams();
        oParams.setMessageId("N RELEASE BATCH IND");
        oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        oParams.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        oParams.addParam("INT-REF-N", SBUtils.formatString(sInternalRef, 1, 10));
        // The sub system sent here is always SSVS, not the value held in sSubSystem.
        oParams.addParam("SUB-SYSTEM", SBUtils.formatString(SUB_SSVS, 0, 4));
        SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);
        if (oData.hasError())
        {
            bOk = false;
            SBException.showError(oData.getError());
        }
        else
        {
            if (oData.nextField().trim().equals("Y"))
            {
                bOk = true;
            }
        }
        return bOk;
    }

    //*********************************************************
    // releaseBatch
    //*********************************************************
    void releaseBatch()
    {
        // Opens the release dialog for this batch, passing the header status code as it was loaded
        // by populateScreen.
        JFrame fParentFrame = owner.getParentFrame();
        DlgFTPayRelease relApp = new DlgFTPayRelease(fParentFrame, "Release - Payments", true);
        relApp.firstCall(sSubSystem, sInternalRef, sStatusCode);
    }

    //*********************************************************
    // maintainBatch
    //*********************************************************
    int maintainBatch()
    {
        int iStatus = OK;
        int returnCode;

        // validateBatchHeaderDetails returns true on error. In that case STATUS_ERROR is returned
        // without any host call.
        if (validateBatchHeaderDetails())
        {
            returnCode = STATUS_ERROR;
        }
        else
        {
            returnCode = maintainBatchSSVS();
        }

        // The flag is cleared whatever the outcome. Callers recompute it from the fields before
        // deciding to save again.
        bHeaderChanged = false;
        return returnCode;
    }

    //*********************************************************
    // maintainBatchSSVS
    //*********************************************************
    int maintainBatchSSVS()
    {

        int iStatus = OK;
        int returnCode;

        SBWaitCursor wc = new SBWaitCursor(btnOk); // Show wait cursor, until this method is finished
        try
        {
            SBParams oParams = new SBParams();
            String tDescription = txfDescription.getText();
            // The description is sent upper-cased, whatever case the field holds.
            tDescription = SBUtils.formatString(tDescription, 0, 30).toUpperCase();
            oParams.setMessageId("N BATCH HEADER MAINTANCE FOR SSVS");
            oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            oParams.addParam("BATCH-DESC", tDescription);
            oParams.addParam("ACTION-DATE", SBUtils.formatString(txfActionDate.getText(), 1, 8));
           	// The header is always sent as a modify. B2B-IND is sent blank here whatever sB2BInd
           	// holds.
           	oParams.addParam("FUNCTION", SBUtils.formatString(MODIFY_FUNC, 0, 1));
            oParams.addParam("B2B-IND", SBUtils.formatString(" ", 0, 1));

            // The batch carries a pay alert if any transaction has a pay alert type.
            String payAlertInd = "N";

            // Scans every 'To' row and stops at the first non-blank pay alert type. For example,
            // rows typed "", " " and then a letter give "Y" at the third row. A blank-only type
            // counts as empty because it is trimmed.
            try
            {
                int rows = tdsPaymentTo.getRowCount();
                DataRow dr = new DataRow( tdsPaymentTo );

                for (int i = 0; i < rows; i++)
                {
                    tdsPaymentTo.getDataRow(i, dr);

                    String payAlertType = dr.getString( "Pay Alert Type" );

                    if( payAlertType != null && payAlertType.trim().length() > 0 )
                    {
                        payAlertInd = "Y";
                        break;
                    }
                }
            }
            catch (DataSetException de)
            {
               // A dataset error is shown and the indicator found so far (usually "N") is still
               // sent.
               SBException.showError(de);
            }

            oParams.addParam("PAYALERT-IND", SBUtils.formatString( payAlertInd, 0, 1) );

            SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);

            if (oData.hasError())
            {
                returnCode = STATUS_ERROR;
                String tErrMessage = oData.getError();
                // Host errors can carry an "@MF GEN" prefix, which is stripped before display. The
                // other host calls in this class do the same.
                if (tErrMessage.startsWith("@MF GEN"))
                    tErrMessage = tErrMessage.substring("@MF GEN".length());
                SBException.showError(tErrMessage);
             }
             else
             {
                returnCode = SUCCESSFUL;
                // The host returns the internal reference, which replaces sInternalRef for the
                // following sub batch and transaction calls.
                sInternalRef = oData.nextField();
                payAlertChange = false;
             }
        }
        finally
        {
            wc.reset(); // Always reset the wait cursor
        }

        return returnCode;
    }
    //*********************************************************
    // maintainSubBatchSSVS
    //*********************************************************
    int maintainSubBatchSSVS(DataRow dr)
    {
        int returnCode = OK;

        try
        {
            // Reads the row that maintainSubBatch copied from storeIndex. The Amount, Account Name
            // and Branch No values are read but are not among the parameters sent.
            String tAccountNo = Long.toString(dr.getLong("Account No"));
            String tAccountName = dr.getString("Account Name");
            String tAccountType = Integer.toString(dr.getInt("Account Type"));
            String tReference = dr.getString("Statement Reference");
            String tDescription = dr.getString("Description");
            String tSubBatchNo = Integer.toString(dr.getInt("Sub Batch No"));
            String tAmount = dr.getBigDecimal("Amount").toString();
            String tBranchNo = Integer.toString(dr.getInt("Branch No"));
            tAmount = SBUtils.displayDecimalMask(new Double(tAmount), "############0.00");
            tAmount = SBUtils.removeDecimalPoint(tAmount);

            // A locally modified row ("M") is sent as a modify ("U"). "A" goes as an add and "U"
            // as a modify.
            String tMaintenanceInd = dr.getString("Maintenance Indicator");
            if (tMaintenanceInd.equals(MODIFIED))
                tMaintenanceInd = MODIFY_FUNC;

            SBParams oParams = new SBParams();
            oParams.setMessageId("N SUB BATCH MAINTENANCE FOR SSVS");
            oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            oParams.addParam("SUB-BATCH-NO", SBUtils.formatString(tSubBatchNo, 1, 3));
            oParams.addParam("DESC-X", SBUtils.formatString(tDescription, 0, 30));
            oParams.addParam("TYPE-C", SBUtils.formatString("C", 0, 1));
            oParams.addParam("CENTRE-N", SBUtils.formatString(tBranchNo, 1, 6));
            oParams.addParam("ACCOUNT-NO", SBUtils.formatString(tAccountNo, 1, 13));
            oParams.addParam("ACCOUNT-TYPE", SBUtils.formatString(tAccountType, 1, 3));
            oParams.addParam("REFERENCE-X", SBUtils.formatString(tReference, 0, 30));
            oParams.addParam("FUNCTION", SBUtils.formatString(tMaintenanceInd, 0, 1));

            SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);

            if (oData.hasError())
            {
                returnCode = STATUS_ERROR;
                // The full host message is kept. The rejection check is made on a copy without the
                // "@MF GEN" prefix.
                sCustMsg  = oData.getError(); // keep full message
                                                 
                String tmpStr = sCustMsg.startsWith("@MF GEN") ? sCustMsg.substring("@MF GEN".length()) : sCustMsg;
                
                // An "Account not FICA Compliant" rejection is replaced by a fixed message for the
                // user. Any other message only loses the prefix.
                if (tmpStr.startsWith("Account not FICA Compliant"))
                {
                	sCustMsg  = "Account not FICA compliant. Please contact the FICA Call Centre on 0800000000.";         	
                }	
                
               if (sCustMsg.startsWith("@MF GEN"))
            	   sCustMsg = sCustMsg.substring("@MF GEN".length());
                 	
            }
          else
          {
                returnCode = OK;
                // The host's sub batch number becomes current. For a new sub batch this is the
                // first time it has a number.
                sSubBatchNo = oData.nextField();
            }

            Session.showStatusMsg("");
       }
       catch (DataSetException e)
       {
           SBException.showError(e);
       }

        return returnCode;
    }

    //*********************************************************
    // maintainSubBatch
    //*********************************************************
    int maintainSubBatch()
    {
        int returnCode = OK;
        DataRow dr;
        DataSet ds = tdsPaymentFrom;

        try
        {
            // Copies the stored sub batch row, so validation and the host call use the sub batch
            // whose transactions are loaded, not the row that has just been selected.
            dr = new DataRow(ds);
            bSubBatchList = true;
            tdsPaymentFrom.getDataRow(storeIndex, dr);
            bSubBatchList = false;
            // validateSubBatchDetails returns true on error and writes its message into the sub
            // batch Status column.
            if (validateSubBatchDetails(dr))
            {
                returnCode = STATUS_ERROR;
            }
            else
            {
                // Cleared so that a failure message from an earlier attempt cannot be shown again.
                sCustMsg = "";
   	     	returnCode = maintainSubBatchSSVS(dr);

            if (returnCode == OK)
            {
                bSubBatchList = true;
                // These setters act on the dataset's current row. grcFrom_selectionChanged moves
                // back to storeIndex before calling this method. bSubBatchList stops the writes
                // from marking the row as changed again.
                ds.setString("Maintenance Indicator", MODIFY_FUNC);
                ds.setInt("Sub Batch No", Integer.parseInt(sSubBatchNo)); // In case this is a newly added sub batch.
                ds.setString("Status", ""); // The status column should default to an empty string if the maintenance has been successful.
                bSubBatchList = false;
            }
            else
            {
                bSubBatchList = true;
                // The failure text is put in the row's Status column and also shown to the user.
                ds.setString("Status", sCustMsg);
                bSubBatchList = false;
                MessageBox.information(owner.getParentFrame(), sCustMsg);
            }
            }
        }
          catch (DataSetException e)
          {
              SBException.showError(e);
          }

        // Cleared whatever the result, so after a failure a later OK does not resend the sub batch
        // unless it is edited again. Callers use the returned code to detect the error.
        bSubBatchChanged = false;
        return returnCode;
    }

    //*********************************************************
    // maintainTransactions
    //*********************************************************
    int maintainTransactions()
    {
        int i;
        int returnCode = OK;
        DataRow dr;
        DataSet ds = tdsPaymentTo;
        String tMaintenanceCode = "";
        int iTmp = 0;
        try
        {
            i = 0;
            boolean bRet = false;
            int iRp = 0;
            // Works on a copy so that keys can be removed from hSet inside the loop. Each pass
            // takes the first remaining key and removes it from the copy at the end, so every key
            // is handled once, newest first.
            ArrayList v = (ArrayList)hSet.clone();

            while (v.size() > 0)
            {
                iRp = 0;
                String s = (String)v.get(iRp);

                // A key such as "M12" or "E12" is located by transaction number "12". A key such
                // as "A3" is located by matching the whole indicator, because an added row has no
                // number yet.
                if (s.startsWith(MODIFIED) || s.startsWith(EXISTING_CR_EMPTY))
                {
                    bRet = performTransNoSearch(s.substring(1));
                }
                else
                {
                    bRet = performSearch(s);
                }

                // A successful locate makes the found row current. It is then copied for
                // validation, and the Status writes below land on it.
                if (bRet == true)
                {
                   dr = new DataRow(tdsPaymentTo);
                   bTransList = true;
                   ds.getDataRow(dr);
                   bTransList = false;
                   // validateTransactionDetails returns true on error and writes its message into
                   // the row's Status. The key stays in hSet, so the next save tries again.
                   if (validateTransactionDetails(dr))
                   {
                       returnCode = STATUS_ERROR;
                   }
                   else
                   {
                     // Success clears the Status and removes the key from hSet. A host failure
                     // keeps the key and records the error code, which later successes do not
                     // reset.
                     iTmp = maintainTransaction(dr);
                     if (iTmp == OK)
                     {
                        tdsPaymentTo.setString("Status", "");
                        hSet.remove(s);
                     }
                     else
                     {
                        returnCode = iTmp;
                     }
                   }
                }
                else
                {
                    // A key whose row can no longer be found, for example because it was deleted,
                    // is dropped from the queue.
                    hSet.remove(s);
                }
                v.remove(s);
            }
       }
       catch (DataSetException e)
       {
                SBException.showError(e);
       }

       return returnCode;
    }

    //*********************************************************
    // maintainTransaction
    //*********************************************************
    int maintainTransaction(DataRow dr)
    {
        int returnCode = OK;
        try
        {
            // Maps the indicator to a host function: "M" becomes "U", and any other value is sent
            // as its first letter, so "A3" goes as "A" and "U" stays "U".
            String tMaintenanceInd = dr.getString("Maintenance Indicator");
            String tMI;
            if (tMaintenanceInd.equals(MODIFIED))
            {
                tMI = MODIFY_FUNC;
            } else {
                tMI = tMaintenanceInd.substring(0, 1);
            }
            returnCode = maintainTransaction(dr, tMI);
        }
          catch (DataSetException e)
          {
              SBException.showError(e);
          }
        return returnCode;
    }
 //*********************************************************
    // maintainTransaction
    //*********************************************************

    int maintainTransaction(DataRow dr, String tFunction)
    {
        int returnCode = OK;
        try
        {
            // The creditor code, account name, reference and RTGS indicator are upper-cased before
            // sending.
            String tCreditorCode = dr.getString("Creditor Code").toUpperCase();
            String tAccountNo = Long.toString(dr.getLong("Account No"));
            String tAccountName = dr.getString("Account Name").toUpperCase();
            String tBranchNo = Integer.toString(dr.getInt("Branch No"));
            String tReference = dr.getString("Statement Reference").toUpperCase();
            String tTransactionNo = Integer.toString(dr.getInt("Transaction No"));
            String tAmount = dr.getBigDecimal("Amount").toString();
            // The amount is formatted with a two-decimal mask and then passed through
            // removeDecimalPoint before being sent as TRANS-AMOUNT.
            tAmount = SBUtils.displayDecimalMask(new Double(tAmount), "############0.00");
            tAmount = SBUtils.removeDecimalPoint(tAmount);
            String tInvoiceNo = Long.toString(dr.getLong("Invoice Nr"));
            String tRTGSInd = dr.getString("RTGS/RTC").toUpperCase();
            String tPayAlertType = dr.getString( "Pay Alert Type" );
            // A missing, empty or single-space type becomes "X", so the one-character substring
            // taken below always has a character. Only the first character of a longer type is
            // sent.
            if( tPayAlertType == null || tPayAlertType.length() == 0 || tPayAlertType.equals( " " ) )
            {
                tPayAlertType = "X";
            }

            String tPayAlertDescription = dr.getString( "Pay Alert Destination" );

            // These four values are always sent blank from this screen.
            String tDestBank = "";
            String tNominatedAccNo = "";
            String tNominatedCentreNo = "";
            String tTransfrRefNo = "";

            String tCDINo = Long.toString(dr.getLong("CDI No"));
            SBParams oParams = new SBParams();
            oParams.setMessageId("N TRANSACTION MAINTENANCE FOR A SSVS SUB-BATCH");
            oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            oParams.addParam("SUB-BATCH-NO", SBUtils.formatString(sSubBatchNo, 1, 3));
            oParams.addParam("STATUS-CODE", SBUtils.formatString("", 0, 2)); // dummy parameter
            oParams.addParam("SUB-BATCH-TRANS-N-STATUS-C", SBUtils.formatString("", 0, 7)); // dummy parameter
            oParams.addParam("SUB-BATCH-TRANS-N", SBUtils.formatString(tTransactionNo, 1, 5));
            oParams.addParam("ACCOUNT-NO", SBUtils.formatString(tAccountNo, 1, 13));
            // The account type is sent blank for every transaction.
            oParams.addParam("ACCOUNT-TYPE", SBUtils.formatString("", 1, 3));
            oParams.addParam("ACCOUNT-NAME", SBUtils.formatString(tAccountName, 0, 30));
            oParams.addParam("CDI-N", SBUtils.formatString(tCDINo, 1, 13));
            oParams.addParam("REFERENCE-X", SBUtils.formatString(tReference, 0, 30));
            oParams.addParam("TRANS-AMOUNT", SBUtils.formatString(tAmount, 1, 15));
            oParams.addParam("DEST-C", SBUtils.formatString(tDestBank, 0, 4));
            oParams.addParam("DR-CR-IND", SBUtils.formatString("C", 0, 1));
            oParams.addParam("NOMINATED-ACCOUNT-NO", SBUtils.formatString(tNominatedAccNo,
                                                     1, 13));
            oParams.addParam("NOMINATED-CENTRE-N", SBUtils.formatString(tNominatedCentreNo,
                                                   1, 6));
            // The creditor code travels in DR-CR-CODE and the branch number in TRANSFR-CENTRE.
            oParams.addParam("DR-CR-CODE", SBUtils.formatString(tCreditorCode,
                                                   0, 16));
            oParams.addParam("TRANS-REF-NO", SBUtils.formatString(tTransfrRefNo,
                                             1, 10));
            oParams.addParam("TRANSFR-CENTRE", SBUtils.formatString(tBranchNo,
                                               1, 6));
            oParams.addParam("FUNCTION", SBUtils.formatString(tFunction, 0, 1));
            oParams.addParam("INVOICE", SBUtils.formatString(tInvoiceNo,
                                               1, 9));
            oParams.addParam("RTGS-IND",SBUtils.formatString(tRTGSInd, 0, 1));
            oParams.addParam("PAY-ALERT-TYPE",SBUtils.formatString(tPayAlertType.substring(0,1), 0, 1));
            oParams.addParam("PAY-ALERT-DESCRIPTION",SBUtils.formatString(tPayAlertDescription, 0,
                                                                                            64));

            SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);

            if (oData.hasError())
            {
                returnCode = STATUS_ERROR;
                String tErrMessage = oData.getError();
                if (tErrMessage.startsWith("@MF GEN"))
                    tErrMessage = tErrMessage.substring("@MF GEN".length());

                // The error is written to the Status column of the dataset's current row.
                tdsPaymentTo.setString("Status", tErrMessage);
            }
            else
            {
                // A successful delete returns no fields; an add or modify returns the transaction
                // number, status code and nominated account, in that order, and the transaction
                // number and status code are used.
                if (tFunction.equals(DELETE_FUNC))
                {
                    returnCode = OK;
                }
                else //Add or Modify transaction
                {
                    returnCode = OK;

                    String tSubBatchTransN = oData.nextField();
                    // The host transaction number is written to the current row, so later edits of
                    // this row are keyed as indicator plus number and found by
                    // performTransNoSearch.
                    tdsPaymentTo.setInt("Transaction No", Integer.parseInt(tSubBatchTransN.trim()));

                    String tStatusCode = oData.nextField();

                    String tNominatedAccNo2 = oData.nextField();
                    // The host status code goes into Status, and the indicator returns to "U", so
                    // the row counts as saved until it is edited again.
                    tdsPaymentTo.setString("Status", tStatusCode);
                    tdsPaymentTo.setString("Maintenance Indicator", MODIFY_FUNC);
                }
            }
       }
       catch (DataSetException e)
       {
           SBException.showError(e);
       }
        return returnCode;
    }

    //*********************************************************
    // btnCancel_actionPerformed
    //*********************************************************
    void btnCancel_actionPerformed(ActionEvent event)
    {
        int iStatus = OK;
        boolean bChanges;

        // Besides unsaved edits, this includes deletes and intermediate saves that already reached
        // the host, so the owner refreshes even though Cancel discards the remaining edits.
        if (bHeaderChanged || bSubBatchChanged || bTransactionsChanged || bDeleted || bSelectionChangeAddRow)
        {
            bChanges = true;
        }
        else
        {
            bChanges = false;
        }

        try
        {
            // Clears grids, fields, the pending queue and both datasets without sending anything
            // to the host.
            grcTo.reset();
            grcFrom.reset();
            clearFields();
            hSet.clear();

            tdsPaymentTo.deleteAllRows();
            tdsPaymentFrom.deleteAllRows();
        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
        finally
        {
            // Runs in finally, so the owner screen is shown again even if clearing a dataset
            // fails.
            owner.showFTPaymentsStatus(bChanges, sInternalRef);
        }
    }

    //*********************************************************
    // btnHelp_actionPerformed
    //*********************************************************
    void btnHelp_actionPerformed(ActionEvent e)
    {
        // The help page path is built with the host's file separator.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_modify.html");
    }

    //*********************************************************
    // btnImport_actionPerformed
    //*********************************************************
    void btnImport_actionPerformed(ActionEvent event)
    {
        JFrame fParentFrame = owner.getParentFrame();
        SBFiler fApp = new SBFiler(fParentFrame, "Import");
        fApp.show();
    }

    //*********************************************************
    // btnAccountSelect_actionPerformed
    //*********************************************************
    void btnAccountSelect_actionPerformed(ActionEvent event)
    {
        try
        {
            // Ends any cell edit so that typed values reach the datasets before the change flags
            // are checked.
            grcTo.endEdit();
            grcFrom.endEdit();
            boolean bContinue = true;
            int iErrorCount = 0;
            JFrame fParentFrame = owner.getParentFrame();
            // A result of 1 with data available is the only case that uses the lookup. Any other
            // result leaves the screen unchanged.
            dlgFTAccountLookup = SBDlgFTAccountLookup.invoke(owner.getParentFrame(),"Account Selection", 'D', false, true);

            if (dlgFTAccountLookup != null && dlgFTAccountLookup.isDataAvailable() && dlgFTAccountLookup.getResult() == 1)
            {
                // Obtain source account details from the account lookup dialog.
                long lSelectedAccount =  Long.parseLong(dlgFTAccountLookup.getDataColumn("Account No"));
                String tSelectedAccountName = dlgFTAccountLookup.getDataColumn("Account Name");
                int iSelectedAccountType = Integer.parseInt(dlgFTAccountLookup.getDataColumn("Account Type"));
                int iSelectedBranch = Integer.parseInt(dlgFTAccountLookup.getDataColumn("Branch No"));
                String tSelectedBranch = dlgFTAccountLookup.getDataColumn("Branch Name");

                try
                {
                    // With no sub batch yet loaded, the selected account always becomes a new
                    // 'From' row.
                    boolean bAddNew = true;
                    if (tdsPaymentFrom.getRowCount() != 0)
                    {
                        bAddNew = true;
                        boolean bOverwrite;

                        // With multiple sub batches allowed, Yes overwrites the current row and No
                        // adds a new sub batch. Otherwise the only choice is to overwrite, and
                        // declining adds nothing, because bAddNew is already false.
                        if (sMultiSubBatch.equals("Y"))
                        {
                            bOverwrite = MessageBox.confirmYN(this, "Would you like to overwrite the \"FROM\" account " +
                                                                    "currently loaded to the sub batch?  If not, a sub batch will be " +
                                                                    "added using the selected account.");
                        }
                        else
                        {
                            bAddNew = false;

                            bOverwrite = MessageBox.confirm(this, "The \"FROM\" account currently loaded will be overwritten.");
                        }

                        if (bOverwrite)
                        {
                            // The selected account replaces the current row's details with
                            // handlers silenced. The row keeps its sub batch number and is saved
                            // as a modify on the next save.
                            bSubBatchList = true;
                            bAddNew = false;
                            tdsPaymentFrom.setInt("Branch No", iSelectedBranch);
                            tdsPaymentFrom.setString("Branch Name", tSelectedBranch);
                            tdsPaymentFrom.setLong("Account No", lSelectedAccount);
                            tdsPaymentFrom.setString("Account Name", tSelectedAccountName);
                            tdsPaymentFrom.setInt("Account Type", iSelectedAccountType);
                            // Notify the maintain method that this line has changed its account number/details.
                            if(tdsPaymentFrom.getString("Maintenance Indicator").equals(MODIFY_FUNC))
                            {
                                tdsPaymentFrom.setString("Maintenance Indicator", MODIFIED); 
                            }
                            bSubBatchChanged = true;
                            bSubBatchList = false;
                        }
                        else
                        {
                            //
                            // check if running the potential risk of losing data
                            //
                            String tTempDate = txfActionDate.getText();
                            String tTempDescr = txfDescription.getText().toUpperCase();

                            // The header counts as changed when the typed date or upper-cased
                            // description differs from the last saved values, the same test that
                            // btnOk_actionPerformed uses.
                            if (tTempDescr.equals(sDescription) && tTempDate.equals(sActionDate))
                            {
                                bHeaderChanged = false;
                            }
                            else
                            {
                                bHeaderChanged = true;
                            }

                            // Pending changes to the current sub batch are offered for saving
                            // before a new sub batch replaces the 'To' grid. If the user declines,
                            // the flags stay set.
                            if (bHeaderChanged || bSubBatchChanged || bTransactionsChanged)
                            {
                                if (MessageBox.confirm(owner.getParentFrame(), "Would you like to save the previous sub " +
                                                                               "batches changes?"))
                                {
                                    bBatchHeaderErrors = false;
                                    bSubBatchErrors = false;
                                    bTransactionErrors = false;
                                    if (bHeaderChanged)
                                    {
                                        // A header failure returns the selection to the stored row
                                        // and skips the sub batch and transaction saves.
                                        int iTmp =  maintainBatch();
                                        if (iTmp == STATUS_ERROR)
                                        {
                                            bBatchHeaderErrors = true;
                                            setSelectionOnSubBatchGrid();
                                        }
                                    }
                                    if (!bBatchHeaderErrors)
                                    {
                                        if (bSubBatchChanged)
                                        {
                                            int iTmp =  maintainSubBatch();
                                            if (iTmp == STATUS_ERROR)
                                            {
                                                bSubBatchErrors = true;
                                            }
                                            if (iTmp == OK)
                                            {
                                                bSubBatchList = true;
                                                // Writes the host's sub batch number into the
                                                // current row, which for a new sub batch was
                                                // previously unnumbered.
                                                tdsPaymentFrom.setInt("Sub Batch No", Integer.parseInt(sSubBatchNo));
                                                bSubBatchList = false;
                                                bSubBatchChanged = false;
                                            }
                                        }
                                        if (bTransactionsChanged)
                                        {
                                            int iTmp = maintainTransactions();
                                            if (iTmp == STATUS_ERROR)
                                            {
                                                bTransactionErrors = true;
                                            }
                                        }
                                        // After a clean save a new row is added only when multiple
                                        // sub batches are allowed. On an error the grid returns to
                                        // the stored row and bAddNew keeps the value it had above.
                                        if (!bSubBatchErrors && !bTransactionErrors)
                                        {
                                            MessageBox.information(this,"Batch modified successfully.");
                                            bAddNew = sMultiSubBatch.equals("Y");
                                        }
                                        else
                                        {
                                            setSelectionOnSubBatchGrid();
                                        }
                                    }
                                }

                            } else {
                                // With nothing pending, a new sub batch is added only in
                                // multiple-sub-batch mode.
                                if (sMultiSubBatch.equals("Y"))
                                {
                                    bAddNew = true;
                                }
                                else
                                {
                                    bAddNew = false;
                                }
                            }
                        }
                    }
                    if (bAddNew)
                    {
                        bSubBatchList = true;
                        // The new sub batch row carries "A", so maintainSubBatchSSVS sends it as
                        // an add and the host allocates its number.
                        DataRow dr = new DataRow(tdsPaymentFrom);
                        dr.setInt("Branch No", iSelectedBranch);
                        dr.setString("Branch Name", tSelectedBranch);
                        dr.setLong("Account No", lSelectedAccount);
                        dr.setString("Account Name", tSelectedAccountName);
                        dr.setInt("Account Type", iSelectedAccountType);
                        dr.setString("Maintenance Indicator", ADD_FUNC);
                        tdsPaymentFrom.addRow(dr);
                        // Moves to the new row, which becomes the sub batch being edited.
                        tdsPaymentFrom.last();
                        grcFrom.transferFocus();
                        grcFrom.repaint();
                        //
                        // A new from account starts with an empty list of to details
                        //
                        tdsPaymentTo.deleteAllRows();
                        bSubBatchChanged = true;
                        // storeIndex points at the new row. grcFrom_selectionChanged compares
                        // against it to decide whether a later selection is a real switch.
                        storeIndex = tdsPaymentFrom.getRow();
                        bSubBatchList = false;
                    }
                }
                catch (DataSetException e)
                {
                    SBException.showError(e);
                }
            }
        }
        catch (Exception e)
        {
            SBException.showError(e);
            Session.showStatusMsg("");
        }

    }

    //*********************************************************
    // btnStored_actionPerformed
    //*********************************************************
    void btnStored_actionPerformed(ActionEvent event)
    {
        try
        {
            int iColumn;
            DataRow dr;

            grcTo.endEdit();
            grcFrom.endEdit();

            // Force an update to the display
            MatrixLocation MLoc = grcTo.getSubfocus();
            iColumn = MLoc.column;
            // The subfocus is moved to column 0 while rows are added and restored to the saved
            // column after the dialog closes.
            MLoc.column = 0;
            grcTo.setSubfocus(MLoc);
            grcTo.repaintCells();

            tdsPaymentTo.setEnableInsert(true); // switch insert on

            // Adding and removing a row here ensures a new row for every addition to the grid.
            tdsPaymentTo.addRow(new DataRow(tdsPaymentTo));
            tdsPaymentTo.last();
            tdsPaymentTo.deleteRow();

            tdsPaymentTo.setEnableInsert(false); // switch insert off

            JFrame fParentFrame = owner.getParentFrame();
            DlgCreditorSelectionMenu dlgApp = new DlgCreditorSelectionMenu (fParentFrame, "CDI / Creditor Selection", true);
            dlgApp.show();

            // Only a result of 1 with data available adds rows. Each selected creditor becomes a
            // new 'To' row. The amount is left unset for the user to enter.
            if (dlgApp != null && dlgApp.isDataAvailable() && dlgApp.getResult() == 1)
            {
                Vector rowV = dlgApp.getSelectedRows();
                for( int i=0; i < rowV.size(); i++)
                {
                    DataRow rRow = (DataRow)rowV.elementAt(i);
                    try
                    {
                        // Insert is switched on for each row because, when ad hoc capture is not
                        // allowed, it is switched off again after every addition.
                        tdsPaymentTo.setEnableInsert(true);
                        String tStoredCreditor = rRow.getString("Creditor Code");
                        long lAccountNo = rRow.getLong("Account Number");
                        long lCDINumber = rRow.getLong("CDI Number");
                        String tAccountName = rRow.getString("Account Name");
                        int iBranchNo = rRow.getInt("Branch Number");
                        String tBranchName = rRow.getString("Bank/Branch Name");
                        String tReference = rRow.getString("Statement Reference");
                        String tPayAlertType = rRow.getString( "PayAlert Type" );
                        String tPayAlertDestination = rRow.getString( "PayAlert Destination" );

                        // bTransList keeps the column handlers from firing creditor lookups and
                        // queueing while the row is built field by field.
                        bTransList = true;
                        dr = new DataRow(tdsPaymentTo);

                        dr.setString("Creditor Code", tStoredCreditor);
                        dr.setInt("Branch No", iBranchNo);
                        dr.setString("Branch Name", tBranchName);
                        dr.setLong("Account No", lAccountNo);
                        dr.setString("Account Name", tAccountName);
                        dr.setString("Statement Reference", tReference);
                        // The indicator uses the next counter value. For example, with iNumAdds at
                        // 2 this row gets "A3" and the counter becomes 3, so each added row can be
                        // found again.
                        dr.setString("Maintenance Indicator", ADD_FUNC + Integer.toString(iNumAdds + 1));

                        dr.setLong("CDI No", lCDINumber);
                        dr.setString("Pay Alert Type", tPayAlertType);
                        dr.setString("Pay Alert Destination", tPayAlertDestination);

                        // Update the tdsPaymentTo
                        tdsPaymentTo.addRow(dr);
                        iNumAdds = iNumAdds + 1;
                        tdsPaymentTo.last();
                        // last() makes the new row current before transactionColChange, which
                        // reads the indicator of the grid's selected row and queues it.
                        transactionColChange();

                        bTransList = false;
                        if (bAdHoc == false) // Ad hoc transactions are not allowed, so switch insert off again.
                        {
                            tdsPaymentTo.setEnableInsert(false);
                        }
                    }
                    catch (DataSetException e)
                    {
                        SBException.showError(e);
                    }

                }


            }
            // Set the focus back to the position that it was at prior to opening the stored creditor dialog.
            MLoc.column = iColumn;
            grcTo.setSubfocus(MLoc);
        }
        catch (Exception e)
        {
            // Errors here are printed and only the status bar is cleared.
            Session.showStatusMsg("");
            e.printStackTrace();
        }
    }

    //*********************************************************
    // btnAdHoc_actionPerformed
    //*********************************************************
    // Called to handle any requests to add a new transaction. This allows the
    // user to add the details of a creditor who is not listed on the profile.
    void btnAdHoc_actionPerformed(ActionEvent event)
    {
        DataRow dr;

        try
        {
            grcTo.endEdit();
            grcFrom.endEdit();
            JFrame fParentFrame = owner.getParentFrame();
            // The capture dialog is told whether pay alerts are enabled. A return code of 0 is the
            // only one whose rows are copied.
            DlgAdHocDebCredCapture dlgApp = DlgAdHocDebCredCapture.invoke (fParentFrame, "Creditor Details - Ad Hoc Capture", procOpt.getPayAlertIndicator());

            if (dlgApp.getReturnCode() == 0)
            {
                GridControl tgrcAdHoc = dlgApp.getGrid();
                SBTableDataSet tdsAdHoc = dlgApp.getTDS();
                // Values are read cell by cell from the dialog's grid, using column positions
                // looked up by name in its dataset, so the order of the dialog's columns does not
                // matter.
                int iRowCount = tgrcAdHoc.getRowCount();
                int iCoACol = tdsAdHoc.indexOfColumn("Account Number");
                int iCoANameCol = tdsAdHoc.indexOfColumn("Account Name");
                int iBrCol = tdsAdHoc.indexOfColumn("Branch Number");
                int iBrNameCol = tdsAdHoc.indexOfColumn("Branch Name");
                int iAmountCol = tdsAdHoc.indexOfColumn("Amount");
                int iReferenceCol = tdsAdHoc.indexOfColumn("Statement Reference");
                int iPayAlertTypeCol = tdsAdHoc.indexOfColumn( "Pay Alert Type" );
                int iPayAlertDescrCol = tdsAdHoc.indexOfColumn( "Pay Alert Destination" );
                int iCDICol = tdsAdHoc.indexOfColumn( "CDI No" );

                for (int iRow = 0; iRow < iRowCount; iRow++)
                {
                    long lAccountNo = ((ColumnVariant) tgrcAdHoc.get(iRow,iCoACol)).getLong();
                    // Account name, branch name and reference are upper-cased, matching the case
                    // that maintainTransaction sends.
                    String tAccountName = tgrcAdHoc.get(iRow,iCoANameCol).toString().toUpperCase();
                    int iBranchNo = ((ColumnVariant) tgrcAdHoc.get(iRow,iBrCol)).getInt();
                    String tBranchName = tgrcAdHoc.get(iRow,iBrNameCol).toString().toUpperCase();
                    BigDecimal fltAmount = ((ColumnVariant) tgrcAdHoc.get(iRow,iAmountCol)).getBigDecimal();
                    String tReference = tgrcAdHoc.get(iRow,iReferenceCol).toString().toUpperCase();
                    String tPayAlertType = tgrcAdHoc.get(iRow,iPayAlertTypeCol).toString();
                    String tPayAlertDescr = tgrcAdHoc.get(iRow,iPayAlertDescrCol).toString();
                    long lCDINo = ((ColumnVariant) tgrcAdHoc.get(iRow,iCDICol)).getLong();
                    try
                    {
                        tdsPaymentTo.setEnableInsert(true);
                        bTransList = true;
                        dr = new DataRow(tdsPaymentTo);

                        dr.setLong("Account No", lAccountNo);
                        dr.setString("Account Name", tAccountName);
                        dr.setBigDecimal("Amount", fltAmount);
                        dr.setString("Statement Reference", tReference);
                        dr.setInt("Branch No", iBranchNo);
                        dr.setString("Branch Name", tBranchName);
                        // Ad hoc rows use the same "A<n>" numbering as stored creditor rows. They
                        // leave Creditor Code unset and rely on the account fields.
                        dr.setString("Maintenance Indicator", ADD_FUNC + Integer.toString(iNumAdds + 1));

                        dr.setString("Pay Alert Type", tPayAlertType );
                        dr.setString("Pay Alert Destination", tPayAlertDescr );
                        dr.setLong("CDI No", lCDINo);

                        // A row with a pay alert type sets payAlertChange, so on OK the header is
                        // resent with PAYALERT-IND and the transactions are saved.
                        if ( tPayAlertType != null && tPayAlertType.trim().length() > 0 )
                        {
                            payAlertChange = true;
                        }

                        // Update the tdsPaymentTo
                        tdsPaymentTo.addRow(dr);
                        iNumAdds = iNumAdds + 1;
                        tdsPaymentTo.last();
                        transactionColChange();

                        bTransList = false;

                        if (bAdHoc == false) // Ad hoc transactions are not allowed, so switch insert off again.
                        {
                            tdsPaymentTo.setEnableInsert(false);
                        }
                    }
                    catch (DataSetException e)
                    {
                        SBException.showError(e);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Session.showStatusMsg("");
        }
    }

    //*********************************************************
    // getHostInformation
    //*********************************************************
    public void getHostInformation()
    {
        // Entry point used by the owner before showing this panel. All loading is done in
        // populateScreen.
        populateScreen();
    }

    //*********************************************************
    // populateScreen
    //*********************************************************
    // Initialise screen fields on this dialog with values retreieved from the host.
    private void populateScreen()
    {
        try
        {
            // Resets the session state for the new batch. hSet is emptied by statusReturn and by
            // Cancel rather than here.
            bHeaderChanged = false;
            bSubBatchChanged = false;
            bTransactionsChanged = false;
            bDeleted = false;
            iNumAdds = 0;
            int iLength = 0;

            DataRow batchHeaderSelected = owner.getBatchHeaderSelected();
            // The header stores the action date as an integer. Its string form is both the picker
            // text and the baseline for change checks.
            sActionDate = Integer.toString(batchHeaderSelected.getInt("Action Date"));
            txfActionDate.setText(sActionDate);

            sInternalRef = batchHeaderSelected.getString("Reference");
            sSubSystem = batchHeaderSelected.getString("Sub System");
            sStatusCode = batchHeaderSelected.getString("Status Code");
            txfReference.setText(sInternalRef);

            sDescription = batchHeaderSelected.getString("Description");
            sB2BInd = batchHeaderSelected.getString("B2B Indicator");

            txfDescription.setText(sDescription);
            txfDescription.setCaretPosition(0);

            // Must run before the checks below, because it fills sCROnProfile and sMultiSubBatch,
            // which decide how 'To' rows may be added.
            getPOsAndOL(sActionDate);
            txfOperatorLim.setText(sOperLimit);
            txfOperDate.setText(sActionDate);
            grcTo.setEnabled(true);
            btnStored.setEnabled(true);


            // "Y" allows profile creditors only: no free insert, no auto append and no ad hoc
            // button. Any other value allows ad hoc capture.
            if (sCROnProfile.equals("Y"))
            {
                bAdHoc = false;
                tdsPaymentTo.setEnableInsert(false); // This sets insert to off
                grcTo.setAutoAppend(false);
                btnAdHoc.setEnabled(false);
            }
            else
            {
                bAdHoc = true;
                // This is to allow automatic capture of creditors which are not on profile.
                tdsPaymentTo.setEnableInsert(true); // This sets insert to on
                btnAdHoc.setEnabled(true);
                btnStored.setEnabled(true);
            }

            // B2B batches override that choice: insert is switched on while both creditor buttons
            // are disabled.
            if (sB2BInd.equals("B"))
            {
                   tdsPaymentTo.setEnableInsert(true);
                   btnStored.setEnabled(false);
                btnAdHoc.setEnabled(false);
            }

            // Payments rejected on hash errors may not be modified.
            if (owner.getRejOnHashErrs())
            {
                grcTo.setEnabled(false);
                // The 'To' dataset is closed and the grid disabled, so transactions of such a
                // batch are read-only.
                tdsPaymentTo.close();
                tdsPaymentTo.setEnableInsert(false); // This sets insert to off
                grcTo.setAutoAppend(false);
                btnStored.setEnabled(false);
                btnAdHoc.setEnabled(false);
            }

            // Load the sub batch list, then the transactions of the first sub batch
            if (getSubBatchList() == false)
            {
              tdsPaymentFrom.first();
              sSubBatchNo = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
              sSubBatchPrevNo = sSubBatchNo;
              getTransactionDetails();
            }
        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
    }

    //*********************************************************
    // getSubBatchList
    //*********************************************************
    boolean getSubBatchList()
    {
        // Returns true when loading failed, the opposite sense of most booleans in this class.
        boolean hostError = false;
        Session.showStatusMsg(" Processing request....");

        try
        {
            SBParams oParams = new SBParams();
            oParams.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
            oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));
            oParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
            oParams.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            // With sub batch "000" the whole reply is loaded as the list. refreshSubBatchSSVS
            // sends a single number and reads one entry instead.
            oParams.addParam("SUB-BATCH-NO", SBUtils.formatString("000", 1, 3));
            SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);

            if (!oData.hasError())
            {
                try
                {
                    tdsPaymentFrom.open();
                    bSubBatchList = true;

                    // Loads the reply into the 'From' dataset with the handlers silenced, then
                    // moves to the first row, whose reference seeds the statement reference field.
                    tdsPaymentFrom.setSBData(oData, true);
                    tdsPaymentFrom.first();
                    // used the first sub batch to set the reference.
                    String tReference = tdsPaymentFrom.getString("Statement Reference");
                    txfStatementRef.setText(tReference);

                    bSubBatchList = false;

                    // Records the grid's selected row as the loaded sub batch, so the first
                    // selection event does not count as a switch.
                    storeIndex = grcFrom.getSelectedRowIndex();
                }
                catch (DataSetException e)
                {
                    SBException.showError(e);
                    hostError = true;
                }
            }
            else
            {
                SBException.showError(oData.getError());
                hostError = true;
            }
        }
        finally
        {
            Session.showStatusMsg(" ");
        }
        return hostError;
    }

    //*********************************************************
    // getTransactionDetails
    //*********************************************************
    void getTransactionDetails()
    {
        // Defaults sent when there is no filter: selection type "A" and empty field and range
        // values.
        String returnType = "A";
        String field_select = "";
        String range_from = "";
        String range_to = "";

        // With profile-only creditors the filter dialog is skipped and the defaults are used.
        if (sCROnProfile.equals("Y"))
        {
            //do nothing
        }
        else
        {
            // Let the user filter the transaction list when creditors need not be on profile.
            DlgFilterTrans dlgApp = new DlgFilterTrans(parentFrame,"Standard Bank - Business Online",true,"SSVS");
            dlgApp.show();
            // Result 1 takes the user's filter. Any other result except 4 keeps the defaults and
            // still loads.
            if (dlgApp.getResult() == 1)
            {
                returnType = dlgApp.getReturnType();
                field_select = dlgApp.getSelectField();
                range_from = dlgApp.getRangeFrom();
                range_to = dlgApp.getRangeTo();
            }
            // Result 4 from the filter dialog runs the same path as the Cancel button; the host
            // call below is then skipped.
            if (dlgApp.getResult() == 4)
            {
                // The synthetic event comes from btnCancel, so the panel is cleared and the owner
                // is shown just as if Cancel had been pressed.
                ActionEvent c = new ActionEvent(btnCancel,ActionEvent.ACTION_PERFORMED,"Cancel");
                cancelListerner.actionPerformed(c);
                dlgApp.dispose();
                return;
            }
            dlgApp.dispose();
        }

        tdsPaymentTo.setEnableInsert(true); // Must set this value in order to display transactions after retrieving the information

        Session.showStatusMsg(" Processing request....");

        try
        {
            SBParams oParams = new SBParams();
            oParams.setMessageId("N TRANSACTION LIST FOR A SUB-BATCH");
            oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            oParams.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNo, 1, 3));
            // The filter dialog's values are sent as TRANSACTION-SEL, RANGE-FROM, RANGE-TO and
            // FIELD-SELECT.
            oParams.addParam("TRANSACTION", SBUtils.formatString("", 1, 5));
            oParams.addParam("TRANSACTION-SEL", SBUtils.formatString(returnType, 0, 1));
            oParams.addParam("RANGE-FROM", SBUtils.formatString(range_from, 0, 30));
            oParams.addParam("RANGE-TO", SBUtils.formatString(range_to, 0, 30));
            oParams.addParam("FIELD-SELECT", SBUtils.formatString(field_select, 0, 8));
            oParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
            SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);
            if (!oData.hasError())
            {
                try
                {
                    // The load runs with bTransList set, so the column handlers do not queue every
                    // loaded row as changed.
                    tdsPaymentTo.open();
                    bTransList = true;
                    tdsPaymentTo.setSBData(oData, true);
                    bTransList = false;
                }
                catch (DataSetException e)
                {
                    SBException.showError(e);
                }
            }
            else
            {
                SBException.showError(oData.getError());
            }
        }
        finally
        {
            // At the end, switch insert off again.
            Session.showStatusMsg("End of Data");
            tdsPaymentTo.setEnableInsert(false);
        }
    }

    //*********************************************************
    // getTransactionDetails
    //*********************************************************
    // This overload performs a transaction list host call using
    // only the sub batch number of the given row.
    void getTransactionDetails(int tRow)
    {
        tdsPaymentTo.setEnableInsert(true); // Insert must be on while the transactions are loaded.

        // The sub batch number is read from the given 'From' row. A row of -1 would read the
        // current row. No filter is applied in this overload.
        String tSubBatchNo = getDataColumn("Sub Batch No", tRow, tdsPaymentFrom);
        Session.showStatusMsg(" Processing request....");

        try
        {
            SBParams oParams = new SBParams();
            oParams.setMessageId("N TRANSACTION LIST FOR A SUB-BATCH");
            oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            oParams.addParam("SUB-BATCH", SBUtils.formatString(tSubBatchNo, 1, 3));
            oParams.addParam("TRANSACTION", SBUtils.formatString("", 0, 5));
            oParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
            SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);
            if (!oData.hasError())
            {
                try
                {
                    // bTransList is set before the dataset is opened and filled, so loaded rows
                    // are not queued.
                    bTransList = true;
                    tdsPaymentTo.open();
                    tdsPaymentTo.setSBData(oData, true);
                    bTransList = false;

                }
                catch (DataSetException e)
                {
                    SBException.showError(e);
                }
            }
            else
            {
                SBException.showError(oData.getError());
            }
        }
        finally
        {
            Session.showStatusMsg(" ");
            // At the end, switch insert off again.
            tdsPaymentTo.setEnableInsert(false);
        }
    }

    //*********************************************************
    // btnSearch_actionPerformed
    //*********************************************************
    // Open the search dialog on the 'To' grid.
    void btnSearch_actionPerformed(ActionEvent event)
    {
        JFrame fParentFrame = owner.getParentFrame();
        // Opens the search dialog over the 'To' grid.
        SBSearchGrid SearchApp = new SBSearchGrid(fParentFrame, grcTo);
        SearchApp.setVisible(true);
    }

    //*********************************************************
    // grcTo_mitDeleteRow_actionPerformed
    //*********************************************************
    // Replaces the delete action of the 'TO' grid so that each deleted transaction
    // is also maintained on the host before its row is removed.
    void grcTo_mitDeleteRow_actionPerformed(ActionEvent e)
    {
        String tFunction;
        int returnCode;
        if (MessageBox.confirm(this.owner.getParentFrame(), "Are you sure you want to delete the selected transaction(s)?"))
        {
            tFunction = DELETE_FUNC;
            // The index vector and the row copies are taken together and walked in step. Entries
            // of rows that fail on the host are dropped from the index vector.
            Vector vectorSelectedPaymentRows = grcTo.getSelectedRowIndexes();
            Vector vectorSelectedPaymentDataRows = grcTo.getSelectedRows();

            try
            {
                DataRow rRow;
                int iRemoved = 0;

                // Rows whose indicator starts with "A" exist only on screen and are removed
                // without a host call. Every other row is first sent with the delete function.
                for (int i=0; i < vectorSelectedPaymentDataRows.size(); i++)
                {
                    returnCode = OK;
                    rRow = (DataRow)vectorSelectedPaymentDataRows.elementAt(i);

                    // If the transaction has only been added during this session then only the row needs to be removed,
                    // otherwise maintenance for delete has to be done in SSVS.
                    if(!rRow.getString("Maintenance Indicator").startsWith(ADD_FUNC))
                    {
                        returnCode = maintainTransaction(rRow, tFunction);
                    }
                    if (returnCode == STATUS_ERROR)
                    {
                        // We don't want to delete transactions which encountered errors on host
                        vectorSelectedPaymentRows.removeElementAt(i - iRemoved);
                        iRemoved++;
                    }
                    else
                    {
                        if(returnCode == OK)
                        {
                            // Records that a delete reached the host or removed an unsaved row, so
                            // Cancel and OK report the change to the owner.
                            bDeleted = true;
                            deletedYN = 'Y';
                        }
                    }
                }

                int iLastSelectedRow = -1;
                Integer oRow;

                // Remove the selected rows one at a time. Each removal shifts the following rows up by one,
                // so the loop index is subtracted from each selected row index.
                for (int i = 0; i < vectorSelectedPaymentRows.size(); i++)
                {
                    oRow = (Integer)vectorSelectedPaymentRows.elementAt(i);
                    // For example, indexes [2,5,7] remove rows 2, 4 and 5. This works only when
                    // the indexes are in ascending order.
                    int iRow = oRow.intValue() - i;
                    grcTo.removeRow(iRow);

                }
                if (bDeleted)
                {
                    // Re-read the sub batch totals and status from the host.
                    refreshSubBatchSSVS(String.valueOf(tdsPaymentFrom.getInt("Sub Batch No")));
                }
            }
            catch (DataSetException de)
            {
                SBException.showError(de);
            }
        }
    }

    //*********************************************************
    // grcTo_mitAddRow_actionPerformed
    //*********************************************************
    // Overriden due to more complex functionality required to keep track of rows modified.
    void grcTo_mitAddRow_actionPerformed(ActionEvent event)
    {
        // Painting is suspended while the dataset is closed and reopened, and resumed before the
        // focus and selection are restored.
        grcTo.suspendGrid(true);

        try
        {
            // B2B batches may not gain transactions through this menu.
            if (sB2BInd.equals("B"))
            {
                grcTo.suspendGrid(false);
                return;
            }

            // The subfocus and the selection are saved because closing and reopening the dataset
            // loses them.
            MatrixLocation mlTmp = grcTo.getSubfocus();
            WritableMatrixSelection mwsTmp = grcTo.getSelection();
            MatrixLocation[] mwlTmp = mwsTmp.getAll();

            // Column editability is changed only while the dataset is closed and its events are
            // off, the same pattern that handleSelectionChanged uses.
            tdsPaymentTo.enableDataSetEvents(false);
            tdsPaymentTo.close();

            // The new row is an ad hoc row, so the account columns are opened for typing and the
            // creditor code is locked.
            setModifiableForAddHoc(); // Allow addition of new rows - in this case to add a new transaction

            tdsPaymentTo.open();
            tdsPaymentTo.enableDataSetEvents(true);

            WritableMatrixSelection mws = grcTo.getSelection();

            mws.removeAll();
            grcTo.suspendGrid(false);
            grcTo.setSubfocus(mlTmp);
            mws.add(mwlTmp);

            bTransList = true; // bTransList is changed here, on the assumption that the default add row listener will not perform validations which need to be switched off.
            String tMI;

            tdsPaymentTo.setEnableInsert(true); // must be set enabled, to allow add row to operate.
            // The original grid handler inserts the row. The indicator and invoice number below
            // are written to that new current row.
            originalgrcToAddRowActionListener.actionPerformed(event); // Call the original event handler for adding a row.

            tMI = ADD_FUNC + Integer.toString(iNumAdds + 1); //we need to use number of added items, not row of dataset, since the dataset row may not change...
            tdsPaymentTo.setString("Maintenance Indicator", tMI);
            // Fix the invoice number to prevent NULL's being sent.
            tdsPaymentTo.setLong("Invoice Nr", 0);

            // Now must increment the number of items added.
            iNumAdds = iNumAdds + 1;
            // Queues the new row's "A<n>" key so that OK sends it as an add.
            transactionColChange();

            // Turn validations on again.
            bTransList = false;
        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
    }

    //*********************************************************
    // grcFrom_mitAddRow_actionPerformed
    //*********************************************************
    void grcFrom_mitAddRow_actionPerformed(ActionEvent event)
    {
        DataRow dr;
        DataSet ds = tdsPaymentFrom;
        boolean bAddNew = false;

        try
        {
            int iSelectedRow = -1;   // set to invalid state.
            // An empty 'From' dataset can have no pending edits, so a new row is added directly.
            if (ds.getRowCount() == 0)
            {
                // The ds was empty so there cannot have been
                // any changes made and we can thus add a new row.
                bAddNew = true;
            }
            else
            {
                bAddNew = true;
                // We need to check that no details have changed, and offer save if any have.
                // Before processing any host calls, we need to check to see if any of the details have changed
            	String tTempDate = txfActionDate.getText();
            	String tTempDescr = txfDescription.getText().toUpperCase();

            	// The header counts as changed when the date or upper-cased description differs
            	// from the saved baseline.
            	if (tTempDescr.equals(sDescription) && tTempDate.equals(sActionDate))
            	{
            		bHeaderChanged = false;
            	}
            	else
            	{
                	bHeaderChanged = true;
            	}

            	if(bHeaderChanged || bSubBatchChanged || bTransactionsChanged)
                {
                    // Yes saves header, sub batch and transactions in that order. No only discards
                    // the sub batch and transaction flags, and the header flag is recomputed next
                    // time.
                    if (MessageBox.confirmYN(owner.getParentFrame(), "Would you like to save your changes? Select <Yes> to save and " +
                        "<No> to undo changes."))
                    {
                    	bBatchHeaderErrors = false;
                    	bSubBatchErrors = false;
                    	bTransactionErrors = false;

                       	if(bHeaderChanged)
                        {
                    		int iTmp = maintainBatch();
                    		// A header failure blocks both the other saves and the new row, and
                    		// returns the selection to the stored sub batch.
                    		if (iTmp == STATUS_ERROR)
                    		{
                    			bBatchHeaderErrors = true;
                    			bAddNew = false;
                    			setSelectionOnSubBatchGrid();
                    		}
                    		if (iTmp == OK)
                    		{
                    			bHeaderChanged = false;
                    			// bSelectionChangeAddRow records that something was saved, so a
                    			// later Cancel still reports changes to the owner.
                    			bSelectionChangeAddRow = true;
                    		}
                        }
                    	if(!bBatchHeaderErrors)
                    	{
                            if(bSubBatchChanged)
                            {
                                int iTmp = maintainSubBatch();
                                if (iTmp == STATUS_ERROR)
                                {
                                	bSubBatchErrors = true;
                                }
                                if (iTmp == OK)
                                {
                                	bSubBatchChanged = false;
                                	bSelectionChangeAddRow = true;
                                }
                            }
                            if(bTransactionsChanged)
                            {
                                int iTmp = maintainTransactions();
                                if (iTmp == STATUS_ERROR)
                                {
                                	bTransactionErrors = true;
                                }
                                if (iTmp == OK)
                                {
                                	bTransactionsChanged = false;
                                	bSelectionChangeAddRow = true;
                                }
                            }
                            if (!bSubBatchErrors && !bTransactionErrors)
                            {
                                MessageBox.information(this,"Batch modified successfully.");
                            }
                            else
                            {
                            	setSelectionOnSubBatchGrid();
                            	// A failed sub batch or transaction save keeps the user on the
                            	// current sub batch instead of adding a row.
                            	bAddNew = false;
                            }
                    	}
                    }
                    else
                    {
                    	bSubBatchChanged = false;
                    	bTransactionsChanged = false;
                    }
                }
            }

            if (bAddNew)
            {
                bSubBatchList = true;
                dr = new DataRow(ds);
                // A new sub batch starts as "A" with no account. validateSubBatchDetails rejects
                // it until an account number is entered.
                dr.setString("Maintenance Indicator", ADD_FUNC);
                ds.addRow(dr);
                ds.locate(dr, 64);     // Move to the row that we just added
                grcFrom.transferFocus();
                bSubBatchChanged = true;
                bSubBatchList = false;
                // The new row becomes the stored sub batch, and the 'To' grid and add counter are
                // reset for it.
                storeIndex = grcFrom.getSelectedRowIndex();
                // When adding a new row, we need to make sure to clear the to details
                tdsPaymentTo.deleteAllRows();
                iNumAdds = 0;
            }
         }
         catch (DataSetException e)
         {
                SBException.showError(e);
         }
    }

    //*********************************************************
    // colToAccountNo_changed
    //*********************************************************
    void colToAccountNo_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
        // Ignored during loads and writes made by the code. Otherwise the row is queued for
        // saving.
        if (bTransList == false)
        {
            // Record the change to the transaction.
            transactionColChange();
        }
    }

    //*********************************************************
    // colToCreditorCode_changed
    //*********************************************************
    void colToCreditorCode_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
        if (bTransList == false)
        {
            // validateCreditorCode returns true on error, and then the row is not queued. A valid
            // code has already filled the row's account details before it is queued.
            if (validateCreditorCode())
            {
                // validation failed
            }
            else
            {
                // Record the change to the transaction.
                transactionColChange();
            }
        }
    }

    //*********************************************************
    // validateCreditorCode
    //*********************************************************
    // If CDI no <> 0 then is a CDI trans
    //    if credit code = '' display error 'Please supply a creditor code...'
    //    else display statement ref and code
    //      if no CDI records for code display error
    // else it is a creditor trans
    //    if credit code = '' display error 'Please supply a creditor code...'
    //    else validate creditor and populate fields
    //         if no creditor records for code display error
    //
    boolean validateCreditorCode()
    {
        boolean bError = false;

        try
        {
            // Reads the current 'To' row, which is the row whose creditor code just changed.
            long lCDINo = tdsPaymentTo.getLong("CDI No");
            String tCreditor = tdsPaymentTo.getString("Creditor Code");
            String tMI = tdsPaymentTo.getString("Maintenance Indicator");
            boolean bEmptyCreditor = false;

            // "E" or an indicator starting with "N" means the code of this row was already cleared
            // earlier.
            if (tMI.equals(EXISTING_CR_EMPTY) || tMI.startsWith(NEW_CR_EMPTY))
            {
                bEmptyCreditor = true;
            }

            // First clearing of the code: the row is re-marked according to its origin and its
            // Status asks for a code. No host lookup is made.
            if (tCreditor.equals("") && !bEmptyCreditor)
            {
                if (tMI.startsWith(ADD_FUNC))
                {
                    // An added row whose creditor code has been cleared becomes a 'new' empty creditor row.
                    String tNewMI = NEW_CR_EMPTY + tMI.substring(1);
                    tdsPaymentTo.setString("Maintenance Indicator", NEW_CR_EMPTY);
                }
                else if (tMI.equals(MODIFIED) || tMI.equals(MODIFY_FUNC))
                {
                    // An existing row whose creditor code has been cleared becomes an 'existing' empty creditor row.
                    tdsPaymentTo.setString("Maintenance Indicator", EXISTING_CR_EMPTY);
                }

                tdsPaymentTo.setString("Status", "Please supply a creditor code.");
            } else {
                // A creditor code has been supplied again for a row whose code had been cleared.
                if (bEmptyCreditor)
                {
                    // Change the transaction to a modified status to consider it 'stored'.
                    if (tMI.equals(EXISTING_CR_EMPTY))
                        tdsPaymentTo.setString("Maintenance Indicator", MODIFIED);

                    // Change the transaction to an add status to consider it 'stored'.
                    if (tMI.startsWith(NEW_CR_EMPTY))
                        tdsPaymentTo.setString("Maintenance Indicator", ADD_FUNC);
                }

                // A CDI number greater than zero means a CDI creditor, looked up by
                // validateCDICreditor. Otherwise the stored creditor lookup is used.
                if (lCDINo > 0)
                {
                    bError = validateCDICreditor(tCreditor);
                } else {
                    bError = validateStoredCreditor(tCreditor);
                }
            }
        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }

        return bError;
    }

    //*********************************************************
    // validateStoredCreditor
    //*********************************************************
    // Validate the stored creditor code entered and fill in the account details of the creditor.

    boolean validateStoredCreditor(String tStoredName)
    {
        boolean bError = false;
        // bTransList is set while the lookup writes back Creditor Code and the account fields, so
        // those writes do not fire colToCreditorCode_changed and trigger another host lookup.
        bTransList = true;
        try
        {
            String tCreditor = tStoredName.toUpperCase();
            SBParams oParams = new SBParams();
            oParams.setMessageId("N CREDIT ACCOUNT RECORD FOR SSVS");
            oParams.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("OPER-TYPE", SBUtils.formatString(SBUser.getOperatorType(), 0, 1));
            oParams.addParam("VERIFY-USER", SBUtils.formatString("N", 0, 1));
            oParams.addParam("STATUS-SELECT", SBUtils.formatString("REL", 0, 3));
            oParams.addParam("NUMBER-RET", SBUtils.formatString("000000", 1, 6));
            oParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
            oParams.addParam("CREDIT-CODE", SBUtils.formatString(tCreditor, 0, 16));

            SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);
            if (oData.hasError())
            {
                bError = true;
                String tErrMessage = oData.getError();
                if (tErrMessage.startsWith("@MF GEN"))
                    tErrMessage = tErrMessage.substring("@MF GEN".length());

                tdsPaymentTo.setString("Status", tErrMessage);

                // On a host error the account details are zeroed and the upper-cased code is kept,
                // so the user can see and correct it.
                tdsPaymentTo.setLong("Account No", 0);
                tdsPaymentTo.setInt("Branch No", 0);
                tdsPaymentTo.setString("Account Name", "");
                tdsPaymentTo.setString("Branch Name", "");
                tdsPaymentTo.setString("Creditor Code", tCreditor);
            }
            else
            {
                // The reply is read positionally, twelve fields in all. Only the account number
                // and name (third and fourth) and the branch number and name (sixth and seventh)
                // are used, so the order must match the host layout.
                String tDate = oData.nextField();
                String tDate2 = oData.nextField();
                String tDefaultAccountNo = oData.nextField();
                String tDefaultAccountName = oData.nextField();
                String empty = oData.nextField();
                String tBranchNo = oData.nextField();
                String tBranchName = oData.nextField();
                String tReference = oData.nextField();
                String tDefaultRTGS = oData.nextField();
                String tAccountType = oData.nextField();
                String tEmail = oData.nextField();
                oData.nextField();

                long lAccountNoTmp = 0L;

                // A blank account number or branch number becomes 0 instead of being parsed.
                if(!tDefaultAccountNo.trim().equals(""))
                lAccountNoTmp = Long.parseLong(tDefaultAccountNo);

                tdsPaymentTo.setLong("Account No", lAccountNoTmp);
                tdsPaymentTo.setString("Account Name", tDefaultAccountName);

                int iBranchNoTmp = 0;

                if(!tBranchNo.trim().equals(""))
                iBranchNoTmp = Integer.parseInt(tBranchNo);

                tdsPaymentTo.setInt("Branch No", iBranchNoTmp);
                tdsPaymentTo.setString("Branch Name", tBranchName);

                    // Clearing Status removes any earlier "supply a creditor code" or lookup error
                    // from the row.
                    tdsPaymentTo.setString("Status", "");
                    tdsPaymentTo.setString("Creditor Code", tCreditor);

            }

        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
        bTransList = false;

        return bError;
    }

    //*********************************************************
    // validateCDICreditor
    //*********************************************************
    boolean validateCDICreditor(String tStoredCDI)
    {
        boolean bError = false;
        // Silences the 'To' handlers while the CDI lookup writes the reference, CDI number and
        // code.
        bTransList = true;
        try
        {
            String tCreditor = tStoredCDI.toUpperCase();
            SBParams oParams = new SBParams();
            oParams.setMessageId("N CDI CREDIT ACCOUNT RECORD FOR SSVS");
            oParams.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("OPER-TYPE", SBUtils.formatString(SBUser.getOperatorType(), 0, 1));
            oParams.addParam("VERIFY-USER", SBUtils.formatString("N", 0, 1));
            oParams.addParam("STATUS-SELECT", SBUtils.formatString("ALL", 0, 3));
            oParams.addParam("NUMBER-RET", SBUtils.formatString("000000", 1, 6));
            oParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
            oParams.addParam("CDI-CREDIT-CODE", SBUtils.formatString(tCreditor, 0, 16));

            SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);
            if (oData.hasError())
            {
                bError = true;
                String tErrMessage = oData.getError();
                if (tErrMessage.startsWith("@MF GEN"))
                    tErrMessage = tErrMessage.substring("@MF GEN".length());
                // A failed CDI lookup zeroes the CDI number, so later selection and validation
                // treat the row as a stored creditor.
                tdsPaymentTo.setString("Status", tErrMessage);
                tdsPaymentTo.setLong("CDI No", 0);
                tdsPaymentTo.setString("Creditor Code", tCreditor);
            }
            else
            {
                bError = false;
                // The reply is read positionally, ten fields. Only the reference (third) and CDI
                // number (fourth) are copied to the row.
                String tDate = oData.nextField();
                String tDate2 = oData.nextField();
                String tReference = oData.nextField();
                String tCDINo = oData.nextField();
                String tDefaultAccountName = oData.nextField();
                String tDefaultBranch = oData.nextField();
                String tDefaultAccountNo = oData.nextField();
                String tDefaultAcountType = oData.nextField();
                String tEmailAdd = oData.nextField();
                String tDestinationBank = oData.nextField();

                tdsPaymentTo.setString("Statement Reference", tReference);
                tdsPaymentTo.setLong("CDI No", Long.parseLong(tCDINo));

                    tdsPaymentTo.setString("Status", "");
                    tdsPaymentTo.setString("Creditor Code", tCreditor);
            }
        }

        catch (DataSetException e)
        {
            SBException.showError(e);
        }
        bTransList = false;

        return bError;
    }

    //*********************************************************
    // colToAmount_changed
    //*********************************************************
    void colToAmount_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
        if (bTransList == false)
        {
                transactionColChange();
        }
    }

    //*********************************************************
    // colToRTGSInd_changed
    //*********************************************************
    void colToRTGSInd_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
        if (bTransList == false)
        {
            transactionColChange();
        }
    }

    //*********************************************************
    // colToStatementRef_changed
    //*********************************************************
    void colToStatementRef_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
                if (bTransList == false)
        {
            // Upper-casing writes the column again. bTransList keeps that second write from
            // re-entering this handler, and the row is then queued once.
            bTransList = true;
            String tSRef = tdsPaymentTo.getString("Statement Reference").toUpperCase();
            tdsPaymentTo.setString("Statement Reference", tSRef);
            bTransList = false;
                transactionColChange();
        }
    }

    //*********************************************************
    // colToBranchNo_changed
    //*********************************************************
    void colToBranchNo_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
        if (bTransList == false)
        {
            transactionColChange();
        }
    }

    //*********************************************************
    // colFromAccountNo_changed
    //*********************************************************
    // column changed event handler for the Sub Batch Account Number
    void colFromAccountNo_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
        boolean bValid = false;
        if (bSubBatchList == false)
        {
                // validateContraAccount returns true on error. Only a valid account marks the sub
                // batch as changed and turns "U" into "M".
                bValid = validateContraAccount();
                if (bValid == true)
                {
                    // Do nothing
                }
                else
                {
                    String tMI = tdsPaymentFrom.getString("Maintenance Indicator");
                        bSubBatchChanged = true;
                        if (tMI.equals(MODIFY_FUNC))
                        {
                            tdsPaymentFrom.setString("Maintenance Indicator", MODIFIED);
                        }
                }
            }
        }

    //*********************************************************
    // validateContraAccount
    //*********************************************************
    // Check the account against the mainframe and fill in its details. Returns true if there was an error.
    boolean validateContraAccount()
    {
        boolean bError = false;
        try
        {
            // Checks the account number of the current 'From' row against the operator's profile.
            String tAccountNo = Long.toString(tdsPaymentFrom.getLong("Account No"));
            SBParams oParams = new SBParams();
            oParams.setMessageId("N SINGLE ACCOUNT PROFILE CHECK");
            oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("ACCOUNT-N", SBUtils.formatString(tAccountNo, 1, 13));
            oParams.addParam("SERIAL-N", SBUtils.formatString("0", 1, 3));
            oParams.addParam("TRANSFER-TYPE", SBUtils.formatString("P", 0, 1));

            SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);

            if (oData.hasError())
            {
                bError = true;
                // On error the name and branch are cleared and the account number is kept. The
                // message goes into the sub batch's Status.
                bSubBatchList = true;
                String tErrMessage = oData.getError();

                if (tErrMessage.startsWith("@MF GEN"))
                    tErrMessage = tErrMessage.substring("@MF GEN".length());


                tdsPaymentFrom.setString("Status", tErrMessage);
                tdsPaymentFrom.setInt("Branch No", 0);

                tdsPaymentFrom.setString("Account Name", "");
                tdsPaymentFrom.setString("Branch Name", "");

                bSubBatchList = false;

          }
          else
          {
            // The reply gives the account name, branch number and branch name in that order. The
            // branch number must parse as an integer.
            String tAccountName = oData.nextField();
            String tBranchNo = oData.nextField();
            String tBranchName = oData.nextField();

            // These columns have no change listeners (only account number, statement reference and
            // description do), so they can be written without the suppression flag.
            tdsPaymentFrom.setString("Account Name", tAccountName);
            tdsPaymentFrom.setString("Branch Name", tBranchName);
            tdsPaymentFrom.setInt("Branch No", Integer.valueOf(tBranchNo).intValue());
            tdsPaymentFrom.setString("Status", "");

            }
        }

        catch (DataSetException e)
        {
            SBException.showError(e);
        }

        return bError;
    }

    //*********************************************************
    // colFromStatementRef_changed
    //*********************************************************
    void colFromStatementRef_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
        String tSRef;

        if (bSubBatchList == false)
        {
            // Any reference edit marks the sub batch as changed, and a saved row ("U") becomes
            // "M", so it is sent as a modify.
            bSubBatchChanged = true;

            String tMI = tdsPaymentFrom.getString("Maintenance Indicator");

            if (tMI.equals(MODIFY_FUNC))
            {
                tdsPaymentFrom.setString("Maintenance Indicator", MODIFIED);
            }

            // Upper-cases the stored reference and mirrors it into the header field, with handlers
            // silenced so the write-back does not re-enter this method.
            bSubBatchList = true;
            tSRef = tdsPaymentFrom.getString("Statement Reference").toUpperCase();


            // Keep the statement reference field in step with the grid.
            txfStatementRef.setText(tSRef);

            tdsPaymentFrom.setString("Statement Reference",tSRef);
            bSubBatchList = false;

        }
    }

    //*********************************************************
    // colFromDescription_changed
    //*********************************************************
    void colFromDescription_changed(DataSet ds, Column col, Variant value) throws DataSetException
    {
        if (bSubBatchList == false)
        {
          // A description edit marks the sub batch as changed, and a saved row ("U") becomes "M".
          bSubBatchChanged = true;
          String tMI = tdsPaymentFrom.getString("Maintenance Indicator");

          if (tMI.equals(MODIFY_FUNC))
          {
              tdsPaymentFrom.setString("Maintenance Indicator", MODIFIED);
          }
        }
    }

    //*********************************************************
    // setSelectionOnSubBatchGrid
    //*********************************************************
    // Move back to the stored sub batch row.
    void setSelectionOnSubBatchGrid()
    {
        try
        {
            // Returns the cursor to the stored sub batch. A failure to move is ignored.
            tdsPaymentFrom.goToRow(storeIndex);
        }
        catch (DataSetException e) { }

    }

    //*********************************************************
    // txfDescription_focusLost
    //*********************************************************
    void txfDescription_focusLost(FocusEvent e)
    {
        // Copy the upper-cased description to the current sub batch.
        txfDescription.setText(txfDescription.getText().toUpperCase());
        txfDescription.setCaretPosition(0);
        try
        {
            // Only when a sub batch exists. The write fires colFromDescription_changed, which
            // marks the sub batch as changed.
            if (tdsPaymentFrom.getRowCount() != 0)
            {
                tdsPaymentFrom.setString("Description",txfDescription.getText());
            }
        }
        catch (DataSetException fe)
        {
            SBException.showError(fe);
        }
    }

    //*********************************************************
    // validateActionDate
    //*********************************************************
    boolean validateActionDate()
    {
        // Returns true on error. Errors are shown in a dialog unless the call comes from the
        // focus-lost handler.
        String tDate = txfActionDate.getText();
        String tErrMessage = "";
        boolean bError = false;

        try
        {
            if (tDate.isEmpty())
            {
                bError = true;
                tErrMessage = "Select an Action date.";
            }
            else
            {
                // Any non-zero result from Validation.isValidDate counts as an invalid date.
                if (Validation.isValidDate(txfActionDate) != 0)
                {
                    bError = true;
                    tErrMessage = "Click to select date";
                }
                else
                {             
                    // A comparison result of 0 or more is accepted as today or later. Anything
                    // earlier goes to the "current day or future" error below.
                    if(SBUtils.compareDates(tDate, SBSystemDateTime.getSystemsDate()) >= 0)
                    {
                        // Dates more than two months ahead are rejected, matching the picker's
                        // maximum.
                        bError = !SBUtils.checkDateWithinMonths(tDate, 2);
                        if (bError)
                        {
                            tErrMessage = "Action date cannot be more than two months in the future.";
                        }
                        else
                        {
                        // A future date cannot be a non business day
                          bError = !SBUtils.isBusinessDay(tDate, 0);
                          if (bError)
                          {
                            // Today is accepted even when it is not a business day. Only future
                            // dates must be business days.
                            if (tDate.equals(SBSystemDateTime.getSystemsDate()))
                            {
                                bError = false;
                            }
                            else
                            {
                            tErrMessage = "Action date must be a business date.";
                            }
                        }
                    }
                     }
                    else
                    {
                            bError = true;
                        tErrMessage = "Action date must be current day or future date.";
                    }
                }
            }

            if (bError == true)
            {
                if (bTxfActionDateFocusLost == false)
                {
                    SBException.showError(tErrMessage);
                }
            }
        }
        catch (MainframeConnectionException me)
        {
            SBException.showError(me);
            bError = true;
        }

        return bError;
    }

    //*********************************************************
    // validateBatchHeaderDetails
    //*********************************************************
    boolean validateBatchHeaderDetails()
    {
        boolean bError = false;
        // Clears the focus-lost flag so that errors found while saving are always shown. Focus
        // returns to the date field on error.
        bTxfActionDateFocusLost = false;
        bError = validateActionDate();

        if (bError == true)
        {
          txfActionDate.requestFocus();
        }
          return bError;
        }

    //*********************************************************
    // validateSubBatchDetails
    //*********************************************************
    // returns TRUE if errors were encountered during validation.
    boolean validateSubBatchDetails(DataRow dr)
    {
        boolean bError = false;
        String tErrMessage = "";

        try
        {
            // The row count of the 'From' dataset is checked first. An empty dataset is always an
            // error, whatever the row passed in holds.
            if (tdsPaymentFrom.getRowCount() == 0) // No From details exist, this row needs to have a value
            {
                bError = true;
                tErrMessage = "THE ACCOUNT DETAILS ARE REQUIRED.";
            }
            else
            {
                long lAccountNo = dr.getLong("Account No");
                String Ref = tdsPaymentFrom.getString("Statement Reference");
                // An account number of 0 means none was entered. The message goes into the current
                // sub batch's Status.
                if (lAccountNo == 0)
                {
                    bError = true;
                    tErrMessage = "THE ACCOUNT NO IS REQUIRED.";
                }
            }

            if (bError == true)
            {
                tdsPaymentFrom.setString("Status", tErrMessage);
            }
        }
        catch (DataSetException e)
        {
            SBException.showError(e);
            bError = true;
        }

        return bError;
    }

    //*********************************************************
    // validateTransactionDetails
    //*********************************************************

    boolean validateTransactionDetails(DataRow dr)
    {
        boolean bError = false;

        String tErrMessage = "";

        try
        {
            try
            {
                String tCrCode = dr.getString("Creditor Code");
                long lCDINo = dr.getLong("CDI No");
                boolean bAdHocAll = false;
                // Only "N" allows ad hoc rows. Any other value treats a blank creditor code as a
                // stored creditor row needing a code.
                if (sCROnProfile.equals("N"))
                {
                    // If no creditor may be used, it still must be done through the AdHoc mechanism.
                    bAdHocAll = true;
                }

                // Chooses the checks by row kind: blank code with ad hoc allowed means account
                // details are required, a CDI number means a code is required, and anything else
                // is checked as a stored creditor. The println lines trace the choice on standard
                // output.
                if (tCrCode.equals("") && bAdHocAll)
                {
                    System.out.println("[validateAdHocTrans(dr)]");
                    bError = validateAdHocTrans(dr);
                }
                else if (lCDINo > 0)
                {
                    System.out.println("[validateCDITrans(dr)]");
                    bError = validateCDITrans(dr);
                } else {
                    System.out.println("[validateStoredCreditorTrans(dr)]");
                    bError = validateStoredCreditorTrans(dr);
                }
            }
            catch (DataSetException e)
            {
                SBException.showError(e);
            }

            //
            // Now if we have a transaction value it must be greater than zero
            //
            if (!bError)
            {
                // Only an amount equal to zero is rejected here. BigDecimal.compareTo ignores
                // scale, so 0.00 and 0 are both caught.
                BigDecimal lTestValue = dr.getBigDecimal("Amount");
                BigDecimal tNul = new BigDecimal(0);
                int iCompare = lTestValue.compareTo(tNul);

                if (iCompare == 0)
                {
                    bError = true;
                    tErrMessage = "THE AMOUNT MUST BE GREATER THAN 0.00.";
                    tdsPaymentTo.setString("Status", tErrMessage);
                }
            }

            // Check the Value being entered in the RTGS field format.
            if (!bError)
            {
                String tRTGSValue = dr.getString("RTGS/RTC");
                // Blank passes. Otherwise the value must be one letter from Y, C, N or F in either
                // case, so "y" passes while "X" or "YY" set the error status.
                if (!tRTGSValue.trim().isEmpty() && !Pattern.matches("[ycnfYCNF]?", tRTGSValue))
                {
                    bError = true;
                    tErrMessage = "RTGS indicator must be " + "'" + "Y" + "'" + ", " + "'" + "C" + "'" + ", " + "'" + "F" + "'" + " or " + "'" + "N" + "'";
                    tdsPaymentTo.setString("Status", tErrMessage);
                }
            }

        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
        return bError;
    }

    //*********************************************************
    // validateAdHocTrans
    //*********************************************************
    private boolean validateAdHocTrans(DataRow dr)
    {
        boolean bError = false;
        String tErrMessage = "";

        try
        {
            // Validate Account No is greater than 0
            long lAccountNo = dr.getLong("Account No");
            String tAccountName = dr.getString("Account Name");
            int iBranchNo = dr.getInt("Branch No");
            long lCDINo = dr.getLong("CDI No");

            if (lAccountNo == 0 && lCDINo == 0)
            {
                bError = true;
                tErrMessage = "THE ACCOUNT NUMBER IS REQUIRED.";
                tdsPaymentTo.setString("Status", tErrMessage);
            }
            else if (Validation.isEmpty(tAccountName) == 8 && lCDINo == 0)
            {
                bError = true;
                tErrMessage = "THE ACCOUNT NAME IS REQUIRED.";
                tdsPaymentTo.setString("Status", tErrMessage);
            }
            else if (iBranchNo == 0 && lCDINo == 0)
            {

                bError = true;
                tErrMessage = "THE BRANCH NUMBER IS REQUIRED.";
                tdsPaymentTo.setString("Status", tErrMessage);
            }
        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
        return bError;
    }
    //*********************************************************
    // validateCDITrans
    //*********************************************************
    // Validate the CDI details
    private boolean validateCDITrans(DataRow dr)
    {
        boolean bError = false;
        String tErrMessage = "";

        try
        {
            // A CDI row must still carry a creditor code.
            String tCreditorCode = dr.getString("Creditor Code");

            if (Validation.isEmpty(tCreditorCode) == 8)
            {
                bError = true;
                tErrMessage = "PLEASE SUPPLY A CREDITOR CODE.";
                tdsPaymentTo.setString("Status", tErrMessage);
            }
        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
        return bError;
    }
    //*********************************************************
    // validateStoredCreditorTrans
    //*********************************************************
    // Validate stored creditor details:
    private boolean validateStoredCreditorTrans(DataRow dr)
    {
        boolean bError = false;
        String tErrMessage = "";

        // B2B batches skip the creditor code check.
        if (sB2BInd.equals("B"))
        {
                return bError;
        }

        try
        {
            // Returns true and sets the 'To' row's Status when the creditor code is empty.
            String tCreditorCode = dr.getString("Creditor Code");
            if (Validation.isEmpty(tCreditorCode) == 8)
            {
                bError = true;
                tErrMessage = "PLEASE SUPPLY A CREDITOR CODE.";
                tdsPaymentTo.setString("Status", tErrMessage);
            }

        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
        return bError;
    }

    //*********************************************************
    // getDataColumn
    //*********************************************************
    protected String getDataColumn(String columnName, int row, SBTableDataSet ds)
    {
        int column;
        Variant value = new Variant();

        try
        {
            // Returns the column's value as a string, reading the current row when row is -1. An
            // unknown column name is only logged to standard error.
            column = ds.indexOfColumn(columnName);

            if (column == -1)
            {
                System.err.println("Column "+columnName+" not found");
            }
            else
            {
                if ( row == -1)
                {
                    ds.getVariant(column, ds.getRow(), value);
                }
                else
                {
                    ds.getVariant(column, row, value);
                }
            }
        }

        catch (DataSetException e)
        {
            SBException.showError(e);
        }

        return value.toString();
    }

    //*********************************************************
    // txfActionDate_mouseEntered
    //*********************************************************
    // Uses the status bar on the frame.
    void txfActionDate_mouseEntered(MouseEvent e)
    {
        Session.showStatusMsg("Click to select date");
    }

    //*********************************************************
    // txfActionDate_mouseExited
    //*********************************************************
    void txfActionDate_mouseExited(MouseEvent e)
    {
        Session.showStatusMsg("");
    }

    //*********************************************************
    // transactionColChange
    //*********************************************************
    void transactionColChange()
    {
        try
        {
            // The indicator and transaction number are read from the grid's selected row, while
            // the "M" write below goes to the dataset's current row.
            int selectedRow = grcTo.getSelectedRowIndex();
            String tMI = getDataColumn("Maintenance Indicator", selectedRow, tdsPaymentTo);
            String tSubBatchTransNo = getDataColumn("Transaction No",selectedRow, tdsPaymentTo);

            // A saved row edited for the first time becomes "M", so it is sent as a modify and its
            // key starts with "M".
            if (tMI.equals(MODIFY_FUNC))
            {
                tdsPaymentTo.setString("Maintenance Indicator", MODIFIED);

                tMI = MODIFIED;
            }

            String sTranLocation = "";

            // For example, indicator "M" with transaction number 12 gives key "M12", which
            // maintainTransactions finds by number.
            if (!(tSubBatchTransNo.equals("")))
            {
                sTranLocation = tMI + tSubBatchTransNo; // The row has been modified and its transaction number is known.
            }
            else
            {
                sTranLocation = tMI; // This indicates that the row has been added and therefore its transaction number has not yet been allocated.
            }

        // If the select is in the hash set, then remove it and re-insert it so it appears at the top.
            if (hSet.contains(sTranLocation))
            {
                hSet.remove(sTranLocation);
        }

            hSet.add(0, sTranLocation);
            bTransactionsChanged = true;
    }
        catch(DataSetException e)
    {
            SBException.showError(e);
    }
    }

    //*********************************************************
    // txfActionDate_focusLost
    //*********************************************************
    void txfActionDate_focusLost(FocusEvent e)
    {
        // The flag silences the validation dialogs. validateActionDate returns true on error, so
        // the limit is fetched only when the new date is valid.
        bTxfActionDateFocusLost = true;
        boolean bValidDate = validateActionDate();
        bTxfActionDateFocusLost = false;

        if (!bValidDate)
            {
                String sDate = txfActionDate.getText();
            // Refreshes the operator limit and the footer for the newly chosen date.
            getPOsAndOL(sDate); // this retrieves the operator limit for the new date.

                txfOperatorLim.setText(sOperLimit);
                txfOperDate.setText(sDate);
        }
    }

    //*********************************************************
    // txfStatementRef_focusLost
    //*********************************************************
    void txfStatementRef_focusLost(FocusEvent e)
    {
        try
        {
            int iSubBatchCount;
            int iTransactionCount;
            // The upper-cased reference is copied to the current sub batch only when one exists.
            // That write fires colFromStatementRef_changed, which marks the sub batch as changed.
            iSubBatchCount = tdsPaymentFrom.getRowCount();
            iTransactionCount = tdsPaymentTo.getRowCount();
            if (iSubBatchCount != 0)
            {
                tdsPaymentFrom.setString("Statement Reference", txfStatementRef.getText().toUpperCase());
          }

        }
        catch (DataSetException fe)
        {
                SBException.showError(fe);
        }
    }

    //*********************************************************
    // setModifiableForAddHoc
    //*********************************************************
    // Prepare the 'To' grid for the addition of a new ad hoc transaction.
    void setModifiableForAddHoc()
    {
        // Ad hoc rows: the account, name, reference and branch are typed in, and the creditor code
        // is locked.
        colToCreditorCode.setEditable(false);
        colToAccountNo.setEditable(true);
        colToAccountName.setEditable(true);
        colToStatementRef.setEditable(true);
        colToBranchNo.setEditable(true);
    }

    //*********************************************************
    // setModifiableForCDI
    //*********************************************************
    void setModifiableForCDI()
    {
        // CDI rows: only the creditor code can change. The reference comes from the CDI lookup.
        colToCreditorCode.setEditable(true);
        colToAccountNo.setEditable(false);
        colToAccountName.setEditable(false);
        colToStatementRef.setEditable(false);
        colToBranchNo.setEditable(false);
    }

    //*********************************************************
    // setModifiableForStoredCreditor
    //*********************************************************
    void setModifiableForStoredCreditor()
    {
        // Stored creditor rows: the code and the reference can be edited, and the account details
        // come from the creditor lookup.
        colToCreditorCode.setEditable(true);
        colToAccountNo.setEditable(false);
        colToAccountName.setEditable(false);
        colToStatementRef.setEditable(true);
        colToBranchNo.setEditable(false);
    }

    //*********************************************************
    // clearFields
    //*********************************************************
    void clearFields()
    {
        // Clears only the three editable header fields. Grids and datasets are cleared by the
        // callers.
        txfActionDate.setText("");
        txfDescription.setText("");
        txfStatementRef.setText("");
    }

    //*********************************************************
    // grcTo_selectionChanged
    //*********************************************************
    // Depending on whether this is an ad hoc, CDI or stored creditor transaction, change
    // the columns which can be edited.
    void grcTo_selectionChanged(MatrixSelectionEvent matrixSelectionEvent)
    {
        // Forwards to handleSelectionChanged, which decides editability from the current 'To' row.
        MatrixLocation ml[] = matrixSelectionEvent.getSelection().getAll();
        handleSelectionChanged(grcTo, tdsPaymentTo, ml);
    }

    void displayPayAlertsDlg( String srctype,String srcdescr, int row, int icol, int idescol)
    {
      try
      {
            // Ends the cell edit first so that the values passed in match the grid contents.
            grcTo.endEdit();
            // Copied into final locals because the anonymous listener below reads them.
            final String type = srctype;
            final String descr = srcdescr;
            final int fRow = row;
            final int fCol = icol;
            final int fDescCol = idescol;
            JFrame fApp = owner.getParentFrame();

            final DlgPayAlerts dlg = new DlgPayAlerts(fApp,"Pay Alert Selection...",true);
            dlg.setPayAlertType( srctype );
            dlg.setDescription( srcdescr );

            dlg.addActionListener(new java.awt.event.ActionListener()
            {
                public void actionPerformed(java.awt.event.ActionEvent e)
                {
                    // Event ID 0 is treated as acceptance. Any other ID only closes the dialog.
                    switch (e.getID()) {
                    case 0:
                    {
                        String payAlertType = dlg.getPayAlertType();
                        String description = dlg.getDescription();

                        // The comparison ignores case. Only a real change sets payAlertChange and
                        // queues the row, though both cells are written back in either case.
                        if (!type.equalsIgnoreCase(payAlertType) || !descr.equalsIgnoreCase(description))
                        {
                             payAlertChange = true;
                             transactionColChange();
                        }

                        grcTo.set(fRow, fCol,payAlertType );
                        grcTo.set(fRow, fDescCol, description );
                        break;
                    }
                    default:
                    {
                        break;
                    }
                    }

                    dlg.dispose();
                }
            });

            // Centre the dialog on the screen.
            Toolkit theKit = Toolkit.getDefaultToolkit();
            // Centres the dialog. For example, a 1920 by 1080 screen and a 400 by 300 dialog place
            // it at 760, 390.
            Dimension wndSize = theKit.getScreenSize();
            Dimension dlgSize = dlg.getSize();
      dlg.setLocation((wndSize.width-dlgSize.width)/2,(wndSize.height-dlgSize.height)/2);
            dlg.setVisible(true);
      }
      catch(Exception e)	{
          SBException.showError(e);
      }
    }

    void displayCDIDlg(int row, int col)
    {
      try
      {

    	  grcTo.endEdit();
    	  JFrame fParent = owner.getParentFrame();
    	  DlgCDIListSelect cdiList = new DlgCDIListSelect(fParent,"CDI list",true);
    	  cdiList.show();

    	  // Result 1 writes the chosen CDI number into the clicked cell and queues the row. The
    	  // column has no change listener, so queueing is done here directly.
    	  if(cdiList.getResult()==1){
    		  String cdiNo = cdiList.getCDINo();

    		  //set the value
    		  grcTo.set(row, col,cdiNo );
    		  // record the change to the transaction
    		  transactionColChange();
    	  }
      }
      catch(Exception e)	{
      	SBException.showError(e);
      }
    }

    void handleSelectionChanged(GridControl grc, TableDataSet tds, MatrixLocation[] mLoc)
    {
        try
        {
            // The subfocus is kept and restored after the dataset is closed and reopened to change
            // which columns are editable.
            MatrixLocation MLoc = grc.getSubfocus();

            String tCreditorCode = tdsPaymentTo.getString("Creditor Code");
            long iCDINo = tdsPaymentTo.getLong("CDI No");
            String tMI = tdsPaymentTo.getString("Maintenance Indicator");
            boolean bSCROnProfile = false;
            boolean bEmptyGenerated = false; // Identifies rows whose creditor code has been cleared.

            // Events are disabled and the dataset closed while editability changes, and then
            // reopened in the same order that grcTo_mitAddRow_actionPerformed uses.
            tds.enableDataSetEvents(false);
            tds.close();

            if (sCROnProfile.equals("N"))
            {
                bSCROnProfile = true;
            }

            if (tMI.equals(EXISTING_CR_EMPTY) || tMI.equals(NEW_CR_EMPTY))
            {
                bEmptyGenerated = true;
            }

            // A blank code means an ad hoc row, a CDI number greater than zero means a CDI row,
            // and anything else is a stored creditor row.
            if (tCreditorCode.equals(""))
            {
                // If the selected row is an ad hoc transaction, we want to allow
                // the user to edit the account columns.
                setModifiableForAddHoc();
            }
            else if (iCDINo > 0)
            {
                setModifiableForCDI();
            }
            else
            {
                setModifiableForStoredCreditor();
            }

            // Prevent changes to the account details of 'To' rows for B2B.
            if (sB2BInd.equals("B"))
            {
               // B2B rows keep their account details locked whatever kind of row they are.
               colToBranchNo.setEditable(false);
               colToAccountNo.setEditable(false);
               colToAccountName.setEditable(false);
            }

            tds.open();
            tds.enableDataSetEvents(true);
            grc.setSubfocus(MLoc);
        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
    }

    //**********************************************************************
    // refreshSubBatchSSVS
    //**********************************************************************
    // Re-read the amount, status and status code of the given sub batch from the host.
    boolean refreshSubBatchSSVS(String tSubBatchNo)
    {
        // Returns true on error. It reads one sub batch's totals from the host and writes them to
        // the current 'From' row.
        boolean bRetError = false; // no errors
        String tSub = tSubBatchNo;

        Session.showStatusMsg(" Processing request....");

        try
        {
            String tAmount;
            String tTotalValue;
 			String tSubStatusCode;
            BigDecimal lTmp = new BigDecimal(0);
            SBParams oParams = new SBParams();
            oParams.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
            oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            oParams.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));
            oParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
            oParams.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
            oParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            oParams.addParam("SUB-BATCH-NO", SBUtils.formatString(tSub, 1, 3));
            SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);

            if (!oData.hasError())
            {
                try
                {
                    String tDate = oData.nextField(); // DATE-AUTHORISED
                    String tSerial = oData.nextField(); // SERIAL-NO
                    String tBalTotal = oData.nextField();  // BALANCING-TOTAL
                    String tRecCount = oData.nextField();  // SUB-BATCH-RECORD-COUNT
                    String tSubStatus = oData.nextField(); // SUB-BATCH-STATUS

                    // Reply fields are read positionally, twelve in all. The sixth is the amount,
                    // the fifth the status text and the tenth the status code. The rest are
                    // discarded.
                    tAmount = oData.nextField().trim();
                    tTotalValue = oData.nextField();
                    oData.nextField();
                    oData.nextField();
                    tSubStatusCode = oData.nextField(); // STATUS-CODE
                    oData.nextField();
                    oData.nextField();

                    // The trimmed amount string is parsed exactly as a BigDecimal and written with
                    // the status and status code. These columns have no change listeners.
                    lTmp = new BigDecimal(tAmount);
                    tdsPaymentFrom.setBigDecimal("Amount", lTmp);
                    tdsPaymentFrom.setString("Status", tSubStatus);
                    tdsPaymentFrom.setString("Status Code", tSubStatusCode);

                    bRetError = false;

                }
                catch (DataSetException e)
                {
                    SBException.showError(e);
                    bRetError = true;
                }
            }
            else
            {
                SBException.showError(oData.getError());
                bRetError = true;
            }
        }

        finally
        {
            Session.showStatusMsg(" ");
        }

        return bRetError;
    }

    //*********************************************************
    // grcFrom_selectionChanged
    //*********************************************************
    // This method replaces the functionality of a lost focus event. JBuilder grids do not have a 'leave row' event,
    // and this event method gets fired before the focus is lost from the grid.
    void grcFrom_selectionChanged(MatrixSelectionEvent matrixSelectionEvent)
    {
        int iTotalTransactions = 0;
        // The selection event can fire several times for one move. Comparing with storeIndex means
        // work is done only when the selected sub batch really changes.
        int iSelectedSideBatch = grcFrom.getSelectedRowIndex();
        if (iSelectedSideBatch != storeIndex) // Only perform an update if there has actually been a selection change.
        {
            try
            {
                // First we need to try and update the sub batch and transactions of the previously selected sub batch.
                grcTo.endEdit(); // Force an update to the tdsPaymentTo
                grcFrom.endEdit();

                // Before processing any host calls, we need to check to see if any of the details have changed
            	String tTempDate = txfActionDate.getText();
            	String tTempDescr = txfDescription.getText().toUpperCase();

            	if (tTempDescr.equals(sDescription) && tTempDate.equals(sActionDate))
            	{
            		bHeaderChanged = false;
            	}
            	else
            	{
                	bHeaderChanged = true;
            	}

            	// With nothing pending, the new sub batch becomes current at once and its
            	// transactions are loaded.
            	if(!bHeaderChanged && !bSubBatchChanged && !bTransactionsChanged)
            	{

                    storeIndex = iSelectedSideBatch;
                    // Reads the number and reference from the dataset's current row, which is the
                    // newly selected sub batch.
                    sSubBatchNo = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
                    String tReference = tdsPaymentFrom.getString("Statement Reference");
                    txfStatementRef.setText(tReference);
                    getTransactionDetails(storeIndex);
                    iNumAdds = 0;
            	}
            	else
            	{
                    // If the user confirms, the previous sub batch is saved before switching. If
                    // not, its pending changes are dropped.
                    if (MessageBox.confirm(owner.getParentFrame(), "Would you like to save the previous " +
                                                                   "sub batch's changes?"))
                    {
                    	bBatchHeaderErrors = false;
                    	bSubBatchErrors = false;
                    	bTransactionErrors = false;

                    	// Go back to the previously selected sub batch before saving its changes.
                    	tdsPaymentFrom.goToRow(storeIndex);

                    	if(bHeaderChanged)
                    	{
                    		// A header failure returns to the old sub batch and blocks the other
                    		// saves and the switch.
                    		int iTmp = maintainBatch();
                    		if (iTmp == STATUS_ERROR)
                    		{
                    			bBatchHeaderErrors = true;
                    			setSelectionOnSubBatchGrid();
                    		}
                    		if (iTmp == OK)
                    		{
                    			bHeaderChanged = false;
                    			bSelectionChangeAddRow = true;
                    		}
                    	}
                    	if(!bBatchHeaderErrors)
                    	{
                            if(bSubBatchChanged)
                            {
                                int iTmp = maintainSubBatch();
                                if (iTmp == STATUS_ERROR)
                                {
                                	bSubBatchErrors = true;
                                }
                                if (iTmp == OK)
                                {
                        			bSubBatchList = true;
                        			// Stores the host's number in the old row, which for a new sub
                        			// batch had none before.
                        			tdsPaymentFrom.setInt("Sub Batch No", Integer.parseInt(sSubBatchNo));
                        			bSubBatchList = false;
                                	bSubBatchChanged = false;
                                	bSelectionChangeAddRow = true;
                                }
                            }
                            if(bTransactionsChanged)
                            {
                                int iTmp = maintainTransactions();
                                if (iTmp == STATUS_ERROR)
                                {
                                	bTransactionErrors = true;
                                }
                                if (iTmp == OK)
                                {
                                	bTransactionsChanged = false;
                                	bSelectionChangeAddRow = true;
                                }
                            }
                            // Only after a clean save is the saved sub batch refreshed and the
                            // switch completed. The refresh runs while the old row is still
                            // current.
                            if (!bSubBatchErrors && !bTransactionErrors)
                            {
                                // Re-read the saved sub batch from the host
                                refreshSubBatchSSVS(sSubBatchNo);

                                // Completes the switch: the new row becomes current and stored,
                                // and its transactions replace the 'To' grid.
                                storeIndex = iSelectedSideBatch;
                                tdsPaymentFrom.goToRow(storeIndex);
            			sSubBatchNo = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
                    		String tReference = tdsPaymentFrom.getString("Statement Reference");
                    		txfStatementRef.setText(tReference);
                        	getTransactionDetails(storeIndex);
                                iNumAdds = 0;
                            }
                            else
                            {
                            	// On a save error the cursor returns to the old sub batch.
                            	// storeIndex still points at it, so the user can correct the
                            	// errors there.
                            	setSelectionOnSubBatchGrid();
                            }
                    	}
                    }
                    else
                    {
                    // The user has chosen not to save the changes made to the
                    // previously selected sub batch, so we simply move to the new sub batch and do not send
                    // any updates.
                    storeIndex = iSelectedSideBatch;
                    // Switching without saving: reloading the 'To' grid drops the unsaved
                    // transaction edits, and both flags are cleared to match.
                    sSubBatchNo = Integer.toString(tdsPaymentFrom.getInt("Sub Batch No"));
                    String tReference = tdsPaymentFrom.getString("Statement Reference");
                    txfStatementRef.setText(tReference);
                    getTransactionDetails(storeIndex);
                    bSubBatchChanged = false;
                    bTransactionsChanged = false;
                    iNumAdds = 0;
                    }
                }
            }
            catch (DataSetException e)
            {
                SBException.showError(e);
            }
            catch (Exception e)
            {
                // Exceptions other than dataset errors only clear the status bar.
                Session.showStatusMsg("");
            }

        }

    }

    //*********************************************************
    // performSearch
    //*********************************************************
    // Searches for a maintenance indicator in the data set.
    // Returns a flag indicating if the search was successful.
    boolean performSearch(String sSearchString)
    {
        DataRow drSearch;
        boolean bRet = false;
        try
        {
            // Builds a one-column search row and locates the first 'To' row whose indicator equals
            // the key. A match makes that row current. Returns false when none matches.
            drSearch = new DataRow(tdsPaymentTo, "Maintenance Indicator");
            drSearch.setString("Maintenance Indicator", sSearchString);
            bRet = tdsPaymentTo.locate(drSearch, 32);
        }
        catch (DataSetException e)
        {
            SBException.showError(e);
        }
        return bRet;
    }

    //*********************************************************
    // performTransNoSearch
    //*********************************************************
    // Locates transactions by their actual transaction number rather than their MI*TR#
    boolean performTransNoSearch(String sSearchString) {
        DataRow drSearch;
        boolean bRet = false;
        try {
            // The key's digits are parsed as the transaction number. locationSearch is set only
            // for the duration of the locate.
            drSearch = new DataRow(tdsPaymentTo, "Transaction No");
            drSearch.setInt("Transaction No", Integer.parseInt(sSearchString));
            locationSearch = true;
            bRet = tdsPaymentTo.locate(drSearch, 32);
            locationSearch = false;
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        return bRet;
    }
}

/**
 * Forwards OK clicks to btnOk_actionPerformed. Each adapter below holds the panel and forwards one
 * kind of event to one of its methods.
 */
class FTPaymentsModify_btnOk_actionAdapter implements ActionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_btnOk_actionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnOk_actionPerformed(e);
    }
}

/**
 * Forwards Cancel clicks. The panel also calls this instance directly from getTransactionDetails.
 */
class FTPaymentsModify_btnCancel_actionAdapter implements ActionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_btnCancel_actionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnCancel_actionPerformed(e);
    }
}

/**
 * Forwards Help clicks to open the help page.
 */
class FTPaymentsModify_btnHelp_actionAdapter implements ActionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_btnHelp_actionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnHelp_actionPerformed(e);
    }
}

/**
 * Forwards 'From' description changes, which mark the sub batch as changed.
 */
class FTPaymentsModify_colFromDescription_columnChangeAdapter implements ColumnChangeListener
{
        private FTPaymentsModify adaptee;
    FTPaymentsModify_colFromDescription_columnChangeAdapter(FTPaymentsModify adaptee)
        {
                this.adaptee = adaptee;
        }
        public void columnChanged(DataSet ds, Column col, Variant oldVal) throws DataSetException
        {
                adaptee.colFromDescription_changed(ds, col, oldVal);
        }
}

/**
 * Forwards 'From' statement reference changes, which mark the sub batch as changed and mirror the
 * text into the header field.
 */
class FTPaymentsModify_colFromStatementRef_columnChangeAdapter implements ColumnChangeListener
{
        private FTPaymentsModify adaptee;
    FTPaymentsModify_colFromStatementRef_columnChangeAdapter(FTPaymentsModify adaptee)
        {
                this.adaptee = adaptee;
        }
        public void columnChanged(DataSet ds, Column col, Variant oldVal) throws DataSetException
        {
                adaptee.colFromStatementRef_changed(ds, col, oldVal);
        }
}

/**
 * Replaces the 'To' grid's delete item, so deletions go through the host before rows are removed.
 */
class FTPaymentsModify_grcTo_mitDeleteRow_actionAdapter implements ActionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_grcTo_mitDeleteRow_actionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.grcTo_mitDeleteRow_actionPerformed(e);
    }
}

/**
 * Forwards 'From' account number changes, which start the host account check.
 */
class FTPaymentsModify_colFromAccountNo_columnChangeAdapter implements ColumnChangeListener
{
    private FTPaymentsModify adaptee;
        FTPaymentsModify_colFromAccountNo_columnChangeAdapter(FTPaymentsModify adaptee)
        {
                this.adaptee = adaptee;
        }
        public void columnChanged(DataSet ds, Column col, Variant oldVal) throws DataSetException
        {
                adaptee.colFromAccountNo_changed(ds, col, oldVal);
        }
}

    /**
     * Forwards 'To' account number changes, which queue the transaction.
     */
    class FTPaymentsModify_colToAccountNo_columnChangeAdapter implements ColumnChangeListener
    {
        private FTPaymentsModify adaptee;
        FTPaymentsModify_colToAccountNo_columnChangeAdapter(FTPaymentsModify adaptee)
        {
            this.adaptee = adaptee;
        }
        public void columnChanged(DataSet ds, Column col, Variant oldVal) throws DataSetException
        {
            adaptee.colToAccountNo_changed(ds, col, oldVal);
        }
    }

    /**
     * Forwards 'To' creditor code changes, which start the creditor lookup.
     */
    class FTPaymentsModify_colToCreditorCode_columnChangeAdapter implements ColumnChangeListener
    {
        private FTPaymentsModify adaptee;
        FTPaymentsModify_colToCreditorCode_columnChangeAdapter(FTPaymentsModify adaptee)
        {
            this.adaptee = adaptee;
        }
        public void columnChanged(DataSet ds, Column col, Variant oldVal) throws DataSetException
        {
            adaptee.colToCreditorCode_changed(ds, col, oldVal);
        }
    }

    /**
     * Forwards 'To' amount changes, which queue the transaction.
     */
    class FTPaymentsModify_colToAmount_columnChangeAdapter implements ColumnChangeListener
    {
        private FTPaymentsModify adaptee;
        FTPaymentsModify_colToAmount_columnChangeAdapter(FTPaymentsModify adaptee)
        {
            this.adaptee = adaptee;
        }
        public void columnChanged(DataSet ds, Column col, Variant oldVal) throws DataSetException
        {
            adaptee.colToAmount_changed(ds, col, oldVal);
        }
    }
    /**
     * Forwards 'To' RTGS indicator changes, which queue the transaction.
     */
    class FTPaymentsModify_colToRTGSInd_columnChangeAdapter implements ColumnChangeListener
    {
        private FTPaymentsModify adaptee;
        FTPaymentsModify_colToRTGSInd_columnChangeAdapter(FTPaymentsModify adaptee)
        {
            this.adaptee = adaptee;
        }
        public void columnChanged(DataSet ds, Column col, Variant oldVal) throws DataSetException
        {
            adaptee.colToRTGSInd_changed(ds, col, oldVal);
        }
    }

    /**
     * Forwards 'To' branch number changes, which queue the transaction.
     */
    class FTPaymentsModify_colToBranchNo_columnChangeAdapter implements ColumnChangeListener
    {
        private FTPaymentsModify adaptee;
        FTPaymentsModify_colToBranchNo_columnChangeAdapter(FTPaymentsModify adaptee)
        {
            this.adaptee = adaptee;
        }
        public void columnChanged(DataSet ds, Column col, Variant oldVal) throws DataSetException
        {
            adaptee.colToBranchNo_changed(ds, col, oldVal);
        }
    }

    /**
     * Forwards 'To' statement reference changes, which upper-case the value and queue the
     * transaction.
     */
    class FTPaymentsModify_colToStatementRef_columnChangeAdapter implements ColumnChangeListener
    {
        private FTPaymentsModify adaptee;
        FTPaymentsModify_colToStatementRef_columnChangeAdapter(FTPaymentsModify adaptee)
        {
            this.adaptee = adaptee;
        }
        public void columnChanged(DataSet ds, Column col, Variant oldVal) throws DataSetException
        {
            adaptee.colToStatementRef_changed(ds, col, oldVal);
        }
    }

/**
 * Forwards the stored creditor Select button.
 */
class FTPaymentsModify_btnStored_actionAdapter implements ActionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_btnStored_actionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnStored_actionPerformed(e);
    }
}

/**
 * Forwards the ad hoc Add button.
 */
class FTPaymentsModify_btnAdHoc_actionAdapter implements ActionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_btnAdHoc_actionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnAdHoc_actionPerformed(e);
    }
}

/**
 * Forwards the Search button, which searches the 'To' grid.
 */
class FTPaymentsModify_btnSearch_actionAdapter implements ActionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_btnSearch_actionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSearch_actionPerformed(e);
    }
}

/**
 * Forwards the 'From' account Select button.
 */
class FTPaymentsModify_btnAccountSelect_actionAdapter implements ActionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_btnAccountSelect_actionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnAccountSelect_actionPerformed(e);
    }
}

/**
 * Forwards focus loss of the statement reference field, which copies it to the current sub batch.
 */
class FTPaymentsModify_txfStatementRef_focusAdapter extends FocusAdapter
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_txfStatementRef_focusAdapter(FTPaymentsModify adaptee) {
        this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e)
    {
        adaptee.txfStatementRef_focusLost(e);
    }
}

/**
 * Replaces the 'To' grid's add-row item, so each added row receives an "A<n>" indicator and is
 * queued.
 */
class FTPaymentsModify_grcTo_mitAddRow_actionAdapter implements ActionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_grcTo_mitAddRow_actionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.grcTo_mitAddRow_actionPerformed(e);
    }
}

/**
 * Replaces the 'From' grid's add-row item, so pending changes can be saved before a new sub batch
 * row is added.
 */
class FTPaymentsModify_grcFrom_mitAddRow_actionAdapter implements ActionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_grcFrom_mitAddRow_actionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.grcFrom_mitAddRow_actionPerformed(e);
    }
}

/**
 * Forwards focus loss of the description field, which upper-cases it and copies it to the current
 * sub batch.
 */
class FTPaymentsModify_txfDescription_focusAdapter extends FocusAdapter
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_txfDescription_focusAdapter(FTPaymentsModify adaptee) {
        this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e)
    {
        adaptee.txfDescription_focusLost(e);
    }
}

/**
 * Forwards focus loss of the action date, which validates it quietly and refreshes the operator
 * limit.
 */
class FTPaymentsModify_txfActionDate_focusAdapter extends FocusAdapter
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_txfActionDate_focusAdapter(FTPaymentsModify adaptee) {
        this.adaptee = adaptee;
    }
    public void focusLost(FocusEvent e)
    {
        adaptee.txfActionDate_focusLost(e);
    }
}

/**
 * Forwards pointer enter and exit over the date picker, which set and clear the status bar hint.
 */
class FTPaymentsModify_txfActionDate_mouseAdapter extends MouseAdapter
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_txfActionDate_mouseAdapter(FTPaymentsModify adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseEntered(MouseEvent e)
    {
        adaptee.txfActionDate_mouseEntered(e);
    }
    public void mouseExited(MouseEvent e)
    {
        adaptee.txfActionDate_mouseExited(e);
    }

}

/**
 * Forwards 'From' grid selection changes, which drive the save-or-discard switch between sub
 * batches.
 */
class FTPaymentsModify_grcFrom_selectionAdapter implements MatrixSelectionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_grcFrom_selectionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void selectionChanged(MatrixSelectionEvent matrixSelectionEvent)
    {
        adaptee.grcFrom_selectionChanged(matrixSelectionEvent);
    }
}

/**
 * Forwards 'To' grid selection changes, which adjust the editable columns for the selected row.
 */
class FTPaymentsModify_grcTo_selectionAdapter implements MatrixSelectionListener
{
    private FTPaymentsModify adaptee;
    FTPaymentsModify_grcTo_selectionAdapter(FTPaymentsModify adaptee)
    {
        this.adaptee = adaptee;
    }
    public void selectionChanged(MatrixSelectionEvent matrixSelectionEvent)
    {
        adaptee.grcTo_selectionChanged(matrixSelectionEvent);
    }
}
