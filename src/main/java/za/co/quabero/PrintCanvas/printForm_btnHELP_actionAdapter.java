/*
 * Forwards every action event it receives, unchanged, to btnHELP_actionPerformed on the printForm
 * given to its constructor.
 */
package za.co.quabero.PrintCanvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class printForm_btnHELP_actionAdapter implements ActionListener {
  printForm adaptee;

  printForm_btnHELP_actionAdapter(printForm adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnHELP_actionPerformed(e);
  }
}
