/*
 * Forwards Export button clicks to the panel's btnExport_actionPerformed, which fetches export
 * lines and then writes them to a chosen file.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRecallReportDetails_btnExport_actionAdapter implements ActionListener
{
  FTRecallReportDetails adaptee;

  FTRecallReportDetails_btnExport_actionAdapter(FTRecallReportDetails adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnExport_actionPerformed(e);
  }
}
