/*
 * Passes the Help button's action events unchanged to
 * FTAcntVrfcnRltmStatus.btnHelp_actionPerformed, so the status screen handles them itself.
 */
package za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime;

import java.awt.event.ActionEvent;

class FTAcntVrfcnStatus_btnHelp_actionAdapter implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmStatus adaptee;

  FTAcntVrfcnStatus_btnHelp_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
