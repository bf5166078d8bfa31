/*
 * Forwards each action event from the Help button to btnHelp_actionPerformed on the panel it was
 * built with.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnCreate_btnHelp_actionAdapter implements ActionListener{
   FTAcntVrfcnCreate adaptee;

   FTAcntVrfcnCreate_btnHelp_actionAdapter(FTAcntVrfcnCreate adaptee) {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e) {
      adaptee.btnHelp_actionPerformed(e);
   }
}
