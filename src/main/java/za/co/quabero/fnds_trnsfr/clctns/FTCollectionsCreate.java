/*
 * Captures a new collection batch made of one receiving account row in tdsCollectionTo and any
 * number of debtor rows in tdsCollectionFrom, then sends it to the host as a header, a sub batch
 * and one message per debtor. Debtor rows come from the stored debtor dialog, the ad hoc capture
 * dialog or, when AVS mode is on, from setAVSData, and each passes through addToRow. On OK,
 * validateBatch checks the date, the description and both lists; then createBatchHeader,
 * createSubBatch and createTransactions run in that order and stop at the first that fails. Each
 * later step uses the internal reference or sub batch number taken from the reply of the step
 * before, and initializeScreen resets both and empties the lists for the next batch.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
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

/**
 * Collections - Create: captures a new SSVS collection batch (one "TO" account that receives the
 * collections, any number of "FROM" debtors) and sends header, sub batch and transactions to the
 * host. The account grid is grcFrom and the debtor grid grcTo, as on the payments create screen.
 */
@SuppressWarnings("serial")
public class FTCollectionsCreate extends SBPanel {

	private FTCollections owner;
	/**
	 * Sent in the header message and replaced by the reference in the host's reply;
	 * initializeScreen puts the ten-zero default back.
	 */
	private String sInternalRef = "0000000000";
	/**
	 * Replaced by the first field of the sub batch reply and sent with every transaction message.
	 */
	private String sSubBatchNo = "000";
	/**
	 * Set by the owner; setAVSData ignores its data while this is false.
	 */
	private boolean bIsAVS = false;
	/**
	 * Re-entry guard: while true, column-change listeners skip their work so programmatic writes
	 * do not start them again.
	 */
	private boolean bTransList = false;
	/**
	 * Function code sent in every host message this screen builds.
	 */
	static final String CREATE = "A";
	/**
	 * Field kind codes passed to SBUtils.formatString with a width: 0 for alphanumeric and 1 for
	 * numeric fields.
	 */
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	SBXYLayout xylGrbDetails = new SBXYLayout();
	SBGroupBox grbDetails = new SBGroupBox();
	SBModifyGrid grcFrom = new SBModifyGrid();
	SBTableDataSet tdsCollectionTo = new SBTableDataSet();
	Column colFromBranchNo = new Column();
	Column colFromBranchName = new Column();
	Column colFromAccountNo = new Column();
	Column colFromAccountName = new Column();
	Column colFromAccountType = new Column();
	Column colFromStatementRef = new Column();
	Column colFromDescription = new Column();
	SBModifyGrid grcTo = new SBModifyGrid();
	SBTableDataSet tdsCollectionFrom = new SBTableDataSet();
	Column colToDebtorCode = new Column();
	Column colToAccountNo = new Column();
	Column colToAccountName = new Column();
	Column colToBranchNo = new Column();
	Column colToBranchName = new Column();
	Column colToAmount = new Column();
	Column colToStatementRef = new Column();
	Column colToStatus = new Column();
	SBLabel lblCreate = new SBLabel();
	SBLabel lblActionDate = new SBLabel();
	SBLabel lblStatementRef = new SBLabel();
	SBLabel lblDescription = new SBLabel();
	SBLabel lblFrom = new SBLabel();
	SBLabel lblTo = new SBLabel();
	SBFieldControl txfActionDate = new SBFieldControl();
	SBFieldControl txfStatementRef = new SBFieldControl();
	SBFieldControl txfDescription = new SBFieldControl();
	SBButton btnAccountSelect = new SBButton();
	SBButton btnDebtorSelect = new SBButton();
	SBButton btnAdd = new SBButton();
	SBButton btnOk = new SBButton();
	SBButton btnCancel = new SBButton();
	SBButton btnHelp = new SBButton();

	public FTCollectionsCreate(FTCollections owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		setLayout(new BorderLayout());

		// Account grid (grcFrom, shown under "TO"): the account the collections are paid into
		grcFrom.setAutoAppend(false);
		grcFrom.setAutoInsert(false);
		grcFrom.setDataSet(tdsCollectionTo);
		grcFrom.setShowPopup(true);
		grcFrom.setSelectRow(true);
		grcFrom.removeDeleteRowMenuItem();

		// Account Type is hidden from the grid but stays in the row because createSubBatch sends
		// it to the host.
		setColumn(colFromBranchNo, "Branch No", Variant.INT, 6, false);
		// Pads the branch number to six digits on screen, so 1234 shows as 001234.
		colFromBranchNo.setDisplayMask("000000");
		setColumn(colFromBranchName, "Branch Name", Variant.STRING, 20, false);
		setColumn(colFromAccountNo, "Account No", Variant.LONG, 15, true);
		// Shows the account number as thirteen digits, so 12345 shows as 0000000012345.
		colFromAccountNo.setDisplayMask("0000000000000");
		setColumn(colFromAccountName, "Account Name", Variant.STRING, 30, false);
		setColumn(colFromAccountType, "Account Type", Variant.INT, 3, false);
		colFromAccountType.setVisible(0);
		setColumn(colFromStatementRef, "Statement Reference", Variant.STRING, 20, true);
		setColumn(colFromDescription, "Description", Variant.STRING, 20, true);
		// Inserts stay off except inside btnAccountSelect_actionPerformed, which switches them on
		// just long enough to add the chosen account.
		tdsCollectionTo.setEnableInsert(false);
		tdsCollectionTo.setColumns(new Column[] { colFromBranchNo, colFromBranchName, colFromAccountNo,
				colFromAccountName, colFromAccountType, colFromStatementRef, colFromDescription });

		// Debtor grid (grcTo, shown under "FROM"): the debtors collected from
		grcTo.setAutoAppend(false);
		grcTo.setAutoInsert(false);
		grcTo.setDataSet(tdsCollectionFrom);
		grcTo.setFont(new Font("Helvetica", Font.PLAIN, 12));
		grcTo.setShowPopup(true);
		// Multi-select lets several debtor rows be picked at once.
		grcTo.setMultiSelect(true);

		setColumn(colToDebtorCode, "Debtor Code", Variant.STRING, 16, true);
		setColumn(colToAccountNo, "Account No", Variant.LONG, 15, true);
		colToAccountNo.setDisplayMask("0000000000000");
		setColumn(colToAccountName, "Account Name", Variant.STRING, 30, true);
		setColumn(colToBranchNo, "Branch No", Variant.INT, 6, true);
		colToBranchNo.setDisplayMask("000000");
		setColumn(colToBranchName, "Branch Name", Variant.STRING, 20, false);
		setColumn(colToAmount, "Amount", Variant.BIGDECIMAL, 20, true);
		colToAmount.setScale(2);
		colToAmount.setDisplayMask("#,###,###,###,##0.00#");
		setColumn(colToStatementRef, "Statement Reference", Variant.STRING, 20, true);
		// Status is not editable; createTransactions fills it from each host reply.
		setColumn(colToStatus, "Status", Variant.STRING, 30, false);
		tdsCollectionFrom.setColumns(new Column[] { colToDebtorCode, colToAccountNo, colToAccountName, colToBranchNo,
				colToBranchName, colToAmount, colToStatementRef, colToStatus });

		// Payment details
		grbDetails.setLayout(xylGrbDetails);
		grbDetails.setLabel("Payment Details");
		grbDetails.add(lblActionDate, new SBXYConstraints(5, 5, 67, 20));
		grbDetails.add(txfActionDate, new SBXYConstraints(90, 5, 75, 20));
		grbDetails.add(lblDescription, new SBXYConstraints(180, 5, 68, 20));
		grbDetails.add(txfDescription, new SBXYConstraints(255, 5, 200, 20));
		grbDetails.add(lblStatementRef, new SBXYConstraints(5, 31, 125, 20));
		grbDetails.add(txfStatementRef, new SBXYConstraints(133, 31, 200, 20));
		grbDetails.add(btnAccountSelect, new SBXYConstraints(350, 31, 105, 20));
		grbDetails.setPreferredSize(new Dimension(470, 80));
		lblActionDate.setText("Action Date");
		lblDescription.setText("Description");
		lblStatementRef.setText("Statement Reference");
		txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfDescription.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfStatementRef.setFont(new Font("Helvetica", Font.PLAIN, 12));

		lblCreate.setForeground(new Color(0, 0, 127));
		lblCreate.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblCreate.setText("Collections - Create");
		lblFrom.setForeground(new Color(0, 0, 127));
		lblFrom.setText("TO");
		lblTo.setForeground(new Color(0, 0, 127));
		lblTo.setText("FROM");

		btnAccountSelect.setText("Account");
		btnAccountSelect.addActionListener(new FTCollectionsCreate_btnAccountSelect_actionAdapter(this));
		btnDebtorSelect.setText("Stored");
		btnDebtorSelect.addActionListener(new FTCollectionsCreate_btnDebtorSelect_actionAdapter(this));
		btnAdd.setText("Ad Hoc");
		btnAdd.addActionListener(new FTCollectionsCreate_btnAdd_actionAdapter(this));
		btnOk.setText("OK");
		btnOk.addActionListener(e -> btnOk_actionPerformed(e));
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new FTCollectionsCreate_btnCancel_actionAdapter(this));
		btnHelp.setText("Help");
		btnHelp.addActionListener(e -> btnHelp_actionPerformed(e));

		// North Panel(Header)
		JPanel northPanel = new JPanel();
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
		JPanel headerPanel = new JPanel();
		headerPanel.add(lblCreate);
		northPanel.add(headerPanel);
		northPanel.add(grbDetails);
		add(northPanel, BorderLayout.NORTH);

		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
		centerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		centerPanel.add(lblFrom);
		centerPanel.add(grcFrom);
		centerPanel.add(lblTo);
		centerPanel.add(grcTo);
		add(centerPanel, BorderLayout.CENTER);

		// Button panel (bottom)
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
		buttonPanel.add(Box.createHorizontalGlue()); // Push buttons to the right
		SBButton[] buttons = { btnDebtorSelect, btnAdd, btnOk, btnCancel, btnHelp };
		for(int i = 0; i < buttons.length; i++) {
			if(i > 0)
				buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
			buttonPanel.add(buttons[i]);
		}
		add(buttonPanel, BorderLayout.PAGE_END);

		// Set all components to white background
		setAllComponentsToWhiteBg(this);
	}

	/**
	 * The same text is used as column name and caption, so the name strings used with getString
	 * and setString elsewhere are also what the grid headers show.
	 */
	private void setColumn(Column col, String name, int type, int width, boolean editable) {
		col.setDataType(type);
		col.setColumnName(name);
		col.setCaption(name);
		col.setWidth(width);
		col.setEditable(editable);
	}

	/**
	 * Walks the component tree depth first; only panels, group boxes, radio buttons and check
	 * boxes turn white, while buttons, labels, fields and grids keep their own background.
	 */
	public void setAllComponentsToWhiteBg(Container container) {
		Component[] components = container.getComponents();
		for(Component comp : components) {
			// Recursively set the background color for inner components
			if(comp instanceof Container) {
				setAllComponentsToWhiteBg((Container) comp);
			}
			if(comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton
					|| comp instanceof SBCheckBox) {
				comp.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Clears the screen for a new batch, with today's date as action date.
	 */
	public void initializeScreen() {
		try {
			// Resetting both numbers matters because createBatchHeader sends sInternalRef as it
			// stands.
			sInternalRef = "0000000000";
			sSubBatchNo = "000";
			// Each data set is opened before its rows are deleted.
			tdsCollectionTo.open();
			tdsCollectionTo.deleteAllRows();
			tdsCollectionFrom.open();
			tdsCollectionFrom.deleteAllRows();
			txfDescription.setText("");
			txfStatementRef.setText("");
			txfActionDate.setText(SBSystemDateTime.getSystemsDate());
		} catch(Exception e) {
			SBException.showError(e.getMessage());
		}
	}

	public void setIsAVS(boolean avs) {
		bIsAVS = avs;
	}

	/**
	 * Loads the verified accounts handed on by account verification as debtor rows; each element is
	 * {initials, name, account number, branch number}.
	 */
	public void setAVSData(Vector data) {
		// Does nothing unless AVS mode was set first or when no data is given.
		if(!bIsAVS || data == null)
			return;
		for(int i = 0; i < data.size(); i++) {
			// Each element needs at least four entries; the number entries must parse after
			// trimming, so the account text "000123" becomes 123. Initials "a " and name " b c"
			// become the name "A B C".
			String[] avs = (String[]) data.elementAt(i);
			DataRow dr = new DataRow(tdsCollectionFrom);
			dr.setString("Account Name", (avs[0].trim() + " " + avs[1].trim()).trim().toUpperCase());
			dr.setLong("Account No", Long.parseLong(avs[2].trim()));
			dr.setInt("Branch No", Integer.parseInt(avs[3].trim()));
			addToRow(dr);
		}
	}

	/**
	 * Every debtor row is added here: inserts are switched on before the add, the cursor moves to
	 * the new row, and the finally block clears bTransList even if addRow throws.
	 */
	private void addToRow(DataRow dr) {
		bTransList = true;
		try {
			tdsCollectionFrom.setEnableInsert(true);
			tdsCollectionFrom.addRow(dr);
			tdsCollectionFrom.last();
		} finally {
			bTransList = false;
		}
	}

	void btnAccountSelect_actionPerformed(ActionEvent e) {
		// Ends any open cell edit in both grids so typed values are posted before the rows change.
		grcTo.endEdit();
		grcFrom.endEdit();
		SBDlgFTAccountLookup dlg = SBDlgFTAccountLookup.invoke(owner.getParentFrame(), "Account Selection", 'C', false, true);
		// Rows change only when the lookup returned a dialog that has data and a result of 1.
		if(dlg != null && dlg.isDataAvailable() && dlg.getResult() == 1) {
			bTransList = true;
			try {
				tdsCollectionTo.setEnableInsert(true);
				// The old account row is deleted first, so the set holds one account at most and
				// createSubBatch can read row 0.
				tdsCollectionTo.deleteAllRows();
				DataRow dr = new DataRow(tdsCollectionTo);
				dr.setInt("Branch No", Integer.parseInt(dlg.getDataColumn("Branch No")));
				dr.setString("Branch Name", dlg.getDataColumn("Branch Name"));
				dr.setLong("Account No", Long.parseLong(dlg.getDataColumn("Account No")));
				dr.setString("Account Name", dlg.getDataColumn("Account Name"));
				dr.setInt("Account Type", Integer.parseInt(dlg.getDataColumn("Account Type")));
				// Statement reference and description are copied, upper-cased, from the header
				// fields at the moment of selection; later typing in those fields does not reach
				// this row, and createSubBatch reads the row.
				dr.setString("Statement Reference", txfStatementRef.getText().toUpperCase());
				dr.setString("Description", txfDescription.getText().toUpperCase());
				tdsCollectionTo.addRow(dr);
				tdsCollectionTo.setEnableInsert(false);
			} catch(DataSetException ex) {
				SBException.showError(ex);
			} finally {
				bTransList = false;
			}
		}
	}

	void btnDebtorSelect_actionPerformed(ActionEvent e) {
		grcTo.endEdit();
		DlgDebtorSelectionMenu dlgApp = new DlgDebtorSelectionMenu(owner.getParentFrame(), "Debtor Selection", true);
		dlgApp.show();
		if(dlgApp.isDataAvailable() && dlgApp.getResult() == 1) {
			Vector rowV = dlgApp.getSelectedRows();
			for(int i = 0; i < rowV.size(); i++) {
				DataRow rRow = (DataRow) rowV.elementAt(i);
				DataRow dr = new DataRow(tdsCollectionFrom);
				// Maps the dialog's column names onto this grid's; Amount is left unset, so such
				// rows go to the host as zero unless edited in the grid.
				dr.setString("Debtor Code", rRow.getString("Debtor Code"));
				dr.setLong("Account No", rRow.getLong("Account Number"));
				dr.setString("Account Name", rRow.getString("Account Name"));
				dr.setInt("Branch No", rRow.getInt("Branch Number"));
				dr.setString("Branch Name", rRow.getString("Bank/Branch Name"));
				dr.setString("Statement Reference", rRow.getString("Statement Reference"));
				addToRow(dr);
			}
		}
	}

	void btnAdd_actionPerformed(ActionEvent e) {
		grcTo.endEdit();
		DlgAdHocDebCredCapture dlgApp = DlgAdHocDebCredCapture.invoke(owner.getParentFrame(), "Debtor Details - Ad Hoc Capture");
		// A return code of 0 means the capture was accepted; any other code adds nothing.
		if(dlgApp.getReturnCode() == 0) {
			GridControl tgrcAdHoc = dlgApp.getGrid();
			SBTableDataSet tdsAdHoc = dlgApp.getTDS();
			// Column positions are looked up once by name; numeric cells are read as ColumnVariant
			// values and text cells through toString, upper-cased.
			int iCoACol = tdsAdHoc.indexOfColumn("Account Number");
			int iCoANameCol = tdsAdHoc.indexOfColumn("Account Name");
			int iBrCol = tdsAdHoc.indexOfColumn("Branch Number");
			int iBrNameCol = tdsAdHoc.indexOfColumn("Branch Name");
			int iAmountCol = tdsAdHoc.indexOfColumn("Amount");
			int iReferenceCol = tdsAdHoc.indexOfColumn("Statement Reference");
			for(int iRow = 0; iRow < tgrcAdHoc.getRowCount(); iRow++) {
				DataRow dr = new DataRow(tdsCollectionFrom);
				dr.setLong("Account No", ((ColumnVariant) tgrcAdHoc.get(iRow, iCoACol)).getLong());
				dr.setString("Account Name", tgrcAdHoc.get(iRow, iCoANameCol).toString().toUpperCase());
				dr.setInt("Branch No", ((ColumnVariant) tgrcAdHoc.get(iRow, iBrCol)).getInt());
				dr.setString("Branch Name", tgrcAdHoc.get(iRow, iBrNameCol).toString().toUpperCase());
				dr.setBigDecimal("Amount", ((ColumnVariant) tgrcAdHoc.get(iRow, iAmountCol)).getBigDecimal());
				dr.setString("Statement Reference", tgrcAdHoc.get(iRow, iReferenceCol).toString().toUpperCase());
				addToRow(dr);
			}
		}
	}

	void btnOk_actionPerformed(ActionEvent e) {
		grcTo.endEdit();
		grcFrom.endEdit();
		// validateBatch returns true when it found a problem and has already shown it.
		if(validateBatch())
			return;
		Session.showStatusMsg(" Processing request....");
		try {
			// The && chain stops at the first failed step; the success message and the move to the
			// status screen with the new reference happen only when all three succeed. After a
			// partial failure sInternalRef keeps the value the host returned.
			if(createBatchHeader() && createSubBatch() && createTransactions()) {
				MessageBox.information(this, "Batch created successfully.");
				owner.showFTCollectionsStatus(true, sInternalRef);
			}
		} finally {
			Session.showStatusMsg(" ");
		}
	}

	/**
	 * Returns true, after showing the first error, when the batch is not complete.
	 */
	boolean validateBatch() {
		String tError = null;
		String tDate = txfActionDate.getText().trim();
		// Checks run in order and only the first failure is shown: empty date, date not exactly
		// eight digits, date before today, empty description, no account, no debtor.
		if(tDate.length() == 0)
			tError = "Select an Action date.";
		else if(!tDate.matches("\\d{8}"))
			tError = "Click to select date";
		else if(isBeforeToday(tDate))
			tError = "Action date must be current day or future date.";
		else if(txfDescription.getText().trim().length() == 0)
			tError = "Please enter a description.";
		else if(tdsCollectionTo.getRowCount() == 0)
			tError = "Please select a \"TO\" account.";
		else if(tdsCollectionFrom.getRowCount() == 0)
			tError = "Please add at least one \"FROM\" transaction.";
		if(tError != null)
			SBException.showError(tError);
		return tError != null;
	}

	private boolean isBeforeToday(String tDate) {
		try {
			// A negative compareDates result means the entered date is earlier than the system
			// date.
			return SBUtils.compareDates(tDate, SBSystemDateTime.getSystemsDate()) < 0;
		} catch(MainframeConnectionException me) {
			// Without the system date the host checks the date itself.
			return false;
		}
	}

	boolean createBatchHeader() {
		SBParams oParams = new SBParams();
		oParams.setMessageId("N BATCH HEADER MAINTANCE FOR SSVS");
		oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		// After initializeScreen this is the ten-zero default.
		oParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
		// The description is formatted as a 30-wide alphanumeric field and then upper-cased.
		oParams.addParam("BATCH-DESC", SBUtils.formatString(txfDescription.getText(), isAlphaNumeric, 30).toUpperCase());
		oParams.addParam("ACTION-DATE", SBUtils.formatString(txfActionDate.getText().trim(), isNumeric, 8));
		oParams.addParam("FUNCTION", SBUtils.formatString(CREATE, isAlphaNumeric, 1));
		oParams.addParam("B2B-IND", SBUtils.formatString(" ", isAlphaNumeric, 1));
		SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);
		if(showHostError(oData))
			return false;
		// The host hands back the internal reference of the new batch.
		sInternalRef = oData.nextField();
		return true;
	}

	boolean createSubBatch() {
		// Reads the single account row; validateBatch has already made sure it exists.
		DataRow dr = new DataRow(tdsCollectionTo);
		tdsCollectionTo.getDataRow(0, dr);
		SBParams oParams = new SBParams();
		oParams.setMessageId("N SUB BATCH MAINTENANCE FOR SSVS");
		oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		oParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
		// Sent as zero; the host's reply supplies the real sub batch number read below.
		oParams.addParam("SUB-BATCH-NO", SBUtils.formatString("0", isNumeric, 3));
		// Description and statement reference come from the account row, not from the header
		// fields.
		oParams.addParam("DESC-X", SBUtils.formatString(dr.getString("Description"), isAlphaNumeric, 30));
		oParams.addParam("TYPE-C", SBUtils.formatString("D", isAlphaNumeric, 1));
		oParams.addParam("CENTRE-N", SBUtils.formatString(Integer.toString(dr.getInt("Branch No")), isNumeric, 6));
		oParams.addParam("ACCOUNT-NO", SBUtils.formatString(Long.toString(dr.getLong("Account No")), isNumeric, 13));
		oParams.addParam("ACCOUNT-TYPE", SBUtils.formatString(Integer.toString(dr.getInt("Account Type")), isNumeric, 3));
		oParams.addParam("REFERENCE-X", SBUtils.formatString(dr.getString("Statement Reference"), isAlphaNumeric, 30));
		oParams.addParam("FUNCTION", SBUtils.formatString(CREATE, isAlphaNumeric, 1));
		SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);
		if(showHostError(oData))
			return false;
		sSubBatchNo = oData.nextField();
		return true;
	}

	/**
	 * Sends every debtor row; a row the host rejects shows the host's message in its Status column.
	 */
	boolean createTransactions() {
		boolean bOk = true;
		// goToRow makes each row current, so the getters read that row and the Status write below
		// lands on it.
		for(int i = 0; i < tdsCollectionFrom.getRowCount(); i++) {
			tdsCollectionFrom.goToRow(i);
			BigDecimal amount = tdsCollectionFrom.getBigDecimal("Amount");
			// Rows from the stored debtor dialog or setAVSData carry no amount until edited; a
			// null amount is sent as zero.
			if(amount == null)
				amount = new BigDecimal("0");
			// The amount goes through Double and the two-decimal mask, so 1234.5 becomes
			// "1234.50", which is then passed to SBUtils.removeDecimalPoint before being formatted
			// as a 15-wide numeric field.
			String tAmount = SBUtils.removeDecimalPoint(SBUtils.displayDecimalMask(new Double(amount.toString()), "############0.00"));
			SBParams oParams = new SBParams();
			oParams.setMessageId("N TRANSACTION MAINTENANCE FOR A SSVS SUB-BATCH");
			oParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			oParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			oParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, isNumeric, 10));
			oParams.addParam("SUB-BATCH-NO", SBUtils.formatString(sSubBatchNo, isNumeric, 3));
			// Fields this screen does not capture are sent blank or as zero at their fixed widths.
			oParams.addParam("STATUS-CODE", SBUtils.formatString("", isAlphaNumeric, 2));
			oParams.addParam("SUB-BATCH-TRANS-N-STATUS-C", SBUtils.formatString("", isAlphaNumeric, 7));
			oParams.addParam("SUB-BATCH-TRANS-N", SBUtils.formatString("0", isNumeric, 5));
			oParams.addParam("ACCOUNT-NO", SBUtils.formatString(Long.toString(tdsCollectionFrom.getLong("Account No")), isNumeric, 13));
			oParams.addParam("ACCOUNT-TYPE", SBUtils.formatString("", isNumeric, 3));
			oParams.addParam("ACCOUNT-NAME", SBUtils.formatString(tdsCollectionFrom.getString("Account Name").toUpperCase(), isAlphaNumeric, 30));
			oParams.addParam("CDI-N", SBUtils.formatString("", isNumeric, 13));
			oParams.addParam("REFERENCE-X", SBUtils.formatString(tdsCollectionFrom.getString("Statement Reference").toUpperCase(), isAlphaNumeric, 30));
			oParams.addParam("TRANS-AMOUNT", SBUtils.formatString(tAmount, isNumeric, 15));
			oParams.addParam("DEST-C", SBUtils.formatString("", isAlphaNumeric, 4));
			oParams.addParam("DR-CR-IND", SBUtils.formatString("D", isAlphaNumeric, 1));
			oParams.addParam("NOMINATED-ACCOUNT-NO", SBUtils.formatString("", isNumeric, 13));
			oParams.addParam("NOMINATED-CENTRE-N", SBUtils.formatString("", isNumeric, 6));
			// A null debtor code, as on ad hoc and AVS rows, is sent as blanks.
			oParams.addParam("DR-CR-CODE", SBUtils.formatString(tdsCollectionFrom.isNull("Debtor Code") ? "" : tdsCollectionFrom.getString("Debtor Code").toUpperCase(), isAlphaNumeric, 16));
			oParams.addParam("TRANS-REF-NO", SBUtils.formatString("", isNumeric, 10));
			oParams.addParam("TRANSFR-CENTRE", SBUtils.formatString(Integer.toString(tdsCollectionFrom.getInt("Branch No")), isNumeric, 6));
			oParams.addParam("FUNCTION", SBUtils.formatString(CREATE, isAlphaNumeric, 1));
			oParams.addParam("INVOICE", SBUtils.formatString("0", isNumeric, 9));
			oParams.addParam("RTGS-IND", SBUtils.formatString("N", isAlphaNumeric, 1));
			SBData oData = BebSession.getSBOrbClient(oParams).getData(oParams);
			// Raised around the Status write so column-change work does not start for it.
			bTransList = true;
			if(oData.hasError()) {
				bOk = false;
				String tErrMessage = oData.getError();
				// Strips the "@MF GEN" prefix, so "@MF GENBAD ACCOUNT" is shown as "BAD ACCOUNT".
				if(tErrMessage.startsWith("@MF GEN"))
					tErrMessage = tErrMessage.substring("@MF GEN".length());
				tdsCollectionFrom.setString("Status", tErrMessage);
			} else {
				oData.nextField(); // transaction number
				// The second reply field is shown as the row's status.
				tdsCollectionFrom.setString("Status", oData.nextField());
			}
			bTransList = false;
		}
		// A rejected row does not stop the loop; one message is shown after every row has been
		// sent.
		if(!bOk)
			SBException.showError("Some transactions were not accepted; see the Status column.");
		return bOk;
	}

	private boolean showHostError(SBData oData) {
		if(!oData.hasError())
			return false;
		String tErrMessage = oData.getError();
		if(tErrMessage.startsWith("@MF GEN"))
			tErrMessage = tErrMessage.substring("@MF GEN".length());
		SBException.showError(tErrMessage);
		return true;
	}

	void btnCancel_actionPerformed(ActionEvent e) {
		// Goes back to the selection screen without sending anything to the host.
		owner.showFTCollectionsSelection();
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "coll_create.html");
	}

}
