/*
 * Forwards component-shown events to the selection panel's this_componentShown, which loads its
 * defaults and NAEDO codes.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRecallReportSelection_this_componentAdapter extends ComponentAdapter {
  FTRecallReportSelection adaptee;

  FTRecallReportSelection_this_componentAdapter(FTRecallReportSelection adaptee) {
	this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e) {
	adaptee.this_componentShown(e);
  }
}
