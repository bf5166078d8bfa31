/*
 * Forwards each OK button click to btnBeneficiaryDetOK_actionPerformed on the ICMBeneficiaryLock
 * panel passed in, which locks the beneficiary.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryLock_btnBeneficiaryDetOK_actionAdapter implements ActionListener {
  ICMBeneficiaryLock adaptee;

  ICMBeneficiaryLock_btnBeneficiaryDetOK_actionAdapter(ICMBeneficiaryLock adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnBeneficiaryDetOK_actionPerformed(e);
  }
}
