/*
 * Forwards Authorise Change button events to btnAuthoriseChange_actionPerformed on the details
 * panel given at construction, which opens the owner's unlock screen.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryDetails_btnAuthoriseChange_actionAdapter implements ActionListener
{
    ICMBeneficiaryDetails adaptee;

    ICMBeneficiaryDetails_btnAuthoriseChange_actionAdapter(ICMBeneficiaryDetails adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnAuthoriseChange_actionPerformed(e);
    }
}
