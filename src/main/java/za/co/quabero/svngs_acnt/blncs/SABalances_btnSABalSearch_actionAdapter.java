/*
 * Passes every ActionEvent straight to btnSABalSearch_actionPerformed on the stored SABalances; a
 * null adaptee fails only when an event arrives, not at construction.
 */
package za.co.quabero.svngs_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SABalances_btnSABalSearch_actionAdapter implements ActionListener{
    SABalances adaptee;

    SABalances_btnSABalSearch_actionAdapter(SABalances adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnSABalSearch_actionPerformed(e);
    }
}
