/*
 * Forwards each action event from the copy-beneficiary-details button to the owning
 * ICMBeneficiaryModify form, which holds the handling logic.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryModify_btnCopyBeneficiaryDet_actionAdapter implements ActionListener{
  ICMBeneficiaryModify adaptee;

  ICMBeneficiaryModify_btnCopyBeneficiaryDet_actionAdapter(ICMBeneficiaryModify adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnCopyBeneficiaryDet_actionPerformed(e);
  }
}
