/*
 * Relays pointer entry and exit over its component to SAStopOrderAmend's tfcPerson mouse handlers;
 * all other mouse events fall to MouseAdapter's empty defaults and do nothing.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SAStopOrderAmend_tfcPerson_mouseAdapter extends MouseAdapter {
    SAStopOrderAmend adaptee;

    SAStopOrderAmend_tfcPerson_mouseAdapter(SAStopOrderAmend adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        adaptee.tfcPerson_mouseEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        adaptee.tfcPerson_mouseExited(e);
    }
}
