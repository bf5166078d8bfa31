/*
 * Forwards each item state change, selection and deselection alike, to rbnAmount_actionPerformed
 * on the CAStEnqry instance it wraps.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CAStEnqry_rbnAmount_itemAdapter implements ItemListener{
  CAStEnqry adaptee;

  CAStEnqry_rbnAmount_itemAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void itemStateChanged(ItemEvent e){
		adaptee.rbnAmount_actionPerformed(e);
  }
}
