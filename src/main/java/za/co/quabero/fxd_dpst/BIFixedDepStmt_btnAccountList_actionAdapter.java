/*
 * Forwards each action event it receives to btnSelNewAcc_actionPerformed, not a btnAccountList
 * method, on the BIFixedDepStmt given to its constructor.
 */
package za.co.quabero.fxd_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BIFixedDepStmt_btnAccountList_actionAdapter implements ActionListener {
  BIFixedDepStmt adaptee;

  BIFixedDepStmt_btnAccountList_actionAdapter(BIFixedDepStmt adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSelNewAcc_actionPerformed(e);
  }
}
