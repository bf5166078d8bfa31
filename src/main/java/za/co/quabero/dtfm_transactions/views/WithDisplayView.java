/*
 * Fills the inherited delete screen with the transaction taken from the status view, relabels OK
 * as Print, and sends that transaction to the controller for printing. The controller must be set
 * through setController before Print or Help is pressed.
 */
package za.co.quabero.dtfm_transactions.views;

import java.awt.event.ActionEvent;

import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMTransaction;

/**
 * Read-only view of the withdrawal selected in the status list; Print gives its transaction report
 * and Cancel returns to the list.
 */
public class WithDisplayView extends WithDeleteView {

	TranDisplayViewCntrl withDisplayCntrl;
	DTFMTransaction tran;

	public WithDisplayView(WithContainer owner, WithStatusView view) {
		super(owner, view);
		btnOK.setText("Print");
		// The transaction is read once, so the screen shows the row that was selected when it
		// opened.
		tran = view.getTransaction();
		setCustomerNo(view.getCustomerNo());
		setActionDate(tran.getActionDate());
		// The SBSA panel gets the To account and the treasury panel the From account.
		// WithModifyView uses the same mapping when it reads them back.
		sbsaPanel.setAccount(tran.getAccountNoTo());
		treasPanel.setAccount(tran.getAccountNoFrom());
		sbsaPanel.setSerialNo(tran.getSerialNo());
		sbsaPanel.setAccName(tran.getAccountName());
		sbsaPanel.setBranch(tran.getBranchNo());
		sbsaPanel.setBranchName(tran.getBranchName());
		sbsaPanel.setAccountType(tran.getAccountType());
		displayDetailsPanel.setAmount(tran.getAmount());
		displayDetailsPanel.setStateRef(tran.getStatementRef());
		// The status field shows the description rather than the status code.
		displayDetailsPanel.setStatus(tran.getStatusDesc());
	}

	public void setController(Controller cntrl) {
		withDisplayCntrl = (TranDisplayViewCntrl) cntrl;
	}

	public void btnOK_actionPerformed(ActionEvent e) {
		withDisplayCntrl.printButtonPressed(owner, tran);
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		withDisplayCntrl.helpButtonPressed();
	}
}
