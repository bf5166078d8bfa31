/*
 * Forwards each ActionEvent it receives, unchanged, to btnSABalPrint_actionPerformed on the
 * SABalances instance given to the constructor and kept in adaptee.
 */
package za.co.quabero.svngs_acnt.blncs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SABalances_btnSABalPrint_actionAdapter implements ActionListener{
    SABalances adaptee;

    SABalances_btnSABalPrint_actionAdapter(SABalances adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnSABalPrint_actionPerformed(e);
    }
}
