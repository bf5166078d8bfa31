/*
 * Routes Audit button clicks to the status panel, which opens the audit screen for the selected
 * reset request.
 */
package za.co.melnovan.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SequenceResetStatus_btnAudit_actionAdapter implements ActionListener {
  SequenceResetStatus adaptee;

  SequenceResetStatus_btnAudit_actionAdapter(SequenceResetStatus adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(ActionEvent e) {
    adaptee.btnAudit_actionPerformed(e);
  }
}
