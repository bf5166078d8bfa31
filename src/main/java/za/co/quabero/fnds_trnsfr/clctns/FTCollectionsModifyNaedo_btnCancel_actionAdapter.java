/*
 * Forwards each action event to FTCollectionsModifyNaedo.btnCancel_actionPerformed unchanged; the
 * adaptee is fixed in the constructor, so a null one throws NullPointerException on the first
 * event.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsModifyNaedo_btnCancel_actionAdapter implements ActionListener
{
    FTCollectionsModifyNaedo adaptee;

    FTCollectionsModifyNaedo_btnCancel_actionAdapter(
        FTCollectionsModifyNaedo adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnCancel_actionPerformed(e);
    }
}
