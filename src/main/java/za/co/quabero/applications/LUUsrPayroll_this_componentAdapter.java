/*
 * Forwards the panel's component-shown events to `this_componentShown`, which clears the status
 * line and re-enables all four buttons.
 */
package za.co.quabero.applications;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LUUsrPayroll_this_componentAdapter extends ComponentAdapter {
  LUUsrPayroll adaptee;

  LUUsrPayroll_this_componentAdapter(LUUsrPayroll adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
