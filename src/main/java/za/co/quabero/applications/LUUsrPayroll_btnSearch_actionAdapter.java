/*
 * Forwards Search button clicks to `btnSearch_actionPerformed` on the payroll summary panel, which
 * opens a search over its grid.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrPayroll_btnSearch_actionAdapter implements ActionListener {
  LUUsrPayroll adaptee;

  LUUsrPayroll_btnSearch_actionAdapter(LUUsrPayroll adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}
