/*
 * Forwards componentShown events from the dialog's main panel to
 * DlgResend5.pnlMain_componentShown, which has an empty body.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgResend5_pnlMain_componentAdapter extends ComponentAdapter {
   
	DlgResend5 adaptee;

   DlgResend5_pnlMain_componentAdapter(DlgResend5 adaptee) {
      this.adaptee = adaptee;
   }

   public void componentShown(ComponentEvent e) {
      adaptee.pnlMain_componentShown(e);
   }
}
