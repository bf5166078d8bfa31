/*
 * Passes only the componentShown event of the beneficiary address dialog's main panel on to the
 * dialog's pnlMain_componentShown; ComponentAdapter's empty defaults ignore all other component
 * events.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ICmDlgBeneficiaryAddr_pnlMain_componentAdapter extends ComponentAdapter {
    ICMDlgBeneficiaryAddr adaptee;

    ICmDlgBeneficiaryAddr_pnlMain_componentAdapter(ICMDlgBeneficiaryAddr adaptee) {
        this.adaptee = adaptee;
    }
    public void componentShown(ComponentEvent e) {
        adaptee.pnlMain_componentShown(e);
    }
}
