package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the search button's action event to the dated payment modify screen, which runs the
 * handler.
 */
class FTPaymentsModifyDatedSDPS_btnSearch_actionAdapter
    implements ActionListener
{
  FTPaymentsModifyDatedSDPS adaptee;

  FTPaymentsModifyDatedSDPS_btnSearch_actionAdapter(FTPaymentsModifyDatedSDPS
      adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnSearch_actionPerformed(e);
  }
}
