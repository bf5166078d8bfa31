/*
 * Passes each button bar action event unchanged to the dialog's processActionEvent, which picks
 * OK, Cancel or Help by the event's command string.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTOwnAuthChange_dlgButtonBar_actionAdapter implements ActionListener {
    DlgFTOwnAuthChange adaptee;

    DlgFTOwnAuthChange_dlgButtonBar_actionAdapter(DlgFTOwnAuthChange adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }
}
