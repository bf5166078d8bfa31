/*
 * Forwards every action event it receives to btnBack_actionPerformed on the FTRetRedACBDisplay
 * instance given to its constructor, passing the event unchanged.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBDisplay_btnBack_actionAdapter implements ActionListener {
    FTRetRedACBDisplay adaptee;

    FTRetRedACBDisplay_btnBack_actionAdapter(FTRetRedACBDisplay adaptee) {
		this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
		adaptee.btnBack_actionPerformed(e);
    }
}
