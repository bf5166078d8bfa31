/*
 * Forwards Print button clicks to `btnPrint_actionPerformed` on the payroll summary panel, which
 * builds and previews the report.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrPayroll_btnPrint_actionAdapter implements ActionListener {
  LUUsrPayroll adaptee;

  LUUsrPayroll_btnPrint_actionAdapter(LUUsrPayroll adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
