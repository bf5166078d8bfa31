package za.co.quabero.SBComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

  /**
 * This class is associated with the looking up data on a grid.
 */
class SBSearchGrid_btnCANCEL_actionAdapter implements ActionListener {
  /**
   *Reference to the search dialog.
   */
  SBSearchGrid adaptee;

  /**
   * Adapter passing the cancel action to the search dialog.
   * @param adaptee Reference to the search dialog.
   */
  SBSearchGrid_btnCANCEL_actionAdapter(SBSearchGrid adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * Invoke the <code>btnCANCEL_actionPerformed()</code> method of the search
   * dialog to close it.
   * @param e The event object.
   */
  public void actionPerformed(ActionEvent e) {
    // Delegates so the dialog restores the grid's selection modes before it closes.
    adaptee.btnCANCEL_actionPerformed(e);
  }
}
