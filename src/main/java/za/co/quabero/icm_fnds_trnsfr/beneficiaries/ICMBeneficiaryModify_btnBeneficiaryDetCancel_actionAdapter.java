/*
 * Passes Cancel button clicks to the screen, which returns to the selection or details view
 * depending on the previous screen.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryModify_btnBeneficiaryDetCancel_actionAdapter implements ActionListener {
	ICMBeneficiaryModify adaptee;

	ICMBeneficiaryModify_btnBeneficiaryDetCancel_actionAdapter(ICMBeneficiaryModify adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.btnBeneficiaryDetCancel_actionPerformed(e);
	}
}
