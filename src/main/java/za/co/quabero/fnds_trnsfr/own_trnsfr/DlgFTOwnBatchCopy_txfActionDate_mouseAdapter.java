/*
 * Forwards mouse entered and mouse exited events to the DlgFTOwnBatchCopy methods
 * txfActionDate_mouseEntered and txfActionDate_mouseExited; other mouse events fall to
 * MouseAdapter's empty defaults.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DlgFTOwnBatchCopy_txfActionDate_mouseAdapter extends MouseAdapter
{
  DlgFTOwnBatchCopy adaptee;

  DlgFTOwnBatchCopy_txfActionDate_mouseAdapter(DlgFTOwnBatchCopy adaptee)
  {
    this.adaptee = adaptee;
  }
  public void mouseEntered(MouseEvent e)
  {
    adaptee.txfActionDate_mouseEntered(e);
  }
  public void mouseExited(MouseEvent e)
  {
    adaptee.txfActionDate_mouseExited(e);
  }
}
