/*
 * Responds only to componentShown, calling this_componentShown on the CAStEnqry screen; hidden,
 * moved and resized events use ComponentAdapter's empty defaults.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CAStEnqry_this_componentAdapter extends ComponentAdapter{
  CAStEnqry adaptee;

  CAStEnqry_this_componentAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
