/*
 * Passes each action event to btnBack_actionPerformed on the FTRetRedElectronicDetails given when
 * this listener was constructed.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedElectronicDetails_btnBack_actionAdapter
    implements ActionListener
{

    FTRetRedElectronicDetails_btnBack_actionAdapter(FTRetRedElectronicDetails adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedElectronicDetails adaptee;

    public void actionPerformed(ActionEvent e1)
    {
        adaptee.btnBack_actionPerformed(e1);
    }
}
