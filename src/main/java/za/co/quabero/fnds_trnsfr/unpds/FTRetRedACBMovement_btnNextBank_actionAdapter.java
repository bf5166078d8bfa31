/*
 * Listener that passes each action event from the next-bank button on to
 * btnNextBank_actionPerformed of the wrapped FTRetRedACBMovement.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBMovement_btnNextBank_actionAdapter implements ActionListener {
    FTRetRedACBMovement adaptee;

    FTRetRedACBMovement_btnNextBank_actionAdapter(FTRetRedACBMovement adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnNextBank_actionPerformed(e);
    }
}
