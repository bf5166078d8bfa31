/*
 * Forwards every action event it receives, unchanged, to btnPRINTinPREVIEW_actionPerformed on the
 * printForm given to its constructor.
 */
package za.co.quabero.PrintCanvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class printForm_btnPRINTinPREVIEW_actionAdapter
                                implements ActionListener {
  printForm adaptee;

  printForm_btnPRINTinPREVIEW_actionAdapter(printForm adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPRINTinPREVIEW_actionPerformed(e);
  }
}
