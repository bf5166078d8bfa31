package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends clicks on the statement detail grid to the statements panel.
 */
class CAStatements_grcStmtDetails_mouseAdapter extends MouseAdapter {
  CAStatements adaptee;

  CAStatements_grcStmtDetails_mouseAdapter(CAStatements adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.grcStmtDetails_mouseClicked(e);
  }
}
