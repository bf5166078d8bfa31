/*
 * Shows and edits one international account and drives its request. retrieveAccount either loads a
 * new account (action ADD, empty and not yet validated) or reads an existing one through
 * ICMDaoManager, and populateControls then copies the account into the fields. Validate fills the
 * number, name and branch from the host and allows Save. Save copies the fields back through
 * populateData and then adds or updates, after which the account counts as MOD. The request
 * buttons call ICMDaoManager and refresh the status; an audit print reports back through
 * processResult.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import za.co.melnovan.main.selfserv.acctlim.data.AccountICM;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBUtils;

/**
 * Second card of ICMMain: the details of one international account. A new account is validated
 * first; Save sends an add or modify, then the request is Audited (report printed), Verified and
 * Released, or Cancelled.
 */
public class IcmAccountMaintenance extends SBPanel {

	private ICMMain parent;
	/**
	 * Save copies the screen into this account through populateData, while Delete, Verify, Release
	 * and Cancel send it as it was last loaded or saved.
	 */
	private AccountICM account;

	private JTextField txtNumber = new JTextField();
	private JTextField txtName = new JTextField();
	private JTextField txtBranch = new JTextField();
	private JTextField txtType = new JTextField();
	private JTextField txtAddress1 = new JTextField();
	private JTextField txtAddress2 = new JTextField();
	private JTextField txtAddress3 = new JTextField();
	private JCheckBox chbStatement = new JCheckBox();
	private JCheckBox chbTransfer = new JCheckBox();
	private JTextField txtTransLimit = new JTextField();
	private JTextField txtFitsLimit = new JTextField();
	private JTextField txtSwift = new JTextField();
	private JComboBox cboCurrency = new JComboBox(ICMDaoManager.getCurrencies());
	private JTextField txtStatus = new JTextField();

	private SBButton btnValidate = new SBButton("Validate");
	private SBButton btnSave = new SBButton("Save");
	private SBButton btnDelete = new SBButton("Delete");
	private SBButton btnAudit = new SBButton("Audit");
	private SBButton btnVerify = new SBButton("Verify");
	private SBButton btnRelease = new SBButton("Release");
	private SBButton btnCancel = new SBButton("Cancel Request");
	private SBButton btnBack = new SBButton("Back");
	private MainActionsListener mainActionsListener = new MainActionsListener();

	public IcmAccountMaintenance(ICMMain parent, AccountICM account) {
		this.parent = parent;
		this.account = account;
		setLayout(new BorderLayout());
		JPanel pnlFields = new JPanel(new GridLayout(0, 2, 5, 2));
		// Labels and fields are parallel arrays, laid out as label and field pairs in two columns.
		String[] labels = {"Account No.", "Account Name", "Branch", "Account Type", "Address Line 1", "Address Line 2",
				"Address Line 3", "Statements", "Transfers", "Transfer Limit", "FITS Limit", "SWIFT Code", "Currency", "Status"};
		JComponent[] fields = {txtNumber, txtName, txtBranch, txtType, txtAddress1, txtAddress2, txtAddress3, chbStatement,
				chbTransfer, txtTransLimit, txtFitsLimit, txtSwift, cboCurrency, txtStatus};
		for (int i = 0; i < fields.length; i++) {
			pnlFields.add(new JLabel(labels[i]));
			pnlFields.add(fields[i]);
		}
		// Branch and type are filled by validation or by the type dialog and cannot be typed;
		// status is for display only.
		txtBranch.setEditable(false);
		txtType.setEditable(false);
		txtStatus.setEditable(false);
		// a number typed after its validation is validated again before it can be saved
		txtNumber.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				// Any insert or removal turns Save off, including setText from populateControls,
				// so callers that want Save on must enable it after populating.
				btnSave.setEnabled(false);
			}

			public void removeUpdate(DocumentEvent e) {
				btnSave.setEnabled(false);
			}

			public void changedUpdate(DocumentEvent e) {
			}
		});
		add(pnlFields, BorderLayout.NORTH);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		SBButton[] buttons = {btnValidate, btnSave, btnDelete, btnAudit, btnVerify, btnRelease, btnCancel, btnBack};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(mainActionsListener);
			pnlButtons.add(buttons[i]);
		}
		add(pnlButtons, BorderLayout.SOUTH);
	}

	/**
	 * Loads the account into the card. A new account (no request yet) shows empty fields to be
	 * validated; an existing one is read from the host. Returns false when that read failed.
	 */
	public boolean retrieveAccount(AccountICM account) {
		this.account = account;
		boolean isNew = "ADD".equals(account.getAction());
		// A failed read returns false before the controls change, although this.account already
		// points to the new account.
		if (!isNew && !ICMDaoManager.retrieveAccountDetails(account)) {
			return false;
		}
		populateControls();
		txtNumber.setEditable(isNew);
		btnValidate.setEnabled(isNew);
		// Set after populateControls, whose setText on txtNumber would otherwise have just
		// disabled Save.
		btnSave.setEnabled(!isNew);
		return true;
	}

	private void populateControls() {
		txtNumber.setText(account.getNumber());
		txtName.setText(account.getName());
		txtBranch.setText(account.getBranch());
		txtType.setText(account.getType());
		txtAddress1.setText(account.getAddressLine1());
		txtAddress2.setText(account.getAddressLine2());
		txtAddress3.setText(account.getAddressLine3());
		chbStatement.setSelected(account.getStatement());
		chbTransfer.setSelected(account.getTransfer());
		// the host holds the limits in cents; they show as amounts and go back in cents
		txtTransLimit.setText(amount(account.getTransLimit()));
		txtFitsLimit.setText(amount(account.getFitsLimit()));
		txtSwift.setText(account.getSwift());
		// The choice is cleared first so that a missing currency shows none. The loop keeps the
		// last item that starts with the account's currency; an empty or null currency matches
		// nothing.
		cboCurrency.setSelectedItem(null);
		for (int i = 0; i < cboCurrency.getItemCount(); i++) {
			if (account.getCurrency() != null && account.getCurrency().length() > 0
					&& ((String) cboCurrency.getItemAt(i)).startsWith(account.getCurrency())) {
				cboCurrency.setSelectedIndex(i);
			}
		}
		showStatus();
	}

	/** The request's status; as on the limits screen, Cancel Request only for a Captured, Audited or Verified request. */
	private void showStatus() {
		txtStatus.setText(account.getStatus());
		String code = account.getStatusCode();
		btnCancel.setEnabled("CP".equals(code) || "AD".equals(code) || "VE".equals(code));
	}

	/** A limit held in cents as an amount (000000018000000 as 180000.00); none as blank. */
	private static String amount(String cents) {
		// "12345" becomes "123.45", and toPlainString keeps the result out of exponent form. A
		// non-numeric value makes BigDecimal throw NumberFormatException.
		return cents == null || cents.trim().length() == 0 ? "" : new BigDecimal(cents.trim()).movePointLeft(2).toPlainString();
	}

	private void populateData() {
		account.setNumber(txtNumber.getText().trim());
		account.setName(txtName.getText().trim());
		// Address lines are stored untrimmed; the other text fields are trimmed.
		account.setAddressLine1(txtAddress1.getText());
		account.setAddressLine2(txtAddress2.getText());
		account.setAddressLine3(txtAddress3.getText());
		account.setStatement(chbStatement.isSelected());
		account.setTransfer(chbTransfer.isSelected());
		account.setTransLimit(SBUtils.removeDecimalPoint(txtTransLimit.getText().trim()));
		account.setFitsLimit(SBUtils.removeDecimalPoint(txtFitsLimit.getText().trim()));
		account.setSwift(txtSwift.getText().trim());
		// the list shows "code - description"; the host takes the three-letter code
		String currency = (String) cboCurrency.getSelectedItem();
		// For "USD - US Dollar" this gives "USD". An item shorter than three characters is kept
		// whole, and no selection sends an empty string.
		account.setCurrency(currency == null ? "" : currency.substring(0, Math.min(3, currency.length())));
	}

	/**
	 * Handles the buttons, and is the owner told by ICMAuditReport when the audit report printed.
	 */
	class MainActionsListener implements ActionListener, ResultInfo {

		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			// Set true only by an operation that succeeded, and it decides whether the status is
			// refreshed at the end.
			boolean done = false;
			if (source == btnValidate) {
				if (txtNumber.getText().trim().length() == 0) {
					MessageBox.information(Session.getMainFrame(), "Please enter an account number.");
					return;
				}
				AccountICM validated = ICMDaoManager.validateAccount(txtNumber.getText());
				// A null result leaves the fields and Save as they were.
				if (validated != null) {
					account.setNumber(validated.getNumber());
					account.setName(validated.getName());
					account.setBranch(validated.getBranch());
					populateControls();
					// Save is enabled after populateControls, because its setText on txtNumber
					// disables Save.
					btnSave.setEnabled(true);
				}
			} else if (source == btnSave) {
				populateData();
				// ADD goes to addAccountDetails; any other action goes to updateAccountDetails.
				done = "ADD".equals(account.getAction()) ? ICMDaoManager.addAccountDetails(account)
						: ICMDaoManager.updateAccountDetails(account);
				if (done) {
					// After a successful add the account is treated as existing, so the next Save
					// updates it and the number can no longer be changed or validated.
					account.setAction("MOD");
					txtNumber.setEditable(false);
					btnValidate.setEnabled(false);
				}
			} else if (source == btnDelete) {
				if (MessageBox.confirmYN(btnDelete, "Delete this account?")) {
					// The action is set before the call so that the delete request carries DEL.
					account.setAction("DEL");
					done = ICMDaoManager.deleteAccountDetails(account);
				}
			} else if (source == btnAudit) {
				// Audit itself leaves done false; the status is refreshed when the report calls
				// processResult.
				new ICMAuditReport(account, this).printReport();
			} else if (source == btnVerify) {
				done = ICMDaoManager.verify(account);
			} else if (source == btnRelease) {
				done = ICMDaoManager.release(account);
			} else if (source == btnCancel) {
				// && short-circuits, so the cancel is sent only after the user confirms.
				done = MessageBox.confirmYN(btnCancel, "Cancel the request of this account?") && ICMDaoManager.cancel(account);
			} else if (source == btnBack) {
				parent.showSelect();
				// Returns to the list and reloads it, so status changes made here show there.
				parent.bvpSelect.refresh();
			}
			if (done) {
				showStatus();
			}
		}

		/**
		 * The audit report printed: the host marks the request audited.
		 */
		public void processResult(Object type, Object result) {
			// Both arguments are ignored; every callback asks the host to mark the account's
			// request audited.
			if (ICMDaoManager.audit(account)) {
				showStatus();
			}
		}
	}
}
