/*
 * Forwards every action event from the dialog's button bar to DlgResend5.processActionEvent, which
 * picks the handler by command name.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgResend5_dlgButtonBar_actionAdapter implements ActionListener {
   
	DlgResend5 adaptee;

   DlgResend5_dlgButtonBar_actionAdapter(DlgResend5 adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent e) {
      adaptee.processActionEvent(e);
   }
}
