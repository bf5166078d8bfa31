/*
 * Forwards each action event from the Cancel button to btnCancel_actionPerformed on the panel it
 * was built with.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnCreate_btnCancel_actionAdapter implements ActionListener{
   FTAcntVrfcnCreate adaptee;

   FTAcntVrfcnCreate_btnCancel_actionAdapter(FTAcntVrfcnCreate adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnCancel_actionPerformed(e);
   }
}
