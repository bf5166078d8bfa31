/*
 * Overrides only mouseClicked, passing each click event to grcBalance_mouseClicked on the given
 * CABalBalance, so other mouse events do nothing.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CABalBalance_grcBalance_mouseAdapter extends MouseAdapter {
  CABalBalance adaptee;

  CABalBalance_grcBalance_mouseAdapter(CABalBalance adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.grcBalance_mouseClicked(e);
  }
}
