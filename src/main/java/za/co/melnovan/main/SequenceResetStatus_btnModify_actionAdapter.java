/*
 * Routes reset button clicks to the status panel, which prompts for a new sequence number and
 * sends it if the dialog returns 1.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SequenceResetStatus_btnModify_actionAdapter implements ActionListener {
  SequenceResetStatus adaptee;

  SequenceResetStatus_btnModify_actionAdapter(SequenceResetStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnModify_actionPerformed(e);
  }
}
