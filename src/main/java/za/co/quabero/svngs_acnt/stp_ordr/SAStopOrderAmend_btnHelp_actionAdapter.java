/*
 * Hands each ActionEvent straight to SAStopOrderAmend.btnHelp_actionPerformed; the adapter holds
 * only the screen reference passed to its constructor.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SAStopOrderAmend_btnHelp_actionAdapter implements ActionListener {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_btnHelp_actionAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.btnHelp_actionPerformed(e);
    }
}
