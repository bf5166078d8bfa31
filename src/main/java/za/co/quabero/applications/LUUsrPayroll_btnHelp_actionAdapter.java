/*
 * Forwards Help button clicks to `btnHelp_actionPerformed` on the payroll summary panel, which
 * opens the payroll usage help page.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrPayroll_btnHelp_actionAdapter implements ActionListener {
  LUUsrPayroll adaptee;

  LUUsrPayroll_btnHelp_actionAdapter(LUUsrPayroll adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
