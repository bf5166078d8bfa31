/*
 * Lists the international accounts linked to the user and hands one to ICMMain for maintenance.
 * refresh reloads the list from ICMDaoManager and rebuilds the table in the same order, so a table
 * row index is also the index into accounts. Add asks for a code and an account type and passes a
 * new account with action ADD. Maintain passes the selected account with action MOD, and History
 * prints a report for the chosen dates.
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
import za.co.melnovan.main.selfserv.acctlim.data.AccountICM;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

/**
 * First card of ICMMain: the international accounts linked to the user. Add asks for the account
 * type; Maintain and Add open the maintenance card.
 */
public class ICMSelectPanel extends SBPanel implements ActionListener {

	private static final String[] COLUMNS = {"Account Number", "Account Name", "Branch", "Account Type", "Status",
			"Request Number", "Code"};

	private ICMMain parent;
	/**
	 * Kept in step with the table rows. Maintain looks up the selected account by row index, which
	 * holds because rows are added in list order and no sorter is set.
	 */
	private List accounts = new ArrayList();
	/**
	 * Cells are read-only; the table is used only to select rows.
	 */
	private DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private JTable gridAccounts = new JTable(model);
	private SBButton btnAdd = new SBButton("Add");
	private SBButton btnMaintain = new SBButton("Maintain");
	private SBButton btnHistory = new SBButton("History");
	private SBButton btnRefresh = new SBButton("Refresh");

	public ICMSelectPanel(ICMMain parent) {
		this.parent = parent;
		setLayout(new BorderLayout());
		gridAccounts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		add(new JScrollPane(gridAccounts), BorderLayout.CENTER);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		SBButton[] buttons = {btnAdd, btnMaintain, btnHistory, btnRefresh};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(this);
			pnlButtons.add(buttons[i]);
		}
		add(pnlButtons, BorderLayout.SOUTH);
		// Fills the table while the card is being built.
		refresh();
	}

	public void refresh() {
		// Copies the linked accounts into a new list. The old rows are cleared before the rebuild
		// so that nothing is shown twice.
		accounts = new ArrayList(ICMDaoManager.getLinkedAccounts());
		model.setRowCount(0);
		for (Iterator i = accounts.iterator(); i.hasNext();) {
			AccountICM account = (AccountICM) i.next();
			Vector row = new Vector();
			row.add(account.getNumber());
			row.add(account.getName());
			row.add(account.getBranch());
			row.add(account.getType());
			row.add(account.getStatus());
			row.add(account.getRequest());
			row.add(account.getCode());
			model.addRow(row);
		}
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == btnRefresh) {
			refresh();
		} else if (source == btnAdd) {
			ICMDlgSelectAccounttType dlg = new ICMDlgSelectAccounttType(getParentFrame(), "Account Type", true);
			dlg.setVisible(true);
			// Only a dialog result of 1 creates the account. Its empty request number and action
			// ADD tell the maintenance card to start empty and require validation.
			if (dlg.getResult() == 1) {
				AccountICM account = new AccountICM();
				account.setCode(dlg.getSelection());
				account.setType(dlg.getAccountType());
				account.setRequest("");
				account.setAction("ADD");
				parent.showMaintenance(account);
			}
		} else if (source == btnHistory) {
			DlgSelfServiceDates datesDialog = new DlgSelfServiceDates(null, "Date selection screen", true, "", "");
			datesDialog.show();
			if (datesDialog.getResult() != 4) {
				new ICMHistAuditReport().printICMStatement(datesDialog.getFromDate(), datesDialog.getToDate());
			}
		} else if (source == btnMaintain) {
			int row = gridAccounts.getSelectedRow();
			if (row < 0) {
				MessageBox.information(Session.getMainFrame(), "Please select an account.");
				return;
			}
			AccountICM account = (AccountICM) accounts.get(row);
			// The same object held in accounts is changed and passed on, so the card works on the
			// listed account itself.
			account.setAction("MOD");
			parent.showMaintenance(account);
		}
	}
}
