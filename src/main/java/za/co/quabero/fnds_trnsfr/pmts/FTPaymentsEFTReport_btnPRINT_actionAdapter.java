/*
 * Forwards each action event from the Print button to btnPRINT_actionPerformed on the
 * FTPaymentsEFTReport panel given at construction.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsEFTReport_btnPRINT_actionAdapter implements ActionListener {
  FTPaymentsEFTReport adaptee;

  FTPaymentsEFTReport_btnPRINT_actionAdapter(FTPaymentsEFTReport adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPRINT_actionPerformed(e);
  }
}
