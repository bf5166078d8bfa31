/*
 * Forwards each item state change it receives to rbnProv_itemStateChanged on the BIFixedDepStmt
 * given to its constructor.
 */
package za.co.quabero.fxd_dpst;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BIFixedDepStmt_rbnProv_itemAdapter implements ItemListener {
  BIFixedDepStmt adaptee;

  BIFixedDepStmt_rbnProv_itemAdapter(BIFixedDepStmt adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.rbnProv_itemStateChanged(e);
  }
}
