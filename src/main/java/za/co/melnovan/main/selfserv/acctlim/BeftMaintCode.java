/*
 * Shows and edits the limits of one BEFT or NAEDO user code and drives its change request. refresh
 * stores the user code, sub-system, change request, effective date and description, reads the
 * details from the middle tier into eight limit fields and the short-name table, and then sets
 * edit mode. refreshAccountShortNames replays refresh with the stored values. Every button shares
 * MainActionsListener: Amend and Save edit and send the limits, the account buttons open
 * BeftMaintAcct on this card, and the request buttons call BeftMaintBackend and show the new
 * status through showStatus. An audit print reports back through processResult, which then marks
 * the request audited.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import za.co.melnovan.main.DlgSelfServiceDates;
import za.co.melnovan.main.selfserv.acctlim.data.ChangeRequest;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBFormattedTextField;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;

/**
 * Second card of BeftNaedMenu: the debit and credit limits and the linked accounts (short names)
 * of one BEFT or NAEDO user code. Amend and Save send the limits; the accounts are linked and
 * unlinked through BeftMaintAcct. The change request is then Audited (report printed), Verified
 * and Released, or Cancelled.
 */
public class BeftMaintCode extends SBPanel {

	private static final long serialVersionUID = 1L;
	/**
	 * The host puts this prefix in front of its error text; parseErrorMessage strips it before a
	 * message is shown.
	 */
	private static final String HOST_MSG_PREFIX = "@MF GEN";

	private BeftNaedMenu parent;
	private String userCode;
	private String subSystem;
	/**
	 * Null until a request exists. Save creates one when it is needed, and Audit, Verify, Release,
	 * Cancel and History refuse to act without it.
	 */
	private ChangeRequest changeRequest;
	private String effectiveDate;
	private String description;

	private JLabel lblUserCode = new JLabel();
	private JTextField txtStatus = new JTextField();
	private SBFormattedTextField debitMonthlyLimit = new SBFormattedTextField();
	private SBFormattedTextField debitDailyLimit = new SBFormattedTextField();
	private SBFormattedTextField debitItemLimit = new SBFormattedTextField();
	private SBFormattedTextField debitEffectiveDate = new SBFormattedTextField();
	private SBFormattedTextField creditMonthlyLimit = new SBFormattedTextField();
	private SBFormattedTextField creditDailyLimit = new SBFormattedTextField();
	private SBFormattedTextField creditItemLimit = new SBFormattedTextField();
	private SBFormattedTextField creditEffectiveDate = new SBFormattedTextField();
	private JTable gridAccountShortNames = new JTable();

	private SBButton btnAmend = new SBButton("Amend");
	private SBButton btnSave = new SBButton("Save");
	private SBButton btnAddAccount = new SBButton("Add Account");
	private SBButton btnDisplayAccount = new SBButton("Display Account");
	private SBButton btnDeleteAccount = new SBButton("Delete Account");
	private SBButton btnAudit = new SBButton("Audit");
	private SBButton btnVerify = new SBButton("Verify");
	private SBButton btnRelease = new SBButton("Release");
	private SBButton btnCancel = new SBButton("Cancel Request");
	private SBButton btnHistory = new SBButton("History");
	private SBButton btnBack = new SBButton("Back");
	private MainActionsListener mainActionsListener = new MainActionsListener();

	public BeftMaintCode(BeftNaedMenu parent) {
		this.parent = parent;
		setLayout(new BorderLayout());
		JPanel pnlLimits = new JPanel(new GridLayout(0, 4, 5, 2));
		// Labels and fields are parallel arrays in grid order. With four columns, each row holds a
		// debit pair and then a credit pair, so monthly, daily, item and effective date sit side
		// by side.
		String[] labels = {"Debit Monthly Limit", "Credit Monthly Limit", "Debit Daily Limit", "Credit Daily Limit",
				"Debit Item Limit", "Credit Item Limit", "Debit Effective Date", "Credit Effective Date"};
		SBFormattedTextField[] fields = {debitMonthlyLimit, creditMonthlyLimit, debitDailyLimit, creditDailyLimit,
				debitItemLimit, creditItemLimit, debitEffectiveDate, creditEffectiveDate};
		for (int i = 0; i < fields.length; i++) {
			pnlLimits.add(new JLabel(labels[i]));
			pnlLimits.add(fields[i]);
		}
		pnlLimits.add(new JLabel("Status"));
		txtStatus.setEditable(false);
		pnlLimits.add(txtStatus);
		JPanel pnlTop = new JPanel(new BorderLayout());
		pnlTop.add(lblUserCode, BorderLayout.NORTH);
		pnlTop.add(pnlLimits, BorderLayout.CENTER);
		add(pnlTop, BorderLayout.NORTH);
		gridAccountShortNames.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		add(new JScrollPane(gridAccountShortNames), BorderLayout.CENTER);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// Every button goes to the one listener, which tells them apart by the event source.
		SBButton[] buttons = {btnAmend, btnSave, btnAddAccount, btnDisplayAccount, btnDeleteAccount, btnAudit, btnVerify,
				btnRelease, btnCancel, btnHistory, btnBack};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(mainActionsListener);
			pnlButtons.add(buttons[i]);
		}
		add(pnlButtons, BorderLayout.SOUTH);
	}

	/**
	 * Removes the host's message prefix, so "@MF GEN Invalid account" shows as "Invalid account".
	 */
	public static String parseErrorMessage(String error) {
		if (error == null) {
			return "";
		}
		if (error.startsWith(HOST_MSG_PREFIX)) {
			error = error.substring(HOST_MSG_PREFIX.length());
		}
		return error.trim();
	}

	/**
	 * Loads the user code into the card from "N SELFSERV RETRIEVE BEFT USER CODE DETAILS": the
	 * eight limit fields, then the account short names.
	 */
	public void refresh(String beftCode, String subSystem, ChangeRequest changeRequest, String effectiveDate,
			String description, boolean readOnly) {
		this.userCode = beftCode;
		this.subSystem = subSystem;
		this.changeRequest = changeRequest;
		this.effectiveDate = effectiveDate;
		this.description = description;
		lblUserCode.setText("User Code " + beftCode + "  " + description + "  effective " + effectiveDate);
		// Blank when there is no change request or when it has no status.
		txtStatus.setText(changeRequest == null || changeRequest.getStatus() == null ? "" : changeRequest.getStatus().getDescription());
		try {
			// Any exception from the call or from reading the reply is shown by
			// SBException.showError, and the fields not yet reached keep their old text.
			SBData data = BeftMaintBackend.callMiddleTier(BeftMaintBackend.getUserCodeDetailsSBParams(beftCode, changeRequest));
			if (data.hasError()) {
				MessageBox.information(Session.getMainFrame(), parseErrorMessage(data.getError()));
			} else {
				// The reply is read field by field in this order, all debit values and then all
				// credit values, which differs from the screen order. nextField reads in sequence,
				// so these eight reads come before the same reply is handed to the table loader.
				SBFormattedTextField[] fields = {debitMonthlyLimit, debitDailyLimit, debitItemLimit, debitEffectiveDate,
						creditMonthlyLimit, creditDailyLimit, creditItemLimit, creditEffectiveDate};
				for (int i = 0; i < fields.length; i++) {
					fields[i].setText(data.nextField().trim());
				}
				gridAccountShortNames.setModel(BeftMaintBackend.loadAccountShortNameTable(data));
				BeftMaintBackend.initAccountShortnamesTableColumnSizes(gridAccountShortNames);
			}
		} catch (Exception e) {
			SBException.showError(e);
		}
		// This runs even after an error, so the edit state always follows readOnly.
		toggleEdit(!readOnly);
	}

	public void refreshAccountShortNames() {
		// Reloads with the last arguments. Read-only is taken from Save, so a card in edit mode
		// stays editable. The limit fields are reloaded as well, so any unsaved typing in them is
		// replaced.
		refresh(userCode, subSystem, changeRequest, effectiveDate, description, !btnSave.isEnabled());
	}

	/**
	 * Switches the limit fields and Save on (edit) or off; Amend does the opposite.
	 */
	public void toggleEdit(boolean edit) {
		SBFormattedTextField[] fields = {debitMonthlyLimit, debitDailyLimit, debitItemLimit, debitEffectiveDate,
				creditMonthlyLimit, creditDailyLimit, creditItemLimit, creditEffectiveDate};
		// NAEDO user codes carry no credit limits
		boolean isNaed = BeftNaedMenu.SUBSYSTEM_NAEDO.equals(subSystem);
		for (int i = 0; i < fields.length; i++) {
			fields[i].setEditable(edit && !(isNaed && i >= 4));
		}
		btnSave.setEnabled(edit);
		btnAmend.setEnabled(!edit);
	}

	public SBButton getBtnSave() {
		return btnSave;
	}

	public ChangeRequest getChangeRequest() {
		return changeRequest;
	}

	public void setChangeRequest(ChangeRequest changeRequest) {
		this.changeRequest = changeRequest;
	}

	public String getSubSystem() {
		return subSystem;
	}

	public String getUserCodeSelected() {
		return userCode;
	}

	public String getSelectedASNAccountShortname() {
		// Column 0 is the short name; columns 2 and 3 are the From and To accounts of
		// AccountShortNameTableModel.
		return getSelectedValue(0);
	}

	public String getSelectedASNContraAccount() {
		return getSelectedValue(2);
	}

	public String getSelectedASNUnpaidAccount() {
		return getSelectedValue(3);
	}

	private String getSelectedValue(int column) {
		int row = gridAccountShortNames.getSelectedRow();
		// Gives null when no row is selected; otherwise the cell is read as a String and trimmed.
		return row < 0 ? null : ((String) gridAccountShortNames.getValueAt(row, column)).trim();
	}

	private void showStatus(SBData data) {
		// A null reply is ignored. An error reply is shown; any other reply updates the change
		// request status and txtStatus.
		if (data != null) {
			if (data.hasError()) {
				MessageBox.information(Session.getMainFrame(), parseErrorMessage(data.getError()));
			} else {
				BeftMaintBackend.updateChangeRequestStatus(data, subSystem, changeRequest, txtStatus);
			}
		}
	}

	/**
	 * Handles the buttons, and is the owner told by BeftAuditReport and BeftHistoryReport when
	 * their report printed.
	 */
	class MainActionsListener implements ActionListener, ResultInfo {

		/**
		 * Both report types call back into processResult. This flag says whether the pending print
		 * is an audit, which is the only kind that updates the host.
		 */
		private boolean auditPrinting;

		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			try {
				// Back, Amend, Save and the account buttons are tested first and work without a
				// change request; every button after the changeRequest == null test needs one.
				if (source == btnBack) {
					parent.reDisplayBeftNaedMenuView();
				} else if (source == btnAmend) {
					toggleEdit(true);
				} else if (source == btnSave) {
					if (changeRequest == null) {
						// When there is no request yet, Save gets one first, so the limits are
						// always sent under a change request.
						changeRequest = BeftNaedMenuView.getChangeRequest(subSystem, userCode, true);
					}
					SBData data = BeftMaintBackend.doMaintainBeftUserCodeDetails(userCode, subSystem, changeRequest,
							debitMonthlyLimit, debitDailyLimit, debitItemLimit, debitEffectiveDate, creditMonthlyLimit,
							creditDailyLimit, creditItemLimit, creditEffectiveDate);
					// Edit mode ends only when the host accepted the limits. A failed save leaves
					// the fields editable for correction, and showStatus reports the error.
					if (data != null && !data.hasError()) {
						toggleEdit(false);
					}
					showStatus(data);
				} else if (source == btnAddAccount) {
					new BeftMaintAcct(BeftMaintCode.this, BeftMaintAcct.ACTION_ADD).setVisible(true);
				} else if (source == btnDisplayAccount || source == btnDeleteAccount) {
					// Display and Delete need a selected row with a non-empty From account;
					// getSelectedASNContraAccount is null when no row is selected.
					if (getSelectedASNContraAccount() == null || getSelectedASNContraAccount().length() == 0) {
						MessageBox.information(Session.getMainFrame(), "Please select an account.");
						return;
					}
					new BeftMaintAcct(BeftMaintCode.this, source == btnDisplayAccount ? BeftMaintAcct.ACTION_DISPLAY
							: BeftMaintAcct.ACTION_DELETE).setVisible(true);
				} else if (changeRequest == null) {
					MessageBox.information(Session.getMainFrame(), "There is no change request for this user code.");
				} else if (source == btnAudit) {
					// Set before the report starts, so the callback for this print is taken as an
					// audit.
					auditPrinting = true;
					new BeftAuditReport(this, subSystem, userCode, changeRequest.getNumber()).printReport();
				} else if (source == btnVerify) {
					showStatus(BeftMaintBackend.doVerifyRequest(changeRequest));
				} else if (source == btnRelease) {
					showStatus(BeftMaintBackend.doReleaseRequest(changeRequest));
				} else if (source == btnCancel) {
					if (MessageBox.confirmYN(btnCancel, "Cancel the change request?")) {
						showStatus(BeftMaintBackend.doCancelRequest(subSystem, changeRequest));
					}
				} else if (source == btnHistory) {
					DlgSelfServiceDates datesDialog = new DlgSelfServiceDates(null, "Date selection screen", true, "", "");
					datesDialog.show();
					// Any dialog result other than 4 prints the history for the chosen dates. The
					// flag is cleared so that the history callback changes nothing.
					if (datesDialog.getResult() != 4) {
						auditPrinting = false;
						new BeftHistoryReport(this, subSystem, userCode, changeRequest.getNumber(),
								datesDialog.getFromDate(), datesDialog.getToDate()).printReport();
					}
				}
			} catch (Exception ex) {
				SBException.showError(ex);
			}
		}

		/**
		 * An audit report printed: the host marks the change request audited. A printed history
		 * report changes nothing.
		 */
		public void processResult(Object result, Object info) {
			if (auditPrinting) {
				// Cleared before the host call, so a repeated callback does not mark the request
				// audited twice.
				auditPrinting = false;
				showStatus(BeftMaintBackend.doAuditLimitUpdateAfterPrintRequest(subSystem, changeRequest));
			}
		}
	}
}
