/*
 * Routes History clicks to the status panel, which asks for a date range and opens the history
 * screen once dates are given.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SequenceResetStatus_btnHistory_actionAdapter implements ActionListener {
  SequenceResetStatus adaptee;

  SequenceResetStatus_btnHistory_actionAdapter(SequenceResetStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHistory_actionPerformed(e);
  }
}
