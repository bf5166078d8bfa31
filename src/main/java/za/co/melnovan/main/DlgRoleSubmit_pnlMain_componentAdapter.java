/*
 * Passes the main panel's shown event to the dialog, which then moves focus to the role name
 * field.
 */
package za.co.melnovan.main;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DlgRoleSubmit_pnlMain_componentAdapter extends ComponentAdapter {
  DlgRoleSubmit adaptee;

  DlgRoleSubmit_pnlMain_componentAdapter(DlgRoleSubmit adaptee) {
    this.adaptee = adaptee;
  }
  public void componentShown(ComponentEvent e) {
    adaptee.pnlMain_componentShown(e);
  }
}
