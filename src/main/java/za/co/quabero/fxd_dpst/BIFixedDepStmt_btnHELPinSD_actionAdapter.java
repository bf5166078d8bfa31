/*
 * Forwards each action event it receives to btnHELPinSD_actionPerformed on the BIFixedDepStmt
 * given to its constructor.
 */
package za.co.quabero.fxd_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BIFixedDepStmt_btnHELPinSD_actionAdapter implements ActionListener {
  BIFixedDepStmt adaptee;

  BIFixedDepStmt_btnHELPinSD_actionAdapter(BIFixedDepStmt adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHELPinSD_actionPerformed(e);
  }
}
