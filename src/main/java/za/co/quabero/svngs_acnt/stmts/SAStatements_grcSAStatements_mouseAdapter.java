/*
 * Overrides only mouseClicked, forwarding it to grcSAStatements_mouseClicked on the stored
 * SAStatements; every other mouse event keeps MouseAdapter's empty default.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.MouseEvent;

class SAStatements_grcSAStatements_mouseAdapter extends java.awt.event.MouseAdapter {
    SAStatements adaptee;

    SAStatements_grcSAStatements_mouseAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.grcSAStatements_mouseClicked(e);
    }
}
