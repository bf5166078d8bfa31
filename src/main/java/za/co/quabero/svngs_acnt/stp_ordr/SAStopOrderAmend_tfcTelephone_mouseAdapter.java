/*
 * Sends mouse-entered and mouse-exited events to SAStopOrderAmend's tfcTelephone handlers; clicks,
 * presses, releases and motion are left to MouseAdapter's empty methods.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SAStopOrderAmend_tfcTelephone_mouseAdapter extends MouseAdapter {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_tfcTelephone_mouseAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        adaptee.tfcTelephone_mouseEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        adaptee.tfcTelephone_mouseExited(e);
    }
}
