/*
 * Passes mouse entry and exit over its component to SAStopOrderAmend's tfcStartDate handlers;
 * other mouse events remain no-ops.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseEvent;

class SAStopOrderAmend_tfcStartDate_mouseAdapter extends java.awt.event.MouseAdapter {
        SAStopOrderAmend adaptee;

        SAStopOrderAmend_tfcStartDate_mouseAdapter(SAStopOrderAmend adaptee) {
                this.adaptee = adaptee;
        }
        public void mouseEntered(MouseEvent e) {
                adaptee.tfcStartDate_mouseEntered(e);
        }

        public void mouseExited(MouseEvent e) {
                adaptee.tfcStartDate_mouseExited(e);
        }
}
