/*
 * Routes focus gained and lost on its component to SAStopOrderAmend's tfcPerson_focusGained and
 * tfcPerson_focusLost, passing each FocusEvent through and keeping no state beyond the screen.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SAStopOrderAmend_tfcPerson_focusAdapter extends FocusAdapter {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_tfcPerson_focusAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void focusLost(FocusEvent e) {
        adaptee.tfcPerson_focusLost(e);
    }

    @Override
    public void focusGained(FocusEvent e) {
        adaptee.tfcPerson_focusGained(e);
    }
}
