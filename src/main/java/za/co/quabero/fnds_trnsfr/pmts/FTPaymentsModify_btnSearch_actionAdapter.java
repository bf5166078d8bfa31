package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the search button's action event to the payment modify screen, which runs the handler.
 */
class FTPaymentsModify_btnSearch_actionAdapter
    implements ActionListener
{
  FTPaymentsModify adaptee;

  FTPaymentsModify_btnSearch_actionAdapter(FTPaymentsModify adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnSearch_actionPerformed(e);
  }
}
