/*
 * Forwards every action event it receives to btnDisplay_actionPerformed on the FTRetRedACBDetails
 * instance given to its constructor, passing the event unchanged.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBDetails_btnDisplay_actionAdapter implements ActionListener {
    FTRetRedACBDetails adaptee;

    FTRetRedACBDetails_btnDisplay_actionAdapter(FTRetRedACBDetails adaptee) {
		this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
		adaptee.btnDisplay_actionPerformed(e);
    }
}
