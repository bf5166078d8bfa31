/*
 * Passes focus gained and lost on its component to SAStopOrderAmend's tfcBenefAmount_focusGained
 * and tfcBenefAmount_focusLost, forwarding each FocusEvent as received and keeping no other state.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SAStopOrderAmend_tfcBenefAmount_focusAdapter extends FocusAdapter {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_tfcBenefAmount_focusAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void focusLost(FocusEvent e) {
        adaptee.tfcBenefAmount_focusLost(e);
    }

    @Override
    public void focusGained(FocusEvent e) {
        adaptee.tfcBenefAmount_focusGained(e);
    }
}
