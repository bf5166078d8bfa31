package za.co.quabero.fnds_trnsfr.cdi_report;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * <p/>
 *Class used to forward component shown events to the details panel
 */
class FTCdiDetails_this_componentAdapter extends ComponentAdapter {
  FTCdiDetails adaptee;

  FTCdiDetails_this_componentAdapter(FTCdiDetails adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Fires each time the details card becomes visible, not once, so the handler may run repeatedly.
   */
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
