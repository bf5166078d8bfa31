/*
 * Forwards each Cancel button click to btnBeneficiaryDetCancel_actionPerformed on the
 * ICMBeneficiaryLock panel passed in, handing the event over unchanged.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryLock_btnBeneficiaryDetCancel_actionAdapter implements ActionListener {
  ICMBeneficiaryLock adaptee;

  ICMBeneficiaryLock_btnBeneficiaryDetCancel_actionAdapter(ICMBeneficiaryLock adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnBeneficiaryDetCancel_actionPerformed(e);
  }
}
