/*
 * Reacts only to the component becoming visible, forwarding that event to the adaptee, while
 * ComponentAdapter's other callbacks stay empty.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRetRedElectronicNADODetails_this_componentAdapter extends ComponentAdapter {
  FTRetRedElectronicNADODetails adaptee;
  FTRetRedElectronicNADODetails_this_componentAdapter(FTRetRedElectronicNADODetails adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Called each time the component is shown, not just the first time.
   */
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
