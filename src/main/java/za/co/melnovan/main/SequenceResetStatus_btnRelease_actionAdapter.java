/*
 * Routes Release clicks to the status panel, which sends the release action for the current
 * request to the host.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SequenceResetStatus_btnRelease_actionAdapter implements ActionListener {
  SequenceResetStatus adaptee;

  SequenceResetStatus_btnRelease_actionAdapter(SequenceResetStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnRelease_actionPerformed(e);
  }
}
