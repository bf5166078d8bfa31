/*
 * Forwards Help button clicks on the selection screen to
 * ICMBeneficiarySelection.btnBeneficiaryDetSelHelp_actionPerformed, passing the event unchanged.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiarySelection_btnBeneficiaryDetSelHelp_actionAdapter implements ActionListener
{
  ICMBeneficiarySelection adaptee;

  ICMBeneficiarySelection_btnBeneficiaryDetSelHelp_actionAdapter(ICMBeneficiarySelection adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnBeneficiaryDetSelHelp_actionPerformed(e);
  }
}
