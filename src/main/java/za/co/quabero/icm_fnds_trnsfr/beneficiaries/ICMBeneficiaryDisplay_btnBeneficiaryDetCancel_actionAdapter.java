/*
 * Connects the display screen's Back button to
 * ICMBeneficiaryDisplay.btnBeneficiaryDetCancel_actionPerformed, which chooses between the details
 * and selection cards using the stored previous screen name.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryDisplay_btnBeneficiaryDetCancel_actionAdapter
    implements ActionListener {
  ICMBeneficiaryDisplay adaptee;
  ICMBeneficiaryDisplay_btnBeneficiaryDetCancel_actionAdapter(ICMBeneficiaryDisplay adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * actionPerformed
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.btnBeneficiaryDetCancel_actionPerformed(e);
  }
}
