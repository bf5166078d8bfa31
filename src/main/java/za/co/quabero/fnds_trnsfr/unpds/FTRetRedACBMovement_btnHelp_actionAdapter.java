/*
 * Listener that passes each action event from the help button on to btnHelp_actionPerformed of the
 * wrapped FTRetRedACBMovement.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBMovement_btnHelp_actionAdapter implements ActionListener {
    FTRetRedACBMovement adaptee;

    FTRetRedACBMovement_btnHelp_actionAdapter(FTRetRedACBMovement adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnHelp_actionPerformed(e);
    }
}
