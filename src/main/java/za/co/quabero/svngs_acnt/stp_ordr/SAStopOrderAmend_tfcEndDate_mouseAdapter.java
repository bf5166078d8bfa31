/*
 * Forwards the pointer entering and leaving its component to SAStopOrderAmend's tfcEndDate mouse
 * handlers; other mouse events stay no-ops.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseEvent;

class SAStopOrderAmend_tfcEndDate_mouseAdapter extends java.awt.event.MouseAdapter {
        SAStopOrderAmend adaptee;

        SAStopOrderAmend_tfcEndDate_mouseAdapter(SAStopOrderAmend adaptee) {
                this.adaptee = adaptee;
        }
        public void mouseEntered(MouseEvent e) {
                adaptee.tfcEndDate_mouseEntered(e);
        }

        public void mouseExited(MouseEvent e) {
                adaptee.tfcEndDate_mouseExited(e);
        }
}
