/*
 * Forwards button-bar action events to DlgResend1A.processActionEvent, which dispatches Submit,
 * Cancel and Help by command name.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgResend1A_dlgButtonBar_actionAdapter implements ActionListener
{
  DlgResend1A adaptee;

  DlgResend1A_dlgButtonBar_actionAdapter(DlgResend1A adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.processActionEvent(e);
  }
}
