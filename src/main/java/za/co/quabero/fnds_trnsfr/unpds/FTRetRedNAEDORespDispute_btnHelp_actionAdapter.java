/*
 * Passes each action event from the Help button to btnHelp_actionPerformed on the
 * FTRetRedNAEDORespDispute panel given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedNAEDORespDispute_btnHelp_actionAdapter implements ActionListener {
  FTRetRedNAEDORespDispute adaptee;

  FTRetRedNAEDORespDispute_btnHelp_actionAdapter(FTRetRedNAEDORespDispute adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
