package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only the enter and exit events are forwarded; clicks, presses and releases keep MouseAdapter's
 * empty default.
 */
class FTPaymentsModifyDatedSDPS_txfActionDate_mouseAdapter
    extends MouseAdapter
{
  FTPaymentsModifyDatedSDPS adaptee;

  FTPaymentsModifyDatedSDPS_txfActionDate_mouseAdapter(FTPaymentsModifyDatedSDPS
      adaptee)
  {
    this.adaptee = adaptee;
  }

  /**
   * Paired with mouseExited, so anything the screen starts on enter can be undone on exit.
   */
  public void mouseEntered(MouseEvent e)
  {
    adaptee.txfActionDate_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e)
  {
    adaptee.txfActionDate_mouseExited(e);
  }
}
