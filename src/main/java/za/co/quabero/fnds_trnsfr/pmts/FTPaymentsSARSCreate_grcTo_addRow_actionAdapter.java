/*
 * Forwards each action event from its registered component to
 * FTPaymentsSARSCreate.grcTo_addRow_actionPerformed, passing the event object through unchanged.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsSARSCreate_grcTo_addRow_actionAdapter implements ActionListener {
  FTPaymentsSARSCreate adaptee;

  FTPaymentsSARSCreate_grcTo_addRow_actionAdapter(FTPaymentsSARSCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.grcTo_addRow_actionPerformed(e);
  }
}
