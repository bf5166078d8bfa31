/*
 * Forwards every action event it receives, unchanged, to btnHELP_actionPerformed on the printFrame
 * given to its constructor.
 */
package za.co.quabero.PrintCanvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class printFrame_btnHELP_actionAdapter implements ActionListener {
  printFrame adaptee;

  printFrame_btnHELP_actionAdapter(printFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHELP_actionPerformed(e);
  }
}
