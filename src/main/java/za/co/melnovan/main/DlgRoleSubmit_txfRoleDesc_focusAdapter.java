/*
 * Sends focus gained on the description field to the dialog, which sets the status text and
 * enables Save.
 */
package za.co.melnovan.main;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class DlgRoleSubmit_txfRoleDesc_focusAdapter extends FocusAdapter {
  DlgRoleSubmit adaptee;

  DlgRoleSubmit_txfRoleDesc_focusAdapter(DlgRoleSubmit adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.txfRoleDesc_focusGained(e);
  }
}
