/*
 * Modify screen for a deposit that reuses the create view but swaps its details panel for a
 * DisplayDetailsPanel. Callers fill the fields through the setter methods, including the gen ref
 * and timestamp, which have no on-screen field. OK validates the screen, packs the fields and
 * those two values into a new DTFMTransaction, and hands it to the controller. Cancel shows the
 * status view passed to the constructor.
 */
package za.co.quabero.dtfm_transactions.views;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.Color;
import java.awt.event.ActionEvent;

import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.DTFMTransaction;

/**
 * The create screen filled with the deposit selected in the status list; OK sends the changes and
 * Cancel returns to that list.
 */
public class DepModifyView extends DepCreateView {

	DepStatusView view;
	TranModifyViewCntrl depModifyCntrl;
	String strGenRef;
	String strTimestamp;

	public DepModifyView(DepContainer owner, DepStatusView view) {
		super(owner);
		this.view = view;
		// The inherited panel is removed before its replacement is added at 445,265 with the same
		// 287 by 154 size, so only one details panel sits in contentsPanel and the detailsPanelSet
		// casts hold.
		contentsPanel.remove(detailsPanel);
		detailsPanel = new DisplayDetailsPanel();
		detailsPanel.setLabel("Details");
		detailsPanel.setBackground(Color.WHITE);
		contentsPanel.add(detailsPanel, new XYConstraints(445, 265, 287, 154));
	}

	public void setController(Controller cntrl) {
		depModifyCntrl = (TranModifyViewCntrl) cntrl;
	}

	public void btnOK_actionPerformed(ActionEvent e) {
		// OK stays disabled while the send is built and handed over, so a second click cannot
		// submit again; this method re-enables it only when validation fails.
		btnOK.setEnabled(false);
		if (!validatePanel()) {
			btnOK.setEnabled(true);
			return;
		}
		DTFMTransaction tranObj = new DTFMTransaction();
		tranObj.setCustomerNo(txfCustomerNo.getText());
		tranObj.setActionDate(txfActionDate.getText());
		tranObj.setAccountNoFrom(sbsaPanel.getAccount().getText());
		tranObj.setAccountNoTo(treasPanel.getAccount().getText());
		tranObj.setSerialNo(sbsaPanel.getSerialNo().getText());
		tranObj.setAccountName(sbsaPanel.txfAccName.getText());
		tranObj.setBranchName(sbsaPanel.txfBranchName.getText());
		tranObj.setAmount(detailsPanel.getAmount().getText());
		tranObj.setStatementRef(detailsPanel.getStatementRef().getText());
		tranObj.setBranchNo(sbsaPanel.getBranchNo().getText());
		tranObj.setAccountType(sbsaPanel.getAccountType().getText());
		// These values come only from setGenRef and setTimestamp; if those were never called, they
		// go through as null.
		tranObj.setGenRef(strGenRef);
		tranObj.setTimestamp(strTimestamp);
		depModifyCntrl.OKButtonPressed(tranObj);
	}

	void btnCancel_actionPerformed(ActionEvent e) {
		getOwner().displayDepositStatus(view);
	}

	public void btnHelp_actionPerformed(ActionEvent e) {
		depModifyCntrl.helpButtonPressed();
	}

	public void setActionDate(String actionDate) {
		txfActionDate.setText(actionDate);
	}

	public void sbsaPanelSetAccountNo(String accountNo) {
		sbsaPanel.setAccount(accountNo);
	}

	public void sbsaPanelSetSerialNo(String serialNo) {
		sbsaPanel.setSerialNo(serialNo);
	}

	public void sbsaPanelSetAccountName(String accountName) {
		sbsaPanel.setAccName(accountName);
	}

	public void sbsaPanelSetBranchNo(String branchNo) {
		sbsaPanel.setBranch(branchNo);
	}

	public void sbsaPanelSetBranchName(String branchName) {
		sbsaPanel.setBranchName(branchName);
	}

	public void sbsaPanelSetAccountType(String accountType) {
		sbsaPanel.setAccountType(accountType);
	}

	public void treasPanelSetAccount(String accountNo) {
		treasPanel.setAccount(accountNo);
	}

	/**
	 * Works only while detailsPanel is the DisplayDetailsPanel set in the constructor; any other
	 * panel makes the cast throw.
	 */
	public void detailsPanelSetAmount(String amount) {
		((DisplayDetailsPanel) detailsPanel).setAmount(amount);
	}

	public void detailsPanelSetReferenceNo(String referenceNo) {
		((DisplayDetailsPanel) detailsPanel).setStateRef(referenceNo);
	}

	public void detailsPanelSetStatus(String status) {
		((DisplayDetailsPanel) detailsPanel).setStatus(status);
	}

	public void setGenRef(String genRef) {
		strGenRef = genRef;
	}

	public void setTimestamp(String timestamp) {
		strTimestamp = timestamp;
	}

	public DepStatusView getCallingView() {
		return view;
	}
}
