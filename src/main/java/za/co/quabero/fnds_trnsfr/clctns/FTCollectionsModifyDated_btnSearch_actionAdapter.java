/*
 * Forwards each action event to FTCollectionsModifyDated.btnSearch_actionPerformed unchanged; the
 * adaptee reference is set once in the constructor and must be non-null before events arrive.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsModifyDated_btnSearch_actionAdapter implements ActionListener
{
    FTCollectionsModifyDated adaptee;

    FTCollectionsModifyDated_btnSearch_actionAdapter(FTCollectionsModifyDated adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.btnSearch_actionPerformed(e);
    }
}
