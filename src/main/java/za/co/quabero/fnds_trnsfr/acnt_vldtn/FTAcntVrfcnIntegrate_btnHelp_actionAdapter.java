/*
 * Relays every action event it receives to btnHelp_actionPerformed on the FTAcntVrfcnIntegrate
 * instance it was built with, passing the event along.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnIntegrate_btnHelp_actionAdapter implements ActionListener {
  FTAcntVrfcnIntegrate adaptee;

  FTAcntVrfcnIntegrate_btnHelp_actionAdapter(FTAcntVrfcnIntegrate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
	adaptee.btnHelp_actionPerformed(e);
  }
}
