/*
 * Forwards each action event from its registered component to
 * FTPaymentsSARSCreate.btnHelp_actionPerformed, passing the event object through unchanged.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsSARSCreate_btnHelp_actionAdapter implements ActionListener {
  FTPaymentsSARSCreate adaptee;

  FTPaymentsSARSCreate_btnHelp_actionAdapter(FTPaymentsSARSCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
