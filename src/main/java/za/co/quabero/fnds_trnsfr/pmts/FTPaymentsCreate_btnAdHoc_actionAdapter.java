/*
 * Forwards each ActionEvent it receives, unchanged, to btnAdHoc_actionPerformed on the
 * FTPaymentsCreate instance given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsCreate_btnAdHoc_actionAdapter implements ActionListener {
  FTPaymentsCreate adaptee;

  FTPaymentsCreate_btnAdHoc_actionAdapter(FTPaymentsCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnAdHoc_actionPerformed(e);
  }
}
