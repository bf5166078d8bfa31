/*
 * Forwards each ActionEvent unchanged to btnPrint_actionPerformed on the SAStatements instance
 * given to the constructor and held in adaptee.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ActionEvent;

class SAStatements_btnPrint_actionAdapter implements java.awt.event.ActionListener {
    SAStatements adaptee;

    SAStatements_btnPrint_actionAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnPrint_actionPerformed(e);
    }
}
