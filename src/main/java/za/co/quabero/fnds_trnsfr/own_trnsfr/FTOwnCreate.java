/*
 * Builds and drives a screen that creates an own-account funds-transfer batch. A From grid of
 * debit accounts and a To grid of credit accounts are filled from an account lookup dialog, and
 * the side holding a single account acts as the contra, whose amount is the total of the other
 * side. OK validates the grids and the action date, sends a batch header message to the host, then
 * sends one transaction message per row of the non-contra side and deletes each row the host
 * accepts. Header, transactions and release share field state: the current account's details in
 * the str* strings, the batch reference, the reused SBParams, and the flags headerUpdated,
 * transUpdated, debitContra and creditContra. A failed OK leaves the header in place and keeps
 * only the rejected rows, so a later OK skips the header and resends just those rows.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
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

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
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
import za.co.quabero.validation.control.VerifyTextField;

/**
 * A panel owned by an FTOwn screen. It reads and sets that owner's strReleaseLevel,
 * strAllowReleaseInd, strTransferRef, refreshBatches and statusRows, and leaves the screen through
 * the owner's showFTOwnStatus or showFTOwnSelection.
 */
public class FTOwnCreate extends SBPanel {
	/**
	 * Must not be null. The constructor's jbInit calls fetchProcessOptions, which writes the
	 * release options into it, and every exit path of Cancel and OK calls back into it.
	 */
	private FTOwn owner;
	/**
	 * The grid's own delete-row listeners, returned when jbInit replaces them. mitDeleteFromRow
	 * and mitDeleteToRow run their checks first and then call these to remove the row.
	 */
	private ActionListener originalFromActionListener;
	private ActionListener originalToActionListener;
	/**
	 * Holds the first field of a release reply that came back without an error. releaseNewBatch
	 * shows it as a yes/no prompt before it repeats the release call.
	 */
	private String dateMsg = "";

	/**
	 * Result codes of releaseHostCall. It returns SUCCESSFUL, STATUS_ERROR or CHANGE_DATE, and
	 * releaseNewBatch branches on CHANGE_DATE and SUCCESSFUL.
	 */
	final static int NO_DATA		= 1;
	final static int STATUS_ERROR	= -1;
	final static int SUCCESSFUL		= 0;
	final static int WRITE_CHEQUES	= 2; 
	final static int CHANGE_DATE	= 3;
	BorderLayout borderLayout1 = new BorderLayout();
	SBBevelPanel bvpCreate = new SBBevelPanel();
	SBModifyGrid grcTransferFrom = new SBModifyGrid();
	SBTableDataSet tdsTransferFrom = new SBTableDataSet();
	Column colFromBranchNo = new Column();
	Column colFromBranchName = new Column();
	Column colFromAccountNo = new Column();
	Column colFromAccountSerial = new Column();
	Column colFromAccountName = new Column();
	Column colFromStatus = new Column();
	Column colFromAccountType = new Column();
	Column colFromAmount = new Column();
	Column colFromStatementRef = new Column();
	Column colFromTransaction = new Column();
	SBModifyGrid grcTransferTo = new SBModifyGrid();
	SBTableDataSet tdsTransferTo = new SBTableDataSet();
	Column colToBranchNo = new Column();
	Column colToBranchName = new Column();
	Column colToAccountNo = new Column();
	Column colToAccountSerial = new Column();
	Column colToAccountName = new Column();
	Column colToStatus = new Column();
	Column colToAccountType = new Column();
	Column colToAmount = new Column();
	Column colToStatementRef = new Column();
	Column colToTransaction = new Column();
	SBButton btnSelectFrom = new SBButton();
	SBButton btnSelectTo = new SBButton();
	SBButton btnHelp = new SBButton();
	SBButton btnOk = new SBButton();
	SBButton btnCancel = new SBButton();
	SBLabel lblActionDate = new SBLabel();
	SBLabel lblGeneralRef1 = new SBLabel();
	SBLabel lblGeneralRef2 = new SBLabel();
	SBLabel lblFromAccount = new SBLabel();
	SBLabel lblToAccount = new SBLabel();
	SBLabel lblTransfersCreate = new SBLabel();
	SBLabel lblTransferDesc1 = new SBLabel();
	SBLabel lblTransferDesc2 = new SBLabel();
	SBLabel lblTo = new SBLabel();
	SBLabel lblFrom = new SBLabel();
	VerifyTextField txfTransferDesc = new VerifyTextField();
	SBEasyDatePicker txfActionDate = new SBEasyDatePicker();
	/**
	 * Display pattern of the action-date picker. initializeScreen parses the system date with the
	 * same eight-character year-first layout, so the picker text and the system date compare as
	 * equal strings in validActionDate.
	 */
	SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
	VerifyTextField txfGeneralRef = new VerifyTextField();
	VerifyTextField txfReference = new VerifyTextField();
	/**
	 * Details of the account currently being sent. validateRowStuff fills these from the contra
	 * row (row 0 of the single-account side) for createBatchHeader. createTransactionDetails then
	 * overwrites them for each grid row before fromTransaction or toTransaction copies them into
	 * the message, so validateRowStuff must run again before any new header.
	 */
	String strAccountNumber = new String();
	String strAccountType = new String();
	String strAccountName = new String();
	String strBranchNumber = new String();
	String strSerialNumber = new String();
	String strAmountValue = new String();
	String strContraAccount = new String();
	String strBranchName = new String();
	String strStatementRef = new String();
	String strTransactionAccount = new String();
	/**
	 * Written only by accountDetails, from the host's single-account profile reply: name, branch
	 * id and branch name in reply order.
	 */
	String strFreeAccount = new String();
	String strFreeName = new String();
	String strFreeBranchID = new String();
	String strFreeBranchName = new String();
	String strFreeAccSerial = new String();
	String strErrorMessage = new String();
	/**
	 * Ref1 is the latest upper-cased text of the general reference field, and Ref2 is the value
	 * last pushed into the grid rows by genericRef. Ref3 is scratch for the cell genericRef is
	 * examining. When Ref1 and Ref2 differ, rows still holding Ref2 are switched to Ref1 as they
	 * are sent.
	 */
	String strStoreGeneralRef1 = new String();
	String strStoreGeneralRef2 = new String();
	String strStoreGeneralRef3 = new String();
	String strGeneralRef = new String();
	String strSystemsTime = new String();
	String strSystemsDate = new String();
	/**
	 * Taken from the first field of the header reply. It becomes INTERNAL-REF on every transaction
	 * and release message, and it is handed to owner.strTransferRef on Cancel and on success.
	 */
	String strBatchReference = new String();
	String strDefaultDescription = new String();
	/**
	 * A one-shot switch. After a propagation, and whenever btnOk moves focus elsewhere, it is set
	 * to "N" so the next focus loss of the general reference field only resets it to "Y" instead
	 * of rewriting row references.
	 */
	String updateGenRef = new String();
	/**
	 * Index of the grid row whose transaction is being sent in createTransactionDetails.
	 */
	int row = 0;
	/**
	 * Grid row counts, refreshed at the start of most handlers. fromSelection and toSelection read
	 * the values taken before the lookup dialog opened. validateRowStuff reads the values set in
	 * btnOk.
	 */
	int rowsTo = 0;
	int rowsFrom = 0;
	int store = 0;
	/**
	 * Amounts are checked with compareTo(zero) != 1, and compareTo returns 1 only when the amount
	 * is strictly above zero. Zero and negative amounts are therefore both rejected.
	 */
	BigDecimal zero = new BigDecimal(0);
	/**
	 * Lets accountDetails report a bad serial number once. The first bad call shows the message
	 * and writes "???", and the next call only clears the flag.
	 */
	boolean alreadyChecked = false;
	/**
	 * Set once the host confirms the batch header. From then on btnOk keeps the contra side chosen
	 * earlier and skips header creation, and the contra account can no longer be reselected or
	 * deleted.
	 */
	boolean headerUpdated = false;
	/**
	 * Chosen in btnOk while no header exists: debitContra when the From grid has exactly one row
	 * (batch type "C", To rows are sent), creditContra otherwise (batch type "D", From rows are
	 * sent).
	 */
	boolean creditContra = false;
	boolean debitContra = false;
	/**
	 * Set when at least one transaction was accepted. Cancel then treats the batch as saved and
	 * may offer release.
	 */
	boolean transUpdated = false;
	/**
	 * Set when a failure stops the send loop in createTransactionDetails. btnOk then leaves for
	 * the status screen instead of focusing the rows that are left.
	 */
	boolean generalError = false;
	/**
	 * Passed to the lookup dialog to allow or forbid picking several accounts at once.
	 */
	boolean multiSelect = false;
	/**
	 * Shared message object. fromTransaction or toTransaction must build it immediately before
	 * createTransactionDetails sends it, because other methods replace it with new SBParams.
	 */
	SBParams sbp = new SBParams();

    /**
     * The last lookup dialog opened. fromSelection and toSelection read its selected rows, so they
     * must run right after the invoke that set it.
     */
    SBDlgFTAccountLookup dlgAccountLookup;
    
	/**
	 * Any exception from jbInit is printed and swallowed, so a construction failure leaves a
	 * partly built panel instead of propagating to the caller.
	 */
	public FTOwnCreate(FTOwn owner) {
		try {
			this.owner = owner;
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Configures both grids and their ten-column datasets, the header fields and the buttons. It
	 * swaps in the delete handlers, opens the datasets, reads release options from the host and
	 * lays out the panel. Filling the date and clearing entries is left to initializeScreen.
	 */
	public void jbInit() throws Exception {
		this.setLayout(borderLayout1);
		grcTransferFrom.setColumnCaptions(new String[] {"Branch No", "Branch Name", "Account No", "Serial No", "Account Name", "Status", "Account Type", "Amount","Statement Reference"});
		grcTransferFrom.setDataSet(tdsTransferFrom);
		grcTransferFrom.setFont(new Font("Helvetica", Font.PLAIN, 12));
		grcTransferFrom.setAutoAppend(true);
		grcTransferFrom.setColumnHeaderHeight(20);
		grcTransferFrom.setShowPopup(true);
		grcTransferFrom.addMouseListener(new FTOwnCreate_grcTransferFrom_mouseAdapter(this));
		grcTransferFrom.addActionListener(new FTOwnCreate_grcTransferFrom_actionAdapter(this));
		// Each horizontal scroll revalidates the grid through updateFromGrid.
		grcTransferFrom.getHorizontalScrollBar().addAdjustmentListener(new updateFromGrid());
		// Rows reach this grid through fromSelection, which adds each account picked in the lookup
		// dialog.
		grcTransferFrom.removeAddRowMenuItem();
		colFromBranchNo.setColumnName("Branch No");
		// Data type codes follow the table in setDataColumn: 4 int, 5 long, 10 big decimal, 16
		// string.
		colFromBranchNo.setDataType(4);
		colFromBranchNo.setDisplayMask("000000");
		colFromBranchNo.setEditable(false);
		colFromBranchNo.setWidth(6);
		colFromBranchName.setDataType(16);
		colFromBranchName.setEditable(false);
		colFromBranchName.setColumnName("Branch Name");
		colFromBranchName.setWidth(20);
		colFromBranchName.setAlignment(3);
		colFromAccountNo.setColumnName("Account No");
		colFromAccountNo.setEditable(false);
		colFromAccountNo.setDataType(5);
		colFromAccountNo.setDisplayMask("0000000000000");
		colFromAccountNo.setWidth(14);
		colFromAccountSerial.setColumnName("Serial No");
		colFromAccountSerial.setDataType(4);
		colFromAccountSerial.setEditable(false);
		colFromAccountSerial.setDisplayMask("000");
		colFromAccountSerial.setWidth(3);
		colFromAccountName.setDataType(16);
		colFromAccountName.setEditable(false);
		colFromAccountName.setColumnName("Account Name");
		colFromAccountName.setWidth(30);
		colFromAccountName.setAlignment(3);
		colFromStatus.setColumnName("Status");
		colFromStatus.setDataType(16);
		colFromStatus.setEditable(false);
		colFromStatus.setWidth(30);
		colFromAccountType.setColumnName("Account Type");
		colFromAccountType.setDataType(4);
		colFromAccountType.setDisplayMask("000");
		colFromAccountType.setEditable(false);
		colFromAccountType.setWidth(20);
		// Amount and Statement Reference are the only columns created editable. Amount editability
		// is later switched per side so that the contra's amount, which calcTo or calcFrom fills,
		// cannot be typed over.
		colFromAmount.setDataType(10);
		colFromAmount.setEditable(true);
		colFromAmount.setScale(2);
		colFromAmount.setColumnName("Amount");
		colFromAmount.setDisplayMask("#,###,###,###,##0.00");
		colFromAmount.setWidth(20);
		// Attaches decimal-entry validation to this grid's amount column. The object is created
		// only for that effect, and no reference is kept.
		new za.co.quabero.validation.control.VerifyDecimalColumn(grcTransferFrom, colFromAmount, 1, 13, 0, 2);
		colFromStatementRef.setDataType(16);
		colFromStatementRef.setColumnName("Statement Reference");
		colFromStatementRef.setEditable(true);
		colFromStatementRef.setWidth(30);
		colFromStatementRef.setAlignment(3);
		colFromTransaction.setDataType(16);
		colFromTransaction.setColumnName("Transaction");
		colFromTransaction.setWidth(6);
		colFromTransaction.setAlignment(3);
		colFromTransaction.setVisible(0);
		// The column order set here is the dataset order that getDataRow and indexOfColumn resolve
		// against.
		tdsTransferFrom.setColumns(new Column[] {colFromBranchNo, colFromBranchName, colFromAccountNo, colFromAccountSerial, colFromAccountName, colFromStatus, colFromAccountType, colFromAmount, colFromStatementRef, colFromTransaction});
		grcTransferTo.setColumnCaptions(new String[] {"Branch No", "Branch Name", "Account No", "Serial No", "Account Name", "Status", "Account Type", "Amount", "Statement Reference"});
		grcTransferTo.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		grcTransferTo.setDataSet(tdsTransferTo);
		grcTransferTo.setAutoAppend(true);
		grcTransferTo.setColumnHeaderHeight(20);
		grcTransferTo.setShowPopup(true);
		grcTransferTo.addMouseListener(new FTOwnCreate_grcTransferTo_mouseAdapter(this));
		grcTransferTo.getHorizontalScrollBar().addAdjustmentListener(new updateToGrid());
		// The To grid allows a single selected row.
		grcTransferTo.setMultiSelect(false);
		grcTransferTo.removeAddRowMenuItem();
		colToBranchNo.setColumnName("Branch No");
		colToBranchNo.setDataType(4);
		colToBranchNo.setDisplayMask("000000");
		colToBranchNo.setEditable(false);
		colToBranchNo.setWidth(6);
		colToBranchName.setDataType(16);
		colToBranchName.setEditable(false);
		colToBranchName.setColumnName("Branch Name");
		colToBranchName.setWidth(20);
		colToBranchName.setAlignment(3);
		colToAccountNo.setColumnName("Account No");
		colToAccountNo.setDataType(5);
		colToAccountNo.setDisplayMask("0000000000000");
		colToAccountNo.setWidth(14);
		colToAccountNo.setEditable(false);
		colToAccountSerial.setColumnName("Serial No");
		colToAccountSerial.setDataType(4);
		colToAccountSerial.setEditable(false);
		colToAccountSerial.setDisplayMask("000");
		colToAccountSerial.setWidth(3);
		colToAccountName.setDataType(16);
		colToAccountName.setEditable(false);
		colToAccountName.setColumnName("Account Name");
		colToAccountName.setWidth(30);
		colToAccountName.setAlignment(3);
		colToStatus.setColumnName("Status");
		colToStatus.setDataType(16);
		colToStatus.setEditable(false);
		colToStatus.setWidth(30);
		colToAccountType.setColumnName("Account Type");
		colToAccountType.setDataType(4);
		colToAccountType.setDisplayMask("000");
		colToAccountType.setEditable(false);
		colToAccountType.setWidth(20);
		colToAmount.setColumnName("Amount");
		colToAmount.setDataType(10);
		colToAmount.setEditable(true);
		colToAmount.setDisplayMask("#,###,###,###,##0.00");
		colToAmount.setWidth(20);
		colToAmount.setScale(2);
		new za.co.quabero.validation.control.VerifyDecimalColumn(grcTransferTo, colToAmount, 1, 13, 0, 2);
		colToStatementRef.setDataType(16);
		colToStatementRef.setColumnName("Statement Reference");
		colToStatementRef.setEditable(true);
		colToStatementRef.setWidth(30);
		colToStatementRef.setAlignment(3);
		colToTransaction.setDataType(16);
		colToTransaction.setColumnName("Transaction");
		colToTransaction.setWidth(6);
		colToTransaction.setVisible(0);
		colToTransaction.setAlignment(3);
		// accountDetails reads and writes the To grid by position, so this order fixes 0 as branch
		// number, 1 as branch name, 2 as account number, 3 as serial and 4 as account name.
		tdsTransferTo.setColumns(new Column[] {colToBranchNo, colToBranchName, colToAccountNo, colToAccountSerial, colToAccountName, colToStatus, colToAccountType, colToAmount, colToStatementRef, colToTransaction});
		lblTransfersCreate.setFont(new java.awt.Font("Helvetica", Font.BOLD, 14));
		lblTransfersCreate.setText("Own Transfer/s - Create");
		lblActionDate.setText("Action Date");
		txfActionDate.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfActionDate.addMouseListener(new FTOwnCreate_txfActionDate_mouseAdapter(this));
		txfActionDate.addFocusListener(new FTOwnCreate_txfActionDate_focusAdapter(this));
		txfActionDate.setEnabled(true);
		// The picker shows and returns dates in the year-first pattern, which is the text sent as
		// ACTION-DATE and checked by validActionDate.
		txfActionDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
		txfActionDate.setColumns(10);
		txfGeneralRef.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfGeneralRef.setMinLength(0);
		txfGeneralRef.setColumns(20);
		// Thirty characters matches the 30 passed with STATEMENT-REF and the 30-character cut
		// applied to REFERENCE-X in fromTransaction and toTransaction.
		txfGeneralRef.setMaxLength(30);
		txfGeneralRef.addMouseListener(new FTOwnCreate_txfGeneralRef_mouseAdapter(this));
		txfGeneralRef.addFocusListener(new FTOwnCreate_txfGeneralRef_focusAdapter(this));
		lblTransferDesc1.setText("Transfer");
		lblTransferDesc2.setText("Description");
		lblGeneralRef1.setText("General Statement");
		lblGeneralRef2.setText("Reference");
		lblFromAccount.setText("From Account/s");
		lblToAccount.setText("To Account/s");
		btnSelectFrom.setText("Select");
		btnSelectFrom.addActionListener(new FTOwnCreate_btnSelectFrom_actionAdapter(this));
		btnSelectTo.setText("Select");
		btnSelectTo.addActionListener(new FTOwnCreate_btnSelectTo_actionAdapter(this));
		lblFrom.setText("FROM");
		txfTransferDesc.setFont(new java.awt.Font("Helvetica", Font.PLAIN, 12));
		txfTransferDesc.setMinLength(0);
		txfTransferDesc.setColumns(20);
		txfTransferDesc.setMaxLength(30);
		txfTransferDesc.addMouseListener(new FTOwnCreate_txfTransferDesc_mouseAdapter(this));
		txfTransferDesc.addFocusListener(new FTOwnCreate_txfTransferDesc_focusAdapter(this));
		lblTo.setText("TO");
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new FTOwnCreate_btnCancel_actionAdapter(this));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new FTOwnCreate_btnHelp_actionAdapter(this));
		btnOk.setText("OK");
		btnOk.addActionListener(new FTOwnCreate_btnOk_actionAdapter(this));

		// replaceDeleteRowActionListener returns the listener it displaced. Keeping it lets the
		// custom handlers delegate the actual row removal.
		originalFromActionListener =
			grcTransferFrom.replaceDeleteRowActionListener(new FTOwnCreate_mitDeleteFromRow_actionAdapter(this));
		originalToActionListener =
			grcTransferTo.replaceDeleteRowActionListener(new FTOwnCreate_mitDeleteToRow_actionAdapter(this));

		// Starting state: the next focus loss of the general reference may propagate, and no
		// header exists yet.
		updateGenRef = "Y";
		headerUpdated = false;

		// Both datasets must be open before initializeScreen calls deleteAllRows on them and
		// before selections add rows.
		tdsTransferTo.open();
		tdsTransferFrom.open();
		
		// Makes a host call while the panel is being constructed, and fills the owner's release
		// level and release indicator.
		fetchProcessOptions();

		JPanel p1 = new JPanel();
		p1.add(lblTransfersCreate);
		
		bvpCreate.setLayout(new SBXYLayout());
		bvpCreate.add(lblActionDate,        new SBXYConstraints(9,5,-1,20));
		bvpCreate.add(txfActionDate,        new SBXYConstraints(96,7,75,20));
		bvpCreate.add(lblFromAccount,       new SBXYConstraints(214,7,91,-1));
		bvpCreate.add(btnSelectFrom,        new SBXYConstraints(311,10,90,20));
		bvpCreate.add(lblToAccount,         new SBXYConstraints(481,8,81,-1));
		bvpCreate.add(btnSelectTo,          new SBXYConstraints(596,10,90,20));
		bvpCreate.add(lblTransferDesc1,     new SBXYConstraints(213,28,86,-1));
		bvpCreate.add(lblTransferDesc2,     new SBXYConstraints(214,45,77,-1));
		bvpCreate.add(txfGeneralRef,        new SBXYConstraints(595,41,160,20));
		bvpCreate.add(txfTransferDesc,      new SBXYConstraints(311,39,146,21));
		bvpCreate.add(lblGeneralRef1,       new SBXYConstraints(480,31,115,-1));
		bvpCreate.add(lblGeneralRef2,       new SBXYConstraints(483,48,-1,-1));
		bvpCreate.add(txfGeneralRef,        new SBXYConstraints(595,41,160,20));
		bvpCreate.add(grcTransferFrom,      new SBXYConstraints(10,78,764,165));
	
		// Title and header fields stacked at the top.
		JPanel pnlAll1 = new JPanel();
		pnlAll1.setLayout(new BoxLayout(pnlAll1, BoxLayout.Y_AXIS));
		pnlAll1.add(p1);
		pnlAll1.add(bvpCreate);
		this.add(pnlAll1, BorderLayout.NORTH);

		JPanel pnlCenter = new JPanel();
		pnlCenter.setLayout(new BoxLayout(pnlCenter, BoxLayout.Y_AXIS));
		JPanel pFromHeader = new JPanel();
		pFromHeader.setLayout(new BoxLayout(pFromHeader, BoxLayout.LINE_AXIS));
		pFromHeader.add(lblFrom);
		pFromHeader.add(Box.createHorizontalGlue());
		pFromHeader.setBorder(BorderFactory.createEmptyBorder(10,5,0,10));
		pnlCenter.add(pFromHeader);
		// A Swing component has only one parent, so adding the grid here takes it out of
		// bvpCreate. The From grid shows in the centre column above the To grid.
		pnlCenter.add(grcTransferFrom);
		JPanel pToHeader = new JPanel();
		pToHeader.setLayout(new BoxLayout(pToHeader, BoxLayout.LINE_AXIS));
		pToHeader.setBorder(BorderFactory.createEmptyBorder(10,5,0,10));
		pToHeader.add(lblTo);
		pToHeader.add(Box.createHorizontalGlue());
		pnlCenter.add(pToHeader);
		pnlCenter.add(grcTransferTo);
		this.add(pnlCenter, BorderLayout.CENTER);

		JPanel pBtnPanel = new JPanel();
		pBtnPanel.setLayout(new BoxLayout(pBtnPanel, BoxLayout.LINE_AXIS));
		pBtnPanel.setBorder(BorderFactory.createEmptyBorder(5,10,10,2));
		pBtnPanel.add(Box.createHorizontalGlue());	
		pBtnPanel.add(btnOk);
		pBtnPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		pBtnPanel.add(btnCancel);
		pBtnPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		pBtnPanel.add(btnHelp);
		this.add(pBtnPanel, BorderLayout.PAGE_END);

		// Give panels, group boxes, radio buttons and check boxes a white background.
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Walks the component tree depth first. It recurses into every child container before deciding
	 * whether to whiten that child itself.
	 */
	public void setAllComponentsToWhiteBg(Container container) {
		Component list[] = container.getComponents();
		for(Component widget : list) {
			if (widget instanceof Container) {
				setAllComponentsToWhiteBg((Container)widget);
			}
			if (widget instanceof JPanel || widget instanceof SBGroupBox || widget instanceof SBRadioButton ||
					widget instanceof SBCheckBox) {
				widget.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Resets the screen for a new batch. The action date becomes the system date and the picker is
	 * limited to that day through two months later. Then the fields, both grids and the header,
	 * transaction and contra flags are cleared.
	 */
	public void initializeScreen() {
		try {
			txfActionDate.setText(SBSystemDateTime.getSystemsDate());

			SimpleDateFormat dateFmt = new SimpleDateFormat("yyyyMMdd");
			Date startDate = null;
			
			try {				
				// The system date string is parsed with the same yyyyMMdd pattern the picker
				// displays. A string that does not parse lands in the catch below.
				startDate = dateFmt.parse(SBSystemDateTime.getSystemsDate().toString());
				
				txfActionDate.setMinDate(startDate);
				Calendar stopDate = Calendar.getInstance();
				stopDate.setTime(startDate);
				// Two calendar months after the system date is the upper limit, matching the
				// two-month check in validActionDate.
				stopDate.add(Calendar.MONTH,2);
				txfActionDate.setMaxDate(stopDate.getTime());
			
			}  catch (Exception nd) {
				// On an unparsable system date the method returns here, so the fields, grids and
				// flags below are not cleared.
				SBException.showError("Invalid System Date" + " - " + txfActionDate.getText());
				return;
			}
					
		}
		catch(MainframeConnectionException mce) {
			SBException.showError(mce);
		}
		try {
			txfGeneralRef.setText("");
			txfReference.setText("");
			txfTransferDesc.setText("");
			tdsTransferFrom.deleteAllRows();
			tdsTransferTo.deleteAllRows();
			updateGenRef = "Y";
			headerUpdated = false;
			transUpdated = false;
			creditContra = false;
			debitContra = false;
		}
		catch(DataSetException dse) {
			SBException.showError(dse);
		}
	}

	/**
	 * The description is upper-cased both on focus loss and on mouse exit, so it is upper case
	 * whichever way the user leaves it.
	 */
	void txfTransferDesc_focusLost(FocusEvent e) {
		txfTransferDesc.setText(txfTransferDesc.getText().toUpperCase());
	}

	void txfTransferDesc_mouseExited(MouseEvent e) {
		txfTransferDesc.setText(txfTransferDesc.getText().toUpperCase());
	}

	/**
	 * Propagates the general reference into the grids when it has changed since the last
	 * propagation. For example, if the last value was RENT and the user types june rent, the text
	 * becomes JUNE RENT and genericRef puts it into rows that held RENT or were blank. Ref2 then
	 * becomes JUNE RENT and the switch goes to "N", so the next focus loss only resets it.
	 */
	void txfGeneralRef_focusLost(FocusEvent e) {
		Session.showStatusMsg("");
		txfGeneralRef.setText(txfGeneralRef.getText().toUpperCase());
		strStoreGeneralRef1 = txfGeneralRef.getText();
		if (updateGenRef == "Y") {
			if (!strStoreGeneralRef2.equals(strStoreGeneralRef1)) {
				genericRef();
				strStoreGeneralRef2 = strStoreGeneralRef1;
				updateGenRef = "N";
			}
		}
		else {
			updateGenRef = "Y";
		}
	}

	void txfGeneralRef_focusGained(FocusEvent e) {
		Session.showStatusMsg("This reference will be displayed for all transaction records");
	}

	void txfGeneralRef_mouseEntered(MouseEvent e) {
		Session.showStatusMsg("This reference will be displayed for all transaction records");
	}

	void txfGeneralRef_mouseExited(MouseEvent e) {
		Session.showStatusMsg("");
	}

	void txfActionDate_focusLost(FocusEvent e) {
		Session.showStatusMsg("");
	}

	void txfActionDate_focusGained(FocusEvent e) {
		Session.showStatusMsg("Click to select date");
	}

	void txfActionDate_mouseEntered(MouseEvent e) {
		Session.showStatusMsg("Click to select date");
	}

	void txfActionDate_mouseExited(MouseEvent e) {
		Session.showStatusMsg("");
	}

	/**
	 * Opens the lookup for From accounts and loads the chosen rows. It then decides which side's
	 * amount the user may edit, based on how many rows each grid now has.
	 */
	void btnSelectFrom_actionPerformed(ActionEvent e) {
          rowsTo = grcTransferTo.getRowCount();
          rowsFrom = grcTransferFrom.getRowCount();
          
          // Several From accounts may be picked only while To has at most one row and From is not
          // already the contra.
          if (rowsTo <=1 && !debitContra) {
              multiSelect = true;
          }else {
              multiSelect = false;
          }
          
          txfGeneralRef.setText(txfGeneralRef.getText().toUpperCase());
          // Once the header exists with From as the contra, the From account is fixed.
          if (headerUpdated && debitContra) {
              MessageBox.error(this, "The header has been created, the 'From' account cannot be changed");
          }else {
              // The lookup is invoked with 'D' here and with 'C' in btnSelectTo, together with the
              // multi-select choice.
              dlgAccountLookup = SBDlgFTAccountLookup.invoke(getParentFrame(), "Account Selection", 'D', multiSelect);
              if (dlgAccountLookup != null) {
                  if (dlgAccountLookup.isDataAvailable()) {
                      // Rows are loaded only when the dialog reports data and a result of 1.
                      if (dlgAccountLookup.getResult() == 1) {
                      	fromSelection();
        				rowsFrom = grcTransferFrom.getRowCount();				
						try {
		    				// Several From rows, or zero, mean To is the contra: From amounts
		    				// become editable and To's amount read-only. A single From row is the
		    				// contra, so the reverse applies. Each change is made with the dataset
		    				// closed and then reopened, as everywhere in this class.
		    				if (rowsFrom != 1 && !debitContra) {
		        				tdsTransferFrom.close();
		        				colFromAmount.setEditable(true);
		        				tdsTransferFrom.open();
		        				tdsTransferTo.close();
		        				colToAmount.setEditable(false);
		        				tdsTransferTo.open();
		        				grcTransferTo.deselectAll();
		    				}else {
		        				tdsTransferFrom.close();
		        				colFromAmount.setEditable(false);
		        				tdsTransferFrom.open();
		    					grcTransferFrom.deselectAll();
		        				tdsTransferTo.close();
		        				colToAmount.setEditable(true);
		        				tdsTransferTo.open();
		    				}
						} catch (DataSetException dse) {
		    				SBException.showError(dse);
						}
                      }
                  }
              }
          }
	}
		
	/**
	 * Opens the lookup for To accounts and loads the chosen rows, then sets amount editability.
	 * For example, one To and one From with no header makes From read-only; one To with three From
	 * rows makes To the read-only contra.
	 */
	void btnSelectTo_actionPerformed(ActionEvent e) {
          rowsTo = grcTransferTo.getRowCount();
          rowsFrom = grcTransferFrom.getRowCount();

          // Several To accounts may be picked only while From has fewer than two rows, that is
          // while From can still be the single contra.
          if (rowsFrom < 2) {
            multiSelect = true;
          }else {
              multiSelect = false;
          }
          
          txfGeneralRef.setText(txfGeneralRef.getText().toUpperCase());
          // Once the header exists with To as the contra, the To account is fixed.
          if (headerUpdated && creditContra) {
              MessageBox.error(this, "The header has been created, the 'To' account cannot be changed");
          }else {
              dlgAccountLookup = SBDlgFTAccountLookup.invoke(getParentFrame(), "Account Selection", 'C', multiSelect);
              if (dlgAccountLookup != null) {
                  if (dlgAccountLookup.isDataAvailable()) {
                      if (dlgAccountLookup.getResult() == 1) {
                      	toSelection();
						rowsTo = grcTransferTo.getRowCount();				
						rowsFrom = grcTransferFrom.getRowCount();
						try {
	        				if (rowsTo == 1 && rowsFrom == 1 && !headerUpdated) {
	        					tdsTransferFrom.close();
		        				colFromAmount.setEditable(false);
		        				tdsTransferFrom.open();
		    					grcTransferFrom.deselectAll();
	            				tdsTransferTo.close();
	            				colToAmount.setEditable(true);
	            				tdsTransferTo.open();
	        				} else if (rowsTo == 1 && rowsFrom > 1) {
	            				tdsTransferTo.close();
	            				colToAmount.setEditable(false);
	           					tdsTransferTo.open();
	           					grcTransferTo.deselectAll();
	            				tdsTransferFrom.close();
	            				colFromAmount.setEditable(true);
	            				tdsTransferFrom.open();
	        				}else{
	        					tdsTransferTo.close();
	        					colToAmount.setEditable(true);
	        					tdsTransferTo.open();
	        				}
						}catch(DataSetException dse){
	        				SBException.showError(dse);
						}
                      }
                  }
              }
          }
	}

	/**
	 * Leaves the screen according to what was saved. If transactions were added, the owner gets
	 * the batch reference and a refresh. Release is offered only when the release level is "0" and
	 * release is allowed. If only the header exists, the owner goes to the status screen. If
	 * nothing was saved, the owner returns to where it came from.
	 */
	void btnCancel_actionPerformed(ActionEvent e) {
        if (transUpdated) {
            owner.strTransferRef = strBatchReference;
            owner.refreshBatches = true;
            if (owner.strReleaseLevel.equals("0")) {
                if (owner.strAllowReleaseInd.equals("Y")) {
                    Session.showStatusMsg(" ");
					if (MessageBox.confirmYN(parentFrame,"  Would you like to release this batch now? ")){
						releaseNewBatch();
					} else {
						owner.showFTOwnStatus();
					}
				}else{
                    Session.showStatusMsg(" ");
                    owner.showFTOwnStatus();
				}
			}else{
                Session.showStatusMsg(" ");
                owner.showFTOwnStatus();
			}
		}else if (headerUpdated){
            owner.strTransferRef = strBatchReference;
            Session.showStatusMsg(" ");
            owner.refreshBatches = true;
            owner.showFTOwnStatus();
		}else {
			// With nothing saved, option 0 goes back to the selection screen. Otherwise the status
			// screen is shown with statusRows reduced by one and no refresh.
			if (owner.getOptionSelected() == 0) {
            	owner.showFTOwnSelection();
			}else {
            	owner.statusRows--;
            	owner.refreshBatches = false;
            	owner.showFTOwnStatus();
			}
		}
	}

	/**
	 * Runs the whole create sequence. It chooses the contra side, fills the contra amount,
	 * validates rows and fields, checks the action date, creates the header if needed, sends the
	 * transactions, then reports and offers release. Cancel is disabled while this runs and is
	 * re-enabled on both the normal and the exception path.
	 */
	void btnOk_actionPerformed(ActionEvent e) {
        rowsTo = grcTransferTo.getRowCount();
        rowsFrom = grcTransferFrom.getRowCount();
        // The contra side is chosen only before the header exists, so a retry after partial
        // failure keeps the sides of the first attempt.
        if (!headerUpdated) {
            if (rowsFrom == 1) {
                debitContra = true;
                creditContra = false;
            }else {
                debitContra = false;
                creditContra = true;
            }
        }
        try {
			grcTransferTo.endEdit();
			grcTransferFrom.endEdit();
			// The contra takes the total of the other side's amounts.
			if (debitContra) calcTo(); else calcFrom();
			Component c;
			boolean error;
			boolean bExit = false;
			btnCancel.setEnabled(false);
			txfTransferDesc.setText(txfTransferDesc.getText().toUpperCase());
			txfGeneralRef.setText(txfGeneralRef.getText().toUpperCase());
			// Captured after upper-casing so createTransactionDetails can replace rows that still
			// hold the previously propagated reference.
			strStoreGeneralRef1 = txfGeneralRef.getText();                
			// validateRowStuff returns true when there is a problem. It has already shown its
			// message, so nothing more is done here.
			if (validateRowStuff()) {
				
			}else {
				// validateAll returns a component, and a non-null one is focused for correction.
				c = validateAll(this);
				if (c != null) {
					// Set before focus moves, so a resulting focus loss on the general reference
					// field only resets the switch and does not rewrite row references.
					updateGenRef = "N";
					c.requestFocus();
				}else {
					strErrorMessage = "";
					// validActionDate returns true when the date fails. An invalid-date failure
					// shows its own message and leaves strErrorMessage empty, which is why the
					// message is shown here only when one was set.
					if(validActionDate() ){
						if (!strErrorMessage.equals("")) {
							MessageBox.error(this, strErrorMessage);
						}
						updateGenRef = "N";
						txfActionDate.requestFocus();
					}else {
						try {
							if (!headerUpdated) {
								Session.showStatusMsg("Creating batch header...");
								// createBatchHeader uses the contra details that validateRowStuff
								// just stored in the str* fields, so these two calls must stay in
								// this order.
								error = createBatchHeader();
							}else {
								error = false;
							}
							if (!error) {
								// Set before transactions are sent, so the owner refreshes its
								// batch list whatever the transaction outcome.
								owner.refreshBatches = true;
								Session.showStatusMsg("Creating transactions...");
								error = createTransactionDetails();
								if (!error) {
									owner.strTransferRef = strBatchReference;
									if (owner.strReleaseLevel.equals("0")) {
										Session.showStatusMsg(" ");
										MessageBox.information(this, "Batch created successfully.");
										// The confirmation is evaluated only when release is
										// allowed, so no prompt appears otherwise.
										if (owner.strAllowReleaseInd.equals("Y") && MessageBox.confirmYN(owner.getParentFrame(),"  Would you like to release this batch now? ")) {
                      						releaseNewBatch();
										} else {
											owner.showFTOwnStatus();
										}
									}else{
										Session.showStatusMsg(" ");
										MessageBox.information(this, "Batch created successfully - Batch not released - Releasing operator must release from \"release\" button once workflow is complete");
										owner.showFTOwnStatus();
									}
								}else{
									// After a stopping failure the screen is left. Otherwise only
									// rejected rows remain in the non-contra grid, and its first
									// cell is focused so the user can correct them and press OK
									// again.
									if(generalError){
										owner.showFTOwnStatus();
									}else{
										Session.showStatusMsg(" ");
										if (debitContra){
											grcTransferTo.setSubfocus(new MatrixLocation(0,0));
										}else{
											grcTransferFrom.setSubfocus(new MatrixLocation(0,0));
										}
									}
								}
							}
						} finally {
						}
					}
				}
            }
			btnCancel.setEnabled(true);
		}catch(Exception ex) {
			Session.showStatusMsg(" ");
			SBException.showError(ex);
			btnCancel.setEnabled(true);
		}
	}

	/**
	 * Sends the batch header built from the contra account fields and the header fields, and
	 * returns true on failure. The host reports acceptance through the error channel: text
	 * starting "Added successfully" after the prefix sets headerUpdated. A reply without an error
	 * returns false without setting headerUpdated or the batch reference.
	 */
	boolean createBatchHeader() {
		boolean error = false;
		strDefaultDescription = txfTransferDesc.getText();
		sbp = new SBParams();
		sbp.setMessageId("N OWN ACCOUNT MAINTENANCE");
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
		// REFRENCE-NO, TRANS-NO and TRANS-VALUE go out as zeros, and FUNCTION as "A".
		sbp.addParam("REFRENCE-NO", SBUtils.formatString("0000000000",1,10));
		sbp.addParam("FUNCTION", SBUtils.formatString("A              ",0,15));
		sbp.addParam("DESCRIPTION", SBUtils.formatString(strDefaultDescription,0,30));
		sbp.addParam("ACCOUNT-NO", SBUtils.formatString(strAccountNumber,1,13));
		sbp.addParam("ACTION-DATE", SBUtils.formatString(txfActionDate.getText(),0,8));

		// getText may give null here. In that case the reference is sent as thirty spaces.
		String strTempReference = txfGeneralRef.getText();
		if (strTempReference == null) {
			strTempReference = "                              ";
		}
		sbp.addParam("STATEMENT-REF", SBUtils.formatString(strTempReference,0,30));
		// Batch type "C" when From is the single debited contra, so the rows sent are credits; "D"
		// when To is the contra.
		if (debitContra) {
			sbp.addParam("BATCH-TYPE", SBUtils.formatString("C",0,1));
		}else{
			sbp.addParam("BATCH-TYPE", SBUtils.formatString("D",0,1));
		}	
		sbp.addParam("ACCOUNT-TYPE", SBUtils.formatString(strAccountType,1,3));
		sbp.addParam("ACCOUNT-NAME", SBUtils.formatString(strAccountName,0,30));
		sbp.addParam("BRANCH-NO", SBUtils.formatString(strBranchNumber,1,6));
		sbp.addParam("TRANS-NO", SBUtils.formatString("0",1,8));
		sbp.addParam("TRANS-VALUE", SBUtils.formatString("000000000000000",1,15));
		sbp.addParam("SERIAL-NO", SBUtils.formatString(strSerialNumber,1,3));
					
        SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
        if (data.hasError()) {
            // The batch reference is read from the reply before the message, on every
            // error-channel reply, including rejections.
            strBatchReference = data.nextField();
            String msg = data.getError();
            if (SBException.isAppMsg(msg)) {
                String errorText = msg.substring("@MF GEN".length());

                if (errorText.startsWith("Added successfully")) {
                    headerUpdated = true;
					error = false;
                }else if (errorText.startsWith("Account not FICA Compliant")) {
						error = true;
						MessageBox.message(this, "Error with header : ", "Account not FICA compliant. Please contact the FICA Call Centre on 0860000000.");					
                } else {
					error = true;
					msg = msg.substring("@MF GEN".length());
					Session.showStatusMsg(" ");
					MessageBox.message(this, "Error with header : ", msg);
                }
            }else{
				Session.showStatusMsg(" ");
				SBException.showError(msg);
				error = true;
            }
        }
        return error;
	}

	/**
	 * Sends one transaction per row of the non-contra side (To when debitContra, From otherwise)
	 * and returns true if any row failed. Accepted rows are deleted, and a rejected row keeps the
	 * host message in its Status column. For example, To rows A, B and C with B rejected end as a
	 * grid holding only B, with the error flag set.
	 */
	boolean createTransactionDetails() {
		boolean error = false;
		rowsTo = grcTransferTo.getRowCount();
		rowsFrom = grcTransferFrom.getRowCount();
		sbp = new SBParams();
			
		if (debitContra) {
			int colpos = tdsTransferTo.indexOfColumn("Statement Reference");
			for(int i = 0; i < grcTransferTo.getRowCount(); i++) {
				try {
					DataRow dr = new DataRow(tdsTransferTo);
		    		tdsTransferTo.getDataRow(i, dr);
 					strAccountNumber = Long.toString(dr.getLong("Account No"));
	    			strBranchNumber = Integer.toString(dr.getInt("Branch No"));
	    			strSerialNumber = Integer.toString(dr.getInt("Serial No"));
		    		strAccountType = Integer.toString(dr.getInt("Account Type"));
		    		strAccountName = dr.getString("Account Name");
	    			strBranchName = dr.getString("Branch Name");
	    			strAmountValue = dr.getBigDecimal("Amount").toString();
             		strAmountValue = SBUtils.removeDecimalPoint(strAmountValue);
           			strGeneralRef = dr.getString("Statement Reference");

					// Rows whose account number is zero are skipped and left in the grid.
					if (!strAccountNumber.equals("0")) {
						row = i;
						strGeneralRef = strGeneralRef.toUpperCase();
						// If the general reference changed after it was last propagated, a row
						// still holding the old value is switched to the new one, in the grid and
						// in the message.
						if (!strStoreGeneralRef2.equals(strStoreGeneralRef1)) {
							if (strGeneralRef.equals(strStoreGeneralRef2)) {
								strGeneralRef = strStoreGeneralRef1;
								grcTransferTo.set(i, colpos, strStoreGeneralRef1);
							}
						}
						// toTransaction rebuilds sbp from the fields just read, and the next line
						// sends it.
						toTransaction();
						SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
			        	if( !data.hasError()) {
	   			  	    }else {
	        	    		String msg = data.getError();
	            			if (SBException.isAppMsg(msg)) {
		                		String errorText = msg.substring("@MF GEN".length());

		                		// Acceptance arrives through the error channel. The row is deleted
		                		// and i steps back, so the row that moves into slot i is sent on
		                		// the next pass.
		                		if (errorText.startsWith("Added transaction")) {
			                		Session.showStatusMsg(errorText);
									tdsTransferTo.goToRow(i);
									tdsTransferTo.deleteRow();
									transUpdated = true;
									i--;								
		                		}else if (errorText.startsWith("Account not FICA Compliant")) {
									Session.showStatusMsg(" ");
									SBException.showError("Account not FICA compliant. Please contact the FICA Call Centre on 0860000000.");
									error = true;
									generalError = true;
									i = grcTransferTo.getRowCount();
								}else {
									error = true;
									msg = msg.substring("@MF GEN".length());
									tdsTransferTo.goToRow(i);
									tdsTransferTo.setString("Status", msg);
		                		}
	            			}else{	
								Session.showStatusMsg(" ");
								SBException.showError(msg);
								error = true; 
								generalError = true;
								i = grcTransferTo.getRowCount();
	            			}
			    		}
					}
				}catch(DataSetException dse) {
					SBException.showError(dse);
				}
			}
		}else {
			// The From side tells apart only acceptance and other application messages. Any
			// non-application error stops the loop as on the To side.
			int colpos = tdsTransferFrom.indexOfColumn("Statement Reference");
			for(int i = 0; i < grcTransferFrom.getRowCount(); i++) {
				
				try {
					DataRow dr = new DataRow(tdsTransferFrom);
		    		tdsTransferFrom.getDataRow(i, dr);
					strAccountNumber = Long.toString(dr.getLong("Account No"));
		    		strBranchNumber = Integer.toString(dr.getInt("Branch No"));
		    		strSerialNumber = Integer.toString(dr.getInt("Serial No"));
		    		strAccountType = Integer.toString(dr.getInt("Account Type"));
		    		strAccountName = dr.getString("Account Name");
		    		strBranchName = dr.getString("Branch Name");
		    		strAmountValue = dr.getBigDecimal("Amount").toString();
             		strAmountValue = SBUtils.removeDecimalPoint(strAmountValue);
           			strGeneralRef = dr.getString("Statement Reference");

					if (!strAccountNumber.equals("0")) {
						row = i;
						strGeneralRef = strGeneralRef.toUpperCase();
						if (!strStoreGeneralRef2.equals(strStoreGeneralRef1)) {
							if (strGeneralRef.equals(strStoreGeneralRef2)) {
								strGeneralRef = strStoreGeneralRef1;
								grcTransferFrom.set(i, colpos, strStoreGeneralRef1);
							}
						}
						fromTransaction();
						SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
				        if( !data.hasError()) {
			    	 	}else {
			    	    	String msg = data.getError();
			    	    	if (SBException.isAppMsg(msg)) {
					        	String errorText = msg.substring("@MF GEN".length());
					        	if (errorText.startsWith("Added transaction")) {
									Session.showStatusMsg(errorText);
									tdsTransferFrom.goToRow(i);
									tdsTransferFrom.deleteRow();
									transUpdated = true;
									i--;
						    	}else {
									error = true;
									msg = msg.substring("@MF GEN".length());
									tdsTransferFrom.goToRow(i);
									tdsTransferFrom.setString("Status", msg);
						    	}
			    	    	}else{	
								Session.showStatusMsg(" ");
								SBException.showError(msg);
								error = true; 
								generalError = true;
								i = grcTransferFrom.getRowCount();
			    	    	}
			    		}
					}
				}catch(DataSetException dse) {
					SBException.showError(dse);
				}
			}
		}
		return error;
	}

	/**
	 * Builds, but does not send, the debit ("D") transaction message from the current account
	 * fields, the reference and the batch reference. toTransaction differs only in sending "C".
	 * The status line is cleared whatever happens.
	 */
	void fromTransaction() {
		sbp = new SBParams();
		try {
			sbp.setMessageId("N OWN ACCOUNT TRANSACTION MAINTENANCE");
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
			sbp.addParam("INTERNAL-REF", SBUtils.formatString(strBatchReference,1,10));
			sbp.addParam("BATCH-TRANS-NO", SBUtils.formatString("00000",1,5));
			sbp.addParam("STATUS-C", SBUtils.formatString("VA",1,2));
			sbp.addParam("ACCOUNT-NO", SBUtils.formatString(strAccountNumber,1,13));
			sbp.addParam("ACCOUNT-TYPE", SBUtils.formatString(strAccountType,1,3));
			sbp.addParam("ACCOUNT-NAME", SBUtils.formatString(strAccountName,0,30));

			// References longer than thirty characters are cut to thirty before being placed in
			// the message.
			if (strGeneralRef.length() > 30) {
				strGeneralRef = strGeneralRef.substring(0,30);
			}
			sbp.addParam("REFERENCE-X", SBUtils.formatString(strGeneralRef,0,30));
			sbp.addParam("TRANS-AMOUNT", SBUtils.formatString(strAmountValue,1,15));
			sbp.addParam("TRANS-CODE", SBUtils.formatString(" ",0,2));
			sbp.addParam("DESTNTN-CODE", SBUtils.formatString(" ",0,4));
			sbp.addParam("DR-CR-IND", SBUtils.formatString("D",0,1));
			sbp.addParam("TRANSFR-ACCOUNT-NO", SBUtils.formatString(strAccountNumber,1,13));
			sbp.addParam("TRANSFR-CENTRE-NO", SBUtils.formatString(strBranchNumber,1,6));
			sbp.addParam("BRANCH-NAME", SBUtils.formatString(strBranchName,0,20));
			sbp.addParam("LOG-ID", SBUtils.formatString("PCBANK",0, 8));
			sbp.addParam("LOG-USER", SBUtils.formatString(SBUser.getUser(),0,8));
			sbp.addParam("FUNCTION", SBUtils.formatString("A",0,1));			
			sbp.addParam("SERIAL-NO", SBUtils.formatString(strSerialNumber,1,3));
		} finally {
            Session.showStatusMsg("");
		}
	}

	/**
	 * Builds, but does not send, the credit ("C") transaction message. It is identical to
	 * fromTransaction apart from DR-CR-IND.
	 */
	void toTransaction() {
		sbp = new SBParams();
		try {
			sbp.setMessageId("N OWN ACCOUNT TRANSACTION MAINTENANCE");
			sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
			sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
			sbp.addParam("INTERNAL-REF", SBUtils.formatString(strBatchReference,1,10));
			sbp.addParam("BATCH-TRANS-NO", SBUtils.formatString("00000",1,5));
			sbp.addParam("STATUS-C", SBUtils.formatString("VA",1,2));
			sbp.addParam("ACCOUNT-NO", SBUtils.formatString(strAccountNumber,1,13));
			sbp.addParam("ACCOUNT-TYPE", SBUtils.formatString(strAccountType,1,3));
			sbp.addParam("ACCOUNT-NAME", SBUtils.formatString(strAccountName,0,30));

			if (strGeneralRef.length() > 30) {
				strGeneralRef = strGeneralRef.substring(0,30);
			}
			sbp.addParam("REFERENCE-X", SBUtils.formatString(strGeneralRef,0,30));
			sbp.addParam("TRANS-AMOUNT", SBUtils.formatString(strAmountValue,1,15));
			sbp.addParam("TRANS-CODE", SBUtils.formatString(" ",0,2));
			sbp.addParam("DESTNTN-CODE", SBUtils.formatString(" ",0,4));
			sbp.addParam("DR-CR-IND", SBUtils.formatString("C",0,1));
			sbp.addParam("TRANSFR-ACCOUNT-NO", SBUtils.formatString(strAccountNumber,1,13));
			sbp.addParam("TRANSFR-CENTRE-NO", SBUtils.formatString(strBranchNumber,1,6));
			sbp.addParam("BRANCH-NAME", SBUtils.formatString(strBranchName,0,20));
			sbp.addParam("LOG-ID", SBUtils.formatString("PCBANK",0, 8));
			sbp.addParam("LOG-USER", SBUtils.formatString(SBUser.getUser(),0,8));
			sbp.addParam("FUNCTION", SBUtils.formatString("A",0,1));			
			sbp.addParam("SERIAL-NO", SBUtils.formatString(strSerialNumber,1,3));
		} finally {
            Session.showStatusMsg("");
		}
	}

	/**
	 * Returns true when the grids cannot be sent. It also stores the contra row's details in the
	 * str* fields for createBatchHeader. It starts from true and turns false only when the contra
	 * account is non-zero. It then drops account-less rows from the other side and fails on an
	 * account repeated in both grids or on a non-positive amount. The counts come from btnOk.
	 */
	boolean validateRowStuff() {
		String otherAccountNo = new String();
		String otherSerialNo = new String();
		boolean error = true;
		// Each empty-side case shows its own message and keeps the result true.
		if (rowsFrom == 0 && rowsTo == 0) {
			error = true; 
			SBException.showError("Please create the contra and transactions");
		}else {
			if (rowsTo == 0) {
				error = true;
				SBException.showError("Please create the credit transaction/s");
			}else if (rowsFrom == 0) {
				error = true;
				SBException.showError("Please create the debit transaction/s");
			}else{
				// With From as the contra, row 0 of From supplies the header details and the To
				// rows are checked.
				if (debitContra) {
					try {
						DataRow dr = new DataRow(tdsTransferFrom);
            			tdsTransferFrom.getDataRow(0, dr);
						strAccountNumber = Long.toString(dr.getLong("Account No"));
			     		strBranchNumber = Integer.toString(dr.getInt("Branch No"));
					    strSerialNumber = Integer.toString(dr.getInt("Serial No"));
					    strAccountName = dr.getString("Account Name");
					    strAccountType = Integer.toString(dr.getInt("Account Type"));
					    strAmountValue = dr.getBigDecimal("Amount").toString();
					    strAmountValue = SBUtils.removeDecimalPoint(strAmountValue);
             			// A zero account number counts as no contra account.
             			if (strAccountNumber.equals("") || strAccountNumber.equals("0")) {
							error = true; 
							SBException.showError("Please create the contra");
		     			}else {
                            grcTransferFrom.deselectAll();
							error = false;
						}

            		}catch(DataSetException dse) {
               			SBException.showError(dse);
            		}catch(Exception e) {
               			SBException.showError(e);
					}

					for(int i = 0; i < grcTransferTo.getRowCount(); i++) {
				
						try {
							DataRow dr = new DataRow(tdsTransferTo);
		    	    		tdsTransferTo.getDataRow(i, dr);
 							otherAccountNo = Long.toString(dr.getLong("Account No"));
    	        			otherSerialNo = Integer.toString(dr.getInt("Serial No"));
		        		}catch(DataSetException dse) {
        		       		SBException.showError(dse);
		        		}

						// Rows with no account are dropped from the grid. i is stepped back
						// after the removal, so the row that moves into slot i is examined in
						// this pass.
						if (otherAccountNo.equals("") || otherAccountNo.equals("0")) {
							grcTransferTo.removeRow(i);
							i--;
						} else {
							// Account number and serial must both match for the same account to
							// count as being on both sides. The first match focuses both cells,
							// stops the loop and fails.
							if (strAccountNumber.equals(otherAccountNo) && strSerialNumber.equals(otherSerialNo)) {
								int colPos = tdsTransferTo.indexOfColumn("Account No");
								grcTransferFrom.setSubfocus(new MatrixLocation(0,colPos));
								grcTransferTo.setSubfocus(new MatrixLocation(i,colPos));
								i = grcTransferTo.getRowCount();
								error = true;
								MessageBox.error(this, "The highlighted account is in both FROM and TO details");
							}else {
								int colPos = tdsTransferTo.indexOfColumn("Amount");
								// For example, amount 0.00 gives compareTo 0 and 150.00 gives 1,
								// so only the second passes. The first failing row is focused and
								// ends the loop.
								if (((ColumnVariant)grcTransferTo.get(i, colPos)).getBigDecimal().compareTo(zero) != 1) {
									error = true;
									grcTransferTo.setSubfocus(new MatrixLocation(i,colPos));
									SBException.showError("Enter 'TO' amount");
									i = grcTransferTo.getRowCount();
								}
							}
						}
					}
				} else {
					// With To as the contra, row 0 of To supplies the header details and the From
					// rows get the same checks.
					try {
			  			DataRow dr = new DataRow(tdsTransferTo);
						tdsTransferTo.getDataRow(0, dr);
              			strBranchNumber = Integer.toString(dr.getInt("Branch No"));
	   		    		strAccountNumber = Long.toString(dr.getLong("Account No"));
		    			strSerialNumber = Integer.toString(dr.getInt("Serial No"));
                        strAccountName = dr.getString("Account Name");
		    			strAccountType = Integer.toString(dr.getInt("Account Type"));
                        strAmountValue = dr.getBigDecimal("Amount").toString();
                        strAmountValue = SBUtils.removeDecimalPoint(strAmountValue);
		    			if (strAccountNumber.equals("") || strAccountNumber.equals("0")) {
							error = true;
							SBException.showError("Please create the contra");
			 			}else{
	                        grcTransferTo.deselectAll();
							error = false;
						}
        			}catch(DataSetException dse) {
		    		   	SBException.showError(dse);
        			}catch(Exception e) {
		    		   	SBException.showError(e);
        			}
		
					for(int i = 0; i < grcTransferFrom.getRowCount(); i++) {
				
	    				try {
				   			DataRow dr = new DataRow(tdsTransferFrom);
		    		 		tdsTransferFrom.getDataRow(i, dr);
 							otherAccountNo = Long.toString(dr.getLong("Account No"));
    	    	    		otherSerialNo = Integer.toString(dr.getInt("Serial No"));
		       			}catch(DataSetException dse) {
        		    		SBException.showError(dse);
		       			}

						if (otherAccountNo.equals("") || otherAccountNo.equals("0")) {
							grcTransferFrom.removeRow(i);
							i--;
						}else {
							if (strAccountNumber.equals(otherAccountNo) && strSerialNumber.equals(otherSerialNo)) {
        	    				int colPos = tdsTransferFrom.indexOfColumn("Account No");
								grcTransferTo.setSubfocus(new MatrixLocation(0,colPos));
								grcTransferFrom.setSubfocus(new MatrixLocation(i,colPos));
	                			i = grcTransferFrom.getRowCount();
								error = true;
								MessageBox.error(this, "The highlighted account is in both FROM and TO details");
			     	   		}else {
	    	    				int colPos = tdsTransferFrom.indexOfColumn("Amount");
								if (((ColumnVariant)grcTransferFrom.get(i, colPos)).getBigDecimal().compareTo(zero) != 1) {
									error = true; 
									grcTransferFrom.setSubfocus(new MatrixLocation(i,colPos));
									SBException.showError("Enter from amounts");
									i = grcTransferFrom.getRowCount();
                    			}
	               			}
						}	
					}
				}
			}
		}
		return error;		
	}

	/**
	 * Returns true when the action date is unusable and sets strErrorMessage for the caller.
	 * Checks run in order: a valid date, not in the past, within two months, a business day. The
	 * first failure wins. A host connection failure also counts as a failure.
	 */
	boolean validActionDate() {
		boolean error = false;
		boolean success = false;
		String actionDate = txfActionDate.getText();

		if (Validation.isValidDate(txfActionDate) != 0){      
			error = true;
			SBException.showError("Click to select date");
			return error;
		} else {
			try {
				error = ! SBUtils.checkDateNotInPast(actionDate);
				if ( error ) {
					strErrorMessage = "Action date must be current or future date.";
				} else {
					error = ! SBUtils.checkDateWithinMonths(actionDate, 2);
					if ( error ) {
						strErrorMessage = "Action date cannot be more than 60 days in the future.";
					}
					else {
						// A non-business day is accepted when it equals the system date. Any other
						// non-business day fails.
						error = ! SBUtils.isBusinessDay(actionDate, 0);
						if ( error ) {
							if (actionDate.equals(SBSystemDateTime.getSystemsDate())){
								error = false;
							} else {
								strErrorMessage = "Action date must be a business day.";
							}
						}
					}
				}

			} catch ( MainframeConnectionException mce ) {
				error = true;
				SBException.showError(mce);
			} catch (Exception e){
				error = true;
				SBException.showError(e);
			}
		}
		return error;
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+"ot_create.html");
	}

	/**
	 * Sums the Amount cell of every To row. With no rows the result is the scale-zero BigDecimal
	 * 0.
	 */
	BigDecimal getTotalTo() {
        int r = grcTransferTo.getRowCount();
        int colno = tdsTransferTo.indexOfColumn("Amount");
        BigDecimal totalChkDr = new BigDecimal(0);
        for ( int i = 0; i < r; i++ )
            totalChkDr = totalChkDr.add(((ColumnVariant)grcTransferTo.get(i, colno)).getBigDecimal());
    
        return totalChkDr;
    }

    /**
     * Sums the Amount cell of every From row, in the same way as getTotalTo.
     */
    BigDecimal getTotalFrom() {
        int r = grcTransferFrom.getRowCount();
        int colno = tdsTransferFrom.indexOfColumn("Amount");
        BigDecimal totalChkDr = new BigDecimal(0);
        for ( int i = 0; i < r; i++ )
            totalChkDr = totalChkDr.add(((ColumnVariant)grcTransferFrom.get(i, colno)).getBigDecimal());
    
        return totalChkDr;
    }

    /**
     * Writes the To total into the Amount column of the From dataset's current row. For example,
     * To amounts 100.50 and 250.00 put 350.50 into the single From contra row. An empty To grid
     * gives the text "0", and then nothing is written.
     */
    void calcTo() {
		try{
            grcTransferTo.endEdit();
            String strBigDecimal = getTotalTo().toString();
            if (!strBigDecimal.equals("0")){
                // The total passes through a Double and the mask before setDataColumn parses it
                // back into the decimal column.
                setDataColumn("Amount", SBUtils.displayDecimalMask(new Double(strBigDecimal), "############0.00"), tdsTransferFrom);
			}
		}catch(Exception e){
            SBException.showError(e);
		}
	}

    /**
     * Writes the From total into the current row of the To dataset, as calcTo does for the other
     * side.
     */
    void calcFrom() {
		try{             
            grcTransferFrom.endEdit();
            String strBigDecimal = getTotalFrom().toString();
            if (!strBigDecimal.equals("0")){
                setDataColumn("Amount", SBUtils.displayDecimalMask(new Double(strBigDecimal), "############0.00"), tdsTransferTo);
			}
		}catch(Exception e){
            SBException.showError(e);
		}
	}

	/**
	 * Completes the To row that has subfocus when an account number is present and the name is
	 * empty. With a usable serial it asks the host for the account profile and fills branch
	 * number, branch name and account name. An empty or "???" serial instead triggers the one-shot
	 * warning.
	 */
	void accountDetails() {
			sbp = new SBParams();
            int row = grcTransferTo.getSubfocus().row;
            strFreeAccount = grcTransferTo.get(row, 2).toString();
            strFreeAccSerial = grcTransferTo.get(row, 3).toString();
            strFreeName = grcTransferTo.get(row, 4).toString();

            if (!strFreeAccount.equals("")) {
                if (strFreeName.equals("")) {
                    if (!strFreeAccSerial.equals("") && !strFreeAccSerial.equals("???")) {
						alreadyChecked = false;	
						Session.showStatusMsg("Validating account....");
						sbp.setMessageId("N SINGLE ACCOUNT PROFILE CHECK");
						sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
						sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
		    			sbp.addParam("ACCOUNT-N", SBUtils.formatString(strFreeAccount,1,13));
		    			sbp.addParam("SERIAL-N", SBUtils.formatString(strFreeAccSerial,1,3));
		    			sbp.addParam("TRANSFER-TYPE", SBUtils.formatString("C",0,1));
			  			SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
			  			if (!data.hasError()) {
							strFreeName = data.nextField();
                            strFreeBranchID = data.nextField();
                            strFreeBranchName = data.nextField();
			    			grcTransferTo.set(row,0,strFreeBranchID);
			    			grcTransferTo.set(row,1,strFreeBranchName);
			    			grcTransferTo.set(row,4,strFreeName);
			    			Session.showStatusMsg("");
						}else {
                            SBException.showError(data.getError());
						}
					}else{
						// For a bad serial, the first call warns and writes "???" into the serial
						// cell. The second call only clears the flag, so the warning alternates
						// rather than repeating.
						if (alreadyChecked == true) {
							alreadyChecked = false;
						}else{
	              			SBException.showError("Enter valid serial number.");
        	      			grcTransferTo.set(row, 3, "???");
            	  			alreadyChecked = true;
						}
					}
				}
			}
	}

	/**
	 * Pushes the general reference text into both grids. A row gets it when its reference still
	 * equals the last propagated value or is blank; any other row keeps its own text, upper-cased.
	 * For example, with last value RENT and new text JUNE RENT, rows "RENT" and "" become JUNE
	 * RENT, and "salary" becomes SALARY.
	 */
	void genericRef() {
		int colpos = tdsTransferFrom.indexOfColumn("Statement Reference");
		for(int i = 0; i < grcTransferFrom.getRowCount(); i++) {
			strStoreGeneralRef3 = grcTransferFrom.get(i, colpos).toString();
			strGeneralRef = txfGeneralRef.getText();
			if (strStoreGeneralRef3.equals(strStoreGeneralRef2) || strStoreGeneralRef3.equals(" ") || strStoreGeneralRef3.equals("")) {
				grcTransferFrom.set(i, colpos, strGeneralRef);
			}else {
				strGeneralRef = grcTransferFrom.get(i, colpos).toString();
				strGeneralRef = strGeneralRef.toUpperCase();
				grcTransferFrom.set(i, colpos, strGeneralRef);
			}
		}
		int colTo = tdsTransferTo.indexOfColumn("Statement Reference");
		for(int i = 0; i < grcTransferTo.getRowCount(); i++) {
			strStoreGeneralRef3 = grcTransferTo.get(i, colTo).toString();
			strGeneralRef = txfGeneralRef.getText();
			if (strStoreGeneralRef3.equals(strStoreGeneralRef2) || strStoreGeneralRef3.equals(" ") || strStoreGeneralRef3.equals("")) {
				grcTransferTo.set(i, colTo, strGeneralRef);
			}else {
				strGeneralRef = grcTransferTo.get(i, colTo).toString();
				strGeneralRef = strGeneralRef.toUpperCase();
				grcTransferTo.set(i, colTo, strGeneralRef);
			}
		}	
 		Session.showStatusMsg("");
	}

	void grcTransferFrom_actionPerformed(ActionEvent e) {
	}

    /**
     * Copies each account picked in the lookup into a new From row, seeded with the general
     * reference. When To already has several rows, From must be the single contra: only the first
     * pick is kept, and an existing From row is replaced only after confirmation, with its amount
     * made read-only.
     */
    void fromSelection() {
        Vector selections = dlgAccountLookup.getSelectedRows();
        try {	
            for (int i = 0; i < selections.size(); i++) {	
                DataRow dr = (DataRow) selections.elementAt(i);				
                int branch = dr.getInt("Branch No");
                String branchName = dr.getString("Branch Name");
                long acc =  dr.getLong("Account No");
                int serial = dr.getInt("Serial No");
                int accType = dr.getInt("Account Type");
                String accName = dr.getString("Account Name");
                DataRow drm = new DataRow(tdsTransferFrom);
                drm.setInt("Branch No", branch);
                drm.setString("Branch Name", branchName);
                drm.setLong("Account No", acc);
                drm.setInt("Serial No", serial);
                drm.setString("Account Name", accName);
                drm.setInt("Account Type", accType);
	            // rowsTo is the count taken before the dialog opened. To counts as multi-row when
	            // it is not empty and its count differs from one.
	            if (rowsTo != 1 && !tdsTransferTo.isEmpty()){
	                if (tdsTransferFrom.isEmpty()){
	                    drm.setString("Statement Reference", txfGeneralRef.getText());
		                tdsTransferFrom.addRow(drm);
		                i = selections.size();
	         		}else{
	                    if (MessageBox.confirm(this, "The 'From' account/s currently loaded will be overwritten")){
	                    	tdsTransferFrom.deleteAllRows();
	                    	drm.setString("Statement Reference", txfGeneralRef.getText());
			                tdsTransferFrom.addRow(drm);
     			            // Setting i past the end stops the loop after the first selection.
     			            i = selections.size();
        	            	tdsTransferFrom.close();
        	            	colFromAmount.setEditable(false);
        	            	tdsTransferFrom.open();
         		   		}
	        		}
                }else {
                    drm.setString("Statement Reference", txfGeneralRef.getText());
	                tdsTransferFrom.addRow(drm); 
                    rowsFrom = grcTransferFrom.getRowCount();
	           	}
	    	}             				
        }catch(DataSetException dse) {
	       	SBException.showError(dse);
        }
		
	}

    /**
     * Mirrors fromSelection for the To grid. If From already has several rows, To becomes the
     * single contra, only the first pick is kept and replacing an existing To row needs
     * confirmation.
     */
    void toSelection(){
        Vector selections = dlgAccountLookup.getSelectedRows();
        try {
            for (int i = 0; i < selections.size(); i++) {
                DataRow dr = (DataRow) selections.elementAt(i); 
                int branch = dr.getInt("Branch No");
                String branchName = dr.getString("Branch Name");
                long acc =  dr.getLong("Account No");
                int serial = dr.getInt("Serial No");
                int accType = dr.getInt("Account Type");
                String accName = dr.getString("Account Name");
                DataRow dra = new DataRow(tdsTransferTo);
               	dra.setInt("Branch No", branch);
               	dra.setString("Branch Name", branchName);
               	dra.setLong("Account No", acc);
               	dra.setInt("Serial No", serial);
               	dra.setString("Account Name", accName);
               	dra.setInt("Account Type", accType);
	            if (rowsFrom != 1 && !tdsTransferFrom.isEmpty()){
	                if (tdsTransferTo.isEmpty()){
	                    dra.setString("Statement Reference", txfGeneralRef.getText());
					    tdsTransferTo.addRow(dra);
	                    i = selections.size();
	        		}else{
	        		    if (MessageBox.confirm(this, "The 'To' account/s currently loaded will be overwritten")){
               	    		tdsTransferTo.deleteAllRows();
                            dra.setString("Statement Reference", txfGeneralRef.getText());
		            		tdsTransferTo.addRow(dra);
		            		i = selections.size();
	    	                tdsTransferTo.close();
		    				colToAmount.setEditable(false);
		    				tdsTransferTo.open();
	        			}
	        		}
                }else {
                    dra.setString("Statement Reference", txfGeneralRef.getText());
	                tdsTransferTo.addRow(dra);
                }
            }
        }catch(DataSetException dse) {
           	SBException.showError(dse);
        }
	}
		
	void grcTransferFrom_mouseClicked(MouseEvent e) {
	}

	void grcTransferTo_mouseClicked(MouseEvent e) {
	}

    /**
     * Delete handler for the From grid. A lone From row that is the contra of a created header
     * cannot be deleted. Otherwise the original listener removes the row. When To holds one row
     * and From ends up with none, To's amount is reset to 0 so no stale total remains.
     */
    void mitDeleteFromRow_actionPerformed(ActionEvent e) {
	    try {
	        rowsTo = grcTransferTo.getRowCount();
	        rowsFrom = grcTransferFrom.getRowCount();
			if (!tdsTransferFrom.isEmpty()){
	            if (rowsFrom == 1){
	            	if (headerUpdated && debitContra) {
	            	    SBException.showError("The header has been created, the 'From' account cannot be changed");	                        
	            	}else {
                		originalFromActionListener.actionPerformed(e);
                	}
	            }else{
                	originalFromActionListener.actionPerformed(e);
                	rowsFrom = grcTransferFrom.getRowCount();				
	                if (rowsFrom == 1 && rowsTo ==1) {
				    }else if (rowsFrom > 1 && rowsTo == 1){
					//leave it be
					}else if (rowsTo ==1){
                		setDataColumn("Amount", Integer.toString(0), tdsTransferTo);
                    }
                }
			}else{
				if (rowsTo == 1){
                	setDataColumn("Amount", Integer.toString(0), tdsTransferTo);
            	}
            }
        }catch(DataSetException adse) {
              SBException.showError(adse);
        }
	}

	/**
	 * Delete handler for the To grid. A lone To row that is the contra of a created header (with
	 * several From rows) cannot be deleted. Otherwise the original listener removes the row. If
	 * the To grid then holds no rows and From has exactly one, From's amount is reset to 0.
	 */
	void mitDeleteToRow_actionPerformed(ActionEvent e) {
        try {
	        rowsTo = grcTransferTo.getRowCount();
	        rowsFrom = grcTransferFrom.getRowCount();
           	if (!tdsTransferTo.isEmpty()){
            	if (rowsTo == 1 && rowsFrom > 1){
					if (headerUpdated && creditContra) {
	                	SBException.showError("The header has been created, the 'To' account cannot be changed");	                        
					}else {
                    	originalToActionListener.actionPerformed(e);
                    }
                }else {
                	originalToActionListener.actionPerformed(e);
					rowsTo = grcTransferTo.getRowCount();				
					if (rowsFrom != 1 || rowsTo > 0) {
	
					}else if (rowsFrom == 1){
        	        	setDataColumn("Amount", Integer.toString(0), tdsTransferFrom);
            	    }
            	}
            }else{
                if (rowsFrom == 1){
        	       	setDataColumn("Amount", Integer.toString(0), tdsTransferFrom);
            	}
            }
        }catch(DataSetException adse) {
              SBException.showError(adse);
        }
	}

    /**
     * Offers release of the batch just created through the release dialog. A result of 1 sends the
     * release with "Y". If the host answers with a message, the user confirms it and the release
     * is sent again with "N"; if the user declines, the release is reported as unsuccessful. Only
     * a SUCCESSFUL result moves to the status screen.
     */
    void releaseNewBatch() {
    	JFrame parent = owner.getParentFrame();
		DlgFTOwnRelease dlgRelease = new DlgFTOwnRelease(parent,"Release", true);
		dlgRelease.doInfo(strBatchReference);
		if (dlgRelease != null) {
  			if (dlgRelease.isDataAvailable()) {
                if (dlgRelease.getResult() == 1) {
					int msgField = releaseHostCall(strBatchReference,"Y");
					if (msgField == CHANGE_DATE){ 
						// A temporary frame parents the prompt and is disposed on both answers.
						JFrame parentFrame = new JFrame();
						if (MessageBox.confirm(parentFrame, dateMsg)) { 
							parentFrame.dispose();
							msgField = releaseHostCall(strBatchReference,"N");
						}else{
							MessageBox.information(parentFrame, "Release was unsuccessful");
							parentFrame.dispose();
						}				
					}  
	        		if (msgField == SUCCESSFUL) {
	                	owner.showFTOwnStatus();
	        		}
				}
			}
		}
	}

	/**
	 * Sends the release message for one batch reference and maps the reply to a code. A no-error
	 * reply must carry a message, which goes into dateMsg and yields CHANGE_DATE. An empty buffer
	 * or empty first field is STATUS_ERROR. Success arrives through the error channel as "Batch
	 * released successfully" and keeps the initial SUCCESSFUL. Any other error is STATUS_ERROR.
	 */
	int releaseHostCall(String strMCRef, String doubleCheck){
		int msgField = SUCCESSFUL;
		
		try {
			SBParams params = new SBParams();
			params.setMessageId("N RELEASE BATCH FOR OWN ACCOUNTS");
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
			params.addParam("INTERNAL-REF", SBUtils.formatString(strMCRef, 1, 10));
			params.addParam("SELECTED-ISN", SBUtils.formatString("0000000000", 1, 10));
			params.addParam("SUB-SYSTEM", SBUtils.formatString("OWN ", 0, 4));
			params.addParam("STATUS-DESC", SBUtils.formatString("LOCK", 0, 30));
			params.addParam("STATUS-C", SBUtils.formatString("LO", 0, 2));
			// doubleCheck is "Y" on the first attempt and "N" on the repeat after the user
			// accepted the host's message.
			params.addParam("DO-MSG-RTN", SBUtils.formatString(doubleCheck, 0, 1));
			params.addParam("LOG-ID", SBUtils.formatString("PCBANK", 1, 8));
					
			SBData data = BebSession.getSBOrbClient(params).getData(params);
			if(data.hasError() == false) {
				if ( data.getDataBuffer().trim().equals("") ) {
					SBException.showError("Host system did not return a message");
					msgField = STATUS_ERROR;
				}else {
					dateMsg = data.nextField();
					if ( dateMsg.trim().equals("") ) {
						SBException.showError("Host system did not return a message");
						msgField = STATUS_ERROR;
					}else {
						msgField = CHANGE_DATE;
					}
				}
			}else {
			//Error: Check the error
				String msg = data.getError();
				if (SBException.isAppMsg(msg)) {
					String errorText = msg.substring("@MF GEN".length());
					if (errorText.startsWith("Batch released successfully")) {
						try {
							// The success text depends on whether the action date is today or in
							// the future. A host failure during this check still reports the
							// release as successful.
							if (SBUtils.checkDateNotInFuture(txfActionDate.getText())) {
								MessageBox.information(this, "Batch released successfully.");
							} else {
								MessageBox.information(this, "Batch released successfully for future date " + txfActionDate.getText() + ", please check run status on action date.");
							}
						} catch (MainframeConnectionException mce) {
							MessageBox.information(this, "Batch released successfully.");
							SBException.showError(mce);
						}
					} else {
						errorText = msg.substring("@MF GEN".length());
						Session.showStatusMsg(" ");
						MessageBox.message(this, "Error on release : ", errorText);
						msgField = STATUS_ERROR;
					}
				} else {
					Session.showStatusMsg(" ");
					SBException.showError(msg);
					msgField = STATUS_ERROR;
				}
			}
		} finally {
		}
		return msgField;
	}

   /**
    * Clears every selection in the given grid with selection events switched on, then invalidates
    * the grid so it is laid out again.
    */
   void deSelect(GridControl gc)
   {
     WritableMatrixSelection sel = gc.getSelection();
     sel.enableSelectionEvents(true);
     sel.removeAll();
     gc.invalidate();

   }

	/**
	 * Writes a text value into the named column of the dataset's current row, converted according
	 * to the column's data type code. Strings are trimmed. Dataset events are switched off during
	 * the write. A missing column is reported and nothing is written, and a bad number is reported
	 * by the per-type catch.
	 */
	protected void setDataColumn(String strColumn, String value, SBTableDataSet tdsOriginePane) {
		try {
			tdsOriginePane.enableDataSetEvents(false);
			int colPos = tdsOriginePane.indexOfColumn(strColumn);
			if ( colPos == -1 ) {
				SBException.showError("Column " + strColumn + " not found");
			} else {
				switch (tdsOriginePane.getColumn(colPos).getDataType()) {
					// calcTo, calcFrom and the delete handlers pass the Amount column, type 10, so
					// their text goes through new BigDecimal. For example "0" becomes zero.
					case 4: { // int
						try {
							tdsOriginePane.setInt(colPos, Integer.parseInt(value));
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						}
						break;
					}
					case 10: { // big decimal
						try {
							tdsOriginePane.setBigDecimal(colPos, new BigDecimal(value));
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						}
						break;
					}
					case 11: { // boolean
						try {
							tdsOriginePane.setBoolean(colPos, Boolean.parseBoolean(value));
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						};
						break;
					}
					case 2: { // byte
						try {
							tdsOriginePane.setByte(colPos, Byte.parseByte(value));
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						};
						break;
					}
					case 13: { // date
						try {
							tdsOriginePane.setDate(colPos, java.sql.Date.valueOf(value));
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						};
						break;
					}
					case 7: { // double
						try {
							tdsOriginePane.setDouble(colPos, new Double(value).doubleValue());
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						};
						break;
					}
					case 6: { // float
						try {
							tdsOriginePane.setFloat(colPos, new Float(value));
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						};
						break;
					}
					case 5: { // long
						try {
							tdsOriginePane.setLong(colPos, Long.parseLong(value));
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						};
						break;
					}
					case 3: { // short
						try {
							tdsOriginePane.setShort(colPos, Short.parseShort(value));
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						};
						break;
					}
					case 14: { // time
						try {
							tdsOriginePane.setTime(colPos, Time.valueOf(value));
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						};
						break;
					}
					case 15: { // timestamp
						try {
							tdsOriginePane.setTimestamp(colPos, Timestamp.valueOf(value));
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						};
						break;
					}
					case 16: { // string
						try {
							tdsOriginePane.setString(colPos, value.trim());
						} catch (IllegalArgumentException ex) {
							SBException.showError(ex);
						};
						break;
					}
					// Codes 0 and 1 write nothing.
					case 0:
					case 1: { // null types
						break;
					}
					// Any other type code raises a DataSetException, which the outer catch
					// reports.
					default: {
						throw new DataSetException(16,"Column " + colPos);
					}
				}
			}
			tdsOriginePane.enableDataSetEvents(true);
		}catch (DataSetException dse) {
			SBException.showError(dse);
		}
	}
	   	
	/**
	 * Revalidates the From grid whenever its horizontal scroll bar moves.
	 */
	class updateFromGrid implements AdjustmentListener {
		public void adjustmentValueChanged(AdjustmentEvent e) {
			grcTransferFrom.revalidate();
		}
	}

	/**
	 * Revalidates the To grid whenever its horizontal scroll bar moves.
	 */
	class updateToGrid implements AdjustmentListener {
		public void adjustmentValueChanged(AdjustmentEvent e) {
			grcTransferTo.revalidate();
		}
	}

   	/**
   	 * Reads the release options for this user and operator when the panel is constructed. The
   	 * reply's first field becomes the owner's release level and its third the release indicator;
   	 * the second is read only to advance past it. On a host error the level becomes "1" and the
   	 * indicator "N", so neither OK nor Cancel will offer release.
   	 */
   	private void fetchProcessOptions() {
		sbp = new SBParams();
		sbp.setMessageId("N PROCESSING OPTIONS FOR OWN SUBSYSTEM");
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));        
		sbp.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));

		SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);        
		String releaseFlag = new String();
        if ( data.hasError() ) {
			String errorText = data.getError();
			if ( SBException.isAppMsg(errorText) ) {
				errorText = errorText.substring("@MF GEN".length());
			}
			SBException.showError(errorText+"      No batches can be released during this session");
			owner.strReleaseLevel = "1";
			owner.strAllowReleaseInd = "N";
			releaseFlag = "Y";
        } else {
			owner.strReleaseLevel = data.nextField();
			String strDummyField = data.nextField();
			owner.strAllowReleaseInd = data.nextField();
        }
	}
	  
}
