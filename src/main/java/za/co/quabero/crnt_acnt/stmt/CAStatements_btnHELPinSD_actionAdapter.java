/*
 * Forwards each ActionEvent it receives, without inspecting it, to
 * CAStatements.btnHELPinSD_actionPerformed on the window stored in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/* btnHELPinSD action adapter */
    class CAStatements_btnHELPinSD_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;
  
      CAStatements_btnHELPinSD_actionAdapter(CAStatements adaptee) {
        this.adaptee = adaptee;
      }
  
      public void actionPerformed(ActionEvent e) {
        adaptee.btnHELPinSD_actionPerformed(e);
      }
    }
