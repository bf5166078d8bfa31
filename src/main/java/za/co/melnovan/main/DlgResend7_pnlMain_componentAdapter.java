/*
 * Passes the main panel's componentShown events to DlgResend7.pnlMain_componentShown, whose body
 * is empty, so showing has no effect.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgResend7_pnlMain_componentAdapter
    extends ComponentAdapter {
  DlgResend7 adaptee;

  DlgResend7_pnlMain_componentAdapter(DlgResend7 adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.pnlMain_componentShown(e);
  }
}
