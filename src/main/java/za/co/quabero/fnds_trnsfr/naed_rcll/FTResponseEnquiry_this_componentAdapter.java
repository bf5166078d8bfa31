/*
 * Forwards only componentShown events to this_componentShown on the FTResponseEnquiry; other
 * component events are ignored.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTResponseEnquiry_this_componentAdapter extends ComponentAdapter {
  FTResponseEnquiry adaptee;

  FTResponseEnquiry_this_componentAdapter(FTResponseEnquiry adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
