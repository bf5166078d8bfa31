/*
 * Sends focus gained on the role name field to the dialog, which sets the status text and enables
 * Save.
 */
package za.co.melnovan.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgRoleSubmit_txfRoleName_focusAdapter extends FocusAdapter {
  DlgRoleSubmit adaptee;

  DlgRoleSubmit_txfRoleName_focusAdapter(DlgRoleSubmit adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.txfRoleName_focusGained(e);
  }
}
