/*
 * Relays each ActionEvent, without inspecting it, to CAStatements.btnNEXTStmntInSD_actionPerformed
 * on the CAStatements instance held in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/* adapter for btnNEXTStmntInSD - NEXT statement */
    class CAStatements_btnNEXTStmntInSD_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;
          
      CAStatements_btnNEXTStmntInSD_actionAdapter(CAStatements adaptee) {
            this.adaptee = adaptee;
      }
      public void actionPerformed(ActionEvent e) {
            adaptee.btnNEXTStmntInSD_actionPerformed(e);
      }
  }
