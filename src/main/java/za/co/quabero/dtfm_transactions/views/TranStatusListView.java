/*
 * Lists one customer's transactions in a grid and routes each button to the controller given
 * through setController, passing the owning panel and, for row actions, this view. Selecting a row
 * builds a new DTFMTransaction from that row's cells into the inherited tran field, which the row
 * buttons act on. refreshGrid and removeFromGrid keep tran and the grid in step after a modify or
 * delete. setController must be called before any button other than Back is pressed, because every
 * other path calls through statusCntrl.
 */
package za.co.quabero.dtfm_transactions.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.dtfm.View;
import za.co.quabero.screens.SBPanel;

/**
 * The deposit and withdrawal lists of one customer; the selected row is the transaction the
 * buttons act on. A subclass sets the buttons' access tokens and where Back goes.
 */
public abstract class TranStatusListView extends TranStatusView implements View {

	/**
	 * The owning panel is passed to every controller call except help.
	 */
	SBPanel owner;
	TranStatusViewCntrl statusCntrl;

	/**
	 * Grid column names, in the order of the DTFMTransaction fields they fill.
	 */
	static final String[] COLUMNS = {"Action Date", "Statement Reference", "DT Serial No", "Amount",
			"From Account", "To Account", "Account Name", "Branch No", "Branch Name", "Account Type",
			"Serial No", "Batch Reference", "Timestamp", "Release 1", "Release 2", "Status Code"};

	TranStatusListView(SBPanel owner) {
		this.owner = owner;
		// A single listener serves all eight buttons, and button_actionPerformed tells them apart
		// by the event source.
		ActionListener buttons = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				button_actionPerformed(e);
			}
		};
		btnBack.addActionListener(buttons);
		btnCreate.addActionListener(buttons);
		btnModify.addActionListener(buttons);
		btnDelete.addActionListener(buttons);
		btnDisplay.addActionListener(buttons);
		btnAudit.addActionListener(buttons);
		btnVerify.addActionListener(buttons);
		btnRelease.addActionListener(buttons);
	}

	public void setController(Controller cntrl) {
		statusCntrl = (TranStatusViewCntrl) cntrl;
	}

	void button_actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Back and Create work with no selected row. Every later button is ignored while tran is
		// null, for example before any row is picked or right after removeFromGrid.
		if (source == btnBack)
			btnBack_actionPerformed(e);
		else if (source == btnCreate)
			statusCntrl.createButtonPressed(owner);
		else if (tran == null)
			return;
		else if (source == btnModify)
			statusCntrl.modifyButtonPressed(owner, this);
		else if (source == btnDelete)
			statusCntrl.deleteButtonPressed(owner, this);
		else if (source == btnDisplay)
			statusCntrl.displayButtonPressed(owner, this);
		else if (source == btnAudit)
			statusCntrl.auditButtonPressed(owner, this);
		else if (source == btnVerify)
			btnVerify_actionPerformed(e);
		else if (source == btnRelease)
			btnRelease_actionPerformed(e);
	}

	/**
	 * This handler checks tran itself, because it does not pass through the null check in
	 * button_actionPerformed.
	 */
	public void btnAuthorise_actionPerformed(ActionEvent e) {
		if (tran != null)
			statusCntrl.authoriseButtonPressed(owner, this);
	}

	/**
	 * This is reached from button_actionPerformed only after its null check, so tran is set there.
	 */
	public void btnRelease_actionPerformed(ActionEvent e) {
		statusCntrl.releaseButtonPressed(owner, this);
	}

	public void btnVerify_actionPerformed(ActionEvent e) {
		statusCntrl.verifyButtonPressed(owner, this);
	}

	public void btnHelp_actionPerformed(ActionEvent e) {
		statusCntrl.helpButtonPressed();
	}

	/**
	 * Makes the selected row the current transaction and sets the buttons for its status.
	 */
	public void grid_selectionChanged(ListSelectionEvent e) {
		// A negative row means nothing is selected, and tran is then left as it was.
		int row = grid.getSelectedRow();
		if (row < 0)
			return;
		JGridTableModelColumn model = (JGridTableModelColumn) grid.getModel();
		// Cells are read by column name, so values follows the COLUMNS order: values[0] is Action
		// Date and values[15] is Status Code. Reordering COLUMNS would shift every setter below.
		String[] values = new String[COLUMNS.length];
		for (int i = 0; i < COLUMNS.length; i++)
			values[i] = (String) model.getValueAtFromData(row, COLUMNS[i]);
		// A fresh object is built each time, so a transaction already handed to a controller is
		// not altered by a later selection.
		tran = new DTFMTransaction();
		// The customer and user come from the view and the session, not from the grid.
		tran.setCustomerNo(getCustomerNo());
		tran.setUser(SBUser.getUser());
		tran.setActionDate(values[0]);
		tran.setStatementRef(values[1]);
		tran.setDTSerialNo(values[2]);
		tran.setAmount(values[3]);
		tran.setAccountNoFrom(values[4]);
		tran.setAccountNoTo(values[5]);
		tran.setAccountName(values[6]);
		tran.setBranchNo(values[7]);
		tran.setBranchName(values[8]);
		tran.setAccountType(values[9]);
		tran.setSerialNo(values[10]);
		tran.setGenRef(values[11]);
		tran.setTimestamp(values[12]);
		tran.setRelease1(values[13]);
		tran.setRelease2(values[14]);
		tran.setStatusCode(values[15]);
		// The status code and action date decide which buttons are enabled for this row.
		enableAllButtonsForStatus(values[15], values[0]);
	}

	/**
	 * Shows the list; a dialog writing a cell of the selected row (its status) rebuilds the current
	 * transaction from the row.
	 */
	public void setTableValues(JGridTableModelColumn tableModel) {
		super.setTableValues(tableModel);
		tableModel.addTableModelListener(new TableModelListener() {
			public void tableChanged(TableModelEvent e) {
				// Only updates to a specific column of the selected row rebuild tran. Whole-row
				// events, such as inserts and deletes, carry ALL_COLUMNS and are skipped.
				if (e.getColumn() != TableModelEvent.ALL_COLUMNS && e.getFirstRow() == grid.getSelectedRow())
					grid_selectionChanged(null);
			}
		});
	}

	/**
	 * Writes a modified transaction back into the selected row.
	 */
	public void refreshGrid(DTFMTransaction t) {
		JGridTableModelColumn model = (JGridTableModelColumn) grid.getModel();
		int row = grid.getSelectedRow();
		// Only eleven columns are written. DT Serial No, Batch Reference, both releases and Status
		// Code keep the values already in the grid.
		String[] values = {t.getActionDate(), t.getStatementRef(), t.getAmount(), t.getAccountNoFrom(),
				t.getAccountNoTo(), t.getAccountName(), t.getBranchNo(), t.getBranchName(),
				t.getAccountType(), t.getSerialNo(), t.getTimestamp()};
		String[] names = {"Action Date", "Statement Reference", "Amount", "From Account", "To Account",
				"Account Name", "Branch No", "Branch Name", "Account Type", "Serial No", "Timestamp"};
		for (int i = 0; i < names.length; i++)
			model.setValueAtFromData(values[i], row, names[i]);
		// tran is rebuilt from the updated row, so the buttons now act on the modified values.
		grid_selectionChanged(null);
		grid.repaint();
	}

	/**
	 * Drops the selected (deleted) row and selects the first row left.
	 */
	public void removeFromGrid() {
		JGridTableModelColumn model = (JGridTableModelColumn) grid.getModel();
		model.removeRow(grid.getSelectedRow());
		// Clearing tran blocks the row buttons until a row is selected again. If rows remain, row
		// 0 is selected. If none remain, tran stays null.
		tran = null;
		if (model.getRowCount() > 0)
			grid.setRowSelectionInterval(0, 0);
	}
}
