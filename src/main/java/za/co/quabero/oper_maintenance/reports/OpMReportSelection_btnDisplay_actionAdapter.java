/*
 * Forwards Display button clicks to btnDisplay_actionPerformed on the selection panel it was built
 * with.
 */
package za.co.quabero.oper_maintenance.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMReportSelection_btnDisplay_actionAdapter implements ActionListener {
    OpMReportSelection adaptee;

    OpMReportSelection_btnDisplay_actionAdapter(OpMReportSelection adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnDisplay_actionPerformed(e);
    }
}
