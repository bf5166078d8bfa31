/*
 * Passes the title-bar close event to the dialog's windowClosing, which disposes it without
 * changing its result.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgPaymentAdhoc_windowAdapter extends WindowAdapter
{
  DlgPaymentAdhoc adaptee;

  DlgPaymentAdhoc_windowAdapter(DlgPaymentAdhoc adaptee)
  {
    this.adaptee = adaptee;
  }

  public void windowClosing(WindowEvent e)
  {
    adaptee.windowClosing(e);
  }
}
