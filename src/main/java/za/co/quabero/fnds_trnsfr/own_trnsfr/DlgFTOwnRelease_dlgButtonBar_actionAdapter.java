/*
 * Passes each action event from the release dialog's button bar unchanged to
 * DlgFTOwnRelease.processActionEvent, which acts on its command string.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTOwnRelease_dlgButtonBar_actionAdapter implements ActionListener
{
  DlgFTOwnRelease adaptee;

  DlgFTOwnRelease_dlgButtonBar_actionAdapter(DlgFTOwnRelease adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.processActionEvent(e);
  }
}
