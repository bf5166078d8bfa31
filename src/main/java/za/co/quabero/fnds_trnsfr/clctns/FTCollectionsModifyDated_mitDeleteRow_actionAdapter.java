/*
 * Forwards each action event to FTCollectionsModifyDated.mitDeleteRow_actionPerformed unchanged,
 * so any component that registers this adapter triggers that handler with no extra checks here.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTCollectionsModifyDated_mitDeleteRow_actionAdapter implements ActionListener
{
    FTCollectionsModifyDated adaptee;

    FTCollectionsModifyDated_mitDeleteRow_actionAdapter(FTCollectionsModifyDated adaptee)
    {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e)
    {
        adaptee.mitDeleteRow_actionPerformed(e);
    }
}
