/*
 * Relays each ActionEvent, without inspecting it, to CAStatements.btnPREVPageInSD_actionPerformed
 * on the CAStatements instance held in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/* adapter for btnPREVPageInSD - PREVIOUS page */
    class CAStatements_btnPREVPageInSD_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;
          
      CAStatements_btnPREVPageInSD_actionAdapter(CAStatements adaptee) {
        this.adaptee = adaptee;
      }
          
      public void actionPerformed(ActionEvent e) {
        adaptee.btnPREVPageInSD_actionPerformed(e);
      }
    }
