/*
 * Forwards each action event it receives, unchanged, to btnOk_actionPerformed on the
 * FTPaymentsDelete instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsDelete_btnOk_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsDelete adaptee;

  FTPaymentsDelete_btnOk_actionAdapter(FTPaymentsDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnOk_actionPerformed(e);
  }
}
