/*
 * Forwards focus gained and lost on its component to SAStopOrderAmend's tfcTelephone_focusGained
 * and tfcTelephone_focusLost, the same routing the add screen's telephone adapter performs.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SAStopOrderAmend_tfcTelephone_focusAdapter extends FocusAdapter {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_tfcTelephone_focusAdapter(SAStopOrderAmend adaptee) {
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
