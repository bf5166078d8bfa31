/*
 * Forwards each action event to FTCollectionsModifyDated.btnOk_actionPerformed with the event
 * object unchanged, so all handling lives in that method.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsModifyDated_btnOk_actionAdapter implements ActionListener
{
    FTCollectionsModifyDated adaptee;

    FTCollectionsModifyDated_btnOk_actionAdapter(FTCollectionsModifyDated adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnOk_actionPerformed(e);
    }
}
