/*
 * Relays componentShown events to this_componentShown on the stored FTVetReportDetails instance;
 * hidden, moved and resized events keep ComponentAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTVetReportDetails_this_componentAdapter extends ComponentAdapter
{
  FTVetReportDetails adaptee;

  FTVetReportDetails_this_componentAdapter(FTVetReportDetails adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    // The same event object is passed on unchanged; a null adaptee throws NullPointerException
    // here.
    adaptee.this_componentShown(e);
  }
}
