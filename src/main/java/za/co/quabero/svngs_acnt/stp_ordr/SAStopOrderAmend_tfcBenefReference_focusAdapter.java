/*
 * Forwards only focus-lost events to SAStopOrderAmend.tfcBenefReference_focusLost; focusGained is
 * not overridden, so FocusAdapter's empty default swallows it.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SAStopOrderAmend_tfcBenefReference_focusAdapter extends FocusAdapter {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_tfcBenefReference_focusAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void focusLost(FocusEvent e) {
        adaptee.tfcBenefReference_focusLost(e);
    }
}
