/*
 * Forwards every action event it receives to btnCreate_actionPerformed on the status panel given
 * to its constructor, so the handling stays there.
 */
package za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FTAcntVrfcnRltmStatus_btnCreate_actionAdapter implements ActionListener {

    FTAcntVrfcnRltmStatus adaptee;

    FTAcntVrfcnRltmStatus_btnCreate_actionAdapter(FTAcntVrfcnRltmStatus adaptee) {
        this.adaptee = adaptee;
    }

    public void actionPerformed(ActionEvent e) {
        adaptee.btnCreate_actionPerformed(e);
    }
}
