/*
 * Passes each action event to btnSearch_actionPerformed on the FTRetRedElectronicDetails given to
 * its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;

class FTRetRedElectronicDetails_btnSearch_actionAdapter
    implements java.awt.event.ActionListener
{

    FTRetRedElectronicDetails_btnSearch_actionAdapter(FTRetRedElectronicDetails adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedElectronicDetails adaptee;

    public void actionPerformed(ActionEvent e1)
    {
        adaptee.btnSearch_actionPerformed(e1);
    }
}
