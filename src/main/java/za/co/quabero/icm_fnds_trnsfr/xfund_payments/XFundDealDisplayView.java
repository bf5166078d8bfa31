/*
 * Shows an existing ZAR/CFC transfer deal either read-only or in capture mode for modification,
 * depending on the modify flag passed to the superclass. populateScreen copies the deal's dates,
 * accounts, amounts, IBC branch and exchange-control details into the fields, stores the deal and
 * its BOP detail, and then sets the buttons for the current mode. initScreen sets functionType to
 * "Modify" or "Display", and the help and BOP handlers read it later. OK validates the fields,
 * writes them back into the deal and sends the modification through viewCntrl. The screen leaves
 * capture mode only when the cover is accepted.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_dialogs.ICMDlgBOPDetails;
import za.co.quabero.icm_fnds_trnsfr.business.ExconAccountSelect;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDeal;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDealAccDetails;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.util.SBHelp;

/**
 * <h2>Title: XFundDealDisplayView.java</h2> <h2>Description: Allows user to
 * view/modify a ZARCFC/CFCZAR transfer. Accessible from the deal list.</h2>
 */

public class XFundDealDisplayView extends XFundDealView {

	/**
	 * Constructor to setup the screen
	 */
	public XFundDealDisplayView(UserInformation clientUser, boolean modify) {
		super(clientUser, modify);

	}

	public void initScreen() {
		super.initScreen();
		// functionType is set here and read later by btnHelp and btnBOPCat, so both handlers rely
		// on initScreen having run first.
		if (captureMode)
			functionType = "Modify";
		else
			functionType = "Display";

		super.setHeading(functionType);
	}

	/**
	 * Save the modified deal and display the result
	 */
	public void btnOK_actionPerformed(ActionEvent e) {
		if (super.validateInput()) {
			super.populateDeal();
			try {
				// Sends the deal that populateDeal has just refreshed from the screen fields.
				viewCntrl.modifyDeal();
				// A rejected cover leaves the screen in capture mode; coverValid has already told
				// the user, so only the success steps are skipped.
				if (!coverValid())
					return;
				setButtonState();
				captureMode = false;
				enableFields(captureMode);
				btnOK.setVisible(false);
				btnModify.setVisible(true);
				super.displayMessage("Deal modified successfully.");
			} catch (MainframeConnectionException mce) {
				super.displayException(mce.getMessage());
			} catch (Exception ex) {
				super.displayException(ex.getMessage() != null ? ex.getMessage() : ex.toString());
			}
		}
	}

	/**
	 * Display the relevant help page for this screen
	 */
	public void btnHelp_actionPerformed(ActionEvent e) {
		String helpPageStr = new String();
		// Only the two headings set in initScreen map to a help page.
		if (functionType.equals("Display"))
			helpPageStr = "cfc_zar_transfers_display.html";
		else if (functionType.equals("Modify"))
			helpPageStr = "cfc_zar_transfers_modify.html";

		SBHelp.openHelpURL(helpPageStr, "icmhelp");
	}

	/**
	 * Get the BOP categories, using the residency held on the deal's BOP
	 * detail
	 */
	public void btnBOPCat_actionPerformed(ActionEvent e) {
		// Residency is taken from the deal's stored BOP detail, which overwrites whatever the view
		// held before.
		MBOP_BopDetail bopDetail = deal.getBopDetail();
		fromResidStatus = bopDetail.getApplicantResidentInd();
		toResidStatus = bopDetail.getBOPBenRes();

		// For the applicant, both "1" and "N" mean non-resident: "1" gives "N" and "Y" gives "Y".
		// For the beneficiary, only "1" gives "Non Res", and every other value gives "CMA
		// Resident".
		if (fromResidStatus.equals("1") || fromResidStatus.equals("N"))
			fromResStatus = "N";
		else
			fromResStatus = "Y";
		if (toResidStatus.equals("1"))
			toResStatus = "Non Res";
		else
			toResStatus = "CMA Resident";
		// The dialog is built and set up only on the first click, and later clicks reopen the same
		// instance.
		if (dlgBOPDetails == null) {
			dlgBOPDetails = new ICMDlgBOPDetails(getParentFrame(),
					"XFundDealView", "BOP Categories Update", true, viewCntrl
							.getBOPCat(), viewCntrl.getBOPADC(), viewCntrl
							.getCurrencyList(), getBOPRequired());

			MBOP_BopDetail bopTest = deal.getBopDetail();
			ArrayList bopList = new ArrayList();
			bopList.add(bopTest);

			// Display uses setup mode 2 and Modify uses mode 1, and the same mode goes to both
			// setupBOPDetails and validateView.
			int setupMode = 2;
			if (functionType.equals("Modify"))
				setupMode = 1;

			dlgBOPDetails.setupBOPDetails(bopList, setupMode);
			dlgBOPDetails.validateView(setupMode);
		}

		showBOPDlg();
		setToAmount();
	}

	/**
	 * Populate the various fields of the deal details portion of the display
	 * based on type of transaction
	 */
	public void populateScreen(XFundDeal inDeal) {

		txtCaptureDate.setText(SBDate.getDateString(inDeal.getCaptureDate()));
		txtConvRate.setText(inDeal.getConversionRate());
		txtCoverNo.setText(inDeal.getCoverNo());
		txtDealNo.setText(inDeal.getDealNumber().toString());
		txtErrorDesc.setText(inDeal.getErrorDescription());
		txtExchange.setText(inDeal.getFECFreeFormat());

		// Whether from or to comes from ZAR or CFC depends on which tab
		// -CFCZAR or ZARCFC
		// was activated initially.
		XFundDealAccDetails frDet = inDeal.getFromAccDetails();
		txtFrAccNo.setText(frDet.getAccountNo());
		txtFrBranch.setText(frDet.getBranchNo());
		txtFrCurrencyAmt.setText(frDet.getAmount());
		cbxFrCurrency.setSelectedItem(frDet.getCurrency());

		XFundDealAccDetails toDet = inDeal.getToAccDetails();
		txtToAccNo.setText(toDet.getAccountNo());
		txtToBranch.setText(toDet.getBranchNo());
		txtToCurrencyAmt.setText(toDet.getAmount());
		cbxToCurrency.setSelectedItem(toDet.getCurrency());

		txtStatRef.setText(inDeal.getStatementRef());
		txtStatus.setText(inDeal.getStatusDesc());
		txtValueDate.setText(SBDate.getDateString(inDeal.getValueDate()));
		// Selects the branch object that ibcBranchModel looks up from the deal's IBC code, not the
		// raw code itself.
		cbxIBC.setSelectedItem(ibcBranchModel.getBranch(inDeal.getIbcBranch()));

		// The compliance panel is filled only when the deal needs exchange-control compliance and
		// ExconAccountSelect finds it applicable to "TRF" for this debit/credit account pair.
		if (inDeal.isExconComplianceRequires()) {
			System.out
					.println("##TM: {ZAR/CFC Transfer] Setting exconDate=>"
							+ inDeal.getExconCompliance().getApplicationDate()
							+ " exconRef=>"
							+ inDeal.getExconCompliance()
									.getReferenceNumber());
			ExconAccountSelect exconAccountSelect = new ExconAccountSelect();
			exconAccountSelect.setFromAcc(frDet.getAccountNo());
			exconAccountSelect.setFromCurr(frDet.getCurrency());
			exconAccountSelect.setDebitDetails(true);
			exconAccountSelect.setToAcc(toDet.getAccountNo());
			exconAccountSelect.setToCurr(toDet.getCurrency());
			exconAccountSelect.setCreditDetails(true);
			if (exconAccountSelect.isComplianceApplicable("TRF")) {
				pnlComplianceDetails.setAuthDealer(exconAccountSelect
						.getAuthorisedDealer());
				pnlComplianceDetails.setComplianceTypes(exconAccountSelect
						.getComplianceTypes());
				// Passing false shows the deal's saved authorised dealer and compliance type
				// without letting the user change them.
				pnlComplianceDetails.enableSelectedAuthDealer(inDeal
						.getExconCompliance().getAuthorisedDealer(), false);
				pnlComplianceDetails.enableSelectedComplianceType(inDeal
						.getExconCompliance().getComplianceType(), false);
				pnlComplianceDetails.setExconDate(inDeal.getExconCompliance()
						.getApplicationDate());
				pnlComplianceDetails.setExconReferenceNumber(inDeal
						.getExconCompliance().getReferenceNumber());
			}
		}
		// The deal is stored only after the fields are filled, and its BOP detail is cached for
		// the BOP dialog.
		setDeal(inDeal);
		bopDetail = inDeal.getBopDetail();

		// Capture mode shows OK with button state "RS" and hides Modify, while display mode does
		// the reverse.
		enableFields(captureMode);
		if (captureMode) {
			super.setButtonState("RS");
			btnModify.setVisible(false);
			btnOK.setVisible(true);
		} else {
			setButtonState();
			btnModify.setVisible(true);
			btnOK.setVisible(false);
		}

	}

}
