/*
 * Forwards each action from the dialog's button bar unchanged to
 * DlgAuditDestination.processActionEvent, which turns the command into a result.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgAuditDestination_dlgButtonBar_actionAdapter implements ActionListener {
    DlgAuditDestination adaptee;

    DlgAuditDestination_dlgButtonBar_actionAdapter(DlgAuditDestination adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent ae) {
        adaptee.processActionEvent(ae);
    }
}
