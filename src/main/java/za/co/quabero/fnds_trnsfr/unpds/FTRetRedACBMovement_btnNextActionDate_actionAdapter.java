/*
 * Listener that passes each action event from the next-action-date button on to
 * btnNextActionDate_actionPerformed of the wrapped FTRetRedACBMovement.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBMovement_btnNextActionDate_actionAdapter implements ActionListener {
    FTRetRedACBMovement adaptee;

    FTRetRedACBMovement_btnNextActionDate_actionAdapter(FTRetRedACBMovement adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnNextActionDate_actionPerformed(e);
    }
}
