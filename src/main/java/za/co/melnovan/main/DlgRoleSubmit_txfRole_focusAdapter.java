/*
 * Sends focus gained events to the dialog's role-field handler, which sets the status text and
 * enables Save.
 */
package za.co.melnovan.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgRoleSubmit_txfRole_focusAdapter extends FocusAdapter {
  DlgRoleSubmit adaptee;

  DlgRoleSubmit_txfRole_focusAdapter(DlgRoleSubmit adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.txfRole_focusGained(e);
  }
}
