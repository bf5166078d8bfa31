/*
 * Routes button-bar action events to DlgGetEFTSComp.processActionEvent, which maps the Search, OK,
 * Cancel and Help commands to their handlers.
 */
package za.co.quabero.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgGetEFTSComp_dlgButtonBar_actionAdapter
    implements ActionListener {
    DlgGetEFTSComp adaptee;

    DlgGetEFTSComp_dlgButtonBar_actionAdapter(DlgGetEFTSComp adaptee) {
        this.adaptee = adaptee;
    }

    /**
     * @param e
     */
    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }
}
