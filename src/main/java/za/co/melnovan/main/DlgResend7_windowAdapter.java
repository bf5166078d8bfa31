/*
 * Routes the dialog's window-closing event to DlgResend7.windowClosing, which disposes the dialog
 * without setting a result.
 */
package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgResend7_windowAdapter
    extends WindowAdapter {
  DlgResend7 adaptee;

  DlgResend7_windowAdapter(DlgResend7 adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.windowClosing(e);
  }
}
