/*
 * Reacts only when a component becomes shown, calling pnlSQ1_componentShown on the CAStEnqry
 * instance; resize, move and hide are ignored.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CAStEnqry_pnlSQ1_componentAdapter extends ComponentAdapter{
  CAStEnqry adaptee;

  CAStEnqry_pnlSQ1_componentAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.pnlSQ1_componentShown(e);
  }
}
