/*
 * Forwards every action from the dialog's button bar to processActionEvent, which dispatches on
 * the command name.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgPaymentAdhoc_dlgButtonBar_actionAdapter
    implements ActionListener
{
  DlgPaymentAdhoc adaptee;

  DlgPaymentAdhoc_dlgButtonBar_actionAdapter(DlgPaymentAdhoc adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.processActionEvent(e);
  }
}
