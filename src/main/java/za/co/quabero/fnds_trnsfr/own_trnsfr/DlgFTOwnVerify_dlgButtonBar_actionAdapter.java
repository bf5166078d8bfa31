/*
 * Passes each action event from the verify dialog's button bar unchanged to
 * DlgFTOwnVerify.processActionEvent, which acts on its command string.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTOwnVerify_dlgButtonBar_actionAdapter implements ActionListener
{
  DlgFTOwnVerify adaptee;

  DlgFTOwnVerify_dlgButtonBar_actionAdapter(DlgFTOwnVerify adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.processActionEvent(e);
  }
}
