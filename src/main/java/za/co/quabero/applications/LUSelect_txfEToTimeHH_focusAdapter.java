/*
 * Sends each focus-gained event to LUSelect.txfEToTimeHH_focusGained and each focus-lost event to
 * LUSelect.txfEToTimeHH_focusLost, passing the same event object.
 */
package za.co.quabero.applications;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class LUSelect_txfEToTimeHH_focusAdapter extends FocusAdapter {
  LUSelect adaptee;

  LUSelect_txfEToTimeHH_focusAdapter(LUSelect adaptee) {
    this.adaptee = adaptee;
  }

  public void focusGained(FocusEvent e) {
    adaptee.txfEToTimeHH_focusGained(e);
  }

  public void focusLost(FocusEvent e) {
    adaptee.txfEToTimeHH_focusLost(e);
  }
}
