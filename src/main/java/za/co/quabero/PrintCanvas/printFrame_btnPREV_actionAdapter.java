/*
 * Forwards every action event it receives, unchanged, to btnPREV_actionPerformed on the printFrame
 * given to its constructor.
 */
package za.co.quabero.PrintCanvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class printFrame_btnPREV_actionAdapter implements ActionListener {
  printFrame adaptee;

  printFrame_btnPREV_actionAdapter(printFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPREV_actionPerformed(e);
  }
}
