/*
 * Relays the OK button's action events unchanged to
 * FTAcntVrfcnRltmSelection.btnSelectionOK_actionPerformed. The adapter holds only its target
 * screen.
 */
package za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime;

import java.awt.event.ActionEvent;

class FTAcntVrfcnSelection_btnSelectionOK_actionAdapter implements java.awt.event.ActionListener {
  FTAcntVrfcnRltmSelection adaptee;

  FTAcntVrfcnSelection_btnSelectionOK_actionAdapter(FTAcntVrfcnRltmSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSelectionOK_actionPerformed(e);
  }
}
