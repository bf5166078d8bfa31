/*
 * Forwards each action event from the OK button to btnOk_actionPerformed on the panel it was built
 * with.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnCreate_btnOk_actionAdapter implements ActionListener{
   FTAcntVrfcnCreate adaptee;

   FTAcntVrfcnCreate_btnOk_actionAdapter(FTAcntVrfcnCreate adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnOk_actionPerformed(e);
   }
}
