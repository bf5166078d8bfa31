/*
 * Forwards each ActionEvent it receives, without inspecting it, to
 * CAStatements.btnPRINTinSD_actionPerformed on the window stored in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/* btnPRINTinSD action adapter */
    class CAStatements_btnPRINTinSD_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;
      
      CAStatements_btnPRINTinSD_actionAdapter(CAStatements adaptee) {
        this.adaptee = adaptee;
      }
      public void actionPerformed(ActionEvent e) {
        adaptee.btnPRINTinSD_actionPerformed(e);
      }
    }
