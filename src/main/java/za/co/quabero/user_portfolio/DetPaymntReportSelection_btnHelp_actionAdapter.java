/*
 * Forwards every action event it receives to btnHelp_actionPerformed on the
 * DetPaymntReportSelection given at construction, holding no other state.
 */
package za.co.quabero.user_portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DetPaymntReportSelection_btnHelp_actionAdapter implements ActionListener {
  DetPaymntReportSelection adaptee;

  DetPaymntReportSelection_btnHelp_actionAdapter(DetPaymntReportSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
