/*
 * Forwards only the componentShown event to this_componentShown on the FTVetReports given to its
 * constructor.
 */
package za.co.quabero.fnds_trnsfr.vet_rpts;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTVetReports_this_componentAdapter extends ComponentAdapter {
  FTVetReports adaptee;

  FTVetReports_this_componentAdapter(FTVetReports adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
