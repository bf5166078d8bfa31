/*
 * Passes each action event to btnBack_actionPerformed on the FTRetRedElectronicDisplay given to
 * its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;

class FTRetRedElectronicDisplay_btnBack_actionAdapter
    implements java.awt.event.ActionListener
{

    FTRetRedElectronicDisplay_btnBack_actionAdapter(FTRetRedElectronicDisplay adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedElectronicDisplay adaptee;

    public void actionPerformed(ActionEvent e1)
    {
        adaptee.btnBack_actionPerformed(e1);
    }
}
