/*
 * Forwards Print button clicks to btnPrint_actionPerformed on the given selection panel, which
 * checks dates and prints the ticked reports.
 */
package za.co.quabero.oper_maintenance.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMReportSelection_btnPrint_actionAdapter implements ActionListener {
    OpMReportSelection adaptee;

    OpMReportSelection_btnPrint_actionAdapter(OpMReportSelection adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnPrint_actionPerformed(e);
    }
}
