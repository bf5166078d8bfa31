/*
 * Forwards every action event it receives, unchanged, to btnPRINTinPREVIEW_actionPerformed on the
 * printFrame given to its constructor.
 */
package za.co.quabero.PrintCanvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class printFrame_btnPRINTinPREVIEW_actionAdapter
                                implements ActionListener {
  printFrame adaptee;

  printFrame_btnPRINTinPREVIEW_actionAdapter(printFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPRINTinPREVIEW_actionPerformed(e);
  }
}
