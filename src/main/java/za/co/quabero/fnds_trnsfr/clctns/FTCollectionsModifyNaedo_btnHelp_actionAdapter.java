/*
 * Passes each action event straight to FTCollectionsModifyNaedo.btnHelp_actionPerformed, keeping
 * no state of its own beyond the adaptee reference stored at construction.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsModifyNaedo_btnHelp_actionAdapter implements ActionListener
{
    FTCollectionsModifyNaedo adaptee;

    FTCollectionsModifyNaedo_btnHelp_actionAdapter(
        FTCollectionsModifyNaedo adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnHelp_actionPerformed(e);
    }
}
