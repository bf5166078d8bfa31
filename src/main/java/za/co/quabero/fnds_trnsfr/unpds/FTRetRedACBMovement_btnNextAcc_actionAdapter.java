/*
 * Listener that passes each action event from the next-account button on to
 * btnNextAcc_actionPerformed of the wrapped FTRetRedACBMovement.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBMovement_btnNextAcc_actionAdapter implements ActionListener {
    FTRetRedACBMovement adaptee;

    FTRetRedACBMovement_btnNextAcc_actionAdapter(FTRetRedACBMovement adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnNextAcc_actionPerformed(e);
    }
}
