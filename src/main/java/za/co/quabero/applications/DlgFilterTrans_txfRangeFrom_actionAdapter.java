package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards Enter in the code field to the dialog's handler.
 */
class DlgFilterTrans_txfRangeFrom_actionAdapter implements ActionListener {
    DlgFilterTrans adaptee;

    DlgFilterTrans_txfRangeFrom_actionAdapter(DlgFilterTrans adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.txfRangeFrom_actionPerformed(e);
    }
}
