/*
 * Forwards every ActionEvent unchanged to btnExport_actionPerformed on the SAStatements instance
 * given to the constructor and kept in adaptee.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ActionEvent;

class SAStatements_btnExport_actionAdapter implements java.awt.event.ActionListener {
    SAStatements adaptee;

    SAStatements_btnExport_actionAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnExport_actionPerformed(e);
    }
}
