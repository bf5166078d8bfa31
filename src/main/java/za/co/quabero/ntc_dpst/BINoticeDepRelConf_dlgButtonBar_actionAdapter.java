/*
 * Passes every action event it receives unchanged to BINoticeDepRelConf.processActionEvent, so the
 * button bar's OK and Cancel commands reach the dialog.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepRelConf_dlgButtonBar_actionAdapter implements ActionListener {
    BINoticeDepRelConf adaptee;

    BINoticeDepRelConf_dlgButtonBar_actionAdapter(BINoticeDepRelConf adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.processActionEvent(e);
    }
}
