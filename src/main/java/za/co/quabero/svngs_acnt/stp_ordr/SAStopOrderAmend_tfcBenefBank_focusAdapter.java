/*
 * Forwards focus gained and lost on its component to SAStopOrderAmend's tfcBenefBank_focusGained
 * and tfcBenefBank_focusLost, passing each FocusEvent through with no checks of its own.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SAStopOrderAmend_tfcBenefBank_focusAdapter extends FocusAdapter {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_tfcBenefBank_focusAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void focusLost(FocusEvent e) {
        adaptee.tfcBenefBank_focusLost(e);
    }

    @Override
    public void focusGained(FocusEvent e) {
        adaptee.tfcBenefBank_focusGained(e);
    }
}
