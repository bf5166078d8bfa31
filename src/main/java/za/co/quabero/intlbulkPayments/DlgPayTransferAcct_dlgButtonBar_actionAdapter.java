/*
 * Forwards each action event from the dialog's button bar to the dialog's processActionEvent,
 * which chooses a handler by command text.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgPayTransferAcct_dlgButtonBar_actionAdapter implements ActionListener
{
  DlgPayTransferAcct adaptee;

  DlgPayTransferAcct_dlgButtonBar_actionAdapter(DlgPayTransferAcct adaptee)
  {
	this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
	adaptee.processActionEvent(e);
  }
}
