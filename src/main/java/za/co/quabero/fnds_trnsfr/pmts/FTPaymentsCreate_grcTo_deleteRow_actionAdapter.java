/*
 * Forwards each action event it receives, unchanged, to grcTo_deleteRow_actionPerformed on the
 * FTPaymentsCreate instance passed to its constructor, adding no logic of its own.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.event.ActionEvent;

class FTPaymentsCreate_grcTo_deleteRow_actionAdapter implements java.awt.event.ActionListener {
  FTPaymentsCreate adaptee;

  FTPaymentsCreate_grcTo_deleteRow_actionAdapter(FTPaymentsCreate adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.grcTo_deleteRow_actionPerformed(e);
  }
}
