/*
 * Provides a screen for creating new creditors in an editable grid. Each row holds a creditor
 * code, bank account, branch, description, statement reference, item limit and optional pay alert
 * details. When the panel is shown, the grid is cleared and given either one blank row or rows
 * built from AVS data supplied beforehand through setAVSData and setIsAVS. Column change handlers
 * check lengths as values are entered and keep five flags that decide whether OK is enabled. OK
 * then validates every row, writing problems into Status Description, and only if all rows pass
 * does it send one host request per row through BebSession. Rows the host reports as added are
 * deleted from the grid, and Cancel returns to whichever screen setPreviousScreen named.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnChangeAdapter;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.fnds_trnsfr.FTDrCrProcessingOptions;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDecimalColumn;
import za.co.quabero.validation.control.VerifyTextColumn;

/**
 * Panel hosted by FTCreditors. Its setters must be called before the panel is shown, because
 * this_componentShown and the Cancel handler read the values they store.
 */
public class FTCreditorsCreate extends SBPanel {

	private FTCreditors owner;
	/**
	 * Either "Selection" or "Details". It chooses where Cancel returns to, and any other value
	 * makes Cancel do nothing.
	 */
	private String previousScreen = "Selection";
	private Vector vResult = new Vector(); // Rows to redisplay in the grid after processing.
	private String branchNo;
	private String branchName;
	/**
	 * Creditor code handed back to the owner's details screen on Cancel. It starts as "all", and
	 * createCreditors overwrites it with the first remaining row's code after a "Maintain Single"
	 * run.
	 */
	private String sCreditorCode = "all";
	/**
	 * Formatted code of the most recent row the host reported as successfully added.
	 */
	private String sFocusOnCode;
	private String tranType;
	private String rangeFrom;
	private String rangeTo;
	private String fromDate;
	private String toDate;
	/**
	 * Rows for AVS mode, one String array per creditor, read by populateGridForAVS. The array
	 * holds first name, second name, account number and branch number, at indexes 0 to 3.
	 */
	private Vector avsData;
	private boolean isAVS = false;
	private int newChoice;
	/**
	 * Maximum length of the Statement Reference column: 20 when the owner's options report
	 * getNarrCr, otherwise 30.
	 */
	private int narr_length;
	/**
	 * These two flags are reset at the start of createCreditors and together pick the closing
	 * message.
	 */
	private boolean someWereNotSuccessful = false;
	private boolean someWereSuccessful = false;
	/**
	 * Per-column results of the last length check made by the column change handlers. They are
	 * shared by all rows, and OK is enabled only while all five are true. Only the code flag
	 * starts true, so name, branch, item limit and account number must each pass a check at least
	 * once before canWeEnableOkButton enables OK.
	 */
	private boolean credCodeFine = true;
	private boolean credNameFine = false;
	private boolean credBranchFine = false;
	private boolean credItemLimFine = false;
	private boolean credCredAccFine = false;
	protected static final int CURRENT_ROW = -1;
	/**
	 * Return codes of validateTransactions.
	 */
	static final int SUCCESSFUL = 0;
	static final int UNSUCCESSFUL = -1;
	/**
	 * Kind flags passed to the VerifyTextColumn and VerifyDecimalColumn helpers.
	 */
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;
	SBXYLayout xYLayout1 = new SBXYLayout();
	SBLabel lblAdd = new SBLabel();
	SBModifyGrid grcCreditorCreate = new SBModifyGrid();
	SBTableDataSet tdsCreditorCreate = new SBTableDataSet();
	Column colCCCredCode = new Column();
	Column colCCAccNo = new Column();
	Column colCCAccName = new Column();
	Column colCCStatErrDescr = new Column();
	Column colCCBranchNo = new Column();
	Column colCCBankBrName = new Column();
	Column colCCStatRef = new Column();
	Column colCCItemLimit = new Column();
	Column colCCStatus = new Column();
	Column colCCStatInd = new Column();
	Column colCCDate = new Column();
	Column colCCPayAlertType = new Column();
	Column colCCPayAlertDescription = new Column();
	SBButton btnPayAlerts = new SBButton();
	SBButton btnBranchList = new SBButton();
	SBButton btnCreditorDetOK = new SBButton();
	SBButton btnCreditorDetCancel = new SBButton();
	SBButton btnCreditorDetHelp = new SBButton();
	private FTDrCrProcessingOptions procOpt;

	BorderLayout borderLayout1 = new BorderLayout();

	/**
	 * The owner is stored before jbInit runs because jbInit reads the owner's size and processing
	 * options.
	 */
	public FTCreditorsCreate(FTCreditors owner) {
		try {
			this.owner = owner;
			procOpt = new FTDrCrProcessingOptions("C");
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the grid columns, their verifiers and change adapters, the key filter, and the
	 * north/center/south layout. Column order in setColumns fixes column indexes, so Status
	 * Description is index 3, which the OK handler relies on.
	 */
	public void jbInit() throws Exception {
		this.addComponentListener(new FTCreditorsCreate_this_componentAdapter(this));
		this.setLayout(borderLayout1);
		this.setPreferredSize(owner.getSize());
		lblAdd.setHorizontalAlignment(SwingConstants.CENTER);
		lblAdd.setFont(new Font("Helvetica", 1, 14));
		lblAdd.setText("Creditor Details - Create");
		// Example: when getNarrCr() is true the Statement Reference verifier below gets a limit of
		// 20; otherwise it gets 30.
		narr_length = (owner.procOptions.getNarrCr() ? 20 : 30);

		btnPayAlerts.setText("Pay Alert");
		btnPayAlerts.setEnabled(procOpt.getPayAlertIndicator());	// set to whatever pay alert (or other) options dictate
		btnPayAlerts.addActionListener(new FTCreditorsCreate_btnPayAlerts_actionAdapter(this));
		btnBranchList.setText("Branch List");
		btnBranchList.addActionListener(new FTCreditorsCreate_btnBranchList_actionAdapter(this));
		btnCreditorDetOK.setText("OK");
		btnCreditorDetOK.addActionListener(new FTCreditorsCreate_btnCreditorDetOK_actionAdapter(this));
		btnCreditorDetCancel.setText("Cancel");
		btnCreditorDetCancel.addActionListener(new FTCreditorsCreate_btnCreditorDetCancel_actionAdapter(this));
		btnCreditorDetHelp.setText("Help");
		btnCreditorDetHelp.addActionListener(new FTCreditorsCreate_btnCreditorDetHelp_actionAdapter(this));

		colCCCredCode.setColumnName("Creditor Code");
		colCCCredCode.setCaption("Creditor Code");
		colCCCredCode.setDataType(16);
		colCCCredCode.setWidth(16);
		// The length argument 16 matches the 16-character check in colCCCredCode_changed and
		// validateTransactionDetails.
		new VerifyTextColumn(grcCreditorCreate, new FTCreditorsCreate_colCCCredCode_columnChangeAdapter(this),colCCCredCode,isAlphaNumeric,16,false);
		colCCAccNo.setColumnName("Bank Account No");
		colCCAccNo.setCaption("Bank Account No");
		colCCAccNo.setDataType(5);
		colCCAccNo.setDisplayMask("0000000000000");
		colCCAccNo.setWidth(15);
		// Account number is read back with getLong, so the 13-digit display mask and the 13 passed
		// here match the 13-digit checks later.
		new VerifyTextColumn(grcCreditorCreate, new FTCreditorsCreate_colCCAccNo_columnChangeAdapter(this),colCCAccNo,isAlphaNumeric,13,true);
		colCCAccName.setColumnName("Creditor Description");
		colCCAccName.setCaption("Creditor Description");
		colCCAccName.setDataType(16);
		colCCAccName.setWidth(30);
		new VerifyTextColumn(grcCreditorCreate, new FTCreditorsCreate_colCCAccName_columnChangeAdapter(this),colCCAccName,isAlphaNumeric,30,false);
		colCCStatErrDescr.setColumnName("Status Description");
		colCCStatErrDescr.setCaption("Status Description");
		colCCStatErrDescr.setDataType(16);
		// Status Description is read-only for the user. createCreditors switches it to editable
		// only briefly, with the dataset closed, to write host messages.
		colCCStatErrDescr.setEditable(false);
		colCCStatErrDescr.setWidth(30);
		colCCBranchNo.setColumnName("Branch No");
		colCCBranchNo.setCaption("Branch No");
		colCCBranchNo.setDataType(4);
		colCCBranchNo.setDisplayMask("000000");
		colCCBranchNo.setWidth(6);
		new VerifyTextColumn(grcCreditorCreate, new FTCreditorsCreate_colCCBranchNo_columnChangeAdapter(this),colCCBranchNo,isAlphaNumeric,6,true);
		colCCBankBrName.setColumnName("Bank / Branch Name");
		colCCBankBrName.setCaption("Bank / Branch Name");
		colCCBankBrName.setDataType(16);
		colCCBankBrName.setEditable(false);
		colCCBankBrName.setWidth(30);
		colCCStatRef.setColumnName("Statement Reference");
		colCCStatRef.setCaption("Statement Reference");
		colCCStatRef.setDataType(16);
		colCCStatRef.setWidth(30);
		// This verifier has no change adapter, so Statement Reference does not affect the
		// OK-button flags.
		new VerifyTextColumn(grcCreditorCreate, colCCStatRef,isAlphaNumeric,narr_length,false);
		colCCItemLimit.setDataType(10);
		colCCItemLimit.setColumnName("Item Limit");
		colCCItemLimit.setCaption("Item Limit");
		colCCItemLimit.setScale(2);
		colCCItemLimit.setDisplayMask("#,###,###,###,##0.00#");
		colCCItemLimit.setWidth(20);
		// Item limit is kept to two decimal places, matching setScale(2) above.
		new VerifyDecimalColumn(grcCreditorCreate, new FTCreditorsCreate_colCCItemLimit_columnChangeAdapter(this),colCCItemLimit,isNumeric,13,0,2);
		colCCStatus.setColumnName("Status");
		colCCStatus.setCaption("Status");
		colCCStatus.setDataType(16);
		colCCStatus.setWidth(30);
		// Status, Status Indicator and Date are hidden and are not sent by createCreditors.
		colCCStatus.setVisible(0);
		colCCStatInd.setColumnName("Status Indicator");
		colCCStatInd.setCaption("Status Indicator");
		colCCStatInd.setDataType(16);
		colCCStatInd.setWidth(2);
		colCCStatInd.setVisible(0);
		colCCDate.setColumnName("Date");
		colCCDate.setCaption("Date");
		colCCDate.setDataType(16);
		colCCDate.setWidth(8);
		colCCDate.setVisible(0);
		colCCPayAlertType.setColumnName("PayAlert Type");
		colCCPayAlertType.setCaption("Pay Alert Type");
		colCCPayAlertType.setDataType(16);
		colCCPayAlertType.setEditable(false);
		colCCPayAlertType.setWidth(30);
		colCCPayAlertDescription.setColumnName("PayAlert Description");
		colCCPayAlertDescription.setCaption("Pay Alert Destination");
		colCCPayAlertDescription.setDataType(16);
		colCCPayAlertDescription.setEditable(false);
		colCCPayAlertDescription.setWidth(30);
		// Filters keystrokes by the type of the column last visited, falling back to the first
		// column when none has been visited yet. For BIGDECIMAL columns, letters are swallowed
		// while digits, '.' and other punctuation pass. For INT and LONG columns, letters are
		// swallowed.
		grcCreditorCreate.addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent e) {
				String lastColumnVisited;
				Column column;
				char keyChar;
				int dataType;

				lastColumnVisited = grcCreditorCreate.getDataSet().getLastColumnVisited();
				if (lastColumnVisited==null)
					lastColumnVisited = grcCreditorCreate.getDataSet().getColumn(0).getColumnName();
				column = grcCreditorCreate.getDataSet().getColumn(lastColumnVisited);
				keyChar = e.getKeyChar();
				dataType = column.getDataType();
				// The empty else below closes the inner if, so the following else-if belongs to
				// this outer type test rather than to the digit test.
				if (dataType == Variant.BIGDECIMAL)
					if (!Character.isDigit(keyChar) && keyChar!='.' && Character.isLetter(keyChar))
						e.consume();
					else;
				else if ((dataType == Variant.INT || dataType == Variant.LONG) &&
						!Character.isDigit(keyChar) && Character.isLetter(keyChar))
					e.consume();
			}
		});
		tdsCreditorCreate.setColumns(new Column[] {colCCCredCode, colCCAccNo, colCCAccName, colCCStatErrDescr, colCCBranchNo, colCCBankBrName, colCCStatRef, colCCItemLimit, colCCStatus, colCCStatInd, colCCDate, colCCPayAlertType, colCCPayAlertDescription});
		tdsCreditorCreate.open();
		// With auto-append and auto-insert off, rows are added only by this_componentShown,
		// populateGridForAVS and populateGrid.
		grcCreditorCreate.setAutoAppend(false);
		grcCreditorCreate.setAutoInsert(false);
		grcCreditorCreate.setDataSet(tdsCreditorCreate);
		grcCreditorCreate.setDragSubfocus(false);
		grcCreditorCreate.setFont(new Font("Helvetica", 0, 12));
		grcCreditorCreate.setMultiSelect(true);
		grcCreditorCreate.addComponentListener(new FTCreditorsCreate_grcCreditorCreate_componentAdapter(this));
		JPanel northPanel = new JPanel();
		northPanel.add(lblAdd);
		this.add(northPanel, BorderLayout.NORTH);
		JPanel centerPanel = new JPanel();
		centerPanel.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
		centerPanel.setLayout(new BoxLayout(centerPanel,BoxLayout.Y_AXIS));
		centerPanel.add(grcCreditorCreate);
		this.add(centerPanel, BorderLayout.CENTER);
		JPanel southPanel = new JPanel();
		southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.LINE_AXIS));
		southPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
		southPanel.add(Box.createHorizontalGlue());
		southPanel.add(btnPayAlerts);
		southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		southPanel.add(btnBranchList);
		southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		southPanel.add(btnCreditorDetOK);
		southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		southPanel.add(btnCreditorDetCancel);
		southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		southPanel.add(btnCreditorDetHelp);
		this.add(southPanel, BorderLayout.PAGE_END);

		// Call this at the end of the jbInit() method
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * Walks the component tree depth-first. It recurses into every Container, then gives a white
	 * background only to JPanels, SBGroupBoxes, SBRadioButtons and SBCheckBoxes. Other components
	 * keep their own colour.
	 */
	public void setAllComponentsToWhiteBg(Container root) {

		Component components[] = root.getComponents();

		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof Container) {
				setAllComponentsToWhiteBg((Container) components[i]);
			}

			if (components[i] instanceof JPanel ||
			        components[i] instanceof SBGroupBox ||
			        components[i] instanceof SBRadioButton ||
			        components[i] instanceof SBCheckBox) {
				components[i].setBackground(Color.white);
			}
		}
	}

	/**
	* Called when the Pay Alert button is pressed.
	*
	* @param e The event caused by pressing the button.
	*/
	void btnPayAlerts_actionPerformed(ActionEvent e) {
		
		try {
			// Posts any cell still being edited before the dialog writes into the current row.
			grcCreditorCreate.endEdit();
		}
		catch (Exception ex){
			SBException.showError(ex);
		}

		JFrame parent = owner.getParentFrame();
		final DlgPayAlerts dlg = new DlgPayAlerts(parent, "Pay Alert Selection...", true);
		dlg.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Only event id 0 copies the chosen type and destination into the current grid
				// row. The dialog is disposed for every event id.
				switch (event.getID()) {
					case 0: {
						String payAlertType = dlg.getPayAlertType();	// previously selected pay alert type
						String description = dlg.getDescription();	// previously supplied description
						// Put the details into the grid.
						grcCreditorCreate.setDataColumn("PayAlert Type", payAlertType);
						grcCreditorCreate.setDataColumn("PayAlert Description", description);
						break;
					}
				}
				dlg.dispose();
			}
		});
		// Centres the dialog on the screen, e.g. a 400x300 dialog on a 1280x1024 screen is placed
		// at (440, 362).
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension ds = dlg.getSize();
		dlg.setLocation((d.width - ds.width) / 2, (d.height - ds.height) / 2);
		dlg.setVisible(true);
	}

	void btnBranchList_actionPerformed(ActionEvent e) {

		try {
			grcCreditorCreate.endEdit();
		}
		catch (Exception ex){
			SBException.showError(ex);
		}

		JFrame parent = owner.getParentFrame();
		DlgBrnchSelect dbs = new DlgBrnchSelect(parent, "Branch list", true);

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension ds = dbs.getSize();
		dbs.setLocation((d.width - ds.width) / 2, (d.height - ds.height) / 2);
		dbs.setVisible(true); //This method blocks until dialog has returned.

		// A result of 1 copies the chosen branch number and name into the current row and keeps
		// them in the branchNo and branchName fields. Any other result leaves the row unchanged.
		if (dbs.getResult() == 1) {
			branchNo = dbs.getBranchNo();
			branchName = dbs.getBranchName();

			// Put the details into the grid.
			grcCreditorCreate.setDataColumn("Branch No", branchNo);
			grcCreditorCreate.setDataColumn("Bank / Branch Name", branchName);
		}
	}

	/**
	* Button (OK) event handler
	*
	* @param e
	*/
	void btnCreditorDetOK_actionPerformed(ActionEvent e) {

		// Sequence: commit the open edit, validate all rows, then either show the first row's
		// error or create the creditors.
		int validateResult = SUCCESSFUL;
		try {
			grcCreditorCreate.endEdit();
		}
		catch (Exception ex) {
			SBException.showError(ex);
		}
		validateResult = validateTransactions();
		if (validateResult != SUCCESSFUL) {
			try {
				// On failure the grid is reset and focus moves to the first row, column 3. Column
				// 3 is Status Description in the setColumns order, so the first error message is
				// in view.
				grcCreditorCreate.reset();
				tdsCreditorCreate.first();
				MatrixLocation m = grcCreditorCreate.getSubfocus();
				tdsCreditorCreate.indexOfColumn("Status Description");
				m.column = 3;
				grcCreditorCreate.setSubfocus( m );
			}
			catch (Exception ex) {
				SBException.showError(ex);
			}
		}
		else {
			// Reached only when every row passed validateTransactionDetails.
			createCreditors();
		}
	}

	/**
	* Validate all creditors to be created.
	*
	* @return Use class constant UNSUCCESSFUL if there are errors
	* contained in the transactions to be processed, else use
	* SUCCESSFUL if none of the transactions contain errors.
	*/
	int validateTransactions() {

		// Every row is checked even after an error, so each row gets its own status message. A
		// single failing row is enough to return UNSUCCESSFUL and disable OK. Nothing here
		// re-enables OK; that happens only through canWeEnableOkButton.
		int returnVal = SUCCESSFUL;
		boolean bErr = false;
		int numRows;
		try {
			numRows = tdsCreditorCreate.getRowCount();
			for (int ctr0 = 0; ctr0 < numRows; ctr0++) {
				DataRow dataRow = new DataRow(tdsCreditorCreate);
				tdsCreditorCreate.getDataRow(ctr0, dataRow);
				bErr = validateTransactionDetails(dataRow, ctr0);
				if (bErr) {
					returnVal = UNSUCCESSFUL;
					btnCreditorDetOK.setEnabled(false);
				}
			}
		}
		catch (DataSetException de) {
			SBException.showError(de);
		}

		return returnVal;
	}

	/**
	* Validate Transaction details.
	*
	* @param dataRow The row containing the details to be validated.
	* @param rowNo The index of the row in the grid.
	* @return boolean Returns true if the details in the dataRow
	* contains errors, else will return false.
	*/
	boolean validateTransactionDetails(DataRow dataRow, int rowNo) {

		boolean bErrorOccured = false;

		try {
			// Moves to the row first because setDataColumn writes to the grid's current row, while
			// the values are read from the dataRow copy.
			tdsCreditorCreate.goToRow(rowNo);

			// Clear any error message that might have been in the status description
			grcCreditorCreate.setDataColumn("Status Description", "");
			String accountNo = dataRow.getString("Creditor Code");
			// Both creditor code checks run, so a later message overwrites an earlier one in
			// Status Description.
			if (accountNo.trim().equals("") ) {
				bErrorOccured = true;
				grcCreditorCreate.setDataColumn("Status Description", "Please supply a creditor code.");
			}
			if (accountNo.length() > 16) {
				bErrorOccured = true;
				grcCreditorCreate.setDataColumn("Status Description", "Creditor Code too long, max 16");
			}
			// The account, name and branch checks report only the first failure, in that order.
			// Example: account number 12345678901234 has 14 digits, so it fails with "too long"
			// and the name and branch are not checked.
			if (!bErrorOccured) {
				long CreditNo = dataRow.getLong("Bank Account No");
				String CreditNm = dataRow.getString("Creditor Description");
				int branchNo = dataRow.getInt("Branch No");
				if (CreditNo == 0) {
					bErrorOccured = true;
					grcCreditorCreate.setDataColumn("Status Description", "The account number is required.");
				}
				else if (Long.toString(CreditNo).length() > 13) {
					bErrorOccured = true;
					grcCreditorCreate.setDataColumn("Status Description", "Account No. too long, max 13");
				}
				else if (Validation.isEmpty(CreditNm) == 8) {
					bErrorOccured = true;
					grcCreditorCreate.setDataColumn("Status Description", "The account name is required.");
				}
				else if (branchNo == 0) {
					bErrorOccured = true;
					grcCreditorCreate.setDataColumn("Status Description", "The branch number is required.");
				}
			}
			if (!bErrorOccured) {
				BigDecimal bd = dataRow.getBigDecimal("Item Limit");
				// compareTo ignores scale, so both 0 and 0.00 match here.
				if (bd.compareTo(new BigDecimal(0)) == 0) {
					bErrorOccured = true;
					grcCreditorCreate.setDataColumn("Status Description", "The amount must be greater than 0.00");
				}
			}
		}
		catch (DataSetException ex) {
			SBException.showError(ex);
		}
		return bErrorOccured;
	}

	/**
	 * Returns to the owner's screen named by previousScreen. For "Details", the filter values
	 * stored by the setters are passed back along with sCreditorCode.
	 */
	void btnCreditorDetCancel_actionPerformed(ActionEvent e) {

		if(previousScreen.equals("Selection")) {
			owner.displayCreditorsSelection();
		}
		else if (previousScreen.equals("Details")){
			owner.displayCreditorsDetails(tranType, rangeFrom, rangeTo, fromDate, toDate, sCreditorCode);
		}
	}

	/**
	* Set a variable to hold the previous screen.
	*/
	public void setPreviousScreen(String screen) {
		previousScreen = screen;
	}

	/**
	 * Every time the panel is shown, the grid is emptied before it is refilled. Without the
	 * delete, the AVS rows would be appended after old rows, and goToRow(i) in populateGridForAVS
	 * would point at the wrong row.
	 */
	void this_componentShown(ComponentEvent e) {

		grcCreditorCreate.reset();
		try {
			tdsCreditorCreate.deleteAllRows();
		} catch (DataSetException de) {
			SBException.showError(de);
			Session.showStatusMsg(""); // Clear msg
		}
		try {
			if (isAVS) {
				populateGridForAVS();
			} else {
				DataRow dataRow = new DataRow(tdsCreditorCreate);
				tdsCreditorCreate.addRow(dataRow);
			}
		} catch (DataSetException de) {
			SBException.showError(de);
			Session.showStatusMsg(""); // Clear msg
		}
	}

	/**
	 * Sends one "N CREDIT ACCOUNT MAINTENANCE FOR SSVS" request per grid row and removes each row
	 * the host reports as added. The summary flags and vResult are reset first, so each run
	 * reports only its own rows.
	 */
	void createCreditors() {

		someWereSuccessful = false;
		someWereNotSuccessful = false;
		vResult.removeAllElements();
		Session.showStatusMsg("");	// Clear the msg
		// i is the current row index and n counts requests sent. Deleting a row shifts later rows
		// up, so i is decremented on delete while n still advances. Example with 3 rows where the
		// first succeeds: i goes 0, -1, 0 while n becomes 1, and the old second row is processed
		// next at index 0. The loop ends after n reaches 3.
		int i = 0;
		int n = 0;

		int totalRows = grcCreditorCreate.getRowCount();
		// Show the user that transactions are being processed.
		Session.showStatusMsg("Processing request...");

		while ( !(i >= totalRows || n == totalRows)) {

			SBParams sbParams = new SBParams();
			sbParams.setMessageId("N CREDIT ACCOUNT MAINTENANCE FOR SSVS");
			SBData sbData;

			try {

				DataRow transRow = new DataRow(tdsCreditorCreate);
				tdsCreditorCreate.getDataRow(i, transRow);

				sbParams.addParam("USER-C", SBUser.getUser());
				// Text values are passed to SBUtils.formatString with flag 0 and numeric values
				// with flag 1, each with the host field width.
				sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));

				String creditCode = transRow.getString("Creditor Code");
				String accountNo = Long.toString(transRow.getLong("Bank Account No"));

				// Validate the creditor code. If it's blank, then use the account no as the creditor code.
				creditCode = validateCreditCode(creditCode, accountNo);
				String formattedCode = SBUtils.formatString(creditCode, 0, 16).toUpperCase();
				sbParams.addParam("CREDIT-CODE", formattedCode);
				sbParams.addParam("ACCOUNT-NUMBER", SBUtils.formatString(accountNo, 1, 13));
				String branchNo = Integer.toString(transRow.getInt("Branch No"));
				sbParams.addParam("BRANCH", SBUtils.formatString(branchNo, 1, 6));
				String creditorDesc = transRow.getString("Creditor Description");
				sbParams.addParam("ACCOUNT-NAME", SBUtils.formatString(creditorDesc, 0, 30).toUpperCase());
				String statRef = transRow.getString("Statement Reference");
				sbParams.addParam("STATEMENT-REF", SBUtils.formatString(statRef, 0, 30).toUpperCase() );

				// The item limit is sent without its decimal point, formatted as a numeric field
				// of width 15.
				BigDecimal limmit = transRow.getBigDecimal("Item Limit");
				// Amount is stored with a decimal so remove it
				sbParams.addParam("LIMIT", SBUtils.formatString(SBUtils.removeDecimalPoint(limmit.toString()), 1, 15));
				sbParams.addParam("FUNCTION", "A");
				sbParams.addParam("STATUS-C", "  ");

				// Add in the Pay Alert details
				String payAlertType = transRow.getString("PayAlert Type");
				// Empty pay alert values become a single space, so substring(0,1) always has a
				// character to take. Only the first character of the type is sent.
				if (payAlertType.length() == 0)
					payAlertType = " ";
				sbParams.addParam("PAY-ALERT-TYPE", SBUtils.formatString(payAlertType.substring(0,1), 0, 1));
				String payAlertDescription = transRow.getString("PayAlert Description");
				if (payAlertDescription.length() == 0)
					payAlertDescription = " ";
				sbParams.addParam("PAY-ALERT-DESCRIPTION", SBUtils.formatString(payAlertDescription, 0, 64));
				sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

				// The host reply is read through its error string. A message starting with "@MF
				// GEN" carries the host's text, which is upper-cased after the prefix is removed.
				if (sbData.hasError()) {

					String errStatus = sbData.getError();
					if (errStatus.startsWith("@MF GEN")) {
						String msg = errStatus.substring("@MF GEN".length()).toUpperCase();

						// Any @MF GEN text other than "SUCCESSFULLY ADDED" is treated as a failure
						// for this row.
						if ( ! msg.startsWith("SUCCESSFULLY ADDED"))  {
							// Show the error in the row's status description, which is only editable while it is written.
							tdsCreditorCreate.close();
							colCCStatErrDescr.setEditable(true);
							tdsCreditorCreate.open();
							tdsCreditorCreate.goToRow(i);
							String stat_desc = msg;
							grcCreditorCreate.setDataColumn("Status Description",  stat_desc);
							tdsCreditorCreate.close();
							colCCStatErrDescr.setEditable(false);
							tdsCreditorCreate.open();
							someWereNotSuccessful = true;
						}
						else {
							// Delete the successfully built rows
							try {
								tdsCreditorCreate.goToRow(i);
								tdsCreditorCreate.deleteRow();
								// The row was deleted, so i is stepped back; the i++ below then
								// lands on the row that moved into this index.
								i--;
								sFocusOnCode = formattedCode;
								someWereSuccessful = true;
							}
							catch (DataSetException dse) {
								SBException.showError(dse);
							}
						}
					}
					else {
						// A non-@MF GEN error is shown in a dialog, and the row is left in the
						// grid with no status text.
						SBException.showError(sbData.getError());
						someWereNotSuccessful = true;
					}
				}
				else {
					SBException.showError(sbData.getError());

					// When hasError is false, the reply's error text is still shown, and a copy of
					// the row is kept for redisplay through populateGrid.
					vResult.addElement(transRow);
				}
			}
			catch (DataSetException de) {
				SBException.showError(de);
			}
			finally {
				Session.showStatusMsg("");
			}
			i++;
			n++;
		}
		// If only failures occurred, no summary message is shown and the remaining rows stay with
		// their status text. Success with no failures returns to the selection screen, unless rows
		// were collected in vResult.
		if (someWereNotSuccessful) {
			if ( someWereSuccessful) {
				MessageBox.information(this, "Creditor details created successfully - error(s) detected");
			}
		}
		else {
			MessageBox.information(this, "Creditor details created successfully");
			if ( vResult.size() == 0) {
				// In "Maintain Single" mode, the code of the first row still in the grid is
				// remembered before leaving. If the grid is empty, sCreditorCode keeps its
				// previous value.
				if (owner.getOptionSelected().equals("Maintain Single")) {
					try {
						if (!tdsCreditorCreate.isEmpty()) {
							DataRow dataRow = new DataRow(tdsCreditorCreate);
							tdsCreditorCreate.getDataRow(0, dataRow);
							sCreditorCode = dataRow.getString("Creditor Code");
						}
						owner.displayCreditorsSelection();
					} catch (DataSetException ex) {
						SBException.showError(ex);
					}
				}
				else {
					owner.displayCreditorsSelection();
				}
			}
			else
				populateGrid(vResult);
		}
	}

	/**
	 * Example: creditCode "" with accountNo "1234567" returns "1234567". A code made only of
	 * spaces is not "", so it is returned unchanged.
	 */
	String validateCreditCode(String creditCode, String accountNo) {

		if ( creditCode.equals(""))
			creditCode = accountNo;
		return creditCode;
	}

	/**
	 * The following setters store the filter used by Cancel to rebuild the details screen.
	 */
	public void setTranType(String trType) {
		tranType = trType;
	}

	public void setRangeFrom(String rngFrom) {
		rangeFrom = rngFrom;
	}

	public void setRangeTo(String rngTo) {
		rangeTo = rngTo;
	}

	public void setFromDate(String date) {
		fromDate = date;
	}

	public void setToDate(String date) {
		toDate = date;
	}

	/**
	 * Supplies the rows used when isAVS is set. This must happen before the panel is shown.
	 */
	public void setAVSData(Vector data) {
		avsData = data;
	}

	public void setIsAVS(boolean b) {
		isAVS = b;
	}

	/**
	 * Adds one row per AVS entry and fills account, branch and description through the grid's
	 * current row. goToRow(i) assumes the grid was emptied first, as this_componentShown does.
	 * Example: an entry with first name "A" and second name "B" gives the description "A B".
	 */
	void populateGridForAVS() {

		try {
			for (int i = 0; i < avsData.size(); i++) {

				String[] strArr = (String[])avsData.get(i);
				DataRow dataRow = new DataRow(tdsCreditorCreate);
				tdsCreditorCreate.addRow(dataRow);
				tdsCreditorCreate.goToRow(i);
				grcCreditorCreate.setDataColumn("Bank Account No", strArr[2]);
				grcCreditorCreate.setDataColumn("Branch No", strArr[3]);
				String name = strArr[0] + " " + strArr[1];
				grcCreditorCreate.setDataColumn("Creditor Description", name);
			}
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Replaces the grid contents with copies of the given rows. An empty vector leaves an empty
	 * grid and disables OK.
	 */
	void populateGrid(Vector v) {
		try {
			tdsCreditorCreate.deleteAllRows();
			for (int c1 = 0; c1 < v.size(); c1++) {
				DataRow dataRow = (DataRow)v.elementAt(c1);
				DataRow newRow = new DataRow(tdsCreditorCreate);
				dataRow.copyTo(newRow);
				tdsCreditorCreate.addRow(newRow);
			}
			// If the grid ends up empty then don't allow the user to click OK.
			if (tdsCreditorCreate.isEmpty())
				btnCreditorDetOK.setEnabled(false);
		}
		catch (DataSetException de) {
			SBException.showError(de);
			Session.showStatusMsg("");
		}
	}

	/**
	* Open the help url.
	*
	* @param e
	*/
	void btnCreditorDetHelp_actionPerformed(ActionEvent e) {
		// The help page path is built with the host's file separator between the folder and the
		// page name.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +
			"cd_cred_details_create.html");
	}

	void grcCreditorCreate_componentShown(ComponentEvent e) {
	}

	/**
	 * Column change handlers: each one measures the new value as a string, shows an error when it
	 * is over its limit, records the outcome in its own flag, then recomputes the OK button state.
	 */
	void colCCCredCode_changed(DataSet dataSet_, Column column, Variant columnData) throws DataSetException {

		int CheckedField = dataSet_.getString("Creditor Code").length();
		if (CheckedField > 16) {
			SBException.showError( "Creditor Code may be a maximum of 16 characters/digits");
			credCodeFine = false;
		}
		else
			credCodeFine = true;
		canWeEnableOkButton();
	}

	void colCCAccNo_changed(DataSet dataSet_, Column column, Variant columnData) throws DataSetException {

		// The length is the number of digits in the long value, e.g. 12345678901234 gives 14 and
		// is rejected.
		int CheckedField = Long.toString(dataSet_.getLong("Bank Account No")).length();
		if (CheckedField > 13) {
			SBException.showError("Account No. too long, max 13");
			credCredAccFine = false;
		}
		else
			credCredAccFine = true;
		canWeEnableOkButton();
	}

	void colCCBranchNo_changed(DataSet dataSet_, Column dataColumn_, Variant columnData_) throws DataSetException {

		// Example: branch 1234567 has 7 digits, which is more than the limit of 6.
		int CheckedField = Integer.toString(dataSet_.getInt("Branch No")).length();
		if (CheckedField > 6) {
			SBException.showError("Branch No. too long, max 6");
			credBranchFine = false;
		}
		else
			credBranchFine = true;
		canWeEnableOkButton();
	}

	void colCCItemLimit_changed(DataSet dataSet_, Column dataColumn_, Variant columnData_) throws DataSetException {

		// The length includes the decimal point, e.g. "12345678901.50" is 14 characters and is
		// rejected, while "1234567890.50" is exactly 13 and passes.
		int CheckedField = dataSet_.getBigDecimal("Item Limit").toString().length();
		if (CheckedField > 13) {
			SBException.showError("Item limit too long, max 13");
			credItemLimFine = false;
		}
		else
			credItemLimFine = true;
		canWeEnableOkButton();
	}

	void colCCAccName_changed(DataSet dataSet_, Column dataColumn_, Variant columnData_) throws DataSetException  {

		int CheckedField = dataSet_.getString("Creditor Description").length();
		if (CheckedField > 30)  {
			SBException.showError("Creditor name may be a maximum of 30 characters");
			credNameFine = false;
		}
		else
			credNameFine = true;
		canWeEnableOkButton();
	}

	/**
	 * OK is enabled only when all five column flags are true. Any single false flag disables it.
	 */
	void canWeEnableOkButton() {
		if (credCodeFine && credNameFine && credBranchFine && credItemLimFine && credCredAccFine) {
			btnCreditorDetOK.setEnabled(true);
		}
		else {
			btnCreditorDetOK.setEnabled(false);
		}
	}

}

/**
 * Forwards Cancel button clicks to btnCreditorDetCancel_actionPerformed.
 */
class FTCreditorsCreate_btnCreditorDetCancel_actionAdapter implements java.awt.event.ActionListener {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_btnCreditorDetCancel_actionAdapter(FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnCreditorDetCancel_actionPerformed(e);
	}
}

/**
 * Forwards the panel's componentShown event, which clears and refills the grid each time the
 * screen appears.
 */
class FTCreditorsCreate_this_componentAdapter extends java.awt.event.ComponentAdapter {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_this_componentAdapter(FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e) {
		adaptee.this_componentShown(e);
	}
}

/**
 * Forwards Branch List clicks to btnBranchList_actionPerformed.
 */
class FTCreditorsCreate_btnBranchList_actionAdapter implements java.awt.event.ActionListener {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_btnBranchList_actionAdapter(FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnBranchList_actionPerformed(e);
	}
}

/**
 * Forwards OK clicks to the validate-then-create handler.
 */
class FTCreditorsCreate_btnCreditorDetOK_actionAdapter implements java.awt.event.ActionListener {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_btnCreditorDetOK_actionAdapter(FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnCreditorDetOK_actionPerformed(e);
	}
}

/**
 * Forwards Pay Alert clicks to btnPayAlerts_actionPerformed.
 */
class FTCreditorsCreate_btnPayAlerts_actionAdapter implements java.awt.event.ActionListener {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_btnPayAlerts_actionAdapter(FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnPayAlerts_actionPerformed(e);
	}
}

/**
 * Forwards Help clicks to btnCreditorDetHelp_actionPerformed.
 */
class FTCreditorsCreate_btnCreditorDetHelp_actionAdapter implements java.awt.event.ActionListener {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_btnCreditorDetHelp_actionAdapter(FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void actionPerformed(ActionEvent e) {
		adaptee.btnCreditorDetHelp_actionPerformed(e);
	}
}

/**
 * Forwards the grid's componentShown event to grcCreditorCreate_componentShown.
 */
class FTCreditorsCreate_grcCreditorCreate_componentAdapter extends java.awt.event.ComponentAdapter {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_grcCreditorCreate_componentAdapter(FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void componentShown(ComponentEvent e) {
		adaptee.grcCreditorCreate_componentShown(e);
	}
}

/**
 * Column change adapter that runs the creditor code length check after each change.
 */
class FTCreditorsCreate_colCCCredCode_columnChangeAdapter extends ColumnChangeAdapter {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_colCCCredCode_columnChangeAdapter(FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet_, Column column, Variant columnData) throws DataSetException {
		adaptee.colCCCredCode_changed(dataSet_, column, columnData);
	}
}

/**
 * Column change adapter that runs the account number digit-count check.
 */
class FTCreditorsCreate_colCCAccNo_columnChangeAdapter extends ColumnChangeAdapter {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_colCCAccNo_columnChangeAdapter(FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet_, Column column, Variant columnData) throws DataSetException {
		adaptee.colCCAccNo_changed(dataSet_, column, columnData);
	}
}

/**
 * Column change adapter that runs the creditor description length check.
 */
class FTCreditorsCreate_colCCAccName_columnChangeAdapter extends ColumnChangeAdapter {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_colCCAccName_columnChangeAdapter(FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet_, Column dataColumn_,Variant columnData_) throws DataSetException {
		adaptee.colCCAccName_changed(dataSet_, dataColumn_, columnData_);
	}
}

/**
 * Column change adapter that runs the branch number digit-count check.
 */
class FTCreditorsCreate_colCCBranchNo_columnChangeAdapter extends ColumnChangeAdapter {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_colCCBranchNo_columnChangeAdapter(FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet_,Column dataColumn_,Variant columnData_) throws DataSetException {
		adaptee.colCCBranchNo_changed(dataSet_, dataColumn_, columnData_);
	}
}

/**
 * Column change adapter that runs the item limit length check, counting the decimal point.
 */
class FTCreditorsCreate_colCCItemLimit_columnChangeAdapter extends
		ColumnChangeAdapter {
	FTCreditorsCreate adaptee;

	FTCreditorsCreate_colCCItemLimit_columnChangeAdapter(
			FTCreditorsCreate adaptee) {
		this.adaptee = adaptee;
	}

	public void changed(DataSet dataSet_, Column dataColumn_,
			Variant columnData_) throws DataSetException {
		adaptee.colCCItemLimit_changed(dataSet_, dataColumn_, columnData_);
	}
}
