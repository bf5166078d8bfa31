/*
 * Relays focus gained and lost on the to-date field to the dialog, which shows the date format
 * hint in its status bar, then clears it.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgFTCreditorsExport_verifyToDate_focusAdapter extends FocusAdapter
{
  DlgFTCreditorsExport adaptee;

  DlgFTCreditorsExport_verifyToDate_focusAdapter(DlgFTCreditorsExport adaptee)
  {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e)
  {
    adaptee.verifyToDate_focusGained(e);
  }
  public void focusLost(FocusEvent e)
  {
    adaptee.verifyToDate_focusLost(e);
  }
}
