/*
 * Forwards component-shown events to FTRecallReports.this_componentShown, whose body is empty.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRecallReports_this_componentAdapter extends ComponentAdapter {
  FTRecallReports adaptee;

  FTRecallReports_this_componentAdapter(FTRecallReports adaptee) {
	this.adaptee = adaptee;
  }

  public void componentShown(ComponentEvent e) {
	adaptee.this_componentShown(e);
  }
}
