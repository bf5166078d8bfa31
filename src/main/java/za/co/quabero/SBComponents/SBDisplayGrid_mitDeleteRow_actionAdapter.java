/*
 * Forwards the Delete Row menu item's action event to the grid's mitDeleteRow_actionPerformed;
 * jbInit installs it as the tracked delete-row listener.
 */
package za.co.quabero.SBComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//----------------------------------------------------
class SBDisplayGrid_mitDeleteRow_actionAdapter implements ActionListener {
  SBDisplayGrid adaptee;

  SBDisplayGrid_mitDeleteRow_actionAdapter(SBDisplayGrid adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.mitDeleteRow_actionPerformed(e);
  }
}
