/*
 * Forwards pointer entry and exit events to FTCollectionsModifyDated's txfActionDate_mouseEntered
 * and txfActionDate_mouseExited; clicks, presses and releases fall to MouseAdapter's empty
 * defaults and are ignored.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FTCollectionsModifyDated_txfActionDate_mouseAdapter extends MouseAdapter
{
    FTCollectionsModifyDated adaptee;

    FTCollectionsModifyDated_txfActionDate_mouseAdapter(FTCollectionsModifyDated adaptee)
    {
        this.adaptee = adaptee;
    }
    public void mouseEntered(MouseEvent e)
    {
        adaptee.txfActionDate_mouseEntered(e);
    }
    public void mouseExited(MouseEvent e)
    {
        adaptee.txfActionDate_mouseExited(e);
    }
}
