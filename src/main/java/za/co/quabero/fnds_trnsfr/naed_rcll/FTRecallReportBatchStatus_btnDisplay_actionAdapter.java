/*
 * Forwards Display button clicks to btnDisplay_actionPerformed, which passes the grid selection to
 * the owner's details card.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportBatchStatus_btnDisplay_actionAdapter implements ActionListener{
  FTRecallReportBatchStatus adaptee;

  FTRecallReportBatchStatus_btnDisplay_actionAdapter(FTRecallReportBatchStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnDisplay_actionPerformed(e);
  }
}
