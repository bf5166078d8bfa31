/*
 * Forwards action events to btn_actionPerformed; jbInit registers this adapter on both the Ok and
 * Cancel buttons, and the action command tells them apart.
 */
package za.co.quabero.cc.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ISINLookup_btnOk_actionAdapter implements ActionListener {
    ISINLookup adaptee;
    ISINLookup_btnOk_actionAdapter(ISINLookup adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btn_actionPerformed(e);
    }
}
