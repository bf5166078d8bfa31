/*
 * Lets an operator change a dated collection batch held on a mainframe: its action date, the
 * statement reference of its single contra "To" row, and its "From" debtor transactions.
 * initializeScreen loads the header from the owner, then the release level, the contra row and a
 * filtered transaction list, each through a BebSession message. Grid and field edits set change
 * flags and record edited row indexes in hSet. OK validates and sends the header and contra first,
 * then each pending transaction, and can offer a release. The flags, hSet and the reference fields
 * are shared state, so initializeScreen must run before OK or Delete Row.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.objectspace.jgl.HashSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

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
import za.co.quabero.validation.control.VerifyTextColumn;
import za.co.quabero.validation.control.VerifyTextField;

public class FTCollectionsModifyDated extends SBPanel {

    SBXYLayout xylThis = new SBXYLayout();
    SBXYLayout xyLayoutGrbDetails = new SBXYLayout();
    SBXYLayout xyLayoutGrbToAccount = new SBXYLayout();
    SBXYLayout xyLayoutGrbFromAccounts = new SBXYLayout();
    SBGroupBox grbDetails = new SBGroupBox();
    SBGroupBox grbToAccount = new SBGroupBox();
    SBGroupBox grbFromAccounts = new SBGroupBox();
    /**
     * Grid of the debtor transactions. Its row positions are what hSet stores, and the Delete Row
     * popup removes rows from it.
     */
    SBModifyGrid grcFrom = new SBModifyGrid();
    /**
     * Backing dataset for grcFrom. modifyTransaction reads whichever row this dataset is
     * positioned on, so callers move to a row with setSelectionOnTxnGrid before sending it.
     */
    SBTableDataSet tdsCollectionFrom = new SBTableDataSet();
    Column colFromTransNo = new Column();
    Column colFromSeqNo = new Column();
    Column colFromAccountNo = new Column();
    Column colFromAccountName = new Column();
    Column colFromAmount = new Column();
    Column colFromStatementRef = new Column();
    Column colFromStatus = new Column();
    Column colFromBranchNo = new Column();
    Column colFromBranchName = new Column();
    Column colFromMaintenanceInd = new Column();
    Column colFromCDINo = new Column();
    Column colFromMethodOfPmt = new Column();
    Column colFromAccountType = new Column();
    Column colFromRTGSInd = new Column();
    Column colFromMTFRNo = new Column();
    Column colFromISN = new Column();
    /**
     * Grid of the contra row. Only row CURRENT_ROW, index 0, is read when the header and contra
     * are sent.
     */
    SBModifyGrid grcTo = new SBModifyGrid();
    /**
     * Filled from the batch header list reply. Its first row supplies the Sub Batch No and every
     * value getContraValues reads.
     */
    SBTableDataSet tdsCollectionTo = new SBTableDataSet();
    Column colToBranchNo = new Column();
    Column colToBranchName = new Column();
    Column colToAccountNo = new Column();
    Column colToAccountName = new Column();
    Column colToAmount = new Column();
    Column colToStatementRef = new Column();
    Column colToStatus = new Column();
    Column colToDescription = new Column();
    Column colToSubBatchNo = new Column();
    Column colToStatusCode = new Column();
    Column colToAccountType = new Column();
    Column colToMaintInd = new Column();
    SBLabel lblModify = new SBLabel();
    SBLabel lblAdHoc = new SBLabel();
    SBLabel lblTo = new SBLabel();
    SBLabel lblFrom = new SBLabel();
    SBLabel lblActionDate = new SBLabel();
    SBLabel lblStatementRef = new SBLabel();
    SBLabel lblFromAccount = new SBLabel();
    SBLabel lblAcntSel = new SBLabel();
    SBLabel lblDescription = new SBLabel();
    VerifyTextField txfDescription = new VerifyTextField();
    /**
     * Action date picker. Its text is the yyyyMMdd string that OK compares with initialActionDate,
     * that validateActionDate checks and that is sent as ACTION-DATE.
     */
    SBEasyDatePicker txfActionDate = new SBEasyDatePicker();
    /**
     * Display format for the picker, the same yyyyMMdd form as the date strings exchanged with the
     * mainframe and the system date.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
    VerifyTextField txfStatementRef = new VerifyTextField();
    SBButton btnAccountSelect = new SBButton();
    SBButton btnDebtor = new SBButton();
    SBButton btnAdHoc = new SBButton();
    SBButton btnCancel = new SBButton();
    SBButton btnOk = new SBButton();
    SBButton btnHelp = new SBButton();
    SBButton btnSearch = new SBButton();
    /**
     * Read-only display of the batch internal reference. OK and Cancel read it back to tell the
     * owner which batch to show next.
     */
    SBFieldControl txfInternalRef = new SBFieldControl();
    SBLabel lblIntRef = new SBLabel();
    /**
     * Parent screen. It supplies the selected batch header, the hash-error flag and the parent
     * frame, and it takes control back on OK or Cancel.
     */
    private FTCollections owner;

    /**
     * Kept so getTransactionDetails can leave the screen through the same adapter the Cancel
     * button uses when the filter dialog is cancelled.
     */
    private FTCollectionsModifyDated_btnCancel_actionAdapter cancelListerner;
    /**
     * Internal reference of the batch, taken from the selected header row. Every mainframe request
     * here sends it padded to 10 as a numeric field.
     */
    private String sInternalRef;
    private String sSubBatchNo;
    /**
     * Sub system of the selected header. Only the operator limit request sends it, so it must be
     * set before getPOsAndOL runs.
     */
    private String sSubSystem;
    /**
     * Second field of the operator limit reply. A value of "0" makes OK offer to release the batch
     * after a successful save. It stays null if that call never returns data.
     */
    private String sReleaseLevel;
    /**
     * Text of the last validation or mainframe error. OK shows it in a message box, and the
     * transaction methods write it into a row's Status column.
     */
    private String custMessage;
    /**
     * The sb* fields hold the contra row as read by getContraValues just before the header and
     * contra request is built.
     */
    private String sbSubBatchNo;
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
     * Action date and description as loaded by initializeScreen. OK compares the current fields
     * with these to decide whether the header changed.
     */
    private String initialActionDate;
    private String initialDesc;
    private String presentActionDate;
    private String presentDesc;
    private static int CURRENT_ROW = 0; // For use with contra row only
    /**
     * Integer row indexes of From rows edited but not yet saved. A row leaves the set once its
     * modify succeeds, and Delete Row renumbers the rows that remain.
     */
    HashSet hSet = new HashSet();
    /**
     * Set by initializeScreen and cleared again by clearFields after a save.
     */
    private boolean bHasComponentShownRun = false;
    //true while transactions are being received from mainframe and set into grid
    private boolean isFromGridBusy = false;
    //true if header or contra has changed
    private boolean bHeaderChanged = false;
    //true if header or contra needs modifying
    private boolean bHeaderContraChanged = false;
    //true if stat ref on header has changed
    private boolean bStatRefChanged = false;
    //true if transactions have been changed
    private boolean bTransactionsChanged = false;
    //false while transaction data is being loaded
    private boolean bFireTrans = true;
    //for orb comms
    static final String MODIFY = "U";
    /**
     * Function codes sent in the FUNCTION field: MODIFY for an update and DELETE for a removal. A
     * delete also stops modifyTransaction from writing a status into the row.
     */
    static final String DELETE = "D";
    static final int NO_DATA = 1;
    static final int STATUS_ERROR = -1;
    /**
     * SUCCESSFUL and OK share 0, and STATUS_ERROR and CANCEL share -1. A result from the modify
     * methods can therefore be compared under either name.
     */
    static final int SUCCESSFUL = 0;
    static final int OK = 0;
    static final int CANCEL = -1;
    /**
     * Sub system code sent when the release status is checked, and passed on to the release
     * dialog.
     */
    private static final String SUB_DATED = "DATE";

    /**
     * Message ids for the dated transaction list, the header and contra change, and the
     * transaction change or delete requests.
     */
    private static final String MSG_TRANS_LIST_DATED =
            "N TRANSACTION LIST FOR A DATED BATCH";
    private static final String MSG_BATCHCONTRA_MODIFY_DATED =
            "N BATCH MAINTENANCE FOR DATED";
    private static final String MSG_TRANS_MODIFY_DATED =
            "N TRANSACTION MAINTENANCE FOR DATED";

    /**
     * These match the second argument given to SBUtils.formatString in the requests: 0 for text
     * fields and 1 for numeric ones.
     */
    static final int isAlphaNumeric = 0;
    static final int isNumeric = 1;
    /**
     * Listener that grcFrom used for Delete Row before jbInit replaced it with this screen's own
     * handler.
     */
    private ActionListener originalActionListener;

    /**
     * The components are built before owner is stored, so jbInit must not touch owner. Any failure
     * is only printed, which leaves a partly built panel.
     */
    public FTCollectionsModifyDated(FTCollections owner) {
        try {
            jbInit();
            this.owner = owner;
            cancelListerner = new FTCollectionsModifyDated_btnCancel_actionAdapter(this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds both grids and their columns, the three group boxes and the button bar, and attaches
     * every listener. The constructor calls it once.
     */
    public void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        this.setEnabled(true);
        this.setForeground(new Color(0, 0, 127));
        // Auto insert is off and the Add Row item is removed. Transactions of a dated batch can be
        // changed or deleted on this screen, but not added.
        grcFrom.setAutoInsert(false);
        grcFrom.setColumnHeaderHeight(20);
        grcFrom.setDataSet(tdsCollectionFrom);
        grcFrom.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        grcFrom.setShowPopup(true);
        // Multi-select lets one Delete Row action work on several selected rows, which
        // mitDeleteRow_actionPerformed processes in turn.
        grcFrom.setMultiSelect(true);
        grcFrom.setRowHeaderVisible(false);
        // Sorting on a header click is off, so a click cannot reorder the rows whose positions
        // hSet holds.
        grcFrom.setSortOnHeaderClick(false);
        grcFrom.removeAddRowMenuItem(); //no adds to dated grids
        // The grid's own Delete Row action is replaced, so mitDeleteRow_actionPerformed removes
        // each row only once the mainframe delete has succeeded.
        originalActionListener =
                grcFrom.replaceDeleteRowActionListener(
                        new FTCollectionsModifyDated_mitDeleteRow_actionAdapter(this));

        // Read-only and shown zero-padded to 8 digits. modifyTransaction sends it as TRANS-N,
        // padded to the same 8.
        colFromTransNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colFromTransNo.setEditable(false);
        colFromTransNo.setColumnName("Transaction No");
        colFromTransNo.setCaption("Trans No");
        colFromTransNo.setDisplayMask("00000000");
        colFromTransNo.setWidth(8);
        colFromTransNo.setAlignment(3);
        colFromSeqNo.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromSeqNo.setEditable(false);
        colFromSeqNo.setColumnName("EFT Seq No");
        colFromSeqNo.setCaption("EFT Seq No");
        colFromSeqNo.setWidth(10);
        // Account numbers are held as longs and shown as 13 digits, the same width ACCOUNT-NO is
        // padded to in modifyTransaction.
        colFromAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
        colFromAccountNo.setColumnName("Account No");
        colFromAccountNo.setCaption("Account No");
        colFromAccountNo.setDisplayMask("0000000000000");
        colFromAccountNo.setWidth(15);
        // Attaches the change adapter and entry limits to the column. The 13 matches the 13-digit
        // mask, and true is also passed for the other numeric columns, Branch No and Method of
        // Payment.
        new VerifyTextColumn(grcFrom,
                new FTCollectionsModifyDated_colFromAccountNo_columnChangeAdapter(this),
                colFromAccountNo, 0, 13, true);
        colFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromAccountName.setEditable(true);
        colFromAccountName.setColumnName("Account Name");
        colFromAccountName.setCaption("Account Name");
        colFromAccountName.setWidth(30);
        new VerifyTextColumn(grcFrom,
                new FTCollectionsModifyDated_colFromAccountName_columnChangeAdapter(this),
                colFromAccountName, 0, 30, false);
        // Amounts keep scale 2 and are not editable, so the amount of a transaction cannot be
        // changed on this screen. modifyTransaction still sends it back.
        colFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colFromAmount.setColumnName("Amount");
        colFromAmount.setCaption("Amount");
        colFromAmount.setScale(2);
        colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
        colFromAmount.setWidth(20);
        colFromAmount.setEditable(false);
        colFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromStatementRef.setColumnName("Statement Reference");
        colFromStatementRef.setCaption("Statement Reference");
        colFromStatementRef.setWidth(20);
        new VerifyTextColumn(grcFrom,
                new FTCollectionsModifyDated_colFromStatementRef_columnChangeAdapter(this),
                colFromStatementRef, 0, 30, false);
        colFromStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
        colFromStatus.setEditable(false);
        colFromStatus.setColumnName("Status");
        colFromStatus.setCaption("Status");
        colFromStatus.setWidth(30);
        colFromBranchNo.setDataType(Variant.INT);
        colFromBranchNo.setColumnName("Branch No");
        colFromBranchNo.setCaption("Branch No");
        colFromBranchNo.setDisplayMask("000000");
        colFromBranchNo.setWidth(6);
        new VerifyTextColumn(grcFrom,
                new FTCollectionsModifyDated_colFromBranchNo_columnChangeAdapter(this),
                colFromBranchNo, 0, 6, true);
        colFromBranchName.setDataType(Variant.STRING);
        colFromBranchName.setEditable(false);
        colFromBranchName.setColumnName("Branch Name");
        colFromBranchName.setCaption("Branch Name");
        colFromBranchName.setWidth(20);
        colFromMaintenanceInd.setColumnName("Maintenance Indicator");
        colFromMaintenanceInd.setCaption("M");
        colFromMaintenanceInd.setDataType(Variant.STRING);
        colFromMaintenanceInd.setWidth(1);
        // Hidden column that transactionColChange sets to M on an edited row.
        colFromMaintenanceInd.setVisible(0);
        colFromCDINo.setColumnName("CDI No");
        colFromCDINo.setDataType(Variant.STRING);
        colFromCDINo.setHidden(true);
        colFromMethodOfPmt.setColumnName("Method of Payment");
        colFromMethodOfPmt.setDataType(com.borland.dx.dataset.Variant.INT);
        new VerifyTextColumn(grcFrom,
                new FTCollectionsModifyDated_colFromMethodOfPmt_columnChangeAdapter(this),
                colFromMethodOfPmt, 0, 1, true);
        colFromAccountType.setColumnName("Account Type");
        colFromAccountType.setCaption("Account Type");
        colFromAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
        colFromAccountType.setEditable(false);
        colFromRTGSInd.setDataType(Variant.STRING);
        colFromRTGSInd.setColumnName("RTGS/RTC");
        colFromRTGSInd.setCaption("RTGS/RTC");
        colFromRTGSInd.setWidth(1);
        colFromRTGSInd.setHidden(true);
        colFromMTFRNo.setDataType(Variant.INT);
        colFromMTFRNo.setColumnName("MTFR No");
        colFromMTFRNo.setCaption("MTFR No");
        colFromMTFRNo.setHidden(true);
        colFromMTFRNo.setWidth(4);
        colFromISN.setDataType(Variant.STRING);
        colFromISN.setColumnName("ISN/Bus Ref");
        colFromISN.setCaption("ISN/Bus Ref");
        colFromISN.setHidden(true);
        colFromISN.setWidth(10);
        // This array sets the dataset's column order. The names given through setColumnName are
        // what each getString, getVariant and setDataColumn lookup uses.
        tdsCollectionFrom.setColumns(new Column[] {
                    colFromTransNo, colFromSeqNo, colFromAccountNo, colFromAccountName,
                    colFromStatus, colFromAmount, colFromStatementRef, colFromRTGSInd,
                    colFromMTFRNo, colFromISN, colFromBranchNo, colFromBranchName,
                    colFromCDINo, colFromMethodOfPmt, colFromMaintenanceInd, colFromAccountType
                });
        // The contra grid keeps its default popup. Every column is read-only except Statement
        // Reference.
        grcTo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        grcTo.setAutoInsert(false);
        grcTo.setColumnHeaderHeight(20);
        grcTo.setDataSet(tdsCollectionTo);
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
        colToAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
        colToAccountNo.setColumnName("Account No");
        colToAccountNo.setCaption("Account No");
        colToAccountNo.setDisplayMask("0000000000000");
        colToAccountNo.setEditable(false);
        colToAccountNo.setWidth(15);
        colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToAccountName.setEditable(false);
        colToAccountName.setColumnName("Account Name");
        colToAccountName.setCaption("Account Name");
        colToAccountName.setWidth(30);
        colToStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToStatus.setEditable(false);
        colToStatus.setColumnName("Status");
        colToStatus.setCaption("Status");
        colToStatus.setWidth(30);
        colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colToAmount.setColumnName("Amount");
        colToAmount.setCaption("Amount");
        colToAmount.setScale(2);
        colToAmount.setDisplayMask("#,###,###,###,##0.00#");
        colToAmount.setEditable(false);
        colToAmount.setWidth(20);
        colToStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToStatementRef.setColumnName("Statement Reference");
        colToStatementRef.setCaption("Statement Reference");
        colToStatementRef.setWidth(20);
        // The only listener on the To grid. A statement reference edit here marks both the contra
        // and its reference as changed, so OK resends the contra.
        colToStatementRef.addColumnChangeListener(new
                FTCollectionsModifyDated_colToStatementRef_columnChangeAdapter(this));
        colToDescription.setDataType(com.borland.dx.dataset.Variant.STRING);
        colToDescription.setEditable(false);
        colToDescription.setColumnName("Description");
        colToDescription.setCaption("Description");
        colToDescription.setWidth(20);
        colToSubBatchNo.setDataType(Variant.INT);
        colToSubBatchNo.setEditable(false);
        colToSubBatchNo.setColumnName("Sub Batch No");
        colToSubBatchNo.setCaption("Sub Batch No");
        colToSubBatchNo.setWidth(3);
        // Sub Batch No, Status Code and Account Type are hidden from view, but getContraValues
        // still reads them from row 0.
        colToSubBatchNo.setVisible(0);
        colToStatusCode.setDataType(Variant.STRING);
        colToStatusCode.setEditable(false);
        colToStatusCode.setColumnName("Status Code");
        colToStatusCode.setCaption("Status Code");
        colToStatusCode.setWidth(2);
        colToStatusCode.setVisible(0);
        colToAccountType.setColumnName("Account Type");
        colToAccountType.setCaption("Account Type");
        colToAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
        colToAccountType.setWidth(3);
        colToAccountType.setDisplayMask("000");
        colToAccountType.setEditable(false);
        colToAccountType.setVisible(0);
        colToMaintInd.setColumnName("Maintenance Indicator");
        colToMaintInd.setDataType(Variant.STRING);
        colToMaintInd.setVisible(0);
        // The same column names as the From dataset are reused, such as Status and Amount, so
        // setDataColumn works on either dataset by name.
        tdsCollectionTo.setColumns(new Column[] {
                    colToBranchNo, colToBranchName, colToAccountNo, colToAccountName,
                    colToStatus, colToAmount, colToStatementRef, colToDescription,
                    colToSubBatchNo, colToStatusCode, colToAccountType, colToMaintInd
                });
        // Header details: the action date, the description and the read-only reference are laid
        // out at fixed positions inside the Collection Details box.
        grbDetails.setLayout(xyLayoutGrbDetails);
        grbDetails.setLabel("Collection Details");
        grbDetails.add(lblActionDate, new SBXYConstraints(5, 5, 65, 20));
        grbDetails.add(txfActionDate, new SBXYConstraints(75, 5, 75, 20));
        grbDetails.add(lblDescription, new SBXYConstraints(5, 31, 65, 20));
        grbDetails.add(txfDescription, new SBXYConstraints(75, 31, 145, 20));
        grbDetails.add(txfInternalRef, new SBXYConstraints(75, 57, 93, 20));
        grbDetails.add(lblIntRef, new SBXYConstraints(5, 57, -1, -1));
        grbToAccount.setLabel("To Account");
        grbToAccount.setLayout(xyLayoutGrbToAccount);
        grbToAccount.add(btnAccountSelect, new SBXYConstraints(130, 5, 90, 20));
        grbToAccount.add(txfStatementRef, new SBXYConstraints(130, 31, 130, 20));
        grbToAccount.add(lblStatementRef, new SBXYConstraints(-1, 31, 122, -1));
        grbFromAccounts.setLayout(xyLayoutGrbFromAccounts);
        grbFromAccounts.setLabel("From Account/s");
        grbFromAccounts.add(lblFromAccount, new SBXYConstraints(-1, 5, 80, -1));
        grbFromAccounts.add(btnDebtor, new SBXYConstraints(105, 5, 90, 20));
        grbFromAccounts.add(btnAdHoc, new SBXYConstraints(105, 31, 90, 20));
        grbFromAccounts.add(lblAdHoc, new SBXYConstraints(-1, 31, -1, -1));
        lblDescription.setText("Description");
        lblFromAccount.setText("Debtor Details");
        lblAcntSel.setText("Account");
        lblStatementRef.setText("Statement Reference");
        lblActionDate.setText("Action Date");
        txfStatementRef.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfStatementRef.setMaxLength(30);
        // Typing in the statement reference sets the change flags. Leaving the field copies the
        // text into the contra row.
        txfStatementRef.getDocument().addDocumentListener(new
                FTCollectionsModifyDated_txfStatementRef_textAdapter(this));
        txfStatementRef.addFocusListener(new FTCollectionsModifyDated_txfStatementRef_focusAdapter(this));
        lblAdHoc.setText("Ad Hoc");
        lblModify.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
        lblModify.setText("Collections  - Modify");
        lblTo.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        lblTo.setText("TO");
        lblFrom.setFont(new java.awt.Font("Dialog", Font.BOLD, 12));
        lblFrom.setText("FROM");
        // The select and add buttons start disabled, and nothing in this class enables them.
        btnAccountSelect.setEnabled(false);
        btnAccountSelect.setText("Select");
        btnOk.setText("OK");
        btnCancel.setText("Cancel");
        btnHelp.setText("Help");
        btnSearch.setText("Search");
        txfInternalRef.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        // In the header, only the action date and the statement reference can be edited. The
        // reference and the description are shown for information.
        txfInternalRef.setEditable(false);
        lblIntRef.setText("Reference");
        btnSearch.addActionListener(new FTCollectionsModifyDated_btnSearch_actionAdapter(this));
        btnDebtor.setEnabled(false);
        btnDebtor.setText("Select");
        btnAdHoc.setEnabled(false);
        btnAdHoc.setText("Add");
        grbToAccount.add(lblAcntSel, new SBXYConstraints(70, 5, 55, -1));
        btnOk.addActionListener(new FTCollectionsModifyDated_btnOk_actionAdapter(this));
        FTCollectionsModifyDated_btnCancel_actionAdapter ftcollectionsModifyDated_btnCancel_actionAdapter =
                new FTCollectionsModifyDated_btnCancel_actionAdapter(this);
        btnCancel.addActionListener(ftcollectionsModifyDated_btnCancel_actionAdapter);
        btnHelp.addActionListener(new FTCollectionsModifyDated_btnHelp_actionAdapter(this));
        txfDescription.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfDescription.setMaxLength(30);
        txfDescription.setEditable(false);
        txfActionDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
        txfActionDate.setEnabled(true);
        txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

        // A separate formatter parses the system date. If that text is not in yyyyMMdd form, the
        // parse throws and the catch below shows the error.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        //Get System Date
        try {
            // The system date comes as yyyyMMdd text. The picker allows from 3 calendar days to 2
            // calendar months after it. If the date cannot be parsed, an error is shown and the
            // rest of the setup still goes ahead.
            Date dteSystemDate = df.parse(SBSystemDateTime.getSystemsDate().toString());
            Calendar c = Calendar.getInstance();
            c.setTime(dteSystemDate);
            c.add(Calendar.DATE, 3); // Adding 3 days
            txfActionDate.setMinDate(c.getTime());

            // The calendar goes back to the system date before months are added, so the 3-day
            // offset is not carried into the maximum. Calendar clamps the day when the target
            // month is shorter, so two months after the 31st can end on an earlier day number.
            c.setTime(dteSystemDate);
            c.add(Calendar.MONTH, 2); // Adding 2 months
            txfActionDate.setMaxDate(c.getTime());
        } catch (Exception ex) {
            SBException.showError("Invalid System Date");
        }
        // Hovering shows a hint in the status bar, and any text change marks the header as
        // changed.
        txfActionDate.addMouseListener(new FTCollectionsModifyDated_txfActionDate_mouseAdapter(this));
        txfActionDate.getDocument().addDocumentListener(new FTCollectionsModifyDated_txfActionDate_textAdapter(this));

        // Header area: the title is centred on top and the three group boxes sit below it at fixed
        // x positions.
        JPanel headerPanel = new JPanel(new BorderLayout());
        JPanel spanel = new JPanel();
        spanel.add(lblModify);
        headerPanel.add(spanel, BorderLayout.NORTH);

        JPanel detailsPanel = new JPanel(new SBXYLayout());
        detailsPanel.add(grbDetails, new SBXYConstraints(0, 25, 250, 108));
        detailsPanel.add(grbFromAccounts, new SBXYConstraints(256, 25, 239, 84));
        detailsPanel.add(grbToAccount, new SBXYConstraints(496, 25, 290, 84));

        headerPanel.add(detailsPanel, BorderLayout.CENTER);

        JPanel fromLabelPanel = new JPanel();
        fromLabelPanel.setLayout(new BoxLayout(fromLabelPanel, BoxLayout.LINE_AXIS));
        fromLabelPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        fromLabelPanel.add(lblFrom);
        fromLabelPanel.add(Box.createHorizontalGlue());

        JPanel fromPanel = new JPanel();
        fromPanel.setLayout(new BoxLayout(fromPanel, BoxLayout.Y_AXIS));
        fromPanel.add(fromLabelPanel);
        fromPanel.add(grcFrom);

        JPanel toLabelPanel = new JPanel();
        toLabelPanel.setLayout(new BoxLayout(toLabelPanel, BoxLayout.LINE_AXIS));
        toLabelPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        toLabelPanel.add(lblTo);
        toLabelPanel.add(Box.createHorizontalGlue());

        JPanel toPanel = new JPanel();
        toPanel.setLayout(new BoxLayout(toPanel, BoxLayout.Y_AXIS));
        toPanel.add(toLabelPanel);
        toPanel.add(grcTo);

        // Both grids stretch to fill the width. The From panel has weighty 0.9 and the To panel
        // 0.2, so spare height is split in that ratio: about 0.9/1.1, roughly 82%, goes to the
        // transaction grid.
        JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 0.9;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.gridheight = 1;
        centerPanel.add(fromPanel, gridBagConstraints);
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 0.2;
        centerPanel.add(toPanel, gridBagConstraints);

        // Glue pushes the Search, OK, Cancel and Help buttons to the right, with 10-pixel gaps
        // between them.
        JPanel btnPanel = new JPanel();
        btnPanel.setLayout(new BoxLayout(btnPanel, BoxLayout.LINE_AXIS));
        btnPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
        btnPanel.add(Box.createHorizontalGlue());
        btnPanel.add(btnSearch);
        btnPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        btnPanel.add(btnOk);
        btnPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        btnPanel.add(btnCancel);
        btnPanel.add(Box.createRigidArea(new Dimension(10, 0)));
        btnPanel.add(btnHelp);

        this.add(centerPanel, BorderLayout.CENTER);
        this.add(headerPanel, BorderLayout.NORTH);
        this.add(btnPanel, BorderLayout.PAGE_END);
        // Runs last so the white background reaches every panel and group box added above.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks the component tree depth first and turns only panels, group boxes, radio buttons and
     * check boxes white. Other components keep their background. Swing components are Containers,
     * so the recursion reaches every nested level.
     */
    private void setAllComponentsToWhiteBg(Container container) {
        Component[] components = container.getComponents();
        for (Component component : components) {
            if (component instanceof Container) {

                setAllComponentsToWhiteBg((Container)component);

            }
            if (component instanceof JPanel
                    || component instanceof SBGroupBox
                    || component instanceof SBRadioButton
                    || component instanceof SBCheckBox) {
                component.setBackground(Color.white);
            }
        }
    }

    /*
    * Integration call to N AVAILABLE OPERATOR LIMIT FOR SPECIFIC DAY.
    * @param date action date selected by user.
    */
    void getPOsAndOL(String date) {
        // Requests the operator limit for the given action date under this batch's sub system.
        // From the reply only the release level is kept.
        SBParams orbparamsPO = new SBParams();
        orbparamsPO.setMessageId("N AVAILABLE OPERATOR LIMIT FOR SPECIFIC DAY");
        orbparamsPO.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        orbparamsPO.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        orbparamsPO.addParam("SUB-SYSTEM", SBUtils.formatString(sSubSystem, 0, 4));
        // The date is padded as an 8-wide numeric field, the length of a yyyyMMdd string.
        orbparamsPO.addParam("ACTION-DATE", SBUtils.formatString(date, 1, 8));
        orbparamsPO.addParam("PAYMENT-TYPE", SBUtils.formatString("C", 0, 1));

        // Call Beb session to make call to PO module
        SBData dataPO = BebSession.getSBOrbClient(orbparamsPO).getData(orbparamsPO);

        // The release level is the second field returned
        if (!dataPO.hasError()) {
            dataPO.nextField();
            sReleaseLevel = dataPO.nextField();
            dataPO.nextField();
        } else {
            //On error, still read the fields if a data buffer was returned
            if (!dataPO.getDataBuffer().trim().equals("")) {
                // Fields are read the same way on an error if the data buffer is not blank. With a
                // blank buffer, sReleaseLevel keeps its earlier value, and OK offers a release
                // only if that value is "0".
                dataPO.nextField();
                sReleaseLevel = dataPO.nextField();
                dataPO.nextField();
            }

        }

    }

    /**
     * Saves in a fixed order: header and contra first, then pending transactions. Transactions are
     * sent only if the header step gave OK, and the screen closes only when every transaction
     * succeeded.
     */
    void btnOk_actionPerformed(ActionEvent ae) {
        String sRef = txfInternalRef.getText().trim();
        System.out.println("............................FTCollectionsModifyDated : btnOk_actionPerformed ...... sRef = " + sRef);
        int modResult = OK;
        // Example: if the date text still equals initialActionDate and the upper-cased description
        // equals initialDesc, the header is unchanged. Otherwise bHeaderContraChanged is forced
        // true, so the contra request is sent even when no grid cell was edited.
        String currentActionDate = txfActionDate.getText();
        String currentDesc = txfDescription.getText().toUpperCase();

        if (currentActionDate.equals(initialActionDate) && (currentDesc.equals(initialDesc))) {
            bHeaderChanged = false; // Initiates no header modification
        } else {
            bHeaderChanged = true;
            bHeaderContraChanged = true; // forces contras row modification with header
        }
        //finish any editing in the grids
        try {
            // Ending edits first commits any half-typed cell. Its change listener then adds the
            // row to hSet or sets the contra flags before they are checked below.
            grcTo.endEdit();
            grcFrom.endEdit();
        } catch (Exception e) {
            SBException.showError(e);
        }

        try {
            //if header, contra, stat ref changed modify header and contra
            if (bHeaderContraChanged || bStatRefChanged) {

                // validateHeaderContra returns true on failure, hence the negation. If only
                // bStatRefChanged is set, modifyHeaderContra sends nothing and returns SUCCESSFUL,
                // and both flags are cleared.
                if (!validateHeaderContra()) {
                    modResult = modifyHeaderContra();
                    //if header and contra successfully modified, clear flag
                    if (modResult == OK) {
                        bHeaderContraChanged = false;
                        bStatRefChanged = false;
                    }
                } else {
                    // CANCEL here means no transactions are sent and the screen stays open with
                    // the validation message shown.
                    modResult = CANCEL;
                    MessageBox.error(this, custMessage);
                }
            }
            //if header and contra modified successfully, modify transactions
            if (modResult == OK) {
                //only continue if all transactions were modified
                if (modifyTransactions() == SUCCESSFUL) {
                    MessageBox.information(this, "Batch modified successfully");
                    // The release level comes from the operator limit call made in
                    // initializeScreen.
                    if ("0".equals(sReleaseLevel)) {
                        if (MessageBox.confirm(owner.getParentFrame(), "Would you like to release the batch now?")) {
                            releaseBatch();
                        }
                    }
                    try {
                        // Both datasets and grids are emptied and the header fields cleared before
                        // control goes back to the owner. The owner gets sRef, which was read at
                        // the start of the method.
                        tdsCollectionFrom.deleteAllRows();
                        tdsCollectionTo.deleteAllRows();
                        grcTo.reset();
                        grcFrom.reset();
                        clearFields();
                        owner.showFTCollectionsStatus(true, sRef);
                    } catch (DataSetException dse) {
                        SBException.showError(dse);
                    }
                }
            }
        } finally {
        }
    }

    /**
     * Resets the header fields, the pending row set and the shown flag after a save.
     * txfInternalRef keeps its text.
     */
    void clearFields() {
        // Clear header fields
        txfActionDate.setText("");
        txfDescription.setText("");
        txfStatementRef.setText("");

        bHasComponentShownRun = false;
        hSet.clear();
    }

    /**
     * Checks whether the batch may be released and, if so, shows the
     * release dialog.
     */
    void releaseBatch() {
        // A mainframe error in checkValidReleaseStatus returns a single space. That matches
        // neither N nor Y, so it lands in the last branch after the error has been shown.
        String releaseInd = " ";

        //check to see if batch is valid for release
        releaseInd = checkValidReleaseStatus(sInternalRef);
        if (releaseInd.equals("N")) {
            MessageBox.information(this, "Invalid status for release");
        } else if (releaseInd.equals("Y")) {
            JFrame parentFrame = owner.getParentFrame();
            // Builds the release dialog over the owner's frame and starts it for this batch under
            // the DATE sub system, with a single space as the third argument.
            DlgFTCollRelease relDlg = new DlgFTCollRelease(parentFrame, "Release - Collections",
                    true);
            relDlg.firstCall(SUB_DATED, sInternalRef, " ");
        } else {
            MessageBox.error(this, "Invalid release indicator retrieved from mainframe");
        }
    }

    /**
     * Retrieves the release indicator of the batch from the mainframe.
     *
     * @param pInternalRef internal reference of the batch.
     * @return String  release indicator, or " " if an error occurred.
     */
    String checkValidReleaseStatus(String pInternalRef) {
        // Returns the first reply field as the indicator. On a reply error the error is shown and
        // a single space is returned. Any thrown exception goes to the caller unchanged.
        String sStatus = " ";

        try {
            SBParams orbparams = new SBParams();

            orbparams.setMessageId("N RELEASE BATCH IND");
            orbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
                    0, 5));
            orbparams.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(),
                    0, 5));
            orbparams.addParam("INT-REF-N", SBUtils.formatString(pInternalRef,
                    1, 10));
            orbparams.addParam("SUB-SYSTEM-C", SBUtils.formatString(SUB_DATED, 0,
                    4));
            // Call Beb session to make call to N RELEASE BATCH IND on the mainframe
            SBData pSBData = BebSession.getSBOrbClient(orbparams).getData(orbparams);
            if (pSBData.hasError()) {
                SBException.showError(pSBData.getError());
            } else {
                // Get status
                sStatus = pSBData.nextField();
            }
            return sStatus;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    /**
     * Calls the appropriate methods that ensure modification to header &
     * contra.
     *
     * @return int  0 - modifications successfull,
     *              -1 - error occured.
     */
    int modifyHeaderContra() {
        // Only bHeaderContraChanged triggers the request. A statement reference change on its own
        // returns SUCCESSFUL without any mainframe call.
        int modResult = SUCCESSFUL;

        if (bHeaderContraChanged) {
            modResult = sendModifyHeaderContra();
        }
        return modResult;
    }

    /* Sends signal to mainframe to modify header & contra.
    * @return int 0-successful, -1-error occurred.
    */
    int sendModifyHeaderContra() {
        int modResult = SUCCESSFUL;

        // getContraValues must run first. DESC-X and REFERENCE-X come from the contra row's
        // Description and Statement Reference, while ACTION-DATE comes from the picker.
        getContraValues();
        String actionDate = txfActionDate.getText();

        // Set new header details
        SBParams orbparams = new SBParams();
        orbparams.setMessageId(MSG_BATCHCONTRA_MODIFY_DATED);
        orbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
                0, 5));
        orbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
                0, 5));
        orbparams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,
                1, 10));
        // Truncated to 30 before padding so the value fits the fixed field. For example, a
        // 35-character description keeps only its first 30 characters.
        if (sbDescr.length() > 30) {
            sbDescr = sbDescr.substring(0, 30);
        }
        orbparams.addParam("DESC-X", SBUtils.formatString(sbDescr,
                0, 30));
        if (sbReference.length() > 30) {
            sbReference = sbReference.substring(0, 30);
        }
        orbparams.addParam("REFERENCE-X", SBUtils.formatString(sbReference,
                0, 30));
        orbparams.addParam("ACTION-DATE", SBUtils.formatString(actionDate,
                1, 8));
        orbparams.addParam("FUNCTION", SBUtils.formatString(MODIFY,
                0, 1));

        // Asks for a message reply. The reply is then sorted by hasError and isInfoData below.
        orbparams.addParam("DO-MSG-RETURN","Y");
        // Call Beb session to make call to N BATCH MAINTENANCE FOR DATED on the mainframe
        SBData pSBData = BebSession.getSBOrbClient(orbparams).getData(orbparams);
        // There are three outcomes. No error means success. An error that is not info data is a
        // failure. Info data is read for a sub batch number, and a number of all zeros is also a
        // failure.
        if (pSBData.hasError()) {
            if (!pSBData.isInfoData()) {
                modResult = STATUS_ERROR;
                // The "@MF GEN" tag is dropped from the start of the error, when present, before
                // it is shown.
                String errMsg = pSBData.getError();
                if (errMsg.startsWith("@MF GEN")) {
                    errMsg = errMsg.substring("@MF GEN".length());
                }
                if (errMsg.startsWith("Account not FICA Compliant")) {
                    // A reply starting with this text is shown as a fixed message that includes
                    // the contact number, instead of the mainframe wording.
                    errMsg = "Account not FICA compliant. Please contact the FICA Call Centre on 0800000000.";
                }
                SBException.showError(errMsg);
            }
            else
            {
                    sSubBatchNo = pSBData.nextField();
                    if(sSubBatchNo.equals("0000000000") )
                    {
                        modResult = STATUS_ERROR;
                        String errMsg = pSBData.getError();
                        if (errMsg.startsWith("@MF GEN")) {
                            errMsg = errMsg.substring("@MF GEN".length());
                        }
                        if (errMsg.startsWith("Account not FICA Compliant")) {
                            errMsg = "Account not FICA compliant. Please contact the FICA Call Centre on 0800000000.";
                        }
                        SBException.showError(errMsg);
                    }
                }
            }
         // Clears the status bar however the request ended.
         Session.showStatusMsg("");
        return modResult;
    }

    /**
     * Reads the values of the current contra row into the contra fields.
     */
    void getContraValues() {
        // Every value comes back as text from row CURRENT_ROW of the To grid. The reference is
        // then upper-cased before it is truncated and sent.
        sbSubBatchNo = grcTo.getDataColumn("Sub Batch No", CURRENT_ROW);
        sbAccNum = grcTo.getDataColumn("Account No", CURRENT_ROW);
        sbAccName = grcTo.getDataColumn("Account Name", CURRENT_ROW);
        sbAccType = grcTo.getDataColumn("Account Type", CURRENT_ROW);
        sbBranchNo = grcTo.getDataColumn("Branch No", CURRENT_ROW);
        sbStatusCode = grcTo.getDataColumn("Status Code", CURRENT_ROW);
        sbReference = grcTo.getDataColumn("Statement Reference", CURRENT_ROW);
        sbReference = sbReference.toUpperCase();
        sbDescr = grcTo.getDataColumn("Description", CURRENT_ROW);
        sbTransAmount = grcTo.getDataColumn("Amount", CURRENT_ROW);
        // An empty amount cell becomes "0.00", because new Double("") would throw
        // NumberFormatException.
        if (sbTransAmount.equals("")) {
            sbTransAmount = "0.00";
        }
        // The amount is masked to exactly two decimals, so 1234.5 becomes 1234.50, and the result
        // is then passed through SBUtils.removeDecimalPoint.
        sbTransAmount = SBUtils.displayDecimalMask(new Double(sbTransAmount),
                "############0.00");
        sbTransAmount = SBUtils.removeDecimalPoint(sbTransAmount);
    }

    /**
     * Checks if any transactions have been modified. If any of them have,
     * modifies them.
     */
    int modifyTransactions() {
        // result holds the outcome for one row. modResult stays 0 unless a row fails validation or
        // the mainframe, and then it becomes STATUS_ERROR.
        int result = 0;
        int modResult = 0;

        try {
            // The set's enumeration order decides the send order. Each row is positioned first
            // because modifyTransaction reads from the dataset's current row.
            for (Enumeration e = hSet.elements(); e.hasMoreElements();) {
                Object obj = e.nextElement();
                int rowToModify = ((Integer)obj).intValue();
                setSelectionOnTxnGrid(rowToModify);
                DataRow drow = new DataRow(tdsCollectionFrom);

                // bFireTrans is false while the row is copied, so the Amount change handler does
                // not mark anything during the copy.
                bFireTrans = false;
                tdsCollectionFrom.getDataRow(rowToModify, drow);
                bFireTrans = true;
                //check for validity
                if (validateTransaction(drow)) {
                    modResult = STATUS_ERROR;
                    //set error message
                    tdsCollectionFrom.setString("Status", custMessage);
                } else {
                    int
                            transNo = drow.getInt("Transaction No");
                    result = modifyTransaction(MSG_TRANS_MODIFY_DATED, drow, MODIFY,
                            "Y", "N");
                    if (result == SUCCESSFUL) {
                        //modification successful, so row no longer pending
                        hSet.remove(obj);
                    } else if (result == STATUS_ERROR) {
                        modResult = STATUS_ERROR;
                    }

                }
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        // Reset even when some rows failed. Those rows are still tracked in hSet.
        bTransactionsChanged = false;
        return modResult;
    }

    /**
     * Sets row to be modified. Whether updated or deleted.
     */
    void setSelectionOnTxnGrid(int transRow) {
        // Moves the dataset's current row to the given index. A DataSetException is ignored, which
        // leaves the dataset on its previous row.
        try {
            tdsCollectionFrom.goToRow(transRow);
        } catch (DataSetException dse) {
        }
    }

    /**
     *Checks that the transaction details are valid.
     *@param drow - containing detail to validate.
     *@return true if the transaction is invalid.
     */

    boolean validateTransaction(DataRow drow) {
        // Checks run in a fixed order and only the first failure is reported. Example: a row with
        // account 0 and amount 0.00 gets only the account number message.
        boolean isError = false;
        BigDecimal bd = new BigDecimal("0");
        try {
            long txtAccNo = drow.getLong("Account No");
            String txtAccName = drow.getString("Account Name");
            drow.getBigDecimal("Amount").toString();
            // compareTo returns 1 only for a positive amount, so 0.00 and negative amounts both
            // fail the check below.
            int txtDecAmt = drow.getBigDecimal("Amount").compareTo(bd);
            int branchNo = drow.getInt("Branch No");
            String stateRef = drow.getString("Statement Reference");
            //validate account no.
            if (txtAccNo == 0) {
                isError = true;
                custMessage = "The account number is required";
                grcFrom.setDataColumn("Status", custMessage);
            } else if (txtDecAmt != 1) {
                isError = true;
                custMessage = "The amount must be greater than 0.00";
                grcFrom.setDataColumn("Status", custMessage);
            } else if (branchNo == 0) {
                isError = true;
                custMessage = "Branch number is required";
                grcFrom.setDataColumn("Status", custMessage);
            } else if (Validation.isEmpty(stateRef) == 8) {
                isError = true;
                custMessage = "Statement reference is required";
                grcFrom.setDataColumn("Status", custMessage);
            } else if (Validation.isEmpty(txtAccName) == 8) {
                isError = true;
                custMessage = "Account name is required";
                grcFrom.setDataColumn("Status", custMessage);
            }



        }

        catch (DataSetException dse) {
            // On a dataset error the error is shown, and isError keeps whatever value it had
            // reached.
            SBException.showError(dse);
        }
        return isError;
    }

    /**
     * Sends the current transaction row to the mainframe for modification
     * or deletion.
     *@param pMsgId message id to send
     *@param pDrow transaction row
     *@param pFunction MODIFY or DELETE
     *@param pMsgReturn message return indicator
     *@param pOverRide override indicator
     *@return int 0-successful, -1-error occurred.
     */
    int modifyTransaction(String pMsgId, DataRow pDrow, String pFunction,
                          String pMsgReturn, String pOverRide) {
        // Builds one transaction maintenance request from tdsCollectionFrom's current row, so the
        // caller must position that row before calling.
        int returnCode = SUCCESSFUL;

        try {
            //get Detail for mod
            String seqNo = tdsCollectionFrom.getString("EFT Seq No");
            String accNo = Long.toString(tdsCollectionFrom.getLong("Account No"));
            String accName = tdsCollectionFrom.getString("Account Name").toUpperCase();
            String accType = Integer.toString(tdsCollectionFrom.getInt("Account Type"));
            String branch = Integer.toString(tdsCollectionFrom.getInt("Branch No"));
            String stateRef = tdsCollectionFrom.getString("Statement Reference").toUpperCase();
            String TransNo = Integer.toString(tdsCollectionFrom.getInt("Transaction No"));
            String methPay = Integer.toString(tdsCollectionFrom.getInt("Method of Payment"));
            String txnAmount = tdsCollectionFrom.getBigDecimal("Amount").toString();
            // Example: an amount of 150.5 is masked to 150.50, passed through removeDecimalPoint,
            // and then padded as a 15-wide numeric TRANS-A.
            String adjust = SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(new Double(
                    txnAmount),
                    "############0.00"));

            SBParams orbparams = new SBParams();
            orbparams.setMessageId(pMsgId);
            orbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
                    0, 5));
            orbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
                    0, 5));
            orbparams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,
                    1, 10));
            // Status, company code, compressed indicator, branch name and bank name are sent
            // blank.
            orbparams.addParam("STATUS", SBUtils.formatString("", 0, 2));
            orbparams.addParam("ACCOUNT-NO", SBUtils.formatString(accNo,
                    1, 13));
            orbparams.addParam("ACCOUNT-NAME", SBUtils.formatString(accName,
                    0, 30));
            orbparams.addParam("ACCOUNT-TYPE", SBUtils.formatString(accType,
                    1, 1));
            orbparams.addParam("BRANCH-C", SBUtils.formatString(branch,
                    1, 6));
            orbparams.addParam("COY-CODE", SBUtils.formatString("", 1, 4));
            orbparams.addParam("PAYMT-METHOD-C", SBUtils.formatString(methPay,
                    0, 1));
            // Truncated to 30 so it fits STATEMENT-REF-X, the same limit the grid column allows.
            if (stateRef.length() > 30) {
                stateRef = stateRef.substring(0, 30);
            }
            orbparams.addParam("STATEMENT-REF-X", SBUtils.formatString(stateRef,
                    0, 30));
            orbparams.addParam("TRANS-A", SBUtils.formatString(adjust,
                    1, 15));
            orbparams.addParam("SEQ-NO", SBUtils.formatString(seqNo, 1, 7));
            orbparams.addParam("COMPRSD-IND", SBUtils.formatString("", 0, 1));
            orbparams.addParam("BRANCH-NAME", SBUtils.formatString("", 0,
                    30));
            orbparams.addParam("BANK-NAME", SBUtils.formatString("", 0, 30));
            orbparams.addParam("TRANS-N", SBUtils.formatString(TransNo,
                    1, 8));
            orbparams.addParam("DO-MSG-RTN", SBUtils.formatString(pMsgReturn,
                    0, 1));
            orbparams.addParam("FUNCTION", SBUtils.formatString(pFunction,
                    0, 1));
            orbparams.addParam("OVERIDE-RTN", SBUtils.formatString(pOverRide,
                    0, 1));
            // Call Beb session to make call to N TRANSACTION MAINTENANCE on the mainframe
            SBData sbData = BebSession.getSBOrbClient(orbparams).getData(orbparams);
            //Remove first field from sbData
            sbData.nextField();
            //retrieve status field
            String status = sbData.nextField();
            //skip remaining fields
            sbData.nextField();
            // Five fields are read whatever the outcome. The status read above is used only when
            // hasError is false.
            sbData.nextField();
            sbData.nextField();
            if (!sbData.hasError()) {
                // A delete writes no status, because the caller removes the row once the mainframe
                // accepts it.
                if (!pFunction.equals(DELETE)) {
                    setDataColumn("Status", status, tdsCollectionFrom);
                }
            } else {
                returnCode = STATUS_ERROR;
                custMessage = sbData.getError();
                // The mainframe error, without its @MF GEN prefix, is kept in custMessage and
                // written into the row's Status column.
                if (custMessage.startsWith("@MF GEN")) {
                    custMessage = custMessage.substring("@MF GEN".length());
                }
                setDataColumn("Status", custMessage, tdsCollectionFrom);
            }
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
        return returnCode;
    }

    /**
     * Drops the unsaved row edits and returns to the owner with false and the batch reference.
     * Nothing is sent to the mainframe.
     */
    void btnCancel_actionPerformed(ActionEvent ae) {
        String sRef = txfInternalRef.getText().trim();
        hSet.clear();
        owner.showFTCollectionsStatus(false, sRef);
    }

    void btnHelp_actionPerformed(ActionEvent ae) {
        // Relative help path, built with the host's file separator.
        String url =
                "Funds_Transfer" + Session.getHostFileSeparator() +
                "pay_all_pay_modify.html";
        SBHelp.openHelpURL(url);
    }

    public void initializeScreen() {
        // Loads the batch in this order: header fields from the owner, release level, contra row,
        // then the filtered transactions. sSubSystem must be set before getPOsAndOL sends it.
        bHasComponentShownRun = true;
        try {
            int transRowCount = 0;
            //get Contra details
            DataRow dr = owner.getBatchHeaderSelected();
            // Action Date is an int column. Its text goes into the picker and is kept as
            // initialActionDate for OK's comparison.
            initialActionDate = Integer.toString(dr.getInt("Action Date"));
            txfActionDate.setText(initialActionDate);
            sInternalRef = dr.getString("Reference");
            sSubSystem = dr.getString("Sub System");
            txfInternalRef.setText(sInternalRef);
            initialDesc = dr.getString("Description");
            txfDescription.setText(initialDesc);
            getPOsAndOL(initialActionDate);
            /* prevent editing for rejected on hash errors batch  */
            if (owner.getRejOnHashErrs()) {
                grcFrom.setEditInPlace(false);
                grcFrom.setEnabled(false);
                grcTo.setEnabled(false);
                btnDebtor.setEnabled(false);
                btnAccountSelect.setEnabled(false);
                txfDescription.setEditable(false);
                grcFrom.removeAddRowMenuItem();
                btnAdHoc.setEnabled(false);
            }
            //if there is contra data populate datasets
            if (!getBatchContraList()) {
                tdsCollectionTo.first();
                // Sub Batch No is an int column, so its text form is what sSubBatchNo holds.
                sSubBatchNo = Integer.toString(tdsCollectionTo.getInt("Sub Batch No"));

                //retrieve transaction details
                getTransactionDetails("N TRANSACTION LIST FOR A DATED BATCH");
            }
        }
        //show dataset errors
        catch (DataSetException dse) {
            SBException.showError(dse);
        }
        // Filling the fields and grids above can fire change listeners. The flags are reset so that
        // loading the screen is not counted as a contra or statement reference change.
        bHeaderContraChanged = false;
        bStatRefChanged = false;
    }

    /**
     * Routine acquires the relevant contra data of a specific dated batch
     * @return true if the function fails.
     */
    boolean getBatchContraList() {
        // Returns true after a mainframe or dataset error, with the error already shown. A clean
        // load returns false.
        boolean bError = false;
        Session.showStatusMsg(" Processing request....");
        try {
            SBParams orbparams = new SBParams();
            orbparams.setMessageId("N BATCH HEADER LIST OF DATED BATCHES");
            orbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
                    0, 5));
            orbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
                    0, 5));
            orbparams.addParam("PAYMENT-TYPE", SBUtils.formatString("C",
                    0, 1));
            orbparams.addParam("EOF", SBUtils.formatString("N", 0, 1));
            orbparams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,
                    1, 10));
            orbparams.addParam("SUB-BATCH-NO", SBUtils.formatString("000",
                    1, 3));

            // Call Beb session to make call to N BATCH HEADER LIST OF DATED BATCHES
            SBData data = BebSession.getSBOrbClient(orbparams).getData(orbparams);
            if (!data.hasError()) {
                try {
                    //Skip the leading fields before the grid data
                    data.nextField();
                    data.nextField();
                    data.nextField();
                    data.nextField();
                    data.nextField();
                    // The dataset is opened and emptied, and the grid cleared, before the reply is
                    // loaded, so rows from an earlier batch cannot remain.
                    tdsCollectionTo.open();
                    tdsCollectionTo.deleteAllRows();
                    grcTo.removeAllRows();
                    tdsCollectionTo.setSBData(data, true);

                } catch (DataSetException pde) {
                    SBException.showError(pde);
                    bError = true;
                }
            } else { //Possible exception response!
                SBException.showError(data.getError());
                bError = true;
            }
        } finally {
            // The status bar reads End of Data whether or not the call succeeded.
            Session.showStatusMsg("End of Data");
        }
        return bError;
    }

    /*
    * Routine acquires the relevant transaction information of an amendment
    * @param transactionIO message id to send to the mainframe
    */
    void getTransactionDetails(String transactionIO) {
        // These defaults are sent when the filter dialog returns neither 1 nor 4: selection A with
        // an empty field and empty range.
        String prompt = "A";
        String field = "";
        String startRange = "";
        String endRange = "";
        //launch modal dialog to determine filter
        DlgFilterTrans dlgGetFilter = new DlgFilterTrans(parentFrame, "Example Portal - Web Client",
                true, "SDPS");
        dlgGetFilter.show();

        // Result 1 takes the filter choices from the dialog. Result 4 leaves the screen and loads
        // nothing.
        if (dlgGetFilter.getResult() == 1) {
            prompt = dlgGetFilter.getReturnType();
            field = dlgGetFilter.getSelectField();
            startRange = dlgGetFilter.getRangeFrom();
            endRange = dlgGetFilter.getRangeTo();
        }//cancel
        if (dlgGetFilter.getResult() == 4) {
            // Fires the cancel adapter with an event whose source is btnCancel, the same way a
            // Cancel click would, then disposes the dialog and returns.
            cancelListerner.actionPerformed(new ActionEvent(btnCancel,
                    ActionEvent.ACTION_PERFORMED, "Cancel"));
            dlgGetFilter.dispose();
            return;
        }
        dlgGetFilter.dispose();
        Session.showStatusMsg(" Processing request....");
        try {

            SBParams orbparams = new SBParams();
            orbparams.setMessageId(transactionIO);
            orbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),
                    0, 5));
            orbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),
                    0, 5));
            orbparams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,
                    1, 10));
            // The EFT sequence is blank and the transaction is 0. The filter choice, range values
            // and field go in fixed widths of 1, 30, 30 and 8.
            orbparams.addParam("EFT-SEQ-NO", SBUtils.formatString("", 0,
                    7));
            orbparams.addParam("TRANSACTION", SBUtils.formatString("0", 1,
                    8));
            orbparams.addParam("TRANSACTION-SEL", SBUtils.formatString(prompt,
                    0, 1));
            orbparams.addParam("RANGE-FROM", SBUtils.formatString(startRange,
                    0, 30));
            orbparams.addParam("RANGE-TO", SBUtils.formatString(endRange, 0,
                    30));
            orbparams.addParam("FIELD-SELECT", SBUtils.formatString(field,
                    0, 8));
            orbparams.addParam("EOF", SBUtils.formatString("N", 0, 1));

            // Call Beb session to retrieve the transaction list
            SBData data = BebSession.getSBOrbClient(orbparams).getData(orbparams);
            if (!data.hasError()) {
                try {
                    tdsCollectionFrom.open();
                    String dataStr = data.getDataBuffer();
                    // Both flags are set while the reply fills the dataset. Column listeners fired
                    // by the load therefore neither add rows to hSet nor set the M indicator.
                    isFromGridBusy = true;
                    bFireTrans = false;
                    tdsCollectionFrom.setSBData(data, true);
                    bFireTrans = true;
                    isFromGridBusy = false;
                } catch (DataSetException dse) {
                    SBException.showError(dse);
                }
            } else { //Possible exception response!
                SBException.showError(data.getError());
            }
        } finally {
            Session.showStatusMsg("End of Data");
        }
    }

    /*
    * Flags the header as changed
    * @param DocumentEvent e - e tells you which component triggered by the listener
    * @return void
    */
    void txfActionDate_textValueChanged(DocumentEvent e) {
        // OK works out bHeaderChanged again from initialActionDate, so this only records that the
        // field was edited.
        bHeaderChanged = true;
    }

    /**
     * Setting bStatRefChanged sends OK down the header and contra path, even if no grid cell
     * changed.
     */
    void txfStatementRef_textValueChanged(DocumentEvent e) {
        bHeaderChanged = true;
        bStatRefChanged = true;
    }

    /**
     * Copies the upper-cased header reference into the contra row's Statement Reference. If the To
     * grid has no rows, nothing is written.
     */
    void txfStatementRef_focusLost(FocusEvent e) {

        try {
            tdsCollectionFrom.getRowCount();

            //only set statement ref if there is data in the Contra-To grid
            if (tdsCollectionTo.getRowCount() != 0) {
                setDataColumn("Statement Reference", txfStatementRef.getText().toUpperCase(),
                              tdsCollectionTo);
            }
        } catch (DataSetException ex) {
            SBException.showError(ex);
        }
    }

    /**
     * Writes a text value into the named column of the dataset's current row, parsing it to the
     * column's type. Parse errors are shown and leave the column unchanged. Dataset events are off
     * during the write.
     */
    protected void setDataColumn(String columnName, String value, SBTableDataSet tds) {
        try {
            tds.enableDataSetEvents(false);
            int index = tds.indexOfColumn(columnName);

            // A column name that is not found is only logged, and nothing is written.
            if (index == -1) {
                System.err.println("Column " + columnName + " not found");
            } else {
                Column col = tds.getColumn(index);
                switch (col.getDataType()) {

                // Types 0 and 1 are passed over without writing anything.
                case 0: // null types
                    break;
                case 1:
                    break;
                case com.borland.dx.dataset.Variant.BYTE:
                    try {
                        tds.setByte(index, Byte.parseByte(value));
                    } catch (IllegalArgumentException ex) {
                        SBException.showError(ex);
                    }
                    break;
                case com.borland.dx.dataset.Variant.SHORT:
                    try {
                        tds.setShort(index, Short.parseShort(value));
                    } catch (IllegalArgumentException ex) {
                        SBException.showError(ex);
                    }
                    break;
                case com.borland.dx.dataset.Variant.INT:
                    try {
                        tds.setInt(index, Integer.parseInt(value));
                    } catch (IllegalArgumentException ex) {
                        SBException.showError(ex);
                    }
                    break;
                case com.borland.dx.dataset.Variant.LONG:
                    try {
                        tds.setLong(index, Long.parseLong(value));
                    } catch (IllegalArgumentException ex) {
                        SBException.showError(ex);
                    }
                    break;
                case com.borland.dx.dataset.Variant.FLOAT:
                    try {
                        tds.setFloat(index, new Float(value));
                    } catch (IllegalArgumentException ex) {
                        SBException.showError(ex);
                    }
                    break;
                case com.borland.dx.dataset.Variant.DOUBLE:
                    try {
                        tds.setDouble(index, new Double(value));
                    } catch (IllegalArgumentException ex) {
                        SBException.showError(ex);
                    }
                    break;
                case com.borland.dx.dataset.Variant.BIGDECIMAL:

                    try {
                        // new BigDecimal needs plain numeric text such as 12.50. Any other text is
                        // shown as an error.
                        tds.setBigDecimal(index, new BigDecimal(value));
                    } catch (Exception ex) {
                        SBException.showError(ex);
                    }
                    break;
                case com.borland.dx.dataset.Variant.BOOLEAN:
                    try {
                        tds.setBoolean(index, Boolean.parseBoolean(value));
                    } catch (Exception ex) {
                        SBException.showError(ex);
                    }
                    break;
                case com.borland.dx.dataset.Variant.DATE:
                    try {
                        // The text must be in yyyy-mm-dd form, which java.sql.Date.valueOf
                        // requires.
                        tds.setDate(index, java.sql.Date.valueOf(value));
                    } catch (Exception ex) {
                        SBException.showError(ex);
                    }
                    break;
                case com.borland.dx.dataset.Variant.TIME:
                    try {
                        tds.setTime(index, Time.valueOf(value));
                    } catch (Exception ex) {
                        SBException.showError(ex);
                    }
                    break;
                case com.borland.dx.dataset.Variant.TIMESTAMP:
                    try {
                        tds.setTimestamp(index, Timestamp.valueOf(value));
                    } catch (Exception ex) {
                        SBException.showError(ex);
                    }
                    break;
                case com.borland.dx.dataset.Variant.STRING: // String column type
                    try {
                        // Strings are trimmed before they are stored, so padded values lose their
                        // leading and trailing spaces.
                        tds.setString(index, value.trim());
                    } catch (Exception ex) {
                        SBException.showError(ex);
                    }
                    break;
                // Any other column type raises a DataSetException, which the outer catch shows.
                default:
                    throw new DataSetException(16,
                            "Column " +
                            index);
                }

            }
            // Events are switched back on once the value is written or skipped.
            tds.enableDataSetEvents(true);
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
    }

    /*
    * If statement ref blank default to value
    */
    void setStatRef() {
        // Fills blank statement references from the header field: first the contra row at index 0,
        // then each From row whose reference is empty.
        Variant v = new Variant();

        //set stat ref
        try {
            //get the value of statement ref from grid
            tdsCollectionTo.getVariant("Statement Reference", 0, v);
            // Only an empty string counts as blank here. A reference made of spaces is left as it
            // is.
            if (v.getString().equals("")) {
                grcTo.setDataColumn("Statement Reference", txfStatementRef.getText());
            }
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }

        //get number of rows from From grid and set statement references
        int count = grcFrom.getRowCount();

        // The count comes from grcFrom, and the values are read from tdsCollectionFrom by the same
        // row index.
        for (int i = 0; i < count; i++) {
            //check for empty values in statement ref column and reset to header ref
            try {
                v = new Variant();
                tdsCollectionFrom.getVariant("Statement Reference", i, v);
                if (v.getString().equals("")) {
                    grcFrom.setDataColumn("Statement Reference", txfStatementRef.getText());
                }
            } catch (DataSetException dse) {
                SBException.showError(dse);
            }
        }
    }

    /*
    * Show search dialog
    * @param ActionEvent e
    */
    void btnSearch_actionPerformed(ActionEvent e) {
        // Opens a search over the From grid, with the owner's frame as parent.
        JFrame parent = owner.getParentFrame();
        SBSearchGrid searchField = new SBSearchGrid(parent, grcFrom);

        searchField.setVisible(true);
    }

    /**
     * Handles the Delete Row click event of the grcFrom popup menu.
     */
    void mitDeleteRow_actionPerformed(ActionEvent e) {
        // Replaces the grid's own delete. After confirmation, each selected row is deleted on the
        // mainframe first and then from the grid.
        String pFunction = DELETE;

        if (MessageBox.confirm(owner.getParentFrame(),
                               "Are you sure you want to delete the selected transactions?")) {
            try {
                // Each selected row is deleted on the mainframe, highest index first, so removing
                // a row does not shift the rows still to be deleted.
                Vector rowIndexes = grcFrom.getSelectedRowIndexes();
                Collections.sort(rowIndexes, Collections.reverseOrder());
                for (int i = 0; i < rowIndexes.size(); i++) {
                    int rowIndex = ((Integer) rowIndexes.elementAt(i)).intValue();
                    // Positioning comes first because modifyTransaction reads the row to delete
                    // from the dataset's current row.
                    setSelectionOnTxnGrid(rowIndex);
                    int modResult = modifyTransaction(MSG_TRANS_MODIFY_DATED,
                                                      new DataRow(tdsCollectionFrom),
                                                      pFunction, "Y", "N");

                    //if delete unsuccessful, display err msg
                    if (modResult == -1) {
                        // The mainframe delete is done first. The grid row is removed only when
                        // the mainframe accepts it, so a refused delete leaves the row on screen.
                        SBException.showError("Error deleting the transaction on the mainframe");
                    } else {
                        grcFrom.removeRow(rowIndex);
                        // The removed row's pending edit is dropped and those of the rows after it
                        // move down by one, so they still point at the same rows.
                        HashSet pending = new HashSet();
                        // Example: with pending rows 2, 5 and 7, deleting row 5 leaves pending
                        // rows 2 and 6.
                        for (Enumeration en = hSet.elements(); en.hasMoreElements();) {
                            int pendingIndex = ((Integer) en.nextElement()).intValue();
                            if (pendingIndex != rowIndex) {
                                pending.add(new Integer(pendingIndex > rowIndex ? pendingIndex - 1 : pendingIndex));
                            }
                        }
                        hSet = pending;
                    }
                }
            } catch (DataSetException dse) {
                SBException.showError(dse);
            }
        }
    }

    /*
    * Routine column changed method for col Account No in tdsFrom
    * @param dataSet tds
    * @param column which changed
    * @param variant new value
    */
    void colFromAccountNo_changed(DataSet dataSet, Column column,
                                  com.borland.dx.dataset.Variant variant) throws
            DataSetException {
        // Each From column handler marks the selected row as modified through
        // transactionColChange.
        transactionColChange();
    }

    /**
     * Routine column changed method for col Amount in tdsFrom
     * @param dataSet tds
     * @param column which changed
     * @param variant new value
     */
    void colFromAmount_changed(DataSet dataSet, Column column,
                               com.borland.dx.dataset.Variant variant) throws DataSetException {
        // Skipped while bFireTrans is false, as it is during modifyTransactions' row copy and the
        // transaction list load.
        if (bFireTrans) {
            transactionColChange();
        }
    }

    /**
     * Routine column changed method for col Method of Payment in tdsFrom
     * @param dataSet tds
     * @param column which changed
     * @param variant new value
     */
    void colFromMethodOfPmt_changed(DataSet dataSet, Column column,
                                    com.borland.dx.dataset.Variant variant) throws
            DataSetException {
        transactionColChange();
    }

    /*
    * Gets total amount of rows in From-Accounts grid
    * @return BigDecimal total
    */
    BigDecimal getTotal() {
        // Adds up the Amount column over every From row. Example: rows of 100.00 and 25.50 give
        // 125.50, and an empty grid gives 0. A row that cannot be read is shown as an error and
        // left out.
        int count = grcFrom.getRowCount();
        BigDecimal total = new BigDecimal(0);

        //get values from each row of From-Accounts grid
        for (int i = 0; i < count; i++) {
            try {
                Variant v = new Variant();

                tdsCollectionFrom.getVariant("Amount", i, v);
                total = total.add(v.getBigDecimal());
            } catch (DataSetException dse) {
                SBException.showError(dse);
            }

        }
        return total;
    }

    /**
     * Routine column changed method for colFromStatRef in tdsFrom
     * @param dataSet tds
     */
    void colFromStatementRef_changed(DataSet dataSet, Column column,
                                     com.borland.dx.dataset.Variant variant) throws
            DataSetException {
        transactionColChange();
    }

    /**
     * Routine column changed method for col Account Name in tdsFrom
     * @param dataSet tds
     */
    void colFromAccountName_changed(DataSet dataSet, Column column,
                                    com.borland.dx.dataset.Variant variant) throws
            DataSetException {
        transactionColChange();
    }

    /**
     * Routine column changed method for col colFromBranchName in tdsFrom
     * @param dataSet tds
     */
    void colFromBranchName_changed(DataSet dataSet, Column column,
                                   com.borland.dx.dataset.Variant variant) throws
            DataSetException {
        transactionColChange();
    }

    /**
     * Routine column changed method for col colFromBranchNo in tdsFrom
     * @param dataSet tds
     */
    void colFromBranchNo_changed(DataSet dataSet, Column column,
                                 com.borland.dx.dataset.Variant variant) throws
            DataSetException {
        transactionColChange();
    }

    /*
    * Main validation routine before OK can be processed
    * @return boolean - true if validation failed
    */
    boolean validateHeaderContra() {
        // Checks only the action date. true means it failed, and custMessage says why.
        int pos = 0;

        if (!validateActionDate()) {
        } else {
            return true;
        }
        return false;
    }

    boolean validateActionDate() {
        String systemsDate;
        boolean bupdateActionDte = false;

        // Returns true on failure, setting custMessage and focusing the picker. Checks run in this
        // order: empty, format, after the system date, within two months, business day, then at
        // least three business days ahead.
        String actionDate = txfActionDate.getText();
        if (actionDate.isEmpty()) {
            bupdateActionDte = true;
            custMessage = "Enter all relevant information.";
            txfActionDate.requestFocus();
        } else {
            int validateDate;
            validateDate = Validation.isValidDate(txfActionDate);
            switch (validateDate) {
            // Codes 3, 4, 5 and 7 from Validation.isValidDate are all reported as an invalid date.
            // Every other code passes.
            case 3:
                /* fall through into invalid date */
            case 4:
                /* fall through into invalid date */
            case 5:
                /* fall through into invalid date */
            case 7:
                bupdateActionDte = true;
                custMessage = "Enter a valid date.";
                txfActionDate.requestFocus();
                break;
            default:
                break;
            }
        }

        try {
            if (!bupdateActionDte) {
                // If the system date or business date call throws MainframeConnectionException, it
                // is shown and the check fails.
                systemsDate = SBSystemDateTime.getSystemsDate();
                /* Only action dates after the system date can be checked further,
                   otherwise the change is rejected */
                if (SBUtils.compareDates(actionDate, systemsDate) > 0) {
                    if (!SBUtils.checkDateWithinMonths(actionDate, 2)) {
                        bupdateActionDte = true;
                        custMessage = "Action date cannot be more than 60 days in the future.";
                        txfActionDate.requestFocus();
                    } else if (!SBUtils.isBusinessDay(actionDate,
                            0)) {
                        bupdateActionDte = true;
                        custMessage = "Action date must be a business date.";
                        txfActionDate.requestFocus();
                    }
                    // Check for minimum 3-business days ahead
                    else {
                        // The business date three business days after the system date is the
                        // earliest action date allowed.
                        String threeDaysAhead = SBSystemDateTime.getBusinessDate(systemsDate, 3);
                        // Allow change if not less than 3-business days after current date
                        if (Integer.valueOf(actionDate).intValue() < Integer.valueOf(threeDaysAhead).intValue()) {

                            custMessage =
                                    "Action date cannot be less than 3 business days after current date";
                            txfActionDate.requestFocus();
                            bupdateActionDte = true;
                        }
                    }
                }

                else {
                    //Dont allow change
                    custMessage =
                            "Action date cannot be less than 3 business days after current date";
                    txfActionDate.requestFocus();
                    bupdateActionDte = true;

                }
            }
        } catch (MainframeConnectionException mfce) {
            SBException.showError(mfce);
            bupdateActionDte = true;
        }

        return bupdateActionDte;
    }

    /**
     * Routine column changed method for col colToStatRef in tdsTo
     * @param dataSet tds
     */
    void colToStatementRef_changed(DataSet dataSet, Column column,
                                   com.borland.dx.dataset.Variant variant) throws
            DataSetException {
        // Editing the contra reference in the grid makes OK resend the contra and its reference.
        bHeaderContraChanged = true;
        bStatRefChanged = true;
    }

    void transactionColChange() {
        // Returns early while a transaction list is loading, so the load does not mark rows as
        // edited.
        if (isFromGridBusy) {
            return;
        }
        try {
            // The edited row is taken to be the grid's selected row. Its index goes into hSet, and
            // Maintenance Indicator is set to M on the dataset's current row.
            int cRow = grcFrom.getSelectedRowIndex();
            Integer cRw = new Integer(cRow);
            hSet.add(cRw);
            tdsCollectionFrom.setString("Maintenance Indicator", "M");

            bTransactionsChanged = true;
        } catch (DataSetException dse) {
            SBException.showError(dse);
        }
    }

    void txfActionDate_mouseEntered(MouseEvent e) {
        // Hover hint for the date picker. Moving the mouse out clears it.
        Session.showStatusMsg("Click to select date");
    }

    void txfActionDate_mouseExited(MouseEvent e) {
        Session.showStatusMsg("");
    }

}
