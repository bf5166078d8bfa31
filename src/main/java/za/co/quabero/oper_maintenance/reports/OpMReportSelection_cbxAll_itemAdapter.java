/*
 * Passes each Select All item event to cbxAll_itemStateChanged on the selection panel, where the
 * guard flag decides whether it acts.
 */
package za.co.quabero.oper_maintenance.reports;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OpMReportSelection_cbxAll_itemAdapter implements ItemListener {
    OpMReportSelection adaptee;

    OpMReportSelection_cbxAll_itemAdapter(OpMReportSelection adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.cbxAll_itemStateChanged(e);
    }
}
