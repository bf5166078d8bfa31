/*
 * Passes Delete button clicks to the screen, which sends delete function "D" for the shown
 * beneficiary without asking first.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryModify_btnBeneficiaryDetDelete_actionAdapter implements ActionListener {
	ICMBeneficiaryModify adaptee;

	ICMBeneficiaryModify_btnBeneficiaryDetDelete_actionAdapter(ICMBeneficiaryModify adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.btnBeneficiaryDetDelete_actionPerformed(e);
	}
}
