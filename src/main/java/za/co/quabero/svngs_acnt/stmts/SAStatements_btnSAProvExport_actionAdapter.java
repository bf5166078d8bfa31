/*
 * Passes each ActionEvent straight to btnSAProvExport_actionPerformed on the stored SAStatements;
 * because adaptee is not final, reassigning it redirects every later event.
 */
package za.co.quabero.svngs_acnt.stmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SAStatements_btnSAProvExport_actionAdapter implements ActionListener{
    SAStatements adaptee;

    SAStatements_btnSAProvExport_actionAdapter(SAStatements adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnSAProvExport_actionPerformed(e);
    }
}
