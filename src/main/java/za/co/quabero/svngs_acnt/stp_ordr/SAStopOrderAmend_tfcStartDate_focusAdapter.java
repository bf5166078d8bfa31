/*
 * Sends focus gained and lost on its component to SAStopOrderAmend's tfcStartDate focus handlers,
 * each FocusEvent passed through as received.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.FocusEvent;

class SAStopOrderAmend_tfcStartDate_focusAdapter  extends java.awt.event.FocusAdapter {
        SAStopOrderAmend adaptee;

        SAStopOrderAmend_tfcStartDate_focusAdapter(SAStopOrderAmend adaptee) {
                this.adaptee = adaptee;
        }
        public void focusLost(FocusEvent e) {
                adaptee.tfcStartDate_focusLost(e);
        }

        public void focusGained(FocusEvent e) {
                adaptee.tfcStartDate_focusGained(e);
        }
}
