/*
 * Forwards each item state change it receives to rbnHist_itemStateChanged on the BIFixedDepStmt
 * given to its constructor.
 */
package za.co.quabero.fxd_dpst;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BIFixedDepStmt_rbnHist_itemAdapter implements ItemListener {
  BIFixedDepStmt adaptee;

  BIFixedDepStmt_rbnHist_itemAdapter(BIFixedDepStmt adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.rbnHist_itemStateChanged(e);
  }
}
