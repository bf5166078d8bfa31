/*
 * Forwards every ActionEvent unchanged to btnSAProvHelp_actionPerformed on the SAStatements
 * instance supplied at construction and kept in adaptee.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SAStatements_btnSAProvHelp_actionAdapter implements ActionListener{
    SAStatements adaptee;

    SAStatements_btnSAProvHelp_actionAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnSAProvHelp_actionPerformed(e);
    }
}
