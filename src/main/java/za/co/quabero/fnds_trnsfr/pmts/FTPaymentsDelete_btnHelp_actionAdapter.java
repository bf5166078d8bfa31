/*
 * Forwards each action event it receives, unchanged, to btnHelp_actionPerformed on the
 * FTPaymentsDelete instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsDelete_btnHelp_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsDelete adaptee;

  FTPaymentsDelete_btnHelp_actionAdapter(FTPaymentsDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
