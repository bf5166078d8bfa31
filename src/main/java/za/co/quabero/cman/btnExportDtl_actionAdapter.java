/*
 * Forwards each action event it receives to btnExportDtl_actionPerformed on the CM2900 passed to
 * its constructor.
 */
package za.co.quabero.cman;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class btnExportDtl_actionAdapter implements ActionListener {
  CM2900 adaptee;
  btnExportDtl_actionAdapter(CM2900 adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnExportDtl_actionPerformed(e);
  }
}
