/*
 * Passes only component-shown events to this_componentShown; all other component events fall to
 * ComponentAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class FTRecallReportBatchStatus_this_componentAdapter extends ComponentAdapter{
  FTRecallReportBatchStatus adaptee;

  FTRecallReportBatchStatus_this_componentAdapter(FTRecallReportBatchStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.this_componentShown(e);
  }
}
