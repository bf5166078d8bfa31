/*
 * Hands each ActionEvent unchanged to CAStatements.btnPrint_actionPerformed on the instance given
 * at construction and kept in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ActionEvent;

/* adapter for btnPrint */
class CAStatements_btnPrint_actionAdapter implements java.awt.event.ActionListener {
      CAStatements adaptee;

      CAStatements_btnPrint_actionAdapter(CAStatements adaptee) {
        this.adaptee = adaptee;
      }
      public void actionPerformed(ActionEvent e) {
        adaptee.btnPrint_actionPerformed(e);
      }
}
