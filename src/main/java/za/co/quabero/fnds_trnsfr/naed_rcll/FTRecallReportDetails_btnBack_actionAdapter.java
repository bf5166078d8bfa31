/*
 * Forwards Back button clicks to the panel's btnBack_actionPerformed, which asks the owner to show
 * its batch status card again.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportDetails_btnBack_actionAdapter implements ActionListener
{
  FTRecallReportDetails adaptee;

  FTRecallReportDetails_btnBack_actionAdapter(FTRecallReportDetails adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnBack_actionPerformed(e);
  }
}
