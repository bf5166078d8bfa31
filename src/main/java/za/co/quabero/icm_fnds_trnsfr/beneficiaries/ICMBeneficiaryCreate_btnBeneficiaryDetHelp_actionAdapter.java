/*
 * Forwards each action event from the source it is registered on, unchanged, to
 * btnBeneficiaryDetHelp_actionPerformed on the ICMBeneficiaryCreate instance given at
 * construction.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryCreate_btnBeneficiaryDetHelp_actionAdapter implements ActionListener
{
  ICMBeneficiaryCreate adaptee;
  
  ICMBeneficiaryCreate_btnBeneficiaryDetHelp_actionAdapter(ICMBeneficiaryCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    this.adaptee.btnBeneficiaryDetHelp_actionPerformed(e);
  }
}
