package za.co.quabero.SBComponents;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * This class is associated with the looking up data on a grid.
 * @see SBSearchGrid
 */
class SBSearchGrid_this_windowAdapter extends WindowAdapter {
  /**
   * Reference to the search dialog.
   */
  SBSearchGrid adaptee;

  /**
   * Adapter passing the closing of the window to the search dialog.
   * @param adaptee Reference to the search dialog.
   */
  SBSearchGrid_this_windowAdapter(SBSearchGrid adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Invoke the <code>this_windowClosing()</code> method of the search
   * dialog, which restores the grid's selection modes.
   * @param e The event object.
   */
  public void windowClosing(WindowEvent e) {
    adaptee.this_windowClosing(e);
  }
}
