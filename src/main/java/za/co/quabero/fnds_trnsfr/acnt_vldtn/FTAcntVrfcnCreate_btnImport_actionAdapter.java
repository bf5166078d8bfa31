/*
 * Forwards each action event from the Import button to btnImport_actionPerformed on the panel it
 * was built with.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnCreate_btnImport_actionAdapter implements ActionListener{
   FTAcntVrfcnCreate adaptee;

   FTAcntVrfcnCreate_btnImport_actionAdapter(FTAcntVrfcnCreate adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnImport_actionPerformed(e);
   }
}
