/*
 * Forwards every action event it receives to btnExport_actionPerformed on the
 * DetPaymntReportSelection given at construction, holding no other state.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DetPaymntReportSelection_btnExport_actionAdapter implements ActionListener {
  DetPaymntReportSelection adaptee;

  DetPaymntReportSelection_btnExport_actionAdapter(DetPaymntReportSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnExport_actionPerformed(e);
  }
}
