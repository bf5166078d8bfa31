/*
 * Forwards each ActionEvent unchanged to CAStatements.btnPREVStmntInSD_actionPerformed on the
 * instance passed to its constructor and kept in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

/* adapter for btnPREVStmntInSD - PREVIOUS statement */
class CAStatements_btnPREVStmntInSD_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;

      CAStatements_btnPREVStmntInSD_actionAdapter(CAStatements adaptee) {
        this.adaptee = adaptee;
      }
      public void actionPerformed(ActionEvent e) {
        adaptee.btnPREVStmntInSD_actionPerformed(e);
      }
}
