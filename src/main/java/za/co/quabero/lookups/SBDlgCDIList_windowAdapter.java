/*
 * Forwards window opened and closing events to the matching methods of the list dialog it was
 * built with; other window events do nothing here.
 */
package za.co.quabero.lookups;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SBDlgCDIList_windowAdapter extends WindowAdapter
{
  SBDlgCDIList adaptee;

  SBDlgCDIList_windowAdapter(SBDlgCDIList adaptee) {
    this.adaptee = adaptee;
  }

  public void windowOpened(WindowEvent e) {
    adaptee.windowOpened(e);

  }

  public void windowClosing(WindowEvent e) {
    adaptee.windowClosing(e);
  }
}
