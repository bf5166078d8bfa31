/*
 * Deposit selection screen. Once a customer number is entered, OK builds either a create view or a
 * status view, each with a new model for that customer and a new controller joining the two. Only
 * the create branch hands its view to the owner container for display.
 */
package za.co.quabero.dtfm_transactions.views;

import java.awt.event.ActionEvent;

import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.dtfm_transactions.controllers.DepCreateCntrl;
import za.co.quabero.dtfm_transactions.controllers.DepStatusCntrl;
import za.co.quabero.dtfm_transactions.models.TranCreateModel;
import za.co.quabero.dtfm_transactions.models.TranCreateModeller;
import za.co.quabero.dtfm_transactions.models.TranStatusModel;
import za.co.quabero.dtfm_transactions.models.TranStatusModeller;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

/**
 * Deposit selection: pick a customer, then create a deposit or view the customer's deposits.
 */
public class DepSel extends TransSel {
	DepContainer owner;

	public DepSel(DepContainer owner) {
		this.owner = owner;
		setHeading("Treasury Deposits - Selection");
		setCreateButtonText("Create Deposit");
		setViewButtonText("View Deposits");
		setAccessToken(SBAccessConstants.DTFMDepoMngtCrte);
		btnOK.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOK_actionPerformed(e);
			}
		});
	}

	void btnOK_actionPerformed(ActionEvent e) {
		String customerNo = txfCustNo.getText();
		// A null, empty or all-blank customer number stops here with an error, so no view, model
		// or controller is built.
		if (customerNo == null || customerNo.trim().length() == 0) {
			MessageBox.error(Session.getMainFrame(), "Customer has not been selected");
			return;
		}
		if (rbnCreate.isSelected()) {
			DepCreateView view = new DepCreateView(owner);
			view.setCustomerNo(customerNo);
			// The customer number also fills the name field, since no customer name is looked up
			// here.
			view.setCustomerName(customerNo);
			view.setHeading("Treasury Deposits - Create");
			TranCreateModeller model = new TranCreateModel();
			model.setCustomer(customerNo);
			// The controller is not stored; only the model and view are passed to its constructor.
			new DepCreateCntrl(model, view);
			owner.displayDepositCreate(view);
		} else {
			DepStatusView view = new DepStatusView(owner);
			view.setHeading("Treasury Deposits - Status");
			view.setCustomerNo(customerNo);
			view.setCustomerName(customerNo);
			TranStatusModeller model = new TranStatusModel();
			model.setCustomer(customerNo);
			// Unlike the create branch, nothing here calls a display method on the owner.
			new DepStatusCntrl(model, view);
		}
	}

	public void btnHelp_actionPerformed(ActionEvent e) {
		SBHelp.openHelpURL("tre_depstatus.html", "dtfm_help");
	}
}
