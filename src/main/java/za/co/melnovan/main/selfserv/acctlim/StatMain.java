/*
 * Shows the statement accounts returned by StatDaoManager in a read-only, single-selection table
 * and lets the user act on the selected one. refreshScreen reloads both the accounts list and the
 * table model from the host, keeping list index equal to table row so that getSelectedAccount can
 * map a selected row back to its AccountStat. One listener handles every button by comparing the
 * event source. The account actions refresh the table only when the host call reports success, and
 * Audit puts off its host call until the printed report calls back.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import za.co.melnovan.main.DlgSelfServiceDates;
import za.co.melnovan.main.selfserv.acctlim.data.AccountStat;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBHelp;

/**
 * Statement accounts linked to the user profile: link (Add) or unlink (Delete) an account, then
 * Audit, Verify and Release the request the host opened, or Cancel it.
 */
public class StatMain extends SBPanel {

	/**
	 * Column order must match the order in which refreshScreen adds values to each row.
	 */
	private static final String[] COLUMNS = {"Account Number", "Account Name", "Branch", "Account Type", "Subscribed",
			"Status", "Request Number"};
	private static final String TXT_MSG_SELECT = "Please select an account.";
	private static final String TXT_MSG_DELETE = "Unlink the selected account?";
	private static final String TXT_MSG_CANCEL = "Cancel the request of the selected account?";

	private List accounts = new ArrayList();
	/**
	 * Returning false for every cell keeps the grid read-only, so table contents change only
	 * through refreshScreen.
	 */
	private DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private JTable gridAccounts = new JTable(model);
	private SBButton btnAdd = new SBButton("Add");
	private SBButton btnDelete = new SBButton("Delete");
	private SBButton btnAudit = new SBButton("Audit");
	private SBButton btnVerify = new SBButton("Verify");
	private SBButton btnRelease = new SBButton("Release");
	private SBButton btnCancel = new SBButton("Cancel Request");
	private SBButton btnHistory = new SBButton("History");
	private SBButton btnRefresh = new SBButton("Refresh");
	private SBButton btnHelp = new SBButton("Help");
	private MainActionsListener mainActionsListener = new MainActionsListener();

	public StatMain() {
		setLayout(new BorderLayout());
		// Single selection means getSelectedRow names the one account that each action works on.
		gridAccounts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		add(new JScrollPane(gridAccounts), BorderLayout.CENTER);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		SBButton[] buttons = {btnAdd, btnDelete, btnAudit, btnVerify, btnRelease, btnCancel, btnHistory, btnRefresh, btnHelp};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(mainActionsListener);
			pnlButtons.add(buttons[i]);
		}
		add(pnlButtons, BorderLayout.SOUTH);
		// Loads the grid once during construction.
		refreshScreen();
	}

	private void refreshScreen() {
		// Replaces the list instead of editing it, so its order always matches the rows rebuilt
		// below.
		accounts = new ArrayList(StatDaoManager.getLinkedAccounts());
		// Clears the old rows first; without this, each refresh would append a second copy.
		model.setRowCount(0);
		for (Iterator i = accounts.iterator(); i.hasNext();) {
			AccountStat account = (AccountStat) i.next();
			Vector row = new Vector();
			row.add(account.getNumber());
			row.add(account.getName());
			row.add(account.getBranch());
			row.add(account.getType());
			row.add(account.getSubScribed());
			row.add(account.getStatus());
			row.add(account.getRequest());
			model.addRow(row);
		}
	}

	/**
	 * Returns the AccountStat at the selected row, relying on model row i being element i of
	 * accounts; with nothing selected, getSelectedRow gives -1, so the user is prompted and null
	 * is returned for the caller to stop on.
	 */
	private AccountStat getSelectedAccount() {
		int row = gridAccounts.getSelectedRow();
		if (row < 0) {
			MessageBox.information(Session.getMainFrame(), TXT_MSG_SELECT);
			return null;
		}
		return (AccountStat) accounts.get(row);
	}

	/**
	 * Handles the buttons, and is the owner told by StatAuditReport when the audit report printed.
	 */
	class MainActionsListener implements ActionListener, ResultInfo {

		/**
		 * Remembers the account of the latest Audit click so that processResult can audit it when
		 * the report calls back.
		 */
		private AccountStat audited;

		public void actionPerformed(ActionEvent e) {
			Object source = e.getSource();
			if (source == btnAdd) {
				StatAccMainDialog dlg = new StatAccMainDialog();
				dlg.setModal(true);
				dlg.setVisible(true);
				// Reloads only when the dialog returns a non-null result.
				if (dlg.getResult() != null) {
					refreshScreen();
				}
			} else if (source == btnRefresh) {
				refreshScreen();
			} else if (source == btnHistory) {
				DlgSelfServiceDates datesDialog = new DlgSelfServiceDates(null, "Date selection screen", true, "", "");
				datesDialog.show();
				// Any result other than 4 prints the history between the chosen from and to dates.
				if (datesDialog.getResult() != 4) {
					new StatHistoryAuditRep().printAccountStatement(datesDialog.getFromDate(), datesDialog.getToDate());
				}
			} else if (source == btnHelp) {
				SBHelp.openHelpURL("self_service_help/AccLim_statements.html");
			} else {
				AccountStat account = getSelectedAccount();
				if (account == null) {
					return;
				}
				// Stays false for Audit and for a declined confirmation, so no refresh runs in
				// those cases.
				boolean done = false;
				if (source == btnDelete) {
					// The && short-circuit calls the host only after the user answers yes.
					done = MessageBox.confirmYN(btnDelete, TXT_MSG_DELETE) && StatDaoManager.deleteAccountDetails(account);
				} else if (source == btnAudit) {
					// Stored before printing so the callback can find the account.
					audited = account;
					new StatAuditReport(account, this).printReport();
				} else if (source == btnVerify) {
					done = StatDaoManager.verify(account);
				} else if (source == btnRelease) {
					done = StatDaoManager.release(account);
				} else if (source == btnCancel) {
					done = MessageBox.confirmYN(btnCancel, TXT_MSG_CANCEL) && StatDaoManager.cancel(account);
				}
				if (done) {
					refreshScreen();
				}
			}
		}

		/**
		 * The audit report printed: the host marks the request audited.
		 */
		public void processResult(Object result, Object error) {
			// Audits the account from the latest Audit click; the table reloads only when the host
			// call returns true, and nothing happens if no Audit has run yet.
			if (audited != null && StatDaoManager.audit(audited)) {
				refreshScreen();
			}
		}
	}
}
