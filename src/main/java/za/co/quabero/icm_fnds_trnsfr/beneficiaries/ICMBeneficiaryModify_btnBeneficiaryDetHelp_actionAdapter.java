/*
 * Passes Help button clicks to the screen, which opens the beneficiary modify page from the
 * "icmhelp" help set.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryModify_btnBeneficiaryDetHelp_actionAdapter implements ActionListener {
	ICMBeneficiaryModify adaptee;

	ICMBeneficiaryModify_btnBeneficiaryDetHelp_actionAdapter(ICMBeneficiaryModify adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.btnBeneficiaryDetHelp_actionPerformed(e);
	}
}
