/*
 * Once a customer number is entered, OK either opens a create screen or builds a status view for
 * that customer. Each is wired to a new model and controller.
 */
package za.co.quabero.dtfm_transactions.views;

import java.awt.event.ActionEvent;

import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.dtfm_transactions.controllers.WithCreateCntrl;
import za.co.quabero.dtfm_transactions.controllers.WithStatusCntrl;
import za.co.quabero.dtfm_transactions.models.TranCreateModel;
import za.co.quabero.dtfm_transactions.models.TranCreateModeller;
import za.co.quabero.dtfm_transactions.models.TranStatusModel;
import za.co.quabero.dtfm_transactions.models.TranStatusModeller;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

/**
 * Withdrawal selection: pick a customer, then create a withdrawal or view the customer's withdrawals.
 */
public class WithSel extends TransSel {
	WithContainer owner;

	public WithSel(WithContainer owner) {
		this.owner = owner;
		setHeading("Treasury Withdrawals - Selection");
		setCreateButtonText("Create Withdrawal");
		setViewButtonText("View Withdrawals");
		setAccessToken(SBAccessConstants.DTFMWithMngtCrte);
		btnOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});
	}

	void btnOK_actionPerformed(ActionEvent e) {
		String customerNo = txfCustNo.getText();
		// A null or blank customer number stops here with an error, before any screen or model is
		// built.
		if (customerNo == null || customerNo.trim().length() == 0) {
			MessageBox.error(Session.getMainFrame(), "Customer has not been selected");
			return;
		}
		if (rbnCreate.isSelected()) {
			WithCreateView view = new WithCreateView(owner);
			view.setCustomerNo(customerNo);
			// The customer number is also passed in as the customer name.
			view.setCustomerName(customerNo);
			view.setHeading("Treasury Withdrawals - Create");
			TranCreateModeller model = new TranCreateModel();
			model.setCustomer(customerNo);
			// The controller is built with its model and view and is not stored here.
			new WithCreateCntrl(model, view);
			// Only the create branch calls the owner to show its screen. The status branch makes
			// no owner call in this method.
			owner.displayWithdrawalCreate(view);
		} else {
			WithStatusView view = new WithStatusView(owner);
			view.setHeading("Treasury Withdrawals - Status");
			view.setCustomerNo(customerNo);
			view.setCustomerName(customerNo);
			TranStatusModeller model = new TranStatusModel();
			model.setCustomer(customerNo);
			new WithStatusCntrl(model, view);
		}
	}

	public void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("tre_withstatus.html", "dtfm_help");
	}
}
