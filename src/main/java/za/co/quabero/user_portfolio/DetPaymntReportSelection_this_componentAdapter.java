/*
 * Forwards only componentShown to this_componentShown on the stored DetPaymntReportSelection;
 * hidden, moved and resized events fall to ComponentAdapter's empty defaults.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DetPaymntReportSelection_this_componentAdapter extends ComponentAdapter {
  DetPaymntReportSelection adaptee;

  DetPaymntReportSelection_this_componentAdapter(DetPaymntReportSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
