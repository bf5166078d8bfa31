package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.awt.event.ActionEvent;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_CFCDeal;
import za.co.quabero.icm_dialogs.ICMDlgTextPane;
import za.co.quabero.icm_model.controllers.Controller;

/**
 * Display screen for an existing deal: the fields are shown read-only and OK, like Cancel, goes
 * back to the deal list.
 */
public class CFCPaymentDisplayViewOL extends CFCPaymentViewOL {

	public CFCPaymentDisplayViewOL(MBOP_CFCDeal d) {
		super("CFC Payment - Display");
		deal = d;
		setDialogCaptureMode(false);
	}

	public void init() {
		super.init();
		disableUserCaptureFields();
	}

	public void setController(Controller cntrl) {
		viewCntrl = (CFCPaymentViewCntrlOL) cntrl;
	}

	void btnOK_actionPerformed(ActionEvent e) {
		viewCntrl.cancelDeal();
	}

	/**
	 * Shows the exchange information without letting it be changed.
	 */
	protected void btnExchange_actionPerformed(ActionEvent e) {
		exchangePane.setEnabled(false);
		ICMDlgTextPane.invoke(this.getParentFrame(), "Exchange Information", true, exchangePane);
	}
}
