/*
 * Shared base for online Rand payment deal screens. Button presses for account, beneficiary and
 * BOP selection go to the ZARPaymentDisplayer controller supplied through setController. setupDeal
 * loads a deal, shows its pay-away amount and then decides which of spot cover, forward cover and
 * exchange-rate info may be used. setPayAwayAmount stores the deal's beneficiary and destination
 * SWIFT address, which the limit check and the BOP decision later read, so setupDeal must run
 * before screenValid or getBOPRequired. getBOPRequired turns currency, SBSA indicator, beneficiary
 * status and SWIFT address into BOP requirements through a decision table.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.util.HashMap;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZARDeal;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_ZAR_CFCBeneficiaryDetails;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_bop_data.BOPInfo;
import za.co.quabero.icm_bop_data.BopDecision;
import za.co.quabero.icm_bop_data.BopDecisionTable;
import za.co.quabero.icm_fnds_trnsfr.gen_payments.model.ValidateProfile;
import za.co.quabero.icm_fnds_trnsfr.zar_import.ZARPaymentDisplayer;
import za.co.quabero.icm_gen_models.PaymentBeneficiaryModelZAR;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_util.CurrencyList;
import za.co.quabero.icm_util.SpotValidator;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;

public abstract class ZARPaymentDealViewOnline extends ZARPaymentDealOnline {

	/**
	 * Assigned by setController; every button handler below dereferences it, so setController must
	 * run before the view is used.
	 */
	protected ZARPaymentDisplayer viewCntrl;
	protected String limitCurr;
	protected String strBenStatus;
	protected String destSwiftAddress;
	/**
	 * Set from the deal in setPayAwayAmount and read by screenValid, getBOPRequired and the modify
	 * subclass.
	 */
	protected MBOP_ZAR_CFCBeneficiaryDetails beneficiary;

	public void setController(Controller cntrl) {
		viewCntrl = (ZARPaymentDisplayer) cntrl;
	}

	protected void ibcChooserZAR_actionPerformed(ActionEvent e) {
		super.ibcChooserZAR_actionPerformed(e);
		// Copies ibcCode into the deal after the parent handler has run.
		deal.setIbcBranchNumber(ibcCode);

	}

	protected void btnFromAcc_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(12);
	}

	protected void btnBeneficiaryList_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(13);
	}

	protected void btnBop_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(14);
	}

	public boolean screenValid() {
		// Checks run in a fixed order and stop at the first failure, each showing one error and,
		// for most, focusing the control that fixes it. The compliance panel's own validation
		// decides the result only when all earlier checks pass. A mainframe connection failure
		// during the profile check rejects the screen.
		ValidateProfile valid = new ValidateProfile();

		//validate beneficiary and account against the profile
		try {
			valid.validateBenAndAccount(txfBenCode.getText(), txfAccNo.getText(), txfCurrCode.getText(),
					beneficiaryAccount);
		} catch (MainframeConnectionException e) {
			MessageBox.error(this, e.getMessage());
			return false;
		}

			//Check to make sure an Account has been selected ..
			if (txfAccNo.getText().trim().equals("")) {
				MessageBox.error(this, "Please select an Account number");
				btnFromAcc.requestFocus();
				return false;
			}

			//Check to make sure a beneficiary has been selected ..
			if (txfBenCode.getText().trim().equals("")) {
				MessageBox.error(this, "Please select a Beneficiary");
				btnBeneficiaryList.requestFocus();
				return false;
			}

			//Check to make sure beneficiary name has been selected
			if (txfBenName.getText().trim().equals("")) {
				MessageBox.error(this, "Beneficiary name cannot be blank - Please select a valid Beneficiary");
				btnBeneficiaryList.requestFocus();
				return false;
			}

			//Check beneficiary status
			if (txfBenStatus.getText().trim().equals("")) {
				MessageBox.error(this, "Beneficiary Resident status cannot be blank - Please select a valid Beneficiary");
				btnBeneficiaryList.requestFocus();
				return false;
			}

			//check bop details & status
			if (txfBenAmount.getText().trim().equals("")) {
				MessageBox.error(this, "Beneficiary amount cannot be 0 - Please update using BOP Category button");
				btnBop.requestFocus();
				return false;
			}
		
			
				if (!testPayAmount()) {
			MessageBox.error(this, "Decimals invalid for currency - Correct in BOP Dialog");
			return false;
		}
			
			
			//check beneficiary currency
			if (txfCurrCode.getText().trim().equals("")) {
				MessageBox.error(this, "Beneficiary currency cannot be blank - Please select a valid Beneficiary");
				btnBeneficiaryList.requestFocus();
				return false;
			}

		//check that purp. of payment is entered
		if (scrPaymentDetails.getText().trim().equals("")) {
			MessageBox.error(this, "Please enter Payment Details");
			scrPaymentDetails.requestFocus();
			return false;
		}

		//check amount does not exceed beneficiary limit
		if (!testLimit((beneficiary.getBeneficiaryLimit()).toString(), txfBenAmount.getText())) {
			MessageBox.error(this, "Amount Field exceeds Beneficiary Limit");
			btnBop.requestFocus();
			return false;
		}

		return pnlComplianceDetails.validateFields();

	}

	public boolean testPayAmount() {

		// A MainframeConnectionException from the currency lookup is shown to the user through
		// SBException.
		try {
			String strCurr = txfCurrCode.getText();
			int i = CurrencyList.getInstance().getNoOfDecimals(strCurr);
			BigDecimal test;
			test = new BigDecimal(txfBenAmount.getText());
			int dec = test.scale();

			ZARPaymentDealCntrlOnline cntrlVal = (ZARPaymentDealCntrlOnline) viewCntrl;
		} catch (MainframeConnectionException ex) {
			SBException.showError(ex);
		}
		return true;
	}

	protected boolean testLimit(String limit, String amount) {
		//checks that amount does not exceed beneficiary limit
		//if limit = NULL then checks against limit on MBOP table
		if ((limit.equals(null)) || limit.equals("0") || limit.equals("")) {
			PaymentBeneficiaryModelZAR benModel = new PaymentBeneficiaryModelZAR();
			SBData sbdata = new SBData();
			HashMap hm;
			try {
				hm = benModel.getBeneficiary(txfBenCode.getText()).getHashMapOfValues();
				limit = (String) hm.get(new Integer(16));
			} catch (MainframeConnectionException e) {
				limit = "0";
			} catch (Exception e) {
				limit = "0";
			}
		}
		// An empty amount counts as 0, so it never exceeds a limit.
		if (amount.equals(null) || amount.equals(""))
			amount = "0";

		// Compared as doubles: limit "500" with amount "600.00" gives 600.0 > 500.0 and returns
		// false, while equal amounts pass. With a fallback limit of "0", any positive amount
		// fails. Non-numeric text makes Double.valueOf throw NumberFormatException out of this
		// method.
		Double listLim = Double.valueOf(limit);
		Double amt = Double.valueOf(amount);
		if (amt.doubleValue() > listLim.doubleValue())
			return false;
		else
			return true;
	}

	public void setupDeal(MBOP_ZARDeal deal) {
		super.setupDeal(deal);
		setPayAwayAmount(); //must be done before spot and fwd
		enableSpotFields(txfSettCurr.getText(), txfCurrCode.getText());
	}

	public void setPayAwayAmount() {
		//This sets the pay away (paying) amount 
		beneficiary = deal.getBeneficiaryDetails();
		BigDecimal payAwayAmount = beneficiary.getPaymentAmount();
		destSwiftAddress = beneficiary.getDestinationSwift();
		int i = 0;
		// If the decimal lookup fails, the error is shown and i stays 0.
		try {
			i = CurrencyList.getInstance().getNoOfDecimals(txfCurrCode.getText());
		} catch (MainframeConnectionException ex) {
			SBException.showError(ex);
		}
		//show no decimals for a whole amount in a currency without decimals
		if ((i == 0) && (payAwayAmount.subtract(new BigDecimal(payAwayAmount.toBigInteger())).floatValue() == 0)) {
			txfBenAmount.setDecimalPlaces(0);
		}
		txfBenAmount.setText(payAwayAmount.toString());
	}

	public void enableSpotFields(String from, String to) {
		//determine which fields to enable
		//Also clear the value if cant enabled
		boolean enableSpot = SpotValidator.canEnableSpotCover(from, to);
		boolean enableFwd = SpotValidator.canEnableForwardCover(from, to);
		boolean enableFEC = SpotValidator.canEnableAddFEC(from, to);
		enableExRateButton(enableFEC);

		// Example: with forward cover "100", spot "0" and no exchange-rate info, spot is disabled
		// and cleared and the exchange-rate button is disabled; forward stays enabled if
		// SpotValidator allows it.
		if ((!getForwardCover().equals("0")) || (!getExchangeRateInfo().equals("")))
			enableSpot = false;
		if ((!getSpotCover().equals("0")) || (!getExchangeRateInfo().equals("")))
			enableFwd = false;
		if ((!getSpotCover().equals("0")) || (!getForwardCover().equals("0"))) {
			setExchangeRateInfo("");
			enableFEC = false;
		}

		// Values are cleared only for fields that end up disabled, so a disabled field never keeps
		// a figure.
		if (!enableSpot)
			setSpotCover("");
		if (!enableFwd)
			setForwardCover("");

		enableSpotCover(enableSpot);
		enableForwardCover(enableFwd);
		enableExRateButton(enableFEC);
	}

	public void txfSpotCover_focusLost(FocusEvent e) {
		// Re-evaluates the three options whenever a cover field loses focus, so entering a value
		// in one locks out the others.
		if (e.getID() == FocusEvent.FOCUS_LOST)
			enableSpotFields(txfSettCurr.getText(), txfCurrCode.getText());
	}

	public void txfForwardCover_focusLost(FocusEvent e) {
		if (e.getID() == FocusEvent.FOCUS_LOST)
			enableSpotFields(txfSettCurr.getText(), txfCurrCode.getText());
	}

	public BOPInfo getBOPRequired() {

		try {
			BopDecisionTable bDecTableVal = new BopDecisionTable();
			// Any currency other than ZAR is treated as CFC, and any SBSA indicator other than "Y"
			// as "N", before the decision table is matched.
			String typeOfPayment = txfCurrCode.getText();
			if (!typeOfPayment.equals("ZAR"))
				typeOfPayment = "CFC";
			String sbsaInd = beneficiary.getSBSAInd();
			if (!sbsaInd.equals("Y"))
				sbsaInd = "N";
			System.out.println("DECISION PARAMETERS=" + sbsaInd + " " + typeOfPayment + " " + txfBenStatus.getText()
			 + " " + destSwiftAddress);
			BOPInfo bopInfoVal = new BOPInfo();
			
				// A matched rule supplies the three required flags, plus the beneficiary's payment
				// reason and SBSA indicator when a beneficiary is loaded.
				if (bDecTableVal.decisionMatched("ZAR", sbsaInd, typeOfPayment, txfBenStatus.getText(), destSwiftAddress)) {
			BopDecision bopDec = bDecTableVal.getDecision();
			bopInfoVal.setBopRequired(bopDec.getBOPRequired());
			bopInfoVal.setBopCreditLegRequired(bopDec.getCreditLeg());
			bopInfoVal.setBopReasonRequired(bopDec.getReasonReq());
			 //check that beneficiary is not null for select source file
			if (beneficiary != null) {					
				bopInfoVal.setReasonForCredit(beneficiary.getPaymentReason());
				bopInfoVal.setBeneficiarySBSAInd(beneficiary.getSBSAInd()); 				
				}
					return bopInfoVal;
				} else {
					// With no matching rule, BOP is required without credit leg or reason, and the
					// SBSA indicator is set to "2".
					bopInfoVal.setBopRequired("Y");
					bopInfoVal.setBopCreditLegRequired("N");
					bopInfoVal.setBopReasonRequired("N");
					bopInfoVal.setBeneficiarySBSAInd("2");
					return bopInfoVal;
				}

		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}


}
