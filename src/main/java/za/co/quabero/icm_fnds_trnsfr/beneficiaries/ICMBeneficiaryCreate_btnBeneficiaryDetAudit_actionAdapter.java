/*
 * Forwards Audit button clicks to ICMBeneficiaryCreate.btnBeneficiaryDetAudit_actionPerformed, so
 * that package-private handler acts as the button's ActionListener.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryCreate_btnBeneficiaryDetAudit_actionAdapter implements ActionListener {
	
	ICMBeneficiaryCreate adaptee;

	ICMBeneficiaryCreate_btnBeneficiaryDetAudit_actionAdapter(ICMBeneficiaryCreate adaptee) {
		this.adaptee = adaptee;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		adaptee.btnBeneficiaryDetAudit_actionPerformed(e);
	}
}
