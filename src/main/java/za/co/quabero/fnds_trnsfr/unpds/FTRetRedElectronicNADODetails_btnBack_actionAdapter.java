/*
 * Passes each action event to btnBack_actionPerformed on the FTRetRedElectronicNADODetails given
 * when this listener was constructed.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedElectronicNADODetails_btnBack_actionAdapter
    implements ActionListener
{

    FTRetRedElectronicNADODetails_btnBack_actionAdapter(FTRetRedElectronicNADODetails adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedElectronicNADODetails adaptee;

    public void actionPerformed(ActionEvent e1)
    {
        adaptee.btnBack_actionPerformed(e1);
    }
}
