/*
 * Forwards action events from the beneficiary address dialog's button bar to that dialog's
 * processActionEvent, which decides what each button does.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICmDlgBeneficiaryAddr_dlgButtonBar_actionAdapter implements ActionListener {
    ICMDlgBeneficiaryAddr adaptee;

    ICmDlgBeneficiaryAddr_dlgButtonBar_actionAdapter(ICMDlgBeneficiaryAddr adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }
}
