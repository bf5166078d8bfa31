/*
 * Closing the window disposes the dialog without touching result, so getResult returns its prior
 * value, initially 0.
 */
package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgResend4_windowAdapter extends WindowAdapter {
  DlgResend4 adaptee;

  DlgResend4_windowAdapter(DlgResend4 adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.windowClosing(e);
  }
}
