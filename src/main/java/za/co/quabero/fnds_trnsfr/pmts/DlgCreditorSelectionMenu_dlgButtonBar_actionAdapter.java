/*
 * Forwards action events from the dialog's button bar to
 * DlgCreditorSelectionMenu.processActionEvent, so OK, Cancel and Help are all handled in one
 * method.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgCreditorSelectionMenu_dlgButtonBar_actionAdapter implements ActionListener
{
  DlgCreditorSelectionMenu adaptee;

  DlgCreditorSelectionMenu_dlgButtonBar_actionAdapter(DlgCreditorSelectionMenu adaptee)
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e)
  {
    adaptee.processActionEvent(e);
  }
}
