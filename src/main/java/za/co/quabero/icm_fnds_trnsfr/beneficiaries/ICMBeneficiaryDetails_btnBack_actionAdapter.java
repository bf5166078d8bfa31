/*
 * Forwards each Back button action event to the owning ICMBeneficiaryDetails screen, which does
 * the actual handling in its btnBack_actionPerformed method.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryDetails_btnBack_actionAdapter implements java.awt.event.ActionListener {
  ICMBeneficiaryDetails adaptee;

  ICMBeneficiaryDetails_btnBack_actionAdapter(ICMBeneficiaryDetails adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnBack_actionPerformed(e);
  }
}
