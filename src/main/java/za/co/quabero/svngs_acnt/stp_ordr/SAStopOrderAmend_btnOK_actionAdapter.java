/*
 * Sends each ActionEvent it is given directly to SAStopOrderAmend.btnOK_actionPerformed, with no
 * filtering or state besides the stored screen reference.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SAStopOrderAmend_btnOK_actionAdapter implements ActionListener {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_btnOK_actionAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        adaptee.btnOK_actionPerformed(e);
    }
}
