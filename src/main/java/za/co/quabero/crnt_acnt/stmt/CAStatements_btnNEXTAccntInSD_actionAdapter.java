/*
 * Passes each ActionEvent from the component it listens to directly to
 * CAStatements.btnNEXTAccntInSD_actionPerformed; the adaptee reference is set once at
 * construction.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	/* adapter for btnNEXTAccntInSD - NEXT account */    
      class CAStatements_btnNEXTAccntInSD_actionAdapter implements java.awt.event.ActionListener {
            CAStatements adaptee;
          
            CAStatements_btnNEXTAccntInSD_actionAdapter(CAStatements adaptee) {
              this.adaptee = adaptee;
            }
          
            public void actionPerformed(ActionEvent e) {
              adaptee.btnNEXTAccntInSD_actionPerformed(e);
            }
          }
