/*
 * Forwards each ActionEvent it receives, without inspecting it, to
 * CAStatements.btnSEARCHinSD_actionPerformed on the window stored in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/* btnSEARCHinSD action adapter */
    class CAStatements_btnSEARCHinSD_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;
  
      CAStatements_btnSEARCHinSD_actionAdapter(CAStatements adaptee) {
        this.adaptee = adaptee;
      }
  
      public void actionPerformed(ActionEvent e) {
        adaptee.btnSEARCHinSD_actionPerformed(e);
      }
    }
