/*
 * Routes Modify button clicks to ICMBeneficiaryDetails.btnModify_actionPerformed, passing the same
 * event object on so the details screen handles it.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryDetails_btnModify_actionAdapter implements java.awt.event.ActionListener {
  ICMBeneficiaryDetails adaptee;

  ICMBeneficiaryDetails_btnModify_actionAdapter(ICMBeneficiaryDetails adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnModify_actionPerformed(e);
  }
}
