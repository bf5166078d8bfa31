/*
 * Passes Audit button clicks to the screen's audit handler, which opens the audit dialog for the
 * beneficiary shown.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryModify_btnBeneficiaryDetAudit_actionAdapter implements ActionListener {
	ICMBeneficiaryModify adaptee;

	ICMBeneficiaryModify_btnBeneficiaryDetAudit_actionAdapter(ICMBeneficiaryModify adaptee) {
		this.adaptee = adaptee;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		adaptee.btnBeneficiaryDetAudit_actionPerformed(e);
	}
}
