/*
 * Builds and runs the Swing screen that modifies an existing dated or SDPS payment batch on the
 * host. The batch header data is loaded into a From grid and the batch's transactions into an
 * editable To grid, and changes go back to the host as fixed-width messages through BebSession.
 * getHostInformation leads to populateScreen, which reads the header and then, after a filter
 * dialog, the transactions. Column-change listeners queue each edited transaction number in hSet,
 * and the bTransInit and bBatchHeaderInit flags keep loads and write-backs from counting as edits.
 * On OK the header is validated and sent first when the action date, statement reference or pay
 * alerts changed, then each queued transaction is sent, and only a fully successful pass refreshes
 * the owner's status view and clears the screen. Dated replies can carry write-cheques or
 * change-date prompts, which come back as WRITE_CHEQUES or CHANGE_DATE so the callers can ask the
 * user and send again.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.TableDataSet;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.objectspace.jgl.HashSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;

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
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgFTPayRelease;
import za.co.quabero.applications.DlgFilterTrans;
import za.co.quabero.beb.BebSession;
import za.co.quabero.fnds_trnsfr.FTDrCrProcessingOptions;
import za.co.quabero.fnds_trnsfr.crdtr.DlgPayAlerts;
import za.co.quabero.lookups.SBDlgFTAccountLookup;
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

public class FTPaymentsModifyDatedSDPS extends SBPanel {
    /**
     * Supplies the selected batch header row, the parent frame, the narrative-date and
     * reject-on-hash-error flags, and receives the call that returns to the status view when this
     * screen closes.
     */
    private FTPayments owner;
    /**
     * Internal reference of the batch, taken from the header's Reference column. Every host
     * message sends it as a 10-character INTERNAL-REF or INT-REF-N, and it is handed back to the
     * owner on OK and Cancel.
     */
    private String sInternalRef = "";
    private String sSubSystem = "";
    /**
     * Action date as loaded, held as the digit string of the header's int Action Date.
     * btnOk_actionPerformed compares the picker text with it to decide whether the header changed.
     */
    private String sActionDate = "";
    /**
     * Filled from the second field of the operator-limit reply in getPOsAndOL. It keeps its old
     * value when that reply has an error and a blank data buffer.
     */
    private String sReleaseLevel = "";
    /**
     * Text of the latest validation failure. validateActionDate and validateTransactionDetails set
     * it, and their callers show it or write it into a row's Status.
     */
    private String custMessage = "";
    private String transErrorMsg = "";
    /**
     * Prompts returned by the dated host messages. They are saved here so that modifyBatchHeader
     * and maintainTransaction can show them to the user after the host call has returned.
     */
    private String sDatedWriteCheques = "";
    private String sDatedChangeDate = "";
    /**
     * Maximum length of a To statement reference, set in jbInit from the sub system and the
     * owner's narrative-date flag.
     */
    private int narr_length;
    /**
     * Set on OK when the picker date differs from sActionDate or a pay alert changed. Cancel also
     * reads it to decide whether the status view must be refreshed.
     */
    private boolean bHeaderChanged = false;
    /**
     * Set by colFromStatementRef_changed when the From statement reference is edited outside a
     * header load. It is cleared only after a successful header update.
     */
    private boolean bStmtRefChanged = false;
    /**
     * Set by transactionColChange whenever a transaction number is queued. It is cleared only when
     * populateScreen loads a batch.
     */
    private boolean bTransactionsChanged = false;
    /**
     * Set after a popup delete removed at least one row. OK then shows the success message and
     * Cancel refreshes the status view.
     */
    private boolean bDeleted = false;
    /**
     * True while host header data or an upper-cased value is being written into the From data set,
     * so colFromStatementRef_changed ignores those writes.
     */
    private boolean bBatchHeaderInit = false;
    /**
     * True while rows are loaded or copied and while a listener writes back an upper-cased value,
     * so the To column listeners do not queue transactions.
     */
    private boolean bTransInit = false;
    /**
     * True until the first maintainTransactions pass on this screen. It decides whether that pass
     * lets the host return prompts.
     */
    private boolean bFirstTransModify = true;
    /**
     * Message-return and override flags shared by maintainTransactions and maintainTransaction.
     * They are reset at the start of each pass and changed after the dated prompts, so later
     * transactions in the same pass use the changed values.
     */
    private String sDoMsgReturn = "Y";
    private String sOverride = "N";
    /**
     * MODIFY is the update function code sent as FUNCTION and written into a row's maintenance
     * indicator after the host accepts it. MODIFIED is the grid value that maintainTransaction
     * turns into MODIFY before sending.
     */
    static final String MODIFY = "U";
    static final String MODIFIED = "M";
    static final String DELETE_FUNC = "D";
    static final String MODIFY_FUNC = "U";
    /**
     * Result codes shared by the modify and maintain methods. btnOk_actionPerformed goes on only
     * with SUCCESSFUL, and WRITE_CHEQUES and CHANGE_DATE tell the caller to prompt the user and
     * send again.
     */
    static final int NO_DATA = 1;
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL = 0;
    static final int WRITE_CHEQUES = 2;
    static final int CHANGE_DATE = 3;
    /**
     * Sub System values from the batch header. Each one selects the matching dated or SDPS message
     * set in every dispatching method.
     */
    private static final String SUB_DATED = "DATE";
    private static final String SUB_SDPS = "SDPS";
    /**
     * Host message identifiers, chosen in pairs by sSubSystem.
     */
    private static final String MSG_TRANS_LIST_DATED = "N TRANSACTION LIST FOR A DATED BATCH";
    private static final String MSG_TRANS_LIST_SDPS = "N TRANSACTION LIST FOR A SDPS BATCH";
    private static final String MSG_BATCH_MODIFY_DATED = "N BATCH MAINTENANCE FOR DATED";
    private static final String MSG_BATCH_MODIFY_SDPS = "N BATCH MAINTENANCE FOR SDPS";
    private static final String MSG_TRANS_MODIFY_SDPS = "N TRANSACTION MAINTENANCE FOR SDPS";
    private static final String MSG_TRANS_MODIFY_DATED = "N TRANSACTION MAINTENANCE FOR DATED";
    /**
     * Transaction numbers waiting to be sent on OK. transactionColChange adds to it, and
     * maintainTransactions removes numbers once the host accepts them or they are gone from the
     * grid.
     */
    HashSet hSet = new HashSet();

    SBXYLayout xylThis = new SBXYLayout();
    SBXYLayout SBXYLayoutGrbDetails = new SBXYLayout();
    SBXYLayout SBXYLayoutGrbToAccount = new SBXYLayout();
    SBXYLayout SBXYLayoutGrbFromAccounts = new SBXYLayout();

    // Group Boxes
    SBGroupBox grbDetails = new SBGroupBox();
    SBGroupBox grbToAccount = new SBGroupBox();
    SBGroupBox grbFromAccounts = new SBGroupBox();

    // To: Grid
    SBModifyGrid grcTo = new SBModifyGrid();

    // Dataset
    SBTableDataSet tdsPaymentTo = new SBTableDataSet();

    // Columns
    Column colTSequenceNo = new Column();
    Column colToAccountNo = new Column();
    Column colToAccountName = new Column();
    Column colToAmount = new Column();
    Column colToStatementRef = new Column();
    Column colToStatus = new Column();
    Column colToBranchNo = new Column();
    Column colToBranchName = new Column();
    Column colToTransNo = new Column();
    Column colToMethodOfPayment = new Column();
    Column colToMaintenanceInd = new Column();
    Column colToCDINo = new Column();
    Column colToAccountType = new Column();
    Column colToRTGSInd = new Column();
    Column colToMTFRNo = new Column();
    Column colToISN = new Column();
    Column colToPayAlertType = new Column();
    Column colToPayAlertDest = new Column();

    /**
     * Grid over the header data from the host. Only its Statement Reference column is left
     * editable.
     */
    SBModifyGrid grcFrom = new SBModifyGrid();
    /**
     * Holds the header record loaded by getBatchHeaderDated or getBatchHeaderSDPS. Its current row
     * is what modifyBatchHeader and releaseBatch read.
     */
    SBTableDataSet tdsPaymentFrom = new SBTableDataSet();

    // Columns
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

    // Labels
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
    SBLabel lblCdiDetails = new SBLabel();

    // Text Fields
    VerifyTextField txfDescription = new VerifyTextField();
    SBEasyDatePicker txfActionDate = new SBEasyDatePicker();
    /**
     * Display pattern for the date picker. It gives the picker text the same yyyyMMdd form as
     * sActionDate and the ACTION-DATE parameters.
     */
    SimpleDateFormat PATTERN_YEAR_FIRST = new java.text.SimpleDateFormat("yyyyMMdd");
    VerifyTextField txfStatementRef = new VerifyTextField();
    SBFieldControl txfReference = new SBFieldControl();

    // Buttons
    SBButton btnAccountSelect = new SBButton();
    SBButton btnStored = new SBButton();
    SBButton btnCdiDetails = new SBButton();
    SBButton btnAdHoc = new SBButton();

    // Action Buttons
    SBButton btnCancel = new SBButton();
    SBButton btnOk = new SBButton();
    SBButton btnHelp = new SBButton();
    SBDlgFTAccountLookup dlgFTAccountLookup;
    /**
     * Set only by the two-argument constructor. It decides whether the To data set gets the two
     * pay alert columns and whether Pay Alert can be enabled. The one-argument constructor leaves
     * it false.
     */
    private boolean isSDPS;
    SBButton btnSearch = new SBButton();
    SBButton btnPayAlerts = new SBButton();
    /**
     * Set by the pay alert dialog when the type or destination changed. OK treats it as a header
     * change and clears it after the header update succeeds.
     */
    boolean payAlertChange;
    /**
     * Processing options created with "C". Their pay alert indicator greys the pay alert columns,
     * gates the Pay Alert button and gates the dialog on cell selection.
     */
    private FTDrCrProcessingOptions procOpt;
    /**
     * Kept so that getTransactionDetails can run the same cancel handling when the filter dialog
     * is cancelled.
     */
    private FTPaymentsModifyDatedSDPS_btnCancel_actionAdapter cancelListerner;

    /**
     * jbInit reads the owner's selected batch header, so the owner must already have a batch
     * selected. Any exception from setup is only printed, and the panel can then come back partly
     * built.
     */
    public FTPaymentsModifyDatedSDPS(FTPayments owner) {
        try {
            this.owner = owner;
            procOpt = new FTDrCrProcessingOptions("C");
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records isSDPS before jbInit runs, because jbInit needs it to decide which columns the To
     * data set gets and whether Pay Alert starts enabled.
     */
    public FTPaymentsModifyDatedSDPS(FTPayments owner, boolean isSDPS) {
        try {
            this.owner = owner;
            this.isSDPS = isSDPS;
            procOpt = new FTDrCrProcessingOptions("C");
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Component initialization
    public void jbInit() throws Exception {

        // Builds both grids, the three group boxes and the button bar. The sub system is read
        // first because the statement reference length and the transaction number width depend on
        // it.
        this.setLayout(new BorderLayout());
        this.setEnabled(true);
        this.setForeground(new Color(0, 0, 127));
        // Read here because the column setup below depends on it. populateScreen reads it again
        // from the same header row when the data is loaded.
        sSubSystem = owner.getBatchHeaderSelected().getString("Sub System");

        if (sSubSystem.equals(SUB_DATED)) {
            // Dated batches allow a 30-character narrative. For SDPS the length is 20 when the
            // owner's narrative-date flag is set and 30 otherwise. This value is the maximum
            // length of the To statement reference.
            narr_length = 30;
        } else {
            narr_length = owner.getNarrDateSDPS() ? 20 : 30;
        }

        // The grid cannot append or insert rows, and its Add Row popup item is removed. The Delete
        // Row item is redirected to grcTo_mitDeleteRow_actionPerformed, which deletes on the host
        // before removing rows. Multi-select lets one delete cover several rows.
        grcTo.setAutoAppend(false);
        grcTo.setAutoInsert(false);
        grcTo.setDataSet(tdsPaymentTo);
        grcTo.setShowPopup(true);
        grcTo.addSelectionListener(new FTPaymentsModify_grcTo_selectionAdapter(this));
        grcTo.setMultiSelect(true);
        grcTo.setRowHeaderVisible(false);
        grcTo.removeAddRowMenuItem();
        grcTo.replaceDeleteRowActionListener(new FTPaymentsModifyDatedSDPS_grcTo_mitDeleteRow_actionAdapter(this));

        // Sequence No is plain text and not editable. It is sent back to the host as the
        // 7-character SEQ-NO.
        colTSequenceNo.setDataType(Variant.STRING);
        colTSequenceNo.setEditable(false);
        colTSequenceNo.setColumnName("Sequence No");
        colTSequenceNo.setCaption("Sequence No");
        colTSequenceNo.setWidth(10);

        // The account number is a long shown as 13 digits with leading zeros, so 1234 is shown as
        // 0000000001234.
        colToAccountNo.setDataType(Variant.LONG);
        colToAccountNo.setColumnName("Account No");
        colToAccountNo.setCaption("Account No");
        colToAccountNo.setDisplayMask("0000000000000");
        colToAccountNo.setWidth(15);

        // VerifyTextColumn ties the column to grcTo with an adapter object for this screen and the
        // bounds 0 and 13. The last argument is true for the numeric To columns and false for the
        // text ones.
        new VerifyTextColumn(grcTo, new FTPaymentsModifyDatedSDPS_colToAccountNo_columnChangeAdapter(this), colToAccountNo, 0, 13, true);

        colToAccountName.setDataType(Variant.STRING);
        colToAccountName.setColumnName("Account Name");
        colToAccountName.setCaption("Account Name");
        colToAccountName.setWidth(30);
        new VerifyTextColumn(grcTo, new FTPaymentsModifyDatedSDPS_colToAccountName_columnChangeAdapter(this), colToAccountName, 0, 30,
                false);

        // The amount keeps two decimal places and cannot be edited here. TRANS-A in the maintain
        // messages is therefore built from the amount loaded from the host.
        colToAmount.setDataType(Variant.BIGDECIMAL);
        colToAmount.setColumnName("Amount");
        colToAmount.setCaption("Amount");
        colToAmount.setScale(2);
        colToAmount.setDisplayMask("#,###,###,###,##0.00#");
        colToAmount.setWidth(20);
        colToAmount.setEditable(false);

        colToStatementRef.setDataType(Variant.STRING);
        colToStatementRef.setColumnName("Statement Reference");
        colToStatementRef.setCaption("Statement Reference");
        colToStatementRef.setWidth(20);
        // The upper bound is narr_length, so the length allowed here follows the sub system and
        // the owner's narrative-date flag.
        new VerifyTextColumn(grcTo, new FTPaymentsModifyDatedSDPS_colToStatementRef_columnChangeAdapter(this), colToStatementRef, 0, narr_length, false);

        // Status is read-only for the user. Host replies, host errors and validation messages from
        // this screen are written into it.
        colToStatus.setDataType(Variant.STRING);
        colToStatus.setEditable(false);
        colToStatus.setColumnName("Status");
        colToStatus.setCaption("Status");
        colToStatus.setWidth(30);

        // The branch number is shown as six digits, so 51 is shown as 000051. It is sent as
        // BRANCH-C.
        colToBranchNo.setDataType(Variant.INT);
        colToBranchNo.setColumnName("Branch No");
        colToBranchNo.setCaption("Branch No");
        colToBranchNo.setDisplayMask("000000");
        colToBranchNo.setWidth(6);
        new VerifyTextColumn(grcTo, new FTPaymentsModifyDatedSDPS_colToBranchNo_columnChangeAdapter(this), colToBranchNo, 0, 6, true);

        colToBranchName.setDataType(Variant.STRING);
        colToBranchName.setEditable(false);
        colToBranchName.setColumnName("Branch Name");
        colToBranchName.setCaption("Branch Name");
        colToBranchName.setWidth(20);

        // Transaction No identifies a row for hSet and for performTransNoSearch. The host's reply
        // can overwrite it after a successful maintenance call.
        colToTransNo.setDataType(Variant.INT);
        colToTransNo.setEditable(false);
        colToTransNo.setColumnName("Transaction No");
        colToTransNo.setCaption("Transaction No");
        // Dated transaction numbers are 8 digits and SDPS numbers are 5, matching the TRANS-N and
        // TRANSACTION widths sent to the host.
        if (sSubSystem.equals(SUB_DATED)) {
            colToTransNo.setDisplayMask("00000000");
            colToTransNo.setWidth(8);
        } else {
            colToTransNo.setDisplayMask("00000");
            colToTransNo.setWidth(5);
        }

        // Method of payment is one digit from 1 to 3. A value of 2 makes the account details
        // mandatory in validateTransactionDetails, and 3 clears them in
        // colToMethodOfPayment_changed.
        colToMethodOfPayment.setColumnName("Method of Payment");
        colToMethodOfPayment.setCaption("Method of Payment");
        colToMethodOfPayment.setDataType(Variant.INT);
        colToMethodOfPayment.setWidth(1);
        colToMethodOfPayment.setMin("1");
        colToMethodOfPayment.setMax("3");
        new VerifyTextColumn(grcTo, new FTPaymentsModifyDatedSDPS_colToMethodOfPayment_columnChangeAdapter(this), colToMethodOfPayment, 0, 1, true);

        // The maintenance indicator is hidden. maintainTransaction uses its value as the host
        // FUNCTION code.
        colToMaintenanceInd.setColumnName("Maintenance Indicator");
        colToMaintenanceInd.setCaption("M");
        colToMaintenanceInd.setDataType(Variant.STRING);
        colToMaintenanceInd.setWidth(1);
        colToMaintenanceInd.setVisible(0);

        colToCDINo.setDataType(Variant.STRING);
        colToCDINo.setColumnName("CDI No");
        colToCDINo.setCaption("CDI No");
        colToCDINo.setWidth(15);
        colToCDINo.setHidden(true);
        colToCDINo.setVisible(0);

        // Account type is shown as three digits. Only one character of it is sent in ACCOUNT-TYPE.
        colToAccountType.setDataType(Variant.INT);
        colToAccountType.setColumnName("Account Type");
        colToAccountType.setCaption("Account Type");
        colToAccountType.setWidth(3);
        colToAccountType.setDisplayMask("000");
        new VerifyTextColumn(grcTo, new FTPaymentsModifyDatedSDPS_colToAccountType_columnChangeAdapter(this), colToAccountType, 0, 3, true);

        // The RTGS/RTC indicator is one character, upper-cased by colToRTGSInd_changed before it
        // is queued.
        colToRTGSInd.setDataType(Variant.STRING);
        colToRTGSInd.setColumnName("RTGS/RTC");
        colToRTGSInd.setCaption("RTGS/RTC");
        colToRTGSInd.setWidth(1);
        new VerifyTextColumn(grcTo, new FTPaymentsModifyDatedSDPS_colToRTGSInd_columnChangeAdapter(this), colToRTGSInd, 0, 1,
                false);
        colToMTFRNo.setDataType(Variant.INT);
        colToMTFRNo.setColumnName("MTFR No");
        colToMTFRNo.setCaption("MTFR No");
        colToMTFRNo.setWidth(4);
        colToMTFRNo.setHidden(true);
        colToMTFRNo.setEditable(false);

        colToISN.setDataType(Variant.STRING);
        colToISN.setColumnName("ISN/Bus Ref");
        colToISN.setCaption("ISN/Bus Ref");
        colToISN.setWidth(10);
        colToISN.setEditable(false);

        // The pay alert type is never edited in the grid. It changes only through the pay alert
        // dialog, which writes the grid cells directly.
        colToPayAlertType.setDataType(Variant.STRING);
        colToPayAlertType.setColumnName("Pay Alert Type");
        colToPayAlertType.setCaption("Pay Alert Type");
        colToPayAlertType.setWidth(5);
        // When pay alerts are off for the processing options, the columns are shown greyed out and
        // cannot be edited.
        if (!procOpt.getPayAlertIndicator()) {
            colToPayAlertType.setForeground(Color.LIGHT_GRAY);
        }
        colToPayAlertType.setEditable(false);

        colToPayAlertDest.setDataType(Variant.STRING);
        colToPayAlertDest.setColumnName("Pay Alert Destination");
        colToPayAlertDest.setCaption("Pay Alert Destination");
        colToPayAlertDest.setWidth(15);
        if (!procOpt.getPayAlertIndicator()) {
            colToPayAlertDest.setForeground(Color.LIGHT_GRAY);
        }
        colToPayAlertDest.setEditable(false);

        // Insert stays off except during the load in getTransactionDetails.
        tdsPaymentTo.setEnableInsert(false);
        // Only SDPS batches carry the pay alert columns. btnPayAlert_actionPerformed and
        // handleSelectionChanged read grid columns 13 and 14 as the pay alert type and
        // destination, so reordering this array changes what those indexes read.
        if (isSDPS) {
            tdsPaymentTo.setColumns(new com.borland.dx.dataset.Column[] { colToTransNo, colTSequenceNo, colToAccountNo, colToAccountName, colToStatus, colToAmount, colToStatementRef, colToRTGSInd,
                    colToMTFRNo, colToISN, colToBranchNo, colToBranchName, colToCDINo, colToMethodOfPayment, colToMaintenanceInd, colToAccountType, colToPayAlertType, colToPayAlertDest, });
        } else {
            tdsPaymentTo.setColumns(new com.borland.dx.dataset.Column[] { colToTransNo, colTSequenceNo, colToAccountNo, colToAccountName, colToStatus, colToAmount, colToStatementRef, colToRTGSInd,
                    colToMTFRNo, colToISN, colToBranchNo, colToBranchName, colToCDINo, colToMethodOfPayment, colToMaintenanceInd, colToAccountType, });
        }
        // The From grid selects whole rows and shows no popup, so no rows can be added to or
        // deleted from the header here.
        grcFrom.setFont(new java.awt.Font("Helvetica", 0, 12));
        grcFrom.setAutoInsert(false);
        grcFrom.setColumnHeaderHeight(20);
        grcFrom.setDataSet(tdsPaymentFrom);
        grcFrom.setSelectRow(true);
        grcFrom.setShowPopup(false);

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
        colFromAccountNo.setEditable(false);
        colFromAccountNo.setWidth(15);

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
        // This listener is added directly rather than through VerifyTextColumn. Its handler
        // upper-cases the value and marks bStmtRefChanged.
        colFromStatementRef.addColumnChangeListener(new FTPaymentsModifyDatedSDPS_colFromStatementRef_columnChangeAdapter(this));

        colFromDescription.setDataType(Variant.STRING);
        colFromDescription.setEditable(false);
        colFromDescription.setColumnName("Description");
        colFromDescription.setCaption("Description");
        colFromDescription.setWidth(20);

        // The hidden header columns keep the sub batch, status code, account type and maintenance
        // indicator from the host. releaseBatch reads Status Code from here.
        colFromSubBatchNo.setDataType(Variant.INT);
        colFromSubBatchNo.setEditable(false);
        colFromSubBatchNo.setColumnName("Sub Batch No");
        colFromSubBatchNo.setCaption("Sub Batch No");
        colFromSubBatchNo.setWidth(3);
        colFromSubBatchNo.setVisible(0);

        colFromStatusCode.setDataType(Variant.STRING);
        colFromStatusCode.setEditable(false);
        colFromStatusCode.setColumnName("Status Code");
        colFromStatusCode.setCaption("Status Code");
        colFromStatusCode.setWidth(2);
        colFromStatusCode.setVisible(0);

        colFromAccountType.setColumnName("Account Type");
        colFromAccountType.setCaption("Account Type");
        colFromAccountType.setDataType(Variant.INT);
        colFromAccountType.setWidth(3);
        colFromAccountType.setDisplayMask("000");
        colFromAccountType.setEditable(false);
        colFromAccountType.setVisible(0);

        colFromMaintenanceInd.setColumnName("Maintenance Indicator");
        colFromMaintenanceInd.setCaption("M");
        colFromMaintenanceInd.setDataType(Variant.STRING);
        colFromMaintenanceInd.setWidth(1);
        colFromMaintenanceInd.setVisible(0);

        // Description and Statement Reference are the columns that modifyBatchHeaderSDPS and
        // modifyBatchHeaderDated read back from this data set by name.
        tdsPaymentFrom.setColumns(new com.borland.dx.dataset.Column[] { colFromBranchNo, colFromBranchName, colFromAccountNo, colFromAccountName, colFromStatus, colFromAmount, colFromStatementRef,
                colFromDescription, colFromSubBatchNo, colFromStatusCode, colFromAccountType, colFromMaintenanceInd, });

        // Fixed-position layout inside the Payment Details box: action date, description and
        // reference, one per 26-pixel row.
        grbDetails.setLayout(SBXYLayoutGrbDetails);
        grbDetails.setLabel("Payment Details");
        grbDetails.add(lblActionDate, new SBXYConstraints(-1, 5, 67, 20));
        grbDetails.add(txfActionDate, new SBXYConstraints(67, 5, 75, 20));
        grbDetails.add(lblDescription, new SBXYConstraints(-1, 31, 68, 20));
        grbDetails.add(txfDescription, new SBXYConstraints(67, 31, 155, 20));
        grbDetails.add(lblReference, new SBXYConstraints(-1, 57, 68, 20));
        grbDetails.add(txfReference, new SBXYConstraints(67, 57, 155, 20));

        // The To group box buttons are placed here but disabled further down, so edits to
        // transactions happen only in the grid.
        grbToAccount.setLabel("To/Creditor Details");
        grbToAccount.setLayout(SBXYLayoutGrbToAccount);
        grbToAccount.add(lblStored, new SBXYConstraints(-3, 0, 118, -1));
        grbToAccount.add(btnStored, new SBXYConstraints(116, 1, 90, 20));
        grbToAccount.add(lblCdiDetails, new SBXYConstraints(85, 60, 25, -1));
        grbToAccount.add(btnCdiDetails, new SBXYConstraints(116, 61, 90, 20));
        grbToAccount.add(btnAdHoc, new SBXYConstraints(116, 32, 90, 20));
        grbToAccount.add(lblAdHoc, new SBXYConstraints(67, 31, 43, -1));

        grbFromAccounts.setLayout(SBXYLayoutGrbFromAccounts);
        grbFromAccounts.setLabel("From Account/s");
        grbFromAccounts.add(lblStatementRef, new SBXYConstraints(0, 29, 125, -1));
        grbFromAccounts.add(txfStatementRef, new SBXYConstraints(133, 31, 121, 20));
        grbFromAccounts.add(lblFromAccount, new SBXYConstraints(71, 4, 53, -1));
        grbFromAccounts.add(btnAccountSelect, new SBXYConstraints(133, 5, 90, 20));

        lblDescription.setText("Description");
        lblFromAccount.setText("Account");
        lblStored.setText("Stored (Pre-loaded)");
        lblStatementRef.setText("Statement Reference");
        lblReference.setText("Reference");
        lblActionDate.setText("Action Date");
        lblAdHoc.setText("Ad Hoc");

        lblModify.setFont(new java.awt.Font("Helvetica", 1, 14));
        lblModify.setText("All Payments  - Modify");
        lblTo.setFont(new java.awt.Font("Dialog", 1, 12));
        lblTo.setText("TO");
        lblFrom.setFont(new java.awt.Font("Dialog", 1, 12));
        lblFrom.setText("FROM");
        lblCdiDetails.setText("CDI");

        txfStatementRef.setFont(new java.awt.Font("Helvetica", 0, 12));
        // Losing focus copies the typed statement reference into the From row; see
        // txfStatementRef_focusLost.
        txfStatementRef.addFocusListener(new FTPaymentsModifyDatedSDPS_txfStatementRef_focusAdapter(this));
        // Description and Reference are for display only. The header update sends the Description
        // column of the From row, not this field.
        txfDescription.setEditable(false);
        txfDescription.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
        // The mouse listener only puts a hint on the status bar while the pointer is over the
        // picker.
        txfActionDate.addMouseListener(new FTPaymentsModifyDatedSDPS_txfActionDate_mouseAdapter(this));
        txfActionDate.setEnabled(true);
        txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

        // The date picker allows dates from the system date to two months later.
        // validateActionDate separately enforces a 60-day limit and requires a business day.
        java.text.SimpleDateFormat localSimpleDateFormat = new java.text.SimpleDateFormat("yyyyMMdd");
        // The system date string is parsed with yyyyMMdd, so it must arrive in that form, or the
        // catch reports an invalid system date.
        try {
            java.util.Date tempDate = localSimpleDateFormat.parse(SBSystemDateTime.getSystemsDate().toString());
            txfActionDate.setMinDate(tempDate);
            Calendar tempCalendar = Calendar.getInstance();
            tempCalendar.setTime(tempDate);
            // Calendar clamps the day of month, so two months after the 31st of a month lands on
            // the last day of a shorter target month.
            tempCalendar.add(Calendar.MONTH, 2);
            txfActionDate.setMaxDate(tempCalendar.getTime());
        } catch (Exception localException) {
            SBException.showError("Invalid System Date");
            // If the system date cannot be parsed, the rest of the screen setup is skipped.
            return;
        }

        // The reference field only shows sInternalRef and cannot be edited.
        txfReference.setFont(new java.awt.Font("Helvetica", 0, 12));
        txfReference.setEditable(false);

        btnAccountSelect.setText("Select");
        btnOk.setText("OK");
        btnCancel.setText("Cancel");
        btnHelp.setText("Help");

        btnSearch.setText("Search");
        btnSearch.addActionListener(new FTPaymentsModifyDatedSDPS_btnSearch_actionAdapter(this));
        btnStored.setText("Select");
        btnCdiDetails.setText("Select");
        btnAdHoc.setText("Add");

        // OK, Cancel and Help each get their own adapter. The cancel adapter is also kept in
        // cancelListerner.
        btnOk.addActionListener(new FTPaymentsModifyDatedSDPS_btnOk_actionAdapter(this));
        cancelListerner = new FTPaymentsModifyDatedSDPS_btnCancel_actionAdapter(this);
        btnCancel.addActionListener(cancelListerner);
        btnHelp.addActionListener(new FTPaymentsModifyDatedSDPS_btnHelp_actionAdapter(this));

        btnPayAlerts.setText("Pay Alert");
        btnPayAlerts.addActionListener(new FTPaymentsModifyDatedSDPS_btnPayAlert_actionAdapter(this));
        // Pay Alert starts enabled only when the options allow pay alerts and the batch is SDPS.
        // The four group box buttons below start disabled, and nothing in this class enables them.
        btnPayAlerts.setEnabled(procOpt.getPayAlertIndicator() && isSDPS);
        btnAdHoc.setEnabled(false);
        btnAccountSelect.setEnabled(false);
        btnCdiDetails.setEnabled(false);
        btnStored.setEnabled(false);

        // The top area stacks the title and then the row of three group boxes at fixed positions.
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
        this.add(p, "North");

        JPanel p1 = new JPanel();
        p1.add(lblModify);
        p.add(p1);

        JPanel pnlP2 = new JPanel();
        p.add(pnlP2);
        pnlP2.setLayout(new za.co.quabero.SBLayout.SBXYLayout());
        pnlP2.add(grbDetails, new XYConstraints(4, 5, 251, 112));
        pnlP2.add(grbFromAccounts, new XYConstraints(257, 5, 285, 84));
        pnlP2.add(grbToAccount, new XYConstraints(542, 5, 238, 112));

        // The FROM and TO captions sit left-aligned above their grids, pushed left by horizontal
        // glue.
        JPanel fromPnlT = new JPanel();
        fromPnlT.setLayout(new BoxLayout(fromPnlT, BoxLayout.LINE_AXIS));
        fromPnlT.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        fromPnlT.add(lblFrom);
        fromPnlT.add(Box.createHorizontalGlue());

        JPanel fromGrcPn = new JPanel();
        fromGrcPn.setLayout(new BoxLayout(fromGrcPn, BoxLayout.Y_AXIS));
        fromGrcPn.add(fromPnlT);
        fromGrcPn.add(grcFrom);

        JPanel toPnlT = new JPanel();
        toPnlT.setLayout(new BoxLayout(toPnlT, BoxLayout.LINE_AXIS));
        toPnlT.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
        toPnlT.add(lblTo);
        toPnlT.add(Box.createHorizontalGlue());

        JPanel toGrcPn = new JPanel();
        toGrcPn.setLayout(new BoxLayout(toGrcPn, BoxLayout.Y_AXIS));
        toGrcPn.add(toPnlT);
        toGrcPn.add(grcTo);

        JPanel pnlP3 = new JPanel();
        GridBagLayout gridbag = new GridBagLayout();
        pnlP3.setLayout(gridbag);

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;

        // Set constraints for fromGrcPn
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        // Both grid panels fill their cells. Spare height is shared by weighty 0.2 to 0.9, so 110
        // spare pixels give about 20 to the From grid and 90 to the To grid.
        c.weighty = 0.2;
        c.gridwidth = 1;
        c.gridheight = 1;
        pnlP3.add(fromGrcPn, c);

        // Reset weights for toGrcPn and add it
        c.gridy = 1;
        c.weighty = 0.9;
        pnlP3.add(toGrcPn, c);

        // Add pnlP3 to this panel
        this.add(pnlP3, BorderLayout.CENTER);

        // The action buttons sit at the right of the bottom bar, pushed there by glue, with
        // 10-pixel gaps between them.
        JPanel pnlP4 = new JPanel();
        pnlP4.setLayout(new BoxLayout(pnlP4, BoxLayout.LINE_AXIS));
        pnlP4.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
        pnlP4.add(Box.createHorizontalGlue());
        pnlP4.add(btnSearch);
        pnlP4.add(Box.createRigidArea(new Dimension(10, 0)));
        pnlP4.add(btnOk);
        pnlP4.add(Box.createRigidArea(new Dimension(10, 0)));
        pnlP4.add(btnCancel);
        pnlP4.add(Box.createRigidArea(new Dimension(10, 0)));
        pnlP4.add(btnHelp);

        this.add(pnlP4, BorderLayout.PAGE_END);
        // Runs last because it visits only the components present at that moment.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Recurses first so that nested panels and group boxes also get a white background.
     */
    public void setAllComponentsToWhiteBg(Container container) {
        // Each child container is handled before the child itself is checked, so the whole tree
        // below this container is covered.
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }
            // Only panels, group boxes, radio buttons and check boxes turn white. Grids, buttons,
            // labels and text fields keep their own colours.
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Asks the host for the operator's available limit on the given action date and keeps only the
     * release level from the reply. A reply with an error is read in the same way as long as its
     * data buffer is not blank. A blank error reply leaves sReleaseLevel unchanged.
     */
    void getPOsAndOL(String sActionDate) {
        try {
            za.co.quabero.orb.SBParams enqParm = new za.co.quabero.orb.SBParams();
            String sDescription = SBUtils.formatString(txfDescription.getText(), 0, 30).toUpperCase();
            enqParm.setMessageId("N AVAILABLE OPERATOR LIMIT FOR SPECIFIC DAY");
            // User and operator ids are sent as 5-character fields, as in every other message on
            // this screen.
            enqParm.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            enqParm.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            enqParm.addParam("SUB-SYSTEM", SBUtils.formatString(sSubSystem, 0, 4));
            // The returned release level decides whether the release prompt is offered after a
            // successful OK.
            enqParm.addParam("ACTION-DATE", SBUtils.formatString(sActionDate, 1, 8));
            enqParm.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));
            za.co.quabero.orb.SBData sbRetVal = BebSession.getSBOrbClient(enqParm).getData(enqParm);
            if (!sbRetVal.hasError()) {
                // The first and third reply fields are read only to step past them to and beyond
                // the release level.
                String sFieldReturned = sbRetVal.nextField();
                sReleaseLevel = sbRetVal.nextField();
                String sNumBatches = sbRetVal.nextField();
            } else {
                if (!sbRetVal.getDataBuffer().trim().equals("")) {
                    String sFieldReturned = sbRetVal.nextField();
                    sReleaseLevel = sbRetVal.nextField();
                    String sNumBatches = sbRetVal.nextField();

                }
            }
        } finally {
        }
    }

    void btnOk_actionPerformed(ActionEvent actionEvent) {
        // iResult starts as SUCCESSFUL, so when neither the header nor any transaction needs
        // sending, the success path still runs the release check and the return to the status
        // view.
        int iResult = 0;
        boolean bRefreshStatus = false;
        String sNewActionDate = txfActionDate.getText();
        try {
            // Ending the edits in both grids first makes a cell still being typed into part of the
            // data sets before flags and rows are read.
            grcTo.endEdit();
            grcFrom.endEdit();
            // The dates are compared as strings, so picking the loaded date again counts as no
            // change.
            if (sNewActionDate.equals(sActionDate)) {
                // Action Date Not Changed.
                bHeaderChanged = false;
            } else {
                bHeaderChanged = true;
                bRefreshStatus = true;
            }
            // A pay alert edit is sent with the batch header (PAYALERT-IND), so it counts as a
            // header change.
            if (payAlertChange) {
                bHeaderChanged = true;
                bRefreshStatus = true;
            }
            // A statement reference change alone also triggers the header update. After success it
            // is folded into bHeaderChanged so the "modified successfully" message below is shown.
            if (bHeaderChanged || bStmtRefChanged) {
                // validateBatchHeaderDetails returns true on error, so the header is sent only
                // when it returns false. For a dated batch even a statement-reference-only change
                // runs the action date checks on the picker's current date.
                if (!validateBatchHeaderDetails()) {
                    iResult = modifyBatchHeader();
                    if (iResult == SUCCESSFUL) {
                        // The new date becomes the baseline only after the host accepted it, so a
                        // failed update is retried on the next OK.
                        sActionDate = sNewActionDate;
                        payAlertChange = false;
                        if (bStmtRefChanged) {
                            bStmtRefChanged = false;
                            bHeaderChanged = true;
                        }
                    }
                } else {
                    iResult = STATUS_ERROR;
                }
            }
            // Transactions are only sent if the header step succeeded or was not needed.
            if (iResult == SUCCESSFUL) {
                if (bTransactionsChanged) {
                    // The result is SUCCESSFUL only when every queued row went through. Numbers
                    // that failed stay in hSet for the next OK.
                    iResult = maintainTransactions();
                    bRefreshStatus = true;
                }
            }
            // Reached also when nothing changed at all. The release prompt can then still be
            // offered, and the status view is shown without a refresh.
            if (iResult == SUCCESSFUL) {
                if (bDeleted || bTransactionsChanged || bHeaderChanged) {
                    MessageBox.information(this, "Batch modified successfully");
                    bRefreshStatus = true;
                }
                // The release prompt appears only when the operator-limit enquiry gave release
                // level "0" and the host's release indicator is "Y".
                if (sReleaseLevel.trim().equals("0") && checkReleaseIndicator()) {
                    if (MessageBox.confirm(owner.getParentFrame(), "Would you like to release the batch now?")) {
                        releaseBatch();
                        bRefreshStatus = true;
                    }
                }
                // The status screen is refreshed and this screen is cleared only on success; on
                // failure the edits stay for correction.
                try {
                    // The status view is requested before the grids are cleared. A
                    // DataSetException while clearing is shown, but the switch has already been
                    // asked for.
                    owner.showFTPaymentsStatus(bRefreshStatus, sInternalRef);
                    //clear everything
                    grcTo.reset();
                    grcFrom.reset();
                    clearFields();
                    hSet.clear();
                    tdsPaymentFrom.deleteAllRows();
                    tdsPaymentTo.deleteAllRows();
                } catch (DataSetException e) {
                    SBException.showError(e);
                }
            }
        } catch (Exception e) {
            // Any other exception, including one thrown out of the host calls, clears the status
            // bar and is shown. The grids, the flags and hSet are left as they were, so the user
            // can correct the edits and press OK again.
            Session.showStatusMsg("");
            SBException.showError(e);
            return;
        } finally {
        }
    }

    /**
     * Any host error is shown and counts as "do not release".
     */
    private boolean checkReleaseIndicator() {
        // Asks the host whether this batch may be released now and returns the answer as a
        // boolean.
        boolean bReleaseInd = false;
        int iRetVal = SUCCESSFUL;
        za.co.quabero.orb.SBParams enqParm = new za.co.quabero.orb.SBParams();
        enqParm.setMessageId("N RELEASE BATCH IND");
        enqParm.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        enqParm.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        enqParm.addParam("INT-REF-N", SBUtils.formatString(sInternalRef, 1, 10));
        enqParm.addParam("SUB-SYSTEM", SBUtils.formatString(sSubSystem, 0, 4));
        za.co.quabero.orb.SBData sbRetVal = BebSession.getSBOrbClient(enqParm).getData(enqParm);
        if (sbRetVal.hasError()) {
            bReleaseInd = false;
            SBException.showError(sbRetVal.getError());
        } else {
            // Only a first reply field that trims to "Y" allows release. Anything else, blank
            // included, means no.
            String sResp = sbRetVal.nextField();
            if (sResp.trim().equals("Y")) {
                bReleaseInd = true;
            } else {
                bReleaseInd = false;
            }
        }
        return bReleaseInd;
    }

    void releaseBatch() {
        try {
            // The release level given to the dialog is the Status Code of the From data set's
            // current row, not sReleaseLevel from the limit enquiry.
            String sRelLevel = tdsPaymentFrom.getString("Status Code");
            JFrame parent = owner.getParentFrame();
            // The dialog is created over the owner's frame with a fixed title and is then driven
            // by firstCall with the sub system, internal reference and release level.
            DlgFTPayRelease dlgFTPayRelease = new DlgFTPayRelease(parent, "Release - Payments", true);
            dlgFTPayRelease.firstCall(sSubSystem, sInternalRef, sRelLevel);
        } catch (com.borland.dx.dataset.DataSetException e) {
            SBException.showError(e);
            return;
        } finally {
        }
    }

    /**
     * Sends the header in the dialect of the current sub system and returns one of the result
     * codes. For any other sub system nothing is sent and SUCCESSFUL is returned.
     */
    int modifyBatchHeader() {
        int iResult = SUCCESSFUL;
        try {
            // The header values are copied from the From data set's current row into a separate
            // DataRow, which the dialect methods read by column name.
            com.borland.dx.dataset.DataRow rowBatch = new com.borland.dx.dataset.DataRow(tdsPaymentFrom);
            tdsPaymentFrom.getDataRow(rowBatch);
            if (sSubSystem.equals(SUB_SDPS)) {
                iResult = modifyBatchHeaderSDPS(rowBatch);
            } else if (sSubSystem.equals(SUB_DATED)) {
                iResult = modifyBatchHeaderDated(rowBatch, "Y");
                // On WRITE_CHEQUES the user is asked the host's question. On yes the header is
                // re-sent with DO-MSG-RETURN "N", and iResult becomes whatever that second call
                // returns. On no, WRITE_CHEQUES is returned, which is not SUCCESSFUL, so
                // btnOk_actionPerformed stops.
                if (iResult == WRITE_CHEQUES) {
                    sDatedWriteCheques = sDatedWriteCheques.trim();
                    if (MessageBox.confirm(this, sDatedWriteCheques)) {
                        iResult = modifyBatchHeaderDated(rowBatch, "N");
                    }
                }
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        return iResult;
    }

    int modifyBatchHeaderSDPS(com.borland.dx.dataset.DataRow rowBatch) {
        int iResult = SUCCESSFUL;
        try {
            // The SDPS header carries no action date. The statement reference and description are
            // upper-cased and sent in 30-character fields.
            String sStatementRef = rowBatch.getString("Statement Reference").toUpperCase();
            String sDescription = rowBatch.getString("Description").toUpperCase();
            String sFunction = MODIFY_FUNC;
            za.co.quabero.orb.SBParams modParm = new za.co.quabero.orb.SBParams();
            modParm.setMessageId(MSG_BATCH_MODIFY_SDPS);
            modParm.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            modParm.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            modParm.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            modParm.addParam("DESC-X", SBUtils.formatString(sDescription, 0, 30));
            modParm.addParam("REFERENCE-X", SBUtils.formatString(sStatementRef, 0, 30));
            modParm.addParam("FUNCTION", SBUtils.formatString(sFunction, 0, 1));
            String payAlertInd = "N";
            // PAYALERT-IND is "Y" as soon as any transaction row has a non-blank pay alert type.
            int iCount = tdsPaymentTo.getRowCount();
            // Each To row is read by position. The loop stops at the first row whose type is
            // non-blank after trimming, so a null or all-blank type in every row leaves the
            // indicator at "N".
            for (int i = 0; i < iCount; i++) {
                com.borland.dx.dataset.DataRow rowTrans = new com.borland.dx.dataset.DataRow(tdsPaymentTo);
                tdsPaymentTo.getDataRow(i, rowTrans);
                String colPayAlertType = rowTrans.getString("Pay Alert Type");
                if (colPayAlertType != null && colPayAlertType.trim().length() > 0) {
                    payAlertInd = "Y";
                    break;
                }
            }
            modParm.addParam("PAYALERT-IND", SBUtils.formatString(payAlertInd, 0, 1));
            za.co.quabero.orb.SBData modData = BebSession.getSBOrbClient(modParm).getData(modParm);
            // A reply without an error flag is a success, and none of its fields are read.
            if (modData.hasError()) {
                // An info reply with a non-blank status code counts as success. Only a blank
                // status code or a non-info error fails the header update.
                if (modData.isInfoData()) {
                    String sStatusCode = modData.nextField();
                    if (sStatusCode.trim().equals("")) {
                        iResult = STATUS_ERROR;
                        SBException.showError(modData.getError());
                    }
                } else {
                    iResult = STATUS_ERROR;
                    SBException.showError(modData.getError());
                }
            }
            // The status bar message is cleared whatever the outcome.
            Session.showStatusMsg("");
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        return iResult;
    }

    int modifyBatchHeaderDated(com.borland.dx.dataset.DataRow rowBatch, String sDoMsgReturn) {
        int iResult = SUCCESSFUL;
        try {
            // The local sActionDate is the picker's current text and hides the field, which still
            // holds the loaded date until btnOk_actionPerformed accepts the update. The
            // sDoMsgReturn parameter likewise hides the field of the same name.
            String sActionDate = txfActionDate.getText();
            // Despite its name, sStatusCode holds the row's upper-cased statement reference and is
            // sent as REFERENCE-X. The description is sent as it is, without upper-casing, in
            // DESC-X.
            String sStatusCode = rowBatch.getString("Statement Reference").toUpperCase();
            String sReferenceTemp = rowBatch.getString("Description");
            String sFunction = MODIFY_FUNC;
            za.co.quabero.orb.SBParams modParm = new za.co.quabero.orb.SBParams();
            modParm.setMessageId(MSG_BATCH_MODIFY_DATED);
            modParm.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            modParm.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            modParm.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            modParm.addParam("DESC-X", SBUtils.formatString(sReferenceTemp, 0, 30));
            modParm.addParam("REFERENCE-X", SBUtils.formatString(sStatusCode, 0, 30));
            modParm.addParam("ACTION-DATE", SBUtils.formatString(sActionDate, 1, 8));
            modParm.addParam("FUNCTION", SBUtils.formatString(sFunction, 0, 1));
            // modifyBatchHeader sends "Y" on the first call and "N" only on the repeat call after
            // the user confirms the host's question.
            modParm.addParam("DO-MSG-RETURN", SBUtils.formatString(sDoMsgReturn, 0, 1));
            za.co.quabero.orb.SBData modData = BebSession.getSBOrbClient(modParm).getData(modParm);
            String sStatusCodeTemp;
            String sReturnFromHost;
            // A reply without an error flag leaves iResult at SUCCESSFUL without reading any
            // field.
            if (modData.hasError()) {
                if (modData.isInfoData()) {
                    // The first field of an info reply is a numeric return code. A non-numeric
                    // code makes Integer.parseInt throw NumberFormatException, which neither this
                    // method nor modifyBatchHeader catches, so it reaches the general handler in
                    // btnOk_actionPerformed.
                    sReturnFromHost = modData.nextField();
                    int iReturnFromHost = 0;
                    if (!(sReturnFromHost.trim().equals(""))) {
                        iReturnFromHost = Integer.parseInt(sReturnFromHost);
                    }
                    // A non-blank, non-zero return code in an info reply is treated as success. A
                    // blank code parses as 0 and falls into the message check below.
                    if (iReturnFromHost == SUCCESSFUL) {
                        sDatedWriteCheques = modData.nextField();
                        // A non-empty second field is the host's write-cheques question, which the
                        // caller confirms with the user.
                        if (!(sDatedWriteCheques.trim().equals(""))) {
                            //host asks whether cheques should be written
                            iResult = WRITE_CHEQUES;
                        } else {
                            iResult = STATUS_ERROR;
                            sStatusCodeTemp = "";
                            // A leading "@MF GEN" prefix is cut off the error text.
                            sReturnFromHost = modData.getError().replaceFirst("^@MF GEN", "");
                            // A FICA rejection is replaced with a fixed message for the user.
                            if (sReturnFromHost.startsWith("Account not FICA Compliant")) {
                                sReturnFromHost = "Account not FICA compliant. Please contact the FICA Call Centre on 0860000000.";
                            }
                            SBException.showError(sReturnFromHost);
                        }
                    } else {
                        iResult = SUCCESSFUL;
                    }
                } else {
                    // A plain error reply always fails. Its text goes through the same prefix
                    // removal and FICA replacement as the info branch before it is shown.
                    iResult = STATUS_ERROR;
                    sStatusCodeTemp = modData.getError().replaceFirst("^@MF GEN", "");
                    if (sStatusCodeTemp.startsWith("Account not FICA Compliant")) {
                        sStatusCodeTemp = "Account not FICA compliant. Please contact the FICA Call Centre on 0860000000.";
                    }
                    SBException.showError(sStatusCodeTemp);
                }
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        return iResult;
    }

    /**
     * Sends every queued transaction that is still in the grid and returns the overall result.
     */
    int maintainTransactions() {
        // The result is SUCCESSFUL only if no row failed. Otherwise it is the code of the last
        // failure met, and a validation failure counts as STATUS_ERROR.
        int iResult = SUCCESSFUL;
        int iTransResult = 0;
        try {
            // Only the first maintenance pass on this screen asks the host to return messages.
            // Later passes send "N" so the same prompts are not raised again.
            if (bFirstTransModify) {
                // The override flag is "N" at the start of every pass. Only the dated
                // write-cheques repeat in maintainTransaction sends "Y", and it does so through
                // its own argument.
                sDoMsgReturn = "Y";
                sOverride = "N";
                bFirstTransModify = false;
            } else {
                sDoMsgReturn = "N";
                sOverride = "N";
            }
            // elements() walks the pending numbers in the set's own order, not in grid order.
            Enumeration enum1 = hSet.elements();
            while (enum1.hasMoreElements()) {
                int iRow = 0;
                int iTransNo = ((Integer) enum1.nextElement()).intValue();
                // Transaction numbers no longer found in the grid are dropped from the pending
                // set. Rows that fail validation or the host call stay in the set and are retried
                // on the next OK.
                if (performTransNoSearch(iTransNo)) {
                    // performTransNoSearch has moved the To data set's cursor to the matching row.
                    // getDataRow copies that row, and the Status and indicator writes in
                    // validateTransactionDetails and the maintain methods land on it.
                    com.borland.dx.dataset.DataRow rowTrans = new com.borland.dx.dataset.DataRow(tdsPaymentTo);
                    // bTransInit suppresses the column change listeners while the row is copied.
                    bTransInit = true;
                    tdsPaymentTo.getDataRow(rowTrans);
                    bTransInit = false;
                    // A validation failure marks the whole pass as failed but continues with the
                    // remaining transactions.
                    if ((validateTransactionDetails(rowTrans))) {
                        iResult = STATUS_ERROR;
                        continue;
                    }
                    // Both sub systems go through maintainTransaction, which picks the dialect and
                    // handles the dated prompts.
                    if (sSubSystem.equals(SUB_SDPS)) {
                        iTransResult = maintainTransaction(rowTrans);
                    } else if (sSubSystem.equals(SUB_DATED)) {
                        iTransResult = maintainTransaction(rowTrans);
                    }
                    if (iTransResult != SUCCESSFUL) {
                        iResult = iTransResult;
                    }
                    if (iTransResult == SUCCESSFUL) {
                        hSet.remove(new Integer(iTransNo));
                    }
                } else {
                    hSet.remove(new Integer(iTransNo));
                }
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        return iResult;
    }

    int maintainTransaction(com.borland.dx.dataset.DataRow rowTrans) {
        int iResult = SUCCESSFUL;
        try {
            // The row's maintenance indicator becomes the host FUNCTION code. Any value other than
            // "M" is passed on unchanged.
            String sMaintenanceInd = rowTrans.getString("Maintenance Indicator");
            // Rows marked as modified in the grid are sent to the host with the update function
            // code.
            if (sMaintenanceInd.equals(MODIFIED)) {
                sMaintenanceInd = MODIFY;
            }
            // The shared sDoMsgReturn and sOverride fields are passed in, so the first pass of the
            // screen sends "Y" and "N" and later passes send "N" and "N".
            if (sSubSystem.equals(SUB_DATED)) {
                iResult = maintainTransactionDated(rowTrans, sMaintenanceInd, sDoMsgReturn, sOverride);
                // The host asked whether cheques should be written. On yes the call is repeated
                // with no message return and with override set. On no the result becomes
                // CHANGE_DATE, which shows the date message and repeats the call once more.
                if (iResult == WRITE_CHEQUES) {
                    // For example: the first call returns WRITE_CHEQUES, the user agrees, and the
                    // second call returns CHANGE_DATE. The block below then shows the change-date
                    // text and makes a third call.
                    if (MessageBox.confirm(this, sDatedWriteCheques)) {
                        iResult = maintainTransactionDated(rowTrans, sMaintenanceInd, "N", "Y");
                        if (iResult == SUCCESSFUL) {
                            sDoMsgReturn = "N";
                            sOverride = "N";
                        }
                    } else {
                        // Declining also turns the shared flags to "N", so the remaining
                        // transactions in this pass no longer ask for host messages.
                        iResult = CHANGE_DATE;
                        sDoMsgReturn = "N";
                        sOverride = "N";
                    }
                }
                // Reached either directly from the host or after the user declines cheque writing.
                // The repeat call uses "N" and "N", so it cannot return WRITE_CHEQUES again
                // through this branch.
                if (iResult == CHANGE_DATE) {
                    MessageBox.information(this, sDatedChangeDate);
                    sDoMsgReturn = "N";
                    sOverride = "N";
                    iResult = maintainTransactionDated(rowTrans, sMaintenanceInd, sDoMsgReturn, sOverride);
                }
            } else if (sSubSystem.equals(SUB_SDPS)) {
                iResult = maintainTransactionSDPS(rowTrans, sMaintenanceInd);
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        return iResult;
    }

    /**
     * Sends one SDPS transaction, including its pay alert, with the given function code and writes
     * the outcome into the To data set. All values are read from the copied row, but the results
     * are written through tdsPaymentTo setters, which act on the data set's current row.
     */
    int maintainTransactionSDPS(com.borland.dx.dataset.DataRow rowTrans, String sMaintenanceInd) {
        int iResult = SUCCESSFUL;
        try {
            // Branch Name is read and upper-cased, but BRANCH-NAME is sent blank like the other
            // fields this screen does not supply.
            String sFT_sequence_no = rowTrans.getString("Sequence No");
            String sAccountNo = Long.toString(rowTrans.getLong("Account No"));
            String sAccountNameTemp = rowTrans.getString("Account Name").toUpperCase();
            String sAccountType = Integer.toString(rowTrans.getInt("Account Type"));
            String sBranchNo = Integer.toString(rowTrans.getInt("Branch No"));
            String sBranchNameTemp = rowTrans.getString("Branch Name").toUpperCase();
            String sStatementRefTemp = rowTrans.getString("Statement Reference").toUpperCase();

            String sTransNo = Integer.toString(rowTrans.getInt("Transaction No"));
            String sPaymtMethod = Integer.toString(rowTrans.getInt("Method of Payment"));
            String sTransAmtTemp = rowTrans.getBigDecimal("Amount").toString();
            // The amount goes to the host as a digit string with two implied decimals. The mask
            // first forces two places, e.g. 1234.5 becomes 1234.50 before removeDecimalPoint is
            // applied.
            String sTransAmtTemp2 = SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(new Double(sTransAmtTemp), "############0.00"));
            // The RTGS/RTC indicator is upper-cased again here, in case the listener did not run
            // for the stored value.
            String sRTGSIndTemp = rowTrans.getString("RTGS/RTC").toUpperCase();
            String sPayAlertType = (rowTrans.getString("Pay Alert Type"));
            // A blank pay alert type is sent as "X". The replacement also guarantees the substring
            // below has at least one character.
            if (sPayAlertType.length() == 0 || sPayAlertType.equals(" ")) {
                sPayAlertType = "X";
            }
            // Only the first character of the type is sent. After the "X" replacement the string
            // is never empty, so substring(0, 1) has a character to take.
            String sPayAlertType1 = SBUtils.formatString(sPayAlertType.substring(0, 1), 0, 1);
            String sPayAlertDest = (rowTrans.getString("Pay Alert Destination"));
            // An empty destination is sent as a single space, padded to 64 characters.
            if (sPayAlertDest.length() == 0) {
                sPayAlertDest = " ";
            }
            // The destination is formatted to 64 characters for PAY-ALERT-DESCRIPTION.
            String sPayAlertDest1 = SBUtils.formatString(sPayAlertDest, 0, 64);

            String sFunction = sMaintenanceInd;
            za.co.quabero.orb.SBParams modParm = new za.co.quabero.orb.SBParams();
            modParm.setMessageId(MSG_TRANS_MODIFY_SDPS);
            modParm.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            modParm.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            modParm.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            // Fields the host does not need from this screen are sent as blanks padded to their
            // fixed widths.
            modParm.addParam("STATUS-CODE", SBUtils.formatString("", 0, 2));
            modParm.addParam("ACCOUNT-NO", SBUtils.formatString(sAccountNo, 1, 13));
            modParm.addParam("ACCOUNT-NAME", SBUtils.formatString(sAccountNameTemp, 0, 30));
            // Account type is formatted to a single character although the column shows three
            // digits.
            modParm.addParam("ACCOUNT-TYPE", SBUtils.formatString(sAccountType, 1, 1));
            modParm.addParam("BRANCH-C", SBUtils.formatString(sBranchNo, 1, 6));
            modParm.addParam("COY-CODE", SBUtils.formatString("", 0, 4));
            modParm.addParam("PAYMT-METHOD-C", SBUtils.formatString(sPaymtMethod, 1, 1));
            modParm.addParam("STATEMENT-REF-X", SBUtils.formatString(sStatementRefTemp, 0, 30));
            modParm.addParam("TRANS-A", SBUtils.formatString(sTransAmtTemp2, 1, 15));
            modParm.addParam("SEQ-NO", SBUtils.formatString(sFT_sequence_no, 1, 7));
            modParm.addParam("COMPRSD-IND", SBUtils.formatString("", 0, 1));
            modParm.addParam("BRANCH-NAME", SBUtils.formatString("", 0, 30));
            modParm.addParam("BANK-NAME", SBUtils.formatString("", 0, 30));
            // SDPS transaction numbers go out in 5 characters.
            modParm.addParam("TRANS-N", SBUtils.formatString(sTransNo, 1, 5));
            modParm.addParam("FUNCTION", SBUtils.formatString(sFunction, 0, 1));
            modParm.addParam("RTGS-IND", SBUtils.formatString(sRTGSIndTemp, 0, 1));
            modParm.addParam("PAY-ALERT-TYPE", sPayAlertType1);
            modParm.addParam("PAY-ALERT-DESCRIPTION", sPayAlertDest1);
            za.co.quabero.orb.SBData modData = BebSession.getSBOrbClient(modParm).getData(modParm);
            // On error the host text, without a leading "@MF GEN", becomes the row's Status. The
            // indicator is left as it was, and the number stays in hSet for another try.
            if (modData.hasError()) {
                String sStatusCodeTemp;
                sStatusCodeTemp = modData.getError();
                if (sStatusCodeTemp.startsWith("@MF GEN")) {
                    sStatusCodeTemp = sStatusCodeTemp.substring(("@MF GEN").length());
                }
                tdsPaymentTo.setString("Status", sStatusCodeTemp);
                iResult = STATUS_ERROR;
            } else if (!(sFunction.equals(DELETE_FUNC))) {
                // The host returns the transaction number; it is written back only when it is
                // numeric.
                sTransNo = modData.nextField().trim();
                if ((Validation.isValidNumeric(sTransNo)) == 0) {
                    tdsPaymentTo.setInt("Transaction No", Integer.parseInt(sTransNo));
                }
                // After the transaction number, the second field is the new status and the third
                // is read only to step past it. The indicator then becomes MODIFY.
                String sStatusCodeTemp = modData.nextField();
                String sReturnTemp = modData.nextField();
                tdsPaymentTo.setString("Status", sStatusCodeTemp);
                tdsPaymentTo.setString("Maintenance Indicator", MODIFY);
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        return iResult;
    }

    /**
     * Sends one dated transaction with the given function and message flags and returns a result
     * code. WRITE_CHEQUES and CHANGE_DATE are handed back to the caller together with the host
     * text saved in the shared fields.
     */
    int maintainTransactionDated(com.borland.dx.dataset.DataRow rowTrans, String sMaintenanceInd, String sDoMsgReturn, String sOverride) {
        int iResult = SUCCESSFUL;
        try {
            // Builds the same record as the SDPS version, without pay alert fields and with an
            // 8-character TRANS-N.
            String sFT_sequence_no = rowTrans.getString("Sequence No");
            String sAccountNo = Long.toString(rowTrans.getLong("Account No"));
            String sAccountNameTemp = rowTrans.getString("Account Name").toUpperCase();
            String sAccountType = Integer.toString(rowTrans.getInt("Account Type"));
            String sBranchNo = Integer.toString(rowTrans.getInt("Branch No"));
            String sBranchNameTemp = rowTrans.getString("Branch Name").toUpperCase();
            String sStatementRefTemp = rowTrans.getString("Statement Reference").toUpperCase();

            String sTransNo = Integer.toString(rowTrans.getInt("Transaction No"));
            String sPaymtMethod = Integer.toString(rowTrans.getInt("Method of Payment"));
            String sTransAmtTemp = rowTrans.getBigDecimal("Amount").toString();
            String sTransAmtTemp2 = SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(new Double(sTransAmtTemp), "############0.00"));
            String sFunction = sMaintenanceInd;
            za.co.quabero.orb.SBParams modParm = new za.co.quabero.orb.SBParams();
            modParm.setMessageId(MSG_TRANS_MODIFY_DATED);
            modParm.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            modParm.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            modParm.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            modParm.addParam("STATUS", SBUtils.formatString("", 0, 2));
            modParm.addParam("ACCOUNT-NO", SBUtils.formatString(sAccountNo, 1, 13));
            modParm.addParam("ACCOUNT-NAME", SBUtils.formatString(sAccountNameTemp, 0, 30));
            modParm.addParam("ACCOUNT-TYPE", SBUtils.formatString(sAccountType, 1, 1));
            modParm.addParam("BRANCH-C", SBUtils.formatString(sBranchNo, 1, 6));
            modParm.addParam("COY-CODE", SBUtils.formatString("", 0, 4));
            modParm.addParam("PAYMT-METHOD-C", SBUtils.formatString(sPaymtMethod, 1, 1));
            modParm.addParam("STATEMENT-REF-X", SBUtils.formatString(sStatementRefTemp, 0, 30));
            modParm.addParam("TRANS-A", SBUtils.formatString(sTransAmtTemp2, 1, 15));
            modParm.addParam("SEQ-NO", SBUtils.formatString(sFT_sequence_no, 1, 7));
            modParm.addParam("COMPRSD-IND", SBUtils.formatString("", 0, 1));
            modParm.addParam("BRANCH-NAME", SBUtils.formatString("", 0, 30));
            modParm.addParam("BANK-NAME", SBUtils.formatString("", 0, 30));
            modParm.addParam("TRANS-N", SBUtils.formatString(sTransNo, 1, 8));
            // These are the parameters, not the fields of the same names, so the delete handler
            // can send "Y" and "N" without touching the shared flags.
            modParm.addParam("DO-MSG-RTN", SBUtils.formatString(sDoMsgReturn, 0, 1));
            modParm.addParam("FUNCTION", SBUtils.formatString(sFunction, 0, 1));
            modParm.addParam("OVERIDE-RTN", SBUtils.formatString(sOverride, 0, 1));
            za.co.quabero.orb.SBData modData = BebSession.getSBOrbClient(modParm).getData(modParm);
            // All five reply fields are read whether or not the call reported an error, because
            // the dated write-cheques and change-date prompts come back in these fields.
            String sTransNoTemp = modData.nextField();
            String sStatusCodeTemp = modData.nextField();
            String sTempStorage = modData.nextField();
            String sWriteChequesMsg = modData.nextField();
            String sChangeDateMsg = modData.nextField();
            // The write-cheques message is checked before the change-date message and before
            // hasError, so a reply carrying both messages is handled as WRITE_CHEQUES.
            // sDatedChangeDate is still kept for the follow-up in maintainTransaction.
            if (!(sWriteChequesMsg.trim().equals(""))) {
                sDatedWriteCheques = sWriteChequesMsg.trim();
                sDatedChangeDate = sChangeDateMsg.trim();
                iResult = WRITE_CHEQUES;
            } else if (!(sChangeDateMsg.trim().equals(""))) {
                //invalid action date
                sDatedWriteCheques = "";
                sDatedChangeDate = sChangeDateMsg.trim();
                iResult = CHANGE_DATE;
            } else if (modData.hasError()) {
                // Unlike the SDPS version, the error path also sets the indicator to MODIFY, after
                // writing the host text without its "@MF GEN" prefix into Status.
                iResult = STATUS_ERROR;
                sStatusCodeTemp = modData.getError();
                if (sStatusCodeTemp.startsWith("@MF GEN")) {
                    sStatusCodeTemp = sStatusCodeTemp.substring(("@MF GEN").length());
                }
                tdsPaymentTo.setString("Status", sStatusCodeTemp);
                tdsPaymentTo.setString("Maintenance Indicator", MODIFY);
            } else {
                iResult = SUCCESSFUL;
                // A delete reads nothing back. Other functions write the returned number, when it
                // is numeric, and the status and indicator into the current row.
                if (!(sFunction.equals(DELETE_FUNC))) {
                    sTransNo = sTransNoTemp.trim();
                    if ((Validation.isValidNumeric(sTransNo)) == 0) {
                        tdsPaymentTo.setInt("Transaction No", Integer.parseInt(sTransNo));
                    }
                    tdsPaymentTo.setString("Status", sStatusCodeTemp);
                    tdsPaymentTo.setString("Maintenance Indicator", MODIFY);
                }
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        return iResult;
    }

    /**
     * Leaves the screen without sending anything.
     */
    void btnCancel_actionPerformed(ActionEvent actionEvent) {
        int iResult = SUCCESSFUL;
        boolean bRefreshStatus = false;
        // The status view is refreshed only if this screen changed something. The finally block
        // returns to it even when clearing fails.
        if ((bHeaderChanged || bTransactionsChanged || bDeleted)) {
            bRefreshStatus = true;
        } else {
            bRefreshStatus = false;
        }
        // Edits are ended before the data sets are emptied, so the grids hold no pending cell
        // values while rows are deleted.
        try {
            grcTo.endEdit();
            grcFrom.endEdit();
            //clear everything
            clearFields();
            grcTo.reset();
            grcFrom.reset();
            tdsPaymentFrom.deleteAllRows();
            tdsPaymentTo.deleteAllRows();

        } catch (DataSetException e) {
            SBException.showError(e);
            return;
        } catch (Exception e) {
            Session.showStatusMsg("");
            return;
        } finally {
            owner.showFTPaymentsStatus(bRefreshStatus, sInternalRef);
        }
    }

    void btnHelp_actionPerformed(ActionEvent actionEvent) {
        // The help page path is joined with the host's file separator.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_modify.html");
    }

    void btnImport_actionPerformed(ActionEvent actionEvent) {
        // Shows an SBFiler titled Import over the owner's frame. Nothing is read back from it
        // here.
        JFrame parent = owner.getParentFrame();
        SBFiler sbFiler = new SBFiler(parent, "Import");
        sbFiler.show();
    }

    public void getHostInformation() {
        // Public entry point that loads the screen for the owner's currently selected batch.
        populateScreen();
    }

    private void populateScreen() {
        try {
            com.borland.dx.dataset.DataRow rowBatchHeader;
            int iResult = SUCCESSFUL;
            // These flags are cleared first so that changes made on an earlier batch do not
            // trigger updates for this one.
            bHeaderChanged = false;
            bTransactionsChanged = false;
            bDeleted = false;
            payAlertChange = false;
            rowBatchHeader = owner.getBatchHeaderSelected();
            // The int Action Date becomes the baseline string. The same string is set into the
            // picker and later passed to getPOsAndOL, so the limit enquiry uses the loaded date.
            sActionDate = Integer.toString(rowBatchHeader.getInt("Action Date"));
            txfActionDate.setText(sActionDate);
            sInternalRef = rowBatchHeader.getString("Reference");
            sSubSystem = rowBatchHeader.getString("Sub System");
            txfReference.setText(sInternalRef);
            txfDescription.setText(rowBatchHeader.getString("Description"));
            txfDescription.setCaretPosition(0);
            // SDPS batches cannot change the action date, method of payment or account type. The
            // data set is closed while column editability changes and then reopened.
            if (sSubSystem.equals(SUB_SDPS)) {
                // The SDPS action date cannot be edited, so btnOk_actionPerformed sees no date
                // change for SDPS batches.
                txfActionDate.setEditable(false);
                tdsPaymentTo.close();
                colToMethodOfPayment.setEditable(false);
                colToAccountType.setEditable(false);
                tdsPaymentTo.open();
            }
            // Batches rejected on hash errors are shown read-only. The To data set is closed and
            // all edit controls are disabled.
            if (owner.getRejOnHashErrs()) {
                //disable everything for rejects
                tdsPaymentTo.close();
                // Both grids are disabled and all To group box buttons are switched off, so a
                // rejected batch can only be viewed and cancelled.
                grcFrom.setEnabled(false);
                grcTo.setEnabled(false);
                tdsPaymentTo.setEnableInsert(false);
                grcTo.setAutoAppend(false);
                btnAccountSelect.setEnabled(false);
                btnCdiDetails.setEnabled(false);
                btnStored.setEnabled(false);
                btnAdHoc.setEnabled(false);
            }
            //Get POs and OL from host
            getPOsAndOL(sActionDate);
            // getBatchHeader returns true on error, so transactions are loaded only after a
            // successful header read.
            if (!getBatchHeader()) {
                //No problems
                tdsPaymentFrom.first();
                //Get transactions for batch selected
                if (sSubSystem.equals(SUB_DATED)) {
                    // The transactions are read only after the header, whose load left the From
                    // cursor on its first row for modifyBatchHeader and releaseBatch.
                    getTransactionDetails(MSG_TRANS_LIST_DATED);
                } else if (sSubSystem.equals(SUB_SDPS)) {
                    getTransactionDetails(MSG_TRANS_LIST_SDPS);
                }
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    /**
     * Returns true when the header could not be read. Any other sub system counts as no error and
     * loads nothing.
     */
    boolean getBatchHeader() {
        boolean bError = false;
        if (sSubSystem.equals(SUB_DATED)) {
            bError = getBatchHeaderDated();
        } else if (sSubSystem.equals(SUB_SDPS)) {
            bError = getBatchHeaderSDPS();
        }
        return bError;
    }

    boolean getBatchHeaderDated() {
        boolean bError = false;
        // The status bar shows a processing message during the host call, and the finally block
        // replaces it.
        Session.showStatusMsg(" Processing request....");
        try {
            za.co.quabero.orb.SBParams batchHdrParm = new za.co.quabero.orb.SBParams();
            batchHdrParm.setMessageId("N BATCH HEADER LIST OF DATED BATCHES");
            batchHdrParm.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            batchHdrParm.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            batchHdrParm.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));
            batchHdrParm.addParam("EOF", SBUtils.formatString("N", 0, 1));
            batchHdrParm.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            batchHdrParm.addParam("SUB-BATCH-NO", SBUtils.formatString("000", 1, 3));
            za.co.quabero.orb.SBData batchHdrData = BebSession.getSBOrbClient(batchHdrParm).getData(batchHdrParm);
            if (!batchHdrData.hasError()) {
                try {
                    // The first five reply fields are read and thrown away before setSBData is
                    // given the reply.
                    String sTranscNo = batchHdrData.nextField();
                    String sUserTemp = batchHdrData.nextField();
                    String sOperIdTemp = batchHdrData.nextField();
                    String sReturnTemp = batchHdrData.nextField();
                    String sTempStorage = batchHdrData.nextField();
                    // if a record has been found load it
                    tdsPaymentFrom.open();
                    // The flag keeps colFromStatementRef_changed from marking the reference as
                    // changed while host data is loaded.
                    bBatchHeaderInit = true;
                    // The second argument is passed as true, as in the SDPS and transaction loads.
                    tdsPaymentFrom.setSBData(batchHdrData, true);
                    String sStatementRefTemp = tdsPaymentFrom.getString("Statement Reference");
                    txfStatementRef.setText(sStatementRefTemp);
                    bBatchHeaderInit = false;
                } catch (DataSetException e) {
                    SBException.showError(e);
                    bError = true;
                }
            } else {
                SBException.showError(batchHdrData.getError());
                bError = true;
            }
        } finally {
            // The status bar ends with "End of Data" even when an error was shown.
            Session.showStatusMsg("End of Data");
        }
        return bError;
    }

    boolean getBatchHeaderSDPS() {
        boolean bError = false;
        Session.showStatusMsg(" Processing request....");
        try {
            za.co.quabero.orb.SBParams batchHdrParm = new za.co.quabero.orb.SBParams();
            // Same request and loading as getBatchHeaderDated. Only the message identifier
            // differs.
            batchHdrParm.setMessageId("N BATCH HEADER LIST OF SDPS BATCHES");
            batchHdrParm.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            batchHdrParm.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            batchHdrParm.addParam("PAYMENT-TYPE", SBUtils.formatString("P", 0, 1));
            batchHdrParm.addParam("EOF", SBUtils.formatString("N", 0, 1));
            batchHdrParm.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            batchHdrParm.addParam("SUB-BATCH-NO", SBUtils.formatString("000", 1, 3));
            za.co.quabero.orb.SBData batchHdrData = BebSession.getSBOrbClient(batchHdrParm).getData(batchHdrParm);
            if (!batchHdrData.hasError()) {
                try {
                    String sTranscNo = batchHdrData.nextField();
                    String sUserTemp = batchHdrData.nextField();
                    String sOperIdTemp = batchHdrData.nextField();
                    String sReturnTemp = batchHdrData.nextField();
                    String sTempStorage = batchHdrData.nextField();
                    // if a record has been found load it
                    tdsPaymentFrom.open();
                    bBatchHeaderInit = true;
                    tdsPaymentFrom.setSBData(batchHdrData, true);
                    String sStatementRefTemp = tdsPaymentFrom.getString("Statement Reference");
                    txfStatementRef.setText(sStatementRefTemp);
                    bBatchHeaderInit = false;
                } catch (DataSetException e) {
                    SBException.showError(e);
                    bError = true;
                }
            } else {
                SBException.showError(batchHdrData.getError());
                bError = true;
            }
        } finally {
            Session.showStatusMsg("End of Data");
        }
        return bError;
    }

    void getTransactionDetails(String sMessageId) {
        // The defaults ask for all transactions, with no field or range filter.
        String sReturnType = "A";
        String sSelectField = "";
        String sRangeFrom = "";
        String sRangeTo = "";

        // The filter dialog opens over the owner's frame, and its getResult is read once it has
        // been closed.
        JFrame parent = owner.getParentFrame();
        DlgFilterTrans dlgFilterTrans = new DlgFilterTrans(parent, "Acme Finance - Online Portal", true, "SDPS");
        dlgFilterTrans.show();
        // Result 1 applies the user's filter; otherwise the defaults request all transactions
        // ("A").
        if (dlgFilterTrans.getResult() == 1) {
            sReturnType = dlgFilterTrans.getReturnType();
            sSelectField = dlgFilterTrans.getSelectField();
            sRangeFrom = dlgFilterTrans.getRangeFrom();
            sRangeTo = dlgFilterTrans.getRangeTo();
        }
        // Result 4 runs the cancel handler, which clears the screen and returns to the status
        // view.
        if (dlgFilterTrans.getResult() == 4) {
            // The dialog is disposed after the cancel handler runs, and no transaction request is
            // sent.
            cancelListerner.actionPerformed(new ActionEvent(btnCancel, ActionEvent.ACTION_PERFORMED, "Cancel"));
            dlgFilterTrans.dispose();
            return;
        }
        dlgFilterTrans.dispose();

        Session.showStatusMsg(" Processing request....");
        try {
            // Insert is switched on before the request so that setSBData can add the returned
            // rows.
            tdsPaymentTo.setEnableInsert(true);
            za.co.quabero.orb.SBParams transListParm = new za.co.quabero.orb.SBParams();
            transListParm.setMessageId(sMessageId);
            transListParm.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            transListParm.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            transListParm.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
            transListParm.addParam("EFT-SEQ-NO", SBUtils.formatString("", 0, 7));
            // TRANSACTION "0" is formatted to the dated or SDPS transaction width, matching
            // TRANS-N in the maintain messages.
            if (sSubSystem.equals(SUB_DATED)) {
                transListParm.addParam("TRANSACTION", SBUtils.formatString("0", 1, 8));
            } else {
                transListParm.addParam("TRANSACTION", SBUtils.formatString("0", 1, 5));
            }
            transListParm.addParam("TRANSACTION-SEL", SBUtils.formatString(sReturnType, 0, 1));
            transListParm.addParam("RANGE-FROM", SBUtils.formatString(sRangeFrom, 0, 30));
            transListParm.addParam("RANGE-TO", SBUtils.formatString(sRangeTo, 0, 30));
            transListParm.addParam("FIELD-SELECT", SBUtils.formatString(sSelectField, 0, 8));
            transListParm.addParam("EOF", SBUtils.formatString("N", 0, 1));
            // On a host error the message is shown and the To data set keeps its previous
            // contents.
            za.co.quabero.orb.SBData transListData = BebSession.getSBOrbClient(transListParm).getData(transListParm);
            if (!transListData.hasError()) {
                try {
                    // if a record has been found load it
                    tdsPaymentTo.open();
                    // bTransInit keeps the column listeners from queuing every loaded row as
                    // modified.
                    bTransInit = true;
                    tdsPaymentTo.setSBData(transListData, true);
                    bTransInit = false;
                } catch (DataSetException e) {
                    SBException.showError(e);
                }
            } else {
                SBException.showError(transListData.getError());
            }
        } finally {
            Session.showStatusMsg("End of Data");
            // Insert is enabled only for the load and is switched off again in finally, so the
            // grid cannot add rows.
            tdsPaymentTo.setEnableInsert(false);
        }
    }

    void btnSearch_actionPerformed(ActionEvent actionEvent) {
        JFrame parent = owner.getParentFrame();
        // The search dialog works directly on grcTo.
        SBSearchGrid s = new SBSearchGrid(parent, grcTo);
        s.setVisible(true);
    }

    void btnPayAlert_actionPerformed(ActionEvent actionEvent) {
        // Uses the grid's selected row and the fixed pay alert positions 13 and 14, the same
        // positions that handleSelectionChanged passes on.
        int row = grcTo.getSelectedRowIndex();
        System.out.println("Selected Index [" + row + "]");
        displayPayAlertsDlg(grcTo.get(row, 13).toString(), grcTo.get(row, 14).toString(), row, 13, 14);
    }

    void displayPayAlertsDlg(String str, String str2, int row, int index1, int index2) {
        try {
            // The values are copied into finals for the anonymous listener. The original type and
            // destination stay fixed for the comparison made when the dialog closes.
            final String type = str;
            final String descr = str2;
            final int row1 = row;
            final int index3 = index1;
            final int index4 = index2;
            int iRow = 0;
            // Ending the edit first commits a cell still being typed into before its values are
            // replaced.
            grcTo.endEdit();
            JFrame parent = owner.getParentFrame();
            // The dialog is created over the owner's frame and starts with the row's current type
            // and destination.
            final DlgPayAlerts dlg = new DlgPayAlerts(parent, "Pay Alert Selection...", true);
            dlg.setPayAlertType(type);
            dlg.setDescription(descr);

            dlg.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent a) {
                    // Event ID 0 accepts the dialog. Any other ID only disposes it and leaves the
                    // grid untouched.
                    switch (a.getID()) {
                    case 0:
                        String tempType = dlg.getPayAlertType();
                        String tempDescr = dlg.getDescription();
                        // The payment is queued as changed only when the type or destination
                        // really differs, ignoring case. payAlertChange then forces a header
                        // update on OK.
                        if (!type.equalsIgnoreCase(tempType) || !descr.equalsIgnoreCase(tempDescr)) {
                            //has changed so make sure payment is dirty
                            payAlertChange = true;
                            transactionColChange();
                        }
                        // The grid cells are overwritten with the dialog's values even when
                        // nothing changed. A null type from the dialog also counts as a change,
                        // because equalsIgnoreCase(null) is false.
                        grcTo.set(row1, index3, tempType);
                        grcTo.set(row1, index4, tempDescr);
                        break;

                    default:
                        break;
                    }
                    dlg.dispose();
                }
            });
            // The dialog is centred on the screen: on a 1024 by 768 screen a 400 by 300 dialog
            // goes to (312, 234).
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension frameSize = dlg.getSize();
            dlg.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
            dlg.setVisible(true);
        } catch (Exception e) {
            SBException.showError(e);
        }
    }

    void grcTo_mitDeleteRow_actionPerformed(ActionEvent actionEvent) {
        String messageType = "Are you sure you want to delete the selected transaction(s)?";
        // Nothing happens unless the user confirms.
        if (MessageBox.confirm(owner.getParentFrame(), messageType)) {
            int iRowIndex;
            int iResult = SUCCESSFUL;
            String sFunction = DELETE_FUNC;
            com.borland.dx.dataset.DataRow rowTrans;
            // Both vectors come from the grid's selection and are walked in step, position by
            // position.
            Vector vRowIndexes = grcTo.getSelectedRowIndexes();
            Vector vSelectedRows = grcTo.getSelectedRows();
            try {
                // indexes already dropped from vRowIndexes for failed rows
                int iRemoved = 0;
                //Loop through all rows
                for (int iRow = 0; iRow < vSelectedRows.size(); iRow++) {
                    // Each row's result starts as SUCCESSFUL, so a failure on one row does not
                    // carry over to the next.
                    iResult = SUCCESSFUL;
                    rowTrans = (com.borland.dx.dataset.DataRow) vSelectedRows.elementAt(iRow);
                    // Indexes of failed rows are dropped from vRowIndexes as the loop runs, so
                    // each later row's index sits iRemoved places earlier than its position in
                    // vSelectedRows.
                    iRowIndex = ((Integer) vRowIndexes.elementAt(iRow - iRemoved)).intValue();
                    String sMaintenanceInd = rowTrans.getString("Maintenance Indicator");
                    if (sSubSystem.equals(SUB_SDPS)) {
                        // Deletes are sent at once for each selected row, not queued in hSet.
                        iResult = maintainTransactionSDPS(rowTrans, sFunction);
                    } else if (sSubSystem.equals(SUB_DATED)) {
                        // Dated deletes send message-return "Y" and override "N". A write-cheques
                        // or change-date answer is not SUCCESSFUL, so that row stays in the grid.
                        iResult = maintainTransactionDated(rowTrans, sFunction, "Y", "N");
                    }
                    if (iResult != SUCCESSFUL) {
                        // A row the host refused stays in the grid, so its index is taken out of
                        // the list used for removal below.
                        vRowIndexes.removeElementAt(iRow - iRemoved);
                        iRemoved++;
                    }
                }
                // Only rows the host accepted remain in vRowIndexes at this point.
                int nextIndex = -1;
                // The count is taken after the failed indexes were removed, so it is the number of
                // rows the host accepted.
                int iRowCount = vRowIndexes.size();
                for (int iRow = 0; iRow < iRowCount; iRow++) {
                    iRowIndex = ((Integer) vRowIndexes.elementAt(iRow)).intValue();
                    // Each removal shifts the rows below it up by one, so the n-th removal is
                    // taken n places higher. With indexes in ascending order, e.g. rows 2, 5 and 7
                    // are removed as 2, then 5-1=4, then 7-2=5.
                    iRowIndex = iRowIndex - iRow;
                    grcTo.removeRow(iRowIndex);
                }
                // Shows the message and re-reads the header only when at least one row was
                // actually deleted.
                if (iRowCount != 0) {
                    // bDeleted makes OK show its success message and Cancel refresh the status
                    // view.
                    MessageBox.information(this, "Transaction(s) successfully deleted");
                    bDeleted = true;
                    // The header is read again from the host after the deletions.
                    getBatchHeader();
                }
            } catch (DataSetException e) {
                SBException.showError(e);
            }
        }
    }

    void colToAccountNo_changed(com.borland.dx.dataset.DataSet set, com.borland.dx.dataset.Column column, com.borland.dx.dataset.Variant var) throws DataSetException {
        // Ignored while bTransInit is set, so only user edits queue the row.
        if (!(bTransInit)) {
            transactionColChange();
        }
    }

    void colToAccountName_changed(DataSet set, Column column, Variant variant) throws DataSetException {
        if (!(bTransInit)) {
            // The flag stops the setString below from re-entering this listener when the
            // upper-cased value is written back. The same pattern is used for the other
            // upper-casing listeners.
            bTransInit = true;
            // Reads the value just stored and writes it back upper-cased, so "smith" in the grid
            // becomes "SMITH" before the row is queued.
            String sModTemp = tdsPaymentTo.getString("Account Name").toUpperCase();
            tdsPaymentTo.setString("Account Name", sModTemp);
            bTransInit = false;
            transactionColChange();
        }
    }

    void colToRTGSInd_changed(DataSet set, Column column, Variant variant) throws DataSetException {
        if (!(bTransInit)) {
            bTransInit = true;
            String sModTemp = tdsPaymentTo.getString("RTGS/RTC").toUpperCase();
            tdsPaymentTo.setString("RTGS/RTC", sModTemp);
            bTransInit = false;
            transactionColChange();
        }
    }

    void colToStatementRef_changed(DataSet set, Column column, Variant variant) throws DataSetException {
        if (!(bTransInit)) {
            bTransInit = true;
            String sModTemp = tdsPaymentTo.getString("Statement Reference").toUpperCase();
            tdsPaymentTo.setString("Statement Reference", sModTemp);
            bTransInit = false;
            transactionColChange();
        }
    }

    void colToBranchNo_changed(com.borland.dx.dataset.DataSet set, com.borland.dx.dataset.Column column, com.borland.dx.dataset.Variant var) throws DataSetException {
        if (!(bTransInit)) {
            transactionColChange();
        }
    }

    void colToMethodOfPayment_changed(com.borland.dx.dataset.DataSet set, com.borland.dx.dataset.Column column, com.borland.dx.dataset.Variant var) throws DataSetException {
        if (!(bTransInit)) {
            // bTransInit is raised around the read so that the listeners stay quiet.
            bTransInit = true;
            // The payment method is read from the To data set's current row, which is the row
            // whose cell changed.
            int iPayMethod = tdsPaymentTo.getInt("Method of Payment");
            bTransInit = false;
            // Method of payment 3 clears the account number, branch and account type.
            if (iPayMethod == 3) {
                // These writes run with bTransInit false. If the listeners of these columns fire,
                // they queue the same transaction number, which the set holds only once.
                tdsPaymentTo.setLong("Account No", 0);
                tdsPaymentTo.setInt("Branch No", 0);
                tdsPaymentTo.setInt("Account Type", 0);
            }
            transactionColChange();
        }
    }

    void colFromStatementRef_changed(DataSet set, Column column, Variant variant) throws DataSetException {
        // bBatchHeaderInit is false only for user edits. It is raised here so writing the
        // upper-cased value back does not re-enter this listener.
        if (!(bBatchHeaderInit)) {
            bStmtRefChanged = true;
            bBatchHeaderInit = true;
            String sTemp = tdsPaymentFrom.getString("Statement Reference").toUpperCase();
            // The text field is set before the data set, so both show the upper-cased reference.
            txfStatementRef.setText(sTemp);
            tdsPaymentFrom.setString("Statement Reference", sTemp);
            bBatchHeaderInit = false;
        }
    }

    /**
     * Returns true when the picker date cannot be used, with the reason left in custMessage.
     */
    boolean validateActionDate() {
        int iResult = 0;
        boolean bError = false;
        // The picker text is checked as it stands, not sActionDate. Empty text and an invalid
        // picker date are caught before any comparison with the system date.
        String sActionDate = txfActionDate.getText();
        //Is action date present
        if (sActionDate.isEmpty()) {
            bError = true;
            custMessage = "Select an Action date.";
        } else if ((Validation.isValidDate(txfActionDate)) != 0) {
            //is action date valid
            bError = true;
            custMessage = "Click to select date";
        } else {
            //compare action date to system date
            try {
                // The date must be strictly after the system date, no more than 60 days ahead, and
                // a business day. Checks stop at the first failure, which sets custMessage.
                if ((SBUtils.compareDates(sActionDate, SBSystemDateTime.getSystemsDate())) > 0) {
                    //check that the date is within a maximum of two months
                    bError = !(SBUtils.checkDateWithinDays(sActionDate, 60));
                    if (bError) {
                        custMessage = "Action date cannot be more than two months in the future.";
                    } else {
                        //check that it is a business day
                        bError = !(SBUtils.isBusinessDay(sActionDate, 0));
                        if (bError) {
                            custMessage = "Action date must be a businessday.";
                        }
                    }
                } else {
                    // Reached when compareDates is not positive, so an action date equal to the
                    // system date is also rejected as not in the future.
                    custMessage = "Action date must be a future date.";
                    bError = true;
                }
            } catch (za.co.quabero.exceptions.MainframeConnectionException MFCExcep) {
                // A host connection failure during the checks is shown at once and counts as an
                // error.
                SBException.showError(MFCExcep);
                bError = true;
            }
        }
        return bError;
    }

    boolean validateBatchHeaderDetails() {
        // Returns true on error. The message is shown and focus goes back to the date picker, so
        // the user can pick another date before pressing OK again.
        boolean bError = false;
        // Only dated batches have an editable action date to validate. SDPS headers always pass.
        if (sSubSystem.equals(SUB_DATED)) {
            bError = validateActionDate();
            if (bError) {
                SBException.showError(custMessage);
                txfActionDate.requestFocus();
            }
        }

        return bError;
    }

    boolean validateTransactionDetails(com.borland.dx.dataset.DataRow rowTrans) {
        boolean bError = false;
        try {
            // Checks run only for method 2 and stop at the first missing value: account number 0,
            // then an account name for which Validation.isEmpty returns 8, then branch 0.
            long lAccountNo = rowTrans.getLong("Account No");
            String sAccountName = rowTrans.getString("Account Name");
            int iBranchNo = rowTrans.getInt("Branch No");
            // Account number, account name and branch are required only for method of payment 2.
            // The first missing one is written into the row's status.
            if (rowTrans.getInt("Method of Payment") == 2) {
                if ((lAccountNo) == 0) {
                    bError = true;
                    custMessage = "The beneficiary account number is required.";
                    // The message goes into the Status of the To data set's current row, which
                    // maintainTransactions has located for this transaction.
                    tdsPaymentTo.setString("Status", custMessage);
                } else if ((Validation.isEmpty(sAccountName)) == 8) {
                    bError = true;
                    custMessage = "The account name is required.";
                    tdsPaymentTo.setString("Status", custMessage);
                } else if ((iBranchNo) == 0) {
                    bError = true;
                    custMessage = "The branch number is required.";
                    tdsPaymentTo.setString("Status", custMessage);
                }
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
        return bError;
    }

    void txfActionDate_mouseEntered(MouseEvent mouseEvent) {
        // Hint shown on the status bar while the pointer is over the date picker, and cleared when
        // it leaves.
        Session.showStatusMsg("Click to select date");
    }

    void txfActionDate_mouseExited(MouseEvent mouseEvent) {
        Session.showStatusMsg("");
    }

    void clearFields() {
        // Only the three text fields are cleared. The grids and data sets are cleared by the
        // callers.
        txfActionDate.setText("");
        txfDescription.setText("");
        txfStatementRef.setText("");
    }

    /**
     * The transaction number is queued in hSet for the next OK. Being a set, it holds each number
     * at most once however many columns change.
     */
    void transactionColChange() {
        try {
            // The number comes from the To data set's current row, which is the row being edited.
            int transNo = tdsPaymentTo.getInt("Transaction No");
            if (tdsPaymentTo.getString("Maintenance Indicator").equals("U")) {
                tdsPaymentTo.setString("Maintenance Indicator", "U");
            }
            java.lang.Integer iTransNo = new java.lang.Integer(transNo);
            hSet.add(iTransNo);
            bTransactionsChanged = true;
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    void txfStatementRef_focusLost(FocusEvent focusEvent) {
        try {
            // The typed text is copied into the From row only when the header data set has rows,
            // so an empty screen is left untouched.
            int iRow = tdsPaymentFrom.getRowCount();
            int iCount = tdsPaymentTo.getRowCount();
            if (iRow != 0) {
                // Upper-cased here too, so a reference typed in lower case reaches the header
                // update in capitals.
                tdsPaymentFrom.setString("Statement Reference", txfStatementRef.getText().toUpperCase());
            }
        } catch (DataSetException e) {
            SBException.showError(e);
        }
    }

    boolean performTransNoSearch(int iTransNo) {
        boolean bTransNoFound = false;
        try {
            // A one-column DataRow holds the number to find. locate with FIRST moves the cursor to
            // the first match and returns false when there is none. A DataSetException is shown
            // and also gives false.
            com.borland.dx.dataset.DataRow rowSearch = new com.borland.dx.dataset.DataRow(tdsPaymentTo, "Transaction No");
            rowSearch.setInt("Transaction No", iTransNo);
            bTransNoFound = tdsPaymentTo.locate(rowSearch, com.borland.dx.dataset.Locate.FIRST);
        } catch (com.borland.dx.dataset.DataSetException e) {
            SBException.showError(e);
        }
        return bTransNoFound;
    }

    void colToAccountType_changed(DataSet set, Column column, Variant variant) throws DataSetException {
        if (!(bTransInit)) {
            transactionColChange();
        }

    }

    void grcTo_selectionItemChanged(MatrixSelectionEvent matrixSelectionEvent) {
        // Both selection events hand the whole current selection to handleSelectionChanged, which
        // looks only at its first cell.
        MatrixLocation[] selection = matrixSelectionEvent.getSelection().getAll();
        int row = matrixSelectionEvent.getLocation().row;
        int column = matrixSelectionEvent.getLocation().column;
        Column col = ((ColumnVariant) grcTo.get(row, 1)).getColumn();
        handleSelectionChanged(grcTo, tdsPaymentTo, selection, col);
    }

    void grcTo_selectionRangeChanged(MatrixSelectionEvent matrixSelectionEvent) {
        MatrixLocation[] selection = matrixSelectionEvent.getSelection().getAll();
        int row = matrixSelectionEvent.getLocation().row;
        int column = matrixSelectionEvent.getLocation().column;
        Column col = ((ColumnVariant) grcTo.get(row, 1)).getColumn();
        handleSelectionChanged(grcTo, tdsPaymentTo, selection, col);
    }

    void handleSelectionChanged(GridControl gridControl, TableDataSet table, MatrixSelectionEvent[] unused, Column col) {
    }

    void handleSelectionChanged(GridControl gridControl, TableDataSet table, MatrixLocation[] selection, Column col) {
        ((SBModifyGrid) gridControl).suspendGrid(true);
        // The grid is suspended before this point, and the finally block resumes it even if
        // opening the dialog fails.
        try {
            // Only the first location of the selection is checked, so with several cells selected
            // the dialog opens for that first cell's row.
            if (selection.length > 0) {
                // Selecting a pay alert cell opens the pay alert dialog, but only when pay alerts
                // are enabled.
                if ((selection[0].column == 13 || selection[0].column == 14) && procOpt.getPayAlertIndicator()) { //pay alert columns open the pay alert dialog
                    // The row's current type and destination from positions 13 and 14 start the
                    // dialog, which writes any new values back to the same cells.
                    displayPayAlertsDlg(grcTo.get(selection[0].row, 13).toString(), grcTo.get(selection[0].row, 14).toString(), selection[0].row, 13, 14);
                }
            }
        } finally {
            ((SBModifyGrid) gridControl).suspendGrid(false);
        }
    }

    /**
     * Routes the To grid's item and range selection events to this screen's handlers.
     */
    private class FTPaymentsModify_grcTo_selectionAdapter extends MatrixSelectionAdapter {
        FTPaymentsModifyDatedSDPS adaptee;

        FTPaymentsModify_grcTo_selectionAdapter(FTPaymentsModifyDatedSDPS adaptee) {
            this.adaptee = adaptee;
        }

        public void selectionItemChanged(MatrixSelectionEvent e) {
            adaptee.grcTo_selectionItemChanged(e);
        }

        public void selectionRangeChanged(MatrixSelectionEvent e) {
            adaptee.grcTo_selectionRangeChanged(e);
        }
    }
}
