/*
 * Passes the From field's focus-gained events to the dialog, which then shows the From date hint
 * on its status bar.
 */
package za.co.melnovan.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgSelfServiceDates_txfFromDate_focusAdapter extends FocusAdapter
{
  DlgSelfServiceDates adaptee;

  DlgSelfServiceDates_txfFromDate_focusAdapter(DlgSelfServiceDates adaptee)
  {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e)
  {
    adaptee.txfFromDate_focusGained(e);
  }
}
