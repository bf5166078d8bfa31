package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button's action event to the dated payment modify screen, which runs the
 * handler.
 */
class FTPaymentsModifyDatedSDPS_btnOk_actionAdapter
    implements ActionListener
{
  FTPaymentsModifyDatedSDPS adaptee;

  FTPaymentsModifyDatedSDPS_btnOk_actionAdapter(FTPaymentsModifyDatedSDPS
      adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnOk_actionPerformed(e);
  }
}
