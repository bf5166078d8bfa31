/*
 * Passes window opened and closing events to PnlBranchList. Opening marks the dialog opened and
 * notifies on its query thread, and closing disposes it. Other window events keep WindowAdapter's
 * empty defaults.
 */
package za.co.quabero.fnds_trnsfr.brnch_lstg;

import java.awt.event.WindowEvent;

class PnlBranchList_windowAdapter extends java.awt.event.WindowAdapter {
  PnlBranchList adaptee;

  PnlBranchList_windowAdapter(PnlBranchList adaptee) {
    this.adaptee = adaptee;
  }

  public void windowOpened(WindowEvent e) {
    adaptee.windowOpened(e);
  }

  public void windowClosing(WindowEvent e) {
    adaptee.windowClosing(e);
  }
}
