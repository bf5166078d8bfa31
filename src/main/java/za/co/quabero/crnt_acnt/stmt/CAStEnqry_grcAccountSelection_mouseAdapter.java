/*
 * Overrides only mouseClicked, sending clicks to grcAccountSelection_mouseClicked on the CAStEnqry
 * screen; other mouse events fall to MouseAdapter's empty defaults.
 */
package za.co.quabero.crnt_acnt.stmt;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CAStEnqry_grcAccountSelection_mouseAdapter extends MouseAdapter{
  CAStEnqry adaptee;

  CAStEnqry_grcAccountSelection_mouseAdapter(CAStEnqry adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseClicked(MouseEvent e) {
    adaptee.grcAccountSelection_mouseClicked(e);
  }
}
