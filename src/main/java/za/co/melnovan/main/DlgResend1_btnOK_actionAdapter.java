/*
 * Forwards OK-button action events to btnOK_actionPerformed on the DlgResend1 instance given at
 * construction.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DlgResend1_btnOK_actionAdapter implements ActionListener {
   DlgResend1 adaptee;

   DlgResend1_btnOK_actionAdapter(DlgResend1 adaptee) {
      this.adaptee = adaptee;
   }

   public void actionPerformed(ActionEvent event) {
      this.adaptee.btnOK_actionPerformed(event);
   }
}
