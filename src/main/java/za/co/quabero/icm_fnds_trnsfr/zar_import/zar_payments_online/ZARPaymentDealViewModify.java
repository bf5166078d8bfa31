/*
 * Turns the online Rand payment deal view into a modify screen. The constructor wires the Help,
 * Cancel and OK buttons. setupDeal loads the deal through the parent, then fills the
 * exchange-control compliance panel from the loaded beneficiary and deal. OK only finishes through
 * the controller after the inherited getType() check passes and the controller's action 10 returns
 * 0, while Cancel and Help go straight to the controller. The exchange-information dialog toggles
 * the spot and forward cover fields based on the text entered in it.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import com.borland.jbcl.layout.XYLayout;

import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.quabero.icm_dialogs.ICMDlgTextPane;
import za.co.quabero.icm_fnds_trnsfr.business.ExconAccountSelect;
import za.co.quabero.util.MessageBox;

public class ZARPaymentDealViewModify extends ZARPaymentDealViewOnline {
	XYLayout xYLayout1 = new XYLayout();

	/**
	 * A failure inside jbInit is only printed, so the view is still built, possibly with some
	 * buttons left unwired.
	 */
	public ZARPaymentDealViewModify() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void dataChanged() {
	}

	protected String getHeading() {
		return "Rand Payments - Modify";
	}

	private void jbInit() throws Exception {
		btnHelp.setText("Help");
		// The state reference field is enabled so it can be edited on this screen.
		txfStateRef.setEnabled(true);
		btnHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});
		btnOk.setText("OK");
		btnOk.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnOk_actionPerformed(e);
			}
		});
	}

	public void setupDeal(MBOP_ZARDeal deal) {
		// The parent call must run first: it assigns the beneficiary field (in setPayAwayAmount)
		// that setupExconDetails reads.
		super.setupDeal(deal);
		setupExconDetails();
	}

	public void setupExconDetails() {
		// Combines the beneficiary as the credit side with the deal's charge account as the debit
		// side, so compliance can be checked for this pair of accounts.
		ExconAccountSelect exconAccSel = new ExconAccountSelect();
		exconAccSel.setSBSAInd(beneficiary.getSBSAInd());
		exconAccSel.setToAcc(beneficiary.getBeneficiaryBankersAccount());
		exconAccSel.setToCurr(beneficiary.getLimitCurrency());
		exconAccSel.setCreditDetails(true);
		exconAccSel.setSwiftAddr(beneficiary.getDestinationSwift());
		// this is a payment so debit details apply
		exconAccSel.setFromAcc(deal.getChargeAcc());
		exconAccSel.setFromCurr(deal.getFinanceCurrencyCode());
		exconAccSel.setFromResidentIndicator(deal
				.getResidencyStatusIndicator());
		exconAccSel.setDebitDetails(true);

		// ATLEAST ONE COMPLIANCE TYPE APPLIES
		if (getCaptureMode() && exconAccSel.isComplianceApplicable("CFC")) {
			pnlComplianceDetails.setComplianceTypes(exconAccSel
					.getComplianceTypes());
			pnlComplianceDetails.setAuthDealer(exconAccSel
					.getAuthorisedDealer());
			pnlComplianceDetails.enableSelectedAuthDealer(deal
					.getAuthorisedDealer(), true);
			pnlComplianceDetails.enableSelectedComplianceType(deal
					.getExconComplianceType(), true);
			// The excon date is shown as an eight-digit yyyyMMdd string, and a null date shows as
			// empty.
			SimpleDateFormat sdf = new SimpleDateFormat();
			sdf.applyPattern("yyyyMMdd");
			if (null != deal.getExconDate()) {

				pnlComplianceDetails.setExconDate(sdf.format(deal
						.getExconDate()));
			} else {
				pnlComplianceDetails.setExconDate("");
			}
			pnlComplianceDetails.setExconReferenceNumber(deal
					.getExconrefNumber());
		} else {
			pnlComplianceDetails.resetAllFields(false);
		}
	}

	protected void btnExchangeInfo_actionPerformed(ActionEvent e) {
		// The exchange-rate control stays enabled only when both cover fields are blank; any text
		// in either one keeps it disabled.
		enableExRate(false);
		if (txfForwardCover.getText().trim().equals("") && txfSpotCover.getText().trim().equals(""))enableExRate(true);

		// Cover fields change only if the dialog returns 1 and the pane is enabled. Blank text
		// re-enables both fields. Otherwise the first cover field holding text is disabled
		// (forward before spot), and both are disabled when neither holds text.
		if (ICMDlgTextPane.invoke(getParentFrame(), "Exchange Information", true, exchangePane) == 1)
			if (exchangePane.isEnabled()) {
				//past the check on not being able to capture without spot/fwd - so invalidate all if String exch-info
				if (exchangePane.getText().trim().equals("")) {
					txfForwardCover.setEnabled(true);
					txfSpotCover.setEnabled(true);
				} else {
					if (!txfForwardCover.getText().trim().equals(""))
						txfForwardCover.setEnabled(false);
					else if (!txfSpotCover.getText().trim().equals(""))
						txfSpotCover.setEnabled(false);
					else {
						txfForwardCover.setEnabled(false);
						txfSpotCover.setEnabled(false);
					}
				}
			}
	}

	void btnOk_actionPerformed(ActionEvent e) {
		// Short-circuit: action 10 runs only when getType() is true, and the success message and
		// action 8 follow only if that action returns 0.
		if (super.getType() && viewCntrl.actionPerform(10) == 0) {
			MessageBox.information(this, "Deal modified successfully");
			viewCntrl.actionPerform(8);
		}
	}

	void btnCancel_actionPerformed(ActionEvent e) {
		// Uses the same controller action 8 that follows a successful OK.
		viewCntrl.actionPerform(8);
	}

	void btnHelp_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(9);
	}

}
