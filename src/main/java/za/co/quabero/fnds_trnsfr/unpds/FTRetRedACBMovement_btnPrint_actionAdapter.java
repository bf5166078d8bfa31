/*
 * Listener that passes each action event from the print button on to btnPrint_actionPerformed of
 * the wrapped FTRetRedACBMovement.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBMovement_btnPrint_actionAdapter implements ActionListener {
    FTRetRedACBMovement adaptee;
    FTRetRedACBMovement_btnPrint_actionAdapter(FTRetRedACBMovement adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnPrint_actionPerformed(e);
    }
}
