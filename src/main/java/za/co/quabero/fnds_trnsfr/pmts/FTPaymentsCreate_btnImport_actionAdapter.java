/*
 * Forwards each ActionEvent it receives, unchanged, to btnImport_actionPerformed on the
 * FTPaymentsCreate instance given to its constructor.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsCreate_btnImport_actionAdapter implements ActionListener {
  FTPaymentsCreate adaptee;

  FTPaymentsCreate_btnImport_actionAdapter(FTPaymentsCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnImport_actionPerformed(e);
  }
}
