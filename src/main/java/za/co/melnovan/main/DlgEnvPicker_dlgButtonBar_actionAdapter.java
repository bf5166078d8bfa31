/*
 * Forwards each action from the environment picker's button bar to
 * DlgEnvPicker.processActionEvent, which checks the selection and closes the dialog.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgEnvPicker_dlgButtonBar_actionAdapter implements ActionListener {
    DlgEnvPicker adaptee;

    DlgEnvPicker_dlgButtonBar_actionAdapter(DlgEnvPicker adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }
}
