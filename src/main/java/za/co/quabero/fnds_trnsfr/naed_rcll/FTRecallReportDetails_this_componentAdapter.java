/*
 * Calls the panel's this_componentShown each time the panel becomes visible, which reloads the
 * batch details; other component events are ignored.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRecallReportDetails_this_componentAdapter extends ComponentAdapter
{
  FTRecallReportDetails adaptee;

  FTRecallReportDetails_this_componentAdapter(FTRecallReportDetails adaptee)
  {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e)
  {
    adaptee.this_componentShown(e);
  }
}
