/*
 * Passes each action event on to the search handler of the SequenceResetStatus supplied when the
 * adapter is created, and keeps no other state.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SequenceResetStatus_btnSequenceResetSearch_actionAdapter implements ActionListener {
  SequenceResetStatus adaptee;

  SequenceResetStatus_btnSequenceResetSearch_actionAdapter(SequenceResetStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnSequenceResetSearch_actionPerformed(e);
  }
}
