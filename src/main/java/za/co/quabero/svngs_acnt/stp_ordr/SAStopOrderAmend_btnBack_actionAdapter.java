/*
 * Relays every ActionEvent it receives, unchanged, to SAStopOrderAmend.btnBack_actionPerformed,
 * keeping no state beyond the screen reference given at construction.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SAStopOrderAmend_btnBack_actionAdapter implements ActionListener {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_btnBack_actionAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.btnBack_actionPerformed(e);
    }
}
