/*
 * Shows notification accounts in a table with a tick column and turns button clicks into model
 * calls on the ticked account numbers. The constructor initialises the model before the first
 * reload, and each reload swaps in a fresh table model. Refresh needs no selection; every other
 * button first collects the ticked numbers and stops with a message if there are none. Audit hands
 * the numbers to ManageAccountsAudit with this panel as listener, while the other buttons call
 * maintain or cancel and reload at once.
 */
package za.co.melnovan.main.notifications;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import za.co.melnovan.main.notifications.models.ManageAccountsModel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

/**
 * Accounts registered for notification alerts: tick accounts, then Register or Deregister them,
 * Audit (report printed), Verify and Release the request, or Cancel it.
 */
public class ManageAccountsPanel extends SBPanel implements AuditListener<String>, ActionListener, ReloadablePanel {

	private ManageAccountsModel model = new ManageAccountsModel();
	private JTable table = new JTable() {
		public Class<?> getColumnClass(int column) {   // the tick column holds Booleans, which its model leaves untyped: a box to click
			return column == 0 ? Boolean.class : super.getColumnClass(column);
		}
	};
	private SBButton btnRegister = new SBButton("Register");
	private SBButton btnDeregister = new SBButton("Deregister");
	private SBButton btnAudit = new SBButton("Audit");
	private SBButton btnVerify = new SBButton("Verify");
	private SBButton btnRelease = new SBButton("Release");
	private SBButton btnCancel = new SBButton("Cancel Request");
	private SBButton btnRefresh = new SBButton("Refresh");

	public ManageAccountsPanel() {
		setLayout(new BorderLayout());
		model.init();
		add(new JScrollPane(table), BorderLayout.CENTER);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// Every button, Refresh included, reports to actionPerformed, which tells them apart by
		// the identity of the event source.
		SBButton[] buttons = {btnRegister, btnDeregister, btnAudit, btnVerify, btnRelease, btnCancel, btnRefresh};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(this);
			pnlButtons.add(buttons[i]);
		}
		add(pnlButtons, BorderLayout.SOUTH);
		reload();
	}

	public void reload() {
		// Replacing the whole table model discards any ticks, so after each action the user starts
		// again from an empty selection.
		table.setModel(model.buildTableModel());
	}

	public ManageAccountsModel getModel() {
		return model;
	}

	/**
	 * The numbers of the ticked accounts, in table order.
	 */
	public List<String> getSelectedNumbers() {
		List<String> numbers = new ArrayList<String>();
		for (int row = 0; row < table.getRowCount(); row++) {
			// Boolean.TRUE.equals treats a null or non-Boolean cell as unticked instead of
			// throwing; column 1 is then cast to String as the account number.
			if (Boolean.TRUE.equals(table.getModel().getValueAt(row, 0))) {
				numbers.add((String) table.getModel().getValueAt(row, 1));
			}
		}
		return numbers;
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Refresh is checked before the selection so that it works with nothing ticked.
		if (source == btnRefresh) {
			reload();
			return;
		}
		List<String> selected = getSelectedNumbers();
		if (selected.isEmpty()) {
			MessageBox.information(Session.getMainFrame(), "Please select at least one account.");
			return;
		}
		if (source == btnAudit) {
			// No reload here; the table is rebuilt when auditPerformed is called.
			new ManageAccountsAudit("Register", this).perform(selected);
			return;
		}
		if (source == btnRegister) {
			model.maintain(selected, Action.ADD);
		} else if (source == btnDeregister) {
			model.maintain(selected, Action.DELETE);
		} else if (source == btnVerify) {
			model.maintain(selected, Action.VERIFY);
		} else if (source == btnRelease) {
			model.maintain(selected, Action.RELEASE);
		} else if (source == btnCancel) {
			model.cancel(selected);
		}
		reload();
	}

	public void auditPerformed(List<String> processed, List<String> failed) {
		// Both lists are ignored; the table is simply rebuilt from the model.
		reload();
	}
}
