/*
 * Routes an AWT action event from its registered component to
 * FTPaymentsModify.grcTo_mitDeleteRow_actionPerformed, handing the event object over unchanged.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTPaymentsModify_grcTo_mitDeleteRow_actionAdapter implements ActionListener {
  FTPaymentsModify adaptee;

  FTPaymentsModify_grcTo_mitDeleteRow_actionAdapter(FTPaymentsModify adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.grcTo_mitDeleteRow_actionPerformed(e);
  }
}
