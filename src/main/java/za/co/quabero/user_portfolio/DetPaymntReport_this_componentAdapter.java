/*
 * Forwards only componentShown to this_componentShown on the stored DetPaymntReport; other
 * component events fall to ComponentAdapter's empty defaults.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DetPaymntReport_this_componentAdapter extends ComponentAdapter {
  DetPaymntReport adaptee;

  DetPaymntReport_this_componentAdapter(DetPaymntReport adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
