/*
 * Forwards every action event from the button bar it is registered on to
 * ICMDlgValueRelease.processActionEvent.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMDlgValueRelease_dlgButtonBar_actionAdapter implements ActionListener {
    
	ICMDlgValueRelease adaptee;
    
	ICMDlgValueRelease_dlgButtonBar_actionAdapter(ICMDlgValueRelease adaptee) {
        this.adaptee = adaptee;
    }
	
    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }
}
