/*
 * Passes item events from the four report check boxes to checkBox_itemStateChanged, the shared
 * handler method that keeps the ticked count.
 */
package za.co.quabero.oper_maintenance.reports;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OpMReportSelection_checkBox_itemAdapter implements ItemListener {
    OpMReportSelection adaptee;

    OpMReportSelection_checkBox_itemAdapter(OpMReportSelection adaptee) {
        this.adaptee = adaptee;
    }
    public void itemStateChanged(ItemEvent e) {
        adaptee.checkBox_itemStateChanged(e);
    }
}
