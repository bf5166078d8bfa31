/*
 * Lists the current user's operators in a read-only, single-selection table, and opens maintenance
 * or an audit for the chosen row. retrieveOperators runs from the constructor and on Refresh,
 * rebuilding the rows from FwAdminMessenger.retrieveOperatorList. The first reply field is kept as
 * accountAccess and later copied into each OperatorDetails built from a row. The buttons pass the
 * chosen operator to other screens through SBUser.setSelectedOperator, which has to happen before
 * those screens are built.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;

/**
 * Operators of the user: lists them with the status of their change requests, and opens
 * SSOperatorMaintenancePanel for the one chosen (or for a new one on Add).
 */
public class SSUserOperatorListPanel extends SBPanel implements ActionListener {

	// Columns, in the order the host sends each operator
	static final String[] COLUMNS = {"Operator ID", "Operator Name", "Change Number", "Operator Status Code",
			"Operator Status", "User Operator Status Code", "User Operator Status"};

	/**
	 * Cells are never editable; values change only through retrieveOperators and
	 * updateOperatorDetailsInTable.
	 */
	private DefaultTableModel model = new DefaultTableModel(COLUMNS, 0) {
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	};
	private JTable table = new JTable(model);
	private SBButton btnAdd = new SBButton("Add");
	private SBButton btnMaintain = new SBButton("Maintain");
	private SBButton btnAudit = new SBButton("Audit");
	private SBButton btnRefresh = new SBButton("Refresh");
	/**
	 * Keeps its last value when a refresh fails, because the error path returns before reading the
	 * reply.
	 */
	private String accountAccess;

	public SSUserOperatorListPanel() {
		setLayout(new BorderLayout());
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		add(new JScrollPane(table), BorderLayout.CENTER);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		SBButton[] buttons = {btnAdd, btnMaintain, btnAudit, btnRefresh};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].addActionListener(this);
			pnlButtons.add(buttons[i]);
		}
		add(pnlButtons, BorderLayout.SOUTH);
		retrieveOperators();
	}

	/**
	 * Fills the table from "N SELFSERV RETRIEVE OPERATOR LIST FOR USER": the user's account access
	 * flag (Y/N), then seven fields per operator.
	 */
	public void retrieveOperators() {
		// Clearing comes first, so a failed call leaves an empty table rather than stale rows.
		model.setRowCount(0);
		SBData data = FwAdminMessenger.retrieveOperatorList();
		if (data.hasError()) {
			SBException.showError(data.getError());
			return;
		}
		Enumeration e = data.elements();
		try {
			accountAccess = ((String) e.nextElement()).trim();
			// Only a NoSuchElementException ends this loop. For example, the flag plus 15 fields
			// gives two rows of seven, and the one leftover field is dropped.
			for (;;) {
				Vector row = new Vector();
				for (int i = 0; i < COLUMNS.length; i++) {
					row.add(((String) e.nextElement()).trim());
				}
				model.addRow(row);
			}
		} catch (NoSuchElementException ex) {
			// end of the reply; a trailing partial row is dropped
		}
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == btnRefresh) {
			retrieveOperators();
			return;
		}
		if (source == btnAdd) {
			// A new OperatorDetails is used here rather than a row, so nothing from the table
			// carries over into the operator being added.
			SBUser.setSelectedOperator(new OperatorDetails());
			openMaintenance();
			return;
		}
		// getSelectedRow returns -1 with no selection; Maintain and Audit both stop here then.
		int row = table.getSelectedRow();
		if (row < 0) {
			MessageBox.information(Session.getMainFrame(), "Please select an operator.");
			return;
		}
		// Set before either screen is built: SSOperatorMaintenancePanel reads the selected
		// operator in its constructor.
		SBUser.setSelectedOperator(toOperator(row));
		if (source == btnMaintain) {
			openMaintenance();
		} else if (source == btnAudit) {
			new SSUserOperatorStatusAudit(getParentFrame(), this, "", "", "A", "N");
		}
	}

	private void openMaintenance() {
		((MainFrame) Session.getMainFrame()).addSBPanel(new SSOperatorMaintenancePanel(), "Operator Maintenance");
	}

	/**
	 * Builds the operator from the table rather than the reply, so edits made by
	 * updateOperatorDetailsInTable carry over. The user code comes from SBUser.
	 */
	private OperatorDetails toOperator(int row) {
		OperatorDetails operator = new OperatorDetails();
		operator.setOperatorCode((String) model.getValueAt(row, 0));
		operator.setOperatorName((String) model.getValueAt(row, 1));
		operator.setChangeNumber((String) model.getValueAt(row, 2));
		operator.setOperatorStatusCode((String) model.getValueAt(row, 3));
		operator.setOperatorStatus((String) model.getValueAt(row, 4));
		operator.setUserOperatorStatusCode((String) model.getValueAt(row, 5));
		operator.setUserOperatorStatus((String) model.getValueAt(row, 6));
		operator.setAccountAccess(accountAccess);
		operator.setSelectedUserCode(SBUser.getUser());
		return operator;
	}

	/**
	 * Called by SSUserOperatorStatusAudit after an audit: shows the new statuses on the row of the
	 * change request.
	 */
	public void updateOperatorDetailsInTable(String changeNr, String operStatus, String operStatusCode,
			String userOperStatus, String userOperStatusCode) {
		for (int row = 0; row < model.getRowCount(); row++) {
			// Table values were trimmed on load, so the argument is trimmed to match. There is no
			// break, so every row with that change number is updated.
			if (model.getValueAt(row, 2).equals(changeNr.trim())) {
				model.setValueAt(operStatusCode, row, 3);
				model.setValueAt(operStatus, row, 4);
				model.setValueAt(userOperStatusCode, row, 5);
				model.setValueAt(userOperStatus, row, 6);
			}
		}
	}
}
