/*
 * Passes each action event to btnDisplay_actionPerformed on the FTRetRedElectronicDetails given
 * when this listener was constructed.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedElectronicDetails_btnDisplay_actionAdapter
    implements ActionListener
{

    FTRetRedElectronicDetails_btnDisplay_actionAdapter(FTRetRedElectronicDetails adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedElectronicDetails adaptee;

    public void actionPerformed(ActionEvent e1)
    {
        adaptee.btnDisplay_actionPerformed(e1);
    }
}
