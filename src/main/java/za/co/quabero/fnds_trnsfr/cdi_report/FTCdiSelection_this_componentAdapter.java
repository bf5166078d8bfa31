package za.co.quabero.fnds_trnsfr.cdi_report;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * <p/>
 *Class used to forward component shown events to the selection panel
 */
class FTCdiSelection_this_componentAdapter extends ComponentAdapter {
  FTCdiSelection adaptee;

  FTCdiSelection_this_componentAdapter(FTCdiSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
