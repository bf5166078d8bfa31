/*
 * Passes each action event to btnDisplay_actionPerformed on the FTRetRedElectronicNADODetails
 * given when this listener was constructed.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedElectronicNADODetails_btnDisplay_actionAdapter
    implements ActionListener
{

    FTRetRedElectronicNADODetails_btnDisplay_actionAdapter(FTRetRedElectronicNADODetails adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedElectronicNADODetails adaptee;

    public void actionPerformed(ActionEvent e1)
    {
        adaptee.btnDisplay_actionPerformed(e1);
    }
}
