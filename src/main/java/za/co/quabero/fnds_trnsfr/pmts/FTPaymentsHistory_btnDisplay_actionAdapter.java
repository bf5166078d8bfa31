/*
 * Passes each action event it receives to btnDisplay_actionPerformed on the FTPaymentsHistory
 * instance given at construction, adding no logic of its own.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsHistory_btnDisplay_actionAdapter implements ActionListener {
  FTPaymentsHistory adaptee;

  FTPaymentsHistory_btnDisplay_actionAdapter(FTPaymentsHistory adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnDisplay_actionPerformed(e);
  }
}
