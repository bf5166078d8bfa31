/*
 * Every row action on the batch grid follows the same path. selectBatch first copies the selected
 * row into the controller's shared status model (parent.psm). The action then calls parent.dao,
 * hands the reply to psm, and ends with retrieveBatchHeaders, which reloads the grid and reports
 * any error psm has recorded. The grid's Status Code column decides which buttons are enabled. The
 * view also registers itself with psm as its error component.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.intlbulkUtils.SBErrorProcess;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

/**
 * The list of payment batches, the first screen of "Payments/Collections". The batch selected in
 * the grid can be modified, deleted or displayed (the maintenance screen), verified, released,
 * copied, exported and its interim or final audit printed; new batches are added or imported from
 * a file.
 */
public class IBPaymentView extends SBPanel implements SBErrorProcess {

	// Columns of a batch header row, as IBPaymentStatusModel fills them: column 7 holds the
	// currency decimals and columns 8 and 9 the formatted amounts.
	static final int NR_COLS = 10;

	/**
	 * Controller that owns the shared psm, pdm and dao objects and the screen switching used by
	 * every action here.
	 */
	IBPaymentController parent;
	SBEasyGrid batchGrid;

	SBButton btnSearch = new SBButton("Refresh");
	SBButton btnAdd = new SBButton("Add");
	SBButton btnModify = new SBButton("Modify");
	SBButton btnDelete = new SBButton("Delete");
	SBButton btnDisplay = new SBButton("Display");
	SBButton btnVerify = new SBButton("Verify");
	SBButton btnRelease = new SBButton("Release");
	SBButton btnCopy = new SBButton("Copy");
	SBButton btnImport = new SBButton("Import");
	SBButton btnExport = new SBButton("Export");
	SBButton btnInterim = new SBButton("Interim Audit");
	SBButton btnFinal = new SBButton("Final Audit");

	/**
	 * If jbInit throws, the stack trace is printed and the panel stays partly built.
	 */
	public IBPaymentView(IBPaymentController parent) {
		this.parent = parent;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		// getSelected reads values by these titles. "Status Code" and "Decimal" are created hidden
		// but are still held in each row.
		SBEasyColumn[] cols = new SBEasyColumn[NR_COLS];
		cols[0] = new SBEasyColumn("Reference", 10, String.class, true, SBEasyColumn.RIGHT, false);
		cols[1] = new SBEasyColumn("Description", 30, String.class, true, SBEasyColumn.LEFT, false);
		cols[2] = new SBEasyColumn("Action Date", 8, String.class, true, SBEasyColumn.LEFT, false);
		cols[3] = new SBEasyColumn("Status Code", 2, String.class, false, SBEasyColumn.LEFT, false);
		cols[4] = new SBEasyColumn("Status", 20, String.class, true, SBEasyColumn.LEFT, false);
		cols[5] = new SBEasyColumn("Currency", 3, String.class, true, SBEasyColumn.LEFT, false);
		cols[6] = new SBEasyColumn("Transactions", 6, String.class, true, SBEasyColumn.RIGHT, false);
		cols[7] = new SBEasyColumn("Decimal", 1, String.class, false, SBEasyColumn.LEFT, false);
		cols[8] = new SBEasyColumn("Amount", 15, String.class, true, SBEasyColumn.RIGHT, false);
		cols[9] = new SBEasyColumn("Released Amount", 15, String.class, true, SBEasyColumn.RIGHT, false);
		// The grid starts empty and is filled only by retrieveBatchHeaders.
		batchGrid = new SBEasyGrid(new Vector<Object>(), cols);
		batchGrid.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Acts only on the final selection event. With no row selected, an empty status
				// disables the row actions.
				if (!e.getValueIsAdjusting())
					disableButtons(batchGrid.getSelectedRowIndex() < 0 ? "" : getSelected("Status Code"));
			}
		});
		this.add(batchGrid, BorderLayout.CENTER);

		JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		// Buttons are added in this order to a trailing-aligned row under the grid.
		SBButton[] buttons = {btnSearch, btnAdd, btnModify, btnDelete, btnDisplay, btnVerify, btnRelease, btnCopy, btnImport, btnExport, btnInterim, btnFinal};
		for (int i = 0; i < buttons.length; i++)
			buttonsPanel.add(buttons[i]);
		this.add(buttonsPanel, BorderLayout.SOUTH);

		btnSearch.addActionListener(new IBPaymentView_btnSearch_actionAdapter(this));
		btnModify.addActionListener(new IBPaymentView_btnModify_actionAdapter(this));
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				maintain("DEL");
			}
		});
		btnDisplay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				maintain("DIS");
			}
		});
		btnVerify.addActionListener(new IBPaymentView_btnVerify_actionAdapter(this));
		btnRelease.addActionListener(new IBPaymentView_btnRelease_actionAdapter(this));
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Add does not call selectBatch, so any reference left in psm by an earlier
				// selection is replaced with "0" before the screen opens in ADD mode.
				parent.psm.setIntRef("0");
				parent.pdm.setAction("ADD");
				parent.showOwnTransView(true);
			}
		});
		btnCopy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The copy dialog works on the batch placed in psm. The grid is reloaded only if
				// the dialog reports success.
				selectBatch();
				if (new DlgPayCopyBatch(parent.getParentFrame(), parent, "Copy Batch", true).isSuccessful())
					retrieveBatchHeaders();
			}
		});
		btnImport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The grid is reloaded after the import object is built, whatever its outcome.
				new IBPaymentImport(parent);
				retrieveBatchHeaders();
			}
		});
		btnExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectBatch();
				// Export prepares the models the same way as printAudit before the export is
				// built.
				parent.showOwnTransView(false);
				parent.showOwnStatus();
				new IBPaymentExport(parent);
			}
		});
		btnInterim.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				printAudit("I");
			}
		});
		btnFinal.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				printAudit("F");
			}
		});
		// Registers with psm so that psm can report errors to this view.
		parent.psm.registerErrComp(this);
	}

	String getSelected(String column) {
		// Takes the value in the named column of the selected row and returns it as a String.
		return batchGrid.getValueAt(batchGrid.getSelectedRowIndex(), column).toString();
	}

	// Makes the selected batch the one the models and the DA calls work on
	void selectBatch() {
		parent.psm.setIntRef(getSelected("Reference"));
		parent.psm.setbatchStatus(getSelected("Status"));
		parent.psm.setbatchDesc(getSelected("Description"));
		parent.psm.setbatchActionDate(getSelected("Action Date"));
		parent.psm.setbatchCurrency(getSelected("Currency"));
		parent.psm.setbatchAmt(getSelected("Amount"));
	}

	/**
	 * Reads the batch headers from the back-end into the grid.
	 */
	public void retrieveBatchHeaders() {
		// psm turns the dao's header list into rows NR_COLS wide, and the grid then takes the row
		// vector that psm returns.
		parent.psm.populateTransferHeadersModel(parent.dao.batchHeaderList(), NR_COLS);
		batchGrid.setDataVector(parent.psm.retrieveTransferBatchListModel());
		// The error is cleared after it is shown, so the next reload does not show it again.
		if (parent.psm.errMessage != null)
			displayErrorMessage("E", parent.psm.errMessage);
		parent.psm.errMessage = null;
	}

	/**
	 * An empty status (no batch selected) leaves only Refresh, Add and Import enabled.
	 */
	public void disableButtons(String status) {
		// Only whether the Status Code is empty matters here. Verify and Interim Audit also depend
		// on psm's verify-required and interim-audit-required flags.
		boolean selected = status.length() > 0;
		btnModify.setEnabled(selected);
		btnDelete.setEnabled(selected);
		btnDisplay.setEnabled(selected);
		btnVerify.setEnabled(selected && parent.psm.getVerifyReq());
		btnRelease.setEnabled(selected);
		btnCopy.setEnabled(selected);
		btnExport.setEnabled(selected);
		btnInterim.setEnabled(selected && parent.psm.getIntAudReq());
		btnFinal.setEnabled(selected);
	}

	void btnSearch_actionPerformed(ActionEvent e) {
		retrieveBatchHeaders();
		// After a refresh every row action stays disabled until a row is selected again.
		disableButtons("");
	}

	void btnModify_actionPerformed(ActionEvent e) {
		maintain("MOD");
	}

	// Opens the maintenance screen on the selected batch in the mode of the action (MOD, DEL, DIS)
	void maintain(String action) {
		selectBatch();
		parent.pdm.setAction(action);
		parent.showOwnTransView(true);
	}

	void btnVerify_actionPerformed(ActionEvent e) {
		selectBatch();
		// If the user answers no, nothing is sent and the grid is not reloaded.
		if (!MessageBox.confirm(parent.getParentFrame(), "Are you sure you want to verify batch " + parent.psm.getIntRef() + "?"))
			return;
		parent.psm.processPayBatchRequest(parent.dao.verifyTransferBatch());
		retrieveBatchHeaders();
	}

	void btnRelease_actionPerformed(ActionEvent e) {
		selectBatch();
		// The release information is loaded into psm before the dialog is built, so the dialog can
		// read it.
		parent.psm.populateReleaseInfo(parent.dao.retrievePayReleaseInfo());
		if (new DlgPaymentRelease(parent.getParentFrame(), parent, "Release Batch", true).isSuccessful())
			retrieveBatchHeaders();
	}

	// The audit report needs the batch's header, sub-batches and transactions in the detail model
	void printAudit(String auditType) {
		selectBatch();
		// Both parent calls run before the audit dialog is built, so the selected batch's details
		// are already in the models when printAudits runs.
		parent.showOwnTransView(false);
		parent.showOwnStatus();
		new DlgPayPrintAudits(parent, this, auditType).printAudits();
	}

	/**
	 * Called by DlgPayPrintAudits once the audit is printed: the back-end records the interim or
	 * final audit of the batch.
	 */
	public void processResult(String auditType, Object object, Object code) {
		// Any audit type other than "I" (compared ignoring case) is recorded as a final audit.
		if (auditType.equalsIgnoreCase("I"))
			parent.psm.processPayBatchRequest(parent.dao.interimTransferBatch());
		else
			parent.psm.processPayBatchRequest(parent.dao.finalTransferBatch());
		retrieveBatchHeaders();
	}

	public void displayErrorMessage(String sMessage, String sTitle) {
		// Only the second argument is shown. retrieveBatchHeaders passes the error text there and
		// "E" as the first argument.
		MessageBox.error(parent.getParentFrame(), sTitle);
	}
}
