/*
 * Forwards each action event from the account lookup dialog's buttons to that dialog's
 * processActionEvent, which picks the handler.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMDlgZARAccountLookup_actionAdapter implements ActionListener {
    ICMDlgZARAccountLookup adaptee;

    ICMDlgZARAccountLookup_actionAdapter(ICMDlgZARAccountLookup adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }
}
