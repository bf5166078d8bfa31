package za.co.quabero.SBComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is associated with the looking up data on a grid.
 * @see SBSearchGrid
 */
class SBSearchGrid_btnUP_actionAdapter implements ActionListener {
  /**
   * Reference to the search dialog.
   */
  SBSearchGrid adaptee;

  /**
   * Adapter passing the up action to the search dialog.
   * @param adaptee Reference to the search dialog.
   */
  SBSearchGrid_btnUP_actionAdapter(SBSearchGrid adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Invoke the <code>btnUP_actionPerformed()</code> method of the search
   * dialog to move to the previous matching record.
   * @param e The event object.
   */
  public void actionPerformed(ActionEvent e) {
    adaptee.btnUP_actionPerformed(e);
  }
}
