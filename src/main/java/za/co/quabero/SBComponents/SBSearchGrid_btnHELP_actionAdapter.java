package za.co.quabero.SBComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is associated with the looking up data on a grid.
 * @see SBSearchGrid
 */
class SBSearchGrid_btnHELP_actionAdapter implements ActionListener {
  /**
   * Reference to the search dialog.
   */
  SBSearchGrid adaptee;

  /**
   * Adapter passing the help action to the search dialog.
   * @param adaptee Reference to the search dialog.
   */
  SBSearchGrid_btnHELP_actionAdapter(SBSearchGrid adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Invoke the <code>btnHELP_actionPerformed()</code> method of the search
   * dialog to open its help page.
   * @param e The event object.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.btnHELP_actionPerformed(e);
  }
}
