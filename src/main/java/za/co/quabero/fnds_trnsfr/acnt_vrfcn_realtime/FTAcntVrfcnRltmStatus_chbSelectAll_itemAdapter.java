/*
 * Forwards every item state change it receives to chbSelectAll_itemStateChanged on the status
 * panel given to its constructor, for both selection and deselection.
 */
package za.co.quabero.fnds_trnsfr.acnt_vrfcn_realtime;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FTAcntVrfcnRltmStatus_chbSelectAll_itemAdapter implements ItemListener {

    FTAcntVrfcnRltmStatus adaptee;

    FTAcntVrfcnRltmStatus_chbSelectAll_itemAdapter(FTAcntVrfcnRltmStatus adaptee) {
        this.adaptee = adaptee;
    }

    public void itemStateChanged(ItemEvent e) {
        adaptee.chbSelectAll_itemStateChanged(e);
    }
}
