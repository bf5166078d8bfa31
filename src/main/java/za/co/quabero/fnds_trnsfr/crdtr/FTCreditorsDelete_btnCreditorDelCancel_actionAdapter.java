/*
 * Forwards Cancel button clicks to FTCreditorsDelete.btnCreditorDelCancel_actionPerformed, which
 * returns to the creditor details screen.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.event.ActionEvent;

class FTCreditorsDelete_btnCreditorDelCancel_actionAdapter implements java.awt.event.ActionListener {
  FTCreditorsDelete adaptee;

  FTCreditorsDelete_btnCreditorDelCancel_actionAdapter(FTCreditorsDelete adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCreditorDelCancel_actionPerformed(e);
  }
}
