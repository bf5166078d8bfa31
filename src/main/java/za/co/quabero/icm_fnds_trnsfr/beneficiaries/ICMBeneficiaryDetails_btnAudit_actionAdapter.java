/*
 * Forwards Audit button events to btnAudit_actionPerformed on the details panel it was given, so
 * that panel must be set at construction.
 */
package za.co.quabero.icm_fnds_trnsfr.beneficiaries;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ICMBeneficiaryDetails_btnAudit_actionAdapter implements ActionListener
{
    ICMBeneficiaryDetails adaptee;

    ICMBeneficiaryDetails_btnAudit_actionAdapter(ICMBeneficiaryDetails adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnAudit_actionPerformed(e);
    }
}
