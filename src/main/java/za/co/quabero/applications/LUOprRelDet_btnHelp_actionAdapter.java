/*
 * Forwards clicks on the Help button to LUOprRelDet.btnHelp_actionPerformed; jbInit registers it
 * as that button's action listener.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUOprRelDet_btnHelp_actionAdapter implements ActionListener {
  LUOprRelDet adaptee;

  LUOprRelDet_btnHelp_actionAdapter(LUOprRelDet adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHelp_actionPerformed(e);
  }
}
