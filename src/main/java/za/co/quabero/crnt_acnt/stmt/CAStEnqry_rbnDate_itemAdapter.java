/*
 * Forwards each item state change, selection and deselection alike, to rbnDate_itemStateChanged on
 * the CAStEnqry screen it holds.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CAStEnqry_rbnDate_itemAdapter implements ItemListener{
  CAStEnqry adaptee;

  CAStEnqry_rbnDate_itemAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(ItemEvent e) {
    adaptee.rbnDate_itemStateChanged(e);
  }
}
