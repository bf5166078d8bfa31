/*
 * Forwards only componentShown events to this_componentShown on the panel, so rows are fetched on
 * every show; other component events are ignored.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTResponseTransDetails_this_componentAdapter extends ComponentAdapter {
  FTResponseTransDetails adaptee;

  FTResponseTransDetails_this_componentAdapter(FTResponseTransDetails adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
