/*
 * Forwards focus gained and focus lost events to the DlgFTOwnBatchCopy methods
 * txfActionDate_focusGained and txfActionDate_focusLost, passing each event unchanged.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgFTOwnBatchCopy_txfActionDate_focusAdapter extends FocusAdapter
{
  DlgFTOwnBatchCopy adaptee;

  DlgFTOwnBatchCopy_txfActionDate_focusAdapter(DlgFTOwnBatchCopy adaptee)
  {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e)
  {
    adaptee.txfActionDate_focusGained(e);
  }
  public void focusLost(FocusEvent e)
  {
    adaptee.txfActionDate_focusLost(e);
  }
}
