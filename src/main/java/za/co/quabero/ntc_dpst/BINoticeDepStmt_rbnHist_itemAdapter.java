/*
 * Relays item state changes to rbnHist_itemStateChanged on the wrapped BINoticeDepStmt.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BINoticeDepStmt_rbnHist_itemAdapter implements ItemListener
{BINoticeDepStmt adaptee;

        BINoticeDepStmt_rbnHist_itemAdapter(BINoticeDepStmt adapteeex)
        {this.adaptee = adapteeex;}

    /**
     * This fires on selection and deselection alike, and the event says which.
     */
    public void itemStateChanged(ItemEvent e)
        {adaptee.rbnHist_itemStateChanged(e);}
}
