/*
 * Forwards only the panel's shown event to the screen, which resets the Delete All box and refills
 * the grid each time.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTCDIDelete_this_componentAdapter extends ComponentAdapter {
  FTCDIDelete adaptee;

  FTCDIDelete_this_componentAdapter(FTCDIDelete adaptee) {
    this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
