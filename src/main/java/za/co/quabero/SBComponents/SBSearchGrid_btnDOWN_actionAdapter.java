package za.co.quabero.SBComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 *
 * This class is associated with the looking up data on a grid.
 * @see SBSearchGrid
 */
class SBSearchGrid_btnDOWN_actionAdapter implements ActionListener {
  /**
   * Reference to the search dialog.
   */
  SBSearchGrid adaptee;

  /**
   * Adapter passing the down action to the search dialog.
   * @param adaptee Reference to the search dialog.
   */
  SBSearchGrid_btnDOWN_actionAdapter(SBSearchGrid adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Invoke the <code>btnDOWN_actionPerformed()</code> method of the search
   * dialog to move to the next matching record.
   * @param e The event object.
   */
  public void actionPerformed(ActionEvent e) {
    // Delegates to the dialog, which keeps the current match index.
    adaptee.btnDOWN_actionPerformed(e);
  }
}
