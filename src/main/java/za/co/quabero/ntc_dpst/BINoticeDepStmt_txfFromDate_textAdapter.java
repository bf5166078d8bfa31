/*
 * Sends every edit to the listened document (an insertion, a removal or an attribute change) to
 * txfFromDate_textValueChanged on the wrapped BINoticeDepStmt.
 */
package za.co.quabero.ntc_dpst;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class BINoticeDepStmt_txfFromDate_textAdapter implements DocumentListener
{BINoticeDepStmt adaptee;

    BINoticeDepStmt_txfFromDate_textAdapter(BINoticeDepStmt adapteeex)
            {this.adaptee = adapteeex;}

    public void changedUpdate(DocumentEvent e)
            {adaptee.txfFromDate_textValueChanged(e);}

    public void insertUpdate(DocumentEvent e)
            {adaptee.txfFromDate_textValueChanged(e);}

    /**
     * All three callbacks share one handler, so only the event tells it which kind of edit
     * happened.
     */
    public void removeUpdate(DocumentEvent e)
            {adaptee.txfFromDate_textValueChanged(e);}
}
