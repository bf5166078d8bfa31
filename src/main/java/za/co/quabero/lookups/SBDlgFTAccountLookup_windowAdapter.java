/*
 * Passes window opened and closing events to the account lookup: opening notifies on the query
 * thread, and closing disposes the dialog; other window events do nothing.
 */
package za.co.quabero.lookups;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SBDlgFTAccountLookup_windowAdapter extends WindowAdapter
{
  SBDlgFTAccountLookup adaptee;

  SBDlgFTAccountLookup_windowAdapter(SBDlgFTAccountLookup adaptee) {
    this.adaptee = adaptee;
  }

  public void windowOpened(WindowEvent e) {
    adaptee.windowOpened(e);

  }

  public void windowClosing(WindowEvent e) {
    adaptee.windowClosing(e);
  }
}
