/*
 * Passes each action event from the Display button to btnDisplay_actionPerformed on the
 * FTRetRedNAEDORespDispute panel given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedNAEDORespDispute_btnDisplay_actionAdapter implements ActionListener {
  FTRetRedNAEDORespDispute adaptee;

  FTRetRedNAEDORespDispute_btnDisplay_actionAdapter(FTRetRedNAEDORespDispute adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnDisplay_actionPerformed(e);
  }
}
