/*
 * Forwards Display button clicks to the panel's btnDisplay_actionPerformed, which passes the
 * selected grid rows to the owner's display card.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportDetails_btnDisplay_actionAdapter implements ActionListener
{
  FTRecallReportDetails adaptee;

  FTRecallReportDetails_btnDisplay_actionAdapter(FTRecallReportDetails adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnDisplay_actionPerformed(e);
  }
}
