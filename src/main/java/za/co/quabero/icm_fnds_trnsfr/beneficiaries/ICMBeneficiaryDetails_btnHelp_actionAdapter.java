/*
 * Listener that hands each Help button event straight to the ICMBeneficiaryDetails instance given
 * at construction, calling its btnHelp_actionPerformed method with the same event.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryDetails_btnHelp_actionAdapter implements ActionListener {

  ICMBeneficiaryDetails adaptee;

  ICMBeneficiaryDetails_btnHelp_actionAdapter(ICMBeneficiaryDetails icmbd) {
    this.adaptee = icmbd;
  }

  /**
   * btnHelp_actionPerformed
   *
   * @param evt ActionEvent
   */
  public void actionPerformed(ActionEvent evt) {
    adaptee.btnHelp_actionPerformed(evt);
  }
}
