/*
 * Forwards each action event from the source it is registered on, unchanged, to
 * btnBeneficiaryDetOK_actionPerformed on the ICMBeneficiaryDelete instance given at construction.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryDelete_btnBeneficiaryDetOK_actionAdapter implements ActionListener
{
  ICMBeneficiaryDelete adaptee;
  
  ICMBeneficiaryDelete_btnBeneficiaryDetOK_actionAdapter(ICMBeneficiaryDelete adaptee)
  {
    this.adaptee = adaptee;
  }
  
  public void actionPerformed(ActionEvent e)
  {
    this.adaptee.btnBeneficiaryDetOK_actionPerformed(e);
  }
}
