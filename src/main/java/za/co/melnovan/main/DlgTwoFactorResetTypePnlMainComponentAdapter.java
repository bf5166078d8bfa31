/*
 * Relays pnlMain's componentShown event to the dialog's pnlMain_componentShown handler through the
 * stored adaptee; jbInit registers it on pnlMain.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgTwoFactorResetTypePnlMainComponentAdapter extends ComponentAdapter {
      DlgTwoFactorResetType adaptee;

      DlgTwoFactorResetTypePnlMainComponentAdapter(DlgTwoFactorResetType adaptee) {
            this.adaptee = adaptee;
      }

	public void componentShown(ComponentEvent e) {
            adaptee.pnlMain_componentShown(e);
      }
}

//***** end of class DlgTwoFactorResetTypePnlMainComponentAdapter *****
