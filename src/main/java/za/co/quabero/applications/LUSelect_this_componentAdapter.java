/*
 * Forwards only component-shown events to LUSelect.this_componentShown; hidden, moved and resized
 * events take ComponentAdapter's empty defaults.
 */
package za.co.quabero.applications;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LUSelect_this_componentAdapter extends ComponentAdapter{
  LUSelect adaptee;
  LUSelect_this_componentAdapter(LUSelect adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
