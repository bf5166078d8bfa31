/*
 * Passes each action event to btnHelp_actionPerformed on the FTRetRedElectronicDisplay given to
 * its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;

class FTRetRedElectronicDisplay_btnHelp_actionAdapter
    implements java.awt.event.ActionListener
{

    FTRetRedElectronicDisplay_btnHelp_actionAdapter(FTRetRedElectronicDisplay adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedElectronicDisplay adaptee;

    public void actionPerformed(ActionEvent e1)
    {
        adaptee.btnHelp_actionPerformed(e1);
    }
}
