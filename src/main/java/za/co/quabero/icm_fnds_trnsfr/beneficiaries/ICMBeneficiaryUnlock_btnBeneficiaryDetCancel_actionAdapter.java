/*
 * Forwards Cancel button clicks to ICMBeneficiaryUnlock.btnBeneficiaryDetCancel_actionPerformed,
 * passing the event unchanged.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryUnlock_btnBeneficiaryDetCancel_actionAdapter implements ActionListener {

    ICMBeneficiaryUnlock adaptee;

    ICMBeneficiaryUnlock_btnBeneficiaryDetCancel_actionAdapter(ICMBeneficiaryUnlock adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnBeneficiaryDetCancel_actionPerformed(e);
    }
}
