package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the help button's action event to the dated payment modify screen, which holds the
 * handler.
 */
class FTPaymentsModifyDatedSDPS_btnHelp_actionAdapter
    implements ActionListener
{
  FTPaymentsModifyDatedSDPS adaptee;

  FTPaymentsModifyDatedSDPS_btnHelp_actionAdapter(FTPaymentsModifyDatedSDPS
                                          adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnHelp_actionPerformed(e);
  }
}
