/*
 * Forwards each action event from its registered component to
 * FTPaymentsSARSCreate.btnCancel_actionPerformed, passing the event object through unchanged.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsSARSCreate_btnCancel_actionAdapter implements ActionListener {
  FTPaymentsSARSCreate adaptee;

  FTPaymentsSARSCreate_btnCancel_actionAdapter(FTPaymentsSARSCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
