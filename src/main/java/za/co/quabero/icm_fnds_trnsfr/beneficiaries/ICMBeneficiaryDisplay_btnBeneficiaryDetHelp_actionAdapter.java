/*
 * Connects the display screen's Help button to
 * ICMBeneficiaryDisplay.btnBeneficiaryDetHelp_actionPerformed, which opens the beneficiary details
 * display help page; the event itself is not used by that handler.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryDisplay_btnBeneficiaryDetHelp_actionAdapter
    implements ActionListener {
  ICMBeneficiaryDisplay adaptee;
  ICMBeneficiaryDisplay_btnBeneficiaryDetHelp_actionAdapter(ICMBeneficiaryDisplay adaptee) {
    this.adaptee = adaptee;
  }

  /**
   * actionPerformed
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.btnBeneficiaryDetHelp_actionPerformed(e);
  }
}
