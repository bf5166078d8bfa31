/*
 * Passes each action event to btnHelp_actionPerformed on the FTRetRedElectronicDetails given when
 * this listener was constructed.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedElectronicDetails_btnHelp_actionAdapter
    implements ActionListener
{

    FTRetRedElectronicDetails_btnHelp_actionAdapter(FTRetRedElectronicDetails adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedElectronicDetails adaptee;

    public void actionPerformed(ActionEvent e1)
    {
        adaptee.btnHelp_actionPerformed(e1);
    }
}
