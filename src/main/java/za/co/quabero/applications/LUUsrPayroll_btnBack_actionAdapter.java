/*
 * Forwards Back button clicks to `btnBack_actionPerformed` on the payroll summary panel, which
 * returns to the owner's selection card.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUUsrPayroll_btnBack_actionAdapter implements ActionListener {
  LUUsrPayroll adaptee;

  LUUsrPayroll_btnBack_actionAdapter(LUUsrPayroll adaptee) {
    this.adaptee = adaptee;
  }
  @Override
  public void actionPerformed(ActionEvent e) {
    adaptee.btnBack_actionPerformed(e);
  }
}
