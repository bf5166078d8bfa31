/*
 * Sends mouse-entered and mouse-exited events to SAStopOrderAmend's tfcBenefName handlers; clicks,
 * presses and releases reach only MouseAdapter's empty methods.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SAStopOrderAmend_tfcBenefName_mouseAdapter extends MouseAdapter {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_tfcBenefName_mouseAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        adaptee.tfcBenefName_mouseEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        adaptee.tfcBenefName_mouseExited(e);
    }
}
