/*
 * Forwards only component-shown events to LUOprRelDet.this_componentShown; hidden, moved and
 * resized events take ComponentAdapter's empty defaults.
 */
package za.co.quabero.applications;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class LUOprRelDet_this_componentAdapter extends ComponentAdapter{
  LUOprRelDet adaptee;
  LUOprRelDet_this_componentAdapter(LUOprRelDet adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
