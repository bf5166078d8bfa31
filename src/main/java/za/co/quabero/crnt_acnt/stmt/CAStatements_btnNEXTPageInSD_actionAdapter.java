/*
 * Passes each ActionEvent from the component it listens to directly to
 * CAStatements.btnNEXTPageInSD_actionPerformed; the adaptee reference is set once at construction.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

	 /* adapter for btnNEXTPageInSD - NEXT page */
      class CAStatements_btnNEXTPageInSD_actionAdapter implements java.awt.event.ActionListener {
            CAStatements adaptee;
          
            CAStatements_btnNEXTPageInSD_actionAdapter(CAStatements adaptee) {
              this.adaptee = adaptee;
            }
          
            public void actionPerformed(ActionEvent e) {
              adaptee.btnNEXTPageInSD_actionPerformed(e);
            }
      }
