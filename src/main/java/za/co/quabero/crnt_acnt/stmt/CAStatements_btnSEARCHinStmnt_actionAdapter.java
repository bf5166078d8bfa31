/*
 * Forwards each ActionEvent it receives, without inspecting it, to
 * CAStatements.btnSEARCHinStmnt_actionPerformed on the window stored in the adaptee field.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/* btnSEARCHinStmnt action adapter */
    class CAStatements_btnSEARCHinStmnt_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;
  
      CAStatements_btnSEARCHinStmnt_actionAdapter(CAStatements adaptee) {
        this.adaptee = adaptee;
      }
  
      public void actionPerformed(ActionEvent e) {
        adaptee.btnSEARCHinStmnt_actionPerformed(e);
      }
    }
