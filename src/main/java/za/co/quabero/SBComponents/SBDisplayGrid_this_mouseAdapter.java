/*
 * Relays mouse clicks on the grid to its this_mouseClicked handler, passing the click event
 * through.
 */
package za.co.quabero.SBComponents;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SBDisplayGrid_this_mouseAdapter extends MouseAdapter {
  SBDisplayGrid adaptee;

  SBDisplayGrid_this_mouseAdapter(SBDisplayGrid adaptee) {
    this.adaptee = adaptee;
  }
  @Override
public void mouseClicked(MouseEvent e) {
    adaptee.this_mouseClicked(e);
  }
}
