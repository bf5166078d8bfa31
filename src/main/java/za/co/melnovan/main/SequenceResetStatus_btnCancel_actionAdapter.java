/*
 * Routes Cancel Request clicks to the status panel, which asks for confirmation before sending the
 * cancel action to the host.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SequenceResetStatus_btnCancel_actionAdapter implements ActionListener {
  SequenceResetStatus adaptee;

  SequenceResetStatus_btnCancel_actionAdapter(SequenceResetStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnCancel_actionPerformed(e);
  }
}
