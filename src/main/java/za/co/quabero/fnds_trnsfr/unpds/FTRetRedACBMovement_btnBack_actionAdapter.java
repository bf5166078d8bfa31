/*
 * Listener that passes each action event from the back button on to btnBack_actionPerformed of the
 * FTRetRedACBMovement it wraps.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBMovement_btnBack_actionAdapter implements ActionListener {
    FTRetRedACBMovement adaptee;

    FTRetRedACBMovement_btnBack_actionAdapter(FTRetRedACBMovement adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnBack_actionPerformed(e);
    }
}
