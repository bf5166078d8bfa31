/*
 * Forwards every action event it receives, unchanged, to btnPRINTinPREVIEW_actionPerformed on the
 * pFrame given to its constructor.
 */
package za.co.quabero.PrintCanvas;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class pFrame_btnPRINTinPREVIEW_actionAdapter
                                implements ActionListener{
  pFrame adaptee;

  pFrame_btnPRINTinPREVIEW_actionAdapter(pFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnPRINTinPREVIEW_actionPerformed(e);
  }
}
