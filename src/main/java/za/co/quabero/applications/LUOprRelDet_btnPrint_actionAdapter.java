/*
 * Forwards clicks on the Print button to LUOprRelDet.btnPrint_actionPerformed; jbInit registers it
 * as that button's action listener.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUOprRelDet_btnPrint_actionAdapter implements ActionListener {
  LUOprRelDet adaptee;

  LUOprRelDet_btnPrint_actionAdapter(LUOprRelDet adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPrint_actionPerformed(e);
  }
}
