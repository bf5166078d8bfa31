/*
 * Forwards each action from the dialog's OK, Cancel and Help button bar to processActionEvent,
 * which sets the result code and then closes the dialog or leaves it open.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFilterTrans_dlgButtonBar_actionAdapter implements ActionListener {
    DlgFilterTrans adaptee;

    DlgFilterTrans_dlgButtonBar_actionAdapter(DlgFilterTrans adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }
}
