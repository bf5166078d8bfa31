/*
 * Forwards each action event from the source it is registered on, unchanged, to
 * btnBeneficiaryDetLock_actionPerformed on the ICMBeneficiaryCreate instance given at
 * construction.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryCreate_btnBeneficiaryDetLock_actionAdapter implements ActionListener
{
  ICMBeneficiaryCreate adaptee;
  
  ICMBeneficiaryCreate_btnBeneficiaryDetLock_actionAdapter(ICMBeneficiaryCreate adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    this.adaptee.btnBeneficiaryDetLock_actionPerformed(e);
  }
}
