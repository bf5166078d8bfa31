/*
 * Forwards each action event it receives to btnPreviousAcc_actionPerformed on the BIFixedDepStmt
 * given to its constructor.
 */
package za.co.quabero.fxd_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BIFixedDepStmt_btnPreviousAcc_actionAdapter implements ActionListener {
  BIFixedDepStmt adaptee;

  BIFixedDepStmt_btnPreviousAcc_actionAdapter(BIFixedDepStmt adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnPreviousAcc_actionPerformed(e);
  }
}
