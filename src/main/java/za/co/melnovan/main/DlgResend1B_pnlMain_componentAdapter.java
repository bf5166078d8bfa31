/*
 * Passes the main panel's componentShown events to pnlMain_componentShown; other component events
 * keep ComponentAdapter's empty defaults.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgResend1B_pnlMain_componentAdapter extends ComponentAdapter {
   DlgResend1B adaptee;

   DlgResend1B_pnlMain_componentAdapter(DlgResend1B adaptee) {
      this.adaptee = adaptee;
   }

   public void componentShown(ComponentEvent event) {
      this.adaptee.pnlMain_componentShown(event);
   }
}
