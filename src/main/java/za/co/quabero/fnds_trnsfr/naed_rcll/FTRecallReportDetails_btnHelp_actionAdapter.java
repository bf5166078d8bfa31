/*
 * Forwards Help button clicks to the panel's btnHelp_actionPerformed, which opens the recall
 * status help page under the Funds_Transfer folder.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportDetails_btnHelp_actionAdapter implements ActionListener
{
  FTRecallReportDetails adaptee;

  FTRecallReportDetails_btnHelp_actionAdapter(FTRecallReportDetails adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelp_actionPerformed(e);
  }
}
