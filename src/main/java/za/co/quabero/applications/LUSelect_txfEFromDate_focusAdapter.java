/*
 * Sends each focus-gained event to LUSelect.txfEFromDate_focusGained and each focus-lost event to
 * LUSelect.txfEFromDate_focusLost, passing the same event object.
 */
package za.co.quabero.applications;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class LUSelect_txfEFromDate_focusAdapter extends FocusAdapter {
  LUSelect adaptee;

  LUSelect_txfEFromDate_focusAdapter(LUSelect adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.txfEFromDate_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfEFromDate_focusLost(e);
  }
}
