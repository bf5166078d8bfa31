/*
 * Passes every item state change event to rbnNarrative_itemStateChanged on the CAStEnqry instance
 * given to its constructor.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CAStEnqry_rbnNarrative_itemAdapter implements ItemListener{
  CAStEnqry adaptee;

  CAStEnqry_rbnNarrative_itemAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e){
		adaptee.rbnNarrative_itemStateChanged(e);
  }
}
