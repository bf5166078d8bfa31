/*
 * Passes each ActionEvent directly to CAStatements.btnStmntDetails_actionPerformed on the instance
 * given at construction and held in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

/**
 * Adapter for btnStmntDetails ActionEvents
 */
class CAStatements_btnStmntDetails_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;

      CAStatements_btnStmntDetails_actionAdapter(CAStatements adaptee) {
        this.adaptee = adaptee;
      }

      public void actionPerformed(ActionEvent e) {
        adaptee.btnStmntDetails_actionPerformed(e);
      }
}
