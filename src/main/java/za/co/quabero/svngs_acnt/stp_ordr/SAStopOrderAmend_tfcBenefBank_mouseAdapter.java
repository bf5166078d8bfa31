/*
 * Sends pointer entry and exit over its component to SAStopOrderAmend's tfcBenefBank mouse
 * handlers; every other mouse event uses MouseAdapter's empty implementation.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SAStopOrderAmend_tfcBenefBank_mouseAdapter extends MouseAdapter {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_tfcBenefBank_mouseAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        adaptee.tfcBenefBank_mouseEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        adaptee.tfcBenefBank_mouseExited(e);
    }
}
