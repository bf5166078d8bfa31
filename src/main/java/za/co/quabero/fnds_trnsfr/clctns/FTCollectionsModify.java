/*
 * Lets an operator edit a stored collections batch. The batch header is the action date and
 * description. The To grid (tdsCollectionTo) holds the batch's sub batches and their contra
 * accounts. The From grid (tdsCollectionFrom) holds the debit transactions of the sub batch at
 * storeIndex. initializeScreen loads the header from the owner, fetches the operator limit and sub
 * batch list, then loads transactions for the selected sub batch. Column change handlers, gated by
 * bFireSubBatch and bFireTrans, raise change flags and collect edited From row indexes in hSet.
 * The OK button and sub batch switches send header, then sub batch, then transactions to the host,
 * each step only if the previous one succeeded. Cancel and statusReturn clear both datasets and
 * hand control back to the owner.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.WritableMatrixSelection;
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
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Time;
import java.sql.Timestamp;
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

public class FTCollectionsModify extends SBPanel
{

	/**
	 * Parent screen: supplies the selected header row, the parent frame and the profile flags, and
	 * gets control back through showFTCollectionsStatus when this panel exits.
	 */
	private FTCollections owner;

	/**
	 * Batch reference taken from the header row in initializeScreen. maintainBatchHeaderHost
	 * replaces it with the host's reply, and every host message here sends it as INTERNAL-REF or
	 * INT-REF-N.
	 */
	private String sInternalRef;
	private String sSubBatchNo;
	private String sSubSystem;
	private String sStatusCode;
	/**
	 * Filled by getOperatorLimit from the first reply field and shown in txfOperatorLim; a blank
	 * or "0" value only raises a warning.
	 */
	private String sOperLimit;
	/**
	 * Compared with "0" before the release prompt is offered in btnOk_actionPerformed.
	 */
	private String sReleaseLevel;
	/**
	 * Any value other than "N" makes initializeScreen disable the ad hoc Add button and the From
	 * grid's add-row menu item.
	 */
	private String sDROnProfile;
	/**
	 * Starts empty so that every equals("Y") test is false until getOperatorLimit has read the
	 * host's multi sub batch indicator.
	 */
	private String sMultiSubBatch = "";
	/**
	 * Holds the last validation or host error text. Validators set it and return true; callers
	 * then show it or write it into the Status column.
	 */
	private String custMessage;
	private String sTransWarn;
	private String sSubBatchWarn;
	/**
	 * Row of tdsCollectionTo that the From grid currently belongs to. Clicks compare the grid
	 * selection with it to detect a sub batch switch, and maintainSubBatch and
	 * maintainTransactionHost read their sub batch number from this row.
	 */
	private int storeIndex;

	/**
	 * Set to 'Y' when mitDeleteRow_actionPerformed removes a row without a host failure. On OK
	 * this forces changed to true so the owner refreshes its list, and it is then reset to ' '.
	 */
	private char deletedYN;

	/**
	 * Makes initializeScreen run once per showing. clearFields and statusReturn set it back to
	 * false so the next showing reloads from the owner's selected header.
	 */
	private boolean bHasComponentShownRun = false;

	/**
	 * Set of Integer row indexes of tdsCollectionFrom that still need host maintenance. Because it
	 * is a set, several edits to one row give one entry. maintainTransactions removes entries that
	 * succeed, and removePendingIndex renumbers entries after a row is deleted.
	 */
	HashSet hSet = new HashSet();

	/**
	 * Each flag is raised by an edit handler and cleared by its maintain method; btnOk and the
	 * grid handlers recompute bHeaderChanged from the field values before using it.
	 */
	private boolean bHeaderChanged;
	private boolean bSubBatchChanged;
	private boolean bTransactionsChanged;

	/**
	 * Error flags from the save-before-switch paths. grcTo_mouseClicked resets all three before
	 * saving; a true value stops the switch to another sub batch.
	 */
	private boolean bBatchHeaderErrors = false;
	private boolean bSubBatchErrors = false;
	private boolean bTransactionErrors = false;

	/**
	 * When false, the To column change handlers ignore events, so values written by code are not
	 * taken as user edits. Each writer sets it false, writes, and sets it true again.
	 */
	private boolean bFireSubBatch;
	/**
	 * The From-grid counterpart of bFireSubBatch: false around every write made by code into
	 * tdsCollectionFrom, so those writes neither mark rows pending nor trigger host lookups.
	 */
	private boolean bFireTrans;
	private boolean bNoChange = false;

	/**
	 * Header values as last loaded or saved; comparing the fields against these decides whether
	 * the header needs maintaining.
	 */
	private String initialActDate;
	private String initialDescr;

	private String sbAccNum;
	private String sbAccName;
	private String sbAccType;
	private String sbBranchNo;
	private String sbReference;
	private String sbDescr;
	private String sbTransAmount;
	private String sbMaintInd;
	private String subBatchNo;
	/**
	 * Maximum length of the From statement reference: 20 when the owner's getNarrDateDr is true,
	 * otherwise 30.
	 */
	private int narr_length;

	/**
	 * Passed as the row number to getDataColumn to read the dataset's current row instead of a
	 * fixed index.
	 */
	protected static final int CURRENT_ROW = -1;
	/**
	 * Return codes of the maintain methods; callers chain steps only while the result stays
	 * SUCCESSFUL.
	 */
	static final int STATUS_ERROR = -1;
	static final int SUCCESSFUL = 0;
	/**
	 * FUNCTION codes sent to the host: U modify, D delete, A add.
	 */
	static final String MODIFY_FUNC = "U";
	static final String DELETE_FUNC = "D";
	static final String ADD_FUNC = "A";
	/**
	 * Maintenance Indicator values. U marks a row stored on the host, M a stored row since edited,
	 * H an ad hoc row added from the menu, and A a row added by the buttons or account selection.
	 * Rows other than U and M with transaction number 0 are sent as adds.
	 */
	static final String EXISTS = "U";
	static final String MODIFIED = "M";
	static final String DELETE = "D";
	static final String AD_HOC_ADD = "H";
	static final String ADD_ROW_ADD = "A";
	static final String DR_ADD = "S";

	/**
	 * Last From row clicked; grcFrom_mouseClicked reconfigures column editability only when the
	 * click lands on a different row.
	 */
	private int iTransSelectIndex = -1;

	/**
	 * Sub system code sent with release checks and passed to the filter and release dialogs.
	 */
	private static final String SUB_SSVS = "SSVS";
	/**
	 * Host message ids for the transaction list, sub batch maintenance and transaction
	 * maintenance.
	 */
	private static final String MSG_TRANS_LIST_SSVS = "N TRANSACTION LIST FOR A SUB-BATCH";
	private static final String MSG_SUBBATCH_MODIFY_SSVS = "N SUB BATCH MAINTENANCE FOR SSVS";
	private static final String MSG_TRANS_MODIFY_SSVS = "N TRANSACTION MAINTENANCE FOR A SSVS SUB-BATCH";
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	/**
	 * The grid's own delete and add-row listeners, returned when jbInit installs this panel's
	 * handlers. The add-row original is called by grcFrom_mitAddRow_actionPerformed to insert the
	 * row.
	 */
	private ActionListener originalDeleteActionListener, originalgrcFromAddRowActionListener;
	static final int OK = 0;
	static final int CANCEL = -1;

	SBXYLayout xYLayout1 = new SBXYLayout();
	SBXYLayout xYLayout2 = new SBXYLayout();
	SBXYLayout xYLayout3 = new SBXYLayout();
	SBXYLayout xYLayout4 = new SBXYLayout();
	SBXYLayout xylThis = new SBXYLayout();

	SBGroupBox grbDetails = new SBGroupBox();
	SBGroupBox grbToAccount = new SBGroupBox();
	SBGroupBox grbFromAccounts = new SBGroupBox();

	/**
	 * Transactions grid, bound to tdsCollectionFrom and configured in jbInit.
	 */
	SBModifyGrid grcFrom = new SBModifyGrid();
	Column colFromTxnNo = new Column();
	Column colFromDebtorCode = new Column();
	Column colFromAccountNo = new Column();
	Column colFromAccountName = new Column();
	Column colFromAmount = new Column();
	Column colFromStatementRef = new Column();
	Column colFromStatus = new Column();
	Column colFromBranchNo = new Column();
	Column colFromBranchName = new Column();
	Column colFromCDINo = new Column();
	Column colFromMethOfPay = new Column();
	Column colFromMaintenanceInd = new Column();
	Column colFromAccountType = new Column();
	Column colFromRTGSInd = new Column();
	Column colFromMTFRNo = new Column();
	Column colFromISN = new Column();
	SBTableDataSet tdsCollectionFrom = new SBTableDataSet();

	/**
	 * Sub batch grid, bound to tdsCollectionTo; each row is one sub batch with its contra account
	 * and totals.
	 */
	SBModifyGrid grcTo = new SBModifyGrid();
	Column colToBranchNo = new Column();
	Column colToBranchName = new Column();
	Column colToAccountNo = new Column();
	Column colToAccountName = new Column();
	Column colToAmount = new Column();
	Column colToStatementRef = new Column();
	Column colToStatus = new Column();
	Column colToDescription = new Column();
	Column colToSubBatchNo = new Column();
	Column colToStatCode = new Column();
	Column colToAcntType = new Column();
	Column colToMaintenanceInd = new Column();
	Column colFromInvoice = new Column();
	Column colToPayAlertType = new Column();
	Column colToPayAlertDest = new Column();
	SBTableDataSet tdsCollectionTo = new SBTableDataSet();

	SBLabel lblModify = new SBLabel();
	SBLabel lblAccountSelect = new SBLabel();
	SBLabel lblTo = new SBLabel();
	SBLabel lblFrom = new SBLabel();
	SBLabel lblDescription = new SBLabel();
	SBLabel lblDebtorSelect = new SBLabel();
	SBLabel lblActionDate = new SBLabel();
	SBLabel lblStatement = new SBLabel();
	SBLabel lblOperatorLim = new SBLabel();
	SBEasyDatePicker txfActionDate = new SBEasyDatePicker();
	/**
	 * Display format of the action date picker. It matches the 8-digit yyyyMMdd action date that
	 * is sent to the host and compared in validateActionDate.
	 */
	SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");

	VerifyTextField txfStatementRef = new VerifyTextField();
	VerifyTextField txfDescription = new VerifyTextField();
	SBFieldControl txfOperatorLim = new SBFieldControl();

	SBButton btnOk = new SBButton();
	SBButton btnCancel = new SBButton();
	SBButton btnHelp = new SBButton();
	SBButton btnDebtorSelect = new SBButton();
	SBButton btnAccountSelect = new SBButton();

	SBLabel lblReference = new SBLabel();
	SBFieldControl txfReference = new SBFieldControl();
	SBLabel lblAdHoc = new SBLabel();
	SBButton btnAdd = new SBButton();
	SBFieldControl txfOperDate = new SBFieldControl();
	SBLabel lblOperDate = new SBLabel();
	SBButton btnSearch = new SBButton();
	/**
	 * Kept so that getTransactionDetails can run the Cancel action itself when the filter dialog
	 * is cancelled.
	 */
	private FTCollectionsModify_btnCancel_actionAdapter cancelListerner;

	/**
	 * Constructor
	 */
	public FTCollectionsModify(FTCollections owner)
	{
		// Any exception from jbInit is printed and swallowed, so construction always returns even
		// if the layout was only partly built.
		try {
			this.owner = owner;
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * jbInit - Construct this Panel.<br>
	 * Creates the <code>SBTableDataSet</code> columns;<br>
	 * Initializes standard Buttons, Menu Items and ActionListeners.
	 */
	public void jbInit() throws Exception {
		// Initialize panel

		setLayout(new BorderLayout());

		// The owner flag picks the From statement reference limit used at the VerifyTextColumn
		// call below.
		if(owner.getNarrDateDr()) {
			narr_length = 20;
		}
		else {
			narr_length = 30;
		}

		// Header group: action date, description and the read-only batch reference, positioned
		// with fixed XY constraints.
		grbDetails.setLayout(xYLayout2);
		grbDetails.setLabel("Collection Details");
		grbDetails.add(lblActionDate, new SBXYConstraints(5, 5, 65, 20));
		grbDetails.add(txfActionDate, new SBXYConstraints(75, 5, 75, 20));
		grbDetails.add(lblDescription, new SBXYConstraints(5, 31, 65, 20));
		grbDetails.add(txfDescription, new SBXYConstraints(75, 31, 145, 20));
		grbDetails.add(lblReference, new SBXYConstraints(5, 57, 65, 20));
		grbDetails.add(txfReference, new SBXYConstraints(75, 57, 145, 20));

		// From group: Select opens the debtor selection dialog and Add opens the ad hoc capture
		// dialog.
		grbFromAccounts.setLabel("From Account/s");
		grbFromAccounts.setLayout(xYLayout4);
		grbFromAccounts.add(lblDebtorSelect, new SBXYConstraints(-1, 5, 80, -1));
		grbFromAccounts.add(btnDebtorSelect, new SBXYConstraints(105, 5, 90, 20));
		grbFromAccounts.add(lblAdHoc, new SBXYConstraints(-1, 31, -1, -1));
		grbFromAccounts.add(btnAdd, new SBXYConstraints(105, 31, 90, 20));

		grbToAccount.setLabel("To Account");
		grbToAccount.setLayout(xYLayout3);
		grbToAccount.add(lblAccountSelect, new SBXYConstraints(70, 5, 55, -1));
		grbToAccount.add(btnAccountSelect, new SBXYConstraints(130, 5, 90, 20));
		grbToAccount.add(txfStatementRef, new SBXYConstraints(132, 31, 132, 20));
		grbToAccount.add(lblStatement, new SBXYConstraints(-1, 31, 130, -1));

		grbToAccount.add(btnAccountSelect, new SBXYConstraints(129, 6, 90, 20));

		// Sub batch columns follow. Only account number, statement reference and description are
		// editable, each guarded by a VerifyTextColumn with a change adapter.
		colToBranchNo.setDataType(Variant.INT);
		colToBranchNo.setColumnName("Branch No");
		colToBranchNo.setCaption("Branch No");
		colToBranchNo.setDisplayMask("000000");
		colToBranchNo.setEditable(false);
		colToBranchNo.setWidth(6);

		// Contra Account Details
		colToBranchName.setDataType(Variant.STRING);
		colToBranchName.setColumnName("Branch Name");
		colToBranchName.setCaption("Branch Name");
		colToBranchName.setEditable(false);
		colToBranchName.setWidth(20);

		colToAccountNo.setDataType(Variant.LONG);
		colToAccountNo.setColumnName("Account No");
		colToAccountNo.setCaption("Account No");
		colToAccountNo.setDisplayMask("0000000000000");
		colToAccountNo.setWidth(14);
		// The adapter forwards account number changes to colToAccountNo_changed, which checks the
		// account profile on the host.
		new VerifyTextColumn(grcTo, new FTCollectionsModify_colToAccountNo_columnChangeAdapter(this), colToAccountNo, 0, 13, true);

		colToAccountName.setDataType(Variant.STRING);
		colToAccountName.setColumnName("Account Name");
		colToAccountName.setCaption("Account Name");
		colToAccountName.setEditable(false);
		colToAccountName.setWidth(30);

		colToStatus.setDataType(Variant.STRING);
		colToStatus.setColumnName("Status");
		colToStatus.setCaption("Status");
		colToStatus.setWidth(20);
		colToStatus.setEditable(false);

		// Type 10 is the case setDataColumn writes with setBigDecimal, and Amount is always read
		// and written as BigDecimal in this class.
		colToAmount.setDataType(10);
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
		new VerifyTextColumn(grcTo, new FTCollectionsModify_colToStatementRef_columnChangeAdapter(this), colToStatementRef, 0, 30, false);

		colToDescription.setDataType(Variant.STRING);
		colToDescription.setColumnName("Description");
		colToDescription.setCaption("Description");
		colToDescription.setWidth(20);
		new VerifyTextColumn(grcTo, new FTCollectionsModify_colToDescription_columnChangeAdapter(this), colToDescription, 0, 30, false);

		// Sub batch number, status code and account type are hidden but are read by the
		// maintenance and refresh code.
		colToSubBatchNo.setDataType(Variant.INT);
		colToSubBatchNo.setColumnName("Sub Batch No");
		colToSubBatchNo.setCaption("Sub Batch No");
		colToSubBatchNo.setHidden(true);
		colToSubBatchNo.setWidth(12);

		colToStatCode.setDataType(Variant.STRING);
		colToStatCode.setColumnName("Status Code");
		colToStatCode.setCaption("Status Code");
		colToStatCode.setWidth(11);
		colToStatCode.setHidden(true);

		colToAcntType.setDataType(Variant.INT);
		colToAcntType.setColumnName("Account Type");
		colToAcntType.setCaption("Account Type");
		colToAcntType.setWidth(11);
		colToAcntType.setHidden(true);

		// Row state column (see the EXISTS/MODIFIED constants); maintainSubBatchHost reads it to
		// choose between modify and add.
		colToMaintenanceInd.setColumnName("Maintenance Indicator");
		colToMaintenanceInd.setCaption("M");
		colToMaintenanceInd.setDataType(Variant.STRING);
		colToMaintenanceInd.setWidth(1);
		colToMaintenanceInd.setVisible(0);

		// The column order matches the field order of the sub batch list reply, as read one field
		// at a time in refreshSubBatchSSVS. Keep the two aligned, because setSBData loads host
		// replies into these columns.
		tdsCollectionTo.setColumns(new Column[]
					{colToBranchNo, colToBranchName, colToAccountNo, colToAccountName, colToStatus, colToAmount, colToStatementRef, colToDescription, colToSubBatchNo, colToStatCode, colToAcntType, colToMaintenanceInd});

		grcTo.setFont(new java.awt.Font("Helvetica", 0, 12));
		// With auto insert off, the popup disabled and the add and delete items removed, sub
		// batches can be added only through btnAccountSelect.
		grcTo.setAutoInsert(false);
		grcTo.setColumnHeaderHeight(20);
		grcTo.setDataSet(tdsCollectionTo);
		grcTo.setShowPopup(false);
		grcTo.addMouseListener(new FTCollectionsModify_grcTo_mouseAdapter(this));
		grcTo.removeDeleteRowMenuItem();
		grcTo.removeAddRowMenuItem();

		// The From grid allows multi-select so several transactions can be deleted together;
		// sorting on header click is off, so row indexes held in hSet keep pointing at the same
		// rows.
		grcFrom.setAutoInsert(false);
		grcFrom.setColumnHeaderHeight(20);
		grcFrom.setDataSet(tdsCollectionFrom);
		grcFrom.setFont(new java.awt.Font("Helvetica", 0, 12));
		grcFrom.setShowPopup(true);
		grcFrom.addMouseListener(new FTCollectionsModify_grcFrom_mouseAdapter(this));
		grcFrom.setMultiSelect(true);
		grcFrom.setRowHeaderVisible(false);
		grcFrom.setSortOnHeaderClick(false);
		// Replaces the grid's delete and add-row actions with this panel's handlers, keeping the
		// originals in the fields declared above.
		originalDeleteActionListener = grcFrom.replaceDeleteRowActionListener(new FTCollectionsModify_mitDeleteRow_actionAdapter(this));
		originalgrcFromAddRowActionListener = grcFrom.replaceAddRowActionListener(new FTCollectionsModify_grcFrom_mitAddRow_actionAdapter(this));

		colFromTxnNo.setDataType(Variant.INT);
		colFromTxnNo.setColumnName("Transaction No");
		colFromTxnNo.setCaption("Transaction No");
		colFromTxnNo.setDisplayMask("00000");
		colFromTxnNo.setEditable(false);
		colFromTxnNo.setWidth(14);

		colFromDebtorCode.setDataType(Variant.STRING);
		colFromDebtorCode.setColumnName("Debtor Code");
		colFromDebtorCode.setCaption("Debtor Code");
		colFromDebtorCode.setWidth(16);
		// Debtor code edits go to colFromDebtorCode_changed, which uppercases the code and looks
		// it up on the host.
		new VerifyTextColumn(grcFrom, new FTCollectionsModify_colFromDebtorCode_columnChangeAdapter(this), colFromDebtorCode, 0, 16, false);

		colFromAccountNo.setDataType(Variant.LONG);
		colFromAccountNo.setColumnName("Account No");
		colFromAccountNo.setCaption("Account No");
		colFromAccountNo.setDisplayMask("0000000000000");
		colFromAccountNo.setWidth(14);
		new VerifyTextColumn(grcFrom, new FTCollectionsModify_colFromAccountNo_columnChangeAdapter(this), colFromAccountNo, 0, 13, true);

		colFromAccountName.setDataType(Variant.STRING);
		colFromAccountName.setColumnName("Account Name");
		colFromAccountName.setCaption("Account Name");
		colFromAccountName.setEditable(false);
		colFromAccountName.setWidth(30);

		colFromStatus.setDataType(Variant.STRING);
		colFromStatus.setColumnName("Status");
		colFromStatus.setCaption("Status");
		colFromStatus.setEditable(false);
		colFromStatus.setWidth(30);

		// Same decimal type as the To Amount; the VerifyDecimalColumn below attaches the change
		// adapter for amount edits.
		colFromAmount.setDataType(10);
		colFromAmount.setColumnName("Amount");
		colFromAmount.setCaption("Amount");
		colFromAmount.setScale(2);
		colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
		colFromAmount.setWidth(20);

		new VerifyDecimalColumn(grcFrom, new FTCollectionsModify_colFromAmount_columnChangeAdapter(this), colFromAmount, 1, 13, 0, 2);

		colFromStatementRef.setDataType(Variant.STRING);

		colFromStatementRef.setColumnName("Statement Reference");
		colFromStatementRef.setCaption("Statement Reference");
		colFromStatementRef.setWidth(20);
		// narr_length, 20 or 30 from the owner flag, is the length limit passed for this column.
		new VerifyTextColumn(grcFrom, new FTCollectionsModify_colFromStatementRef_columnChangeAdapter(this), colFromStatementRef, 0, narr_length, false);

		colFromRTGSInd.setDataType(Variant.STRING);
		colFromRTGSInd.setColumnName("RTGS");
		colFromRTGSInd.setCaption("RTGS");
		colFromRTGSInd.setHidden(true);
		colFromRTGSInd.setWidth(1);

		colFromMTFRNo.setDataType(Variant.INT);
		colFromMTFRNo.setColumnName("MTFR No");
		colFromMTFRNo.setCaption("MTFR No");
		colFromMTFRNo.setHidden(true);
		colFromMTFRNo.setWidth(4);

		colFromISN.setDataType(Variant.STRING);
		colFromISN.setColumnName("ISN");
		colFromISN.setCaption("ISN");
		colFromISN.setHidden(true);
		colFromISN.setWidth(10);

		colFromBranchNo.setDataType(Variant.INT);
		colFromBranchNo.setColumnName("Branch No");
		colFromBranchNo.setCaption("Branch No");
		colFromBranchNo.setDisplayMask("000000");
		colFromBranchNo.setWidth(9);
		// Branch number edits go to colFromBranchNo_changed and only mark the row pending.
		new VerifyTextColumn(grcFrom, new FTCollectionsModify_colFromBranchNo_columnChangeAdapter(this), colFromBranchNo, 0, 6, true);

		colFromBranchName.setDataType(Variant.STRING);
		colFromBranchName.setColumnName("Branch Name");
		colFromBranchName.setCaption("Branch Name");
		colFromBranchName.setEditable(false);
		colFromBranchName.setWidth(20);

		colFromCDINo.setDataType(Variant.LONG);
		colFromCDINo.setColumnName("CDI No");
		colFromCDINo.setCaption("CDI No");
		colFromCDINo.setHidden(true);
		colFromCDINo.setWidth(6);

		colFromMethOfPay.setDataType(Variant.STRING);
		colFromMethOfPay.setColumnName("Method of Payment");
		colFromMethOfPay.setCaption("Method of Payment");
		colFromMethOfPay.setHidden(true);
		colFromMethOfPay.setWidth(5);

		colFromMaintenanceInd.setDataType(Variant.STRING);
		colFromMaintenanceInd.setColumnName("Maintenance Indicator");
		colFromMaintenanceInd.setCaption("M");
		colFromMaintenanceInd.setWidth(1);
		colFromMaintenanceInd.setVisible(0);

		colFromAccountType.setDataType(Variant.INT);
		colFromAccountType.setColumnName("Account Type");
		colFromAccountType.setCaption("Account Type");
		colFromAccountType.setWidth(1);
		colFromAccountType.setHidden(true);

		// Invoice and the two pay alert columns are declared among the To fields but are listed in
		// tdsCollectionFrom's column set below.
		colFromInvoice.setDataType(Variant.LONG);
		colFromInvoice.setColumnName("Invoice");
		colFromInvoice.setCaption("Invoice");
		colFromInvoice.setWidth(9);
		colFromInvoice.setHidden(true);

		colToPayAlertType.setDataType(Variant.STRING);
		colToPayAlertType.setColumnName("Pay Alert Type");
		colToPayAlertType.setCaption("Pay Alert Type");
		colToPayAlertType.setWidth(5);
		colToPayAlertType.setVisible(0);

		colToPayAlertDest.setDataType(Variant.STRING);
		colToPayAlertDest.setColumnName("Pay Alert Destination");
		colToPayAlertDest.setCaption("Pay Alert Destination");
		colToPayAlertDest.setWidth(15);
		colToPayAlertDest.setVisible(0);

		// The order of these columns is the order setSBData fills from the transaction list reply
		// in getTransactionDetails.
		tdsCollectionFrom.setColumns(new Column[]
					{colFromTxnNo, colFromDebtorCode, colFromAccountNo, colFromAccountName, colFromStatus, colFromAmount, colFromStatementRef, colFromRTGSInd, colFromMTFRNo, colFromISN, colFromBranchNo, colFromBranchName, colFromCDINo, colFromMethOfPay,
						colFromMaintenanceInd, colFromAccountType, colFromInvoice, colToPayAlertType, colToPayAlertDest});

		//************ Standard Labels ************//
		lblModify.setText("Collections - Modify");
		lblActionDate.setText("Action Date");
		lblDescription.setText("Description");

		lblReference.setText("Reference");
		// The reference field is display only; it shows sInternalRef.
		txfReference.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfReference.setBackground(Color.lightGray);
		txfReference.setEditable(false);

		lblAdHoc.setText("Ad Hoc");
		btnAdd.setText("Add");

		txfOperDate.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfOperDate.setEditable(false);
		lblOperDate.setText("for date");
		btnSearch.setText("Search");
		// Search and Add open dialogs; their handlers commit pending grid edits first.
		btnSearch.addActionListener(new FTCollectionsModify_btnSearch_actionAdapter(this));

		btnAdd.addActionListener(new FTCollectionsModify_btnAdd_actionAdapter(this));
		lblDebtorSelect.setText("Debtor Details");
		lblAccountSelect.setText("Account");
		lblStatement.setText("Statement Reference");
		lblOperatorLim.setText("Operator limit");
		txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfActionDate.setEnabled(true);
		// The date picker shows and returns dates as yyyyMMdd.
		txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

		//Set the min and max date range that can be chosen on the date field
		SimpleDateFormat simpleDateFrmtyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
		try {
			// The system date string is parsed as yyyyMMdd to set the picker's range.
			Date dateSystem = simpleDateFrmtyyyyMMdd.parse(SBSystemDateTime.getSystemsDate().toString());

			Calendar cal = Calendar.getInstance();
			cal.setTime(dateSystem);
			// Earliest pickable date is one day after the system date. validateActionDate
			// separately accepts the system date itself.
			cal.add(Calendar.DATE, 1);
			txfActionDate.setMinDate(cal.getTime());
			cal.setTime(dateSystem);
			// Latest pickable date is two calendar months after the system date; Calendar.add
			// clamps to the last day of a shorter month.
			cal.add(Calendar.MONTH, 2);
			txfActionDate.setMaxDate(cal.getTime());
		}
		catch(Exception e) {
			// If the system date cannot be parsed, the date range stays unset and the rest of the
			// panel setup below still runs.
			SBException.showError("Invalid System Date");
		}
		// The batch level statement reference field is copied into the current To row on focus
		// loss (txfStatementRef_focusLost).
		txfStatementRef.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfStatementRef.setMaxLength(30);
		// Minimum length is 0 and maximum length is 30, as passed to the field.
		txfStatementRef.setMinLength(0);
		txfStatementRef.setPreferredSize(new Dimension(130, 20));

		txfDescription.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfDescription.setMaxLength(30);

		// Focus loss on these fields pushes the text into the dataset or re-validates the date and
		// refreshes the operator limit.
		txfStatementRef.addFocusListener(new FTCollectionsModify_txfStatementRef_focusAdapter(this));
		txfDescription.addFocusListener(new FTCollectionsModify_txfDescription_focusAdapter(this));
		txfActionDate.addFocusListener(new FTCollectionsModify_txfActionDate_focusAdapter(this));

		txfActionDate.addMouseListener(new FTCollectionsModify_txfActionDate_mouseAdapter(this));
		// The operator limit and its date are display only, filled by initializeScreen and
		// txfActionDate_focusLost.
		txfOperatorLim.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfOperatorLim.setEditable(false);
		lblTo.setText("TO");
		lblFrom.setText("FROM");

		btnDebtorSelect.setText("Select");
		btnDebtorSelect.addActionListener(new FTCollectionsModify_btnDebtorSelect_actionAdapter(this));

		btnAccountSelect.setText("Select");
		btnAccountSelect.addActionListener(new FTCollectionsModify_btnAccountSelect_actionAdapter(this));

		btnOk.setText("OK");
		btnOk.addActionListener(new FTCollectionsModify_btnOk_actionAdapter(this));
		btnCancel.setText("Cancel");
		// Stored in a field as well as registered, so getTransactionDetails can invoke the same
		// cancel handler.
		cancelListerner=new FTCollectionsModify_btnCancel_actionAdapter(this);
		btnCancel.addActionListener(cancelListerner);
		btnHelp.setText("Help");
		btnHelp.addActionListener(new FTCollectionsModify_btnHelp_actionAdapter(this));

		// North area: title, then the three group boxes at fixed XY positions, then the operator
		// limit line.
		JPanel jPanelMain = new JPanel(new BorderLayout());
		JPanel jPanelNorth = new JPanel();
		jPanelNorth.add(lblModify);
		jPanelMain.add(jPanelNorth, BorderLayout.NORTH);

		JPanel jPanelCenter = new JPanel(xYLayout1);
		jPanelCenter.add(grbDetails, new SBXYConstraints(0, 25, 250, 108));
		jPanelCenter.add(grbToAccount, new SBXYConstraints(496, 25, 295, 84));
		jPanelCenter.add(grbFromAccounts, new SBXYConstraints(256, 25, 239, 84));

		JPanel jPanelSouth = new JPanel();
		jPanelSouth.add(lblOperatorLim);

		jPanelSouth.add(txfOperatorLim);
		txfOperatorLim.setColumns(10);
		jPanelSouth.add(lblOperDate);
		jPanelSouth.add(txfOperDate);
		txfOperDate.setColumns(10);

		jPanelMain.add(jPanelCenter, BorderLayout.CENTER);
		jPanelMain.add(jPanelSouth, BorderLayout.SOUTH);

		JPanel jPanelFrom = new JPanel();
		jPanelFrom.setLayout(new BoxLayout(jPanelFrom, BoxLayout.LINE_AXIS));
		jPanelFrom.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
		jPanelFrom.add(lblFrom);
		jPanelFrom.add(Box.createHorizontalGlue());

		JPanel jPanelFromGrid = new JPanel();
		jPanelFromGrid.setLayout(new BoxLayout(jPanelFromGrid, BoxLayout.Y_AXIS));
		jPanelFromGrid.add(jPanelFrom);
		jPanelFromGrid.add(grcFrom);

		JPanel jPanelTo = new JPanel();
		jPanelTo.setLayout(new BoxLayout(jPanelTo, BoxLayout.LINE_AXIS));
		jPanelTo.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
		jPanelTo.add(lblTo);
		jPanelTo.add(Box.createHorizontalGlue());

		JPanel jPanelToGrid = new JPanel();
		jPanelToGrid.setLayout(new BoxLayout(jPanelToGrid, BoxLayout.Y_AXIS));
		jPanelToGrid.add(jPanelTo);
		jPanelToGrid.add(grcTo);

		// The two grids share the centre. The weights 0.9 and 0.2 give the From grid most of the
		// extra height.
		JPanel grids = new JPanel();
		grids.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.weightx = 1.0;
		gbc.weighty = 0.9;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;

		grids.add(jPanelFromGrid, gbc);
		gbc.gridy = 1;
		gbc.weighty = 0.2;
		grids.add(jPanelToGrid, gbc);

		JPanel jPanelSouth2 = new JPanel();
		jPanelSouth2.setLayout(new BoxLayout(jPanelSouth2, BoxLayout.LINE_AXIS));
		jPanelSouth2.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
		jPanelSouth2.add(Box.createHorizontalGlue());
		jPanelSouth2.add(btnSearch);
		jPanelSouth2.add(Box.createRigidArea(new Dimension(10, 0)));
		jPanelSouth2.add(btnOk);
		jPanelSouth2.add(Box.createRigidArea(new Dimension(10, 0)));
		jPanelSouth2.add(btnCancel);
		jPanelSouth2.add(Box.createRigidArea(new Dimension(10, 0)));
		jPanelSouth2.add(btnHelp);

		add(grids, BorderLayout.CENTER);
		add(jPanelMain, BorderLayout.NORTH);
		add(jPanelSouth2, BorderLayout.PAGE_END);

		// Must run after every component has been added, because it only walks components already
		// in the tree.
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Recurses depth-first into every child that is a Container, which includes every Swing
	 * component. Only panels, group boxes, radio buttons and check boxes are set to white; other
	 * components keep their colour.
	 */
	private void setAllComponentsToWhiteBg(Container cont)
	{
		Component comp;
		Component[] components;
		components = cont.getComponents();
		for(int i = 0; i < components.length; i++) {
			comp = components[i];
			if(comp instanceof Container)
				setAllComponentsToWhiteBg((Container)comp);
			if(comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox)
				comp.setBackground(Color.WHITE);
		}
	}

	/**
	 * getOperatorLimit - invoked when the screen is initialised and when the action date
	 * field loses focus with a valid date. The host is called for the operator limit,
	 * release level, debtor on profile and multi sub batch indicators for the given date.
	 */
	void getOperatorLimit(String sActionDate)
	{
		// Fetches the operator limit, release level, debtor-on-profile indicator and multi sub
		// batch indicator for the given action date, and shows the date it applies to.
		txfOperDate.setText(sActionDate);

		SBParams sbparams = new SBParams();
		sbparams.setMessageId("N AVAILABLE OPERATOR LIMIT FOR SPECIFIC DAY");
		sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbparams.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbparams.addParam("SUB-SYSTEM", SBUtils.formatString(sSubSystem, 0, 4));
		sbparams.addParam("ACTION-DATE", SBUtils.formatString(sActionDate, 1, 8));
		sbparams.addParam("PAYMENT-TYPE", SBUtils.formatString("C", 0, 1));

		// The reply fields are read positionally with nextField: limit, release level,
		// debtor-on-profile, multi sub batch.
		SBData sbdata = (BebSession.getSBOrbClient(sbparams)).getData(sbparams);
		if(!sbdata.hasError()) {
			sOperLimit = sbdata.nextField();
			sReleaseLevel = sbdata.nextField();
			sDROnProfile = sbdata.nextField();
			sMultiSubBatch = sbdata.nextField();
			// A blank or "0" limit warns the user but does not block editing.
			if(sOperLimit.trim().equals("") || sOperLimit.trim().equals("0")) {
				SBException.showError("Operator release limit not available at this stage, however, workflow can be continued.");
			}
		}
		else {
			// On a host error the four fields are still read from the reply and the warning is
			// always shown, so the later equals tests on these fields work on whatever the reply
			// carried.
			sOperLimit = sbdata.nextField();
			sReleaseLevel = sbdata.nextField();
			sDROnProfile = sbdata.nextField();
			sMultiSubBatch = sbdata.nextField();
			SBException.showError("Operator release limit not available at this stage, however, workflow can be continued.");
		}
	}

	/**
	 * btnOk_actionPerformed - OK button selected.<br>
	 * Maintain Batch Header.<br>
	 * If Success
	 * - then check for modified SubBatch / Transaction and maintain.<br>
	 * Inform User.<br>
	 * else - abort and inform User.
	*/
	void btnOk_actionPerformed(ActionEvent e)
	{
		// The reference is captured before statusReturn clears the screen, so it can be handed
		// back to the owner for its search.
		String sSearchRef = txfReference.getText().trim();
		int iActionResult = SUCCESSFUL;
		// Controls whether the owner's status list is refreshed; it becomes true only when
		// something was saved, released or deleted.
		boolean changed = false; // if no successful changes made then don't refresh list

		try {
			// end any edit in progress - commit changes
			grcTo.endEdit();
			// endEdit on both grids commits an in-progress cell edit first, so its column change
			// handler has raised the change flags before they are tested.
			grcFrom.endEdit();

			String sActionDate = txfActionDate.getText();
			String sDescription = txfDescription.getText().toUpperCase();

			// The description is uppercased before comparing, because that is the form sent to the
			// host and stored in initialDescr after a save.
			if(sActionDate.equals(initialActDate) && sDescription.equals(initialDescr)) //nothing was changed?
				bHeaderChanged = false;
			else {
				bHeaderChanged = true;
				changed = true;
			}

			// Steps run in the order header, sub batch, transactions. Each later step needs the
			// earlier result to be SUCCESSFUL, so a failure leaves later changes pending on
			// screen.
			if(bHeaderChanged) {
				iActionResult = maintainBatchHeader();
				if(iActionResult == SUCCESSFUL) {
					// Adopting the saved values means a second OK with no new edits does not
					// resend the header.
					initialActDate = sActionDate;
					initialDescr = sDescription;
					changed = true;
				}
			}

			if((iActionResult == SUCCESSFUL) && (bSubBatchChanged)) {
				iActionResult = maintainSubBatch();
				if(iActionResult == SUCCESSFUL)
					changed = true;
			}

			if((iActionResult == SUCCESSFUL) && (bTransactionsChanged)) {
				iActionResult = maintainTransactions();
				if(iActionResult == SUCCESSFUL)
					changed = true;
			}

			// update the totals
			try {
				// Re-reads the amount, status and status code of the current To row from the host
				// whatever the outcome above, so totals reflect any transactions that were saved.
				refreshSubBatchSSVS(Integer.toString(tdsCollectionTo.getInt(
							"Sub Batch No")));
			}
			catch(DataSetException dx) {
				SBException.showError(dx);
			}

			if(iActionResult == SUCCESSFUL) {
				int iRowCount = grcTo.getRowCount();
				// With several sub batches the closing prompts appear only when multi sub batch is
				// "Y"; otherwise no prompt is shown and the panel stays open after a successful
				// save.
				if(iRowCount > 1) {
					if(((sMultiSubBatch.equals("Y")))) {
						boolean bAddSBVal = MessageBox.confirmYN(owner.getParentFrame(), "Batch modified successfully. " + "Would you like to create another sub-batch?");

						// Answering no means the user is finished. The batch may be released, and
						// then the panel returns to the status screen.
						if(bAddSBVal == false) {
							boolean reldog = false;
							// Release is offered only when the release level is "0" and the host's
							// release indicator check returns "Y".
							if(sReleaseLevel.equals("0") && checkReleaseIndicator()) {
								// Only the first sub batch's status code is tested; a code
								// starting with "V" allows the release prompt.
								boolean bVStatusTo = false;
								// if the first sub batch is validated
								if(iRowCount > 0 && getDataColumn("Status Code", 0, tdsCollectionTo).startsWith("V")) {
									bVStatusTo = true;
								}
								if(bVStatusTo) {

									reldog = MessageBox.confirmYN(owner.getParentFrame(), "Would you like to release the batch now?");
									if(reldog == true) {
										releaseBatch();
										changed = true;
									}
								}
							}
							// A delete earlier in this session also counts as a change, so the
							// owner reloads its list.
							if(deletedYN == 'Y') {
								changed = true;
								deletedYN = ' '; //change to prevent another refresh
							}
							statusReturn(sSearchRef, changed);
						}
					}

				}
				else if(iRowCount == 1) {
					boolean reldog = false;
					String sStatusCode = getDataColumn("Status Code", 0, tdsCollectionTo);
					boolean bAddSBVal = false; // dont prompt if multi not allowed
					if((sMultiSubBatch.equals("Y"))) {
						bAddSBVal = MessageBox.confirmYN(owner.getParentFrame(), "Sub-Batch modified successfully. " + "Would you like to create another sub-batch?");
					}
					if(bAddSBVal == false) {
						MessageBox.information(this, "Batch modified successfully.");
						// if only subbatch validated
						if(sReleaseLevel.equals("0") && sStatusCode.startsWith("V")) {
							// Here the single sub batch's status code must start with "V" before
							// the release indicator is checked.
							if(checkReleaseIndicator()) {
								reldog = MessageBox.confirmYN(owner.getParentFrame(), "Would you like to release the batch now?");
								if(reldog == true) {
									// else release the batch now

									releaseBatch();
									changed = true;
								}
							}
						}
						if(deletedYN == 'Y') {
							changed = true;
							deletedYN = ' '; //change to prevent another refresh
						}
						statusReturn(sSearchRef, changed);
					}
				}
			}
		}
		catch(Exception ex) {
			// Clear status message
			Session.showStatusMsg("");
		}

	} // end of btnOk_actionPerformed

	/**
	 * Clears both grids and datasets, drops pending indexes and resets the once-only flag (through
	 * clearFields), then tells the owner whether to refresh and which reference to search for.
	 */
	public void statusReturn(String sSearchRef, boolean changed)
	{
		try {
			bHasComponentShownRun = false;
			// Grids are reset before their datasets are emptied and closed, so they do not keep
			// showing stale rows.
			grcFrom.reset();
			grcTo.reset();
			tdsCollectionFrom.deleteAllRows();
			tdsCollectionTo.deleteAllRows();
			clearFields();
			hSet.clear();
			owner.showFTCollectionsStatus(changed, sSearchRef);
		}
		catch(DataSetException dx) {
			SBException.showError(dx);

		}
	}

	/**
	 * refreshSubBatchSSVS - refresh the sub batch to show the updated details.
	 */
	boolean refreshSubBatchSSVS(String sSubBatchNo)
	{

		// Returns true on failure, like the other validate and fetch methods here.
		boolean bError = false;

		Session.showStatusMsg(" Processing request....");

		try {
			// Get the sub batch from the host
			SBParams sbparams = new SBParams();
			// Same message as getSubBatchListSSVS, but with a specific sub batch number so only
			// that sub batch is returned.
			sbparams.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
			sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbparams.addParam("PAYMENT-TYPE", SBUtils.formatString("C", 0, 1));
			sbparams.addParam("EOF", SBUtils.formatString("N", 0, 1));
			sbparams.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbparams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
			// The sub batch number is sent as 3 digits with formatString's mode 1.
			sbparams.addParam("SUB-BATCH-NO", SBUtils.formatString(sSubBatchNo, 1, 3));

			SBData sbdata = (BebSession.getSBOrbClient(sbparams)).getData(sbparams);

			if(!sbdata.hasError()) {
				try {

					// The fields arrive in tdsCollectionTo column order; only status, total amount
					// and status code are kept.
					sbdata.nextField(); // branch no
					sbdata.nextField(); // branch name
					sbdata.nextField(); // account no
					sbdata.nextField(); // account name
					String sStatus = sbdata.nextField();
					// Trimmed because the BigDecimal constructor does not accept surrounding
					// spaces.
					String sTotalAmt = sbdata.nextField().trim();

					sbdata.nextField(); // statement reference
					sbdata.nextField(); // description
					sbdata.nextField(); // sub batch no
					String sStatusCode = sbdata.nextField();

					sbdata.nextField(); // account type
					sbdata.nextField(); // maintenance indicator

					//update the totals
					tdsCollectionTo.setBigDecimal("Amount", new BigDecimal(sTotalAmt));
					// All three values are written into the current row of tdsCollectionTo, so
					// callers must position the current row on the refreshed sub batch before
					// calling.
					tdsCollectionTo.setString("Status", sStatus);
					tdsCollectionTo.setString("Status Code", sStatusCode);

				}
				catch(DataSetException dx) {
					SBException.showError(dx);
					bError = true;
				}

			}
			else {
				SBException.showError(sbdata.getError());
				bError = true;
			}
		}
		finally {
			// Clear status message
			Session.showStatusMsg(" ");
		}
		// Callers in this class ignore the returned flag; errors have already been shown.
		return bError;

	} // end of refreshSubBatchSSVS

	/**
	 * releaseBatch - check that the batch may be released and open the release dialog.
	 */
	void releaseBatch()
	{
		// The host answer decides the path: "N" is reported as an invalid status, "Y" opens the
		// release dialog, and anything else, including the " " returned after a host error, is
		// reported as an invalid indicator.
		String sReleaseInd = checkValidReleaseStatus(sInternalRef);
		if(sReleaseInd.equals("N")) {
			// show error message
			MessageBox.information(this, "Invalid status for release");
		}
		else if(sReleaseInd.equals("Y")) {
			JFrame frame = owner.getParentFrame();
			// A modal release dialog, started in batch mode for this internal reference with a
			// blank sub batch.
			DlgFTCollRelease dlgFTCollRelease = new DlgFTCollRelease(frame, "Release - Collections", true);
			// release in batch mode
			dlgFTCollRelease.firstCall(SUB_SSVS, sInternalRef, " ");
		}
		else {
			MessageBox.error(this, "Invalid release indicator retrieved from mainframe");
		}

	}

	/**
	 * checkValidReleaseStatus - check if the batch is available for release.
	 */
	String checkValidReleaseStatus(String sInternalRef)
	{
		// Stays " " when the host returns an error, which releaseBatch then reports as an invalid
		// indicator.
		String sReleaseInd = " ";
		SBParams sbparams = new SBParams();
		// validate if the batch can be released
		sbparams.setMessageId("N RELEASE BATCH IND");
		sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbparams.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbparams.addParam("INT-REF-N", SBUtils.formatString(sInternalRef, 1, 10));
		sbparams.addParam("SUB-SYSTEM-C", SBUtils.formatString(SUB_SSVS, 0, 4));

		SBData sbdata = (BebSession.getSBOrbClient(sbparams)).getData(sbparams);

		if(sbdata.hasError()) {
			SBException.showError(sbdata.getError());
		}
		else {
			// The first reply field is returned as is, without trimming.
			sReleaseInd = sbdata.nextField();
		}
		return sReleaseInd;

	} // checkValidReleaseStatus

	/**
	 * maintainBatchHeader - validate and update the batch header host record.
	 */
	int maintainBatchHeader()
	{
		int iResult = SUCCESSFUL;
		// validateBatchHeaderDetails returns true on error, so a failed date check skips the host
		// call.
		if(validateBatchHeaderDetails())
			iResult = STATUS_ERROR;
		else {
			iResult = maintainBatchHeaderHost();
		}
		// Cleared after either outcome; callers recompute it from the field values before the next
		// attempt.
		bHeaderChanged = false;
		return iResult;

	} // end of maintainBatchHeader

	/**
	 * maintainBatchHeaderHost - update the batch header host record.
	 */
	int maintainBatchHeaderHost()
	{
		int iResult = STATUS_ERROR;

		SBParams sbparams = new SBParams();
		// The description is padded or cut to 30 characters by formatString, then uppercased.
		String sDescription = txfDescription.getText();
		sDescription = SBUtils.formatString(sDescription, 0, 30);
		sDescription = sDescription.toUpperCase();
		// Maintain Batch on host
		sbparams.setMessageId("N BATCH HEADER MAINTANCE FOR SSVS");
		sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbparams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
		sbparams.addParam("BATCH-DESC", sDescription);
		sbparams.addParam("ACTION-DATE", SBUtils.formatString(txfActionDate.getText(), 1, 8));
		sbparams.addParam("FUNCTION", SBUtils.formatString(MODIFY_FUNC, 0, 1));

		SBData sbdata = (BebSession.getSBOrbClient(sbparams)).getData(sbparams);
		if(sbdata.hasError()) {
			iResult = STATUS_ERROR;
			custMessage = sbdata.getError();
			// The host prefix "@MF GEN" is stripped so the user sees only the message text.
			if(custMessage.startsWith("@MF GEN"))
				custMessage = custMessage.substring("@MF GEN".length());

			SBException.showError(custMessage);
		}
		else {
			iResult = SUCCESSFUL;
			// The host returns the batch reference, which replaces sInternalRef for the sub batch
			// and transaction messages that follow.
			sInternalRef = sbdata.nextField(); // re-assign the batch details
		}
		return iResult;
	} // end of maintainBatchHeaderHost

	/**
	 * maintainSubBatch - validate and update the currently selected sub batch host record.
	 */
	int maintainSubBatch()
	{
		int iResult = SUCCESSFUL;
		try {
			// Works on a copy of the row at storeIndex, so validation and the host message use the
			// selected sub batch even if the dataset's current row has moved.
			DataRow subBatchRow = new DataRow(tdsCollectionTo);

			// getDataRow is wrapped with bFireSubBatch false so any column events it raises are
			// not taken as edits.
			bFireSubBatch = false;
			tdsCollectionTo.getDataRow(storeIndex, subBatchRow);
			bFireSubBatch = true;

			if(validateSubBatchDetails(subBatchRow)) {
				iResult = STATUS_ERROR;
				// The validation message is written into the Status column of the current To row.
				tdsCollectionTo.setString("Status", custMessage);
			}
			else {
				iResult = maintainSubBatchHost(subBatchRow);
			}
		}
		catch(DataSetException dx) {
			// A DataSetException is shown but does not change iResult, so the method then returns
			// SUCCESSFUL.
			SBException.showError(dx);
		}
		// Cleared whatever the outcome; a failed sub batch shows its error in Status and needs a
		// new edit to be sent again.
		bSubBatchChanged = false;
		return iResult;
	} // end of maintainSubBatch

	/**
	 * validateSubBatchDetails - validate the sub batch (contra account) details.
	 */
	boolean validateSubBatchDetails(DataRow dataRow)
	{
		boolean bError = false;
		try {
			// An empty sub batch dataset is an error even though dataRow was passed in.
			if(tdsCollectionTo.getRowCount() == 0) {
				bError = true;
				custMessage = "The account details are required.";
			}
			else {
				long accNo = dataRow.getLong("Account No");
				String stmtRef = dataRow.getString("Statement Reference");
				// check if the account no is selected
				if(accNo == 0) {
					// An account number of 0 means no contra account has been chosen yet.
					bError = true;
					custMessage = "The account no is required.";
				}
			}
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
			bError = true;
		}
		return bError;
	} // end of validateSubBatchDetails

	/**
	 * maintainSubBatchHost - perform the sub batch host maintenance.
	 */
	int maintainSubBatchHost(DataRow dataRow)
	{
		int iResult = SUCCESSFUL;

		try {
			// sFunction is reassigned below from the row's indicator, so the initial value is
			// never sent.
			String sAccNum = "", sAccType = "", sBranchNo, sDescr, sStmtRef, sFunction = MODIFY_FUNC;
			sAccNum = Long.toString(dataRow.getLong("Account No"));
			sAccType = Integer.toString(dataRow.getInt("Account Type"));
			sStmtRef = dataRow.getString("Statement Reference");
			sStmtRef = sStmtRef.toUpperCase();
			sDescr = dataRow.getString("Description");
			String sSubBatch = Integer.toString(dataRow.getInt("Sub Batch No"));
			sBranchNo = Integer.toString(dataRow.getInt("Branch No"));
			// Only an indicator of "M" sends a modify. Every other value, including "A" and "U",
			// sends ADD_FUNC.
			if(dataRow.getString("Maintenance Indicator").equals("M"))
				sFunction = MODIFY_FUNC; // modified sub batch that exists on the host
			else
				sFunction = ADD_FUNC; // new sub batch
			SBParams sbparams = new SBParams();
			sbparams.setMessageId(MSG_SUBBATCH_MODIFY_SSVS);
			sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbparams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
			sbparams.addParam("SUB-BATCH-NO", SBUtils.formatString(sSubBatch, 1, 3));
			// crop desc extra chars off end
			if(sDescr.length() > 30) {
				// Description and statement reference are cut to 30 characters to fit the host
				// field widths.
				sDescr = sDescr.substring(0, 30);
			}
			sbparams.addParam("DESC-X", SBUtils.formatString(sDescr, 0, 30));
			// The sub batch type is always sent as "D".
			sbparams.addParam("TYPE-C", SBUtils.formatString("D", 0, 1));
			sbparams.addParam("CENTRE-N", SBUtils.formatString(sBranchNo, 1, 6));
			sbparams.addParam("ACCOUNT-NO", SBUtils.formatString(sAccNum, 1, 13));
			sbparams.addParam("ACCOUNT-TYPE", SBUtils.formatString(sAccType, 1, 3));
			// crop stmtref extra chars off end
			if(sStmtRef.length() > 30) {
				sStmtRef = sStmtRef.substring(0, 30);
			}
			sbparams.addParam("REFERENCE-X", SBUtils.formatString(sStmtRef, 0, 30));
			sbparams.addParam("FUNCTION", SBUtils.formatString(sFunction, 0, 1));

			SBData sbdata = (BebSession.getSBOrbClient(sbparams)).getData(sbparams);

			if(sbdata.hasError()) {

				// Error text is cleaned in two steps. The first step checks the message after the
				// "@MF GEN" prefix for the compliance text below and, if found, replaces the whole
				// message with fixed wording.
				String sHostErrMessage = sbdata.getError();
				String msg = sHostErrMessage.substring("@MF GEN".length()); //strip "@MF GEN"
				if(msg.startsWith("Account not FICA Compliant")) {
					//format the message and reword
					sHostErrMessage = "Account not FICA compliant. Please contact the FICA Call Centre on 0860555010.";
				}

				// The second step strips "@MF GEN", or else a bare "@MF", before showing the text
				// and writing it into the Status column.
				if(sHostErrMessage.startsWith("@MF GEN")) {
					sHostErrMessage = sHostErrMessage.substring("@MF GEN".length());
				}
				else if(sHostErrMessage.startsWith("@MF")) {
					sHostErrMessage = sHostErrMessage.substring(3);
				}

				custMessage = sHostErrMessage;
				iResult = STATUS_ERROR;
				SBException.showError(sHostErrMessage);
				setDataColumn("Status", sHostErrMessage, tdsCollectionTo);

			}
			else {
				// The reply gives the sub batch number, which the host assigns for an add,
				// followed by a warning flag.
				sSubBatchNo = sbdata.nextField();
				sSubBatchWarn = sbdata.nextField();
				// A warning flag of "Y" is only shown to the user; the sub batch is still treated
				// as saved.
				if(sSubBatchWarn.equals("Y")) {
					MessageBox.information(this, "Warning: No Short name allocated.Please contact the help desk."
								+ "If no short name is captured by 1 August 2013 the system will reject your " + "collection transactions");
				}
				// Moves the current row back to storeIndex so the indicator and sub batch number
				// are written into the sub batch just saved.
				tdsCollectionTo.goToRow(storeIndex);
				// the sub batch is now confirmed to exist on the host so Maintain indicator set to "U"
				setDataColumn("Maintenance Indicator", "U", tdsCollectionTo);
				// Once saved, the indicator becomes "U", so later edits mark it "M" and it is sent
				// as a modify.
				setDataColumn("Sub Batch No", sSubBatchNo, tdsCollectionTo);
			}

		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
		Session.showStatusMsg("");
		return iResult;
	} // end of maintainSubBatchHost

	/**
	 * maintainTransactions - validate and update the transaction host record
	 */
	int maintainTransactions()
	{
		int iResult = SUCCESSFUL;

		try {
			// Each pending From row index is processed in turn; a failure sets iResult but the
			// loop continues with the remaining rows.
			Enumeration enumeration = hSet.elements();
			Object element;
			int ind;
			DataRow transactionRow;
			while(enumeration.hasMoreElements()) {
				element = enumeration.nextElement();
				ind = ((Integer)element).intValue();
				// Makes the row current first, because validation and maintainTransactionHost
				// write Status and the indicator through the current row.
				setSelectionOnTxnGrid(ind);

				// The row is copied with bFireTrans false so copying does not count as an edit.
				transactionRow = new DataRow(tdsCollectionFrom);
				bFireTrans = false;
				tdsCollectionFrom.getDataRow(ind, transactionRow);
				bFireTrans = true;

				if(validateTransactionDetails(transactionRow)) {
					iResult = STATUS_ERROR;
				}
				else {
					String sMaintInd = transactionRow.getString("Maintenance Indicator");
					// A row is sent as an add when it has no transaction number yet and is neither
					// "U" nor "M"; otherwise it is sent as a modify.
					if(transactionRow.getInt("Transaction No") == 0 && !sMaintInd.equals(EXISTS) && !sMaintInd.equals(MODIFIED)) {
						// Only successful rows leave hSet. For example, with pending rows {2, 5},
						// if row 2 fails validation and row 5 is saved, the result is STATUS_ERROR
						// and hSet becomes {2}, ready for the next OK.
						if(maintainTransactionHost(transactionRow, ADD_FUNC) == SUCCESSFUL)
							hSet.remove(element);
						else
							iResult = STATUS_ERROR;
					}
					else {
						if(maintainTransactionHost(transactionRow, MODIFY_FUNC) == SUCCESSFUL)
							hSet.remove(element);
						else
							iResult = STATUS_ERROR;
					}

				}
			}
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
		// Cleared even when some rows failed; those rows stay in hSet and are sent again only
		// after another edit raises the flag.
		bTransactionsChanged = false;
		return iResult;
	} // end of maintainTransactions

	/**
	 * Moves the From dataset's current row; a DataSetException is ignored and the current row
	 * stays where it was.
	 */
	void setSelectionOnTxnGrid(int ind)
	{
		try {
			tdsCollectionFrom.goToRow(ind);
		}
		catch(DataSetException dx) {
		}

	}

	/**
	 * validateTransactionDetails - check the mandatory fields
	 */
	boolean validateTransactionDetails(DataRow dataRow)
	{
		boolean bError = false;
		try {
			//	perform null testing on dr/cr code
			try {
				String sDebtorCode = dataRow.getString("Debtor Code");

				// An empty debtor code marks an ad hoc row, which must carry its own account
				// details; rows with a code are checked by validateDebtorTrans.
				if(sDebtorCode.equals("")) { // if dr code null perform ad hoc validation algorithm
					bError = validateAdHocTrans(dataRow);
				}
				else { // else perform debtor code validation algorithm
					bError = validateDebtorTrans(dataRow);
				}
			}
			catch(DataSetException dx) {
				SBException.showError(dx);
			}

			// The amount check runs only when the account checks passed, so the first problem
			// found is the one reported.
			if(!bError) {
				BigDecimal dAmount = dataRow.getBigDecimal("Amount"); // set local Big Decimal Amt field for comparison.
				// compareTo ignores scale, so both 0 and 0.00 are rejected here, while
				// BigDecimal.equals would treat them as different.
				if(dAmount.compareTo(new BigDecimal(0)) == 0) {
					bError = true;
					custMessage = "The amount must be greater than 0.00.";
					setDataColumn("Status", custMessage, tdsCollectionFrom);
				}
			}
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
		return bError;
	} // end of validateTransactionDetails

	/**
	 * validateAdHocTrans - if the current transaction/adhoc record has no contra account details
	 * then flag an error.
	 */
	private boolean validateAdHocTrans(DataRow dataRow)
	{
		boolean bError = false;
		try {

			long lAccNum;
			String sAccName;
			int iBranchNo;

			// Checks run in the order account number, account name, branch number; only the first
			// missing value is reported in Status.
			lAccNum = dataRow.getLong("Account No");
			sAccName = dataRow.getString("Account Name");
			iBranchNo = dataRow.getInt("Branch No");

			// If account number blank
			if(lAccNum == 0) // flag error
			{
				bError = true;
				custMessage = "The contra account number is required.";
				setDataColumn("Status", custMessage, tdsCollectionFrom);
			}
			else // account number not blank
			{
				// If account name blank
				if(Validation.isEmpty(sAccName) == 8) // flag error
				{
					// A return of 8 from Validation.isEmpty is the case reported as a missing
					// account name.
					bError = true;
					custMessage = "The account name is required.";
					setDataColumn("Status", custMessage, tdsCollectionFrom);
				}
				else // account name not blank
				{
					// If branch number blank
					if(iBranchNo == 0) // flag error
					{
						bError = true;
						custMessage = "The branch number is required.";
						setDataColumn("Status", custMessage, tdsCollectionFrom);
					}
				}
			}
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
		return bError;
	} // end of validateAdHocTrans

	/**
	 * validateDebtorTrans - if the current transaction record has an empty dr/cr code
	 * then flag an error.
	 */
	private boolean validateDebtorTrans(DataRow dataRow)
	{
		boolean bError = false;
		try {
			// This check is reached only for codes that are not "" (see
			// validateTransactionDetails), so it reports just what Validation.isEmpty returns 8
			// for.
			if(Validation.isEmpty(dataRow.getString("Debtor Code")) == 8) {
				bError = true;
				custMessage = "Please supply a debtor code.";
				setDataColumn("Status", custMessage, tdsCollectionFrom);
			}
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
		return bError;
	} // end of validateDebtorTrans

	/**
	 * maintainTransactionHost - perform the relevant Transaction host maintenance.
	 */
	int maintainTransactionHost(DataRow dataRow, String sFunction)
	{
		int iResult = SUCCESSFUL;
		try {
			String sDrCrCode = "", sAccNum = "", sAccName = "", sReference = "", sTransAmount = "", sTransNo = "";
			String sBranchNo = ""; // Ad Hoc Transactions
			// The invoice number is always sent as nine zeros.
			String sInvoiceNo = "000000000";

			// The sub batch number comes from the storeIndex row of tdsCollectionTo, not from the
			// transaction row.
			String sCurrentSubBatchNo = getDataColumn("Sub Batch No", storeIndex, tdsCollectionTo);

			sDrCrCode = dataRow.getString("Debtor Code");
			sAccNum = Long.toString(dataRow.getLong("Account No"));
			sAccName = dataRow.getString("Account Name");
			sAccName = sAccName.toUpperCase();
			sBranchNo = Integer.toString(dataRow.getInt("Branch No"));
			sReference = dataRow.getString("Statement Reference");
			sReference = sReference.toUpperCase();

			sTransNo = Integer.toString(dataRow.getInt("Transaction No"));
			// The amount is converted to a double string, masked to two decimals by
			// displayDecimalMask, then passed through removeDecimalPoint before being padded to 15
			// characters.
			BigDecimal bdTransAmount = dataRow.getBigDecimal("Amount");

			String sTransAmount1 = bdTransAmount.toString();
			sTransAmount1 = SBUtils.displayDecimalMask(new Double(sTransAmount1), "############0.00");
			sTransAmount = SBUtils.removeDecimalPoint(sTransAmount1);

			// Perform Maintenance
			SBParams sbparams = new SBParams();
			sbparams.setMessageId(MSG_TRANS_MODIFY_SSVS);
			sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbparams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
			sbparams.addParam("SUB-BATCH-NO", SBUtils.formatString(sCurrentSubBatchNo, 1, 3));
			// Many host fields are sent blank; only the account, name, reference, amount, debtor
			// code, branch, function and fixed flags carry values.
			sbparams.addParam("STATUS-CODE", SBUtils.formatString("", 0, 2));
			sbparams.addParam("SUB-BATCH-TRANS-N-STATUS-C", SBUtils.formatString("", 0, 7));
			sbparams.addParam("SUB-BATCH-TRANS-N", SBUtils.formatString(sTransNo, 1, 5));
			sbparams.addParam("ACCOUNT-NO", SBUtils.formatString(sAccNum, 1, 13));
			sbparams.addParam("ACCOUNT-TYPE", SBUtils.formatString("", 1, 3));
			sbparams.addParam("ACCOUNT-NAME", SBUtils.formatString(sAccName, 0, 30));
			sbparams.addParam("CDI-N", SBUtils.formatString("", 1, 13));
			// crop stmtref extra chars off end
			if(sReference.length() > 30) {
				sReference = sReference.substring(0, 30);
			}
			sbparams.addParam("REFERENCE-X", SBUtils.formatString(sReference, 0, 30));
			sbparams.addParam("TRANS-AMOUNT", SBUtils.formatString(sTransAmount, 1, 15));
			sbparams.addParam("DEST-C", SBUtils.formatString("", 0, 4));
			// Collections are always sent as debits ("D"), with the RTGS indicator fixed to "N".
			sbparams.addParam("DR-CR-IND", SBUtils.formatString("D", 0, 1));
			sbparams.addParam("NOMINATED-ACCOUNT-NO", SBUtils.formatString("", 1, 13));
			sbparams.addParam("NOMINATED-CENTRE-N", SBUtils.formatString("", 1, 6));
			// crop dr/cr code extra chars off end
			if(sDrCrCode.length() > 16) {
				// The debtor code is cut to its 16-character host width before padding.
				sDrCrCode = sDrCrCode.substring(0, 16);
			}
			sbparams.addParam("DR-CR-CODE", SBUtils.formatString(sDrCrCode, 0, 16));
			sbparams.addParam("TRANS-REF-NO", SBUtils.formatString("", 1, 10));
			// The row's branch number goes in TRANSFR-CENTRE; an ad hoc row must have one (see
			// validateAdHocTrans).
			sbparams.addParam("TRANSFR-CENTRE", SBUtils.formatString(sBranchNo, 1, 6));
			sbparams.addParam("FUNCTION", SBUtils.formatString(sFunction, 0, 1));
			sbparams.addParam("INVOICE", SBUtils.formatString(sInvoiceNo, 1, 9));
			sbparams.addParam("RTGS-IND", SBUtils.formatString("N", 0, 1));

			SBData sbdata = (BebSession.getSBOrbClient(sbparams)).getData(sbparams);

			// Host errors are written into Status of the current From row, not shown in a dialog;
			// this is also the path used for host deletes.
			if(sbdata.hasError()) {
				custMessage = sbdata.getError();
				if(custMessage.startsWith("@MF GEN"))
					custMessage = custMessage.substring("@MF GEN".length());

				setDataColumn("Status", custMessage, tdsCollectionFrom);
				iResult = STATUS_ERROR;
			}
			else {
				// The first three reply fields are skipped; the fourth is the short name warning
				// flag.
				sbdata.nextField();
				sbdata.nextField();
				sbdata.nextField();
				sTransWarn = sbdata.nextField();
				if(sTransWarn.equals("Y")) {
					MessageBox.information(this, "Warning: Short name invalid.Please contact the help desk." + "If invalid short name is captured by 1 August 2013 the system will reject your " + "collection transactions");
				}
				// the transaction now exists on the host so
				// set Maintenance Indicator to "U" so that no more Add Rows are performed.
				setDataColumn("Maintenance Indicator", "U", tdsCollectionFrom);
				// The row is marked as stored ("U") and its Status is cleared. Both writes go to
				// the current From row, so callers position it first.
				setDataColumn("Status", "", tdsCollectionFrom);
				iResult = SUCCESSFUL;
			} // end else - no error
		}
		catch(DataSetException dx) {
			// A DataSetException leaves iResult at SUCCESSFUL.
			SBException.showError(dx);
		}
		return iResult;

	} // end maintainTransactionHost

	/**
	 * btnCancel_actionPerformed - cancel button selected.<br>
	 * Do not maintain this batch, leave the host as is and return to the status screen.
	  */
	void btnCancel_actionPerformed(ActionEvent e)
	{
		// No host call is made; pending edits are discarded and the owner is told that nothing
		// changed.
		String sSearchRef = txfReference.getText().trim();
		// Closes both datasets so selected rows do not reappear on later showings, and resets the
		// once-only flag.
		clearFields(); // dont want any selected rows re-appearing on subsequent dialog launches
		hSet.clear();
		owner.showFTCollectionsStatus(false, sSearchRef);
	}

	/**
	 * Empties and closes both datasets and re-arms initializeScreen; any DataSetException is
	 * ignored.
	 */
	void clearFields()
	{

		try {
			bHasComponentShownRun = false;
			tdsCollectionTo.deleteAllRows();
			tdsCollectionFrom.deleteAllRows();
			tdsCollectionTo.close();
			tdsCollectionFrom.close();
		}
		catch(DataSetException dx) {

		}
	}

	/**
	 * btnHelp_actionPerformed - help button selected.<br>
	 * load the relevant help file associated with this screen.
	 */
	void btnHelp_actionPerformed(ActionEvent e)
	{
		try {
			// end any edit in progress - commit changes
			grcTo.endEdit();
			grcFrom.endEdit();

			// The help page path is built with the host's file separator.
			SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "coll_modify.html");
		}
		catch(Exception ex) {
			// Clear status message
			Session.showStatusMsg("");
		}
	} // end of btnHelp_actionPerformed

	/**
	 * btnAccountSelect_actionPerformed - account select button selected from the "To" accounts list.<br>
	 * Open the account lookup screen.
	 * If successful selection then possibly modify current Sub Batch.
	 * Options: User may opt to add a new Sub Batch record or modify the current one.
	 */
	void btnAccountSelect_actionPerformed(ActionEvent e)
	{
		try {
			DataRow newRow;

			// end any edit in progress - commit changes
			grcTo.endEdit();
			grcFrom.endEdit();

			SBDlgFTAccountLookup lookupForm;
			// Opens the account lookup for collections ('C'). The fields read below come from the
			// row chosen there.
			lookupForm = SBDlgFTAccountLookup.invoke(owner.getParentFrame(), "Account Selection", 'C', false, true);

			if(lookupForm != null) {
				// Only a result of 1 with data counts as a selection; any other outcome leaves the
				// screen unchanged.
				if(lookupForm.isDataAvailable() && (lookupForm.getResult() == 1)) {
					// the lookup form returned data so populate the FT Collections modify form
					String sAccNum = lookupForm.getDataColumn("Account No");
					// Parsing errors from the lookup's strings fall to the general catch, which
					// only clears the status line.
					long lAccNum = Long.parseLong(sAccNum);
					String sAccName = lookupForm.getDataColumn("Account Name");
					String sAccType = lookupForm.getDataColumn("Account Type");
					int iAccType = Integer.parseInt(sAccType);
					String sBranchNo = lookupForm.getDataColumn("Branch No");
					int iBranchNo = Integer.parseInt(sBranchNo);
					String sBranchName = lookupForm.getDataColumn("Branch Name");
					boolean bAddAllowed = true; // a new sub batch may be added
					boolean bContinue = true; // dict to continue else cancel.

					// With multi sub batch allowed, Yes overwrites the current sub batch and No
					// adds a new one using the chosen account.
					if(sMultiSubBatch.equals("Y")) // if multi sub batch allowed ask user and disply modify message
					{ // Ask User whether to add new Account or modify current one.

						bContinue = MessageBox.confirmYN(this, "Would you like to overwrite the \"TO\" account currently loaded for the sub batch?  If not, a sub batch will be added using the selected account. ");
					}
					else // multi sub batch not allowed so just inform user that grid will be overwritten
					{ // Inform user that current account will be overwritten
						// Without multi sub batch there is no add path; declining the confirmation
						// leaves everything unchanged.
						bAddAllowed = false;
						bContinue = MessageBox.confirm(this, "The \"TO\" account currently loaded will be overwritten.");
					}

					if(bContinue) // overwrite the current sub batch
					{
						// The account is written into the current To row with bFireSubBatch false,
						// so the host profile check in colToAccountNo_changed does not run for
						// these lookup values.
						bFireSubBatch = false;
						tdsCollectionTo.setInt("Branch No", iBranchNo);
						tdsCollectionTo.setString("Branch Name", sBranchName);
						tdsCollectionTo.setLong("Account No", lAccNum);
						tdsCollectionTo.setString("Account Name", sAccName);
						tdsCollectionTo.setInt("Account Type", iAccType);
						// A stored row is marked MODIFIED, so maintainSubBatchHost sends a modify;
						// a row never stored keeps its add indicator.
						if(tdsCollectionTo.getString("Maintenance Indicator").equals(EXISTS))
							tdsCollectionTo.setString("Maintenance Indicator", MODIFIED);
						bFireSubBatch = true;
						bSubBatchChanged = true;
					}
					else if(bAddAllowed) // multi sub batch allowed and user chose to add rather than modify
					{
						// A new sub batch starts with an empty statement reference and the add
						// indicator.
						bFireSubBatch = false; // bFireSubBatch only fires in the case of edit i.e. changes by user on the To table
						txfStatementRef.setText("");
						newRow = new DataRow(tdsCollectionTo);
						newRow.setInt("Branch No", iBranchNo);
						newRow.setString("Branch Name", sBranchName);
						newRow.setLong("Account No", lAccNum);
						newRow.setString("Account Name", sAccName);
						newRow.setInt("Account Type", iAccType);
						newRow.setString("Maintenance Indicator", ADD_FUNC);

						tdsCollectionTo.addRow(newRow);
						int iRowCount = tdsCollectionTo.getRowCount();
						// Focuses the new last row, and storeIndex takes the grid selection so
						// that later saves target the new sub batch.
						grcTo.setSubfocus(new MatrixLocation(iRowCount - 1, 0));
						storeIndex = grcTo.getSelectedRowIndex();

						// The From grid is cleared because a new sub batch has no transactions
						// yet.
						grcFrom.reset();
						tdsCollectionFrom.deleteAllRows();
						bSubBatchChanged = true;
						bFireSubBatch = true;
					}
				} // end if data available - i.e. OK selected on lookup form
			} // end if not NULL
		}
		catch(DataSetException dx) // could occur during grcTo.endEdit()
		{
			SBException.showError(dx);
		}

		catch(Exception ex) {
			// Clear status message
			Session.showStatusMsg("");
		}
	} // end of btnAccountSelect_actionPerformed

	/**
	 * btnDebtorSelect_actionPerformed - debtor select button selected<br>
	 * Open the debtor selection dialog.<br>
	 * If successful selection then add the selected debtors as Transactions.<br>
	 */
	void btnDebtorSelect_actionPerformed(ActionEvent e)
	{
		try {
			// end any edit in progress - commit changes
			grcTo.endEdit();
			grcFrom.endEdit();

			JFrame frame = owner.getParentFrame();
			// The modal debtor selection dialog blocks in show() until the user closes it.
			DlgDebtorSelectionMenu dlgDebtorSelectionMenu = new DlgDebtorSelectionMenu(frame, "Debtor Selection", true);
			dlgDebtorSelectionMenu.show();
			if(dlgDebtorSelectionMenu != null) {
				// Only a result of 1 with data adds rows; each selected debtor becomes one pending
				// transaction.
				if(dlgDebtorSelectionMenu.isDataAvailable() && (dlgDebtorSelectionMenu.getResult() == 1)) {
					// the dialog returned data so populate the FT Collections screen
					Vector vSelectedRows = dlgDebtorSelectionMenu.getSelectedRows();
					for(int i = 0; i < vSelectedRows.size(); i++) {
						DataRow dataRow = (DataRow)vSelectedRows.elementAt(i);

						String sDebtorCode, sAccName, sBranchName, sStatementRef;
						int iBranchNo;
						long lAccountNo;

						sDebtorCode = dataRow.getString("Debtor Code");
						// The dialog's column names (Account Number, Branch Number, Bank/Branch
						// Name) differ from this dataset's names, so values are copied one by one.
						lAccountNo = dataRow.getLong("Account Number");
						sAccName = dataRow.getString("Account Name");
						iBranchNo = dataRow.getInt("Branch Number");
						sBranchName = dataRow.getString("Bank/Branch Name");
						sStatementRef = dataRow.getString("Statement Reference");
						bFireTrans = false; // suppress column change events while the row is added
						DataRow newRow = new DataRow(tdsCollectionFrom);
						newRow.setString("Debtor Code", sDebtorCode);
						newRow.setInt("Branch No", iBranchNo);
						newRow.setString("Branch Name", sBranchName);
						newRow.setLong("Account No", lAccountNo);
						newRow.setString("Account Name", sAccName);
						newRow.setString("Statement Reference", sStatementRef);
						// The rows get "A" and a debtor code; the amount is not set here and must
						// be entered before validateTransactionDetails passes.
						newRow.setString("Maintenance Indicator", ADD_FUNC);

						tdsCollectionFrom.addRow(newRow);
						// Moves to the new row before transactionAddRow takes the grid's selected
						// row index as the pending entry.
						tdsCollectionFrom.last();

						transactionAddRow(); // mark the new row for host maintenance
						bFireTrans = true;
					}
				} // end if data available - i.e. add selected on lookup form
			} // end if not NULL
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
		catch(Exception ex) {
			// Clear status message
			Session.showStatusMsg("");
		}
	} // end of btnDebtorSelect_actionPerformed

	/**
	 * btnAdd_actionPerformed - Ad Hoc Button selected.<br>
	 * Open the ad hoc debtor capture dialog.<br>
	 * If successful capture then add the captured rows as Transactions.<br>
	 */
	void btnAdd_actionPerformed(ActionEvent e)
	{
		try {
			// end any edit in progress - commit changes
			grcTo.endEdit();
			grcFrom.endEdit();

			// Opens the ad hoc capture dialog; a return code of 0 is treated as accepted.
			DlgAdHocDebCredCapture capDialog = DlgAdHocDebCredCapture.invoke(owner.getParentFrame(), "Debtor Details - Ad Hoc Capture");

			if(capDialog.getReturnCode() == 0) {
				// get the captured grid and its data set
				SBModifyGrid grid = capDialog.getGrid();
				SBTableDataSet tds = capDialog.getTDS();

				int gridRows = grid.getRowCount();
				// Column positions are looked up by name in the dialog's dataset, and the values
				// are then read from its grid by row and position.
				int gridAccountNo = tds.indexOfColumn("Account Number");
				int gridAccountName = tds.indexOfColumn("Account Name");
				int gridBranchNo = tds.indexOfColumn("Branch Number");
				int gridBranchName = tds.indexOfColumn("Branch Name");
				int gridAmount = tds.indexOfColumn("Amount");
				int gridStatementReference = tds.indexOfColumn("Statement Reference");

				for(int i = 0; i < gridRows; i++) {
					String strAmount;
					BigDecimal bgAmount;

					// Each cell is read as a string and parsed; bad input falls to the general
					// catch, which only clears the status line.
					long lAccountNo = Long.parseLong(grid.get(i, gridAccountNo).toString());
					String strAccName = (grid.get(i, gridAccountName)).toString();
					int iBranchNo = Integer.parseInt(grid.get(i, gridBranchNo).toString());
					String strBranchName = (grid.get(i, gridBranchName)).toString();
					strAmount = (grid.get(i, gridAmount)).toString();
					bgAmount = new BigDecimal(strAmount);
					String strStatRef = (grid.get(i, gridStatementReference)).toString();

					bFireTrans = false; // suppress column change events while the row is added
					DataRow newRow = new DataRow(tdsCollectionFrom);
					newRow.setLong("Account No", lAccountNo);
					newRow.setString("Account Name", strAccName);
					newRow.setBigDecimal("Amount", bgAmount);
					newRow.setString("Statement Reference", strStatRef);
					newRow.setInt("Branch No", iBranchNo);
					newRow.setString("Branch Name", strBranchName);
					// Ad hoc rows carry no debtor code, so validateTransactionDetails uses the ad
					// hoc account checks for them.
					newRow.setString("Maintenance Indicator", ADD_FUNC);

					tdsCollectionFrom.addRow(newRow);
					tdsCollectionFrom.last();

					transactionAddRow(); // mark the new row for host maintenance
					bFireTrans = true;
				}
			} // end if successful return code from ad hoc capture grid
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
		catch(Exception ex) {
			// Clear status message
			Session.showStatusMsg("");
		}
	} // end of btnAdd_actionPerformed

	/**
	 * initializeScreen - initialize the screen from the selected batch header.
	 */
	public void initializeScreen()
	{
		// Runs once per showing; the flag is set first so a repeated show event does not reload
		// the screen.
		if(bHasComponentShownRun == false) {
			bHasComponentShownRun = true; // first run through.
			try {
				DataRow headerRow;
				// The header row selected on the owner's list supplies the action date,
				// description, reference, sub system and status.
				headerRow = owner.getBatchHeaderSelected(); //"active" header row invoked from

				// The int action date becomes the yyyyMMdd string used for the picker and the
				// change test.
				initialActDate = Integer.toString(headerRow.getInt("Action Date"));
				initialDescr = headerRow.getString("Description");

				txfActionDate.setText(initialActDate);

				sInternalRef = headerRow.getString("Reference");
				sSubSystem = headerRow.getString("Sub System");
				sStatusCode = headerRow.getString("Status Code");
				txfReference.setText(sInternalRef);
				txfDescription.setText(initialDescr);

				// Fetches the operator limit and indicators that the profile checks below depend
				// on.
				getOperatorLimit(initialActDate);
				txfOperDate.setText(initialActDate);
				txfOperatorLim.setText(sOperLimit);

				//criteria for Debtor add on profile
				if(!sDROnProfile.equals("N")) {
					// Debtor-on-profile set (not "N"): only debtors can be added, so ad hoc add is
					// removed.
					btnAdd.setEnabled(false);
					grcFrom.removeAddRowMenuItem();

				}
				// When the owner reports rejection on hash errors, the From grid and debtor
				// selection are locked and the description becomes read-only.
				if(owner.getRejOnHashErrs()) {
					grcFrom.setEditInPlace(false);
					grcFrom.setEnabled(false);
					btnDebtorSelect.setEnabled(false);
					txfDescription.setEditable(false);
					grcFrom.removeAddRowMenuItem();
					btnAdd.setEnabled(false);
				}

				// getSubBatchListSSVS returns true on error, so the negation means the list
				// loaded.
				if(!getSubBatchListSSVS()) { //if subbatch list invoked OK
					// The first sub batch becomes the working sub batch, and its transactions are
					// loaded through the filter dialog.
					storeIndex = 0;
					getTransactionDetails(grcTo.getSelectedRowIndex());
					// Clears the selection highlight in both grids after loading.
					selectNone(grcTo);
					selectNone(grcFrom);
				}

			}
			catch(DataSetException dx) {
				SBException.showError(dx);
			}
			// Cleared last so that writes made during loading are not treated as edits.
			bHeaderChanged = false;
			bSubBatchChanged = false;
			bTransactionsChanged = false;
		}
	} // end of initializeScreen

	/**
	 * getSubBatchListSSVS - get list of SubBatches
	 */
	boolean getSubBatchListSSVS()
	{

		boolean bError = false;
		// bFireSubBatch stays false while the list loads and is restored in the finally block,
		// even on error.
		bFireSubBatch = false;

		Session.showStatusMsg(" Processing request....");

		try {
			SBParams sbparams = new SBParams();
			sbparams.setMessageId("N SUB BATCH LIST OF SSVS SUB BATCHES");
			sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbparams.addParam("PAYMENT-TYPE", SBUtils.formatString("C", 0, 1));
			sbparams.addParam("EOF", SBUtils.formatString("N", 0, 1));
			sbparams.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbparams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
			// Sub batch number "000" is sent instead of a specific number (compare
			// refreshSubBatchSSVS).
			sbparams.addParam("SUB-BATCH-NO", SBUtils.formatString("000", 1, 3));

			SBData sbdata = (BebSession.getSBOrbClient(sbparams)).getData(sbparams);

			if(!sbdata.hasError()) {
				try {
					tdsCollectionTo.open();
					// Dataset events are turned off while setSBData loads the host reply into the
					// rows, then turned on again.
					tdsCollectionTo.enableDataSetEvents(false);
					tdsCollectionTo.setSBData(sbdata, true);
					tdsCollectionTo.enableDataSetEvents(true);
					// The statement reference field shows the current To row's value after
					// loading.
					txfStatementRef.setText(getDataColumn("Statement Reference", CURRENT_ROW, tdsCollectionTo));
				}
				catch(DataSetException dx) {
					SBException.showError(dx);
					bError = true;
				}
			}
			else {
				SBException.showError(sbdata.getError());
				bError = true;
			}
		}
		finally {
			// Clear status message
			Session.showStatusMsg(" ");
			bFireSubBatch = true;
		}
		return bError;

	} // end of getSubBatchListSSVS

	/**
	 * getTransactionDetails - get list of user selected Transactions for the current Sub Batch
	 */
	void getTransactionDetails(int iCurrentSubBatch)
	{
		// The sub batch number comes from the given To row; callers pass the grid selection or the
		// new storeIndex.
		subBatchNo = getDataColumn("Sub Batch No", iCurrentSubBatch, tdsCollectionTo);
		// Transaction column events are suppressed until the finally block or the early return.
		bFireTrans = false;
		// Defaults used when the filter dialog returns a result other than 1 or 4.
		String returnType = "A"; // Default transactions return type
		String selectField = ""; // Default transactions Field select value
		String rangeFrom = ""; // Default transactions Range From value
		String rangeTo = ""; // Default transactions Range To value

		// open the transaction filter dialog
		DlgFilterTrans dlgFilter = new DlgFilterTrans(parentFrame, "Acme Finance - Business Online", true, SUB_SSVS);
		// The modal filter dialog blocks here until closed.
		dlgFilter.show();

		if(dlgFilter.getResult() == 1) {
			returnType = dlgFilter.getReturnType();
			selectField = dlgFilter.getSelectField();
			rangeFrom = dlgFilter.getRangeFrom();
			rangeTo = dlgFilter.getRangeTo();
		}
		// Result 4 cancels the whole modify: the datasets are cleared and the stored cancel
		// listener returns control to the owner.
		if(dlgFilter.getResult() == 4) {
			clearFields();
			cancelListerner.actionPerformed(new ActionEvent(btnCancel,ActionEvent.ACTION_PERFORMED,"Cancel"));
			dlgFilter.dispose();
			bFireTrans = true;
			return;
		}
		dlgFilter.dispose();
		Session.showStatusMsg(" Processing request....");
		try {
			SBParams sbparams = new SBParams();
			sbparams.setMessageId(MSG_TRANS_LIST_SSVS);
			sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbparams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
			// The sub batch number, selection type, range and field chosen in the filter go to the
			// host list request.
			sbparams.addParam("SUB-BATCH", SBUtils.formatString(subBatchNo, 1, 3));
			sbparams.addParam("TRANSACTION", SBUtils.formatString("", 1, 5));
			sbparams.addParam("TRANSACTION-SEL", SBUtils.formatString(returnType, 0, 1));
			sbparams.addParam("RANGE-FROM", SBUtils.formatString(rangeFrom, 0, 30));
			sbparams.addParam("RANGE-TO", SBUtils.formatString(rangeTo, 0, 30));
			sbparams.addParam("FIELD-SELECT", SBUtils.formatString(selectField, 0, 8));
			sbparams.addParam("EOF", SBUtils.formatString("N", 0, 1));

			SBData sbdata = (BebSession.getSBOrbClient(sbparams)).getData(sbparams);

			if(!sbdata.hasError()) {
				try {
					tdsCollectionFrom.open();
					// Rows from the previous sub batch are removed before the new list is loaded.
					tdsCollectionFrom.deleteAllRows(); // empty dataset
					tdsCollectionFrom.enableDataSetEvents(false);
					tdsCollectionFrom.setSBData(sbdata, true);
					tdsCollectionFrom.enableDataSetEvents(true);
				}
				catch(DataSetException dx) {
					SBException.showError(dx);
				}
			}
			else {
				SBException.showError(sbdata.getError());
			}

		}
		finally {
			// Clear status message
			Session.showStatusMsg(" ");
			// Restored in finally so a failed load does not leave transaction edits ignored.
			bFireTrans = true;
		}
	} // end of getTransactionDetails

	/**
	 * Enables selection events and removes every selected range from the given grid.
	 */
	void selectNone(GridControl grid)
	{
		WritableMatrixSelection wSelection = grid.getSelection();
		wSelection.enableSelectionEvents(true);
		wSelection.removeAll();
		grid.invalidate();
	}

	/**
	 * getDataColumn - get the specified column data of the specified tds row.
	 * If 'iRowNumber == CURRENT_ROW' then use the current tds row.
	 */
	protected String getDataColumn(String sColumn, int iRowNumber, SBTableDataSet tdsData)
	{
		// Returns the Variant's toString, so numbers come back as text. An unknown column is
		// reported on stderr and returns the text of an unassigned Variant.
		Variant ecValue = new Variant();

		try {
			int iColumnIndex = tdsData.indexOfColumn(sColumn);

			if(iColumnIndex == -1) {
				System.err.println("Column " + sColumn + " not found");
			}
			else {
				// A row number of -1 (CURRENT_ROW) reads the current row; any other value reads
				// that row index directly.
				if(iRowNumber == CURRENT_ROW) /* use current tds row */
					tdsData.getVariant(iColumnIndex, tdsData.getRow(), ecValue);
				else
					tdsData.getVariant(iColumnIndex, iRowNumber, ecValue);
			}
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
		return ecValue.toString();
	} //end of getDataColumn

	/**
	 * setDataColumn - set the value of the specified column in the current tds row.
	 * Null types are ignored; unsupported types raise a DataSetException.
	 */
	protected void setDataColumn(String sColumn, String sValue, SBTableDataSet tdsData)
	{

		try {
			// Events are disabled around the write and re-enabled at the end of the normal path.
			// Writes always go to the current row of tdsData.
			tdsData.enableDataSetEvents(false);
			int iColumnIndex = tdsData.indexOfColumn(sColumn);
			if(iColumnIndex == -1) {
				System.err.println("Column " + sColumn + " not found");
			}
			else {
				// The string is parsed according to the column's declared type. For example, "4"
				// written into the INT column Sub Batch No becomes setInt(4).
				int iColumnType = tdsData.getColumn(iColumnIndex).getDataType();

				switch(iColumnType) {
					// Types 0 and 1 are skipped without writing anything.
					case 0:
					case 1:
					{
						// null types are not set
						break;
					}
					case Variant.BYTE:
					{
						try {
							// Parse failures in the numeric cases are shown to the user rather
							// than thrown, and the column keeps its old value.
							tdsData.setByte(iColumnIndex, Byte.parseByte(sValue));
						}
						catch(IllegalArgumentException e) {
							SBException.showError(e);
						}
						break;
					}
					case Variant.SHORT:
					{
						try {
							tdsData.setShort(iColumnIndex, Short.parseShort(sValue));
						}
						catch(IllegalArgumentException e) {
							SBException.showError(e);
						}
						break;
					}
					case Variant.INT:
					{
						try {
							tdsData.setInt(iColumnIndex, Integer.parseInt(sValue));
						}
						catch(IllegalArgumentException e) {
							SBException.showError(e);
						}
						break;
					}
					case Variant.LONG:
					{
						try {
							tdsData.setLong(iColumnIndex, Long.parseLong(sValue));
						}
						catch(IllegalArgumentException e) {
							SBException.showError(e);
						}
						break;
					}
					case Variant.FLOAT:
					{
						try {
							tdsData.setFloat(iColumnIndex, new Float(sValue));
						}
						catch(IllegalArgumentException e) {
							SBException.showError(e);
						}
						break;
					}
					case Variant.DOUBLE:
					{
						try {
							tdsData.setDouble(iColumnIndex, new Double(sValue));
						}
						catch(IllegalArgumentException e) {
							SBException.showError(e);
						}
						break;
					}
					// Case 10 parses the text with new BigDecimal, as used for Amount; for
					// example, "12.50" is stored with scale 2.
					case 10:
					{
						try {
							tdsData.setBigDecimal(iColumnIndex, new BigDecimal(sValue));
						}
						catch(Exception e) {
							SBException.showError(e);
						}
						break;
					}
					case Variant.BOOLEAN:
					{
						try {
							// Boolean.parseBoolean parses sValue; only "true", ignoring case, gives
							// true.
							tdsData.setBoolean(iColumnIndex, java.lang.Boolean.parseBoolean(sValue));
						}
						catch(Exception e) {
							SBException.showError(e);
						}
						break;
					}
					case Variant.DATE:
					{
						try {
							tdsData.setDate(iColumnIndex, java.sql.Date.valueOf(sValue));
						}
						catch(Exception e) {
							SBException.showError(e);
						}
						break;
					}
					case Variant.TIME:
					{
						try {
							tdsData.setTime(iColumnIndex, Time.valueOf(sValue));
						}
						catch(Exception e) {
							SBException.showError(e);
						}
						break;
					}
					case Variant.TIMESTAMP:
					{
						try {
							tdsData.setTimestamp(iColumnIndex, Timestamp.valueOf(sValue));
						}
						catch(Exception e) {
							SBException.showError(e);
						}
						break;
					}
					case Variant.STRING:
					{
						try {
							// String values are trimmed, so padded host fields are stored without
							// trailing spaces.
							tdsData.setString(iColumnIndex, sValue.trim());
						}
						catch(Exception e) {
							SBException.showError(e);
						}
						break;
					}

					default:
					{
						// Column types with no case above raise a DataSetException, which the
						// outer catch shows.
						throw new DataSetException(16, "Column " + iColumnIndex);
					}

				} // end of switch
			} // end of else

			tdsData.enableDataSetEvents(true);

		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
	} //end of setDataColumn

	/**
	 * btnSearch_actionPerformed - search button selected.<br>
	 * Open the SBSearchGrid form, pass in grid upon which to search.
	 */
	void btnSearch_actionPerformed(ActionEvent e)
	{
		try {
			// end any edit in progress - commit changes
			grcTo.endEdit();
			grcFrom.endEdit();

			// The search dialog searches the From grid only.
			SBSearchGrid sbsGrid = new SBSearchGrid(owner.getParentFrame(), grcFrom);
			sbsGrid.setVisible(true);
		}
		catch(Exception ex) // catch any generic/unknown exceptions.
		{
			// Clear status message
			Session.showStatusMsg("");
		}
	} // end of btnSearch_actionPerformed

	/**
	 * validateBatchHeaderDetails - validate the action date and show an error if invalid.
	 */
	boolean validateBatchHeaderDetails()
	{
		// Returns true on error, after showing custMessage and moving focus back to the date.
		boolean bError = false;

		// validate Action Date
		bError = validateActionDate();
		if(bError) {
			SBException.showError(custMessage);
			txfActionDate.requestFocus();
		}
		return bError;
	} // end of validateBatchHeaderDetails

	/**
	 * validateActionDate - the action date must be a valid date, not in the past,
	 * within 2 months and a business day (the system date is allowed).
	 */
	boolean validateActionDate()
	{
		boolean bError = false;
		String sDate = txfActionDate.getText();
		custMessage = "";

		// Each check runs only while no error has been found, so the first failing rule sets
		// custMessage.
		if(sDate.isEmpty()) {
			bError = true;
			custMessage = "Enter all relevant information.";
		}
		else {

			// check for valid date format
			switch(Validation.isValidDate(txfActionDate)) {
				// Validation.isValidDate codes 3, 4, 5 and 7 are rejected with the same message;
				// every other code passes.
				case 3:
				{
					bError = true;
					custMessage = "Enter a valid date.";
					break;
				}

				case 4:
				{
					bError = true;
					custMessage = "Enter a valid date.";
					break;
				}

				case 5:
				{
					bError = true;
					custMessage = "Enter a valid date.";
					break;
				}

				case 7:
				{
					bError = true;
					custMessage = "Enter a valid date.";
					break;
				}

				default:
				{
					break;
				}
			}
		}

		try {
			if(!bError) {

				// check Date >= System Date
				if(SBUtils.compareDates(sDate, SBSystemDateTime.getSystemsDate()) < 0) //if Action Date < SysDate
				{
					// Dates before the system date fail; the system date itself passes this test.
					bError = true;
					custMessage = "Action date must be a future date.";
				}

				// check date is with the 2 months limit
				if(!bError) {
					// SBUtils.checkDateWithinMonths with 2 sets the upper bound, whatever number
					// of days the message mentions.
					bError = (!SBUtils.checkDateWithinMonths(sDate, 2));
					if(bError)
						custMessage = "Action date cannot be more than 60 days in the future.";
				}

				// check Business Day
				if(!bError) {
					bError = (!SBUtils.isBusinessDay(sDate,0));
					if(bError) {
						// A non-business day is still accepted when it equals the system date
						// string, so same-day dates pass.
						if(sDate.equals(SBSystemDateTime.getSystemsDate())) {
							bError = false;
						}
						else {
							custMessage = "Action date must be a business date.";
						}
					}
				}
			}
		}
		catch(MainframeConnectionException mfce) {
			// A mainframe connection failure during these checks is shown and counts as a
			// validation error.
			SBException.showError(mfce);
			bError = true;
		}

		return bError;
	} // end of validateActionDate

	/**
	 * mitDeleteRow_actionPerformed - delete menu item selected from the From List Matrix.<br>
	 * Transactions that exist on the host are deleted there,<br>
	 * then all the selected rows are removed from the grid.
	 */
	void mitDeleteRow_actionPerformed(ActionEvent e)
	{
		if(MessageBox.confirm(owner.getParentFrame(), "Are you sure you want to delete the selected transactions?")) {
			try {
				// The indexes and row copies are taken together from the same selection and are
				// walked in parallel, from the end.
				Vector rowIndices = grcFrom.getSelectedRowIndexes(); // hold current Row Indexes of each record.

				Vector rows = grcFrom.getSelectedRows();

				for(int i = rows.size() - 1; i >= 0; i--) {
					DataRow dataRow = (DataRow)rows.elementAt(i);
					int iResult = SUCCESSFUL;

					// only transactions that exist on the host are deleted there
					String sMaintenanceInd = dataRow.getString("Maintenance Indicator");
					// Only rows whose indicator is exactly "U" are sent to the host with
					// DELETE_FUNC; all other rows are removed only from the grid.
					if(sMaintenanceInd.equals(EXISTS)) {
						iResult = maintainTransactionHost(dataRow, DELETE_FUNC);
					}

					if(iResult == STATUS_ERROR) {
						// A failed host delete removes that index from the list, so the row stays
						// in the grid with an error in Status.
						rowIndices.removeElementAt(i);
						setDataColumn("Status", "Error deleting this transaction on the host", tdsCollectionFrom);
					}
					else {
						// mark that the batch must be refreshed on exit
						deletedYN = 'Y';
					}
				}

				// remove the selected rows from the grid
				int intIndexToCurrentRow = -1;
				// Removing from the end of the vector removes the later selected rows first.
				for(int i = rowIndices.size() - 1; i >= 0; i--) {
					intIndexToCurrentRow = ((Integer)rowIndices.elementAt(i)).intValue();
					grcFrom.removeRow(intIndexToCurrentRow);
					// Keeps hSet pointing at the same logical rows after each removal.
					removePendingIndex(intIndexToCurrentRow);
				}
			}
			catch(DataSetException dx) {
				SBException.showError(dx);
			}
		}
	} // end of mitDeleteRow_actionPerformed

	/**
	 * Drops the pending index of a removed From row and moves higher indexes down by one, so they
	 * still point at the same rows.
	 */
	private void removePendingIndex(int removedIndex)
	{
		// Builds a new set without the removed index, with every higher index moved down by one.
		// For example, pending {1, 3, 5} with row 3 removed becomes {1, 4}.
		HashSet shifted = new HashSet();
		Enumeration enumeration = hSet.elements();
		while(enumeration.hasMoreElements()) {
			int ind = ((Integer)enumeration.nextElement()).intValue();
			if(ind < removedIndex)
				shifted.add(new Integer(ind));
			else if(ind > removedIndex)
				shifted.add(new Integer(ind - 1));
		}
		hSet = shifted;
	}

	/**
	 * grcFrom_mitAddRow_actionPerformed - add menu item selected from the From Debtor Codes Matrix.<br>
	 * Adds an ad hoc transaction row.<br>
	 */
	void grcFrom_mitAddRow_actionPerformed(ActionEvent e)
	{
		try {
			// The columns are set to ad hoc editability before the row is added, because the new
			// row has no debtor code.
			setModifiableForAdHoc();

			bFireTrans = false;
			tdsCollectionFrom.setEnableInsert(true);
			// The grid's own add-row action inserts the row; the indicator write and pending entry
			// below then apply to the new current row.
			originalgrcFromAddRowActionListener.actionPerformed(e);
			// "H" with transaction number 0 is sent as an add by maintainTransactions.
			tdsCollectionFrom.setString("Maintenance Indicator", AD_HOC_ADD);
			transactionAddRow();
			bFireTrans = true;
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
	} // end of grcFrom_mitAddRow_actionPerformed

	/**
	 * grcTo_mitAddRow_actionPerformed - add menu item selected from the To Account Code List Matrix.<br>
	 * Optionally saves the previous sub batch changes and starts a new sub batch.<br>
	 */
	void grcTo_mitAddRow_actionPerformed(ActionEvent e)
	{
		try {
			// validations on the batch header and sub batch and trans sections
			int iMaintHeaderResult = SUCCESSFUL;
			int iMaintSubBatchResult = SUCCESSFUL;
			int iMaintTransResult = SUCCESSFUL;
			boolean bAddRow = true;

			// get the latest updates for the batch header
			String sActionDate = txfActionDate.getText();
			// The same header change test as in btnOk and grcTo_mouseClicked.
			String sDescription = txfDescription.getText().toUpperCase();

			if(sActionDate.equals(initialActDate) && sDescription.equals(initialDescr)) //nothing was changed?
				bHeaderChanged = false;
			else
				bHeaderChanged = true;
			// check cursor pos in Sub Batch grid
			int currentSubBatchIndex = grcTo.getSelectedRowIndex();

			// No save prompt when still on the working sub batch, or when nothing is pending.
			if(currentSubBatchIndex == storeIndex) // user is still on current sub batch
			{
				// carry on
			}
			else if(!(bHeaderChanged || bSubBatchChanged || bTransactionsChanged)) {
				// carry on having changed sub batches but no edits made previously.
			}
			else {

				// allow to save current sub batch
				if(MessageBox.confirm(owner.getParentFrame(), "Would you like to save the previous sub batches changes?")) {
					// When the user chooses to save, adding proceeds only if the saves succeed.
					bAddRow = false;
					if(bHeaderChanged) // batch header details changed
					{
						// The header is saved first; a failure stops the sub batch and transaction
						// saves below.
						iMaintHeaderResult = maintainBatchHeader(); // try update the host

						if(iMaintHeaderResult == STATUS_ERROR) // INFORM USER
						{
							MessageBox.error(this, custMessage);
							// The error flags set here are fields that only grcTo_mouseClicked
							// clears, so after one failure later saves through this path are also
							// blocked.
							bBatchHeaderErrors = true;
							setSelectionOnSubBatchGrid();
							bAddRow = false;
						}
					}
					if(!bBatchHeaderErrors) {
						if(bSubBatchChanged) {

							iMaintSubBatchResult = maintainSubBatch();
							if(iMaintSubBatchResult == STATUS_ERROR) {
								bSubBatchErrors = true;
							}
						}

						if(bTransactionsChanged) // transaction details changed
						{
							iMaintTransResult = maintainTransactions(); // try update the host
							// Refreshes the totals of the current To row after the transactions
							// are saved.
							refreshSubBatchSSVS(Integer.toString(tdsCollectionTo.getInt(
										"Sub Batch No")));

							if(iMaintTransResult == STATUS_ERROR) // INFORM USER
							{
								bTransactionErrors = true;
							}
						}

						if(bSubBatchErrors || bTransactionErrors) {
							setSelectionOnSubBatchGrid();
							bAddRow = false;
						}
						else {
							bAddRow = true;
						}
					}
				}
				else {
					// Declining the save still adds, and the pending flags and hSet are left as
					// they are.
					bAddRow = true; // carry on, user chooses to leave it
				}
			}
			if(!bAddRow) {
			}
			else // add row
			{
				// Sets the current To row's indicator to "A", so maintainSubBatchHost will send an
				// add for it.
				tdsCollectionTo.setString("Maintenance Indicator", ADD_ROW_ADD);
				storeIndex = grcTo.getSelectedRowIndex();
				// storeIndex moves to the selected sub batch and its From rows are cleared;
				// bSubBatchChanged ensures the next save sends it.
				grcFrom.reset();
				tdsCollectionFrom.deleteAllRows();
				bSubBatchChanged = true;
			}
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
	} // end of grcTo_mitAddRow_actionPerformed

	void transactionColChange()
	{
		try {
			// Records the grid's selected row as pending. For example, editing the amount of a
			// stored row 4 adds 4 to hSet and changes its indicator from U to M, so
			// maintainTransactions sends a modify.
			int iSelected = grcFrom.getSelectedRowIndex();

			String sMaintenanceInd;
			sMaintenanceInd = getDataColumn("Maintenance Indicator", iSelected, tdsCollectionFrom);
			Integer integerToAdd;
			integerToAdd = new Integer(iSelected);
			hSet.add(integerToAdd);
			if(sMaintenanceInd.equals(EXISTS)) // existing host transaction is now modified
			{
				// Written into the current dataset row, which the grid edit that raised the event
				// has just made current.
				tdsCollectionFrom.setString("Maintenance Indicator", MODIFIED);
			}
			bTransactionsChanged = true;
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
	}

	void transactionAddRow()
	{
		// Records a newly added row as pending without touching its indicator; callers set "A" or
		// "H" themselves.
		int iSelected = grcFrom.getSelectedRowIndex();
		Integer integerToAdd = new Integer(iSelected);
		hSet.add(integerToAdd);
		bTransactionsChanged = true;
	}

	/**
	 * grcTo_mouseClicked - mouse is clicked on the To_list of accounts<br>
	 * Determine whether to maintain the batch host if there are user edits.<br>
	 * If success OK else inform user.<br>
	 * Get the new list of transactions to populate in the From List.
	 */
	void grcTo_mouseClicked(MouseEvent e)
	{
		try {

			int iMaintHeaderResult = SUCCESSFUL;
			int iMaintSubBatchResult = SUCCESSFUL;
			int iMaintTransResult = SUCCESSFUL;

			// Commits any open cell edit so its change flags are set before the test below.
			grcTo.endEdit();
			grcFrom.endEdit();

			// A click whose modifiers equal META_MASK (a right click in AWT) is ignored, so the
			// popup menu does not trigger a switch.
			if(e.getModifiers() != InputEvent.META_MASK) {
				String sActionDate;
				String sDescription;
				int iCurrentSubBatch = 0;
				iCurrentSubBatch = grcTo.getSelectedRowIndex();

				// Clicking the sub batch that is already being worked on does nothing.
				if(iCurrentSubBatch != storeIndex) // are you already on the selected sub batch
				{

					// get the latest updates for the batch header
					sActionDate = txfActionDate.getText();
					sDescription = txfDescription.getText().toUpperCase();

					// Header edits are detected from the field values, because no handler sets
					// bHeaderChanged.
					if(sActionDate.equals(initialActDate) && sDescription.equals(initialDescr)) //nothing was changed?
						bHeaderChanged = false;
					else
						bHeaderChanged = true;

					if(!(bHeaderChanged || bSubBatchChanged || bTransactionsChanged))
					{
						// nothing changed, just move to the selected sub batch
						storeIndex = iCurrentSubBatch;
						// Nothing pending: the click just switches to that sub batch, showing its
						// statement reference and loading its transactions.
						txfStatementRef.setText(getDataColumn("Statement Reference", storeIndex, tdsCollectionTo));
						getTransactionDetails(iCurrentSubBatch);
					}
					else if(MessageBox.confirm(owner.getParentFrame(), "Would you like to save the previous sub batches changes?")) {
						// The error flags are reset so only this attempt's failures can block the
						// switch.
						bBatchHeaderErrors = false;
						bSubBatchErrors = false;
						bTransactionErrors = false;
						// allow to save current sub batch
						if(bHeaderChanged) { // batch header details changed
							// A header failure stops the sub batch and transaction saves and
							// reselects the working sub batch.
							iMaintHeaderResult = maintainBatchHeader(); // try update the host

							if(iMaintHeaderResult == STATUS_ERROR) // INFORM USER
							{
								MessageBox.error(this, custMessage);
								bBatchHeaderErrors = true;
								setSelectionOnSubBatchGrid();
							}
						}
						if(!bBatchHeaderErrors) {
							if(bSubBatchChanged) {
								iMaintSubBatchResult = maintainSubBatch();
								if(iMaintSubBatchResult == STATUS_ERROR) {
									bSubBatchErrors = true;
								}
							}

							if(bTransactionsChanged) //Trans maintained whether sub-batch changed or not
							{
								iMaintTransResult = maintainTransactions(); // try update the host
								// Reselecting the old row first puts the current row back on
								// storeIndex, so the refresh below updates the sub batch just
								// saved.
								setSelectionOnSubBatchGrid();
								//update sub-batch totals
								refreshSubBatchSSVS(getDataColumn("Sub Batch No", storeIndex, tdsCollectionTo));
								if(iMaintTransResult == STATUS_ERROR) // INFORM USER
								{
									bTransactionErrors = true;
								}
							}
							// The switch happens only if both the sub batch and the transactions
							// saved; otherwise the old sub batch stays selected with its errors
							// shown.
							if(!bSubBatchErrors && !bTransactionErrors) {
								try {
									storeIndex = iCurrentSubBatch;
									// Positions the current row on the new sub batch before
									// refreshing, because refreshSubBatchSSVS writes into the
									// current row.
									tdsCollectionTo.goToRow(storeIndex);
									sSubBatchNo = Integer.toString(tdsCollectionTo.getInt("Sub Batch No"));
									refreshSubBatchSSVS(sSubBatchNo);
									String sTempStmtRef = tdsCollectionTo.getString("Statement Reference");
									txfStatementRef.setText(sTempStmtRef);
								}
								catch(DataSetException dx) {
									SBException.showError(dx);
								}
								getTransactionDetails(iCurrentSubBatch);
							}
							else {
								setSelectionOnSubBatchGrid();
							}
						}
					}
					else // move on and lose the current sub batch changes
					{
						// Declining the save drops pending transactions and sub batch edits.
						// Header edits stay in the fields and are detected again next time.
						hSet.clear();
						bSubBatchChanged = false;
						bTransactionsChanged = false;
						storeIndex = iCurrentSubBatch;
						txfStatementRef.setText(getDataColumn("Statement Reference", storeIndex, tdsCollectionTo));
						getTransactionDetails(iCurrentSubBatch);
					}
				} // end if not current selected sub-batch
			} // end if not right click-menu display requested
		}
		catch(Exception ex) // catch any generic/unknown exceptions.
		{
			// Clear status message
			Session.showStatusMsg("");
		}

	} // end of grcTo_mouseClicked

	/**
	 * Resets the To grid and reselects the storeIndex row as a full-width selection; exceptions
	 * are ignored.
	 */
	void setSelectionOnSubBatchGrid()
	{
		try {
			WritableMatrixSelection wSelection2 = grcTo.getSelection();
			wSelection2.enableSelectionEvents(true);
			grcTo.reset();
			// grid.reset changes the current dataset row, so it is moved back to storeIndex before
			// the selection is rebuilt.
			tdsCollectionTo.goToRow(storeIndex); // reset changes the current tds row
			wSelection2.removeRange(0, 0, grcTo.getRowCount() - 1, grcTo.getColumnCount() - 1);
			wSelection2.addRange(storeIndex, 0, storeIndex, grcTo.getColumnCount() - 1);

			validate();
		}
		catch(DataSetException dx) {
		}
	}

	/**
	*  colFromDebtorCode_changed - if edits made to transaction data set fields fire
	*  state to ensure later maintenance with mainframe
	*  & check validity at host.
	 */
	void colFromDebtorCode_changed(DataSet dataSet, Column column, Variant var)
						throws DataSetException
	{
		if(bFireTrans) {
			String sDebtorCode = tdsCollectionFrom.getString("Debtor Code");
			sDebtorCode = sDebtorCode.toUpperCase();
			// The uppercased code is written back with bFireTrans false, so this handler is not
			// re-entered.
			bFireTrans = false;
			tdsCollectionFrom.setString("Debtor Code", sDebtorCode);
			bFireTrans = true;

			final boolean bCodeErrors;
			// The row is marked pending only after the host accepts the code; a rejected code
			// leaves it out of hSet.
			bCodeErrors = validateDebtorCode();
			if(!bCodeErrors)
				transactionColChange();

		}
	}

	boolean validateDebtorCode()
	{
		boolean bErrors = false;
		try {
			// Uses the current From row, which the grid edit has made current.
			String sDebtorCode = tdsCollectionFrom.getString("Debtor Code");
			sDebtorCode = sDebtorCode.toUpperCase();

			SBParams sbparams = new SBParams();
			sbparams.setMessageId("N DEBIT ACCOUNT RECORD FOR SSVS");
			sbparams.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbparams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbparams.addParam("OPER-TYPE", SBUtils.formatString(SBUser.getOperatorType(), 0, 1));
			sbparams.addParam("VERIFY-USER", SBUtils.formatString("N", 0, 1));
			sbparams.addParam("STATUS-SELECT", SBUtils.formatString("ALL", 0, 3));
			sbparams.addParam("NUMBER-RET", SBUtils.formatString("000000", 1, 6));
			sbparams.addParam("EOF", SBUtils.formatString("N", 0, 1));
			// The code is looked up with status select "ALL" and sent padded to 16 characters.
			sbparams.addParam("DEBIT-CODE", SBUtils.formatString(sDebtorCode, 0, 16));

			SBData sbdata = (BebSession.getSBOrbClient(sbparams)).getData(sbparams);

			if(sbdata.hasError()) {
				bErrors = true;
				// The subfocus is saved and restored because the writes below can move the grid's
				// cell focus.
				MatrixLocation pos = grcFrom.getSubfocus();
				// On a host error the account, name, branch and reference are cleared, so the row
				// cannot be saved with the previous debtor's details.
				tdsCollectionFrom.setLong("Account No", 0);
				tdsCollectionFrom.setString("Account Name", "");
				tdsCollectionFrom.setInt("Branch No", 0);
				tdsCollectionFrom.setString("Branch Name", "");
				tdsCollectionFrom.setString("Statement Reference", "");
				String err = sbdata.getError();
				// Status shows the error text without its first 7 characters (the length of "@MF
				// GEN").
				String msg = err.substring("@MF GEN".length()); //strip "@MF GEN"
				tdsCollectionFrom.setString("Status", msg);
				grcFrom.setSubfocus(pos);

			}
			else {
				// Twelve reply fields are read in order; only the account number, name, branch
				// number, branch name and statement reference are used.
				String sDashSep = sbdata.nextField();
				String sReference = sbdata.nextField();
				String sAccountNo = sbdata.nextField();
				String sAccountName = sbdata.nextField();
				String sAccountType = sbdata.nextField();
				String sBranchNo = sbdata.nextField();
				String sBranchName = sbdata.nextField();
				String sStmtRef = sbdata.nextField();
				String sLineCount = sbdata.nextField();
				String sLastRef = sbdata.nextField();
				String sNotAvailable = sbdata.nextField();
				String sDDInd = sbdata.nextField();

				tdsCollectionFrom.setLong("Account No", Long.parseLong(sAccountNo));
				tdsCollectionFrom.setString("Account Name", sAccountName);
				tdsCollectionFrom.setInt("Branch No", Integer.parseInt(sBranchNo));
				tdsCollectionFrom.setString("Branch Name", sBranchName);
				tdsCollectionFrom.setString("Statement Reference", sStmtRef);
				tdsCollectionFrom.setString("Status", "");
			}
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
		return bErrors;
	}

	/**
	*  colFromAccountNo_changed - if edits made to transaction data set fields fire
	*  state to ensure later maintenance with mainframe.
	 */
	void colFromAccountNo_changed(DataSet dataSet, Column column, Variant var)
						throws DataSetException
	{
		// Account, amount and branch edits only mark the row pending; they are not checked against
		// the host here.
		if(bFireTrans) {
			transactionColChange();
		}
	}

	/**
	*  colFromAmount_changed - if edits made to transaction data set fields fire
	*  state to ensure later maintenance with mainframe.
	 */
	void colFromAmount_changed(DataSet dataSet, Column column, Variant var)
						throws DataSetException
	{
		if(bFireTrans) {
			transactionColChange();
		}
	}

	/**
	*  colFromStatementRef_changed - if edits made to transaction data set fields fire
	*  state to ensure later maintenance with mainframe.
	 */
	void colFromStatementRef_changed(DataSet dataSet, Column column, Variant var)
						throws DataSetException
	{
		if(bFireTrans) {
			String sStatementRef = tdsCollectionFrom.getString("Statement Reference");
			sStatementRef = sStatementRef.toUpperCase();
			// The statement reference is uppercased and written back with bFireTrans false to
			// avoid re-entry.
			bFireTrans = false;
			tdsCollectionFrom.setString("Statement Reference", sStatementRef);
			bFireTrans = true;

			transactionColChange();
		}
	}

	/**
	*  colFromBranchNo_changed - if edits made to transaction data set fields fire
	*  state to ensure later maintenance with mainframe.
	 */
	void colFromBranchNo_changed(DataSet dataSet, Column column, Variant var)
						throws DataSetException
	{
		if(bFireTrans) {
			transactionColChange();
		}
	}

	/**
	*  colToAccountNo_changed - if edits made to subbatch data set fields fire
	*  state to ensure later maintenance with mainframe
	*  & check validity at host.
	 */
	void colToAccountNo_changed(DataSet dataSet, Column column, Variant var)
						throws DataSetException
	{
		boolean bErrors;
		if(bFireSubBatch) {
			// The account is checked on the host; only an accepted account marks the sub batch
			// changed and moves a stored row from U to M.
			bErrors = validateContraAccountBranch();
			if(bErrors) {
				// error will be flagged on the status field in
				// the TO grid
			}
			else {
				bSubBatchChanged = true;
				String sTmpMaint = tdsCollectionTo.getString("Maintenance Indicator");
				if(sTmpMaint.equals(EXISTS)) // existing host sub batch is now modified
				{
					tdsCollectionTo.setString("Maintenance Indicator", MODIFIED);
				}
			}
		}
	}

	/**
	*  colToBranchNo_changed - if edits made to subbatch data set fields fire
	*  state to ensure later maintenance with mainframe
	*  & check validity at host.
	 */
	void colToBranchNo_changed(DataSet dataSet, Column column, Variant var)
						throws DataSetException
	{
		boolean bErrors;
		if(bFireSubBatch) {
			bErrors = validateContraAccountBranch();
			if(bErrors) {
				// error will be flagged on the status field in
				// the TO grid
			}
			else {
				bSubBatchChanged = true;
				String sTmpMaint = tdsCollectionTo.getString("Maintenance Indicator");
				if(sTmpMaint.equals(EXISTS)) // existing host sub batch is now modified
				{
					tdsCollectionTo.setString("Maintenance Indicator", MODIFIED);
				}

			}
		}
	}

	/**
	 * Checks the current To row's account profile on the host. On success it fills the name and
	 * branch; on failure it writes the error into Status and blanks the name and branch. Returns
	 * true on error.
	 */
	boolean validateContraAccountBranch()
	{
		boolean bErrors = false;
		try {
			String sAccountNo = Long.toString(tdsCollectionTo.getLong("Account No"));
			SBParams sbparams = new SBParams();
			sbparams.setMessageId("N SINGLE ACCOUNT PROFILE CHECK");
			sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			sbparams.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			sbparams.addParam("ACCOUNT-N", SBUtils.formatString(sAccountNo, 1, 13));
			// Sends serial "0" and transfer type "C" with the account number padded to 13
			// characters.
			sbparams.addParam("SERIAL-N", SBUtils.formatString("0", 1, 3));
			sbparams.addParam("TRANSFER-TYPE", SBUtils.formatString("C", 0, 1));

			SBData sbdata = (BebSession.getSBOrbClient(sbparams)).getData(sbparams);

			if(sbdata.hasError()) {
				bErrors = true;
				// Writes are made with bFireSubBatch false, so updating Branch No here does not
				// re-enter colToBranchNo_changed.
				bFireSubBatch = false;
				tdsCollectionTo.setString("Status", sbdata.getError());
				tdsCollectionTo.setString("Account Name", "");
				tdsCollectionTo.setString("Branch Name", "");
				tdsCollectionTo.setInt("Branch No", 0);
				bFireSubBatch = true;
				SBException.showError(sbdata.getError());
			}
			else {
				// The reply fields are account name, branch number and branch name, in that order.
				String sAccountName = sbdata.nextField();
				String sBranchNo = sbdata.nextField();
				String sBranchName = sbdata.nextField();

				bFireSubBatch = false;
				tdsCollectionTo.setString("Account Name", sAccountName);
				tdsCollectionTo.setString("Branch Name", sBranchName);
				tdsCollectionTo.setInt("Branch No", Integer.valueOf(sBranchNo).intValue());
				tdsCollectionTo.setString("Status", "");
				bFireSubBatch = true;

			}

		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
		return bErrors;
	}

	/**
	*  colToStatementRef_changed - if edits made to subbatch data set fields fire
	*  state to ensure later maintenance with mainframe.
	 */
	void colToStatementRef_changed(DataSet dataSet, Column column, Variant var)
						throws DataSetException
	{
		String sTmpMaint;
		if(bFireSubBatch) {
			// User edits mark the sub batch changed, uppercase the value, mirror it in the
			// statement reference field and move a stored row from U to M.
			bSubBatchChanged = true;
			String sTMPstmtRef = tdsCollectionTo.getString("Statement Reference");

			sTMPstmtRef = sTMPstmtRef.toUpperCase();
			txfStatementRef.setText(sTMPstmtRef);

			// The uppercased value is written back with bFireSubBatch false to avoid re-entry.
			bFireSubBatch = false;
			tdsCollectionTo.setString("Statement Reference", sTMPstmtRef);
			bFireSubBatch = true;

			sTmpMaint = tdsCollectionTo.getString("Maintenance Indicator");
			if(sTmpMaint.equals(EXISTS)) // existing host sub batch is now modified
			{
				tdsCollectionTo.setString("Maintenance Indicator", MODIFIED);
			}
		}
		else // set programmatically: only show the statement reference
		{
			// Writes made by code only refresh the displayed statement reference; no change is
			// recorded.
			String sTMPstmtRef = tdsCollectionTo.getString("Statement Reference");
			bNoChange = true;
			sTMPstmtRef = sTMPstmtRef.toUpperCase();
			txfStatementRef.setText(sTMPstmtRef);
		}
	}

	/**
	*  colToDescription_changed - if edits made to subbatch data set fields fire
	*  state to ensure later maintenance with mainframe.
	 */
	void colToDescription_changed(DataSet dataSet, Column column, Variant var)
						throws DataSetException
	{
		// The same pattern as the statement reference: mark changed, uppercase without re-entry,
		// and move a stored row from U to M.
		if(bFireSubBatch) {
			bSubBatchChanged = true;
			String sDesc = (tdsCollectionTo.getString("Description"));
			sDesc = sDesc.toUpperCase();
			bFireSubBatch = false;
			tdsCollectionTo.setString("Description", sDesc);
			bFireSubBatch = true;
			String sTmpMaint = tdsCollectionTo.getString("Maintenance Indicator");
			if(sTmpMaint.equals(EXISTS)) {
				bFireSubBatch = false;
				tdsCollectionTo.setString("Maintenance Indicator", MODIFIED);
				bFireSubBatch = true;
			}

		}
	}

	/**
	 * grcFrom_mouseClicked - mouse is clicked on the transactions list<br>
	 * set which columns are editable for the newly selected row.
	 */
	void grcFrom_mouseClicked(MouseEvent e)
	{

		int iSelectedRow;

		try {
			// Commits any open edit in the To grid; the From grid is suspended while its columns
			// are reconfigured.
			grcTo.endEdit();
			grcFrom.suspendGrid(true);

			iSelectedRow = grcFrom.getSelectedRowIndex();

			// Editability is recomputed only when a different row is clicked. Rows with an empty
			// debtor code get the ad hoc layout, others the debtor layout.
			if(iSelectedRow != iTransSelectIndex) {
				try {
					String sDebtorCode = tdsCollectionFrom.getString("Debtor Code");
					if(sDebtorCode.equals(""))
						setModifiableForAdHoc();
					else
						setModifiableForDebtor();
				}
				catch(DataSetException dX) {
					SBException.showError(dX);
				}
			}
			// Remembered even when reconfiguring failed, so a repeated click on the same row does
			// not retry it.
			iTransSelectIndex = iSelectedRow;
		}
		catch(Exception ex) // catch any generic/unknown exceptions.
		{
			Session.showStatusMsg("");
		}
		finally {
			// Always resumes the grid, even after an exception.
			grcFrom.suspendGrid(false);
		}
	}

	/**
	 * Ad hoc rows edit the account, name, branch and reference; the debtor code is locked.
	 */
	void setModifiableForAdHoc()
	{

		try {
			MatrixLocation prior = grcFrom.getSubfocus();
			tdsCollectionFrom.enableDataSetEvents(false);
			// The dataset is closed and reopened around the editability changes, with events off
			// so no handlers fire. The cell focus is restored afterwards because close and open
			// move it.
			tdsCollectionFrom.close();
			colFromDebtorCode.setEditable(false);
			colFromAccountNo.setEditable(true);
			colFromAccountName.setEditable(true);
			colFromStatementRef.setEditable(true);
			colFromBranchNo.setEditable(true);
			tdsCollectionFrom.open();
			tdsCollectionFrom.enableDataSetEvents(true);
			grcFrom.setSubfocus(prior);
		}
		catch(DataSetException dx)
		{
			SBException.showError(dx);
		}
	}

	/**
	 * Debtor rows edit only the debtor code and reference; the account details come from the host
	 * lookup.
	 */
	void setModifiableForDebtor()
	{
		try {
			MatrixLocation prior = grcFrom.getSubfocus();
			tdsCollectionFrom.enableDataSetEvents(false);
			tdsCollectionFrom.close();
			colFromDebtorCode.setEditable(true);
			colFromAccountNo.setEditable(false);
			colFromAccountName.setEditable(false);
			colFromStatementRef.setEditable(true);
			colFromBranchNo.setEditable(false);
			tdsCollectionFrom.open();
			tdsCollectionFrom.enableDataSetEvents(true);
			grcFrom.setSubfocus(prior);
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
	}

	/**
	 * Hover hint on the date picker, cleared on exit.
	 */
	void txfActionDate_mouseEntered(MouseEvent e)
	{
		Session.showStatusMsg("Click to select date");
	}

	void txfActionDate_mouseExited(MouseEvent e)
	{
		Session.showStatusMsg("");
	}

	void txfActionDate_focusLost(FocusEvent e)
	{
		boolean bError = false;

		// Temporary focus loss, such as to the popup calendar, is ignored so the date is not
		// validated half chosen.
		if(e.isTemporary()) // e.g. focus lost to the popup calendar
			return;

		// An invalid date shows no message here; custMessage is only shown when the header is
		// saved.
		bError = validateActionDate();
		if(!bError) {
			String sActionDate = txfActionDate.getText();
			// A valid new date refreshes the operator limit and indicators for that day.
			getOperatorLimit(sActionDate);
			txfOperDate.setText(sActionDate);
			txfOperatorLim.setText(sOperLimit);
		}
	} // end of txfActionDate_focusLost

	/**
	 * checkReleaseIndicator
	 * Only if release indicator is valid. Then offer to release
	 * @return   true if the host allows the batch to be released
	 */
	private boolean checkReleaseIndicator()
	{
		// Returns true only when the host's first reply field, trimmed, is "Y"; a host error shows
		// the message and returns false.
		boolean bValidRelease = false;

		SBParams sbparams = new SBParams();
		sbparams.setMessageId("N RELEASE BATCH IND");
		sbparams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbparams.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbparams.addParam("INT-REF-N", SBUtils.formatString(sInternalRef, 1, 10));
		sbparams.addParam("SUB-SYSTEM", SBUtils.formatString("SSVS", 0, 4));

		SBData sbdata = (BebSession.getSBOrbClient(sbparams)).getData(sbparams);
		if(sbdata.hasError()) {
			bValidRelease = false;
			SBException.showError(sbdata.getError());
		}
		else if(((sbdata.nextField()).trim()).equals("Y")) {
			bValidRelease = true;

		}
		else {
			bValidRelease = false;
		}
		return bValidRelease;
	} // end of checkReleaseIndicator

	void txfDescription_focusLost(FocusEvent e)
	{
		// The description is uppercased in place, then copied into the Description column of the
		// current To row when any sub batch exists.
		txfDescription.setText(txfDescription.getText().toUpperCase());
		try {
			int rowCount = tdsCollectionTo.getRowCount();
			if(rowCount != 0) {
				setDataColumn("Description", txfDescription.getText(), tdsCollectionTo);
			}
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
	} // end of txfDescription_focusLost

	void txfStatementRef_focusLost(FocusEvent e)
	{
		try {
			int rowCount = tdsCollectionTo.getRowCount();
			int RowCountTrans = tdsCollectionFrom.getRowCount();
			// The statement reference is copied, uppercased, into the current To row when any sub
			// batch exists.
			if(rowCount != 0) {
				setDataColumn("Statement Reference", txfStatementRef.getText().toUpperCase(), tdsCollectionTo);
			}
		}
		catch(DataSetException dx) {
			SBException.showError(dx);
		}
	} // end of txfStatementRef_focusLost



}

/**
 * Installed by jbInit in place of the grid's own delete-row action, so the grid's delete command
 * runs mitDeleteRow_actionPerformed.
 */
class FTCollectionsModify_mitDeleteRow_actionAdapter implements java.awt.event.ActionListener
{

	FTCollectionsModify adaptee;

	FTCollectionsModify_mitDeleteRow_actionAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.mitDeleteRow_actionPerformed(e);
	}

}

/**
 * Installed in place of the From grid's add-row action; the handler still calls the original to
 * insert the row.
 */
class FTCollectionsModify_grcFrom_mitAddRow_actionAdapter implements java.awt.event.ActionListener

{
	FTCollectionsModify adaptee;

	FTCollectionsModify_grcFrom_mitAddRow_actionAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.grcFrom_mitAddRow_actionPerformed(e);
	}
}

/**
 * One instance is stored in cancelListerner, so getTransactionDetails can cancel the screen
 * through this adapter.
 */
class FTCollectionsModify_btnCancel_actionAdapter implements java.awt.event.ActionListener

{
	FTCollectionsModify adaptee;

	FTCollectionsModify_btnCancel_actionAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnCancel_actionPerformed(e);
	}
}

/**
 * Forwards OK clicks to the header, sub batch and transaction save sequence.
 */
class FTCollectionsModify_btnOk_actionAdapter implements java.awt.event.ActionListener

{
	FTCollectionsModify adaptee;

	FTCollectionsModify_btnOk_actionAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnOk_actionPerformed(e);
	}
}

class FTCollectionsModify_btnHelp_actionAdapter implements java.awt.event.ActionListener

{
	FTCollectionsModify adaptee;

	FTCollectionsModify_btnHelp_actionAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnHelp_actionPerformed(e);
	}
}

class FTCollectionsModify_btnAccountSelect_actionAdapter implements java.awt.event.ActionListener

{
	FTCollectionsModify adaptee;

	FTCollectionsModify_btnAccountSelect_actionAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnAccountSelect_actionPerformed(e);
	}
}

/**
 * Forwards a To grid add-row action to grcTo_mitAddRow_actionPerformed.
 */
class FTCollectionsModify_grcTo_mitAddRow_actionAdapter implements java.awt.event.ActionListener

{
	FTCollectionsModify adaptee;

	FTCollectionsModify_grcTo_mitAddRow_actionAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.grcTo_mitAddRow_actionPerformed(e);
	}

}

class FTCollectionsModify_btnDebtorSelect_actionAdapter implements java.awt.event.ActionListener

{
	FTCollectionsModify adaptee;

	FTCollectionsModify_btnDebtorSelect_actionAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnDebtorSelect_actionPerformed(e);
	}

}

/**
 * Forwards only focus loss; focus gain is not handled.
 */
class FTCollectionsModify_txfActionDate_focusAdapter extends java.awt.event.FocusAdapter

{
	FTCollectionsModify adaptee;

	FTCollectionsModify_txfActionDate_focusAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void focusLost(FocusEvent e)
	{
		adaptee.txfActionDate_focusLost(e);
	}

}

/**
 * Only clicks are forwarded; the handler itself ignores META_MASK clicks.
 */
class FTCollectionsModify_grcTo_mouseAdapter extends java.awt.event.MouseAdapter
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_grcTo_mouseAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e)
	{
		adaptee.grcTo_mouseClicked(e);
	}

}

class FTCollectionsModify_grcFrom_mouseAdapter extends java.awt.event.MouseAdapter
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_grcFrom_mouseAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e)
	{
		adaptee.grcFrom_mouseClicked(e);
	}

}

/**
 * Each column change adapter forwards changed events to its handler on the panel.
 */
class FTCollectionsModify_colFromDebtorCode_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_colFromDebtorCode_columnChangeAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet, Column column, Variant var) throws DataSetException
	{
		adaptee.colFromDebtorCode_changed(dataSet, column, var);
	}

	/**
	 * Verification always passes; checks are made in the changed handlers and by the
	 * VerifyTextColumn and VerifyDecimalColumn limits.
	 */
	public boolean verify(DataSet dataSet, Column column, Variant var, boolean bResult, StringBuffer sbMsg) throws DataSetException
	{
		return true;
	}
}

/**
 * Forwards account number changes; verify accepts every value.
 */
class FTCollectionsModify_colFromAccountNo_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_colFromAccountNo_columnChangeAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet, Column column, Variant var) throws DataSetException
	{
		adaptee.colFromAccountNo_changed(dataSet, column, var);
	}

	public boolean verify(DataSet dataSet, Column column, Variant var, boolean bResult, StringBuffer sbMsg) throws DataSetException
	{
		return true;
	}
}

/**
 * Forwards To account number changes to the host profile check.
 */
class FTCollectionsModify_colToAccountNo_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_colToAccountNo_columnChangeAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet, Column column, Variant var) throws DataSetException
	{
		adaptee.colToAccountNo_changed(dataSet, column, var);
	}

	public boolean verify(DataSet dataSet, Column column, Variant var, boolean bResult, StringBuffer sbMsg) throws DataSetException
	{
		return true;
	}
}

class FTCollectionsModify_colToStatementRef_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_colToStatementRef_columnChangeAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet, Column column, Variant var) throws DataSetException
	{
		adaptee.colToStatementRef_changed(dataSet, column, var);
	}

	public boolean verify(DataSet dataSet, Column column, Variant var, boolean bResult, StringBuffer sbMsg) throws DataSetException
	{
		return true;
	}
}

class FTCollectionsModify_colToDescription_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_colToDescription_columnChangeAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet, Column column, Variant var) throws DataSetException
	{
		adaptee.colToDescription_changed(dataSet, column, var);
	}

	public boolean verify(DataSet dataSet, Column column, Variant var, boolean bResult, StringBuffer sbMsg) throws DataSetException
	{
		return true;
	}
}

/**
 * Forwards amount changes, which only mark the row pending.
 */
class FTCollectionsModify_colFromAmount_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_colFromAmount_columnChangeAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet, Column column, Variant var) throws DataSetException
	{
		adaptee.colFromAmount_changed(dataSet, column, var);
	}

	public boolean verify(DataSet dataSet, Column column, Variant var, boolean bResult, StringBuffer sbMsg) throws DataSetException
	{
		return true;
	}
}

class FTCollectionsModify_colFromStatementRef_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_colFromStatementRef_columnChangeAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet, Column column, Variant var) throws DataSetException
	{
		adaptee.colFromStatementRef_changed(dataSet, column, var);
	}

	public boolean verify(DataSet dataSet, Column column, Variant var, boolean bResult, StringBuffer sbMsg) throws DataSetException
	{
		return true;
	}
}

class FTCollectionsModify_colFromBranchNo_columnChangeAdapter extends com.borland.dx.dataset.ColumnChangeAdapter
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_colFromBranchNo_columnChangeAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet, Column column, Variant var) throws DataSetException
	{
		adaptee.colFromBranchNo_changed(dataSet, column, var);
	}

	public boolean verify(DataSet dataSet, Column column, Variant var, boolean bResult, StringBuffer sbMsg) throws DataSetException
	{
		return true;
	}
}

/**
 * Forwards Search clicks to the search dialog.
 */
class FTCollectionsModify_btnSearch_actionAdapter implements java.awt.event.ActionListener
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_btnSearch_actionAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnSearch_actionPerformed(e);
	}
}

class FTCollectionsModify_btnAdd_actionAdapter implements java.awt.event.ActionListener
{
	FTCollectionsModify adaptee;

	FTCollectionsModify_btnAdd_actionAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e)
	{
		adaptee.btnAdd_actionPerformed(e);
	}
}

/**
 * Only mouse enter and exit are forwarded, for the status line hint.
 */
class FTCollectionsModify_txfActionDate_mouseAdapter extends java.awt.event.MouseAdapter

{
	FTCollectionsModify adaptee;

	FTCollectionsModify_txfActionDate_mouseAdapter(FTCollectionsModify adaptee)
	{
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
 * Focus loss copies the batch level statement reference into the current sub batch row.
 */
class FTCollectionsModify_txfStatementRef_focusAdapter extends java.awt.event.FocusAdapter

{
	FTCollectionsModify adaptee;

	FTCollectionsModify_txfStatementRef_focusAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void focusLost(FocusEvent e)
	{
		adaptee.txfStatementRef_focusLost(e);
	}

}

/**
 * Focus loss uppercases the description and copies it into the current sub batch row.
 */
class FTCollectionsModify_txfDescription_focusAdapter extends java.awt.event.FocusAdapter

{
	FTCollectionsModify adaptee;

	FTCollectionsModify_txfDescription_focusAdapter(FTCollectionsModify adaptee)
	{
		this.adaptee = adaptee;
	}

	public void focusLost(FocusEvent e)
	{
		adaptee.txfDescription_focusLost(e);
	}

}
