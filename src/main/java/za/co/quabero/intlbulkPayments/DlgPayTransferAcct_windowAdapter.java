/*
 * Forwards the window-close event to the dialog's windowClosing, which disposes it without setting
 * a result.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgPayTransferAcct_windowAdapter extends WindowAdapter
{
  DlgPayTransferAcct adaptee;

  DlgPayTransferAcct_windowAdapter(DlgPayTransferAcct adaptee)
  {
	this.adaptee = adaptee;
  }
  
  public void windowClosing(WindowEvent e) 
  {
	adaptee.windowClosing(e);
  }
}
