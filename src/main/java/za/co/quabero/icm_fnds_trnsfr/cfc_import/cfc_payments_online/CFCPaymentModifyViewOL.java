/*
 * A CFC payment capture screen for editing an existing deal. It opens in capture mode holding the
 * given deal, enables the user's capture fields after the base init, and on OK asks the controller
 * to modify the deal.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.awt.event.ActionEvent;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm_dialogs.ICMDlgTextPane;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.util.MessageBox;

public class CFCPaymentModifyViewOL extends CFCPaymentViewOL{


	public CFCPaymentModifyViewOL(MBOP_CFCDeal d){
		super("CFC Payment - Modify");	
		deal = d;
		setDialogCaptureMode(true);
	}

	public void init(){
		super.init();
		enableUserCaptureFields();
	}

	/**
	 * The controller must implement CFCPaymentViewCntrlOL; any other Controller fails here with
	 * ClassCastException.
	 */
	public void setController(Controller cntrl){
		viewCntrl = (CFCPaymentViewCntrlOL) cntrl;
	}

	/**
	 * The nested ifs have no braces, so the try block runs only when validateScreen returns 1 and
	 * getType returns true. On SUCCESSFULL, a confirmation is shown and cancelDeal is called. A
	 * MainframeConnectionException is shown as an error and leaves the screen open.
	 */
	public void btnOK_actionPerformed(ActionEvent e){
		if(validateScreen() == 1)
		if(getType()!=false)
		
		try{
			if(viewCntrl.modifyDeal() == CFCPaymentViewCntrlOL.SUCCESSFULL ){
				MessageBox.message(getParentFrame(), "Modified", "Deal modified successfully");
				viewCntrl.cancelDeal();
			}
		}catch(MainframeConnectionException m){
			MessageBox.error(getParentFrame(), m.getMessage());
		}
	}

	/**
	 * The exchange text can be edited only when the forward and spot fields are both blank. If the
	 * pane is editable and the dialog returns 1, blank exchange text re-enables both rate fields.
	 * Otherwise, the forward field is disabled if it holds text, else the spot field is disabled
	 * if it holds text, else both are disabled.
	 */
	protected void btnExchange_actionPerformed(ActionEvent e) {
		exchangePane.setEnabled(false);

		if (txfForward.getText().trim().equals("") && txfSpot.getText().trim().equals(""))
		{
			exchangePane.setEnabled(true);
		}

		if ((ICMDlgTextPane.invoke(this.getParentFrame(), "Exchange Information", true, exchangePane) == 1) && exchangePane.isEnabled())
		{
			if (exchangePane.getText().trim().equals(""))
			{
				txfForward.setEnabled(true);
				txfSpot.setEnabled(true);
			}
			else if (!txfForward.getText().trim().equals(""))
			{
				txfForward.setEnabled(false);
			}
			else if (!txfSpot.getText().trim().equals(""))
			{
				txfSpot.setEnabled(false);
			}
			else
			{
				txfForward.setEnabled(false);
				txfSpot.setEnabled(false);
			}
		}
	}





	/**
	 * Compliance types are enabled only when at least one exists. All compliance fields are
	 * enabled only when the type is EXCON_APPROVAL, compared ignoring case.
	 */
	private void enableFields(){
		txfStateRef.setEnabled(true);
		btnBenficiaryList.setEnabled(true);
		btnFromAcc.setEnabled(true);
		chbCurrency.setEnabled(true);		
		cmbIBCChooser.setEnabled(true);

		enableSpotFields();

		if (getComplianceDetailsGroupBox().getComplianceTypesCount() > 0){
			getComplianceDetailsGroupBox().enableComplianceType(true);
			if("EXCON_APPROVAL".equalsIgnoreCase(getComplianceDetailsGroupBox().getComplianceType()))
				getComplianceDetailsGroupBox().enableAllFields(true);
		}
	}
}
