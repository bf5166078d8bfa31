/*
 * Forwards each action event it receives to btnExpStmt_actionPerformed on the BIFixedDepStmt given
 * to its constructor.
 */
package za.co.quabero.fxd_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BIFixedDepStmt_btnExpStmt_actionAdapter implements ActionListener {
  BIFixedDepStmt adaptee;

  BIFixedDepStmt_btnExpStmt_actionAdapter(BIFixedDepStmt adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnExpStmt_actionPerformed(e);
  }
}
