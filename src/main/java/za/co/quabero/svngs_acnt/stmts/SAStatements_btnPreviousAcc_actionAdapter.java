/*
 * Relays every ActionEvent to btnPreviousAcc_actionPerformed on the stored SAStatements, adding no
 * filtering, state or handling of its own.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ActionEvent;

class SAStatements_btnPreviousAcc_actionAdapter implements java.awt.event.ActionListener {
    SAStatements adaptee;

    SAStatements_btnPreviousAcc_actionAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnPreviousAcc_actionPerformed(e);
    }
}
