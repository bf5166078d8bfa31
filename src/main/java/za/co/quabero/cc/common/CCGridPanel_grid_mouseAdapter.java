package za.co.quabero.cc.common;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards mouse clicks on the grid to the owning CCGridPanel.
 */
class CCGridPanel_grid_mouseAdapter extends MouseAdapter {
  CCGridPanel adaptee;
  /**
   * Keeps the panel so clicks on the grid table reach grid_mouseClicked.
   */
  CCGridPanel_grid_mouseAdapter(CCGridPanel adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(MouseEvent e) {
    adaptee.grid_mouseClicked(e);
  }
}
