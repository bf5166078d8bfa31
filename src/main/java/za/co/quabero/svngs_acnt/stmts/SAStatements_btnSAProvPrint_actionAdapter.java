/*
 * Relays each ActionEvent to btnSAProvPrint_actionPerformed on the stored SAStatements; a null
 * adaptee fails with NullPointerException only when an event arrives.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SAStatements_btnSAProvPrint_actionAdapter implements ActionListener{
    SAStatements adaptee;

    SAStatements_btnSAProvPrint_actionAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnSAProvPrint_actionPerformed(e);
    }
}
