/*
 * Relays the main panel's componentShown event to the dialog's pnlMain_componentShown; other
 * component events keep ComponentAdapter's empty defaults.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgResend4_pnlMain_componentAdapter extends ComponentAdapter {
  DlgResend4 adaptee;

  DlgResend4_pnlMain_componentAdapter(DlgResend4 adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.pnlMain_componentShown(e);
  }
}
