/*
 * Passes each button bar action from the consolidated dialog straight to its inherited
 * processActionEvent, so commands map to results as in the parent dialog.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgConsolidatedAuditDestination_dlgButtonBar_actionAdapter implements ActionListener {
    DlgConsolidatedAuditDestination adaptee;

    DlgConsolidatedAuditDestination_dlgButtonBar_actionAdapter(DlgConsolidatedAuditDestination adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent ae) {
        adaptee.processActionEvent(ae);
    }
}
