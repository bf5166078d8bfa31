/*
 * Passes each button-bar action event unchanged to processActionEvent on the DlgPayAlerts instance
 * given at construction.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgPayAlerts_dlgButtonBar_actionAdapter implements ActionListener {

    DlgPayAlerts adaptee;

    DlgPayAlerts_dlgButtonBar_actionAdapter(DlgPayAlerts dlgpayalerts)

    {
        adaptee = dlgpayalerts;
    }

    public void actionPerformed(ActionEvent actionevent) {
        adaptee.processActionEvent(actionevent);
    }
}
