/*
 * Forwards every action event from the dialog's button bar straight to
 * DlgSequenceResetSubmit.processActionEvent, where Submit, Cancel and Help are handled.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgSequenceResetSubmit_dlgButtonBar_actionAdapter implements ActionListener {
    DlgSequenceResetSubmit adaptee;

    DlgSequenceResetSubmit_dlgButtonBar_actionAdapter(DlgSequenceResetSubmit adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }


}
