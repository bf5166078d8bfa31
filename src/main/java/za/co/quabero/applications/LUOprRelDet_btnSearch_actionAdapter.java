/*
 * Forwards clicks on the Search button to LUOprRelDet.btnSearch_actionPerformed; jbInit registers
 * it as that button's action listener.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUOprRelDet_btnSearch_actionAdapter implements ActionListener {
  LUOprRelDet adaptee;

  LUOprRelDet_btnSearch_actionAdapter(LUOprRelDet adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnSearch_actionPerformed(e);
  }
}
