/*
 * Passes every button bar action to DlgSelfServiceDates.processActionEvent, which handles Select,
 * Cancel and Help.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgSelfServiceDates_dlgButtonBar_actionAdapter implements ActionListener
{
  DlgSelfServiceDates adaptee;

  DlgSelfServiceDates_dlgButtonBar_actionAdapter(DlgSelfServiceDates adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.processActionEvent(e);
  }
}
