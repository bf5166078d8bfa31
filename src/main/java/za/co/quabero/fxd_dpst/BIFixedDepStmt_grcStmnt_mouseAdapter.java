/*
 * Forwards only mouse clicks to grcStmnt_mouseClicked on the BIFixedDepStmt given to its
 * constructor; other mouse events are ignored.
 */
package za.co.quabero.fxd_dpst;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BIFixedDepStmt_grcStmnt_mouseAdapter extends MouseAdapter {
  BIFixedDepStmt adaptee;

  BIFixedDepStmt_grcStmnt_mouseAdapter(BIFixedDepStmt adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.grcStmnt_mouseClicked(e);
  }
}
