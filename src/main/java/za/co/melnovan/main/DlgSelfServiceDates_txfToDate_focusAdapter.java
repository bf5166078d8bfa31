/*
 * Passes the To field's focus-gained events to the dialog, which then shows the To date hint on
 * its status bar.
 */
package za.co.melnovan.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgSelfServiceDates_txfToDate_focusAdapter extends FocusAdapter
{
  DlgSelfServiceDates adaptee;

  DlgSelfServiceDates_txfToDate_focusAdapter(DlgSelfServiceDates adaptee)
  {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e)
  {
    adaptee.txfToDate_focusGained(e);
  }
}
