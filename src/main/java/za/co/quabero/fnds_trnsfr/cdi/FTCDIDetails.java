/*
 * Lists CDI creditors in a multi-select grid bound to the owner's tdsSelection table and lets the
 * user act on chosen rows. Each time the panel is shown, it reloads the list from the host with
 * the filter set through the setters, then puts the cursor on focusOnCode. Modify, Delete and
 * History store the chosen rows on the owner through storeSelection before asking it to switch
 * cards; Create switches without a selection. Auth Change sends one maintenance message per
 * eligible row and then reloads. Print feeds the History path, and Export writes the grid through
 * SBExport.
 */
package za.co.quabero.fnds_trnsfr.cdi;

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
 * CDI Maintenance : Details Screen
 * Lists the CDI creditors of the selection made on FTCDISelection in the owner's selection table
 * and hands the chosen rows on to the create, modify, delete and history cards, or sends an
 * authorise change for them.
 */
public class FTCDIDetails extends SBPanel {

	/**
	 * Type codes for SBUtils.formatString, used with the widths below to size each message field.
	 */
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;

	private FTCDI owner;
	/**
	 * Sent as TYPE and passed on to the other cards; defaults to "1".
	 */
	private String tranType = "1";
	private String rangeFrom = "";
	private String rangeTo = "";
	private String fromDate = "";
	private String toDate = "";
	/**
	 * "all", empty or null leaves the range filter in force. Any other value restricts the list to
	 * that one code.
	 */
	private String creditorCode = "all";
	private String focusOnCode = "";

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
	SBButton btnAuthoriseChange = new SBButton();
	SBButton btnCredDetBack = new SBButton();
	SBButton btnCredDetHelp = new SBButton();

	public FTCDIDetails(FTCDI owner) {
		// Exceptions from jbInit are printed and swallowed, which can leave the panel partly
		// built.
		try {
			this.owner = owner;
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		this.addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				this_componentShown(e);
			}
		});

		lblCreditorDetails.setHorizontalAlignment(SwingConstants.CENTER);
		lblCreditorDetails.setFont(new java.awt.Font("Helvetica", java.awt.Font.BOLD, 14));
		lblCreditorDetails.setText("CDI Details");

		grcMaintCreditorDetails.setFont(new java.awt.Font("Helvetica", java.awt.Font.PLAIN, 12));
		grcMaintCreditorDetails.setReadOnly(true);
		grcMaintCreditorDetails.setSelectRow(true);
		// Multi-select lets several rows be highlighted for Modify, Delete, History and Auth
		// Change.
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
		btnAuthoriseChange.setText("Auth Change");
		btnAuthoriseChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAuthoriseChange_actionPerformed(e);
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

		JPanel titlePanel = new JPanel();
		titlePanel.add(lblCreditorDetails);
		add(titlePanel, BorderLayout.NORTH);
		JPanel gridPanel = new JPanel(new BorderLayout());
		gridPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		gridPanel.add(grcMaintCreditorDetails, BorderLayout.CENTER);
		gridPanel.add(chbSelectAll, BorderLayout.SOUTH);
		add(gridPanel, BorderLayout.CENTER);

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 2));
		buttonPanel.add(Box.createHorizontalGlue());
		SBButton[] buttons = { btnCredDetSearch, btnCredDetCreate, btnCredDetModify, btnCredDetDelete,
			btnHistory, btnCredDetPrint, btnCredDetExport,
			btnAuthoriseChange, btnCredDetBack, btnCredDetHelp };
		// Each button is followed by a 4-pixel gap, and the leading glue keeps the row
		// right-aligned.
		for (int i = 0; i < buttons.length; i++) {
			buttonPanel.add(buttons[i]);
			buttonPanel.add(Box.createRigidArea(new Dimension(4, 0)));
		}
		add(buttonPanel, BorderLayout.PAGE_END);
	}

	public void setCreditorCode(String creditorCode) {
		this.creditorCode = creditorCode;
	}

	/**
	 * tranType and the range are read by retrieveCreditors on the next showing. All five filter
	 * values, dates included, pass on unchanged to the Create, Modify, Delete and History cards.
	 */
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
		// Unticked on each showing, so every visit starts without Select All.
		chbSelectAll.setSelected(false);
		// The grid shows the owner's selection table, which the Modify, Delete and History cards
		// read back through getDataSet. The owner makes that table after this card, so it is
		// bound here.
		grcMaintCreditorDetails.setDataSet(owner.tdsSelection);
		retrieveCreditors();
		// The authorise change step is offered only when the subsystem's processing options ask for it.
		btnAuthoriseChange.setVisible(owner.procOptions.getAuthChangeIndicator());
	}

	/**
	 * Asks the host for the creditors of the selection. A single creditor code (not "all") narrows the
	 * range to that code.
	 */
	void retrieveCreditors() {
		Session.showStatusMsg("Retrieving creditors....");
		// Local copies keep the fields untouched, so a single-code lookup does not overwrite the
		// range passed to other cards. For example, creditorCode "AB001" sends FROM-CRED "AB001",
		// a blank TO-CRED and TYPE "2".
		String from = rangeFrom;
		String to = rangeTo;
		String type = tranType;
		if (creditorCode != null && !creditorCode.equals("") && !creditorCode.equals("all")) {
			from = creditorCode;
			to = "";
			type = "2";
		}
		SBParams params = new SBParams();
		params.setMessageId("N CREDITOR/CDI LIST FOR PAYMENTS");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
		params.addParam("OPER-TYPE", SBUtils.formatString("O", isAlphaNumeric, 1));
		params.addParam("VERIFY-USER", SBUtils.formatString("N", isAlphaNumeric, 1));
		params.addParam("STATUS", SBUtils.formatString("ALL", isAlphaNumeric, 3));
		params.addParam("TYPE", SBUtils.formatString(type, isAlphaNumeric, 1));
		params.addParam("FROM-CRED", SBUtils.formatString(from, isAlphaNumeric, 16));
		params.addParam("TO-CRED", SBUtils.formatString(to, isAlphaNumeric, 16));
		params.addParam("NUMBER", SBUtils.formatString("000000", isNumeric, 6));
		params.addParam("EOF", SBUtils.formatString("N", isAlphaNumeric, 1));
		params.addParam("LAST-CRED", SBUtils.formatString(" ", isAlphaNumeric, 16));
		// Called outside the try, so only a DataSetException from loading the rows is caught
		// below.
		SBData data = BebSession.getSBOrbClient(params).getData(params);
		try {
			// Old rows are removed before the error check, so a host error leaves an empty list.
			// The table is still handed to the owner, and focusing is still attempted.
			owner.tdsSelection.deleteAllRows();
			if (data.hasError()) {
				SBException.showError(data.getError());
			} else {
				owner.tdsSelection.setSBData(data, true);
			}
			owner.setDataSet(owner.tdsSelection);
			focusOnCreditor();
		} catch (DataSetException ex) {
			SBException.showError(ex);
		}
		// Reached after success and after a caught DataSetException alike, so the retrieving
		// message is cleared in both cases.
		Session.showStatusMsg("");
	}

	/**
	 * Places the cursor on the row of the code passed back from the card that was left.
	 */
	void focusOnCreditor() throws DataSetException {
		// One DataRow is reused as a buffer while scanning, and the first match wins. With no
		// match, the cursor stays where the load left it.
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
		Vector rows = new Vector();
		try {
			// Rows come back in first-seen order without repeats. The selection holds one location
			// per highlighted cell, so locations on rows 3, 3, 1, 3 give rows 3 and 1. With all
			// set, every index from 0 is used, whatever is highlighted.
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
				// A fresh DataRow per row keeps each copy independent of the table cursor and of
				// the other copies.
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
		Vector rows = getSelectedRows(chbSelectAll.isSelected());
		if (rows.size() == 0) {
			MessageBox.error(this, "Please select a creditor");
			return false;
		}
		// Both selection slots get the same vector. setSelectedCodes receives true only when
		// highlighted rows, not Select All, were used.
		owner.setVectorSelection(rows);
		owner.setCreditorSelection(rows);
		owner.setSelectedCodes(!chbSelectAll.isSelected());
		return true;
	}

	void btnCredDetSearch_actionPerformed(ActionEvent e) {
		new SBSearchGrid(owner.getParentFrame(), grcMaintCreditorDetails).setVisible(true);
	}

	void btnCredDetCreate_actionPerformed(ActionEvent e) {
		// Needs no chosen row. It passes the current filter and "Details" to the create card.
		owner.setOptionSelected("Create Creditor");
		owner.displayCDICreate(tranType, rangeFrom, rangeTo, fromDate, toDate, "Details");
	}

	void btnCredDetModify_actionPerformed(ActionEvent e) {
		if (storeSelection()) {
			// The first argument is true when highlighted rows, not the whole list, were stored.
			owner.displayCDIModify(!chbSelectAll.isSelected(), tranType, rangeFrom, rangeTo,
				fromDate, toDate);
		}
	}

	void btnCredDetDelete_actionPerformed(ActionEvent e) {
		if (storeSelection()) {
			owner.displayCDIDelete(!chbSelectAll.isSelected(), tranType, rangeFrom, rangeTo,
				fromDate, toDate);
		}
	}

	void btnHistory_actionPerformed(ActionEvent e) {
		if (storeSelection()) {
			// The history card asks the host once per code, so it is handed the chosen codes.
			Vector codes = new Vector();
			for (int i = 0; i < owner.getVectorSelection().size(); i++)
				codes.addElement(((DataRow) owner.getVectorSelection().elementAt(i)).getString("Creditor Code"));
			owner.displayCDIHistory(codes, true, tranType, rangeFrom,
				rangeTo, fromDate, toDate);
		}
	}

	/**
	 * Prints the history of one, the highlighted or all creditors through the history card.
	 */
	void btnCredDetPrint_actionPerformed(ActionEvent e) {
		DlgFTPrintHistoryCDI dlg = new DlgFTPrintHistoryCDI(owner.getParentFrame(),
			"Print CDI History", true);
		dlg.setVisible(true);
		// Result 1 is the confirming close; any other result does nothing.
		if (dlg.getResult() == 1) {
			// Select All is set from the dialog choice before the History path reads it, so
			// choosing all sends every row's code to the history card.
			chbSelectAll.setSelected(dlg.getNewChoice() == DlgFTPrintHistoryCDI.CHOICE_ALL);
			btnHistory_actionPerformed(e);
		}
	}

	void btnCredDetExport_actionPerformed(ActionEvent e) {
		DlgFTCDIExport dlg = new DlgFTCDIExport(owner.getParentFrame(),
			"Export", true, DlgFTCDIExport.CHOICE_ALL);
		dlg.setVisible(true);
		// On result 1, the grid and the widths of its columns are handed to SBExport through
		// ExpRecType.
		if (dlg.getResult() == 1) {
			GridInfo info = new GridInfo(grcMaintCreditorDetails);
			// Each column of the list is written at its width.
			for (int i = 0; i < grcMaintCreditorDetails.getDataSet().getColumnCount(); i++)
				info.addColWidth(grcMaintCreditorDetails.getDataSet().getColumn(i).getWidth());
			new SBExport(owner.getParentFrame(), new ExpRecType(info));
		}
	}



	/**
	 * Sends the CDI maintenance message with function "C" for each chosen CDI whose status allows
	 * an authorised change, then reloads the list.
	 */
	void btnAuthoriseChange_actionPerformed(ActionEvent e) {
		DlgFTCDIAuthChange dlg = new DlgFTCDIAuthChange(owner.getParentFrame(), "Authorise Change", true);
		dlg.setVisible(true);
		if (dlg.getResult() != 1)
			return;
		// The dialog choice, not the Select All box, decides between every row and the highlighted
		// rows.
		Vector rows = getSelectedRows(dlg.getNewChoice() == DlgFTCDIAuthChange.CHOICE_ALL);
		int done = 0;
		for (int i = 0; i < rows.size(); i++) {
			DataRow row = (DataRow) rows.elementAt(i);
			// Rows whose status indicator does not allow an authorised change are skipped and not
			// counted.
			if (!owner.procOptions.authChangeDebtorCreditor(row.getString("Status Indicator")))
				continue;
			SBParams params = new SBParams();
			params.setMessageId("N CDI CREDIT ACCOUNT MAINTENANCE FOR SSVS");
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
			params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
			params.addParam("CDI-CREDIT-CODE", SBUtils.formatString(row.getString("Creditor Code"), isAlphaNumeric, 16));
			params.addParam("CDI-NUMBER", SBUtils.formatString(row.getString("CDI No"), isNumeric, 13));
			params.addParam("FUNCTION", "C");
			params.addParam("STATUS-C", SBUtils.formatString(row.getString("Status Indicator"), isAlphaNumeric, 2));
			SBData data = BebSession.getSBOrbClient(params).getData(params);
			// Replies that SBException treats as application messages count as done. Any other
			// error is shown and stops the loop, leaving later rows unsent. For example, with rows
			// A and C allowed, B not, and both accepted, two messages go out and done is 2.
			if (data.hasError() && !SBException.isAppMsg(data.getError())) {
				SBException.showError(data.getError());
				break;
			}
			done++;
		}
		// done stays 0 when no row is eligible or the first eligible one fails. Once the dialog is
		// confirmed, the list is reloaded in every case.
		if (done == 0)
			MessageBox.error(this, "No valid CDI records selected");
		retrieveCreditors();
	}




	void btnCredDetBack_actionPerformed(ActionEvent e) {
		// Clears any leftover status text before leaving for the selection card.
		Session.showStatusMsg("");
		owner.displayCDISelection();
	}

	void btnCredDetHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cdi_details_modify.html");
	}

	void chbSelectAll_itemStateChanged(ItemEvent e) {
		// Ticking or unticking clears the highlight. getSelectedRows then uses every row while the
		// box is ticked, and only rows highlighted afterwards when it is not.
		grcMaintCreditorDetails.getSelection().removeAll();
	}

	void grcMaintCreditorDetails_selectionItemChanged(MatrixSelectionEvent event) {
		// Any change of highlight clears the status line.
		Session.showStatusMsg("");
	}

}
