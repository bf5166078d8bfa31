/*
 * Forwards each action event from the Cancel button to btnCANCEL_actionPerformed on the
 * FTPaymentsEFTReport panel given at construction.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsEFTReport_btnCANCEL_actionAdapter implements ActionListener {
  FTPaymentsEFTReport adaptee;

  FTPaymentsEFTReport_btnCANCEL_actionAdapter(FTPaymentsEFTReport adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCANCEL_actionPerformed(e);
  }
}
