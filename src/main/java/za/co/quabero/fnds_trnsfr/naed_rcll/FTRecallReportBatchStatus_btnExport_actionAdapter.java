/*
 * Forwards Export button clicks to btnExport_actionPerformed, which exports only when the grid
 * holds at least one row.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportBatchStatus_btnExport_actionAdapter implements ActionListener{
  FTRecallReportBatchStatus adaptee;

  FTRecallReportBatchStatus_btnExport_actionAdapter(FTRecallReportBatchStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnExport_actionPerformed(e);
  }
}
