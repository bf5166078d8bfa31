/*
 * Forwards every action event from the lookup dialog's four buttons to its processActionEvent,
 * which chooses the handler by the command string.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMDlgOffshoreAccountLookup_actionAdapter implements java.awt.event.ActionListener {

    ICMDlgOffshoreAccountLookup adaptee;

    ICMDlgOffshoreAccountLookup_actionAdapter(ICMDlgOffshoreAccountLookup adaptee) {
        this.adaptee = adaptee;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }
    
}
