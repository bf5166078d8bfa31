/*
 * Forwards Help button clicks to btnHelp_actionPerformed on the given selection panel, which opens
 * the report selection help page.
 */
package za.co.quabero.oper_maintenance.reports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpMReportSelection_btnHelp_actionAdapter implements ActionListener {
    OpMReportSelection adaptee;

    OpMReportSelection_btnHelp_actionAdapter(OpMReportSelection adaptee) {
        this.adaptee = adaptee;
    }
    public void actionPerformed(ActionEvent e) {
        adaptee.btnHelp_actionPerformed(e);
    }
}
