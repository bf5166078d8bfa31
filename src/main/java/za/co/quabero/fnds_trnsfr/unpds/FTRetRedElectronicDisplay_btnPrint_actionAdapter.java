/*
 * Passes each action event to btnPrint_actionPerformed on the FTRetRedElectronicDisplay given to
 * its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;

class FTRetRedElectronicDisplay_btnPrint_actionAdapter
    implements java.awt.event.ActionListener
{

    FTRetRedElectronicDisplay_btnPrint_actionAdapter(FTRetRedElectronicDisplay adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedElectronicDisplay adaptee;

    public void actionPerformed(ActionEvent e1)
    {
        adaptee.btnPrint_actionPerformed(e1);
    }
}
