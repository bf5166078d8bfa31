/*
 * Relays each ItemEvent, for selection and deselection alike, to chkSelectAll_itemStateChanged on
 * the SABalances instance held in adaptee.
 */
package za.co.quabero.svngs_acnt.blncs;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SABalances_chkSelectAll_itemAdapter implements ItemListener{
    SABalances adaptee;

    SABalances_chkSelectAll_itemAdapter(SABalances adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.chkSelectAll_itemStateChanged(e);
    }
}
