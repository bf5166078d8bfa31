/*
 * Passes each action event it receives straight to LUSelect.btnOK_actionPerformed, with the same
 * event object and nothing else done.
 */
package za.co.quabero.applications;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LUSelect_btnOK_actionAdapter implements ActionListener {
  LUSelect adaptee;

  LUSelect_btnOK_actionAdapter(LUSelect adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.btnOK_actionPerformed(e);
  }
}
