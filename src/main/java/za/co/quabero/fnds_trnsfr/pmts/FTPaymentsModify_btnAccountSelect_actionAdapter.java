package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the account select button's action event to the payment modify screen.
 */
class FTPaymentsModify_btnAccountSelect_actionAdapter
    implements ActionListener
{
  FTPaymentsModify adaptee;

  FTPaymentsModify_btnAccountSelect_actionAdapter(FTPaymentsModify adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnAccountSelect_actionPerformed(e);
  }
}
