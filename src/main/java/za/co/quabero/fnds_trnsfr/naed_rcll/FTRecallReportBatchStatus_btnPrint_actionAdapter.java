/*
 * Forwards Print button clicks to btnPrint_actionPerformed, which builds the report layout and
 * shows it in a print frame.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportBatchStatus_btnPrint_actionAdapter implements ActionListener{
  FTRecallReportBatchStatus adaptee;

  FTRecallReportBatchStatus_btnPrint_actionAdapter(FTRecallReportBatchStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
