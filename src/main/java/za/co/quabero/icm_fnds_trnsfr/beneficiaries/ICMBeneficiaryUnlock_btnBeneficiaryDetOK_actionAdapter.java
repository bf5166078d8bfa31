/*
 * Forwards OK button clicks to ICMBeneficiaryUnlock.btnBeneficiaryDetOK_actionPerformed, passing
 * the event unchanged.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryUnlock_btnBeneficiaryDetOK_actionAdapter implements ActionListener {

    ICMBeneficiaryUnlock adaptee;

    ICMBeneficiaryUnlock_btnBeneficiaryDetOK_actionAdapter(ICMBeneficiaryUnlock adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnBeneficiaryDetOK_actionPerformed(e);
    }
}
