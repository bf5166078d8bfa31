/*
 * Forwards window-closing events to the dialog, which disposes itself without changing the result
 * getResult reports.
 */
package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgResend1B_windowAdapter extends WindowAdapter {
   DlgResend1B adaptee;

   DlgResend1B_windowAdapter(DlgResend1B adaptee) {
      this.adaptee = adaptee;
   }

   public void windowClosing(WindowEvent event) {
      this.adaptee.windowClosing(event);
   }
}
