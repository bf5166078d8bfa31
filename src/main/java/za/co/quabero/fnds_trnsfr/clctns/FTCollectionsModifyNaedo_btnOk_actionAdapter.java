/*
 * Forwards each action event to FTCollectionsModifyNaedo.btnOk_actionPerformed with the event
 * object unchanged, so all handling lives in that method.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsModifyNaedo_btnOk_actionAdapter implements ActionListener
{
    FTCollectionsModifyNaedo adaptee;

    FTCollectionsModifyNaedo_btnOk_actionAdapter(
        FTCollectionsModifyNaedo adaptee)
    {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnOk_actionPerformed(e);
    }
}
