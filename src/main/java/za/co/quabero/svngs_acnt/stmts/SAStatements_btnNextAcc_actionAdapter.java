/*
 * Forwards each ActionEvent unchanged to btnNextAcc_actionPerformed on the SAStatements instance
 * passed to the constructor and kept in adaptee.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ActionEvent;

class SAStatements_btnNextAcc_actionAdapter implements java.awt.event.ActionListener {
    SAStatements adaptee;

    SAStatements_btnNextAcc_actionAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnNextAcc_actionPerformed(e);
    }
}
