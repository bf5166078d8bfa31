/*
 * Passes every ActionEvent through to SAStopOrderAmend.btnPrint_actionPerformed untouched, holding
 * nothing but the screen reference set at construction.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SAStopOrderAmend_btnPrint_actionAdapter implements ActionListener {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_btnPrint_actionAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.btnPrint_actionPerformed(e);
    }
}
