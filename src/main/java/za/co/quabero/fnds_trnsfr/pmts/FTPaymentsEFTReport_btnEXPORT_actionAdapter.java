/*
 * Forwards each action event from the Export button to btnEXPORT_actionPerformed on the
 * FTPaymentsEFTReport panel given at construction.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsEFTReport_btnEXPORT_actionAdapter implements ActionListener {
  FTPaymentsEFTReport adaptee;

  FTPaymentsEFTReport_btnEXPORT_actionAdapter(FTPaymentsEFTReport adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnEXPORT_actionPerformed(e);
  }
}
