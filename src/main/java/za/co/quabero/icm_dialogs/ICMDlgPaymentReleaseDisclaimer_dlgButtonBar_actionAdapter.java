/*
 * Passes every action event from the disclaimer dialog's button bar to processActionEvent, which
 * maps the command to a result code.
 */
package za.co.quabero.icm_dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMDlgPaymentReleaseDisclaimer_dlgButtonBar_actionAdapter implements java.awt.event.ActionListener { 
  ICMDlgPaymentReleaseDisclaimer adaptee;

  ICMDlgPaymentReleaseDisclaimer_dlgButtonBar_actionAdapter(ICMDlgPaymentReleaseDisclaimer adaptee) { 
    this.adaptee = adaptee;
  }

  @Override
public void actionPerformed(ActionEvent e) {
     adaptee.processActionEvent(e);
  }
}
