package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_bop_data.BOPInfo;
import za.co.quabero.icm_dialogs.ICMDlgBOPDetails;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDeal;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.util.SbUiUtil;

/**
 * <h2>Title: XFundDealCreateView.java</h2> <h2>Description: Allows user to
 * enter a ZARCFC/CFCZAR transfer.</h2>
 */

public class XFundDealCreateView extends XFundDealView {
	/**
	 * Constructor to setup the screen
	 */
	public XFundDealCreateView(UserInformation clientUser) {
		// Passing true starts the screen in capture mode; the fresh deal has deal number 0, which
		// btnOK_actionPerformed reads as a create rather than a modify.
		super(clientUser, true);
		XFundDeal xfundDeal = new XFundDeal();
		setDeal(xfundDeal);

	}

	public void initScreen() {
		super.initScreen();
		// Both amounts start at zero rather than blank, so the amount fields always hold a number
		// before the user types.
		txtFrCurrencyAmt.setText("0");
		txtToCurrencyAmt.setText("0");
		super.setButtonState("RS");
		super.btnBack.setText("Cancel");
		super.btnRelease.setVisible(false);
		super.btnModify.setVisible(false);
		super.btnOK.setEnabled(false);
		super.setHeading("Create");
		// Cover number, exchange rate, BOP and IBC stay locked until a 'To' currency is chosen,
		// because the rate and BOP residency both depend on whether the target is ZAR or CFC.
		enablePaymentFields(false);
		super.enableToDetails(false);
		SbUiUtil.setAllComponentsToWhiteBg(this);

	}

	/*
	 * Enable the cover refs mainframe submission details
	 */
	private void enablePaymentFields(boolean enable) {
		txtCoverNo.setEnabled(enable);
		btnExchangeRateInfo.setEnabled(enable);
		btnBOPCat.setEnabled(enable);
		cbxIBC.setEnabled(enable);
	}

	/*
	 * Set the 'To' source currency -> CFC. Enable the exchange rate button
	 */
	public void btnToCFC_actionPerformed(ActionEvent e) {
		super.btnToCFC_actionPerformed(e);
		enablePaymentFields(true);
	}

	/*
	 * Set the 'To' source currency -> ZAR. Enable the exchange rate button
	 */
	public void btnToZAR_actionPerformed(ActionEvent e) {
		super.btnToZAR_actionPerformed(e);
		enablePaymentFields(true);
	}

	/**
	 * Perform OK (create) button logic
	 */
	public void btnOK_actionPerformed(ActionEvent e) {
		boolean timeout = false;
		String retMsg = new String("");
		if (validateInput()) {
			super.populateDeal();
			try {
				// A deal number of 0 means the deal has not yet been stored, so it is created; any
				// other number means an earlier create already ran on this screen and the deal is
				// modified instead.
				boolean creating = deal.getDealNumber().intValue() == 0; // Are
																		// we
																		// creating
																		// or
																		// modifying.
																		// If we
																		// are
																		// creating,
																		// and
																		// cover
																		// error,
																		// then
																		// remove
																		// deal
																		// number
																		// from
																		// panel
																		// and
																		// mainframe.
				if (creating) {
					viewCntrl.createDeal();
					retMsg = "Deal created successfully.";
				} else {
					viewCntrl.modifyDeal();
					retMsg = "Deal modified successfully.";
				}

				// Has the cover been rejected
				if (!coverValid()) {
					txtConvRate.setText("");
					txtToCurrencyAmt.setText("0.0");
					if (creating) {
						viewCntrl.deleteDeal(deal.getDealNumber().toString(),
								deal.getTimeStamp());
						deal.setDealNumber(new Integer(0));
					}
					// Return here to skip the success handling below; the screen stays in
					// capture mode.
					return;

				}

				setButtonState(deal.getStatusCode());
				captureMode = false;
				enableFields(captureMode);
				btnOK.setVisible(false);
				btnModify.setVisible(true);
				super.displayMessage(retMsg);
				if (creating)
					super.btnBack.setText("Back");

			} catch (MainframeConnectionException mce) {
				super.displayException(mce.getMessage());
			} catch (Exception ex) {
				super.displayException(ex.getMessage() != null ? ex.getMessage() : ex.toString());
			}
		}
	}

	/**
	 * Get the BOP categories. Residency of from/to is different depending on
	 * whether its a ZAR or CFC payment
	 */
	public void btnBOPCat_actionPerformed(ActionEvent e) {
		// On a ZAR deal "1" maps the from side to "N" and anything else to "Y", while the to side
		// is read as "N"/"Y"; on a CFC deal the from status is copied unchanged and "1" marks the
		// to side as non-resident.
		if (deal.getZARDealInd()) {
			if (fromResidStatus.equals("1"))
				fromResStatus = "N";
			else
				fromResStatus = "Y";
			if (toResidStatus.equals("N"))
				toResStatus = "Non Resident";
			if (toResidStatus.equals("Y"))
				toResStatus = "Resident";
		} else {
			fromResStatus = fromResidStatus;
			if (toResidStatus.equals("1"))
				toResStatus = "Non Resident";
			else
				toResStatus = "Resident";
		}
		Object bopBenRes = null;

		// The dialog is built once and reused, so later clicks keep the BOP entries already
		// captured; it starts with no BOP entries, with every BOP requirement flag set to "N".
		if (dlgBOPDetails == null) {
			BOPInfo bopInfo = new BOPInfo();
			bopInfo.setBopRequired("N");
			bopInfo.setBopCreditLegRequired("N");
			bopInfo.setBopReasonRequired("N");
			bopInfo.setBeneficiarySBSAInd("N");
			dlgBOPDetails = new ICMDlgBOPDetails(getParentFrame(),
					"XFundDealView", "BOP Categories Update", true, viewCntrl
							.getBOPCat(), viewCntrl.getBOPADC(), viewCntrl
							.getCurrencyList(), bopInfo);

			ArrayList bopList = new ArrayList();
			dlgBOPDetails.setupBOPDetails(bopList, 1);
		}

		showBOPDlg();
		setToAmount();
	}

}
