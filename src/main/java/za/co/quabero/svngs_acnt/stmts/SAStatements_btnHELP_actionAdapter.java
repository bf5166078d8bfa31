/*
 * Passes each ActionEvent to btnHELP_actionPerformed on the stored SAStatements; a null adaptee
 * throws NullPointerException only when an event fires.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SAStatements_btnHELP_actionAdapter implements ActionListener{
    SAStatements adaptee;

    SAStatements_btnHELP_actionAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnHELP_actionPerformed(e);
    }
}
