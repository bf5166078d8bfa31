/*
 * Builds a Swing card that captures, shows and changes one offshore payment and sends it to the
 * host through the ORB client. Payment and beneficiary details sit in two group boxes, and the
 * offshore account and its currency come only from the account lookup, which also gives a SWIFT
 * address that is kept out of view. operatingMode and strStatusCode decide which fields and
 * buttons are enabled, and every path that changes either one ends in setButtons. Saving switches
 * the card to display; Modify, Audit and Release then depend on the status returned by the host.
 */
package za.co.quabero.icm_fnds_trnsfr.offshore_payments;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_dialogs.ICMDlgOffshoreAccountLookup;
import za.co.quabero.icm_dialogs.ICMDlgValueRelease;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBConstantsAccess;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.util.SbUiUtil;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyAmountField;
import za.co.quabero.validation.control.VerifyDateField;

/**
 * Create, display and modify screen of one offshore payment: a payment from an offshore
 * account to a beneficiary abroad.
 */
public class ICMPaymentsOffshoreCreate extends SBPanel implements AuditController {
	/** Operating modes, as passed by the selection screen */
	public static final int CREATING = 0;
	public static final int MODIFY = 1;
	public static final int DISPLAY = 2;

	ICMPaymentsOffshore owner;
	SBPanel fromPanel;
	/**
	 * Navigation mode passed back to the owner; separate from operatingMode, which holds CREATING,
	 * MODIFY or DISPLAY.
	 */
	int mode;
	int operatingMode = CREATING;
	String strDealNo = "";
	String strStatusCode = "";
	String strRelease = "0";
	/**
	 * SWIFT address of the chosen offshore bank; it is never shown on screen but is sent when
	 * saving and passed to the release dialog.
	 */
	String strSwift = "";

	SBLabel lblHeading = new SBLabel();
	SBGroupBox grbPayment = new SBGroupBox("Payment Details");
	SBGroupBox grbBeneficiary = new SBGroupBox("Beneficiary Details");
	SBTextField txfDealNo = new SBTextField();
	SBTextField txfStatus = new SBTextField();
	VerifyDateField txfValueDate = new VerifyDateField();
	SBTextField txfPaymentRef = new SBTextField();
	SBTextField txfAccount = new SBTextField();
	/**
	 * Disabled throughout: the currency follows the account chosen in the lookup.
	 */
	SBTextField txfCurrency = new SBTextField();
	VerifyAmountField txfAmount = new VerifyAmountField();
	SBButton btnAccSelect = new SBButton("Offshore Account List");
	SBTextField txfBenName = new SBTextField();
	SBTextField txfBenAccount = new SBTextField();
	SBTextField txfDetails = new SBTextField();
	ICMDlgOffshoreAccountLookup dlgAccountLookup;

	SBButton btnOK = new SBButton("OK");
	SBButton btnModify = new SBButton("Modify");
	SBButton btnAudit = new SBButton("Audit");
	SBButton btnRelease = new SBButton("Release");
	SBButton btnBack = new SBButton("Back");
	SBButton btnHelp = new SBButton("Help");

	/**
	 * New-payment card; jbInit must run before setModeToCreate because it builds the lookup and
	 * the fields that the mode change enables.
	 */
	public ICMPaymentsOffshoreCreate(ICMPaymentsOffshore owner, int mode) throws MainframeConnectionException {
		this.owner = owner;
		this.mode = mode;
		jbInit();
		setModeToCreate();
	}

	public ICMPaymentsOffshoreCreate(ICMPaymentsOffshore owner, int mode, int modeOfOperation, SBData data)
	    throws MainframeConnectionException {
		this.owner = owner;
		this.mode = mode;
		jbInit();
		changeOperatingMode(modeOfOperation, data);
	}

	private void jbInit() throws MainframeConnectionException {
		lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblHeading.setForeground(new Color(0, 0, 127));
		// Needs owner.frame, which is why both constructors assign owner before calling jbInit.
		dlgAccountLookup = new ICMDlgOffshoreAccountLookup(getParentFrame(), "Account Selection", true);
		txfDealNo.setEnabled(false);
		txfStatus.setEnabled(false);
		txfAccount.setEnabled(false);
		txfCurrency.setEnabled(false);
		// Length limits on the free-text fields; the beneficiary fields each allow 35 characters.
		txfPaymentRef.setMaxLength(16);
		txfAmount.setMaxLength(15);
		txfBenName.setMaxLength(35);
		txfBenAccount.setMaxLength(35);
		txfDetails.setMaxLength(35);
		txfValueDate.setRequired(true);

		grbPayment.setLayout(new XYLayout());
		grbPayment.add(new SBLabel("Transaction Number"), new XYConstraints(5, 10, -1, -1));
		grbPayment.add(txfDealNo, new XYConstraints(140, 8, 200, 20));
		grbPayment.add(new SBLabel("Status"), new XYConstraints(375, 10, -1, -1));
		grbPayment.add(txfStatus, new XYConstraints(500, 8, 200, 20));
		grbPayment.add(new SBLabel("Value Date"), new XYConstraints(5, 35, -1, -1));
		grbPayment.add(txfValueDate, new XYConstraints(140, 33, 200, 20));
		grbPayment.add(new SBLabel("Payment Reference"), new XYConstraints(375, 35, -1, -1));
		grbPayment.add(txfPaymentRef, new XYConstraints(500, 33, 200, 20));
		grbPayment.add(new SBLabel("Offshore Account"), new XYConstraints(5, 60, -1, -1));
		grbPayment.add(txfAccount, new XYConstraints(140, 58, 200, 20));
		grbPayment.add(btnAccSelect, new XYConstraints(725, 58, 250, 20));
		grbPayment.add(new SBLabel("Currency"), new XYConstraints(5, 85, -1, -1));
		grbPayment.add(txfCurrency, new XYConstraints(140, 83, 200, 20));
		grbPayment.add(new SBLabel("Amount"), new XYConstraints(375, 85, -1, -1));
		grbPayment.add(txfAmount, new XYConstraints(500, 83, 200, 20));
		grbPayment.setPreferredSize(new Dimension(1000, 130));
		grbBeneficiary.setLayout(new XYLayout());
		grbBeneficiary.add(new SBLabel("Beneficiary Name"), new XYConstraints(5, 10, -1, -1));
		grbBeneficiary.add(txfBenName, new XYConstraints(140, 8, 300, 20));
		grbBeneficiary.add(new SBLabel("Beneficiary Account"), new XYConstraints(5, 35, -1, -1));
		grbBeneficiary.add(txfBenAccount, new XYConstraints(140, 33, 300, 20));
		grbBeneficiary.add(new SBLabel("Details of Payment"), new XYConstraints(5, 60, -1, -1));
		grbBeneficiary.add(txfDetails, new XYConstraints(140, 58, 300, 20));
		grbBeneficiary.setPreferredSize(new Dimension(1000, 105));

		JPanel pnlDetails = new JPanel();
		pnlDetails.setLayout(new BoxLayout(pnlDetails, BoxLayout.Y_AXIS));
		JPanel pnlHeading = new JPanel();
		pnlHeading.add(lblHeading);
		pnlDetails.add(pnlHeading);
		pnlDetails.add(grbPayment);
		pnlDetails.add(grbBeneficiary);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		// The account button joins this array only so it shares the dispatcher; it is already
		// placed in the payment group.
		SBButton[] buttons = { btnOK, btnModify, btnAudit, btnRelease, btnBack, btnHelp, btnAccSelect };
		for (int i = 0; i < buttons.length; i++) {
			// Skipped here because adding a Swing component to a second container removes it from
			// the first, which would take the button out of the payment group.
			if (buttons[i] != btnAccSelect)
				pnlButtons.add(buttons[i]);
			buttons[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					button_actionPerformed(e);
				}
			});
		}
		setLayout(new BorderLayout());
		add(pnlDetails, BorderLayout.NORTH);
		add(pnlButtons, BorderLayout.PAGE_END);
		SbUiUtil.setAllComponentsToWhiteBg(this);
	}

	/** The card is built before it is shown, so the frame comes from the owner. */
	public JFrame getParentFrame() {
		return owner.frame;
	}

	public void setFromPanel(SBPanel panel) {
		fromPanel = panel;
	}

	public void requestFocusOnFirstField() {
		txfValueDate.requestFocus();
	}

	/**
	 * Clears both groups and the host values, so nothing from a previous payment is kept.
	 */
	public void setModeToCreate() {
		strDealNo = "";
		strStatusCode = "";
		strRelease = "0";
		SBPanel.clearFields(grbPayment);
		SBPanel.clearFields(grbBeneficiary);
		changeOperatingMode(CREATING, null);
	}

	/**
	 * Switches to create, modify or display. A payment given as data is read in the order of
	 * the "O ICM GET SINGLE OFFSHORE PAYMENT" reply.
	 */
	public void changeOperatingMode(int modeOfOperation, SBData data) {
		// Fields must be read in exactly this order, because nextField returns them one after
		// another.
		if (data != null) {
			strDealNo = data.nextField().trim();
			txfValueDate.setText(data.nextField().trim());
			txfPaymentRef.setText(data.nextField().trim());
			strStatusCode = data.nextField().trim();
			txfAccount.setText(data.nextField().trim());
			txfCurrency.setText(data.nextField().trim());
			txfAmount.setText(data.nextField().trim());
			txfBenName.setText(data.nextField().trim());
			txfBenAccount.setText(data.nextField().trim());
			txfDetails.setText(data.nextField().trim());
			strSwift = data.nextField().trim();
			// The SWIFT address and release value come from the reply and have no visible field.
			strRelease = data.nextField().trim();
		}
		operatingMode = modeOfOperation;
		// Account, currency, deal number and status are left disabled in every mode; the account
		// changes only through the lookup button enabled here.
		boolean capture = modeOfOperation != DISPLAY;
		txfValueDate.setEnabled(capture);
		txfPaymentRef.setEnabled(capture);
		txfAmount.setEnabled(capture);
		txfBenName.setEnabled(capture);
		txfBenAccount.setEnabled(capture);
		txfDetails.setEnabled(capture);
		btnAccSelect.setEnabled(capture);
		txfDealNo.setText(strDealNo);
		txfStatus.setText(strStatusCode);
		setButtons();
		// CREATING gives "Create"; any other mode that allows editing gives "Modify"; DISPLAY
		// gives "Display".
		lblHeading.setText("Offshore Payments - " + (modeOfOperation == CREATING ? "Create" : capture ? "Modify" : "Display"));
	}

	private void setButtons() {
		boolean display = operatingMode == DISPLAY;
		btnOK.setEnabled(!display);
		// Modify, Audit and Release work only in display mode and only for statuses in the allowed
		// list; the owner's "Y" indicators choose which list applies.
		btnModify.setEnabled(display && isAllowed("Y".equals(owner.strUnlockPaymentInd)
		    ? SBAccessConstants.ICMModifyPaymentUnlockY : SBAccessConstants.ICMModifyPaymentUnlockN));
		btnAudit.setEnabled(display && isAllowed("Y".equals(owner.strAuditPaymentInd)
		    ? SBAccessConstants.ICMPaymentAuditAudPOY : SBAccessConstants.ICMPaymentAuditAudPON));
		btnRelease.setEnabled(display && isAllowed(SBAccessConstants.ICMPaymentRelease));
	}

	/**
	 * Exact match against each entry; with no match the action stays disabled.
	 */
	private boolean isAllowed(String[] statuses) {
		for (int i = 0; i < statuses.length; i++)
			if (statuses[i].equals(strStatusCode))
				return true;
		return false;
	}

	void button_actionPerformed(ActionEvent e) {
		Object src = e.getSource();
		if (src == btnOK)
			savePayment();
		else if (src == btnModify)
			changeOperatingMode(MODIFY, null);
		else if (src == btnAudit)
			new ICMPaymentsOffshoreAudit(getParentFrame(), this, txfAccount.getText(), strDealNo, strStatusCode);
		else if (src == btnRelease)
			releasePayment();
		else if (src == btnAccSelect)
			selectAccount();
		else if (src == btnBack) {
			// When opened from the details grid, Back returns there and passes on the grid's own
			// source panel, so the grid's Back still leads to the selection screen.
			if (fromPanel instanceof ICMPaymentsOffshoreDetails)
				owner.displayICMPaymentsOffshoreDetails(mode, ((ICMPaymentsOffshoreDetails) fromPanel).fromPanel);
			else
				owner.displayICMPaymentsOffshoreSelection(mode);
		} else if (src == btnHelp)
			SBHelp.openHelpURL("offs_payments_create.html", "icmhelp");
	}

	void selectAccount() {
		if (!dlgAccountLookup.isDataAvailable())
			return;
		// Opens the lookup with a blank currency.
		dlgAccountLookup.show(" ");
		// Only a result of 1 copies the account, currency and SWIFT address; any other result
		// changes nothing.
		if (dlgAccountLookup.getResult() == 1) {
			txfAccount.setText(dlgAccountLookup.getDataColumn(ICMDlgOffshoreAccountLookup.ACCOUNT_NO));
			txfCurrency.setText(dlgAccountLookup.getDataColumn(ICMDlgOffshoreAccountLookup.CURRENCY_CODE));
			strSwift = dlgAccountLookup.getDataColumn(ICMDlgOffshoreAccountLookup.OFFSHORE_BANK_SWIFT_ADDRESS);
		}
	}

	/**
	 * Checks the screen, then sends the payment to be added or modified. The reply holds the
	 * transaction number and its new status.
	 */
	void savePayment() {
		// Only the first failing check sets the message; for example, an empty date reports "Value
		// Date is required" even though the date check above has also run.
		String error = null;
		int iErr = Validation.isValidDate(txfValueDate);
		if (txfValueDate.getText().equals(""))
			error = "Value Date is required";
		else if (iErr != 0)
			error = Validation.getErrMsg(iErr);
		else if (txfAccount.getText().equals(""))
			error = "Offshore Account required";
		else if (txfAmount.getText().equals("") || Validation.isValidDecimal(txfAmount.getText()) != 0)
			error = "Enter a valid amount";
		else if (txfBenName.getText().trim().equals(""))
			error = "Beneficiary Name required";
		if (error != null) {
			MessageBox.error(this, error);
			return;
		}
		// Create sends the add message; modify sends the modify message with the transaction
		// number that was loaded.
		boolean create = operatingMode == CREATING;
		SBParams sbp = new SBParams();
		sbp.setMessageId(create ? "O ICM ADD OFFSHORE PAYMENT" : "O ICM MODIFY OFFSHORE PAYMENT");
		sbp.addParam("USER-C", SBUser.getUser());
		sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("DEAL-NUMBER", SBUtils.formatString(strDealNo, 0, 6));
		sbp.addParam("VALUE-DATE", txfValueDate.getText());
		sbp.addParam("PAYMENT-REF", txfPaymentRef.getText());
		sbp.addParam("ACCOUNT", txfAccount.getText());
		sbp.addParam("CURRENCY", txfCurrency.getText());
		sbp.addParam("AMOUNT", txfAmount.getText());
		sbp.addParam("BEN-NAME", txfBenName.getText());
		sbp.addParam("BEN-ACCOUNT", txfBenAccount.getText());
		sbp.addParam("DETAILS", txfDetails.getText());
		sbp.addParam("SWIFT", strSwift);
		// On an error reply the screen keeps its mode and values, so the user can correct them and
		// press OK again.
		SBData data = IcmSession.getSBOrbClient().getData(sbp);
		if (data.hasError()) {
			SBException.showError(data.getError());
			return;
		}
		// The reply gives the transaction number first, then the new status; switching to display
		// shows both and sets the buttons from that status.
		strDealNo = data.nextField().trim();
		strStatusCode = data.nextField().trim();
		changeOperatingMode(DISPLAY, null);
		MessageBox.information(this, "Payment " + strDealNo + (create ? " created." : " modified."));
	}

	void releasePayment() {
		ICMDlgValueRelease dlg = new ICMDlgValueRelease(getParentFrame(), "Release", true,
		    "Exchange Control Declaration",
		    "I/We declare that the information furnished is in all respects complete, true and correct.", 1);
		// Passes the payment and beneficiary details together with the SWIFT address, which come
		// from fields and loaded data rather than from a grid row.
		dlg.doInfo(strDealNo, strRelease, new SBConstantsAccess().getStatusDescription(strStatusCode), txfValueDate.getText(), txfAccount.getText(), txfAmount.getText(),
		    txfCurrency.getText(), owner.strReleaseLevelOverride, txfBenName.getText(), txfBenAccount.getText(), strSwift,
		    "", new UserInformation());
		// Only a completed dialog changes the release value and the status.
		if (dlg.isDataAvailable()) {
			strRelease = dlg.getRelease();
			changeStatus(dlg.getStatus());
		}
	}

	/** Called by the audit and release once the host changed the status. */
	public void changeStatus(String status) {
		// Updating the status re-evaluates the buttons, so a status outside the allowed lists
		// disables the matching button.
		strStatusCode = status;
		txfStatus.setText(status);
		setButtons();
	}
}
