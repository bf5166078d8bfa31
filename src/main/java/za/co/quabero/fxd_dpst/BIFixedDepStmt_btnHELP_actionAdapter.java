/*
 * Forwards each action event it receives to btnHELP_actionPerformed on the BIFixedDepStmt given to
 * its constructor.
 */
package za.co.quabero.fxd_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BIFixedDepStmt_btnHELP_actionAdapter implements ActionListener {
  BIFixedDepStmt adaptee;

  BIFixedDepStmt_btnHELP_actionAdapter(BIFixedDepStmt adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHELP_actionPerformed(e);
  }
}
