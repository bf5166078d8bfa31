/*
 * Routes an AWT action event from whatever component it is registered on to
 * FTPaymentsModify.grcFrom_mitAddRow_actionPerformed, passing the event object along unchanged.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsModify_grcFrom_mitAddRow_actionAdapter implements ActionListener {
  FTPaymentsModify adaptee;

  FTPaymentsModify_grcFrom_mitAddRow_actionAdapter(FTPaymentsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.grcFrom_mitAddRow_actionPerformed(e);
  }
}
