/*
 * Delivers mouse-entered and mouse-exited events to SAStopOrderAmend's tfcBenefAmount handlers;
 * clicks, drags, wheel and press events are left to MouseAdapter's no-op defaults.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SAStopOrderAmend_tfcBenefAmount_mouseAdapter extends MouseAdapter {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_tfcBenefAmount_mouseAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        adaptee.tfcBenefAmount_mouseEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        adaptee.tfcBenefAmount_mouseExited(e);
    }
}
