/*
 * Forwards clicks on the Back button to LUOprRelDet.btnBack_actionPerformed; jbInit registers it
 * as that button's action listener.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUOprRelDet_btnBack_actionAdapter implements ActionListener {
  LUOprRelDet adaptee;

  LUOprRelDet_btnBack_actionAdapter(LUOprRelDet adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnBack_actionPerformed(e);
  }
}
