/*
 * Forwards each ActionEvent unchanged to btnDetSearch_actionPerformed on the SAStatements instance
 * supplied to the constructor and kept in adaptee.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ActionEvent;

class SAStatements_btnDetSearch_actionAdapter implements java.awt.event.ActionListener {
    SAStatements adaptee;

    SAStatements_btnDetSearch_actionAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnDetSearch_actionPerformed(e);
    }
}
