/*
 * Forwards each mouse click to dgdRpt_mouseClicked on the given CM2900; other mouse events keep
 * MouseAdapter's empty defaults.
 */
package za.co.quabero.cman;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class dgdRpt_mouseAdapter extends MouseAdapter {
  CM2900 adaptee;
  dgdRpt_mouseAdapter(CM2900 adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.dgdRpt_mouseClicked(e);
  }
}
