/*
 * Forwards every action from the authorise-change dialog's button bar to
 * DlgFTCredAuthChange.processActionEvent, which acts on the command string.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTCredAuthChange_dlgButtonBar_actionAdapter implements ActionListener 
{
  DlgFTCredAuthChange adaptee;

  DlgFTCredAuthChange_dlgButtonBar_actionAdapter(DlgFTCredAuthChange adaptee) 
  {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) 
  {
    adaptee.processActionEvent(e);
  }
}
