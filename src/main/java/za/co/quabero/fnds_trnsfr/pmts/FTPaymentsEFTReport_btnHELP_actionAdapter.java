/*
 * Forwards each action event from the Help button to btnHELP_actionPerformed on the
 * FTPaymentsEFTReport panel given at construction.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsEFTReport_btnHELP_actionAdapter implements ActionListener {
  FTPaymentsEFTReport adaptee;

  FTPaymentsEFTReport_btnHELP_actionAdapter(FTPaymentsEFTReport adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHELP_actionPerformed(e);
  }
}
