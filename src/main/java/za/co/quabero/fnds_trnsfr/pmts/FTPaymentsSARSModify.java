/*
 * Drives a screen that loads one SARS payment batch from the host, lets the operator change its
 * header, its From account sub batches and its To transactions, and writes each change back
 * through host request messages. populateScreen reads the header row the owner selected, fetches
 * the operator limit, then fills tdsPaymentFrom with sub batches and tdsPaymentTo with the
 * transactions of the first sub batch. Edits are not saved at once; they are tracked in shared
 * state: the bHeaderChanged, bSubBatchChanged and bTransactionsChanged flags, storeIndex for the
 * sub batch being edited, and hSet for transaction keys awaiting a save. Saves run header first,
 * then sub batch, then transactions, because the header reply replaces sInternalRef and the sub
 * batch reply replaces sSubBatchNo, and both values go into the later requests. While the code
 * itself writes to either dataset it sets bSubBatchList or bTransList, so the column change
 * handlers do not count those writes as operator edits.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import COM.objectspace.jgl.HashSet;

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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBFiler;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabelControl;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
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
 * Holds one batch at a time. populateScreen fills it from the owner's selected header row.
 * statusReturn and btnCancel_actionPerformed empty both datasets, both grids and hSet, so the next
 * batch loaded into the same panel starts without leftover rows or pending keys.
 */
public class FTPaymentsSARSModify extends SBPanel {
    /**
     * Supplies the parent frame for dialogs, the selected batch header row and the
     * narrative-length flag, and is told the outcome through showFTPaymentsStatus when the screen
     * is left.
     */
    private FTPayments owner;
    /**
     * Internal batch reference taken from the header row. maintainBatchSSVS replaces it with the
     * value the host returns, and every sub batch, transaction and release request sends it.
     */
    private String sInternalRef = "";
    /**
     * Sub batch number of the From row at storeIndex. It is set on load, on a sub batch switch and
     * from the maintainSubBatchSSVS reply, and is then sent by getTransactionDetails and
     * maintainTransaction.
     */
    private String sSubBatchNo = "";
    private String sB2BInd = "";
    private String sSubBatchPrevNo = "";
    private String sSubSystem = "";
    /**
     * Baseline action date and description, as last loaded or saved. The OK, add-row,
     * account-select and selection-change paths compare the current field text against these to
     * decide whether the header changed.
     */
    private String sActionDate = "";
    private String sDescription = "";
    /**
     * Header status code. btnOk_actionPerformed offers an immediate release only when this starts
     * with "V" and sReleaseLevel is "0".
     */
    private String sStatusCode = "";
    /**
     * These four values are filled by getPOsAndOL from the operator-limit reply, in this field
     * order. sCROnProfile picks bAdHoc in populateScreen, and sMultiSubBatch decides whether
     * another From account may be added as a new sub batch.
     */
    private String sOperLimit = "";
    private String sReleaseLevel = "";
    private String sCROnProfile = "";
    private String sMultiSubBatch = "";
    /**
     * Maximum length of the To statement reference: 20 when the owner's narrative-date flag is
     * set, otherwise 30.
     */
    private int narr_length;
    /**
     * Error text from the last failed sub batch request. maintainSubBatch writes it into the row's
     * Status column and also shows it in a message box.
     */
    private String sCustMsg = "";
    /**
     * True when the creditor-on-profile flag is not "Y". The add paths then leave inserts enabled
     * on tdsPaymentTo after appending rows, instead of turning them off again.
     */
    boolean bAdHoc = false;
    /**
     * Row index in tdsPaymentFrom of the sub batch being edited, and -1 before any load.
     * maintainSubBatch reads its row from here, and setSelectionOnSubBatchGrid returns to it after
     * a failed save.
     */
    private int storeIndex = -1;
    /**
     * Counts transactions added since the current sub batch was loaded. It builds the keys "A1",
     * "A2" and so on, and is reset to 0 whenever another sub batch is loaded or added.
     */
    private int iNumAdds = 0;
    /**
     * Keys of transactions that still need saving. A key is the maintenance indicator followed by
     * the transaction number when one exists, e.g. "M12" for edited transaction 12. A new row
     * without a number keeps its bare indicator, e.g. "A3". maintainTransactions removes each key
     * once its row is saved or can no longer be found.
     */
    HashSet hSet = new HashSet();
    private boolean bHeaderChanged = false;
    private boolean bSubBatchChanged = false;
    private boolean bTransactionsChanged = false;
    private boolean bDeleted = false;
    /**
     * Set after a successful save made while switching or adding sub batches. Cancel therefore
     * still reports the batch as updated even when no change flag remains set.
     */
    private boolean bSelectionChangeAddRow = false;
    /**
     * Error flags for the last save attempt made while leaving a sub batch. Each such path resets
     * all three before saving, and a header error stops the sub batch and transaction saves.
     */
    private boolean bBatchHeaderErrors = false;
    private boolean bSubBatchErrors = false;
    private boolean bTransactionErrors = false;
    /**
     * Guard flags. While bSubBatchList is true the From column handlers ignore changes, and while
     * bTransList is true the To handlers do the same. Without them, the code's own setString calls
     * would mark rows as modified or re-enter the handlers.
     */
    private boolean bSubBatchList = false;
    private boolean bTransList = false;
    private boolean bNoChange = false;
    /**
     * When true, validateActionDate still returns its result but shows no error dialog.
     * txfActionDate_focusLost sets it around its silent check.
     */
    private boolean bTxfActionDateFocusLost = false;
    private int iTransSelectIndex = -1;
    private char deletedYN;
    /**
     * SUCCESSFUL and OK are both 0 and STATUS_ERROR is -1. The maintain methods return these codes
     * and their callers compare against them.
     */
    static final int NO_DATA = 1;
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;
    static final int OK = 0;
    static final int CANCEL = -1;
    /**
     * U, D and A are the host function codes sent in the FUNCTION parameter. M marks an existing
     * row edited on screen and is turned into U before sending. E and N mark existing and new
     * transactions that lack a creditor code.
     */
    static final String MODIFY_FUNC = "U";
    static final String DELETE_FUNC = "D";
    static final String ADD_FUNC = "A";
    static final String MODIFIED = "M";
    static final String EXISTING_CR_EMPTY = "E";
    static final String NEW_CR_EMPTY = "N";
    private static final String SUB_SSVS = "SSVS";
    private static final String SUB_DATED = "DATE";
    private static final String SUB_SDPS = "SDPS";
    /**
     * Handlers that the grid replace calls returned. They are kept here so the grid's own add and
     * delete behaviour is not lost.
     */
    private ActionListener originalgrcToAddRowActionListener;
    private ActionListener originalDeleteActionListener;
    private ActionListener originalAddRowActionListener;
    XYLayout xylThis = new XYLayout();
    XYLayout xyLayoutGrbDetails = new XYLayout();
    XYLayout xyLayoutGrbFromAccounts = new XYLayout();
    SBGroupBox grbDetails = new SBGroupBox();
    SBGroupBox grbFromAccounts = new SBGroupBox();
    /**
     * The To grid over tdsPaymentTo lists the transactions of the selected sub batch. The From
     * grid over tdsPaymentFrom lists one row per sub batch with its debit account.
     */
    SBModifyGrid grcTo = new SBModifyGrid();
    SBTableDataSet tdsPaymentTo = new SBTableDataSet();
    Column colToAccountName = new Column();
    Column colToAmount = new Column();
    Column colToStatementRef = new Column();
    Column colToStatus = new Column();
    Column colToTransNo = new Column();
    Column colToMaintenanceInd = new Column();
    Column colToMTFRNo = new Column();
    Column colToISN = new Column();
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
    SBLabelControl lblModify = new SBLabelControl();
    SBLabelControl lblTo = new SBLabelControl();
    SBLabelControl lblFrom = new SBLabelControl();
    SBLabelControl lblActionDate = new SBLabelControl();
    SBLabelControl lblStatementRef = new SBLabelControl();
    SBLabelControl lblReference = new SBLabelControl();
    SBLabelControl lblFromAccount = new SBLabelControl();
    SBLabelControl lblDescription = new SBLabelControl();
    SBLabelControl lblOperatorLim = new SBLabelControl();
    VerifyTextField txfDescription = new VerifyTextField();
    SBEasyDatePicker txfActionDate = new SBEasyDatePicker();
    /**
     * Display format for the action date picker: eight digits, year first, then month, then day.
     * The same text is what the header request sends as ACTION-DATE.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
    VerifyTextField txfStatementRef = new VerifyTextField();
    TextField txfReference = new TextField();
    SBFieldControl txfOperatorLim = new SBFieldControl();
    SBButton btnAccountSelect = new SBButton();
    SBButton btnCancel = new SBButton();
    SBButton btnOk = new SBButton();
    SBButton btnHelp = new SBButton();
    SBDlgFTAccountLookup dlgFTAccountLookup;
    SBLabelControl lblForDate = new SBLabelControl();
    SBFieldControl txfOperDate = new SBFieldControl();
    SBButton btnSearch = new SBButton();

    /**
     * Exceptions from jbInit are only printed, so a failure there leaves a partly built panel
     * instead of failing the caller.
     */
    public FTPaymentsSARSModify(FTPayments owner) {
        try {
            this.owner = owner;
            jbInit();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    //Component initialization
    public void jbInit() throws Exception {
        // Builds the columns before the layout, because the column verifiers are attached to the
        // grids as each column is set up.
        this.setLayout(new BorderLayout());
        this.setEnabled(true);
        this.setForeground(new Color(0, 0, 127));

        // Must run before the statement reference verifier below, which takes narr_length as its
        // length limit.
        narr_length = owner.getNarrDateCr() ? 20 : 30;
        grcTo.setAutoInsert(false);
        grcTo.setDataSet(tdsPaymentTo);
        grcTo.setShowPopup(true);
        grcTo.addSelectionListener(new FTPaymentsSARSModify_grcTo_selectionAdapter(this));
        grcTo.setMultiSelect(true);
        // The To grid's delete and add menu actions are swapped for this panel's handlers, which
        // refuse to delete and only report a message.
        originalDeleteActionListener = grcTo.replaceDeleteRowActionListener(
                new FTPaymentsSARSModify_grcTo_mitDeleteRow_actionAdapter(this));
        originalgrcToAddRowActionListener = grcTo.replaceAddRowActionListener(
                new FTPaymentsSARSModify_grcTo_mitAddRow_actionAdapter(this));

        colToAccountName.setDataType(Variant.STRING);
        colToAccountName.setEditable(false);
        colToAccountName.setColumnName("Account Name");
        colToAccountName.setCaption("Account Name");
        colToAccountName.setWidth(30);
        new VerifyTextColumn(grcTo, colToAccountName, 0, 30, false);

        colToAmount.setDataType(Variant.BIGDECIMAL);
        colToAmount.setEditable(false);
        colToAmount.setColumnName("Amount");
        colToAmount.setCaption("Amount");
        colToAmount.setScale(2);
        colToAmount.setDisplayMask("#,###,###,###,##0.00#");
        colToAmount.setWidth(20);
        new VerifyDecimalColumn(grcTo,
                new FTPaymentsSARSModify_colToAmount_columnChangeAdapter(
                        this), colToAmount, 1, 13, 0, 2);

        colToStatementRef.setDataType(Variant.STRING);
        colToStatementRef.setColumnName("Statement Reference");
        colToStatementRef.setCaption("Statement Reference");
        colToStatementRef.setWidth(20);
        colToStatementRef.setEditable(false);
        new VerifyTextColumn(grcTo,
                new FTPaymentsSARSModify_colToStatementRef_columnChangeAdapter(
                        this), colToStatementRef, 0, narr_length, false);

        colToStatus.setDataType(Variant.STRING);
        colToStatus.setEditable(false);
        colToStatus.setColumnName("Status");
        colToStatus.setCaption("Status");
        colToStatus.setWidth(30);

        colToTransNo.setDataType(Variant.INT);
        colToTransNo.setEditable(false);
        colToTransNo.setColumnName("Transaction No");
        colToTransNo.setCaption("Transaction No");
        // The mask pads the number for display only, e.g. transaction 42 shows as 00042. The
        // stored value stays the integer 42.
        colToTransNo.setDisplayMask("00000");
        colToTransNo.setWidth(5);

        colToMaintenanceInd.setColumnName("Maintenance Indicator");
        colToMaintenanceInd.setCaption("M");
        colToMaintenanceInd.setDataType(Variant.STRING);
        colToMaintenanceInd.setEditable(false);
        colToMaintenanceInd.setWidth(1);
        // Hidden, but it still carries the U, M, A, E or N marker that transactionColChange and
        // maintainTransactions depend on.
        colToMaintenanceInd.setVisible(0);

        colToMTFRNo.setDataType(Variant.INT);
        colToMTFRNo.setEditable(false);
        colToMTFRNo.setColumnName("MTFR No");
        colToMTFRNo.setCaption("MTFR No");
        colToMTFRNo.setWidth(4);
        colToMTFRNo.setHidden(true);
        colToMTFRNo.setVisible(0);

        colToISN.setDataType(Variant.STRING);
        colToISN.setEditable(false);
        colToISN.setColumnName("ISN");
        colToISN.setCaption("ISN");
        colToISN.setWidth(10);
        colToISN.setVisible(0);

        // The column names double as the keys that every getString or setString call in this class
        // uses, so renaming a column breaks those lookups.
        tdsPaymentTo.setColumns(new Column[]{colToTransNo, colToAccountName,
                colToStatus, colToAmount,
                colToStatementRef, colToMTFRNo,
                colToISN,
                colToMaintenanceInd});

        grcFrom.setFont(new Font("Helvetica", Font.PLAIN, 12));
        grcFrom.setAutoInsert(false);
        grcFrom.setColumnHeaderHeight(20);
        grcFrom.setDataSet(tdsPaymentFrom);
        grcFrom.setSelectRow(true);
        grcFrom.setShowPopup(false);
        // From rows cannot be deleted from the popup. Adding a row goes through
        // grcFrom_mitAddRow_actionPerformed, which first offers to save pending changes.
        grcFrom.removeDeleteRowMenuItem();
        originalAddRowActionListener= grcFrom.replaceAddRowActionListener(
                new FTPaymentsSARSModify_grcFrom_mitAddRow_actionAdapter(this));
        grcTo.setRowHeaderVisible(false);
        grcTo.setSelectRow(true);
        grcFrom.addSelectionListener(new FTPaymentsSARSModify_grcFrom_selectionAdapter(this));

        colFromBranchNo.setDataType(Variant.INT);
        colFromBranchNo.setColumnName("Branch No");
        colFromBranchNo.setCaption("Branch No");
        colFromBranchNo.setDisplayMask("000000");
        colFromBranchNo.setEditable(false);
        colFromBranchNo.setWidth(6);

        colFromBranchName.setDataType(Variant.STRING);
        colFromBranchName.setEditable(false);
        colFromBranchName.setColumnName("Branch Name");
        colFromBranchName.setCaption("Branch Name");
        colFromBranchName.setWidth(20);

        colFromAccountNo.setDataType(Variant.LONG);
        colFromAccountNo.setColumnName("Account No");
        colFromAccountNo.setCaption("Account No");
        colFromAccountNo.setDisplayMask("0000000000000");
        colFromAccountNo.setWidth(15);
        // Only the account number, statement reference and description get change adapters on the
        // From grid. Writes to the other From columns trigger none of this panel's handlers.
        new VerifyTextColumn(grcFrom, new FTPaymentsSARSModify_colFromAccountNo_columnChangeAdapter(this),
                colFromAccountNo, 0, 13, true);

        colFromAccountName.setDataType(Variant.STRING);
        colFromAccountName.setEditable(false);
        colFromAccountName.setColumnName("Account Name");
        colFromAccountName.setCaption("Account Name");
        colFromAccountName.setWidth(30);

        colFromStatus.setDataType(Variant.STRING);
        colFromStatus.setEditable(false);
        colFromStatus.setColumnName("Status");
        colFromStatus.setCaption("Status");
        colFromStatus.setWidth(30);

        colFromAmount.setDataType(Variant.BIGDECIMAL);
        colFromAmount.setColumnName("Amount");
        colFromAmount.setCaption("Amount");
        colFromAmount.setScale(2);
        colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
        colFromAmount.setEditable(false);
        colFromAmount.setWidth(20);

        colFromStatementRef.setDataType(Variant.STRING);
        colFromStatementRef.setColumnName("Statement Reference");
        colFromStatementRef.setCaption("Statement Reference");
        colFromStatementRef.setWidth(20);
        new VerifyTextColumn(grcFrom, new FTPaymentsSARSModify_colFromStatementRef_columnChangeAdapter(this),
                colFromStatementRef, 0, 30, false);

        colFromDescription.setDataType(Variant.STRING);
        colFromDescription.setColumnName("Description");
        colFromDescription.setCaption("Description");
        colFromDescription.setWidth(20);
        new VerifyTextColumn(grcFrom, new FTPaymentsSARSModify_colFromDescription_columnChangeAdapter(this),
                colFromDescription, 0, 30, false);

        colFromSubBatchNo.setDataType(Variant.INT);
        colFromSubBatchNo.setColumnName("Sub Batch No");
        colFromSubBatchNo.setCaption("Sub Batch No");
        colFromSubBatchNo.setWidth(3);
        colFromSubBatchNo.setEditable(false);

        colFromStatusCode.setDataType(Variant.STRING);
        colFromStatusCode.setColumnName("Status Code");
        colFromStatusCode.setCaption("Status Code");
        colFromStatusCode.setWidth(2);
        // The status code and account type are hidden but still needed: refreshSubBatchSSVS fills
        // the code, and maintainSubBatchSSVS sends the account type.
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

        tdsPaymentFrom.setColumns(new Column[]{
                colFromBranchNo,
                colFromBranchName,
                colFromAccountNo,
                colFromAccountName,
                colFromStatus,
                colFromAmount,
                colFromStatementRef,
                colFromDescription,
                colFromSubBatchNo,
                colFromStatusCode,
                colFromAccountType,
                colFromMaintenanceInd});

        grbDetails.setLayout(xyLayoutGrbDetails);
        grbDetails.setLabel("Payment Details");
        grbDetails.add(lblActionDate, new XYConstraints(-1, 5, 67, 20));
        grbDetails.add(txfActionDate, new XYConstraints(67, 5, 75, 20));
        grbDetails.add(lblDescription, new XYConstraints(-1, 31, 68, 20));
        grbDetails.add(txfDescription, new XYConstraints(67, 31, 155, 20));
        grbDetails.add(lblReference, new XYConstraints(-1, 57, 68, 20));
        grbDetails.add(txfReference, new XYConstraints(67, 57, 155, 20));

        grbFromAccounts.setLayout(xyLayoutGrbFromAccounts);
        grbFromAccounts.setLabel("From");
        grbFromAccounts.add(lblStatementRef, new XYConstraints(0, 29, 125, -1));
        grbFromAccounts.add(txfStatementRef, new XYConstraints(133, 31, 121, 20));
        grbFromAccounts.add(lblFromAccount, new XYConstraints(71, 4, 53, -1));
        grbFromAccounts.add(btnAccountSelect, new XYConstraints(133, 5, 90, 20));

        lblDescription.setText("Description");
        lblFromAccount.setText("Account");
        lblStatementRef.setText("Statement Reference");
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");
        lblOperatorLim.setFont(new Font("Dialog", Font.BOLD, 12));
        lblOperatorLim.setText("Operator limit");
        lblModify.setFont(new Font("Helvetica", Font.BOLD, 14));
        lblModify.setText("SARS Payment  - Modify");
        lblTo.setFont(new Font("Dialog", Font.BOLD, 12));
        lblTo.setText("TO");
        lblFrom.setFont(new Font("Dialog", Font.BOLD, 12));
        lblFrom.setText("FROM");
        lblForDate.setFont(new Font("Dialog", Font.BOLD, 12));
        lblForDate.setText("for date");

        txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfActionDate.addFocusListener(new FTPaymentsSARSModify_txfActionDate_focusAdapter(this));
        txfActionDate.addMouseListener(new FTPaymentsSARSModify_txfActionDate_mouseAdapter(this));
        txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

        // The picker accepts dates from the system date up to two calendar months later. For
        // example, a minimum of the 31st of a month is moved by Calendar to the last valid day two
        // months on.
        SimpleDateFormat date_YYYYMMDD = new SimpleDateFormat("yyyyMMdd");
        try {
            Date minDate = date_YYYYMMDD.parse(SBSystemDateTime.getSystemsDate().toString());
            txfActionDate.setMinDate(minDate);
            Calendar c = Calendar.getInstance();
            c.setTime(minDate);
            c.add(Calendar.MONTH, 2);
            txfActionDate.setMaxDate(c.getTime());
        } catch (Exception e) {
            SBException.showError("Invalid System Date");
            return;
        }

        txfStatementRef.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfStatementRef.addFocusListener(new FTPaymentsSARSModify_txfStatementRef_focusAdapter(this));
        // The limit of 30 matches the width sent as REFERENCE-X for a sub batch.
        txfStatementRef.setMaxLength(30);
        txfReference.setFont(new Font("Helvetica", Font.PLAIN, 12));
        // The reference shows the internal batch reference and is read only. Only the action date
        // and statement reference stay editable in the header area.
        txfReference.setEditable(false);
        txfOperatorLim.setAlignment(4);
        txfOperatorLim.setBackground(Color.lightGray);
        txfOperatorLim.setEnabled(false);
        txfOperatorLim.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfDescription.setFont(new Font("Helvetica", Font.PLAIN, 12));
        txfDescription.addFocusListener(new FTPaymentsSARSModify_txfDescription_focusAdapter(this));
        txfDescription.setMaxLength(30);
        txfDescription.setEditable(false);
        txfOperDate.setBackground(Color.lightGray);
        txfOperDate.setEnabled(false);
        txfOperDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
        btnOk.setLabel("OK");
        btnOk.addActionListener(new FTPaymentsSARSModify_btnOk_actionAdapter(this));

        btnCancel.setLabel("Cancel");
        btnCancel.addActionListener(new FTPaymentsSARSModify_btnCancel_actionAdapter(this));
        btnHelp.setLabel("Help");
        btnHelp.addActionListener(new FTPaymentsSARSModify_btnHelp_actionAdapter(this));
        btnSearch.setLabel("Search");
        btnSearch.addActionListener(new FTPaymentsSARSModify_btnSearch_actionAdapter(this));

        btnAccountSelect.setLabel("Select");
        btnAccountSelect.addActionListener(new FTPaymentsSARSModify_btnAccountSelect_actionAdapter(this));

        JPanel jPanel1 = new JPanel();
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
        add(jPanel1, BorderLayout.NORTH);
        JPanel jPanel1_1 = new JPanel();
        jPanel1_1.add(lblModify);
        jPanel1.add(jPanel1_1);

        JPanel jPanel1_2 = new JPanel();
        jPanel1_2.setLayout(new SBXYLayout());
        jPanel1.add(jPanel1_2);
        jPanel1_2.add(grbDetails, new XYConstraints(4, 5, 251, 112));
        jPanel1_2.add(grbFromAccounts, new XYConstraints(257, 5, 285, 84));

        JPanel JPanel1_3 = new JPanel();
        jPanel1.add(JPanel1_3);

        JPanel JPanel1_4 = new JPanel();
        JPanel1_4.setLayout(new SBXYLayout());
        JPanel1_4.add(txfOperatorLim, new XYConstraints(89, 10, 132, 20));
        JPanel1_4.add(lblOperatorLim, new XYConstraints(0, 10, 89, -1));
        JPanel1_4.add(lblForDate, new XYConstraints(228, 10, 55, -1));
        JPanel1_4.add(txfOperDate, new XYConstraints(283, 10, 90, 20));

        JPanel1_3.add(JPanel1_4);

        // left-align the FROM label above the From grid
        JPanel jPanel4 = new JPanel();
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.LINE_AXIS));
        jPanel4.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        jPanel4.add(lblFrom);
        jPanel4.add(Box.createHorizontalGlue());

        JPanel jPanel3 = new JPanel();
        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));
        jPanel3.add(jPanel4);
        jPanel3.add(grcFrom);

        // left-align the TO label above the To grid
        jPanel4 = new JPanel();
        jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.LINE_AXIS));
        jPanel4.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        jPanel4.add(lblTo);
        jPanel4.add(Box.createHorizontalGlue());

        JPanel jPanel2 = new JPanel();
        jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.Y_AXIS));
        jPanel2.add(jPanel4);
        jPanel2.add(grcTo);
        jPanel4 = new JPanel();
        jPanel4.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        // The weights 0.2 and 0.9 give the To grid most of any extra height, because a sub batch
        // can hold many transactions.
        gbc.weighty = 0.2;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        jPanel4.add(jPanel3, gbc);
        gbc.gridy = 1;
        gbc.weighty = 0.9;
        jPanel4.add(jPanel2, gbc);

        this.add(jPanel4, BorderLayout.CENTER);

        // create panel for buttons
        jPanel1 = new JPanel();

        // right-align the buttons to the right edge of the panel with a horizontal glue
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.LINE_AXIS));
        jPanel1.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
        jPanel1.add(Box.createHorizontalGlue());

        jPanel1.add(btnSearch);
        btnSearch.setPreferredSize(new Dimension(90, 20));
        btnSearch.setMaximumSize(new Dimension(90, 20));

        jPanel1.add(Box.createRigidArea(new Dimension(10, 0)));
        jPanel1.add(btnOk);
        btnOk.setMaximumSize(new Dimension(90, 20));
        btnOk.setPreferredSize(new Dimension(90, 20));

        jPanel1.add(Box.createRigidArea(new Dimension(10, 0)));
        jPanel1.add(btnCancel);
        btnCancel.setPreferredSize(new Dimension(90, 20));
        btnCancel.setMaximumSize(new Dimension(90, 20));

        jPanel1.add(Box.createRigidArea(new Dimension(10, 0)));
        jPanel1.add(btnHelp);
        btnHelp.setPreferredSize(new Dimension(90, 20));
        btnHelp.setMaximumSize(new Dimension(90, 20));

        this.add(jPanel1, BorderLayout.PAGE_END);
        // Runs last so that every panel and group box added above is reached by the recursive
        // walk.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks the component tree depth first. Only panels, group boxes, radio buttons and check
     * boxes are turned white, so fields and grids keep their own colours.
     */
    public void setAllComponentsToWhiteBg(Container cont) {
        Component[] comps = cont.getComponents();
        for (Component comp : comps) {
            if (comp instanceof Container) {
                setAllComponentsToWhiteBg((Container) comp);
            }
            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
                comp.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Fetches the operator limit, release level, creditor-on-profile flag and multi-sub-batch flag
     * for the given action date. The wait cursor on the OK button is reset in the finally block
     * even when the request throws.
     */
    void getPOsAndOL(String actionDate) {
        SBWaitCursor waitCursor = new SBWaitCursor(btnOk);
        try {
            SBParams params = new SBParams();
            params.setMessageId("N AVAILABLE OPERATOR LIMIT FOR SPECIFIC DAY");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("SUB-SYSTEM", SBUtils.formatString(sSubSystem, 0, 4));
            params.addParam("ACTION-DATE", SBUtils.formatString(actionDate, 1, 8));
            params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));

            SBUser.getUserType();
            SBData pData = BebSession.getSBOrbClient(params).getData(params);

            // Both branches read the same four fields in the same order, so the state fields are
            // replaced whether or not the host reported an error.
            if (!pData.hasError()) {
                sOperLimit = pData.nextField();
                sReleaseLevel = pData.nextField();
                sCROnProfile = pData.nextField();
                sMultiSubBatch = pData.nextField();

                // Trimming first means a blank or padded zero, e.g. "   0", counts as no limit.
                // "00" does not match and passes. The warning lets the operator carry on.
                if (sOperLimit.trim().equals("") || (sOperLimit.trim()).equals("0")) {
                    SBException.showError("Operator release limit not available at this stage, however, workflow can be continued.");
                } // operator limit check
            } else {
                sOperLimit = pData.nextField();
                sReleaseLevel = pData.nextField();
                sCROnProfile = pData.nextField();
                sMultiSubBatch = pData.nextField();
                SBException.showError("Operator release limit not available at this stage, however, workflow can be continued.");
            }
        } finally {
            waitCursor.reset();
        }
    }

    /**
     * Saves header, sub batch and transactions in that order and stops at the first failure. On
     * full success it may offer a release, then returns control to the owner.
     */
    void btnOk_actionPerformed(ActionEvent e) {
        String sReference = txfReference.getText().trim();
        int status = SUCCESSFUL;
        boolean bUpdated = false;
        String sActionDateCheck = txfActionDate.getText();
        // Uppercased because the baseline description is stored uppercased after a save, so
        // unchanged text still compares equal.
        String sDescriptionCheck = txfDescription.getText().toUpperCase();

        try {
            // finalize any pending edit in all grids
            grcTo.endEdit();
            grcFrom.endEdit();

            if (sDescriptionCheck.equals(sDescription) && sActionDateCheck.equals(sActionDate)) {
                bHeaderChanged = false;
            } else {
                // changes have taken place in either the description or action date
                bHeaderChanged = true;
                // bUpdated is set as soon as a header change is seen, so the owner is told to
                // refresh even if that save then fails.
                bUpdated = true;
            }
            // Check if batch header changed
            if (bHeaderChanged) {
                status = maintainBatch();
                if (status == SUCCESSFUL) {
                    sActionDate = sActionDateCheck;
                    sDescription = sDescriptionCheck;
                    bUpdated = true;
                }
            }
            // The sub batch save must come before the transactions, because it may replace
            // sSubBatchNo, which maintainTransaction sends.
            if (status == SUCCESSFUL) {
                if (bSubBatchChanged) {
                    status = maintainSubBatch();
                    bUpdated = true;
                }
            }
            if (status == SUCCESSFUL) {
                if (bTransactionsChanged) {
                    status = maintainTransactions();
                    bUpdated = true;
                }
            }
            try {
                // The refresh runs whether or not the saves succeeded. It reloads the amount,
                // status and status code of the current From row from the host.
                refreshSubBatchSSVS(Integer.toString(tdsPaymentFrom.getInt("Sub Batch No")));
            } catch (DataSetException ex) {
                SBException.showError(ex);
            }
            if (status == SUCCESSFUL) {
                grcFrom.getRowCount();
                MessageBox.information(this, "Batch modified successfully.");
                // For example, release level "0" with a status code starting "V" offers an
                // immediate release. Any other level leaves the batch for a second operator.
                if (sReleaseLevel.equals("0") && sStatusCode.startsWith("V")) {
                    // Batch does not require release by a second operator
                    if (MessageBox.confirmYN(owner.getParentFrame(), "Would you like to release the batch now?")) {
                        releaseBatch();
                        bUpdated = true;
                    }
                }
                if (deletedYN == 'Y') {
                    bUpdated = true;
                    deletedYN = ' ';
                }
                // Only reached on full success. After a failure the screen stays open with the row
                // statuses showing the errors.
                statusReturn(sReference, bUpdated);
            }
        } catch (Exception exception) {
            SBException.showError(exception);
            Session.showStatusMsg("");
        }

    }

    /**
     * Notifies the owner first, then empties both datasets and grids, the date, description and
     * statement reference fields, and the pending key set, ready for the next batch.
     */
    public void statusReturn(String sReference, boolean bUpdated) {
        try {
            owner.showFTPaymentsStatus(bUpdated, sInternalRef);
            tdsPaymentFrom.deleteAllRows();
            tdsPaymentTo.deleteAllRows();
            grcTo.reset();
            grcFrom.reset();
            clearFields();
            hSet.clear();
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    /**
     * Returns true only when the host's first reply field trims to "Y". A host error shows the
     * message and returns false.
     */
    private boolean checkReleaseIndicator() {
        int returnValue = OK;
        boolean bResult;
        SBParams params = new SBParams();
        params.setMessageId("N RELEASE BATCH IND");
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("INT-REF-N", SBUtils.formatString(sInternalRef, 1, 10));
        params.addParam("SUB-SYSTEM", SBUtils.formatString(SUB_SSVS, 0, 4));

        SBUser.getUserType();
        SBData data = BebSession.getSBOrbClient(params).getData(params);

        if (data.hasError()) {
            bResult = false;
            SBException.showError(data.getError());
        } else {
            String releaseIndicator = data.nextField();

            if ("Y".equals(releaseIndicator.trim())) {
                bResult = true;
            } else {
                bResult = false;
            }
        }
        return bResult;
    }

    /**
     * Hands the subsystem, internal reference and status code to the modal release dialog.
     */
    void releaseBatch() {
        JFrame parentFrame = owner.getParentFrame();
        DlgFTPayRelease dlgRelease = new DlgFTPayRelease(parentFrame, "Release - Payments", true);
        dlgRelease.firstCall(sSubSystem, sInternalRef, sStatusCode);
    }

    /**
     * validateBatchHeaderDetails returns true when the header is invalid, so no request is sent in
     * that case. bHeaderChanged is cleared on both outcomes, and callers work it out again from
     * the fields before the next save.
     */
    int maintainBatch() {
        int status = SUCCESSFUL;

        //validate batch header details
        if (validateBatchHeaderDetails()) {
            status = STATUS_ERROR;
        } else {
            status = maintainBatchSSVS();
        }
        bHeaderChanged = false;
        return status;
    }

    /**
     * Sends the header with function U. On success the host's first field replaces sInternalRef,
     * which the later sub batch and transaction requests use.
     */
    int maintainBatchSSVS() {
        int status = SUCCESSFUL;
        SBWaitCursor waitCursor = new SBWaitCursor(btnOk);
        try {
            SBParams params = new SBParams();
            // The description is formatted to the 30-character field and uppercased, so the stored
            // value matches the uppercased baseline btnOk_actionPerformed keeps.
            String sBatchDesc = SBUtils.formatString(txfDescription.getText(), 0, 30).toUpperCase();
            params.setMessageId("N BATCH HEADER MAINTANCE FOR SSVS");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(txfReference.getText(), 1, 10));
            params.addParam("BATCH-DESC", sBatchDesc);
            params.addParam("ACTION-DATE", SBUtils.formatString(txfActionDate.getText(), 1, 8));
            params.addParam("FUNCTION", SBUtils.formatString(MODIFY_FUNC, 0, 1));

            SBUser.getUserType();
            SBData pData = BebSession.getSBOrbClient(params).getData(params);

            if (pData.hasError()) {
                status = STATUS_ERROR;
                String error = pData.getError();
                // The host error may begin with the "@MF GEN" prefix, which is cut off before
                // display. For example, "@MF GENBad date" shows as "Bad date".
                if (error.startsWith("@MF GEN")) {
                    error = error.substring("@MF GEN".length());
                }
                SBException.showError(error);
            } else {
                status = SUCCESSFUL;
                sInternalRef = pData.nextField();
            }
        } finally {
            waitCursor.reset();
        }
        return status;
    }

    /**
     * Sends one From row as a sub batch request and returns SUCCESSFUL or STATUS_ERROR. On failure
     * the message is left in sCustMsg for the caller rather than shown here.
     */
    int maintainSubBatchSSVS(DataRow row) {
        int status = SUCCESSFUL;
        try {
            String sAccountNo = String.valueOf(row.getLong("Account No"));
            String sAccountName = row.getString("Account Name");
            String sAccountType = String.valueOf(row.getInt("Account Type"));
            String sStatementRef = row.getString("Statement Reference");
            // This local sDescription hides the header baseline field, so reading the row's
            // description leaves the header comparison untouched.
            String sDescription = row.getString("Description");
            String sSubaBtchNo = String.valueOf(row.getInt("Sub Batch No"));
            String sAmount = row.getBigDecimal("Amount").toString();
            String sCentre = String.valueOf(row.getInt("Branch No"));
            // The amount is first formatted with a two-decimal mask, so the value always has two
            // places before SBUtils.removeDecimalPoint runs on it.
            sAmount = SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(new Double(sAmount), "############0.00"));
            String sFunction = row.getString("Maintenance Indicator");
            // M is a marker used only on screen. An edited existing sub batch goes to the host as
            // U, while A and U pass through unchanged.
            if (sFunction.equals("M")) {
                sFunction = "U";
            }
            SBParams params = new SBParams();
            params.setMessageId("N SUB BATCH MAINTENANCE FOR SSVS");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString(sSubaBtchNo, 1, 3));
            params.addParam("DESC-X", SBUtils.formatString(sDescription, 0, 30));
            params.addParam("TYPE-C", SBUtils.formatString("C", 0, 1));
            params.addParam("CENTRE-N", SBUtils.formatString(sCentre, 1, 6));
            params.addParam("ACCOUNT-NO", SBUtils.formatString(sAccountNo, 1, 13));
            params.addParam("ACCOUNT-TYPE", SBUtils.formatString(sAccountType, 1, 3));
            params.addParam("REFERENCE-X", SBUtils.formatString(sStatementRef, 0, 30));
            params.addParam("FUNCTION", SBUtils.formatString(sFunction, 0, 1));

            SBUser.getUserType();
            SBData pData = BebSession.getSBOrbClient(params).getData(params);

            if (pData.hasError()) {
                status = STATUS_ERROR;
                sCustMsg = pData.getError();
                if (sCustMsg.startsWith("@MF GEN")) {
                    sCustMsg = sCustMsg.substring("@MF GEN".length());
                }
                // This host message is swapped for a fixed customer-facing text.
                if (sCustMsg.startsWith("Account not FICA Compliant")) {
                    sCustMsg = "Account not FICA compliant. Please contact the FICA Call Centre on 0800000000.";
                }
            } else {
                status = SUCCESSFUL;
                // On success the reply carries the sub batch number. For an added row this is the
                // newly assigned number, which the callers write back into the grid.
                sSubBatchNo = pData.nextField();
            }
            Session.showStatusMsg("");
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
        return status;
    }

    /**
     * Copies the row at storeIndex, checks it and sends it. Its writes go to the dataset's current
     * row, so callers that may have moved away, such as grcFrom_selectionChanged, go back to
     * storeIndex first.
     */
    int maintainSubBatch() {
        int status = SUCCESSFUL;
        try {
            DataRow row = new DataRow(tdsPaymentFrom);
            bSubBatchList = true;
            tdsPaymentFrom.getDataRow(storeIndex, row);
            bSubBatchList = false;
            //validate sub batch details
            if (validateSubBatchDetails(row)) {
                status = STATUS_ERROR;
            } else {
                sCustMsg = "";
                status = maintainSubBatchSSVS(row);
                if (status == SUCCESSFUL) {
                    bSubBatchList = true;
                    // After a save the row is marked U, so a later edit turns it into M again and
                    // is detected.
                    tdsPaymentFrom.setString("Maintenance Indicator", "U");
                    // sSubBatchNo comes from the host reply. A non-numeric value throws
                    // NumberFormatException, which this method's catch for DataSetException does
                    // not handle.
                    tdsPaymentFrom.setInt("Sub Batch No", Integer.parseInt(sSubBatchNo));
                    tdsPaymentFrom.setString("Status", "");
                    bSubBatchList = false;
                } else {
                    bSubBatchList = true;
                    tdsPaymentFrom.setString("Status", sCustMsg);
                    bSubBatchList = false;
                    MessageBox.information(owner.getParentFrame(), sCustMsg);
                }
            }
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
        // Cleared even when the save failed. The failing row's Status column keeps the error for
        // the operator.
        bSubBatchChanged = false;
        return status;
    }

    /**
     * Saves every transaction whose key is in hSet and returns STATUS_ERROR if any row failed,
     * although later rows are still tried. Failed keys stay in hSet for the next save.
     */
    int maintainTransactions() {
        int status = SUCCESSFUL;
        int returnState = SUCCESSFUL;
        try {
            Enumeration enumt = hSet.elements();
            while (enumt.hasMoreElements()) {
                boolean bRes = false;
                int row = 0;
                String maintenanceInd = (String) (enumt.nextElement());
                // Keys for existing rows hold the transaction number after one marker letter, so
                // "M12" locates transaction 12. Other keys, such as "A3", are located by their
                // whole indicator value.
                if (maintenanceInd.startsWith(MODIFIED)
                        || maintenanceInd.startsWith(EXISTING_CR_EMPTY)) {
                    bRes = performTransNoSearch(maintenanceInd.substring(1));
                } else {
                    bRes = performSearch(maintenanceInd);
                }
                if (bRes) {
                    DataRow rowss = new DataRow(tdsPaymentTo);

                    bTransList = true;
                    // locate has made the found row current, so this copies that row and the
                    // status writes that follow land on it.
                    tdsPaymentTo.getDataRow(rowss);

                    bTransList = false;
                    if (validateTransactionDetails(rowss)) {
                        status = STATUS_ERROR;
                        returnState = status;
                    } else {
                        status = maintainTransaction(rowss);
                        if (status == SUCCESSFUL) {
                            tdsPaymentTo.setString("Status", "");
                            hSet.remove(maintenanceInd);
                        } else {
                            returnState = status;
                        }
                    }
                } else { //  nothing found
                    // A key whose row can no longer be found, e.g. after the To dataset was
                    // reloaded, is dropped so it is not retried again and again.
                    hSet.remove(maintenanceInd);
                }
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        bTransactionsChanged = false;
        return returnState;
    }

    /**
     * Works out the host function from the row's indicator. M becomes U, and otherwise the first
     * character is used, so "A3" gives "A".
     */
    int maintainTransaction(DataRow row) {
        int status = SUCCESSFUL;
        try {
            String sMainInd = row.getString("Maintenance Indicator");
            String sFunction;
            if (sMainInd.equals("M")) {
                sFunction = "U";
            } else {
                sFunction = sMainInd.substring(0, 1);
            }

            status = maintainTransaction(row, sFunction);
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
        return status;
    }

    /**
     * Sends one SARS transaction. Only the name, statement reference, transaction number, amount
     * and function come from the row. The account is sent as "0", the other creditor fields are
     * blank, and the row is always marked as a credit.
     */
    int maintainTransaction(DataRow row, String sFunction) {
        int status = SUCCESSFUL;
        try {
            String sAccountName = row.getString("Account Name").toUpperCase();
            String sStatementRef = row.getString("Statement Reference").toUpperCase();
            String sTransNo = String.valueOf(row.getInt("Transaction No"));
            String sAmount = row.getBigDecimal("Amount").toString();
            sAmount = SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(new Double(sAmount), "############0.00"));

            SBParams params = new SBParams();
            params.setMessageId("N SARS TRANSACTION MAINTENANCE");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString(sSubBatchNo, 1, 3));
            params.addParam("STATUS-CODE", SBUtils.formatString("", 0, 2));
            params.addParam("SUB-BATCH-TRANS-N-STATUS-C", SBUtils.formatString("", 0, 7));
            params.addParam("SUB-BATCH-TRANS-N", SBUtils.formatString(sTransNo, 1, 5));
            params.addParam("ACCOUNT-NO", SBUtils.formatString("0", 1, 13));
            params.addParam("ACCOUNT-TYPE", SBUtils.formatString("", 1, 3));
            params.addParam("ACCOUNT-NAME", SBUtils.formatString(sAccountName, 0, 30));
            params.addParam("CDI-N", SBUtils.formatString("", 1, 13));
            params.addParam("REFERENCE-X", SBUtils.formatString(sStatementRef, 0, 30));
            params.addParam("TRANS-AMOUNT", SBUtils.formatString(sAmount, 1, 15));
            params.addParam("DEST-C", SBUtils.formatString("", 0, 4));
            params.addParam("DR-CR-IND", SBUtils.formatString("C", 0, 1));
            params.addParam("NOMINATED-ACCOUNT-NO", SBUtils.formatString("", 1, 13));
            params.addParam("NOMINATED-CENTRE-N", SBUtils.formatString("", 1, 6));
            params.addParam("DR-CR-CODE", SBUtils.formatString("", 0, 16));
            params.addParam("TRANS-REF-NO", SBUtils.formatString("", 1, 10));
            params.addParam("TRANSFR-CENTRE", SBUtils.formatString("", 1, 6));
            params.addParam("FUNCTION", SBUtils.formatString(sFunction, 0, 1));
            params.addParam("INVOICE", SBUtils.formatString("", 1, 9));
            params.addParam("RTGS-IND", SBUtils.formatString("", 0, 1));

            SBUser.getUserType();
            SBData pData = BebSession.getSBOrbClient(params).getData(params);

            // Results are written to the current row of tdsPaymentTo, which maintainTransactions
            // has placed on the same transaction it copied into the argument row.
            if (pData.hasError()) {
                String error = pData.getError();
                if (error.startsWith("@MF GEN")) {
                    error = error.substring("@MF GEN".length());
                }
                tdsPaymentTo.setString("Status", error);
                status = STATUS_ERROR;
            } else if (!sFunction.equals(DELETE_FUNC)) {
                // we have a successful 'Add' / 'Modify' response
                String sTransNo2 = pData.nextField();
                String sStatusCode = pData.nextField();
                String sMtfr = pData.nextField();
                tdsPaymentTo.setString("Status", sStatusCode);
                // Resetting the indicator to U records the row as saved, so a further edit makes
                // it M and adds a new key.
                tdsPaymentTo.setString("Maintenance Indicator", MODIFY_FUNC);
            }
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
        return status;
    }

    /**
     * Reports the batch as updated if any change flag, deletion or earlier mid-screen save is
     * recorded, even when the pending changes are not saved. Then it clears the screen the same
     * way statusReturn does.
     */
    void btnCancel_actionPerformed(ActionEvent e) {
        int status = SUCCESSFUL;
        boolean bUpdated = false;
        // If no changes update parent grid with no status return
        if (bHeaderChanged || bSubBatchChanged || bTransactionsChanged || bDeleted || bSelectionChangeAddRow) {
            bUpdated = true;
        }
        owner.showFTPaymentsStatus(bUpdated, sInternalRef);
        // delete details of previous action/batch modified
        try {
            tdsPaymentTo.deleteAllRows();
            tdsPaymentFrom.deleteAllRows();
            grcTo.reset();
            grcFrom.reset();

            clearFields();
            hSet.clear();
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        // The help path is joined with the host's file separator, so it resolves on either
        // platform's file system.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "sars_modify.html");
    }

    void btnImport_actionPerformed(ActionEvent e) {
        JFrame parentFrame = owner.getParentFrame();
        SBFiler filer = new SBFiler(parentFrame, "Import");
        filer.show();
    }

    /**
     * Lets the operator pick a debit account from a lookup dialog. The account either overwrites
     * the current sub batch's account or becomes a new sub batch row, depending on the
     * multi-sub-batch flag and the operator's answers.
     */
    void btnAccountSelect_actionPerformed(ActionEvent e) {
        try {
            grcTo.endEdit();
            grcFrom.endEdit();

            long lAccountNo;
            String sAccountName;
            int iAccountType;
            int iBranchNo;
            String sBranchName;
            boolean bProcess = true;
            int row = 0;

            owner.getParentFrame();
            dlgFTAccountLookup =
                    SBDlgFTAccountLookup.invoke(owner.getParentFrame(),
                            "Account Selection", 'D', false, true);

            if (dlgFTAccountLookup != null) {
                if (dlgFTAccountLookup.isDataAvailable()) {
                    // The account is applied only when the dialog returned data and its result is
                    // 1. A parse failure on the returned numbers falls through to the outer catch,
                    // which shows the error.
                    if (dlgFTAccountLookup.getResult() == 1) {
                        lAccountNo =
                                Long.parseLong(dlgFTAccountLookup.getDataColumn("Account No"));
                        sAccountName = dlgFTAccountLookup.getDataColumn("Account Name");
                        iAccountType =
                                Integer.parseInt(dlgFTAccountLookup.getDataColumn("Account Type"));
                        iBranchNo =
                                Integer.parseInt(dlgFTAccountLookup.getDataColumn("Branch No"));
                        sBranchName = dlgFTAccountLookup.getDataColumn("Branch Name");
                        try {
                            if (tdsPaymentFrom.getRowCount() == 0) {
                                bProcess = true;
                            } else {
                                boolean bOverwrite;
                                // Multi sub batch: Yes overwrites and No goes on to add a new sub
                                // batch. Single sub batch: bProcess is cleared first, so the
                                // confirm can only overwrite or do nothing.
                                if (sMultiSubBatch.equals("Y")) {
                                    // Multi sub batch: overwrite the loaded account or add a new sub batch
                                    bOverwrite = MessageBox.confirmYN(this, "Would you like to overwrite the \"FROM\" account currently loaded to the sub batch?  If not, a sub batch will be added using the selected account.");
                                } else {
                                    bProcess = false;
                                    bOverwrite = MessageBox.confirm(this, "The \"FROM\" account currently loaded will be overwritten.");
                                }
                                if (bOverwrite) {
                                    // replace the account on the current sub batch
                                    bSubBatchList = true;
                                    bProcess = false;
                                    tdsPaymentFrom.setInt("Branch No", iBranchNo);
                                    tdsPaymentFrom.setString("Branch Name", sBranchName);
                                    tdsPaymentFrom.setLong("Account No", lAccountNo);
                                    tdsPaymentFrom.setString("Account Name", sAccountName);
                                    tdsPaymentFrom.setInt("Account Type", iAccountType);
                                    // Only a saved row (U) becomes M. A row still marked A keeps A
                                    // so it is sent as an add.
                                    if (tdsPaymentFrom.getString("Maintenance Indicator").equals(MODIFY_FUNC)) {
                                        tdsPaymentFrom.setString("Maintenance Indicator", MODIFIED);
                                    }
                                    bSubBatchChanged = true;
                                    bSubBatchList = false;
                                } else {
                                    // Check if batch header changed when grid is left
                                    String sActionDateCheck = txfActionDate.getText();
                                    if (txfDescription.getText().toUpperCase().equals(sDescription)
                                            && sActionDateCheck.equals(sActionDate)) {
                                        bHeaderChanged = false;
                                    } else {
                                        // changes have taken place in either the description or action date
                                        bHeaderChanged = true;
                                    }
                                    // With nothing pending, the new sub batch is added only in
                                    // multi-sub-batch mode.
                                    if (!bHeaderChanged && !bSubBatchChanged && !bTransactionsChanged) {
                                        if (sMultiSubBatch.equals("Y")) {
                                            bProcess = true;
                                        } else {
                                            bProcess = false;
                                        }
                                    } else if (MessageBox.confirm(owner.getParentFrame(), "Would you like to save the previous sub batches changes?")) {
                                        int status = SUCCESSFUL;
                                        bBatchHeaderErrors = false;
                                        bSubBatchErrors = false;
                                        bTransactionErrors = false;
                                        if (bHeaderChanged) {
                                            // Update batch details to database
                                            status = maintainBatch();
                                            if (status == STATUS_ERROR) {
                                                bBatchHeaderErrors = true;
                                                // A header error returns the From grid to the sub
                                                // batch being edited and skips the sub batch and
                                                // transaction saves.
                                                setSelectionOnSubBatchGrid();
                                            }
                                        }
                                        // The error flags are reset above, so errors left from an
                                        // earlier save attempt do not block or redirect this one.
                                        if (!bBatchHeaderErrors) {
                                            if (bSubBatchChanged) {
                                                // Update sub batch to database
                                                status = maintainSubBatch();
                                                if (status == STATUS_ERROR) {
                                                    bSubBatchErrors = true;
                                                }
                                                if (status == SUCCESSFUL) {
                                                    bSubBatchList = true;
                                                    // update subbatch no on grid
                                                    tdsPaymentFrom.setInt("Sub Batch No", Integer.parseInt(sSubBatchNo));
                                                    bSubBatchList = false;
                                                    bSubBatchChanged = false;
                                                }
                                            }

                                            if (bTransactionsChanged) {
                                                status = maintainTransactions();
                                                if (status == STATUS_ERROR) {
                                                    bTransactionErrors = true;
                                                }
                                            }
                                            if (!bSubBatchErrors && !bTransactionErrors) {
                                                MessageBox.information(this, "Batch modified successfully.");
                                                // After a clean save a new row is added only in
                                                // multi-sub-batch mode. In single mode the loaded
                                                // account stays as it is.
                                                bProcess = sMultiSubBatch.equals("Y");
                                            } else {
                                                setSelectionOnSubBatchGrid();
                                            }
                                        }
                                    }
                                }
                            }

                            // The new row is marked A and becomes storeIndex. The To rows are
                            // deleted because a new sub batch has no transactions yet.
                            if (bProcess) {
                                bSubBatchList = true;
                                // Add new row to grid
                                DataRow row1 = new DataRow(tdsPaymentFrom);
                                row1.setInt("Branch No", iBranchNo);
                                row1.setString("Branch Name", sBranchName);
                                row1.setLong("Account No", lAccountNo);
                                row1.setString("Account Name", sAccountName);
                                row1.setInt("Account Type", iAccountType);
                                row1.setString("Maintenance Indicator", ADD_FUNC);
                                tdsPaymentFrom.addRow(row1);
                                tdsPaymentFrom.last();
                                grcFrom.transferFocus();
                                grcFrom.repaint();
                                tdsPaymentTo.deleteAllRows();
                                bSubBatchChanged = true;
                                storeIndex = tdsPaymentFrom.getRow();
                                bSubBatchList = false;
                            }
                        } catch (DataSetException dse) {
                            SBException.showError(dse);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            SBException.showError(ex);
            Session.showStatusMsg("");
        }
    }

    /**
     * Appends the rows chosen in the creditor selection dialog as new transactions. Each row
     * carries only the account name and statement reference and is recorded in hSet through
     * transactionColChange.
     */
    void btnStored_actionPerformed(ActionEvent e) {
        try {
            grcTo.endEdit();
            grcFrom.endEdit();

            JFrame parentFrame = owner.getParentFrame();
            DlgCreditorSelectionMenu dlgCreditorSelectionMenu =
                    new DlgCreditorSelectionMenu(parentFrame, "CDI / Creditor Selection", true);
            dlgCreditorSelectionMenu.show();

            if (dlgCreditorSelectionMenu != null) {
                if (dlgCreditorSelectionMenu.isDataAvailable()) {
                    if (dlgCreditorSelectionMenu.getResult() == 1) {
                        Vector vrCredAccounts = dlgCreditorSelectionMenu.getSelectedRows();
                        for (int i = 0; i < vrCredAccounts.size(); i++) {
                            DataRow vDataRow = (DataRow) vrCredAccounts.elementAt(i);
                            try {
                                // Inserts are enabled only for the append. They are turned off
                                // again unless bAdHoc is set, which keeps the grid from appending
                                // rows on its own.
                                tdsPaymentTo.setEnableInsert(true);
                                String sAccountName = vDataRow.getString("Account Name");
                                String sReference = vDataRow.getString("Statement Reference");
                                bTransList = true;
                                DataRow dataRow = new DataRow(tdsPaymentTo);
                                dataRow.setString("Account Name", sAccountName);
                                dataRow.setString("Statement Reference", sReference);
                                // The key counts up from the current total. For example, with
                                // iNumAdds at 2 the row is marked "A3" and the counter becomes 3,
                                // so each added row can be found by its own indicator.
                                dataRow.setString("Maintenance Indicator", ADD_FUNC + Integer.toString((iNumAdds + 1)));
                                tdsPaymentTo.addRow(dataRow);
                                iNumAdds++;
                                tdsPaymentTo.last();
                                // transactionColChange reads the grid's selected row, so last()
                                // has to move to the appended row first.
                                transactionColChange();
                                bTransList = false;
                                if (!bAdHoc) {
                                    tdsPaymentTo.setEnableInsert(false);
                                }
                            } catch (DataSetException dse) {
                                SBException.showError(dse);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Session.showStatusMsg("");
        }
    }

    /**
     * Copies every row of the ad hoc capture dialog into tdsPaymentTo as a new transaction,
     * uppercasing the text columns. A dialog return code other than OK (0) adds nothing.
     */
    void btnAdHoc_actionPerformed(ActionEvent e) {
        try {
            String sAccountName;
            long lAccountNo;
            int iBranchNo;
            String sBranchName;
            String sStatementRef;
            BigDecimal bdAmount;

            grcTo.endEdit();
            grcFrom.endEdit();

            DlgAdHocDebCredCapture dlgAdHoc =
                    DlgAdHocDebCredCapture.invoke(owner.getParentFrame(),
                            "Creditor Details - Ad Hoc Capture");
            if (dlgAdHoc.getReturnCode() != OK) {
                return;
            }
            GridControl control = dlgAdHoc.getGrid();
            SBTableDataSet viewDataSet = dlgAdHoc.getTDS();
            int rows = control.getRowCount();
            // The dialog's columns are found by name once, before the loop, and each cell is then
            // read by row and column index.
            int modeln = viewDataSet.indexOfColumn("Account Number");
            int modets = viewDataSet.indexOfColumn("Account Name");
            int modetv = viewDataSet.indexOfColumn("Branch Number");
            int modeno = viewDataSet.indexOfColumn("Branch Name");
            int modeaa = viewDataSet.indexOfColumn("Amount");
            int modeoa = viewDataSet.indexOfColumn("Statement Reference");
            for (int loop = 0; loop < rows; loop++) {
                lAccountNo = ((ColumnVariant) control.get(loop, modeln)).getLong();
                sAccountName = control.get(loop, modets).toString().toUpperCase();
                iBranchNo = ((ColumnVariant) control.get(loop, modetv)).getInt();
                sBranchName = control.get(loop, modeno).toString().toUpperCase();
                bdAmount = ((ColumnVariant) control.get(loop, modeaa)).getBigDecimal();
                sStatementRef = control.get(loop, modeoa).toString().toUpperCase();
                // Add row to grid
                try {
                    tdsPaymentTo.setEnableInsert(true);

                    bTransList = true;
                    DataRow dataRow = new DataRow(tdsPaymentTo);
                    dataRow.setLong("Account No", lAccountNo);
                    dataRow.setString("Account Name", sAccountName);
                    dataRow.setBigDecimal("Amount", bdAmount);
                    dataRow.setString("Statement Reference", sStatementRef);
                    dataRow.setInt("Branch No", iBranchNo);
                    dataRow.setString("Branch Name", sBranchName);

                    // Uses the same A-plus-counter key scheme as btnStored_actionPerformed, so
                    // rows added by either path never share a key.
                    dataRow.setString("Maintenance Indicator", ADD_FUNC + Integer.toString((iNumAdds + 1)));
                    tdsPaymentTo.addRow(dataRow);
                    iNumAdds++;
                    tdsPaymentTo.last();

                    transactionColChange();
                    bTransList = false;
                    if (!bAdHoc) {
                        tdsPaymentTo.setEnableInsert(false);
                    }
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                }
            }
        } catch (Exception ex) {
            Session.showStatusMsg("");
        }
    }

    /**
     * Public entry point the owner calls after choosing a batch. It loads the screen from scratch.
     */
    public void getHostInformation() {
        populateScreen();
    }

    private void populateScreen() {
        try {
            // All change tracking is reset before loading, so nothing left from a previous batch
            // is treated as pending.
            bHeaderChanged = false;
            bSubBatchChanged = false;
            bTransactionsChanged = false;
            bDeleted = false;
            iNumAdds = 0;
            int row = 0;

            DataRow row1 = owner.getBatchHeaderSelected();
            // The action date is held as an integer in the header row and turned into text, e.g.
            // an eight-digit year-first value, for the picker and the baseline.
            sActionDate = String.valueOf(row1.getInt("Action Date"));
            txfActionDate.setText(sActionDate);
            sInternalRef = row1.getString("Reference");
            sSubSystem = row1.getString("Sub System");
            sStatusCode = row1.getString("Status Code");
            txfReference.setText(sInternalRef);
            sDescription = row1.getString("Description");
            sB2BInd = row1.getString("B2B Indicator");
            txfDescription.setText(sDescription);
            // Must come before the sCROnProfile check below, because getPOsAndOL is what fills
            // that flag.
            getPOsAndOL(sActionDate);
            txfOperatorLim.setText(sOperLimit);
            txfOperDate.setText(sActionDate);

            // Both branches turn off inserts and auto-append. The profile flag only changes
            // bAdHoc, which later decides whether inserts stay enabled after manual adds.
            if (sCROnProfile.equals("Y")) {
                bAdHoc = false;
                tdsPaymentTo.setEnableInsert(false);
                grcTo.setAutoAppend(false);
            } else {
                bAdHoc = true;
                tdsPaymentTo.setEnableInsert(false);
                grcTo.setAutoAppend(false);
            }

            if (sB2BInd.equals("Y")) {
                tdsPaymentTo.setEnableInsert(false);
                grcTo.setAutoAppend(false);
            }

            // getSubBatchList returns true on error. Transactions are loaded only when the list
            // arrived, and they come from the first sub batch.
            if (!getSubBatchList()) {
                tdsPaymentFrom.first();
                sSubBatchNo = String.valueOf(tdsPaymentFrom.getInt("Sub Batch No"));
                sSubBatchPrevNo = sSubBatchNo;
                getTransactionDetails();
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    /**
     * Loads every sub batch of the batch into tdsPaymentFrom and returns true when the request or
     * the load failed.
     */
    boolean getSubBatchList() {
        boolean bError = false;
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams params = new SBParams();
            params.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));
            params.addParam("EOF", SBUtils.formatString("N", 0, 1));
            params.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString("000", 1, 3));

            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (!data.hasError()) {
                try {
                    tdsPaymentFrom.open();
                    // The guard keeps the bulk load from firing the From column handlers and
                    // marking rows as edited.
                    bSubBatchList = true;
                    tdsPaymentFrom.setSBData(data, true);
                    tdsPaymentFrom.first();
                    String sStatementRef = tdsPaymentFrom.getString("Statement Reference");
                    txfStatementRef.setText(sStatementRef);

                    bSubBatchList = false;
                    // storeIndex follows the grid's selected row, which grcFrom_selectionChanged
                    // later compares against to spot a real change of sub batch.
                    storeIndex = grcFrom.getSelectedRowIndex();
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                    bError = true;
                }
            } else {
                SBException.showError(data.getError());
                bError = true;
            }
        } finally {
            Session.showStatusMsg(" ");
        }

        return bError;
    }

    /**
     * Loads the transactions of sSubBatchNo into tdsPaymentTo. Inserts are enabled only for the
     * load and turned off in finally, even on error.
     */
    void getTransactionDetails() {
        tdsPaymentTo.setEnableInsert(true);

        Session.showStatusMsg(" Processing request....");
        try {
            SBParams params = new SBParams();
            params.setMessageId("N SARS TRANSACTION LIST");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            params.addParam("SUB-BATCH", SBUtils.formatString(sSubBatchNo, 1, 3));
            params.addParam("TRANSACTION", SBUtils.formatString("", 1, 5));
            params.addParam("EOF", SBUtils.formatString("N", 0, 1));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);

            if (!data.hasError()) {
                try {
                    tdsPaymentTo.open();
                    bTransList = true;
                    tdsPaymentTo.setSBData(data, true);
                    bTransList = false;
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                }
            } else {
                SBException.showError(data.getError());
            }
        } finally {
            Session.showStatusMsg("End of Data");
            tdsPaymentTo.setEnableInsert(false);
        }
    }

    /**
     * Same request as the no-argument form, but the sub batch number is read from the given From
     * row. It can therefore run before sSubBatchNo has been updated.
     */
    void getTransactionDetails(int row) {
        tdsPaymentTo.setEnableInsert(true);

        String sSubSystemNo =
                getDataColumn("Sub Batch No", row, tdsPaymentFrom);
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams params = new SBParams();
            params.setMessageId("N SARS TRANSACTION LIST");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            params.addParam("SUB-BATCH", SBUtils.formatString(sSubSystemNo, 1, 3));
            params.addParam("TRANSACTION", SBUtils.formatString("", 0, 5));
            params.addParam("EOF", SBUtils.formatString("N", 0, 1));
            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);

            if (!data.hasError()) {
                try {
                    bTransList = true;
                    tdsPaymentTo.open();
                    tdsPaymentTo.setSBData(data, true);
                    bTransList = false;
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                }
            } else {
                SBException.showError(data.getError());
            }
        } finally {
            Session.showStatusMsg(" ");
            tdsPaymentTo.setEnableInsert(false);
        }
    }

    void btnSearch_actionPerformed(ActionEvent e) {
        JFrame parentFrame = owner.getParentFrame();
        // The search dialog works over the To grid.
        SBSearchGrid searchDialog = new SBSearchGrid(parentFrame, grcTo);
        searchDialog.setVisible(true);
    }

    /**
     * Replaces the grid's delete action, so To rows are never removed here.
     */
    void grcTo_mitDeleteRow_actionPerformed(ActionEvent actionEvent) {
        // Replaces the default delete row handling
        MessageBox.information(owner.getParentFrame(), "You may not delete this transaction");
    }

    /**
     * The grid is suspended before the B2B check and resumed when this method returns.
     */
    void grcTo_mitAddRow_actionPerformed(ActionEvent e) {
        grcTo.suspendGrid(true);
        try {
            // B2B batches return silently. Any other batch gets the message, and finally resumes
            // the grid on both paths.
            if (sB2BInd.equals("Y")) {
                return;
            }
            MessageBox.information(owner.getParentFrame(), "You may not delete this transaction");
        } finally {
            grcTo.suspendGrid(false);
        }
    }

    /**
     * Adds an empty sub batch row marked A. If changes are pending, it first offers to save them,
     * or to drop the sub batch and transaction changes.
     */
    void grcFrom_mitAddRow_actionPerformed(ActionEvent actionEvent) {
        try {
            int row = 0;
            int status = SUCCESSFUL;
            boolean bProcess = false;

            if (tdsPaymentFrom.getRowCount() == 0) {
                bProcess = true;
            } else {
                bProcess = true;
                // Check if batch header changed
                String sActionDateCheck = txfActionDate.getText();

                if (txfDescription.getText().toUpperCase().equals(sDescription)
                     && sActionDateCheck.equals(sActionDate)) {
                    bHeaderChanged = false;
                } else {
                    // changes have taken place in either the description or action date
                    bHeaderChanged = true;
                }

                // With no pending changes bProcess stays true, so the row is added straight away.
                if (bHeaderChanged || bSubBatchChanged || bTransactionsChanged) {
                    if (MessageBox.confirmYN(this.owner.getParentFrame(), "Would you like to save your changes? Select <Yes> to save and <No> to undo changes.")) {
                        bBatchHeaderErrors = false;
                        bSubBatchErrors = false;
                        bTransactionErrors = false;
                        if (bHeaderChanged) {
                            // Update batch details to database
                            status = maintainBatch();
                            if (status == STATUS_ERROR) {
                                bBatchHeaderErrors = true;
                                setSelectionOnSubBatchGrid();
                                // A failed header save blocks the add and returns the grid to the
                                // sub batch being edited.
                                bProcess = false;
                            }
                            if (status == SUCCESSFUL) {
                                bHeaderChanged = false;
                                bSelectionChangeAddRow = true;
                            }
                        }
                        if (!bBatchHeaderErrors) {
                            if (bSubBatchChanged) {
                                // Update sub batch to database
                                status = maintainSubBatch();
                                if (status == STATUS_ERROR) {
                                    bSubBatchErrors = true;
                                }
                                if (status == SUCCESSFUL) {
                                    bSubBatchChanged = false;
                                    bSelectionChangeAddRow = true;
                                }
                            }

                            if (bTransactionsChanged) {
                                status = maintainTransactions();
                                if (status == STATUS_ERROR) {
                                    bTransactionErrors = true;
                                }
                                if (status == SUCCESSFUL) {
                                    bTransactionsChanged = false;
                                    bSelectionChangeAddRow = true;
                                }
                            }
                            if (!bSubBatchErrors && !bTransactionErrors) {
                                MessageBox.information(this, "Batch modified successfully.");
                            } else {
                                setSelectionOnSubBatchGrid();
                                bProcess = false;
                            }
                        }
                    } else {
                        // changes made but requested not to save it
                        bSubBatchChanged = false;
                        bTransactionsChanged = false;
                    }
                }
            }
            if (bProcess) {
                // Add new row to grid
                bSubBatchList = true;
                DataRow row1 = new DataRow(tdsPaymentFrom);
                row1.setString("Maintenance Indicator", ADD_FUNC);
                tdsPaymentFrom.addRow(row1);
                // Now go to inserted row
                tdsPaymentFrom.locate(row1, 64);
                grcFrom.transferFocus();
                bSubBatchChanged = true;
                bSubBatchList = false;
                storeIndex = grcFrom.getSelectedRowIndex();
                // delete any transactions
                tdsPaymentTo.deleteAllRows();
                // The To grid is emptied and the add counter restarts, so keys for the new sub
                // batch begin at "A1".
                iNumAdds = 0;
            }
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
    }

    /**
     * Each To column handler checks bTransList first, so writes the code makes under the guard are
     * not recorded as edits.
     */
    void colToAccountNo_changed(DataSet dataSet, Column column,
                                Variant newValue) throws DataSetException {
        if (!bTransList) {
            transactionColChange();
        }

    }

    /**
     * validateCreditorCode returns bResult, which it leaves false, so transactionColChange runs
     * after each operator change that passes the guard.
     */
    void colToCreditorCode_changed(DataSet dataSet, Column column,
                                   Variant newValue) throws DataSetException {
        if (!bTransList) {
            if (!validateCreditorCode()) {
                transactionColChange();
            }
        }
    }

    /* Marks the current transaction as missing a creditor code and sets its status accordingly. */
    boolean validateCreditorCode() {
        boolean bResult = false;
        try {
            String sMaintInd = tdsPaymentTo.getString("Maintenance Indicator");
            boolean bValidate = false;
            String sMainFunc;
            // bValidate and sMainFunc are only local. The lasting effect is the indicator and
            // status written below.
            if (sMaintInd.equals(EXISTING_CR_EMPTY)) {
                bValidate = true;
            } else if (sMaintInd.startsWith(NEW_CR_EMPTY)) {
                bValidate = true;
            }
            // For example, an added row "A3" becomes "N", and an existing row "U" or "M" becomes
            // "E". The Status column is set in every case that does not throw.
            if (sMaintInd.startsWith(ADD_FUNC)) {
                sMainFunc = NEW_CR_EMPTY + sMaintInd.substring(1);
                tdsPaymentTo.setString("Maintenance Indicator", "N");
            } else if (sMaintInd.equals(MODIFIED) || sMaintInd.equals(MODIFY_FUNC)) {

                sMainFunc = EXISTING_CR_EMPTY;
                tdsPaymentTo.setString("Maintenance Indicator", "E");
            }
            tdsPaymentTo.setString("Status", "Please supply a creditor code.");
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }
        return bResult;
    }

    /**
     * Looks up a stored creditor by code and fills the current To row's account, name, branch and
     * status. It returns true when the host reports an error.
     */
    boolean validateStoredCreditor(String sCreditorCode) {
        boolean bResult = false;
        // The guard stays set for the whole method, so its own writes to the To row do not
        // re-enter the column handlers.
        bTransList = true;
        try {
            sCreditorCode = sCreditorCode.toUpperCase();
            SBParams params = new SBParams();
            params.setMessageId("N CREDIT ACCOUNT RECORD FOR SSVS");
            params.addParam("USER-ID",
                            SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID",
                            SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("OPER-TYPE",
                            SBUtils.formatString(SBUser.getOperatorType(), 0, 1));
            // We are not verifying any creditors here
            params.addParam("VERIFY-USER",
                            SBUtils.formatString("N", 0, 1));
            // List will contain all creditors both active and inactive
            params.addParam("STATUS-SELECT",
                            SBUtils.formatString("ALL", 0, 3));

            params.addParam("NUMBER-RET",
                            SBUtils.formatString("000000", 1, 6));
            params.addParam("EOF",
                            SBUtils.formatString("N", 0, 1));

            params.addParam("CREDIT-CODE",
                            SBUtils.formatString(sCreditorCode, 0, 16));
            SBUser.getUserType();
            SBData pData = BebSession.getSBOrbClient(params).getData(params);
            if (pData.hasError()) {
                bResult = true;
                String error = pData.getError();
                if (error.startsWith("@MF GEN")) {
                    error = error.substring("@MF GEN".length());
                }
                tdsPaymentTo.setString("Status", error);
                tdsPaymentTo.setString("Account Name", "");
            } else {
                // The reply fields are read in fixed order, including ones not used here, because
                // each nextField call moves past one field.
                String sAccLock = pData.nextField();
                String sMTSK = pData.nextField();
                String sAccNo = pData.nextField();
                String sAccName = pData.nextField();
                String sAccType = pData.nextField();
                String sBCent = pData.nextField();
                String sBCentName = pData.nextField();
                String starting_value = pData.nextField();
                String sRetrieval = pData.nextField();
                String sRetrieval_N = pData.nextField();
                String sRetFilter = pData.nextField();
                pData.nextField();

                long lAccountNo = 0;
                // A blank account or branch is stored as 0 instead of being parsed. For example, "
                // " gives account number 0.
                if (!sAccNo.trim().equals("")) {
                    lAccountNo = Long.parseLong(sAccNo);
                }
                tdsPaymentTo.setLong("Account No", lAccountNo);
                tdsPaymentTo.setString("Account Name", sAccName);
                int iBranchNo = 0;
                if (!sBCent.trim().equals("")) {
                    iBranchNo = Integer.parseInt(sBCent);
                }
                tdsPaymentTo.setInt("Branch No", iBranchNo);
                tdsPaymentTo.setString("Branch Name", sBCentName);
                tdsPaymentTo.setString("Status", "");
                tdsPaymentTo.setString("Creditor Code", sCreditorCode);
            }
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }
        bTransList = false;
        return bResult;
    }

    /**
     * Looks up a CDI creditor by code and fills the current To row's statement reference and CDI
     * number. It returns true when the host reports an error.
     */
    boolean validateCDICreditor(String sCreditorCode) {
        boolean bResult = false;
        bTransList = true;
        try {
            sCreditorCode = sCreditorCode.toUpperCase();
            SBParams params = new SBParams();
            params.setMessageId("N CDI CREDIT ACCOUNT RECORD FOR SSVS");
            params.addParam("USER-ID",
                            SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID",
                            SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("OPER-TYPE",
                            SBUtils.formatString(SBUser.getOperatorType(), 0, 1));
            // We are not verifying any creditors here
            params.addParam("VERIFY-USER",
                            SBUtils.formatString("N", 0, 1));
            // List will contain all creditors both active and inactive
            params.addParam("STATUS-SELECT",
                            SBUtils.formatString("ALL", 0, 3));

            params.addParam("NUMBER-RET",
                            SBUtils.formatString("000000", 1, 6));
            params.addParam("EOF",
                            SBUtils.formatString("N", 0, 1));

            params.addParam("CDI-CREDIT-CODE",
                            SBUtils.formatString(sCreditorCode, 0, 16));
            SBUser.getUserType();
            SBData pData = BebSession.getSBOrbClient(params).getData(params);
            // On error the CDI number is set to 0 and the code the operator typed is kept, so the
            // row still shows what was entered.
            if (pData.hasError()) {
                bResult = true;
                String error = pData.getError();
                if (error.startsWith("@MF GEN")) {
                    error = error.substring("@MF GEN".length());
                }
                tdsPaymentTo.setString("Status", error);
                tdsPaymentTo.setLong("CDI No", 0);
                tdsPaymentTo.setString("Creditor Code", sCreditorCode);
            } else {
                bResult = false;
                String sAccLock = pData.nextField();
                String sMTSK = pData.nextField();
                String sStatementRef = pData.nextField();
                String sCDINo = pData.nextField();
                String starting_value = pData.nextField();
                String sRetrieval = pData.nextField();
                String sRetrieval_N = pData.nextField();
                String sMsgType = pData.nextField();
                String userDUserId = pData.nextField();
                String sRetFilter = pData.nextField();

                tdsPaymentTo.setString("Statement Reference", sStatementRef);
                tdsPaymentTo.setLong("CDI No", Long.parseLong(sCDINo));
                tdsPaymentTo.setString("Status", "");
                tdsPaymentTo.setString("Creditor Code", sCreditorCode);
            }
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }
        bTransList = false;
        return bResult;
    }

    void colToAmount_changed(DataSet dataSet, Column column, Variant newValue) throws
            DataSetException {
        if (!bTransList) {
            transactionColChange();
        }
    }

    void colToRTGSInd_changed(DataSet dataSet, Column column,
                              Variant newValue) throws DataSetException {
        if (!bTransList) {
            transactionColChange();
        }
    }

    /**
     * The guard must be set before the uppercased value is written back, otherwise that write
     * would fire this handler again.
     */
    void colToStatementRef_changed(DataSet dataSet, Column column,
                                   Variant newValue) throws DataSetException {
        if (!bTransList) {
            bTransList = true;
            String sStatementRefCol =
                    tdsPaymentTo.getString("Statement Reference").toUpperCase();
            tdsPaymentTo.setString("Statement Reference", sStatementRefCol);
            bTransList = false;
            transactionColChange();
        }
    }

    void colToBranchNo_changed(DataSet dataSet, Column column,
                               Variant newValue) throws DataSetException {
        if (!bTransList) {
            transactionColChange();
        }
    }

    /**
     * Only an account the profile check accepts marks the sub batch as changed. A rejected account
     * leaves its error in the Status column instead.
     */
    void colFromAccountNo_changed(DataSet dataSet, Column column, Variant newValue)
            throws DataSetException {
        if (!bSubBatchList) {
            if (!validateContraAccount()) {
                String sMaintInd = tdsPaymentFrom.getString("Maintenance Indicator");
                bSubBatchChanged = true;
                if (sMaintInd.equals(MODIFY_FUNC)) {
                    tdsPaymentFrom.setString("Maintenance Indicator", MODIFIED);
                }
            }
        }
    }

    /* Looks up the from account and loads its account name and branch details.
       Returns true if the account check failed. */
    boolean validateContraAccount() {
        boolean bResult = false;
        try {
            // Looks up the account now in the current From row. It returns true when the host
            // rejects it, after clearing the name and branch and writing the error into Status.
            String sAccountNo = Long.toString(tdsPaymentFrom.getLong("Account No"));

            SBParams params = new SBParams();
            params.setMessageId("N SINGLE ACCOUNT PROFILE CHECK");
            params.addParam("USER-C",
                            SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-C",
                            SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("ACCOUNT-N",
                            SBUtils.formatString(sAccountNo, 1, 13));
            params.addParam("SERIAL-N",
                            SBUtils.formatString("0", 1, 3));
            params.addParam("TRANSFER-TYPE",
                            SBUtils.formatString("P", 0, 1));
            SBUser.getUserType();
            SBData pData = BebSession.getSBOrbClient(params).getData(params);
            if (pData.hasError()) {
                bResult = true;
                // The guard is set before these writes, because they land on the row whose change
                // handlers are still active.
                bSubBatchList = true;
                String error = pData.getError();
                if (error.startsWith("@MF GEN")) {
                    error = error.substring("@MF GEN".length());
                }
                tdsPaymentFrom.setString("Status", error);
                tdsPaymentFrom.setInt("Branch No", 0);
                tdsPaymentFrom.setString("Account Name", "");
                tdsPaymentFrom.setString("Branch Name", "");
                bSubBatchList = false;
            } else {
                String sAccountName = pData.nextField();
                String sBranchNo = pData.nextField();
                String sBranchName = pData.nextField();
                // These columns have no change handlers attached in jbInit, so no guard is set
                // here.
                tdsPaymentFrom.setString("Account Name", sAccountName);
                tdsPaymentFrom.setString("Branch Name", sBranchName);
                tdsPaymentFrom.setInt("Branch No", Integer.valueOf(sBranchNo).intValue());
                tdsPaymentFrom.setString("Status", "");
            }
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }
        return bResult;
    }

    /**
     * Marks the sub batch as changed, turns U into M, then writes the uppercased reference into
     * both the header field and the row under the guard so it does not re-enter.
     */
    void colFromStatementRef_changed(DataSet dataSet, Column column,
                                     Variant newValue) throws DataSetException {
        if (!bSubBatchList) {
            bSubBatchChanged = true;
            // check if modify
            String sMaintInd = tdsPaymentFrom.getString("Maintenance Indicator");
            if (sMaintInd.equals(MODIFY_FUNC)) {
                tdsPaymentFrom.setString("Maintenance Indicator", MODIFIED);
            }

            bSubBatchList = true;
            String sStatementRefCol = tdsPaymentFrom.getString("Statement Reference").toUpperCase();
            txfStatementRef.setText(sStatementRefCol);
            tdsPaymentFrom.setString("Statement Reference", sStatementRefCol);
            bSubBatchList = false;
        }
    }

    /**
     * Marks the sub batch as changed and turns a saved row (U) into M. Unlike the statement
     * reference, the value is not uppercased here.
     */
    void colFromDescription_changed(DataSet dataSet, Column column,
                                    Variant newValue) throws DataSetException {
        if (!bSubBatchList) {
            bSubBatchChanged = true;
            // check if modify
            String sMaintInd = tdsPaymentFrom.getString("Maintenance Indicator");
            if (sMaintInd.equals(MODIFY_FUNC)) {
                tdsPaymentFrom.setString("Maintenance Indicator", MODIFIED);
            }
        }
    }

    /**
     * Moves the From dataset back to the sub batch being edited. Any DataSetException is ignored
     * without a message.
     */
    void setSelectionOnSubBatchGrid() {
        try {
            tdsPaymentFrom.goToRow(storeIndex);
        } catch (DataSetException ex) {
        }
    }

    /**
     * The uppercased description is also written into the current From row. No guard flag is set
     * around that write.
     */
    void txfDescription_focusLost(FocusEvent focusevent) {
        txfDescription.setText(txfDescription.getText().toUpperCase());
        try {
            if (tdsPaymentFrom.getRowCount() != 0) {
                tdsPaymentFrom.setString("Description", txfDescription.getText());
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    /**
     * Returns true when the action date is invalid. Checks run in order: empty, badly formed, in
     * the past, more than two months ahead, and not a business day. The first failing check sets
     * the message.
     */
    boolean validateActionDate() {
        boolean invalid = false;
        String sActionDate = txfActionDate.getText();
        String sMessage = "";
        try {
            if (sActionDate.isEmpty()) {
                invalid = true;
                sMessage = "Select an Action date.";
            } else if (Validation.isValidDate(txfActionDate) != 0) {
                invalid = true;
                sMessage = "Click to select date";

            } else if (SBUtils.compareDates(sActionDate, SBSystemDateTime.getSystemsDate()) >= 0) {
                // if date future or today
                invalid = !SBUtils.checkDateWithinMonths(sActionDate, 2);
                // if date within 2 months
                if (invalid) {
                    sMessage = "Action date cannot be more than two months in the future.";

                } else {
                    // A non-business day is accepted only when it is the system date itself, so a
                    // same-day batch can still be kept.
                    invalid = !SBUtils.isBusinessDay(sActionDate, 0);
                    if (invalid) {
                        if (sActionDate.equals(SBSystemDateTime.getSystemsDate())) {
                            invalid = false;
                        } else {
                            sMessage = "Action date must be a business date.";

                        }
                    }
                }
            } else {
                invalid = true;
                sMessage = "Action date must be current day or future date.";

            }
            // The check still runs when the error dialog is suppressed, so focus-lost checks can
            // decide without interrupting the operator.
            if (invalid && !bTxfActionDateFocusLost) {
                SBException.showError(sMessage);
            }
        } catch (MainframeConnectionException ex) {
            SBException.showError(ex);
            invalid = true;

        }
        return invalid;
    }

    boolean validateBatchHeaderDetails() {
        boolean invalid = false;
        // The flag is reset so that a save attempt always shows the reason for a rejected date.
        bTxfActionDateFocusLost = false;
        invalid = validateActionDate();
        if (invalid) {
            txfActionDate.requestFocus();
        }
        return invalid;
    }

    /**
     * Returns true when there is no From row at all or the row's account number is 0. The message
     * goes into the current From row's Status column.
     */
    boolean validateSubBatchDetails(DataRow selectedRow) {
        boolean invalid = false;
        String sMessage = "";
        try {
            if (tdsPaymentFrom.getRowCount() == 0) {
                invalid = true;
                sMessage = "THE ACCOUNT DETAILS ARE REQUIRED.";
            } else {
                long lAccountNo = selectedRow.getLong("Account No");
                String sStatementRef = tdsPaymentFrom.getString("Statement Reference");
                if (lAccountNo == 0) {
                    invalid = true;
                    sMessage = "THE ACCOUNT NO IS REQUIRED.";
                }
            }
            if (invalid) {
                tdsPaymentFrom.setString("Status", sMessage);
            }
        } catch (DataSetException ex) {
            SBException.showError(ex);
            invalid = true;
        }
        return invalid;
    }

    /**
     * Returns true when the row is invalid: the creditor check fails, or the amount is exactly
     * zero. The creditor check passes for B2B batches and rows without a creditor code.
     */
    boolean validateTransactionDetails(DataRow dataRow) {
        boolean invalid = false;
        String sMessage = "";
        BigDecimal bdAmount;
        try {
            try {
                // Exceptions other than DataSetException from the creditor check are shown, and
                // invalid stays false.
                invalid = validateStoredCreditorTrans(dataRow);
            } catch (Exception e) {
                SBException.showError(e);
            }

            if (!invalid) {
                bdAmount = dataRow.getBigDecimal("Amount");
                // compareTo ignores scale, so 0.00 counts as zero where equals would not. Negative
                // amounts pass this check.
                if (bdAmount.compareTo(new BigDecimal(0)) == 0) {
                    invalid = true;
                    sMessage = "THE AMOUNT MUST BE GREATER THAN 0.00.";
                    tdsPaymentTo.setString("Status", sMessage);
                }
            }
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }

        return invalid;
    }

    /**
     * Checks the account number, then the name, then the branch, and stops at the first missing
     * one. That field's message goes into the To row's Status.
     */
    private boolean validateAdHocTrans(DataRow dataRow) {
        boolean invalid = false;
        String sMessage = "";
        try {
            long lCreditAccNo = dataRow.getLong("Account No");
            String sAccountName = dataRow.getString("Account Name");
            int sBranchNo = dataRow.getInt("Branch No");

            if (lCreditAccNo == 0) {
                invalid = true;
                sMessage = "THE ACCOUNT NUMBER IS REQUIRED.";
                tdsPaymentTo.setString("Status", sMessage);
            } else if (Validation.isEmpty(sAccountName) == 8) {
                invalid = true;
                sMessage = "THE ACCOUNT NAME IS REQUIRED.";
                tdsPaymentTo.setString("Status", sMessage);
            } else if (sBranchNo == 0) {
                invalid = true;
                sMessage = "THE BRANCH NUMBER IS REQUIRED.";
                tdsPaymentTo.setString("Status", sMessage);
            }
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }
        return invalid;
    }

    /**
     * Marks the row invalid when its creditor code is reported empty by Validation.isEmpty, and
     * writes a prompt into Status.
     */
    private boolean validateCDITrans(DataRow dataRow) {
        String sMessage;
        boolean invalid = false;
        String sId1 = "";

        try {
            String sCreditorCode = dataRow.getString("Creditor Code");

            if (Validation.isEmpty(sCreditorCode) == 8) {
                invalid = true;
                sMessage = "PLEASE SUPPLY A CREDITOR CODE.";
                tdsPaymentTo.setString("Status", sMessage);
            }
        } catch (DataSetException ext) {
            SBException.showError(ext);
        }

        return invalid;
    }

    /**
     * B2B batches, and rows without a "Creditor Code" column (the SARS transaction list sends
     * none), skip the check. Otherwise a blank "Creditor Code" marks the row invalid and sets
     * Status.
     */
    private boolean validateStoredCreditorTrans(DataRow dataRow) {
        boolean invalid = false;
        String sMessage = "";
        // B2B batches need no creditor code, and SARS transactions hold none
        if (sB2BInd.equals("Y") || tdsPaymentTo.indexOfColumn("Creditor Code") == -1) {
            return false;
        }
        try {
            // Runs only when the To dataset has a Creditor Code column and the batch is not B2B.
            if (Validation.isEmpty(dataRow.getString("Creditor Code")) == 8) {
                invalid = true;
                sMessage = "PLEASE SUPPLY A CREDITOR CODE.";
                tdsPaymentTo.setString("Status", sMessage);
            }
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }
        return invalid;
    }

    /**
     * Returns a cell's value as text. A row of -1 means the dataset's current row. A missing
     * column prints to standard error and returns whatever an unassigned Variant's toString gives.
     */
    protected String getDataColumn(String sColumn, int row,
                                   SBTableDataSet tds) {
        Variant variant = new Variant();
        try {
            int iColumnPosition = tds.indexOfColumn(sColumn);

            if (iColumnPosition == -1) {
                System.err.println("Column " + sColumn + " not found");
            } else if (row == -1) {
                tds.getVariant(iColumnPosition, tds.getRow(), variant);
            } else {
                tds.getVariant(iColumnPosition, row, variant);
            }
        } catch (DataSetException de) {
            SBException.showError(de);
        }
        return variant.toString();
    }

    void txfActionDate_mouseEntered(MouseEvent mouseevent) {
        Session.showStatusMsg("Click to select date");
    }

    void txfActionDate_mouseExited(MouseEvent mouseevent) {
        Session.showStatusMsg("");
    }

    /**
     * Records the selected To row as needing a save. A saved row (U) becomes M, and its key joins
     * the indicator and transaction number, e.g. "U" with number 7 gives key "M7".
     */
    void transactionColChange() {
        int row = 0;
        String sTransNo;
        String sKey;
        String sMaintInd;
        try {
            row = grcTo.getSelectedRowIndex();
            sMaintInd = getDataColumn("Maintenance Indicator", row, tdsPaymentTo);
            sTransNo = getDataColumn("Transaction No", row, tdsPaymentTo);
            if (sMaintInd.equals(MODIFY_FUNC)) {
                tdsPaymentTo.setString("Maintenance Indicator", MODIFIED);
                sMaintInd = MODIFIED;
            }

            sKey = "";
            // New rows have no transaction number yet, so their key is the indicator alone, e.g.
            // "A2". maintainTransactions then finds them by indicator.
            if (!sTransNo.equals("")) {
                sKey = sMaintInd + sTransNo;
            } else {
                sKey = sMaintInd;
            }
            hSet.add(sKey);
            bTransactionsChanged = true;
        } catch (DataSetException de) {
            SBException.showError(de);
        }
    }

    /**
     * Checks silently, and only a valid date fetches a new operator limit. For example, moving the
     * date to another business day refreshes the limit and date fields shown for that day.
     */
    void txfActionDate_focusLost(FocusEvent focusEvent) {
        bTxfActionDateFocusLost = true;
        boolean invalid = validateActionDate();
        bTxfActionDateFocusLost = false;
        if (!invalid) {
            String sActionDate = txfActionDate.getText();
            getPOsAndOL(sActionDate);
            txfOperatorLim.setText(sOperLimit);
            txfOperDate.setText(sActionDate);
        }
    }

    /**
     * Copies the uppercased statement reference into the current From row. An empty From grid is
     * left untouched.
     */
    void txfStatementRef_focusLost(FocusEvent e) {
        try {
            int iSubBatchRows = tdsPaymentFrom.getRowCount();
            int iTransRows = tdsPaymentTo.getRowCount();
            if (iSubBatchRows != 0) {
                // Uppercase the statement reference into the dataset
                tdsPaymentFrom.setString("Statement Reference",
                        txfStatementRef.getText().toUpperCase());
            }
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }
    }

    /**
     * Sets which To columns the operator may type into for each kind of creditor source. Only the
     * ad hoc form makes the account name editable.
     */
    void setModifiableForAddHoc() {
        try {
            colToAccountName.setEditable(true);
            colToStatementRef.setEditable(false);
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    void setModifiableForCDI() {
        try {
            colToAccountName.setEditable(false);
            colToStatementRef.setEditable(false);
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    void setModifiableForStoredCreditor() {
        try {
            colToAccountName.setEditable(false);
            colToStatementRef.setEditable(false);
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    /**
     * Only the editable header fields are cleared. The reference and operator limit fields keep
     * their text until the next load overwrites them.
     */
    void clearFields() {
        txfActionDate.setText("");
        txfDescription.setText("");
        txfStatementRef.setText("");
    }

    /**
     * Both To selection events pass every selected cell location on, so the selection can be
     * restored after the dataset is reopened.
     */
    void grcTo_selectionItemChanged(MatrixSelectionEvent matrixSelectionEvent) {
        MatrixLocation[] aiRows =
                ((MatrixLocation[]) matrixSelectionEvent.getSelection().
                        getAll());
        handleSelectionChanged(grcTo, tdsPaymentTo, aiRows);
    }

    void grcTo_selectionRangeChanged(MatrixSelectionEvent matrixSelectionEvent) {
        MatrixLocation[] aiRows =
                ((MatrixLocation[]) matrixSelectionEvent.getSelection().
                        getAll());
        handleSelectionChanged(grcTo, tdsPaymentTo, aiRows);
    }

    /**
     * Closes and reopens the To dataset with events off, so the B2B editability change takes hold.
     * It then restores the focused cell and the earlier selection.
     */
    void handleSelectionChanged(GridControl grid, TableDataSet dataSet,
                                MatrixLocation[] aiRows) {
        ((SBModifyGrid) grid).suspendGrid(true);
        try {
            MatrixLocation subfocus = grid.getSubfocus();
            String sMaintInd =
                    tdsPaymentTo.getString("Maintenance Indicator");
            // Events stay off while the dataset is closed and reopened, so that cycle does not
            // reach the column handlers.
            dataSet.enableDataSetEvents(false);
            dataSet.close();

            // B2B batches may not edit the account name or append rows
            if (sB2BInd.equals("Y")) {
                colToAccountName.setEditable(false);
                grcTo.setAutoAppend(false);
            }

            dataSet.open();
            dataSet.enableDataSetEvents(true);
            WritableMatrixSelection selectedRows = grid.getSelection();

            selectedRows.removeAll();

            ((SBDisplayGrid) grid).suspendGrid(false);
            grid.setSubfocus(subfocus);
            selectedRows.add(aiRows);
        } catch (DataSetException dse) {

            SBException.showError(dse);
            return;

        } finally {
            ((SBModifyGrid) grid).suspendGrid(false);
        }
    }

    /**
     * Fetches one sub batch's totals and writes its amount, status and status code into the
     * current From row. It returns true on any error.
     */
    boolean refreshSubBatchSSVS(String sSubBatchNo) {
        boolean bError = false;
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams params = new SBParams();
            params.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
            params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            params.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));
            params.addParam("EOF", SBUtils.formatString("N", 0, 1));
            params.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
            params.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            params.addParam("SUB-BATCH-NO", SBUtils.formatString(sSubBatchNo, 1, 3));

            SBUser.getUserType();
            SBData data = BebSession.getSBOrbClient(params).getData(params);
            if (!data.hasError()) {
                try {
                    // The reply fields are read in order and only three are used. The others are
                    // read to move past them.
                    String sSubBatchNoRet = data.nextField();
                    String sSubSystemCode = data.nextField();
                    String sActionDateR = data.nextField();
                    String sCreationDate = data.nextField();
                    String sStatus = data.nextField();
                    String sAmount = data.nextField().trim();
                    String sSpendType = data.nextField();
                    String sOriginOPerId = data.nextField();
                    String sReverseInd = data.nextField();
                    String sStatusCode = data.nextField();
                    String sMultiSubBatchIndR = data.nextField();
                    String sCrOnProfileR = data.nextField();
                    // The amount arrives as trimmed text, e.g. "150.00" becomes BigDecimal 150.00.
                    // Non-numeric text throws NumberFormatException, which this method does not
                    // catch.
                    tdsPaymentFrom.setBigDecimal("Amount", new BigDecimal(sAmount));
                    tdsPaymentFrom.setString("Status", sStatus);
                    tdsPaymentFrom.setString("Status Code", sStatusCode);
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                    bError = true;
                }

            } else {
                SBException.showError(data.getError());
                bError = true;
            }

        } finally {
            Session.showStatusMsg(" ");
        }

        return bError;
    }

    /**
     * Runs when the operator moves to a different From row. It offers to save the changes of the
     * sub batch being left, then loads the transactions of the new one.
     */
    void grcFrom_selectionChanged(MatrixSelectionEvent matrixSelectionEvent) {
        int row = 0;

        row = grcFrom.getSelectedRowIndex();
        if (row != storeIndex) {
            try {
                grcTo.endEdit();
                grcFrom.endEdit();

                String sActionDateCheck = txfActionDate.getText();
                // Check if batch header changed
                if (txfDescription.getText().toUpperCase().equals(sDescription)
                        && sActionDateCheck.equals(sActionDate)) {
                    bHeaderChanged = false;
                } else {
                    // changes have taken place in either the description or action date
                    bHeaderChanged = true;
                }

                if (bHeaderChanged || bSubBatchChanged || bTransactionsChanged) {
                    if (MessageBox.confirm(owner.getParentFrame(),
                            "Would you like to save the previous sub batch's changes?")) {
                        int status = SUCCESSFUL;
                        bBatchHeaderErrors = false;
                        bSubBatchErrors = false;
                        bTransactionErrors = false;
                        // Returns to the old sub batch first, so maintainSubBatch and its writes
                        // act on the row that was edited rather than the one just selected.
                        tdsPaymentFrom.goToRow(storeIndex);
                        if (bHeaderChanged) {
                            // Update batch details to database
                            status = maintainBatch();
                            if (status == STATUS_ERROR) {
                                bBatchHeaderErrors = true;
                                setSelectionOnSubBatchGrid();
                            }
                            if (status == SUCCESSFUL) {
                                bHeaderChanged = false;
                                bSelectionChangeAddRow = true;
                            }
                        }
                        if (!bBatchHeaderErrors) {
                            if (bSubBatchChanged) {
                                // Update sub batch to database
                                status = maintainSubBatch();
                                if (status == STATUS_ERROR) {
                                    bSubBatchErrors = true;
                                }
                                if (status == SUCCESSFUL) {
                                    bSubBatchList = true;
                                    // update sub batch no on grid if add
                                    tdsPaymentFrom.setInt("Sub Batch No",
                                            Integer.parseInt(sSubBatchNo));
                                    bSubBatchList = false;
                                    bSubBatchChanged = false;
                                    bSelectionChangeAddRow = true;
                                }
                            }

                            if (bTransactionsChanged) {
                                status = maintainTransactions();
                                if (status == STATUS_ERROR) {
                                    bTransactionErrors = true;
                                }
                                if (status == SUCCESSFUL) {
                                    bTransactionsChanged = false;
                                    bSelectionChangeAddRow = true;
                                }
                            }
                            if (!bSubBatchErrors && !bTransactionErrors) {
                                // sSubBatchNo still names the old sub batch here, so its totals
                                // are refreshed before the new row is made current.
                                refreshSubBatchSSVS(sSubBatchNo);
                                storeIndex = row;
                                tdsPaymentFrom.goToRow(storeIndex);
                                // take the sub batch number from the new grid position
                                sSubBatchNo =
                                        String.valueOf(tdsPaymentFrom.getInt("Sub Batch No"));
                                String sStatementRefCol = tdsPaymentFrom.getString("Statement Reference");
                                txfStatementRef.setText(sStatementRefCol);
                                getTransactionDetails(storeIndex);
                                iNumAdds = 0;
                            } else {
                                setSelectionOnSubBatchGrid();
                            }
                        }
                    } else {
                        // changes made but requested not to save it
                        storeIndex = row;
                        // take the sub batch number from the new grid position
                        sSubBatchNo =
                                String.valueOf(tdsPaymentFrom.getInt("Sub Batch No"));
                        String sStatementRefCol =
                                tdsPaymentFrom.getString("Statement Reference");
                        txfStatementRef.setText(sStatementRefCol);
                        getTransactionDetails(storeIndex);
                        bSubBatchChanged = false;
                        bTransactionsChanged = false;
                        iNumAdds = 0;
                    }
                } else {
                    storeIndex = row;
                    // take the sub batch number from the new grid position
                    sSubBatchNo =
                            String.valueOf(tdsPaymentFrom.getInt("Sub Batch No"));
                    String sStatementRefCol =
                            tdsPaymentFrom.getString("Statement Reference");
                    txfStatementRef.setText(sStatementRefCol);
                    getTransactionDetails(storeIndex);
                    iNumAdds = 0;
                }
            } catch (DataSetException e) {
                SBException.showError(e);
            } catch (Exception ex) {
                Session.showStatusMsg("");
            }

        }
    }

    /**
     * Finds the To row whose indicator equals the key, e.g. "A3", and makes it current. It returns
     * whether a row was found.
     */
    boolean performSearch(String searchValue) {
        boolean result = false;
        try {
            DataRow row = new DataRow(tdsPaymentTo, "Maintenance Indicator");
            row.setString("Maintenance Indicator", searchValue);
            result = tdsPaymentTo.locate(row, 32);
        } catch (DataSetException exception) {
            SBException.showError(exception);
        }
        return result;
    }

    /**
     * Finds the To row by transaction number. The key's remainder must be numeric, e.g. "12",
     * because Integer.parseInt throws otherwise.
     */
    boolean performTransNoSearch(String searchValue) {
        boolean result = false;
        try {
            DataRow row = new DataRow(tdsPaymentTo, "Transaction No");
            row.setInt("Transaction No", Integer.parseInt(searchValue));
            result = tdsPaymentTo.locate(row, 32);
        } catch (DataSetException exception) {
            SBException.showError(exception);
        }
        return result;
    }
}
