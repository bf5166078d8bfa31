/*
 * Forwards focus gains and losses on the component it is registered with to SAStopOrderAdd's
 * tfcTelephone_focusGained and tfcTelephone_focusLost, passing each FocusEvent unchanged.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SAStopOrderAdd_tfcTelephone_focusAdapter extends FocusAdapter {
    /**
     * Set only by the constructor; a null here makes the first focus event throw
     * NullPointerException.
     */
    SAStopOrderAdd adaptee;

    SAStopOrderAdd_tfcTelephone_focusAdapter(SAStopOrderAdd adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void focusLost(FocusEvent e) {
        adaptee.tfcTelephone_focusLost(e);
    }

    @Override
    public void focusGained(FocusEvent e) {
        adaptee.tfcTelephone_focusGained(e);
    }
}
