package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the delete row menu item's action on the grid to the dated payment modify screen.
 */
class FTPaymentsModifyDatedSDPS_grcTo_mitDeleteRow_actionAdapter
    implements ActionListener
{
  FTPaymentsModifyDatedSDPS adaptee;

  FTPaymentsModifyDatedSDPS_grcTo_mitDeleteRow_actionAdapter(
      FTPaymentsModifyDatedSDPS adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.grcTo_mitDeleteRow_actionPerformed(e);
  }
}
