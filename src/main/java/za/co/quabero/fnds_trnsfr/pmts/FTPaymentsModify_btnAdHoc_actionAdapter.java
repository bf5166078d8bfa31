package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the ad hoc button's action event to the payment modify screen, which holds the handler.
 */
class FTPaymentsModify_btnAdHoc_actionAdapter
    implements ActionListener
{
  FTPaymentsModify adaptee;

  FTPaymentsModify_btnAdHoc_actionAdapter(FTPaymentsModify adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnAdHoc_actionPerformed(e);
  }
}
