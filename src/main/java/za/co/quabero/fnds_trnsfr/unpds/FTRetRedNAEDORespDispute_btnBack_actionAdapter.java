/*
 * Passes each action event from the Back button to btnBack_actionPerformed on the
 * FTRetRedNAEDORespDispute panel given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedNAEDORespDispute_btnBack_actionAdapter implements java.awt.event.ActionListener {
  FTRetRedNAEDORespDispute adaptee;

  FTRetRedNAEDORespDispute_btnBack_actionAdapter(FTRetRedNAEDORespDispute adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnBack_actionPerformed(e);
  }
}
