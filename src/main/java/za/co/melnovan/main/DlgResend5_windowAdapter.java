/*
 * Routes the window close request to DlgResend5.windowClosing, which disposes the dialog without
 * changing its result.
 */
package za.co.melnovan.main;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class DlgResend5_windowAdapter extends WindowAdapter {
   
	DlgResend5 adaptee;

   DlgResend5_windowAdapter(DlgResend5 adaptee) {
      this.adaptee = adaptee;
   }

   public void windowClosing(WindowEvent e) {
   	adaptee.windowClosing(e);
   }
}
