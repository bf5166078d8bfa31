/*
 * Forwards the about dialog's window-closing event to its this_windowClosing, which disposes the
 * dialog; jbInit registers it on the dialog itself.
 */
package za.co.quabero.forex.framework_forex;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AboutBox_this_windowAdapter extends WindowAdapter {
  AboutBox adaptee;

  AboutBox_this_windowAdapter(AboutBox adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
