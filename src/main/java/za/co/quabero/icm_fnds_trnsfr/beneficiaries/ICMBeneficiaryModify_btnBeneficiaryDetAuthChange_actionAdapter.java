/*
 * Passes Authorise Change clicks to the screen, which checks for pending payments before sending
 * the unlock status update.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryModify_btnBeneficiaryDetAuthChange_actionAdapter implements ActionListener {
	ICMBeneficiaryModify adaptee;

	ICMBeneficiaryModify_btnBeneficiaryDetAuthChange_actionAdapter(ICMBeneficiaryModify adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.btnBeneficiaryDetAuthChange_actionPerformed(e);
	}
}
