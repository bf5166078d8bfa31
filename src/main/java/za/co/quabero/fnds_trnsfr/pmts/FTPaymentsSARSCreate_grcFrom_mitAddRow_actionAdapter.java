/*
 * Forwards each action event from its registered component to
 * FTPaymentsSARSCreate.grcFrom_mitAddRow_actionPerformed, passing the event object through without
 * inspecting it.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsSARSCreate_grcFrom_mitAddRow_actionAdapter implements ActionListener {
  FTPaymentsSARSCreate adaptee;

  FTPaymentsSARSCreate_grcFrom_mitAddRow_actionAdapter(
      FTPaymentsSARSCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.grcFrom_mitAddRow_actionPerformed(e);
  }
}
