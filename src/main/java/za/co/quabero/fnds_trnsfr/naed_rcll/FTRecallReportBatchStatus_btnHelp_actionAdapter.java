/*
 * Forwards Help button clicks to btnHelp_actionPerformed, which opens the batch recall help page
 * by its host path.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportBatchStatus_btnHelp_actionAdapter implements ActionListener{
  FTRecallReportBatchStatus adaptee;

  FTRecallReportBatchStatus_btnHelp_actionAdapter(FTRecallReportBatchStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
