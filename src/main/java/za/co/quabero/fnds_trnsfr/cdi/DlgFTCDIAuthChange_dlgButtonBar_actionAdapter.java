/*
 * Forwards each action event from the DlgFTCDIAuthChange button bar into processActionEvent, which
 * dispatches on the command text.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgFTCDIAuthChange_dlgButtonBar_actionAdapter implements ActionListener {
  DlgFTCDIAuthChange adaptee;

  DlgFTCDIAuthChange_dlgButtonBar_actionAdapter(DlgFTCDIAuthChange adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
