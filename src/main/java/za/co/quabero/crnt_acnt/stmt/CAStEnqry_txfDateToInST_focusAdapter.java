/*
 * Passes both focus gain and focus loss on the component it is attached to to the matching
 * handlers on the CAStEnqry instance held in adaptee.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.FocusEvent;

class CAStEnqry_txfDateToInST_focusAdapter extends java.awt.event.FocusAdapter {
  CAStEnqry adaptee;

  CAStEnqry_txfDateToInST_focusAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
		adaptee.txfDateToInST_focusGained(e);
		
  }

public void focusLost(FocusEvent e) {
	adaptee.txfDateToInST_focusLost(e);
}

}
