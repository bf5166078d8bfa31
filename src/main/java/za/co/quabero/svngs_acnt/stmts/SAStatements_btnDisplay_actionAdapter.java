/*
 * Relays each ActionEvent to btnDisplay_actionPerformed on the stored SAStatements; the adapter
 * holds no state besides that one reference.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ActionEvent;

class SAStatements_btnDisplay_actionAdapter implements java.awt.event.ActionListener {
    SAStatements adaptee;

    SAStatements_btnDisplay_actionAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnDisplay_actionPerformed(e);
    }
}
