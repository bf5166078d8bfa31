/*
 * Forwards only the componentShown event to this_componentShown on the FTVetReportSelection given
 * to its constructor; other component events are ignored.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTVetReportSelection_this_componentAdapter extends ComponentAdapter {
  FTVetReportSelection adaptee;

  FTVetReportSelection_this_componentAdapter(FTVetReportSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
