/*
 * Sends each focus-gained event to LUSelect.txfEFromTimeHH_focusGained and each focus-lost event
 * to LUSelect.txfEFromTimeHH_focusLost, passing the same event object.
 */
package za.co.quabero.applications;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class LUSelect_txfEFromTimeHH_focusAdapter extends FocusAdapter {
  LUSelect adaptee;

  LUSelect_txfEFromTimeHH_focusAdapter(LUSelect adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.txfEFromTimeHH_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfEFromTimeHH_focusLost(e);
  }
}
