package za.co.quabero.SBComponents;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is associated with the looking up data on a grid.
 * @see SBSearchGrid
 */
class SBSearchGrid_sBchcLocateOn_itemAdapter implements ItemListener {
  /**
   * Reference to the search dialog.
   */
  SBSearchGrid adaptee;

  /**
   * Adapter passing changes of the search column to the search dialog.
   * @param adaptee Reference to the search dialog.
   */
  SBSearchGrid_sBchcLocateOn_itemAdapter(SBSearchGrid adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Invoke the <code>sBchcLocateOn_itemStateChanged()</code> method of the
   * search dialog.
   * @param e The event object.
   */
  public void itemStateChanged(ItemEvent e) {
    adaptee.sBchcLocateOn_itemStateChanged(e);
  }
}
