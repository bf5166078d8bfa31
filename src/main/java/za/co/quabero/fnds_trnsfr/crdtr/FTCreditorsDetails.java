/*
 * Lists the creditors that the host returns for the filters the owner has set, and passes the
 * chosen rows on to other cards or back to the host. Each time the card is shown, it binds the
 * grid to the owner's selection table, reloads it with retrieveCreditors and shows or hides the
 * verify, authorise change and audit buttons. The filter fields are written through the setters
 * and are only read at the next reload. getSelectedRows turns either the grid highlighting or the
 * Select All tick into DataRows. storeSelection hands those rows to the owner for Modify, Delete
 * and History, while changeStatus and Release send one host message per row and then reload the
 * list.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
 * Creditor Maintenance : Details Screen
 * Lists the creditors of the selection made on FTCreditorsSelection in the owner's selection table and
 * hands the chosen rows on to the create, modify, delete and history cards, or sends a verify,
 * authorise change, audit or release for them.
 */
public class FTCreditorsDetails extends SBPanel {

	/**
	 * These are passed as the second argument of SBUtils.formatString, next to a field width, when
	 * each host parameter is built.
	 */
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	private FTCreditors owner;
	/**
	 * The value is sent as TYPE in the list request, where it is "1" for all creditors or "2" for
	 * a code range, as the selection card sets it. retrieveCreditors replaces it with "2" when a
	 * single creditor code is set.
	 */
	private String tranType = "1";
	private String rangeFrom = "";
	private String rangeTo = "";
	private String fromDate = "";
	private String toDate = "";
	/**
	 * The value "all", null or an empty string leaves the code range as it is. Any other value
	 * replaces the range in retrieveCreditors.
	 */
	private String creditorCode = "all";
	/**
	 * After each load, the cursor goes to the row with this code. Null skips the search.
	 */
	private String focusOnCode = "";
	/**
	 * Status filter of the list (three letters, "ALL" for every status).
	 */
	private String status = "ALL";

	SBLabel lblCreditorDetails = new SBLabel();
	SBDisplayGrid grcMaintCreditorDetails = new SBDisplayGrid();
	SBCheckBox chbSelectAll = new SBCheckBox();
	SBButton btnCredDetSearch = new SBButton();
	SBButton btnCredDetCreate = new SBButton();
	SBButton btnCredDetModify = new SBButton();
	SBButton btnCredDetDelete = new SBButton();
	SBButton btnHistory = new SBButton();
	SBButton btnCredDetPrint = new SBButton();
	SBButton btnCredDetExport = new SBButton();
	SBButton btnCredDetImport = new SBButton();
	SBButton btnCredDetVerify = new SBButton();
	SBButton btnAuthoriseChange = new SBButton();
	SBButton btnCredDetAudit = new SBButton();
	SBButton btnCredRelease1 = new SBButton();
	SBButton btnCredDetBack = new SBButton();
	SBButton btnCredDetHelp = new SBButton();

	/**
	 * Any exception from jbInit is printed and swallowed here, so the constructor itself never
	 * throws.
	 */
	public FTCreditorsDetails(FTCreditors owner) {
		try {
			this.owner = owner;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The card has the title at the top, the grid with Select All beneath it in the centre, and a
	 * row of buttons at the bottom. Each listener only forwards to the matching handler method of
	 * this class.
	 */
	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		this.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				this_componentShown(e);
			}
		});

		lblCreditorDetails.setHorizontalAlignment(SwingConstants.CENTER);
		lblCreditorDetails.setFont(new java.awt.Font("Helvetica", java.awt.Font.BOLD, 14));
		lblCreditorDetails.setText("Creditor Details");

		grcMaintCreditorDetails.setFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN, 12));
		// The grid is read-only, selects whole rows and allows several rows at once.
		// getSelectedRows reads the row numbers of the selected cells and keeps each row only
		// once.
		grcMaintCreditorDetails.setReadOnly(true);
		grcMaintCreditorDetails.setSelectRow(true);
		grcMaintCreditorDetails.setMultiSelect(true);
		grcMaintCreditorDetails.setShowPopup(false);
		grcMaintCreditorDetails.addSelectionListener(
			new MatrixSelectionAdapter() {
				public void selectionItemChanged(MatrixSelectionEvent event) {
					grcMaintCreditorDetails_selectionItemChanged(event);
				}
			});

		chbSelectAll.setLabel("Select All");
		chbSelectAll.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				chbSelectAll_itemStateChanged(e);
			}
		});

		btnCredDetSearch.setText("Search");
		btnCredDetSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetSearch_actionPerformed(e);
			}
		});
		btnCredDetCreate.setText("Create");
		btnCredDetCreate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetCreate_actionPerformed(e);
			}
		});
		btnCredDetModify.setText("Modify");
		btnCredDetModify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetModify_actionPerformed(e);
			}
		});
		btnCredDetDelete.setText("Delete");
		btnCredDetDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetDelete_actionPerformed(e);
			}
		});
		btnHistory.setText("History");
		btnHistory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnHistory_actionPerformed(e);
			}
		});
		btnCredDetPrint.setText("Print");
		btnCredDetPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetPrint_actionPerformed(e);
			}
		});
		btnCredDetExport.setText("Export");
		btnCredDetExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetExport_actionPerformed(e);
			}
		});
		btnCredDetImport.setText("Import");
		btnCredDetImport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetImport_actionPerformed(e);
			}
		});
		btnCredDetVerify.setText("Verify");
		btnCredDetVerify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetVerify_actionPerformed(e);
			}
		});
		btnAuthoriseChange.setText("Auth Change");
		btnAuthoriseChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAuthoriseChange_actionPerformed(e);
			}
		});
		btnCredDetAudit.setText("Audit");
		btnCredDetAudit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetAudit_actionPerformed(e);
			}
		});
		btnCredRelease1.setText("Release");
		btnCredRelease1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredRelease1_actionPerformed(e);
			}
		});
		btnCredDetBack.setText("Back");
		btnCredDetBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetBack_actionPerformed(e);
			}
		});
		btnCredDetHelp.setText("Help");
		btnCredDetHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCredDetHelp_actionPerformed(e);
			}
		});

		JPanel headerPanel = new JPanel();
		headerPanel.add(lblCreditorDetails);
		add(headerPanel, BorderLayout.NORTH);
		JPanel centerPanel = new JPanel(new BorderLayout());
		centerPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		centerPanel.add(grcMaintCreditorDetails, BorderLayout.CENTER);
		centerPanel.add(chbSelectAll, BorderLayout.SOUTH);
		add(centerPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
		buttonPanel.add(Box.createHorizontalGlue());
		// The array order is the left-to-right order on screen. The glue added before it pushes
		// the buttons to the right edge, and each button is followed by a 4-pixel gap.
		SBButton[] buttons = { btnCredDetSearch, btnCredDetCreate, btnCredDetModify, btnCredDetDelete,
			btnHistory, btnCredDetPrint, btnCredDetExport, btnCredDetImport, btnCredDetVerify,
			btnAuthoriseChange, btnCredDetAudit, btnCredRelease1, btnCredDetBack, btnCredDetHelp };
		for (int i = 0; i < buttons.length; i++) {
			buttonPanel.add(buttons[i]);
			buttonPanel.add(Box.createRigidArea(new Dimension(4, 0)));
		}
		add(buttonPanel, BorderLayout.PAGE_END);
	}

	/**
	 * The owner calls these setters before it shows the card. Nothing reloads when they are
	 * called; the values take effect at the next componentShown.
	 */
	public void setCreditorCode(String creditorCode) {
		this.creditorCode = creditorCode;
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

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Reloads the list every time the card is shown, so changes made on the other cards show.
	 */
	void this_componentShown(ComponentEvent e) {
		// Select All is unticked on every show, so a reload never starts with every row chosen.
		chbSelectAll.setSelected(false);
		// The grid shows the owner's selection table, which the Modify, Delete and History cards
		// read back through getDataSet. The owner makes that table after this card, so it is
		// bound here.
		grcMaintCreditorDetails.setDataSet(owner.tdsSelection);
		retrieveCreditors();
		// The verify, authorise change and audit steps are offered only when the subsystem's
		// processing options ask for them.
		btnCredDetVerify.setVisible(owner.procOptions.getVerifyIndicator());
		btnAuthoriseChange.setVisible(owner.procOptions.getAuthChangeIndicator());
		btnCredDetAudit.setVisible(owner.procOptions.getAuditIndicator());
	}

	/**
	 * Asks the host for the creditors of the selection. A single creditor code (not "all") narrows the
	 * range to that code.
	 */
	void retrieveCreditors() {
		Session.showStatusMsg("Retrieving creditors....");
		String from = rangeFrom;
		String to = rangeTo;
		String type = tranType;
		// Example: creditorCode "ABC" with range "A" to "Z" and type "1" sends FROM-CRED "ABC",
		// TO-CRED blank and TYPE "2".
		if (creditorCode != null && !creditorCode.equals("") && !creditorCode.equals("all")) {
			from = creditorCode;
			to = "";
			type = "2";
		}
		// Every parameter goes through formatString with a fixed width, such as 5 for the user, 3
		// for the status and 16 for each creditor code. NUMBER, EOF and LAST-CRED always go out
		// with the same fixed values, and the rows come from this single request.
		SBParams params = new SBParams();
		params.setMessageId("N CREDIT ACCOUNT LIST FOR PAYMENTS");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		params.addParam("OPER-TYPE", SBUtils.formatString("O", isAlphaNumeric, 1));
		params.addParam("VERIFY-USER", SBUtils.formatString("N", isAlphaNumeric, 1));
		params.addParam("STATUS", SBUtils.formatString(status, isAlphaNumeric, 3));
		params.addParam("TYPE", SBUtils.formatString(type, isAlphaNumeric, 1));
		params.addParam("FROM-CRED", SBUtils.formatString(from, isAlphaNumeric, 16));
		params.addParam("TO-CRED", SBUtils.formatString(to, isAlphaNumeric, 16));
		params.addParam("NUMBER", SBUtils.formatString("000000", isNumeric, 6));
		params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
		params.addParam("LAST-CRED", SBUtils.formatString(" ", isAlphaNumeric, 16));
		SBData data = BebSession.getSBOrbClient(params).getData(params);
		try {
			// The old rows are removed before the error check, so a host error leaves the list
			// empty instead of showing the previous results.
			owner.tdsSelection.deleteAllRows();
			if (data.hasError()) {
				SBException.showError(data.getError());
			} else {
				owner.tdsSelection.setSBData(data, true);
			}
			// The table is handed to the owner after every load, whether or not an error occurred,
			// and then the cursor is placed.
			owner.setDataSet(owner.tdsSelection);
			focusOnCreditor();
		} catch (DataSetException ex) {
			SBException.showError(ex);
		}
		Session.showStatusMsg("");
	}

	/**
	 * Places the cursor on the row of the code passed back from the card that was left.
	 */
	void focusOnCreditor() throws DataSetException {
		// The rows are scanned from the top, and the first row whose trimmed Creditor Code equals
		// the trimmed focusOnCode becomes current. For example, "AB1 " matches a row holding
		// "AB1". If no row matches, the cursor stays where the load left it.
		if (focusOnCode == null)
			return;
		// A single DataRow is reused as the buffer for reading every row.
		DataRow row = new DataRow(owner.tdsSelection);
		for (int i = 0; i < owner.tdsSelection.rowCount(); i++) {
			owner.tdsSelection.getDataRow(i, row);
			if (row.getString("Creditor Code").trim().equals(focusOnCode.trim())) {
				owner.tdsSelection.goToRow(i);
				return;
			}
		}
	}

	/**
	 * Copies the highlighted rows (all rows when Select All is ticked) into a vector of DataRows.
	 */
	Vector getSelectedRows(boolean all) {
		// The rows are returned in index order when all is true, and otherwise in the order the
		// grid reports its selected cells. A fresh DataRow is filled for each row. If a
		// DataSetException occurs, it is shown and the rows gathered so far are returned, which
		// may be none.
		Vector rows = new Vector();
		try {
			// This vector holds row indexes without repeats. contains compares Integers by value,
			// so selected cells 3, 3, 1 give rows 3 and 1.
			Vector seen = new Vector();
			if (all) {
				for (int i = 0; i < owner.tdsSelection.rowCount(); i++)
					seen.addElement(new Integer(i));
			} else {
				MatrixLocation[] locations = grcMaintCreditorDetails.getSelection().getAll();
				for (int i = 0; i < locations.length; i++) {
					Integer row = new Integer(locations[i].row);
					if (!seen.contains(row))
						seen.addElement(row);
				}
			}
			for (int i = 0; i < seen.size(); i++) {
				DataRow row = new DataRow(owner.tdsSelection);
				owner.tdsSelection.getDataRow(((Integer) seen.elementAt(i)).intValue(), row);
				rows.addElement(row);
			}
		} catch (DataSetException ex) {
			SBException.showError(ex);
		}
		return rows;
	}

	/**
	 * Stores the rows chosen for the next card; false, with a message, when nothing is chosen.
	 */
	boolean storeSelection() {
		// The same vector is passed to both setVectorSelection and setCreditorSelection.
		// setSelectedCodes gets true when the rows came from highlighting and false when they came
		// from Select All.
		Vector rows = getSelectedRows(chbSelectAll.isSelected());
		if (rows.size() == 0) {
			MessageBox.error(this, "Please select a creditor");
			return false;
		}
		owner.setVectorSelection(rows);
		owner.setCreditorSelection(rows);
		owner.setSelectedCodes(!chbSelectAll.isSelected());
		return true;
	}

	void btnCredDetSearch_actionPerformed(ActionEvent e) {
		// The search dialog works directly on this grid rather than on a copy of the rows.
		SBSearchGrid creditorSearch = new SBSearchGrid(owner.getParentFrame(), grcMaintCreditorDetails);
		creditorSearch.setVisible(true);
	}

	void btnCredDetCreate_actionPerformed(ActionEvent e) {
		// Create needs no chosen rows. It passes the current filters and "Details" as the calling
		// card, whereas the selection card passes "Selection".
		owner.setOptionSelected("Create Creditor");
		owner.displayCreditorsCreate(tranType, rangeFrom, rangeTo, fromDate, toDate, "Details");
	}

	void btnCredDetModify_actionPerformed(ActionEvent e) {
		// The next card opens only if storeSelection found rows. The first argument is true when
		// the rows came from highlighting rather than Select All.
		if (storeSelection()) {
			owner.displayCreditorsModify(!chbSelectAll.isSelected(), tranType, rangeFrom, rangeTo,
				fromDate, toDate);
		}
	}

	void btnCredDetDelete_actionPerformed(ActionEvent e) {
		if (storeSelection()) {
			owner.displayCreditorsDelete(!chbSelectAll.isSelected(), tranType, rangeFrom, rangeTo,
				fromDate, toDate);
		}
	}

	void btnHistory_actionPerformed(ActionEvent e) {
		if (storeSelection()) {
			// The history card asks the host once per code, so it is handed the chosen codes.
			Vector codes = new Vector();
			// The codes are read back from the vector that storeSelection has just stored, so they
			// keep the same order and are not trimmed.
			for (int i = 0; i < owner.getVectorSelection().size(); i++)
				codes.addElement(((DataRow) owner.getVectorSelection().elementAt(i)).getString("Creditor Code"));
			owner.displayCreditorsHistory(codes, true, tranType, rangeFrom,
				rangeTo, fromDate, toDate);
		}
	}

	/**
	 * Prints the history of one, the highlighted or all creditors through the history card.
	 */
	void btnCredDetPrint_actionPerformed(ActionEvent e) {
		// Only result 1 goes on. Choosing all ticks Select All, and any other choice unticks it so
		// the highlighted rows are used. The History path then runs, with the same check that
		// something is chosen.
		DlgFTPrintHistorySel dlg = new DlgFTPrintHistorySel(owner.getParentFrame(),
			"Print Creditor History", true);
		dlg.setVisible(true);
		if (dlg.getResult() == 1) {
			chbSelectAll.setSelected(dlg.getNewChoice() == DlgFTPrintHistorySel.CHOICE_ALL);
			btnHistory_actionPerformed(e);
		}
	}

	void btnCredDetExport_actionPerformed(ActionEvent e) {
		// The dialog opens with all preset, and only result 1 leads to an export.
		DlgFTCreditorsExport dlg = new DlgFTCreditorsExport(owner.getParentFrame(),
			"Export", true, DlgFTCreditorsExport.CHOICE_ALL);
		dlg.setVisible(true);
		if (dlg.getResult() == 1) {
			GridInfo info = new GridInfo(grcMaintCreditorDetails);
			// Each column of the list is written at its width.
			for (int i = 0; i < grcMaintCreditorDetails.getDataSet().getColumnCount(); i++)
				info.addColWidth(grcMaintCreditorDetails.getDataSet().getColumn(i).getWidth());
			new SBExport(owner.getParentFrame(), new ExpRecType(info));
		}
	}

	void btnCredDetImport_actionPerformed(ActionEvent e) {
		// The list is reloaded right after the import object is made, so creditors that were
		// imported show at once.
		new FTCreditorsImport(owner.getParentFrame());
		retrieveCreditors();
	}

	void btnCredDetVerify_actionPerformed(ActionEvent e) {
		// The dialog opens with the highlighted rows preset. Picking all sets the all flag, so
		// every listed row is tried whatever is highlighted or ticked.
		DlgFTCredVerify dlg = new DlgFTCredVerify(owner.getParentFrame(), "Verify Creditors", true,
			DlgFTCredVerify.CHOICE_SELECTED);
		dlg.setVisible(true);
		if (dlg.getResult() == 1)
			changeStatus("V", dlg.getNewChoice() == DlgFTCredVerify.CHOICE_ALL);
	}

	void btnAuthoriseChange_actionPerformed(ActionEvent e) {
		DlgFTCredAuthChange dlg = new DlgFTCredAuthChange(owner.getParentFrame(),
			"Authorise Change", true, DlgFTCredAuthChange.CHOICE_SELECTED);
		dlg.setVisible(true);
		if (dlg.getResult() == 1)
			changeStatus("C", dlg.getNewChoice() == DlgFTCredAuthChange.CHOICE_ALL);
	}

	void btnCredDetAudit_actionPerformed(ActionEvent e) {
		// Audit has no dialog, so it follows the Select All tick.
		changeStatus("T", chbSelectAll.isSelected());
	}

	/**
	 * Releases each chosen creditor through the release dialog, which does the host calls itself.
	 */
	void btnCredRelease1_actionPerformed(ActionEvent e) {
		// Each chosen row is checked by releaseDebtorCreditor against its Status Indicator. A
		// refused row gets its own message and the loop moves on to the next row. The list is
		// reloaded once at the end, even when nothing was released.
		Vector rows = getSelectedRows(chbSelectAll.isSelected());
		if (rows.size() == 0) {
			MessageBox.error(this, "Please select a creditor");
			return;
		}
		for (int i = 0; i < rows.size(); i++) {
			DataRow row = (DataRow) rows.elementAt(i);
			if (owner.procOptions.releaseDebtorCreditor(row.getString("Status Indicator"))) {
				// A new modal dialog is made for each allowed row and is started with the
				// untrimmed creditor code.
				DlgFTCredRelease dlg = new DlgFTCredRelease(owner.getParentFrame(), "Release Creditor", true);
				dlg.firstCall(row.getString("Creditor Code"));
			} else {
				MessageBox.error(this, "Creditor " + row.getString("Creditor Code").trim() + " cannot be released");
			}
		}
		retrieveCreditors();
	}

	/**
	 * Sends the creditor maintenance message with the given function for each chosen creditor whose
	 * status allows it ("V" verify, "C" authorise change, "T" audit), then reloads the list.
	 */
	void changeStatus(String function, boolean all) {
		// Rows whose status fails the check for the function are skipped and not counted. Example:
		// three rows with one refused and two sent give "2 creditor(s) processed". A host error
		// that is not an application message is shown and stops the loop, and the rows already
		// sent stay counted. The list is reloaded in every case except an empty selection.
		Vector rows = getSelectedRows(all);
		if (rows.size() == 0) {
			MessageBox.error(this, "Please select a creditor");
			return;
		}
		int done = 0;
		for (int i = 0; i < rows.size(); i++) {
			DataRow row = (DataRow) rows.elementAt(i);
			String status = row.getString("Status Indicator");
			// Any function other than "V" or "C" uses the audit check, and that includes "T".
			boolean allowed = function.equals("V") ? owner.procOptions.verifyDebtorCreditor(status)
				: function.equals("C") ? owner.procOptions.authChangeDebtorCreditor(status)
				: owner.procOptions.auditDebtorCreditor(status);
			if (!allowed)
				continue;
			SBParams params = new SBParams();
			params.setMessageId("N CREDIT ACCOUNT MAINTENANCE FOR SSVS");
			// Unlike the list request, USER-C is sent exactly as SBUser.getUser returns it,
			// without formatString.
			params.addParam("USER-C", SBUser.getUser());
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			params.addParam("CREDIT-CODE", SBUtils.formatString(row.getString("Creditor Code"), isAlphaNumeric, 16));
			// The account number and branch are read as numbers and turned into decimal text
			// before numeric formatting to 13 and 6 places. For example, branch 250 becomes "250".
			params.addParam("ACCOUNT-NUMBER", SBUtils.formatString(String.valueOf(row.getLong("Bank Account No")), isNumeric, 13));
			params.addParam("BRANCH", SBUtils.formatString(String.valueOf(row.getInt("Branch No")), isNumeric, 6));
			params.addParam("ACCOUNT-NAME", SBUtils.formatString(row.getString("Creditor Description"), isAlphaNumeric, 30));
			params.addParam("LIMIT", SBUtils.formatString(row.getString("Item Limit"), isAlphaNumeric, 15));
			params.addParam("FUNCTION", function);
			params.addParam("STATEMENT-REF", SBUtils.formatString(row.getString("Statement Reference"), isAlphaNumeric, 30));
			// This status field is 2 wide, while the STATUS filter in the list request is 3 wide.
			params.addParam("STATUS-C", SBUtils.formatString(status, isAlphaNumeric, 2));
			SBData data = BebSession.getSBOrbClient(params).getData(params);
			// A reply whose error is an application message still counts as processed, and the
			// loop goes on.
			if (data.hasError() && !SBException.isAppMsg(data.getError())) {
				SBException.showError(data.getError());
				break;
			}
			done++;
		}
		if (done == 0)
			MessageBox.error(this, "No valid creditors selected");
		else
			MessageBox.information(this, done + " creditor(s) processed");
		retrieveCreditors();
	}

	void btnCredDetBack_actionPerformed(ActionEvent e) {
		Session.showStatusMsg("");
		// The filter fields of this card keep their values until the owner sets them again.
		owner.displayCreditorsSelection();
	}

	void btnCredDetHelp_actionPerformed(ActionEvent e) {
		// The path to the help page is joined with the host's file separator.
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cred_details_modify.html");
	}

	void chbSelectAll_itemStateChanged(ItemEvent e) {
		// Ticking or unticking the box drops all grid highlighting, so the two ways of choosing
		// rows are not mixed.
		grcMaintCreditorDetails.getSelection().removeAll();
	}

	void grcMaintCreditorDetails_selectionItemChanged(MatrixSelectionEvent event) {
		// Any change in the grid selection clears the status line.
		Session.showStatusMsg("");
	}

}
