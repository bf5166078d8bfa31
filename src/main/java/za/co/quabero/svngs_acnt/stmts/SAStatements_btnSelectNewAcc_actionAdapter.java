/*
 * Passes every ActionEvent to btnSelectNewAcc_actionPerformed on the stored SAStatements, with no
 * filtering, state or handling of its own.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ActionEvent;

class SAStatements_btnSelectNewAcc_actionAdapter implements java.awt.event.ActionListener {
    SAStatements adaptee;

    SAStatements_btnSelectNewAcc_actionAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnSelectNewAcc_actionPerformed(e);
    }
}
