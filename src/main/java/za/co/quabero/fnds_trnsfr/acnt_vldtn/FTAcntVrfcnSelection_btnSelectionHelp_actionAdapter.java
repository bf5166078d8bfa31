/*
 * Forwards each action event this listener receives, unchanged, to
 * btnSelectionHelp_actionPerformed on the FTAcntVrfcnSelection panel it was built with.
 */
package za.co.quabero.fnds_trnsfr.acnt_vldtn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnSelection_btnSelectionHelp_actionAdapter implements ActionListener {
  FTAcntVrfcnSelection adaptee;

  FTAcntVrfcnSelection_btnSelectionHelp_actionAdapter(FTAcntVrfcnSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSelectionHelp_actionPerformed(e);
  }
}
