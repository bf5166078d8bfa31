/*
 * Lists alert recipients in a table with a tick column and routes button clicks either to the
 * model or to RecipientDetailsPopup. The action and recipient fields are state the popup can read
 * through the getters, so they are set before each popup opens: Add sets "add" and null, while
 * Amend sets "amend" and keeps the first ticked recipient, which getSelectedIds records while
 * collecting ids. Refresh and Add need no selection, and the other buttons stop with a message
 * when nothing is ticked. auditPerformed, addRecipientToModel and amendRecipientInModel each just
 * reload the table.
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

import za.co.melnovan.main.notifications.models.ManageRecipientsModel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

/**
 * Recipients of notification alerts: Add or Amend one in RecipientDetailsPopup, Delete ticked
 * ones, Audit (report printed), Verify and Release the request, or Cancel it.
 */
public class ManageRecipientsPanel extends SBPanel implements AuditListener<String>, ActionListener, ReloadablePanel {

	private ManageRecipientsModel model = new ManageRecipientsModel();
	private JTable table = new JTable() {
		public Class<?> getColumnClass(int column) {   // the tick column holds Booleans, which its model leaves untyped: a box to click
			return column == 0 ? Boolean.class : super.getColumnClass(column);
		}
	};
	/**
	 * Either "add" or "amend" as set in actionPerformed; null until the first Add or Amend click.
	 */
	private String action;
	/**
	 * Null after Add; otherwise the first ticked recipient from the latest getSelectedIds call,
	 * left unchanged when a later call finds nothing ticked.
	 */
	private Recipient recipient;
	private SBButton btnAdd = new SBButton("Add");
	private SBButton btnAmend = new SBButton("Amend");
	private SBButton btnDelete = new SBButton("Delete");
	private SBButton btnAudit = new SBButton("Audit");
	private SBButton btnVerify = new SBButton("Verify");
	private SBButton btnRelease = new SBButton("Release");
	private SBButton btnCancel = new SBButton("Cancel Request");
	private SBButton btnRefresh = new SBButton("Refresh");

	public ManageRecipientsPanel() {
		setLayout(new BorderLayout());
		model.init();
		add(new JScrollPane(table), BorderLayout.CENTER);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		SBButton[] buttons = {btnAdd, btnAmend, btnDelete, btnAudit, btnVerify, btnRelease, btnCancel, btnRefresh};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(this);
			pnlButtons.add(buttons[i]);
		}
		add(pnlButtons, BorderLayout.SOUTH);
		reload();
	}

	public void reload() {
		table.setModel(model.buildTableModel());
	}

	public ManageRecipientsModel getModel() {
		return model;
	}

	/**
	 * The recipient the popup amends: the first ticked one.
	 */
	public Recipient getRecipient() {
		return recipient;
	}

	/**
	 * "add" or "amend", read by RecipientDetailsPopup.
	 */
	public String getAction() {
		return action;
	}

	/**
	 * The passed recipient is unused; the table is rebuilt from the model, and the same holds for
	 * amendRecipientInModel.
	 */
	public void addRecipientToModel(Recipient recipient) {
		reload();
	}

	public void amendRecipientInModel(Recipient recipient) {
		reload();
	}

	public void recipientSaved(Recipient recipient) {
		MessageBox.information(Session.getMainFrame(), "Recipient saved.");
	}

	private List<String> getSelectedIds() {
		List<String> ids = new ArrayList<String>();
		for (int row = 0; row < table.getRowCount(); row++) {
			if (Boolean.TRUE.equals(table.getModel().getValueAt(row, 0))) {
				// The table row index is used directly as an index into getRecipients, so row
				// order must match that list: with rows 0 and 2 ticked, the ids of list entries 0
				// and 2 are returned.
				ids.add(model.getRecipients().get(row).getId());
				// Only the first ticked row sets recipient: with rows 1 and 3 ticked it holds row
				// 1's recipient, and Amend edits just that one.
				if (ids.size() == 1) {
					recipient = model.getRecipients().get(row);
				}
			}
		}
		return ids;
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == btnRefresh) {
			reload();
			return;
		}
		if (source == btnAdd) {
			action = "add";
			// Cleared so that getRecipient returns null for an add instead of a recipient left
			// over from an earlier selection.
			recipient = null;
			new RecipientDetailsPopup(this, true).setVisible(true);
			return;
		}
		// Besides the ids, this call sets recipient, which the Amend branch below depends on.
		List<String> selected = getSelectedIds();
		if (selected.isEmpty()) {
			MessageBox.information(Session.getMainFrame(), "Please select at least one recipient.");
			return;
		}
		if (source == btnAmend) {
			action = "amend";
			new RecipientDetailsPopup(this, true).setVisible(true);
			return;
		}
		if (source == btnAudit) {
			// The audit also receives the model; there is no reload here because auditPerformed
			// rebuilds the table.
			new ManageRecipientsAudit("Add", this, model).perform(selected);
			return;
		}
		if (source == btnDelete) {
			model.maintain(selected, Action.DELETE);
		} else if (source == btnVerify) {
			model.maintain(selected, Action.VERIFY);
		} else if (source == btnRelease) {
			model.maintain(selected, Action.RELEASE);
		} else if (source == btnCancel) {
			model.cancel(selected);
		}
		// Rebuilding the table after maintain or cancel shows the new state and clears all ticks.
		reload();
	}

	public void auditPerformed(List<String> processed, List<String> failed) {
		reload();
	}
}
