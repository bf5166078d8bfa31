/*
 * Forwards OK button clicks on the selection screen to
 * ICMBeneficiarySelection.btnBeneficiaryDetSelOK_actionPerformed, passing the event unchanged.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiarySelection_btnBeneficiaryDetSelOK_actionAdapter implements ActionListener
{
  ICMBeneficiarySelection adaptee;

  ICMBeneficiarySelection_btnBeneficiaryDetSelOK_actionAdapter(ICMBeneficiarySelection adaptee)
  {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e)
  {
    adaptee.btnBeneficiaryDetSelOK_actionPerformed(e);
  }
}
