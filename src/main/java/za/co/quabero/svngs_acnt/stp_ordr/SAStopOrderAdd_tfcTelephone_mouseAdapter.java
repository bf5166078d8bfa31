/*
 * Forwards the pointer entering and leaving its component to SAStopOrderAdd's tfcTelephone mouse
 * handlers; clicks, presses and other mouse events hit MouseAdapter's empty defaults and are
 * ignored.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SAStopOrderAdd_tfcTelephone_mouseAdapter extends MouseAdapter {
    SAStopOrderAdd adaptee;

    SAStopOrderAdd_tfcTelephone_mouseAdapter(SAStopOrderAdd adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        adaptee.tfcTelephone_mouseEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        adaptee.tfcTelephone_mouseExited(e);
    }
}
