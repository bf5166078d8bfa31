package za.co.quabero.SBComponents;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class is associated with the looking up data on a grid.
 * @see SBSearchGrid
 */
class SBSearchGrid_valueToLocate_keyAdapter extends KeyAdapter {
  /**
   * Reference to the search dialog.
   */
  SBSearchGrid adaptee;

  /**
   * Adapter passing key releases in the search value to the search dialog.
   * @param adaptee Reference to the search dialog.
   */
  SBSearchGrid_valueToLocate_keyAdapter(SBSearchGrid adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Invoke the <code>valueToLocate_keyReleased()</code> method of the search
   * dialog, which searches on Enter.
   * @param e The event object.
   */
  public void keyReleased(KeyEvent e) {
    adaptee.valueToLocate_keyReleased(e);
  }
}
