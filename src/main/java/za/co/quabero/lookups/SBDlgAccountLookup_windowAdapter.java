/*
 * Forwards the lookup dialog's window-closing event to its windowClosing method, which disposes
 * the dialog.
 */
package za.co.quabero.lookups;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SBDlgAccountLookup_windowAdapter extends WindowAdapter {
  SBDlgAccountLookup adaptee;

  SBDlgAccountLookup_windowAdapter(SBDlgAccountLookup adaptee) {
    this.adaptee = adaptee;
  }
  public void windowClosing(WindowEvent e) {
    adaptee.windowClosing(e);
  }
}
