package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the cancel button's action event to the dated payment modify screen.
 */
class FTPaymentsModifyDatedSDPS_btnCancel_actionAdapter
    implements ActionListener
{
  FTPaymentsModifyDatedSDPS adaptee;

  FTPaymentsModifyDatedSDPS_btnCancel_actionAdapter(FTPaymentsModifyDatedSDPS
      adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnCancel_actionPerformed(e);
  }
}
