/*
 * Forwards each action event to FTCollectionsModifyNaedo.btnSearch_actionPerformed unchanged;
 * registering one instance on several components routes all of them to the same handler.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsModifyNaedo_btnSearch_actionAdapter implements ActionListener
{
    FTCollectionsModifyNaedo adaptee;

    FTCollectionsModifyNaedo_btnSearch_actionAdapter(
        FTCollectionsModifyNaedo adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSearch_actionPerformed(e);
    }
}
