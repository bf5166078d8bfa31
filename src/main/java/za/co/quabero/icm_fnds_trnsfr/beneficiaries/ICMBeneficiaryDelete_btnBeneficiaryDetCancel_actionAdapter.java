/*
 * Forwards each action event from the source it is registered on, unchanged, to
 * btnBeneficiaryDetCancel_actionPerformed on the ICMBeneficiaryDelete instance given at
 * construction.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryDelete_btnBeneficiaryDetCancel_actionAdapter implements ActionListener
{
  ICMBeneficiaryDelete adaptee;
  
  ICMBeneficiaryDelete_btnBeneficiaryDetCancel_actionAdapter(ICMBeneficiaryDelete adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    this.adaptee.btnBeneficiaryDetCancel_actionPerformed(e);
  }
}
