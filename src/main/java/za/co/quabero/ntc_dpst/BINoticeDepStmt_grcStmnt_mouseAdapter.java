/*
 * Relays mouse clicks to grcStmnt_mouseClicked on the wrapped BINoticeDepStmt and ignores other
 * mouse events.
 */
package za.co.quabero.ntc_dpst;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BINoticeDepStmt_grcStmnt_mouseAdapter extends MouseAdapter
{BINoticeDepStmt adaptee;

    BINoticeDepStmt_grcStmnt_mouseAdapter(BINoticeDepStmt adapteeex)
            {this.adaptee = adapteeex;}

    /**
     * The event is passed on unchanged, click count included.
     */
    public void mouseClicked(MouseEvent e)
            {adaptee.grcStmnt_mouseClicked(e);}
}
