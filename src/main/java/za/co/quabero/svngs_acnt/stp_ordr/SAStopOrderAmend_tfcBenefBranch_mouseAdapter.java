/*
 * Relays pointer entry and exit over its component to SAStopOrderAmend's
 * tfcBenefBranch_mouseEntered and tfcBenefBranch_mouseExited; the remaining mouse events are
 * ignored through MouseAdapter's defaults.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SAStopOrderAmend_tfcBenefBranch_mouseAdapter extends MouseAdapter {

    SAStopOrderAmend adaptee;

    SAStopOrderAmend_tfcBenefBranch_mouseAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        adaptee.tfcBenefBranch_mouseEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        adaptee.tfcBenefBranch_mouseExited(e);
    }
}
