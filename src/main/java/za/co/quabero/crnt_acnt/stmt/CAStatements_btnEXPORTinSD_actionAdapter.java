/*
 * Forwards each ActionEvent it receives, without inspecting it, to
 * CAStatements.btnEXPORTinSD_actionPerformed on the window stored in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/* btnEXPORTinSD action adapter */
    class CAStatements_btnEXPORTinSD_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;
    
      CAStatements_btnEXPORTinSD_actionAdapter(CAStatements adaptee) {
        this.adaptee = adaptee;
      }
    
      public void actionPerformed(ActionEvent e) {
        adaptee.btnEXPORTinSD_actionPerformed(e);
      }
    }
