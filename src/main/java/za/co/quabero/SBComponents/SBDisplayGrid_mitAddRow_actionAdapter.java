/*
 * Forwards the Add Row menu item's action event to the grid's mitAddRow_actionPerformed; jbInit
 * installs it as the tracked add-row listener.
 */
package za.co.quabero.SBComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//----------------------------------------------------
class SBDisplayGrid_mitAddRow_actionAdapter implements ActionListener {
  SBDisplayGrid adaptee;

  SBDisplayGrid_mitAddRow_actionAdapter(SBDisplayGrid adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.mitAddRow_actionPerformed(e);
  }
}
