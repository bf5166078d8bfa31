/*
 * Passes focus-gained events from the first beneficiary address field to the dialog's
 * txfBenAddr1_focusGained handler; focus-lost events do nothing.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class ICmDlgBeneficiaryAddr_txfBenAddr1_focusAdapter extends FocusAdapter {
    ICMDlgBeneficiaryAddr adaptee;

    ICmDlgBeneficiaryAddr_txfBenAddr1_focusAdapter(ICMDlgBeneficiaryAddr adaptee) {
        this.adaptee = adaptee;
    }

    public void focusGained(FocusEvent e) {
        adaptee.txfBenAddr1_focusGained(e);
    }
}
