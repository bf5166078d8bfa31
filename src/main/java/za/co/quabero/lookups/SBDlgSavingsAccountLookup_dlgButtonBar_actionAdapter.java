/*
 * Forwards every button bar action of the lookup dialog to its processActionEvent, which decides
 * what each command does.
 */
package za.co.quabero.lookups;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SBDlgSavingsAccountLookup_dlgButtonBar_actionAdapter implements ActionListener {
    SBDlgSavingsAccountLookup adaptee;

    SBDlgSavingsAccountLookup_dlgButtonBar_actionAdapter(SBDlgSavingsAccountLookup adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }
}
