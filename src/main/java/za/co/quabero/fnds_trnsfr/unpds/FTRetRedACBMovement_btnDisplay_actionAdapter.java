/*
 * Listener that passes each action event from the display button on to btnDisplay_actionPerformed
 * of the wrapped FTRetRedACBMovement.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBMovement_btnDisplay_actionAdapter implements ActionListener {
    FTRetRedACBMovement adaptee;

    FTRetRedACBMovement_btnDisplay_actionAdapter(FTRetRedACBMovement adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnDisplay_actionPerformed(e);
    }
}
