/*
 * Forwards Print button clicks to the panel's btnPrint_actionPerformed, which builds the report
 * parameters from the grid and opens a print frame.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportDetails_btnPrint_actionAdapter implements ActionListener
{
  FTRecallReportDetails adaptee;

  FTRecallReportDetails_btnPrint_actionAdapter(FTRecallReportDetails adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPrint_actionPerformed(e);
  }
}
