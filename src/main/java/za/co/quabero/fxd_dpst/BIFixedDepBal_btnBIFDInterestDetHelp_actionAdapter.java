/*
 * Forwards each action event it receives to btnBIFDInterestDetHelp_actionPerformed on the
 * BIFixedDepBal given to its constructor.
 */
package za.co.quabero.fxd_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BIFixedDepBal_btnBIFDInterestDetHelp_actionAdapter implements ActionListener {
  BIFixedDepBal adaptee;

  BIFixedDepBal_btnBIFDInterestDetHelp_actionAdapter(BIFixedDepBal adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnBIFDInterestDetHelp_actionPerformed(e);
  }
}
