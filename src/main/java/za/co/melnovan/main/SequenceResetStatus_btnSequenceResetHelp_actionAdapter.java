/*
 * Forwards action events from a button to the help handler of the SequenceResetStatus given at
 * construction, adding no logic of its own.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SequenceResetStatus_btnSequenceResetHelp_actionAdapter implements ActionListener {
  SequenceResetStatus adaptee;

  SequenceResetStatus_btnSequenceResetHelp_actionAdapter(SequenceResetStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSequenceResetHelp_actionPerformed(e);
  }
}
