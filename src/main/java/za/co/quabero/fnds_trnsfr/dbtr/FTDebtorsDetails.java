/*
 * Debtor list card of the debtor maintenance flow, sharing the owner's tdsSelection table with the
 * other cards. Each time it is shown it binds that table to the grid, asks the host for debtors
 * with "N DEBIT ACCOUNT LIST FOR PAYMENTS" using the range set through the setters, and moves to
 * focusOnCode. Create, Modify, Delete, History and Print hand the chosen rows to the owner and
 * switch cards. Verify, Auth Change and Audit send "N DEBIT ACCOUNT MAINTENANCE FOR SSVS" once per
 * allowed row. Release opens a release dialog per row. All of these except Create reload the list
 * afterwards. The setters must run before the card is shown, because the reload reads them then.
 */
package za.co.quabero.fnds_trnsfr.dbtr;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.ExpRecType;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBExport;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Debtor Maintenance : Details Screen
 * Lists the debtors of the selection made on FTDebtorsSelection in the owner's selection table and
 * hands the chosen rows on to the create, modify, delete and history cards, or sends a verify,
 * authorise change, audit or release for them.
 */
public class FTDebtorsDetails extends SBPanel {

	/**
	 * Passed as the second argument of SBUtils.formatString: 0 for alphanumeric host fields, 1 for
	 * numeric ones.
	 */
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	private FTDebtors owner;
	/**
	 * Sent as TYPE-IND, except when a single debtor code is set, in which case "2" is sent
	 * instead.
	 */
	private String tranType = "1";
	private String rangeFrom = "";
	private String rangeTo = "";
	private String fromDate = "";
	private String toDate = "";
	/**
	 * "all", null or empty means the whole range is listed; any other value lists only that code.
	 */
	private String debtorCode = "all";
	/**
	 * Code of the row to place the cursor on after each reload; null skips the search.
	 */
	private String focusOnCode = "";

	SBLabel lblDebtorDetails = new SBLabel();
	SBDisplayGrid grcMaintDebtorDetails = new SBDisplayGrid();
	SBCheckBox chbSelectAll = new SBCheckBox();
	SBButton btnDebtDetSearch = new SBButton();
	SBButton btnDebtDetCreate = new SBButton();
	SBButton btnDebtDetModify = new SBButton();
	SBButton btnDebtDetDelete = new SBButton();
	SBButton btnHistory = new SBButton();
	SBButton btnDebtDetPrint = new SBButton();
	SBButton btnDebtDetExport = new SBButton();
	SBButton btnDebtDetImport = new SBButton();
	SBButton btnDebtDetVerify = new SBButton();
	SBButton btnAuthoriseChange = new SBButton();
	SBButton btnDebtDetAudit = new SBButton();
	SBButton btnDebtRelease1 = new SBButton();
	SBButton btnDebtDetBack = new SBButton();
	SBButton btnDebtDetHelp = new SBButton();

	/**
	 * A failure in jbInit is printed and not rethrown, so the card may be left partly built.
	 */
	public FTDebtorsDetails(FTDebtors owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		// The component listener drives this_componentShown, which is where the list is loaded;
		// nothing is fetched at construction.
		this.addComponentListener(new FTDebtorsDetails_this_componentAdapter(this));

		lblDebtorDetails.setHorizontalAlignment(SwingConstants.CENTER);
		lblDebtorDetails.setFont(new java.awt.Font("Helvetica", java.awt.Font.BOLD, 14));
		lblDebtorDetails.setText("Debtor Details");

		grcMaintDebtorDetails.setFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN, 12));
		grcMaintDebtorDetails.setReadOnly(true);
		grcMaintDebtorDetails.setSelectRow(true);
		// Multi-select lets several debtors be chosen at once; getSelectedRows turns the
		// highlighted cells into row indexes.
		grcMaintDebtorDetails.setMultiSelect(true);
		grcMaintDebtorDetails.setShowPopup(false);
		grcMaintDebtorDetails.addSelectionListener(
			new FTDebtorsDetails_grcMaintDebtorDetails_selectionAdapter(this));

		chbSelectAll.setLabel("Select All");
		// Any change to Select All clears the grid's highlighted cells through
		// chbSelectAll_itemStateChanged.
		chbSelectAll.addItemListener(new FTDebtorsDetails_chbSelectAll_itemAdapter(this));

		btnDebtDetSearch.setText("Search");
		btnDebtDetSearch.addActionListener(new FTDebtorsDetails_btnDebtDetSearch_actionAdapter(this));
		btnDebtDetCreate.setText("Create");
		btnDebtDetCreate.addActionListener(new FTDebtorsDetails_btnDebtDetCreate_actionAdapter(this));
		btnDebtDetModify.setText("Modify");
		btnDebtDetModify.addActionListener(new FTDebtorsDetails_btnDebtDetModify_actionAdapter(this));
		btnDebtDetDelete.setText("Delete");
		btnDebtDetDelete.addActionListener(new FTDebtorsDetails_btnDebtDetDelete_actionAdapter(this));
		btnHistory.setText("History");
		btnHistory.addActionListener(new FTDebtorsDetails_btnHistory_actionAdapter(this));
		btnDebtDetPrint.setText("Print");
		btnDebtDetPrint.addActionListener(new FTDebtorsDetails_btnDebtDetPrint_actionAdapter(this));
		btnDebtDetExport.setText("Export");
		btnDebtDetExport.addActionListener(new FTDebtorsDetails_btnDebtDetExport_actionAdapter(this));
		btnDebtDetImport.setText("Import");
		btnDebtDetImport.addActionListener(new FTDebtorsDetails_btnDebtDetImport_actionAdapter(this));
		btnDebtDetVerify.setText("Verify");
		btnDebtDetVerify.addActionListener(new FTDebtorsDetails_btnDebtDetVerify_actionAdapter(this));
		btnAuthoriseChange.setText("Auth Change");
		btnAuthoriseChange.addActionListener(new FTDebtorsDetails_btnAuthoriseChange_actionAdapter(this));
		btnDebtDetAudit.setText("Audit");
		btnDebtDetAudit.addActionListener(new FTDebtorsDetails_btnDebtDetAudit_actionAdapter(this));
		btnDebtRelease1.setText("Release");
		btnDebtRelease1.addActionListener(new FTDebtorsDetails_btnDebtRelease1_actionAdapter(this));
		btnDebtDetBack.setText("Back");
		btnDebtDetBack.addActionListener(new FTDebtorsDetails_btnDebtDetBack_actionAdapter(this));
		btnDebtDetHelp.setText("Help");
		btnDebtDetHelp.addActionListener(new FTDebtorsDetails_btnDebtDetHelp_actionAdapter(this));

		JPanel headerPanel = new JPanel();
		headerPanel.add(lblDebtorDetails);
		add(headerPanel, BorderLayout.NORTH);
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		centerPanel.add(grcMaintDebtorDetails, BorderLayout.CENTER);
		centerPanel.add(chbSelectAll, BorderLayout.SOUTH);
		add(centerPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
		// The leading glue pushes the buttons to the right edge of the row.
		buttonPanel.add(Box.createHorizontalGlue());
		SBButton[] buttons = { btnDebtDetSearch, btnDebtDetCreate, btnDebtDetModify, btnDebtDetDelete,
			btnHistory, btnDebtDetPrint, btnDebtDetExport, btnDebtDetImport, btnDebtDetVerify,
			btnAuthoriseChange, btnDebtDetAudit, btnDebtRelease1, btnDebtDetBack, btnDebtDetHelp };
		// Each button is followed by a 4-pixel gap, including the last one.
		for (int i = 0; i < buttons.length; i++) {
			buttonPanel.add(buttons[i]);
			buttonPanel.add(Box.createRigidArea(new Dimension(4, 0)));
		}
		add(buttonPanel, BorderLayout.PAGE_END);
	}

	/**
	 * These setters only store values; they take effect at the next showing of the card, which
	 * triggers retrieveDebtors.
	 */
	public void setDebtorCode(String debtorCode) {
		this.debtorCode = debtorCode;
	}

	public void setTranType(String tranType) {
		this.tranType = tranType;
	}

	public void setRangeFrom(String rangeFrom) {
		this.rangeFrom = rangeFrom;
	}

	public void setRangeTo(String rangeTo) {
		this.rangeTo = rangeTo;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setFocusOnCode(String focusOnCode) {
		this.focusOnCode = focusOnCode;
	}

	/**
	 * Reloads the list every time the card is shown, so changes made on the other cards show.
	 */
	void this_componentShown(ComponentEvent e) {
		// Cleared so an earlier all-rows choice does not carry over into the reloaded list.
		chbSelectAll.setSelected(false);
		// The grid shows the owner's selection table, which the Modify, Delete and History cards
		// read back through getDataSet. The owner makes that table after this card, so it is
		// bound here.
		grcMaintDebtorDetails.setDataSet(owner.tdsSelection);
		retrieveDebtors();
		// The verify, authorise change and audit steps are offered only when the subsystem's
		// processing options ask for them.
		btnDebtDetVerify.setVisible(owner.procOptions.getVerifyIndicator());
		btnAuthoriseChange.setVisible(owner.procOptions.getAuthChangeIndicator());
		// Release and the other buttons are always shown; only these three follow the processing
		// options.
		btnDebtDetAudit.setVisible(owner.procOptions.getAuditIndicator());
	}

	/**
	 * Asks the host for the debtors of the selection. A single debtor code (not "all") narrows the
	 * range to that code.
	 */
	void retrieveDebtors() {
		Session.showStatusMsg("Retrieving debtors....");
		String from = rangeFrom;
		String to = rangeTo;
		String type = tranType;
		// For example, debtorCode "D100" sends FROM-DEB "D100", an empty TO-DEB and TYPE-IND "2";
		// with "all" the stored range and tranType are sent unchanged.
		if (debtorCode != null && !debtorCode.equals("") && !debtorCode.equals("all")) {
			from = debtorCode;
			to = "";
			type = "2";
		}
		SBParams params = new SBParams();
		params.setMessageId("N DEBIT ACCOUNT LIST FOR PAYMENTS");
		// Each field is formatted to its fixed width: 5 for the user and operator ids, 16 for
		// debtor codes, 6 for NUMBER and 1 for the flags.
		params.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		params.addParam("OPER-TYPE", SBUtils.formatString("O", isAlphaNumeric, 1));
		params.addParam("VERIFY-USER", SBUtils.formatString("N", isAlphaNumeric, 1));
		params.addParam("STATUS", SBUtils.formatString("ALL", isAlphaNumeric, 3));
		params.addParam("TYPE-IND", SBUtils.formatString(type, isAlphaNumeric, 1));
		params.addParam("FROM-DEB", SBUtils.formatString(from, isAlphaNumeric, 16));
		params.addParam("TO-DEB", SBUtils.formatString(to, isAlphaNumeric, 16));
		params.addParam("NUMBER", SBUtils.formatString("000000", isNumeric, 6));
		params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
		params.addParam("LAST-DEB", SBUtils.formatString(" ", isAlphaNumeric, 16));
		SBData data = BebSession.getSBOrbClient(params).getData(params);
		try {
			// The old rows are removed before the error check, so after a host error the grid is
			// empty rather than still showing the previous list.
			owner.tdsSelection.deleteAllRows();
			if (data.hasError()) {
				SBException.showError(data.getError());
			} else {
				owner.tdsSelection.setSBData(data, true);
			}
			// Runs on both success and error, so the owner always ends up with the same table,
			// even when it is empty.
			owner.setDataSet(owner.tdsSelection);
			focusOnDebtor();
		} catch (DataSetException ex) {
			SBException.showError(ex);
		}
		// The status line is cleared after a host error as well, because the error is shown and
		// not thrown.
		Session.showStatusMsg("");
	}

	/**
	 * Places the cursor on the row of the code passed back from the card that was left.
	 */
	void focusOnDebtor() throws DataSetException {
		// An empty code matches only a row whose trimmed Debtor Code is empty, so normally the
		// cursor stays where the reload left it.
		if (focusOnCode == null)
			return;
		// A single DataRow buffer is refilled for each row, since only the matching index is
		// needed.
		DataRow row = new DataRow(owner.tdsSelection);
		for (int i = 0; i < owner.tdsSelection.rowCount(); i++) {
			owner.tdsSelection.getDataRow(i, row);
			// Both sides are trimmed and the first match wins, so padding from the host does not
			// stop a match.
			if (row.getString("Debtor Code").trim().equals(focusOnCode.trim())) {
				owner.tdsSelection.goToRow(i);
				return;
			}
		}
	}

	/**
	 * Copies the highlighted rows (all rows when Select All is ticked) into a vector of DataRows.
	 */
	Vector getSelectedRows(boolean all) {
		Vector rows = new Vector();
		try {
			// Row indexes kept in the order first seen; the selection can report several locations
			// for one row, and the contains check keeps each row only once.
			Vector seen = new Vector();
			if (all) {
				for (int i = 0; i < owner.tdsSelection.rowCount(); i++)
					seen.addElement(new Integer(i));
			} else {
				MatrixLocation[] locations = grcMaintDebtorDetails.getSelection().getAll();
				for (int i = 0; i < locations.length; i++) {
					Integer row = new Integer(locations[i].row);
					if (!seen.contains(row))
						seen.addElement(row);
				}
			}
			for (int i = 0; i < seen.size(); i++) {
				// A new DataRow for each index, so every element keeps its own copy of the values
				// after the table moves on.
				DataRow row = new DataRow(owner.tdsSelection);
				owner.tdsSelection.getDataRow(((Integer) seen.elementAt(i)).intValue(), row);
				rows.addElement(row);
			}
		} catch (DataSetException ex) {
			// After an error, the rows copied so far are still returned.
			SBException.showError(ex);
		}
		return rows;
	}

	/**
	 * Stores the rows chosen for the next card; false, with a message, when nothing is chosen.
	 */
	boolean storeSelection() {
		// When Select All is ticked, every row is used and the highlighted cells are ignored.
		Vector rows = getSelectedRows(chbSelectAll.isSelected());
		if (rows.size() == 0) {
			MessageBox.error(this, "Please select a debtor");
			return false;
		}
		// The same vector is stored both as the vector selection and as the debtor selection.
		owner.setVectorSelection(rows);
		owner.setDebtorSelection(rows);
		// True when specific rows were picked, false for Select All.
		owner.setSelectedCodes(!chbSelectAll.isSelected());
		return true;
	}

	void btnDebtDetSearch_actionPerformed(ActionEvent e) {
		// The search dialog works on this grid, so a found debtor is highlighted here.
		SBSearchGrid debtorSearch = new SBSearchGrid(owner.getParentFrame(), grcMaintDebtorDetails);
		debtorSearch.setVisible(true);
	}

	void btnDebtDetCreate_actionPerformed(ActionEvent e) {
		owner.setOptionSelected("Create Debtor");
		// Create needs no selection; it goes straight to the create card with the current range
		// and dates.
		owner.displayDebtorsCreate(tranType, rangeFrom, rangeTo, fromDate, toDate, "Details");
	}

	void btnDebtDetModify_actionPerformed(ActionEvent e) {
		// storeSelection shows the message and stops here when nothing is chosen.
		if (storeSelection()) {
			owner.displayDebtorsModify(!chbSelectAll.isSelected(), tranType, rangeFrom, rangeTo,
				fromDate, toDate);
		}
	}

	void btnDebtDetDelete_actionPerformed(ActionEvent e) {
		if (storeSelection()) {
			owner.displayDebtorsDelete(!chbSelectAll.isSelected(), tranType, rangeFrom, rangeTo,
				fromDate, toDate);
		}
	}

	void btnHistory_actionPerformed(ActionEvent e) {
		if (storeSelection()) {
			// The history card asks the host once per code, so it is handed the chosen codes.
			Vector codes = new Vector();
			// Codes are taken in the order of the stored selection, which follows the order in
			// which rows were first highlighted.
			for (int i = 0; i < owner.getVectorSelection().size(); i++)
				codes.addElement(((DataRow) owner.getVectorSelection().elementAt(i)).getString("Debtor Code"));
			owner.displayDebtorsHistory(codes, true, tranType, rangeFrom,
				rangeTo, fromDate, toDate);
		}
	}

	/**
	 * Prints the history of one, the highlighted or all debtors through the history card.
	 */
	void btnDebtDetPrint_actionPerformed(ActionEvent e) {
		DlgFTPrintHistoryDebt dlg = new DlgFTPrintHistoryDebt(owner.getParentFrame(),
			"Print Debtor History", true);
		dlg.setVisible(true);
		if (dlg.getResult() == 1) {
			// The dialog's choice is applied by ticking or clearing Select All, and then the
			// History path is reused. With any other choice, printing uses the rows that are
			// highlighted at that moment.
			chbSelectAll.setSelected(dlg.getNewChoice() == DlgFTPrintHistoryDebt.CHOICE_ALL);
			btnHistory_actionPerformed(e);
		}
	}

	void btnDebtDetExport_actionPerformed(ActionEvent e) {
		DlgFTDebtorsExport dlg = new DlgFTDebtorsExport(owner.getParentFrame(),
			"Export Debtor Details", true, DlgFTDebtorsExport.CHOICE_ALL);
		dlg.setVisible(true);
		if (dlg.getResult() == 1) {
			// The export format is built from the grid's column widths, one entry per column of
			// its data set in column order.
			GridInfo info = new GridInfo(grcMaintDebtorDetails);
			// Each column of the list is written at its width.
			for (int i = 0; i < grcMaintDebtorDetails.getDataSet().getColumnCount(); i++)
				info.addColWidth(grcMaintDebtorDetails.getDataSet().getColumn(i).getWidth());
			new SBExport(owner.getParentFrame(), new ExpRecType(info));
		}
	}

	void btnDebtDetImport_actionPerformed(ActionEvent e) {
		new FTDebtorsImport(owner.getParentFrame());
		// The list is reloaded straight after the import window is created, so debtors it adds
		// show only if it has finished by then.
		retrieveDebtors();
	}

	void btnDebtDetVerify_actionPerformed(ActionEvent e) {
		DlgFTDebtVerify dlg = new DlgFTDebtVerify(owner.getParentFrame(), "Verify Debtors", true,
			DlgFTDebtVerify.CHOICE_SELECTED);
		dlg.setVisible(true);
		// A result of 1 proceeds; the dialog's own choice, not the Select All box, decides between
		// all rows and the highlighted ones.
		if (dlg.getResult() == 1)
			changeStatus("V", dlg.getNewChoice() == DlgFTDebtVerify.CHOICE_ALL);
	}

	void btnAuthoriseChange_actionPerformed(ActionEvent e) {
		DlgFTDebtAuthChange dlg = new DlgFTDebtAuthChange(owner.getParentFrame(),
			"Authorise Change", true, DlgFTDebtAuthChange.CHOICE_SELECTED);
		dlg.setVisible(true);
		if (dlg.getResult() == 1)
			changeStatus("C", dlg.getNewChoice() == DlgFTDebtAuthChange.CHOICE_ALL);
	}

	void btnDebtDetAudit_actionPerformed(ActionEvent e) {
		// Audit has no dialog, so the Select All box decides which rows are used.
		changeStatus("T", chbSelectAll.isSelected());
	}

	/**
	 * Releases each chosen debtor through the release dialog, which does the host calls itself.
	 */
	void btnDebtRelease1_actionPerformed(ActionEvent e) {
		Vector rows = getSelectedRows(chbSelectAll.isSelected());
		if (rows.size() == 0) {
			MessageBox.error(this, "Please select a debtor");
			return;
		}
		for (int i = 0; i < rows.size(); i++) {
			DataRow row = (DataRow) rows.elementAt(i);
			// The status is checked for each row: an allowed row gets its own release dialog, and
			// a refused row gets an error message without stopping the others.
			if (owner.procOptions.releaseDebtorCreditor(row.getString("Status Indicator"))) {
				DlgFTDebtRelease dlg = new DlgFTDebtRelease(owner.getParentFrame(), "Release Debtor", true);
				dlg.firstCall(row.getString("Debtor Code"));
			} else {
				MessageBox.error(this, "Debtor " + row.getString("Debtor Code").trim() + " cannot be released");
			}
		}
		// Reloads once after every row is handled, so the released statuses show.
		retrieveDebtors();
	}

	/**
	 * Sends the debtor maintenance message with the given function for each chosen debtor whose
	 * status allows it ("V" verify, "C" authorise change, "T" audit), then reloads the list.
	 */
	void changeStatus(String function, boolean all) {
		Vector rows = getSelectedRows(all);
		if (rows.size() == 0) {
			MessageBox.error(this, "Please select a debtor");
			return;
		}
		int done = 0;
		for (int i = 0; i < rows.size(); i++) {
			DataRow row = (DataRow) rows.elementAt(i);
			String status = row.getString("Status Indicator");
			// Any function other than "V" or "C" is checked with the audit rule.
			boolean allowed = function.equals("V") ? owner.procOptions.verifyDebtorCreditor(status)
				: function.equals("C") ? owner.procOptions.authChangeDebtorCreditor(status)
				: owner.procOptions.auditDebtorCreditor(status);
			// Refused rows are skipped silently and do not count toward done.
			if (!allowed)
				continue;
			SBParams params = new SBParams();
			params.setMessageId("N DEBIT ACCOUNT MAINTENANCE FOR SSVS");
			params.addParam("USER-C", SBUser.getUser());
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			params.addParam("DEBIT-CODE", SBUtils.formatString(row.getString("Debtor Code"), isAlphaNumeric, 16));
			// The account number is read as a long and the branch as an int, then formatted as
			// numeric fields 13 and 6 wide; for example, branch 250 is passed to formatString as
			// "250".
			params.addParam("ACCOUNT-NUMBER", SBUtils.formatString(String.valueOf(row.getLong("Bank Account No")), isNumeric, 13));
			params.addParam("BRANCH", SBUtils.formatString(String.valueOf(row.getInt("Branch No")), isNumeric, 6));
			params.addParam("ACCOUNT-NAME", SBUtils.formatString(row.getString("Debtor Description"), isAlphaNumeric, 30));
			params.addParam("LIMIT", SBUtils.formatString(row.getString("Item Limit"), isAlphaNumeric, 15));
			params.addParam("FUNCTION", function);
			params.addParam("STATEMENT-REF", SBUtils.formatString(row.getString("Statement Reference"), isAlphaNumeric, 30));
			params.addParam("STATUS-C", SBUtils.formatString(status, isAlphaNumeric, 2));
			SBData data = BebSession.getSBOrbClient(params).getData(params);
			// An application message counts as success. Any other error is shown and stops the
			// loop, so later rows are not sent, while the rows already sent stay processed.
			if (data.hasError() && !SBException.isAppMsg(data.getError())) {
				SBException.showError(data.getError());
				break;
			}
			done++;
		}
		// Example: three rows, one refused and two sent cleanly, give "2 debtor(s) processed". If
		// the first allowed row fails, done is 0 and "No valid debtors selected" follows the
		// error.
		if (done == 0)
			MessageBox.error(this, "No valid debtors selected");
		else
			MessageBox.information(this, done + " debtor(s) processed");
		// The list is always reloaded, even when nothing was sent, so statuses changed on the host
		// show.
		retrieveDebtors();
	}

	void btnDebtDetBack_actionPerformed(ActionEvent e) {
		Session.showStatusMsg("");
		owner.displayDebtorsSelection();
	}

	void btnDebtDetHelp_actionPerformed(ActionEvent e) {
		// The help path is joined with the host's file separator.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_debt_details_modify.html");
	}

	void chbSelectAll_itemStateChanged(ItemEvent e) {
		// Ticking or clearing Select All drops the highlighted cells, so the two ways of choosing
		// rows are not mixed.
		grcMaintDebtorDetails.getSelection().removeAll();
	}

	/**
	 * Any change of grid selection clears the status line, here and in the range handler below.
	 */
	void grcMaintDebtorDetails_selectionItemChanged(MatrixSelectionEvent event) {
		Session.showStatusMsg("");
	}

	void grcMaintDebtorDetails_selectionRangeChanged(MatrixSelectionEvent event) {
		Session.showStatusMsg("");
	}
}
