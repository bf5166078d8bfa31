/*
 * Relays each ActionEvent from its source component unchanged to
 * CAStatements.btnHELP_actionPerformed on the held adaptee instance.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/* btnHELP action adapter */
    class CAStatements_btnHELP_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;
      
      CAStatements_btnHELP_actionAdapter(CAStatements adaptee) {
        this.adaptee = adaptee;
      }
    
      public void actionPerformed(ActionEvent e) {
        adaptee.btnHELP_actionPerformed(e);
      }
    }
