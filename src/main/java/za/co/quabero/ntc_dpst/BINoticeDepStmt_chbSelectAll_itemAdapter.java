/*
 * Relays item state changes to chbSelectAll_itemStateChanged on the wrapped BINoticeDepStmt.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class BINoticeDepStmt_chbSelectAll_itemAdapter implements ItemListener
{BINoticeDepStmt adaptee;

        BINoticeDepStmt_chbSelectAll_itemAdapter(BINoticeDepStmt adapteeex)
        {this.adaptee = adapteeex;}

    /**
     * This fires for both selection and deselection, and the event is passed on unchanged.
     */
    public void itemStateChanged(ItemEvent e)
        {adaptee.chbSelectAll_itemStateChanged(e);}
}
