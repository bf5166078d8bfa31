/*
 * Routes Print button clicks to ICMBeneficiaryDetails.btnPrint_actionPerformed, passing the same
 * event on for the details screen to handle.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryDetails_btnPrint_actionAdapter implements ActionListener {

  ICMBeneficiaryDetails adaptee;

  ICMBeneficiaryDetails_btnPrint_actionAdapter(ICMBeneficiaryDetails icmbd) {
    this.adaptee = icmbd;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
