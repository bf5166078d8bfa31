/*
 * Forwards every action event it receives to btnPrint_actionPerformed on the FTRetRedACBDetails
 * instance given to its constructor, passing the event unchanged.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTRetRedACBDetails_btnPrint_actionAdapter implements ActionListener {
    FTRetRedACBDetails adaptee;

    FTRetRedACBDetails_btnPrint_actionAdapter(FTRetRedACBDetails adaptee) {
		this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
		adaptee.btnPrint_actionPerformed(e);
    }
}
