/*
 * Forwards each item state change it receives to chbRedirect1_itemStateChanged on the
 * FTRetRedACBSelection passed to its constructor.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ItemEvent;

class FTRetRedACBSelection_chbRedirect1_itemAdapter
    implements java.awt.event.ItemListener
{

    FTRetRedACBSelection_chbRedirect1_itemAdapter(FTRetRedACBSelection adaptee)
    {
        this.adaptee = adaptee;
    }

    FTRetRedACBSelection adaptee;

    public void itemStateChanged(ItemEvent e1)
    {
        adaptee.chbRedirect1_itemStateChanged(e1);
    }
}
