/*
 * Relays each button-bar click from the cancel-notice dialog into its processActionEvent, so
 * clicks and key presses share one handler.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BINoticeDepConfCancel_dlgButtonBar_actionAdapter implements ActionListener {
  BINoticeDepConfCancel adaptee;

  BINoticeDepConfCancel_dlgButtonBar_actionAdapter(BINoticeDepConfCancel adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}
