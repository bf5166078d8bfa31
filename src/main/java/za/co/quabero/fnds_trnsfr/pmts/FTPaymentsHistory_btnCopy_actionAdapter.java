/*
 * Passes each action event it receives to btnCopy_actionPerformed on the FTPaymentsHistory
 * instance given at construction, adding no logic of its own.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsHistory_btnCopy_actionAdapter implements ActionListener {
  FTPaymentsHistory adaptee;

  FTPaymentsHistory_btnCopy_actionAdapter(FTPaymentsHistory adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCopy_actionPerformed(e);
  }
}
