package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the pay alert button's action event to the dated payment modify screen.
 */
class FTPaymentsModifyDatedSDPS_btnPayAlert_actionAdapter
    implements ActionListener
{
  FTPaymentsModifyDatedSDPS adaptee;

  FTPaymentsModifyDatedSDPS_btnPayAlert_actionAdapter(FTPaymentsModifyDatedSDPS
      adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnPayAlert_actionPerformed(e);
  }
}
