/*
 * Forwards only the pointer entering and leaving the component, to txfDateFmInST_mouseEntered and
 * txfDateFmInST_mouseExited; clicks, presses and releases use MouseAdapter's empty defaults.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CAStEnqry_txfDateFmInST_mouseAdapter extends MouseAdapter{
  CAStEnqry adaptee;

  CAStEnqry_txfDateFmInST_mouseAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.txfDateFmInST_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.txfDateFmInST_mouseExited(e);
  }

}
