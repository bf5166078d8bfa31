/*
 * Forwards every action event from the subscribe dialog's button bar to
 * DlgServiceSubscribeSubmit.processActionEvent, which handles Submit, Cancel and Help.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgServiceSubscribeSubmit_dlgButtonBar_actionAdapter implements ActionListener {
    DlgServiceSubscribeSubmit adaptee;

    DlgServiceSubscribeSubmit_dlgButtonBar_actionAdapter(DlgServiceSubscribeSubmit adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }


}
