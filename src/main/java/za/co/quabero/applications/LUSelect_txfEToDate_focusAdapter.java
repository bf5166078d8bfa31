/*
 * Sends each focus-gained event to LUSelect.txfEToDate_focusGained and each focus-lost event to
 * LUSelect.txfEToDate_focusLost, passing the same event object.
 */
package za.co.quabero.applications;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class LUSelect_txfEToDate_focusAdapter extends FocusAdapter {
  LUSelect adaptee;

  LUSelect_txfEToDate_focusAdapter(LUSelect adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.txfEToDate_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfEToDate_focusLost(e);
  }
}
