/*
 * Forwards mouse clicks on the history grid to CABalHistory.grcHistory_mouseClicked; other mouse
 * events keep MouseAdapter's empty handlers.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CABalHistory_grcHistory_mouseAdapter extends MouseAdapter {
  CABalHistory adaptee;

  CABalHistory_grcHistory_mouseAdapter(CABalHistory adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.grcHistory_mouseClicked(e);
  }
}
