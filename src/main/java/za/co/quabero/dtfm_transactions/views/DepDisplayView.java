/*
 * Read-only deposit screen built on the delete view. The constructor copies one transaction from
 * the status view into the inherited panels and relabels OK as Print. Print and Help go to a
 * display controller that arrives later through setController.
 */
package za.co.quabero.dtfm_transactions.views;

import java.awt.event.ActionEvent;

import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMTransaction;

/**
 * Read-only view of the deposit selected in the status list; Print gives its transaction report
 * and Cancel returns to the list.
 */
public class DepDisplayView extends DepDeleteView {

	TranDisplayViewCntrl depDisplayCntrl;
	DTFMTransaction tran;

	public DepDisplayView(DepContainer owner, DepStatusView view) {
		super(owner, view);
		btnOK.setText("Print");
		// The transaction is read once here, so later changes in the status view do not reach this
		// screen.
		tran = view.getTransaction();
		setCustomerNo(view.getCustomerNo());
		setActionDate(tran.getActionDate());
		sbsaPanel.setAccount(tran.getAccountNoFrom());
		treasPanel.setAccount(tran.getAccountNoTo());
		sbsaPanel.setSerialNo(tran.getSerialNo());
		sbsaPanel.setAccName(tran.getAccountName());
		sbsaPanel.setBranch(tran.getBranchNo());
		sbsaPanel.setBranchName(tran.getBranchName());
		sbsaPanel.setAccountType(tran.getAccountType());
		displayDetailsPanel.setAmount(tran.getAmount());
		displayDetailsPanel.setStateRef(tran.getStatementRef());
		displayDetailsPanel.setStatus(tran.getStatusDesc());
	}

	/**
	 * The controller must be a TranDisplayViewCntrl or the cast throws ClassCastException; Print
	 * and Help both use it, so it must be set before either is clicked.
	 */
	public void setController(Controller cntrl) {
		depDisplayCntrl = (TranDisplayViewCntrl) cntrl;
	}

	public void btnOK_actionPerformed(ActionEvent e) {
		depDisplayCntrl.printButtonPressed(owner, tran);
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		depDisplayCntrl.helpButtonPressed();
	}
}
