/*
 * Mouse listener that forwards only click events to grcStmnt_mouseClicked on the given
 * BICallDepStmt; other mouse events do nothing.
 */
package za.co.quabero.cll_dpst;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class BICallDepStmt_grcStmnt_mouseAdapter
  extends MouseAdapter {

  BICallDepStmt adaptee;

    BICallDepStmt_grcStmnt_mouseAdapter(BICallDepStmt adaptee)
  {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent mouseEvent)
  {
    adaptee.grcStmnt_mouseClicked(mouseEvent);
  }
}
