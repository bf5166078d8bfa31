/*
 * Forwards each action event it receives, unchanged, to grcTo_addRow_actionPerformed on the
 * FTPaymentsCreate instance passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsCreate_grcTo_addRow_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsCreate adaptee;

  FTPaymentsCreate_grcTo_addRow_actionAdapter(FTPaymentsCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.grcTo_addRow_actionPerformed(e);
  }
}
