/*
 * Forwards each ActionEvent it receives, unchanged, to btnHelp_actionPerformed on the
 * FTPaymentsCreate instance given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsCreate_btnHelp_actionAdapter implements ActionListener {
  FTPaymentsCreate adaptee;

  FTPaymentsCreate_btnHelp_actionAdapter(FTPaymentsCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
