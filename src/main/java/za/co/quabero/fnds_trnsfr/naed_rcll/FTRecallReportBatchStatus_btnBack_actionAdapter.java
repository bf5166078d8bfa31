/*
 * Forwards Back button clicks to btnBack_actionPerformed on the status panel passed in when it was
 * built.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportBatchStatus_btnBack_actionAdapter implements ActionListener{
  FTRecallReportBatchStatus adaptee;

  FTRecallReportBatchStatus_btnBack_actionAdapter(FTRecallReportBatchStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnBack_actionPerformed(e);
  }
}
