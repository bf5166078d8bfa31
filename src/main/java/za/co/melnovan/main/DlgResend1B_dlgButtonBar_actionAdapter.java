/*
 * Routes every button-bar action to processActionEvent, which dispatches on the action command
 * text, ignoring case.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgResend1B_dlgButtonBar_actionAdapter implements ActionListener {
   DlgResend1B adaptee;

   DlgResend1B_dlgButtonBar_actionAdapter(DlgResend1B adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent event) {
      this.adaptee.processActionEvent(event);
   }
}
