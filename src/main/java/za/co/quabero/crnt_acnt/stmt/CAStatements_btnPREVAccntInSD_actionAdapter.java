/*
 * Relays each ActionEvent, without inspecting it, to CAStatements.btnPREVAccntInSD_actionPerformed
 * on the CAStatements instance held in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/* adapter for btnPREVAccntInSD - PREVIOUS account */
    class CAStatements_btnPREVAccntInSD_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;
          
      CAStatements_btnPREVAccntInSD_actionAdapter(CAStatements adaptee) {
        this.adaptee = adaptee;
      }
          
      public void actionPerformed(ActionEvent e) {
        adaptee.btnPREVAccntInSD_actionPerformed(e);
      }
    }
