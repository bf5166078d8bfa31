/*
 * Forwards every action event from the dialog's button bar to
 * DlgFTOvernightProcessing.processActionEvent, which it can reach because both classes share a
 * package.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTOvernightProcessing_dlgButtonBar_actionAdapter implements ActionListener {
    DlgFTOvernightProcessing adaptee;

    DlgFTOvernightProcessing_dlgButtonBar_actionAdapter(DlgFTOvernightProcessing adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }

}
