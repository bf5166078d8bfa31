/*
 * Relays the grid's focus-gained and focus-lost events to its this_focusGained handler, so both
 * events run that one method.
 */
package za.co.quabero.SBComponents;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SBDisplayGrid_this_focusListener extends FocusAdapter {
  SBDisplayGrid adaptee;

  SBDisplayGrid_this_focusListener(SBDisplayGrid adaptee) {
    this.adaptee = adaptee;
  }
  public void focusGained(FocusEvent e) {
    adaptee.this_focusGained();
  }

  public void focusLost(FocusEvent e) {
    adaptee.this_focusGained();
  }
}
